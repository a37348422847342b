/*
 * Carries a status string, a vector of Messages and a total amount; Status and Messages can be
 * replaced, while TotalAmount has only a getter.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class OrderPaymentDetailResponse {
    /**
     * TotalAmount is final and set to 0.0, so callers cannot reassign it.
     */
    public final Double TotalAmount = 0.0;
    public String Status = "";
    public Vector<Messages> Messages = new Vector<>();

    /**
     * Returns 0.0 on every instance, whatever else the response holds.
     */
    public Double getTotalAmount() {
        return TotalAmount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Vector<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }
}
