package com.pelmerex.se123paystubs.core

import java.util.Vector

class SaveEmployerAddtionalInfoResponse {
    var Status: String? = null
    /**
     * Messages starts null rather than empty, so check before iterating.
     */
    var Messages: Vector<Messages>? = null
    var IsError = false
}
