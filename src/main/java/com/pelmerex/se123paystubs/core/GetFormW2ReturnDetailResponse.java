/*
 * Holds the detail of one W-2 return: the filing business's name, type, EIN, contact and address,
 * the return and form ids, the tax year, and a nested employee info object. Every value is a
 * public field with a getter and setter that copy it straight through, so no field is derived from
 * another here. Because the class is Serializable, an instance can be written with Java object
 * streams, which also writes the nested employee info.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

/**
 * Serializable, so the nested Formw2ReturnEmployeeInfo must also be serializable whenever it is
 * non-null, or writing this object throws NotSerializableException.
 */
public class GetFormW2ReturnDetailResponse implements Serializable {
	/**
	 * The address fields, CountryCode, CountryId, CountryName and the state fields are all
	 * separate; nothing here keeps a code, id and name in step, so set each one that a reader
	 * needs.
	 */
	public String Address1;
	public String Address2;
	public String ApiBusinessId;
	/**
	 * The Api ids are kept as Strings next to BusinessId and ReturnId; they are distinct fields
	 * and none is copied from another.
	 */
	public String ApiReturnId;
	public String ApiSubmissionId;
	public String BusinessId;
	public String BusinessName;
	/**
	 * Integer fields start null, and unboxing a null one into an int throws NullPointerException;
	 * for example, int t = getTaxYear() fails before TaxYear is set.
	 */
	public Integer BusinessType;
	public String BusinessTypeName;
	public Integer BusinessUserId;
	public String City;
	public String ContactName;
	public String CountryCode;
	public Integer CountryId;
	public String CountryName;
	/**
	 * EIN is a String and IsEIN is a separate boolean; setting one does not change the other.
	 */
	public String EIN;
	public String EmailAddress;
	public Integer FormId;
	public Integer FormW2Id;
	public Formw2ReturnEmployeeInfo Formw2ReturnEmployeeInfo;
	/**
	 * Both flags are primitive booleans that start false, so an unset flag reads the same as one
	 * set to false.
	 */
	public boolean IsEIN = false;
	public boolean IsForeignAddress = false;
	/**
	 * KindofEmployer and KindofPayer are free Strings; nothing here limits their values.
	 */
	public String KindofEmployer;
	public String KindofPayer;
	public String Phone;
	public String ReturnId;
	public String StateCode;
	public Integer StateId;
	public String StateName;
	/**
	 * TaxYear is a nullable Integer here, unlike the int TaxYear of the dashboard requests, which
	 * start at a fixed year.
	 */
	public Integer TaxYear;
	/**
	 * UserId is a String, while BusinessUserId above is an Integer; the two are separate fields.
	 */
	public String UserId;
	public String ZipCode;

	public String getAddress1() {
		return Address1;
	}

	public void setAddress1(String Address1) {
		this.Address1 = Address1;
	}

	public String getAddress2() {
		return Address2;
	}

	public void setAddress2(String Address2) {
		this.Address2 = Address2;
	}

	public String getApiBusinessId() {
		return ApiBusinessId;
	}

	public void setApiBusinessId(String ApiBusinessId) {
		this.ApiBusinessId = ApiBusinessId;
	}

	public String getApiReturnId() {
		return ApiReturnId;
	}

	public void setApiReturnId(String ApiReturnId) {
		this.ApiReturnId = ApiReturnId;
	}

	public String getApiSubmissionId() {
		return ApiSubmissionId;
	}

	public void setApiSubmissionId(String ApiSubmissionId) {
		this.ApiSubmissionId = ApiSubmissionId;
	}

	public String getBusinessId() {
		return BusinessId;
	}

	public void setBusinessId(String BusinessId) {
		this.BusinessId = BusinessId;
	}

	public String getBusinessName() {
		return BusinessName;
	}

	public void setBusinessName(String BusinessName) {
		this.BusinessName = BusinessName;
	}

	public Integer getBusinessType() {
		return BusinessType;
	}

	public void setBusinessType(Integer BusinessType) {
		this.BusinessType = BusinessType;
	}

	public String getBusinessTypeName() {
		return BusinessTypeName;
	}

	public void setBusinessTypeName(String BusinessTypeName) {
		this.BusinessTypeName = BusinessTypeName;
	}

	public Integer getBusinessUserId() {
		return BusinessUserId;
	}

	public void setBusinessUserId(Integer BusinessUserId) {
		this.BusinessUserId = BusinessUserId;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String City) {
		this.City = City;
	}

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String ContactName) {
		this.ContactName = ContactName;
	}

	public String getCountryCode() {
		return CountryCode;
	}

	public void setCountryCode(String CountryCode) {
		this.CountryCode = CountryCode;
	}

	public Integer getCountryId() {
		return CountryId;
	}

	public void setCountryId(Integer CountryId) {
		this.CountryId = CountryId;
	}

	public String getCountryName() {
		return CountryName;
	}

	public void setCountryName(String CountryName) {
		this.CountryName = CountryName;
	}

	public String getEIN() {
		return EIN;
	}

	public void setEIN(String EIN) {
		this.EIN = EIN;
	}

	public String getEmailAddress() {
		return EmailAddress;
	}

	public void setEmailAddress(String EmailAddress) {
		this.EmailAddress = EmailAddress;
	}

	public Integer getFormId() {
		return FormId;
	}

	public void setFormId(Integer FormId) {
		this.FormId = FormId;
	}

	public Integer getFormW2Id() {
		return FormW2Id;
	}

	public void setFormW2Id(Integer FormW2Id) {
		this.FormW2Id = FormW2Id;
	}

	public Formw2ReturnEmployeeInfo getFormw2ReturnEmployeeInfo() {
		return Formw2ReturnEmployeeInfo;
	}

	/**
	 * Stores the given object itself, and whatever it refers to is written along with this
	 * response when it is serialized.
	 */
	public void setFormw2ReturnEmployeeInfo(Formw2ReturnEmployeeInfo Formw2ReturnEmployeeInfo) {
		this.Formw2ReturnEmployeeInfo = Formw2ReturnEmployeeInfo;
	}

	public boolean getIsEIN() {
		return IsEIN;
	}

	public void setIsEIN(boolean IsEIN) {
		this.IsEIN = IsEIN;
	}

	public boolean getIsForeignAddress() {
		return IsForeignAddress;
	}

	public void setIsForeignAddress(boolean IsForeignAddress) {
		this.IsForeignAddress = IsForeignAddress;
	}

	public String getKindofEmployer() {
		return KindofEmployer;
	}

	public void setKindofEmployer(String KindofEmployer) {
		this.KindofEmployer = KindofEmployer;
	}

	public String getKindofPayer() {
		return KindofPayer;
	}

	public void setKindofPayer(String KindofPayer) {
		this.KindofPayer = KindofPayer;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String Phone) {
		this.Phone = Phone;
	}

	public String getReturnId() {
		return ReturnId;
	}

	public void setReturnId(String ReturnId) {
		this.ReturnId = ReturnId;
	}

	public String getStateCode() {
		return StateCode;
	}

	public void setStateCode(String StateCode) {
		this.StateCode = StateCode;
	}

	public Integer getStateId() {
		return StateId;
	}

	public void setStateId(Integer StateId) {
		this.StateId = StateId;
	}

	public String getStateName() {
		return StateName;
	}

	public void setStateName(String StateName) {
		this.StateName = StateName;
	}

	public Integer getTaxYear() {
		return TaxYear;
	}

	public void setTaxYear(Integer TaxYear) {
		this.TaxYear = TaxYear;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	public String getZipCode() {
		return ZipCode;
	}

	public void setZipCode(String ZipCode) {
		this.ZipCode = ZipCode;
	}
}
