/*
 * Describes the payment for one employee's paystub in a cart: a base amount, discount data,
 * several extra amounts, ids, a deleted flag and a list of add-on entries of the same type.
 * Accessors store and return values unchanged, and the add-on list lets one entry hold a tree of
 * further entries.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

/**
 * Amounts mix Double and Float, so combining them, for example Amount plus DiscountAmount, needs a
 * conversion first.
 */
public class PaystubCartPaymentDetails {
    /**
     * AdditionsAndDeductionAmount, AdvancedW4Amount, PaystubAmount and YTDAmount are boxed Doubles
     * that start null, so reading one into a double before it is set throws NullPointerException.
     */
    public Double AdditionsAndDeductionAmount;
    public Double AdvancedW4Amount;
    /**
     * Amount and DiscountAmount are primitives, so Amount - DiscountAmount compiles without a
     * cast: Java widens the float to double, and 100.0 - 12.5f gives 87.5.
     */
    public double Amount = 0.0;
    public float DiscountAmount = 0f;
    /**
     * With no discount, DiscountCodeId reads null and DiscountCode reads an empty string, the
     * reverse of the 0-and-null defaults in PayStubCartDetail, so code moving values between the
     * two must map both fields.
     */
    public Integer DiscountCodeId;
    public float DiscountPercentage = 0f;
    public int DiscountType = 0;
    /**
     * IsDeleted is a Boolean with three states; null is neither true nor false, and if
     * (getIsDeleted()) throws NullPointerException while it is unset.
     */
    public Boolean IsDeleted;
    /**
     * PaymentId is a primitive int that starts at 0, while PaystubCartPaymentInfoId is a nullable
     * Integer, so the two ids signal unset differently.
     */
    public int PaymentId = 0;
    public Double PaystubAmount;
    public Integer PaystubCartPaymentInfoId;
    public float TimeOffPolicyAmount = 0f;
    public Double YTDAmount;

    /**
     * These ids default to an empty string rather than null, so an unset id reads as "".
     */
    public String PaystubCartId = "";
    public String PaystubEmployeeInfoId = "";
    /**
     * Add-ons use this same class, so entries can nest further add-on lists.
     */
    public Vector<PaystubCartPaymentDetails> EmployeePaystubAddonsDetails = new Vector<>();
    public String DiscountCode = "";

    public Double getAdditionsAndDeductionAmount() {
        return AdditionsAndDeductionAmount;
    }

    public void setAdditionsAndDeductionAmount(Double AdditionsAndDeductionAmount) {
        this.AdditionsAndDeductionAmount = AdditionsAndDeductionAmount;
    }

    public Double getAdvancedW4Amount() {
        return AdvancedW4Amount;
    }

    public void setAdvancedW4Amount(Double AdvancedW4Amount) {
        this.AdvancedW4Amount = AdvancedW4Amount;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public float getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(float DiscountAmount) {
        this.DiscountAmount = DiscountAmount;
    }

    public Integer getDiscountCodeId() {
        return DiscountCodeId;
    }

    public void setDiscountCodeId(Integer DiscountCodeId) {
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

    public Boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(Boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public int getPaymentId() {
        return PaymentId;
    }

    public void setPaymentId(int PaymentId) {
        this.PaymentId = PaymentId;
    }

    public Double getPaystubAmount() {
        return PaystubAmount;
    }

    public void setPaystubAmount(Double PaystubAmount) {
        this.PaystubAmount = PaystubAmount;
    }

    public Integer getPaystubCartPaymentInfoId() {
        return PaystubCartPaymentInfoId;
    }

    public void setPaystubCartPaymentInfoId(Integer PaystubCartPaymentInfoId) {
        this.PaystubCartPaymentInfoId = PaystubCartPaymentInfoId;
    }

    public float getTimeOffPolicyAmount() {
        return TimeOffPolicyAmount;
    }

    public void setTimeOffPolicyAmount(float TimeOffPolicyAmount) {
        this.TimeOffPolicyAmount = TimeOffPolicyAmount;
    }

    public Double getYTDAmount() {
        return YTDAmount;
    }

    public void setYTDAmount(Double YTDAmount) {
        this.YTDAmount = YTDAmount;
    }

    public String getPaystubCartId() {
        return PaystubCartId;
    }

    public void setPaystubCartId(String PaystubCartId) {
        this.PaystubCartId = PaystubCartId;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public Vector<PaystubCartPaymentDetails> getEmployeePaystubAddonsDetails() {
        return EmployeePaystubAddonsDetails;
    }

    public void setEmployeePaystubAddonsDetails(Vector<PaystubCartPaymentDetails> EmployeePaystubAddonsDetails) {
        this.EmployeePaystubAddonsDetails = EmployeePaystubAddonsDetails;
    }

    public String getDiscountCode() {
        return DiscountCode;
    }

    public void setDiscountCode(String DiscountCode) {
        this.DiscountCode = DiscountCode;
    }
}
