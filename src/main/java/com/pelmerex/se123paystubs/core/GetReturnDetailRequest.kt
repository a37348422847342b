package com.pelmerex.se123paystubs.core

class GetReturnDetailRequest {
    /**
     * Defaults to false. The two IDs default to null.
     */
    var IsMaskedPdf: Boolean = false
    var ReturnId: String? = null
    var UserId: String? = null
}
