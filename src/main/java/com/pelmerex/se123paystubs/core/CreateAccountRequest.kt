package com.pelmerex.se123paystubs.core

class CreateAccountRequest {
     var IsNewEmailAddress: Boolean ?= null
     var ContactName: String ?= null
     var PhoneNumber: String ?= null
     var EmailAddress: String ?= null
     var Password: String ?= null
     /**
      * The three social-login flags default to false; every other field starts null.
      */
     var IsGoogleUser: Boolean ?= false
     var IsFacebookUser: Boolean ?= false
     var IsTwitterUser: Boolean ?= false
     var UserId: String ?= null
}
