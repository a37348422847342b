package com.pelmerex.se123paystubs.core

import java.util.Vector

class GetForgotPasswordStatusResponse {
	var UserId: String? = null
	var Status: String? = null
	/**
	 * Messages starts as an empty Vector, not null, so it can be iterated without a null check.
	 */
	var Messages = Vector<Messages>()
}
