/*
 * Returns name entries for employees along with a status string and a list of messages. Both lists
 * start empty and the status starts null. Each accessor reads or writes a field directly, so a
 * setter given null undoes the empty start of a list.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class GetEmployeeNamesByIdResponse {

    public String Status;
    public Vector<Messages> Messages = new Vector<>();
    /**
     * Starts empty; only Status may be null in this response.
     */
    public Vector<EmployeeNameInfo> EmployeeNameInfo = new Vector<>();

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

    public Vector<EmployeeNameInfo> getEmployeeNameInfo() {
        return EmployeeNameInfo;
    }

    public void setEmployeeNameInfo(Vector<EmployeeNameInfo> EmployeeNameInfo) {
        this.EmployeeNameInfo = EmployeeNameInfo;
    }
}
