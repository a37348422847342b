package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Serializable counterpart of EmployeeEarningsDetail, with its own EmployeeEarningsId added.
 */
class EmployeeEarnings : Serializable {
    var EmployeeEarningsId: Int? = null
    var PaystubEmployeeInfoId: String? = null
    var EarningsId: Long? = null
    var Description: String? = null
    var Rate: Float? = null
    var Hours: Float? = null
    var EarningsAmount: Float? = null
    var EarningsAmountYtd: Float? = null
    var EarningsType: Long? = null

}
