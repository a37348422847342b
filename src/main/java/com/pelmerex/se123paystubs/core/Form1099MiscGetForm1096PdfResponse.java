/*
 * Carries the result of a Form 1096 PDF request: a status string, a list of messages, the PDF
 * path, a generated flag and the receipt content as a String.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class Form1099MiscGetForm1096PdfResponse {
    public String Status;
    /**
     * Starts as an empty list and cannot be null, so callers can iterate without a check.
     */
    public ArrayList<Messages> Messages = new ArrayList<>();
    public String PdfPath;
    public boolean IsPdfGenerated = false;
    /**
     * Held as a String rather than a byte array; nothing here decodes it.
     */
    public String ReceiptPdfBytes;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public ArrayList<Messages> getMessages() {
        return Messages;
    }

    /**
     * Stores the given list itself; passing null undoes the empty default, so later iteration over
     * getMessages() throws NullPointerException.
     */
    public void setMessages(ArrayList<Messages> Messages) {
        this.Messages = Messages;
    }

    public String getPdfPath() {
        return PdfPath;
    }

    public void setPdfPath(String PdfPath) {
        this.PdfPath = PdfPath;
    }

    public boolean getIsPdfGenerated() {
        return IsPdfGenerated;
    }

    public void setIsPdfGenerated(boolean IsPdfGenerated) {
        this.IsPdfGenerated = IsPdfGenerated;
    }

    public String getReceiptPdfBytes() {
        return ReceiptPdfBytes;
    }

    public void setReceiptPdfBytes(String ReceiptPdfBytes) {
        this.ReceiptPdfBytes = ReceiptPdfBytes;
    }
}
