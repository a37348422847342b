/*
 * Holds one employee's state withholding setup for a pay slip. It covers state and rate ids,
 * filing status, allowance counts, withholding amounts, two rate fields, and a series of exemption
 * and benefit flags. Every field is public and starts null, and its getter and setter copy the
 * value in or out with no checks or conversion. No method calls another, so setters can run in any
 * order. PaySlipId is a Long like the same field in eps_EmployeeInfo and eps_FederalTaxInfo, and
 * StateId is an Integer like eps_State.StateId.
 */
package com.pelmerex.se123paystubs.core;

public class eps_StateTaxInfo {

    /**
     * StateTaxInfoId is the row's own id, while StateId and StateWithholdingRateId are separate
     * references. None of them is checked here.
     */
    public Integer StateTaxInfoId;
    public Long PaySlipId;
    public Integer StateId;
    public Integer StateWithholdingRateId;
    public String FilingStatus;
    /**
     * The three allowance counts are stored independently, and TotalAllowances is never computed
     * from the other two. For example, setting PersonalAllowances to 2 and AdditionalAllowances to
     * 1 leaves TotalAllowances null, not 3, so a caller must set the total itself.
     */
    public Integer PersonalAllowances;
    public Integer TotalAllowances;
    public Integer AdditionalAllowances;
    /**
     * Every Boolean flag here starts as null rather than false, so unset and false stay distinct
     * and readers must handle null.
     */
    public Boolean IsExempt;
    /**
     * These withholding amounts are nullable Doubles, and null is not the same as 0.0. Code that
     * sums them must handle null explicitly or unboxing throws.
     */
    public Double AdditionalWithholdingAmount;
    public Double ReducedWithholdingAmount;
    public Double CityAdditionalWithholdingAmount;
    /**
     * Whole-number Rate and fractional PercentageRate are separate fields.
     */
    public Integer Rate;
    public Float PercentageRate;
    /**
     * Holds an Integer value, not a city name.
     */
    public Integer ResidentCity;
    /**
     * Each of these flags is independent, and nothing here forbids any combination of them, such
     * as a family exemption for both employer and employee.
     */
    public Boolean IsEmployeePFML;
    public Boolean IsEmployerFamilyExemption;
    public Boolean IsEmployerMedicalExemption;
    public Boolean IsEmployeeFamilyExemption;
    public Boolean IsEmployeeMedicalExemption;
    public Boolean IsPersonalBlindnessExemption;
    public Boolean IsSpouseBlindnessExemption;
    public Boolean IsHeadofHouseholdExemption;
    public Boolean IsFullTimeStudentExemption;
    public Boolean IsStateDisabilityInsurance;
    public Boolean IsFamilyLeaveBenefit;

    public Integer getStateTaxInfoId() {
        return StateTaxInfoId;
    }

    public void setStateTaxInfoId(Integer StateTaxInfoId) {
        this.StateTaxInfoId = StateTaxInfoId;
    }

    public Long getPaySlipId() {
        return PaySlipId;
    }

    public void setPaySlipId(Long PaySlipId) {
        this.PaySlipId = PaySlipId;
    }

    public Integer getStateId() {
        return StateId;
    }

    public void setStateId(Integer StateId) {
        this.StateId = StateId;
    }

    public Integer getStateWithholdingRateId() {
        return StateWithholdingRateId;
    }

    public void setStateWithholdingRateId(Integer StateWithholdingRateId) {
        this.StateWithholdingRateId = StateWithholdingRateId;
    }

    public String getFilingStatus() {
        return FilingStatus;
    }

    public void setFilingStatus(String FilingStatus) {
        this.FilingStatus = FilingStatus;
    }

    public Integer getPersonalAllowances() {
        return PersonalAllowances;
    }

    public void setPersonalAllowances(Integer PersonalAllowances) {
        this.PersonalAllowances = PersonalAllowances;
    }

    public Integer getTotalAllowances() {
        return TotalAllowances;
    }

    public void setTotalAllowances(Integer TotalAllowances) {
        this.TotalAllowances = TotalAllowances;
    }

    public Integer getAdditionalAllowances() {
        return AdditionalAllowances;
    }

    public void setAdditionalAllowances(Integer AdditionalAllowances) {
        this.AdditionalAllowances = AdditionalAllowances;
    }

    /**
     * Returns null until set, so writing if (info.getIsExempt()) would throw NullPointerException.
     * The other flag getters behave the same way.
     */
    public Boolean getIsExempt() {
        return IsExempt;
    }

    public void setIsExempt(Boolean IsExempt) {
        this.IsExempt = IsExempt;
    }

    public Double getAdditionalWithholdingAmount() {
        return AdditionalWithholdingAmount;
    }

    public void setAdditionalWithholdingAmount(Double AdditionalWithholdingAmount) {
        this.AdditionalWithholdingAmount = AdditionalWithholdingAmount;
    }

    public Double getReducedWithholdingAmount() {
        return ReducedWithholdingAmount;
    }

    public void setReducedWithholdingAmount(Double ReducedWithholdingAmount) {
        this.ReducedWithholdingAmount = ReducedWithholdingAmount;
    }

    public Double getCityAdditionalWithholdingAmount() {
        return CityAdditionalWithholdingAmount;
    }

    public void setCityAdditionalWithholdingAmount(Double CityAdditionalWithholdingAmount) {
        this.CityAdditionalWithholdingAmount = CityAdditionalWithholdingAmount;
    }

    public Integer getRate() {
        return Rate;
    }

    public void setRate(Integer Rate) {
        this.Rate = Rate;
    }

    public Float getPercentageRate() {
        return PercentageRate;
    }

    /**
     * Stores a Float exactly as given. A value like 4.25f is exact, but 0.1f is held as about
     * 0.100000001.
     */
    public void setPercentageRate(Float PercentageRate) {
        this.PercentageRate = PercentageRate;
    }

    public Integer getResidentCity() {
        return ResidentCity;
    }

    public void setResidentCity(Integer ResidentCity) {
        this.ResidentCity = ResidentCity;
    }

    public Boolean getIsEmployeePFML() {
        return IsEmployeePFML;
    }

    public void setIsEmployeePFML(Boolean IsEmployeePFML) {
        this.IsEmployeePFML = IsEmployeePFML;
    }

    public Boolean getIsEmployerFamilyExemption() {
        return IsEmployerFamilyExemption;
    }

    public void setIsEmployerFamilyExemption(Boolean IsEmployerFamilyExemption) {
        this.IsEmployerFamilyExemption = IsEmployerFamilyExemption;
    }

    public Boolean getIsEmployerMedicalExemption() {
        return IsEmployerMedicalExemption;
    }

    public void setIsEmployerMedicalExemption(Boolean IsEmployerMedicalExemption) {
        this.IsEmployerMedicalExemption = IsEmployerMedicalExemption;
    }

    public Boolean getIsEmployeeFamilyExemption() {
        return IsEmployeeFamilyExemption;
    }

    public void setIsEmployeeFamilyExemption(Boolean IsEmployeeFamilyExemption) {
        this.IsEmployeeFamilyExemption = IsEmployeeFamilyExemption;
    }

    public Boolean getIsEmployeeMedicalExemption() {
        return IsEmployeeMedicalExemption;
    }

    public void setIsEmployeeMedicalExemption(Boolean IsEmployeeMedicalExemption) {
        this.IsEmployeeMedicalExemption = IsEmployeeMedicalExemption;
    }

    public Boolean getIsPersonalBlindnessExemption() {
        return IsPersonalBlindnessExemption;
    }

    public void setIsPersonalBlindnessExemption(Boolean IsPersonalBlindnessExemption) {
        this.IsPersonalBlindnessExemption = IsPersonalBlindnessExemption;
    }

    public Boolean getIsSpouseBlindnessExemption() {
        return IsSpouseBlindnessExemption;
    }

    public void setIsSpouseBlindnessExemption(Boolean IsSpouseBlindnessExemption) {
        this.IsSpouseBlindnessExemption = IsSpouseBlindnessExemption;
    }

    public Boolean getIsHeadofHouseholdExemption() {
        return IsHeadofHouseholdExemption;
    }

    public void setIsHeadofHouseholdExemption(Boolean IsHeadofHouseholdExemption) {
        this.IsHeadofHouseholdExemption = IsHeadofHouseholdExemption;
    }

    public Boolean getIsFullTimeStudentExemption() {
        return IsFullTimeStudentExemption;
    }

    public void setIsFullTimeStudentExemption(Boolean IsFullTimeStudentExemption) {
        this.IsFullTimeStudentExemption = IsFullTimeStudentExemption;
    }

    public Boolean getIsStateDisabilityInsurance() {
        return IsStateDisabilityInsurance;
    }

    public void setIsStateDisabilityInsurance(Boolean IsStateDisabilityInsurance) {
        this.IsStateDisabilityInsurance = IsStateDisabilityInsurance;
    }

    public Boolean getIsFamilyLeaveBenefit() {
        return IsFamilyLeaveBenefit;
    }

    public void setIsFamilyLeaveBenefit(Boolean IsFamilyLeaveBenefit) {
        this.IsFamilyLeaveBenefit = IsFamilyLeaveBenefit;
    }
}
