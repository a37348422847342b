package com.pelmerex.se123paystubs.core

class GetSavedCreditCardDetailRequest {
    var ReturnHeaderId: Int? = null
    /**
     * Null until assigned, not an empty list.
     */
    var ReturnIds: ArrayList<String>? = null
    var UserId: String? = null
}
