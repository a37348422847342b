package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * Scalar fields default to null, but both end-day lists start as empty Vectors rather than null.
 */
class CalculatePayPeriodResponse {
    var SecondPayperiodStartsOn: String? = null
    var UserId: String? = null
    var SecondPayperiodEndsOn: String? = null
    var PayScheduleName: String? = null
    var SecondPayperiodEndDate: String? = null
    var SecondPayperiodStartDate: String? = null
    var PayperiodEndsOn: String? = null
    /**
     * Starts empty, so it can be iterated without a null check until something reassigns it.
     */
    var PayPeriodEndDays = Vector<PayPeriodEndDays>()
    var BiWeeklyPayPeriodEndDays = Vector<BiWeeklyPayPeriodEndDays>()
    var PayperiodEndDate: String? = null
    var PayScheduleType: Int? = null
    var PayperiodStartsOn: String? = null
    var PayperiodStartDate: String? = null
    var PayDay: String? = null
    /**
     * Status is an Int here but a String in the other response classes.
     */
    var Status: Int? = null
    var UserPayScheduleId: Int? = null
    var RemindMeOn: Int? = null
}
