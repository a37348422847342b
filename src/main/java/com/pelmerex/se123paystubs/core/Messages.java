/*
 * Holds one message with a code, a priority and two texts. The text getters fall back to the other
 * text field and then to a fixed default.
 */
package com.pelmerex.se123paystubs.core;

import com.pelmerex.se123paystubs.utils.UtilsClass;

public class Messages {

	private String ErrorCode;
	private String Priority;
	private String LongMessage;
	private String ShortMessage;

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String ErrorCode) {
		this.ErrorCode = ErrorCode;
	}

	public String getPriority() {
		return Priority;
	}

	public void setPriority(String Priority) {
		this.Priority = Priority;
	}

	public String getShortMessage() {
		// Returns ShortMessage if UtilsClass.isValidString accepts it, else LongMessage if that
		// passes, else the fixed text below.
		if (UtilsClass.isValidString(ShortMessage))
			return ShortMessage;
		else if (UtilsClass.isValidString(LongMessage))
			return LongMessage;
		return "Something went wrong.. Please try again!";
	}

	public void setShortMessage(String ShortMessage) {
		this.ShortMessage = ShortMessage;
	}

	/**
	 * Checks the same two fields in the same order as getShortMessage; only the final fallback
	 * text differs.
	 */
	public String getLongMessage() {
		if (UtilsClass.isValidString(ShortMessage))
			return ShortMessage;
		else if (UtilsClass.isValidString(LongMessage))
			return LongMessage;
		return "Something went wrong";
	}

	public void setLongMessage(String LongMessage) {
		this.LongMessage = LongMessage;
	}
}
