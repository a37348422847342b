/*
 * Carries one paystub's full record as public mutable fields, each with a getter and setter that
 * only return or assign it. The fields cover employer and employee identity, pay amounts and
 * dates, addresses, status flags, correction data and nested tax and location objects. Because the
 * class is Serializable and has no transient field, ObjectOutputStream writes every field,
 * including the nested objects and the LogIds list, and ObjectInputStream restores them. Several
 * values exist in two forms, such as a date and its text or an id and an object, and nothing here
 * keeps the pair consistent. Nested objects and the list are shared by reference through the
 * getters.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements java.io.Serializable without a serialVersionUID, so the id is computed from the class
 * shape. Adding, removing or retyping a field makes copies serialized earlier fail to read.
 */
public class EmployeePaystubDetails implements Serializable {
    public String BusinessId;
    public String BusinessName;
    public String PaystubCompanyInfoId;
    public String PaystubEmployeeInfoId;
    public String EmployeeId;
    public String UniqueId;
    public String EIN;
    public String WorkLocationStr;
    /**
     * Text kept apart from the HomeLocation object, and setting one leaves the other unchanged.
     */
    public String HomeLocationStr;
    public String EmployerAddress1;
    public String EmployerAddress2;
    public String EmployerStateCode;
    public String EmployerCity;
    public String EmployerZipCode;
    public String SSN;
    /**
     * Boxed here but a primitive double in EmployeeNameInfo. Copying a null wage into that class
     * throws NullPointerException on unboxing. Copying the other way always yields a non-null
     * value, which is 0.0 for an untouched instance.
     */
    public Double WagesAmount;
    public String ZipCode;
    public String EmployeeName;
    public String EmployeeIdentificationNumber;
    public Integer SymmetryTaxInfoHeaderId;
    public String SymmetryUniqueId;
    public String CompanyLogoName;
    public String CompanyLogoLocalPath;
    /**
     * Stored as a float, which keeps about seven significant digits. For example,
     * setCheckAmount(1234567.89f) holds 1234567.875, because floats of that size are spaced 0.125
     * apart. WagesAmount, by contrast, is a Double.
     */
    public float CheckAmount = 0f;
    public String CompanyLogoPath;
    public String CheckNo;
    /**
     * Kept as plain strings, as UpdatedTimeStamp is, with no parsing or format check on
     * assignment.
     */
    public String GeneratedOn;
    /**
     * Primitive with default 0, so it is never null and a new instance reports type 0 before any
     * assignment.
     */
    public int EmployeeType = 0;
    public String PaystubPath;
    public String PreviewPaystubPath;
    /**
     * Boxed and null until set, while EmployeeNameInfo keeps StateId as an int that starts at 0,
     * so unboxing a null from here into that int throws NullPointerException.
     */
    public Integer StateId;
    /**
     * An id held apart from the WorkLocation object, and neither is updated when the other
     * changes.
     */
    public Integer WorkLocationId;
    /**
     * Compare this and the other Integer codes with equals, after a null check, rather than with
     * ==. On boxed values, == compares identity and is reliable only for values from -128 to 127
     * obtained through Integer.valueOf.
     */
    public Integer CompensationType;
    /**
     * Held as text, so arithmetic needs parsing. Double.parseDouble("1500.50") gives 1500.5, a
     * null throws NullPointerException and a non-numeric string throws NumberFormatException.
     * Going the other way, String.valueOf(1500.0) yields "1500.0".
     */
    public String Salary;
    public Integer SalaryType;
    public String PaystubNo;
    public boolean IsGrossEarning = false;
    public Integer PayrollFrequency;
    public Integer PaymentStatus;
    /**
     * Each date is kept twice, as PayDate and PayDateText here and likewise for the period start
     * and end. The setters store strings as given, with no format check, and setting one does not
     * update its text partner.
     */
    public String PayDate;
    public String PayDateText;
    public String PayPeriodStartDate;
    public String PayPeriodStartDateText;
    public String PayPeriodEndDate;
    public String PayPeriodEndDateText;
    public String Location;
    /**
     * Primitive flags like this one default to false and cannot be null, unlike IsForeignAddress,
     * IsManualAddress and the boxed ids.
     */
    public boolean IsContractor = false;
    public boolean IsEmployeeInProgress = false;
    public boolean IsAddTimeOffAddonPaid = false;
    public boolean IsAddAdditionDeductionAddonPaid = false;
    public boolean IsAdvancedW4AddonPaid = false;
    public boolean IsAdvanceFederalState = false;
    public boolean IsManualTax = false;
    /**
     * These nested objects are written along with this class. A non-null value whose type is not
     * Serializable makes writing throw NotSerializableException.
     */
    public FederalTaxInfoDetail FederalTaxInfoDetail;
    public StateTaxInfoDetail StateTaxInfoDetail;
    /**
     * Null until set, whereas EmployeeNameInfo starts its WorkLocation and HomeLocation as new
     * empty objects, so code reading these fields here needs a null check.
     */
    public WorkLocation WorkLocation;
    public HomeLocation HomeLocation;
    /**
     * Null until setLogIds is called, and the getter hands out the stored list itself, so adding
     * to the result changes this record. ArrayList and Integer are both Serializable, so the list
     * is written along with the record.
     */
    public ArrayList<Integer> LogIds;
    public boolean IsPaystubEmailSent = false;
    public String UpdatedTimeStamp;
    /**
     * Holds another record's PaystubEmployeeInfoId only as a string. Nothing here checks that such
     * a record exists or that the value differs from this record's own id.
     */
    public String ParentPaystubEmployeeInfoId;
    public Integer PaystubStatus;
    public String PaystubCartId;
    public String EmailAddress;
    /**
     * StateCode, StateId, State and EmployerStateCode are four separate fields, and none is
     * derived from another.
     */
    public String StateCode;
    public boolean IsSaveEmailAddress = false;
    /**
     * HasPaystubCorrection, PaystubCorrectionId, CorrectionType and PaystubCorrectionDetail are
     * set independently, so a true flag can coexist with a null id or detail. Check the detail for
     * null before using it.
     */
    public boolean HasPaystubCorrection = false;
    public boolean HasSupportCorrection = false;
    public Integer PaystubCorrectionId;
    public Integer CorrectionType;
    public PaystubCorrectionDetail PaystubCorrectionDetail;
    /**
     * Employee address fields, separate from the Employer address fields above, and the two sets
     * share no storage.
     */
    public String Address1;
    public String Address2;
    public String City;
    public String State;
    /**
     * Nullable but initialised to false, so it is null only if set to null explicitly. Readers
     * should fall back to false.
     */
    public Boolean IsForeignAddress = false;
    public Integer CountryId;
    /**
     * Stored independently of CountryId, and setting one leaves the other as it was.
     */
    public String CountryCode;
    /**
     * Defaults to 9 rather than null, unlike the other Int? ids, so a new instance already carries
     * a template id before one is assigned.
     */
    public Integer PaystubTemplateId = 9;
    public boolean IsDepositSlip = false;
    public boolean IsAddTimeOff = false;
    public boolean IsAddAdditionDeduction = false;
    /**
     * Follows the same pattern as IsForeignAddress: a nullable Boolean that starts false.
     * EmployeeNameInfo holds it as a primitive boolean, so copying a null from here into that
     * class throws NullPointerException.
     */
    public Boolean IsManualAddress = false;

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
    }

    public String getPaystubCompanyInfoId() {
        return PaystubCompanyInfoId;
    }

    public void setPaystubCompanyInfoId(String PaystubCompanyInfoId) {
        this.PaystubCompanyInfoId = PaystubCompanyInfoId;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String UniqueId) {
        this.UniqueId = UniqueId;
    }

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }

    public String getWorkLocationStr() {
        return WorkLocationStr;
    }

    public void setWorkLocationStr(String WorkLocationStr) {
        this.WorkLocationStr = WorkLocationStr;
    }

    public String getHomeLocationStr() {
        return HomeLocationStr;
    }

    public void setHomeLocationStr(String HomeLocationStr) {
        this.HomeLocationStr = HomeLocationStr;
    }

    public String getEmployerAddress1() {
        return EmployerAddress1;
    }

    public void setEmployerAddress1(String EmployerAddress1) {
        this.EmployerAddress1 = EmployerAddress1;
    }

    public String getEmployerAddress2() {
        return EmployerAddress2;
    }

    public void setEmployerAddress2(String EmployerAddress2) {
        this.EmployerAddress2 = EmployerAddress2;
    }

    public String getEmployerStateCode() {
        return EmployerStateCode;
    }

    public void setEmployerStateCode(String EmployerStateCode) {
        this.EmployerStateCode = EmployerStateCode;
    }

    public String getEmployerCity() {
        return EmployerCity;
    }

    public void setEmployerCity(String EmployerCity) {
        this.EmployerCity = EmployerCity;
    }

    public String getEmployerZipCode() {
        return EmployerZipCode;
    }

    public void setEmployerZipCode(String EmployerZipCode) {
        this.EmployerZipCode = EmployerZipCode;
    }

    public String getSSN() {
        return SSN;
    }

    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    /**
     * May return null, so double w = getWagesAmount() throws NullPointerException until a wage is
     * set.
     */
    public Double getWagesAmount() {
        return WagesAmount;
    }

    public void setWagesAmount(Double WagesAmount) {
        this.WagesAmount = WagesAmount;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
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

    public Integer getSymmetryTaxInfoHeaderId() {
        return SymmetryTaxInfoHeaderId;
    }

    public void setSymmetryTaxInfoHeaderId(Integer SymmetryTaxInfoHeaderId) {
        this.SymmetryTaxInfoHeaderId = SymmetryTaxInfoHeaderId;
    }

    public String getSymmetryUniqueId() {
        return SymmetryUniqueId;
    }

    public void setSymmetryUniqueId(String SymmetryUniqueId) {
        this.SymmetryUniqueId = SymmetryUniqueId;
    }

    public String getCompanyLogoName() {
        return CompanyLogoName;
    }

    public void setCompanyLogoName(String CompanyLogoName) {
        this.CompanyLogoName = CompanyLogoName;
    }

    public String getCompanyLogoLocalPath() {
        return CompanyLogoLocalPath;
    }

    public void setCompanyLogoLocalPath(String CompanyLogoLocalPath) {
        this.CompanyLogoLocalPath = CompanyLogoLocalPath;
    }

    public float getCheckAmount() {
        return CheckAmount;
    }

    public void setCheckAmount(float CheckAmount) {
        this.CheckAmount = CheckAmount;
    }

    public String getCompanyLogoPath() {
        return CompanyLogoPath;
    }

    public void setCompanyLogoPath(String CompanyLogoPath) {
        this.CompanyLogoPath = CompanyLogoPath;
    }

    public String getCheckNo() {
        return CheckNo;
    }

    public void setCheckNo(String CheckNo) {
        this.CheckNo = CheckNo;
    }

    public String getGeneratedOn() {
        return GeneratedOn;
    }

    public void setGeneratedOn(String GeneratedOn) {
        this.GeneratedOn = GeneratedOn;
    }

    public int getEmployeeType() {
        return EmployeeType;
    }

    public void setEmployeeType(int EmployeeType) {
        this.EmployeeType = EmployeeType;
    }

    public String getPaystubPath() {
        return PaystubPath;
    }

    public void setPaystubPath(String PaystubPath) {
        this.PaystubPath = PaystubPath;
    }

    public String getPreviewPaystubPath() {
        return PreviewPaystubPath;
    }

    public void setPreviewPaystubPath(String PreviewPaystubPath) {
        this.PreviewPaystubPath = PreviewPaystubPath;
    }

    public Integer getStateId() {
        return StateId;
    }

    public void setStateId(Integer StateId) {
        this.StateId = StateId;
    }

    public Integer getWorkLocationId() {
        return WorkLocationId;
    }

    public void setWorkLocationId(Integer WorkLocationId) {
        this.WorkLocationId = WorkLocationId;
    }

    public Integer getCompensationType() {
        return CompensationType;
    }

    public void setCompensationType(Integer CompensationType) {
        this.CompensationType = CompensationType;
    }

    public String getSalary() {
        return Salary;
    }

    public void setSalary(String Salary) {
        this.Salary = Salary;
    }

    public Integer getSalaryType() {
        return SalaryType;
    }

    public void setSalaryType(Integer SalaryType) {
        this.SalaryType = SalaryType;
    }

    public String getPaystubNo() {
        return PaystubNo;
    }

    public void setPaystubNo(String PaystubNo) {
        this.PaystubNo = PaystubNo;
    }

    public boolean getIsGrossEarning() {
        return IsGrossEarning;
    }

    public void setIsGrossEarning(boolean IsGrossEarning) {
        this.IsGrossEarning = IsGrossEarning;
    }

    public Integer getPayrollFrequency() {
        return PayrollFrequency;
    }

    public void setPayrollFrequency(Integer PayrollFrequency) {
        this.PayrollFrequency = PayrollFrequency;
    }

    public Integer getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(Integer PaymentStatus) {
        this.PaymentStatus = PaymentStatus;
    }

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String PayDate) {
        this.PayDate = PayDate;
    }

    public String getPayDateText() {
        return PayDateText;
    }

    public void setPayDateText(String PayDateText) {
        this.PayDateText = PayDateText;
    }

    public String getPayPeriodStartDate() {
        return PayPeriodStartDate;
    }

    public void setPayPeriodStartDate(String PayPeriodStartDate) {
        this.PayPeriodStartDate = PayPeriodStartDate;
    }

    public String getPayPeriodStartDateText() {
        return PayPeriodStartDateText;
    }

    public void setPayPeriodStartDateText(String PayPeriodStartDateText) {
        this.PayPeriodStartDateText = PayPeriodStartDateText;
    }

    public String getPayPeriodEndDate() {
        return PayPeriodEndDate;
    }

    public void setPayPeriodEndDate(String PayPeriodEndDate) {
        this.PayPeriodEndDate = PayPeriodEndDate;
    }

    public String getPayPeriodEndDateText() {
        return PayPeriodEndDateText;
    }

    public void setPayPeriodEndDateText(String PayPeriodEndDateText) {
        this.PayPeriodEndDateText = PayPeriodEndDateText;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public boolean getIsContractor() {
        return IsContractor;
    }

    public void setIsContractor(boolean IsContractor) {
        this.IsContractor = IsContractor;
    }

    public boolean getIsEmployeeInProgress() {
        return IsEmployeeInProgress;
    }

    public void setIsEmployeeInProgress(boolean IsEmployeeInProgress) {
        this.IsEmployeeInProgress = IsEmployeeInProgress;
    }

    public boolean getIsAddTimeOffAddonPaid() {
        return IsAddTimeOffAddonPaid;
    }

    public void setIsAddTimeOffAddonPaid(boolean IsAddTimeOffAddonPaid) {
        this.IsAddTimeOffAddonPaid = IsAddTimeOffAddonPaid;
    }

    public boolean getIsAddAdditionDeductionAddonPaid() {
        return IsAddAdditionDeductionAddonPaid;
    }

    public void setIsAddAdditionDeductionAddonPaid(boolean IsAddAdditionDeductionAddonPaid) {
        this.IsAddAdditionDeductionAddonPaid = IsAddAdditionDeductionAddonPaid;
    }

    public boolean getIsAdvancedW4AddonPaid() {
        return IsAdvancedW4AddonPaid;
    }

    public void setIsAdvancedW4AddonPaid(boolean IsAdvancedW4AddonPaid) {
        this.IsAdvancedW4AddonPaid = IsAdvancedW4AddonPaid;
    }

    public boolean getIsAdvanceFederalState() {
        return IsAdvanceFederalState;
    }

    public void setIsAdvanceFederalState(boolean IsAdvanceFederalState) {
        this.IsAdvanceFederalState = IsAdvanceFederalState;
    }

    public boolean getIsManualTax() {
        return IsManualTax;
    }

    public void setIsManualTax(boolean IsManualTax) {
        this.IsManualTax = IsManualTax;
    }

    public FederalTaxInfoDetail getFederalTaxInfoDetail() {
        return FederalTaxInfoDetail;
    }

    public void setFederalTaxInfoDetail(FederalTaxInfoDetail FederalTaxInfoDetail) {
        this.FederalTaxInfoDetail = FederalTaxInfoDetail;
    }

    public StateTaxInfoDetail getStateTaxInfoDetail() {
        return StateTaxInfoDetail;
    }

    public void setStateTaxInfoDetail(StateTaxInfoDetail StateTaxInfoDetail) {
        this.StateTaxInfoDetail = StateTaxInfoDetail;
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

    public ArrayList<Integer> getLogIds() {
        return LogIds;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * in this record.
     */
    public void setLogIds(ArrayList<Integer> LogIds) {
        this.LogIds = LogIds;
    }

    public boolean getIsPaystubEmailSent() {
        return IsPaystubEmailSent;
    }

    public void setIsPaystubEmailSent(boolean IsPaystubEmailSent) {
        this.IsPaystubEmailSent = IsPaystubEmailSent;
    }

    public String getUpdatedTimeStamp() {
        return UpdatedTimeStamp;
    }

    public void setUpdatedTimeStamp(String UpdatedTimeStamp) {
        this.UpdatedTimeStamp = UpdatedTimeStamp;
    }

    public String getParentPaystubEmployeeInfoId() {
        return ParentPaystubEmployeeInfoId;
    }

    public void setParentPaystubEmployeeInfoId(String ParentPaystubEmployeeInfoId) {
        this.ParentPaystubEmployeeInfoId = ParentPaystubEmployeeInfoId;
    }

    public Integer getPaystubStatus() {
        return PaystubStatus;
    }

    public void setPaystubStatus(Integer PaystubStatus) {
        this.PaystubStatus = PaystubStatus;
    }

    public String getPaystubCartId() {
        return PaystubCartId;
    }

    public void setPaystubCartId(String PaystubCartId) {
        this.PaystubCartId = PaystubCartId;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public boolean getIsSaveEmailAddress() {
        return IsSaveEmailAddress;
    }

    public void setIsSaveEmailAddress(boolean IsSaveEmailAddress) {
        this.IsSaveEmailAddress = IsSaveEmailAddress;
    }

    public boolean getHasPaystubCorrection() {
        return HasPaystubCorrection;
    }

    public void setHasPaystubCorrection(boolean HasPaystubCorrection) {
        this.HasPaystubCorrection = HasPaystubCorrection;
    }

    public boolean getHasSupportCorrection() {
        return HasSupportCorrection;
    }

    public void setHasSupportCorrection(boolean HasSupportCorrection) {
        this.HasSupportCorrection = HasSupportCorrection;
    }

    public Integer getPaystubCorrectionId() {
        return PaystubCorrectionId;
    }

    public void setPaystubCorrectionId(Integer PaystubCorrectionId) {
        this.PaystubCorrectionId = PaystubCorrectionId;
    }

    public Integer getCorrectionType() {
        return CorrectionType;
    }

    public void setCorrectionType(Integer CorrectionType) {
        this.CorrectionType = CorrectionType;
    }

    public PaystubCorrectionDetail getPaystubCorrectionDetail() {
        return PaystubCorrectionDetail;
    }

    public void setPaystubCorrectionDetail(PaystubCorrectionDetail PaystubCorrectionDetail) {
        this.PaystubCorrectionDetail = PaystubCorrectionDetail;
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

    /**
     * Returns the Boolean as stored. Writing if (d.getIsForeignAddress()) throws
     * NullPointerException when the field was set to null, while
     * Boolean.TRUE.equals(d.getIsForeignAddress()) yields false in that case.
     */
    public Boolean getIsForeignAddress() {
        return IsForeignAddress;
    }

    public void setIsForeignAddress(Boolean IsForeignAddress) {
        this.IsForeignAddress = IsForeignAddress;
    }

    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer CountryId) {
        this.CountryId = CountryId;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public Integer getPaystubTemplateId() {
        return PaystubTemplateId;
    }

    /**
     * Stores null as given, and the default of 9 applies only at construction. An instance read
     * back by ObjectInputStream takes this value from the stream instead, because field
     * initialisers of a Serializable class are not run during deserialisation.
     */
    public void setPaystubTemplateId(Integer PaystubTemplateId) {
        this.PaystubTemplateId = PaystubTemplateId;
    }

    public boolean getIsDepositSlip() {
        return IsDepositSlip;
    }

    public void setIsDepositSlip(boolean IsDepositSlip) {
        this.IsDepositSlip = IsDepositSlip;
    }

    public boolean getIsAddTimeOff() {
        return IsAddTimeOff;
    }

    public void setIsAddTimeOff(boolean IsAddTimeOff) {
        this.IsAddTimeOff = IsAddTimeOff;
    }

    public boolean getIsAddAdditionDeduction() {
        return IsAddAdditionDeduction;
    }

    public void setIsAddAdditionDeduction(boolean IsAddAdditionDeduction) {
        this.IsAddAdditionDeduction = IsAddAdditionDeduction;
    }

    /**
     * Returns the stored Boolean, which is null after setIsManualAddress(null);
     * Boolean.TRUE.equals on the result gives false in that case.
     */
    public Boolean getIsManualAddress() {
        return IsManualAddress;
    }

    public void setIsManualAddress(Boolean IsManualAddress) {
        this.IsManualAddress = IsManualAddress;
    }
}
