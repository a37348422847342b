package com.pelmerex.se123paystubs.core

class PaystubSummaryGetRequest {
    /**
     * Only the cart id may be null; UserId defaults to an empty string.
     */
    var PaystubCartId: String? = null
    var UserId: String = ""

}
