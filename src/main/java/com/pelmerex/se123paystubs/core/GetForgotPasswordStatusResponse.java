/*
 * Holds a UserId, a status string and a list of Messages. The two strings stay null until set,
 * while the list starts as an empty Vector.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class GetForgotPasswordStatusResponse {
	public String UserId;
	public String Status;
	/**
	 * Starts non-null, so callers can loop over it without a null check until setMessages(null) is
	 * called.
	 */
	public Vector<Messages> Messages = new Vector<>();

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	public Vector<Messages> getMessages() {
		return Messages;
	}

	public void setMessages(Vector<Messages> Messages) {
		this.Messages = Messages;
	}
}
