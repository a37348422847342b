/*
 * Reports the outcome of a payment-and-transmit call: a status, a cart id, an error count, an
 * IsAVSFailure flag and a list of Messages, each set and read through plain accessors.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

/**
 * Unlike the other responses, Messages here is nullable with no default, so readers must check it
 * before iterating.
 */
public class PayTransmitReturnResponse {
    /**
     * IsAVSFailure is a primitive boolean, so a response that never sets it reads false rather
     * than unknown.
     */
    public boolean IsAVSFailure = false;
    public ArrayList<Messages> Messages;
    /**
     * A null PaymentsErrorCount throws NullPointerException if unboxed to int, so test it for null
     * before comparing it with 0.
     */
    public Integer PaymentsErrorCount;
    public String PaystubCartId;
    public String Status;

    public boolean getIsAVSFailure() {
        return IsAVSFailure;
    }

    public void setIsAVSFailure(boolean IsAVSFailure) {
        this.IsAVSFailure = IsAVSFailure;
    }

    public ArrayList<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(ArrayList<Messages> Messages) {
        this.Messages = Messages;
    }

    public Integer getPaymentsErrorCount() {
        return PaymentsErrorCount;
    }

    public void setPaymentsErrorCount(Integer PaymentsErrorCount) {
        this.PaymentsErrorCount = PaymentsErrorCount;
    }

    public String getPaystubCartId() {
        return PaystubCartId;
    }

    public void setPaystubCartId(String PaystubCartId) {
        this.PaystubCartId = PaystubCartId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}
