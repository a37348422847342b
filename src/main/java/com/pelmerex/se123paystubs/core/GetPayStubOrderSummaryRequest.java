/*
 * Carries a user id and a start and end date, as text, for an order summary request. The class
 * does no date parsing and no range check.
 */
package com.pelmerex.se123paystubs.core;

public class GetPayStubOrderSummaryRequest {
    /**
     * Fields start empty, not null, and the type forbids null.
     */
    public String UserId = "";
    /**
     * Dates are plain strings, so an end date earlier than the start date is stored as given.
     */
    public String StartDate = "";
    public String EndDate = "";

    public String getUserId() {
        return UserId;
    }

    /**
     * Accepts null, which replaces the "" default.
     */
    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }
}
