/*
 * Holds a 1099-MISC save result: return and business ids, a validity flag, status text and a
 * Messages list, each a public field with plain accessors.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class SaveForm1099MiscDetailResponse {
    public String ReturnId;
    public String BusinessId;
    /**
     * Starts false, so a response never filled in reads as invalid.
     */
    public boolean IsValid = false;
    public String Status;
    /**
     * Starts as an empty Vector, so a fresh response can be iterated without a null check.
     */
    public Vector<Messages> Messages = new Vector<>();

    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String ReturnId) {
        this.ReturnId = ReturnId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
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
