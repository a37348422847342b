/*
 * Describes a return: business name and id, user id, update time, an email address for the PDF
 * with a save-email flag, tax year, EIN, employer and payer kinds, and employee count. It also
 * holds employee name parts, SSN, filing-status and form ids, a view flag and the return id. Every
 * field is public and mirrored by a get/set pair that reads or replaces it directly, with no
 * validation.
 */
package com.pelmerex.se123paystubs.core;

public class ReturnInfo {
    /**
     * UpdatedOn is unparsed text, so parse it before comparing it as a time.
     */
    public String UpdatedOn;
    public String BusinessName;
    public String BusinessId;
    public String UserId;
    /**
     * IsSaveEmail and isForView start false. Every other field starts null, so null means not
     * supplied, distinct from zero or blank.
     */
    public boolean IsSaveEmail = false;
    /**
     * The setter stores any string, so an empty or malformed address is kept as given.
     */
    public String PdfEmailAddress;
    /**
     * TaxYear, EmployeeCount, FilingStatusId and FormId are boxed, so a null one unboxed into an
     * int throws NullPointerException; a null EmployeeCount differs from a count of 0.
     */
    public Integer TaxYear;
    /**
     * EIN is kept as given, with no format check, so hyphenated and plain forms compare unequal.
     */
    public String EIN;
    public String KindofEmployer;
    public Integer EmployeeCount;
    public String EmployeeFirstName;
    public String EmployeeMiddleIntial;
    public String EmployeeLastName;
    public String SSN;
    public Integer FilingStatusId;
    public Integer FormId;
    public String KindofPayer;
    /**
     * The field and its accessor share the name isForView, which Java allows; bean tools read
     * isForView and setForView as a property called forView.
     */
    public boolean isForView = false;
    public String ReturnId;

    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public void setUpdatedOn(String UpdatedOn) {
        this.UpdatedOn = UpdatedOn;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    /**
     * getIsSaveEmail and isForView follow different naming, so bean tools see properties called
     * isSaveEmail and forView.
     */
    public boolean getIsSaveEmail() {
        return IsSaveEmail;
    }

    public void setIsSaveEmail(boolean IsSaveEmail) {
        this.IsSaveEmail = IsSaveEmail;
    }

    public String getPdfEmailAddress() {
        return PdfEmailAddress;
    }

    public void setPdfEmailAddress(String PdfEmailAddress) {
        this.PdfEmailAddress = PdfEmailAddress;
    }

    public Integer getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(Integer TaxYear) {
        this.TaxYear = TaxYear;
    }

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }

    public String getKindofEmployer() {
        return KindofEmployer;
    }

    public void setKindofEmployer(String KindofEmployer) {
        this.KindofEmployer = KindofEmployer;
    }

    public Integer getEmployeeCount() {
        return EmployeeCount;
    }

    public void setEmployeeCount(Integer EmployeeCount) {
        this.EmployeeCount = EmployeeCount;
    }

    public String getEmployeeFirstName() {
        return EmployeeFirstName;
    }

    public void setEmployeeFirstName(String EmployeeFirstName) {
        this.EmployeeFirstName = EmployeeFirstName;
    }

    public String getEmployeeMiddleIntial() {
        return EmployeeMiddleIntial;
    }

    public void setEmployeeMiddleIntial(String EmployeeMiddleIntial) {
        this.EmployeeMiddleIntial = EmployeeMiddleIntial;
    }

    public String getEmployeeLastName() {
        return EmployeeLastName;
    }

    public void setEmployeeLastName(String EmployeeLastName) {
        this.EmployeeLastName = EmployeeLastName;
    }

    public String getSSN() {
        return SSN;
    }

    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    public Integer getFilingStatusId() {
        return FilingStatusId;
    }

    public void setFilingStatusId(Integer FilingStatusId) {
        this.FilingStatusId = FilingStatusId;
    }

    public Integer getFormId() {
        return FormId;
    }

    public void setFormId(Integer FormId) {
        this.FormId = FormId;
    }

    public String getKindofPayer() {
        return KindofPayer;
    }

    public void setKindofPayer(String KindofPayer) {
        this.KindofPayer = KindofPayer;
    }

    public boolean isForView() {
        return isForView;
    }

    public void setForView(boolean isForView) {
        this.isForView = isForView;
    }

    public String getReturnId() {
        return ReturnId;
    }

    /**
     * Stores the id text as given; null is accepted and replaces any earlier value.
     */
    public void setReturnId(String ReturnId) {
        this.ReturnId = ReturnId;
    }
}
