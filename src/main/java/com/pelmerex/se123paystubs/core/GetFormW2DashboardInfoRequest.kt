package com.pelmerex.se123paystubs.core

class GetFormW2DashboardInfoRequest {
	var Status:String? = null
	var UserId: String = ""     // UserId
	/**
	 * TaxYear is 2019 unless set, a year earlier than the 1099 dashboard request's default.
	 */
	var TaxYear = 2019    // TaxYear
}
