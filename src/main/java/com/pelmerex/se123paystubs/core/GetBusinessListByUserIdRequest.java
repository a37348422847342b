package com.pelmerex.se123paystubs.core;

/**
 * Represents the request of business list details of the user with the given <c>UserId</c>
 */
public class GetBusinessListByUserIdRequest {
    public String UserId;
    /**
     * Optional; null means no search key was set.
     */
    public String SearchKey;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getSearchKey() {
        return SearchKey;
    }

    public void setSearchKey(String SearchKey) {
        this.SearchKey = SearchKey;
    }
}
