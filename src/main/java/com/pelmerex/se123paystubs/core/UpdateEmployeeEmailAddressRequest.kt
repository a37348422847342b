package com.pelmerex.se123paystubs.core

/**
 * Non-null fields default to "", so an unset value is an empty string, not null.
 */
class UpdateEmployeeEmailAddressRequest {

    var EmailAddress: String = ""
    var IsSaveEmailAddress: Boolean = false
    var BusinessId: String = ""

    var PaystubEmployeeInfoId: String = ""
}
