/*
 * Groups three parts of one employee record, the pay stub details and the federal and state tax
 * details, into one Serializable object whose accessors hand back and store the same references.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

/**
 * Each section starts null; check each one before reading it.
 */
public class EmployeeInfoDetails implements Serializable {
    /**
     * Fields hold references, so changing a section object after setting it also changes what this
     * object returns.
     */
    public EmployeePaystubDetails EmployeePaystubDetails;
    public EmployeeFederalTaxDetails EmployeeFederalTaxDetails;
    public EmployeeStateTaxDetails EmployeeStateTaxDetails;

    public EmployeePaystubDetails getEmployeePaystubDetails() {
        return EmployeePaystubDetails;
    }

    public void setEmployeePaystubDetails(EmployeePaystubDetails EmployeePaystubDetails) {
        this.EmployeePaystubDetails = EmployeePaystubDetails;
    }

    public EmployeeFederalTaxDetails getEmployeeFederalTaxDetails() {
        return EmployeeFederalTaxDetails;
    }

    public void setEmployeeFederalTaxDetails(EmployeeFederalTaxDetails EmployeeFederalTaxDetails) {
        this.EmployeeFederalTaxDetails = EmployeeFederalTaxDetails;
    }

    public EmployeeStateTaxDetails getEmployeeStateTaxDetails() {
        return EmployeeStateTaxDetails;
    }

    /**
     * Passing null removes the state section.
     */
    public void setEmployeeStateTaxDetails(EmployeeStateTaxDetails EmployeeStateTaxDetails) {
        this.EmployeeStateTaxDetails = EmployeeStateTaxDetails;
    }
}
