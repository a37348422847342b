package com.pelmerex.se123paystubs.core

/**
 * A single key/value pair, both nullable strings; readers must parse any date or number
 * themselves.
 */
class BiWeeklyPayPeriodEndDays {
    var Key: String? = null
    var Value: String? = null
}
