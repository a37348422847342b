package com.pelmerex.se123paystubs.core

class EmployeeEarningsYtd {
    /**
     * Ids here are Int, unlike the Long ids in EmployeeEarningsDetail.
     */
    var EarningsId: Int? = null
    var Description: String? = null
    var EarningsAmountYtd: Float? = null
    var EarningsType: Int? = null
}
