/*
 * Describes one deduction line: its id, the owning employee-info id, a description, the current
 * and year-to-date amounts, and a tax type code, each with a direct getter and setter.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Same fields as EmployeeDeductions but not Serializable; every value starts null.
 */
public class EmployeeDeductionDetail {
    public Integer EmployeeDeductionsId;
    public String PaystubEmployeeInfoId;
    public String Description;
    /**
     * Float boxes hold single precision, so amounts can round; an amount of 0.1 is stored as the
     * nearest float, not exactly 0.1.
     */
    public Float Amount;
    public Float AmountYtd;
    public Integer TaxType;

    public Integer getEmployeeDeductionsId() {
        return EmployeeDeductionsId;
    }

    public void setEmployeeDeductionsId(Integer EmployeeDeductionsId) {
        this.EmployeeDeductionsId = EmployeeDeductionsId;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public Float getAmount() {
        return Amount;
    }

    public void setAmount(Float Amount) {
        this.Amount = Amount;
    }

    public Float getAmountYtd() {
        return AmountYtd;
    }

    public void setAmountYtd(Float AmountYtd) {
        this.AmountYtd = AmountYtd;
    }

    /**
     * Returns an Integer, so unboxing an unset tax type to int throws NullPointerException.
     */
    public Integer getTaxType() {
        return TaxType;
    }

    public void setTaxType(Integer TaxType) {
        this.TaxType = TaxType;
    }
}
