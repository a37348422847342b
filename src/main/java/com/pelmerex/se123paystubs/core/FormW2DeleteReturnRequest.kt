package com.pelmerex.se123paystubs.core

/**
 * Both ids are nullable and start unset.
 */
class FormW2DeleteReturnRequest {
    var ReturnId: String? = null
    var UserId: String? = null
}
