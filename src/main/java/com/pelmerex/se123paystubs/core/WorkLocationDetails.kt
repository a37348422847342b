package com.pelmerex.se123paystubs.core

/**
 * Unlike WorkLocation, this class is not Serializable.
 */
class WorkLocationDetails {
    var WorkLocationId: Int? = null
    var Location: String? = null
    var BusinessId: String? = null
    var Address1: String? = null
    var Address2: String? = null
    var City: String? = null
    var CountryCode: String? = null
    var ZipCode: String? = null
    var IsForeignAddress: Boolean = false
    var StateCode: String? = null
    var EmployerAddress1: String? = null
    var EmployerAddress2: String? = null
    var EmployerZipCode: String? = null
    var EmployerStateCode: String? = null
    var EmployerCity: String? = null
    var WorkLocationCodeId: Int? = null
    var IsPaystubCreatedWithLocation: Boolean = false
    /**
     * Nullable here but a non-null Int in WorkLocation, so copying between them needs a default.
     */
    var EmployeeLocationCount: Int? = null
    var BusinessName: String? = null
    var IsManualAddress: Boolean = false
    var CountryId: Int = 0
    var StateId: Int = 0
    var IsWorkLocationInProgress: Boolean = false
    var FormattedLocation: String? = null
}
