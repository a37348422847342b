package com.pelmerex.se123paystubs.core

 class IsEmployeeHaveInprogressPaystubRequest {
     var BusinessId: String?= null
     var EmployeeId: String?= null
     var WorkLocationId: Int? = null
     /**
      * This flag is nullable, yet it defaults to false rather than null.
      */
     var IsEmployeeChanges: Boolean? = false
}
