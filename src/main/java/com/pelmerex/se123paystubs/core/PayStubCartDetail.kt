package com.pelmerex.se123paystubs.core

/**
 * Every numeric field starts at zero and every string at null, so an unset amount reads as 0
 * rather than as absent.
 */
class PayStubCartDetail {
    var DiscountAmount : Float = 0f
    var DiscountCode : String? = null
    var DiscountCodeId : Int = 0
    var DiscountPercentage : Float = 0f
    var DiscountType : Int = 0
    var GeneratedOn : String? = null
    var OrderAmount : Float = 0f
    var OrderId : String? = null
    var PaystubCartId : String? = null
    var PaystubQuantity : Int = 0
    var Status : Int = 0
    var TotalAmount : Float = 0f
    var UserId : String? = null
}
