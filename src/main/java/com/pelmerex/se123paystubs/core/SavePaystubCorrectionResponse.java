/*
 * Holds a status string, a ticket id, a correction id and a Vector of messages, each behind a
 * getter and setter that pass the value through unchanged.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

/**
 * Messages and PaystubCorrectionId may be null and need checks before use.
 */
public class SavePaystubCorrectionResponse {
    /**
     * Status is a String here, while the matching request keeps Status as an Integer.
     */
    public String Status;
    public String TicketId;
    public Integer PaystubCorrectionId;
    public Vector<Messages> Messages;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getTicketId() {
        return TicketId;
    }

    public void setTicketId(String TicketId) {
        this.TicketId = TicketId;
    }

    public Integer getPaystubCorrectionId() {
        return PaystubCorrectionId;
    }

    public void setPaystubCorrectionId(Integer PaystubCorrectionId) {
        this.PaystubCorrectionId = PaystubCorrectionId;
    }

    public Vector<Messages> getMessages() {
        return Messages;
    }

    /**
     * Stores the caller's Vector reference itself, so later changes the caller makes to that
     * Vector show up here.
     */
    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }
}
