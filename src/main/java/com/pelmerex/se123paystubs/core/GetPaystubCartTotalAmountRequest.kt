package com.pelmerex.se123paystubs.core

class GetPaystubCartTotalAmountRequest {
    /**
     * Both IDs stay null until the caller assigns them.
     */
    var PaystubCartId: String? = null
    var UserId: String? = null

}
