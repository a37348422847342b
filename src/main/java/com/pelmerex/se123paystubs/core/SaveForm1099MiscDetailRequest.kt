package com.pelmerex.se123paystubs.core

class SaveForm1099MiscDetailRequest {
    var UserId: String? = null
    var ReturnId: String? = null
    var EIN: String? = null
    var TaxYear: Int? = null
    var BusinessName: String? = null
    /**
     * IsEIN, IsPostal and IsForeignAddress start false until set.
     */
    var IsEIN = false
    var FormId: Int? = null
    var Form1099MiscId: Int? = null
    var BusinessId: String? = null
    var BusinessTypeName: String? = null
    var BusinessUserId: Int? = null
    var BusinessType: Int? = null
    var Address1: String? = null
    var Address2: String? = null
    var City: String? = null
    /**
     * State and country each carry an id, code and name set independently. Nothing here keeps them
     * in agreement.
     */
    var StateId: Int? = null
    var CountryId: Int? = null
    var ZipCode: String? = null
    var Phone: String? = null
    var ContactName: String? = null
    var EmailAddress: String? = null
    var Form1099MiscRecipientInfo: Form1099MiscRecipientInfo? = null
    var StateCode: String? = null
    var StateName: String? = null
    var CountryCode: String? = null
    var CountryName: String? = null
    var IsPostal = false
    var IsForeignAddress = false
    var ApiReturnId: String? = null
    var ApiSubmissionId: String? = null
    var ApiBusinessId: String? = null
}
