package com.pelmerex.se123paystubs.core

/**
 * Plain mutable holder. Unlike EmployeePaystubDetails it is not Serializable, and Salary is
 * Double? here but String? there, so copying between the two needs a conversion.
 */
class EmployeeNameInfo {
    var BusinessId: String? = null
    var PaystubEmployeeInfoId: String? = null
    var PaystubCompanyInfoId: String? = null
    var EmployeeName: String? = null
    var EmployeeIdentificationNumber: String? = null
    var EmployeeId: String? = null
    var EmailAddress: String? = null
    var SSN: String? = null
    var WagesAmount = 0.0
    var CompensationType: Int? = null
    var Salary: Double? = null
    var SalaryType: Int? = null
    var WorkLocationStr: String? = null
    var HomeLocaionStr: String? = null
    var Address1: String? = null
    var Address2: String? = null
    var City: String? = null
    var StateId = 0
    var StateCode: String? = null
    var CountryCode: String? = null
    var Location: String? = null
    var CountryId = 0
    var ZipCode: String? = null
    var IsManualAddress = false
    var IsForeignAddress = false
    var State: String? = null
    var IsAdvanceFederalState = false
    /**
     * Company and location objects start as empty instances, so reading them needs no null check.
     * The tax detail fields start null.
     */
    var CompanyPaystubInfo = CompanyPaystubInfo()
    var EmployeeStateTaxDetail: EmployeeStateTaxDetails? = null
    var EmployeeFederalTaxInfo: EmployeeFederalTaxDetails? = null
    var WorkLocation = WorkLocation()
    var HomeLocation = HomeLocation()
    var PaystubTemplateId = 0
    var IsContractor = false
    var IsDepositSlip = false
}
