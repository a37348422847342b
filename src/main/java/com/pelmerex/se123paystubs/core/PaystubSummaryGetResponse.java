/*
 * Summary of a paystub cart: payment details, cart detail, discount code, type and values,
 * free-paystub and promotion flags, cart id, status, unread count, per-employee paystub entries
 * and messages. Every field starts as a primitive, a non-null object, an empty string or an empty
 * Vector, so a freshly built instance can be read without null checks. Only a setter given null
 * breaks that.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class PaystubSummaryGetResponse {

    /**
     * Nested objects are created eagerly, so a fresh response never holds null here.
     */
    public PaystubCartPaymentDetails PaystubCartPaymentDetails = new PaystubCartPaymentDetails();
    /**
     * Eager creation runs the no-argument constructors of both nested classes whenever this
     * response is constructed.
     */
    public PayStubCartDetail PayStubCartDetail = new PayStubCartDetail();
    public String DiscountCode = "";
    /**
     * The default 0 looks the same as an explicitly set 0.
     */
    public int DiscountType = 0;
    /**
     * Discounts are floats, which carry about seven significant digits: 123456.78f is stored as
     * 123456.78125, so round before showing money amounts.
     */
    public float DiscountPercentage = 0f;
    public float DiscountAmount = 0f;
    public boolean IsFreePaystubUsed = false;
    public boolean IsAppPromotionOfferApplicable = false;
    public String PaystubCartId = "";
    public String Status = "";
    /**
     * The count is held as a String and has to be parsed before any arithmetic.
     */
    public String UnreadEventCount = "";
    /**
     * Starts empty, so iterating over a fresh response runs zero times rather than throwing.
     */
    public Vector<EmployeePaystubInfo> EmployeePaystubInfo = new Vector<>();

    public Vector<Messages> Messages = new Vector<>();

    public PaystubCartPaymentDetails getPaystubCartPaymentDetails() {
        return PaystubCartPaymentDetails;
    }

    public void setPaystubCartPaymentDetails(PaystubCartPaymentDetails PaystubCartPaymentDetails) {
        this.PaystubCartPaymentDetails = PaystubCartPaymentDetails;
    }

    public PayStubCartDetail getPayStubCartDetail() {
        return PayStubCartDetail;
    }

    public void setPayStubCartDetail(PayStubCartDetail PayStubCartDetail) {
        this.PayStubCartDetail = PayStubCartDetail;
    }

    public String getDiscountCode() {
        return DiscountCode;
    }

    public void setDiscountCode(String DiscountCode) {
        this.DiscountCode = DiscountCode;
    }

    public int getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(int DiscountType) {
        this.DiscountType = DiscountType;
    }

    public float getDiscountPercentage() {
        return DiscountPercentage;
    }

    public void setDiscountPercentage(float DiscountPercentage) {
        this.DiscountPercentage = DiscountPercentage;
    }

    public float getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(float DiscountAmount) {
        this.DiscountAmount = DiscountAmount;
    }

    public boolean getIsFreePaystubUsed() {
        return IsFreePaystubUsed;
    }

    public void setIsFreePaystubUsed(boolean IsFreePaystubUsed) {
        this.IsFreePaystubUsed = IsFreePaystubUsed;
    }

    public boolean getIsAppPromotionOfferApplicable() {
        return IsAppPromotionOfferApplicable;
    }

    public void setIsAppPromotionOfferApplicable(boolean IsAppPromotionOfferApplicable) {
        this.IsAppPromotionOfferApplicable = IsAppPromotionOfferApplicable;
    }

    public String getPaystubCartId() {
        return PaystubCartId;
    }

    public void setPaystubCartId(String PaystubCartId) {
        this.PaystubCartId = PaystubCartId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getUnreadEventCount() {
        return UnreadEventCount;
    }

    public void setUnreadEventCount(String UnreadEventCount) {
        this.UnreadEventCount = UnreadEventCount;
    }

    public Vector<EmployeePaystubInfo> getEmployeePaystubInfo() {
        return EmployeePaystubInfo;
    }

    public void setEmployeePaystubInfo(Vector<EmployeePaystubInfo> EmployeePaystubInfo) {
        this.EmployeePaystubInfo = EmployeePaystubInfo;
    }

    public Vector<Messages> getMessages() {
        return Messages;
    }

    /**
     * Storing null here makes later calls such as getMessages().size() throw NullPointerException.
     */
    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }
}
