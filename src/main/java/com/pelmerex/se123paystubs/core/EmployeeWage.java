/*
 * Groups one employee's current and year-to-date gross wage and earnings figures, plus other
 * earnings, in public fields with pass-through getters and setters.
 */
package com.pelmerex.se123paystubs.core;

/**
 * All amounts start null, so an unset wage differs from zero.
 */
public class EmployeeWage {
    public String UniqueId;
    /**
     * Float keeps about 7 significant digits: 123456.78f is stored as 123456.78125, so larger
     * amounts lose cents.
     */
    public Float GrossWage;
    /**
     * Not accumulated from GrossWage; each year-to-date figure holds only what was last set.
     */
    public Float GrossWageYtd;
    public Float GrossEarnings;
    public Float GrossEarningsYtd;
    /**
     * OtherEarnings is not added into GrossEarnings by anything here.
     */
    public Float OtherEarnings;

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String UniqueId) {
        this.UniqueId = UniqueId;
    }

    public Float getGrossWage() {
        return GrossWage;
    }

    public void setGrossWage(Float GrossWage) {
        this.GrossWage = GrossWage;
    }

    public Float getGrossWageYtd() {
        return GrossWageYtd;
    }

    public void setGrossWageYtd(Float GrossWageYtd) {
        this.GrossWageYtd = GrossWageYtd;
    }

    public Float getGrossEarnings() {
        return GrossEarnings;
    }

    public void setGrossEarnings(Float GrossEarnings) {
        this.GrossEarnings = GrossEarnings;
    }

    public Float getGrossEarningsYtd() {
        return GrossEarningsYtd;
    }

    public void setGrossEarningsYtd(Float GrossEarningsYtd) {
        this.GrossEarningsYtd = GrossEarningsYtd;
    }

    public Float getOtherEarnings() {
        return OtherEarnings;
    }

    public void setOtherEarnings(Float OtherEarnings) {
        this.OtherEarnings = OtherEarnings;
    }
}
