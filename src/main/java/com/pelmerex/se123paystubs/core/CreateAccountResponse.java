package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class CreateAccountResponse {
     public String Status;
     /**
      * Declared final, so callers cannot change it from false. It is assigned in the constructor,
      * not at the declaration, so javac does not inline false and a value Gson reads is seen.
      */
     public final boolean IsAccountCreated;
     public String ContactName;
     public String EmailAddress;
     public String UserId;
     public Vector<Messages> Messages = new Vector<>();

    public CreateAccountResponse() {
        IsAccountCreated = false;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public boolean getIsAccountCreated() {
        return IsAccountCreated;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public Vector<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }
}
