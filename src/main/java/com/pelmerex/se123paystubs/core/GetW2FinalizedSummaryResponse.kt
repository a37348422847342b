package com.pelmerex.se123paystubs.core

import java.util.ArrayList

class GetW2FinalizedSummaryResponse {
    /**
     * This list is null, not empty, until assigned, so check it before iterating.
     */
    var BusinessDetails: ArrayList<BusinessDetails>? =null
}
