package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * Messages starts as an empty Vector and is never null.
 */
class UpdateEmployeeEmailAddressResponse {
    var Status: String = ""
    var Messages: Vector<com.pelmerex.se123paystubs.core.Messages> = Vector<com.pelmerex.se123paystubs.core.Messages>()
}
