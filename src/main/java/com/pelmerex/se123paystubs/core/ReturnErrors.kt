package com.pelmerex.se123paystubs.core

class ReturnErrors {
    var ValidationType: String? = null
    var FormId: Int? = null
    var ErrorName: String? = null
    var EmployeeName: String? = null
    /**
     * The only non-null field; starts false while the rest start null.
     */
    var isEfile = false
    var ErrorCode: String? = null
    var ErrorMessage: String? = null
    var ReturnErrorId: Int? = null
    var ReturnId: String? = null
}
