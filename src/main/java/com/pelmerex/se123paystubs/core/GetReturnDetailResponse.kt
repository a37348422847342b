package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Java serialization writes every field, so a non-null Form1099MiscRecipientInfo must itself be
 * Serializable or writing throws NotSerializableException.
 */
class GetReturnDetailResponse : Serializable {
    var Address1: String? = null
    var Address2: String? = null
    var ApiBusinessId: String? = null
    var ApiReturnId: String? = null
    var ApiSubmissionId: String? = null
    var BusinessId: String? = null
    var BusinessName: String? = null
    var BusinessType: Int? = null
    var BusinessTypeName: String? = null
    var BusinessUserId: Int? = null
    var City: String? = null
    var ContactName: String? = null
    var CountryCode: String? = null
    var CountryId: Int? = null
    var CountryName: String? = null
    /**
     * A Long, while the other numeric IDs here are Int.
     */
    var DraftPrimaryKey: Long? = null
    var EIN: String? = null
    var EmailAddress: String? = null
    var Form1099MiscId: Int? = null
    var Form1099MiscRecipientInfo: Form1099MiscRecipientInfo? = null
    var FormId: Int? = null
    /**
     * These three Booleans default to false. Every other field defaults to null.
     */
    var IsEIN: Boolean = false
    var IsForeignAddress: Boolean = false
    var IsPostal: Boolean = false
    var LocalBusinessId: String? = null
    var Phone: String? = null
    var ReturnId: String? = null
    var StateCode: String? = null
    var StateId: Int? = null
    var StateName: String? = null
    var TaxYear: Int? = null
    var UserId: String? = null
    var ZipCode: String? = null
}
