package com.pelmerex.se123paystubs.core

import java.util.ArrayList

/**
 * Discount fields stay null when absent, so null differs from a zero discount.
 */
class FormW2UpdatePaystubCartDiscountDetailsResponse {
    var Status: String? = null
    var Messages: ArrayList<Messages>? = null
    var DiscountPercentage: Float? = null
    var DiscountAmount: Float? = null
    var DiscountType: Int? = null
}
