package com.pelmerex.se123paystubs.core

class GetEmployeeDetailsbyEmployeeIdResponse {

    /**
     * Non-null types: each section starts as a new empty instance, so Kotlin callers need no null
     * checks.
     */
    var EmployeeFederalTaxDetails: EmployeeFederalTaxDetails = EmployeeFederalTaxDetails()
    var EmployeePaystubDetails: EmployeePaystubDetails = EmployeePaystubDetails()
    var CompanyPaystubDetails: CompanyPaystubDetails = CompanyPaystubDetails()
    var EmployeeStateTaxDetails: EmployeeStateTaxDetails = EmployeeStateTaxDetails()

}
