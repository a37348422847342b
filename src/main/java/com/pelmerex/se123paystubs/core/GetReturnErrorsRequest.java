/*
 * Carries three request values: an e-file flag and two string ids. Fields are public, and each
 * getter or setter reads or writes its field directly, so both paths see the same value.
 */
package com.pelmerex.se123paystubs.core;

public class GetReturnErrorsRequest {
    /**
     * Defaults to false. ReturnId and UserId stay null until assigned.
     */
    public boolean IsEfileError = false;
    public String ReturnId;
    public String UserId;

    public boolean getIsEfileError() {
        return IsEfileError;
    }

    public void setIsEfileError(boolean IsEfileError) {
        this.IsEfileError = IsEfileError;
    }

    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String ReturnId) {
        this.ReturnId = ReturnId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
