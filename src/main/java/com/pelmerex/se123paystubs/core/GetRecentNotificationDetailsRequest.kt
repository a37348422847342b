package com.pelmerex.se123paystubs.core

class GetRecentNotificationDetailsRequest {
    var UserId: String? = null
    /**
     * Starts as an empty list of Int values, never null unless reassigned.
     */
    var MessageStatus = arrayListOf<Int>()
}
