/*
 * Identifies a business by id and name, together with a WorkLocationId. The accessors pass values
 * through unchanged.
 */
package com.pelmerex.se123paystubs.core;

public class DeleteBusinessRequest {
     public String BusinessId;
     /**
      * An Int, unlike the string BusinessId; both start null.
      */
     public Integer WorkLocationId;
     public String BusinessName;

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public Integer getWorkLocationId() {
        return WorkLocationId;
    }

    /**
     * Accepts null, leaving the id unset. Unboxing it to int then throws NullPointerException.
     */
    public void setWorkLocationId(Integer WorkLocationId) {
        this.WorkLocationId = WorkLocationId;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
    }
}
