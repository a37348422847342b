/*
 * Holds a business-save result: status text, business id, logo path and a list of Messages, each a
 * public field with plain accessors.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class SaveBusinessResponse {
    public String Status;
    public String BusinessId;
    /**
     * Starts empty and its type forbids null, so callers iterate without checks.
     */
    public Vector<Messages> Messages = new Vector<>();
    public String CompanyLogoPath;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    /**
     * Returns the live Vector, so adding to it changes this response.
     */
    public Vector<Messages> getMessages() {
        return Messages;
    }

    /**
     * Keeps the caller's Vector itself, so passing null replaces the empty default with null.
     */
    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }

    public String getCompanyLogoPath() {
        return CompanyLogoPath;
    }

    public void setCompanyLogoPath(String CompanyLogoPath) {
        this.CompanyLogoPath = CompanyLogoPath;
    }
}
