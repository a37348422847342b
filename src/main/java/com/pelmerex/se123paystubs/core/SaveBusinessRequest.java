/*
 * Holds the values of one business-save request: ids, name, EIN, logo file name and path, a
 * WorkLocation, email, user id and one flag. Each value is a public field with a getter and setter
 * that read or write that same field directly, with no checks or copying. A value set one way
 * therefore reads back the other way, and calls can come in any order.
 */
package com.pelmerex.se123paystubs.core;

public class SaveBusinessRequest {
    public String BusinessId;
    public String BusinessName;
    public String EIN;
    public String CompanyLogoFileName;
    public String CompanyLogoPath;
    /**
     * Inside this class a bare WorkLocation in an expression names this field, not the type, so
     * the type's static members need its qualified name.
     */
    public WorkLocation WorkLocation;
    public String EmailAddress;
    public String UserId;
    /**
     * Starts false and stays so unless a caller sets it.
     */
    public boolean IsInprogressPaystubUpdate = false;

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

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }

    public String getCompanyLogoFileName() {
        return CompanyLogoFileName;
    }

    public void setCompanyLogoFileName(String CompanyLogoFileName) {
        this.CompanyLogoFileName = CompanyLogoFileName;
    }

    public String getCompanyLogoPath() {
        return CompanyLogoPath;
    }

    public void setCompanyLogoPath(String CompanyLogoPath) {
        this.CompanyLogoPath = CompanyLogoPath;
    }

    public WorkLocation getWorkLocation() {
        return WorkLocation;
    }

    public void setWorkLocation(WorkLocation WorkLocation) {
        this.WorkLocation = WorkLocation;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public boolean getIsInprogressPaystubUpdate() {
        return IsInprogressPaystubUpdate;
    }

    /**
     * Takes a primitive, so the flag can't be cleared to null.
     */
    public void setIsInprogressPaystubUpdate(boolean IsInprogressPaystubUpdate) {
        this.IsInprogressPaystubUpdate = IsInprogressPaystubUpdate;
    }
}
