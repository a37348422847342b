/*
 * Holds a status string, a list of Messages entries and a password-reset flag. Each has a getter
 * and setter that pass values through unchanged.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

/**
 * IsPasswordReset is non-null and defaults to false; Messages starts empty rather than null.
 */
public class CheckIsForceLogoutResponse {
    public String Status;
    public Vector<Messages> Messages = new Vector<>();
    public boolean IsPasswordReset = false;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Vector<Messages> getMessages() {
        return Messages;
    }

    /**
     * Stores the reference as given. Null here undoes the empty-list default, so code that
     * iterates the getter's result would then throw.
     */
    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }

    public boolean getIsPasswordReset() {
        return IsPasswordReset;
    }

    public void setIsPasswordReset(boolean IsPasswordReset) {
        this.IsPasswordReset = IsPasswordReset;
    }
}
