package com.pelmerex.se123paystubs.core

import java.util.Vector

class GetAddressBookDetailsResponse {
    var Status: String? = null
    /**
     * Collections start as empty Vectors, never null here; only Status may be null.
     */
    var Messages = Vector<Messages>()
    var AddressBookDetails = Vector<AddressBookDetails>()
    var IsPayStubCreated: Boolean = false
    var UserBusinessList = Vector<UserBusinessList>()
}
