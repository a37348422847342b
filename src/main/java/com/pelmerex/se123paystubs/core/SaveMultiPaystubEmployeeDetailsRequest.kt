package com.pelmerex.se123paystubs.core

/**
 * AccessFrom defaults to 102 and ReferenceLink to "Android". Every other field is null or false by
 * default, so a bare instance still carries both values.
 */
class SaveMultiPaystubEmployeeDetailsRequest(
    var CompanyPaystubDetails: CompanyPaystubDetails? = null,
    var IsNewUser: Boolean = false,
    var DeviceDetails: String? = null,
    var EmployeeEarningStatementDetails: List<EmployeeEarningStatementDetails>? = null,
    var EmployeeFederalTaxDetails: EmployeeFederalTaxDetails? = null,
    var EmployeePaystubDetails: EmployeeMultiPaystubDetails? = null,
    var EmployeeStateTaxDetails: EmployeeStateTaxDetails? = null,
    var IpAddress: String? = null,
    var IsCalculateNeedForPreview: Boolean = false,
    var AccessFrom: Int = 102,
    var ReferenceLink: String = "Android"
)
