/*
 * Holds the result of creating a paystub: a CompanyPaystubInfo object, two flags, a status string
 * and Messages. Fields are read and replaced directly, and nested objects come back as the same
 * references that were set.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class EmployeePaystubCreateResponse {
	/**
	 * Null until setCompanyPaystubInfo runs, unlike UserDetail in BusinessUserDetail, which starts
	 * non-null.
	 */
	private CompanyPaystubInfo CompanyPaystubInfo;
	/**
	 * Both flags stay false until their setters run.
	 */
	private boolean IsVerificationMailSend;
	private boolean IsFreePaystubUsed;
	private String Status;
	private Vector<Messages> Messages;

	public CompanyPaystubInfo getCompanyPaystubInfo() {
		return CompanyPaystubInfo;
	}

	public void setCompanyPaystubInfo(CompanyPaystubInfo companyPaystubInfo) {
		CompanyPaystubInfo = companyPaystubInfo;
	}

	public boolean isVerificationMailSend() {
		return IsVerificationMailSend;
	}

	public void setVerificationMailSend(boolean isVerificationMailSend) {
		IsVerificationMailSend = isVerificationMailSend;
	}

	public boolean isFreePaystubUsed() {
		return IsFreePaystubUsed;
	}

	public void setFreePaystubUsed(boolean isFreePaystubUsed) {
		IsFreePaystubUsed = isFreePaystubUsed;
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
