/*
 * Pairs a user id with one WorkLocation object; the constructor sets UserId to an empty string,
 * while WorkLocation starts null.
 */
package com.pelmerex.se123paystubs.core;

public class SaveWorkLocationRequest {

	private String UserId;
	private WorkLocation WorkLocation;

	public WorkLocation getWorkLocation() {
		return WorkLocation;
	}

	public void setWorkLocation(WorkLocation workLocation) {
		WorkLocation = workLocation;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	public SaveWorkLocationRequest() {
		UserId = "";
	}
}
