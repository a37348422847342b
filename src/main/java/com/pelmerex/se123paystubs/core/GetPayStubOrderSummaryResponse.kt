package com.pelmerex.se123paystubs.core

import java.util.Vector

class GetPayStubOrderSummaryResponse {
    var BusinessId: String = ""
    var EmployeeId: String = ""
    var Status: String = ""
    /**
     * Both lists start empty, so iterating them needs no null check.
     */
    var Messages: Vector<Messages> = Vector()
    var CompanyPaystubInfo: Vector<CompanyPaystubInfo> = Vector()
}
