package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Serializable, so any added field must be serializable too; hour values start null.
 */
class EmployeeTimeOffDetails : Serializable {
    var PaystubEmployeeInfoId: String? = null
    var TimeOffPolicyId: Long? = null
    var Description: String? = null
    var InitialBalanceHours: Float? = null
    var UsedHours: Float? = null
    var AccruedHours: Float? = null
    var AvailableBalanceHours: Float? = null
}
