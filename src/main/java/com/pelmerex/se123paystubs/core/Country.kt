package com.pelmerex.se123paystubs.core

class Country {
    /**
     * Null until assigned, unlike the strings, which default to empty.
     */
    var CountryId: Int ?= null
    var CountryCode: String = ""
    var CountryName: String = ""
}
