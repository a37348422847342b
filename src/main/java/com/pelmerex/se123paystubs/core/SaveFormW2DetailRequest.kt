package com.pelmerex.se123paystubs.core

/**
 * Every field is a mutable var that defaults to null or false, so an empty instance is valid and
 * callers set only what they need. IsEIN and IsForeignAddress are plain Booleans and never null.
 */
class SaveFormW2DetailRequest(
    var ApiReturnId: String? = null,
    var ApiSubmissionId: String? = null,

    var FormId: Int? = null,
    var TaxYear: Int? = null,
    var EIN: String? = null,
    var IsEIN: Boolean = false,
    var BusinessName: String? = null,
    var Address1: String? = null,
    var Address2: String? = null,
    var CountryId: Int? = null,
    var IsForeignAddress: Boolean = false,
    var CountryCode: String? = null,
    var CountryName: String? = null,
    var StateId: Int? = null,
    var StateCode: String? = null,
    var StateName: String? = null,

    var City: String? = null,
    var ZipCode: String? = null,
    var Phone: String? = null,
    var EmailAddress: String? = null,

    var BusinessId: String? = null,
    var BusinessUserId: Int? = null,
    var FormW2Id: Int? = null,
    var ReturnId: String? = null,
    var UserId: String? = null,
    var Formw2ReturnEmployeeInfo: Formw2ReturnEmployeeInfo? = null,

    var ApiBusinessId: String? = null,

    var BusinessType: Int? = null,
    var BusinessTypeName: String? = null,
    var KindofEmployer: String? = null,
    var KindofPayer: String? = null,
    var ContactName: String? = null
)
