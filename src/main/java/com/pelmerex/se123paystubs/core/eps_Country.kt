package com.pelmerex.se123paystubs.core

class eps_Country {

    /**
     * Nullable id, while code and name default to empty strings.
     */
    var CountryId: Int? = null

    var CountryCode: String = ""

    var CountryName: String = ""

}
