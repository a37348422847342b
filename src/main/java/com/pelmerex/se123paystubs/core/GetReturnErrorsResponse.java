/*
 * Holds the outcome of a return-errors lookup: a ReturnErrors list, a status string and messages.
 * Each getter returns the stored collection itself, not a copy, so changes made through it alter
 * this response.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class GetReturnErrorsResponse {
    /**
     * Null until set, while Status starts empty and Messages as an empty Vector.
     */
    public ArrayList<ReturnErrors> ReturnErrors;
    public String Status = "";
    public java.util.Vector<Messages> Messages = new java.util.Vector<>();

    public ArrayList<ReturnErrors> getReturnErrors() {
        return ReturnErrors;
    }

    /**
     * Stores the list as passed; null is accepted and puts the field back in its unset state.
     */
    public void setReturnErrors(ArrayList<ReturnErrors> ReturnErrors) {
        this.ReturnErrors = ReturnErrors;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public java.util.Vector<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(java.util.Vector<Messages> Messages) {
        this.Messages = Messages;
    }
}
