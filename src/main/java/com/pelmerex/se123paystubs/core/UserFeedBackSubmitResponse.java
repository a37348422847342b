/*
 * Holds a status string and a Vector of Messages entries, reachable as public fields or through
 * matching getters and setters.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class UserFeedBackSubmitResponse {
    public String Status;
    /**
     * Starts as an empty Vector, so getMessages returns non-null until setMessages stores null.
     */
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
