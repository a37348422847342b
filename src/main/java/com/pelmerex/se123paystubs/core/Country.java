/*
 * Pairs a country's numeric id with its code and name. The getters and setters pass values
 * straight through.
 */
package com.pelmerex.se123paystubs.core;

public class Country {
    /**
     * Null until assigned, unlike the strings, which default to empty.
     */
    public Integer CountryId;
    public String CountryCode = "";
    public String CountryName = "";

    public Integer getCountryId() {
        return CountryId;
    }

    /**
     * Accepts null, which returns the id to its unset state. Unboxing it afterwards throws
     * NullPointerException.
     */
    public void setCountryId(Integer CountryId) {
        this.CountryId = CountryId;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String CountryName) {
        this.CountryName = CountryName;
    }
}
