package com.pelmerex.se123paystubs.core

/**
 * All fields are nullable and start null.
 */
class PaystubTemplateDetails {

    var PaystubTemplateId: Int? = null
    var TemplateName: String? = null
    var TemplatePath: String? = null
    var DepositSlipTemplatePath: String? = null
}
