/*
 * Carries a user id and the email address to set for that user; neither field is checked or
 * preset.
 */
package com.pelmerex.se123paystubs.core;

public class UpdateUserEmailAddressRequest {

	private String UserId;
	private String EmailAddress;

	public String getEmailAddress() {
		return EmailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

}
