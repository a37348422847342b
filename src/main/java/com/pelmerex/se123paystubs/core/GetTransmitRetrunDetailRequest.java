/*
 * Wraps a single UserId string, which stays null until set.
 */
package com.pelmerex.se123paystubs.core;

public class GetTransmitRetrunDetailRequest {
    public String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
