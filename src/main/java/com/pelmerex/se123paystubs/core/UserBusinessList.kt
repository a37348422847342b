package com.pelmerex.se123paystubs.core

/**
 * The flags default to false and PaystubTemplateId to 0, so they are never null.
 */
class UserBusinessList {
    var BusinessId: String? = null
    var BusinessName: String? = null
    var CompanyLogo: String? = null
    var CompanyLogoName: String? = null
    var CompanyLogoPath: String? = null
    var EIN: String? = null
    var IsAddAdditionDeduction: Boolean = false
    var IsAdvanceFederalState: Boolean = false
    var IsAddYTD: Boolean = false
    var IsDepositSlip: Boolean = false
    var PaystubTemplateId: Int = 0
    /**
     * Nullable, so a business may have no WorkLocation.
     */
    var WorkLocation: WorkLocation?=null
}
