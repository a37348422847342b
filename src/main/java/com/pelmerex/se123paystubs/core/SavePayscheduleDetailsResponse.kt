package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * Messages may be null here and needs a check before iterating.
 */
class SavePayscheduleDetailsResponse(
    var Messages: Vector<Messages>? = null,
    var Status: String? = null

)
