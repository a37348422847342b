/*
 * Names the cart and the user whose cart total is requested, and stores both ids as given with no
 * validation.
 */
package com.pelmerex.se123paystubs.core;

public class GetPaystubCartTotalAmountRequest {
    /**
     * Both IDs stay null until the caller assigns them.
     */
    public String PaystubCartId;
    public String UserId;

    public String getPaystubCartId() {
        return PaystubCartId;
    }

    /**
     * Stores null or an empty string unchanged.
     */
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
