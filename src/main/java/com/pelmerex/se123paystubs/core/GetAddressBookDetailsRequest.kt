package com.pelmerex.se123paystubs.core

/**
 * Represents the request for fetching the address book details of the user with the given <c>UserId</c>
 */
class GetAddressBookDetailsRequest {
    /**
     * Nullable, and this request carries no other field to narrow the lookup.
     */
    var UserId: String? = null
}
