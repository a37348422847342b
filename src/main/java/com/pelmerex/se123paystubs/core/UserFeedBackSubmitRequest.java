/*
 * Holds a user id, an overall rating, three comment strings and a share flag, each behind a getter
 * and setter that pass values through unchanged.
 */
package com.pelmerex.se123paystubs.core;

/**
 * All fields are nullable, so an unset rating stays null rather than 0.
 */
public class UserFeedBackSubmitRequest {
    public String UserId;
    /**
     * No range is checked here, so any Integer, including negative numbers, is kept.
     */
    public Integer OverAllRating;
    /**
     * The three comment strings are independent. Each may be null, and no length limit is applied
     * here.
     */
    public String LikedComments;
    public String ImproveComments;
    public String OtherComments;
    /**
     * A nullable Boolean, so an unset choice (null) stays distinct from an explicit false.
     * Unboxing it while null throws NullPointerException.
     */
    public Boolean IsShareYourReview;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public Integer getOverAllRating() {
        return OverAllRating;
    }

    public void setOverAllRating(Integer OverAllRating) {
        this.OverAllRating = OverAllRating;
    }

    public String getLikedComments() {
        return LikedComments;
    }

    public void setLikedComments(String LikedComments) {
        this.LikedComments = LikedComments;
    }

    public String getImproveComments() {
        return ImproveComments;
    }

    public void setImproveComments(String ImproveComments) {
        this.ImproveComments = ImproveComments;
    }

    public String getOtherComments() {
        return OtherComments;
    }

    public void setOtherComments(String OtherComments) {
        this.OtherComments = OtherComments;
    }

    public Boolean getIsShareYourReview() {
        return IsShareYourReview;
    }

    public void setIsShareYourReview(Boolean IsShareYourReview) {
        this.IsShareYourReview = IsShareYourReview;
    }
}
