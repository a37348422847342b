package com.pelmerex.se123paystubs.core;

/**
 * Represents the request for fetching the employees for the <c>WorkLocation</c>
 */
public class GetEmployeeDetailsRequest {
    /**
     * Holds a whole WorkLocation object rather than an id; null until set.
     */
    public WorkLocation WorkLocation;

    public WorkLocation getWorkLocation() {
        return WorkLocation;
    }

    public void setWorkLocation(WorkLocation WorkLocation) {
        this.WorkLocation = WorkLocation;
    }
}
