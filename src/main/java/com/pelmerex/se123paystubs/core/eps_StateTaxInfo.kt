package com.pelmerex.se123paystubs.core

class eps_StateTaxInfo {

    var StateTaxInfoId: Int? = null
    var PaySlipId: Long? = null
    var StateId: Int? = null
    var StateWithholdingRateId:Int?=null
    var FilingStatus: String? = null
    var PersonalAllowances: Int? = null
    var TotalAllowances: Int? = null
    var AdditionalAllowances: Int? = null
    /**
     * Every Boolean flag here starts as null rather than false, so unset and false stay distinct
     * and readers must handle null.
     */
    var IsExempt: Boolean? = null
    var AdditionalWithholdingAmount: Double? = null
    var ReducedWithholdingAmount: Double? = null
    var CityAdditionalWithholdingAmount: Double? = null
    /**
     * Whole-number Rate and fractional PercentageRate are separate fields.
     */
    var Rate: Int? = null
    var PercentageRate: Float? = null
    var ResidentCity: Int? = null
    var IsEmployeePFML:Boolean?=null
    var IsEmployerFamilyExemption: Boolean? = null
    var IsEmployerMedicalExemption: Boolean? = null
    var IsEmployeeFamilyExemption: Boolean? = null
    var IsEmployeeMedicalExemption: Boolean? = null
    var IsPersonalBlindnessExemption: Boolean? = null
    var IsSpouseBlindnessExemption: Boolean? = null
    var IsHeadofHouseholdExemption: Boolean? = null
    var IsFullTimeStudentExemption:Boolean?=null
    var IsStateDisabilityInsurance:Boolean?=null
    var IsFamilyLeaveBenefit:Boolean?=null
}
