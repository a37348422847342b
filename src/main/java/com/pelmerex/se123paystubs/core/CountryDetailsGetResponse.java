/*
 * Wraps a Vector of Country entries. It starts empty, so the getter returns an empty list instead
 * of null until something is added or set.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class CountryDetailsGetResponse {
    public Vector<Country> CountryDetails = new Vector<>();

    /**
     * Returns the stored Vector itself, so changes a caller makes show up in this object.
     */
    public Vector<Country> getCountryDetails() {
        return CountryDetails;
    }

    public void setCountryDetails(Vector<Country> CountryDetails) {
        this.CountryDetails = CountryDetails;
    }
}
