/*
 * Holds the result of a discount check: a percentage, a fixed amount, a type int, a status string
 * and Messages. The class computes no discount from these values; each getter returns what its
 * setter stored.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class DiscountCodeResponse {
	private float DiscountPercentage;
	private float DiscountAmount;
	/**
	 * Plain int; nothing in this class chooses between the two amount fields based on it.
	 */
	private int DiscountType;
	private String Status;
	private Vector<Messages> Messages;

	public float getDiscountPercentage() {
		return DiscountPercentage;
	}

	public void setDiscountPercentage(float DiscountPercentage) {
		this.DiscountPercentage = DiscountPercentage;
	}

	public float getDiscountAmount() {
		return DiscountAmount;
	}

	public void setDiscountAmount(float discountAmount) {
		DiscountAmount = discountAmount;
	}

	public int getDiscountType() {
		return DiscountType;
	}

	public void setDiscountType(int discountType) {
		DiscountType = discountType;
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
