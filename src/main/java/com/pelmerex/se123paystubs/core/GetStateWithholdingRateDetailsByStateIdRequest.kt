package com.pelmerex.se123paystubs.core

class GetStateWithholdingRateDetailsByStateIdRequest {
    /**
     * Non-null defaults: 0 for both Ints and an empty string for StateCode.
     */
    var StateId: Int = 0
    var WithholdingType: Int = 0
    var StateCode: String = ""
}
