package com.pelmerex.se123paystubs.core

/**
 * PaystubEmployeeInfoId is a non-null String here, empty until set, unlike the nullable copy in
 * eps_EmployeeInfo.
 */
class eps_Employee {

    var BusinessId: String? = null
    var UserId: String? = null
    var EmployeeID: String? = null
    var EmployeeName: String? = null
    var SSN: String? = null
    var EmployeeIdentificationNumber: String? = null
    var EmailAddress: String? = null
    var Address1: String? = null
    var Address2: String? = null
    var City: String? = null
    var State: String? = null
    var StateCode: String? = null
    var CountryCode: String? = null
    var ZipCode: String? = null
    var EmployeeFederalTaxInfo: String? = null
    var EmployeeStateTaxDetail: String? = null
    var PaystubEmployeeInfoId: String = ""
    var WagesAmount: Double = 0.0
    var Salary: Double? = null
    var SalaryType: Int? = null
    var CompensationType: Int? = 0
    var PaystubTemplateId: Int = 9
    var StateId: Int = 0
    var CountryId: Int = 0
    var IsManualAddress: Boolean = false
    var IsForeignAddress: Boolean = false
    var IsContractor: Boolean = false
    var Location: String? = null
    var IsAdvanceFederalState: Boolean = false
    var IsDepositSlip: Boolean = false

    /**
     * Never returns null: a null or empty EmployeeName gives an empty string.
     */
    override fun toString(): String {
        return if (EmployeeName.isNullOrEmpty()) "" else EmployeeName!!
    }
}
