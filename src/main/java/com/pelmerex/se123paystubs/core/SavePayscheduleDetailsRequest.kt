package com.pelmerex.se123paystubs.core

/**
 * All fields are nullable and default to null. Dates and days are held as plain strings, so this
 * class does no parsing or range checking.
 */
class SavePayscheduleDetailsRequest(
    var UserId: String? = null,
    var UserPayScheduleId: Int? = null,
    var PayScheduleName: String? = null,
    var PayScheduleType: Int? = null,
    var Status: Int? = null,
    var PayperiodStartsOn: String? = null,
    var PayperiodEndsOn: String? = null,
    var SecondPayperiodStartsOn: String? = null,
    var SecondPayperiodEndsOn: String? = null,
    var PayDay: String? = null,
    var PayperiodStartDate: String? = null,
    var PayperiodEndDate: String? = null,
    var SecondPayperiodStartDate: String? = null,
    var SecondPayperiodEndDate: String? = null,
    var BiWeeklyCheckDay: String? = null,
    var RemindMeOn: Int? = null

)
