/*
 * Gathers a discount code, user id, return header id, access type, remove flag, order amount and
 * list of return ids as public fields, each with a getter and setter that store and return values
 * with no validation.
 */
package com.pelmerex.se123paystubs.core;

import com.pelmerex.se123paystubs.utils.ProjectEnums;

import java.util.ArrayList;

public class FormW2UpdatePaystubCartDiscountDetailsRequest {
    public String DiscountCode;
    public String UserId;
    /**
     * Integer, so it may be null; reading a null value into an int throws NullPointerException.
     */
    public Integer ReturnHeaderId;
    /**
     * Preset to MOBILE_DISCOUNT_ACCESS rather than null, while the other fields start unset.
     */
    public int DiscountAccessType = ProjectEnums.MOBILE_DISCOUNT_ACCESS;
    /**
     * Primitive boolean, false unless set, so an unset flag and an explicit false look alike.
     */
    public boolean IsRemoveDiscountCode = false;
    public Float OrderAmount;
    /**
     * setReturnIds keeps the caller's list itself, so later changes to that list show through this
     * field.
     */
    public ArrayList<String> ReturnIds;

    public String getDiscountCode() {
        return DiscountCode;
    }

    public void setDiscountCode(String DiscountCode) {
        this.DiscountCode = DiscountCode;
    }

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

    public int getDiscountAccessType() {
        return DiscountAccessType;
    }

    public void setDiscountAccessType(int DiscountAccessType) {
        this.DiscountAccessType = DiscountAccessType;
    }

    public boolean getIsRemoveDiscountCode() {
        return IsRemoveDiscountCode;
    }

    public void setIsRemoveDiscountCode(boolean IsRemoveDiscountCode) {
        this.IsRemoveDiscountCode = IsRemoveDiscountCode;
    }

    public Float getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(Float OrderAmount) {
        this.OrderAmount = OrderAmount;
    }

    public ArrayList<String> getReturnIds() {
        return ReturnIds;
    }

    public void setReturnIds(ArrayList<String> ReturnIds) {
        this.ReturnIds = ReturnIds;
    }
}
