package com.pelmerex.se123paystubs.core

import java.util.Vector

class DeleteBusinessResponse {
     /**
      * Status starts as an empty string, not null; Messages starts as an empty Vector.
      */
     var Status: String=""
     var Messages:Vector<Messages> = Vector()
}
