/*
 * Returns a user's stored card profiles with an order amount and a payment error count. The
 * accessors pass values straight through without checks.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class GetManageCreditCardsResponse {
    /**
     * The card list starts empty and is never null by default, while the counts start null.
     */
    public Vector<CreditCardProfileList> CreditCardProfileList = new Vector<>();
    /**
     * OrderAmount is a whole-number Integer, so it cannot hold a fractional amount, and unboxing
     * it while null throws NullPointerException.
     */
    public Integer OrderAmount;
    public Integer PaymentErrorCount;

    public Vector<CreditCardProfileList> getCreditCardProfileList() {
        return CreditCardProfileList;
    }

    public void setCreditCardProfileList(Vector<CreditCardProfileList> CreditCardProfileList) {
        this.CreditCardProfileList = CreditCardProfileList;
    }

    public Integer getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(Integer OrderAmount) {
        this.OrderAmount = OrderAmount;
    }

    public Integer getPaymentErrorCount() {
        return PaymentErrorCount;
    }

    public void setPaymentErrorCount(Integer PaymentErrorCount) {
        this.PaymentErrorCount = PaymentErrorCount;
    }
}
