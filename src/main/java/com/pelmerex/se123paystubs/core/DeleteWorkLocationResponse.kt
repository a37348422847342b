package com.pelmerex.se123paystubs.core

import java.util.Vector

class DeleteWorkLocationResponse {
     /**
      * The empty-string default keeps Status non-null on a new instance.
      */
     var Status: String=""
     var Messages:Vector<Messages> = Vector()
}
