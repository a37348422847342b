package com.pelmerex.se123paystubs.core

class GetBusinessDetailByIdResponse {
    var BusinessId: String? = null
    var BusinessName: String? = null
    var EIN: String? = null
    var EmployeeCount: Int? = null
    /**
     * Unlike the Vector fields in other responses, this list defaults to null, so check before
     * iterating.
     */
    var WorkLocationDetails: List<WorkLocationDetails>? = null
    var EmployeeLocationCount: Int? = null
    var ContractorCount: Int? = null
    var CompanyLogoPath: String? = null
    var CompanyLogoFileName: String? = null
}
