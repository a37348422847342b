/*
 * Holds one notification record as eight public fields, each with a getter and setter that return
 * or replace the field exactly as given, with no checks, defaults or conversion.
 */
package com.pelmerex.se123paystubs.core;

/**
 * All fields start null; UserId and ReferenceId are strings, the other ids Int.
 */
public class NotificationDetails {
     public String UserId;
     public Integer EventNotificationId;
     public String ReferenceId;
     public Integer NotificationMessageId;
     public String Message;
     public Integer EventNotificationType;
     /**
      * The field has the same name as the MessageStatus class in this package, so inside this
      * class a bare MessageStatus in an expression means this Integer field, and the class must be
      * reached by its full name.
      */
     public Integer MessageStatus;
     public Integer EventNotificationStatus;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    /**
     * The id is a boxed Integer that starts null, so assigning getEventNotificationId() to an int
     * before a value is set throws NullPointerException; the same holds for every Integer getter
     * here.
     */
    public Integer getEventNotificationId() {
        return EventNotificationId;
    }

    public void setEventNotificationId(Integer EventNotificationId) {
        this.EventNotificationId = EventNotificationId;
    }

    public String getReferenceId() {
        return ReferenceId;
    }

    public void setReferenceId(String ReferenceId) {
        this.ReferenceId = ReferenceId;
    }

    public Integer getNotificationMessageId() {
        return NotificationMessageId;
    }

    public void setNotificationMessageId(Integer NotificationMessageId) {
        this.NotificationMessageId = NotificationMessageId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public Integer getEventNotificationType() {
        return EventNotificationType;
    }

    public void setEventNotificationType(Integer EventNotificationType) {
        this.EventNotificationType = EventNotificationType;
    }

    public Integer getMessageStatus() {
        return MessageStatus;
    }

    public void setMessageStatus(Integer MessageStatus) {
        this.MessageStatus = MessageStatus;
    }

    public Integer getEventNotificationStatus() {
        return EventNotificationStatus;
    }

    public void setEventNotificationStatus(Integer EventNotificationStatus) {
        this.EventNotificationStatus = EventNotificationStatus;
    }
}
