/*
 * Carries a return id, a user id and a masked-PDF flag for a return detail request, in the same
 * field layout as GetPDFFormRequest. The accessors pass values through unchanged.
 */
package com.pelmerex.se123paystubs.core;

public class GetReturnDetailRequest {
    /**
     * Defaults to false. The two IDs default to null.
     */
    public boolean IsMaskedPdf = false;
    public String ReturnId;
    public String UserId;

    /**
     * The method is named with get rather than is; JavaBeans introspection still maps it to a
     * boolean property.
     */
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
