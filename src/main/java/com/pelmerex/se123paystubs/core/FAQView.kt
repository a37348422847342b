package com.pelmerex.se123paystubs.core

class FAQView {
    /**
     * Defaults to 0, so an unset article id reads as 0.
     */
    var Article_Id: Long = 0
    var Question: String? = null
    var Answer: String? = null
}
