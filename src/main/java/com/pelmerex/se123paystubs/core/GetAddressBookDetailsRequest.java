package com.pelmerex.se123paystubs.core;

/**
 * Represents the request for fetching the address book details of the user with the given <c>UserId</c>
 */
public class GetAddressBookDetailsRequest {
    /**
     * Nullable, and this request carries no other field to narrow the lookup.
     */
    public String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
