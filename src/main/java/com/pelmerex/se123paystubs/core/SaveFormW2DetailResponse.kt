package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * Messages starts as an empty Vector, so it needs no null check.
 */
class SaveFormW2DetailResponse(
    var BusinessId: String? = null,
    var ReturnId: String? = null,
    var IsValid: Boolean = false,
    var Status: String? = null,
    var Messages: Vector<Messages> = Vector()

)
