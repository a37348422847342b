package com.pelmerex.se123paystubs.core

/**
 * UserId stays null unless set, so a request can be built without it.
 */
class CheckUserEnteredFeedBackRequest {
    var UserId: String? = null
}
