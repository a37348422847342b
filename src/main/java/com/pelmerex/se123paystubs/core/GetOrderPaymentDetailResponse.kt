package com.pelmerex.se123paystubs.core

import java.util.ArrayList

class GetOrderPaymentDetailResponse {
    var Status: String? = null
    var Messages: ArrayList<Messages>? = null
    var ReturnIds: ArrayList<String>? = null
    var PaymentDetails: ArrayList<PaymentDetails>? = null
    /**
     * All discount and amount fields are nullable, so treat null apart from zero when combining
     * them.
     */
    var DiscountCodeId: Int? = null
    var DiscountAmount: Float? = null
    var DiscountCode: String? = null
    var DiscountType: Int? = null
    var DiscountPercentage: Float? = null
    var TotalAmount: Float? = null
    var OrderAmount: Float? = null
}
