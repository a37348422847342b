/*
 * Carries the four ids a delete-employee call needs in public fields, each with a getter and
 * setter that read or write the field directly and check nothing, so writing a field or calling
 * its setter has the same effect.
 */
package com.pelmerex.se123paystubs.core;

public class DeleteEmployeeInfoRequest {
     public String BusinessId;
     public String EmployeeId;
     /**
      * The only Int field; the three string ids also default to null.
      */
     public Integer WorkLocationId;
     public String UserId;

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public Integer getWorkLocationId() {
        return WorkLocationId;
    }

    /**
     * Accepts null, which puts the location id back to its unset state.
     */
    public void setWorkLocationId(Integer WorkLocationId) {
        this.WorkLocationId = WorkLocationId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
