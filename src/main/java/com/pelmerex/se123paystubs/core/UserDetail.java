/*
 * Mutable holder for one user's account record: identifiers, contact name, email, password and
 * salt strings, user type, a failure counter and three flags. Every setter stores its argument as
 * given, with no checks and no derived state, so no field depends on another inside the class. A
 * new instance has null strings, zero in the int fields and false in the flags until callers set
 * them.
 */
package com.pelmerex.se123paystubs.core;

public class UserDetail {
    private String UserId;
    private String ContactName;
    private String EmailAddress;
    /**
     * Password and PasswordSalt are plain strings that are stored and returned unchanged; nothing
     * here combines them.
     */
    private String Password;
    private String PasswordSalt;
    private String UniqueId;
    private String BusinessId;
    /**
     * Stored as an int here, while eps_User keeps a field of the same name as a String, so copying
     * between the two needs a conversion.
     */
    private int BusinessUserId;
    private int UserType;
    /**
     * Starts at 0; the class only stores the number, so any counting or resetting happens in
     * callers.
     */
    private int FailureCount;
    private boolean IsPasswordReset;
    private boolean IsVerified;
    private boolean IsFreePaystubUsed;

    public int getBusinessUserId() {
        return BusinessUserId;
    }

    public void setBusinessUserId(int businessUserId) {
        BusinessUserId = businessUserId;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public int getFailureCount() {
        return FailureCount;
    }

    public void setFailureCount(int failureCount) {
        FailureCount = failureCount;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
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

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getPasswordSalt() {
        return PasswordSalt;
    }

    public void setPasswordSalt(String passwordSalt) {
        PasswordSalt = passwordSalt;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String uniqueId) {
        UniqueId = uniqueId;
    }

    public boolean isPasswordReset() {
        return IsPasswordReset;
    }

    public void setPasswordReset(boolean passwordReset) {
        IsPasswordReset = passwordReset;
    }

    public boolean isVerified() {
        return IsVerified;
    }

    public void setVerified(boolean verified) {
        IsVerified = verified;
    }

    public boolean isFreePaystubUsed() {
        return IsFreePaystubUsed;
    }

    public void setFreePaystubUsed(boolean freePaystubUsed) {
        IsFreePaystubUsed = freePaystubUsed;
    }

}
