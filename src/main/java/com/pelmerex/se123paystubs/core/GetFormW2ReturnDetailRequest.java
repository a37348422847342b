/*
 * Pairs a UserId with a ReturnId. Both start as "" rather than null, so getters return "" until
 * set.
 */
package com.pelmerex.se123paystubs.core;

public class GetFormW2ReturnDetailRequest {
	public String UserId = "";     // UserId
	public String ReturnId = "";     // ReturnId

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	public String getReturnId() {
		return ReturnId;
	}

	public void setReturnId(String ReturnId) {
		this.ReturnId = ReturnId;
	}
}
