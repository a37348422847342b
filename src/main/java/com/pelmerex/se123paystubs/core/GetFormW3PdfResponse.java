/*
 * Returns a PDF path, a status and messages for a W-3 request. Unlike most responses here,
 * Messages is not created empty, so it reads null until a list is set.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

/**
 * All fields are nullable, so check Messages and PdfPath before use.
 */
public class GetFormW3PdfResponse {
    public ArrayList<Messages> Messages;
    public String PdfPath;
    public String Status;

    public ArrayList<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(ArrayList<Messages> Messages) {
        this.Messages = Messages;
    }

    public String getPdfPath() {
        return PdfPath;
    }

    public void setPdfPath(String PdfPath) {
        this.PdfPath = PdfPath;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}
