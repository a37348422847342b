package com.pelmerex.se123paystubs.core

class GetEmployeePayStubPreviewDetailsRequest {
	var BusinessId: String? = null
	var IsDownload: Boolean = false
	var PaystubEmployeeInfoId: String? = null
	/**
	 * IsShowOrginalPaystub and IsNativeApp start as true, so a caller has to set them to false to
	 * turn them off.
	 */
	var IsShowOrginalPaystub = true
	var IsNativeApp = true
}
