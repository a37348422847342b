/*
 * Holds a save result: a status string, the work location id as an int and a Messages list, each
 * read and replaced directly.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class SaveWorkLocationResponse {

	private String Status;
	/**
	 * Stays 0 until setWorkLocationId runs.
	 */
	private int WorkLocationId;
	private Vector<Messages> Messages;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	public int getWorkLocationId() {
		return WorkLocationId;
	}

	public void setWorkLocationId(int workLocationId) {
		WorkLocationId = workLocationId;
	}

	public Vector<Messages> getMessages() {
		return Messages;
	}

	public void setMessages(Vector<Messages> Messages) {
		this.Messages = Messages;
	}
}
