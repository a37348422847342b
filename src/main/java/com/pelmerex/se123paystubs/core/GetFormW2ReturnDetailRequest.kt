package com.pelmerex.se123paystubs.core

class GetFormW2ReturnDetailRequest {
	/**
	 * Both ids start as empty strings rather than null, so an unset id is empty, not null.
	 */
	var UserId:String = ""     // UserId
	var ReturnId:String = ""     // ReturnId
}
