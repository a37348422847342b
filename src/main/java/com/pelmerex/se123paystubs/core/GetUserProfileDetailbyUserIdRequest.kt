package com.pelmerex.se123paystubs.core

class GetUserProfileDetailbyUserIdRequest {
    /**
     * UserId starts null, and nothing here checks that it is set.
     */
    var UserId:String? = null
}
