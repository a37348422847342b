/*
 * Holder for one user row: identifiers, contact name, email, an index, three flags and an amount.
 * Every field is public and also has a getter and a setter, so direct access and the accessors
 * read and write the same storage. No method checks or derives anything.
 */
package com.pelmerex.se123paystubs.core;

public class eps_User {
    /**
     * Because the fields are public, code can change them directly as well as through the setters;
     * both paths write the same field.
     */
    public String UserId;
    public String ContactName;
    public String EmailAddress;
    public String BusinessId;
    /**
     * A String here, while UserDetail keeps BusinessUserId as an int, so moving a value between
     * the two needs a conversion.
     */
    public String BusinessUserId;

    public int Index;
    public boolean isActive;

    public boolean isVerified;
    public boolean isFreePaystubUsed;
    /**
     * A float, so values with more than about seven significant digits are rounded; for example,
     * 123456.78f is stored as 123456.78125.
     */
    public float Amount;

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    public String getBusinessUserId() {
        return BusinessUserId;
    }

    public void setBusinessUserId(String businessUserId) {
        BusinessUserId = businessUserId;
    }

    /**
     * The method has the same name as the public field; Java keeps fields and methods separate, so
     * isActive() simply returns the field.
     */
    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public boolean isFreePaystubUsed() {
        return isFreePaystubUsed;
    }

    public void setFreePaystubUsed(boolean freePaystubUsed) {
        isFreePaystubUsed = freePaystubUsed;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }
}
