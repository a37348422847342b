/*
 * Mutable holder for one employee's pay stub details: identity, home address, pay setup, company
 * name and location ids. Every field is public, and each getter and setter reads or writes its
 * field directly, with no checks or conversion. Direct field access and the accessors are
 * therefore interchangeable. No method depends on another, so calls may come in any order. The
 * Long PaySlipId field also appears, with the same name and type, in eps_FederalTaxInfo and
 * eps_StateTaxInfo.
 */
package com.pelmerex.se123paystubs.core;

public class eps_EmployeeInfo {

    public String BusinessId;
    public String UserId;
    public String PaystubEmployeeInfoId;
    public String EmployeeID;
    public String EmployeeName;
    public String City;
    public String State;
    public String ZipCode;
    /**
     * SalaryType, PayRollFrequency, CompensationType and UserType are boxed Integers with no
     * default. They start null, and unboxing one into an int before it is assigned throws
     * NullPointerException.
     */
    public Integer SalaryType;
    /**
     * Held as text here, whereas eps_Employee keeps Salary as Double?, so copying between them
     * needs parsing.
     */
    public String Salary;
    /**
     * IsContractor and IsPreviewed are primitive booleans, so they can never be null and read
     * false until set.
     */
    public boolean IsContractor = false;
    public String HomeLocation;
    public String SSN;
    public String EmployeeIdentificationNumber;
    public String Address1;
    public String Address2;
    public String PostalCode;
    public Integer PayRollFrequency;
    public Integer CompensationType;
    /**
     * As a Float this keeps only about seven significant digits. For example, 1234567.89 is stored
     * as 1234567.875 and prints as 1234567.9.
     */
    public Float RatePerHour; // Used for hourly rate....
    /**
     * Starts null until assigned. No other field here is derived from it.
     */
    public Long PaySlipId;
    public String CompanyName;

    /**
     * StateCode and CountryCode sit beside the numeric StateId and CountryId, and nothing here
     * keeps the pairs in step. Setting one leaves the other as it was.
     */
    public String StateCode;
    public String CountryCode;
    public Integer UserType;
    public boolean IsPreviewed = false;

    /**
     * StateId and CountryId are boxed but start at 0, so a fresh object reads 0 rather than null.
     * Their setters still accept null.
     */
    public Integer StateId = 0;
    public Integer CountryId = 0;
    /**
     * These flags are nullable here, unlike IsManualAddress and IsForeignAddress in eps_Employee,
     * though both default to false.
     */
    public Boolean IsManualHomeAddress = false;
    public Boolean IsForeignAddress = false;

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

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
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

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    public Integer getSalaryType() {
        return SalaryType;
    }

    public void setSalaryType(Integer SalaryType) {
        this.SalaryType = SalaryType;
    }

    public String getSalary() {
        return Salary;
    }

    /**
     * Stores the text exactly as given, with no parsing or validation. A value such as "abc" is
     * kept unchanged.
     */
    public void setSalary(String Salary) {
        this.Salary = Salary;
    }

    public boolean getIsContractor() {
        return IsContractor;
    }

    public void setIsContractor(boolean IsContractor) {
        this.IsContractor = IsContractor;
    }

    public String getHomeLocation() {
        return HomeLocation;
    }

    public void setHomeLocation(String HomeLocation) {
        this.HomeLocation = HomeLocation;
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

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String PostalCode) {
        this.PostalCode = PostalCode;
    }

    public Integer getPayRollFrequency() {
        return PayRollFrequency;
    }

    public void setPayRollFrequency(Integer PayRollFrequency) {
        this.PayRollFrequency = PayRollFrequency;
    }

    public Integer getCompensationType() {
        return CompensationType;
    }

    public void setCompensationType(Integer CompensationType) {
        this.CompensationType = CompensationType;
    }

    public Float getRatePerHour() {
        return RatePerHour;
    }

    public void setRatePerHour(Float RatePerHour) {
        this.RatePerHour = RatePerHour;
    }

    public Long getPaySlipId() {
        return PaySlipId;
    }

    public void setPaySlipId(Long PaySlipId) {
        this.PaySlipId = PaySlipId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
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

    public Integer getUserType() {
        return UserType;
    }

    public void setUserType(Integer UserType) {
        this.UserType = UserType;
    }

    public boolean getIsPreviewed() {
        return IsPreviewed;
    }

    public void setIsPreviewed(boolean IsPreviewed) {
        this.IsPreviewed = IsPreviewed;
    }

    public Integer getStateId() {
        return StateId;
    }

    public void setStateId(Integer StateId) {
        this.StateId = StateId;
    }

    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer CountryId) {
        this.CountryId = CountryId;
    }

    /**
     * Returns the wrapper, which is null after setIsManualHomeAddress(null). Test it with
     * Boolean.TRUE.equals(...) rather than unboxing it in a condition.
     */
    public Boolean getIsManualHomeAddress() {
        return IsManualHomeAddress;
    }

    public void setIsManualHomeAddress(Boolean IsManualHomeAddress) {
        this.IsManualHomeAddress = IsManualHomeAddress;
    }

    public Boolean getIsForeignAddress() {
        return IsForeignAddress;
    }

    public void setIsForeignAddress(Boolean IsForeignAddress) {
        this.IsForeignAddress = IsForeignAddress;
    }
}
