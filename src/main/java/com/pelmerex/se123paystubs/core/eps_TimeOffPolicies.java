/*
 * Pairs an Integer id with a text description, both public fields that the getters and setters
 * read and write directly.
 */
package com.pelmerex.se123paystubs.core;

public class eps_TimeOffPolicies {
    /**
     * Boxed Integer, so an id never set stays null rather than zero.
     */
    public Integer TimeOffPolicyId;
    public String Description;

    public Integer getTimeOffPolicyId() {
        return TimeOffPolicyId;
    }

    public void setTimeOffPolicyId(Integer TimeOffPolicyId) {
        this.TimeOffPolicyId = TimeOffPolicyId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
}
