/*
 * Holds a ReturnId and a UserId as public String fields; each getter returns its field and each
 * setter overwrites it with no check or copy.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Both ids are nullable and start unset.
 */
public class FormW2DeleteReturnRequest {
    public String ReturnId;
    public String UserId;

    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String ReturnId) {
        this.ReturnId = ReturnId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
