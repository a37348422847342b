package com.pelmerex.se123paystubs.core

import java.util.Vector

class GetEmployeePayStubPreviewDetailsResponse {
	var Employeepaystub: String? = null
	var FileExtenstion: String? = null
	var FileName: String? = null
	var PaystubPath: String? = null
	var Status: String? = null
	/**
	 * Messages starts as an empty Vector, not null, so it can be iterated without a null check.
	 */
	var Messages = Vector<Messages>()
}
