package com.pelmerex.se123paystubs.core

import java.util.Vector

class GetBusinessWorkLocationsResponse {
    var BusinessName: String? = null
    /**
     * Starts as an empty Vector, but the nullable type still allows null.
     */
    var WorkLocationDetails: Vector<WorkLocationDetails>? = Vector()
    var Status: String? = null
    var Messages = Vector<Messages>()
}
