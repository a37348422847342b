package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * This class declares no serialVersionUID, so Java serialization derives one from the class shape,
 * and adding or removing a field changes it.
 */
class PaystubCorrectionDetail : Serializable {
    var CorrectionStatus : Int? = null
    var CorrectionType : Int? = null
    var Description : String? = null
    var EmployeeName : String? = null
    var PayPeriodEndDate : String? = null
    var PayPeriodStartDate : String? = null
    var PaystubCartId : String? = null
    var PaystubCorrectionId : Int? = null
    var PaystubEmployeeInfoId : String? = null
    var TicketId : String? = null
    var UserId : String? = null
}
