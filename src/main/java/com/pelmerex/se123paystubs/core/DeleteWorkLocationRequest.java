/*
 * Pairs a UserId string with a WorkLocationId. Both stay null until set.
 */
package com.pelmerex.se123paystubs.core;

public class DeleteWorkLocationRequest {
     public String UserId;
     /**
      * Boxed Integer, so it can be null, and unboxing it while null throws.
      */
     public Integer WorkLocationId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public Integer getWorkLocationId() {
        return WorkLocationId;
    }

    public void setWorkLocationId(Integer WorkLocationId) {
        this.WorkLocationId = WorkLocationId;
    }
}
