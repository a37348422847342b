package com.pelmerex.se123paystubs.core

import java.util.Vector

class SaveEmployeeInfoResponse {

    /**
     * Both fields are non-null: an empty string and an empty Vector by default.
     */
    var Status: String = ""

    var Messages: Vector<Messages> = Vector()
}
