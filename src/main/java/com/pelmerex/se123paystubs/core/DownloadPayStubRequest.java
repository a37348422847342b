/*
 * Parameters for fetching one pay stub: an employee-info id, a business id and two display flags,
 * held in public fields with direct getters and setters.
 */
package com.pelmerex.se123paystubs.core;

public class DownloadPayStubRequest {
     /**
      * A caller that never sets it sends an empty id instead of null, so an unset id is found by
      * an emptiness check, not a null check.
      */
     public String PaystubEmployeeInfoId = "";
     /**
      * Both flags default to true, while the ids start as empty strings.
      */
     public boolean IsShowOrginalPaystub = true;
     public boolean IsNativeApp = true;
     public String BusinessId = "";

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public boolean getIsShowOrginalPaystub() {
        return IsShowOrginalPaystub;
    }

    public void setIsShowOrginalPaystub(boolean IsShowOrginalPaystub) {
        this.IsShowOrginalPaystub = IsShowOrginalPaystub;
    }

    public boolean getIsNativeApp() {
        return IsNativeApp;
    }

    /**
     * Passing false is the only way to turn this flag off, since it begins true.
     */
    public void setIsNativeApp(boolean IsNativeApp) {
        this.IsNativeApp = IsNativeApp;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }
}
