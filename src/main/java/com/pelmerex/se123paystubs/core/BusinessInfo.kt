package com.pelmerex.se123paystubs.core

/**
 * All fields are nullable, so a partly filled instance is valid and readers must handle null.
 */
class BusinessInfo {
    var TaxYear: Int? = null
    var KindofEmployer: String? = null
    var EmployeeCount: Int? = null
    var BusinessName: String? = null
    var BusinessId: String? = null
    var ReturnId: String? = null
    var EIN: String? = null
    var KindofPayer: String? = null
    var UserId: String? = null
}
