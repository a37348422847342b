package com.pelmerex.se123paystubs.core

import java.util.ArrayList

class FormW2UpdatePaystubCartDiscountDetailsRequest {
    var DiscountCode: String? = null
    var UserId: String? = null
    var ReturnHeaderId: Int? = null
    /**
     * Preset to 82 rather than null, while the other fields start unset.
     */
    var DiscountAccessType = 82
    var IsRemoveDiscountCode = false
    var OrderAmount: Float? = null
    var ReturnIds: ArrayList<String>? = null
}
