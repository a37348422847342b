/*
 * Holds the fields for an account update: user id, two password strings, language and call-source
 * codes, email and contact name. Each has a getter and setter that pass values through unchanged.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Every field is nullable, so unset values stay null rather than taking defaults.
 */
public class UpdateMyAccountDetailsRequest {
    public String UserId;
    /**
     * Password and CurrentPassword are separate plain Strings. Nothing here compares them or
     * checks either value.
     */
    public String Password;
    /**
     * LanguageId and CallFrom are Integer codes that stay null when unset. No range is checked
     * here.
     */
    public Integer LanguageId;
    public Integer CallFrom;
    /**
     * The email address is not validated here, so any string, including "" or null, is kept.
     */
    public String EmailAddress;
    public String ContactName;
    public String CurrentPassword;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public Integer getLanguageId() {
        return LanguageId;
    }

    public void setLanguageId(Integer LanguageId) {
        this.LanguageId = LanguageId;
    }

    public Integer getCallFrom() {
        return CallFrom;
    }

    public void setCallFrom(Integer CallFrom) {
        this.CallFrom = CallFrom;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public String getCurrentPassword() {
        return CurrentPassword;
    }

    public void setCurrentPassword(String CurrentPassword) {
        this.CurrentPassword = CurrentPassword;
    }
}
