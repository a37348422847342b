package com.pelmerex.se123paystubs.core

class CreditCardProfileList {
     var NameOnCard: String ?= null
     var CardNumber: String ?= null
     var CardType: String ?= null
     /**
      * An Int id, unlike the string UserId.
      */
     var CreditCardProfileId: Int ?= null
     var CardExpiry: String ?= null
     var Zip: String ?= null
     var StateId: Int ?= null
     var StateName: String ?= null
     var UserId: String ?= null
     var ExpiryMonth: String ?= null
     var ExpiryYear: String ?= null
     /**
      * Defaults to false, while every other field here starts null.
      */
     var IsExpiryCard: Boolean ?= false
}
