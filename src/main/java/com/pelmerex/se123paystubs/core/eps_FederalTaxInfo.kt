package com.pelmerex.se123paystubs.core

class eps_FederalTaxInfo {
    var FederalTaxInfoId:Int?=null
    /**
     * A Long, matching PaySlipId in eps_EmployeeInfo and eps_StateTaxInfo.
     */
    var PaySlipId:Long?=null
    var EmployeeName: String? = null
    var BusinessId: String? = null
    var FilingStatus: String? = null
    var IsManualTax: Boolean = false
    var TotalAllowances: Int? = null
    var AdditionalWithholdingAmount: Double? = null
    var DeductionAmount: Double? = null
    var OtherIncomeAmount: Double? = null
    var DependentAmount: Double? = null
    var IsAdvancedFederalAndState: Boolean? = false
    var IsTwoJobs: Boolean? = false
    var IsSimilarPayJobs: Boolean? =false
    var IsFormW42020:Boolean?=false
}
