package com.pelmerex.se123paystubs.core

import java.util.ArrayList

/**
 * Carries the same fields as BusinessInfo, plus the ReturnInfo list, which may be null rather than
 * empty.
 */
class BusinessDetails {
    var TaxYear: Int? = null
    var KindofEmployer: String? = null
    var EmployeeCount: Int? = null
    var BusinessName: String? = null
    var BusinessId: String? = null
    var ReturnId: String? = null
    var EIN: String? = null
    var KindofPayer: String? = null
    var UserId: String? = null
    /**
     * Null when never set; check for null before iterating.
     */
    var ReturnInfo: ArrayList<ReturnInfo>? = null
}
