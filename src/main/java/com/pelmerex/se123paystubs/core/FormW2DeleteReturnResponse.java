/*
 * Pairs a Status string with a list of Messages as public fields, and the getters and setters
 * store and return those same references unchanged.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class FormW2DeleteReturnResponse {
    public String Status;
    /**
     * Nullable, so check for null before iterating.
     */
    public ArrayList<Messages> Messages;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public ArrayList<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(ArrayList<Messages> Messages) {
        this.Messages = Messages;
    }
}
