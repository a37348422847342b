package com.pelmerex.se123paystubs.core

class GetRecentPaystubDetailsResponse {
    /**
     * Null until set, while Messages starts as an empty Vector.
     */
    var EmployeePaystubInfo: List<EmployeePaystubDetails>? = null
    var Status: String? = null
    var Messages = java.util.Vector<Messages>()

}
