/*
 * Holds one employee's record as public fields with plain getters and setters: links to a
 * business, user and company info, identity and contact details, address, tax detail strings, pay
 * amounts and type codes, and several flags. No setter checks or converts its input, and only
 * toString derives a value. Defaults differ by field: most strings start null,
 * PaystubEmployeeInfoId starts empty, primitive numbers and flags start at 0, 0.0 or false,
 * CompensationType starts at 0 though boxed, and PaystubTemplateId starts at 9.
 */
package com.pelmerex.se123paystubs.core;

/**
 * PaystubEmployeeInfoId is a non-null String here, empty until set, unlike the nullable copy in
 * eps_EmployeeInfo.
 */
public class eps_Employee {

    public String BusinessId;
    public String UserId;
    /**
     * A String, matching eps_CompanyInfo.PaystubCompanyInfoId, so the id can be copied across as
     * is.
     */
    public String PaystubCompanyInfoId;
    public String EmployeeID;
    public String EmployeeName;
    /**
     * SSN and EmployeeIdentificationNumber are plain Strings stored exactly as set, with no format
     * check here.
     */
    public String SSN;
    public String EmployeeIdentificationNumber;
    public String EmailAddress;
    public String Address1;
    public String Address2;
    public String City;
    public String State;
    public String StateCode;
    /**
     * Country and state each appear as a code string and a numeric id; nothing here keeps them in
     * step.
     */
    public String CountryCode;
    public String ZipCode;
    /**
     * Tax details are kept as single strings; nothing in this class parses them.
     */
    public String EmployeeFederalTaxInfo;
    public String EmployeeStateTaxDetail;
    public String PaystubEmployeeInfoId = "";
    /**
     * Primitive, so it reads 0.0 when unset; Salary below is boxed and reads null instead, so the
     * two differ on an unset value.
     */
    public double WagesAmount = 0.0;
    public Double Salary;
    /**
     * Boxed type codes: SalaryType is null until set, while CompensationType starts at 0 and can
     * still be set to null.
     */
    public Integer SalaryType;
    public Integer CompensationType = 0;
    /**
     * Defaults to 9, not the 0 used by eps_Business, so a new employee carries template id 9 until
     * set.
     */
    public int PaystubTemplateId = 9;
    /**
     * Primitive ids: an unset state or country reads 0, unlike eps_CompanyInfo's boxed ids, which
     * can be null.
     */
    public int StateId = 0;
    public int CountryId = 0;
    public boolean IsManualAddress = false;
    public boolean IsForeignAddress = false;
    /**
     * Primitive flags such as this one read false when unset.
     */
    public boolean IsContractor = false;
    /**
     * Location is a free string, separate from the address fields above.
     */
    public String Location;
    public boolean IsAdvanceFederalState = false;
    /**
     * IsDepositSlip and IsAdvanceFederalState also appear on eps_Business; these copies are
     * independent fields.
     */
    public boolean IsDepositSlip = false;

    /**
     * Never returns null: a null or empty EmployeeName gives an empty string.
     */
    @Override
    public String toString() {
        // For example, EmployeeName "Ann" gives "Ann", and both null and "" give "".
        return (EmployeeName == null || EmployeeName.isEmpty()) ? "" : EmployeeName;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getPaystubCompanyInfoId() {
        return PaystubCompanyInfoId;
    }

    public void setPaystubCompanyInfoId(String PaystubCompanyInfoId) {
        this.PaystubCompanyInfoId = PaystubCompanyInfoId;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public void setEmployeeID(String EmployeeID) {
        this.EmployeeID = EmployeeID;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String EmployeeName) {
        this.EmployeeName = EmployeeName;
    }

    public String getSSN() {
        return SSN;
    }

    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    public String getEmployeeIdentificationNumber() {
        return EmployeeIdentificationNumber;
    }

    public void setEmployeeIdentificationNumber(String EmployeeIdentificationNumber) {
        this.EmployeeIdentificationNumber = EmployeeIdentificationNumber;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String Address1) {
        this.Address1 = Address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String Address2) {
        this.Address2 = Address2;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    public String getEmployeeFederalTaxInfo() {
        return EmployeeFederalTaxInfo;
    }

    public void setEmployeeFederalTaxInfo(String EmployeeFederalTaxInfo) {
        this.EmployeeFederalTaxInfo = EmployeeFederalTaxInfo;
    }

    public String getEmployeeStateTaxDetail() {
        return EmployeeStateTaxDetail;
    }

    public void setEmployeeStateTaxDetail(String EmployeeStateTaxDetail) {
        this.EmployeeStateTaxDetail = EmployeeStateTaxDetail;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    /**
     * Accepts null, replacing the empty-string default, so after a set the value can no longer be
     * assumed non-null.
     */
    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public double getWagesAmount() {
        return WagesAmount;
    }

    public void setWagesAmount(double WagesAmount) {
        this.WagesAmount = WagesAmount;
    }

    /**
     * Returns null when unset; unboxing the result into a double then throws NullPointerException.
     */
    public Double getSalary() {
        return Salary;
    }

    public void setSalary(Double Salary) {
        this.Salary = Salary;
    }

    public Integer getSalaryType() {
        return SalaryType;
    }

    public void setSalaryType(Integer SalaryType) {
        this.SalaryType = SalaryType;
    }

    /**
     * Can return null despite the 0 default if null was set.
     */
    public Integer getCompensationType() {
        return CompensationType;
    }

    public void setCompensationType(Integer CompensationType) {
        this.CompensationType = CompensationType;
    }

    public int getPaystubTemplateId() {
        return PaystubTemplateId;
    }

    /**
     * Stores any int without a range check.
     */
    public void setPaystubTemplateId(int PaystubTemplateId) {
        this.PaystubTemplateId = PaystubTemplateId;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int StateId) {
        this.StateId = StateId;
    }

    public int getCountryId() {
        return CountryId;
    }

    public void setCountryId(int CountryId) {
        this.CountryId = CountryId;
    }

    public boolean getIsManualAddress() {
        return IsManualAddress;
    }

    public void setIsManualAddress(boolean IsManualAddress) {
        this.IsManualAddress = IsManualAddress;
    }

    public boolean getIsForeignAddress() {
        return IsForeignAddress;
    }

    public void setIsForeignAddress(boolean IsForeignAddress) {
        this.IsForeignAddress = IsForeignAddress;
    }

    public boolean getIsContractor() {
        return IsContractor;
    }

    public void setIsContractor(boolean IsContractor) {
        this.IsContractor = IsContractor;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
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
}
