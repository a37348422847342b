package com.pelmerex.se123paystubs.core

import java.util.Vector

class SaveBusinessResponse {
    var Status: String? = null
    var BusinessId: String? = null
    /**
     * Starts empty and its type forbids null, so callers iterate without checks.
     */
    var Messages = Vector<Messages>()
    var CompanyLogoPath:String? = null
}
