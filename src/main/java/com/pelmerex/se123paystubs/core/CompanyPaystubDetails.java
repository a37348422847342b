/*
 * Gathers the data for one company paystub in a single Java-serializable holder: business and
 * contact details, login fields, two address groups, order, cart and pay-run identifiers, template
 * and logo data, and sign-in flags. Every field is public and has a getter and setter that copy
 * values in and out with no checks, so a value set one way is read the same way through the other.
 * The plain Address1/Address2/City/StateCode/ZipCode group and the Employer-prefixed group are
 * separate fields, and nothing here copies or links one to the other. Ids mix String and Integer
 * types, so moving an id between them needs an explicit conversion.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

/**
 * Java-serializable; every field is a String, Int or Boolean. A field of a non-serializable type
 * would make serialization fail. No serialVersionUID is declared, so changing the field set
 * changes the default one and breaks reading older serialized instances.
 */
public class CompanyPaystubDetails implements Serializable {
    public String BusinessId;
    public String BusinessName;
    public String ContactName;
    public String EIN;
    public String EmailAddress;
    /**
     * Not transient, so it is written into the serialized form like every other field.
     */
    public String Password;
    public String Address1;
    public String Address2;
    public String City;
    public String StateCode;
    public String ZipCode;
    public String CountryCode;
    public String UserId;
    /**
     * StateId and CountryId are numeric Integers stored alongside the text StateCode and
     * CountryCode. Nothing here keeps each pair in agreement.
     */
    public Integer StateId;
    public Integer CountryId;
    public Integer PaystubTemplateId;
    public String Location;
    /**
     * Integer here, while CompanyPaystubInfo keeps OrderAmount as a String. Copying it between the
     * two classes therefore needs parsing or formatting.
     */
    public Integer OrderAmount;
    /**
     * PaystubCompanyInfoId, PaystubEmployeeInfoId, OrderId, PayRunId and PaystubCartId are all
     * Strings. That matches the String ids in CompanyPaystubInfo, so they copy across without
     * conversion.
     */
    public String PaystubCompanyInfoId;
    public String PaystubEmployeeInfoId;
    public String OrderId;
    public Integer WorkLocationId;
    /**
     * Stored as text and never parsed, so no date format is enforced.
     */
    public String GeneratedOn;
    public String PayRunId;
    public String PaystubCartId;
    /**
     * Integer here, starting null, while CompanyPaystubInfo uses an int defaulting to 0. Unboxing
     * this one while unset throws NullPointerException.
     */
    public Integer NoofPaystub;
    /**
     * State is a third state field, next to StateCode and StateId. The setters change only their
     * own field, so all three can disagree.
     */
    public String State;
    /**
     * Path and name are kept separately. Nothing here joins them into one location or checks that
     * both are set.
     */
    public String CompanyLogoPath;
    public String CompanyLogoName;
    /**
     * Non-null, so this flag is always true or false.
     */
    public boolean IsFromGoogle = false;
    /**
     * Independent of IsFromGoogle. Nothing here requires GoogleId to be set when that flag is
     * true, or cleared when it is false.
     */
    public String GoogleId;
    /**
     * The Employer-prefixed address fields start null, and setting the plain address fields leaves
     * them untouched.
     */
    public String EmployerAddress1;
    public String EmployerAddress2;
    public String EmployerCity;
    public String EmployerStateCode;
    public String EmployerZipCode;
    /**
     * These two are nullable Booleans starting at false, so null is a third state distinct from
     * false.
     */
    public Boolean IsManualAddress = false;
    public Boolean IsForeignAddress = false;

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

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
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

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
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

    public Integer getPaystubTemplateId() {
        return PaystubTemplateId;
    }

    public void setPaystubTemplateId(Integer PaystubTemplateId) {
        this.PaystubTemplateId = PaystubTemplateId;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public Integer getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(Integer OrderAmount) {
        this.OrderAmount = OrderAmount;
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

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public Integer getWorkLocationId() {
        return WorkLocationId;
    }

    public void setWorkLocationId(Integer WorkLocationId) {
        this.WorkLocationId = WorkLocationId;
    }

    public String getGeneratedOn() {
        return GeneratedOn;
    }

    public void setGeneratedOn(String GeneratedOn) {
        this.GeneratedOn = GeneratedOn;
    }

    public String getPayRunId() {
        return PayRunId;
    }

    public void setPayRunId(String PayRunId) {
        this.PayRunId = PayRunId;
    }

    public String getPaystubCartId() {
        return PaystubCartId;
    }

    public void setPaystubCartId(String PaystubCartId) {
        this.PaystubCartId = PaystubCartId;
    }

    public Integer getNoofPaystub() {
        return NoofPaystub;
    }

    public void setNoofPaystub(Integer NoofPaystub) {
        this.NoofPaystub = NoofPaystub;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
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

    public boolean getIsFromGoogle() {
        return IsFromGoogle;
    }

    /**
     * Takes a primitive boolean, so this flag cannot be set to null, unlike IsManualAddress and
     * IsForeignAddress.
     */
    public void setIsFromGoogle(boolean IsFromGoogle) {
        this.IsFromGoogle = IsFromGoogle;
    }

    public String getGoogleId() {
        return GoogleId;
    }

    public void setGoogleId(String GoogleId) {
        this.GoogleId = GoogleId;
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

    public Boolean getIsManualAddress() {
        return IsManualAddress;
    }

    /**
     * Accepts null and replaces the false default with it. An if test on the getter's result then
     * throws NullPointerException. The same holds for setIsForeignAddress.
     */
    public void setIsManualAddress(Boolean IsManualAddress) {
        this.IsManualAddress = IsManualAddress;
    }

    public Boolean getIsForeignAddress() {
        return IsForeignAddress;
    }

    public void setIsForeignAddress(Boolean IsForeignAddress) {
        this.IsForeignAddress = IsForeignAddress;
    }
}
