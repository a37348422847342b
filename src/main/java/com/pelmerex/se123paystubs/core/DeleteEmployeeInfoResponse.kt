package com.pelmerex.se123paystubs.core

import java.util.Vector

class DeleteEmployeeInfoResponse {
     /**
      * Status defaults to an empty string, so it is never null on a new instance.
      */
     var Status: String=""
     var Messages:Vector<Messages> = Vector()
}
