package com.pelmerex.se123paystubs.core

/**
 * All three fields are nullable, and nothing here requires any of them to be set.
 */
class SaveResetPasswordRequest(
    var UserId: String? = null,
    var Password: String? = null,
    var UniqueId: String? = null
)
