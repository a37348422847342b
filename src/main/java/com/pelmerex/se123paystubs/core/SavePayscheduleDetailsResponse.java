/*
 * Holds a list of Messages and a status string.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class SavePayscheduleDetailsResponse {
    /**
     * Has no initializer, so it is null until set, and callers must check it before looping.
     */
    public Vector<Messages> Messages;
    public String Status;

    public Vector<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}
