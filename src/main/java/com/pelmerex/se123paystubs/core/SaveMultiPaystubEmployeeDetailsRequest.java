/*
 * Holds one multi-paystub save request. It carries company and employee detail objects, a list of
 * earning statements, federal and state tax objects, device and address text, flags, a source
 * number and a correction id. Each value is a public field with a getter and setter that pass it
 * straight through, so nested objects and the list are shared with the caller, not copied.
 */
package com.pelmerex.se123paystubs.core;

import java.util.List;

/**
 * AccessFrom defaults to 102 and ReferenceLink to "Android". Every other field is null or false by
 * default, so a bare instance still carries both values.
 */
public class SaveMultiPaystubEmployeeDetailsRequest {
    public CompanyPaystubDetails CompanyPaystubDetails;
    /**
     * IsNewUser and IsCalculateNeedForPreview are primitives that start false and can't be null.
     */
    public boolean IsNewUser = false;
    public String DeviceDetails;
    /**
     * Null until set, so a caller iterating it must check first.
     */
    public List<EmployeeEarningStatementDetails> EmployeeEarningStatementDetails;
    public EmployeeFederalTaxDetails EmployeeFederalTaxDetails;
    /**
     * Typed EmployeeMultiPaystubDetails, not the EmployeePaystubDetails held by the same-named
     * field of SaveEmployeeInfoRequest.
     */
    public EmployeeMultiPaystubDetails EmployeePaystubDetails;
    public EmployeeStateTaxDetails EmployeeStateTaxDetails;
    /**
     * Stored as raw text; no format check happens here.
     */
    public String IpAddress;
    public boolean IsCalculateNeedForPreview = false;
    /**
     * A primitive int, so it can't be null; setAccessFrom overwrites the default outright.
     */
    public int AccessFrom = 102;
    /**
     * A String, so setReferenceLink can replace the default with null.
     */
    public String ReferenceLink = "Android";
    /** The correction being applied (Paystub/SavePaystubCorrection's id); null for a new pay stub. */
    public Integer PaystubCorrectionId;

    public CompanyPaystubDetails getCompanyPaystubDetails() {
        return CompanyPaystubDetails;
    }

    public void setCompanyPaystubDetails(CompanyPaystubDetails CompanyPaystubDetails) {
        this.CompanyPaystubDetails = CompanyPaystubDetails;
    }

    public boolean getIsNewUser() {
        return IsNewUser;
    }

    public void setIsNewUser(boolean IsNewUser) {
        this.IsNewUser = IsNewUser;
    }

    public String getDeviceDetails() {
        return DeviceDetails;
    }

    public void setDeviceDetails(String DeviceDetails) {
        this.DeviceDetails = DeviceDetails;
    }

    public List<EmployeeEarningStatementDetails> getEmployeeEarningStatementDetails() {
        return EmployeeEarningStatementDetails;
    }

    /**
     * Stores the caller's list itself, so adding to it later changes this request.
     */
    public void setEmployeeEarningStatementDetails(List<EmployeeEarningStatementDetails> EmployeeEarningStatementDetails) {
        this.EmployeeEarningStatementDetails = EmployeeEarningStatementDetails;
    }

    public EmployeeFederalTaxDetails getEmployeeFederalTaxDetails() {
        return EmployeeFederalTaxDetails;
    }

    public void setEmployeeFederalTaxDetails(EmployeeFederalTaxDetails EmployeeFederalTaxDetails) {
        this.EmployeeFederalTaxDetails = EmployeeFederalTaxDetails;
    }

    public EmployeeMultiPaystubDetails getEmployeePaystubDetails() {
        return EmployeePaystubDetails;
    }

    public void setEmployeePaystubDetails(EmployeeMultiPaystubDetails EmployeePaystubDetails) {
        this.EmployeePaystubDetails = EmployeePaystubDetails;
    }

    public EmployeeStateTaxDetails getEmployeeStateTaxDetails() {
        return EmployeeStateTaxDetails;
    }

    public void setEmployeeStateTaxDetails(EmployeeStateTaxDetails EmployeeStateTaxDetails) {
        this.EmployeeStateTaxDetails = EmployeeStateTaxDetails;
    }

    public String getIpAddress() {
        return IpAddress;
    }

    public void setIpAddress(String IpAddress) {
        this.IpAddress = IpAddress;
    }

    public boolean getIsCalculateNeedForPreview() {
        return IsCalculateNeedForPreview;
    }

    public void setIsCalculateNeedForPreview(boolean IsCalculateNeedForPreview) {
        this.IsCalculateNeedForPreview = IsCalculateNeedForPreview;
    }

    public int getAccessFrom() {
        return AccessFrom;
    }

    /**
     * Accepts any int, with no range check.
     */
    public void setAccessFrom(int AccessFrom) {
        this.AccessFrom = AccessFrom;
    }

    public String getReferenceLink() {
        return ReferenceLink;
    }

    public void setReferenceLink(String ReferenceLink) {
        this.ReferenceLink = ReferenceLink;
    }

    /**
     * Returns null when no correction id was set; unboxing it then throws NullPointerException.
     */
    public Integer getPaystubCorrectionId() {
        return PaystubCorrectionId;
    }

    /**
     * Accepts null, which clears any id set before.
     */
    public void setPaystubCorrectionId(Integer PaystubCorrectionId) {
        this.PaystubCorrectionId = PaystubCorrectionId;
    }
}
