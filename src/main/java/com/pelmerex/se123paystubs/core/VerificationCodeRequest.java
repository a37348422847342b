/*
 * Request holder for a verification-code call: an email address, user, business and employee-info
 * identifiers, the code itself and two flags. The class only stores what callers set, and the
 * getters return those values unchanged. Any field never set reads as null or false.
 */
package com.pelmerex.se123paystubs.core;

public class VerificationCodeRequest {

    private String EmailAddress;
    private String UserId;
    private String BusinessId;
    /**
     * All identifiers here are Strings, so an unset one reads as null rather than as an empty
     * value.
     */
    private String PaystubEmployeeInfoId;
    private boolean IsNewEmailAddress;
    private boolean IsVerificationCodesRequest;

    public boolean isNewEmailAddress() {
        return IsNewEmailAddress;
    }

    public void setNewEmailAddress(boolean newEmailAddress) {
        IsNewEmailAddress = newEmailAddress;
    }

    public boolean isVerificationCodesRequest() {
        return IsVerificationCodesRequest;
    }

    public void setVerificationCodesRequest(boolean verificationCodesRequest) {
        IsVerificationCodesRequest = verificationCodesRequest;
    }

    /**
     * Declared after the flag accessors but an ordinary private field like the rest; where it sits
     * in the class has no effect.
     */
    private String VerificationCode;

    public String getVerificationCode() {
        return VerificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String paystubEmployeeInfoId) {
        PaystubEmployeeInfoId = paystubEmployeeInfoId;
    }
}
