package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * Messages defaults to an empty Vector rather than null.
 */
class SaveResetPasswordResponse(
    var UserId: String? = null,
    var Status: String? = null,
    var Messages: Vector<Messages> = Vector()

)
