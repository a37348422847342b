package com.pelmerex.se123paystubs.core

class SaveEmployeeInfoRequest {
    var EmployeePaystubDetails: EmployeePaystubDetails? = null
    var EmployeeFederalTaxDetails: EmployeeFederalTaxDetails? = null
    var EmployeeStateTaxDetails: EmployeeStateTaxDetails? = null
    var UserId: String? = null
    /**
     * All three edit flags start false until the caller sets them.
     */
    var IsEmployeeDetailEdit = false
    var IsFederalDetailEdit = false
    var IsInprogressPaystubUpdate = false
    /**
     * Null here means no type supplied, distinct from any number.
     */
    var ExistingEmployeeType: Int? = null
}
