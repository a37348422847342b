/*
 * Holds one employee's state tax withholding settings as a mutable record. Its fields are public
 * and are also reached through getter and setter pairs that read or write the same field with no
 * check, copy or conversion. Because both routes share the same storage, a value put in through
 * the field is returned by the getter at once, and the other way round. Nothing here derives one
 * field from another, so allowance counts, rates and withholding amounts are only as consistent as
 * the caller makes them.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

/**
 * Most flags here are Boolean? so null (not given) stays apart from false; IsSupplementalTax and
 * StateDisability are plain Boolean and default to false.
 */
public class EmployeeStateTaxDetails implements Serializable {

    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class members;
     * adding, removing or retyping a field changes it, and data written before that change no
     * longer reads back.
     */
    public String PaystubEmployeeInfoId;
    public Integer StateWithholdingRateId;
    public Integer StateId;
    public String StateCode;
    /**
     * An Integer code with no range check; any int, or null, is stored as given.
     */
    public Integer FilingStatus;
    public Integer PersonalAllowances;
    public Integer AdditionalAllowances;
    /**
     * Money amounts here are Double while PercentageRate and Suta are Float, so amounts keep about
     * 15 significant digits and those rates about 7.
     */
    public Double AdditionalWithholdingAmount;
    /**
     * Rate and PercentageRate are stored separately; setting one never changes the other.
     */
    public Integer Rate;
    public Float PercentageRate;
    /**
     * Stored as given; nothing here limits it to a range such as 0 to 1 or 0 to 100.
     */
    public Float Suta;
    public Boolean IsExempt;
    public boolean IsSupplementalTax = false;
    public Boolean IsEmployeeFamilyExemption;
    public Boolean IsFullTimeStudentExemption;
    public Boolean IsEmployerMedicalExemption;
    public Boolean IsEmployerFamilyExemption;
    public Boolean IsEmployeeMedicalExemption;
    public Boolean IsHeadofHouseholdExemption;
    public Boolean IsSpouseBlindnessExemption;
    public Boolean IsPersonalBlindnessExemption;
    public Boolean IsEmployeePFML;
    public Boolean IsFamilyLeaveBenefit;
    /**
     * An Integer code with no lookup here; CityAdditionalWithholdingAmount below is stored
     * independently of it.
     */
    public Integer ResidentCity;
    public Double CityAdditionalWithholdingAmount;
    /**
     * Not summed from PersonalAllowances and AdditionalAllowances: after setting them to 2 and 1,
     * this still reads null, or its last stored value, until it is set on its own.
     */
    public Integer TotalAllowances;
    /**
     * Kept apart from AdditionalWithholdingAmount and CityAdditionalWithholdingAmount; nothing
     * here nets one against another.
     */
    public Double ReducedWithholdingAmount;
    /**
     * Timestamps are kept as raw strings; nothing here parses or checks their format.
     */
    public String CreatedTimeStamp;
    public String UpdatedTimeStamp;
    /**
     * An Integer id, unlike PaystubEmployeeInfoId, which is held as a String.
     */
    public Integer EmployeeStateTaxInfoId;
    public boolean StateDisability = false;

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    /**
     * Stores the reference as given; no trimming or format check is applied to the id.
     */
    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public Integer getStateWithholdingRateId() {
        return StateWithholdingRateId;
    }

    public void setStateWithholdingRateId(Integer StateWithholdingRateId) {
        this.StateWithholdingRateId = StateWithholdingRateId;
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

    /**
     * StateCode and StateId are set independently; nothing here keeps the code matching the id.
     */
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

    public Double getAdditionalWithholdingAmount() {
        return AdditionalWithholdingAmount;
    }

    public void setAdditionalWithholdingAmount(Double AdditionalWithholdingAmount) {
        this.AdditionalWithholdingAmount = AdditionalWithholdingAmount;
    }

    /**
     * Returns the boxed Integer, so int r = getRate() throws NullPointerException while Rate is
     * unset.
     */
    public Integer getRate() {
        return Rate;
    }

    public void setRate(Integer Rate) {
        this.Rate = Rate;
    }

    public Float getPercentageRate() {
        return PercentageRate;
    }

    public void setPercentageRate(Float PercentageRate) {
        this.PercentageRate = PercentageRate;
    }

    public Float getSuta() {
        return Suta;
    }

    public void setSuta(Float Suta) {
        this.Suta = Suta;
    }

    /**
     * Returns the boxed value as stored, so if (getIsExempt()) throws NullPointerException while
     * the flag is unset; Boolean.TRUE.equals(getIsExempt()) reads null as false.
     */
    public Boolean getIsExempt() {
        return IsExempt;
    }

    /**
     * Accepts null, which puts the flag back to its not-given state.
     */
    public void setIsExempt(Boolean IsExempt) {
        this.IsExempt = IsExempt;
    }

    public boolean getIsSupplementalTax() {
        return IsSupplementalTax;
    }

    public void setIsSupplementalTax(boolean IsSupplementalTax) {
        this.IsSupplementalTax = IsSupplementalTax;
    }

    public Boolean getIsEmployeeFamilyExemption() {
        return IsEmployeeFamilyExemption;
    }

    public void setIsEmployeeFamilyExemption(Boolean IsEmployeeFamilyExemption) {
        this.IsEmployeeFamilyExemption = IsEmployeeFamilyExemption;
    }

    public Boolean getIsFullTimeStudentExemption() {
        return IsFullTimeStudentExemption;
    }

    public void setIsFullTimeStudentExemption(Boolean IsFullTimeStudentExemption) {
        this.IsFullTimeStudentExemption = IsFullTimeStudentExemption;
    }

    public Boolean getIsEmployerMedicalExemption() {
        return IsEmployerMedicalExemption;
    }

    public void setIsEmployerMedicalExemption(Boolean IsEmployerMedicalExemption) {
        this.IsEmployerMedicalExemption = IsEmployerMedicalExemption;
    }

    public Boolean getIsEmployerFamilyExemption() {
        return IsEmployerFamilyExemption;
    }

    public void setIsEmployerFamilyExemption(Boolean IsEmployerFamilyExemption) {
        this.IsEmployerFamilyExemption = IsEmployerFamilyExemption;
    }

    public Boolean getIsEmployeeMedicalExemption() {
        return IsEmployeeMedicalExemption;
    }

    public void setIsEmployeeMedicalExemption(Boolean IsEmployeeMedicalExemption) {
        this.IsEmployeeMedicalExemption = IsEmployeeMedicalExemption;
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

    public Boolean getIsEmployeePFML() {
        return IsEmployeePFML;
    }

    public void setIsEmployeePFML(Boolean IsEmployeePFML) {
        this.IsEmployeePFML = IsEmployeePFML;
    }

    public Boolean getIsFamilyLeaveBenefit() {
        return IsFamilyLeaveBenefit;
    }

    public void setIsFamilyLeaveBenefit(Boolean IsFamilyLeaveBenefit) {
        this.IsFamilyLeaveBenefit = IsFamilyLeaveBenefit;
    }

    public Integer getResidentCity() {
        return ResidentCity;
    }

    public void setResidentCity(Integer ResidentCity) {
        this.ResidentCity = ResidentCity;
    }

    public Double getCityAdditionalWithholdingAmount() {
        return CityAdditionalWithholdingAmount;
    }

    public void setCityAdditionalWithholdingAmount(Double CityAdditionalWithholdingAmount) {
        this.CityAdditionalWithholdingAmount = CityAdditionalWithholdingAmount;
    }

    public Integer getTotalAllowances() {
        return TotalAllowances;
    }

    public void setTotalAllowances(Integer TotalAllowances) {
        this.TotalAllowances = TotalAllowances;
    }

    public Double getReducedWithholdingAmount() {
        return ReducedWithholdingAmount;
    }

    public void setReducedWithholdingAmount(Double ReducedWithholdingAmount) {
        this.ReducedWithholdingAmount = ReducedWithholdingAmount;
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

    public Integer getEmployeeStateTaxInfoId() {
        return EmployeeStateTaxInfoId;
    }

    public void setEmployeeStateTaxInfoId(Integer EmployeeStateTaxInfoId) {
        this.EmployeeStateTaxInfoId = EmployeeStateTaxInfoId;
    }

    /**
     * getStateDisability and isStateDisability both return the same field, so they always agree;
     * keep them in step if either is changed.
     */
    public boolean getStateDisability() {
        return StateDisability;
    }

    public boolean isStateDisability() {
        return StateDisability;
    }

    /**
     * Takes a primitive, so passing a null Boolean variable here throws NullPointerException
     * during unboxing.
     */
    public void setStateDisability(boolean StateDisability) {
        this.StateDisability = StateDisability;
    }
}
