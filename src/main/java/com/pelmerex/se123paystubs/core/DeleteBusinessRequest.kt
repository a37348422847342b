package com.pelmerex.se123paystubs.core

class DeleteBusinessRequest {
     var BusinessId: String ?= null
     /**
      * An Int, unlike the string BusinessId; both start null.
      */
     var WorkLocationId: Int ?= null
     var BusinessName: String ?= null
}
