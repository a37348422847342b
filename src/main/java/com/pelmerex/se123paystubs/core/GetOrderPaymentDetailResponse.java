/*
 * Holds an order payment result: a status, messages, return ids, payment detail rows, and discount
 * and amount figures. Every field starts null. Each getter returns its field as it is, and each
 * setter overwrites it, so a list handed in is shared with the caller rather than copied.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class GetOrderPaymentDetailResponse {
    public String Status;
    public ArrayList<Messages> Messages;
    public ArrayList<String> ReturnIds;
    public ArrayList<PaymentDetails> PaymentDetails;
    /**
     * All discount and amount fields are nullable, so treat null apart from zero when combining
     * them.
     */
    public Integer DiscountCodeId;
    /**
     * Float keeps about seven significant digits in binary, so an amount such as 19.99 is stored
     * as the nearest float and not exactly.
     */
    public Float DiscountAmount;
    public String DiscountCode;
    /**
     * The class never derives DiscountType, DiscountPercentage or DiscountAmount from one another;
     * each holds only what a caller set.
     */
    public Integer DiscountType;
    public Float DiscountPercentage;
    /**
     * TotalAmount and OrderAmount are stored independently, so neither is computed from the other
     * or from the discount.
     */
    public Float TotalAmount;
    public Float OrderAmount;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public ArrayList<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(ArrayList<Messages> Messages) {
        this.Messages = Messages;
    }

    public ArrayList<String> getReturnIds() {
        return ReturnIds;
    }

    public void setReturnIds(ArrayList<String> ReturnIds) {
        this.ReturnIds = ReturnIds;
    }

    /**
     * Returns the live list, so adding rows to it changes this response.
     */
    public ArrayList<PaymentDetails> getPaymentDetails() {
        return PaymentDetails;
    }

    public void setPaymentDetails(ArrayList<PaymentDetails> PaymentDetails) {
        this.PaymentDetails = PaymentDetails;
    }

    public Integer getDiscountCodeId() {
        return DiscountCodeId;
    }

    public void setDiscountCodeId(Integer DiscountCodeId) {
        this.DiscountCodeId = DiscountCodeId;
    }

    /**
     * Returns null when unset, so writing float d = getDiscountAmount() then throws
     * NullPointerException.
     */
    public Float getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(Float DiscountAmount) {
        this.DiscountAmount = DiscountAmount;
    }

    public String getDiscountCode() {
        return DiscountCode;
    }

    public void setDiscountCode(String DiscountCode) {
        this.DiscountCode = DiscountCode;
    }

    public Integer getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(Integer DiscountType) {
        this.DiscountType = DiscountType;
    }

    public Float getDiscountPercentage() {
        return DiscountPercentage;
    }

    public void setDiscountPercentage(Float DiscountPercentage) {
        this.DiscountPercentage = DiscountPercentage;
    }

    public Float getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(Float TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public Float getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(Float OrderAmount) {
        this.OrderAmount = OrderAmount;
    }
}
