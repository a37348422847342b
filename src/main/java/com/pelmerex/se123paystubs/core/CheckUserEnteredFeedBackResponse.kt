package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * UserFeedBackId is nullable and starts null; Messages starts as an empty Vector rather than null.
 */
class CheckUserEnteredFeedBackResponse {
    var Status: String? = null
    var Messages = Vector<Messages>()
    var UserFeedBackId: Int? = null
}
