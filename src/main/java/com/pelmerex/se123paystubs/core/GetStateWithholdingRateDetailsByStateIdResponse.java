/*
 * Response for state withholding rate details, pairing the result list with a status string and
 * messages. The getter returns the stored List itself, and because the field is typed as List, any
 * List implementation can be set.
 */
package com.pelmerex.se123paystubs.core;

import java.util.List;

public class GetStateWithholdingRateDetailsByStateIdResponse {
    /**
     * Null until set. Status and Messages start empty instead.
     */
    public List<StateWithholdingRateDetails> StateWithholdingRateDetails;
    public String Status = "";
    /**
     * Vector's methods are synchronized on the Vector itself.
     */
    public java.util.Vector<Messages> Messages = new java.util.Vector<>();

    public List<StateWithholdingRateDetails> getStateWithholdingRateDetails() {
        return StateWithholdingRateDetails;
    }

    public void setStateWithholdingRateDetails(List<StateWithholdingRateDetails> StateWithholdingRateDetails) {
        this.StateWithholdingRateDetails = StateWithholdingRateDetails;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public java.util.Vector<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(java.util.Vector<Messages> Messages) {
        this.Messages = Messages;
    }
}
