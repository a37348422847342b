package com.pelmerex.se123paystubs.core

class GetEmployeeDetailsbyEmployeeIdRequest {
    /**
     * Nullable, and the id is a String, not a number.
     */
    var EmployeeId: String? = null
}
