package com.pelmerex.se123paystubs.core

/**
 * All fields default to null and dates are held as strings. Nothing here keeps the ...Text fields
 * in step with their matching date fields.
 */
class SavePaystubCorrectionRequest(
    var PaystubCorrectionId: Int? = null,
    var TicketId: String? = null,
    var UserId: String? = null,
    var PaystubEmployeeInfoId: String? = null,
    var PaystubCartId: String? = null,
    var CorrectionType: Int? = null,
    var Status: Int? = null,
    var MessageStatus: Int? = null,
    var UpdatedTimeStamp: String? = null,
    var Description: String? = null,
    var EmployeeName: String? = null,
    var PayPeriodStartDate: String? = null,
    var PayPeriodEndDate: String? = null,
    var PayDateText: String? = null,
    var PayPeriodStartDateText: String? = null,
    var PayPeriodEndDateText: String? = null
)
