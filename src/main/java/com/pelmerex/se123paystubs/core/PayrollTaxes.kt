package com.pelmerex.se123paystubs.core

/**
 * Every member is nullable, including the nested tax and wage objects, so each must be checked
 * before it is read.
 */
class PayrollTaxes {
    var EmployeePaystubTax: EmployeePaystubTaxes? = null
    var EmployeeTaxes: List<EmployeeTaxes>? = null
    var EmployeeWage: EmployeeWage? = null
    var HomeLocationCode: String? = null
    var HomeLocationCodeId: Float? = null
    var LogIds: ArrayList<Int>? = null
    var  SymmetryTaxInfoHeaderId: Int? = null
    var UniqueId: String? = null
    var WorkLocationCode: String? = null
    var WorkLocationCodeId: Float? = null
}
