package com.pelmerex.se123paystubs.core

/**
 * Every field is nullable, so unset values stay null rather than taking defaults.
 */
class UpdateMyAccountDetailsRequest {
    var UserId: String? = null
    var Password: String? = null
    var LanguageId: Int? = null
    var CallFrom: Int? = null
    var EmailAddress: String? = null
    var ContactName: String? = null
    var CurrentPassword: String? = null
}
