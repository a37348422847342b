package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Serializable, so every field type must stay serializable. All fields but the last two are
 * nullable, so null means "not set" rather than zero or false.
 */
class StateTaxInfoDetail : Serializable {
    var EmployeeStateTaxInfoId: Int? = null
    /**
     * This ID is a String, while the other IDs here are Int.
     */
    var PaystubEmployeeInfoId: String? = null
    var StateWithholdingRateId: Int? = null
    var ResidentCity: Int? = null
    var  StateId: Int? = null
    var  StateCode: String? = null
    var  FilingStatus: Int? = null
    var  PersonalAllowances: Int? = null
    var  AdditionalAllowances: Int? = null
    var  TotalAllowances: Int? = null
    var  AdditionalWithholdingAmount: Double? = null
    /**
     * A nullable Boolean keeps "not set" (null) apart from an explicit false.
     */
    var  IsExempt: Boolean? = null
    var  Rate: Int? = null
    var  PercentageRate: Float? = null
    var  Suta: Float? = null
    var  ReducedWithholdingAmount: Double? = null
    var  CityAdditionalWithholdingAmount: Double? = null
    var  IsHeadofHouseholdExemption: Boolean? = null
    var  IsSpouseBlindnessExemption: Boolean? = null
    var  IsPersonalBlindnessExemption: Boolean? = null
    var  IsFullTimeStudentExemption: Boolean? = null
    var  IsEmployeeFamilyExemption: Boolean? = null
    var  IsEmployeeMedicalExemption: Boolean? = null
    var  IsEmployerFamilyExemption: Boolean? = null
    var  IsEmployerMedicalExemption: Boolean? = null
    var  IsEmployeePFML: Boolean? = null

    var  CreatedTimeStamp: String? = null
    var UpdatedTimeStamp: String? = null
    var IsFamilyLeaveBenefit: Boolean? = null
    /**
     * Unlike the nullable flags above, these two are never null and default to false.
     */
    var StateDisability: Boolean = false
    var IsSupplementalTax: Boolean = false
}
