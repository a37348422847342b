package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

class EarningStatementFragment : Fragment() {

    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null
    private var stateCode: String = ""
    var mContext: Context? = null
    var mainView: View? = null
    private var paySlipId: Long? = null
    private var isMakeCorrection: Boolean = false
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null

    /**
     * Walks every time-off row without stopping at the first failure, so every empty field in
     * every row gets its error shown in one pass. Throws if mainView is null or has no
     * addTimeOffPolicyLayout.
     */
    private val isValidTimeOffPoliciesLayout: Boolean
        get() {
            var isValid = true
            if (mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)!!.childCount > 0) {
                for (i in 0..mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)!!.childCount - 1) {
                    val child = mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.getChildAt(i)

                    if (!UtilsClass.isValidStringFromEditText(child?.findViewById<SpanEditText>(R.id.et_StartingBalance))) {
                        child?.findViewById<SpanEditText>(R.id.et_StartingBalance)?.setError(mContext!!.resources.getString(R.string.required))
                        isValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(child?.findViewById<SpanEditText>(R.id.et_Hours_Used))) {
                        child?.findViewById<SpanEditText>(R.id.et_Hours_Used)?.setError(mContext!!.resources.getString(R.string.required))
                        isValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(child?.findViewById<SpanEditText>(R.id.et_HoursAccured))) {
                        child?.findViewById<SpanEditText>(R.id.et_HoursAccured)?.setError(mContext!!.resources.getString(R.string.required))
                        isValid = false
                    }

                    // The description is required only while it is visible. A hidden description
                    // never blocks the form.
                    if (child?.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)?.visibility == View.VISIBLE && !UtilsClass.isValidStringFromEditText(child?.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies))) {
                        child?.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)?.setError(mContext!!.resources.getString(R.string.required))
                        isValid = false
                    }

                    // Position 0 counts as "nothing chosen" here, unlike the earnings spinners,
                    // which use -1.
                    if (child?.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.selectedItemPosition == 0) {
                        child?.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.setError(mContext!!.resources.getString(R.string.required))
                        isValid = false
                    }
                }
            }
            return isValid
        }

    /**
     * Clears the four change flags before handing the same response object to WithholdingFragment,
     * so that screen starts with no pending changes.
     */
    private fun withholdingClick() {
        if (paystubEmployeeInfoResponse != null) {
            paystubEmployeeInfoResponse?.setIsCompanyInfoDataChange(false)
            paystubEmployeeInfoResponse?.setIsEmployeeInfoDataChange(false)
            paystubEmployeeInfoResponse?.setIsWithholdingFedDataChange(false)
            paystubEmployeeInfoResponse?.setIsWithholdingStateDataChange(false)
        }

        UtilsClass.beginFragmentTransaction(
                WithholdingFragment.fragmentInstance(
                    paySlipId,
                    paystubEmployeeInfoResponse,
                    isMakeCorrection
                ),
                fragmentManager, R.id.dashboardContainer
        )
    }

    /**
     * Returns false for a null layout and true for an empty one. A null child stops the check at
     * once, but otherwise every row is validated so that each one shows its own errors.
     */
    private fun isValidEarningLayout(earningsLayout: LinearLayout?): Boolean {
        var result = true

        if (earningsLayout == null) {
            return false
        }

        if (earningsLayout.childCount > 0) {
            val count = earningsLayout.childCount
            for (i in 0 until count) {
                val ll_child = earningsLayout.getChildAt(i) ?: return false

                // The call comes first and is not short-circuited, so rows after an invalid one
                // still get their errors marked.
                if (validateEarnings(ll_child) == false) {
                    result = false
                }
            }
        }

        return result
    }

    /**
     * Amount and last YTD are always checked. Rate, description, unit and the unit spinner are
     * checked only when that row's layout has them and they are visible.
     */
    private fun validateEarnings(earningsView: View?): Boolean {
        if (earningsView == null) {
            return false
        }

        var result = true

        // Only -1 means no selection for this spinner, so position 0 is a valid earning type.
        if (earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner) != null && earningsView.findViewById<SpanSpinner>(
                R.id.ssEarningsSpinner
            ).selectedItemPosition == -1
        ) {
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                ?.setError(mContext!!.resources.getString(R.string.required))
            result = false
        }

        if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Amount))) {
            earningsView.findViewById<SpanEditText>(R.id.et_Amount)
                ?.setError(mContext!!.resources.getString(R.string.required))
            result = false
        }

        if (earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit) != null && earningsView.findViewById<SpanEditText>(
                R.id.et_RatePerUnit
            ).visibility == View.VISIBLE &&
            !UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit))
        ) {
            earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)
                ?.setError(mContext!!.resources.getString(R.string.required))
            result = false
        }

        if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))) {
            earningsView.findViewById<SpanEditText>(R.id.et_LastYTD)
                ?.setError(mContext!!.resources.getString(R.string.required))
            result = false
        }

        if (earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning) != null && earningsView.findViewById<SpanEditText>(
                R.id.et_DescriptionEarning
            ).visibility == View.VISIBLE &&
            !UtilsClass.isValidStringFromEditText(
                earningsView.findViewById<SpanEditText>(
                    R.id.et_DescriptionEarning
                )
            )
        ) {
            earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning)
                ?.setError(mContext!!.resources.getString(R.string.required))
            result = false
        }

        if (earningsView.findViewById<SpanEditText>(R.id.et_Unit) != null && earningsView.findViewById<SpanEditText>(
                R.id.et_Unit
            ).visibility == View.VISIBLE &&
            !UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit))
        ) {
            earningsView.findViewById<SpanEditText>(R.id.et_Unit)
                ?.setError(mContext!!.resources.getString(R.string.required))
            result = false
        }

        if (earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner) != null && earningsView.findViewById<SpanSpinner>(
                R.id.ssUnitSpinner
            ).visibility == View.VISIBLE &&
            earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.selectedItemPosition == -1
        ) {
            earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)
                ?.setError(mContext!!.resources.getString(R.string.required))
            result = false
        }

        return result
    }

    /**
     * Overwrites the YTD field with the current amount times getPayPeriodValue(). For example, if
     * that returns 26, a current amount of 50 gives a YTD of 1300. An empty current field leaves
     * the YTD untouched.
     */
    private fun setTextForYtdTaxDeduction(et_CurrentDeduction: EditText?, et_YtdDeduction: EditText?) {
        if (et_CurrentDeduction != null && et_YtdDeduction != null) {
            if (UtilsClass.isValidStringFromEditText(et_CurrentDeduction)) {
                // Text that does not parse as a Float throws NumberFormatException. It is caught
                // here, so the YTD field keeps its old value and the remaining rows still run.
                try {
                    val perPayPeriodAmount =
                        if (UtilsClass.isValidString(et_CurrentDeduction.text?.toString())) et_CurrentDeduction.text?.toString()?.toFloat() else 0.0f
                    val YTDvalue: Float = perPayPeriodAmount?.times(getPayPeriodValue()) as Float
                    roundOffSetText(et_YtdDeduction, YTDvalue)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Deduction YTDs are always recalculated. Employer tax YTDs, state withholding YTD and the
     * bottom totals are recalculated only when there is no previous paystub.
     */
    private fun reloadYTDValuesForDeductionAndTaxes() {
        try {
            val mCheckedScat =
                mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
            // A missing checkbox makes this throw. The outer catch then skips every later step,
            // including calculateBottomValues().
            if (mCheckedScat!!) {
                if (mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)!!.childCount > 0) {
                    for (i in 0..mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)!!.childCount - 1) {
                        val child = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)
                            ?.getChildAt(i)
                        // A null row is skipped, and the remaining rows are still processed.
                        if (child != null) {
                            setTextForYtdTaxDeduction(
                                child.findViewById<SpanEditText>(R.id.et_CurrentDeduction),
                                child.findViewById<SpanEditText>(R.id.et_YtdDeduction)
                            )
                        }
                    }
                }
            }

            // When a previous paystub exists, the remaining YTD amounts are left unchanged.
            if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd)) {
                // This return also skips calculateBottomValues(), so the totals are not refreshed
                // on this path.
                return
            }

            val mCheckedEmployerScat =
                mainView?.findViewById<SpanCheckBox>(R.id.addEmployerTaxChkBox)?.isChecked

            // Employer taxes are recalculated only when their checkbox is checked. A null checkbox
            // throws and aborts the rest of the method.
            if (mCheckedEmployerScat!!) {
                if (mainView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)!!.childCount > 0) {
                    // Only the first employer tax row is recalculated.
                    val child = mainView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)?.getChildAt(0)

                    if (child != null) {
                        // State codes are matched ignoring case. Each state row uses its own set
                        // of field IDs, so a pair of IDs that is not in the inflated row yields
                        // null and that pair is skipped.
                        if (stateCode.equals("DE", true)) {  // LAYOUT FOR DE..
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_TTAmount_DE),
                                    child.findViewById<MaterialEditText>(R.id.et_TTYtd_DE)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_FutaAmount_DE),
                                    child.findViewById<MaterialEditText>(R.id.et_FutaYtd_DE)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_SutaAmount_DE),
                                    child.findViewById<MaterialEditText>(R.id.et_SutaYtd_DE)
                            )
                        } else if (stateCode.equals("MA", true)) {// LAYOUT FOR MA
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_EmployerPFMLAmount_MA),
                                    child.findViewById<MaterialEditText>(R.id.et_EmployerPFMLYtd_MA)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundAmount_MA),
                                    child.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundYtd_MA)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsAmount_MA),
                                    child.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsYtd_MA)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_FutaAmount_MA),
                                    child.findViewById<MaterialEditText>(R.id.et_FutaYtd_MA)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_SutaAmount_MA),
                                    child.findViewById<MaterialEditText>(R.id.et_SutaYtd_MA)
                            )
                        } else if (stateCode.equals("CA", true)) {// LAYOUT FOR CA
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_ETTAmount_CA),
                                    child.findViewById<MaterialEditText>(R.id.et_ETTYtd_CA)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_FutaAmount_CA),
                                    child.findViewById<MaterialEditText>(R.id.et_FutaYtd_CA)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_SutaAmount_CA),
                                    child.findViewById<MaterialEditText>(R.id.et_SutaYtd_CA)
                            )
                        } else if (stateCode.equals("NJ", true)) {// LAYOUT FOR NJ
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_FutaAmount_NJ),
                                child.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ)
                            )
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_SutaAmount_NJ),
                                child.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ)
                            )
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxAmount_NJ),
                                child.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ)
                            )
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxAmount_NJ),
                                child.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ)
                            )
                        } else if (stateCode.equals("NY", true)) {  // LAYOUT FOR NY
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_MCTMTAmount_NY),
                                child.findViewById<MaterialEditText>(R.id.et_MCTMTYtd_NY)
                            )
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_FutaAmount_NY),
                                child.findViewById<MaterialEditText>(R.id.et_FutaYtd_NY)
                            )
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_SutaAmount_NY),
                                child.findViewById<MaterialEditText>(R.id.et_SutaYtd_NY)
                            )
                        } else {  // OTHER STATE LAYOUT
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_FutaAmount),
                                child.findViewById<MaterialEditText>(R.id.et_FutaYtd)
                            )
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_SutaAmount),
                                child.findViewById<MaterialEditText>(R.id.et_SutaYtd)
                            )
                        }
                    }
                }
            }


            // Only the first row of the tax section is read, and only its state withholding pair
            // is recalculated.
            if (mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)!!.childCount > 0) {
                val child = mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.getChildAt(0)
                if (child != null) {
                    setTextForYtdTaxDeduction(
                        child.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent),
                        child.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd)
                    )
                }
            }
            // Runs last so that the totals are computed from the YTD fields that were just
            // rewritten.
            calculateBottomValues()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
