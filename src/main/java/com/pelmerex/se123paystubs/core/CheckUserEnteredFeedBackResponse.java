/*
 * Holds a status string, a list of Messages entries and an optional UserFeedBackId. Each has a
 * getter and setter that pass values through unchanged.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

/**
 * UserFeedBackId is nullable and starts null; Messages starts as an empty Vector rather than null.
 */
public class CheckUserEnteredFeedBackResponse {
    public String Status;
    public Vector<Messages> Messages = new Vector<>();
    /**
     * Integer, so a response without an id leaves it null. Unboxing it to int then throws
     * NullPointerException.
     */
    public Integer UserFeedBackId;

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

    public Integer getUserFeedBackId() {
        return UserFeedBackId;
    }

    public void setUserFeedBackId(Integer UserFeedBackId) {
        this.UserFeedBackId = UserFeedBackId;
    }
}
