/*
 * Holds the tax breakdown for one paystub record: employee-side and employer-side amounts, totals,
 * net pay and year-to-date figures, all as nullable Float values, plus three boolean applicability
 * flags. The getters and setters read and write the fields directly, with no rounding, defaulting
 * or summing. TotalEmployeeTaxes, TotalEmployerTaxes and NetPay are therefore whatever a caller
 * stored and are not recomputed when a component changes. The record refers to its employee record
 * only by the PaystubEmployeeInfoId string. It is Serializable with no serialVersionUID, so its
 * stored form depends on the exact field list.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

/**
 * This class is represent employee taxes
 */
public class EmployeePaystubTaxes implements Serializable {
    /**
     * These flags are non-null and start false, unlike the nullable flags in
     * EmployeeStateTaxDetails.
     */
    public boolean IsFamilyLeaveBenefit = false;
    /**
     * The key of this tax row, separate from PaystubEmployeeInfoId. Both are null on a new object,
     * since neither has an initializer.
     */
    public String PaystubEmployeeTaxId;
    /**
     * Links this row to an EmployeePaystubInfo only by equal string value. Nothing here checks
     * that such a record exists or that only one tax row uses the id.
     */
    public String PaystubEmployeeInfoId;
    /**
     * Amounts are nullable Float: null means not supplied, distinct from zero. Float keeps about
     * seven significant digits, so 123456.78 is held as 123456.78125.
     */
    public Float CheckAmount;
    /**
     * Each amount has a matching Ytd field; setting one leaves the other unchanged.
     */
    public Float CheckAmountYtd;
    /**
     * Reading any of these amounts into a primitive, as in float x = taxes.getEmployeeCityTax(),
     * unboxes the value and throws NullPointerException when it was never set. Test for null, or
     * default it, first.
     */
    public Float EmployeeStateUnemploymentInsurance;
    public Float EmployeeStateUnemploymentInsuranceYtd;
    public Float EmployeeCityTax;
    public Float EmployeeCityTaxYtd;
    public Float EmployeeSocialSecurityAmount;
    public Float EmployeeSocialSecurityAmountYtd;
    /**
     * Independent of the IsFamilyLeaveBenefit flag. Setting the flag false does not clear a stored
     * amount, and a non-null amount does not set the flag.
     */
    public Float EmployeeFamilyLeaveBenefit;
    public Float EmployeeFamilyLeaveBenefitYtd;
    public Float EmployeeMedicareAmount;
    public Float EmployeeMedicareAmountYtd;
    public Float EmployeeAdditionalMedicareAmount;
    public Float EmployeeAdditionalMedicareAmountYtd;
    public Float EmployeeFederalTaxAmount;
    public Float EmployeeFederalTaxAmountYtd;
    public Float EmployeeStateWithholdingAmount;
    public Float EmployeeStateWithholdingAmountYtd;
    /**
     * Has no Ytd partner field, unlike the state withholding amount above it, so a year-to-date
     * figure for it cannot be stored in this object.
     */
    public Float EmployeeSupplementalStateWithholdingAmount;
    public Float EmployerCityTax;
    public Float EmployerCityTaxYtd;
    public Float EmployerWorkforceTrainingFund;
    public Float EmployerWorkforceTrainingFundYtd;
    public Float EmployerFUTAAmount;
    public Float EmployerFUTAAmountYtd;
    public Float EmployerSUTAAmount;
    public Float EmployerSUTAAmountYtd;
    public Float EmployerPFML;
    public Float EmployerPFMLYtd;
    /**
     * The employee and employer shares are separate fields. Filling EmployeeSocialSecurityAmount
     * does not fill this one, even where the two amounts are equal.
     */
    public Float EmployerSocialSecurityAmount;
    public Float EmployerSocialSecurityAmountYtd;
    public Float EmployerMedicareAmount;
    public Float EmployerMedicareAmountYtd;
    public Float EmployerStateDisabilityInsurance;
    public Float EmployerStateDisabilityInsuranceYtd;
    public Float EmployerMedicalAssistanceContributions;
    public Float EmployerMedicalAssistanceContributionsYtd;
    /**
     * The totals have no Ytd counterparts and are not derived here. With EmployeeFederalTaxAmount
     * 100 and EmployeeMedicareAmount 14.5 set, this field stays null until a caller stores 114.5
     * or whatever total it computes.
     */
    public Float TotalEmployeeTaxes;
    public Float TotalEmployerTaxes;
    /**
     * Stored independently of CheckAmount and the tax totals. Setting CheckAmount to 1000 and
     * TotalEmployeeTaxes to 200 does not make this 800.
     */
    public Float NetPay;
    /**
     * Between 131072 and 262144, adjacent float values are 0.015625 apart, so a year-to-date total
     * in that range cannot hold every cent distinctly. Each addition made in float rounds again.
     */
    public Float NetPayYtd;
    /**
     * Kept apart from EmployerStateDisabilityInsurance and from the StateDisability flag. None of
     * the three updates the others.
     */
    public Float StateDisabilityInsurance;
    public Float StateDisabilityInsuranceYtd;
    public Float EmployerTransportationMobilityTax;
    public Float EmployerTransportationMobilityTaxYtd;
    public Float EmploymentTrainingTax;
    public Float EmploymentTrainingTaxYtd;

    /**
     * The one flag without the Is prefix, and the only property here with both getStateDisability
     * and isStateDisability. Both methods return this field, so either reads the same value.
     */
    public boolean StateDisability = false;
    /**
     * Independent of EmployeeStateUnemploymentInsurance and EmployerSUTAAmount. Setting this false
     * leaves any stored amounts in place.
     */
    public boolean IsUITaxApplicable = false;

    /**
     * java.beans introspection names this property isFamilyLeaveBenefit, taken from the getter
     * rather than from the capitalised field name.
     */
    public boolean getIsFamilyLeaveBenefit() {
        return IsFamilyLeaveBenefit;
    }

    public void setIsFamilyLeaveBenefit(boolean IsFamilyLeaveBenefit) {
        this.IsFamilyLeaveBenefit = IsFamilyLeaveBenefit;
    }

    public String getPaystubEmployeeTaxId() {
        return PaystubEmployeeTaxId;
    }

    public void setPaystubEmployeeTaxId(String PaystubEmployeeTaxId) {
        this.PaystubEmployeeTaxId = PaystubEmployeeTaxId;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    /**
     * Returns the stored Float object. Comparing two amounts with == compares references, so use
     * equals or compare their floatValue() results.
     */
    public Float getCheckAmount() {
        return CheckAmount;
    }

    /**
     * Stores the reference given, including null, with no rounding to cents. A value such as
     * 12.345f is kept as passed, not adjusted to 12.35.
     */
    public void setCheckAmount(Float CheckAmount) {
        this.CheckAmount = CheckAmount;
    }

    public Float getCheckAmountYtd() {
        return CheckAmountYtd;
    }

    public void setCheckAmountYtd(Float CheckAmountYtd) {
        this.CheckAmountYtd = CheckAmountYtd;
    }

    public Float getEmployeeStateUnemploymentInsurance() {
        return EmployeeStateUnemploymentInsurance;
    }

    public void setEmployeeStateUnemploymentInsurance(Float EmployeeStateUnemploymentInsurance) {
        this.EmployeeStateUnemploymentInsurance = EmployeeStateUnemploymentInsurance;
    }

    public Float getEmployeeStateUnemploymentInsuranceYtd() {
        return EmployeeStateUnemploymentInsuranceYtd;
    }

    public void setEmployeeStateUnemploymentInsuranceYtd(Float EmployeeStateUnemploymentInsuranceYtd) {
        this.EmployeeStateUnemploymentInsuranceYtd = EmployeeStateUnemploymentInsuranceYtd;
    }

    public Float getEmployeeCityTax() {
        return EmployeeCityTax;
    }

    public void setEmployeeCityTax(Float EmployeeCityTax) {
        this.EmployeeCityTax = EmployeeCityTax;
    }

    public Float getEmployeeCityTaxYtd() {
        return EmployeeCityTaxYtd;
    }

    public void setEmployeeCityTaxYtd(Float EmployeeCityTaxYtd) {
        this.EmployeeCityTaxYtd = EmployeeCityTaxYtd;
    }

    public Float getEmployeeSocialSecurityAmount() {
        return EmployeeSocialSecurityAmount;
    }

    public void setEmployeeSocialSecurityAmount(Float EmployeeSocialSecurityAmount) {
        this.EmployeeSocialSecurityAmount = EmployeeSocialSecurityAmount;
    }

    public Float getEmployeeSocialSecurityAmountYtd() {
        return EmployeeSocialSecurityAmountYtd;
    }

    public void setEmployeeSocialSecurityAmountYtd(Float EmployeeSocialSecurityAmountYtd) {
        this.EmployeeSocialSecurityAmountYtd = EmployeeSocialSecurityAmountYtd;
    }

    public Float getEmployeeFamilyLeaveBenefit() {
        return EmployeeFamilyLeaveBenefit;
    }

    public void setEmployeeFamilyLeaveBenefit(Float EmployeeFamilyLeaveBenefit) {
        this.EmployeeFamilyLeaveBenefit = EmployeeFamilyLeaveBenefit;
    }

    public Float getEmployeeFamilyLeaveBenefitYtd() {
        return EmployeeFamilyLeaveBenefitYtd;
    }

    public void setEmployeeFamilyLeaveBenefitYtd(Float EmployeeFamilyLeaveBenefitYtd) {
        this.EmployeeFamilyLeaveBenefitYtd = EmployeeFamilyLeaveBenefitYtd;
    }

    public Float getEmployeeMedicareAmount() {
        return EmployeeMedicareAmount;
    }

    public void setEmployeeMedicareAmount(Float EmployeeMedicareAmount) {
        this.EmployeeMedicareAmount = EmployeeMedicareAmount;
    }

    public Float getEmployeeMedicareAmountYtd() {
        return EmployeeMedicareAmountYtd;
    }

    public void setEmployeeMedicareAmountYtd(Float EmployeeMedicareAmountYtd) {
        this.EmployeeMedicareAmountYtd = EmployeeMedicareAmountYtd;
    }

    public Float getEmployeeAdditionalMedicareAmount() {
        return EmployeeAdditionalMedicareAmount;
    }

    public void setEmployeeAdditionalMedicareAmount(Float EmployeeAdditionalMedicareAmount) {
        this.EmployeeAdditionalMedicareAmount = EmployeeAdditionalMedicareAmount;
    }

    public Float getEmployeeAdditionalMedicareAmountYtd() {
        return EmployeeAdditionalMedicareAmountYtd;
    }

    public void setEmployeeAdditionalMedicareAmountYtd(Float EmployeeAdditionalMedicareAmountYtd) {
        this.EmployeeAdditionalMedicareAmountYtd = EmployeeAdditionalMedicareAmountYtd;
    }

    public Float getEmployeeFederalTaxAmount() {
        return EmployeeFederalTaxAmount;
    }

    public void setEmployeeFederalTaxAmount(Float EmployeeFederalTaxAmount) {
        this.EmployeeFederalTaxAmount = EmployeeFederalTaxAmount;
    }

    public Float getEmployeeFederalTaxAmountYtd() {
        return EmployeeFederalTaxAmountYtd;
    }

    public void setEmployeeFederalTaxAmountYtd(Float EmployeeFederalTaxAmountYtd) {
        this.EmployeeFederalTaxAmountYtd = EmployeeFederalTaxAmountYtd;
    }

    public Float getEmployeeStateWithholdingAmount() {
        return EmployeeStateWithholdingAmount;
    }

    public void setEmployeeStateWithholdingAmount(Float EmployeeStateWithholdingAmount) {
        this.EmployeeStateWithholdingAmount = EmployeeStateWithholdingAmount;
    }

    public Float getEmployeeStateWithholdingAmountYtd() {
        return EmployeeStateWithholdingAmountYtd;
    }

    public void setEmployeeStateWithholdingAmountYtd(Float EmployeeStateWithholdingAmountYtd) {
        this.EmployeeStateWithholdingAmountYtd = EmployeeStateWithholdingAmountYtd;
    }

    public Float getEmployeeSupplementalStateWithholdingAmount() {
        return EmployeeSupplementalStateWithholdingAmount;
    }

    public void setEmployeeSupplementalStateWithholdingAmount(Float EmployeeSupplementalStateWithholdingAmount) {
        this.EmployeeSupplementalStateWithholdingAmount = EmployeeSupplementalStateWithholdingAmount;
    }

    public Float getEmployerCityTax() {
        return EmployerCityTax;
    }

    public void setEmployerCityTax(Float EmployerCityTax) {
        this.EmployerCityTax = EmployerCityTax;
    }

    public Float getEmployerCityTaxYtd() {
        return EmployerCityTaxYtd;
    }

    public void setEmployerCityTaxYtd(Float EmployerCityTaxYtd) {
        this.EmployerCityTaxYtd = EmployerCityTaxYtd;
    }

    public Float getEmployerWorkforceTrainingFund() {
        return EmployerWorkforceTrainingFund;
    }

    public void setEmployerWorkforceTrainingFund(Float EmployerWorkforceTrainingFund) {
        this.EmployerWorkforceTrainingFund = EmployerWorkforceTrainingFund;
    }

    public Float getEmployerWorkforceTrainingFundYtd() {
        return EmployerWorkforceTrainingFundYtd;
    }

    public void setEmployerWorkforceTrainingFundYtd(Float EmployerWorkforceTrainingFundYtd) {
        this.EmployerWorkforceTrainingFundYtd = EmployerWorkforceTrainingFundYtd;
    }

    public Float getEmployerFUTAAmount() {
        return EmployerFUTAAmount;
    }

    public void setEmployerFUTAAmount(Float EmployerFUTAAmount) {
        this.EmployerFUTAAmount = EmployerFUTAAmount;
    }

    public Float getEmployerFUTAAmountYtd() {
        return EmployerFUTAAmountYtd;
    }

    public void setEmployerFUTAAmountYtd(Float EmployerFUTAAmountYtd) {
        this.EmployerFUTAAmountYtd = EmployerFUTAAmountYtd;
    }

    public Float getEmployerSUTAAmount() {
        return EmployerSUTAAmount;
    }

    public void setEmployerSUTAAmount(Float EmployerSUTAAmount) {
        this.EmployerSUTAAmount = EmployerSUTAAmount;
    }

    public Float getEmployerSUTAAmountYtd() {
        return EmployerSUTAAmountYtd;
    }

    public void setEmployerSUTAAmountYtd(Float EmployerSUTAAmountYtd) {
        this.EmployerSUTAAmountYtd = EmployerSUTAAmountYtd;
    }

    public Float getEmployerPFML() {
        return EmployerPFML;
    }

    public void setEmployerPFML(Float EmployerPFML) {
        this.EmployerPFML = EmployerPFML;
    }

    public Float getEmployerPFMLYtd() {
        return EmployerPFMLYtd;
    }

    public void setEmployerPFMLYtd(Float EmployerPFMLYtd) {
        this.EmployerPFMLYtd = EmployerPFMLYtd;
    }

    public Float getEmployerSocialSecurityAmount() {
        return EmployerSocialSecurityAmount;
    }

    public void setEmployerSocialSecurityAmount(Float EmployerSocialSecurityAmount) {
        this.EmployerSocialSecurityAmount = EmployerSocialSecurityAmount;
    }

    public Float getEmployerSocialSecurityAmountYtd() {
        return EmployerSocialSecurityAmountYtd;
    }

    public void setEmployerSocialSecurityAmountYtd(Float EmployerSocialSecurityAmountYtd) {
        this.EmployerSocialSecurityAmountYtd = EmployerSocialSecurityAmountYtd;
    }

    public Float getEmployerMedicareAmount() {
        return EmployerMedicareAmount;
    }

    public void setEmployerMedicareAmount(Float EmployerMedicareAmount) {
        this.EmployerMedicareAmount = EmployerMedicareAmount;
    }

    public Float getEmployerMedicareAmountYtd() {
        return EmployerMedicareAmountYtd;
    }

    public void setEmployerMedicareAmountYtd(Float EmployerMedicareAmountYtd) {
        this.EmployerMedicareAmountYtd = EmployerMedicareAmountYtd;
    }

    public Float getEmployerStateDisabilityInsurance() {
        return EmployerStateDisabilityInsurance;
    }

    public void setEmployerStateDisabilityInsurance(Float EmployerStateDisabilityInsurance) {
        this.EmployerStateDisabilityInsurance = EmployerStateDisabilityInsurance;
    }

    public Float getEmployerStateDisabilityInsuranceYtd() {
        return EmployerStateDisabilityInsuranceYtd;
    }

    public void setEmployerStateDisabilityInsuranceYtd(Float EmployerStateDisabilityInsuranceYtd) {
        this.EmployerStateDisabilityInsuranceYtd = EmployerStateDisabilityInsuranceYtd;
    }

    public Float getEmployerMedicalAssistanceContributions() {
        return EmployerMedicalAssistanceContributions;
    }

    public void setEmployerMedicalAssistanceContributions(Float EmployerMedicalAssistanceContributions) {
        this.EmployerMedicalAssistanceContributions = EmployerMedicalAssistanceContributions;
    }

    public Float getEmployerMedicalAssistanceContributionsYtd() {
        return EmployerMedicalAssistanceContributionsYtd;
    }

    public void setEmployerMedicalAssistanceContributionsYtd(Float EmployerMedicalAssistanceContributionsYtd) {
        this.EmployerMedicalAssistanceContributionsYtd = EmployerMedicalAssistanceContributionsYtd;
    }

    public Float getTotalEmployeeTaxes() {
        return TotalEmployeeTaxes;
    }

    public void setTotalEmployeeTaxes(Float TotalEmployeeTaxes) {
        this.TotalEmployeeTaxes = TotalEmployeeTaxes;
    }

    public Float getTotalEmployerTaxes() {
        return TotalEmployerTaxes;
    }

    public void setTotalEmployerTaxes(Float TotalEmployerTaxes) {
        this.TotalEmployerTaxes = TotalEmployerTaxes;
    }

    public Float getNetPay() {
        return NetPay;
    }

    public void setNetPay(Float NetPay) {
        this.NetPay = NetPay;
    }

    public Float getNetPayYtd() {
        return NetPayYtd;
    }

    public void setNetPayYtd(Float NetPayYtd) {
        this.NetPayYtd = NetPayYtd;
    }

    public Float getStateDisabilityInsurance() {
        return StateDisabilityInsurance;
    }

    public void setStateDisabilityInsurance(Float StateDisabilityInsurance) {
        this.StateDisabilityInsurance = StateDisabilityInsurance;
    }

    public Float getStateDisabilityInsuranceYtd() {
        return StateDisabilityInsuranceYtd;
    }

    public void setStateDisabilityInsuranceYtd(Float StateDisabilityInsuranceYtd) {
        this.StateDisabilityInsuranceYtd = StateDisabilityInsuranceYtd;
    }

    public Float getEmployerTransportationMobilityTax() {
        return EmployerTransportationMobilityTax;
    }

    public void setEmployerTransportationMobilityTax(Float EmployerTransportationMobilityTax) {
        this.EmployerTransportationMobilityTax = EmployerTransportationMobilityTax;
    }

    public Float getEmployerTransportationMobilityTaxYtd() {
        return EmployerTransportationMobilityTaxYtd;
    }

    public void setEmployerTransportationMobilityTaxYtd(Float EmployerTransportationMobilityTaxYtd) {
        this.EmployerTransportationMobilityTaxYtd = EmployerTransportationMobilityTaxYtd;
    }

    public Float getEmploymentTrainingTax() {
        return EmploymentTrainingTax;
    }

    public void setEmploymentTrainingTax(Float EmploymentTrainingTax) {
        this.EmploymentTrainingTax = EmploymentTrainingTax;
    }

    public Float getEmploymentTrainingTaxYtd() {
        return EmploymentTrainingTaxYtd;
    }

    public void setEmploymentTrainingTaxYtd(Float EmploymentTrainingTaxYtd) {
        this.EmploymentTrainingTaxYtd = EmploymentTrainingTaxYtd;
    }

    public boolean getStateDisability() {
        return StateDisability;
    }

    /**
     * A second read path beside getStateDisability. If the field is renamed or reading it gains
     * logic, both methods must change together or they will disagree.
     */
    public boolean isStateDisability() {
        return StateDisability;
    }

    public void setStateDisability(boolean StateDisability) {
        this.StateDisability = StateDisability;
    }

    public boolean getIsUITaxApplicable() {
        return IsUITaxApplicable;
    }

    public void setIsUITaxApplicable(boolean IsUITaxApplicable) {
        this.IsUITaxApplicable = IsUITaxApplicable;
    }
}
