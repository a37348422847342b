package com.pelmerex.se123paystubs.core

/**
 * Work location with its own address fields plus separate employer address fields. StateId and
 * CountryId default to 0 when unset, while WorkLocationId stays null.
 */
class eps_WorkLocation {
    var Address1: String? = null
    var Address2: String? = null
    var UserId: String? = null
    var BusinessId: String? = null
    var City: String? = null
    var Location: String? = null
    var State: String? = null
    var StateId: Int = 0
    var ZipCode: String? = null
    var StateCode: String? = null
    var CountryCode: String? = null
    var CountryId: Int = 0
    var IsForeignAddress: Boolean = false
    var WorkLocationId: Int? = null
    var EmployerAddress1: String? = null
    var EmployerAddress2: String? = null
    var EmployerCity: String? = null
    var EmployerStateCode: String? = null
    var EmployerZipCode: String? = null
    var WorkLocationCodeId: Int? = null
    var IsPaystubCreatedWithLocation: Boolean = false
    var FormattedLocation: String? = null
    var IsManualAddress: Boolean = false
    var EmployeeLocationCount: Int? = 0
}
