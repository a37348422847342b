/*
 * Describes one paystub cart: its order and cart ids, owner, quantity, status, amounts and
 * discount details, each stored and returned as given through paired getters and setters.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Every numeric field starts at zero and every string at null, so an unset amount reads as 0
 * rather than as absent.
 */
public class PayStubCartDetail {
    /**
     * Amounts are float, which holds about seven significant digits; for example 12345.67f is
     * stored as 12345.669921875, so decimal amounts are not always kept exactly and sums of them
     * carry that rounding.
     */
    public float DiscountAmount = 0f;
    public String DiscountCode;
    /**
     * With no discount set, DiscountCodeId reads 0 while DiscountCode reads null, so a test for no
     * discount has to check each field by its own default.
     */
    public int DiscountCodeId = 0;
    public float DiscountPercentage = 0f;
    public int DiscountType = 0;
    /**
     * GeneratedOn is plain text; no date parsing or format check happens here.
     */
    public String GeneratedOn;
    public float OrderAmount = 0f;
    public String OrderId;
    public String PaystubCartId;
    /**
     * PaystubQuantity is a bare count, and nothing here keeps it in step with the amount fields.
     */
    public int PaystubQuantity = 0;
    /**
     * Status is a primitive int that starts at 0, so an unset status cannot be told apart from a
     * status set to 0.
     */
    public int Status = 0;
    public float TotalAmount = 0f;
    public String UserId;

    public float getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(float DiscountAmount) {
        this.DiscountAmount = DiscountAmount;
    }

    public String getDiscountCode() {
        return DiscountCode;
    }

    public void setDiscountCode(String DiscountCode) {
        this.DiscountCode = DiscountCode;
    }

    public int getDiscountCodeId() {
        return DiscountCodeId;
    }

    public void setDiscountCodeId(int DiscountCodeId) {
        this.DiscountCodeId = DiscountCodeId;
    }

    public float getDiscountPercentage() {
        return DiscountPercentage;
    }

    public void setDiscountPercentage(float DiscountPercentage) {
        this.DiscountPercentage = DiscountPercentage;
    }

    public int getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(int DiscountType) {
        this.DiscountType = DiscountType;
    }

    public String getGeneratedOn() {
        return GeneratedOn;
    }

    public void setGeneratedOn(String GeneratedOn) {
        this.GeneratedOn = GeneratedOn;
    }

    public float getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(float OrderAmount) {
        this.OrderAmount = OrderAmount;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getPaystubCartId() {
        return PaystubCartId;
    }

    public void setPaystubCartId(String PaystubCartId) {
        this.PaystubCartId = PaystubCartId;
    }

    public int getPaystubQuantity() {
        return PaystubQuantity;
    }

    public void setPaystubQuantity(int PaystubQuantity) {
        this.PaystubQuantity = PaystubQuantity;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public float getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(float TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
