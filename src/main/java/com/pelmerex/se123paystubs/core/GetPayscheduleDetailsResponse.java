/*
 * Holds a pay schedule result: a status string, schedule rows and messages, which default to ""
 * and two new vectors.
 */
package com.pelmerex.se123paystubs.core;

public class GetPayscheduleDetailsResponse {
    public String Status = "";
    /**
     * Both start empty. Vector synchronizes each call, but iteration still needs external locking.
     */
    public java.util.Vector<UserPayscheduleDetails> UserPayscheduleDetails = new java.util.Vector<>();
    public java.util.Vector<Messages> Messages = new java.util.Vector<>();

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * Returns the shared vector, so a caller holding it sees later additions. A later setter call
     * swaps in a different vector and leaves that caller's reference pointing at the old one.
     */
    public java.util.Vector<UserPayscheduleDetails> getUserPayscheduleDetails() {
        return UserPayscheduleDetails;
    }

    public void setUserPayscheduleDetails(java.util.Vector<UserPayscheduleDetails> UserPayscheduleDetails) {
        this.UserPayscheduleDetails = UserPayscheduleDetails;
    }

    public java.util.Vector<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(java.util.Vector<Messages> Messages) {
        this.Messages = Messages;
    }
}
