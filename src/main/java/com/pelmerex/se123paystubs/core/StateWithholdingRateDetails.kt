package com.pelmerex.se123paystubs.core

/**
 * Not Serializable, unlike StateTaxInfoDetail.
 */
class StateWithholdingRateDetails {
    var StateWithholdingRateId: Int? = null
    var StateId: Int? = null
    var WithholdingType: Int? = null
    /**
     * Kept as a String and never parsed here.
     */
    var EffectiveDate: String? = null
    var PercentageRate: Float? = null
}
