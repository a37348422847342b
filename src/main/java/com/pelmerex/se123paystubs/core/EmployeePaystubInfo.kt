package com.pelmerex.se123paystubs.core

import java.io.Serializable
import java.util.Vector

/**
 * Java serialization also writes every nested object, so WorkLocation, HomeLocation, the detail
 * types and LogIds must be Serializable or writing throws NotSerializableException.
 */
class EmployeePaystubInfo : Serializable {

    var UserId: String? = null
    var BusinessId: String? = null
    var PaystubCompanyInfoId: String? = null
    var PaystubEmployeeInfoId: String? = null
    var BusinessName: String? = null
    var EmployeeName: String? = null
    var EmailAddress: String? = null
    var EIN: String? = null
    var ZipCode: String? = null
    var EmployerAddress1: String? = null
    var EmployerAddress2: String? = null
    var EmployerCity: String? = null
    var EmployerStateCode: String? = null
    var EmployerZipCode: String? = null
    var CompanyLogo: String? = null
    var Location: String? = null
    var CorrectionType: Int? = null
    var PaystubCorrectionId: Int? = null
    var PaystubCartId: String? = null
    var SSN: String? = null
    var PaystubStatus: Int? = null
    var SymmetryTaxInfoHeaderId: Int? = null
    var SymmetryUniqueId: String? = null
    var PaystubPath: String? = null
    var PreviewPaystubPath: String? = null
    var PaymentStatus: Int? = null
    var IsAddTimeOffAddonPaid: Boolean = false
    var IsAdvancedW4AddonPaid: Boolean = false
    /**
     * Nullable, unlike the other flags, so null stays distinct from false.
     */
    var IsAddYTD: Boolean? = null
    var IsAddAdditionDeductionAddonPaid: Boolean = false
    var IsAddAdditionDeduction: Boolean = false
    var IsAddTimeOff: Boolean = false
    var PaystubNo: String? = null
    var PaystubTemplateId: Int? = null
    var ColorCode: String? = null
    var CountryId: Int? = null
    var CountryCode: String? = null
    var StateCode: String? = null
    var StateId: Int? = null
    var WorkLocationId: Int? = null
    var WorkLocationStr: String? = null
    var City: String? = null
    /**
     * Starts as a fresh instance and is non-null, unlike WorkLocationStr and HomeLocationStr.
     */
    var WorkLocation = WorkLocation()
    var HomeLocation = HomeLocation()
    var HomeLocationStr: String? = null
    var CompanyLogoPath: String? = null
    var CompanyLogoName: String? = null
    var PayrollFrequency: Int? = null
    var EmployeeIdentificationNumber: String? = null
    var EmployeeType: Int = 0
    var EmployeeId: String? = null
    var Address1: String? = null
    var Address2: String? = null
    var PayPeriodStartDate: String? = null
    var PayPeriodEndDate: String? = null
    var PayDate: String? = null
    var PayPeriodStartDateText: String? = null
    var PayPeriodEndDateText: String? = null
    var PayDateText: String? = null
    var Salary: String? = null
    var SalaryType: Int? = null
    var PaystubHtml: String? = null
    var IsStateTaxNotApplicable: Boolean = false
    var IsSupportedState: Boolean = false
    var IsAdvanceFederalState: Boolean = false
    var IsManualTax: Boolean = false
    var FederalTaxInfoDetail: FederalTaxInfoDetail? = null
    var StateTaxInfoDetail: StateTaxInfoDetail? = null
    var PaystubCorrectionDetail: PaystubCorrectionDetail? = null
    var IsManualAddress: Boolean = false
    var IsForeignAddress: Boolean = false
    var IsEmployeeInProgress: Boolean = false
    var IsPaystubEmailSent: Boolean = false
    var HasSupportCorrection: Boolean = false
    var HasPaystubCorrection: Boolean = false
    var IsContractor: Boolean = false
    var IsGrossEarning: Boolean = false
    /**
     * Rate, hours and amounts stay null when not supplied, so readers must handle absence rather
     * than assume zero.
     */
    var GrossEarningRate: Double? = null
    var GrossEarningHours: Double? = null
    var GrossEarningAmount: Double? = null
    /**
     * Non-null and defaults to 0.0, so an unset value reads as zero.
     */
    var WagesAmount: Double = 0.0
    var CheckAmount: Double = 0.0
    var GrossEarningAmountYtd: Double? = null
    var UpdatedTimeStamp: String? = null
    var GeneratedOn: String? = null
    var State: String? = null
    /**
     * Starts empty rather than null, so it can be iterated or added to without a null check.
     */
    var LogIds = Vector<Int>()
    var CompensationType: Int? = null
    var IsDepositSlip: Boolean = false
    var ParentPaystubEmployeeInfoId: String? = null
    var IsSaveEmailAddress: Boolean = false

}
