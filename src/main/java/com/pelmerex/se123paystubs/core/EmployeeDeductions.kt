package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Serializable, so instances can pass through Java serialization; every field defaults to null.
 */
class EmployeeDeductions : Serializable {
    var EmployeeDeductionsId: Int? = null
    var PaystubEmployeeInfoId: String? = null
    var Description: String? = null
    var Amount: Float? = null
    var AmountYtd: Float? = null
    var TaxType: Int? = null

}
