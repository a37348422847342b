/*
 * Holds one employee's federal withholding settings: filing status, allowances, job flags, and
 * dependent, other income, deduction, discount and extra withholding amounts. It also keeps a Futa
 * value and created and updated timestamps. All fields are public, and the getter and setter pairs
 * read or write them with no check or conversion. No field is computed from another, so
 * TotalAllowances, for example, stays as stored whatever the amounts hold.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

/**
 * Serializable, so any added field must be serializable too.
 */
public class FederalTaxInfoDetail implements Serializable {
    public Integer EmployeeFederalTaxInfoId;
    /**
     * An Integer code with no range check; null means no status was stored.
     */
    public Integer FilingStatus;
    /**
     * Boolean flags default to false and cannot be null, unlike the nullable amounts.
     */
    public boolean IsSimilarPayJobs = false;
    public Integer TotalAllowances;
    /**
     * The Double amounts keep about 15 significant digits, so a cent value such as 1234.56 passes
     * through the setters and getters without visible loss.
     */
    public Double AdditionalWithholdingAmount;
    /**
     * IsTwoJobs and IsSimilarPayJobs are independent flags; setting one does not change the other.
     */
    public boolean IsTwoJobs = false;
    public Double DependentAmount;
    public Double OtherIncomeAmount;
    public Double DeductionAmount;
    public String PaystubEmployeeInfoId;
    /**
     * Held as a String, not a number or flag, so whatever text is set is returned unparsed.
     */
    public String Futa;
    public Double DiscountAmount;
    /**
     * Timestamps are raw Strings; nothing here parses or compares them, or updates them when other
     * fields change.
     */
    public String UpdatedTimeStamp;
    public String CreatedTimeStamp;
    /**
     * Only a stored flag; nothing in this class reads it to choose how other fields are used.
     */
    public boolean IsFormW42020 = false;

    public Integer getEmployeeFederalTaxInfoId() {
        return EmployeeFederalTaxInfoId;
    }

    public void setEmployeeFederalTaxInfoId(Integer EmployeeFederalTaxInfoId) {
        this.EmployeeFederalTaxInfoId = EmployeeFederalTaxInfoId;
    }

    public Integer getFilingStatus() {
        return FilingStatus;
    }

    /**
     * Accepts null, which a caller unboxing getFilingStatus() into an int then hits as a
     * NullPointerException.
     */
    public void setFilingStatus(Integer FilingStatus) {
        this.FilingStatus = FilingStatus;
    }

    public boolean getIsSimilarPayJobs() {
        return IsSimilarPayJobs;
    }

    public void setIsSimilarPayJobs(boolean IsSimilarPayJobs) {
        this.IsSimilarPayJobs = IsSimilarPayJobs;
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

    public boolean getIsTwoJobs() {
        return IsTwoJobs;
    }

    public void setIsTwoJobs(boolean IsTwoJobs) {
        this.IsTwoJobs = IsTwoJobs;
    }

    public Double getDependentAmount() {
        return DependentAmount;
    }

    public void setDependentAmount(Double DependentAmount) {
        this.DependentAmount = DependentAmount;
    }

    public Double getOtherIncomeAmount() {
        return OtherIncomeAmount;
    }

    public void setOtherIncomeAmount(Double OtherIncomeAmount) {
        this.OtherIncomeAmount = OtherIncomeAmount;
    }

    public Double getDeductionAmount() {
        return DeductionAmount;
    }

    public void setDeductionAmount(Double DeductionAmount) {
        this.DeductionAmount = DeductionAmount;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public String getFuta() {
        return Futa;
    }

    public void setFuta(String Futa) {
        this.Futa = Futa;
    }

    public Double getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(Double DiscountAmount) {
        this.DiscountAmount = DiscountAmount;
    }

    public String getUpdatedTimeStamp() {
        return UpdatedTimeStamp;
    }

    public void setUpdatedTimeStamp(String UpdatedTimeStamp) {
        this.UpdatedTimeStamp = UpdatedTimeStamp;
    }

    public String getCreatedTimeStamp() {
        return CreatedTimeStamp;
    }

    public void setCreatedTimeStamp(String CreatedTimeStamp) {
        this.CreatedTimeStamp = CreatedTimeStamp;
    }

    public boolean getIsFormW42020() {
        return IsFormW42020;
    }

    public void setIsFormW42020(boolean IsFormW42020) {
        this.IsFormW42020 = IsFormW42020;
    }
}
