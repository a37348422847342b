/*
 * Identifies an employee whose previous paystub year-to-date totals are asked for, by business id,
 * employee id, paystub employee id, name and SSN. The accessors only read and write the public
 * fields, and none of them checks format or presence.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Every field is nullable and starts null, and nothing here requires any of them to be set.
 */
public class GetEmployeePreviousPaystubYtdRequest {
	public String BusinessId;
	public String EmployeeId;
	public String EmployeeName;
	public String PaystubEmployeeId;
	/**
	 * The SSN is held as a plain String, so any formatting such as dashes is kept exactly as
	 * given.
	 */
	public String SSN;

	public String getBusinessId() {
		return BusinessId;
	}

	public void setBusinessId(String BusinessId) {
		this.BusinessId = BusinessId;
	}

	public String getEmployeeId() {
		return EmployeeId;
	}

	public void setEmployeeId(String EmployeeId) {
		this.EmployeeId = EmployeeId;
	}

	public String getEmployeeName() {
		return EmployeeName;
	}

	public void setEmployeeName(String EmployeeName) {
		this.EmployeeName = EmployeeName;
	}

	public String getPaystubEmployeeId() {
		return PaystubEmployeeId;
	}

	public void setPaystubEmployeeId(String PaystubEmployeeId) {
		this.PaystubEmployeeId = PaystubEmployeeId;
	}

	public String getSSN() {
		return SSN;
	}

	public void setSSN(String SSN) {
		this.SSN = SSN;
	}
}
