package com.pelmerex.se123paystubs.core

import java.util.Vector

class CreateAccountResponse {
     var Status: String ?= null
     /**
      * Declared val, so Kotlin code cannot change it from false.
      */
     val IsAccountCreated:Boolean = false
     var ContactName: String ?= null
     var EmailAddress: String ?= null
     var UserId: String ?= null
     var Messages:Vector<Messages> = Vector()
}
