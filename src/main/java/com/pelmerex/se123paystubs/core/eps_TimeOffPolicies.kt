package com.pelmerex.se123paystubs.core

/**
 * Both fields start null, so a policy may lack an Id or Description.
 */
class eps_TimeOffPolicies {
    var TimeOffPolicyId:Int?=null
    var Description :String?=null
}
