/*
 * Pairs a PaystubEmployeeInfoId with a UserId. Both are strings, stay null until set, and are
 * stored by their setters without checks.
 */
package com.pelmerex.se123paystubs.core;

public class PaystubCorrectionLogRequest {
    public String PaystubEmployeeInfoId;
    public String UserId;

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
