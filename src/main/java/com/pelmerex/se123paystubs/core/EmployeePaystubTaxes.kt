package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * This class is represent employee taxes
 */
class EmployeePaystubTaxes : Serializable {
    /**
     * These flags are non-null and start false, unlike the nullable flags in
     * EmployeeStateTaxDetails.
     */
    var IsFamilyLeaveBenefit: Boolean = false
    var PaystubEmployeeTaxId: String? = null
    var PaystubEmployeeInfoId: String? = null
    /**
     * Amounts are nullable Float: null means not supplied, distinct from zero. Float keeps about
     * seven significant digits, so 123456.78 is held as 123456.78125.
     */
    var CheckAmount: Float? = null
    /**
     * Each amount has a matching Ytd field; setting one leaves the other unchanged.
     */
    var CheckAmountYtd: Float? = null
    var EmployeeStateUnemploymentInsurance: Float? = null
    var EmployeeStateUnemploymentInsuranceYtd: Float? = null
    var EmployeeCityTax: Float? = null
    var EmployeeCityTaxYtd: Float? = null
    var EmployeeSocialSecurityAmount: Float? = null
    var EmployeeSocialSecurityAmountYtd: Float? = null
    var EmployeeFamilyLeaveBenefit: Float? = null
    var EmployeeFamilyLeaveBenefitYtd: Float? = null
    var EmployeeMedicareAmount: Float? = null
    var EmployeeMedicareAmountYtd: Float? = null
    var EmployeeAdditionalMedicareAmount: Float? = null
    var EmployeeAdditionalMedicareAmountYtd: Float? = null
    var EmployeeFederalTaxAmount: Float? = null
    var EmployeeFederalTaxAmountYtd: Float? = null
    var EmployeeStateWithholdingAmount: Float? = null
    var EmployeeStateWithholdingAmountYtd: Float? = null
    var EmployeeSupplementalStateWithholdingAmount: Float? = null
    var EmployerCityTax: Float? = null
    var EmployerCityTaxYtd: Float? = null
    var EmployerWorkforceTrainingFund: Float? = null
    var EmployerWorkforceTrainingFundYtd: Float? = null
    var EmployerFUTAAmount: Float? = null
    var EmployerFUTAAmountYtd: Float? = null
    var EmployerSUTAAmount: Float? = null
    var EmployerSUTAAmountYtd: Float? = null
    var EmployerPFML: Float? = null
    var EmployerPFMLYtd: Float? = null
    var EmployerSocialSecurityAmount: Float? = null
    var EmployerSocialSecurityAmountYtd: Float? = null
    var EmployerMedicareAmount: Float? = null
    var EmployerMedicareAmountYtd: Float? = null
    var EmployerStateDisabilityInsurance: Float? = null
    var EmployerStateDisabilityInsuranceYtd: Float? = null
    var EmployerMedicalAssistanceContributions: Float? = null
    var EmployerMedicalAssistanceContributionsYtd: Float? = null
    var TotalEmployeeTaxes: Float? = null
    var TotalEmployerTaxes: Float? = null
    var NetPay: Float? = null
    var NetPayYtd: Float? = null
    var StateDisabilityInsurance: Float? = null
    var StateDisabilityInsuranceYtd: Float? = null
    var EmployerTransportationMobilityTax: Float? = null
    var EmployerTransportationMobilityTaxYtd: Float? = null
    var EmploymentTrainingTax: Float? = null
    var EmploymentTrainingTaxYtd: Float? = null

    var StateDisability: Boolean = false
    var IsUITaxApplicable:Boolean = false
}
