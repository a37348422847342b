package com.pelmerex.se123paystubs.core

/**
 * IsSupportingState is a nullable Boolean, so null is a separate state from false.
 */
class State(
    var TimeZone: String? = null,
    var CountryId: Int? = null,
    var StateId: Int? = null,
    var StateName: String? = null,
    var StateCode: String? = null,
    var LocationCode: String? = null,
    var IsSupportingState: Boolean? = null
)
