package com.pelmerex.se123paystubs.core

import java.util.Vector

class GetMultiPayrollTaxesResponse {
    var PayrollTaxes: List<PayrollTaxes>? = null
    var Status: String? = null
    var SymmetryRequestResponseLogId: Float? = null
    /**
     * Messages starts empty rather than null, unlike PayrollTaxes.
     */
    var Messages: Vector<Messages> = Vector()
}
