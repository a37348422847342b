package com.pelmerex.se123paystubs.core;

/**
 * Body of User/GetBusinessWorkLocations. PaystubEmployeeInfoId is sent only when a pay stub is
 * being edited; otherwise it stays null.
 */
public class GetBusinessWorkLocationsRequest {
    public String UserId;
    public String BusinessId;
    public String PaystubEmployeeInfoId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getPaystubEmployeeInfoId() {
        return PaystubEmployeeInfoId;
    }

    public void setPaystubEmployeeInfoId(String PaystubEmployeeInfoId) {
        this.PaystubEmployeeInfoId = PaystubEmployeeInfoId;
    }
}
