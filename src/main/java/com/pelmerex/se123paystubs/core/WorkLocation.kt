package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Implements Serializable, so any field added here must be serializable too, or writing an
 * instance throws NotSerializableException.
 */
class WorkLocation : Serializable {
    var WorkLocationId: Int? = null

    var Location: String? = null

    var BusinessId: String? = null

    var IsPaystubCreatedWithLocation: Boolean = false

    var EmployeeLocationCount: Int = 0

    var WorkLocationCodeId: Int? = null


    var EmployerAddress1: String? = null


    var EmployerAddress2: String? = null


    var EmployerCity: String? = null


    var EmployerStateCode: String? = null


    var EmployerZipCode: String? = null

    var IsForeignAddress: Boolean = false


    var Address1: String? = null


    var Address2: String? = null


    var FormattedLocation: String? = null


    var City: String? = null


    var CountryCode: String? = null


    /**
     * Non-null Int, so an unset country or state id reads as 0, not null.
     */
    var CountryId: Int = 0


    var IsManualAddress: Boolean = false


    var ZipCode: String? = null


    var State: String? = null


    var StateCode: String? = null


    var StateId: Int = 0
}
