package com.pelmerex.se123paystubs.core

class GetStateWithholdingRateDetailsByStateIdResponse {
    /**
     * Null until set. Status and Messages start empty instead.
     */
    var StateWithholdingRateDetails: List<StateWithholdingRateDetails>? = null
    var Status: String = ""
    var Messages = java.util.Vector<Messages>()

}
