/*
 * Holds company details tied to a pay slip: ids linking it to a pay slip, user, work location,
 * template and business, plus the company name, EIN, address, logo path and several flags. Fields
 * are public with getters and setters that only read or assign them. It mixes primitive and boxed
 * types: IsDepositSlip is a primitive boolean, while the ids and the other two flags are boxed and
 * may be null, so callers that unbox them must check for null first.
 */
package com.pelmerex.se123paystubs.core;

public class eps_CompanyInfo {

    /**
     * A String id; eps_Employee.PaystubCompanyInfoId is also a String, so values pass between them
     * without conversion.
     */
    public String PaystubCompanyInfoId;

    /**
     * Long, the only 64-bit id here; it is null until set.
     */
    public Long PaySlipId;

    public String UserId;

    public Integer WorkLocationId;

    /**
     * Boxed Integer, unlike the primitive int PaystubTemplateId in eps_Business and eps_Employee,
     * so it can be null.
     */
    public Integer PaystubTemplateId;

    /**
     * CompanyLocation is a free string stored apart from the address fields.
     */
    public String CompanyLocation;

    public String CompanyName;

    public String EIN;

    public String Address1;

    public String Address2;

    public String City;

    /**
     * Primitive, so it reads false when unset and cannot hold null, unlike the Boolean flags
     * below.
     */
    public boolean IsDepositSlip = false;

    public String StateCode;

    public String ZipCode;

    /**
     * Only a path is kept here, with no logo name field as in eps_Business.
     */
    public String CompanyLogoPath;

    public String BusinessId;

    public String CountryCode;

    /**
     * Nullable yet defaulting to 0, so an unset id may be either null or 0.
     */
    public Integer CountryId = 0;

    public Integer StateId = 0;

    /**
     * Nullable flags default to false but can still be set to null.
     */
    public Boolean IsManualCompanyAddress = false;

    public Boolean IsDeleted = false;

    public String getPaystubCompanyInfoId() {
        return PaystubCompanyInfoId;
    }

    public void setPaystubCompanyInfoId(String PaystubCompanyInfoId) {
        this.PaystubCompanyInfoId = PaystubCompanyInfoId;
    }

    public Long getPaySlipId() {
        return PaySlipId;
    }

    public void setPaySlipId(Long PaySlipId) {
        this.PaySlipId = PaySlipId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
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

    public void setPaystubTemplateId(Integer PaystubTemplateId) {
        this.PaystubTemplateId = PaystubTemplateId;
    }

    public String getCompanyLocation() {
        return CompanyLocation;
    }

    public void setCompanyLocation(String CompanyLocation) {
        this.CompanyLocation = CompanyLocation;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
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

    public boolean getIsDepositSlip() {
        return IsDepositSlip;
    }

    public void setIsDepositSlip(boolean IsDepositSlip) {
        this.IsDepositSlip = IsDepositSlip;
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

    public String getCompanyLogoPath() {
        return CompanyLogoPath;
    }

    public void setCompanyLogoPath(String CompanyLogoPath) {
        this.CompanyLogoPath = CompanyLogoPath;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    /**
     * May return null if null was set; assigning the result to an int, for example into
     * WorkLocation.setCountryId, then throws NullPointerException.
     */
    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer CountryId) {
        this.CountryId = CountryId;
    }

    public Integer getStateId() {
        return StateId;
    }

    public void setStateId(Integer StateId) {
        this.StateId = StateId;
    }

    /**
     * Returns a Boolean that may be null; using it directly in an if condition unboxes it and
     * throws NullPointerException when null.
     */
    public Boolean getIsManualCompanyAddress() {
        return IsManualCompanyAddress;
    }

    public void setIsManualCompanyAddress(Boolean IsManualCompanyAddress) {
        this.IsManualCompanyAddress = IsManualCompanyAddress;
    }

    /**
     * The same null caution applies to IsDeleted.
     */
    public Boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(Boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }
}
