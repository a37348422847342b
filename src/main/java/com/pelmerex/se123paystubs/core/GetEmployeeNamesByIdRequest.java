/*
 * Holds the lookup keys for a request for employee names: three string ids, each null until set,
 * and a contractor flag. The getters and setters only read and write the public fields, so nothing
 * here checks which ids are present, whether they match each other, or what format they take.
 */
package com.pelmerex.se123paystubs.core;

public class GetEmployeeNamesByIdRequest {
    public String UserId;
    public String PaystubEmployeeInfoId;
    public String BusinessId;
    /**
     * Defaults to false when not set; unlike the other fields it cannot be null.
     */
    public boolean IsContractor = false;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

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

    public boolean getIsContractor() {
        return IsContractor;
    }

    public void setIsContractor(boolean IsContractor) {
        this.IsContractor = IsContractor;
    }
}
