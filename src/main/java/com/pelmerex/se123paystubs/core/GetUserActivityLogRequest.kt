package com.pelmerex.se123paystubs.core

/**
 * All fields start null, so there is no paging, search or sort until set.
 */
class GetUserActivityLogRequest {
    var UserId : String? =null
    var BusinessId : String? =null
    var Page : Int? =null
    var Search : String? =null
    var Sort : String? =null
    var SortDirection : String? =null
    var PageSize:Int? =null
}
