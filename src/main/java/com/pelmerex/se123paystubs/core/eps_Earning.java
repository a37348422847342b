/*
 * Holds one earning line's id, description and type code, with accessors that only read or assign
 * each field.
 */
package com.pelmerex.se123paystubs.core;

public class eps_Earning {

    /**
     * Boxed Long, so the id is null until set, and unboxing it then throws NullPointerException.
     */
    public Long EarningsId;
    public String Description;
    /**
     * A Long, not an enum, so any value is accepted.
     */
    public Long EarningType;

    public Long getEarningsId() {
        return EarningsId;
    }

    public void setEarningsId(Long EarningsId) {
        this.EarningsId = EarningsId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public Long getEarningType() {
        return EarningType;
    }

    public void setEarningType(Long EarningType) {
        this.EarningType = EarningType;
    }
}
