package com.pelmerex.se123paystubs.core

import java.util.ArrayList

class GetOrderPaymentDetailRequest {
    var UserId: String? = null
    var ReturnHeaderId: Int? = null
    /**
     * ReturnIds stays null, not empty, when the caller sets no ids.
     */
    var ReturnIds: ArrayList<String>? = null
}
