/*
 * A plain holder for a business's return data: public fields with matching getters and setters,
 * and no validation. TaxYear and EmployeeCount are boxed Integers, so they can be null and need a
 * check before any arithmetic. Nothing here keeps ReturnId in step with the entries of the
 * ReturnInfo list.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

/**
 * Carries the same fields as BusinessInfo, plus the ReturnInfo list, which may be null rather than
 * empty.
 */
public class BusinessDetails {
    /**
     * Boxed, so unboxing a null year throws. Compare two years with equals, because == on boxed
     * Integers compares references.
     */
    public Integer TaxYear;
    public String KindofEmployer;
    public Integer EmployeeCount;
    public String BusinessName;
    public String BusinessId;
    public String ReturnId;
    public String EIN;
    public String KindofPayer;
    public String UserId;
    /**
     * Null when never set; check for null before iterating.
     */
    public ArrayList<ReturnInfo> ReturnInfo;

    public Integer getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(Integer TaxYear) {
        this.TaxYear = TaxYear;
    }

    public String getKindofEmployer() {
        return KindofEmployer;
    }

    public void setKindofEmployer(String KindofEmployer) {
        this.KindofEmployer = KindofEmployer;
    }

    public Integer getEmployeeCount() {
        return EmployeeCount;
    }

    public void setEmployeeCount(Integer EmployeeCount) {
        this.EmployeeCount = EmployeeCount;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String ReturnId) {
        this.ReturnId = ReturnId;
    }

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }

    public String getKindofPayer() {
        return KindofPayer;
    }

    public void setKindofPayer(String KindofPayer) {
        this.KindofPayer = KindofPayer;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
    public ArrayList<ReturnInfo> getReturnInfo() {
        return ReturnInfo;
    }

    /**
     * Keeps the given list by reference. Later changes made by the caller show here, and null is
     * accepted.
     */
    public void setReturnInfo(ArrayList<ReturnInfo> ReturnInfo) {
        this.ReturnInfo = ReturnInfo;
    }
}
