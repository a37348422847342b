package com.pelmerex.se123paystubs.core

import java.util.Vector

class UserFeedBackSubmitResponse {
    var Status: String? = null
    /**
     * Starts as an empty Vector, so it is never null unless reassigned.
     */
    var Messages: Vector<Messages> = Vector()
}
