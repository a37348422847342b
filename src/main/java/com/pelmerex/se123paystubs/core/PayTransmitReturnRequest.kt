package com.pelmerex.se123paystubs.core

class PayTransmitReturnRequest {
    var Address1 : String? = null
    var Address2: String? = null
    var CVV: String? = null
    var CardExpiry: String? = null
    var CardNumber: String? = null
    var CardType: String? = null
    var ChargeAmount: Float? =null
    var City : String? = null
    var CountryId : Int? = null
    var CountryName : String? = null
    var CreditCardId : Int? = null
    var CreditCardProfileId : Int? = null
    var DeviceDetails : String? = null
    var ExpiryMonth :Int? = null
    var ExpiryYear :Int? = null
    var IpAddress : String? = null
    /**
     * The three flags default to false, so card saving, foreign-address handling and
     * authorize-create each have to be turned on explicitly.
     */
    var IsAuthorizeCreate : Boolean = false
    var IsForeignAddress : Boolean = false
    var IsSaveCard : Boolean = false
    var NameOnCard : String? = null
    var PaidFrom : Int? = null
    var PaymentProcessor : String? = null
    var PaymentProcessorType : Int? = null
    var ReturnHeaderId : Int? = null
    var StateCode : String? = null
    var StateId : Int? = null
    var StateName : String? = null
    var UserId : String? = null
    var WFSubscriptionId : String? = null
    var Zip : String? = null

    /**
     * ReturnIds starts empty, so a request sent without adding ids transmits no returns.
     */
    var ReturnIds : ArrayList<String> = ArrayList()
    /**
     * ReferenceLink and AccessFrom are preset on every new instance, so callers never need to set
     * them.
     */
    var ReferenceLink : String = "Android"
    var AccessFrom : Int = 102
}
