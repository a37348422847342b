/*
 * Carries the federal withholding inputs for one employee-info record: a filing status code, an
 * allowance count, an extra withholding amount, three job and form flags, and other-income,
 * deduction and dependent amounts. It implements Serializable, every field is public, and each
 * accessor passes the value through without checks. The three flags start false and every boxed
 * field starts null.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

public class EmployeeFederalTaxDetails implements Serializable {

    public Integer EmployeeFederalTaxInfoId;
    public String PaystubEmployeeInfoId;
    /**
     * Integer code, so an unset filing status is null rather than zero.
     */
    public Integer FilingStatus;
    /**
     * No range check, so a negative allowance count is stored as given.
     */
    public Integer TotalAllowances;
    /**
     * Amounts here are Double, while the earnings and deduction classes use Float.
     */
    public Double AdditionalWithholdingAmount;
    /**
     * IsSimilarPayJobs is set apart from IsTwoJobs; nothing here stops it being true while
     * IsTwoJobs is false.
     */
    public boolean IsTwoJobs = false;
    public boolean IsSimilarPayJobs = false;
    public boolean IsFormW42020 = false;
    /**
     * These three Double amounts start null; unboxing one in arithmetic, such as OtherIncomeAmount
     * + 0.0, throws NullPointerException while it is unset.
     */
    public Double OtherIncomeAmount;
    public Double DeductionAmount;
    public Double DependentAmount;

    public Integer getEmployeeFederalTaxInfoId() {
        return EmployeeFederalTaxInfoId;
    }

    public void setEmployeeFederalTaxInfoId(Integer EmployeeFederalTaxInfoId) {
        this.EmployeeFederalTaxInfoId = EmployeeFederalTaxInfoId;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public Integer getFilingStatus() {
        return FilingStatus;
    }

    public void setFilingStatus(Integer FilingStatus) {
        this.FilingStatus = FilingStatus;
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

    /**
     * Null clears the extra withholding back to unset, which differs from a stored 0.0.
     */
    public void setAdditionalWithholdingAmount(Double AdditionalWithholdingAmount) {
        this.AdditionalWithholdingAmount = AdditionalWithholdingAmount;
    }

    public boolean getIsTwoJobs() {
        return IsTwoJobs;
    }

    public void setIsTwoJobs(boolean IsTwoJobs) {
        this.IsTwoJobs = IsTwoJobs;
    }

    public boolean getIsSimilarPayJobs() {
        return IsSimilarPayJobs;
    }

    public void setIsSimilarPayJobs(boolean IsSimilarPayJobs) {
        this.IsSimilarPayJobs = IsSimilarPayJobs;
    }

    public boolean getIsFormW42020() {
        return IsFormW42020;
    }

    public void setIsFormW42020(boolean IsFormW42020) {
        this.IsFormW42020 = IsFormW42020;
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

    public Double getDependentAmount() {
        return DependentAmount;
    }

    public void setDependentAmount(Double DependentAmount) {
        this.DependentAmount = DependentAmount;
    }
}
