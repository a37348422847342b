/*
 * Wraps a single EmployeeId string, which stays null until set.
 */
package com.pelmerex.se123paystubs.core;

public class GetEmployeeDetailsbyEmployeeIdRequest {
    public String EmployeeId;

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }
}
