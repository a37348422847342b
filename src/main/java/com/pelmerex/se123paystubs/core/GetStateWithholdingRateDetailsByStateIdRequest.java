/*
 * Request selecting state withholding rate details by state id, state code and withholding type.
 * The int fields cannot be null; StateCode starts empty, but its setter accepts null.
 */
package com.pelmerex.se123paystubs.core;

public class GetStateWithholdingRateDetailsByStateIdRequest {
    /**
     * Non-null defaults: 0 for both Ints and an empty string for StateCode.
     */
    public int StateId = 0;
    public int WithholdingType = 0;
    public String StateCode = "";

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int StateId) {
        this.StateId = StateId;
    }

    public int getWithholdingType() {
        return WithholdingType;
    }

    public void setWithholdingType(int WithholdingType) {
        this.WithholdingType = WithholdingType;
    }

    public String getStateCode() {
        return StateCode;
    }

    /**
     * Stores the value unchecked, so null or any string replaces the empty default.
     */
    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }
}
