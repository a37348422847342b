package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Java-serializable; every field is a String, Int or Boolean. A field of a non-serializable type
 * would make serialization fail. No serialVersionUID is declared, so changing the field set
 * changes the default one and breaks reading older serialized instances.
 */
class CompanyPaystubDetails : Serializable {
    var BusinessId: String? = null
    var BusinessName: String? = null
    var ContactName: String? = null
    var EIN: String? = null
    var EmailAddress: String? = null
    var Password: String? = null
    var Address1: String? = null
    var Address2: String? = null
    var City: String? = null
    var StateCode: String? = null
    var ZipCode: String? = null
    var CountryCode: String? = null
    var UserId: String? = null
    var StateId: Int? = null
    var CountryId: Int? = null
    var PaystubTemplateId: Int? = null
    var Location: String? = null
    var OrderAmount: Int? = null
    var PaystubCompanyInfoId: String? = null
    var PaystubEmployeeInfoId: String? = null
    var OrderId: String? = null
    var WorkLocationId: Int? = null
    var GeneratedOn: String? = null
    var PayRunId: String? = null
    var PaystubCartId: String? = null
    var NoofPaystub: Int? = null
    var State: String? = null
    var CompanyLogoPath: String? = null
    var CompanyLogoName: String? = null
    /**
     * Non-null, so this flag is always true or false.
     */
    var IsFromGoogle: Boolean = false
    var GoogleId: String? = null
    var EmployerAddress1: String? = null
    var EmployerAddress2: String? = null
    var EmployerCity: String? = null
    var EmployerStateCode: String? = null
    var EmployerZipCode: String? = null
    /**
     * These two are nullable Booleans starting at false, so null is a third state distinct from
     * false.
     */
    var IsManualAddress: Boolean? = false
    var IsForeignAddress: Boolean? = false
}
