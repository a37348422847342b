package com.pelmerex.se123paystubs.core

class PayPeriodEndDays {
    /**
     * Key and Value are both strings, and either may be null.
     */
    var Key:String? =null
    var Value:String? =null
}
