package com.pelmerex.se123paystubs.core

class GetPayscheduleDetailsResponse {
    var Status = ""
    /**
     * Both start empty. Vector synchronizes each call, but iteration still needs external locking.
     */
    var UserPayscheduleDetails = java.util.Vector<UserPayscheduleDetails>()
    var Messages = java.util.Vector<Messages>()
}
