/*
 * Groups the tax data for one paystub: a paystub tax object, a list of employee taxes, a wage
 * object, home and work location codes with their ids, log ids and two further ids, each read and
 * replaced through plain accessors.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is nullable, including the nested tax and wage objects, so each must be checked
 * before it is read.
 */
public class PayrollTaxes {
    public EmployeePaystubTaxes EmployeePaystubTax;
    /**
     * EmployeeTaxes is typed as List, so setEmployeeTaxes accepts any list, including one from
     * List.of, which throws UnsupportedOperationException when a caller later adds to it.
     */
    public List<EmployeeTaxes> EmployeeTaxes;
    /**
     * The field has the same name as its type, so inside this class a bare EmployeeWage in an
     * expression refers to the field, not the class.
     */
    public EmployeeWage EmployeeWage;
    public String HomeLocationCode;
    /**
     * The location code ids are Float, which represents whole numbers exactly only up to
     * 16,777,216; 16,777,217 is stored as 16,777,216.
     */
    public Float HomeLocationCodeId;
    /**
     * LogIds stays null until set, unlike the preset lists in the request classes, so check it
     * before iterating.
     */
    public ArrayList<Integer> LogIds;
    public Integer SymmetryTaxInfoHeaderId;
    public String UniqueId;
    public String WorkLocationCode;
    public Float WorkLocationCodeId;

    public EmployeePaystubTaxes getEmployeePaystubTax() {
        return EmployeePaystubTax;
    }

    public void setEmployeePaystubTax(EmployeePaystubTaxes EmployeePaystubTax) {
        this.EmployeePaystubTax = EmployeePaystubTax;
    }

    public List<EmployeeTaxes> getEmployeeTaxes() {
        return EmployeeTaxes;
    }

    public void setEmployeeTaxes(List<EmployeeTaxes> EmployeeTaxes) {
        this.EmployeeTaxes = EmployeeTaxes;
    }

    public EmployeeWage getEmployeeWage() {
        return EmployeeWage;
    }

    public void setEmployeeWage(EmployeeWage EmployeeWage) {
        this.EmployeeWage = EmployeeWage;
    }

    public String getHomeLocationCode() {
        return HomeLocationCode;
    }

    public void setHomeLocationCode(String HomeLocationCode) {
        this.HomeLocationCode = HomeLocationCode;
    }

    public Float getHomeLocationCodeId() {
        return HomeLocationCodeId;
    }

    public void setHomeLocationCodeId(Float HomeLocationCodeId) {
        this.HomeLocationCodeId = HomeLocationCodeId;
    }

    public ArrayList<Integer> getLogIds() {
        return LogIds;
    }

    public void setLogIds(ArrayList<Integer> LogIds) {
        this.LogIds = LogIds;
    }

    public Integer getSymmetryTaxInfoHeaderId() {
        return SymmetryTaxInfoHeaderId;
    }

    public void setSymmetryTaxInfoHeaderId(Integer SymmetryTaxInfoHeaderId) {
        this.SymmetryTaxInfoHeaderId = SymmetryTaxInfoHeaderId;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String UniqueId) {
        this.UniqueId = UniqueId;
    }

    public String getWorkLocationCode() {
        return WorkLocationCode;
    }

    public void setWorkLocationCode(String WorkLocationCode) {
        this.WorkLocationCode = WorkLocationCode;
    }

    public Float getWorkLocationCodeId() {
        return WorkLocationCodeId;
    }

    public void setWorkLocationCodeId(Float WorkLocationCodeId) {
        this.WorkLocationCodeId = WorkLocationCodeId;
    }
}
