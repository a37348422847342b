package com.pelmerex.se123paystubs.core

class EmailPDFRequest {
     var UserId: String ?= null
     var ReturnId: String ?= null
     var EmailAddress: String ?= null
     var BusinessId: String ?= null
     /**
      * The only non-null field; it defaults to false while the strings start null.
      */
     var IsSaveEmail : Boolean = false
}
