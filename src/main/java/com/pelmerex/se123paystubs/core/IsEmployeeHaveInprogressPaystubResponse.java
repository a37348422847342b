/*
 * Response telling whether an in-progress paystub exists, plus a status string and messages. Of
 * the three fields, only Status starts null.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class IsEmployeeHaveInprogressPaystubResponse {
    public String Status;
    /**
     * Until it is assigned, this reads false, meaning no in-progress paystub.
     */
    public Boolean IsInprogressPaystub = false;
    /**
     * Vector's methods are synchronized on the Vector itself.
     */
    public Vector<Messages> Messages = new Vector<>();

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Boolean getIsInprogressPaystub() {
        return IsInprogressPaystub;
    }

    /**
     * Accepts null, after which code that tests the flag with if (getIsInprogressPaystub()) throws
     * NullPointerException.
     */
    public void setIsInprogressPaystub(Boolean IsInprogressPaystub) {
        this.IsInprogressPaystub = IsInprogressPaystub;
    }

    public Vector<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }
}
