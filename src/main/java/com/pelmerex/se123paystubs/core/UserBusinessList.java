/*
 * Holds one business's display and option settings: ids and names, logo strings, an EIN, four
 * option flags, a template id and a work location. Each field has a getter and setter that read or
 * write it directly. The primitive fields give fixed defaults, while the String and WorkLocation
 * fields start as null.
 */
package com.pelmerex.se123paystubs.core;

/**
 * The flags default to false and PaystubTemplateId to 0, so they are never null.
 */
public class UserBusinessList {
    /**
     * The String fields have no default and stay null until set.
     */
    public String BusinessId;
    public String BusinessName;
    /**
     * CompanyLogo, CompanyLogoName and CompanyLogoPath are set independently. Nothing here builds
     * one from another or keeps them consistent.
     */
    public String CompanyLogo;
    public String CompanyLogoName;
    public String CompanyLogoPath;
    /**
     * The EIN is kept as a String with no format or length checked here.
     */
    public String EIN;
    /**
     * The four flags are primitive booleans, so an unset flag and one explicitly set to false look
     * the same.
     */
    public boolean IsAddAdditionDeduction = false;
    public boolean IsAdvanceFederalState = false;
    public boolean IsAddYTD = false;
    public boolean IsDepositSlip = false;
    /**
     * Being a primitive int, an unset id reads as 0 and cannot be told apart from an explicit 0.
     */
    public int PaystubTemplateId = 0;
    /**
     * Nullable, so a business may have no WorkLocation.
     */
    public WorkLocation WorkLocation;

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

    public String getCompanyLogo() {
        return CompanyLogo;
    }

    public void setCompanyLogo(String CompanyLogo) {
        this.CompanyLogo = CompanyLogo;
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

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }

    public boolean getIsAddAdditionDeduction() {
        return IsAddAdditionDeduction;
    }

    public void setIsAddAdditionDeduction(boolean IsAddAdditionDeduction) {
        this.IsAddAdditionDeduction = IsAddAdditionDeduction;
    }

    public boolean getIsAdvanceFederalState() {
        return IsAdvanceFederalState;
    }

    public void setIsAdvanceFederalState(boolean IsAdvanceFederalState) {
        this.IsAdvanceFederalState = IsAdvanceFederalState;
    }

    public boolean getIsAddYTD() {
        return IsAddYTD;
    }

    public void setIsAddYTD(boolean IsAddYTD) {
        this.IsAddYTD = IsAddYTD;
    }

    public boolean getIsDepositSlip() {
        return IsDepositSlip;
    }

    public void setIsDepositSlip(boolean IsDepositSlip) {
        this.IsDepositSlip = IsDepositSlip;
    }

    public int getPaystubTemplateId() {
        return PaystubTemplateId;
    }

    public void setPaystubTemplateId(int PaystubTemplateId) {
        this.PaystubTemplateId = PaystubTemplateId;
    }

    /**
     * Returns the stored reference as is, which is null until set.
     */
    public WorkLocation getWorkLocation() {
        return WorkLocation;
    }

    /**
     * Accepts null, which leaves the business without a work location.
     */
    public void setWorkLocation(WorkLocation WorkLocation) {
        this.WorkLocation = WorkLocation;
    }
}
