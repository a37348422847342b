package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.folding_animation.views.FoldingCell
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import java.util.Random

/**
 * A single shared instance holds the flags below, so values set by one validation stay until
 * resetValues() or the next isValidInputs() call.
 */
object EmployeeEsUtils {

    private var isDepositSlip = false
    private var paySchedule: String? = null
    private var stateCode: String? = null

    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null

    // Takes the stub number of the pay stub listed before the current one, minus one;
    // otherwise falls back to a random number.
    fun getStubNo(ll_multiPayStubListLayout: LinearLayout?, currentContentView: View?): String {
        if (ll_multiPayStubListLayout != null)
            if(currentContentView!=null) {
                try {
                    val childCount = ll_multiPayStubListLayout.childCount

                    if (childCount > 0) {
                        for (i in 0 until childCount) {
                            val contentView = FoldingCell.getContentView(ll_multiPayStubListLayout.getChildAt(i)?.findViewById(
                                    R.id.folding_cell)) ?: break
                            if (contentView == currentContentView) {
                                // The first row has no predecessor, so it always gets a random
                                // number.
                                if (i - 1 >= 0) {


                                    FoldingCell.getContentView(if(ll_multiPayStubListLayout.getChildAt(i - 1)!=null) {
                                        ll_multiPayStubListLayout.getChildAt(i - 1)
                                            .findViewById<FoldingCell>(R.id.folding_cell)
                                    }else{
                                        null
                                    })?.apply {
                                        findViewById<TextView>(R.id.tv_StubNo)?.apply {
                                            // Blank or non-numeric stub text returns nothing here,
                                            // so the break below leads to the random fallback. For
                                            // example, a previous stub of "1042" gives "1041".
                                            text?.toString()?.trim()?.toIntOrNull()?.let {
                                                return (it - 1).toString()
                                            }
                                        }
                                    }

                                }
                                // Only the first row matching currentContentView is considered.
                                break
                            }


                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // nextInt(8999) yields 0 to 8998 inclusive.
                    return Random().nextInt(8999).toString()
                }
            }
        return Random().nextInt(8999).toString()
    }


    fun resetValues() {
        stateCode = null
        isDepositSlip = false
        paySchedule = null
        employeePreviousPaystubYtd = null
    }


    fun isValidInputs(mContext: Context?, stateCode: String?, isDepositSlip: Boolean, earningStatementView: View?, isCalculation: Boolean): Boolean {
        // Both fields are stored before the null checks, so they are updated even when this
        // returns false early.
        this.isDepositSlip = UtilsClass.isValidBoolean(isDepositSlip)
        this.stateCode = stateCode
        if (mContext == null) {
            return false
        }
        if (earningStatementView == null) {
            return false
        }

        // Each check runs even after an earlier one fails, so every empty field gets its own error
        // rather than only the first.
        var isValidInput = true



        // Position 0 counts as no selection. A layout without this spinner skips the check.
        if (earningStatementView.findViewById<CustomSpinner>(R.id.payScheduleSpinner) != null) {
            if (earningStatementView.findViewById<CustomSpinner>(R.id.payScheduleSpinner).selectedItemPosition == 0) {
                isValidInput = false
                earningStatementView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setError(mContext.resources?.getString(R.string.required))
            }
        }

        if (!UtilsClass.isValidStringFromEditText(earningStatementView.findViewById<SpanEditText>(R.id.et_PayPeriodStart))) {
            isValidInput = false
            earningStatementView.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.setError(mContext.resources?.getString(R.string.required))
        }

        if (!UtilsClass.isValidStringFromEditText(earningStatementView.findViewById<SpanEditText>(R.id.et_PayPeriodEnd))) {
            isValidInput = false
            earningStatementView.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.setError(mContext.resources?.getString(R.string.required))
        }

        if (!UtilsClass.isValidStringFromEditText(earningStatementView.findViewById<SpanEditText>(R.id.et_PayDay))) {
            isValidInput = false
            earningStatementView.findViewById<SpanEditText>(R.id.et_PayDay)?.setError(mContext.resources?.getString(R.string.required))
        }

        if (!UtilsClass.isValidStringFromEditText(earningStatementView.findViewById<SpanEditText>(R.id.et_StubNo))) {
            isValidInput = false
            earningStatementView.findViewById<SpanEditText>(R.id.et_StubNo)?.setError(
                mContext.resources?.getString(
                    R.string.required
                ))
        }

        // This reads the parameter, not the field. The check number is required only for deposit
        // slips.
        if (isDepositSlip) {
            if (!UtilsClass.isValidStringFromEditText(earningStatementView.findViewById<SpanEditText>(R.id.et_CheckNo))) {
                isValidInput = false
                earningStatementView.findViewById<SpanEditText>(R.id.et_CheckNo)?.setError(mContext.resources?.getString(R.string.required))
            }
        }

        if (!isValidEarningLayout(mContext, earningStatementView.findViewById<LinearLayout>(R.id.earningsLayout))) {
            isValidInput = false
        }

        if (!isValidDeductionsLayout(mContext, earningStatementView)) {
            isValidInput = false
        }

        if (!isValidTimeOffPoliciesLayout(mContext, earningStatementView.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout))) {
            isValidInput = false
        }

        // Employer-tax and tax checks are skipped when validating for a calculation.
        if (!isCalculation) {
            if (!isValidEmployerTaxLayout(mContext, earningStatementView)) {
                isValidInput = false
            }

            // A tax failure returns at once, but the errors set by earlier checks stay visible on
            // their fields.
            if (!isValidTaxLayout(mContext, earningStatementView)) {
                return false
            }
        }

        return isValidInput
    }

    /**
     * Returns false when the context or layout is null. A layout with no rows is valid.
     */
    private fun isValidTimeOffPoliciesLayout(mContext: Context?, timeOffPolicyChildView: LinearLayout?): Boolean {
        if (mContext == null) {
            return false
        }
        if (timeOffPolicyChildView == null) {
            return false
        }

        var isValidPolicy = true

        val childCount = timeOffPolicyChildView.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                if (!UtilsClass.isValidStringFromEditText(timeOffPolicyChildView.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_StartingBalance))) {
                    isValidPolicy = false
                    timeOffPolicyChildView.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_StartingBalance)?.setError(mContext.resources.getString(R.string.required))
                }

                if (!UtilsClass.isValidStringFromEditText(timeOffPolicyChildView.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_Hours_Used))) {
                    isValidPolicy = false
                    timeOffPolicyChildView.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_Hours_Used)?.setError(mContext.resources.getString(R.string.required))
                }

                if (!UtilsClass.isValidStringFromEditText(timeOffPolicyChildView.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_HoursAccured))) {
                    isValidPolicy = false
                    timeOffPolicyChildView.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_HoursAccured)?.setError(mContext.resources.getString(R.string.required))
                }


                // The description is required only while its field is visible.
                if (timeOffPolicyChildView.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)?.visibility == View.VISIBLE && !UtilsClass.isValidStringFromEditText(
                        timeOffPolicyChildView.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)
                    )
                ) {
                    isValidPolicy = false
                    timeOffPolicyChildView.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)?.setError(mContext.resources.getString(R.string.required))
                }

                // Rows without a policy spinner skip this check, and position 0 means nothing was
                // chosen.
                if (timeOffPolicyChildView.getChildAt(i)?.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy) != null) {
                    if (timeOffPolicyChildView.getChildAt(i)?.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.selectedItemPosition == 0) {
                        isValidPolicy = false
                        timeOffPolicyChildView.getChildAt(i)?.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.setError(mContext.resources.getString(R.string.required))
                    }
                }
            }
        }
        return isValidPolicy
    }

}
