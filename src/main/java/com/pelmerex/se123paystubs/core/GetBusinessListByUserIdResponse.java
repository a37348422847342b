/*
 * Holds a Status string with a Messages list and a list of user businesses, both lists starting as
 * empty Vectors; getters and setters read and replace the fields directly.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class GetBusinessListByUserIdResponse {
    /**
     * Status starts null, unlike GetEarningsResponse where it starts as an empty string.
     */
    public String Status;
    public Vector<Messages> Messages = new Vector<>();
    /**
     * Starts empty, so an unfilled response gives zero businesses, not null.
     */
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

    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }

    public Vector<UserBusinessList> getUserBusinessList() {
        return UserBusinessList;
    }

    public void setUserBusinessList(Vector<UserBusinessList> UserBusinessList) {
        this.UserBusinessList = UserBusinessList;
    }
}
