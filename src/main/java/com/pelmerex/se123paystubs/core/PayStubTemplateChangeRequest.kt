package com.pelmerex.se123paystubs.core

/**
 * Both fields are nullable and start as null, so a request built without setting them carries no
 * employee or template id.
 */
class PayStubTemplateChangeRequest {
    var PayStubEmployeeInfoId: String? = null
    var PayStubTemplateId: Int? = null
}
