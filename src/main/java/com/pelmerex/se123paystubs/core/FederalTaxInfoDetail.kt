package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Serializable, so any added field must be serializable too.
 */
class FederalTaxInfoDetail : Serializable {
    var EmployeeFederalTaxInfoId: Int? = null
    var FilingStatus: Int? = null
    /**
     * Boolean flags default to false and cannot be null, unlike the nullable amounts.
     */
    var IsSimilarPayJobs = false
    var TotalAllowances: Int? = null
    var AdditionalWithholdingAmount: Double? = null
    var IsTwoJobs = false
    var DependentAmount: Double? = null
    var OtherIncomeAmount: Double? = null
    var DeductionAmount: Double? = null
    var PaystubEmployeeInfoId: String? = null
    var Futa: String? = null
    var DiscountAmount: Double? = null
    var UpdatedTimeStamp: String? = null
    var CreatedTimeStamp: String? = null
    var IsFormW42020 = false
}
