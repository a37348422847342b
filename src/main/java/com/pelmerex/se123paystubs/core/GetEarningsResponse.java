/*
 * Holds a Status, Messages and three lists of earnings, time-off policies and units, each a public
 * field with a getter and setter that store references as given.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;
import java.util.List;

public class GetEarningsResponse {
    /**
     * Status starts as an empty string rather than null, so an unset status compares equal to ""
     * and not to null.
     */
    public String Status = "";
    public Vector<Messages> Messages = new Vector<>();
    /**
     * These lists default to null, while Messages starts as an empty Vector.
     */
    public List<eps_Earning> Earnings;
    public List<eps_TimeOffPolicies> TimeOffPolicies;
    public List<eps_Units> Units;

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

    public List<eps_Earning> getEarnings() {
        return Earnings;
    }

    /**
     * setEarnings keeps the caller's List, so a read-only list passed in stays read-only here.
     */
    public void setEarnings(List<eps_Earning> Earnings) {
        this.Earnings = Earnings;
    }

    public List<eps_TimeOffPolicies> getTimeOffPolicies() {
        return TimeOffPolicies;
    }

    public void setTimeOffPolicies(List<eps_TimeOffPolicies> TimeOffPolicies) {
        this.TimeOffPolicies = TimeOffPolicies;
    }

    public List<eps_Units> getUnits() {
        return Units;
    }

    public void setUnits(List<eps_Units> Units) {
        this.Units = Units;
    }
}
