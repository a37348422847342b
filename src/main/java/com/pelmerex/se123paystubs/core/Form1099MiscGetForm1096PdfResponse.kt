package com.pelmerex.se123paystubs.core

import java.util.ArrayList

class Form1099MiscGetForm1096PdfResponse {
    var Status: String? = null
    /**
     * Starts as an empty list and cannot be null, so callers can iterate without a check.
     */
    var Messages: ArrayList<Messages> = ArrayList()
    var PdfPath: String? = null
    var IsPdfGenerated = false
    var ReceiptPdfBytes: String? = null
}
