/*
 * Wraps a Vector of State entries. It starts empty, so the getter never returns null unless
 * setStateDetails(null) is called.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class StateDetailsGetResponse {
    public Vector<State> StateDetails = new Vector<>();

    public Vector<State> getStateDetails() {
        return StateDetails;
    }

    public void setStateDetails(Vector<State> StateDetails) {
        this.StateDetails = StateDetails;
    }
}
