/*
 * Pairs a UserId with a PaystubCartId. Both stay null until set, unlike the similar requests that
 * start them as "".
 */
package com.pelmerex.se123paystubs.core;

public class GetW2FinalizedSummaryRequest {
    public String UserId;
    public String PaystubCartId;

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
