package com.pelmerex.se123paystubs.core

/**
 * IsResendEmail defaults to true. Both ids default to empty strings, never null.
 */
class SendEmployeePaystubDetailstoEmailRequest(
    var IsResendEmail: Boolean = true,
    var BusinessId: String = "",
    var PaystubEmployeeInfoId: String = ""
)
