package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * Messages and PaystubCorrectionId may be null and need checks before use.
 */
class SavePaystubCorrectionResponse(
    var Status: String? = null,
    var TicketId: String? = null,
    var PaystubCorrectionId: Int? = null,
    var Messages: Vector<Messages>? = null
)
