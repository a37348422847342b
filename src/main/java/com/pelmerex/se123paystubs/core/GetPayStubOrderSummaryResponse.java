/*
 * Holds an order summary result: business and employee ids, a status, messages and per-company
 * paystub rows. Its strings default to "" and its lists to new vectors, and the accessors read and
 * write these fields directly.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class GetPayStubOrderSummaryResponse {
    /**
     * These three default to "", so an unset id reads as an empty string rather than null, unless
     * a setter or a direct write stores null.
     */
    public String BusinessId = "";
    public String EmployeeId = "";
    public String Status = "";
    /**
     * Both lists start empty, so iterating them needs no null check.
     */
    public Vector<Messages> Messages = new Vector<>();
    public Vector<CompanyPaystubInfo> CompanyPaystubInfo = new Vector<>();

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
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

    /**
     * Returns the vector itself, so a caller adding rows changes this response.
     */
    public Vector<CompanyPaystubInfo> getCompanyPaystubInfo() {
        return CompanyPaystubInfo;
    }

    public void setCompanyPaystubInfo(Vector<CompanyPaystubInfo> CompanyPaystubInfo) {
        this.CompanyPaystubInfo = CompanyPaystubInfo;
    }
}
