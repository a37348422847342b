/*
 * Carries a recent-paystub query: a user id, a date range as text, a search flag and search text.
 * Nothing in the class ties SearchText to IsSearch.
 */
package com.pelmerex.se123paystubs.core;

public class GetRecentPaystubDetailsRequest {
    /**
     * Every field defaults to false or an empty string, never null.
     */
    public boolean IsSearch = false;
    public String UserId = "";
    /**
     * Dates are stored as given, with no check on format or order, and they stay "" when not set.
     */
    public String StartDate = "";
    public String EndDate = "";
    public String SearchText = "";

    public boolean getIsSearch() {
        return IsSearch;
    }

    public void setIsSearch(boolean IsSearch) {
        this.IsSearch = IsSearch;
    }

    public String getUserId() {
        return UserId;
    }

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

    public String getSearchText() {
        return SearchText;
    }

    /**
     * Accepts null, which replaces the "" default.
     */
    public void setSearchText(String SearchText) {
        this.SearchText = SearchText;
    }
}
