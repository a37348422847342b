package com.pelmerex.se123paystubs.core

/**
 * Every field is nullable and starts null, so an entry missing from a response stays null and
 * readers must null-check each value.
 */
class PaystubCorrectionLogs {

    var MakeCorrectionActivityLogId: Int? = null
    var PaystubCorrectionId: Int? = null
    var PaystubEmployeeInfoId: String? = null
    var ActivityType: Int? = null
    var Notes: String? = null
    var Description: String? = null
    var StatusChanges: Int? = null
    var UserId: String? = null
    var UserName: String? = null
    /**
     * The admin id is an Int, while UserId is a String.
     */
    var AdminUserId: Int? = null
    var AdminName: String? = null
    var TimeStamp: String? = null

}
