package com.pelmerex.se123paystubs.core

/**
 * UserId and PaystubCartId are strings, not numbers, and start null.
 */
class GetW2FinalizedSummaryRequest {
    var UserId : String? =null
    var PaystubCartId : String? =null
}
