package com.pelmerex.se123paystubs.core

class GetPayscheduleDetailsRequest {
    /**
     * Stays null until assigned; the class enforces no required fields.
     */
    var UserId:String? = null
}
