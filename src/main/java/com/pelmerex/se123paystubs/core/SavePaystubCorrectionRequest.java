/*
 * Holds sixteen public fields with one getter and one setter per field. Each accessor reads or
 * writes its field directly, with no checks, defaults or conversion. Because the fields are
 * public, code can also change them without going through the setters.
 */
package com.pelmerex.se123paystubs.core;

/**
 * All fields default to null and dates are held as strings. Nothing here keeps the ...Text fields
 * in step with their matching date fields.
 */
public class SavePaystubCorrectionRequest {
    /**
     * PaystubCorrectionId is a boxed Integer, while TicketId, UserId, PaystubEmployeeInfoId and
     * PaystubCartId are Strings, so the ids here are not all one type.
     */
    public Integer PaystubCorrectionId;
    public String TicketId;
    public String UserId;
    public String PaystubEmployeeInfoId;
    public String PaystubCartId;
    /**
     * CorrectionType, Status and MessageStatus are boxed Integers that start as null. Unboxing one
     * into an int before it is set throws NullPointerException.
     */
    public Integer CorrectionType;
    /**
     * Status is an Integer here but a String in SavePaystubCorrectionResponse, so the two values
     * cannot be compared without conversion.
     */
    public Integer Status;
    public Integer MessageStatus;
    /**
     * The timestamp is an unparsed String, and no format is set or checked here.
     */
    public String UpdatedTimeStamp;
    public String Description;
    public String EmployeeName;
    public String PayPeriodStartDate;
    public String PayPeriodEndDate;
    /**
     * PayDateText has no matching non-Text pay-date field in this class, unlike the two pay-period
     * Text fields below it.
     */
    public String PayDateText;
    public String PayPeriodStartDateText;
    public String PayPeriodEndDateText;

    public Integer getPaystubCorrectionId() {
        return PaystubCorrectionId;
    }

    /**
     * Any Integer is accepted, including null and negative values. No range is checked here.
     */
    public void setPaystubCorrectionId(Integer PaystubCorrectionId) {
        this.PaystubCorrectionId = PaystubCorrectionId;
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

    public Integer getCorrectionType() {
        return CorrectionType;
    }

    public void setCorrectionType(Integer CorrectionType) {
        this.CorrectionType = CorrectionType;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    public Integer getMessageStatus() {
        return MessageStatus;
    }

    public void setMessageStatus(Integer MessageStatus) {
        this.MessageStatus = MessageStatus;
    }

    public String getUpdatedTimeStamp() {
        return UpdatedTimeStamp;
    }

    public void setUpdatedTimeStamp(String UpdatedTimeStamp) {
        this.UpdatedTimeStamp = UpdatedTimeStamp;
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

    public String getPayDateText() {
        return PayDateText;
    }

    public void setPayDateText(String PayDateText) {
        this.PayDateText = PayDateText;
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
}
