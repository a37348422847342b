package com.pelmerex.se123paystubs.core

import java.util.Vector

class GetUserActivityLogResponse {
     var TotalCount:Int? =null
     /**
      * Items and Messages start empty and never null, unlike TotalCount and Status.
      */
     var Items:Vector<Items> = Vector<Items>()
     var Status:String? =null
     var Messages:Vector<Messages> = Vector<Messages>()
}
