/*
 * Holds a W-2 save result: business and return ids, a validity flag, status text and a Messages
 * list, each a public field with plain accessors.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

/**
 * Messages starts as an empty Vector, so it needs no null check.
 */
public class SaveFormW2DetailResponse {
    public String BusinessId;
    public String ReturnId;
    /**
     * Starts false, so a response nobody filled in reads as not valid.
     */
    public boolean IsValid = false;
    public String Status;
    public Vector<Messages> Messages = new Vector<>();

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String ReturnId) {
        this.ReturnId = ReturnId;
    }

    public boolean getIsValid() {
        return IsValid;
    }

    public void setIsValid(boolean IsValid) {
        this.IsValid = IsValid;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * Returns the live Vector, so changes to it alter this response.
     */
    public Vector<Messages> getMessages() {
        return Messages;
    }

    /**
     * Keeps the caller's Vector itself; passing null replaces the empty default.
     */
    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }
}
