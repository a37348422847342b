package com.pelmerex.se123paystubs.core

import java.util.Vector

class PaystubSummaryGetResponse {

    /**
     * Nested objects are created eagerly, so a fresh response never holds null here.
     */
    var PaystubCartPaymentDetails: PaystubCartPaymentDetails = PaystubCartPaymentDetails()
    var PayStubCartDetail: PayStubCartDetail = PayStubCartDetail()
    var DiscountCode: String = ""
    var DiscountType: Int = 0
    var DiscountPercentage: Float = 0f
    var DiscountAmount: Float = 0f
    var IsFreePaystubUsed: Boolean = false
    var IsAppPromotionOfferApplicable: Boolean = false
    var PaystubCartId: String = ""
    var Status: String = ""
    /**
     * The count is held as a String and has to be parsed before any arithmetic.
     */
    var UnreadEventCount: String = ""
    var EmployeePaystubInfo: Vector<EmployeePaystubInfo> = Vector();

    var Messages: Vector<Messages> = Vector();
}
