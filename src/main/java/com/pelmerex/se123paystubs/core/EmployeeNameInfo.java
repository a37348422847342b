/*
 * Holds one employee's identity, pay settings, address and links to company, location and tax
 * objects as public mutable fields, each with a getter and setter that only return or assign the
 * field, with no checking or conversion. Reading or writing a field directly has the same effect
 * as going through its accessor. Nested objects are held by reference, so editing an object
 * returned by a getter changes this instance too. No method depends on another being called first.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Plain mutable holder. Unlike EmployeePaystubDetails it is not Serializable, and Salary is
 * Double? here but String? there, so copying between the two needs a conversion.
 */
public class EmployeeNameInfo {
    public String BusinessId;
    public String PaystubEmployeeInfoId;
    public String PaystubCompanyInfoId;
    public String EmployeeName;
    public String EmployeeIdentificationNumber;
    public String EmployeeId;
    public String EmailAddress;
    public String SSN;
    /**
     * Primitive, so a fresh instance reads 0.0 rather than null, and an unset wage cannot be told
     * from a zero wage. Assigning a null Double to it, as when copying from a boxed source, throws
     * NullPointerException on unboxing.
     */
    public double WagesAmount = 0.0;
    public Integer CompensationType;
    /**
     * Boxed and null until set, unlike WagesAmount, so double s = getSalary() throws
     * NullPointerException while nothing has been assigned.
     */
    public Double Salary;
    public Integer SalaryType;
    public String WorkLocationStr;
    public String HomeLocaionStr;
    public String Address1;
    public String Address2;
    public String City;
    /**
     * Starts at 0, so a new instance reports StateId 0 whether or not a state was chosen. Nothing
     * here keeps StateId, StateCode and State in step, because each is set on its own.
     */
    public int StateId = 0;
    public String StateCode;
    public String CountryCode;
    public String Location;
    /**
     * Like StateId, this is 0 until assigned, and CountryCode is stored separately with no link
     * between the two.
     */
    public int CountryId = 0;
    public String ZipCode;
    /**
     * Primitive here but a nullable Boolean in EmployeePaystubDetails, so a value copied from that
     * class needs a null check before it is unboxed into this field.
     */
    public boolean IsManualAddress = false;
    public boolean IsForeignAddress = false;
    public String State;
    public boolean IsAdvanceFederalState = false;
    /**
     * Company and location objects start as empty instances, so reading them needs no null check.
     * The tax detail fields start null.
     */
    public CompanyPaystubInfo CompanyPaystubInfo = new CompanyPaystubInfo();
    public EmployeeStateTaxDetails EmployeeStateTaxDetail;
    public EmployeeFederalTaxDetails EmployeeFederalTaxInfo;
    /**
     * Stays non-null only until setWorkLocation(null) is called, since the setter stores whatever
     * it receives. WorkLocationStr is a separate string that this class never derives from this
     * object.
     */
    public WorkLocation WorkLocation = new WorkLocation();
    public HomeLocation HomeLocation = new HomeLocation();
    /**
     * Starts at 0, whereas EmployeePaystubDetails starts its PaystubTemplateId at 9, so fresh
     * instances of the two classes disagree (0 against 9) until the id is assigned.
     */
    public int PaystubTemplateId = 0;
    public boolean IsContractor = false;
    public boolean IsDepositSlip = false;

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public String getPaystubCompanyInfoId() {
        return PaystubCompanyInfoId;
    }

    public void setPaystubCompanyInfoId(String PaystubCompanyInfoId) {
        this.PaystubCompanyInfoId = PaystubCompanyInfoId;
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

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public String getSSN() {
        return SSN;
    }

    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    public double getWagesAmount() {
        return WagesAmount;
    }

    public void setWagesAmount(double WagesAmount) {
        this.WagesAmount = WagesAmount;
    }

    /**
     * Null until set, and no range is checked, so any Integer, negatives included, is stored as
     * given.
     */
    public Integer getCompensationType() {
        return CompensationType;
    }

    public void setCompensationType(Integer CompensationType) {
        this.CompensationType = CompensationType;
    }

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

    public String getWorkLocationStr() {
        return WorkLocationStr;
    }

    public void setWorkLocationStr(String WorkLocationStr) {
        this.WorkLocationStr = WorkLocationStr;
    }

    public String getHomeLocaionStr() {
        return HomeLocaionStr;
    }

    public void setHomeLocaionStr(String HomeLocaionStr) {
        this.HomeLocaionStr = HomeLocaionStr;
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

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int StateId) {
        this.StateId = StateId;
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

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public int getCountryId() {
        return CountryId;
    }

    public void setCountryId(int CountryId) {
        this.CountryId = CountryId;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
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

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public boolean getIsAdvanceFederalState() {
        return IsAdvanceFederalState;
    }

    public void setIsAdvanceFederalState(boolean IsAdvanceFederalState) {
        this.IsAdvanceFederalState = IsAdvanceFederalState;
    }

    /**
     * Returns the held instance itself, not a copy, so changes made through the result change this
     * object.
     */
    public CompanyPaystubInfo getCompanyPaystubInfo() {
        return CompanyPaystubInfo;
    }

    /**
     * Accepts null, which replaces the empty default and makes later reads through
     * getCompanyPaystubInfo return null.
     */
    public void setCompanyPaystubInfo(CompanyPaystubInfo CompanyPaystubInfo) {
        this.CompanyPaystubInfo = CompanyPaystubInfo;
    }

    public EmployeeStateTaxDetails getEmployeeStateTaxDetail() {
        return EmployeeStateTaxDetail;
    }

    public void setEmployeeStateTaxDetail(EmployeeStateTaxDetails EmployeeStateTaxDetail) {
        this.EmployeeStateTaxDetail = EmployeeStateTaxDetail;
    }

    public EmployeeFederalTaxDetails getEmployeeFederalTaxInfo() {
        return EmployeeFederalTaxInfo;
    }

    public void setEmployeeFederalTaxInfo(EmployeeFederalTaxDetails EmployeeFederalTaxInfo) {
        this.EmployeeFederalTaxInfo = EmployeeFederalTaxInfo;
    }

    public WorkLocation getWorkLocation() {
        return WorkLocation;
    }

    public void setWorkLocation(WorkLocation WorkLocation) {
        this.WorkLocation = WorkLocation;
    }

    public HomeLocation getHomeLocation() {
        return HomeLocation;
    }

    public void setHomeLocation(HomeLocation HomeLocation) {
        this.HomeLocation = HomeLocation;
    }

    public int getPaystubTemplateId() {
        return PaystubTemplateId;
    }

    public void setPaystubTemplateId(int PaystubTemplateId) {
        this.PaystubTemplateId = PaystubTemplateId;
    }

    public boolean getIsContractor() {
        return IsContractor;
    }

    public void setIsContractor(boolean IsContractor) {
        this.IsContractor = IsContractor;
    }

    public boolean getIsDepositSlip() {
        return IsDepositSlip;
    }

    public void setIsDepositSlip(boolean IsDepositSlip) {
        this.IsDepositSlip = IsDepositSlip;
    }
}
