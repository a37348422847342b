/*
 * Request for a user activity log query, keyed by user and business id, with optional paging,
 * search text and sort settings. Page and PageSize are boxed, so null is distinct from zero. Sort
 * and SortDirection are free strings, and no allowed values are enforced here.
 */
package com.pelmerex.se123paystubs.core;

/**
 * All fields start null, so there is no paging, search or sort until set.
 */
public class GetUserActivityLogRequest {
    public String UserId;
    public String BusinessId;
    /**
     * No check ties Page to PageSize or rejects zero or negative values.
     */
    public Integer Page;
    public String Search;
    public String Sort;
    public String SortDirection;
    public Integer PageSize;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public Integer getPage() {
        return Page;
    }

    /**
     * Accepts null, which puts paging back in its unset state.
     */
    public void setPage(Integer Page) {
        this.Page = Page;
    }

    public String getSearch() {
        return Search;
    }

    public void setSearch(String Search) {
        this.Search = Search;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String Sort) {
        this.Sort = Sort;
    }

    public String getSortDirection() {
        return SortDirection;
    }

    public void setSortDirection(String SortDirection) {
        this.SortDirection = SortDirection;
    }

    public Integer getPageSize() {
        return PageSize;
    }

    public void setPageSize(Integer PageSize) {
        this.PageSize = PageSize;
    }
}
