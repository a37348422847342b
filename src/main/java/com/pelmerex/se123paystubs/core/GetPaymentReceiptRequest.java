/*
 * Wraps a PaystubCartId string that starts as "" rather than null.
 */
package com.pelmerex.se123paystubs.core;

public class GetPaymentReceiptRequest {
    public String PaystubCartId = "";

    public String getPaystubCartId() {
        return PaystubCartId;
    }

    public void setPaystubCartId(String PaystubCartId) {
        this.PaystubCartId = PaystubCartId;
    }
}
