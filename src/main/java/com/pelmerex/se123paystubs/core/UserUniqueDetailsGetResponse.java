/*
 * Response holder for a unique id, a status string and a Vector of Messages entries; each getter
 * returns the stored reference itself, not a copy.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class UserUniqueDetailsGetResponse {

	private String UniqueId;
	private String Status;
	private Vector<Messages> Messages;

	public String getUniqueId() {
		return UniqueId;
	}

	public void setUniqueId(String uniqueId) {
		UniqueId = uniqueId;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	/**
	 * The fully qualified element type is the same class as the field's Vector<Messages>.
	 */
	public Vector<com.pelmerex.se123paystubs.core.Messages> getMessages() {
		return Messages;
	}
	public void setMessages(Vector<com.pelmerex.se123paystubs.core.Messages> messages) {
		Messages = messages;
	}

}
