/*
 * Holds three nullable result flags, a status string and a Vector of messages, each behind a
 * getter and setter that pass values through unchanged.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

/**
 * Nullable flags let null mean "no answer" as distinct from false.
 */
public class UpdateMyAccountDetailsResponse {
    /**
     * Writing if (getIsEmailExists()) throws NullPointerException when the flag is null.
     * Boolean.TRUE.equals(...) reads null as false instead.
     */
    public Boolean IsEmailExists;
    public Boolean IsContactNameAdded;
    public Boolean IsValidPassword;
    /**
     * Status has no default, so it stays null until set, unlike Messages.
     */
    public String Status;
    /**
     * Starts empty, so callers can iterate without a null check.
     */
    public Vector<Messages> Messages = new Vector<>();

    public Boolean getIsEmailExists() {
        return IsEmailExists;
    }

    public void setIsEmailExists(Boolean IsEmailExists) {
        this.IsEmailExists = IsEmailExists;
    }

    public Boolean getIsContactNameAdded() {
        return IsContactNameAdded;
    }

    public void setIsContactNameAdded(Boolean IsContactNameAdded) {
        this.IsContactNameAdded = IsContactNameAdded;
    }

    public Boolean getIsValidPassword() {
        return IsValidPassword;
    }

    public void setIsValidPassword(Boolean IsValidPassword) {
        this.IsValidPassword = IsValidPassword;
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
     * Passing null replaces the empty default, and callers would then need a null check before
     * iterating.
     */
    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }
}
