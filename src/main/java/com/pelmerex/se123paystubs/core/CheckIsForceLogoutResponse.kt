package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * IsPasswordReset is non-null and defaults to false; Messages starts empty rather than null.
 */
class CheckIsForceLogoutResponse {
    var Status: String? = null
    var Messages = Vector<Messages>()
    var IsPasswordReset: Boolean = false
}
