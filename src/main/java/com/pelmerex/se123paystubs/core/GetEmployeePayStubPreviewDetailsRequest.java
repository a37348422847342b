/*
 * Describes which employee paystub to preview, by business id and paystub employee info id, plus
 * three display flags. All five fields are public and the accessors only copy values, so setting a
 * field directly or through its setter has the same effect.
 */
package com.pelmerex.se123paystubs.core;

public class GetEmployeePayStubPreviewDetailsRequest {
	public String BusinessId;
	/**
	 * IsDownload starts false, unlike the two flags below, so it stays off unless a caller sets
	 * it.
	 */
	public boolean IsDownload = false;
	public String PaystubEmployeeInfoId;
	/**
	 * IsShowOrginalPaystub and IsNativeApp start as true, so a caller has to set them to false to
	 * turn them off.
	 */
	public boolean IsShowOrginalPaystub = true;
	public boolean IsNativeApp = true;

	public String getBusinessId() {
		return BusinessId;
	}

	public void setBusinessId(String BusinessId) {
		this.BusinessId = BusinessId;
	}

	public boolean getIsDownload() {
		return IsDownload;
	}

	public void setIsDownload(boolean IsDownload) {
		this.IsDownload = IsDownload;
	}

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

	public void setIsNativeApp(boolean IsNativeApp) {
		this.IsNativeApp = IsNativeApp;
	}
}
