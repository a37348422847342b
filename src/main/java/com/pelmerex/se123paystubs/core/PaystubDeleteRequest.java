/*
 * Pairs a PaystubEmployeeInfoId with a BusinessId. Both start as "" rather than null, so the
 * getters return "" until a setter replaces them.
 */
package com.pelmerex.se123paystubs.core;

public class PaystubDeleteRequest {
    public String PaystubEmployeeInfoId = "";
    public String BusinessId = "";

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }
}
