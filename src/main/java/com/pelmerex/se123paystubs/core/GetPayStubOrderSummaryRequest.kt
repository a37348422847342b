package com.pelmerex.se123paystubs.core

class GetPayStubOrderSummaryRequest {
    /**
     * Fields start empty, not null, and the type forbids null.
     */
    var UserId: String = ""
    var StartDate: String = ""
    var EndDate: String = ""
}
