package com.pelmerex.se123paystubs.core

class eps_CompanyInfo {

    var PaystubCompanyInfoId: String? = null

    var PaySlipId: Long? = null

    var UserId: String? = null

    var WorkLocationId: Int? = null

    var PaystubTemplateId: Int? = null

    var CompanyLocation: String? = null

    var CompanyName: String? = null

    var EIN: String? = null

    var Address1: String? = null

    var Address2: String? = null

    var City: String? = null

    var IsDepositSlip: Boolean = false

    var StateCode: String? = null

    var ZipCode: String? = null

    var CompanyLogoPath: String? = null

    var BusinessId: String? = null

    var CountryCode: String? = null

    /**
     * Nullable yet defaulting to 0, so an unset id may be either null or 0.
     */
    var CountryId: Int? = 0

    var StateId: Int? = 0

    /**
     * Nullable flags default to false but can still be set to null.
     */
    var IsManualCompanyAddress: Boolean? = false

    var IsDeleted: Boolean? = false
}
