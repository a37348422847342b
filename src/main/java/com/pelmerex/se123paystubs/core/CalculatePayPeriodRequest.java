/*
 * Pairs a pay schedule type with a period end date string; setters store each value as given,
 * without parsing or checks.
 */
package com.pelmerex.se123paystubs.core;

public class CalculatePayPeriodRequest {
    /**
     * Boxed Integer, so it is null until set, and unboxing it while null throws.
     */
    public Integer PayScheduleType;
    public String PayPeriodEndsOn;

    public Integer getPayScheduleType() {
        return PayScheduleType;
    }

    public void setPayScheduleType(Integer PayScheduleType) {
        this.PayScheduleType = PayScheduleType;
    }

    public String getPayPeriodEndsOn() {
        return PayPeriodEndsOn;
    }

    public void setPayPeriodEndsOn(String PayPeriodEndsOn) {
        this.PayPeriodEndsOn = PayPeriodEndsOn;
    }
}
