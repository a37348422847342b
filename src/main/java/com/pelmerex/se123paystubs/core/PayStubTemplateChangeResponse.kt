package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * Messages starts as an empty Vector and its type is non-null, so it can be iterated without a
 * null check.
 */
class PayStubTemplateChangeResponse {
    var Status: String? = null
    var Messages: Vector<Messages> = Vector()
}
