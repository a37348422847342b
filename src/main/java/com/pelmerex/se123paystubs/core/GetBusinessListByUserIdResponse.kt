package com.pelmerex.se123paystubs.core

import java.util.Vector

class GetBusinessListByUserIdResponse {
    var Status: String? = null
    var Messages = Vector<Messages>()
    /**
     * Starts empty, so an unfilled response gives zero businesses, not null.
     */
    var UserBusinessList = Vector<UserBusinessList>()

}
