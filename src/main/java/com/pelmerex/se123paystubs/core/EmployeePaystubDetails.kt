package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Implements java.io.Serializable without a serialVersionUID, so the id is computed from the class
 * shape. Adding, removing or retyping a field makes copies serialized earlier fail to read.
 */
class EmployeePaystubDetails : Serializable {
    var BusinessId: String? = null
    var BusinessName: String? = null
    var PaystubCompanyInfoId: String? = null
    var PaystubEmployeeInfoId: String? = null
    var EmployeeId: String? = null
    var UniqueId: String? = null
    var EIN: String? = null
    var WorkLocationStr: String? = null
    var HomeLocationStr: String? = null
    var EmployerAddress1: String? = null
    var EmployerAddress2: String? = null
    var EmployerStateCode: String? = null
    var EmployerCity: String? = null
    var EmployerZipCode: String? = null
    var SSN: String? = null
    var WagesAmount: Double? = null
    var ZipCode: String? = null
    var EmployeeName: String? = null
    var EmployeeIdentificationNumber: String? = null
    var SymmetryTaxInfoHeaderId: Int? = null
    var SymmetryUniqueId: String? = null
    var CompanyLogoName: String? = null
    var CompanyLogoLocalPath: String? = null
    var CheckAmount = 0f
    var CompanyLogoPath: String? = null
    var CheckNo: String? = null
    var GeneratedOn: String? = null
    var EmployeeType = 0
    var PaystubPath: String? = null
    var PreviewPaystubPath: String? = null
    var StateId: Int? = null
    var WorkLocationId: Int? = null
    var CompensationType: Int? = null
    var Salary: String? = null
    var SalaryType: Int? = null
    var PaystubNo: String? = null
    var IsGrossEarning: Boolean = false
    var PayrollFrequency: Int? = null
    var PaymentStatus: Int? = null
    var PayDate: String? = null
    var PayDateText: String? = null
    var PayPeriodStartDate: String? = null
    var PayPeriodStartDateText: String? = null
    var PayPeriodEndDate: String? = null
    var PayPeriodEndDateText: String? = null
    var Location: String? = null
    var IsContractor: Boolean = false
    var IsEmployeeInProgress: Boolean = false
    var IsAddTimeOffAddonPaid: Boolean = false
    var IsAddAdditionDeductionAddonPaid: Boolean = false
    var IsAdvancedW4AddonPaid: Boolean = false
    var IsAdvanceFederalState: Boolean = false
    var IsManualTax: Boolean = false
    /**
     * These nested objects are written along with this class. A non-null value whose type is not
     * Serializable makes writing throw NotSerializableException.
     */
    var FederalTaxInfoDetail: FederalTaxInfoDetail? = null
    var StateTaxInfoDetail: StateTaxInfoDetail? = null
    var WorkLocation: WorkLocation? = null
    var HomeLocation: HomeLocation? = null
    var LogIds: ArrayList<Int>? = null
    var IsPaystubEmailSent: Boolean = false
    var UpdatedTimeStamp: String? = null
    var ParentPaystubEmployeeInfoId: String? = null
    var PaystubStatus: Int? = null
    var PaystubCartId: String? = null
    var EmailAddress: String? = null
    var StateCode: String? = null
    var IsSaveEmailAddress = false
    var HasPaystubCorrection = false
    var HasSupportCorrection = false
    var PaystubCorrectionId: Int? = null
    var CorrectionType: Int? = null
    var PaystubCorrectionDetail: PaystubCorrectionDetail? = null
    var Address1: String? = null
    var Address2: String? = null
    var City: String? = null
    var State: String? = null
    /**
     * Nullable but initialised to false, so it is null only if set to null explicitly. Readers
     * should fall back to false.
     */
    var IsForeignAddress: Boolean? = false
    var CountryId: Int? = null
    var CountryCode: String? = null
    /**
     * Defaults to 9 rather than null, unlike the other Int? ids, so a new instance already carries
     * a template id before one is assigned.
     */
    var PaystubTemplateId: Int? = 9
    var IsDepositSlip = false
    var IsAddTimeOff = false
    var IsAddAdditionDeduction = false
    var IsManualAddress: Boolean? = false
}
