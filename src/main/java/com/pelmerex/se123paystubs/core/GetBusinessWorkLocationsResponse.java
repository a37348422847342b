/*
 * Holds a business name, a list of work location details, a Status and a Messages list; both lists
 * start empty and every field has a plain getter and setter.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class GetBusinessWorkLocationsResponse {
    public String BusinessName;
    /**
     * Starts as an empty Vector, but the nullable type still allows null.
     */
    public Vector<WorkLocationDetails> WorkLocationDetails = new Vector<>();
    public String Status;
    public Vector<Messages> Messages = new Vector<>();

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
    }

    public Vector<WorkLocationDetails> getWorkLocationDetails() {
        return WorkLocationDetails;
    }

    /**
     * The setter stores the given Vector itself, so later changes by the caller show in this
     * response and null replaces the empty default.
     */
    public void setWorkLocationDetails(Vector<WorkLocationDetails> WorkLocationDetails) {
        this.WorkLocationDetails = WorkLocationDetails;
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

    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }
}
