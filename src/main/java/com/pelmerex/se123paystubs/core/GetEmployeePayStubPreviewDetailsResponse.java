/*
 * Returns a paystub preview as several strings naming the file, its extension and a path, plus a
 * status and messages. Every string starts null and is filled only through its setter or the
 * public field, so a response with no stored value reads null for each of them.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class GetEmployeePayStubPreviewDetailsResponse {
	public String Employeepaystub;
	/**
	 * The field and accessor names spell FileExtenstion this way, so any code or mapping that
	 * looks this field up by name has to use the same spelling.
	 */
	public String FileExtenstion;
	public String FileName;
	public String PaystubPath;
	public String Status;
	/**
	 * Messages starts as an empty Vector, not null, so it can be iterated without a null check.
	 */
	public Vector<Messages> Messages = new Vector<>();

	public String getEmployeepaystub() {
		return Employeepaystub;
	}

	public void setEmployeepaystub(String Employeepaystub) {
		this.Employeepaystub = Employeepaystub;
	}

	public String getFileExtenstion() {
		return FileExtenstion;
	}

	public void setFileExtenstion(String FileExtenstion) {
		this.FileExtenstion = FileExtenstion;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String FileName) {
		this.FileName = FileName;
	}

	public String getPaystubPath() {
		return PaystubPath;
	}

	public void setPaystubPath(String PaystubPath) {
		this.PaystubPath = PaystubPath;
	}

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
}
