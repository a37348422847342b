package com.pelmerex.se123paystubs.core

import java.util.Vector

class UpdateRecentNotificationStatusResponse {
    var Status: String? = null
    /**
     * Initialised empty, so it is never null unless reassigned.
     */
    var Messages: Vector<Messages> = Vector()
}
