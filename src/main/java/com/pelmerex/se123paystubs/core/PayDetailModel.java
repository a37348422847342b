/*
 * Holds one pay schedule description: a schedule name, a frequency number and three dates, with
 * accessors that store and return each value unchanged.
 */
package com.pelmerex.se123paystubs.core;

public class PayDetailModel {
      /**
       * All fields are non-null: strings default to empty and PayrollFrequency to zero.
       */
      public String PaySchedule = "";
      /**
       * As a primitive int, PayrollFrequency can never be null, so an unset frequency and an
       * explicit 0 read the same.
       */
      public int PayrollFrequency = 0;
      /**
       * Dates are kept as strings and the setters do no parsing, so text in any format is accepted
       * and returned as given.
       */
      public String PayDate = "";
      public String PayPeriodStartDate = "";
      public String PayPeriodEndDate = "";

    public String getPaySchedule() {
        return PaySchedule;
    }

    public void setPaySchedule(String PaySchedule) {
        this.PaySchedule = PaySchedule;
    }

    public int getPayrollFrequency() {
        return PayrollFrequency;
    }

    public void setPayrollFrequency(int PayrollFrequency) {
        this.PayrollFrequency = PayrollFrequency;
    }

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String PayDate) {
        this.PayDate = PayDate;
    }

    public String getPayPeriodStartDate() {
        return PayPeriodStartDate;
    }

    public void setPayPeriodStartDate(String PayPeriodStartDate) {
        this.PayPeriodStartDate = PayPeriodStartDate;
    }

    public String getPayPeriodEndDate() {
        return PayPeriodEndDate;
    }

    public void setPayPeriodEndDate(String PayPeriodEndDate) {
        this.PayPeriodEndDate = PayPeriodEndDate;
    }
}
