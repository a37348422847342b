package com.pelmerex.se123paystubs.core

import java.util.ArrayList

/**
 * All fields are nullable, so check Messages and PdfPath before use.
 */
class GetFormW3PdfResponse {
    var Messages: ArrayList<Messages>? = null
    var PdfPath: String? = null
    var Status: String? = null
}
