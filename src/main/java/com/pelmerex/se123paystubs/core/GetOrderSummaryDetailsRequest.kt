package com.pelmerex.se123paystubs.core

class GetOrderSummaryDetailsRequest {
    /**
     * Both ids default to empty strings, though the type still allows null.
     */
    var UserId: String? = ""
    var PaystubCartId: String? = ""
}
