package com.pelmerex.se123paystubs.core;

import java.util.Vector;

/**
 * Represents the response of all the employees of a work location
 */
public class GetEmployeeDetailsResponse {
    /**
     * Starts empty; this response has no Status or Messages fields.
     */
    public Vector<EmployeeInfoDetails> EmployeeInfoDetails = new Vector<>();

    public Vector<EmployeeInfoDetails> getEmployeeInfoDetails() {
        return EmployeeInfoDetails;
    }

    public void setEmployeeInfoDetails(Vector<EmployeeInfoDetails> EmployeeInfoDetails) {
        this.EmployeeInfoDetails = EmployeeInfoDetails;
    }
}
