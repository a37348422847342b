/*
 * Holds one request for a 1099-MISC detail save: payer identity and address, recipient data in a
 * nested object, and several ids. Each value is a public field with a getter and setter that read
 * or write it directly, with no validation, defaulting or copying, so any mix of set and unset
 * fields is accepted. Numeric ids are boxed Integers that stay null until set, while the three
 * flags are primitives that can't be null.
 */
package com.pelmerex.se123paystubs.core;

public class SaveForm1099MiscDetailRequest {
    public String UserId;
    /**
     * ReturnId is text while FormId and Form1099MiscId are Integers; nothing here links them.
     */
    public String ReturnId;
    public String EIN;
    /**
     * Boxed, so null means no year was given; unboxing an unset year throws NullPointerException.
     */
    public Integer TaxYear;
    public String BusinessName;
    /**
     * IsEIN, IsPostal and IsForeignAddress start false until set.
     */
    public boolean IsEIN = false;
    public Integer FormId;
    public Integer Form1099MiscId;
    public String BusinessId;
    public String BusinessTypeName;
    /**
     * BusinessUserId is an Integer while UserId is a String; nothing here converts or compares
     * them.
     */
    public Integer BusinessUserId;
    /**
     * BusinessType and BusinessTypeName are set separately, so the number and the name can
     * disagree.
     */
    public Integer BusinessType;
    public String Address1;
    public String Address2;
    public String City;
    /**
     * State and country each carry an id, code and name set independently. Nothing here keeps them
     * in agreement.
     */
    public Integer StateId;
    public Integer CountryId;
    public String ZipCode;
    public String Phone;
    public String ContactName;
    public String EmailAddress;
    /**
     * Named like its type, so in expressions inside this class the name means this field, not the
     * type.
     */
    public Form1099MiscRecipientInfo Form1099MiscRecipientInfo;
    public String StateCode;
    public String StateName;
    public String CountryCode;
    public String CountryName;
    /**
     * IsPostal and IsForeignAddress are stored as given, not derived from the country fields.
     */
    public boolean IsPostal = false;
    public boolean IsForeignAddress = false;
    /**
     * The three Api ids are separate from ReturnId and BusinessId and are read and written on
     * their own.
     */
    public String ApiReturnId;
    public String ApiSubmissionId;
    public String ApiBusinessId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String ReturnId) {
        this.ReturnId = ReturnId;
    }

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }

    /**
     * Returns null when no year was set.
     */
    public Integer getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(Integer TaxYear) {
        this.TaxYear = TaxYear;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
    }

    /**
     * Reports only the stored flag; it isn't derived from whether EIN holds text, so the two can
     * disagree.
     */
    public boolean getIsEIN() {
        return IsEIN;
    }

    public void setIsEIN(boolean IsEIN) {
        this.IsEIN = IsEIN;
    }

    public Integer getFormId() {
        return FormId;
    }

    public void setFormId(Integer FormId) {
        this.FormId = FormId;
    }

    public Integer getForm1099MiscId() {
        return Form1099MiscId;
    }

    public void setForm1099MiscId(Integer Form1099MiscId) {
        this.Form1099MiscId = Form1099MiscId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getBusinessTypeName() {
        return BusinessTypeName;
    }

    public void setBusinessTypeName(String BusinessTypeName) {
        this.BusinessTypeName = BusinessTypeName;
    }

    public Integer getBusinessUserId() {
        return BusinessUserId;
    }

    public void setBusinessUserId(Integer BusinessUserId) {
        this.BusinessUserId = BusinessUserId;
    }

    public Integer getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(Integer BusinessType) {
        this.BusinessType = BusinessType;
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

    /**
     * Returns StateId as stored; StateCode and StateName are separate fields that this getter
     * doesn't consult.
     */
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

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public Form1099MiscRecipientInfo getForm1099MiscRecipientInfo() {
        return Form1099MiscRecipientInfo;
    }

    /**
     * Stores the recipient object as given, so it is shared with the caller rather than copied.
     */
    public void setForm1099MiscRecipientInfo(Form1099MiscRecipientInfo Form1099MiscRecipientInfo) {
        this.Form1099MiscRecipientInfo = Form1099MiscRecipientInfo;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String StateName) {
        this.StateName = StateName;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String CountryName) {
        this.CountryName = CountryName;
    }

    public boolean getIsPostal() {
        return IsPostal;
    }

    public void setIsPostal(boolean IsPostal) {
        this.IsPostal = IsPostal;
    }

    /**
     * Returns the stored flag only; it doesn't look at CountryId, CountryCode or CountryName.
     */
    public boolean getIsForeignAddress() {
        return IsForeignAddress;
    }

    public void setIsForeignAddress(boolean IsForeignAddress) {
        this.IsForeignAddress = IsForeignAddress;
    }

    public String getApiReturnId() {
        return ApiReturnId;
    }

    public void setApiReturnId(String ApiReturnId) {
        this.ApiReturnId = ApiReturnId;
    }

    public String getApiSubmissionId() {
        return ApiSubmissionId;
    }

    public void setApiSubmissionId(String ApiSubmissionId) {
        this.ApiSubmissionId = ApiSubmissionId;
    }

    public String getApiBusinessId() {
        return ApiBusinessId;
    }

    /**
     * Accepts null, which returns the field to its unset state.
     */
    public void setApiBusinessId(String ApiBusinessId) {
        this.ApiBusinessId = ApiBusinessId;
    }
}
