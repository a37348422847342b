package com.pelmerex.se123paystubs.core

import java.util.ArrayList

/**
 * Same shape as the W3 PDF response, and every field is nullable.
 */
class GetPDFFormResponse {
    var Messages: ArrayList<Messages>? = null
    var PdfPath: String? = null
    var Status: String? = null
}
