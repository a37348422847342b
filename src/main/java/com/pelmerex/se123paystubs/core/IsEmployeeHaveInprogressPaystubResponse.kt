package com.pelmerex.se123paystubs.core

import java.util.Vector

class IsEmployeeHaveInprogressPaystubResponse {
    var Status: String? =null
    /**
     * Until it is assigned, this reads false, meaning no in-progress paystub.
     */
    var IsInprogressPaystub:Boolean? =false
    var Messages:Vector<Messages> = Vector<Messages>()
}
