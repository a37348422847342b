/*
 * Collects the data for creating an account: contact name, phone number, email, password, an
 * optional UserId and flags for the sign-up route. Fields are public and have pass-through getters
 * and setters, so nothing is validated or normalized here. Nothing ties the three social-login
 * flags together, so more than one may be true at once.
 */
package com.pelmerex.se123paystubs.core;

public class CreateAccountRequest {
     /**
      * Has no default, so unlike the social-login flags it is null until set. Using it directly in
      * a condition while null throws NullPointerException.
      */
     public Boolean IsNewEmailAddress;
     public String ContactName;
     public String PhoneNumber;
     public String EmailAddress;
     public String Password;
     /**
      * The three social-login flags default to false; every other field starts null.
      */
     public Boolean IsGoogleUser = false;
     public Boolean IsFacebookUser = false;
     public Boolean IsTwitterUser = false;
     public String UserId;

    public Boolean getIsNewEmailAddress() {
        return IsNewEmailAddress;
    }

    public void setIsNewEmailAddress(Boolean IsNewEmailAddress) {
        this.IsNewEmailAddress = IsNewEmailAddress;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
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

    public Boolean getIsGoogleUser() {
        return IsGoogleUser;
    }

    /**
     * Accepts null, which replaces the false default. The same holds for the Facebook and Twitter
     * setters.
     */
    public void setIsGoogleUser(Boolean IsGoogleUser) {
        this.IsGoogleUser = IsGoogleUser;
    }

    public Boolean getIsFacebookUser() {
        return IsFacebookUser;
    }

    public void setIsFacebookUser(Boolean IsFacebookUser) {
        this.IsFacebookUser = IsFacebookUser;
    }

    public Boolean getIsTwitterUser() {
        return IsTwitterUser;
    }

    public void setIsTwitterUser(Boolean IsTwitterUser) {
        this.IsTwitterUser = IsTwitterUser;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
