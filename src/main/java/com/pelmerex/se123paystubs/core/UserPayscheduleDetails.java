/*
 * Holds one user's pay schedule as a plain data object: a user id and schedule id, the first and
 * second pay period bounds, a schedule name and type, a status, a reminder value, the next pay
 * date and a list of PayPeriodEndDays. Every field is public and each has a getter and setter that
 * only read or assign it, so code may use either path and no setter runs checks or keeps fields in
 * step. The class is Serializable with no declared serialVersionUID, so the JVM derives one from
 * the class shape, and adding, removing or retyping a field makes previously serialized instances
 * fail to deserialize.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;
import java.util.Vector;

/**
 * Serializable. PayPeriodEndDays must also be Serializable, or serializing this class throws
 * NotSerializableException.
 */
public class UserPayscheduleDetails implements Serializable {
    public String UserId;
    /**
     * Boxed Integer, so an unsaved or unset schedule id reads as null, and unboxing it into an int
     * throws NullPointerException.
     */
    public Integer UserPayScheduleId;
    /**
     * All dates and days here are plain Strings and are not parsed or checked in this class.
     */
    public String SecondPayperiodStartsOn;
    /**
     * The second pay period has its own StartsOn/EndsOn and StartDate/EndDate fields, like the
     * first period's four below; nothing here derives one pair from the other.
     */
    public String SecondPayperiodEndsOn;
    public String SecondPayperiodStartDate;
    public String SecondPayperiodEndDate;
    public String PayperiodStartsOn;
    public String PayperiodEndsOn;
    public String PayScheduleName;
    /**
     * Integer code with no range check; any value, or null, is kept as given.
     */
    public Integer PayScheduleType;
    /**
     * Starts as an empty Vector, so it is never null unless reassigned.
     */
    public Vector<PayPeriodEndDays> PayPeriodEndDays = new Vector<>();
    /**
     * Integer here, while UserFeedBackSubmitResponse keeps its Status as a String, so the two are
     * not interchangeable.
     */
    public Integer Status;
    public Integer RemindMeOn;
    public String NextPayDate;
    public String PayDay;
    public String PayperiodStartDate;
    public String PayperiodEndDate;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public Integer getUserPayScheduleId() {
        return UserPayScheduleId;
    }

    public void setUserPayScheduleId(Integer UserPayScheduleId) {
        this.UserPayScheduleId = UserPayScheduleId;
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
     * Returns the stored Vector itself, not a copy, so adding or removing elements through the
     * result changes this object.
     */
    public Vector<PayPeriodEndDays> getPayPeriodEndDays() {
        return PayPeriodEndDays;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty default, and later
     * getPayPeriodEndDays callers then get null.
     */
    public void setPayPeriodEndDays(Vector<PayPeriodEndDays> PayPeriodEndDays) {
        this.PayPeriodEndDays = PayPeriodEndDays;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    public Integer getRemindMeOn() {
        return RemindMeOn;
    }

    public void setRemindMeOn(Integer RemindMeOn) {
        this.RemindMeOn = RemindMeOn;
    }

    public String getNextPayDate() {
        return NextPayDate;
    }

    public void setNextPayDate(String NextPayDate) {
        this.NextPayDate = NextPayDate;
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
        this.PayperiodEndDate = PayperiodEndDate;
    }
}
