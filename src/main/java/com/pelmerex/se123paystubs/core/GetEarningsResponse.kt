package com.pelmerex.se123paystubs.core

import java.util.Vector

class GetEarningsResponse {
    var Status = ""
    var Messages = Vector<Messages>()
    /**
     * These lists default to null, while Messages starts as an empty Vector.
     */
    var Earnings: List<eps_Earning>? = null
    var TimeOffPolicies: List<eps_TimeOffPolicies>? = null
    var Units: List<eps_Units>? = null
}
