/*
 * Response with a user's profile: id, contact name, email, language id and four boolean flags for
 * Twitter, Facebook, Google and password state. Each accessor reads or writes its public field
 * directly, with no checks. The flags are primitive booleans, so a value that was never sent
 * cannot be told apart from false. LanguageId is a boxed Integer that can stay null.
 */
package com.pelmerex.se123paystubs.core;

public class GetUserProfileDetailbyUserIdResponse {
    public String UserId;
    public String ContactName;
    public String EmailAddress;
    /**
     * Null when unset; unboxing it into an int then throws NullPointerException.
     */
    public Integer LanguageId;
    /**
     * The verification flags are non-null and default to false.
     */
    public boolean IsTwitterVerified = false;
    public boolean IsFacebookVerified = false;
    public boolean IsSetPassword = false;
    public boolean IsGoogleVerified = false;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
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

    /**
     * Stores any string; no email format check happens here.
     */
    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public Integer getLanguageId() {
        return LanguageId;
    }

    public void setLanguageId(Integer LanguageId) {
        // Boxed parameter, so null returns the language id to unset.
        this.LanguageId = LanguageId;
    }

    public boolean getIsTwitterVerified() {
        return IsTwitterVerified;
    }

    public void setIsTwitterVerified(boolean IsTwitterVerified) {
        this.IsTwitterVerified = IsTwitterVerified;
    }

    public boolean getIsFacebookVerified() {
        return IsFacebookVerified;
    }

    public void setIsFacebookVerified(boolean IsFacebookVerified) {
        this.IsFacebookVerified = IsFacebookVerified;
    }

    public boolean getIsSetPassword() {
        return IsSetPassword;
    }

    public void setIsSetPassword(boolean IsSetPassword) {
        this.IsSetPassword = IsSetPassword;
    }

    public boolean getIsGoogleVerified() {
        return IsGoogleVerified;
    }

    public void setIsGoogleVerified(boolean IsGoogleVerified) {
        this.IsGoogleVerified = IsGoogleVerified;
    }
}
