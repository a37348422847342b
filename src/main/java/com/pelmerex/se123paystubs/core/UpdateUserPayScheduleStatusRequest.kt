package com.pelmerex.se123paystubs.core

/**
 * All fields are nullable; an unset Status stays null, not 0.
 */
class UpdateUserPayScheduleStatusRequest {
    var UserId: String? = null
    var UserPayScheduleId: Int? = null
    var Status: Int? = null
}
