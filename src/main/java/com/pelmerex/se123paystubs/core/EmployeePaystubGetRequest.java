/*
 * Carries the inputs of a paystub lookup: two identifier strings and two display flags. Each can
 * be read or written as a public field or through a getter and setter that touch the field
 * directly, with no checks.
 */
package com.pelmerex.se123paystubs.core;

public class EmployeePaystubGetRequest {
    public String PaystubEmployeeInfoId;
    public String BusinessId;
    public boolean IsHtmlRequest = false;
    /**
     * Defaults to true, unlike IsHtmlRequest, so callers must clear it explicitly.
     */
    public boolean IsShowOrginalPaystub = true;

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    /**
     * Bean introspection names this property isHtmlRequest, taking the name from the getter rather
     * than from the capitalised public field.
     */
    public boolean getIsHtmlRequest() {
        return IsHtmlRequest;
    }

    public void setIsHtmlRequest(boolean IsHtmlRequest) {
        this.IsHtmlRequest = IsHtmlRequest;
    }

    public boolean getIsShowOrginalPaystub() {
        return IsShowOrginalPaystub;
    }

    public void setIsShowOrginalPaystub(boolean IsShowOrginalPaystub) {
        this.IsShowOrginalPaystub = IsShowOrginalPaystub;
    }
}
