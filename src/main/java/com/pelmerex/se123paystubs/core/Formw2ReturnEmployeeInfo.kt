package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Serializable with no serialVersionUID, so the default one is derived from the class shape;
 * adding, removing or renaming a field breaks reading instances serialized before the change.
 */
class Formw2ReturnEmployeeInfo : Serializable {

    var SSN: String? = null
    var ControlNumber: String? = null
    var EmployerContactName: String? = null
    var EmployeeFirstName: String? = null
    var EmployeeMiddleIntial: String? = null
    var EmployeeLastName: String? = null
    var EmployeeSuffix: String? = null
    var EmployeeAddressLine1: String? = null
    var EmployeeAddressLine2: String? = null
    var EmployeeCity: String? = null
    var EmployeeStateId: Int? = null
    var EmployeeCountryId: Int? = null
    var EmployeeZipCode: String? = null
    /**
     * Amounts are Float, about 7 significant digits: 123456.78 is stored as 123456.78125.
     */
    var Wages: Float? = null
    var FederalWithholding: Float? = null
    var SocialSecurityWages: Float? = null
    var SocialSecurityTax: Float? = null
    var MedicareWagesTips: Float? = null
    var MedicareTax: Float? = null
    var SocialSecurityTips: Float? = null
    var AllocatedTips: Float? = null
    var DependentCare: Float? = null
    var NonQualifiedPlan: Float? = null
    var Code1: String? = null
    var Code1Amount: Float? = null
    var Code2: String? = null
    var Code2Amount: Float? = null
    var Code3: String? = null
    var Code3Amount: Float? = null
    var Code4: String? = null
    var Code4Amount: Float? = null
    /**
     * Flags default to false rather than null, so an unset flag looks the same as an explicit
     * false.
     */
    var IsStatutoryEmployee: Boolean = false
    var IsRetirementPlan: Boolean = false
    var IsThirdPartySickpay: Boolean = false
    var Other1: String? = null
    var NonSection457Plans: Float? = null
    var State1Code: String? = null
    var State1IDNumber: String? = null
    var State1Wages: Float? = null
    var State1Withheld: Float? = null
    var State2Code: String? = null
    var State2IDNumber: String? = null
    var State2Wages: Float? = null
    var State2Withheld: Float? = null

    var Local1Name: String? = null

    var Local1Wages: Float? = null
    var Local1Withheld: Float? = null

    var Local2Name: String? = null
    var Local2Wages: Float? = null
    var Local2Withheld: Float? = null
}
