/*
 * Response carrying a transmit-return summary: return details, business and payment lists,
 * FormW2Count and Form1099Count, order amounts with discount data, total, paid and unpaid counts,
 * a PaymentSKUDetail object and a status. Every numeric field is boxed, so any of them may be
 * null, and auto-unboxing one into an int or float throws NullPointerException. Accessors read and
 * write the public fields directly, and getters return the stored objects themselves, not copies.
 * Nothing here derives one value from another, so totals and counts stay exactly as set.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class GetTransmitRetrunDetailResponse {
     /**
      * Boxed Integer, so null means not set and is distinct from zero.
      */
     public Integer ReturnHeaderId;
     public ArrayList<ReturnDetails> ReturnDetails;
     public Integer FormW2Count;
     public Integer Form1099Count;
    /**
     * Messages starts as an empty list so it can be iterated without a null check, while the other
     * lists start null.
     */
    public ArrayList<Messages> Messages = new ArrayList<>();
    public ArrayList<BusinessDetails> BusinessDetails;
    public ArrayList<PaymentDetails> PaymentDetails;
    /**
     * Each amount is a boxed Float, so 0.1f is stored as about 0.100000001490116, and sums of such
     * values can drift in the last digits.
     */
    public Float TotalAmount;
    public Float OrderAmount;
    public Float DiscountAmount;
    /**
     * Kept beside DiscountAmount; neither is computed from the other here, so setting one leaves
     * the other unchanged.
     */
    public Float DiscountPercentage;
    public String DiscountCode;
    public Integer DiscountCodeId;
    public Integer DiscountType;
    /**
     * TotalCount, PaidCount and UnPaidCount are set independently; no code here keeps TotalCount
     * equal to the sum of the other two.
     */
    public Integer TotalCount;
    public Integer PaidCount;
    public Integer UnPaidCount;
    /**
     * A single object, not a list, and null until set.
     */
    public PaymentSKUDetail PaymentSKUDetail;
    public Integer PostalCount;
    public String Status;

    public Integer getReturnHeaderId() {
        return ReturnHeaderId;
    }

    public void setReturnHeaderId(Integer ReturnHeaderId) {
        this.ReturnHeaderId = ReturnHeaderId;
    }

    public ArrayList<ReturnDetails> getReturnDetails() {
        return ReturnDetails;
    }

    public void setReturnDetails(ArrayList<ReturnDetails> ReturnDetails) {
        this.ReturnDetails = ReturnDetails;
    }

    public Integer getFormW2Count() {
        return FormW2Count;
    }

    public void setFormW2Count(Integer FormW2Count) {
        this.FormW2Count = FormW2Count;
    }

    public Integer getForm1099Count() {
        return Form1099Count;
    }

    public void setForm1099Count(Integer Form1099Count) {
        this.Form1099Count = Form1099Count;
    }

    public ArrayList<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(ArrayList<Messages> Messages) {
        // Replaces the empty default list; passing null makes callers that iterate Messages
        // without a check throw.
        this.Messages = Messages;
    }

    public ArrayList<BusinessDetails> getBusinessDetails() {
        return BusinessDetails;
    }

    public void setBusinessDetails(ArrayList<BusinessDetails> BusinessDetails) {
        this.BusinessDetails = BusinessDetails;
    }

    public ArrayList<PaymentDetails> getPaymentDetails() {
        return PaymentDetails;
    }

    public void setPaymentDetails(ArrayList<PaymentDetails> PaymentDetails) {
        this.PaymentDetails = PaymentDetails;
    }

    public Float getTotalAmount() {
        return TotalAmount;
    }

    /**
     * Boxed parameter, so null clears the amount rather than setting it to zero.
     */
    public void setTotalAmount(Float TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public Float getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(Float OrderAmount) {
        this.OrderAmount = OrderAmount;
    }

    public Float getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(Float DiscountAmount) {
        this.DiscountAmount = DiscountAmount;
    }

    public Float getDiscountPercentage() {
        return DiscountPercentage;
    }

    public void setDiscountPercentage(Float DiscountPercentage) {
        this.DiscountPercentage = DiscountPercentage;
    }

    public String getDiscountCode() {
        return DiscountCode;
    }

    public void setDiscountCode(String DiscountCode) {
        this.DiscountCode = DiscountCode;
    }

    public Integer getDiscountCodeId() {
        return DiscountCodeId;
    }

    public void setDiscountCodeId(Integer DiscountCodeId) {
        this.DiscountCodeId = DiscountCodeId;
    }

    public Integer getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(Integer DiscountType) {
        this.DiscountType = DiscountType;
    }

    public Integer getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(Integer TotalCount) {
        this.TotalCount = TotalCount;
    }

    public Integer getPaidCount() {
        return PaidCount;
    }

    public void setPaidCount(Integer PaidCount) {
        this.PaidCount = PaidCount;
    }

    public Integer getUnPaidCount() {
        return UnPaidCount;
    }

    public void setUnPaidCount(Integer UnPaidCount) {
        this.UnPaidCount = UnPaidCount;
    }

    public PaymentSKUDetail getPaymentSKUDetail() {
        return PaymentSKUDetail;
    }

    /**
     * Stores the reference, so later changes to that PaymentSKUDetail object show through this
     * response.
     */
    public void setPaymentSKUDetail(PaymentSKUDetail PaymentSKUDetail) {
        this.PaymentSKUDetail = PaymentSKUDetail;
    }

    public Integer getPostalCount() {
        return PostalCount;
    }

    public void setPostalCount(Integer PostalCount) {
        this.PostalCount = PostalCount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}
