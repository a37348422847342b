package com.pelmerex.se123paystubs.core

import java.util.ArrayList

class FormW2DeleteReturnResponse {
    var Status: String? = null
    /**
     * Nullable, so check for null before iterating.
     */
    var Messages: ArrayList<Messages>? = null
}
