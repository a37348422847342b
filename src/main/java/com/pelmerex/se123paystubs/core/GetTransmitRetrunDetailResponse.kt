package com.pelmerex.se123paystubs.core

import java.util.ArrayList

class GetTransmitRetrunDetailResponse {
     var ReturnHeaderId: Int? =null
     var ReturnDetails:ArrayList<ReturnDetails>? =null
     var FormW2Count:Int? =null
     var Form1099Count:Int? =null
    /**
     * Messages starts as an empty list so it can be iterated without a null check, while the other
     * lists start null.
     */
    var Messages:ArrayList<Messages> =ArrayList()
    var BusinessDetails: ArrayList<BusinessDetails>? =null
    var PaymentDetails: ArrayList<PaymentDetails>? =null
    var TotalAmount:Float? =null
    var OrderAmount:Float? =null
    var DiscountAmount:Float? =null
    var DiscountPercentage:Float? =null
    var DiscountCode:String? =null
    var DiscountCodeId:Int? =null
    var DiscountType:Int? =null
    var TotalCount:Int? =null
    var PaidCount:Int? =null
    var UnPaidCount:Int? =null
    var PaymentSKUDetail: PaymentSKUDetail? =null
    var PostalCount:Int? =null
    var Status:String? =null
}
