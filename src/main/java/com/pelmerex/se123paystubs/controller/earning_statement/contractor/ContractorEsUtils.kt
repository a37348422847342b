/*
 * Validates and collects the contractor earning-statement form from an inflated Android view tree.
 * It also toggles the earnings/tax/deduction section and picks a pay stub number. isValidInputs
 * walks the same child layouts that getEmployeeEarningStatementDetails later reads: earnings rows,
 * time-off rows and deduction rows. Each validator marks every failing field with the
 * required-string error rather than stopping at the first one. The builders then turn each row
 * into core model objects, matching spinner positions against index-aligned lists from
 * EarningStatementUtils. They never read the error state, so callers are expected to validate
 * before building.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.contractor

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeeDeductionDetail
import com.pelmerex.se123paystubs.core.EmployeeEarningStatementDetails
import com.pelmerex.se123paystubs.core.EmployeeEarningsDetail
import com.pelmerex.se123paystubs.core.EmployeePaystubTaxes
import com.pelmerex.se123paystubs.core.EmployeeTimeOffDetails
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.folding_animation.views.FoldingCell
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import java.util.Random

/**
 * Stateless helpers; every method takes the context and root view it needs as arguments, so
 * nothing is carried between calls.
 */
object ContractorEsUtils {

    /**
     * Derives a stub number from the card shown just before the current one in the multi-stub
     * list, returning that card's stub number minus one. It falls back to a random number whenever
     * that cannot be done. Example: if the previous card's et_StubNo reads "1005", the result is
     * "1004".
     */
    fun getStubNo(ll_multiPayStubListLayout: LinearLayout?, currentContentView: View?): String {
        if (ll_multiPayStubListLayout != null && currentContentView != null) {
            try {
                val childCount = ll_multiPayStubListLayout.childCount
                if (childCount > 0) {
                    for (i in 0 until childCount) {
                        var child = ll_multiPayStubListLayout.getChildAt(i)
                        var content =
                            FoldingCell.getContentView(child?.findViewById<FoldingCell?>(R.id.folding_cell))
                        // A child whose FoldingCell yields no content view ends the search, and
                        // the method falls through to the random fallback.
                        if (content == null) {
                            break
                        } else if (content == currentContentView) {
                            // The previous sibling (index i - 1) supplies the base number; when
                            // the current card is the first child (i = 0) there is no previous
                            // card, so the loop breaks and a random number is used.
                            val nextIndex = i - 1
                            if (nextIndex >= 0) {
                                child = ll_multiPayStubListLayout.getChildAt(nextIndex)
                                content =
                                    FoldingCell.getContentView(child?.findViewById<FoldingCell?>(R.id.folding_cell))
                                if (content != null) {
                                    val sb = content.findViewById<TextView?>(R.id.et_StubNo)
                                    // Non-numeric or blank text, or a missing field, makes
                                    // toIntOrNull return null, so no early return happens and
                                    // control reaches the random fallback.
                                    sb?.text.toString().trim().toIntOrNull()?.let {
                                        return (it - 1).toString()
                                    }
                                }
                            }
                            // Once the current card has been found the search stops, whether or
                            // not a number was derived.
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Random().nextInt(8999) yields a value from 0 to 8998 inclusive, so the fallback stub
            // number has at most four digits and may be repeated across calls.
            return Random().nextInt(8999).toString()
        } else {
            return Random().nextInt(8999).toString()
        }
    }


    /**
     * Returns true only when every required field of the form is filled. Each check runs even
     * after an earlier failure, so all invalid fields show their error at once. A null context or
     * view fails validation outright.
     */
    fun isValidInputs(
        mContext: Context?,
        isDepositSlip: Boolean,
        earningStatementView: View?
    ): Boolean {
        if (mContext == null) {
            return false
        } else if (earningStatementView == null) {
            return false
        }
        // Starts true and is only ever cleared, so the result is a logical AND of all the checks
        // below.
        var isValid = true

        // Position 0 of the pay schedule spinner is treated as "nothing chosen" and flagged as
        // required.
        if (earningStatementView.findViewById<CustomSpinner?>(R.id.payScheduleSpinner)?.selectedItemPosition == 0) {
            earningStatementView.findViewById<CustomSpinner?>(R.id.payScheduleSpinner)?.setError(
                mContext.resources?.getString(
                    R.string.required
                )
            )
            isValid = false
        }

        if (!UtilsClass.isValidStringFromEditText(earningStatementView.findViewById(R.id.et_PayPeriodStart))) {
            earningStatementView.findViewById<SpanEditText?>(R.id.et_PayPeriodStart)?.setError(
                mContext.resources?.getString(
                    R.string.required
                )
            )
            isValid = false
        }

        if (!UtilsClass.isValidStringFromEditText(earningStatementView.findViewById(R.id.et_PayPeriodEnd))) {
            earningStatementView.findViewById<SpanEditText?>(R.id.et_PayPeriodEnd)?.setError(
                mContext.resources?.getString(
                    R.string.required
                )
            )
            isValid = false
        }

        if (!UtilsClass.isValidStringFromEditText(
                earningStatementView.findViewById<SpanEditText?>(
                    R.id.et_PayDay
                )
            )
        ) {
            earningStatementView.findViewById<SpanEditText?>(R.id.et_PayDay)?.setError(
                mContext.resources?.getString(
                    R.string.required
                )
            )
            isValid = false
        }


        if (!UtilsClass.isValidStringFromEditText(
                earningStatementView.findViewById<SpanEditText?>(
                    R.id.et_StubNo
                )
            )
        ) {
            earningStatementView.findViewById<SpanEditText?>(R.id.et_StubNo)?.setError(
                mContext.resources?.getString(
                    R.string.required
                )
            )
            isValid = false
        }
        // The check number is required only for a deposit slip; otherwise et_CheckNo is not
        // inspected.
        if (isDepositSlip) {
            if (!UtilsClass.isValidStringFromEditText(
                    earningStatementView.findViewById<SpanEditText?>(
                        R.id.et_CheckNo
                    )
                )
            ) {
                earningStatementView.findViewById<SpanEditText?>(R.id.et_CheckNo)?.setError(
                    mContext.resources?.getString(
                        R.string.required
                    )
                )
                isValid = false
            }
        }

        // Earnings rows are validated by a helper that returns false when earningsLayout is
        // absent, which makes the whole form invalid.
        if (!isValidEarningLayout(
                mContext,
                earningStatementView.findViewById<LinearLayout?>(R.id.earningsLayout)
            )
        ) {
            isValid = false
        }


        // The time-off helper likewise returns false when its layout is missing. It checks every
        // row present in the layout.
        if (!isValidTimeOffPoliciesLayout(
                mContext,
                earningStatementView.findViewById<LinearLayout?>(R.id.addTimeOffPolicyLayoutforContractor)
            )
        ) {
            isValid = false
        }

        if (!isValidDeductionsLayout(mContext, earningStatementView)) {
            isValid = false
        }

        return isValid
    }

    /**
     * Checks each time-off row: starting balance, hours used and hours accrued must all be filled.
     * The description is required only while it is visible, and the policy spinner must not sit at
     * position 0. An empty layout is valid.
     */
    private fun isValidTimeOffPoliciesLayout(
        mContext: Context?,
        timeOffPolicyChildView: LinearLayout?
    ): Boolean {
        if (mContext == null || timeOffPolicyChildView == null) {
            return false
        }
        var isValid = true
        val timeOffChildCount: Int = timeOffPolicyChildView.childCount
        if (timeOffChildCount > 0) {
            for (i in 0 until timeOffChildCount) {
                val earningsInfo = timeOffPolicyChildView.getChildAt(i)
                // Rows are read through safe calls, so a null row skips these field checks instead
                // of throwing.
                if (!UtilsClass.isValidStringFromEditText(earningsInfo?.findViewById(R.id.et_StartingBalance))) {
                    earningsInfo?.findViewById<SpanEditText?>(R.id.et_StartingBalance)?.setError(
                        mContext.resources.getString(
                            R.string.required
                        )
                    )
                    isValid = false

                }
                if (!UtilsClass.isValidStringFromEditText(earningsInfo?.findViewById(R.id.et_Hours_Used))) {
                    earningsInfo?.findViewById<SpanEditText?>(R.id.et_Hours_Used)?.setError(
                        mContext.resources.getString(
                            R.string.required
                        )
                    )
                    isValid = false

                }
                if (!UtilsClass.isValidStringFromEditText(earningsInfo?.findViewById<SpanEditText?>(R.id.et_HoursAccured))) {
                    earningsInfo?.findViewById<SpanEditText?>(R.id.et_HoursAccured)?.setError(
                        mContext.resources.getString(
                            R.string.required
                        )
                    )
                    isValid = false

                }

                // The description and spinner checks need a non-null row and are skipped for rows
                // lacking those views.
                if (earningsInfo != null) {
                    if (earningsInfo.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies) != null
                    ) {
                        // Only a visible description field is required. Hidden fields are ignored
                        // even when empty, which matters for rows whose description view is not
                        // shown.
                        if (earningsInfo.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility == View.VISIBLE &&
                            !UtilsClass.isValidStringFromEditText(earningsInfo.findViewById<SpanEditText?>(R.id.et_DescriptionforTimeOffPolicies))
                        ) {

                            earningsInfo.findViewById<SpanEditText?>(R.id.et_DescriptionforTimeOffPolicies)
                                ?.setError(
                                    mContext.resources.getString(
                                        R.string.required
                                    )
                                )

                            isValid = false
                        }
                    }
                    if (earningsInfo.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy) != null
                    ) {
                        // As with the pay schedule, position 0 of the time-off spinner counts as
                        // unselected.
                        if (earningsInfo.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).selectedItemPosition == 0) {

                            earningsInfo.findViewById<CustomSpinner?>(R.id.spinnerTimeOffPolicy)
                                ?.setError(
                                    mContext.resources.getString(
                                        R.string.required
                                    )
                                )

                            isValid = false
                        }
                    }

                }
            }
        }
        return isValid
    }

    /**
     * Validates each earnings row through validateEarnings, continuing past invalid rows so that
     * all of them get error marks. An empty layout is valid.
     */
    private fun isValidEarningLayout(mContext: Context?, earningsLayout: LinearLayout?): Boolean {
        if (earningsLayout == null) {
            return false
        }
        var isValid = true
        val earningsChildCount = earningsLayout.childCount
        if (earningsChildCount > 0) {
            for (i in 0 until earningsLayout.childCount) {
                val earningsInfo = earningsLayout.getChildAt(i)
                // A null child aborts with false immediately, so later rows are neither checked
                // nor marked.
                if (earningsInfo == null) {
                    return false
                } else if (!validateEarnings(mContext, earningsInfo)) {
                    isValid = false
                    continue
                }
            }
        }
        return isValid
    }

    /**
     * Validates one earnings row. Amount and last YTD are always required. Rate, description, unit
     * and the unit spinner are required only while visible. mContext is force-unwrapped whenever
     * an error must be set, so a null context throws there; isValidInputs rules that out before
     * reaching this path.
     */
    private fun validateEarnings(mContext: Context?, earningsView: View?): Boolean {
        if (earningsView == null) {
            return false
        }
        var isValid = true
        val earningsSpinner = earningsView.findViewById<SpanSpinner?>(R.id.ssEarningsSpinner)
        // Here "unselected" means AdapterView.INVALID_POSITION (-1), unlike the position-0 rule
        // used for CustomSpinner fields in this file.
        if (earningsSpinner != null && earningsSpinner.selectedItemPosition == AdapterView.INVALID_POSITION) {
            earningsSpinner.setError(mContext!!.resources.getString(R.string.required))
            isValid = false
        }

        if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText?>(R.id.et_Amount))) {
            earningsView.findViewById<SpanEditText?>(R.id.et_Amount)
                ?.setError(mContext!!.resources.getString(R.string.required))
            isValid = false
        }



        val etRatePerUnit = earningsView.findViewById<SpanEditText?>(R.id.et_RatePerUnit)
        // Rate per unit is shown only for some earning kinds, so its emptiness matters only while
        // it is visible.
        if (etRatePerUnit != null && etRatePerUnit.visibility == View.VISIBLE
        ) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText?>(R.id.et_RatePerUnit))) {
                earningsView.findViewById<SpanEditText?>(R.id.et_RatePerUnit)
                    ?.setError(mContext!!.resources.getString(R.string.required))
                isValid = false
            }
        }

        if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText?>(R.id.et_LastYTD))) {
            earningsView.findViewById<SpanEditText?>(R.id.et_LastYTD)
                ?.setError(mContext!!.resources.getString(R.string.required))
            isValid = false
        }


        val etDescriptionEarning = earningsView.findViewById<SpanEditText?>(R.id.et_DescriptionEarning)
        if (etDescriptionEarning != null && etDescriptionEarning.visibility == View.VISIBLE
        ) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText?>(R.id.et_DescriptionEarning))) {
                earningsView.findViewById<SpanEditText?>(R.id.et_DescriptionEarning)
                    ?.setError(mContext!!.resources.getString(R.string.required))
                isValid = false
            }
        }

        val etUnit = earningsView.findViewById<SpanEditText?>(R.id.et_Unit)
        if (etUnit != null && etUnit.visibility == View.VISIBLE
        ) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText?>(R.id.et_Unit))) {
                earningsView.findViewById<SpanEditText?>(R.id.et_Unit)
                    ?.setError(mContext!!.resources.getString(R.string.required))
                isValid = false
            }
        }
        val ssUnitSpinner = earningsView.findViewById<SpanSpinner?>(R.id.ssUnitSpinner)
        // An unselected visible unit spinner returns false at once. As this is the last check, the
        // outcome matches setting isValid to false.
        if (ssUnitSpinner != null && ssUnitSpinner.visibility == View.VISIBLE) {
            val spinner = earningsView.findViewById<SpanSpinner?>(R.id.ssUnitSpinner)
            if (spinner != null && spinner.selectedItemPosition == AdapterView.INVALID_POSITION) {
                earningsView.findViewById<SpanSpinner?>(R.id.ssUnitSpinner)
                    ?.setError(mContext!!.resources.getString(R.string.required))
                return false
            }
        }


        return isValid
    }


    /**
     * Requires description, current amount and YTD amount on every deduction row. Exceptions are
     * caught at several levels with different results, so the return value depends on where a
     * failure happens.
     */
    private fun isValidDeductionsLayout(mContext: Context?, earningStatementView: View?): Boolean {
        if(mContext==null){
            return false
        }else if(earningStatementView==null){
            return false
        }
        var isValid = true
        try {
            // If deductionListLayout is missing, the !! throws a NullPointerException. The outer
            // catch then returns isValid, which is still true at this point, so a form without
            // that layout passes this check.
            val childCount =
                earningStatementView.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!
            if (childCount <= 0) {
                return isValid
            }

            for (i in 0 until earningStatementView.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!) {
                var deductionList =
                    earningStatementView.findViewById<LinearLayout>(R.id.deductionListLayout)
                        ?.getChildAt(i)
                if (deductionList != null) {
                    // An exception while reading a field returns the current isValid, leaving the
                    // remaining rows and fields unchecked. An exception while setting the error
                    // returns false.
                    try {
                        if (!UtilsClass.isValidStringFromEditText(
                                deductionList.findViewById(
                                    R.id.et_DescriptionDeduction
                                )
                            )
                        ) {
                            // The row's failure is recorded before moving on to the next field, so
                            // one row can collect up to three error marks.
                            try {
                                deductionList.findViewById<SpanEditText?>(R.id.et_DescriptionDeduction)
                                    ?.setError(mContext.resources.getString(R.string.required))
                                isValid = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return false
                            }

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        return isValid
                    }

                    try {
                        if (!UtilsClass.isValidStringFromEditText(
                                deductionList.findViewById(
                                    R.id.et_CurrentDeduction
                                )
                            )
                        ) {
                            try {
                                deductionList.findViewById<SpanEditText?>(R.id.et_CurrentDeduction)
                                    ?.setError(mContext.resources.getString(R.string.required))
                                isValid = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return false
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return isValid
                    }

                    try {
                        if (!UtilsClass.isValidStringFromEditText(
                                deductionList.findViewById(
                                    R.id.et_YtdDeduction
                                )
                            )
                        ) {
                            try {
                                deductionList.findViewById<SpanEditText?>(R.id.et_YtdDeduction)
                                    ?.setError(mContext.resources.getString(R.string.required))
                                isValid = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return false
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return isValid
                    }
                }
            }
            return isValid
        } catch (e: Exception) {
            e.printStackTrace()
            return isValid
        }
    }

    /**
     * Shows or hides the earnings/tax/deduction section and keeps the arrow icon in step: an up
     * arrow while expanded, a down arrow while collapsed. Nothing happens if either view is
     * missing.
     */
    fun showOrHideLayout(
        mContext: Context?,
        earningStatementView: View?,
        isShowByDefault: Boolean
    ) {
        if (earningStatementView == null || mContext == null) {
            return
        }
        val ll_earningsTaxDeductionLayout = earningStatementView.findViewById<LinearLayout?>(R.id.ll_EarningsTaxDeductionLayout)
        val expandArraow = earningStatementView.findViewById<ImageView?>(R.id.expandArraow)
        if (ll_earningsTaxDeductionLayout != null && expandArraow != null) {
            // isShowByDefault forces the expanded state regardless of the current visibility, so
            // calling it twice leaves the section open.
            if (isShowByDefault) {
                ll_earningsTaxDeductionLayout.visibility = View.VISIBLE
                expandArraow.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.up_arrow
                    )
                )
            } else {
                // Otherwise the call toggles: a visible section becomes GONE (removed from layout,
                // not just hidden) and vice versa.
                if (ll_earningsTaxDeductionLayout.visibility == View.VISIBLE) {
                    ll_earningsTaxDeductionLayout.visibility = View.GONE
                    expandArraow.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.down_arrow
                        )
                    )
                } else {
                    ll_earningsTaxDeductionLayout.visibility = View.VISIBLE
                    expandArraow.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.up_arrow
                        )
                    )
                }
            }
        }
    }

    // Start Code For Create Earning Statement For Contractor Employee

    fun getEmployeeEarningStatementDetails(
        mContext: Context?,
        isDepositSlip: Boolean,
        earningStatementView: View?
    ): EmployeeEarningStatementDetails? {
        // Assembles an EmployeeEarningStatementDetails from the form in a fixed order: earnings,
        // the addition-deduction flag, check number, time-off flag and rows, frequency, dates,
        // stub number, deductions and net-pay totals. Any exception thrown along the way discards
        // the partial object and yields null.
        if(earningStatementView==null){
            return null
        }
        try {
            // Every field below is read from the view at call time, so the result reflects
            // whatever the form currently shows.
            var employeeEarningStatementDetails = EmployeeEarningStatementDetails()
            employeeEarningStatementDetails.employeeEarningsDetails =
                getEmployeeEarningsDetails(mContext, earningStatementView)
            // The !! throws when addAdditionDeductionChkBox is absent; the catch below then turns
            // the whole result into null.
            employeeEarningStatementDetails.isAddAdditionDeduction =
                earningStatementView.findViewById<SpanCheckBox?>(R.id.addAdditionDeductionChkBox)
                    ?.isChecked!!

            // checkNo is filled only for deposit slips and keeps the model's default otherwise.
            if (UtilsClass.isValidBoolean(isDepositSlip)) {
                employeeEarningStatementDetails.checkNo =
                    earningStatementView.findViewById<SpanEditText?>(R.id.et_CheckNo)?.text.toString()
                        .trim()
            }
            // isAddTimeOff is left at its default when the checkbox view is absent.
            // getEmployeeTimeOffDetails below, however, force-unwraps the same checkbox, which
            // then throws and makes the whole result null.
            if(earningStatementView.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicyforContractor)!=null){
                employeeEarningStatementDetails.isAddTimeOff =
                    earningStatementView.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicyforContractor)
                        .isChecked
            }
            // getEmployeeTimeOffDetails force-unwraps mContext, so a null context ends here in the
            // catch and a null result.
            employeeEarningStatementDetails.employeeTimeOffDetails =
                getEmployeeTimeOffDetails(mContext, earningStatementView)

            // The payroll frequency is stored as the raw spinner index, not as a label, so the
            // spinner's entry order must match whatever consumes this value.
            employeeEarningStatementDetails.payrollFrequency =
                earningStatementView.findViewById<CustomSpinner?>(R.id.payScheduleSpinner)?.selectedItemPosition

            // Each date string is trimmed and passed to DateUtils.convertMMddyyyy before being
            // stored in the model's text fields.
            employeeEarningStatementDetails.payPeriodStartDateText =
                DateUtils.convertMMddyyyy(earningStatementView.findViewById<SpanEditText?>(R.id.et_PayPeriodStart)?.text.toString().trim())
            employeeEarningStatementDetails.payPeriodEndDateText =
                DateUtils.convertMMddyyyy(earningStatementView.findViewById<SpanEditText?>(R.id.et_PayPeriodEnd)?.text.toString().trim())
            employeeEarningStatementDetails.payDateText =
                DateUtils.convertMMddyyyy(earningStatementView.findViewById<SpanEditText?>(R.id.et_PayDay)?.text.toString().trim())

            employeeEarningStatementDetails.payrollFrequency =
                earningStatementView.findViewById<CustomSpinner?>(R.id.payScheduleSpinner)?.selectedItemPosition

            // The stub number is kept as trimmed text and is not parsed; isValidInputs only checks
            // that it is filled.
            employeeEarningStatementDetails.paystubNo =
                earningStatementView.findViewById<SpanEditText?>(R.id.et_StubNo)?.text.toString().trim()

            employeeEarningStatementDetails.employeeDeductionDetails =
                getEmployeeDeductionDetails(earningStatementView)

            // The net-pay totals are read from the displayed labels, so they must already be
            // filled in on screen when this runs.
            employeeEarningStatementDetails.employeePaystubTaxes = getEmployeePaystubTaxes(earningStatementView)
            return employeeEarningStatementDetails
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception was caught above.
        return null
    }

    /**
     * Turns every non-null deduction row into an EmployeeDeductionDetail. It returns an empty list
     * when there are no rows or the layout is missing, and null only for a null view.
     */
    private fun getEmployeeDeductionDetails(earningStatementView: View?): MutableList<EmployeeDeductionDetail>? {
        if(earningStatementView==null){
            return null
        }
        var employeeDeductionDetailList: MutableList<EmployeeDeductionDetail> = mutableListOf()
        try {
            // A missing deductionListLayout makes the !! throw; the catch returns the list as
            // built so far, which is empty in that case.
            if ((earningStatementView.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!) > 0) {
                for (j in 0 until (earningStatementView.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!)) {
                    val deductionInfoChildView =
                        earningStatementView.findViewById<LinearLayout>(R.id.deductionListLayout)
                            ?.getChildAt(j)

                    if (deductionInfoChildView != null) {
                        val employeeDeductionDetail = EmployeeDeductionDetail()

                        employeeDeductionDetail.description =
                            deductionInfoChildView.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)?.text?.toString()

                        // Amounts are parsed with toFloatOrNull without trimming, so text such as
                        // "12.50" gives 12.5f while blank or malformed text stores null.
                        employeeDeductionDetail.amount =
                            deductionInfoChildView.findViewById<SpanEditText>(R.id.et_CurrentDeduction)?.text?.toString()?.toFloatOrNull()
                        employeeDeductionDetail.amountYtd =
                            deductionInfoChildView.findViewById<SpanEditText>(R.id.et_YtdDeduction)?.text?.toString()?.toFloatOrNull()

                        // Every contractor deduction is tagged post-tax; no other tax type is
                        // assigned here.
                        employeeDeductionDetail.taxType = ProjectEnums.DEDUCTION_TAX_TYPE_POSTTAX
                        employeeDeductionDetailList.add(employeeDeductionDetail)
                    }
                }
                return employeeDeductionDetailList
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Also the result after an exception partway through the loop, in which case it holds the
        // rows processed before the failure.
        return employeeDeductionDetailList

    }

    /**
     * Reads current and YTD net pay from the displayed labels through
     * getAmountValueFromDollarFormat. The check amounts are copies of these same values.
     */
    private fun getEmployeePaystubTaxes(earningStatementView: View?): EmployeePaystubTaxes? {

        if(earningStatementView==null){
            return null
        }
        val employeePaystubTaxes = EmployeePaystubTaxes()
        try {
            // The label text is passed as it is shown, in dollar format, and converted by
            // getAmountValueFromDollarFormat. A missing label passes null.
            employeePaystubTaxes.netPay =
                EarningStatementUtils.getAmountValueFromDollarFormat(earningStatementView.findViewById<SpanTextView>(
                        R.id.tv_NetPay
                    )?.text?.toString())
            // The check amount equals net pay, so the check issued is for the net amount.
            employeePaystubTaxes.checkAmount = employeePaystubTaxes.netPay

            employeePaystubTaxes.netPayYtd =
                EarningStatementUtils.getAmountValueFromDollarFormat(earningStatementView.findViewById<SpanTextView>(
                        R.id.tv_YtdNetPay
                    )?.text?.toString())
            employeePaystubTaxes.checkAmountYtd = employeePaystubTaxes.netPayYtd
        } catch (e: Exception) {
            // An exception leaves the object partly filled, and it is still returned rather than
            // null.
            e.printStackTrace()
        }

        return employeePaystubTaxes
    }

    /**
     * Builds one EmployeeTimeOffDetails per row, but only while the time-off checkbox is checked.
     * It returns null when unchecked, when there are no rows, or when a row fails to convert.
     * Policy ids come from a list indexed by spinner position, so that list and the spinner
     * entries must be in the same order.
     */
    private fun getEmployeeTimeOffDetails(
        mContext: Context?,
        earningStatementView: View?
    ): MutableList<EmployeeTimeOffDetails>? {
        if(earningStatementView == null){
            return null
        }
        // Force-unwraps mContext before anything else, so a null context throws to the caller.
        val timeOffPoliciesIdList = EarningStatementUtils.getTimeOffPoliciesIdList(mContext!!)
        // The !! throws when the checkbox is absent; this is not caught in this method.
        if (earningStatementView.findViewById<SpanCheckBox?>(R.id.cbaddTimeOffPolicyforContractor)?.isChecked!!) {
            var employeeTimeOffDetailsList: MutableList<EmployeeTimeOffDetails> = mutableListOf()
            if (earningStatementView.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayoutforContractor)?.childCount!! > 0) {
                try {
                    for (i in 0 until earningStatementView.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayoutforContractor)?.childCount!!) {
                        val timeOffChildView =
                            earningStatementView.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayoutforContractor)?.getChildAt(i)
                        // Read before the null check below, so a null row or missing spinner
                        // throws here. The catch then makes the method return null.
                        val selectedTimeOffPolicyPosition =
                            timeOffChildView?.findViewById<CustomSpinner?>(R.id.spinnerTimeOffPolicy)?.selectedItemPosition!!

                        if (timeOffChildView != null) {
                            val employeeTimeOffDetails = EmployeeTimeOffDetails()

                            // Case-insensitive comparison with the spinner's selected item: a
                            // custom entry has no policy id and takes its description from the
                            // free-text field.
                            if ("Custom Time-Off".equals(
                                    timeOffChildView.findViewById<CustomSpinner?>(
                                        R.id.spinnerTimeOffPolicy
                                    )?.selectedItem,
                                    true
                                )
                            ) {
                                employeeTimeOffDetails.timeOffPolicyId = null
                                employeeTimeOffDetails.description =
                                    timeOffChildView.findViewById<SpanEditText?>(R.id.et_DescriptionforTimeOffPolicies)?.text?.toString()
                            } else {
                                // Example: with the spinner at position 2, the id is
                                // timeOffPoliciesIdList[2]. A position outside that list throws,
                                // and the method returns null.
                                employeeTimeOffDetails.timeOffPolicyId =
                                    timeOffPoliciesIdList.get(selectedTimeOffPolicyPosition)
                                employeeTimeOffDetails.description =
                                    timeOffChildView.findViewById<CustomSpinner?>(
                                        R.id.spinnerTimeOffPolicy
                                    )?.selectedItem
                            }

                            // No employee-info link is set here; it stays null.
                            employeeTimeOffDetails.paystubEmployeeInfoId = null
                            // Hour values are parsed with toFloatOrNull, so blank or non-numeric
                            // text stores null rather than failing.
                            employeeTimeOffDetails.initialBalanceHours =
                                timeOffChildView.findViewById<SpanEditText?>(R.id.et_StartingBalance)?.text?.toString()?.toFloatOrNull()
                            employeeTimeOffDetails.usedHours =
                                timeOffChildView.findViewById<SpanEditText?>(R.id.et_Hours_Used)?.text?.toString()?.toFloatOrNull()
                            employeeTimeOffDetails.accruedHours =
                                timeOffChildView.findViewById<SpanEditText?>(R.id.et_HoursAccured)?.text?.toString()?.toFloatOrNull()
                            employeeTimeOffDetailsList.add(employeeTimeOffDetails)
                        }
                    }
                    // Returned only when every row converted without an exception.
                    return employeeTimeOffDetailsList
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        return null
    }

    /**
     * Builds one EmployeeEarningsDetail per earnings row. The row's spinner choice selects among
     * three cases: custom flat amount, custom per-unit earning, or a predefined earning.
     * Predefined earnings are looked up by position in parallel id and type lists. It returns null
     * for a null input, an empty or missing layout, or any exception.
     */
    private fun getEmployeeEarningsDetails(
        mContext: Context?,
        mainView: View?
    ): MutableList<EmployeeEarningsDetail>? {
        if(mContext==null){
            return null
        }else if(mainView==null){
            return null
        }
        var employeeEarningsDetailList: MutableList<EmployeeEarningsDetail> = mutableListOf()
        var mEarningTypeList: MutableList<Long> =
            EarningStatementUtils.getEarningTypeList(mContext)
        val FLAT_AMOUNT_TYPE: Long = ProjectEnums.FLATAMOUNT.toLong()
        // Position 0 of the type list is forced to the flat-amount type, so an earning selected at
        // spinner position 0 is always treated as flat.
        mEarningTypeList[0] = FLAT_AMOUNT_TYPE
        var mEarningsIdList: MutableList<Long> = EarningStatementUtils.getEarningsIdList(mContext)
        // A missing earningsLayout counts as zero rows and yields null, not an empty list.
        if ((mainView.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount
                ?: 0) > 0
        ) {
            try {
                for (i in 0 until mainView.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!) {
                    var chiildViewEarngsInfo =
                        mainView.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)

                    // A missing spinner defaults to position 0. An unselected spinner gives
                    // INVALID_POSITION (-1), which makes the list lookup below throw, and the
                    // method returns null.
                    val selectedPosition =
                        chiildViewEarngsInfo?.findViewById<SpanSpinner?>(R.id.ssEarningsSpinner)?.selectedItemPosition
                            ?: 0

                    chiildViewEarngsInfo?.let {
                        val employeeEarningsDetail = EmployeeEarningsDetail()


                        // Exact, case-insensitive labels choose the custom cases. Because these
                        // are equality tests, the two custom labels cannot both match.
                        if ("Custom Earnings(Flat Amount)".equals(
                                chiildViewEarngsInfo?.findViewById<SpanSpinner?>(R.id.ssEarningsSpinner)?.selectedItem,
                                true
                            )
                        ) {
                            employeeEarningsDetail.earningsId = null
                            employeeEarningsDetail.earningsType = FLAT_AMOUNT_TYPE
                            employeeEarningsDetail.description =
                                chiildViewEarngsInfo?.findViewById<SpanEditText?>(R.id.et_DescriptionEarning)?.text?.toString()
                        } else if ("Custom Earnings".equals(
                                chiildViewEarngsInfo?.findViewById<SpanSpinner?>(R.id.ssEarningsSpinner)?.selectedItem,
                                true
                            )
                        ) {

                            employeeEarningsDetail.earningsId = null

                            val ssUnitSpinner =
                                chiildViewEarngsInfo?.findViewById<SpanSpinner?>(R.id.ssUnitSpinner)?.selectedItemPosition
                                    ?: 0

                            // The custom per-unit type comes from the unit spinner position mapped
                            // through getEarningTypeListOfUnitsList. For example, unit position 1
                            // uses element 1 of that list, converted to Long.
                            employeeEarningsDetail.earningsType =
                                EarningStatementUtils.getEarningTypeListOfUnitsList(mContext)[ssUnitSpinner].toLong()
                            employeeEarningsDetail.description =
                                chiildViewEarngsInfo?.findViewById<SpanEditText>(R.id.et_DescriptionEarning)?.text?.toString()
                        } else {

                            // Predefined earnings use the same index into both lists, so both
                            // lists must line up with the spinner's entries.
                            employeeEarningsDetail.earningsId = mEarningsIdList.get(selectedPosition)
                            employeeEarningsDetail.earningsType =
                                mEarningTypeList.get(selectedPosition)
                            employeeEarningsDetail.description =
                                chiildViewEarngsInfo?.findViewById<SpanSpinner?>(R.id.ssEarningsSpinner)?.selectedItem
                        }


                        // Rate and hours are recorded only for non-flat earnings; flat amounts
                        // always get null for both, even if the fields hold text.
                        if (employeeEarningsDetail.earningsType == null || employeeEarningsDetail.earningsType != FLAT_AMOUNT_TYPE) {
                            employeeEarningsDetail.rate =
                                chiildViewEarngsInfo?.findViewById<SpanEditText?>(R.id.et_RatePerUnit)?.text?.toString()
                                    ?.trim()?.toFloatOrNull()
                            employeeEarningsDetail.hours =
                                chiildViewEarngsInfo?.findViewById<SpanEditText?>(R.id.et_Unit)?.text?.toString()
                                    ?.trim()?.toFloatOrNull()
                        } else {
                            employeeEarningsDetail.rate = null
                            employeeEarningsDetail.hours = null
                        }

                        // Amount and YTD are set only when their fields pass the non-empty check.
                        // Otherwise the model's defaults remain, and unparsable text becomes null.
                        if (UtilsClass.isValidStringFromEditText(chiildViewEarngsInfo?.findViewById(R.id.et_Amount))) {
                            employeeEarningsDetail.earningsAmount =
                                chiildViewEarngsInfo?.findViewById<SpanEditText?>(R.id.et_Amount)?.text?.toString()?.toFloatOrNull()
                        }

                        if (UtilsClass.isValidStringFromEditText(chiildViewEarngsInfo?.findViewById(R.id.et_LastYTD))) {
                            employeeEarningsDetail.earningsAmountYtd =
                                chiildViewEarngsInfo?.findViewById<SpanEditText?>(R.id.et_LastYTD)?.text?.toString()?.toFloatOrNull()
                        }


                        employeeEarningsDetailList.add(employeeEarningsDetail)
                    }


                }
                return employeeEarningsDetailList
            } catch (e: Exception) {
                e.printStackTrace()
                // A single failing row discards every row built so far.
                return null
            }
        }

        return null
    }

}
