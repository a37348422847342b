package com.pelmerex.se123paystubs.core

class GetPaymentReceiptRequest {
    /**
     * Non-null String, so an unset cart ID is the empty string.
     */
    var PaystubCartId = ""
}
