package com.pelmerex.se123paystubs.core

/**
 * Not Serializable; every value is nullable and defaults to null.
 */
class EmployeeEarningsDetail {
    var PaystubEmployeeInfoId: String? = null
    var EarningsId: Long? = null
    var Description: String? = null
    var Rate: Float? = null
    var Hours: Float? = null
    var EarningsAmount: Float? = null
    var EarningsAmountYtd: Float? = null
    var EarningsType: Long? = null

}
