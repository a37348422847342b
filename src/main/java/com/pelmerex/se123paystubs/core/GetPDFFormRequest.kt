package com.pelmerex.se123paystubs.core

class GetPDFFormRequest {
    /**
     * Defaults to false unless a caller sets it.
     */
    var IsMaskedPdf: Boolean = false
    var ReturnId: String? = null
    var UserId: String? = null
}
