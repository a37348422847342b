package com.pelmerex.se123paystubs.core

class GetEmployerAddtionalInfoRequest {
	/**
	 * UserId starts null, and nothing here checks that it is set before use.
	 */
	var UserId: String? = null
}
