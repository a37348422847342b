package com.pelmerex.se123paystubs.core

/**
 * Represents the request for fetching the employees for the <c>WorkLocation</c>
 */
class GetEmployeeDetailsRequest {
    /**
     * Holds a whole WorkLocation object rather than an id; null until set.
     */
    var WorkLocation: WorkLocation? = null
}
