package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.Gson
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails
import com.pelmerex.se123paystubs.core.EmployeeStateTaxDetails
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_FederalTaxInfo
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo
import com.pelmerex.se123paystubs.repository.BusinessRepository
import com.pelmerex.se123paystubs.repository.EmployeeDetailsRepository
import com.pelmerex.se123paystubs.repository.FederalTaxInfoRepository
import com.pelmerex.se123paystubs.repository.StateRepository
import com.pelmerex.se123paystubs.repository.StateTaxInfoRepository
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

class WithholdingFragment : Fragment() {

    private var mContext: Context? = null
    private var mainView: View? = null
    private var mTracker: Tracker? = null
    private var epsCompanyInfo = eps_CompanyInfo()
    private var epsEmployeeInfo: eps_EmployeeInfo? = eps_EmployeeInfo()
    private var paystubEmployeeInfoGetResponse: PaystubEmployeeInfoGetResponse? = null
    private var paySlipId: Long? = null
    private var isMakeCorrection: Boolean = false

    /**
     * Never returns null. A null input gives a default eps_FederalTaxInfo with no fields copied.
     */
    private fun assignValuesFromEmployeeFederalTaxDetails(federalTaxDetails: EmployeeFederalTaxDetails?, isAdvancedFederalState: Boolean): eps_FederalTaxInfo {
        val epsFederalTaxInfo = eps_FederalTaxInfo()
        if (federalTaxDetails != null) {
            epsFederalTaxInfo.totalAllowances = federalTaxDetails.totalAllowances
            epsFederalTaxInfo.additionalWithholdingAmount = federalTaxDetails.additionalWithholdingAmount
            epsFederalTaxInfo.deductionAmount = federalTaxDetails.deductionAmount
            epsFederalTaxInfo.dependentAmount = federalTaxDetails.dependentAmount
            epsFederalTaxInfo.otherIncomeAmount = federalTaxDetails.otherIncomeAmount
            epsFederalTaxInfo.federalTaxInfoId = federalTaxDetails.employeeFederalTaxInfoId
            // The filing status text depends on both the advanced flag and the W-4 2020 form flag,
            // not on the filing status code alone.
            epsFederalTaxInfo.filingStatus = ProjectEnums.getFederalTaxesFilingStatusString(isAdvancedFederalState, federalTaxDetails.isFormW42020, federalTaxDetails.filingStatus)
            epsFederalTaxInfo.isFormW42020 = federalTaxDetails.isFormW42020
            epsFederalTaxInfo.isSimilarPayJobs = federalTaxDetails.isSimilarPayJobs
            epsFederalTaxInfo.isTwoJobs = federalTaxDetails.isTwoJobs
            epsFederalTaxInfo.isAdvancedFederalAndState = isAdvancedFederalState
        }
        return epsFederalTaxInfo
    }

    private fun getWithholdingFederalFromAPI(): eps_FederalTaxInfo? {
        try {
            if (paystubEmployeeInfoGetResponse != null) {
                val employeeFederalTaxDetails = paystubEmployeeInfoGetResponse?.employeeFederalTaxDetails
                // The advanced flag is force-unwrapped. If it is null, the catch below turns this
                // call into a null result.
                return assignValuesFromEmployeeFederalTaxDetails(employeeFederalTaxDetails, paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isAdvanceFederalState!!)
            } else {
                // Without API data, take it from the local db
                val federalTaxInfo = FederalTaxInfoRepository.getFederalTaxInfoByPaySlipId(mContext!!, paySlipId)
                // A record saved for this pay slip takes precedence over the employee's stored
                // defaults.
                if (federalTaxInfo != null) {
                    return federalTaxInfo
                } else {
                    // Fetch the ePSEmployee data
                    val epsEmployee = if (epsEmployeeInfo?.paystubEmployeeInfoId != null) {
                        EmployeeDetailsRepository.getEmployeeDetailsByPaystubEmployeeInfoId(mContext!!, epsEmployeeInfo?.paystubEmployeeInfoId)
                    } else {
                        EmployeeDetailsRepository.getEmployeeDetailsByEmployeeId(mContext!!, epsEmployeeInfo?.employeeID)
                    }
                    // Business details
                    val businessInfo = BusinessRepository.getBusinessDetailsByBusinessId(mContext!!, epsCompanyInfo.businessId)
                    // businessInfo is only checked for presence; none of its fields are read. A
                    // missing business record skips the stored employee defaults.
                    if (epsEmployee != null && businessInfo != null && !epsEmployee.employeeFederalTaxInfo.isNullOrEmpty()) {
                        val gson = Gson()
                        val employeeFederalTaxDetails = gson.fromJson(epsEmployee.employeeFederalTaxInfo, EmployeeFederalTaxDetails::class.java)
                        return assignValuesFromEmployeeFederalTaxDetails(employeeFederalTaxDetails, epsEmployee.isAdvanceFederalState)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun assignValuesFromEmployeeStateTaxDetails(employeeStateTaxDetails: EmployeeStateTaxDetails?): eps_StateTaxInfo? {
        try {
            val epsStateTaxInfo = eps_StateTaxInfo()
            // Null details give a null result here. The federal mapper instead returns an empty
            // object, so callers must handle both shapes.
            if (employeeStateTaxDetails != null) {
                epsStateTaxInfo.totalAllowances = employeeStateTaxDetails.totalAllowances
                epsStateTaxInfo.personalAllowances = employeeStateTaxDetails.personalAllowances
                val epsState = StateRepository.getStateByStateId(mContext!!, employeeStateTaxDetails.stateId)
                // The state code is needed to map the filing status. If no state matches stateId,
                // filingStatus keeps its default.
                epsState?.let {
                    epsStateTaxInfo.filingStatus = ProjectEnums.getStateTaxesFilingStatusString(epsState.stateCode, employeeStateTaxDetails.filingStatus)
                }
                epsStateTaxInfo.additionalWithholdingAmount = employeeStateTaxDetails.additionalWithholdingAmount
                epsStateTaxInfo.additionalAllowances = employeeStateTaxDetails.additionalAllowances
                // When the company info changed, disability insurance and family leave are both
                // forced on, ignoring the employee's stored choices.
                if (UtilsClass.isValidBoolean(paystubEmployeeInfoGetResponse?.isCompanyInfoDataChange)) {
                    epsStateTaxInfo.isStateDisabilityInsurance = true
                    epsStateTaxInfo.isFamilyLeaveBenefit = true
                } else {
                    epsStateTaxInfo.isStateDisabilityInsurance = employeeStateTaxDetails.stateDisability
                    epsStateTaxInfo.isFamilyLeaveBenefit = employeeStateTaxDetails.isFamilyLeaveBenefit
                }
                epsStateTaxInfo.residentCity = employeeStateTaxDetails.residentCity
                epsStateTaxInfo.cityAdditionalWithholdingAmount = employeeStateTaxDetails.cityAdditionalWithholdingAmount
                epsStateTaxInfo.rate = employeeStateTaxDetails.rate
                epsStateTaxInfo.percentageRate = employeeStateTaxDetails.percentageRate
                epsStateTaxInfo.stateWithholdingRateId = employeeStateTaxDetails.stateWithholdingRateId
                epsStateTaxInfo.reducedWithholdingAmount = employeeStateTaxDetails.reducedWithholdingAmount
                epsStateTaxInfo.isExempt = employeeStateTaxDetails.isExempt
                epsStateTaxInfo.isHeadofHouseholdExemption = employeeStateTaxDetails.isHeadofHouseholdExemption
                epsStateTaxInfo.isEmployeePFML = employeeStateTaxDetails.isEmployeePFML
                epsStateTaxInfo.isSpouseBlindnessExemption = employeeStateTaxDetails.isSpouseBlindnessExemption
                epsStateTaxInfo.isPersonalBlindnessExemption = employeeStateTaxDetails.isPersonalBlindnessExemption
                epsStateTaxInfo.isEmployerFamilyExemption = employeeStateTaxDetails.isEmployerFamilyExemption
                epsStateTaxInfo.isEmployeeFamilyExemption = employeeStateTaxDetails.isEmployeeFamilyExemption
                epsStateTaxInfo.isEmployerMedicalExemption = employeeStateTaxDetails.isEmployerMedicalExemption
                epsStateTaxInfo.isEmployeeMedicalExemption = employeeStateTaxDetails.isEmployeeMedicalExemption
                epsStateTaxInfo.isFullTimeStudentExemption = employeeStateTaxDetails.isFullTimeStudentExemption
                return epsStateTaxInfo
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun getWithholdingStateFromAPI(): eps_StateTaxInfo? {
        try {
            // State data comes from the API response only when its advanced federal/state flag is
            // true. Federal data uses the response whenever one exists, so the two sources can
            // differ for the same response.
            if (paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isAdvanceFederalState != null && paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isAdvanceFederalState!!) {
                // Either take data from API
                val stateInfo = paystubEmployeeInfoGetResponse?.employeeStateTaxDetails
                return assignValuesFromEmployeeStateTaxDetails(stateInfo)
            } else {
                // Or take local data
                val stateInfo = StateTaxInfoRepository.getStateTaxInfoByPaySlipId(mContext!!, paySlipId)
                if (stateInfo != null) {
                    return stateInfo
                } else {
                    // Fetch the ePSEmployee data
                    val epsEmployee = if (epsEmployeeInfo?.paystubEmployeeInfoId != null) {
                        EmployeeDetailsRepository.getEmployeeDetailsByPaystubEmployeeInfoId(mContext!!, epsEmployeeInfo?.paystubEmployeeInfoId)
                    } else {
                        EmployeeDetailsRepository.getEmployeeDetailsByEmployeeId(mContext!!, epsEmployeeInfo?.employeeID)
                    }
                    if (epsEmployee != null && !epsEmployee.employeeStateTaxDetail.isNullOrEmpty()) {
                        val gson = Gson()
                        val employeeStateTaxDetails = gson.fromJson(epsEmployee.employeeStateTaxDetail, EmployeeStateTaxDetails::class.java)
                        // Only use the stored details when they belong to the company's state
                        if (epsCompanyInfo.stateId == employeeStateTaxDetails.stateId) {
                            return assignValuesFromEmployeeStateTaxDetails(employeeStateTaxDetails)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onResume() {
        super.onResume()
        // Reports a screen view on every resume, so returning to this screen counts again.
        mTracker?.setScreenName(resources.getString(R.string.withholding))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    private fun makeCorrectionValidation() {
        // In the correction flow the federal/state checkbox is locked and the wizard has 3 pages
        // instead of 5. This screen is page 2 in both.
        if (isMakeCorrection) {
            val cbFederalAndState = mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)
            UtilsClass.setViewEnableOrDisable(cbFederalAndState, false)
            val tvPageCount = mainView?.findViewById<SpanTextView>(R.id.tvPageCount)
            tvPageCount?.text = "2/3"
        } else {
            val tvPageCount = mainView?.findViewById<SpanTextView>(R.id.tvPageCount)
            tvPageCount?.text = "2/5"
        }
    }

    companion object {
        /**
         * The bundle keys must match the ones read back when the fragment restores its arguments.
         * A null paySlipId is stored as null, which leaves the local lookups without a pay slip
         * id.
         */
        fun fragmentInstance(paySlipId: Long?, paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?, isMakeCorrection: Boolean): WithholdingFragment {
            val bundle = Bundle()
            bundle.putSerializable("paySlipId", paySlipId)
            bundle.putSerializable("paystubEmployeeInfoResponse", paystubEmployeeInfoResponse)
            bundle.putBoolean("isMakeCorrection", isMakeCorrection)
            val fragment = WithholdingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
