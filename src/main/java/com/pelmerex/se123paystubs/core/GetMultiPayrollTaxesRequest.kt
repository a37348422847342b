package com.pelmerex.se123paystubs.core

class GetMultiPayrollTaxesRequest {
    var CompanyPaystubDetails: CompanyPaystubDetails? = null
    var DeviceDetails: String? = null
    var EmployeeEarningStatementDetails: List<EmployeeEarningStatementDetails>? = null
    var EmployeeFederalTaxDetails: EmployeeFederalTaxDetails? = null
    var EmployeePaystubDetails: EmployeeMultiPaystubDetails? = null
    var EmployeeStateTaxDetails: EmployeeStateTaxDetails? = null
    var IpAddress: String? = null
    /**
     * Both flags default to false unless set.
     */
    var IsCalculateNeedForPreview: Boolean = false
    var IsNewUser: Boolean = false
    /**
     * Preset to "Android"; it is the only string field here that does not start null.
     */
    var ReferenceLink: String = "Android"
}
