package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.earning_statement.employee.EmployeeEsControllerFragment
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_FederalTaxInfo
import com.pelmerex.se123paystubs.repository.FederalTaxInfoRepository
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

class WithholdingFragment : Fragment() {

    private var epsCompanyInfo: eps_CompanyInfo = eps_CompanyInfo()
    private var epsEmployeeInfo: eps_EmployeeInfo = eps_EmployeeInfo()
    private var mContext: Context? = null
    private var paySlipId: Long? = null
    private var mainView: View? = null
    private var FederalTaxInfoId: Int = 0
    private var paystubEmployeeInfoGetResponse: PaystubEmployeeInfoGetResponse? = null
    private var isMakeCorrection: Boolean = false

    /**
     * Builds the federal withholding record from the current state of the checkboxes and fields.
     */
    private fun  getWithholdingFederal(): eps_FederalTaxInfo {


        val epsFederalTaxInfo = eps_FederalTaxInfo()

        // An id of 0 means no existing record is known, so the id is left unset.
        if (FederalTaxInfoId > 0)
            epsFederalTaxInfo.setFederalTaxInfoId(FederalTaxInfoId)

        epsFederalTaxInfo.setPaySlipId(epsCompanyInfo.getPaySlipId())
        epsFederalTaxInfo.setBusinessId(epsCompanyInfo.getBusinessId())
        epsFederalTaxInfo.setEmployeeName(epsEmployeeInfo.getEmployeeName())
        epsFederalTaxInfo.setIsAdvancedFederalAndState(mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.isChecked())
        // Defaults to the 2020 form; it becomes false only when advanced mode is on and the 2019
        // box is checked.
        epsFederalTaxInfo.setIsFormW42020(true)
        // The !! here and in the branches below throw if mainView is null, so this must only run
        // once the view exists.
        if (epsFederalTaxInfo.getIsAdvancedFederalAndState()!!)
            epsFederalTaxInfo.setIsFormW42020(!(mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.isChecked())!!)


        epsFederalTaxInfo.setFilingStatus((mainView?.findViewById<SpanSpinner>(R.id.csFederalFilingStatus)?.selectedItem))

        // These three branches are the same cases that isAdvanced and setFederalSpinners show on
        // screen. Only the fields visible for the current case are read, and the rest stay unset.
        if (mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.isChecked()!! && mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.isChecked()!!) {

            epsFederalTaxInfo.setTotalAllowances(((mainView?.findViewById<SpanEditText>(R.id.etNumberOfAllowances)?.text).toString().toIntOrNull()))
            epsFederalTaxInfo.setAdditionalWithholdingAmount(((mainView?.findViewById<SpanEditText>(R.id.etFederalAdditionalWithHold)?.text).toString().toDoubleOrNull()))
        } else if ((mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.isChecked()!! && !(mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.isChecked()!!))) {

            epsFederalTaxInfo.setIsSimilarPayJobs(mainView?.findViewById<SpanCheckBox>(R.id.cbTwoJobsSamePay)?.isChecked()!!)
            epsFederalTaxInfo.setIsTwoJobs(mainView?.findViewById<SpanCheckBox>(R.id.cbTwoJobsSamePay)?.isChecked()!!)
            epsFederalTaxInfo.setDependentAmount(((mainView?.findViewById<SpanEditText>(R.id.etDependentAmount3)?.text).toString().toDoubleOrNull()))
            epsFederalTaxInfo.setOtherIncomeAmount(((mainView?.findViewById<SpanEditText>(R.id.etOtherIncome4a)?.text).toString().toDoubleOrNull()))
            epsFederalTaxInfo.setDeductionAmount(((mainView?.findViewById<SpanEditText>(R.id.etDeductions4b)?.text).toString().toDoubleOrNull()))
            epsFederalTaxInfo.setAdditionalWithholdingAmount(((mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding4c)?.text).toString().toDoubleOrNull()))
        } else if (!(mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.isChecked()!!)) {
            epsFederalTaxInfo.setAdditionalWithholdingAmount(((mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding)?.text).toString().toDoubleOrNull()))
        }

        return epsFederalTaxInfo
    }

    private fun saveWithholdingFederal(epsFederalTaxInfo: eps_FederalTaxInfo) {

        // mContext must be set before saving. Navigation away happens only after the
        // insert-or-update call returns.
        FederalTaxInfoRepository.insertOrUpdateFederalTaxInfo(mContext!!, epsFederalTaxInfo)
        earningStatementInfoOnClick()
    }

    private fun isAdvanced() {

        if (mainView!!.findViewById<SpanCheckBox>(R.id.cbFederalAndState)!!.isChecked()) {
            mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding)?.visibility = View.GONE
            mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.visibility = View.VISIBLE
            mainView?.findViewById<LinearLayout>(R.id.llUseForm2019CheckedLayout)?.visibility = View.VISIBLE
            mainView?.findViewById<LinearLayout>(R.id.llUseForm2019UnCheckedLayout)?.visibility = View.VISIBLE
            mainView?.findViewById<LinearLayout>(R.id.llStateW4ControlsLayout)?.visibility = View.VISIBLE


        } else {

            mainView!!.findViewById<SpanCheckBox>(R.id.cbFederalAndState)!!.isChecked = false
            mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding)?.visibility = View.VISIBLE
            mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.visibility = View.GONE
            mainView?.findViewById<LinearLayout>(R.id.llUseForm2019CheckedLayout)?.visibility = View.GONE
            mainView?.findViewById<LinearLayout>(R.id.llUseForm2019UnCheckedLayout)?.visibility = View.GONE
            mainView?.findViewById<LinearLayout>(R.id.llStateW4ControlsLayout)?.visibility = View.GONE
        }
        // Must run after the block above, which makes both form layouts visible; isUse2019Form
        // then hides the one that does not apply.
        isUse2019Form()
    }

    /**
     * Shows at most one of the two form layouts. Both are hidden when advanced mode is off.
     */
    private fun isUse2019Form() {

        if (mainView!!.findViewById<SpanCheckBox>(R.id.cbFederalAndState)!!.isChecked()) {
            if (mainView!!.findViewById<SpanCheckBox>(R.id.cbFederalAndState)!!.isChecked() &&
                mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)!!.isChecked()) {
                mainView?.findViewById<LinearLayout>(R.id.llUseForm2019UnCheckedLayout)?.visibility = View.GONE
                mainView?.findViewById<LinearLayout>(R.id.llUseForm2019CheckedLayout)?.visibility = View.VISIBLE
            } else {
                mainView?.findViewById<LinearLayout>(R.id.llUseForm2019UnCheckedLayout)?.visibility = View.VISIBLE
                mainView?.findViewById<LinearLayout>(R.id.llUseForm2019CheckedLayout)?.visibility = View.GONE
            }
        } else {
            mainView?.findViewById<LinearLayout>(R.id.llUseForm2019UnCheckedLayout)?.visibility = View.GONE
            mainView?.findViewById<LinearLayout>(R.id.llUseForm2019CheckedLayout)?.visibility = View.GONE
        }

    }

    /**
     * The options follow the same checkbox cases as getWithholdingFederal. The selected entry is
     * what gets stored as the filing status, so changing this text changes the saved value. For
     * example, with advanced mode on and the 2019 box unchecked, six options are offered.
     */
    private fun setFederalSpinners() {

        val list = ArrayList<String>()
        if (!mainView!!.findViewById<SpanCheckBox>(R.id.cbFederalAndState)!!.isChecked()) {

            list.add("Single")
            list.add("Married")
        } else if (mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)!!.isChecked()) {

            list.add("Single")
            list.add("Married")
            list.add("Married but withhold at higher Single rate")

        } else {
            list.add("Single")
            list.add("Married filing separately")
            list.add("Married filing jointly")
            list.add("Qualifying widow(er)")
            list.add("Head of household")
            list.add("Nonresident alien")

        }
        mainView?.findViewById<SpanSpinner>(R.id.csFederalFilingStatus)?.setAdapter(list)

    }

    private fun isValidate(): Boolean {

        var isValid = StateViewTaxDetails.isValidState(epsCompanyInfo.getStateCode(), mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.isChecked())
        // Position -1 means nothing is selected. This check runs even when the state check has
        // already failed.
        if (mainView?.findViewById<SpanSpinner>(R.id.csFederalFilingStatus)?.selectedItemPosition == -1) {

            isValid = false
            mainView?.findViewById<SpanSpinner>(R.id.csFederalFilingStatus)!!.setError("Required")
        }

        return isValid
    }
    private fun personalDetailsOnClick(paySlipId: Long?) {
        UtilsClass.beginFragmentTransaction(
            PersonalDetailsFragment.fragmentInstance(paySlipId, paystubEmployeeInfoGetResponse, null, isMakeCorrection),
            fragmentManager, R.id.dashboardContainer
        )
    }
    private fun earningStatementInfoOnClick() {
        // The snackbar is skipped when the fragment has no activity, but navigation still runs.
        activity?.let { act -> UtilsClass.snackBar(act, getString(R.string.withholdingDetailsSaved)) }
        // Without an employee info response, it returns to the employee controller. Otherwise it
        // goes to the earning statement and keeps the correction flag.
        if (paystubEmployeeInfoGetResponse == null)
            UtilsClass.beginFragmentTransaction(
                EmployeeEsControllerFragment.fragmentInstance(paySlipId),
                fragmentManager, R.id.dashboardContainer
            )
        else
            UtilsClass.beginFragmentTransaction(
                EarningStatementFragment.fragmentInstance(paySlipId, paystubEmployeeInfoGetResponse, isMakeCorrection),
                fragmentManager, R.id.dashboardContainer
            )
    }

}
