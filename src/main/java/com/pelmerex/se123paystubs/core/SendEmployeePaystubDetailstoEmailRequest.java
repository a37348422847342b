/*
 * Holds a resend flag and two string ids, with a getter and setter per field that pass values
 * through unchanged.
 */
package com.pelmerex.se123paystubs.core;

/**
 * IsResendEmail defaults to true. Both ids default to empty strings, never null.
 */
public class SendEmployeePaystubDetailstoEmailRequest {
    /**
     * This is a primitive boolean, so it cannot be null. A caller that never sets it sends true,
     * not false.
     */
    public boolean IsResendEmail = true;
    public String BusinessId = "";
    public String PaystubEmployeeInfoId = "";

    public boolean getIsResendEmail() {
        return IsResendEmail;
    }

    public void setIsResendEmail(boolean IsResendEmail) {
        this.IsResendEmail = IsResendEmail;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    /**
     * Any String is accepted, including null, which would replace the empty-string default.
     */
    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }
}
