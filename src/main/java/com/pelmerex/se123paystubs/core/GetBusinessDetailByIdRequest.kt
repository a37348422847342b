package com.pelmerex.se123paystubs.core

/**
 * Both fields are nullable and independent; this class requires neither one.
 */
class GetBusinessDetailByIdRequest {
    var BusinessId: String? = null
    var BusinessName: String? = null
}
