package com.pelmerex.se123paystubs.core

import java.util.Vector

class GetManageCreditCardsResponse {
    /**
     * The card list starts empty and is never null by default, while the counts start null.
     */
    var CreditCardProfileList: Vector<CreditCardProfileList> = Vector()
    var OrderAmount: Int? = null
    var PaymentErrorCount: Int? = null
}
