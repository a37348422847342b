/*
 * Groups three strings, Password, UniqueId and UserId, with plain accessors. Each stays null until
 * set, and each setter stores its value as given.
 */
package com.pelmerex.se123paystubs.core;

// Forgot password status
public class GetForgotPasswordStatusRequest {
	public String Password;
	public String UniqueId;
	public String UserId;

	public String getPassword() {
		return Password;
	}

	public void setPassword(String Password) {
		this.Password = Password;
	}

	public String getUniqueId() {
		return UniqueId;
	}

	public void setUniqueId(String UniqueId) {
		this.UniqueId = UniqueId;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}
}
