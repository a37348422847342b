package com.pelmerex.se123paystubs.core

import java.util.Vector

class UpdateUserPayScheduleStatusResponse {
    var Status: String? = null
    /**
     * Unlike the other responses, Messages here starts null, so check it before use.
     */
    var Messages: Vector<Messages>? = null
}
