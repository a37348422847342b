/*
 * Collects the details for an e-file return: return and form ids, payer and employer descriptors,
 * contact phone, email and name, an EIN, a list of filing status ids, and business and user ids.
 * Every field is public and each accessor reads or writes it directly, so no value is checked,
 * trimmed or copied on the way in or out. Two booleans start false, the status-id list starts
 * empty, and all other fields start null.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class EfileInfoList {
     /**
      * Integer rather than int, so a missing header id stays null instead of turning into zero.
      */
     public Integer ReturnHeaderId;
     public String ReturnId;
     /**
      * Both flags start false, so an object built without setting them reports neither the last
      * tax year nor a payer EIN.
      */
     public boolean IsLastTaxYear = false;
     public boolean IsPayerEIN = false;
     public String Phone;
     public String EmailAddress;
     public String KindOfPayer;
     public String KindOfEmployer;
     public String ContactName;
     public String EIN;
     public String EmployerName;
     /**
      * Each instance gets its own empty list, so adding to one never changes another.
      */
     public ArrayList<Integer> FilingStatusIds = new ArrayList<>();
     public String BusinessId;
     public Integer FormId;
     public String UserId;

    public Integer getReturnHeaderId() {
        return ReturnHeaderId;
    }

    public void setReturnHeaderId(Integer ReturnHeaderId) {
        this.ReturnHeaderId = ReturnHeaderId;
    }

    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String ReturnId) {
        this.ReturnId = ReturnId;
    }

    public boolean getIsLastTaxYear() {
        return IsLastTaxYear;
    }

    public void setIsLastTaxYear(boolean IsLastTaxYear) {
        this.IsLastTaxYear = IsLastTaxYear;
    }

    public boolean getIsPayerEIN() {
        return IsPayerEIN;
    }

    public void setIsPayerEIN(boolean IsPayerEIN) {
        this.IsPayerEIN = IsPayerEIN;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public String getKindOfPayer() {
        return KindOfPayer;
    }

    public void setKindOfPayer(String KindOfPayer) {
        this.KindOfPayer = KindOfPayer;
    }

    public String getKindOfEmployer() {
        return KindOfEmployer;
    }

    public void setKindOfEmployer(String KindOfEmployer) {
        this.KindOfEmployer = KindOfEmployer;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }

    public String getEmployerName() {
        return EmployerName;
    }

    public void setEmployerName(String EmployerName) {
        this.EmployerName = EmployerName;
    }

    /**
     * Returns the live list, not a copy, so changes made through the result show up in this
     * object.
     */
    public ArrayList<Integer> getFilingStatusIds() {
        return FilingStatusIds;
    }

    /**
     * Stores the given list by reference; a later change to the caller's list is seen here, and
     * null replaces the empty default.
     */
    public void setFilingStatusIds(ArrayList<Integer> FilingStatusIds) {
        this.FilingStatusIds = FilingStatusIds;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public Integer getFormId() {
        return FormId;
    }

    public void setFormId(Integer FormId) {
        this.FormId = FormId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
