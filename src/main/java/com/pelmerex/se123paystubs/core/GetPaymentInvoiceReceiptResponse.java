/*
 * Holds a payment invoice result: invoice HTML, invoice text, two paths, a status and messages.
 * Each is read and written through plain accessors with no checks.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class GetPaymentInvoiceReceiptResponse {
    /**
     * The invoice strings are independent. Nothing here derives one path from another or checks
     * that either points at a file.
     */
    public String InvoiceHtml;
    public String PaymentInvoice;
    public String InvoicePath;
    public String ViewInvoicePathPdf;
    /**
     * Status has no default, so it reads as null until set.
     */
    public String Status;
    /**
     * Starts as an empty list, not null, unlike the other fields here.
     */
    public ArrayList<Messages> Messages = new ArrayList<>();

    public String getInvoiceHtml() {
        return InvoiceHtml;
    }

    public void setInvoiceHtml(String InvoiceHtml) {
        this.InvoiceHtml = InvoiceHtml;
    }

    public String getPaymentInvoice() {
        return PaymentInvoice;
    }

    public void setPaymentInvoice(String PaymentInvoice) {
        this.PaymentInvoice = PaymentInvoice;
    }

    public String getInvoicePath() {
        return InvoicePath;
    }

    public void setInvoicePath(String InvoicePath) {
        this.InvoicePath = InvoicePath;
    }

    public String getViewInvoicePathPdf() {
        return ViewInvoicePathPdf;
    }

    public void setViewInvoicePathPdf(String ViewInvoicePathPdf) {
        this.ViewInvoicePathPdf = ViewInvoicePathPdf;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * Returns the live list, so callers can append messages; after setMessages(null) it returns
     * null.
     */
    public ArrayList<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(ArrayList<Messages> Messages) {
        this.Messages = Messages;
    }
}
