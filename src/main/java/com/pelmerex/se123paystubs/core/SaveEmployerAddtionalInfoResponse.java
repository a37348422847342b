/*
 * Holds a result with status text, a Messages list and an error flag, each in a public field with
 * plain accessors.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class SaveEmployerAddtionalInfoResponse {
    public String Status;
    /**
     * Messages starts null rather than empty, so check before iterating.
     */
    public Vector<Messages> Messages;
    /**
     * Nothing here ties IsError to Status; each is set on its own.
     */
    public boolean IsError = false;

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

    public boolean getIsError() {
        return IsError;
    }

    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }
}
