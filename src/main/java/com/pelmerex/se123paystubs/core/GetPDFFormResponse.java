/*
 * Holds a PDF form result: messages, a PDF path and a status string. Each has a getter and setter
 * that pass references through unchanged.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

/**
 * Same shape as the W3 PDF response, and every field is nullable.
 */
public class GetPDFFormResponse {
    /**
     * The list is null until set, so iterating getMessages() before a setter runs throws
     * NullPointerException.
     */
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
