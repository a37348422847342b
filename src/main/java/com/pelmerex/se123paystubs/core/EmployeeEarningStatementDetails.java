/*
 * Bundles one earnings statement: identifiers for the employee and statement, a payroll frequency
 * code, pay period and pay dates in two string forms, stub and check numbers, two option flags,
 * log ids, and nested lists of earnings, time-off and deduction rows plus a taxes object. Fields
 * are public and every getter and setter passes the value or reference straight through, so lists
 * handed in are shared, not copied. Only LogIds starts as a ready list; the other three
 * collections and the taxes object stay null until set, so code reading them must check for null
 * first.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;
import java.util.List;

public class EmployeeEarningStatementDetails {
    public String PaystubEmployeeInfoId;
    public String EmployeeId;
    /**
     * Integer code, not int, so an unset frequency is null; unboxing it then throws
     * NullPointerException.
     */
    public Integer PayrollFrequency;
    /**
     * Each date exists as a Text string and a plain string; nothing here keeps the two forms in
     * step, so setting one leaves its partner unchanged.
     */
    public String PayPeriodStartDateText;
    public String PayPeriodEndDateText;
    public String PayDateText;
    public String PayPeriodStartDate;
    public String PayPeriodEndDate;
    public String PayDate;
    /**
     * Stub and check numbers are strings, so leading zeros survive as given.
     */
    public String PaystubNo;
    public String CheckNo;
    /**
     * These flags default to false, so an unset flag reads as false.
     */
    public boolean IsAddAdditionDeduction = false;
    public String SymmetryUniqueId;
    /**
     * LogIds starts as an empty list, never null, so ids can be added without a null check.
     */
    public ArrayList<Integer> LogIds = new ArrayList<>();
    /**
     * Integer, so a missing header id stays null instead of zero.
     */
    public Integer SymmetryTaxInfoHeaderId;
    public List<EmployeeEarningsDetail> EmployeeEarningsDetails;
    public List<EmployeeTimeOffDetails> EmployeeTimeOffDetails;
    public EmployeePaystubTaxes EmployeePaystubTaxes;
    public List<EmployeeDeductionDetail> EmployeeDeductionDetails;
    /**
     * The flag and the EmployeeTimeOffDetails list are set independently, so a true flag alongside
     * a null list is possible.
     */
    public boolean IsAddTimeOff = false;

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public Integer getPayrollFrequency() {
        return PayrollFrequency;
    }

    public void setPayrollFrequency(Integer PayrollFrequency) {
        this.PayrollFrequency = PayrollFrequency;
    }

    public String getPayPeriodStartDateText() {
        return PayPeriodStartDateText;
    }

    public void setPayPeriodStartDateText(String PayPeriodStartDateText) {
        this.PayPeriodStartDateText = PayPeriodStartDateText;
    }

    public String getPayPeriodEndDateText() {
        return PayPeriodEndDateText;
    }

    public void setPayPeriodEndDateText(String PayPeriodEndDateText) {
        this.PayPeriodEndDateText = PayPeriodEndDateText;
    }

    public String getPayDateText() {
        return PayDateText;
    }

    public void setPayDateText(String PayDateText) {
        this.PayDateText = PayDateText;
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

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String PayDate) {
        this.PayDate = PayDate;
    }

    public String getPaystubNo() {
        return PaystubNo;
    }

    public void setPaystubNo(String PaystubNo) {
        this.PaystubNo = PaystubNo;
    }

    public String getCheckNo() {
        return CheckNo;
    }

    public void setCheckNo(String CheckNo) {
        this.CheckNo = CheckNo;
    }

    public boolean getIsAddAdditionDeduction() {
        return IsAddAdditionDeduction;
    }

    public void setIsAddAdditionDeduction(boolean IsAddAdditionDeduction) {
        this.IsAddAdditionDeduction = IsAddAdditionDeduction;
    }

    public String getSymmetryUniqueId() {
        return SymmetryUniqueId;
    }

    public void setSymmetryUniqueId(String SymmetryUniqueId) {
        this.SymmetryUniqueId = SymmetryUniqueId;
    }

    /**
     * Returns the stored list itself, so adding ids through the result changes this object.
     */
    public ArrayList<Integer> getLogIds() {
        return LogIds;
    }

    /**
     * Null replaces the empty default, after which getLogIds returns null.
     */
    public void setLogIds(ArrayList<Integer> LogIds) {
        this.LogIds = LogIds;
    }

    public Integer getSymmetryTaxInfoHeaderId() {
        return SymmetryTaxInfoHeaderId;
    }

    public void setSymmetryTaxInfoHeaderId(Integer SymmetryTaxInfoHeaderId) {
        this.SymmetryTaxInfoHeaderId = SymmetryTaxInfoHeaderId;
    }

    public List<EmployeeEarningsDetail> getEmployeeEarningsDetails() {
        return EmployeeEarningsDetails;
    }

    /**
     * Keeps the caller's list by reference, so rows added to it later also appear here.
     */
    public void setEmployeeEarningsDetails(List<EmployeeEarningsDetail> EmployeeEarningsDetails) {
        this.EmployeeEarningsDetails = EmployeeEarningsDetails;
    }

    public List<EmployeeTimeOffDetails> getEmployeeTimeOffDetails() {
        return EmployeeTimeOffDetails;
    }

    public void setEmployeeTimeOffDetails(List<EmployeeTimeOffDetails> EmployeeTimeOffDetails) {
        this.EmployeeTimeOffDetails = EmployeeTimeOffDetails;
    }

    public EmployeePaystubTaxes getEmployeePaystubTaxes() {
        return EmployeePaystubTaxes;
    }

    /**
     * A single taxes object rather than a list, replaced wholesale on each set.
     */
    public void setEmployeePaystubTaxes(EmployeePaystubTaxes EmployeePaystubTaxes) {
        this.EmployeePaystubTaxes = EmployeePaystubTaxes;
    }

    public List<EmployeeDeductionDetail> getEmployeeDeductionDetails() {
        return EmployeeDeductionDetails;
    }

    public void setEmployeeDeductionDetails(List<EmployeeDeductionDetail> EmployeeDeductionDetails) {
        this.EmployeeDeductionDetails = EmployeeDeductionDetails;
    }

    public boolean getIsAddTimeOff() {
        return IsAddTimeOff;
    }

    public void setIsAddTimeOff(boolean IsAddTimeOff) {
        this.IsAddTimeOff = IsAddTimeOff;
    }
}
