/*
 * Holds an email address, a save flag and two string ids, with a getter and setter per field that
 * pass values through unchanged.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Non-null fields default to "", so an unset value is an empty string, not null.
 */
public class UpdateEmployeeEmailAddressRequest {

    /**
     * No format check is made here, so any string, including "", is kept as the address.
     */
    public String EmailAddress = "";
    /**
     * A primitive boolean, so an unset value reads as false and cannot be null.
     */
    public boolean IsSaveEmailAddress = false;
    public String BusinessId = "";

    public String PaystubEmployeeInfoId = "";

    public String getEmailAddress() {
        return EmailAddress;
    }

    /**
     * Accepts null, which replaces the empty-string default, so later reads may then need a null
     * check.
     */
    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public boolean getIsSaveEmailAddress() {
        return IsSaveEmailAddress;
    }

    public void setIsSaveEmailAddress(boolean IsSaveEmailAddress) {
        this.IsSaveEmailAddress = IsSaveEmailAddress;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }
}
