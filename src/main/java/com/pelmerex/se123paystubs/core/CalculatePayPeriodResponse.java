/*
 * Carries the result of a pay-period calculation: schedule name, type and id; first and second
 * period start and end values as text; a pay day; RemindMeOn and Status codes; and two lists of
 * end-day entries. Every field is public and has a getter and setter that pass values through
 * unchanged, so the object has no derived state and no required call order. Dates are plain
 * strings and are never parsed or compared here, so their format is whatever the producer wrote.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

/**
 * Scalar fields default to null, but both end-day lists start as empty Vectors rather than null.
 */
public class CalculatePayPeriodResponse {
    /**
     * The Second-prefixed fields mirror the first period's StartsOn, EndsOn, StartDate and EndDate
     * fields. Nothing here keeps the two sets consistent or orders them, so a reader must not
     * assume the second period follows the first.
     */
    public String SecondPayperiodStartsOn;
    public String UserId;
    public String SecondPayperiodEndsOn;
    public String PayScheduleName;
    public String SecondPayperiodEndDate;
    public String SecondPayperiodStartDate;
    public String PayperiodEndsOn;
    /**
     * Starts empty, so it can be iterated without a null check until something reassigns it.
     */
    public Vector<PayPeriodEndDays> PayPeriodEndDays = new Vector<>();
    /**
     * Also starts empty, independent of PayPeriodEndDays. Either list may hold entries while the
     * other holds none.
     */
    public Vector<BiWeeklyPayPeriodEndDays> BiWeeklyPayPeriodEndDays = new Vector<>();
    public String PayperiodEndDate;
    /**
     * Integer, so it can be null. Unboxing it to int while unset throws NullPointerException, and
     * the same holds for UserPayScheduleId and RemindMeOn.
     */
    public Integer PayScheduleType;
    public String PayperiodStartsOn;
    public String PayperiodStartDate;
    public String PayDay;
    /**
     * Status is an Int here but a String in the other response classes.
     */
    public Integer Status;
    public Integer UserPayScheduleId;
    public Integer RemindMeOn;

    public String getSecondPayperiodStartsOn() {
        return SecondPayperiodStartsOn;
    }

    public void setSecondPayperiodStartsOn(String SecondPayperiodStartsOn) {
        this.SecondPayperiodStartsOn = SecondPayperiodStartsOn;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getSecondPayperiodEndsOn() {
        return SecondPayperiodEndsOn;
    }

    public void setSecondPayperiodEndsOn(String SecondPayperiodEndsOn) {
        this.SecondPayperiodEndsOn = SecondPayperiodEndsOn;
    }

    public String getPayScheduleName() {
        return PayScheduleName;
    }

    public void setPayScheduleName(String PayScheduleName) {
        this.PayScheduleName = PayScheduleName;
    }

    public String getSecondPayperiodEndDate() {
        return SecondPayperiodEndDate;
    }

    public void setSecondPayperiodEndDate(String SecondPayperiodEndDate) {
        this.SecondPayperiodEndDate = SecondPayperiodEndDate;
    }

    public String getSecondPayperiodStartDate() {
        return SecondPayperiodStartDate;
    }

    public void setSecondPayperiodStartDate(String SecondPayperiodStartDate) {
        this.SecondPayperiodStartDate = SecondPayperiodStartDate;
    }

    public String getPayperiodEndsOn() {
        return PayperiodEndsOn;
    }

    public void setPayperiodEndsOn(String PayperiodEndsOn) {
        this.PayperiodEndsOn = PayperiodEndsOn;
    }

    /**
     * Returns the stored Vector itself, not a copy, so a caller that adds or removes entries
     * changes this response's list.
     */
    public Vector<PayPeriodEndDays> getPayPeriodEndDays() {
        return PayPeriodEndDays;
    }

    /**
     * Stores the given reference as is. Passing null removes the empty-list default, and later
     * iteration over the getter's result then throws NullPointerException.
     */
    public void setPayPeriodEndDays(Vector<PayPeriodEndDays> PayPeriodEndDays) {
        this.PayPeriodEndDays = PayPeriodEndDays;
    }

    public Vector<BiWeeklyPayPeriodEndDays> getBiWeeklyPayPeriodEndDays() {
        return BiWeeklyPayPeriodEndDays;
    }

    public void setBiWeeklyPayPeriodEndDays(Vector<BiWeeklyPayPeriodEndDays> BiWeeklyPayPeriodEndDays) {
        this.BiWeeklyPayPeriodEndDays = BiWeeklyPayPeriodEndDays;
    }

    public String getPayperiodEndDate() {
        return PayperiodEndDate;
    }

    public void setPayperiodEndDate(String PayperiodEndDate) {
        this.PayperiodEndDate = PayperiodEndDate;
    }

    public Integer getPayScheduleType() {
        return PayScheduleType;
    }

    public void setPayScheduleType(Integer PayScheduleType) {
        this.PayScheduleType = PayScheduleType;
    }

    public String getPayperiodStartsOn() {
        return PayperiodStartsOn;
    }

    public void setPayperiodStartsOn(String PayperiodStartsOn) {
        this.PayperiodStartsOn = PayperiodStartsOn;
    }

    public String getPayperiodStartDate() {
        return PayperiodStartDate;
    }

    public void setPayperiodStartDate(String PayperiodStartDate) {
        this.PayperiodStartDate = PayperiodStartDate;
    }

    public String getPayDay() {
        return PayDay;
    }

    public void setPayDay(String PayDay) {
        this.PayDay = PayDay;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    public Integer getUserPayScheduleId() {
        return UserPayScheduleId;
    }

    public void setUserPayScheduleId(Integer UserPayScheduleId) {
        this.UserPayScheduleId = UserPayScheduleId;
    }

    public Integer getRemindMeOn() {
        return RemindMeOn;
    }

    public void setRemindMeOn(Integer RemindMeOn) {
        this.RemindMeOn = RemindMeOn;
    }
}
