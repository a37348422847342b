package com.pelmerex.se123paystubs.core

/**
 * Both fields are nullable; a request built without setting them carries null values.
 */
class CalculatePayPeriodRequest {
    var PayScheduleType: Int? = null
    var PayPeriodEndsOn: String? = null
}
