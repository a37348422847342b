/*
 * Carries a return id, a user id and a masked-PDF flag for a PDF form request, and its getters and
 * setters read and write these fields directly.
 */
package com.pelmerex.se123paystubs.core;

public class GetPDFFormRequest {
    /**
     * Defaults to false unless a caller sets it.
     */
    public boolean IsMaskedPdf = false;
    /**
     * ReturnId and UserId are null until set, while the flag takes its primitive default.
     */
    public String ReturnId;
    public String UserId;

    public boolean getIsMaskedPdf() {
        return IsMaskedPdf;
    }

    public void setIsMaskedPdf(boolean IsMaskedPdf) {
        this.IsMaskedPdf = IsMaskedPdf;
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
}
