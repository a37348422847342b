/*
 * Holds one year-to-date earnings entry with an earnings id, description, year-to-date amount and
 * type code, exposed through public fields and direct accessors.
 */
package com.pelmerex.se123paystubs.core;

public class EmployeeEarningsYtd {
    /**
     * Ids here are Int, unlike the Long ids in EmployeeEarningsDetail.
     */
    public Integer EarningsId;
    public String Description;
    public Float EarningsAmountYtd;
    /**
     * Integer type code as well, so moving a Long EarningsType from EmployeeEarningsDetail here
     * needs intValue, which drops bits above 32.
     */
    public Integer EarningsType;

    public Integer getEarningsId() {
        return EarningsId;
    }

    public void setEarningsId(Integer EarningsId) {
        this.EarningsId = EarningsId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public Float getEarningsAmountYtd() {
        return EarningsAmountYtd;
    }

    public void setEarningsAmountYtd(Float EarningsAmountYtd) {
        this.EarningsAmountYtd = EarningsAmountYtd;
    }

    public Integer getEarningsType() {
        return EarningsType;
    }

    public void setEarningsType(Integer EarningsType) {
        this.EarningsType = EarningsType;
    }
}
