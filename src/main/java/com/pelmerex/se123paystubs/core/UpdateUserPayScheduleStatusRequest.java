/*
 * Holds a user id, a pay-schedule id and a status code, each behind a getter and setter that pass
 * values through unchanged.
 */
package com.pelmerex.se123paystubs.core;

/**
 * All fields are nullable; an unset Status stays null, not 0.
 */
public class UpdateUserPayScheduleStatusRequest {
    public String UserId;
    /**
     * A boxed Integer id. Unboxing it before it is set throws NullPointerException.
     */
    public Integer UserPayScheduleId;
    /**
     * No range is checked here, so any Integer, including negative numbers, is kept.
     */
    public Integer Status;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public Integer getUserPayScheduleId() {
        return UserPayScheduleId;
    }

    public void setUserPayScheduleId(Integer UserPayScheduleId) {
        this.UserPayScheduleId = UserPayScheduleId;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }
}
