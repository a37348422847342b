package com.pelmerex.se123paystubs.core

class DeleteWorkLocationRequest {
     var UserId: String ?= null
     /**
      * A nullable Int, so when unset it stays null rather than zero.
      */
     var WorkLocationId: Int ?= null
}
