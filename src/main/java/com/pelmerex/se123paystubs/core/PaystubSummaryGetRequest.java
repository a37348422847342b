/*
 * Pairs a PaystubCartId with a UserId.
 */
package com.pelmerex.se123paystubs.core;

public class PaystubSummaryGetRequest {
    /**
     * Has no default, so it is null until set, while UserId starts as "".
     */
    public String PaystubCartId;
    public String UserId = "";

    public String getPaystubCartId() {
        return PaystubCartId;
    }

    public void setPaystubCartId(String PaystubCartId) {
        this.PaystubCartId = PaystubCartId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
