/*
 * Holds a status string and a list of Messages.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class UpdateUserPayScheduleStatusResponse {
    public String Status;
    /**
     * Has no initializer, so it is null until set, and callers must check it before looping over
     * it.
     */
    public Vector<Messages> Messages;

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
