/*
 * Describes one employee entry for a multi pay stub run: ids for the employee, company and
 * business, the name, an identification number, an SSN, a wage amount, compensation and salary
 * type codes, work location ids, a template id, four option flags and a home location. Every field
 * is public and each accessor reads or writes it directly, so values go in unvalidated. Apart from
 * the template id and the flags, every field starts null.
 */
package com.pelmerex.se123paystubs.core;

public class EmployeeMultiPaystubDetails {
    public String PaystubEmployeeInfoId;
    public String PaystubCompanyInfoId;
    public String BusinessId;
    public String EmployeeName;
    public String EmployeeIdentificationNumber;
    /**
     * The SSN string is stored and returned as given, with no masking here.
     */
    public String SSN;
    /**
     * Double here, unlike the Float amounts on the earnings rows, so copying between them needs a
     * conversion such as doubleValue or floatValue.
     */
    public Double WagesAmount;
    public Integer CompensationType;
    /**
     * WorkLocationId and WorkLocationCodeId are separate fields; setting one leaves the other
     * untouched.
     */
    public Integer WorkLocationId;
    /**
     * Defaults to 9 rather than null when no template is set.
     */
    public Integer PaystubTemplateId = 9;
    /**
     * Flags default to false, so an unset option reads as off.
     */
    public boolean IsAdvanceFederalState = false;
    /**
     * IsDepositSlip and IsContractor start false like IsAdvanceFederalState; nothing links them,
     * so any mix of values is allowed.
     */
    public boolean IsDepositSlip = false;
    public boolean IsContractor = false;
    /**
     * Salary type and compensation type are separate Integer codes, both null until set; unboxing
     * either while null throws NullPointerException.
     */
    public Integer SalaryType;
    public String EmployeeId;
    public boolean IsManualTax = false;
    public Integer WorkLocationCodeId;

    /**
     * Stays null unless assigned.
     */
    public HomeLocation HomeLocation;

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    /**
     * Ids are strings here while WorkLocationId is an Integer; no conversion happens in these
     * accessors.
     */
    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public String getPaystubCompanyInfoId() {
        return PaystubCompanyInfoId;
    }

    public void setPaystubCompanyInfoId(String PaystubCompanyInfoId) {
        this.PaystubCompanyInfoId = PaystubCompanyInfoId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String EmployeeName) {
        this.EmployeeName = EmployeeName;
    }

    public String getEmployeeIdentificationNumber() {
        return EmployeeIdentificationNumber;
    }

    public void setEmployeeIdentificationNumber(String EmployeeIdentificationNumber) {
        this.EmployeeIdentificationNumber = EmployeeIdentificationNumber;
    }

    public String getSSN() {
        return SSN;
    }

    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    public Double getWagesAmount() {
        return WagesAmount;
    }

    public void setWagesAmount(Double WagesAmount) {
        this.WagesAmount = WagesAmount;
    }

    public Integer getCompensationType() {
        return CompensationType;
    }

    public void setCompensationType(Integer CompensationType) {
        this.CompensationType = CompensationType;
    }

    public Integer getWorkLocationId() {
        return WorkLocationId;
    }

    public void setWorkLocationId(Integer WorkLocationId) {
        this.WorkLocationId = WorkLocationId;
    }

    public Integer getPaystubTemplateId() {
        return PaystubTemplateId;
    }

    /**
     * Null is accepted and replaces the default of 9, so getPaystubTemplateId can then return
     * null.
     */
    public void setPaystubTemplateId(Integer PaystubTemplateId) {
        this.PaystubTemplateId = PaystubTemplateId;
    }

    public boolean getIsAdvanceFederalState() {
        return IsAdvanceFederalState;
    }

    public void setIsAdvanceFederalState(boolean IsAdvanceFederalState) {
        this.IsAdvanceFederalState = IsAdvanceFederalState;
    }

    public boolean getIsDepositSlip() {
        return IsDepositSlip;
    }

    public void setIsDepositSlip(boolean IsDepositSlip) {
        this.IsDepositSlip = IsDepositSlip;
    }

    public boolean getIsContractor() {
        return IsContractor;
    }

    public void setIsContractor(boolean IsContractor) {
        this.IsContractor = IsContractor;
    }

    public Integer getSalaryType() {
        return SalaryType;
    }

    public void setSalaryType(Integer SalaryType) {
        this.SalaryType = SalaryType;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public boolean getIsManualTax() {
        return IsManualTax;
    }

    public void setIsManualTax(boolean IsManualTax) {
        this.IsManualTax = IsManualTax;
    }

    public Integer getWorkLocationCodeId() {
        return WorkLocationCodeId;
    }

    public void setWorkLocationCodeId(Integer WorkLocationCodeId) {
        this.WorkLocationCodeId = WorkLocationCodeId;
    }

    public HomeLocation getHomeLocation() {
        return HomeLocation;
    }

    /**
     * Stores the given location by reference, so later edits to that object show through
     * getHomeLocation.
     */
    public void setHomeLocation(HomeLocation HomeLocation) {
        this.HomeLocation = HomeLocation;
    }
}
