package com.pelmerex.se123paystubs.core

class ReturnInfo {
    var UpdatedOn: String? = null
    var BusinessName: String? = null
    var BusinessId: String? = null
    var UserId: String? = null
    /**
     * IsSaveEmail and isForView start false. Every other field starts null, so null means not
     * supplied, distinct from zero or blank.
     */
    var IsSaveEmail = false
    var PdfEmailAddress: String? = null
    var TaxYear: Int? = null
    var EIN: String? = null
    var KindofEmployer: String? = null
    var EmployeeCount: Int? = null
    var EmployeeFirstName: String? = null
    var EmployeeMiddleIntial: String? = null
    var EmployeeLastName: String? = null
    var SSN: String? = null
    var FilingStatusId: Int? = null
    var FormId: Int? = null
    var KindofPayer: String? = null
    var isForView = false
    var ReturnId: String? = null
}
