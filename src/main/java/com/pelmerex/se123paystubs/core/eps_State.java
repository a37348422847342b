/*
 * Describes one state row: its name, codes, time zone, a support flag, and the ids of the state
 * and its country. All fields are public and start null, and each getter and setter passes the
 * value straight through.
 */
package com.pelmerex.se123paystubs.core;

public class eps_State {

    public String StateName;
    public String LocationCode;
    public String TimeZone;
    /**
     * Has no default, so it reads null rather than false until set. Test it with
     * Boolean.TRUE.equals rather than unboxing it.
     */
    public Boolean IsSupportingState;
    /**
     * Nullable here, while eps_Employee.StateId is a non-null Int defaulting to 0.
     */
    public Integer StateId;
    public String StateCode;
    /**
     * Links the state to a country id. Nothing here checks that such a country exists.
     */
    public Integer CountryId;

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String StateName) {
        this.StateName = StateName;
    }

    public String getLocationCode() {
        return LocationCode;
    }

    public void setLocationCode(String LocationCode) {
        this.LocationCode = LocationCode;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String TimeZone) {
        this.TimeZone = TimeZone;
    }

    public Boolean getIsSupportingState() {
        return IsSupportingState;
    }

    public void setIsSupportingState(Boolean IsSupportingState) {
        this.IsSupportingState = IsSupportingState;
    }

    public Integer getStateId() {
        return StateId;
    }

    public void setStateId(Integer StateId) {
        this.StateId = StateId;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer CountryId) {
        this.CountryId = CountryId;
    }
}
