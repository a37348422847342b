/*
 * Request asking whether an employee at a given business and work location has an in-progress
 * paystub, with a flag for employee changes. Accessors read and write the public fields directly,
 * without checks.
 */
package com.pelmerex.se123paystubs.core;

public class IsEmployeeHaveInprogressPaystubRequest {
     public String BusinessId;
     public String EmployeeId;
     public Integer WorkLocationId;
     /**
      * This flag is nullable, yet it defaults to false rather than null.
      */
     public Boolean IsEmployeeChanges = false;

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

    public void setWorkLocationId(Integer WorkLocationId) {
        this.WorkLocationId = WorkLocationId;
    }

    public Boolean getIsEmployeeChanges() {
        return IsEmployeeChanges;
    }

    /**
     * Being a Boolean, the setter accepts null, which replaces the false default; unboxing that
     * value into a boolean then throws NullPointerException.
     */
    public void setIsEmployeeChanges(Boolean IsEmployeeChanges) {
        this.IsEmployeeChanges = IsEmployeeChanges;
    }
}
