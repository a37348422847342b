package com.pelmerex.se123paystubs.core

/**
 * All fields are nullable, so an unset rating stays null rather than 0.
 */
class UserFeedBackSubmitRequest {
    var UserId: String? = null
    var OverAllRating: Int? = null
    var LikedComments: String? = null
    var ImproveComments: String? = null
    var OtherComments: String? = null
    var IsShareYourReview: Boolean? = null
}
