/*
 * Holds the result of an email-address update: a status string and a Messages list, both null
 * until set.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class UpdateUserEmailAddressReponse {
	private String Status;
	private Vector<Messages> Messages;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		this.Status = status;
	}

	public Vector<Messages> getMessages() {
		return Messages;
	}

	public void setMessages(Vector<Messages> messages) {
		this.Messages = messages;
	}

}
