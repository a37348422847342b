/*
 * Response holder for an email address, a status string, a verification code and a Vector of
 * Messages entries, each stored and returned as the caller set it.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class VerificationCodeResponse {
    private String EmailAddress;
    private String Status;
	private Vector<Messages> Messages;
    private String VerificationCode;

    public String getVerificationCode() {
        return VerificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	/**
	 * The fully qualified element type names the same class as the field's Vector<Messages>.
	 */
	public Vector<com.pelmerex.se123paystubs.core.Messages> getMessages() {
		return Messages;
	}
	public void setMessages(Vector<com.pelmerex.se123paystubs.core.Messages> messages) {
		Messages = messages;
	}
}
