/*
 * Holds a status, a UserId and a tax year. UserId starts as "" and the year has a fixed default.
 */
package com.pelmerex.se123paystubs.core;

public class GetForm1099DashboardInfoRequest {
	public String Status;
	public String UserId = "";     // UserId
	/**
	 * Primitive int, so it is never null and keeps its default until setTaxYear replaces it.
	 */
	public int TaxYear = 2020;    // TaxYear

	public String getStatus() {
		return Status;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	public int getTaxYear() {
		return TaxYear;
	}

	public void setTaxYear(int TaxYear) {
		this.TaxYear = TaxYear;
	}
}
