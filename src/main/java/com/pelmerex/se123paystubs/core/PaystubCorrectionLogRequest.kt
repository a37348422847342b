package com.pelmerex.se123paystubs.core

/**
 * Both fields start as null and must be set before this request identifies a paystub.
 */
class PaystubCorrectionLogRequest {
    var PaystubEmployeeInfoId : String? = null
    var UserId : String? = null
}
