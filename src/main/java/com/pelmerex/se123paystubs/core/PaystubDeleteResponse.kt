package com.pelmerex.se123paystubs.core

import java.util.Vector

class PaystubDeleteResponse {

    var Status: String = ""
    /**
     * Starts as an empty Vector, so it is never null unless reassigned and can be iterated without
     * a null check.
     */
    var Messages: Vector<Messages> = Vector()
}
