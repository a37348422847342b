package com.pelmerex.se123paystubs.core

class eps_EmployeeInfo() {

    var BusinessId: String? = null
    var UserId: String? = null
    var PaystubEmployeeInfoId: String? = null
    var EmployeeID: String? = null
    var EmployeeName: String? = null
    var City: String? = null
    var State: String? = null
    var ZipCode: String? = null
    var SalaryType: Int? = null
    /**
     * Held as text here, whereas eps_Employee keeps Salary as Double?, so copying between them
     * needs parsing.
     */
    var Salary: String? = null
    var IsContractor: Boolean = false
    var HomeLocation: String? = null
    var SSN: String? = null
    var EmployeeIdentificationNumber: String? = null
    var Address1: String? = null
    var Address2: String? = null
    var PostalCode: String? = null
    var PayRollFrequency: Int? = null
    var CompensationType: Int? = null
    var RatePerHour: Float? = null // Used for hourly rate....
    var PaySlipId: Long? = null
    var CompanyName: String? = null

    var StateCode: String? = null
    var CountryCode: String? = null
    var UserType: Int? = null
    var IsPreviewed:Boolean=false

    var StateId: Int? = 0
    var CountryId: Int? = 0
    /**
     * These flags are nullable here, unlike IsManualAddress and IsForeignAddress in eps_Employee,
     * though both default to false.
     */
    var IsManualHomeAddress: Boolean? = false
    var IsForeignAddress: Boolean? = false

}
