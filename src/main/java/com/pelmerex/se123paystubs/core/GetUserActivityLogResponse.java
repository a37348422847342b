/*
 * Response for the activity log, holding Items rows, a separate TotalCount, a status and messages.
 * TotalCount is not derived from the size of Items.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class GetUserActivityLogResponse {
     public Integer TotalCount;
     /**
      * Items and Messages start empty and never null, unlike TotalCount and Status.
      */
     public Vector<Items> Items = new Vector<>();
     public String Status;
     public Vector<Messages> Messages = new Vector<>();

    public Integer getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(Integer TotalCount) {
        this.TotalCount = TotalCount;
    }

    public Vector<Items> getItems() {
        return Items;
    }

    /**
     * Stores the given Vector as is, so passing null undoes the empty default and any later
     * iteration would throw.
     */
    public void setItems(Vector<Items> Items) {
        this.Items = Items;
    }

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
