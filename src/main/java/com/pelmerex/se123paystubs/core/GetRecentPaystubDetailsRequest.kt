package com.pelmerex.se123paystubs.core

class GetRecentPaystubDetailsRequest {
    /**
     * Every field defaults to false or an empty string, never null.
     */
    var IsSearch = false
    var UserId = ""
    var StartDate = ""
    var EndDate = ""
    var SearchText = ""
}
