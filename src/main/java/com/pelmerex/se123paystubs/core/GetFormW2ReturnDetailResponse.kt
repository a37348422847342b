package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Serializable, so the nested Formw2ReturnEmployeeInfo must also be serializable whenever it is
 * non-null, or writing this object throws NotSerializableException.
 */
class GetFormW2ReturnDetailResponse : Serializable {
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
	var EIN: String? = null
	var EmailAddress: String? = null
	var FormId: Int? = null
	var FormW2Id: Int? = null
	var Formw2ReturnEmployeeInfo: Formw2ReturnEmployeeInfo? = null
	var IsEIN = false
	var IsForeignAddress = false
	var KindofEmployer: String? = null
	var KindofPayer: String? = null
	var Phone: String? = null
	var ReturnId: String? = null
	var StateCode: String? = null
	var StateId: Int? = null
	var StateName: String? = null
	var TaxYear: Int? = null
	var UserId: String? = null
	var ZipCode: String? = null
}
