/*
 * Holds one paystub correction: its status and type numbers, a description, the employee name, pay
 * period dates, cart, correction, employee info and ticket ids, and the user id. All eleven fields
 * are public and non-transient, so Java serialization writes every one of them, and each accessor
 * simply stores or returns its field.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

/**
 * This class declares no serialVersionUID, so Java serialization derives one from the class shape,
 * and adding or removing a field changes it.
 */
public class PaystubCorrectionDetail implements Serializable {
    /**
     * Every field is a String or Integer, both Serializable, so writing an instance never throws
     * NotSerializableException for a field value.
     */
    public Integer CorrectionStatus;
    public Integer CorrectionType;
    public String Description;
    public String EmployeeName;
    /**
     * Pay period dates are free text; the setters check neither their format nor that the start
     * falls before the end.
     */
    public String PayPeriodEndDate;
    public String PayPeriodStartDate;
    public String PaystubCartId;
    /**
     * PaystubCorrectionId is an Integer while the other ids here are Strings, so it cannot be
     * compared with them without a conversion.
     */
    public Integer PaystubCorrectionId;
    public String PaystubEmployeeInfoId;
    public String TicketId;
    public String UserId;

    /**
     * Returns null until setCorrectionStatus is called; unboxing it to int before then throws
     * NullPointerException.
     */
    public Integer getCorrectionStatus() {
        return CorrectionStatus;
    }

    public void setCorrectionStatus(Integer CorrectionStatus) {
        this.CorrectionStatus = CorrectionStatus;
    }

    public Integer getCorrectionType() {
        return CorrectionType;
    }

    public void setCorrectionType(Integer CorrectionType) {
        this.CorrectionType = CorrectionType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String EmployeeName) {
        this.EmployeeName = EmployeeName;
    }

    public String getPayPeriodEndDate() {
        return PayPeriodEndDate;
    }

    public void setPayPeriodEndDate(String PayPeriodEndDate) {
        this.PayPeriodEndDate = PayPeriodEndDate;
    }

    public String getPayPeriodStartDate() {
        return PayPeriodStartDate;
    }

    public void setPayPeriodStartDate(String PayPeriodStartDate) {
        this.PayPeriodStartDate = PayPeriodStartDate;
    }

    public String getPaystubCartId() {
        return PaystubCartId;
    }

    public void setPaystubCartId(String PaystubCartId) {
        this.PaystubCartId = PaystubCartId;
    }

    public Integer getPaystubCorrectionId() {
        return PaystubCorrectionId;
    }

    public void setPaystubCorrectionId(Integer PaystubCorrectionId) {
        this.PaystubCorrectionId = PaystubCorrectionId;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public String getTicketId() {
        return TicketId;
    }

    public void setTicketId(String TicketId) {
        this.TicketId = TicketId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
