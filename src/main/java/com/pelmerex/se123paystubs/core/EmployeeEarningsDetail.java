/*
 * Holds one earnings row with the employee-info id, earnings id, description, rate, hours, current
 * and year-to-date amounts, and an earnings type, each field public with a direct getter and
 * setter.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Not Serializable; every value is nullable and defaults to null.
 */
public class EmployeeEarningsDetail {
    public String PaystubEmployeeInfoId;
    /**
     * Long id and type, matching EmployeeEarnings, so values move between the two classes without
     * conversion.
     */
    public Long EarningsId;
    public String Description;
    public Float Rate;
    public Float Hours;
    /**
     * No method ties the amount to rate times hours; each is set on its own.
     */
    public Float EarningsAmount;
    /**
     * Float carries about seven significant digits, so a year-to-date total of 123456.78 is stored
     * as 123456.78125.
     */
    public Float EarningsAmountYtd;
    public Long EarningsType;

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public Long getEarningsId() {
        return EarningsId;
    }

    public void setEarningsId(Long EarningsId) {
        this.EarningsId = EarningsId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public Float getRate() {
        return Rate;
    }

    public void setRate(Float Rate) {
        this.Rate = Rate;
    }

    public Float getHours() {
        return Hours;
    }

    public void setHours(Float Hours) {
        this.Hours = Hours;
    }

    public Float getEarningsAmount() {
        return EarningsAmount;
    }

    public void setEarningsAmount(Float EarningsAmount) {
        this.EarningsAmount = EarningsAmount;
    }

    public Float getEarningsAmountYtd() {
        return EarningsAmountYtd;
    }

    public void setEarningsAmountYtd(Float EarningsAmountYtd) {
        this.EarningsAmountYtd = EarningsAmountYtd;
    }

    public Long getEarningsType() {
        return EarningsType;
    }

    public void setEarningsType(Long EarningsType) {
        this.EarningsType = EarningsType;
    }
}
