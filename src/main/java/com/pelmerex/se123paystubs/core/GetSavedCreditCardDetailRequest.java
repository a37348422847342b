/*
 * Request holding a return header id, a list of return ids and a user id. Each value is read and
 * written through its public field or the matching accessor, with no checks.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class GetSavedCreditCardDetailRequest {
    /**
     * Boxed, so it can stay null; unboxing it into an int while null throws NullPointerException.
     */
    public Integer ReturnHeaderId;
    /**
     * Null until assigned, not an empty list.
     */
    public ArrayList<String> ReturnIds;
    public String UserId;

    public Integer getReturnHeaderId() {
        return ReturnHeaderId;
    }

    public void setReturnHeaderId(Integer ReturnHeaderId) {
        this.ReturnHeaderId = ReturnHeaderId;
    }

    public ArrayList<String> getReturnIds() {
        return ReturnIds;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up here.
     */
    public void setReturnIds(ArrayList<String> ReturnIds) {
        this.ReturnIds = ReturnIds;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
