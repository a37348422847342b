package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Serializable, so any added field must be serializable too. Every amount is nullable, so null
 * means unset rather than zero.
 */
class Form1099MiscRecipientInfo : Serializable {
    var RecipientName: String? = null
    var RecipientAddress1: String? = null
    var RecipientAddress2: String? = null
    var RecipientCity: String? = null
    var RecipientStateId: Int? = null
    var RecipientStateCode: String? = null
    var RecipientCountryId: Int? = null
    var RecipientZipCode: String? = null
    /**
     * Boolean flags here default to false and cannot be null.
     */
    var IsRecipientEIN = false
    var RecipientSSN: String? = null
    var AccountNumber: String? = null
    var IsSecondTINNot = false
    var IsFATCAFilling = false
    var B1Rents: Float? = null
    var B2Royalties: Float? = null
    var B3OtherIncome: Float? = null
    var B4FITWithheld: Float? = null
    var B5FishingBoat: Float? = null
    var B6MedicalAndHealth: Float? = null
    var B7IsDirectSale = false
    var B8SubstitutePayments: Float? = null
    var B9CropInsurance: Float? = null
    var B10GrossProceeds: Float? = null
    var B12Sec409ADeferrals: Float? = null
    var B13ExcessGoldenParachute: Float? = null
    var B14NonQualDefComp: Float? = null
    /**
     * Box 15 to 17 fields repeat with suffixes 1 and 2, giving two state slots.
     */
    var B15StateTaxWithheld1: Float? = null
    var B16State1: Int? = null
    var B16StateCode1: String? = null
    var B16PayerStateNo1: String? = null
    var B17StateIncome1: Float? = null
    var B15StateTaxWithheld2: Float? = null
    var B16State2: Int? = null
    var B16StateCode2: String? = null
    var B16PayerStateNo2: String? = null
    var B17StateIncome2: Float? = null
    var LocalBusinessId: String? = null
    var DraftPrimaryKey: Long? = null
}
