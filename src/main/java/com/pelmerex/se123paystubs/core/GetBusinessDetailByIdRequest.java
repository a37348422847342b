/*
 * Pairs a BusinessId with a BusinessName, both strings that stay null until set, and offers plain
 * accessors.
 */
package com.pelmerex.se123paystubs.core;

public class GetBusinessDetailByIdRequest {
    public String BusinessId;
    public String BusinessName;

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
    }
}
