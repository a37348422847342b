package com.pelmerex.se123paystubs.core

import java.util.Vector

class DeleteSavedCreditCardResponse {
     /**
      * Status here is nullable and starts null, unlike the empty-string Status in other responses.
      */
     var Status: String ?= null
     var Messages:Vector<Messages> = Vector()
}
