/*
 * One activity-log entry for a paystub correction. It holds ids for the log row, the correction
 * and the employee paystub, an activity type, a status-change value, notes and description text,
 * the acting user and admin, and a timestamp. Each field is public and also has a get/set pair
 * that reads or replaces it directly, so both routes see the same value.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Every field is nullable and starts null, so an entry missing from a response stays null and
 * readers must null-check each value.
 */
public class PaystubCorrectionLogs {

    /**
     * Boxed Integer ids compare by reference with ==, which only matches equal values inside the
     * Integer cache (-128 to 127 by default), so compare with equals. Unboxing a null one into an
     * int throws NullPointerException.
     */
    public Integer MakeCorrectionActivityLogId;
    public Integer PaystubCorrectionId;
    /**
     * The employee paystub id is text, unlike the Integer ids around it, so it is matched with
     * String equals and is never parsed here.
     */
    public String PaystubEmployeeInfoId;
    public Integer ActivityType;
    public String Notes;
    public String Description;
    public Integer StatusChanges;
    public String UserId;
    public String UserName;
    /**
     * The admin id is an Int, while UserId is a String.
     */
    public Integer AdminUserId;
    public String AdminName;
    /**
     * The timestamp is stored as text with no parsing, so ordering entries by time needs a parse
     * first; comparing the raw strings sorts by characters.
     */
    public String TimeStamp;

    public Integer getMakeCorrectionActivityLogId() {
        return MakeCorrectionActivityLogId;
    }

    public void setMakeCorrectionActivityLogId(Integer MakeCorrectionActivityLogId) {
        this.MakeCorrectionActivityLogId = MakeCorrectionActivityLogId;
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

    public Integer getActivityType() {
        return ActivityType;
    }

    public void setActivityType(Integer ActivityType) {
        this.ActivityType = ActivityType;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String Notes) {
        this.Notes = Notes;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public Integer getStatusChanges() {
        return StatusChanges;
    }

    public void setStatusChanges(Integer StatusChanges) {
        this.StatusChanges = StatusChanges;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public Integer getAdminUserId() {
        return AdminUserId;
    }

    public void setAdminUserId(Integer AdminUserId) {
        this.AdminUserId = AdminUserId;
    }

    public String getAdminName() {
        return AdminName;
    }

    public void setAdminName(String AdminName) {
        this.AdminName = AdminName;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String TimeStamp) {
        this.TimeStamp = TimeStamp;
    }
}
