/*
 * Holds a status string and a list of Messages. The list starts as an empty Vector, and the status
 * stays null until set.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class PayStubTemplateChangeResponse {
    /**
     * No default, so it reads as null until set.
     */
    public String Status;
    public Vector<Messages> Messages = new Vector<>();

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
