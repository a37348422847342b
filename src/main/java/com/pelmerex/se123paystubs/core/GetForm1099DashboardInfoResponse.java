/*
 * Returns the 1099 dashboard: business and return lists, counts of forms in progress and
 * transmitted, a status and messages. Each accessor copies a field straight through, so the two
 * counts are stored as given and are not derived from the ReturnInfo list.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class GetForm1099DashboardInfoResponse {
	/**
	 * BusinessInfo and ReturnInfo may be null, while the counts start at 0 and Messages as an
	 * empty list.
	 */
	public ArrayList<BusinessInfo> BusinessInfo;
	public int Form1099InProgressCount = 0;
	public int Form1099TransmittedCount = 0;
	public ArrayList<ReturnInfo> ReturnInfo;
	/**
	 * Status starts as an empty string rather than null, so String methods can be called on it
	 * before it is set.
	 */
	public String Status = "";
	public ArrayList<Messages> Messages = new ArrayList<>();

	public ArrayList<BusinessInfo> getBusinessInfo() {
		return BusinessInfo;
	}

	public void setBusinessInfo(ArrayList<BusinessInfo> BusinessInfo) {
		this.BusinessInfo = BusinessInfo;
	}

	public int getForm1099InProgressCount() {
		return Form1099InProgressCount;
	}

	/**
	 * The count is a primitive int, so it cannot be cleared to null, and 0 is both the default and
	 * a possible real count.
	 */
	public void setForm1099InProgressCount(int Form1099InProgressCount) {
		this.Form1099InProgressCount = Form1099InProgressCount;
	}

	public int getForm1099TransmittedCount() {
		return Form1099TransmittedCount;
	}

	public void setForm1099TransmittedCount(int Form1099TransmittedCount) {
		this.Form1099TransmittedCount = Form1099TransmittedCount;
	}

	public ArrayList<ReturnInfo> getReturnInfo() {
		return ReturnInfo;
	}

	public void setReturnInfo(ArrayList<ReturnInfo> ReturnInfo) {
		this.ReturnInfo = ReturnInfo;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	public ArrayList<Messages> getMessages() {
		return Messages;
	}

	public void setMessages(ArrayList<Messages> Messages) {
		this.Messages = Messages;
	}
}
