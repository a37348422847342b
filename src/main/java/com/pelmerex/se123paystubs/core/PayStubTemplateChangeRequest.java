/*
 * Pairs a PayStubEmployeeInfoId string with a PayStubTemplateId integer. Both stay null until set.
 */
package com.pelmerex.se123paystubs.core;

public class PayStubTemplateChangeRequest {
    public String PayStubEmployeeInfoId;
    /**
     * Boxed Integer, so unboxing it while still null throws.
     */
    public Integer PayStubTemplateId;

    public String getPayStubEmployeeInfoId() {
        return PayStubEmployeeInfoId;
    }

    public void setPayStubEmployeeInfoId(String PayStubEmployeeInfoId) {
        this.PayStubEmployeeInfoId = PayStubEmployeeInfoId;
    }

    public Integer getPayStubTemplateId() {
        return PayStubTemplateId;
    }

    public void setPayStubTemplateId(Integer PayStubTemplateId) {
        this.PayStubTemplateId = PayStubTemplateId;
    }
}
