/*
 * Holds a cart total result: a free-paystub flag, a nullable total, a status and messages, each
 * exposed through plain accessors.
 */
package com.pelmerex.se123paystubs.core;

public class GetPaystubCartTotalAmountResponse {
    public boolean IsFreePaystubUsed = false;
    /**
     * Null rather than zero when no total is set. IsFreePaystubUsed defaults to false.
     */
    public Float TotalAmount;
    public String Status = "";
    public java.util.Vector<Messages> Messages = new java.util.Vector<>();

    public boolean getIsFreePaystubUsed() {
        return IsFreePaystubUsed;
    }

    public void setIsFreePaystubUsed(boolean IsFreePaystubUsed) {
        this.IsFreePaystubUsed = IsFreePaystubUsed;
    }

    /**
     * Returns null when unset, so writing float t = getTotalAmount() then throws
     * NullPointerException. A total of 0f and no total at all remain distinct values.
     */
    public Float getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(Float TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public java.util.Vector<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(java.util.Vector<Messages> Messages) {
        this.Messages = Messages;
    }
}
