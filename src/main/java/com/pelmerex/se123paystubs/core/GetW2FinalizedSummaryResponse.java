/*
 * Wraps an ArrayList of BusinessDetails.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class GetW2FinalizedSummaryResponse {
    /**
     * Has no initializer, so it is null until set, and callers must check for null before using
     * it.
     */
    public ArrayList<BusinessDetails> BusinessDetails;

    public ArrayList<BusinessDetails> getBusinessDetails() {
        return BusinessDetails;
    }

    public void setBusinessDetails(ArrayList<BusinessDetails> BusinessDetails) {
        this.BusinessDetails = BusinessDetails;
    }
}
