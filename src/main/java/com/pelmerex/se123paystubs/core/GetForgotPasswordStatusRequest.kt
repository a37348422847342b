package com.pelmerex.se123paystubs.core

// Forgot password status
class GetForgotPasswordStatusRequest {
	/**
	 * All three fields start null, and the password is kept as a plain String for as long as this
	 * object lives.
	 */
	var Password: String? = null
	var UniqueId: String? = null
	var UserId: String? = null
}
