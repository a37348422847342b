package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeeEarningsDetail
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

/**
 * Contractor earnings-statement screen. It turns each row of the earnings layout into an
 * EmployeeEarningsDetail and marks empty required fields before the stub is built.
 */
class EarningStatementContractor : Fragment() {

    var mainView: View? = null
    var mContext: Context? = null

    private var paySlipId: Long? = null
    private var isMakeCorrection:Boolean =false
    private var isDepositSlip:Boolean=false
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null

    /**
     * Returns one detail per non-null row, in layout order. Returns null, not an empty list, when
     * the layout is missing, has no rows, or any row throws. A failure partway through discards
     * the rows already collected.
     */
    private fun getEmployeeEarningsDetails(): MutableList<EmployeeEarningsDetail>? {
        val earningsDetailsList = mutableListOf<EmployeeEarningsDetail>()
        val earningTypeList = EarningStatementUtils.getEarningTypeList(mContext!!)
        // The first type entry is overwritten with 47. A row whose spinner is at position 0, or
        // has no spinner, is therefore sent with type 47 and gets no rate or hours below.
        earningTypeList[0] = 47
        val earningsIdList = EarningStatementUtils.getEarningsIdList(mContext!!)
        val earningsChildCount = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount ?: 0
        if (earningsChildCount > 0) {
            try {
                for (i in 0..mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!! - 1) {
                    val view = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)
                    if (view!=null) {
                        val spinner =
                            view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner>(
                                R.id.ssEarningsSpinner
                            )
                        // A missing earnings spinner falls back to position 0. That position
                        // indexes both earningsIdList and earningTypeList, so their order must
                        // match the spinner's items.
                        val selectedItemPosition = spinner?.selectedItemPosition ?:0
                        val employeeEarningsDetail = EmployeeEarningsDetail()
                        // Matching ignores case. A flat-amount custom row has no earnings id, a
                        // fixed type of 47 and a typed description.
                        if ("Custom Earnings(Flat Amount)".equals(
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner>(
                                    R.id.ssEarningsSpinner
                                )?.selectedItem as String?, true)
                        ) {
                            employeeEarningsDetail.earningsId = null
                            employeeEarningsDetail.earningsType = 47
                            employeeEarningsDetail.description = view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText>(
                                R.id.et_DescriptionEarning
                            )?.text?.toString()
                        } else if ("Custom Earnings".equals(
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner>(
                                    R.id.ssEarningsSpinner
                                )?.selectedItem as String?, true)
                        ) {
                            employeeEarningsDetail.earningsId = null
                            // For a custom row the type comes from the unit spinner's position,
                            // defaulting to 0. A position beyond the units list throws, and the
                            // method returns null.
                            val selectedUnitPosition =
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner>(
                                    R.id.ssUnitSpinner
                                )?.selectedItemPosition ?:0
                            employeeEarningsDetail.earningsType =
                                EarningStatementUtils.getEarningTypeListOfUnitsList(mContext)[selectedUnitPosition].toLong()
                            employeeEarningsDetail.description = view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText>(
                                R.id.et_DescriptionEarning
                            )?.text?.toString()
                        } else {
                            // An index outside either list throws here. The catch below then drops
                            // every row, not just this one.
                            employeeEarningsDetail.earningsId = earningsIdList[selectedItemPosition]
                            employeeEarningsDetail.earningsType =
                                earningTypeList[selectedItemPosition]
                                // The description for a listed earning is the spinner's selected
                                // item itself.
                                employeeEarningsDetail.description =
                                    view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner>(
                                        R.id.ssEarningsSpinner
                                    )?.selectedItem
                        }
                        // Any type other than 47, including null, reads rate and hours. Blank or
                        // non-numeric text parses to null through toFloatOrNull.
                        if (employeeEarningsDetail.earningsType == null || employeeEarningsDetail.earningsType != 47L) {
                            employeeEarningsDetail.rate =
                                view.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()
                                    ?.trim()?.toFloatOrNull()
                            employeeEarningsDetail.hours =
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText>(
                                    R.id.et_Unit
                                )?.text?.toString()?.trim()?.toFloatOrNull()
                        } else if (employeeEarningsDetail.earningsType == 47L) {
                            employeeEarningsDetail.rate = null
                            employeeEarningsDetail.hours = null
                        }
                        // The amount is assigned only when the field passes the check. Otherwise
                        // it stays as the detail was constructed, and the same applies to the
                        // year-to-date value below.
                        if (UtilsClass.isValidStringFromEditText(
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText>(
                                    R.id.et_Amount
                                )
                            )
                        ) {
                            employeeEarningsDetail.earningsAmount =
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText>(
                                    R.id.et_Amount
                                )?.text?.toString()?.toFloatOrNull()
                        }
                        if (UtilsClass.isValidStringFromEditText(
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText>(
                                    R.id.et_LastYTD
                                )
                            )
                        ) {
                            employeeEarningsDetail.earningsAmountYtd =
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText>(
                                    R.id.et_LastYTD
                                )?.text?.toString()?.toFloatOrNull()
                        }
                        earningsDetailsList.add(employeeEarningsDetail)
                    }
                }
                return earningsDetailsList
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return null
    }

    // Validates the header fields and every section layout, marking empty required fields
    private fun isValidInputs() : Boolean{
        // Totals are recalculated before any check, so this runs even when validation fails.
        calculateBottomValues()
        // Checks do not return early, so every empty field is marked in one pass.
        var isValid = true
        if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanEditText>(R.id.et_PayDay))){
            mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.error = mContext!!.resources.getString(R.string.required)
            isValid=false
        }
        if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart))){
            mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.error = mContext!!.resources.getString(R.string.required)
            isValid=false
        }
        if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd))){
            mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.error = mContext!!.resources.getString(R.string.required)
            isValid=false
        }
        if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanEditText>(R.id.et_StubNo))){
            mainView?.findViewById<SpanEditText>(R.id.et_StubNo)?.error = mContext!!.resources.getString(R.string.required)
            isValid=false
        }
        // The check number is required only for deposit slips.
        if (isDepositSlip) {
            if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanEditText>(R.id.et_CheckNo))) {
                mainView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.error =
                    mContext!!.resources.getString(R.string.required)
                isValid = false
            }
        }
        // Each section validator runs even after an earlier one fails, so all sections show their
        // errors together.
        if (!isValidTimeOffPoliciesLayout()) isValid = false
        if (!isValidEarningLayout(mainView?.findViewById<LinearLayout>(R.id.earningsLayout))) isValid = false
        if (!isValidDeductionsLayout()) isValid = false
        return isValid
    }

    private fun isValidTimeOffPoliciesLayout(): Boolean {
        var isValid = true
        if (mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)!!.childCount > 0) {
            for (i in 0..mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.childCount!! - 1) {
                val view =
                    mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.getChildAt(i)
                if (!UtilsClass.isValidStringFromEditText(view?.findViewById(R.id.et_StartingBalance))) {
                    view?.findViewById<SpanEditText>(R.id.et_StartingBalance)?.error =
                        mContext!!.resources.getString(R.string.required)
                    isValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(view?.findViewById(R.id.et_Hours_Used))) {
                    view?.findViewById<SpanEditText>(R.id.et_Hours_Used)?.error =
                        mContext!!.resources.getString(R.string.required)
                    isValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(view?.findViewById(R.id.et_HoursAccured))) {
                    view?.findViewById<SpanEditText>(R.id.et_HoursAccured)?.error =
                        mContext!!.resources.getString(R.string.required)
                    isValid = false
                }
                // The policy description is required only while it is shown.
                if (view?.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)?.visibility==View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(view.findViewById(R.id.et_DescriptionforTimeOffPolicies))) {
                        view.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)?.error =
                            mContext!!.resources.getString(R.string.required)
                        isValid = false
                    }
                }
                // Here position 0 counts as no policy chosen. The earnings spinners below instead
                // treat -1 as unselected.
                if (view?.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.selectedItemPosition == 0) {
                    view?.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.error =
                        mContext!!.resources.getString(R.string.required)
                    isValid = false
                }
            }
        }
        return isValid
    }

    private fun isValidEarningLayout(earningsLayout: LinearLayout?): Boolean {
        // A missing earnings layout fails validation, while an empty one passes.
        if (earningsLayout == null) return false
        var isValid = true
        if (earningsLayout.childCount>0){
            for (i in 0..earningsLayout.childCount-1) {
                // A null row returns false at once, so later rows are not marked.
                val view = earningsLayout.getChildAt(i) ?: return false
                if (!validateEarnings(view)) isValid = false
            }
        }
        return isValid
    }

    private fun validateEarnings(earningsView: View?) : Boolean{
        if (earningsView==null) return false
        var isValid = true
        // Only -1 counts as no selection, so position 0 passes this check.
        if (earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition == -1) {
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.error = mContext!!.resources.getString(R.string.required)
            isValid=false
        }
        if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Amount))) {
            earningsView.findViewById<SpanEditText>(R.id.et_Amount)?.error = mContext!!.resources.getString(R.string.required)
            isValid = false
        }
        // Rate, description, unit and unit spinner are checked only while visible. Amount and last
        // year-to-date are always required.
        if (earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.visibility == View.VISIBLE) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit))) {
                earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.error = mContext!!.resources.getString(R.string.required)
                isValid = false
            }
        }
        if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))) {
            earningsView.findViewById<SpanEditText>(R.id.et_LastYTD)?.error = mContext!!.resources.getString(R.string.required)
            isValid = false
        }
        if (earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning)?.visibility == View.VISIBLE) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning))) {
                earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning)?.error =
                    mContext!!.resources.getString(R.string.required)
                isValid = false
            }
        }
        if (earningsView.findViewById<SpanEditText>(R.id.et_Unit)?.visibility == View.VISIBLE) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit))) {
                earningsView.findViewById<SpanEditText>(R.id.et_Unit)?.error =
                    mContext!!.resources.getString(R.string.required)
                isValid = false
            }
        }

        if (earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.visibility == View.VISIBLE) {
            if (earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.selectedItemPosition == -1) {
                earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.error =
                    mContext!!.resources.getString(R.string.required)
                isValid = false
            }
        }
        return isValid
    }

    private fun navigateToPersonalDetails() {
        // The correction flag and current employee response are handed back, so the
        // personal-details screen opens in the same mode.
        UtilsClass.beginFragmentTransaction(PersonalDetailsFragment.fragmentInstance(
            paySlipId,
            paystubEmployeeInfoResponse,
            null,
            isMakeCorrection
        ),fragmentManager,R.id.dashboardContainer)
    }
}
