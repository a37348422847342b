package com.pelmerex.se123paystubs.core

class DeleteSavedCreditCardRequest {
     /**
      * All three fields start null; nothing here fills them in.
      */
     var CreditCardProfileId: Int ?= null
     var CardNumber: String ?= null
     var UserId: String ?= null
}
