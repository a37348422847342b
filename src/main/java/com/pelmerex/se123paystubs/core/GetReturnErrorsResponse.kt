package com.pelmerex.se123paystubs.core

class GetReturnErrorsResponse {
    /**
     * Null until set, while Status starts empty and Messages as an empty Vector.
     */
    var ReturnErrors: ArrayList<ReturnErrors>? = null
    var Status: String = ""
    var Messages = java.util.Vector<Messages>()

}
