package com.pelmerex.se123paystubs.core

/**
 * Same fields as EmployeeDeductions but not Serializable; every value starts null.
 */
class EmployeeDeductionDetail {
    var EmployeeDeductionsId: Int? = null
    var PaystubEmployeeInfoId: String? = null
    var Description: String? = null
    var Amount: Float? = null
    var AmountYtd: Float? = null
    var TaxType: Int? = null
}
