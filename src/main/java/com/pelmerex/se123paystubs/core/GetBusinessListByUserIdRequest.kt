package com.pelmerex.se123paystubs.core

/**
 * Represents the request of business list details of the user with the given <c>UserId</c>
 */
class GetBusinessListByUserIdRequest {
    var UserId: String? = null
    /**
     * Optional; null means no search key was set.
     */
    var SearchKey: String? = null
}
