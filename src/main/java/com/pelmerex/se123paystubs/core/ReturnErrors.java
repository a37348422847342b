/*
 * One validation error raised for a return: validation type, form id, error name, code and
 * message, employee name, error id, the owning return id and an e-file flag.
 */
package com.pelmerex.se123paystubs.core;

public class ReturnErrors {
    public String ValidationType;
    /**
     * FormId can be null, so unboxing it into an int throws NullPointerException.
     */
    public Integer FormId;
    public String ErrorName;
    public String EmployeeName;
    /**
     * The only non-null field; starts false while the rest start null.
     */
    public boolean isEfile = false;
    public String ErrorCode;
    public String ErrorMessage;
    /**
     * The error's own id is a boxed Integer, while the return it belongs to is keyed by a String
     * ReturnId.
     */
    public Integer ReturnErrorId;
    public String ReturnId;

    public String getValidationType() {
        return ValidationType;
    }

    public void setValidationType(String ValidationType) {
        this.ValidationType = ValidationType;
    }

    public Integer getFormId() {
        return FormId;
    }

    public void setFormId(Integer FormId) {
        this.FormId = FormId;
    }

    public String getErrorName() {
        return ErrorName;
    }

    public void setErrorName(String ErrorName) {
        this.ErrorName = ErrorName;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String EmployeeName) {
        this.EmployeeName = EmployeeName;
    }

    /**
     * The method shares the name isEfile with the field, which Java allows because fields and
     * methods have separate namespaces. Bean tools read this pair as a property called efile.
     */
    public boolean isEfile() {
        return isEfile;
    }

    public void setEfile(boolean isEfile) {
        this.isEfile = isEfile;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public Integer getReturnErrorId() {
        return ReturnErrorId;
    }

    public void setReturnErrorId(Integer ReturnErrorId) {
        this.ReturnErrorId = ReturnErrorId;
    }

    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String ReturnId) {
        this.ReturnId = ReturnId;
    }
}
