/*
 * Pairs a UserId with a list of integer MessageStatus codes. The list starts as an empty
 * ArrayList.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class GetRecentNotificationDetailsRequest {
    public String UserId;
    public ArrayList<Integer> MessageStatus = new ArrayList<>();

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    /**
     * Returns the stored list itself, so codes a caller adds here become part of this object.
     */
    public ArrayList<Integer> getMessageStatus() {
        return MessageStatus;
    }

    public void setMessageStatus(ArrayList<Integer> MessageStatus) {
        this.MessageStatus = MessageStatus;
    }
}
