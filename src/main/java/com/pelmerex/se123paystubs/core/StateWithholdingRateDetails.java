/*
 * Holds one state withholding-rate record of five nullable fields, each behind a getter and setter
 * that pass values through unchanged.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Not Serializable, unlike StateTaxInfoDetail.
 */
public class StateWithholdingRateDetails {
    /**
     * The ids are boxed Integers that start as null. Unboxing one before it is set throws
     * NullPointerException.
     */
    public Integer StateWithholdingRateId;
    public Integer StateId;
    /**
     * An Integer code with no range checked here.
     */
    public Integer WithholdingType;
    /**
     * Kept as a String and never parsed here.
     */
    public String EffectiveDate;
    /**
     * A Float, the same type as PercentageRate in StateTaxInfoDetail, so the value copies across
     * without conversion. It keeps about seven significant digits.
     */
    public Float PercentageRate;

    public Integer getStateWithholdingRateId() {
        return StateWithholdingRateId;
    }

    public void setStateWithholdingRateId(Integer StateWithholdingRateId) {
        this.StateWithholdingRateId = StateWithholdingRateId;
    }

    public Integer getStateId() {
        return StateId;
    }

    public void setStateId(Integer StateId) {
        this.StateId = StateId;
    }

    public Integer getWithholdingType() {
        return WithholdingType;
    }

    public void setWithholdingType(Integer WithholdingType) {
        this.WithholdingType = WithholdingType;
    }

    public String getEffectiveDate() {
        return EffectiveDate;
    }

    public void setEffectiveDate(String EffectiveDate) {
        this.EffectiveDate = EffectiveDate;
    }

    public Float getPercentageRate() {
        return PercentageRate;
    }

    public void setPercentageRate(Float PercentageRate) {
        this.PercentageRate = PercentageRate;
    }
}
