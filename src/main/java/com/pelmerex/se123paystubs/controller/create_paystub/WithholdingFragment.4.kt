package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.EmployeeInfoRepository
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

// Withholding step of pay stub creation: pre-fills the federal and state withholding
// fields from the server data and wires up the input filters and state tax view.
class WithholdingFragment : Fragment() {

    private var mainView: View? = null
    private var mContext: Context? = null
    private var paystubEmployeeInfoGetResponse : PaystubEmployeeInfoGetResponse? = null
    private var epsCompanyInfo = eps_CompanyInfo()
    private var epsEmployeeInfo = eps_EmployeeInfo()
    private var paySlipId : Long? = null
    private var FederalTaxInfoId = 0;

    private fun preFillWithholding() {
        val withholding_federal_details  = getWithholdingFederalFromAPI()
        val withholding_state_details = getWithholdingStateFromAPI()

        withholding_federal_details?.apply {
            if (federalTaxInfoId!= null){
                // Keeps 0 when the server sends no id.
                FederalTaxInfoId = federalTaxInfoId!!
            }

            // A manual tax record clears both checkboxes and ignores the server's advanced and
            // form flags.
            if (isManualTax) {
            mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.setChecked(false)
            mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.setChecked(false)
            }
            else{
                if (isAdvancedFederalAndState != null) {
                    mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)
                        ?.setChecked(isAdvancedFederalAndState!!)
                }
                if (isFormW42020 != null) {
                    // The 2019-form checkbox is the inverse of isFormW42020: true from the server
                    // leaves it unchecked.
                    mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.setChecked(!isFormW42020!!)
                }
            }
            // The federal spinners are set up before the filing status is selected by its string,
            // so there are entries to match.
            setFederalSpinners()
            if (filingStatus != null) {
                mainView?.findViewById<SpanSpinner>(R.id.csFederalFilingStatus)
                    ?.setSelectionByString(filingStatus!!)
            }
            if (totalAllowances != null)
                mainView?.findViewById<SpanEditText>(R.id.etNumberOfAllowances)?.setText("$totalAllowances")
            if (additionalWithholdingAmount != null){
                // One server amount fills all three extra-withholding fields, so they start out
                // with the same formatted value.
                mainView?.findViewById<SpanEditText>(R.id.etFederalAdditionalWithHold)?.setText(UtilsClass.setPriceFormat("$additionalWithholdingAmount"))
                mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding4c)?.setText(UtilsClass.setPriceFormat("$additionalWithholdingAmount"))
                mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding)?.setText(UtilsClass.setPriceFormat("$additionalWithholdingAmount"))

            }
            if (isSimilarPayJobs!= null)
                mainView?.findViewById<SpanCheckBox>(R.id.cbTwoJobsSamePay)?.setChecked(isSimilarPayJobs!!)

            if (dependentAmount!= null)
                mainView?.findViewById<SpanEditText>(R.id.etDependentAmount3)?.setText(UtilsClass.setPriceFormat("$dependentAmount"))

            if (otherIncomeAmount!= null)
                mainView?.findViewById<SpanEditText>(R.id.etOtherIncome4a)?.setText(UtilsClass.setPriceFormat("$otherIncomeAmount"))

            if (deductionAmount!= null)
                mainView?.findViewById<SpanEditText>(R.id.etDeductions4b)?.setText(UtilsClass.setPriceFormat("$deductionAmount"))
        }


        // The state code comes from epsCompanyInfo, which initialization loads by pay slip id.
        // Without that load, the default eps_CompanyInfo's code is used.
        StateViewTaxDetails.preFillSateWithholding(mContext,epsCompanyInfo.stateCode,withholding_state_details)

        // Runs after the checkboxes are set, so it sees the pre-filled values.
        isAdvanced()


    }

    private fun initialization() {
        try{
            mainView?.findViewById<SpanEditText>(R.id.etFederalAdditionalWithHold)?.let {
                UtilsClass.checkEditTextPriceValue(it)
            }
            mainView?.findViewById<SpanEditText>(R.id.etFederalAdditionalWithHold)?.let {
                // setFilters replaces any filters already on the field, so each field ends up with
                // only this one.
                it.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2)))
            }
            mainView?.findViewById<SpanEditText>(R.id.etDependentAmount3)?.let {
                UtilsClass.checkEditTextPriceValue(it)
            }
            mainView?.findViewById<SpanEditText>(R.id.etDependentAmount3)?.let {
                it.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2)))
            }
            mainView?.findViewById<SpanEditText>(R.id.etOtherIncome4a)?.let {
                UtilsClass.checkEditTextPriceValue(it)
            }
            mainView?.findViewById<SpanEditText>(R.id.etOtherIncome4a)?.let {
                it.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2)))
            }
            mainView?.findViewById<SpanEditText>(R.id.etDeductions4b)?.let {
                UtilsClass.checkEditTextPriceValue(it)
            }
            mainView?.findViewById<SpanEditText>(R.id.etDeductions4b)?.let {
                it.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2)))
            }
            mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding4c)?.let {
                UtilsClass.checkEditTextPriceValue(it)
            }
            mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding4c)?.let {
                it.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2)))
            }
            mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding)?.let {
                UtilsClass.checkEditTextPriceValue(it)
            }
            mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding)?.let {
                it.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2)))
            }

            if (paySlipId!=null) {
                // Employee info is loaded only when company info exists for this pay slip.
                // Otherwise both keep their defaults.
                if (CompanyInfoRepository.getCompanyInfoByPaySlipId(mContext!!, paySlipId!!) != null) {
                    epsCompanyInfo = CompanyInfoRepository.getCompanyInfoByPaySlipId(mContext!!, paySlipId!!)!!
                    epsEmployeeInfo =
                            EmployeeInfoRepository.getEmployeeInfoByPaySlipId(mContext!!, paySlipId!!)
                }
            }
            // Skipped when there is no server response, leaving the repository data in place.
            if (paystubEmployeeInfoGetResponse != null){
                getBasicInfoFromAPI()
            }
            // Add states
            var view = StateViewTaxDetails.findStateView(mContext,mainView?.findViewById<LinearLayout>(R.id.llStateW4ControlsLayout),mainView?.findViewById<ProgressBar>(
                    R.id.withholdingProgressBar),epsCompanyInfo?.stateCode)
            // A state view is added only when one is found for the state code.
            if (view!=null) {
                mainView?.findViewById<LinearLayout>(R.id.llStateW4ControlsLayout)
                        ?.addView(view)
            }

            // Runs after the state view is added, using the same state code.
            StateViewTaxDetails.setStateFilingSpinner(epsCompanyInfo.stateCode)
        }
        catch (exp: Exception) {
            // Any exception is only logged. The steps after the failing one are skipped, so later
            // fields can be left without filters or state controls.
            exp.printStackTrace()
        }
    }
}
