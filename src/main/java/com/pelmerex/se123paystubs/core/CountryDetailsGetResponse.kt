package com.pelmerex.se123paystubs.core

import java.util.Vector

class CountryDetailsGetResponse {
    /**
     * Starts as an empty Vector, so it is never null unless reassigned.
     */
    var CountryDetails:Vector<Country> = Vector()
}
