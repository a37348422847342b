package com.pelmerex.se123paystubs.core

/**
 * Row type of GetUserActivityLogResponse.Items, and every field may be null.
 */
class Items {
    var Number:Int? =null
    var Description:String? =null
    var ActivityOn:String? =null
    var IPAddress:String? =null
    var Browser:String? =null
}
