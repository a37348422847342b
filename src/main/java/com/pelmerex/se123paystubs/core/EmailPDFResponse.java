/*
 * Response with a status string and a message list; both fields start null and the accessors pass
 * values straight through.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

/**
 * Messages stays null until assigned, so callers must null-check before iterating.
 */
public class EmailPDFResponse {
   public String Status;
   /**
    * Status also starts null here, so both fields need a null check before use.
    */
   public Vector<com.pelmerex.se123paystubs.core.Messages> Messages;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Vector<com.pelmerex.se123paystubs.core.Messages> getMessages() {
        return Messages;
    }

    public void setMessages(Vector<com.pelmerex.se123paystubs.core.Messages> Messages) {
        this.Messages = Messages;
    }
}
