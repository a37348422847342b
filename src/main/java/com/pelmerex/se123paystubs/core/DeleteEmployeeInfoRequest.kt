package com.pelmerex.se123paystubs.core

class DeleteEmployeeInfoRequest {
     var BusinessId: String ?= null
     var EmployeeId: String ?= null
     /**
      * The only Int field; the three string ids also default to null.
      */
     var WorkLocationId: Int ?= null
     var UserId: String ?= null
}
