/*
 * Holds one previous pay period: start, end and pay dates, a schedule label, an earnings-statement
 * heading and a frequency code. Every string starts as "" and the frequency as 0, so no field is
 * null unless a setter stores null.
 */
package com.pelmerex.se123paystubs.core;

public class PreviousPayrollDate {
    /**
     * An empty date string reads as not filled in; handing it to a date parser such as
     * SimpleDateFormat.parse throws ParseException.
     */
    public String PayPeriodStartDate = "";
    public String PayPeriodEndDate = "";
    public String PayDate = "";
    public String PaySchedule = "";
    public String EarningStatementHeading = "";
    /**
     * Dates are kept as unparsed Strings, while the frequency is an Int that defaults to 0.
     */
    public int PayrollFrequency = 0;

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

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String PayDate) {
        this.PayDate = PayDate;
    }

    public String getPaySchedule() {
        return PaySchedule;
    }

    public void setPaySchedule(String PaySchedule) {
        this.PaySchedule = PaySchedule;
    }

    public String getEarningStatementHeading() {
        return EarningStatementHeading;
    }

    public void setEarningStatementHeading(String EarningStatementHeading) {
        this.EarningStatementHeading = EarningStatementHeading;
    }

    public int getPayrollFrequency() {
        return PayrollFrequency;
    }

    /**
     * Stores any int as given, including negatives; the setter does no range check.
     */
    public void setPayrollFrequency(int PayrollFrequency) {
        this.PayrollFrequency = PayrollFrequency;
    }
}
