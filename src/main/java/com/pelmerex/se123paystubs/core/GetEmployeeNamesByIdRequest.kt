package com.pelmerex.se123paystubs.core

class GetEmployeeNamesByIdRequest {
    var UserId: String? = null
    var PaystubEmployeeInfoId: String? = null
    var BusinessId: String? = null
    /**
     * Defaults to false when not set; unlike the other fields it cannot be null.
     */
    var IsContractor: Boolean = false
}
