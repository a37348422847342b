package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Implements Serializable, and every property is a String, boxed number or Boolean, all of which
 * serialize.
 */
class HomeLocation : Serializable{
     var WorkLocationId : Int? = null
     var BusinessId : String? = null
     /**
      * Unlike the other ids, this one is a Float.
      */
     var WorkLocationCodeId : Float? = null
     var Location : String? = null
     var Address1 : String? = null
     var Address2 : String? = null
     var City : String? = null
     var StateId : Int?= null
     var StateCode : String? = null
     var CountryCode : String? = null
     var CountryId : Int? = null
     var ZipCode : String? = null
     var EmployerAddress1 : String? = null
     var EmployerAddress2 : String? = null
    var EmployerCity : String? = null
    var EmployerStateCode : String? = null
    var EmployerZipCode : String? = null
    var IsManualAddress = false
    var IsForeignAddress = false
    var State : String? = null
    var IsPaystubCreatedWithLocation = false
    var FormattedLocation : String? = null
    var EmployeeLocationCount : Int? = null
    var IsWorkLocationInProgress = false
    var BusinessName : String? = null
    var EIN : String? = null
    var CompanyLogoPath : String? = null
}
