/*
 * Bundles the inputs for a payroll tax calculation over several paystubs: company paystub details,
 * a list of earning statement details, federal and state tax details, multi-paystub employee
 * details, device and network strings, and two flags. Each accessor reads or writes one field
 * directly, so the request does no validation and keeps no link between the sections. Every object
 * and list field starts null, unlike the single-employee response, whose sections start as empty
 * instances.
 */
package com.pelmerex.se123paystubs.core;

import java.util.List;

public class GetMultiPayrollTaxesRequest {
    public CompanyPaystubDetails CompanyPaystubDetails;
    public String DeviceDetails;
    /**
     * Declared as the List interface, so any List implementation can be set; the setter keeps the
     * caller's list itself, so later changes to it show here.
     */
    public List<EmployeeEarningStatementDetails> EmployeeEarningStatementDetails;
    public EmployeeFederalTaxDetails EmployeeFederalTaxDetails;
    /**
     * The field is named EmployeePaystubDetails but its type is EmployeeMultiPaystubDetails, and
     * its getter and setter use the same name, so code that maps by name sees
     * EmployeePaystubDetails.
     */
    public EmployeeMultiPaystubDetails EmployeePaystubDetails;
    public EmployeeStateTaxDetails EmployeeStateTaxDetails;
    public String IpAddress;
    /**
     * Both flags default to false unless set.
     */
    public boolean IsCalculateNeedForPreview = false;
    public boolean IsNewUser = false;
    /**
     * Preset to "Android"; it is the only string field here that does not start null.
     */
    public String ReferenceLink = "Android";

    public CompanyPaystubDetails getCompanyPaystubDetails() {
        return CompanyPaystubDetails;
    }

    public void setCompanyPaystubDetails(CompanyPaystubDetails CompanyPaystubDetails) {
        this.CompanyPaystubDetails = CompanyPaystubDetails;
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

    public boolean getIsNewUser() {
        return IsNewUser;
    }

    public void setIsNewUser(boolean IsNewUser) {
        this.IsNewUser = IsNewUser;
    }

    public String getReferenceLink() {
        return ReferenceLink;
    }

    /**
     * Setting null or another string replaces the preset value, and nothing here restores it.
     */
    public void setReferenceLink(String ReferenceLink) {
        this.ReferenceLink = ReferenceLink;
    }
}
