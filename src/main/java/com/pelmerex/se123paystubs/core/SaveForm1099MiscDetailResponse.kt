package com.pelmerex.se123paystubs.core

import java.util.Vector

class SaveForm1099MiscDetailResponse {
    var ReturnId: String? = null
    var BusinessId: String? = null
    /**
     * Starts false, so a response never filled in reads as invalid.
     */
    var IsValid = false
    var Status: String? = null
    var Messages = Vector<Messages>()
}
