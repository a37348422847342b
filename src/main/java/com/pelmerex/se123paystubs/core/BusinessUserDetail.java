/*
 * Holds one UserDetail together with a status string and a Messages list; each accessor reads or
 * replaces one field directly, with no checks or copying.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class BusinessUserDetail {

	/**
	 * Starts as a new UserDetail, so getUserDetail returns non-null unless setUserDetail is passed
	 * null.
	 */
	private UserDetail UserDetail = new UserDetail();
	private String Status;
	private Vector<Messages> Messages;

	public UserDetail getUserDetail() {
		return UserDetail;
	}

	public void setUserDetail(UserDetail userDetail) {
		this.UserDetail = userDetail;
	}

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
