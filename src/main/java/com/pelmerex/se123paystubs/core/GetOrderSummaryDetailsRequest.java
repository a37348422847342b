/*
 * Pairs a UserId with a PaystubCartId. Both start as "" rather than null, so getters return ""
 * until set.
 */
package com.pelmerex.se123paystubs.core;

public class GetOrderSummaryDetailsRequest {
    public String UserId = "";
    public String PaystubCartId = "";

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getPaystubCartId() {
        return PaystubCartId;
    }

    public void setPaystubCartId(String PaystubCartId) {
        this.PaystubCartId = PaystubCartId;
    }
}
