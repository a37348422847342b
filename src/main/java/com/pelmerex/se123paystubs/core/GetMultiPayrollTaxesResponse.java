/*
 * Holds the result of a multi-payroll tax lookup: tax rows, a status, a log id and messages. Each
 * getter returns its field as it is, and each setter overwrites that field with no checks or
 * copies.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;
import java.util.List;

public class GetMultiPayrollTaxesResponse {
    public List<PayrollTaxes> PayrollTaxes;
    public String Status;
    /**
     * This is a boxed Float, so it reads as null until set, and unboxing it into a float throws
     * NullPointerException.
     */
    public Float SymmetryRequestResponseLogId;
    /**
     * Messages starts empty rather than null, unlike PayrollTaxes.
     */
    public Vector<Messages> Messages = new Vector<>();

    /**
     * Returns null until setPayrollTaxes runs or the field is written directly.
     */
    public List<PayrollTaxes> getPayrollTaxes() {
        return PayrollTaxes;
    }

    public void setPayrollTaxes(List<PayrollTaxes> PayrollTaxes) {
        this.PayrollTaxes = PayrollTaxes;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Float getSymmetryRequestResponseLogId() {
        return SymmetryRequestResponseLogId;
    }

    public void setSymmetryRequestResponseLogId(Float SymmetryRequestResponseLogId) {
        this.SymmetryRequestResponseLogId = SymmetryRequestResponseLogId;
    }

    public Vector<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }
}
