/*
 * Holds a user's id, email address and contact name as three strings. Each starts null, and each
 * setter stores its value without checks.
 */
package com.pelmerex.se123paystubs.core;

/**
 * A field that was never set reads as null.
 */
public class CheckUserExistsorNotResponse {
    public String UserId;
    public String EmailAddress;
    public String ContactName;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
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
}
