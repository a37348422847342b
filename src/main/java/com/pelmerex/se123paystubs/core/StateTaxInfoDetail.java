/*
 * Holds one employee's state tax settings: ids, state codes, allowance counts, rates, withholding
 * amounts, exemption flags, timestamps and two required flags. Each field has a getter and setter
 * that read or write it directly, with no checks or derived values. With no serialVersionUID
 * declared, Java derives one from the class's members. Adding, removing or retyping a field
 * therefore changes it, and instances serialized before the change will not read back.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

/**
 * Serializable, so every field type must stay serializable. All fields but the last two are
 * nullable, so null means "not set" rather than zero or false.
 */
public class StateTaxInfoDetail implements Serializable {
    /**
     * A boxed Integer that stays null until set, so code that unboxes it must handle the unset
     * case.
     */
    public Integer EmployeeStateTaxInfoId;
    /**
     * This ID is a String, while the other IDs here are Int.
     */
    public String PaystubEmployeeInfoId;
    /**
     * Shares its name and Integer type with the id in StateWithholdingRateDetails. Nothing here
     * checks that a matching rate record exists.
     */
    public Integer StateWithholdingRateId;
    public Integer ResidentCity;
    /**
     * StateId and StateCode are stored separately, and nothing here keeps them consistent with
     * each other.
     */
    public Integer StateId;
    public String StateCode;
    /**
     * FilingStatus is an Integer code with no range checked here, so any value, including negative
     * numbers, is kept.
     */
    public Integer FilingStatus;
    /**
     * TotalAllowances is stored, not computed from PersonalAllowances plus AdditionalAllowances.
     * For example, 2 and 1 can sit beside a total of 5, so callers must set the total themselves.
     */
    public Integer PersonalAllowances;
    public Integer AdditionalAllowances;
    public Integer TotalAllowances;
    /**
     * Amounts are binary floating point, so 0.1 + 0.2 gives 0.30000000000000004. Sums may need
     * rounding to cents before display or comparison.
     */
    public Double AdditionalWithholdingAmount;
    /**
     * A nullable Boolean keeps "not set" (null) apart from an explicit false.
     */
    public Boolean IsExempt;
    /**
     * Rate is an Integer and PercentageRate is a Float. They are stored independently, with no
     * conversion between them.
     */
    public Integer Rate;
    public Float PercentageRate;
    /**
     * Float keeps about seven significant digits, fewer than the Double amounts beside it.
     */
    public Float Suta;
    /**
     * Both amounts are nullable Doubles. Unboxing one into a double while it is null throws
     * NullPointerException.
     */
    public Double ReducedWithholdingAmount;
    public Double CityAdditionalWithholdingAmount;
    /**
     * Each exemption flag is a nullable Boolean. Testing one directly in an if throws
     * NullPointerException when it is unset.
     */
    public Boolean IsHeadofHouseholdExemption;
    public Boolean IsSpouseBlindnessExemption;
    public Boolean IsPersonalBlindnessExemption;
    public Boolean IsFullTimeStudentExemption;
    public Boolean IsEmployeeFamilyExemption;
    public Boolean IsEmployeeMedicalExemption;
    public Boolean IsEmployerFamilyExemption;
    public Boolean IsEmployerMedicalExemption;
    /**
     * Like the exemption flags, this is a nullable Boolean with no default.
     */
    public Boolean IsEmployeePFML;

    /**
     * Both timestamps are unparsed Strings, with no format set or checked here.
     */
    public String CreatedTimeStamp;
    public String UpdatedTimeStamp;
    /**
     * Nullable, unlike the two primitive flags that follow.
     */
    public Boolean IsFamilyLeaveBenefit;
    /**
     * Unlike the nullable flags above, these two are never null and default to false.
     */
    public boolean StateDisability = false;
    public boolean IsSupplementalTax = false;

    public Integer getEmployeeStateTaxInfoId() {
        return EmployeeStateTaxInfoId;
    }

    public void setEmployeeStateTaxInfoId(Integer EmployeeStateTaxInfoId) {
        this.EmployeeStateTaxInfoId = EmployeeStateTaxInfoId;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public Integer getStateWithholdingRateId() {
        return StateWithholdingRateId;
    }

    public void setStateWithholdingRateId(Integer StateWithholdingRateId) {
        this.StateWithholdingRateId = StateWithholdingRateId;
    }

    public Integer getResidentCity() {
        return ResidentCity;
    }

    public void setResidentCity(Integer ResidentCity) {
        this.ResidentCity = ResidentCity;
    }

    public Integer getStateId() {
        return StateId;
    }

    public void setStateId(Integer StateId) {
        this.StateId = StateId;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public Integer getFilingStatus() {
        return FilingStatus;
    }

    public void setFilingStatus(Integer FilingStatus) {
        this.FilingStatus = FilingStatus;
    }

    public Integer getPersonalAllowances() {
        return PersonalAllowances;
    }

    public void setPersonalAllowances(Integer PersonalAllowances) {
        this.PersonalAllowances = PersonalAllowances;
    }

    public Integer getAdditionalAllowances() {
        return AdditionalAllowances;
    }

    public void setAdditionalAllowances(Integer AdditionalAllowances) {
        this.AdditionalAllowances = AdditionalAllowances;
    }

    public Integer getTotalAllowances() {
        return TotalAllowances;
    }

    public void setTotalAllowances(Integer TotalAllowances) {
        this.TotalAllowances = TotalAllowances;
    }

    public Double getAdditionalWithholdingAmount() {
        return AdditionalWithholdingAmount;
    }

    public void setAdditionalWithholdingAmount(Double AdditionalWithholdingAmount) {
        this.AdditionalWithholdingAmount = AdditionalWithholdingAmount;
    }

    /**
     * Returns null when unset. Boolean.TRUE.equals(getIsExempt()) treats that case as not exempt
     * without unboxing.
     */
    public Boolean getIsExempt() {
        return IsExempt;
    }

    public void setIsExempt(Boolean IsExempt) {
        this.IsExempt = IsExempt;
    }

    public Integer getRate() {
        return Rate;
    }

    /**
     * Accepts any Integer, including null, with no range check.
     */
    public void setRate(Integer Rate) {
        this.Rate = Rate;
    }

    public Float getPercentageRate() {
        return PercentageRate;
    }

    /**
     * Stores the Float as given, with no scaling or conversion from Rate.
     */
    public void setPercentageRate(Float PercentageRate) {
        this.PercentageRate = PercentageRate;
    }

    public Float getSuta() {
        return Suta;
    }

    public void setSuta(Float Suta) {
        this.Suta = Suta;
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

    public Boolean getIsHeadofHouseholdExemption() {
        return IsHeadofHouseholdExemption;
    }

    public void setIsHeadofHouseholdExemption(Boolean IsHeadofHouseholdExemption) {
        this.IsHeadofHouseholdExemption = IsHeadofHouseholdExemption;
    }

    public Boolean getIsSpouseBlindnessExemption() {
        return IsSpouseBlindnessExemption;
    }

    public void setIsSpouseBlindnessExemption(Boolean IsSpouseBlindnessExemption) {
        this.IsSpouseBlindnessExemption = IsSpouseBlindnessExemption;
    }

    public Boolean getIsPersonalBlindnessExemption() {
        return IsPersonalBlindnessExemption;
    }

    public void setIsPersonalBlindnessExemption(Boolean IsPersonalBlindnessExemption) {
        this.IsPersonalBlindnessExemption = IsPersonalBlindnessExemption;
    }

    public Boolean getIsFullTimeStudentExemption() {
        return IsFullTimeStudentExemption;
    }

    public void setIsFullTimeStudentExemption(Boolean IsFullTimeStudentExemption) {
        this.IsFullTimeStudentExemption = IsFullTimeStudentExemption;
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

    public Boolean getIsEmployeePFML() {
        return IsEmployeePFML;
    }

    public void setIsEmployeePFML(Boolean IsEmployeePFML) {
        this.IsEmployeePFML = IsEmployeePFML;
    }

    public String getCreatedTimeStamp() {
        return CreatedTimeStamp;
    }

    public void setCreatedTimeStamp(String CreatedTimeStamp) {
        this.CreatedTimeStamp = CreatedTimeStamp;
    }

    public String getUpdatedTimeStamp() {
        return UpdatedTimeStamp;
    }

    public void setUpdatedTimeStamp(String UpdatedTimeStamp) {
        this.UpdatedTimeStamp = UpdatedTimeStamp;
    }

    public Boolean getIsFamilyLeaveBenefit() {
        return IsFamilyLeaveBenefit;
    }

    public void setIsFamilyLeaveBenefit(Boolean IsFamilyLeaveBenefit) {
        this.IsFamilyLeaveBenefit = IsFamilyLeaveBenefit;
    }

    /**
     * Returns a primitive, so an unset value reads as false rather than null.
     */
    public boolean getStateDisability() {
        return StateDisability;
    }

    public void setStateDisability(boolean StateDisability) {
        this.StateDisability = StateDisability;
    }

    /**
     * A primitive result, so the call never needs a null check.
     */
    public boolean getIsSupplementalTax() {
        return IsSupplementalTax;
    }

    public void setIsSupplementalTax(boolean IsSupplementalTax) {
        this.IsSupplementalTax = IsSupplementalTax;
    }
}
