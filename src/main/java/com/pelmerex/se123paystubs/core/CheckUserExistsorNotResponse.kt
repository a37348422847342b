package com.pelmerex.se123paystubs.core

/**
 * All three fields are nullable and start null, so callers must check each before use.
 */
class CheckUserExistsorNotResponse {
    var UserId: String? = null
    var EmailAddress: String? = null
    var ContactName: String? = null
}
