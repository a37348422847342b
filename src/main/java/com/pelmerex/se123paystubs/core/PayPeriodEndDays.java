/*
 * Holds one string Key and Value pair with public fields and plain accessors; both stay null until
 * set.
 */
package com.pelmerex.se123paystubs.core;

public class PayPeriodEndDays {
    public String Key;
    public String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
