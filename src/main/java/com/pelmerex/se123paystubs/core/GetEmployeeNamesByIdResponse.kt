package com.pelmerex.se123paystubs.core

import java.util.Vector

class GetEmployeeNamesByIdResponse {

    var Status: String? = null
    var Messages = Vector<Messages>()
    /**
     * Starts empty; only Status may be null in this response.
     */
    var EmployeeNameInfo = Vector<EmployeeNameInfo>()
}
