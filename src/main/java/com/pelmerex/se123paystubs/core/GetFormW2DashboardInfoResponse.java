/*
 * Returns the W-2 dashboard: lists of businesses and returns, counts of W-2 forms in progress and
 * transmitted, a status and messages. The counts are stored as given and are not computed from
 * ReturnInfo, since each accessor copies a field straight through.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class GetFormW2DashboardInfoResponse {
	/**
	 * BusinessInfo and ReturnInfo may be null, while the counts start at 0 and Messages as an
	 * empty list.
	 */
	public ArrayList<BusinessInfo> BusinessInfo;
	public int FormW2InProgressCount = 0;
	public int FormW2TransmittedCount = 0;
	public ArrayList<ReturnInfo> ReturnInfo;
	/**
	 * Status starts empty rather than null, so String methods can be called on it before a setter
	 * runs.
	 */
	public String Status = "";
	public ArrayList<Messages> Messages = new ArrayList<>();

	public ArrayList<BusinessInfo> getBusinessInfo() {
		return BusinessInfo;
	}

	public void setBusinessInfo(ArrayList<BusinessInfo> BusinessInfo) {
		this.BusinessInfo = BusinessInfo;
	}

	public int getFormW2InProgressCount() {
		return FormW2InProgressCount;
	}

	/**
	 * A primitive int cannot be null, so an unset count and a real count of zero both read 0.
	 */
	public void setFormW2InProgressCount(int FormW2InProgressCount) {
		this.FormW2InProgressCount = FormW2InProgressCount;
	}

	public int getFormW2TransmittedCount() {
		return FormW2TransmittedCount;
	}

	public void setFormW2TransmittedCount(int FormW2TransmittedCount) {
		this.FormW2TransmittedCount = FormW2TransmittedCount;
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
