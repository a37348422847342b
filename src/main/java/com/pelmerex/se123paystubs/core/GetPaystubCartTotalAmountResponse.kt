package com.pelmerex.se123paystubs.core

class GetPaystubCartTotalAmountResponse {
    var IsFreePaystubUsed = false
    /**
     * Null rather than zero when no total is set. IsFreePaystubUsed defaults to false.
     */
    var TotalAmount: Float? = null
    var Status = ""
    var Messages = java.util.Vector<Messages>()

}
