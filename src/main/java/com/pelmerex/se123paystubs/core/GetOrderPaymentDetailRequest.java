/*
 * Carries a user id, a return header id and a list of return ids for a payment-detail request. The
 * getters and setters pass the same references through without checks or copies.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class GetOrderPaymentDetailRequest {
    public String UserId;
    /**
     * This is a boxed Integer, so an unset header id is null, and unboxing it into an int throws
     * NullPointerException.
     */
    public Integer ReturnHeaderId;
    /**
     * ReturnIds stays null, not empty, when the caller sets no ids.
     */
    public ArrayList<String> ReturnIds;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public Integer getReturnHeaderId() {
        return ReturnHeaderId;
    }

    public void setReturnHeaderId(Integer ReturnHeaderId) {
        this.ReturnHeaderId = ReturnHeaderId;
    }

    public ArrayList<String> getReturnIds() {
        return ReturnIds;
    }

    public void setReturnIds(ArrayList<String> ReturnIds) {
        this.ReturnIds = ReturnIds;
    }
}
