/*
 * Describes one tax line for an employee: a tax id, a description, the wage figures it applies to,
 * the tax amount and an unemployment flag. These are kept in public fields that the getter and
 * setter pairs read and write directly. The class does not implement Serializable, so Java
 * serialization of an object that holds one throws NotSerializableException.
 */
package com.pelmerex.se123paystubs.core;

public class EmployeeTaxes {

    public String TaxId;
    public String UniqueId;
    public String Description;
    /**
     * GrossWage, SubjectedWage and GrossSubjectedWage are stored independently; none is derived
     * from another here.
     */
    public Float GrossWage;
    public Float SubjectedWage;
    public Float GrossSubjectedWage;
    public String WageType;
    public Float TaxAmount;
    /**
     * Nullable yet starts as false, so null only appears when assigned explicitly.
     */
    public Boolean IsUnemploymentTax = false;

    public String getTaxId() {
        return TaxId;
    }

    public void setTaxId(String TaxId) {
        this.TaxId = TaxId;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String UniqueId) {
        this.UniqueId = UniqueId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public Float getGrossWage() {
        return GrossWage;
    }

    public void setGrossWage(Float GrossWage) {
        this.GrossWage = GrossWage;
    }

    public Float getSubjectedWage() {
        return SubjectedWage;
    }

    public void setSubjectedWage(Float SubjectedWage) {
        this.SubjectedWage = SubjectedWage;
    }

    public Float getGrossSubjectedWage() {
        return GrossSubjectedWage;
    }

    public void setGrossSubjectedWage(Float GrossSubjectedWage) {
        this.GrossSubjectedWage = GrossSubjectedWage;
    }

    public String getWageType() {
        return WageType;
    }

    public void setWageType(String WageType) {
        this.WageType = WageType;
    }

    public Float getTaxAmount() {
        return TaxAmount;
    }

    public void setTaxAmount(Float TaxAmount) {
        this.TaxAmount = TaxAmount;
    }

    public Boolean getIsUnemploymentTax() {
        return IsUnemploymentTax;
    }

    /**
     * Accepts null, so after setIsUnemploymentTax(null) a condition such as if
     * (getIsUnemploymentTax()) throws NullPointerException.
     */
    public void setIsUnemploymentTax(Boolean IsUnemploymentTax) {
        this.IsUnemploymentTax = IsUnemploymentTax;
    }
}
