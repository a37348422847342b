/*
 * Holds a status string and a list of Messages. Both start non-null, the status as "" and the list
 * as an empty Vector.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class DeleteBusinessResponse {
     /**
      * Stays "" until set; setStatus(null) makes it null.
      */
     public String Status = "";
     public Vector<Messages> Messages = new Vector<>();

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
}
