package com.pelmerex.se123paystubs.core

class SaveBusinessRequest {
    var BusinessId: String? = null
    var BusinessName: String? = null
    var EIN: String? = null
    var CompanyLogoFileName: String? = null
    var CompanyLogoPath: String? = null
    var WorkLocation: WorkLocation? = null
    var EmailAddress: String? = null
    var UserId: String? = null
    /**
     * Starts false and stays so unless a caller sets it.
     */
    var IsInprogressPaystubUpdate = false
}
