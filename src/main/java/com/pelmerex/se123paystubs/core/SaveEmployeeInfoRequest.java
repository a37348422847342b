/*
 * Holds one employee-save request: paystub, federal tax and state tax detail objects, a user id,
 * three edit flags and an optional existing type number. Every value is a public field with a
 * getter and setter that pass the reference through untouched. The nested detail objects are
 * therefore shared with whoever set them, not copied.
 */
package com.pelmerex.se123paystubs.core;

public class SaveEmployeeInfoRequest {
    /**
     * Each detail field shares its type's name, so in expressions inside this class the name means
     * the field, and static members of the type need a qualified name.
     */
    public EmployeePaystubDetails EmployeePaystubDetails;
    public EmployeeFederalTaxDetails EmployeeFederalTaxDetails;
    public EmployeeStateTaxDetails EmployeeStateTaxDetails;
    public String UserId;
    /**
     * All three edit flags start false until the caller sets them.
     */
    public boolean IsEmployeeDetailEdit = false;
    public boolean IsFederalDetailEdit = false;
    public boolean IsInprogressPaystubUpdate = false;
    /**
     * Null here means no type supplied, distinct from any number.
     */
    public Integer ExistingEmployeeType;

    public EmployeePaystubDetails getEmployeePaystubDetails() {
        return EmployeePaystubDetails;
    }

    /**
     * Stores the object as given, so later changes the caller makes to it show through this
     * request.
     */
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

    public void setEmployeeStateTaxDetails(EmployeeStateTaxDetails EmployeeStateTaxDetails) {
        this.EmployeeStateTaxDetails = EmployeeStateTaxDetails;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public boolean getIsEmployeeDetailEdit() {
        return IsEmployeeDetailEdit;
    }

    public void setIsEmployeeDetailEdit(boolean IsEmployeeDetailEdit) {
        this.IsEmployeeDetailEdit = IsEmployeeDetailEdit;
    }

    public boolean getIsFederalDetailEdit() {
        return IsFederalDetailEdit;
    }

    public void setIsFederalDetailEdit(boolean IsFederalDetailEdit) {
        this.IsFederalDetailEdit = IsFederalDetailEdit;
    }

    public boolean getIsInprogressPaystubUpdate() {
        return IsInprogressPaystubUpdate;
    }

    public void setIsInprogressPaystubUpdate(boolean IsInprogressPaystubUpdate) {
        this.IsInprogressPaystubUpdate = IsInprogressPaystubUpdate;
    }

    /**
     * May return null; unboxing the result to int when no type was set throws
     * NullPointerException.
     */
    public Integer getExistingEmployeeType() {
        return ExistingEmployeeType;
    }

    public void setExistingEmployeeType(Integer ExistingEmployeeType) {
        this.ExistingEmployeeType = ExistingEmployeeType;
    }
}
