/*
 * Mutable holder for one employee's federal withholding setup: filing status, allowance count,
 * extra amounts and a set of flags. Each field is public and has a getter and setter that read or
 * write it directly, with no validation.
 */
package com.pelmerex.se123paystubs.core;

public class eps_FederalTaxInfo {
    /**
     * Starts null until assigned. It is an Integer, while PaySlipId is a Long.
     */
    public Integer FederalTaxInfoId;
    /**
     * A Long, matching PaySlipId in eps_EmployeeInfo and eps_StateTaxInfo.
     */
    public Long PaySlipId;
    public String EmployeeName;
    public String BusinessId;
    public String FilingStatus;
    /**
     * IsManualTax is a primitive boolean, so it reads false by default and cannot be null. The
     * four Boolean flags below also start false but can be set to null.
     */
    public boolean IsManualTax = false;
    /**
     * TotalAllowances and the four Double amounts have no default and start null. Unboxing one
     * before it is set throws NullPointerException.
     */
    public Integer TotalAllowances;
    /**
     * The amounts are Doubles, so binary fractions apply. For example, 0.1 + 0.2 sums to
     * 0.30000000000000004, so totals built from these need rounding before display.
     */
    public Double AdditionalWithholdingAmount;
    public Double DeductionAmount;
    public Double OtherIncomeAmount;
    public Double DependentAmount;
    public Boolean IsAdvancedFederalAndState = false;
    public Boolean IsTwoJobs = false;
    public Boolean IsSimilarPayJobs = false;
    public Boolean IsFormW42020 = false;

    public Integer getFederalTaxInfoId() {
        return FederalTaxInfoId;
    }

    public void setFederalTaxInfoId(Integer FederalTaxInfoId) {
        this.FederalTaxInfoId = FederalTaxInfoId;
    }

    public Long getPaySlipId() {
        return PaySlipId;
    }

    public void setPaySlipId(Long PaySlipId) {
        this.PaySlipId = PaySlipId;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String EmployeeName) {
        this.EmployeeName = EmployeeName;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getFilingStatus() {
        return FilingStatus;
    }

    public void setFilingStatus(String FilingStatus) {
        this.FilingStatus = FilingStatus;
    }

    public boolean getIsManualTax() {
        return IsManualTax;
    }

    public void setIsManualTax(boolean IsManualTax) {
        this.IsManualTax = IsManualTax;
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

    public Double getDeductionAmount() {
        return DeductionAmount;
    }

    public void setDeductionAmount(Double DeductionAmount) {
        this.DeductionAmount = DeductionAmount;
    }

    public Double getOtherIncomeAmount() {
        return OtherIncomeAmount;
    }

    public void setOtherIncomeAmount(Double OtherIncomeAmount) {
        this.OtherIncomeAmount = OtherIncomeAmount;
    }

    public Double getDependentAmount() {
        return DependentAmount;
    }

    public void setDependentAmount(Double DependentAmount) {
        this.DependentAmount = DependentAmount;
    }

    public Boolean getIsAdvancedFederalAndState() {
        return IsAdvancedFederalAndState;
    }

    public void setIsAdvancedFederalAndState(Boolean IsAdvancedFederalAndState) {
        this.IsAdvancedFederalAndState = IsAdvancedFederalAndState;
    }

    public Boolean getIsTwoJobs() {
        return IsTwoJobs;
    }

    public void setIsTwoJobs(Boolean IsTwoJobs) {
        this.IsTwoJobs = IsTwoJobs;
    }

    public Boolean getIsSimilarPayJobs() {
        return IsSimilarPayJobs;
    }

    public void setIsSimilarPayJobs(Boolean IsSimilarPayJobs) {
        this.IsSimilarPayJobs = IsSimilarPayJobs;
    }

    /**
     * Returns the wrapper, which is null after setIsFormW42020(null). The same holds for the other
     * three Boolean flag getters.
     */
    public Boolean getIsFormW42020() {
        return IsFormW42020;
    }

    public void setIsFormW42020(Boolean IsFormW42020) {
        this.IsFormW42020 = IsFormW42020;
    }
}
