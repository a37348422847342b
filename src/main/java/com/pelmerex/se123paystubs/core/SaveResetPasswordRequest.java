/*
 * Groups three strings, UserId, Password and UniqueId, with plain accessors. Each stays null until
 * set, and each setter stores its value without checks.
 */
package com.pelmerex.se123paystubs.core;

public class SaveResetPasswordRequest {
    public String UserId;
    public String Password;
    public String UniqueId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String UniqueId) {
        this.UniqueId = UniqueId;
    }
}
