/*
 * Collects a charge flag, a user id, a cart id and a list of employee info ids for one request,
 * exposed both as public fields and through plain accessors.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class OrderPaymentDetailRequest {
    public boolean IsCharge = false;
    /**
     * The strings default to empty, not null, and the id list starts empty.
     */
    public String UserId = "";
    public String PaystubCartId = "";
    public ArrayList<String> PaystubEmployeeInfoIds = new ArrayList<>();

    public boolean getIsCharge() {
        return IsCharge;
    }

    public void setIsCharge(boolean IsCharge) {
        this.IsCharge = IsCharge;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getPaystubCartId() {
        return PaystubCartId;
    }

    public void setPaystubCartId(String PaystubCartId) {
        this.PaystubCartId = PaystubCartId;
    }

    /**
     * Returns the list held by the request, so ids added through it change the request itself;
     * setPaystubEmployeeInfoIds(null) replaces the empty default with null.
     */
    public ArrayList<String> getPaystubEmployeeInfoIds() {
        return PaystubEmployeeInfoIds;
    }

    public void setPaystubEmployeeInfoIds(ArrayList<String> PaystubEmployeeInfoIds) {
        this.PaystubEmployeeInfoIds = PaystubEmployeeInfoIds;
    }
}
