package com.pelmerex.se123paystubs.core

/**
 * Every field is nullable and starts null, and nothing here requires any of them to be set.
 */
class GetEmployeePreviousPaystubYtdRequest {
	var BusinessId: String? = null
	var EmployeeId: String? = null
	var EmployeeName: String? = null
	var PaystubEmployeeId: String? = null
	var SSN: String? = null
}
