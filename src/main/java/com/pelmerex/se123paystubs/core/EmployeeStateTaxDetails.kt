package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Most flags here are Boolean? so null (not given) stays apart from false; IsSupplementalTax and
 * StateDisability are plain Boolean and default to false.
 */
class EmployeeStateTaxDetails: Serializable{

    var PaystubEmployeeInfoId: String? = null
    var StateWithholdingRateId: Int? = null
    var StateId: Int? = null
    var StateCode: String? = null
    var FilingStatus: Int? = null
    var PersonalAllowances: Int? = null
    var AdditionalAllowances: Int? = null
    var AdditionalWithholdingAmount: Double? = null
    var Rate: Int? = null
    var PercentageRate: Float? = null
    var Suta: Float? = null
    var IsExempt: Boolean? = null
    var IsSupplementalTax : Boolean = false
    var IsEmployeeFamilyExemption: Boolean? = null
    var IsFullTimeStudentExemption: Boolean? = null
    var IsEmployerMedicalExemption: Boolean? = null
    var IsEmployerFamilyExemption: Boolean? = null
    var IsEmployeeMedicalExemption: Boolean? = null
    var IsHeadofHouseholdExemption: Boolean? = null
    var IsSpouseBlindnessExemption: Boolean? = null
    var IsPersonalBlindnessExemption: Boolean? = null
    var IsEmployeePFML: Boolean? = null
    var IsFamilyLeaveBenefit: Boolean? = null
    var ResidentCity : Int? = null
    var CityAdditionalWithholdingAmount : Double? = null
    var TotalAllowances: Int? = null
    var ReducedWithholdingAmount: Double? = null
    /**
     * Timestamps are kept as raw strings; nothing here parses or checks their format.
     */
    var CreatedTimeStamp: String? = null
    var UpdatedTimeStamp: String? = null
    var EmployeeStateTaxInfoId : Int? = null
    var StateDisability: Boolean = false

}
