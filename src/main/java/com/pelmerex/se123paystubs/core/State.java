/*
 * Holds one state's record of ids, name, codes, time zone and a support flag. Each field has a
 * getter and setter that pass the value through unchanged.
 */
package com.pelmerex.se123paystubs.core;

/**
 * IsSupportingState is a nullable Boolean, so null is a separate state from false.
 */
public class State {
    /**
     * The time zone is a raw String and is not parsed or checked here.
     */
    public String TimeZone;
    /**
     * CountryId and StateId are boxed Integers that start as null. Unboxing an unset id into an
     * int throws NullPointerException.
     */
    public Integer CountryId;
    public Integer StateId;
    public String StateName;
    /**
     * StateCode, LocationCode and StateName are set independently, and nothing here keeps them
     * consistent with one another.
     */
    public String StateCode;
    public String LocationCode;
    public Boolean IsSupportingState;

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String TimeZone) {
        this.TimeZone = TimeZone;
    }

    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer CountryId) {
        this.CountryId = CountryId;
    }

    public Integer getStateId() {
        return StateId;
    }

    public void setStateId(Integer StateId) {
        this.StateId = StateId;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String StateName) {
        this.StateName = StateName;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public String getLocationCode() {
        return LocationCode;
    }

    public void setLocationCode(String LocationCode) {
        this.LocationCode = LocationCode;
    }

    /**
     * Returns the Boolean as it is. Writing if (getIsSupportingState()) throws
     * NullPointerException when the value is null, while Boolean.TRUE.equals(...) reads null as
     * not supporting.
     */
    public Boolean getIsSupportingState() {
        return IsSupportingState;
    }

    public void setIsSupportingState(Boolean IsSupportingState) {
        this.IsSupportingState = IsSupportingState;
    }
}
