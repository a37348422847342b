/*
 * Wraps a Vector of NotificationDetails that starts empty, not null.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class GetRecentNotificationDetailsResponse {
    public Vector<NotificationDetails> NotificationDetails = new Vector<>();

    /**
     * Returns the stored Vector itself, so changes a caller makes show up in this object.
     */
    public Vector<NotificationDetails> getNotificationDetails() {
        return NotificationDetails;
    }

    public void setNotificationDetails(Vector<NotificationDetails> NotificationDetails) {
        this.NotificationDetails = NotificationDetails;
    }
}
