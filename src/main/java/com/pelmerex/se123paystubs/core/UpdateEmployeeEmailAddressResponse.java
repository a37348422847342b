/*
 * Holds a status string and a Vector of messages behind direct getters and setters.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

/**
 * Messages starts as an empty Vector and is never null.
 */
public class UpdateEmployeeEmailAddressResponse {
    public String Status = "";
    /**
     * The fully qualified name refers to the same Messages type that the sibling responses name by
     * its simple name.
     */
    public Vector<com.pelmerex.se123paystubs.core.Messages> Messages = new Vector<>();

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Vector<com.pelmerex.se123paystubs.core.Messages> getMessages() {
        return Messages;
    }

    /**
     * Keeps the caller's reference. Passing null undoes the empty default.
     */
    public void setMessages(Vector<com.pelmerex.se123paystubs.core.Messages> Messages) {
        this.Messages = Messages;
    }
}
