package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * Status and Messages default to empty values, never null.
 */
class SendEmployeePaystubDetailstoEmailResponse(
    var Status: String = "",
    var Messages: Vector<Messages> = Vector()
)
