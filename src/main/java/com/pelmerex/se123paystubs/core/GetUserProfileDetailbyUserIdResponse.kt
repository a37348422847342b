package com.pelmerex.se123paystubs.core

class GetUserProfileDetailbyUserIdResponse {
    var UserId:String? = null
    var ContactName:String? = null
    var EmailAddress:String? = null
    var LanguageId:Int? = null
    /**
     * The verification flags are non-null and default to false.
     */
    var IsTwitterVerified = false
    var IsFacebookVerified = false
    var IsSetPassword = false
    var IsGoogleVerified = false

}
