package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_State
import com.pelmerex.se123paystubs.repository.StateRepository
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox

class WithholdingFragment : Fragment() {
	
	/** Global variables **/
	private var mContext: Context? = null
	private var mainView: View? = null
	private var paySlipId: Long? = null
	private var paystubEmployeeInfoGetResponse: PaystubEmployeeInfoGetResponse? = null
	
	private var epsCompanyInfo = eps_CompanyInfo()
	
	/**
	 * Copies the withholding form into paystubEmployeeInfoGetResponse and flags whether federal or
	 * state values differ from what it held. Every change check has to run before the matching
	 * copy, because once a field is overwritten it would always compare as equal.
	 */
	private fun updateApiRequest() {
		val epsFederalTaxInfo = getWithholdingFederal()
		val paystubDetails = paystubEmployeeInfoGetResponse
		val federalTaxDetails = paystubDetails?.employeeFederalTaxDetails
		val externalPaystubDetails = paystubDetails?.employeePaystubDetails
		val stateTaxDetails = paystubDetails?.employeeStateTaxDetails
		
		// A field is flagged only when both the stored and the form value are non-null, so a
		// change from null to a value, or back, is not flagged. The flags are only ever set to
		// true here, never cleared.
		if (federalTaxDetails?.additionalWithholdingAmount != null &&
			epsFederalTaxInfo.additionalWithholdingAmount != null && federalTaxDetails.additionalWithholdingAmount != epsFederalTaxInfo.additionalWithholdingAmount) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		
		if (federalTaxDetails?.deductionAmount != null && epsFederalTaxInfo.deductionAmount != null && federalTaxDetails.deductionAmount != epsFederalTaxInfo.deductionAmount) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		
		if (federalTaxDetails?.dependentAmount != null && epsFederalTaxInfo.dependentAmount != null && federalTaxDetails.dependentAmount != epsFederalTaxInfo.dependentAmount) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		
		if (federalTaxDetails?.totalAllowances != null && epsFederalTaxInfo.totalAllowances != null && federalTaxDetails.totalAllowances != epsFederalTaxInfo.totalAllowances) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		
		if (federalTaxDetails?.isTwoJobs != null && epsFederalTaxInfo.isTwoJobs != null && federalTaxDetails.isTwoJobs != epsFederalTaxInfo.isTwoJobs) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		
		if (federalTaxDetails?.otherIncomeAmount != null && epsFederalTaxInfo.otherIncomeAmount != null && federalTaxDetails.otherIncomeAmount != epsFederalTaxInfo.otherIncomeAmount) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		
		if (federalTaxDetails?.isFormW42020 != null && epsFederalTaxInfo.isFormW42020 != null && federalTaxDetails.isFormW42020 != epsFederalTaxInfo.isFormW42020) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		
		// The stored filing status is turned into its string form before the comparison. This uses
		// the stored isAdvanceFederalState and isFormW42020, so it must run before both are
		// overwritten further down.
		if (federalTaxDetails?.filingStatus != null && epsFederalTaxInfo.filingStatus != null && epsFederalTaxInfo.filingStatus != ProjectEnums.getFederalTaxesFilingStatusString(
				externalPaystubDetails?.isAdvanceFederalState,
				federalTaxDetails.isFormW42020,
				federalTaxDetails.filingStatus)
		) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		// FedWH
		
		federalTaxDetails?.additionalWithholdingAmount =  epsFederalTaxInfo.additionalWithholdingAmount
		federalTaxDetails?.deductionAmount =  epsFederalTaxInfo.deductionAmount
		federalTaxDetails?.dependentAmount =  epsFederalTaxInfo.dependentAmount
		federalTaxDetails?.totalAllowances =  epsFederalTaxInfo.totalAllowances
		// Comparing with true turns a null form value into false.
		federalTaxDetails?.isTwoJobs = epsFederalTaxInfo.isTwoJobs == true
		federalTaxDetails?.isSimilarPayJobs = epsFederalTaxInfo.isSimilarPayJobs == true
		federalTaxDetails?.isFormW42020 =  epsFederalTaxInfo.isFormW42020 == true
		
		// Needs isAdvancedFederalAndState, isFormW42020 and filingStatus to be non-null, or a
		// NullPointerException is thrown. Which mapper runs depends on the advanced flag, then on
		// the form-year flag.
		if (epsFederalTaxInfo.isAdvancedFederalAndState!!) { // Y
			if (epsFederalTaxInfo.isFormW42020!!) { // Y
				federalTaxDetails?.filingStatus = (ProjectEnums.getFederalTaxesFilingStatus2020(epsFederalTaxInfo.filingStatus!!))
			} else { // N
				federalTaxDetails?.filingStatus = (ProjectEnums.getFederalTaxesFilingStatus2019(epsFederalTaxInfo.filingStatus!!))
			}
		} else { // N
			federalTaxDetails?.filingStatus = (ProjectEnums.getFederalTaxesFilingStatusNormal(epsFederalTaxInfo.filingStatus!!))
		}
		
		federalTaxDetails?.otherIncomeAmount = (epsFederalTaxInfo.otherIncomeAmount)
		
		// External Paystub Details
		
		externalPaystubDetails?.isAdvanceFederalState = false
		// Reset first so the flag always matches the form value, whatever it was before.
		if (epsFederalTaxInfo.isAdvancedFederalAndState!!) {
			externalPaystubDetails?.isAdvanceFederalState = true
		}
		
		val selectedStateInfo: eps_State? =
			StateRepository.getStateByStateId(mContext, epsCompanyInfo.stateId)
		// The checkbox is read here again, because the state form values depend on it.
		val epsStateTaxInfo = StateViewTaxDetails.getWithholdingState(paySlipId,
			mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.isChecked,
			selectedStateInfo?.stateCode, selectedStateInfo?.stateId)
		
		// Check state tax details change on update.
		if (externalPaystubDetails?.isAdvanceFederalState!!) {
			if (!ProjectEnums.isNoWHDState(externalPaystubDetails?.stateCode)) {
				if (stateTaxDetails?.totalAllowances != null && epsStateTaxInfo.totalAllowances != null && stateTaxDetails.totalAllowances != epsStateTaxInfo.totalAllowances) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				if (stateTaxDetails?.additionalAllowances != null && epsStateTaxInfo.additionalAllowances != null && stateTaxDetails.additionalAllowances != epsStateTaxInfo.additionalAllowances) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				if (stateTaxDetails?.additionalWithholdingAmount != null && epsStateTaxInfo.additionalWithholdingAmount != null && stateTaxDetails.additionalWithholdingAmount != epsStateTaxInfo.additionalWithholdingAmount) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				// The form value is mapped to the state's enum id first, so both sides are in the
				// same form.
				if (stateTaxDetails?.filingStatus != null && epsStateTaxInfo.filingStatus != null && stateTaxDetails.filingStatus != ProjectEnums.getStateTaxesFilingStatusEnumId(
						selectedStateInfo?.stateCode,
						epsStateTaxInfo.filingStatus)
				) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				if (stateTaxDetails?.personalAllowances != null && epsStateTaxInfo.personalAllowances != null && stateTaxDetails.personalAllowances != epsStateTaxInfo.personalAllowances) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				if (stateTaxDetails?.stateCode != null && selectedStateInfo?.stateCode != null && stateTaxDetails.stateCode != selectedStateInfo.stateCode) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				// Unlike the checks above, these need no non-null values, so null against a value
				// counts as a change.
				if (stateTaxDetails?.cityAdditionalWithholdingAmount != epsStateTaxInfo.cityAdditionalWithholdingAmount) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				if (stateTaxDetails?.reducedWithholdingAmount != epsStateTaxInfo.reducedWithholdingAmount) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				if (stateTaxDetails?.residentCity != epsStateTaxInfo.residentCity) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				// State codes are compared case-sensitively here but with ignoreCase when they are
				// written below.
				if (selectedStateInfo?.stateCode == "CA" || selectedStateInfo?.stateCode == "NY") {
					if (stateTaxDetails?.isFamilyLeaveBenefit != epsStateTaxInfo.isFamilyLeaveBenefit) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.stateDisability != null && epsStateTaxInfo.isStateDisabilityInsurance != null && stateTaxDetails.stateDisability != epsStateTaxInfo.isStateDisabilityInsurance) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
				}
				if (selectedStateInfo?.stateCode == "LA") {
					if (stateTaxDetails?.isExempt != epsStateTaxInfo.isExempt) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
				}
				// If Massachusetts State
				if (selectedStateInfo?.stateCode == "MA") {
					if (stateTaxDetails?.isExempt != epsStateTaxInfo.isExempt) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isEmployeePFML != epsStateTaxInfo.isEmployeePFML) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isHeadofHouseholdExemption != epsStateTaxInfo.isHeadofHouseholdExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isSpouseBlindnessExemption != epsStateTaxInfo.isSpouseBlindnessExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isPersonalBlindnessExemption != epsStateTaxInfo.isPersonalBlindnessExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isFullTimeStudentExemption != epsStateTaxInfo.isFullTimeStudentExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isEmployeeFamilyExemption != epsStateTaxInfo.isEmployeeFamilyExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isEmployeeMedicalExemption != epsStateTaxInfo.isEmployeeMedicalExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isEmployerFamilyExemption != epsStateTaxInfo.isEmployerFamilyExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isEmployerMedicalExemption != epsStateTaxInfo.isEmployerMedicalExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
				}
				if (selectedStateInfo?.stateCode == "AZ") {
					if (stateTaxDetails?.isExempt != epsStateTaxInfo.isExempt) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.stateWithholdingRateId != epsStateTaxInfo.stateWithholdingRateId) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
				}
				// Rate is compared for every state, but it is only written for NJ and CT.
				if (stateTaxDetails?.rate != epsStateTaxInfo.rate) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
			}
		}
		
		// State values are written whether or not advanced mode is on.
		stateTaxDetails?.totalAllowances = epsStateTaxInfo.totalAllowances
		stateTaxDetails?.additionalAllowances = epsStateTaxInfo.additionalAllowances
		stateTaxDetails?.additionalWithholdingAmount =  epsStateTaxInfo.additionalWithholdingAmount
		stateTaxDetails?.filingStatus = ProjectEnums.getStateTaxesFilingStatusEnumId(
			selectedStateInfo?.stateCode,
			epsStateTaxInfo.filingStatus)
		
		// Only when personal allowances are given.
		if (epsStateTaxInfo.personalAllowances != null) {
			// When the form gives no personal allowances, the stored value is kept.
			stateTaxDetails?.personalAllowances = (ProjectEnums.getGaPersonalAllowance(
				epsStateTaxInfo.personalAllowances!!))
		}
		
		stateTaxDetails?.stateDisability =
			(epsStateTaxInfo.isStateDisabilityInsurance == true)
		stateTaxDetails?.stateCode = (selectedStateInfo?.stateCode)
		stateTaxDetails?.stateId = (selectedStateInfo?.stateId)
		
		// Supplemental tax is the inverse of the checkbox. mainView must already be set, or this
		// throws.
		stateTaxDetails?.isSupplementalTax =  !(mainView!!.findViewById<View>(
			R.id.cbFederalAndState) as SpanCheckBox).isChecked
		// In supplemental mode this replaces the form's disability value: true only for CA and NY.
		// A null state code counts as no match.
		if (stateTaxDetails?.isSupplementalTax == true) {
			stateTaxDetails?.stateDisability =
				(selectedStateInfo?.stateCode.equals("CA", ignoreCase = true)
					|| selectedStateInfo?.stateCode.equals("NY", ignoreCase = true))
			// NY and WA overwrite this again from the form below. For every other state it stays
			// false.
			stateTaxDetails?.isFamilyLeaveBenefit =
				(selectedStateInfo?.stateCode.equals("NY", ignoreCase = true))
		}
		// The NY, DE and WA form values replace the supplemental defaults set above, so these
		// blocks must stay after them.
		if (selectedStateInfo?.stateCode.equals("NY", ignoreCase = true)) {
			stateTaxDetails?.isFamilyLeaveBenefit =  epsStateTaxInfo.isFamilyLeaveBenefit
			stateTaxDetails?.cityAdditionalWithholdingAmount =  epsStateTaxInfo.cityAdditionalWithholdingAmount
			stateTaxDetails?.residentCity =  epsStateTaxInfo.residentCity
		}
		if (selectedStateInfo?.stateCode.equals("DE", ignoreCase = true)) {
			stateTaxDetails?.residentCity =  epsStateTaxInfo.residentCity
		}
		if (selectedStateInfo?.stateCode.equals("WA", ignoreCase = true)) {
			stateTaxDetails?.isFamilyLeaveBenefit =  epsStateTaxInfo.isFamilyLeaveBenefit
			stateTaxDetails?.residentCity =  epsStateTaxInfo.residentCity
		}
		if (selectedStateInfo?.stateCode.equals("LA", ignoreCase = true)) {
			stateTaxDetails?.isExempt =  epsStateTaxInfo.isExempt
		}
		if (selectedStateInfo?.stateCode.equals("NJ", ignoreCase = true)
			|| selectedStateInfo?.stateCode.equals("CT", ignoreCase = true)) {
			stateTaxDetails?.rate = epsStateTaxInfo.rate
		}
		// These three fields are copied for every state, including null values.
		stateTaxDetails?.reducedWithholdingAmount =  epsStateTaxInfo.reducedWithholdingAmount
		stateTaxDetails?.percentageRate =  epsStateTaxInfo.percentageRate
		stateTaxDetails?.stateWithholdingRateId =  epsStateTaxInfo.stateWithholdingRateId
		// Set Massachusetts State tax details from fragment to api.
		if (selectedStateInfo?.stateCode.equals("MA", ignoreCase = true)) {
			stateTaxDetails?.isExempt =  epsStateTaxInfo.isExempt
			stateTaxDetails?.isHeadofHouseholdExemption =  epsStateTaxInfo.isHeadofHouseholdExemption
			stateTaxDetails?.isEmployeePFML =  epsStateTaxInfo.isEmployeePFML
			stateTaxDetails?.isSpouseBlindnessExemption =  epsStateTaxInfo.isSpouseBlindnessExemption
			stateTaxDetails?.isPersonalBlindnessExemption =  epsStateTaxInfo.isPersonalBlindnessExemption
			stateTaxDetails?.isEmployerFamilyExemption =  epsStateTaxInfo.isEmployerFamilyExemption
			stateTaxDetails?.isEmployeeFamilyExemption =  epsStateTaxInfo.isEmployeeFamilyExemption
			stateTaxDetails?.isEmployerMedicalExemption =  epsStateTaxInfo.isEmployerMedicalExemption
			stateTaxDetails?.isEmployeeMedicalExemption =  epsStateTaxInfo.isEmployeeMedicalExemption
			stateTaxDetails?.isFullTimeStudentExemption =  epsStateTaxInfo.isFullTimeStudentExemption
		}
		
		// Runs only after every field has been written, so it sees the updated response.
		earningStatementInfoOnClick()
	}
}
