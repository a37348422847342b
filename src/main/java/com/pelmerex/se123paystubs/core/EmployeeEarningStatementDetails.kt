package com.pelmerex.se123paystubs.core

import java.util.ArrayList

class EmployeeEarningStatementDetails {
    var PaystubEmployeeInfoId: String? = null
    var EmployeeId: String? = null
    var PayrollFrequency: Int? = null
    var PayPeriodStartDateText: String? = null
    var PayPeriodEndDateText: String? = null
    var PayDateText: String? = null
    var PayPeriodStartDate: String? = null
    var PayPeriodEndDate: String? = null
    var PayDate: String? = null
    var PaystubNo: String? =null
    var CheckNo: String? =null
    /**
     * These flags default to false, so an unset flag reads as false.
     */
    var IsAddAdditionDeduction: Boolean = false
    var SymmetryUniqueId: String? =null
    /**
     * LogIds starts as an empty list, never null, so ids can be added without a null check.
     */
    var LogIds: ArrayList<Int> = arrayListOf()
    var SymmetryTaxInfoHeaderId: Int? =null
    var EmployeeEarningsDetails: List<EmployeeEarningsDetail>? = null
    var EmployeeTimeOffDetails: List<EmployeeTimeOffDetails>? = null
    var EmployeePaystubTaxes: EmployeePaystubTaxes? = null
    var EmployeeDeductionDetails: List<EmployeeDeductionDetail>? = null
    var IsAddTimeOff: Boolean = false
}
