package com.pelmerex.se123paystubs.core

import java.util.ArrayList

class OrderPaymentDetailRequest {
    var IsCharge: Boolean = false
    /**
     * The strings default to empty, not null, and the id list starts empty.
     */
    var UserId: String? = ""
    var PaystubCartId: String? = ""
    var PaystubEmployeeInfoIds: ArrayList<String>? = ArrayList<String>()
}
