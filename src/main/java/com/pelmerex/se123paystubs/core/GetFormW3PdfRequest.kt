package com.pelmerex.se123paystubs.core

/**
 * Both fields stay null until a caller assigns them.
 */
class GetFormW3PdfRequest {
    var BusinessId: String? = null
    var TaxYear: Int? = null
}
