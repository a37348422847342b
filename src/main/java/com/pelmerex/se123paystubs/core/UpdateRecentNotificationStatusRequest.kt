package com.pelmerex.se123paystubs.core

/**
 * All fields are nullable and start as null until set.
 */
class UpdateRecentNotificationStatusRequest {
    var UserId: String? = null
    var EventNotificationId: Int? = null
    var MessageStatus: Int? = null
}
