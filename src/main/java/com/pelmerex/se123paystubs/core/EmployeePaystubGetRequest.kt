package com.pelmerex.se123paystubs.core

class EmployeePaystubGetRequest {
    var PaystubEmployeeInfoId: String? = null
    var BusinessId: String? = null
    var IsHtmlRequest: Boolean = false
    /**
     * Defaults to true, unlike IsHtmlRequest, so callers must clear it explicitly.
     */
    var IsShowOrginalPaystub: Boolean = true
}
