/*
 * Holds one employee time-off balance under a policy id, with initial, used, accrued and available
 * hours in public fields that the getters and setters pass through unchanged.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

/**
 * Serializable, so any added field must be serializable too; hour values start null.
 */
public class EmployeeTimeOffDetails implements Serializable {
    public String PaystubEmployeeInfoId;
    /**
     * A Long, so policy ids above Integer.MAX_VALUE, 2147483647, still fit.
     */
    public Long TimeOffPolicyId;
    public String Description;
    public Float InitialBalanceHours;
    public Float UsedHours;
    public Float AccruedHours;
    /**
     * Stored, not computed: after setting 40 initial, 8 accrued and 12 used hours, this still
     * reads null until setAvailableBalanceHours is called or the field is assigned.
     */
    public Float AvailableBalanceHours;

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public Long getTimeOffPolicyId() {
        return TimeOffPolicyId;
    }

    public void setTimeOffPolicyId(Long TimeOffPolicyId) {
        this.TimeOffPolicyId = TimeOffPolicyId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public Float getInitialBalanceHours() {
        return InitialBalanceHours;
    }

    public void setInitialBalanceHours(Float InitialBalanceHours) {
        this.InitialBalanceHours = InitialBalanceHours;
    }

    public Float getUsedHours() {
        return UsedHours;
    }

    /**
     * Accepts any Float, including a negative value or null; no check against the balance is made.
     */
    public void setUsedHours(Float UsedHours) {
        this.UsedHours = UsedHours;
    }

    public Float getAccruedHours() {
        return AccruedHours;
    }

    public void setAccruedHours(Float AccruedHours) {
        this.AccruedHours = AccruedHours;
    }

    public Float getAvailableBalanceHours() {
        return AvailableBalanceHours;
    }

    public void setAvailableBalanceHours(Float AvailableBalanceHours) {
        this.AvailableBalanceHours = AvailableBalanceHours;
    }
}
