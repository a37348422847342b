/*
 * Holds the result of a sign-up: user, business and email strings, a contact name, a status, four
 * account flags and Messages. Every accessor reads or replaces one field with no logic, so values
 * are exactly what was set.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class SignUpResponse {

	/**
	 * UserId and BusinessId are strings here, matching BusinessUsers, where the separate
	 * BusinessUserId is an int.
	 */
	private String UserId;
	private String EmailAddress;
	private String BusinessId;
	private String Status;
	/**
	 * The four flags stay false until their setters run; accessors use the is-form with the Is
	 * prefix dropped, e.g. isExistUser.
	 */
	private boolean IsVerified;
	private boolean IsExistUser;
	private boolean IsFreePaystubUsed;
	private boolean IsAccountCreated;
	private String ContactName;
	/**
	 * Null until setMessages runs; getMessages returns the held Vector itself, so a caller's edits
	 * change this response.
	 */
	private Vector<Messages> Messages;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getEmailAddress() {
		return EmailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}

	public String getBusinessId() {
		return BusinessId;
	}

	public void setBusinessId(String businessId) {
		BusinessId = businessId;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public boolean isVerified() {
		return IsVerified;
	}

	public void setVerified(boolean isVerified) {
		IsVerified = isVerified;
	}

	public boolean isExistUser() {
		return IsExistUser;
	}

	public void setExistUser(boolean isExistUser) {
		IsExistUser = isExistUser;
	}

	public boolean isFreePaystubUsed() {
		return IsFreePaystubUsed;
	}

	public void setFreePaystubUsed(boolean isFreePaystubUsed) {
		IsFreePaystubUsed = isFreePaystubUsed;
	}

	public Vector<Messages> getMessages() {
		return Messages;
	}

	public void setMessages(Vector<Messages> messages) {
		Messages = messages;
	}

	public boolean isAccountCreated() {
		return IsAccountCreated;
	}

	public void setAccountCreated(boolean isAccountCreated) {
		IsAccountCreated = isAccountCreated;
	}

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String contactName) {
		ContactName = contactName;
	}
}
