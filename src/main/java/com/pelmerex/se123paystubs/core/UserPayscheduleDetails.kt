package com.pelmerex.se123paystubs.core

import java.io.Serializable
import java.util.Vector

/**
 * Serializable. PayPeriodEndDays must also be Serializable, or serializing this class throws
 * NotSerializableException.
 */
class UserPayscheduleDetails : Serializable {
    var UserId: String? = null
    var UserPayScheduleId: Int? = null
    /**
     * All dates and days here are plain Strings and are not parsed or checked in this class.
     */
    var SecondPayperiodStartsOn: String? = null
    var SecondPayperiodEndsOn: String? = null
    var SecondPayperiodStartDate: String? = null
    var SecondPayperiodEndDate: String? = null
    var PayperiodStartsOn: String? = null
    var PayperiodEndsOn: String? = null
    var PayScheduleName: String? = null
    var PayScheduleType: Int? = null
    /**
     * Starts as an empty Vector, so it is never null unless reassigned.
     */
    var PayPeriodEndDays: Vector<PayPeriodEndDays> = Vector()
    var Status: Int? = null
    var RemindMeOn: Int? = null
    var NextPayDate: String? = null
    var PayDay: String? = null
    var PayperiodStartDate: String? = null
    var PayperiodEndDate: String? = null
}
