package com.pelmerex.se123paystubs.core

class GetTransmitRetrunDetailRequest {
    /**
     * The only field. It stays null until the caller assigns it.
     */
    var UserId: String? = null
}
