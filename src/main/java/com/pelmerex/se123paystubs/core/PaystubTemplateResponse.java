/*
 * Holds a list of PaystubTemplateDetails together with a status, Messages, an S3 bucket name and a
 * multi-stub flag. The two collections start as empty Vectors and the two strings start as "", so
 * their getters return non-null values until a setter replaces them.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class PaystubTemplateResponse {

    /**
     * Starts empty; the getter returns this same Vector, so changes a caller makes show up here.
     */
    public Vector<PaystubTemplateDetails> PaystubTemplateDetails = new Vector<>();

    public String Status = "";
    public Vector<Messages> Messages = new Vector<>();
    public String S3BucketName = "";
    /**
     * Boxed Boolean with no default, so it is null until set. Unboxing it, for example in an if
     * test, throws while it is still null.
     */
    public Boolean IsMultiStubEnabled;

    public Vector<PaystubTemplateDetails> getPaystubTemplateDetails() {
        return PaystubTemplateDetails;
    }

    public void setPaystubTemplateDetails(Vector<PaystubTemplateDetails> PaystubTemplateDetails) {
        this.PaystubTemplateDetails = PaystubTemplateDetails;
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

    public String getS3BucketName() {
        return S3BucketName;
    }

    public void setS3BucketName(String S3BucketName) {
        this.S3BucketName = S3BucketName;
    }

    public Boolean getIsMultiStubEnabled() {
        return IsMultiStubEnabled;
    }

    public void setIsMultiStubEnabled(Boolean IsMultiStubEnabled) {
        this.IsMultiStubEnabled = IsMultiStubEnabled;
    }
}
