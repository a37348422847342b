package com.pelmerex.se123paystubs.core

/**
 * Both ids are non-null Strings; an unset id is an empty string rather than null.
 */
class PaystubDeleteRequest {
    var PaystubEmployeeInfoId: String = ""
    var BusinessId: String = ""

}
