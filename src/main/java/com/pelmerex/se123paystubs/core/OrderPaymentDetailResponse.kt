package com.pelmerex.se123paystubs.core

import java.util.Vector

class OrderPaymentDetailResponse {
    /**
     * TotalAmount is a val set to 0.0, so Kotlin code cannot reassign it.
     */
    val TotalAmount: Double? = 0.0
    var Status: String = ""
    var Messages = Vector<Messages>()
}
