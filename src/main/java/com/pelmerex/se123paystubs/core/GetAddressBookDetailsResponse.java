/*
 * Holds a Status string, a Messages list, address book entries, a pay stub flag and a list of user
 * businesses; each field is public and has a getter that returns the same reference and a setter
 * that replaces it.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class GetAddressBookDetailsResponse {
    public String Status;
    /**
     * Collections start as empty Vectors, never null here; only Status may be null.
     */
    public Vector<Messages> Messages = new Vector<>();
    public Vector<AddressBookDetails> AddressBookDetails = new Vector<>();
    /**
     * Primitive boolean, false until set, so an unset flag reads as false.
     */
    public boolean IsPayStubCreated = false;
    public Vector<UserBusinessList> UserBusinessList = new Vector<>();

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Vector<Messages> getMessages() {
        return Messages;
    }

    /**
     * Setters store the given Vector itself, so passing null replaces the empty default with null.
     */
    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }

    public Vector<AddressBookDetails> getAddressBookDetails() {
        return AddressBookDetails;
    }

    public void setAddressBookDetails(Vector<AddressBookDetails> AddressBookDetails) {
        this.AddressBookDetails = AddressBookDetails;
    }

    public boolean getIsPayStubCreated() {
        return IsPayStubCreated;
    }

    public void setIsPayStubCreated(boolean IsPayStubCreated) {
        this.IsPayStubCreated = IsPayStubCreated;
    }

    public Vector<UserBusinessList> getUserBusinessList() {
        return UserBusinessList;
    }

    public void setUserBusinessList(Vector<UserBusinessList> UserBusinessList) {
        this.UserBusinessList = UserBusinessList;
    }
}
