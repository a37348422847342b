package com.pelmerex.se123paystubs.core

import java.util.Vector

class PaystubTemplateResponse {

    var PaystubTemplateDetails: Vector<PaystubTemplateDetails> =Vector()

    /**
     * These are nullable but start as empty strings, so null appears only when set that way.
     */
    var Status: String? = ""
    var Messages: Vector<Messages> = Vector()
    var S3BucketName: String? = ""
    /**
     * A nullable Boolean gives three states, and null means the value was never set.
     */
    var IsMultiStubEnabled: Boolean? = null
}
