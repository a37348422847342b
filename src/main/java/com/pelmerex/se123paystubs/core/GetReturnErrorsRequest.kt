package com.pelmerex.se123paystubs.core

class GetReturnErrorsRequest {
    /**
     * Defaults to false. ReturnId and UserId stay null until assigned.
     */
    var IsEfileError: Boolean = false
    var ReturnId: String? = null
    var UserId: String? = null
}
