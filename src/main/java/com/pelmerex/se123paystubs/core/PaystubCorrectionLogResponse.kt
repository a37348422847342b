package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * Status defaults to "" and Messages to an empty Vector, while the log list stays null until it is
 * assigned.
 */
class PaystubCorrectionLogResponse {
    var PaystubCorrectionLogs: ArrayList<PaystubCorrectionLogs>? = null
    var PaystubNo: String? = null
    var Status : String = ""
    var Messages: Vector<Messages> = Vector()
}
