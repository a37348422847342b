package com.pelmerex.se123paystubs.core

class EmployeeMultiPaystubDetails {
    var PaystubEmployeeInfoId: String? = null
    var PaystubCompanyInfoId: String? = null
    var BusinessId: String? = null
    var EmployeeName: String? = null
    var EmployeeIdentificationNumber: String? = null
    var SSN: String? = null
    var WagesAmount: Double? = null
    var CompensationType: Int? = null
    var WorkLocationId: Int? = null
    /**
     * Defaults to 9 rather than null when no template is set.
     */
    var PaystubTemplateId: Int? = 9
    /**
     * Flags default to false, so an unset option reads as off.
     */
    var IsAdvanceFederalState: Boolean = false
    var IsDepositSlip : Boolean =false
    var IsContractor : Boolean =false
    var SalaryType: Int? = null
    var EmployeeId: String? = null
    var IsManualTax: Boolean = false
    var WorkLocationCodeId: Int? = null

    /**
     * Stays null unless assigned.
     */
    var HomeLocation: HomeLocation? = null
}
