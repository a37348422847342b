package com.pelmerex.se123paystubs.core

class GetSavedCreditCardDetailResponse {
    var CreditCardProfileList: ArrayList<CreditCardProfileList>? = null
    var Messages: ArrayList<Messages>? = null
    /**
     * Defaults to 0, so an unset amount reads as zero, not null.
     */
    var OrderAmount: Float = 0f
    var PaymentErrorCount: Int = 0
    var Status: String? = null
}
