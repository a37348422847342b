package com.pelmerex.se123paystubs.core

class eps_PaystubTemplate {

    /**
     * Matches eps_Employee.PaystubTemplateId, which defaults to 9.
     */
    var PaystubTemplateId:Int?=null
    var TemplateName:String?=null
    var TemplatePath:String?=null
    var DepositSlipTemplatePath:String?=null
}
