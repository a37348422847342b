package com.pelmerex.se123paystubs.core

import java.util.Vector

class GetEmployeePreviousPaystubYtdResponse {
	var BusinessId: String? = null
	/**
	 * Each year-to-date amount is a nullable Float that stays null until set, so a missing amount
	 * is distinct from a zero total.
	 */
	var EmployeeCityTaxYtd: Float? = null
	var EmployeeEarningsYtd: Vector<EmployeeEarningsYtd>? = null
	var EmployeeFamilyLeaveBenefitYtd: Float? = null
	var EmployeeFederalTaxAmountYtd: Float? = null
	var EmployeeId: String? = null
	var EmployeeMedicareAmountYtd: Float? = null
	var EmployeeSocialSecurityAmountYtd: Float? = null
	var EmployeeStateUnemploymentInsuranceYtd: Float? = null
	var EmployeeStateWithholdingAmountYtd: Float? = null
	var EmployerCityTaxYtd: Float? = null
	var EmployerFUTAAmountYtd: Float? = null
	var EmployerSUTAAmountYtd: Float? = null
	var EmployerStateDisabilityInsuranceYtd: Float? = null
	var EmployerTransportationMobilityTaxYtd: Float? = null
	var EmploymentTrainingTaxYtd: Float? = null
	var GrossEarningAmountYtd: Float? = null
	/**
	 * Starts false, so a response that never sets it reads as having no previous paystub.
	 */
	var IsPreviousPaystubExist = false
	var PaystubEmployeeId: String? = null
	var ResidentCity: Int? = null
	var StateDisabilityInsuranceYtd: Float? = null
	var Status: String? = null
	var WorkLocationStateCode: String? = null
	var Messages = Vector<Messages>()
}
