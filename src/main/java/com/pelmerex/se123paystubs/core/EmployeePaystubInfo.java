/*
 * Holds one employee's paystub record as a flat set of public fields: identities, addresses,
 * pay-period dates, earnings, tax-mode flags and references to nested location, tax and correction
 * objects. The getters and setters read or write the fields directly, with no validation,
 * conversion or copying, so the public field and its accessor pair reach the same storage. Nothing
 * here keeps fields consistent with each other: GrossEarningAmount is not tied to rate times
 * hours, and CheckAmount is not tied to WagesAmount. Because the class is Serializable, the nested
 * objects and the LogIds vector are written and read with it.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;
import java.util.Vector;

/**
 * Java serialization also writes every nested object, so WorkLocation, HomeLocation, the detail
 * types and LogIds must be Serializable or writing throws NotSerializableException.
 */
public class EmployeePaystubInfo implements Serializable {

    /**
     * With no serialVersionUID declared, Java serialization derives one from the class structure.
     * Adding, removing or retyping any field therefore makes bytes written by the earlier shape
     * fail to read, with InvalidClassException.
     */
    public String UserId;
    /**
     * Identifier strings here are stored as given, with no format or non-empty check, so both null
     * and an empty string are accepted.
     */
    public String BusinessId;
    public String PaystubCompanyInfoId;
    public String PaystubEmployeeInfoId;
    public String BusinessName;
    public String EmployeeName;
    public String EmailAddress;
    /**
     * Introspector keeps the property names EIN and SSN unchanged because their first two letters
     * are capitals. getBusinessId, by contrast, yields businessId, so name-based mapping treats
     * the two styles differently.
     */
    public String EIN;
    public String ZipCode;
    public String EmployerAddress1;
    public String EmployerAddress2;
    public String EmployerCity;
    public String EmployerStateCode;
    public String EmployerZipCode;
    public String CompanyLogo;
    public String Location;
    /**
     * Integer rather than int, so an unset value is null, and int t = info.getCorrectionType()
     * throws NullPointerException in that case. Comparing two of these Integer fields with ==
     * compares references, which gives reliable equality only within the cached range -128 to 127.
     */
    public Integer CorrectionType;
    public Integer PaystubCorrectionId;
    public String PaystubCartId;
    /**
     * Stored exactly as the String passed, with no masking or formatting. Like every field here,
     * it is part of the serialized form because nothing is marked transient.
     */
    public String SSN;
    public Integer PaystubStatus;
    public Integer SymmetryTaxInfoHeaderId;
    public String SymmetryUniqueId;
    public String PaystubPath;
    public String PreviewPaystubPath;
    public Integer PaymentStatus;
    /**
     * The paid flags and the request flags IsAddTimeOff and IsAddAdditionDeduction are separate
     * booleans, so any rule linking a requested feature to its paid flag has to live in the
     * caller.
     */
    public boolean IsAddTimeOffAddonPaid = false;
    public boolean IsAdvancedW4AddonPaid = false;
    /**
     * Nullable, unlike the other flags, so null stays distinct from false.
     */
    public Boolean IsAddYTD;
    public boolean IsAddAdditionDeductionAddonPaid = false;
    public boolean IsAddAdditionDeduction = false;
    public boolean IsAddTimeOff = false;
    public String PaystubNo;
    public Integer PaystubTemplateId;
    public String ColorCode;
    /**
     * CountryId and CountryCode, like StateId, StateCode and State, are stored separately. Setting
     * one neither updates nor checks the others, so they can disagree.
     */
    public Integer CountryId;
    public String CountryCode;
    public String StateCode;
    public Integer StateId;
    public Integer WorkLocationId;
    /**
     * WorkLocationStr and HomeLocationStr are plain strings kept apart from the WorkLocation and
     * HomeLocation objects. Updating one form leaves the other as it was.
     */
    public String WorkLocationStr;
    public String City;
    /**
     * Starts as a fresh instance and is non-null, unlike WorkLocationStr and HomeLocationStr.
     */
    public WorkLocation WorkLocation = new WorkLocation();
    /**
     * Also created at construction, so a new record holds an empty HomeLocation. Field
     * initializers do not run when a Serializable object is deserialized, so there this field,
     * like WorkLocation, takes whatever value was written, including null.
     */
    public HomeLocation HomeLocation = new HomeLocation();
    public String HomeLocationStr;
    public String CompanyLogoPath;
    public String CompanyLogoName;
    public Integer PayrollFrequency;
    public String EmployeeIdentificationNumber;
    /**
     * A primitive int, so it is never null and reads 0 until set. SalaryType and CompensationType
     * are Integer instead and read null when unset.
     */
    public int EmployeeType = 0;
    public String EmployeeId;
    public String Address1;
    public String Address2;
    /**
     * Dates are Strings with no parsing. Each raw value and its Text variant are set separately,
     * so nothing keeps PayDate and PayDateText in step or checks that the start date precedes the
     * end date.
     */
    public String PayPeriodStartDate;
    public String PayPeriodEndDate;
    public String PayDate;
    public String PayPeriodStartDateText;
    public String PayPeriodEndDateText;
    public String PayDateText;
    /**
     * A String, while the earnings amounts are numeric, so arithmetic needs a parse.
     * Double.parseDouble("1250.50") gives 1250.5, while an empty or non-numeric value makes that
     * call throw NumberFormatException.
     */
    public String Salary;
    public Integer SalaryType;
    public String PaystubHtml;
    /**
     * These tax-mode flags are independent booleans. The class allows combinations such as
     * IsStateTaxNotApplicable and IsSupportedState both true, leaving any precedence to the code
     * that reads them.
     */
    public boolean IsStateTaxNotApplicable = false;
    public boolean IsSupportedState = false;
    public boolean IsAdvanceFederalState = false;
    public boolean IsManualTax = false;
    /**
     * Unlike WorkLocation and HomeLocation, these three detail references start null. Accessing a
     * member through getFederalTaxInfoDetail() throws NullPointerException until a setter assigns
     * an object.
     */
    public FederalTaxInfoDetail FederalTaxInfoDetail;
    public StateTaxInfoDetail StateTaxInfoDetail;
    public PaystubCorrectionDetail PaystubCorrectionDetail;
    public boolean IsManualAddress = false;
    public boolean IsForeignAddress = false;
    public boolean IsEmployeeInProgress = false;
    public boolean IsPaystubEmailSent = false;
    /**
     * These flags are kept apart from PaystubCorrectionDetail and PaystubCorrectionId. Setting
     * HasPaystubCorrection neither creates a detail object nor requires an id.
     */
    public boolean HasSupportCorrection = false;
    public boolean HasPaystubCorrection = false;
    public boolean IsContractor = false;
    /**
     * Any amount derived from rate and hours is the caller's to compute: with rate 25.0 and hours
     * 40.0 set, GrossEarningAmount stays null here rather than becoming 1000.0.
     */
    public boolean IsGrossEarning = false;
    /**
     * Rate, hours and amounts stay null when not supplied, so readers must handle absence rather
     * than assume zero.
     */
    public Double GrossEarningRate;
    public Double GrossEarningHours;
    public Double GrossEarningAmount;
    /**
     * Non-null and defaults to 0.0, so an unset value reads as zero.
     */
    public double WagesAmount = 0.0;
    /**
     * A primitive double here, whereas EmployeePaystubTaxes.CheckAmount is a nullable Float.
     * Copying this value there narrows it, so 0.1 becomes a float that widens back to
     * 0.10000000149011612, and copying the other way needs a null check before unboxing.
     */
    public double CheckAmount = 0.0;
    /**
     * The year-to-date figure is kept apart from GrossEarningAmount. Setting the period amount
     * does not add to it, so taking a stored 2000.0 to 2500.0 after a 500.0 period is left to the
     * caller.
     */
    public Double GrossEarningAmountYtd;
    public String UpdatedTimeStamp;
    public String GeneratedOn;
    public String State;
    /**
     * Starts empty rather than null, so it can be iterated or added to without a null check.
     */
    public Vector<Integer> LogIds = new Vector<>();
    public Integer CompensationType;
    public boolean IsDepositSlip = false;
    /**
     * Nothing relates this id to PaystubEmployeeInfoId. A record may hold the same value in both
     * or leave either null.
     */
    public String ParentPaystubEmployeeInfoId;
    public boolean IsSaveEmailAddress = false;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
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

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String EmployeeName) {
        this.EmployeeName = EmployeeName;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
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

    public String getEmployerCity() {
        return EmployerCity;
    }

    public void setEmployerCity(String EmployerCity) {
        this.EmployerCity = EmployerCity;
    }

    public String getEmployerStateCode() {
        return EmployerStateCode;
    }

    public void setEmployerStateCode(String EmployerStateCode) {
        this.EmployerStateCode = EmployerStateCode;
    }

    public String getEmployerZipCode() {
        return EmployerZipCode;
    }

    public void setEmployerZipCode(String EmployerZipCode) {
        this.EmployerZipCode = EmployerZipCode;
    }

    public String getCompanyLogo() {
        return CompanyLogo;
    }

    public void setCompanyLogo(String CompanyLogo) {
        this.CompanyLogo = CompanyLogo;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public Integer getCorrectionType() {
        return CorrectionType;
    }

    public void setCorrectionType(Integer CorrectionType) {
        this.CorrectionType = CorrectionType;
    }

    public Integer getPaystubCorrectionId() {
        return PaystubCorrectionId;
    }

    public void setPaystubCorrectionId(Integer PaystubCorrectionId) {
        this.PaystubCorrectionId = PaystubCorrectionId;
    }

    public String getPaystubCartId() {
        return PaystubCartId;
    }

    public void setPaystubCartId(String PaystubCartId) {
        this.PaystubCartId = PaystubCartId;
    }

    public String getSSN() {
        return SSN;
    }

    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    public Integer getPaystubStatus() {
        return PaystubStatus;
    }

    public void setPaystubStatus(Integer PaystubStatus) {
        this.PaystubStatus = PaystubStatus;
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

    public Integer getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(Integer PaymentStatus) {
        this.PaymentStatus = PaymentStatus;
    }

    /**
     * The boolean getters use the getIs prefix. java.beans introspection maps this pair to the
     * property isAddTimeOffAddonPaid, not to the capitalised public field name.
     */
    public boolean getIsAddTimeOffAddonPaid() {
        return IsAddTimeOffAddonPaid;
    }

    public void setIsAddTimeOffAddonPaid(boolean IsAddTimeOffAddonPaid) {
        this.IsAddTimeOffAddonPaid = IsAddTimeOffAddonPaid;
    }

    public boolean getIsAdvancedW4AddonPaid() {
        return IsAdvancedW4AddonPaid;
    }

    public void setIsAdvancedW4AddonPaid(boolean IsAdvancedW4AddonPaid) {
        this.IsAdvancedW4AddonPaid = IsAdvancedW4AddonPaid;
    }

    /**
     * Returns the Boolean box as stored, so if (info.getIsAddYTD()) throws NullPointerException
     * when the field was never set. Boolean.TRUE.equals(info.getIsAddYTD()) treats null as false
     * instead.
     */
    public Boolean getIsAddYTD() {
        return IsAddYTD;
    }

    public void setIsAddYTD(Boolean IsAddYTD) {
        this.IsAddYTD = IsAddYTD;
    }

    public boolean getIsAddAdditionDeductionAddonPaid() {
        return IsAddAdditionDeductionAddonPaid;
    }

    public void setIsAddAdditionDeductionAddonPaid(boolean IsAddAdditionDeductionAddonPaid) {
        this.IsAddAdditionDeductionAddonPaid = IsAddAdditionDeductionAddonPaid;
    }

    public boolean getIsAddAdditionDeduction() {
        return IsAddAdditionDeduction;
    }

    public void setIsAddAdditionDeduction(boolean IsAddAdditionDeduction) {
        this.IsAddAdditionDeduction = IsAddAdditionDeduction;
    }

    public boolean getIsAddTimeOff() {
        return IsAddTimeOff;
    }

    public void setIsAddTimeOff(boolean IsAddTimeOff) {
        this.IsAddTimeOff = IsAddTimeOff;
    }

    public String getPaystubNo() {
        return PaystubNo;
    }

    public void setPaystubNo(String PaystubNo) {
        this.PaystubNo = PaystubNo;
    }

    public Integer getPaystubTemplateId() {
        return PaystubTemplateId;
    }

    public void setPaystubTemplateId(Integer PaystubTemplateId) {
        this.PaystubTemplateId = PaystubTemplateId;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public void setColorCode(String ColorCode) {
        this.ColorCode = ColorCode;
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

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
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

    public String getWorkLocationStr() {
        return WorkLocationStr;
    }

    public void setWorkLocationStr(String WorkLocationStr) {
        this.WorkLocationStr = WorkLocationStr;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through the result alter this
     * record.
     */
    public WorkLocation getWorkLocation() {
        return WorkLocation;
    }

    /**
     * Replaces the reference without copying and accepts null, after which getWorkLocation returns
     * null despite the field's initializer.
     */
    public void setWorkLocation(WorkLocation WorkLocation) {
        this.WorkLocation = WorkLocation;
    }

    public HomeLocation getHomeLocation() {
        return HomeLocation;
    }

    public void setHomeLocation(HomeLocation HomeLocation) {
        this.HomeLocation = HomeLocation;
    }

    public String getHomeLocationStr() {
        return HomeLocationStr;
    }

    public void setHomeLocationStr(String HomeLocationStr) {
        this.HomeLocationStr = HomeLocationStr;
    }

    public String getCompanyLogoPath() {
        return CompanyLogoPath;
    }

    public void setCompanyLogoPath(String CompanyLogoPath) {
        this.CompanyLogoPath = CompanyLogoPath;
    }

    public String getCompanyLogoName() {
        return CompanyLogoName;
    }

    public void setCompanyLogoName(String CompanyLogoName) {
        this.CompanyLogoName = CompanyLogoName;
    }

    public Integer getPayrollFrequency() {
        return PayrollFrequency;
    }

    public void setPayrollFrequency(Integer PayrollFrequency) {
        this.PayrollFrequency = PayrollFrequency;
    }

    public String getEmployeeIdentificationNumber() {
        return EmployeeIdentificationNumber;
    }

    public void setEmployeeIdentificationNumber(String EmployeeIdentificationNumber) {
        this.EmployeeIdentificationNumber = EmployeeIdentificationNumber;
    }

    public int getEmployeeType() {
        return EmployeeType;
    }

    public void setEmployeeType(int EmployeeType) {
        this.EmployeeType = EmployeeType;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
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

    public String getPayPeriodStartDate() {
        return PayPeriodStartDate;
    }

    public void setPayPeriodStartDate(String PayPeriodStartDate) {
        this.PayPeriodStartDate = PayPeriodStartDate;
    }

    public String getPayPeriodEndDate() {
        return PayPeriodEndDate;
    }

    public void setPayPeriodEndDate(String PayPeriodEndDate) {
        this.PayPeriodEndDate = PayPeriodEndDate;
    }

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String PayDate) {
        this.PayDate = PayDate;
    }

    public String getPayPeriodStartDateText() {
        return PayPeriodStartDateText;
    }

    public void setPayPeriodStartDateText(String PayPeriodStartDateText) {
        this.PayPeriodStartDateText = PayPeriodStartDateText;
    }

    public String getPayPeriodEndDateText() {
        return PayPeriodEndDateText;
    }

    public void setPayPeriodEndDateText(String PayPeriodEndDateText) {
        this.PayPeriodEndDateText = PayPeriodEndDateText;
    }

    public String getPayDateText() {
        return PayDateText;
    }

    public void setPayDateText(String PayDateText) {
        this.PayDateText = PayDateText;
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

    public String getPaystubHtml() {
        return PaystubHtml;
    }

    public void setPaystubHtml(String PaystubHtml) {
        this.PaystubHtml = PaystubHtml;
    }

    public boolean getIsStateTaxNotApplicable() {
        return IsStateTaxNotApplicable;
    }

    public void setIsStateTaxNotApplicable(boolean IsStateTaxNotApplicable) {
        this.IsStateTaxNotApplicable = IsStateTaxNotApplicable;
    }

    public boolean getIsSupportedState() {
        return IsSupportedState;
    }

    public void setIsSupportedState(boolean IsSupportedState) {
        this.IsSupportedState = IsSupportedState;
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

    public PaystubCorrectionDetail getPaystubCorrectionDetail() {
        return PaystubCorrectionDetail;
    }

    public void setPaystubCorrectionDetail(PaystubCorrectionDetail PaystubCorrectionDetail) {
        this.PaystubCorrectionDetail = PaystubCorrectionDetail;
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

    public boolean getIsEmployeeInProgress() {
        return IsEmployeeInProgress;
    }

    public void setIsEmployeeInProgress(boolean IsEmployeeInProgress) {
        this.IsEmployeeInProgress = IsEmployeeInProgress;
    }

    public boolean getIsPaystubEmailSent() {
        return IsPaystubEmailSent;
    }

    public void setIsPaystubEmailSent(boolean IsPaystubEmailSent) {
        this.IsPaystubEmailSent = IsPaystubEmailSent;
    }

    public boolean getHasSupportCorrection() {
        return HasSupportCorrection;
    }

    public void setHasSupportCorrection(boolean HasSupportCorrection) {
        this.HasSupportCorrection = HasSupportCorrection;
    }

    public boolean getHasPaystubCorrection() {
        return HasPaystubCorrection;
    }

    public void setHasPaystubCorrection(boolean HasPaystubCorrection) {
        this.HasPaystubCorrection = HasPaystubCorrection;
    }

    public boolean getIsContractor() {
        return IsContractor;
    }

    public void setIsContractor(boolean IsContractor) {
        this.IsContractor = IsContractor;
    }

    public boolean getIsGrossEarning() {
        return IsGrossEarning;
    }

    public void setIsGrossEarning(boolean IsGrossEarning) {
        this.IsGrossEarning = IsGrossEarning;
    }

    public Double getGrossEarningRate() {
        return GrossEarningRate;
    }

    public void setGrossEarningRate(Double GrossEarningRate) {
        this.GrossEarningRate = GrossEarningRate;
    }

    public Double getGrossEarningHours() {
        return GrossEarningHours;
    }

    public void setGrossEarningHours(Double GrossEarningHours) {
        this.GrossEarningHours = GrossEarningHours;
    }

    public Double getGrossEarningAmount() {
        return GrossEarningAmount;
    }

    public void setGrossEarningAmount(Double GrossEarningAmount) {
        this.GrossEarningAmount = GrossEarningAmount;
    }

    public double getWagesAmount() {
        return WagesAmount;
    }

    public void setWagesAmount(double WagesAmount) {
        this.WagesAmount = WagesAmount;
    }

    public double getCheckAmount() {
        return CheckAmount;
    }

    public void setCheckAmount(double CheckAmount) {
        this.CheckAmount = CheckAmount;
    }

    public Double getGrossEarningAmountYtd() {
        return GrossEarningAmountYtd;
    }

    public void setGrossEarningAmountYtd(Double GrossEarningAmountYtd) {
        this.GrossEarningAmountYtd = GrossEarningAmountYtd;
    }

    public String getUpdatedTimeStamp() {
        return UpdatedTimeStamp;
    }

    public void setUpdatedTimeStamp(String UpdatedTimeStamp) {
        this.UpdatedTimeStamp = UpdatedTimeStamp;
    }

    public String getGeneratedOn() {
        return GeneratedOn;
    }

    public void setGeneratedOn(String GeneratedOn) {
        this.GeneratedOn = GeneratedOn;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    /**
     * Hands out the stored Vector itself, so adds through it change this record. Vector's methods
     * are synchronized, so single calls from several threads are serialized, but a check-then-add
     * sequence still needs its own lock on the vector.
     */
    public Vector<Integer> getLogIds() {
        return LogIds;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's Vector show up
     * here. Passing null replaces the empty default, and getLogIds then returns null.
     */
    public void setLogIds(Vector<Integer> LogIds) {
        this.LogIds = LogIds;
    }

    public Integer getCompensationType() {
        return CompensationType;
    }

    public void setCompensationType(Integer CompensationType) {
        this.CompensationType = CompensationType;
    }

    public boolean getIsDepositSlip() {
        return IsDepositSlip;
    }

    public void setIsDepositSlip(boolean IsDepositSlip) {
        this.IsDepositSlip = IsDepositSlip;
    }

    public String getParentPaystubEmployeeInfoId() {
        return ParentPaystubEmployeeInfoId;
    }

    public void setParentPaystubEmployeeInfoId(String ParentPaystubEmployeeInfoId) {
        this.ParentPaystubEmployeeInfoId = ParentPaystubEmployeeInfoId;
    }

    public boolean getIsSaveEmailAddress() {
        return IsSaveEmailAddress;
    }

    public void setIsSaveEmailAddress(boolean IsSaveEmailAddress) {
        this.IsSaveEmailAddress = IsSaveEmailAddress;
    }
}
