package com.pelmerex.se123paystubs.core

/**
 * All amounts start null, so an unset wage differs from zero.
 */
class EmployeeWage {
    var UniqueId: String? = null
    var GrossWage: Float? = null
    var GrossWageYtd: Float? = null
    var GrossEarnings: Float? = null
    var GrossEarningsYtd: Float? = null
    var OtherEarnings: Float? = null
}
