package com.pelmerex.se123paystubs.core

/**
 * Unlike the other responses, Messages here is nullable with no default, so readers must check it
 * before iterating.
 */
class PayTransmitReturnResponse {
    var IsAVSFailure : Boolean = false
    var Messages : ArrayList<Messages>? = null
    var PaymentsErrorCount : Int? = null
    var PaystubCartId : String? = null
    var Status : String? = null
}
