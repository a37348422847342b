/*
 * Carries four detail sections for one employee looked up by id: federal tax, employee paystub,
 * company paystub and state tax. Each section is a public field with a plain getter and setter.
 * None is derived from another, so a caller can read or replace any section on its own without
 * touching the rest.
 */
package com.pelmerex.se123paystubs.core;

public class GetEmployeeDetailsbyEmployeeIdResponse {

    /**
     * Non-null types: each section starts as a new empty instance, so Kotlin callers need no null
     * checks.
     */
    public EmployeeFederalTaxDetails EmployeeFederalTaxDetails = new EmployeeFederalTaxDetails();
    public EmployeePaystubDetails EmployeePaystubDetails = new EmployeePaystubDetails();
    public CompanyPaystubDetails CompanyPaystubDetails = new CompanyPaystubDetails();
    public EmployeeStateTaxDetails EmployeeStateTaxDetails = new EmployeeStateTaxDetails();

    public EmployeeFederalTaxDetails getEmployeeFederalTaxDetails() {
        return EmployeeFederalTaxDetails;
    }

    /**
     * The setter stores whatever it is given, including null, so the non-empty starting state of a
     * section lasts only until a caller replaces it with null.
     */
    public void setEmployeeFederalTaxDetails(EmployeeFederalTaxDetails EmployeeFederalTaxDetails) {
        this.EmployeeFederalTaxDetails = EmployeeFederalTaxDetails;
    }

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

    public EmployeeStateTaxDetails getEmployeeStateTaxDetails() {
        return EmployeeStateTaxDetails;
    }

    public void setEmployeeStateTaxDetails(EmployeeStateTaxDetails EmployeeStateTaxDetails) {
        this.EmployeeStateTaxDetails = EmployeeStateTaxDetails;
    }
}
