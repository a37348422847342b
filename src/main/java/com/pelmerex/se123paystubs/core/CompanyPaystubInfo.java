/*
 * Describes paystub order records in a shape that can also wrap a list. An instance carries its
 * own ids, count, order type, amount, status, view flag and Messages, plus a vector of further
 * instances of the same type. Every field starts at a non-null default (empty string, zero, false
 * or an empty Vector), so a new object can be read without null checks. Only the setters, which
 * store whatever they are given, can put null back. Getters return the stored objects themselves,
 * including the live vectors.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class CompanyPaystubInfo {

     /**
      * An int with default 0, so an unset count and a real count of zero look the same. The same
      * holds for OrderType.
      */
     public int NoofPaystub = 0;
     public String PaystubCompanyInfoId = "";
     public int OrderType = 0;
     public String PayRunId = "";
     /**
      * A String defaulting to "", unlike the Integer OrderAmount in CompanyPaystubDetails. Numeric
      * use needs parsing, and parsing "" throws NumberFormatException.
      */
     public String OrderAmount = "";
     public String GeneratedOn = "";
     public String Status = "";
     /**
      * A primitive boolean, so it is always true or false and the setter cannot clear it to null.
      */
     public boolean IsViewDisabled = false;
     public Vector<Messages> Messages = new Vector<>();
     /**
      * Nests entries of this same type; both vectors start empty rather than null, so callers can
      * iterate without checks.
      */
     public Vector<CompanyPaystubInfo> CompanyPaystubInfo = new Vector<>();
     public String UserId = "";
     public String BusinessId = "";
     public String EmployeeId = "";
     public String PaystubEmployeeInfoId = "";
     public String PaystubCartId = "";
     public String BusinessName = "";
     public String OrderId = "";

    public int getNoofPaystub() {
        return NoofPaystub;
    }

    public void setNoofPaystub(int NoofPaystub) {
        this.NoofPaystub = NoofPaystub;
    }

    public String getPaystubCompanyInfoId() {
        return PaystubCompanyInfoId;
    }

    public void setPaystubCompanyInfoId(String PaystubCompanyInfoId) {
        this.PaystubCompanyInfoId = PaystubCompanyInfoId;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }

    public String getPayRunId() {
        return PayRunId;
    }

    public void setPayRunId(String PayRunId) {
        this.PayRunId = PayRunId;
    }

    public String getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(String OrderAmount) {
        this.OrderAmount = OrderAmount;
    }

    public String getGeneratedOn() {
        return GeneratedOn;
    }

    public void setGeneratedOn(String GeneratedOn) {
        this.GeneratedOn = GeneratedOn;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public boolean getIsViewDisabled() {
        return IsViewDisabled;
    }

    public void setIsViewDisabled(boolean IsViewDisabled) {
        this.IsViewDisabled = IsViewDisabled;
    }

    public Vector<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }

    /**
     * Returns the live Vector. Each nested entry has its own CompanyPaystubInfo vector, so the
     * type does not fix the depth, and a walk over it must recurse or stop at a chosen level.
     */
    public Vector<CompanyPaystubInfo> getCompanyPaystubInfo() {
        return CompanyPaystubInfo;
    }

    public void setCompanyPaystubInfo(Vector<CompanyPaystubInfo> CompanyPaystubInfo) {
        this.CompanyPaystubInfo = CompanyPaystubInfo;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public String getPaystubCartId() {
        return PaystubCartId;
    }

    public void setPaystubCartId(String PaystubCartId) {
        this.PaystubCartId = PaystubCartId;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }
}
