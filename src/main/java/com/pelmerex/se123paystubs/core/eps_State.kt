package com.pelmerex.se123paystubs.core

class eps_State {

    var StateName:String?=null
    var LocationCode:String?=null
    var TimeZone:String?=null
    var IsSupportingState: Boolean? =null
    /**
     * Nullable here, while eps_Employee.StateId is a non-null Int defaulting to 0.
     */
    var StateId: Int? = null
    var StateCode: String? =null
    var CountryId: Int? = null
}
