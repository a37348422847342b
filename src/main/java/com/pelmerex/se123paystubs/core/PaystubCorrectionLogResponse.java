/*
 * Response carrying a paystub number, a status string, messages and a list of correction log
 * entries. Every field is public, and each setter stores the reference it is given, so later
 * changes to a passed-in list show through the getter.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;
import java.util.ArrayList;

/**
 * Status defaults to "" and Messages to an empty Vector, while the log list stays null until it is
 * assigned.
 */
public class PaystubCorrectionLogResponse {
    /**
     * The logs live in an ArrayList while Messages lives in a Vector, so code that moves entries
     * between them must convert.
     */
    public ArrayList<PaystubCorrectionLogs> PaystubCorrectionLogs;
    public String PaystubNo;
    public String Status = "";
    public Vector<Messages> Messages = new Vector<>();

    public ArrayList<PaystubCorrectionLogs> getPaystubCorrectionLogs() {
        return PaystubCorrectionLogs;
    }

    public void setPaystubCorrectionLogs(ArrayList<PaystubCorrectionLogs> PaystubCorrectionLogs) {
        this.PaystubCorrectionLogs = PaystubCorrectionLogs;
    }

    public String getPaystubNo() {
        return PaystubNo;
    }

    public void setPaystubNo(String PaystubNo) {
        this.PaystubNo = PaystubNo;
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
