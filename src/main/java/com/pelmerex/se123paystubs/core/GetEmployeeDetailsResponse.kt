package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * Represents the response of all the employees of a work location
 */
class GetEmployeeDetailsResponse {
    /**
     * Starts empty; this response has no Status or Messages fields.
     */
    var EmployeeInfoDetails = Vector<EmployeeInfoDetails>()
}
