/*
 * Holds the outcome of a card operation: a status string, a Messages list, a cart id, two flags
 * and an error counter. Accessors read and replace fields directly, with no validation.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class CreditCardBaseResponse {
	/**
	 * Null until setMessages runs; getMessages returns the same Vector object, not a copy.
	 */
	private Vector<Messages> Messages;
	private String Status;
	private String PaystubCartId;
	/**
	 * Stays false until setAVSFailure runs; the accessor names drop the Is prefix.
	 */
	private boolean IsAVSFailure;
	/**
	 * Int count that is 0 until set; nothing in this class increments it.
	 */
	private int PaymentsErrorCount;
	private boolean IsDuplicateAccount;

	public int getPaymentsErrorCount() {
		return PaymentsErrorCount;
	}

	public void setPaymentsErrorCount(int paymentsErrorCount) {
		PaymentsErrorCount = paymentsErrorCount;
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

	public String getPaystubCartId() {
		return PaystubCartId;
	}

	public void setPaystubCartId(String paystubCartId) {
		this.PaystubCartId = paystubCartId;
	}

	public boolean isAVSFailure() {
		return IsAVSFailure;
	}

	public void setAVSFailure(boolean isAVSFailure) {
		IsAVSFailure = isAVSFailure;
	}

	public boolean isDuplicateAccount() {
		return IsDuplicateAccount;
	}

	public void setDuplicateAccount(boolean isDuplicateAccount) {
		IsDuplicateAccount = isDuplicateAccount;
	}

}
