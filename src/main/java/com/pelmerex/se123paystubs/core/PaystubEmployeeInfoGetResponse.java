/*
 * Bundles everything for one employee paystub: employee and company details, lists of earnings,
 * deductions and time off, state and federal withholding, computed taxes and a correction record.
 * It also holds a local slip id, a rate, a withholding rate id, and flags marking which parts were
 * edited and whether the preview needs recalculating. Every field is public and mirrored by a
 * get/set pair that reads or replaces it directly, without copying. With no declared
 * serialVersionUID, the JVM derives one from the class shape, so adding, removing or retyping a
 * field makes instances written before the change fail to read back with InvalidClassException.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;
import java.util.Vector;

/**
 * Because this class is Serializable, every nested type held here must also be Serializable, or
 * writing a non-null one throws NotSerializableException.
 */
public class PaystubEmployeeInfoGetResponse implements Serializable {
    /**
     * The nested detail objects start null and are never created here, so each one in a fresh
     * instance must be set before its fields are read.
     */
    public EmployeePaystubDetails EmployeePaystubDetails;
    public CompanyPaystubDetails CompanyPaystubDetails;
    /**
     * These three Vectors also start null, unlike the empty Messages vectors of the other
     * responses, so check for null before iterating or calling size.
     */
    public Vector<EmployeeEarnings> EmployeeEarningsDetails;
    public Vector<EmployeeDeductions> EmployeeDeductionDetails;
    public Vector<EmployeeTimeOffDetails> EmployeeTimeOffDetails;
    public EmployeeStateTaxDetails EmployeeStateTaxDetails;
    public EmployeeFederalTaxDetails EmployeeFederalTaxDetails;
    public EmployeePaystubTaxes EmployeePaystubTaxes;
    public PaystubCorrectionDetail PaystubCorrectionDetail;
    /**
     * This is a nullable Long, so a missing local id stays null rather than 0.
     */
    public Long LocalPaySlipId;
    /**
     * This is a boxed Float, so a null value unboxes to a NullPointerException. A float also
     * cannot hold most decimals exactly: 0.1f widened to double prints 0.10000000149011612.
     */
    public Float PercentageRate;
    /**
     * Null here stays distinct from 0, which a primitive int could not show.
     */
    public Integer StateWithholdingRateId;
    /**
     * The change flags start false, so a fresh instance reports no edits until one is set.
     */
    public boolean IsEmployeeInfoDataChange = false;
    /**
     * Primitive booleans are never null, so a reader cannot tell an explicit false from one never
     * set.
     */
    public boolean IsCompanyInfoDataChange = false;
    public boolean IsWithholdingStateDataChange = false;
    public boolean IsWithholdingFedDataChange = false;
    public boolean IsCalculateNeedForPreview = false;
    public boolean IsNewUser = false;
    /**
     * These start as empty strings, so a reader can call length or equals on them without a null
     * check, unless a setter stored null.
     */
    public String ReferenceLink = "";
    public String IpAddress = "";

    public EmployeePaystubDetails getEmployeePaystubDetails() {
        return EmployeePaystubDetails;
    }

    public void setEmployeePaystubDetails(EmployeePaystubDetails EmployeePaystubDetails) {
        this.EmployeePaystubDetails = EmployeePaystubDetails;
    }

    public CompanyPaystubDetails getCompanyPaystubDetails() {
        return CompanyPaystubDetails;
    }

    public void setCompanyPaystubDetails(CompanyPaystubDetails CompanyPaystubDetails) {
        this.CompanyPaystubDetails = CompanyPaystubDetails;
    }

    public Vector<EmployeeEarnings> getEmployeeEarningsDetails() {
        return EmployeeEarningsDetails;
    }

    public void setEmployeeEarningsDetails(Vector<EmployeeEarnings> EmployeeEarningsDetails) {
        this.EmployeeEarningsDetails = EmployeeEarningsDetails;
    }

    public Vector<EmployeeDeductions> getEmployeeDeductionDetails() {
        return EmployeeDeductionDetails;
    }

    public void setEmployeeDeductionDetails(Vector<EmployeeDeductions> EmployeeDeductionDetails) {
        this.EmployeeDeductionDetails = EmployeeDeductionDetails;
    }

    public Vector<EmployeeTimeOffDetails> getEmployeeTimeOffDetails() {
        return EmployeeTimeOffDetails;
    }

    public void setEmployeeTimeOffDetails(Vector<EmployeeTimeOffDetails> EmployeeTimeOffDetails) {
        this.EmployeeTimeOffDetails = EmployeeTimeOffDetails;
    }

    public EmployeeStateTaxDetails getEmployeeStateTaxDetails() {
        return EmployeeStateTaxDetails;
    }

    public void setEmployeeStateTaxDetails(EmployeeStateTaxDetails EmployeeStateTaxDetails) {
        this.EmployeeStateTaxDetails = EmployeeStateTaxDetails;
    }

    public EmployeeFederalTaxDetails getEmployeeFederalTaxDetails() {
        return EmployeeFederalTaxDetails;
    }

    public void setEmployeeFederalTaxDetails(EmployeeFederalTaxDetails EmployeeFederalTaxDetails) {
        this.EmployeeFederalTaxDetails = EmployeeFederalTaxDetails;
    }

    public EmployeePaystubTaxes getEmployeePaystubTaxes() {
        return EmployeePaystubTaxes;
    }

    public void setEmployeePaystubTaxes(EmployeePaystubTaxes EmployeePaystubTaxes) {
        this.EmployeePaystubTaxes = EmployeePaystubTaxes;
    }

    public PaystubCorrectionDetail getPaystubCorrectionDetail() {
        return PaystubCorrectionDetail;
    }

    public void setPaystubCorrectionDetail(PaystubCorrectionDetail PaystubCorrectionDetail) {
        this.PaystubCorrectionDetail = PaystubCorrectionDetail;
    }

    public Long getLocalPaySlipId() {
        return LocalPaySlipId;
    }

    public void setLocalPaySlipId(Long LocalPaySlipId) {
        this.LocalPaySlipId = LocalPaySlipId;
    }

    public Float getPercentageRate() {
        return PercentageRate;
    }

    public void setPercentageRate(Float PercentageRate) {
        this.PercentageRate = PercentageRate;
    }

    public Integer getStateWithholdingRateId() {
        return StateWithholdingRateId;
    }

    public void setStateWithholdingRateId(Integer StateWithholdingRateId) {
        this.StateWithholdingRateId = StateWithholdingRateId;
    }

    /**
     * The flag getters are named getIs... rather than is..., so bean-style tools see properties
     * named like isEmployeeInfoDataChange rather than employeeInfoDataChange.
     */
    public boolean getIsEmployeeInfoDataChange() {
        return IsEmployeeInfoDataChange;
    }

    public void setIsEmployeeInfoDataChange(boolean IsEmployeeInfoDataChange) {
        this.IsEmployeeInfoDataChange = IsEmployeeInfoDataChange;
    }

    public boolean getIsCompanyInfoDataChange() {
        return IsCompanyInfoDataChange;
    }

    public void setIsCompanyInfoDataChange(boolean IsCompanyInfoDataChange) {
        this.IsCompanyInfoDataChange = IsCompanyInfoDataChange;
    }

    public boolean getIsWithholdingStateDataChange() {
        return IsWithholdingStateDataChange;
    }

    public void setIsWithholdingStateDataChange(boolean IsWithholdingStateDataChange) {
        this.IsWithholdingStateDataChange = IsWithholdingStateDataChange;
    }

    public boolean getIsWithholdingFedDataChange() {
        return IsWithholdingFedDataChange;
    }

    public void setIsWithholdingFedDataChange(boolean IsWithholdingFedDataChange) {
        this.IsWithholdingFedDataChange = IsWithholdingFedDataChange;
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

    public void setReferenceLink(String ReferenceLink) {
        this.ReferenceLink = ReferenceLink;
    }

    public String getIpAddress() {
        return IpAddress;
    }

    /**
     * Like every setter here, this accepts null and stores it, replacing the empty-string default.
     */
    public void setIpAddress(String IpAddress) {
        this.IpAddress = IpAddress;
    }
}
