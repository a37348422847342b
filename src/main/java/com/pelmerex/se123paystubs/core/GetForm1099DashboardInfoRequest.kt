package com.pelmerex.se123paystubs.core

class GetForm1099DashboardInfoRequest {
	var Status:String? = null
	var UserId: String = ""     // UserId
	/**
	 * TaxYear is 2020 unless set, a year later than the W-2 dashboard request's default.
	 */
	var TaxYear = 2020    // TaxYear
}
