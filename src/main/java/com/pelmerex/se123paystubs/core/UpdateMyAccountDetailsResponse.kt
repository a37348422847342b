package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * Nullable flags let null mean "no answer" as distinct from false.
 */
class UpdateMyAccountDetailsResponse {
    var IsEmailExists: Boolean? = null
    var IsContactNameAdded: Boolean? = null
    var IsValidPassword: Boolean? = null
    var Status: String? = null
    /**
     * Starts empty, so callers can iterate without a null check.
     */
    var Messages: Vector<Messages> = Vector()

}
