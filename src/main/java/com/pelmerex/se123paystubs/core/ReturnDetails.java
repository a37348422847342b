/*
 * Record of one tax return: business, employer and employee identity, tax year, form and
 * filing-status ids, and employer and payer kinds. It also holds postal status and time, the
 * return's PDF content as text and its S3 file path, paid and postal flags, timestamps, and
 * header, detail and return ids. Each field is public and mirrored by a get/set pair that reads or
 * replaces it directly. Apart from the two booleans, every field starts null, so a partly filled
 * record is normal and each reader must null-check.
 */
package com.pelmerex.se123paystubs.core;

public class ReturnDetails {

    /**
     * Identifiers mix types: BusinessId and ReturnId are Strings, while ReturnHeaderId,
     * ReturnDetailId, FormId and FilingStatusId are boxed Integers, so compare each with equals.
     */
    public String BusinessId;
    /**
     * A null TaxYear unboxed into an int, as in int year = d.TaxYear, throws NullPointerException.
     */
    public Integer TaxYear;
    public String EmployerName;
    public String EmployeeLastName;
    public String EmployeeFirstName;
    public String EmployeeSuffix;
    public String KindofEmployer;
    public String KindofPayer;
    /**
     * Postal time and status are separate Strings, and nothing here keeps them in step with
     * IsPostalMail.
     */
    public String PostalSentTime;
    public String PostalStatus;
    /**
     * EIN and SSN are Strings, so leading zeros are kept.
     */
    public String EIN;
    /**
     * Both setters store the text as given, with no format check, so "12-3456789" and "123456789"
     * are both accepted and compare unequal.
     */
    public String SSN;
    public Integer FilingStatusId;
    public Integer FormId;
    /**
     * The PDF content is carried as a String, not a ByteArray.
     */
    public String ReturnPdfByte;
    /**
     * The S3 path and the PDF text are set independently, so either, both or neither may be
     * present.
     */
    public String ReturnS3FilePath;
    public String ReturnId;
    /**
     * The paid and postal flags default to false, so an unset return reads as unpaid and not
     * mailed.
     */
    public boolean IsPaid = false;
    public boolean IsPostalMail = false;
    /**
     * Timestamps are unparsed Strings.
     */
    public String TransmittedTimeStamp;
    public String CreateTimeStamp;
    public Integer ReturnHeaderId;
    public String UpdateTimeStamp;
    public Integer ReturnDetailId;

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public Integer getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(Integer TaxYear) {
        this.TaxYear = TaxYear;
    }

    public String getEmployerName() {
        return EmployerName;
    }

    public void setEmployerName(String EmployerName) {
        this.EmployerName = EmployerName;
    }

    public String getEmployeeLastName() {
        return EmployeeLastName;
    }

    public void setEmployeeLastName(String EmployeeLastName) {
        this.EmployeeLastName = EmployeeLastName;
    }

    public String getEmployeeFirstName() {
        return EmployeeFirstName;
    }

    public void setEmployeeFirstName(String EmployeeFirstName) {
        this.EmployeeFirstName = EmployeeFirstName;
    }

    public String getEmployeeSuffix() {
        return EmployeeSuffix;
    }

    public void setEmployeeSuffix(String EmployeeSuffix) {
        this.EmployeeSuffix = EmployeeSuffix;
    }

    public String getKindofEmployer() {
        return KindofEmployer;
    }

    public void setKindofEmployer(String KindofEmployer) {
        this.KindofEmployer = KindofEmployer;
    }

    public String getKindofPayer() {
        return KindofPayer;
    }

    public void setKindofPayer(String KindofPayer) {
        this.KindofPayer = KindofPayer;
    }

    public String getPostalSentTime() {
        return PostalSentTime;
    }

    public void setPostalSentTime(String PostalSentTime) {
        this.PostalSentTime = PostalSentTime;
    }

    public String getPostalStatus() {
        return PostalStatus;
    }

    public void setPostalStatus(String PostalStatus) {
        this.PostalStatus = PostalStatus;
    }

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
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

    public String getReturnPdfByte() {
        return ReturnPdfByte;
    }

    public void setReturnPdfByte(String ReturnPdfByte) {
        this.ReturnPdfByte = ReturnPdfByte;
    }

    public String getReturnS3FilePath() {
        return ReturnS3FilePath;
    }

    public void setReturnS3FilePath(String ReturnS3FilePath) {
        this.ReturnS3FilePath = ReturnS3FilePath;
    }

    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String ReturnId) {
        this.ReturnId = ReturnId;
    }

    /**
     * Named getIsPaid rather than isPaid, so bean introspection reports a property called isPaid.
     */
    public boolean getIsPaid() {
        return IsPaid;
    }

    public void setIsPaid(boolean IsPaid) {
        this.IsPaid = IsPaid;
    }

    public boolean getIsPostalMail() {
        return IsPostalMail;
    }

    public void setIsPostalMail(boolean IsPostalMail) {
        this.IsPostalMail = IsPostalMail;
    }

    public String getTransmittedTimeStamp() {
        return TransmittedTimeStamp;
    }

    public void setTransmittedTimeStamp(String TransmittedTimeStamp) {
        this.TransmittedTimeStamp = TransmittedTimeStamp;
    }

    public String getCreateTimeStamp() {
        return CreateTimeStamp;
    }

    public void setCreateTimeStamp(String CreateTimeStamp) {
        this.CreateTimeStamp = CreateTimeStamp;
    }

    public Integer getReturnHeaderId() {
        return ReturnHeaderId;
    }

    public void setReturnHeaderId(Integer ReturnHeaderId) {
        this.ReturnHeaderId = ReturnHeaderId;
    }

    public String getUpdateTimeStamp() {
        return UpdateTimeStamp;
    }

    public void setUpdateTimeStamp(String UpdateTimeStamp) {
        this.UpdateTimeStamp = UpdateTimeStamp;
    }

    public Integer getReturnDetailId() {
        return ReturnDetailId;
    }

    /**
     * Like every setter in this class, this accepts null for a boxed field, and a later unboxing
     * of that value throws.
     */
    public void setReturnDetailId(Integer ReturnDetailId) {
        this.ReturnDetailId = ReturnDetailId;
    }
}
