/*
 * Returns a status, messages, a list of e-file entries and a postal mail flag for an employer. The
 * accessors read and write the fields directly. IsPostalMail starts false and is a primitive, so
 * it is never null.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;
import java.util.Vector;

public class GetEmployerAddtionalInfoResponse {
	public String Status;
	public Vector<Messages> Messages = new Vector<>();
	/**
	 * EfileInfoList may stay null, unlike Messages, which starts empty, so check it before
	 * iterating.
	 */
	public ArrayList<EfileInfoList> EfileInfoList;
	public boolean IsPostalMail = false;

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

	public ArrayList<EfileInfoList> getEfileInfoList() {
		return EfileInfoList;
	}

	/**
	 * Stores the given list itself, so later changes the caller makes to that list show through
	 * here.
	 */
	public void setEfileInfoList(ArrayList<EfileInfoList> EfileInfoList) {
		this.EfileInfoList = EfileInfoList;
	}

	public boolean getIsPostalMail() {
		return IsPostalMail;
	}

	public void setIsPostalMail(boolean IsPostalMail) {
		this.IsPostalMail = IsPostalMail;
	}
}
