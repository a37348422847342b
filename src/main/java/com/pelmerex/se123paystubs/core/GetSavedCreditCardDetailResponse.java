/*
 * Response for saved card details: card profiles, messages, an order amount, a payment error count
 * and a status. The numeric fields are primitives and never read as null. The two lists and Status
 * start null and need a check before use.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class GetSavedCreditCardDetailResponse {
    public ArrayList<CreditCardProfileList> CreditCardProfileList;
    public ArrayList<Messages> Messages;
    /**
     * Defaults to 0, so an unset amount reads as zero, not null.
     */
    public float OrderAmount = 0f;
    /**
     * Starts at zero, which looks the same as a count that was explicitly set to zero.
     */
    public int PaymentErrorCount = 0;
    public String Status;

    public ArrayList<CreditCardProfileList> getCreditCardProfileList() {
        return CreditCardProfileList;
    }

    public void setCreditCardProfileList(ArrayList<CreditCardProfileList> CreditCardProfileList) {
        this.CreditCardProfileList = CreditCardProfileList;
    }

    public ArrayList<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(ArrayList<Messages> Messages) {
        this.Messages = Messages;
    }

    public float getOrderAmount() {
        return OrderAmount;
    }

    /**
     * A float keeps about seven significant digits, so 123456.78f is stored as 123456.78125.
     */
    public void setOrderAmount(float OrderAmount) {
        this.OrderAmount = OrderAmount;
    }

    public int getPaymentErrorCount() {
        return PaymentErrorCount;
    }

    public void setPaymentErrorCount(int PaymentErrorCount) {
        this.PaymentErrorCount = PaymentErrorCount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}
