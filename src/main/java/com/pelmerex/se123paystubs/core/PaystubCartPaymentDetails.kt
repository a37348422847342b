package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * Amounts mix Double and Float, so combining them, for example Amount plus DiscountAmount, needs a
 * conversion first.
 */
class PaystubCartPaymentDetails {
    var AdditionsAndDeductionAmount : Double? = null
    var AdvancedW4Amount : Double? = null
    var Amount : Double = 0.0
    var DiscountAmount : Float = 0f
    var DiscountCodeId : Int? = null
    var DiscountPercentage : Float = 0f
    var DiscountType : Int = 0
    var IsDeleted : Boolean? = null
    var PaymentId : Int = 0
    var PaystubAmount : Double? = null
    var PaystubCartPaymentInfoId : Int? = null
    var TimeOffPolicyAmount : Float = 0f
    var YTDAmount : Double? = null

    /**
     * These ids default to an empty string rather than null, so an unset id reads as "".
     */
    var PaystubCartId : String=""
    var PaystubEmployeeInfoId : String = ""
    /**
     * Add-ons use this same class, so entries can nest further add-on lists.
     */
    var EmployeePaystubAddonsDetails : Vector<PaystubCartPaymentDetails> = Vector()
    var DiscountCode : String = ""

}
