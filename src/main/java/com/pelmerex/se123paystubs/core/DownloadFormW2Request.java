/*
 * Gathers the form id, return id, user id and PDF name for a W-2 download, plus a masking flag;
 * fields are public and the accessors read or write them directly.
 */
package com.pelmerex.se123paystubs.core;

public class DownloadFormW2Request {
     /**
      * isMaskedPdf is the only non-null field and defaults to false.
      */
     public boolean isMaskedPdf = false;
     public Integer FormId;
     public String ReturnId;
     public String UserId;
     public String PDFName;

    /**
     * Boolean accessors follow the is/set naming, so bean tools see the property as maskedPdf
     * rather than isMaskedPdf.
     */
    public boolean isMaskedPdf() {
        return isMaskedPdf;
    }

    public void setMaskedPdf(boolean isMaskedPdf) {
        this.isMaskedPdf = isMaskedPdf;
    }

    public Integer getFormId() {
        return FormId;
    }

    public void setFormId(Integer FormId) {
        this.FormId = FormId;
    }

    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String ReturnId) {
        this.ReturnId = ReturnId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getPDFName() {
        return PDFName;
    }

    public void setPDFName(String PDFName) {
        this.PDFName = PDFName;
    }
}
