package com.pelmerex.se123paystubs.core

class GetManageCreditCardsRequest {
    /**
     * UserId defaults to null, unlike the order summary requests' empty strings.
     */
    var UserId: String? = null
}
