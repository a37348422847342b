package com.pelmerex.se123paystubs.core

class EfileInfoList {
     var ReturnHeaderId: Int ?= null
     var ReturnId: String ?= null
     var IsLastTaxYear : Boolean = false
     var IsPayerEIN : Boolean = false
     var Phone : String ?= null
     var EmailAddress : String ?= null
     var KindOfPayer : String ?= null
     var KindOfEmployer : String ?= null
     var ContactName : String ?= null
     var EIN : String ?= null
     var EmployerName : String ?= null
     /**
      * Each instance gets its own empty list, so adding to one never changes another.
      */
     var FilingStatusIds = ArrayList<Int>()
     var BusinessId : String ?= null
     var FormId : Int ?= null
     var UserId: String ?= null
}
