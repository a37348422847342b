/*
 * Represents a business as public, mutable fields with matching accessors, plus a toString that
 * builds a display label from the name and EIN. Address, country and state fields are stored as
 * given, and that label is the only derived value. The option flags default to false and the
 * template, country and state ids to 0, so a new instance has no nulls in those fields, while the
 * string fields other than BusinessId start null.
 */
package com.pelmerex.se123paystubs.core;

public class eps_Business {
    public String UserId;

    /**
     * Primitive int defaulting to 0, whereas eps_Employee's PaystubTemplateId defaults to 9, so
     * the two start with different values until set.
     */
    public int PaystubTemplateId = 0;


    public String BusinessName;


    /**
     * Read by toString, which shows it only when it is non-null and non-empty.
     */
    public String EIN;


    public String Address1;


    public String Address2;


    /**
     * Location is a free string, not linked to the address fields here.
     */
    public String Location;


    /**
     * Non-null, so an unset id is an empty string rather than null.
     */
    public String BusinessId = "";


    public String City;


    public String StateCode;


    public String ZipCode;


    /**
     * Logo name and path are separate strings; neither is built from the other here.
     */
    public String CompanyLogoName;


    public String CompanyLogoPath;


    public boolean IsManualAddress = false;


    public String CountryCode;


    /**
     * These option flags (IsAddAdditionDeduction, IsAddYTD, IsAdvanceFederalState, IsDepositSlip)
     * are primitive, so they default to false and cannot be null.
     */
    public boolean IsAddAdditionDeduction = false;


    public boolean IsAddYTD = false;


    public boolean IsAdvanceFederalState = false;

    public boolean IsDepositSlip = false;


    /**
     * Primitive ids default to 0, so an unset country or state id reads as 0 rather than null.
     */
    public int CountryId = 0;

    public int StateId = 0;

    // Business name, followed by the EIN in parentheses when one is set
    @Override
    public String toString() {
        String value = "";
        // A missing or empty name gives an empty string even when an EIN is set.
        if (BusinessName == null || BusinessName.isEmpty()){
            value = "";
        }
        else if (EIN == null || EIN.isEmpty()){
            // Name present but EIN null or empty: the name alone is returned with no parentheses,
            // so name Shop gives "Shop".
            value = BusinessName;
        }
        else{
            // For example, name Shop with EIN 12-3456789 gives "Shop (12-3456789)".
            value = BusinessName + " (" + EIN + ")";
        }

       // Never null, since each branch assigns either "" or a string built from a non-empty
       // BusinessName.
       return value;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getPaystubTemplateId() {
        return PaystubTemplateId;
    }

    public void setPaystubTemplateId(int PaystubTemplateId) {
        this.PaystubTemplateId = PaystubTemplateId;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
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

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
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

    public String getCompanyLogoName() {
        return CompanyLogoName;
    }

    public void setCompanyLogoName(String CompanyLogoName) {
        this.CompanyLogoName = CompanyLogoName;
    }

    public String getCompanyLogoPath() {
        return CompanyLogoPath;
    }

    public void setCompanyLogoPath(String CompanyLogoPath) {
        this.CompanyLogoPath = CompanyLogoPath;
    }

    public boolean getIsManualAddress() {
        return IsManualAddress;
    }

    public void setIsManualAddress(boolean IsManualAddress) {
        this.IsManualAddress = IsManualAddress;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public boolean getIsAddAdditionDeduction() {
        return IsAddAdditionDeduction;
    }

    public void setIsAddAdditionDeduction(boolean IsAddAdditionDeduction) {
        this.IsAddAdditionDeduction = IsAddAdditionDeduction;
    }

    public boolean getIsAddYTD() {
        return IsAddYTD;
    }

    public void setIsAddYTD(boolean IsAddYTD) {
        this.IsAddYTD = IsAddYTD;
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

    public int getCountryId() {
        return CountryId;
    }

    public void setCountryId(int CountryId) {
        this.CountryId = CountryId;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int StateId) {
        this.StateId = StateId;
    }
}
