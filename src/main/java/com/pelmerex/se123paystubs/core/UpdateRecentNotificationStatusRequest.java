/*
 * Holds a user id, a notification id and a message status code, each behind a getter and setter
 * that pass values through unchanged.
 */
package com.pelmerex.se123paystubs.core;

/**
 * All fields are nullable and start as null until set.
 */
public class UpdateRecentNotificationStatusRequest {
    public String UserId;
    /**
     * A boxed Integer, so unboxing it before it is set throws NullPointerException.
     */
    public Integer EventNotificationId;
    /**
     * An Integer code with no range checked here.
     */
    public Integer MessageStatus;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public Integer getEventNotificationId() {
        return EventNotificationId;
    }

    public void setEventNotificationId(Integer EventNotificationId) {
        this.EventNotificationId = EventNotificationId;
    }

    public Integer getMessageStatus() {
        return MessageStatus;
    }

    public void setMessageStatus(Integer MessageStatus) {
        this.MessageStatus = MessageStatus;
    }
}
