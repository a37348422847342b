package com.pelmerex.se123paystubs.core

import java.io.Serializable

class EmployeeFederalTaxDetails : Serializable {

    var EmployeeFederalTaxInfoId: Int? = null
    var PaystubEmployeeInfoId: String? = null
    var FilingStatus: Int? = null
    var TotalAllowances: Int? = null
    /**
     * Amounts here are Double, while the earnings and deduction classes use Float.
     */
    var AdditionalWithholdingAmount: Double? = null
    var IsTwoJobs: Boolean = false
    var IsSimilarPayJobs: Boolean = false
    var IsFormW42020: Boolean = false
    var OtherIncomeAmount: Double? = null
    var DeductionAmount: Double? = null
    var DependentAmount: Double? = null

}
