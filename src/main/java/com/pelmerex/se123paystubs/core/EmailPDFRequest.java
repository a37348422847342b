/*
 * Request for emailing a PDF of a return: user, return and business ids, the target address, and a
 * flag about saving that address, all public with direct accessors.
 */
package com.pelmerex.se123paystubs.core;

public class EmailPDFRequest {
     public String UserId;
     public String ReturnId;
     /**
      * Kept as given; no format check of the address happens here.
      */
     public String EmailAddress;
     public String BusinessId;
     /**
      * The only non-null field; it defaults to false while the strings start null.
      */
     public boolean IsSaveEmail = false;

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

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    /**
     * Named getIsSaveEmail rather than isSaveEmail, matching the other get-style flag getters in
     * these classes.
     */
    public boolean getIsSaveEmail() {
        return IsSaveEmail;
    }

    public void setIsSaveEmail(boolean IsSaveEmail) {
        this.IsSaveEmail = IsSaveEmail;
    }
}
