/*
 * Holds one pay-schedule save request: ids, name, type and status numbers, two sets of period
 * boundaries, a pay day, a bi-weekly check day and a reminder number. Each value is a public field
 * with a getter and setter that read or write it directly, so any subset of fields may be set.
 */
package com.pelmerex.se123paystubs.core;

/**
 * All fields are nullable and default to null. Dates and days are held as plain strings, so this
 * class does no parsing or range checking.
 */
public class SavePayscheduleDetailsRequest {
    public String UserId;
    /**
     * Null when no schedule id is given, which is distinct from any number.
     */
    public Integer UserPayScheduleId;
    public String PayScheduleName;
    public Integer PayScheduleType;
    /**
     * Status is an Integer here, while SaveBusinessResponse, SaveFormW2DetailResponse and similar
     * responses hold it as a String.
     */
    public Integer Status;
    /**
     * The StartsOn and EndsOn strings are separate from the StartDate and EndDate strings below;
     * nothing here derives one set from the other.
     */
    public String PayperiodStartsOn;
    public String PayperiodEndsOn;
    /**
     * The second-period fields are independent of the first, and leaving them null doesn't change
     * the first-period fields.
     */
    public String SecondPayperiodStartsOn;
    public String SecondPayperiodEndsOn;
    public String PayDay;
    public String PayperiodStartDate;
    public String PayperiodEndDate;
    public String SecondPayperiodStartDate;
    public String SecondPayperiodEndDate;
    /**
     * Text, like PayDay; it isn't checked against any list of days here.
     */
    public String BiWeeklyCheckDay;
    /**
     * Boxed, so null means unset; unboxing it when null throws NullPointerException.
     */
    public Integer RemindMeOn;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public Integer getUserPayScheduleId() {
        return UserPayScheduleId;
    }

    /**
     * Accepts null to clear the id.
     */
    public void setUserPayScheduleId(Integer UserPayScheduleId) {
        this.UserPayScheduleId = UserPayScheduleId;
    }

    public String getPayScheduleName() {
        return PayScheduleName;
    }

    public void setPayScheduleName(String PayScheduleName) {
        this.PayScheduleName = PayScheduleName;
    }

    public Integer getPayScheduleType() {
        return PayScheduleType;
    }

    public void setPayScheduleType(Integer PayScheduleType) {
        this.PayScheduleType = PayScheduleType;
    }

    /**
     * May return null, so check for null before unboxing or compare with equals.
     */
    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    public String getPayperiodStartsOn() {
        return PayperiodStartsOn;
    }

    public void setPayperiodStartsOn(String PayperiodStartsOn) {
        this.PayperiodStartsOn = PayperiodStartsOn;
    }

    public String getPayperiodEndsOn() {
        return PayperiodEndsOn;
    }

    public void setPayperiodEndsOn(String PayperiodEndsOn) {
        this.PayperiodEndsOn = PayperiodEndsOn;
    }

    public String getSecondPayperiodStartsOn() {
        return SecondPayperiodStartsOn;
    }

    public void setSecondPayperiodStartsOn(String SecondPayperiodStartsOn) {
        this.SecondPayperiodStartsOn = SecondPayperiodStartsOn;
    }

    public String getSecondPayperiodEndsOn() {
        return SecondPayperiodEndsOn;
    }

    public void setSecondPayperiodEndsOn(String SecondPayperiodEndsOn) {
        this.SecondPayperiodEndsOn = SecondPayperiodEndsOn;
    }

    public String getPayDay() {
        return PayDay;
    }

    public void setPayDay(String PayDay) {
        this.PayDay = PayDay;
    }

    public String getPayperiodStartDate() {
        return PayperiodStartDate;
    }

    public void setPayperiodStartDate(String PayperiodStartDate) {
        this.PayperiodStartDate = PayperiodStartDate;
    }

    public String getPayperiodEndDate() {
        return PayperiodEndDate;
    }

    public void setPayperiodEndDate(String PayperiodEndDate) {
        // Accepts any string or null; the value isn't parsed as a date.
        this.PayperiodEndDate = PayperiodEndDate;
    }

    public String getSecondPayperiodStartDate() {
        return SecondPayperiodStartDate;
    }

    public void setSecondPayperiodStartDate(String SecondPayperiodStartDate) {
        this.SecondPayperiodStartDate = SecondPayperiodStartDate;
    }

    public String getSecondPayperiodEndDate() {
        return SecondPayperiodEndDate;
    }

    public void setSecondPayperiodEndDate(String SecondPayperiodEndDate) {
        this.SecondPayperiodEndDate = SecondPayperiodEndDate;
    }

    public String getBiWeeklyCheckDay() {
        return BiWeeklyCheckDay;
    }

    public void setBiWeeklyCheckDay(String BiWeeklyCheckDay) {
        this.BiWeeklyCheckDay = BiWeeklyCheckDay;
    }

    public Integer getRemindMeOn() {
        return RemindMeOn;
    }

    /**
     * Accepts null, which clears the reminder value.
     */
    public void setRemindMeOn(Integer RemindMeOn) {
        this.RemindMeOn = RemindMeOn;
    }
}
