/*
 * Holds a recent-paystub result: a list of paystub rows, a status and messages, read and written
 * by plain accessors.
 */
package com.pelmerex.se123paystubs.core;

import java.util.List;

public class GetRecentPaystubDetailsResponse {
    /**
     * Null until set, while Messages starts as an empty Vector.
     */
    public List<EmployeePaystubDetails> EmployeePaystubInfo;
    /**
     * Status has no default, so it reads as null until set.
     */
    public String Status;
    public java.util.Vector<Messages> Messages = new java.util.Vector<>();

    /**
     * Returns the list given to the setter itself; if that list was unmodifiable, adding to it
     * throws UnsupportedOperationException.
     */
    public List<EmployeePaystubDetails> getEmployeePaystubInfo() {
        return EmployeePaystubInfo;
    }

    public void setEmployeePaystubInfo(List<EmployeePaystubDetails> EmployeePaystubInfo) {
        this.EmployeePaystubInfo = EmployeePaystubInfo;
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
