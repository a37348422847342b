package com.pelmerex.se123paystubs.core

class eps_Earning {

    var EarningsId: Long? = null
    var Description: String? = null
    /**
     * A Long, not an enum, so any value is accepted.
     */
    var EarningType: Long? = null

}
