package com.pelmerex.se123paystubs.core

class eps_Business {
    var UserId: String? = null

    var PaystubTemplateId: Int = 0


    var BusinessName: String? = null


    var EIN: String? = null


    var Address1: String? = null


    var Address2: String? = null


    var Location: String? = null


    /**
     * Non-null, so an unset id is an empty string rather than null.
     */
    var BusinessId: String = ""


    var City: String? = null


    var StateCode: String? = null


    var ZipCode: String? = null


    var CompanyLogoName: String? = null


    var CompanyLogoPath: String? = null


    var IsManualAddress: Boolean = false


    var CountryCode: String? = null


    var IsAddAdditionDeduction: Boolean = false


    var IsAddYTD: Boolean = false


    var IsAdvanceFederalState: Boolean = false

    var IsDepositSlip: Boolean = false


    var CountryId: Int = 0

    var StateId: Int = 0

    // Business name, followed by the EIN in parentheses when one is set
    override fun toString(): String {
        var value = ""
        // A missing or empty name gives an empty string even when an EIN is set.
        if (BusinessName.isNullOrEmpty()){
            value = ""
        }
        else if (EIN.isNullOrEmpty()){
            value = BusinessName ?: ""
        }
        else{
            // For example, name Shop with EIN 12-3456789 gives "Shop (12-3456789)".
            value = (BusinessName ?: "") + " (" + EIN + ")"
        }

       return value
    }
}
