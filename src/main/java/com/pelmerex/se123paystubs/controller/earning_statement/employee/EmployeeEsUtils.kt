/*
 * Validates, reads and fills an employee earning statement form: an inflated view tree with pay
 * schedule and dates, earnings rows, deduction rows, time-off rows, and per-state employee and
 * employer tax sections. One shared object keeps stateCode, isDepositSlip, paySchedule and
 * employeePreviousPaystubYtd between calls. isValidInputs and enterTaxManuallyCheckBoxChanges set
 * the state code, setValuesOfTaxLayout stores the schedule and previous YTD, and resetValues
 * clears all four. The usual path is isValidInputs to flag empty required fields, then
 * getEmployeeEarningStatementDetails to turn the views into an EmployeeEarningStatementDetails
 * object. Each tax section branches on the state code, with a fallback branch that uses generic
 * view ids.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.EmployeePreviousPaystubYtdUtils
import com.pelmerex.se123paystubs.core.EmployeeDeductionDetail
import com.pelmerex.se123paystubs.core.EmployeeEarningStatementDetails
import com.pelmerex.se123paystubs.core.EmployeeEarningsDetail
import com.pelmerex.se123paystubs.core.EmployeePaystubTaxes
import com.pelmerex.se123paystubs.core.EmployeeTimeOffDetails
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.PayrollTaxes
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
import com.rengwuxian.materialedittext.MaterialEditText
import java.util.Random
import java.util.concurrent.ExecutionException

// Tax section validation: checks the tax fields for the employee's state and
// flags each empty required field with an error message.
// Checks the employer tax fields. Which fields are checked depends on the state code
// and on the visibility of the state's tax sections; any empty field is marked as required.
// Helpers that read the time-off policy rows and the earnings rows from the employee earning
// statement views and turn them into lists of detail objects.
// Fills the tax section of an employee earning statement, choosing the fields to show by state.
// Earning statement helpers: the text and pay-period title helpers, the show/hide
// and enable/disable logic for the calculate button, the tax section, and the
// expandable earnings and deduction layout.
/**
 * A single shared instance holds the flags below, so values set by one validation stay until
 * resetValues() or the next isValidInputs() call.
 *
 * Reads entered earning statement values back out of an inflated view tree. Which view ids are
 * used depends on the shared stateCode.
 */
object EmployeeEsUtils {

    /**
     * Written only by isValidInputs and resetValues. getEmployeeEarningStatementDetails reads it
     * to decide whether to copy et_CheckNo. A details read without an earlier validation therefore
     * uses whatever the last validation, or resetValues, left here.
     */
    private var isDepositSlip = false
    /**
     * Stored by setValuesOfTaxLayout and forwarded by getPayPeriodValue to
     * EarningStatementUtils.getPayPeriodValue. It stays null until setValuesOfTaxLayout has run
     * with a tax view and a non-null tax object, because the assignment sits inside that check.
     */
    private var paySchedule: String? = null
    /**
     * Chooses the state branch in every validator, reader and filler below. Only isValidInputs and
     * enterTaxManuallyCheckBoxChanges write it, while setValuesOfTaxLayout and
     * getEmployeePaystubTaxes only read it, so one of the writers must run first. Comparisons use
     * equals with ignoreCase, so "ny" and "NY" take the same branch. A null code matches no state
     * and falls into the generic branch.
     */
    private var stateCode: String? = null

    /**
     * Set by setValuesOfTaxLayout before it writes any field. roundOffSetTextForTaxSectionYtd
     * passes it to EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist on every YTD write
     * and leaves the field untouched when that returns true.
     */
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null

    // Takes the stub number of the pay stub listed before the current one, minus one;
    // otherwise falls back to a random number.
    fun getStubNo(ll_multiPayStubListLayout: LinearLayout?, currentContentView: View?): String {
        // The list layout and the current content view must both be non-null. If either is null,
        // control skips to the random fallback at the end without scanning any rows.
        if (ll_multiPayStubListLayout != null)
            if(currentContentView!=null) {
                try {
                    // Each child of the list is a row that holds a FoldingCell. The loop looks for
                    // the row whose content view is the caller's view. Android View does not
                    // override equals, so == here compares by identity, not by content.
                    val childCount = ll_multiPayStubListLayout.childCount

                    if (childCount > 0) {
                        for (i in 0 until childCount) {
                            // If a row has no FoldingCell, or getContentView returns null, the
                            // elvis break ends the search. Rows after that gap are never compared,
                            // and the random fallback is used.
                            val contentView = FoldingCell.getContentView(ll_multiPayStubListLayout.getChildAt(i)?.findViewById(
                                    R.id.folding_cell)) ?: break
                            if (contentView == currentContentView) {
                                // The first row (i = 0) has no row above it, so it breaks out and
                                // gets a random number. Any later row reads its stub number from
                                // the row directly above.
                                if (i - 1 >= 0) {


                                    // When the previous child is missing, null is handed to
                                    // FoldingCell.getContentView. The ?.apply that follows only
                                    // runs on a non-null content view.
                                    FoldingCell.getContentView(if(ll_multiPayStubListLayout.getChildAt(i - 1)!=null) {
                                        ll_multiPayStubListLayout.getChildAt(i - 1)
                                            .findViewById<FoldingCell>(R.id.folding_cell)
                                    }else{
                                        null
                                    })?.apply {
                                        findViewById<TextView>(R.id.et_StubNo)?.apply {
                                            // Example: if the previous row shows " 1005 ", trim
                                            // and toIntOrNull give 1005 and the method returns
                                            // "1004". Blank or non-numeric text gives null, the
                                            // let is skipped, and the break below sends control to
                                            // the random fallback.
                                            text?.toString()?.trim()?.toIntOrNull()?.let {
                                                // This return sits inside inline apply and let
                                                // lambdas, so it exits getStubNo directly. A
                                                // previous stub number of 0 gives "-1", since no
                                                // lower bound is applied.
                                                return (it - 1).toString()
                                            }
                                        }
                                    }

                                }
                                // Reached once the current row has been found but no number could
                                // be taken from the row above. The scan stops here so later rows
                                // are not checked.
                                break
                            }


                        }
                    }
                } catch (e: Exception) {
                    // Any exception while walking the rows is printed and replaced by a random
                    // number, so the caller always receives a string.
                    e.printStackTrace()
                    return Random().nextInt(8999).toString()
                }
            }
        // Random().nextInt(8999) yields 0 through 8998. The fallback therefore has at most four
        // digits, is not zero-padded, and can repeat between calls.
        return Random().nextInt(8999).toString()
    }


    /**
     * Returns all four shared fields to their starting values. Without this call, the next
     * statement's getEmployeeEarningStatementDetails or YTD fill would use the state code,
     * deposit-slip flag, schedule and previous YTD left by the previous one.
     */
    fun resetValues() {
        stateCode = null
        isDepositSlip = false
        paySchedule = null
        employeePreviousPaystubYtd = null
    }


    /**
     * Validates the whole form, sets a "required" error on each empty field, and returns false if
     * any check fails. With isCalculation true it covers the header, earnings, deductions and
     * time-off rows. With isCalculation false it also checks the employer and employee tax
     * sections, which read the shared stateCode stored here. Both shared fields are stored before
     * the null checks, so even an early false return updates them.
     */
    fun isValidInputs(mContext: Context?, stateCode: String?, isDepositSlip: Boolean, earningStatementView: View?, isCalculation: Boolean): Boolean {
        // Stored before the context and view checks, so a call with a null context or view still
        // changes the flag that getEmployeeEarningStatementDetails later uses to decide on the
        // check number.
        this.isDepositSlip = UtilsClass.isValidBoolean(isDepositSlip)
        // isValidEmployerTaxLayout and isValidTaxLayout read this shared field, not the parameter,
        // so it has to be assigned before they run further down.
        this.stateCode = stateCode
        if (mContext == null) {
            return false
        }
        if (earningStatementView == null) {
            return false
        }

        // No check returns at the first failure; each one only clears this flag. As a result,
        // every empty field gets its error in a single pass.
        var isValidInput = true



        // Position 0 of payScheduleSpinner counts as no schedule chosen. The spinner check is
        // skipped when the view has no such id. The four date and stub text fields below are
        // always checked, and isValidStringFromEditText decides what counts as filled.
        if (earningStatementView.findViewById<CustomSpinner>(R.id.payScheduleSpinner) != null) {
            if (earningStatementView.findViewById<CustomSpinner>(R.id.payScheduleSpinner).selectedItemPosition == 0) {
                isValidInput = false
                earningStatementView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setError(mContext.resources?.getString(R.string.required))
            }
        }

        // The pay period start, end, pay day and stub number are required in both modes. Each
        // failing field gets its own error, so the user sees all of them at once.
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

        // The check number is required only for deposit slips. This test reads the parameter; the
        // stored copy set above is the one getEmployeeEarningStatementDetails later uses to copy
        // et_CheckNo.
        if (isDepositSlip) {
            if (!UtilsClass.isValidStringFromEditText(earningStatementView.findViewById<SpanEditText>(R.id.et_CheckNo))) {
                isValidInput = false
                earningStatementView.findViewById<SpanEditText>(R.id.et_CheckNo)?.setError(mContext.resources?.getString(R.string.required))
            }
        }

        // validateEarnings checks each row of earningsLayout. A form without earningsLayout counts
        // as invalid, while an earningsLayout with no rows counts as valid.
        if (!isValidEarningLayout(mContext, earningStatementView.findViewById<LinearLayout>(R.id.earningsLayout))) {
            isValidInput = false
        }

        // Deduction rows inside deductionListLayout are checked here. An empty list, or a view
        // without that list, passes.
        if (!isValidDeductionsLayout(mContext, earningStatementView)) {
            isValidInput = false
        }

        // Time-off rows are checked whenever addTimeOffPolicyLayout exists, whether or not the
        // cbaddTimeOffPolicy checkbox is ticked. A view without that layout fails.
        if (!isValidTimeOffPoliciesLayout(mContext, earningStatementView.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout))) {
            isValidInput = false
        }

        // The tax sections are validated only when isCalculation is false. During a calculation
        // their fields are not checked at all.
        if (!isCalculation) {
            // The employer check runs before the employee check, so its errors are already shown
            // when the employee tax check then returns false.
            if (!isValidEmployerTaxLayout(mContext, earningStatementView)) {
                isValidInput = false
            }

            if (!isValidTaxLayout(mContext, earningStatementView)) {
                // Returns at once. Because this is the last check, the outcome is the same as
                // clearing the flag, and every earlier error has already been set on its field.
                return false
            }
        }

        return isValidInput
    }

    /**
     * Checks every time-off row in the given layout. Starting balance, hours used and hours
     * accrued are always required. The description is required only while visible, and the policy
     * spinner must not be at position 0. An empty layout is valid; a null context or layout is
     * not.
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
                // Each getChildAt(i)?.findViewById is repeated for every lookup. For a row that
                // lacks one of these ids, isValidStringFromEditText decides the outcome for the
                // missing view, and the ?.setError call does nothing.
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


                // The description counts only while its view is VISIBLE. A GONE or INVISIBLE
                // description, or a row without one (null visibility), never fails the row.
                if (timeOffPolicyChildView.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)?.visibility == View.VISIBLE && !UtilsClass.isValidStringFromEditText(
                        timeOffPolicyChildView.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)
                    )
                ) {
                    isValidPolicy = false
                    timeOffPolicyChildView.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)?.setError(mContext.resources.getString(R.string.required))
                }

                // Position 0 of spinnerTimeOffPolicy counts as no policy chosen. Rows without this
                // spinner skip the check.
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


    // Returns true when there is no tax view to check or every required field is filled in.
    private fun isValidTaxLayout(mContext: Context?, earningStatementView: View?): Boolean {

        if (mContext == null ) {
            return false
        }
        if (earningStatementView == null) {
            return false
        }
        var inputValid = true
        // Only the first child of taxSectionLayout is examined, and the branch depends on the
        // shared stateCode that isValidInputs stored just before. Inside a branch every field is
        // checked without stopping, so all errors appear together.
        earningStatementView.findViewById<LinearLayout>(R.id.taxSectionLayout)?.getChildAt(0)?.let { taxView ->

            if (stateCode.equals("DE", true)) {
                if (!UtilsClass.isValidStringFromEditText(
                        taxView.findViewById(R.id.et_FicaMedicareYtd_DE)
                    )
                ) {
                    // These lookups have no null check. The state tax view must contain every _DE
                    // id used here, because an exception from this method is not caught by
                    // isValidInputs.
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareCurrent_DE))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingCurrent_DE))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingYtd_DE))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityYtd_DE))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityCurrent_DE))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingYtd_DE))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingCurrent_DE))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                // Whether the city fields are required depends only on the city row's visibility.
                // A hidden row never blocks saving, even if its fields hold old values.
                if(taxView.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE).visibility == View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_CityTaxYtd_DE))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_DE).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_CityTaxCurrent_DE))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
            } else if (stateCode.equals("MA", true)) {
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareYtd_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareCurrent_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingCurrent_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingYtd_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityYtd_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityCurrent_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingYtd_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingCurrent_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if(taxView.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA).visibility == View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_EmployeePFMLYtd_MA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_EmployeePFMLCurrent_MA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
            } else if (stateCode.equals("CA", true)) {
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareYtd_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareCurrent_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingCurrent_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingYtd_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityYtd_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityCurrent_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingYtd_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingCurrent_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if(taxView.findViewById<LinearLayout>(R.id.SDILayout_CA).visibility ==  View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDIYtd_CA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDICurrent_CA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
            } else if (stateCode.equals("NJ", true)) {
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDICurrent_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDIYtd_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_fliCurrent_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_fliYtd_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SUICurrent_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SUIYtd_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingYtd_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareYtd_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareCurrent_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityYtd_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityCurrent_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingYtd_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingCurrent_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
            } else if (stateCode.equals("NY", true)) {
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareYtd_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareCurrent_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingCurrent_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingYtd_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityYtd_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityCurrent_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingYtd_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingCurrent_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if(taxView.findViewById<LinearLayout>(R.id.SDILayout_NY).visibility == View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDIYtd_NY))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDICurrent_NY))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
                if(taxView.findViewById<LinearLayout>(R.id.FLILayout_NY).visibility ==  View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_fliYtd_NY))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_fliYtd_NY).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_fliCurrent_NY))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
                // The NY city row is shown by setValuesOfTaxLayout for any non-null resident city
                // id other than OTHERS_NEW_YORK_RESIDENT_CITY, and it is hidden in manual tax
                // mode. The city fields are required only in the cases where the row ends up
                // visible.
                if(taxView.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY).visibility == View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_CityTaxYtd_NY))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_CityTaxCurrent_NY))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
            } else if (stateCode.equals("WA", true)) {
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareYtd_WA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareCurrent_WA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityYtd_WA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityCurrent_WA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingYtd_WA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingCurrent_WA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if(taxView.findViewById<LinearLayout>(R.id.SDILayout_WA).visibility == View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDIYtd_WA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDICurrent_WA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
                if(taxView.findViewById<LinearLayout>(R.id.FLILayout_WA).visibility ==  View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_fliYtd_WA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_fliYtd_WA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_fliCurrent_WA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
            } else {
                // The other generic lookups in this branch have no null check, so the generic tax
                // view must contain the Medicare, Social Security and federal ids.
                if (taxView.findViewById<LinearLayout>(R.id.stateWithholdingLayout)?.visibility == View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingCurrent))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingYtd))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareYtd))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareCurrent))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityYtd))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityCurrent))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingYtd))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingCurrent))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
            }
        }
        return inputValid
    }

    /**
     * Validates one earnings row and marks every field that fails. The earnings and unit spinners
     * fail at AdapterView.INVALID_POSITION (-1), which means nothing is selected; this differs
     * from the CustomSpinner checks elsewhere, which treat position 0 as empty. Amount and last
     * YTD are always required. Rate per unit, units and description are required only while
     * visible.
     */
    private fun validateEarnings(mContext: Context?, earningsView: View?): Boolean {
        var isValid = true
        if (earningsView == null)
            return false
        val ssEarningsSpinner = earningsView.findViewById<SpanSpinner>(com.pelmerex.se123paystubs.R.id.ssEarningsSpinner)
        // A row without ssEarningsSpinner skips this check instead of failing.
        if (ssEarningsSpinner != null && ssEarningsSpinner.selectedItemPosition == AdapterView.INVALID_POSITION) {
            earningsView.findViewById<SpanSpinner>(com.pelmerex.se123paystubs.R.id.ssEarningsSpinner)?.error = mContext!!.resources.getString(com.pelmerex.se123paystubs.R.string.required)
            isValid = false
        }
        // Amount and last YTD are checked for every row, whatever the earning type.
        if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_Amount))) {
            earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_Amount)?.error = mContext!!.resources.getString(com.pelmerex.se123paystubs.R.string.required)
            isValid = false
        }
        // Visibility gates each optional field. A GONE or INVISIBLE field is never required, and a
        // missing view gives null visibility, which is not VISIBLE, so it is skipped too.
        if (earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_RatePerUnit)?.visibility == View.VISIBLE) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_RatePerUnit))) {
                earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_RatePerUnit)?.error = mContext!!.resources.getString(com.pelmerex.se123paystubs.R.string.required)
                isValid = false
            }
        }
        if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_LastYTD))) {
            earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_LastYTD)?.error = mContext!!.resources.getString(com.pelmerex.se123paystubs.R.string.required)
            isValid = false
        }

        if (earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_DescriptionEarning)?.visibility == View.VISIBLE) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_DescriptionEarning))) {
                earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_DescriptionEarning)?.error = mContext!!.resources.getString(com.pelmerex.se123paystubs.R.string.required)
                isValid = false
            }
        }

        if (earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_Unit)?.visibility == View.VISIBLE) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_Unit))) {
                earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_Unit)?.error = mContext!!.resources.getString(com.pelmerex.se123paystubs.R.string.required)
                isValid = false
            }
        }

        // This if has no braces, so its whole body is the inner if. The unit spinner's selection
        // is therefore checked only while the spinner is visible.
        if (earningsView.findViewById<SpanSpinner>(com.pelmerex.se123paystubs.R.id.ssUnitSpinner)?.visibility == View.VISIBLE)
            if (earningsView.findViewById<SpanSpinner>(com.pelmerex.se123paystubs.R.id.ssUnitSpinner)?.selectedItemPosition == AdapterView.INVALID_POSITION) {
                earningsView.findViewById<SpanSpinner>(com.pelmerex.se123paystubs.R.id.ssUnitSpinner)?.error = mContext!!.resources.getString(com.pelmerex.se123paystubs.R.string.required)
                isValid = false
            }
        return isValid
    }

    /**
     * Runs validateEarnings on each row and combines the results without stopping, so every row
     * shows its own errors. No rows means valid; a null layout means invalid.
     */
    private fun isValidEarningLayout(mContext: Context?, earningsLayout: LinearLayout?): Boolean {

        if (earningsLayout == null)
            return false

        var isValid = true


        if (earningsLayout.childCount > 0) {
            for (i in 0 until earningsLayout.childCount) {
                // A null child stops validation and returns false at once, leaving the rows after
                // it unchecked.
                val earningsChild = earningsLayout.getChildAt(i) ?: return false
                val isValidate = validateEarnings(mContext, earningsChild)
                if (!isValidate)
                    isValid = false
            }
        }
        return isValid
    }


    /**
     * Checks the employer tax fields in the first child of employerTaxListLayout, using the shared
     * stateCode. If there is no list or no child, nothing is checked and the method returns true.
     */
    private fun isValidEmployerTaxLayout(mContext: Context?, earningStatementView: View?): Boolean {
        if (mContext == null) {
            return false
        }

        if (earningStatementView == null) {
            return false
        }

        // set to false before the error is shown, so a failure while showing it still reports invalid
        var isValid = true

        try {
            //checking employerTaxListLayout
            val employerTaxListLayout = earningStatementView.findViewById<LinearLayout?>(R.id.employerTaxListLayout)
            // Only child 0 of the list is examined; any further children are ignored.
            if (employerTaxListLayout != null) {
                val employerTaxLayout = employerTaxListLayout.getChildAt(0)

                if (employerTaxLayout != null) {
                    //check all the input data
                    if (stateCode.equals("DE", ignoreCase = true)) {
                        //check TTYtd_DE
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_TTYtd_DE))) {
                            isValid = false
                            // The !! throws if the layout lacks this id. The catch at the end then
                            // ends the method, and the flag already cleared above is what gets
                            // returned.
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_TTYtd_DE)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check TTAmount_DE
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_TTAmount_DE))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_TTAmount_DE)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaAmount_DE
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_DE))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_DE)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaAmount_DE
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_DE))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_DE)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaYtd_DE
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_DE))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_DE)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaYtd_DE
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_DE))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_DE)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }
                    } else if (stateCode.equals("MA", ignoreCase = true)) {
                        // MA employer: the PFML pair is required only while
                        // ll_EmployerPFMLLayout_MA exists and is visible. The workforce training
                        // fund, medical assistance contributions, FUTA and SUTA pairs are always
                        // required.
                        val pfmlLayout = employerTaxLayout.findViewById<LinearLayout?>(R.id.ll_EmployerPFMLLayout_MA)

                        if (pfmlLayout != null) {
                            if (pfmlLayout.getVisibility() == View.VISIBLE) {
                                //check EmployerPFMLAmount_MA
                                if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerPFMLAmount_MA))) {
                                    isValid = false
                                    employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerPFMLAmount_MA)!!
                                        .setError(mContext.resources.getString(R.string.required))
                                }

                                //check EmployerPFMLYtd_MA
                                if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerPFMLYtd_MA))) {
                                    isValid = false
                                    employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerPFMLYtd_MA)!!
                                        .setError(mContext.resources.getString(R.string.required))
                                }
                            }
                        }

                        //check WorkforceTrainingFundAmount_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_WorkforceTrainingFundAmount_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_WorkforceTrainingFundAmount_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check WorkforceTrainingFundYtd_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_WorkforceTrainingFundYtd_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_WorkforceTrainingFundYtd_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check MedicalAssistanceContributionsAmount_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MedicalAssistanceContributionsAmount_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MedicalAssistanceContributionsAmount_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check MedicalAssistanceContributionsYtd_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MedicalAssistanceContributionsYtd_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MedicalAssistanceContributionsYtd_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaAmount_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaAmount_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaYtd_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaYtd_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }
                    } else if (stateCode.equals("CA", ignoreCase = true)) {
                        //check ETTYtd_CA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_ETTYtd_CA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_ETTYtd_CA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check ETTAmount_CA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_ETTAmount_CA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_ETTAmount_CA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaAmount_CA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_CA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_CA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaAmount_CA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_CA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_CA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaYtd_CA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_CA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_CA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaYtd_CA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_CA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_CA)!!.setError(mContext.resources.getString(R.string.required))
                        }
                    } else if (stateCode.equals("NJ", ignoreCase = true)) {
                        //check cityPayrollTaxLayout
                        val cityPayrollTaxLayout = employerTaxLayout.findViewById<LinearLayout?>(R.id.ll_CityPayrollTaxLayout_NJ)

                        if (cityPayrollTaxLayout != null) {
                            if (cityPayrollTaxLayout.getVisibility() == View.VISIBLE) {
                                //check EmployerCityTaxAmount_NJ
                                if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerCityTaxAmount_NJ))) {
                                    isValid = false
                                    employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerCityTaxAmount_NJ)
                                        ?.setError(mContext.resources.getString(R.string.required))
                                }

                                //check EmployerCityTaxYtd_NJ
                                if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerCityTaxYtd_NJ))) {
                                    isValid = false
                                    employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerCityTaxYtd_NJ)
                                        ?.setError(mContext.resources.getString(R.string.required))
                                }
                            }
                        }

                        //check SDIEmployerTaxAmount_NJ
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SDIEmployerTaxAmount_NJ))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SDIEmployerTaxAmount_NJ)
                                ?.setError(mContext.resources.getString(R.string.required))
                        }

                        //check SDIEmployerTaxYtd_NJ
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SDIEmployerTaxYtd_NJ))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SDIEmployerTaxYtd_NJ)
                                ?.setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaAmount_NJ
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_NJ))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_NJ)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaAmount_NJ
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_NJ))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_NJ)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaYtd_NJ
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_NJ))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_NJ)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaYtd_NJ
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_NJ))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_NJ)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }
                    } else if (stateCode.equals("NY", ignoreCase = true)) {
                        //check MCTMTYtd_NY
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MCTMTYtd_NY))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MCTMTYtd_NY)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check MCTMTAmount_NY
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MCTMTAmount_NY))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MCTMTAmount_NY)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaAmount_NY
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_NY))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_NY)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaAmount_NY
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_NY))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_NY)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaYtd_NY
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_NY))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_NY)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaYtd_NY
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_NY))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_NY)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }
                    } else {
                        //check FutaAmount
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaAmount
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaYtd
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaYtd
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // An exception is printed and the flag keeps the value it had. Checks after the
            // failing one are not run, so their errors are not shown.
            exception.printStackTrace()
        }

        return isValid
    }


    /*  Function for check required deduction layout with all view validation */
    private fun isValidDeductionsLayout(mContext: Context?, earningStatementView: View?): Boolean {
        // Each deduction row needs a description, a current amount and a YTD amount. A null
        // context or view fails, while an empty list passes.
        if (mContext == null) return false
        if (earningStatementView == null) return false

        var isValid = true
        var viewCount = 0

        try {
            // childCount!! throws when deductionListLayout is absent. The catch then returns true,
            // so a form without a deduction list passes. The second read below gives the same
            // count, since nothing changes in between.
            viewCount = earningStatementView.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!
            if (viewCount <= 0) return true

            viewCount = earningStatementView.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }

        // Every lookup and error assignment has its own try. If reading a field fails, the flag is
        // returned as it stood. If setting an error fails, false is returned. Either way, the
        // remaining fields and rows are skipped.
        for (index in 0 until viewCount) {

            var childView: View? = null

            try {
                childView = earningStatementView.findViewById<LinearLayout?>(R.id.deductionListLayout)?.getChildAt(index)
            } catch (e: Exception) {
                e.printStackTrace()
                return isValid
            }

            // A null child is skipped without affecting the result.
            childView?.let { view ->

                if (!try {
                        UtilsClass.isValidStringFromEditText(view.findViewById(R.id.et_DescriptionDeduction))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return isValid
                    }
                ) {
                    // The try expression yields false after the error is set, and that becomes the
                    // new flag. Once false, it never turns back to true for later rows.
                    isValid = try {
                        view.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)?.let()
                        {
                            it?.error = "${mContext.resources.getString(R.string.required)}"
                        }
                        false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                }

                // Current amount: same pattern as the description. A failed lookup returns the
                // flag as it stands, and a filled field leaves the flag as it is.
                if (!try {
                        UtilsClass.isValidStringFromEditText(view.findViewById(R.id.et_CurrentDeduction))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return isValid
                    }
                ) {
                    isValid = try {
                        view.findViewById<SpanEditText>(R.id.et_CurrentDeduction)?.let()
                        {
                            it?.error = "${mContext.resources.getString(R.string.required)}"
                        }
                        false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                }

                // YTD amount: same pattern. Each of the three fields can add its own error to the
                // same row.
                if (!try {
                        UtilsClass.isValidStringFromEditText(view.findViewById(R.id.et_YtdDeduction))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return isValid
                    }
                ) {
                    isValid = try {
                        view.findViewById<SpanEditText>(R.id.et_YtdDeduction)?.let()
                        {
                            it?.error = "${mContext.resources.getString(R.string.required)}"
                        }
                        false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                }
            }
        }

        return isValid
    }

    /*  Function for get earning statement details which prepare from the earning statement view  */
    fun getEmployeeEarningStatementDetails(
        mContext: Context?,
        isCalculation: Boolean,
        earningStatementView: View?,
        isSalaryTypeSalaried: Boolean,
        payrollTaxes: PayrollTaxes?
    ): EmployeeEarningStatementDetails? {
        // Returns null for a null view, or when any step below throws, because the final catch
        // drops the partly built object. The shared isDepositSlip and, through
        // getEmployeePaystubTaxes, the shared stateCode come from earlier calls, so isValidInputs
        // should run first.
        if (earningStatementView == null)
            return null
        try {
            val employeeEarningsDetails = EmployeeEarningStatementDetails()

            // With isCalculation true, the object carries only earnings, time-off rows, header
            // fields and the two flags. Taxes, deductions, the symmetry ids and the log ids are
            // added only when isCalculation is false.
            if (!isCalculation) {
                // Employee and employer amounts come from the views.
                // payrollTaxes.employeePaystubTax only supplies the additional Medicare amounts,
                // which have no field on screen.
                employeeEarningsDetails.employeePaystubTaxes =
                    getEmployeePaystubTaxes(
                        earningStatementView,
                        payrollTaxes?.employeePaystubTax
                    )
                employeeEarningsDetails.employeeDeductionDetails =
                    getEmployeeDeductionDetails(earningStatementView)
                // uniqueId and symmetryTaxInfoHeaderId are copied only when non-null. logIds is
                // copied only when non-empty, so an empty list keeps the object's default.
                payrollTaxes?.uniqueId?.let {
                    employeeEarningsDetails.symmetryUniqueId = payrollTaxes.uniqueId
                }

                if (payrollTaxes?.logIds?.isNotEmpty() == true)
                    employeeEarningsDetails.logIds = payrollTaxes.logIds!!

                payrollTaxes?.symmetryTaxInfoHeaderId?.let {
                    employeeEarningsDetails.symmetryTaxInfoHeaderId =
                        payrollTaxes.symmetryTaxInfoHeaderId
                }
            }
            // Earnings are read in both modes. isSalaryTypeSalaried makes a "Gross Earnings" row
            // be stored as a flat amount.
            employeeEarningsDetails.employeeEarningsDetails =
                getEmployeeEarningsDetails(mContext, earningStatementView, isSalaryTypeSalaried)

            // The time-off flag is set only when the checkbox exists. getEmployeeTimeOffDetails
            // below reads the same checkbox with !!, so a view without it makes the whole call
            // return null through the catch.
            if (earningStatementView.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy) != null) {
                val isAddTimeOff =
                    earningStatementView.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy).isChecked
                employeeEarningsDetails.setIsAddTimeOff(isAddTimeOff)
            }

            // Gives null when the time-off box is unchecked; a list is returned only for a checked
            // box with rows.
            employeeEarningsDetails.employeeTimeOffDetails =
                getEmployeeTimeOffDetails(mContext,earningStatementView)

            // No null check here: the view must contain addAdditionDeductionChkBox, or the catch
            // makes this method return null.
            val addAdditionDeduction = earningStatementView.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox).isChecked
            employeeEarningsDetails.setIsAddAdditionDeduction(addAdditionDeduction)

            // The check number is copied only for deposit slips, using the flag stored by the last
            // isValidInputs call.
            if (isDepositSlip)
                employeeEarningsDetails.checkNo = earningStatementView.findViewById<SpanEditText>(R.id.et_CheckNo)?.text.toString().trim()

            // payrollFrequency is the raw spinner position, not a decoded schedule. It is assigned
            // again further down with the same value.
            employeeEarningsDetails.payrollFrequency = earningStatementView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition
            // Dates are trimmed and passed to DateUtils.convertMMddyyyy. When a field view is
            // missing, ?.text is null, and toString() on it produces the text "null", which is
            // what the converter receives.
            employeeEarningsDetails.payPeriodStartDateText = DateUtils.convertMMddyyyy(earningStatementView.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.text.toString().trim())
            employeeEarningsDetails.payPeriodEndDateText = DateUtils.convertMMddyyyy(earningStatementView.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.text.toString().trim())
            employeeEarningsDetails.payDateText = DateUtils.convertMMddyyyy(earningStatementView.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString().trim())
            employeeEarningsDetails.payrollFrequency = earningStatementView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition
            // The stub number stays as trimmed text and is not parsed, so leading zeros survive. A
            // missing view gives the text "null".
            employeeEarningsDetails.paystubNo = earningStatementView.findViewById<SpanEditText>(R.id.et_StubNo)?.text.toString().trim()

            return employeeEarningsDetails
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /*   Function for prepare required deduction details list */
    private fun getEmployeeDeductionDetails(earningStatementView: View?): List<EmployeeDeductionDetail>? {
        // Builds one EmployeeDeductionDetail per deduction row, each tagged
        // DEDUCTION_TAX_TYPE_POSTTAX. Returns null only for a null view. A missing list, an empty
        // list, or an exception part way through gives the list built so far, which may be empty.
        if (earningStatementView == null)
            return null

        val listEmployeeDeductionDetail: MutableList<EmployeeDeductionDetail> =
            ArrayList<EmployeeDeductionDetail>()
        var viewCount = 0
        try {
            // A missing deductionListLayout throws on !!. The exception is caught below, and the
            // empty list is returned.
            viewCount = earningStatementView.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!
            if (viewCount <= 0) return listEmployeeDeductionDetail

            viewCount = earningStatementView.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!

            for (index in 0 until viewCount) {
                var childView: View? = null

                childView = earningStatementView.findViewById<LinearLayout?>(R.id.deductionListLayout)
                    ?.getChildAt(index)

                childView?.let { view ->

                    val employeeDeduction = EmployeeDeductionDetail()
                    // The description is kept as raw untrimmed text and is null if the view is
                    // absent.
                    employeeDeduction.description =
                        view.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)?.text?.toString()
                    // Amounts are parsed with toFloatOrNull: "12.50" gives 12.5, while "1,200" or
                    // an empty field gives null. A missing view turns into the text "null", which
                    // also parses to null.
                    employeeDeduction.amount =
                        view.findViewById<SpanEditText>(R.id.et_CurrentDeduction)?.text.toString()
                            .toFloatOrNull()
                    employeeDeduction.amountYtd =
                        view.findViewById<SpanEditText>(R.id.et_YtdDeduction)?.text.toString()
                            .toFloatOrNull()
                    employeeDeduction.taxType = ProjectEnums.DEDUCTION_TAX_TYPE_POSTTAX

                    listEmployeeDeductionDetail.add(employeeDeduction)
                }
            }
        } catch (e: Exception) {
            // A failure mid-loop keeps the rows already added, so the list can be shorter than the
            // number of rows.
            e.printStackTrace()
        }

        return listEmployeeDeductionDetail
    }



    // Reads the employer-side and employee-side tax fields of an earning statement view, per state,
    // into an EmployeePaystubTaxes object, and then reads the net pay amounts.
    private fun getEmployeePaystubTaxes(
        earningStatementView: View?,
        item: EmployeePaystubTaxes?
    ): EmployeePaystubTaxes? {
        // Returns null only for a null view. Otherwise it returns a new EmployeePaystubTaxes
        // filled as far as reading got, since the catch returns the partly filled object.
        if (earningStatementView == null) return null
        val employeePaystubTaxes = EmployeePaystubTaxes()
        try {
            // Employer taxes are read only when addEmployerTaxChkBox exists and is checked.
            // isUITaxApplicable records that choice and is false when the box is absent.
            val addUserTaxChkBox: SpanCheckBox? =
                earningStatementView.findViewById(R.id.addEmployerTaxChkBox)
            employeePaystubTaxes.isUITaxApplicable =
                if (addUserTaxChkBox != null) addUserTaxChkBox.isChecked else false

            val employerTaxListLayout: LinearLayout? =
                earningStatementView.findViewById(R.id.employerTaxListLayout)
            // Only the first child of employerTaxListLayout holds the employer fields. Without it,
            // the employer amounts stay at their defaults.
            val employerYtdTaxListThisLayout: View? = employerTaxListLayout?.getChildAt(0)

            if (employeePaystubTaxes.isUITaxApplicable && employerYtdTaxListThisLayout != null) {
                // DE employer: the TT current and YTD fields fill the employment training tax
                // pair, then the FUTA and SUTA pairs are read. Empty or non-numeric text becomes
                // null through toFloatOrNull, and no isValidString filter is used on this employer
                // side.
                if (stateCode.equals("DE", true)) {
                    val ttAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_TTAmount_DE)
                    employeePaystubTaxes.employmentTrainingTax =
                        ttAmount.text.toString().toFloatOrNull()
                    val ttYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_TTYtd_DE)
                    employeePaystubTaxes.employmentTrainingTaxYtd =
                        ttYtd.text.toString().toFloatOrNull()

                    val futaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_DE)
                    employeePaystubTaxes.employerFUTAAmount =
                        futaAmount.text.toString().toFloatOrNull()
                    val futaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_DE)
                    employeePaystubTaxes.employerFUTAAmountYtd =
                        futaYtd.text.toString().toFloatOrNull()

                    val sutaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_DE)
                    employeePaystubTaxes.employerSUTAAmount =
                        sutaAmount.text.toString().toFloatOrNull()
                    val sutaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_DE)
                    employeePaystubTaxes.employerSUTAAmountYtd =
                        sutaYtd.text.toString().toFloatOrNull()

                } else if (stateCode.equals("MA", true)) {
                    // MA employer: the PFML pair is read only while its row is visible; otherwise
                    // those fields keep their defaults. Then the workforce training fund, medical
                    // assistance contributions, FUTA and SUTA pairs are read.
                    val pfmlLayout =
                        employerYtdTaxListThisLayout.findViewById<LinearLayout?>(R.id.ll_EmployerPFMLLayout_MA)
                    if (pfmlLayout != null && pfmlLayout.visibility == View.VISIBLE) {
                        val pfmlAmount =
                            employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_EmployerPFMLAmount_MA)
                        employeePaystubTaxes.employerPFML =
                            pfmlAmount.text.toString().toFloatOrNull()
                        val pfmlYtd =
                            employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_EmployerPFMLYtd_MA)
                        employeePaystubTaxes.employerPFMLYtd =
                            pfmlYtd.text.toString().toFloatOrNull()
                    }
                    val workforceTrainingAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundAmount_MA)
                    employeePaystubTaxes.employerWorkforceTrainingFund =
                        workforceTrainingAmount.text.toString().toFloatOrNull()
                    val workforceTrainingYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundYtd_MA)
                    employeePaystubTaxes.employerWorkforceTrainingFundYtd =
                        workforceTrainingYtd.text.toString().toFloatOrNull()

                    val medicalAssistanceAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsAmount_MA)
                    employeePaystubTaxes.employerMedicalAssistanceContributions =
                        medicalAssistanceAmount.text.toString().toFloatOrNull()
                    val medicalAssistanceYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsYtd_MA)
                    employeePaystubTaxes.employerMedicalAssistanceContributionsYtd =
                        medicalAssistanceYtd.text.toString().toFloatOrNull()

                    val futaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_MA)
                    employeePaystubTaxes.employerFUTAAmount =
                        futaAmount.text.toString().toFloatOrNull()
                    val futaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_MA)
                    employeePaystubTaxes.employerFUTAAmountYtd =
                        futaYtd.text.toString().toFloatOrNull()

                    val sutaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_MA)
                    employeePaystubTaxes.employerSUTAAmount =
                        sutaAmount.text.toString().toFloatOrNull()
                    val sutaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_MA)
                    employeePaystubTaxes.employerSUTAAmountYtd =
                        sutaYtd.text.toString().toFloatOrNull()
                } else if (stateCode.equals("CA", true)) {
                    // CA employer: the ETT pair fills the same employment training tax fields as
                    // DE's TT pair, followed by FUTA and SUTA.
                    val ettAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_ETTAmount_CA)
                    employeePaystubTaxes.employmentTrainingTax =
                        ettAmount.text.toString().toFloatOrNull()
                    val ettYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_ETTYtd_CA)
                    employeePaystubTaxes.employmentTrainingTaxYtd =
                        ettYtd.text.toString().toFloatOrNull()

                    val futaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_CA)
                    employeePaystubTaxes.employerFUTAAmount =
                        futaAmount.text.toString().toFloatOrNull()
                    val futaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_CA)
                    employeePaystubTaxes.employerFUTAAmountYtd =
                        futaYtd.text.toString().toFloatOrNull()

                    val sutaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_CA)
                    employeePaystubTaxes.employerSUTAAmount =
                        sutaAmount.text.toString().toFloatOrNull()
                    val sutaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_CA)
                    employeePaystubTaxes.employerSUTAAmountYtd =
                        sutaYtd.text.toString().toFloatOrNull()
                } else if (stateCode.equals("NY", true)) {
                    // NY employer: the MCTMT pair fills the transportation mobility tax fields,
                    // followed by FUTA and SUTA.
                    val mctmtAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_MCTMTAmount_NY)
                    employeePaystubTaxes.employerTransportationMobilityTax =
                        mctmtAmount.text.toString().toFloatOrNull()
                    val mctmtYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_MCTMTYtd_NY)
                    employeePaystubTaxes.employerTransportationMobilityTaxYtd =
                        mctmtYtd.text.toString().toFloatOrNull()

                    val futaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_NY)
                    employeePaystubTaxes.employerFUTAAmount =
                        futaAmount.text.toString().toFloatOrNull()
                    val futaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_NY)
                    employeePaystubTaxes.employerFUTAAmountYtd =
                        futaYtd.text.toString().toFloatOrNull()
                    val sutaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_NY)
                    employeePaystubTaxes.employerSUTAAmount =
                        sutaAmount.text.toString().toFloatOrNull()
                    val sutaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_NY)
                    employeePaystubTaxes.employerSUTAAmountYtd =
                        sutaYtd.text.toString().toFloatOrNull()
                } else if (stateCode.equals("NJ", true)) {
                    // NJ employer: the city tax pair is read while its row is visible and set
                    // explicitly to null when it is not, so a hidden row never carries a value.
                    // The SDI, FUTA and SUTA reads mostly use ?. before text, so a missing view
                    // becomes "null" and parses to null.
                    val taxLayout =
                        employerYtdTaxListThisLayout.findViewById<LinearLayout?>(R.id.ll_CityPayrollTaxLayout_NJ)
                    if (taxLayout != null && taxLayout.visibility == View.VISIBLE) {
                        val cityAmount =
                            employerYtdTaxListThisLayout.findViewById<MaterialEditText?>(R.id.et_EmployerCityTaxAmount_NJ)
                        employeePaystubTaxes.employerCityTax =
                            cityAmount?.text.toString().toFloatOrNull()
                        val cityYtd =
                            employerYtdTaxListThisLayout.findViewById<MaterialEditText?>(R.id.et_EmployerCityTaxYtd_NJ)
                        employeePaystubTaxes.employerCityTaxYtd =
                            cityYtd?.text.toString().toFloatOrNull()
                    } else {
                        employeePaystubTaxes.employerCityTax = null
                        employeePaystubTaxes.employerCityTaxYtd = null
                    }

                    val sdiAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxAmount_NJ)
                    employeePaystubTaxes.employerStateDisabilityInsurance =
                        sdiAmount?.text.toString().toFloatOrNull()
                    val sdiYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ)
                    employeePaystubTaxes.employerStateDisabilityInsuranceYtd =
                        sdiYtd?.text.toString().toFloatOrNull()

                    val futaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_NJ)
                    employeePaystubTaxes.employerFUTAAmount =
                        futaAmount.text.toString().toFloatOrNull()
                    val futaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ)
                    employeePaystubTaxes.employerFUTAAmountYtd =
                        futaYtd?.text.toString().toFloatOrNull()
                    val sutaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_NJ)
                    employeePaystubTaxes.employerSUTAAmount =
                        sutaAmount?.text.toString().toFloatOrNull()
                    val sutaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ)
                    employeePaystubTaxes.employerSUTAAmountYtd =
                        sutaYtd?.text.toString().toFloatOrNull()
                } else {
                    // Every other code, including WA and null, reads the generic FUTA and SUTA
                    // amount and YTD ids.
                    val cityAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount)
                    employeePaystubTaxes.employerFUTAAmount =
                        cityAmount.text.toString().toFloatOrNull()
                    val cityYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd)
                    employeePaystubTaxes.employerFUTAAmountYtd =
                        cityYtd.text.toString().toFloatOrNull()
                    val addSutaAmountET =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount)
                    employeePaystubTaxes.employerSUTAAmount =
                        addSutaAmountET.text.toString().toFloatOrNull()
                    val addSutYtdET =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd)
                    employeePaystubTaxes.employerSUTAAmountYtd =
                        addSutYtdET.text.toString().toFloatOrNull()
                }
            }

            val taxSectionLayout: LinearLayout? =
                earningStatementView.findViewById(R.id.taxSectionLayout)
            // Employee taxes come from the first child of taxSectionLayout and are read whether or
            // not the employer checkbox is ticked.
            val employeeTaxThisLayout: View? = taxSectionLayout?.getChildAt(0)

            if (employeeTaxThisLayout != null) {
                // Additional Medicare has no field in this view. Its current and YTD amounts are
                // copied from the passed EmployeePaystubTaxes when one is given, and left unset
                // otherwise.
                if (item != null) {
                    employeePaystubTaxes.employeeAdditionalMedicareAmount =
                        item.employeeAdditionalMedicareAmount
                    employeePaystubTaxes.employeeAdditionalMedicareAmountYtd =
                        item.employeeAdditionalMedicareAmountYtd
                }

                // For each employee field, the value is assigned only when isValidString accepts
                // the text, so an empty field keeps the object's default instead of overwriting
                // it. Accepted text that is not a number still parses to null.
                if (stateCode.equals("DE", true)) {
                    val federalWithholdingCurrentEditText =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE)
                    if (UtilsClass.isValidString(federalWithholdingCurrentEditText.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmount =
                            federalWithholdingCurrentEditText.text.toString().toFloatOrNull()
                    }
                    val federalWithholdingYtdEditText =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE)
                    if (UtilsClass.isValidString(federalWithholdingYtdEditText.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmountYtd =
                            federalWithholdingYtdEditText.text.toString().toFloatOrNull()
                    }

                    val stateWithholdingCurrentEditText =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE)
                    if (UtilsClass.isValidString(stateWithholdingCurrentEditText.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmount =
                            stateWithholdingCurrentEditText.text.toString().toFloatOrNull()
                    }
                    val stateWithholdingYtdEditText =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE)
                    if (UtilsClass.isValidString(stateWithholdingYtdEditText.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmountYtd =
                            stateWithholdingYtdEditText.text.toString().toFloatOrNull()
                    }

                    val ficaSsYtdEditText =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE)
                    if (UtilsClass.isValidString(ficaSsYtdEditText.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmount =
                            ficaSsYtdEditText.text.toString().toFloatOrNull()
                    }
                    val addFicaYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE)
                    if (UtilsClass.isValidString(addFicaYtdET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmountYtd =
                            addFicaYtdET.text.toString().toFloatOrNull()
                    }

                    val ficaMedServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE)
                    if (UtilsClass.isValidString(ficaMedServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmount =
                            ficaMedServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val ficaMedServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE)
                    if (UtilsClass.isValidString(ficaMedServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmountYtd =
                            ficaMedServiceYtdET.text.toString().toFloatOrNull()
                    }

                    // DE city tax is read only while ll_CityTaxLayout_DE exists and is visible.
                    // These two lookups use ?. because the row is optional.
                    val cityLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.ll_CityTaxLayout_DE)
                    if (cityLayout != null && cityLayout.visibility == View.VISIBLE) {
                        val cityTaxCurrent =
                            employeeTaxThisLayout.findViewById<MaterialEditText?>(R.id.et_CityTaxCurrent_DE)
                        if (UtilsClass.isValidString(cityTaxCurrent?.text?.toString())) {
                            employeePaystubTaxes.employeeCityTax =
                                cityTaxCurrent?.text.toString().toFloatOrNull()
                        }
                        val cityTaxYtd =
                            employeeTaxThisLayout.findViewById<MaterialEditText?>(R.id.et_CityTaxYtd_DE)
                        if (UtilsClass.isValidString(cityTaxYtd?.text?.toString())) {
                            employeePaystubTaxes.employeeCityTaxYtd =
                                cityTaxYtd?.text.toString().toFloatOrNull()
                        }
                    }
                } else if (stateCode.equals("MA", true)) {
                    // MA: the federal, state, Social Security and Medicare pairs, then the PFML
                    // pair into the family leave benefit fields while ll_EmployeePFMLLayout_MA is
                    // visible.
                    val addFederalCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA)
                    if (UtilsClass.isValidString(addFederalCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmount =
                            addFederalCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFederalYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA)
                    if (UtilsClass.isValidString(addFederalYtdET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmountYtd =
                            addFederalYtdET.text.toString().toFloatOrNull()
                    }

                    val addStateCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA)
                    if (UtilsClass.isValidString(addStateCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmount =
                            addStateCurrentET.text.toString().toFloatOrNull()
                    }
                    val addStateYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA)
                    if (UtilsClass.isValidString(addStateYtdET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmountYtd =
                            addStateYtdET.text.toString().toFloatOrNull()
                    }

                    val addFicaServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA)
                    if (UtilsClass.isValidString(addFicaServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmount =
                            addFicaServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA)
                    if (UtilsClass.isValidString(addFicaServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmountYtd =
                            addFicaServiceYtdET.text.toString().toFloatOrNull()
                    }

                    val addFicaMedServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA)
                    if (UtilsClass.isValidString(addFicaMedServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmount =
                            addFicaMedServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA)
                    if (UtilsClass.isValidString(addFicaMedServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmountYtd =
                            addFicaMedServiceYtdET.text.toString().toFloatOrNull()
                    }

                    val pfmlLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.ll_EmployeePFMLLayout_MA)
                    if (pfmlLayout != null && pfmlLayout.visibility == View.VISIBLE) {
                        val addFlbCurrentET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA)
                        if (UtilsClass.isValidString(addFlbCurrentET.text.toString())) {
                            employeePaystubTaxes.employeeFamilyLeaveBenefit =
                                addFlbCurrentET.text.toString().toFloatOrNull()
                        }
                        val addFlbYtdET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA)
                        if (UtilsClass.isValidString(addFlbYtdET.text.toString())) {
                            employeePaystubTaxes.employeeFamilyLeaveBenefitYtd =
                                addFlbYtdET.text.toString().toFloatOrNull()
                        }
                    }
                } else if (stateCode.equals("CA", true)) {
                    // CA: besides the four pairs, isStateDisability is set from the SDI row's
                    // visibility. The SDI pair is read only when that row is visible.
                    val addFederalCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA)
                    if (UtilsClass.isValidString(addFederalCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmount =
                            addFederalCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFederalYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA)
                    if (UtilsClass.isValidString(addFederalYtdET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmountYtd =
                            addFederalYtdET.text.toString().toFloatOrNull()
                    }
                    val addStateCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA)
                    if (UtilsClass.isValidString(addStateCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmount =
                            addStateCurrentET.text.toString().toFloatOrNull()
                    }
                    val addStateYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA)
                    if (UtilsClass.isValidString(addStateYtdET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmountYtd =
                            addStateYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA)
                    if (UtilsClass.isValidString(addFicaServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmount =
                            addFicaServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA)
                    if (UtilsClass.isValidString(addFicaServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmountYtd =
                            addFicaServiceYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA)
                    if (UtilsClass.isValidString(addFicaMedServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmount =
                            addFicaMedServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA)
                    if (UtilsClass.isValidString(addFicaMedServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmountYtd =
                            addFicaMedServiceYtdET.text.toString().toFloatOrNull()
                    }

                    val sdiLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.SDILayout_CA)
                    if (sdiLayout != null && sdiLayout.visibility == View.VISIBLE) {
                        employeePaystubTaxes.isStateDisability = true
                        val addSdiCurrentET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA)
                        if (UtilsClass.isValidString(addSdiCurrentET.text.toString())) {
                            employeePaystubTaxes.stateDisabilityInsurance =
                                addSdiCurrentET.text.toString().toFloatOrNull()
                        }
                        val addSdiYtdET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA)
                        if (UtilsClass.isValidString(addSdiYtdET.text.toString())) {
                            employeePaystubTaxes.stateDisabilityInsuranceYtd =
                                addSdiYtdET.text.toString().toFloatOrNull()
                        }
                    } else {
                        employeePaystubTaxes.isStateDisability = false
                    }

                } else if (stateCode.equals("NJ", true)) {
                    // NJ reads every pair with no visibility check, including SDI, FLI into the
                    // family leave benefit fields, and SUI into the state unemployment insurance
                    // fields. This branch sets neither isStateDisability nor the family leave
                    // flag.
                    val addFederalCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ)
                    if (UtilsClass.isValidString(addFederalCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmount =
                            addFederalCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFederalYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ)
                    if (UtilsClass.isValidString(addFederalYtdET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmountYtd =
                            addFederalYtdET.text.toString().toFloatOrNull()
                    }
                    val addStateCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ)
                    if (UtilsClass.isValidString(addStateCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmount =
                            addStateCurrentET.text.toString().toFloatOrNull()
                    }
                    val addStateYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ)
                    if (UtilsClass.isValidString(addStateYtdET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmountYtd =
                            addStateYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ)
                    if (UtilsClass.isValidString(addFicaServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmount =
                            addFicaServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ)
                    if (UtilsClass.isValidString(addFicaServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmountYtd =
                            addFicaServiceYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ)
                    if (UtilsClass.isValidString(addFicaMedServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmount =
                            addFicaMedServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ)
                    if (UtilsClass.isValidString(addFicaMedServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmountYtd =
                            addFicaMedServiceYtdET.text.toString().toFloatOrNull()
                    }
                    val addSdiCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ)
                    if (UtilsClass.isValidString(addSdiCurrentET.text.toString())) {
                        employeePaystubTaxes.stateDisabilityInsurance =
                            addSdiCurrentET.text.toString().toFloatOrNull()
                    }
                    val addSdiYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ)
                    if (UtilsClass.isValidString(addSdiYtdET.text.toString())) {
                        employeePaystubTaxes.stateDisabilityInsuranceYtd =
                            addSdiYtdET.text.toString().toFloatOrNull()
                    }
                    val addFliCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ)
                    if (UtilsClass.isValidString(addFliCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeFamilyLeaveBenefit =
                            addFliCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFliYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ)
                    if (UtilsClass.isValidString(addFliYtdET.text.toString())) {
                        employeePaystubTaxes.employeeFamilyLeaveBenefitYtd =
                            addFliYtdET.text.toString().toFloatOrNull()
                    }
                    val addSuiCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ)
                    if (UtilsClass.isValidString(addSuiCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeStateUnemploymentInsurance =
                            addSuiCurrentET.text.toString().toFloatOrNull()
                    }
                    val addSuiYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ)
                    if (UtilsClass.isValidString(addSuiYtdET.text.toString())) {
                        employeePaystubTaxes.employeeStateUnemploymentInsuranceYtd =
                            addSuiYtdET.text.toString().toFloatOrNull()
                    }
                } else if (stateCode.equals("NY", true)) {
                    // NY: the four pairs, then isStateDisability and the family leave flag taken
                    // from the SDI and FLI rows' visibility, each pair read only when its row is
                    // shown.
                    val addFederalCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY)
                    if (UtilsClass.isValidString(addFederalCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmount =
                            addFederalCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFederalYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY)
                    if (UtilsClass.isValidString(addFederalYtdET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmountYtd =
                            addFederalYtdET.text.toString().toFloatOrNull()
                    }
                    val addStateCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY)
                    if (UtilsClass.isValidString(addStateCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmount =
                            addStateCurrentET.text.toString().toFloatOrNull()
                    }
                    val addStateYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY)
                    if (UtilsClass.isValidString(addStateYtdET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmountYtd =
                            addStateYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY)
                    if (UtilsClass.isValidString(addFicaServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmount =
                            addFicaServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY)
                    if (UtilsClass.isValidString(addFicaServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmountYtd =
                            addFicaServiceYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY)
                    if (UtilsClass.isValidString(addFicaMedServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmount =
                            addFicaMedServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY)
                    if (UtilsClass.isValidString(addFicaMedServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmountYtd =
                            addFicaMedServiceYtdET.text.toString().toFloatOrNull()
                    }
                    val sdiLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.SDILayout_NY)
                    if (sdiLayout != null && sdiLayout.visibility == View.VISIBLE) {
                        employeePaystubTaxes.isStateDisability = true
                        val addSdiCurrentET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY)
                        if (UtilsClass.isValidString(addSdiCurrentET.text.toString())) {
                            employeePaystubTaxes.stateDisabilityInsurance =
                                addSdiCurrentET.text.toString().toFloatOrNull()
                        }
                        val addSdiYtdET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY)
                        if (UtilsClass.isValidString(addSdiYtdET.text.toString())) {
                            employeePaystubTaxes.stateDisabilityInsuranceYtd =
                                addSdiYtdET.text.toString().toFloatOrNull()
                        }
                    } else {
                        employeePaystubTaxes.isStateDisability = false
                    }

                    val flbLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.FLILayout_NY)
                    if (flbLayout != null && flbLayout.visibility == View.VISIBLE) {
                        employeePaystubTaxes.setIsFamilyLeaveBenefit(true)
                        val addFliCurrentET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY)
                        if (UtilsClass.isValidString(addFliCurrentET.text.toString())) {
                            employeePaystubTaxes.employeeFamilyLeaveBenefit =
                                addFliCurrentET.text.toString().toFloatOrNull()
                        }
                        val addFliYtdET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_fliYtd_NY)
                        if (UtilsClass.isValidString(addFliYtdET.text.toString())) {
                            employeePaystubTaxes.employeeFamilyLeaveBenefitYtd =
                                addFliYtdET.text.toString().toFloatOrNull()
                        }
                    } else {
                        employeePaystubTaxes.setIsFamilyLeaveBenefit(false)
                    }

                    val cityLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.ll_CityTaxLayout_NY)
                    // The NY city pair is read only while ll_CityTaxLayout_NY is visible. The YTD
                    // view is looked up twice, and both lookups return the same view.
                    if (cityLayout != null && cityLayout.visibility == View.VISIBLE) {
                        val cityTaxCurrentET =
                            employeeTaxThisLayout.findViewById<MaterialEditText?>(R.id.et_CityTaxCurrent_NY)
                        if (UtilsClass.isValidString(cityTaxCurrentET?.text?.toString())) {
                            employeePaystubTaxes.employeeCityTax =
                                cityTaxCurrentET?.text.toString().toFloatOrNull()
                        }

                        val cityTaxYtdEID =
                            employeeTaxThisLayout.findViewById<MaterialEditText?>(R.id.et_CityTaxYtd_NY)
                        if (UtilsClass.isValidString(cityTaxYtdEID?.text?.toString())) {
                            val cityTaxYtdET =
                                employeeTaxThisLayout.findViewById<MaterialEditText?>(R.id.et_CityTaxYtd_NY)
                            employeePaystubTaxes.employeeCityTaxYtd =
                                cityTaxYtdET?.text.toString().toFloatOrNull()
                        }
                    }
                } else if (stateCode.equals("WA", true)) {
                    // WA reads no state withholding. It takes the federal, Social Security and
                    // Medicare pairs and the SDI and FLI rows with their flags, handled as for NY.
                    val addFederalCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA)
                    if (UtilsClass.isValidString(addFederalCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmount =
                            addFederalCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFederalYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA)
                    if (UtilsClass.isValidString(addFederalYtdET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmountYtd =
                            addFederalYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA)
                    if (UtilsClass.isValidString(addFicaServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmount =
                            addFicaServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA)
                    if (UtilsClass.isValidString(addFicaServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmountYtd =
                            addFicaServiceYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA)
                    if (UtilsClass.isValidString(addFicaMedServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmount =
                            addFicaMedServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA)
                    if (UtilsClass.isValidString(addFicaMedServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmountYtd =
                            addFicaMedServiceYtdET.text.toString().toFloatOrNull()
                    }

                    val sdiLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.SDILayout_WA)
                    if (sdiLayout != null && sdiLayout.visibility == View.VISIBLE) {
                        employeePaystubTaxes.isStateDisability = true
                        val addSdiCurrentET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA)
                        if (UtilsClass.isValidString(addSdiCurrentET.text.toString())) {
                            employeePaystubTaxes.stateDisabilityInsurance =
                                addSdiCurrentET.text.toString().toFloatOrNull()
                        }
                        val addSdiYtdET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA)
                        if (UtilsClass.isValidString(addSdiYtdET.text.toString())) {
                            employeePaystubTaxes.stateDisabilityInsuranceYtd =
                                addSdiYtdET.text.toString().toFloatOrNull()
                        }
                    } else {
                        employeePaystubTaxes.isStateDisability = false
                    }

                    val flbLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.FLILayout_WA)
                    if (flbLayout != null && flbLayout.visibility == View.VISIBLE) {
                        employeePaystubTaxes.setIsFamilyLeaveBenefit(true)
                        val addFliCurrentET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA)
                        if (UtilsClass.isValidString(addFliCurrentET.text.toString())) {
                            employeePaystubTaxes.employeeFamilyLeaveBenefit =
                                addFliCurrentET.text.toString().toFloatOrNull()
                        }
                        val addFliYtdET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_fliYtd_WA)
                        if (UtilsClass.isValidString(addFliYtdET.text.toString())) {
                            employeePaystubTaxes.employeeFamilyLeaveBenefitYtd =
                                addFliYtdET.text.toString().toFloatOrNull()
                        }
                    } else {
                        employeePaystubTaxes.setIsFamilyLeaveBenefit(false)
                    }

                } else {
                    // Generic ids for every other code, including null: the federal, state
                    // withholding, Social Security and Medicare pairs, each with current and YTD.
                    val addFederalCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent)
                    if (UtilsClass.isValidString(addFederalCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmount =
                            addFederalCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFederalYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd)
                    if (UtilsClass.isValidString(addFederalYtdET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmountYtd =
                            addFederalYtdET.text.toString().toFloatOrNull()
                    }

                    val addStateCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent)
                    if (UtilsClass.isValidString(addStateCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmount =
                            addStateCurrentET.text.toString().toFloatOrNull()
                    }
                    val addStateYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd)
                    if (UtilsClass.isValidString(addStateYtdET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmountYtd =
                            addStateYtdET.text.toString().toFloatOrNull()
                    }

                    val addFicaServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent)
                    if (UtilsClass.isValidString(addFicaServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmount =
                            addFicaServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd)
                    if (UtilsClass.isValidString(addFicaServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmountYtd =
                            addFicaServiceYtdET.text.toString().toFloatOrNull()
                    }

                    val addFicaMedServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent)
                    if (UtilsClass.isValidString(addFicaMedServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmount =
                            addFicaMedServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd)
                    if (UtilsClass.isValidString(addFicaMedServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmountYtd =
                            addFicaMedServiceYtdET.text.toString().toFloatOrNull()
                    }

                }
            }

            
            // Net pay is parsed from the displayed tv_NetPay text by
            // getAmountValueFromDollarFormat and copied into checkAmount. The YTD net pay fills
            // checkAmountYtd the same way. Both run even when no employee tax view was found.
            val netPayET: SpanTextView? = earningStatementView.findViewById(R.id.tv_NetPay)

            val netPayStringET: String? = netPayET?.text?.toString()
            employeePaystubTaxes.netPay = EarningStatementUtils.getAmountValueFromDollarFormat(
                netPayStringET
            )
            employeePaystubTaxes.checkAmount = employeePaystubTaxes.netPay

            val ytdNetPayET: SpanTextView? = earningStatementView.findViewById(R.id.tv_YtdNetPay)
            val ytdNetPayString: String? = ytdNetPayET?.text?.toString()
            employeePaystubTaxes.netPayYtd = EarningStatementUtils.getAmountValueFromDollarFormat(
                ytdNetPayString
            )
            employeePaystubTaxes.checkAmountYtd = employeePaystubTaxes.netPayYtd

        } catch (e: java.lang.Exception) {
            // An exception stops reading at the failing field. Values set before it stay in the
            // returned object, and later ones, including net pay, keep their defaults.
            e.printStackTrace()
        }
        return employeePaystubTaxes
    }


    /**
     * The annotation declares these checked exceptions for Java callers. Kotlin callers are not
     * forced to catch them.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun getEmployeeTimeOffDetails(
        mContext: Context?,
        earningStatementView: View?
    ): List<EmployeeTimeOffDetails?>? {

        // Builds one EmployeeTimeOffDetails per row when cbaddTimeOffPolicy is checked. Returns
        // null for a null view, an unchecked box, an empty layout, or an exception inside the
        // loop, so callers cannot tell these cases apart.
        if (earningStatementView != null) {

            val earningStatementUtils: EarningStatementUtils = EarningStatementUtils
            // Policy ids are fetched before any view is read, and mContext!! requires a non-null
            // context. The list is indexed by spinner position below, so its order has to match
            // the spinner's entries.
            val listEmployeeTimeOffIds = earningStatementUtils.getTimeOffPoliciesIdList(mContext!!)

            val checkboxAddTimeOffPolicy = earningStatementView.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)
            // The checkbox and addTimeOffPolicyLayout are required. If either is missing, !!
            // throws outside the try, and the exception reaches
            // getEmployeeEarningStatementDetails, which then returns null.
            val isChecked = checkboxAddTimeOffPolicy?.isChecked!!
            if (isChecked) {
                val listEmployeeTimeOffDetails = ArrayList<EmployeeTimeOffDetails?>()
                val mainLayout: LinearLayout? =
                    earningStatementView.findViewById(R.id.addTimeOffPolicyLayout)
                val childCount = mainLayout?.childCount!!
                if (childCount > 0) {
                    try {
                        val totalViews = mainLayout?.childCount!!
                        for (pos in 0 until totalViews) {
                            val v: View? = mainLayout?.getChildAt(pos)
                            if (v != null) {

                                val spTimeOffPolicy = v.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                                // A missing spinner falls back to index 0.
                                val spinnerSelectedIndex = spTimeOffPolicy?.getSelectedItemPosition() ?: 0
                                val timeOffDetails = EmployeeTimeOffDetails()
                                // The "Custom Time-Off" entry, compared ignoring case, has no
                                // policy id, so the typed description is stored instead. Any other
                                // entry uses the id at the same index: position 2 takes
                                // listEmployeeTimeOffIds[2], and the entry text becomes the
                                // description. An index beyond the id list throws, and the whole
                                // result becomes null.
                                if ("Custom Time-Off".equals(spTimeOffPolicy?.getSelectedItem(),
                                        ignoreCase = true)
                                ) {
                                    timeOffDetails.timeOffPolicyId = null
                                    timeOffDetails.description = v
                                        .findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)
                                        ?.text
                                        ?.toString()
                                } else {
                                    timeOffDetails.timeOffPolicyId =
                                        listEmployeeTimeOffIds[spinnerSelectedIndex]
                                    timeOffDetails.description =
                                        spTimeOffPolicy?.getSelectedItem()
                                }
                                // paystubEmployeeInfoId is always left null on each row built
                                // here.
                                timeOffDetails.paystubEmployeeInfoId = null
                                val et_StartingBalance: SpanEditText? =
                                    v.findViewById<SpanEditText>(R.id.et_StartingBalance)

                                // Hours are parsed with toFloatOrNull, so "8" gives 8.0 and blank
                                // text or a missing view gives null.
                                timeOffDetails.initialBalanceHours =
                                    et_StartingBalance?.text?.toString()?.toFloatOrNull()

                                val et_Hours_Used: SpanEditText? =
                                    v.findViewById<SpanEditText>(R.id.et_Hours_Used)
                                timeOffDetails.usedHours =
                                    et_Hours_Used?.text?.toString()?.toFloatOrNull()

                                val et_HoursAccured: SpanEditText? =
                                    v.findViewById<SpanEditText>(R.id.et_HoursAccured)
                                timeOffDetails.accruedHours =
                                    et_HoursAccured?.text?.toString()?.toFloatOrNull()

                                listEmployeeTimeOffDetails.add(timeOffDetails)
                            }
                        }

                        // Returned from inside the try, so a list is produced only when every row
                        // was read without an exception.
                        return listEmployeeTimeOffDetails
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
        return null
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun getEmployeeEarningsDetails(
        mContext: Context?,
        mainView: View?,
        isSalaryTypeSalaried: Boolean
    ): List<EmployeeEarningsDetail?>? {

        // Builds one EmployeeEarningsDetail per earnings row and needs both context and view.
        // Returns null when either is null, when there are no rows, or on any exception in the
        // loop. The id and type lists are indexed by the earnings spinner position.
        if (mContext != null && mainView != null) {

            val listEmployeeEarningDetails = ArrayList<EmployeeEarningsDetail?>()
            val earningTypeList = EarningStatementUtils.getEarningTypeList(mContext)
            val earningsIdList = EarningStatementUtils.getEarningsIdList(mContext)

            val mainLayout: LinearLayout? =
                mainView.findViewById(R.id.earningsLayout)
            val childCount = mainLayout?.childCount ?: 0
            if (childCount > 0) {
                try {
                    val totalViews: Int = mainLayout?.childCount!!
                    for (pos in 0 until totalViews) {
                        val v: View? = mainLayout?.getChildAt(pos)
                        if (v != null) {
                            val ssEarnings = v.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)

                            // A missing earnings spinner falls back to position 0.
                            val selectedPosition = ssEarnings?.selectedItemPosition ?: 0

                            val earningStatementDetails = EmployeeEarningsDetail()

                            // The selected entry text, compared ignoring case, picks one of three
                            // cases. "Custom Earnings(Flat Amount)" is a flat amount with a typed
                            // description. "Custom Earnings" takes its type from the unit spinner.
                            // Any other entry takes its id and type from the lists at the same
                            // position.
                            if ("Custom Earnings(Flat Amount)".equals(ssEarnings?.selectedItem,
                                    ignoreCase = true)
                            ) {
                                earningStatementDetails.earningsId = null
                                // Type FLATAMOUNT: flat amount, no rate or hours
                                earningStatementDetails.earningsType = ProjectEnums.FLATAMOUNT.toLong()

                                val etDescriptionEarning =
                                    v.findViewById<SpanEditText>(R.id.et_DescriptionEarning)

                                val descriptionText = etDescriptionEarning?.text?.toString()

                                earningStatementDetails.description = descriptionText
                            } else if ("Custom Earnings".equals(
                                    ssEarnings?.selectedItem, ignoreCase = true
                                )
                            ) {
                                earningStatementDetails.earningsId = null
                                // earningsType comes from getEarningTypeListOfUnitsList at the
                                // unit spinner's position, or 0 if that spinner is missing. For
                                // example, unit position 1 takes element 1 and converts it toLong.
                                val ssUnitSpinner = v.findViewById<SpanSpinner>(R.id.ssUnitSpinner)

                                val selectedIndex = ssUnitSpinner?.selectedItemPosition ?: 0

                                earningStatementDetails.earningsType =
                                    EarningStatementUtils.getEarningTypeListOfUnitsList(mContext)[selectedIndex]
                                        .toLong()

                                val etDescriptionEarning =
                                    v.findViewById<SpanEditText>(R.id.et_DescriptionEarning)
                                val descriptionText = etDescriptionEarning?.text?.toString()
                                earningStatementDetails.description = descriptionText
                            } else {
                                // Example: selected position 3 gives earningsIdList[3] and
                                // earningTypeList[3], and the entry text becomes the description.
                                // A position outside the lists throws and ends with a null result.
                                earningStatementDetails.earningsId = earningsIdList[selectedPosition]
                                earningStatementDetails.earningsType =
                                    earningTypeList[selectedPosition]
                                earningStatementDetails.description = ssEarnings?.selectedItem
                                // For salaried employees, a "Gross Earnings" entry is forced to
                                // FLATAMOUNT, so its rate and hours are cleared below.
                                if (isSalaryTypeSalaried == true) {
                                    if ("Gross Earnings".equals(
                                            ssEarnings?.selectedItem,
                                            ignoreCase = true
                                        )
                                    ) {
                                        earningStatementDetails.earningsType = ProjectEnums.FLATAMOUNT.toLong()
                                    }
                                }
                            }

                            // Rate and hours are kept for every non-flat type, including a null
                            // type. Flat amounts get both set to null even if their fields hold
                            // text.
                            if (earningStatementDetails.earningsType == null || earningStatementDetails.earningsType != ProjectEnums.FLATAMOUNT.toLong()) {
                                val rate =
                                    v.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()
                                        ?.trim()?.toFloatOrNull()

                                val setHours = v.findViewById<SpanEditText>(R.id.et_Unit)

                                val hours = setHours?.text?.toString()?.trim()

                                earningStatementDetails.rate = rate
                                earningStatementDetails.hours = hours?.toFloatOrNull()
                            } else {
                                earningStatementDetails.rate = null
                                earningStatementDetails.hours = null
                            }

                            // Amount and YTD are set only when the field has text; otherwise they
                            // keep the object's defaults.
                            if (UtilsClass.isValidStringFromEditText(v.findViewById<SpanEditText>(R.id.et_Amount))) {
                                earningStatementDetails.earningsAmount =
                                    v.findViewById<SpanEditText>(R.id.et_Amount)
                                        ?.text?.toString()?.toFloatOrNull()
                            }

                            if (UtilsClass.isValidStringFromEditText(v.findViewById<SpanEditText?>(R.id.et_LastYTD))) {
                                earningStatementDetails.earningsAmountYtd =
                                    v.findViewById<SpanEditText?>(R.id.et_LastYTD)
                                        ?.text?.toString()?.toFloatOrNull()
                            }

                            listEmployeeEarningDetails.add(earningStatementDetails)
                        }
                    }
                    return listEmployeeEarningDetails
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        return null
    }

    /**
     * Writes computed employee taxes into the state's tax fields and decides which optional rows
     * show. Current values go through roundOffSetText. YTD values go through
     * roundOffSetTextForTaxSectionYtd, which scales by the pay period value and skips the write
     * when a previous paystub exists. When the tax view or employeePaystubTax is null, nothing
     * happens and the stored schedule and YTD stay as they were.
     */
    fun setValuesOfTaxLayout(
        earningStatementView: View?,
        employeePaystubTax: EmployeePaystubTaxes?,
        isEmployeePFML: Boolean,
        isManualTax: Boolean,
        isStateDisabilityInsurance: Boolean,
        isFamilyBenefit: Boolean,
        residentCityId: Int?,
        employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,
        payDay: String?,
        paySchedule: String?,
    ) {
        val taxLayout = earningStatementView?.findViewById<LinearLayout>(R.id.taxSectionLayout)
        val innerTaxLayout = taxLayout?.getChildAt(0)
        if (innerTaxLayout != null && employeePaystubTax != null) {
            // Both are stored before any YTD write, because roundOffSetTextForTaxSectionYtd and
            // getPayPeriodValue read these shared fields rather than parameters.
            this.paySchedule = paySchedule
            this.employeePreviousPaystubYtd = employeePreviousPaystubYtd
            // Branches on the shared stateCode set by isValidInputs or
            // enterTaxManuallyCheckBoxChanges, since this method takes no state parameter.
            when {
                stateCode.equals("DE", ignoreCase = true) -> {
                    // The DE city row is hidden first, then shown only when residentCityId equals
                    // WILMINGTON_DELAWARE_RESIDENT_CITY. A null id leaves it hidden, even if an
                    // earlier call showed it.
                    innerTaxLayout.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility =
                        View.GONE
                    residentCityId?.let {
                        if (it == ProjectEnums.WILMINGTON_DELAWARE_RESIDENT_CITY){
                            innerTaxLayout.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility =  View.VISIBLE
                        } else {
                            innerTaxLayout.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility =  View.GONE
                        }
                    }
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE),
                        employeePaystubTax.employeeMedicareAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE),
                        employeePaystubTax.employeeMedicareAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE),
                        employeePaystubTax.employeeSocialSecurityAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE),
                        employeePaystubTax.employeeSocialSecurityAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE),
                        employeePaystubTax.employeeFederalTaxAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE),
                        employeePaystubTax.employeeFederalTaxAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE),
                        employeePaystubTax.employeeStateWithholdingAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE),
                        employeePaystubTax.employeeStateWithholdingAmountYtd, payDay
                    )
                    // City tax values are written even while the row is hidden, so they are
                    // already in place if the row is shown later.
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE),
                        employeePaystubTax.employeeCityTax
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_DE),
                        employeePaystubTax.employeeCityTaxYtd, payDay
                    )
                }
                stateCode.equals("MA", ignoreCase = true) -> {
                    // MA: the PFML row is shown and filled only when isEmployeePFML or isManualTax
                    // is true. This method never hides it, so a row shown by an earlier call stays
                    // visible.
                    if (isEmployeePFML || isManualTax) {
                        innerTaxLayout.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility =
                            View.VISIBLE
                        roundOffSetText(
                            innerTaxLayout.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA),
                            employeePaystubTax.employeeFamilyLeaveBenefit
                        )
                        roundOffSetTextForTaxSectionYtd(
                            innerTaxLayout.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA),
                            employeePaystubTax.employeeFamilyLeaveBenefitYtd, payDay
                        )
                    }
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA),
                        employeePaystubTax.employeeMedicareAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA),
                        employeePaystubTax.employeeMedicareAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA),
                        employeePaystubTax.employeeSocialSecurityAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA),
                        employeePaystubTax.employeeSocialSecurityAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA),
                        employeePaystubTax.employeeFederalTaxAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA),
                        employeePaystubTax.employeeFederalTaxAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA),
                        employeePaystubTax.employeeStateWithholdingAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA),
                        employeePaystubTax.employeeStateWithholdingAmountYtd, payDay
                    )
                }
                stateCode.equals("CA", ignoreCase = true) -> {
                    // CA: the SDI row is shown when isStateDisabilityInsurance is true and is
                    // never hidden here. The SDI values are written whether or not the row is
                    // visible.
                    if (isStateDisabilityInsurance) {
                        innerTaxLayout.findViewById<LinearLayout>(R.id.SDILayout_CA)?.visibility = View.VISIBLE
                    }
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA),
                        employeePaystubTax.stateDisabilityInsurance
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA),
                        employeePaystubTax.stateDisabilityInsuranceYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA),
                        employeePaystubTax.employeeMedicareAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA),
                        employeePaystubTax.employeeMedicareAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA),
                        employeePaystubTax.employeeSocialSecurityAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA),
                        employeePaystubTax.employeeSocialSecurityAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA),
                        employeePaystubTax.employeeFederalTaxAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA),
                        employeePaystubTax.employeeFederalTaxAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA),
                        employeePaystubTax.employeeStateWithholdingAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA),
                        employeePaystubTax.employeeStateWithholdingAmountYtd, payDay
                    )
                }
                stateCode.equals("NJ", ignoreCase = true) -> {
                    // NJ has no optional rows here. Every pair, including SDI, FLI and SUI, is
                    // always written.
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ),
                        employeePaystubTax.employeeMedicareAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ),
                        employeePaystubTax.employeeMedicareAmountYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ),
                        employeePaystubTax.employeeSocialSecurityAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ),
                        employeePaystubTax.employeeSocialSecurityAmountYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ),
                        employeePaystubTax.employeeFederalTaxAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ),
                        employeePaystubTax.employeeFederalTaxAmountYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ),
                        employeePaystubTax.employeeStateWithholdingAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ),
                        employeePaystubTax.employeeStateWithholdingAmountYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ),
                        employeePaystubTax.stateDisabilityInsurance
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ),
                        employeePaystubTax.stateDisabilityInsuranceYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ),
                        employeePaystubTax.employeeFamilyLeaveBenefit
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ),
                        employeePaystubTax.employeeFamilyLeaveBenefitYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ),
                        employeePaystubTax.employeeStateUnemploymentInsurance
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ),
                        employeePaystubTax.employeeStateUnemploymentInsuranceYtd, payDay
                    )
                }
                stateCode.equals("NY", ignoreCase = true) -> {
                    // NY: the SDI and FLI rows can only be shown here, based on their flags, and
                    // are never hidden.
                    if (isStateDisabilityInsurance) {
                        innerTaxLayout.findViewById<LinearLayout>(R.id.SDILayout_NY)?.visibility =
                            View.VISIBLE
                    }
                    if (isFamilyBenefit) {
                        innerTaxLayout.findViewById<LinearLayout>(R.id.FLILayout_NY)?.visibility =
                            View.VISIBLE
                    }
                    // Reset to GONE first, so a null residentCityId leaves the NY city row hidden
                    // even if an earlier call had shown it.
                    innerTaxLayout.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility =
                        View.GONE
                    residentCityId?.let {
                        // The rule is inverted from DE: this one id hides the row, and any other
                        // non-null id shows it. For example, residentCityId
                        // OTHERS_NEW_YORK_RESIDENT_CITY keeps the row hidden, and 130 shows it.
                        if (it == ProjectEnums.OTHERS_NEW_YORK_RESIDENT_CITY){
                            innerTaxLayout.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility =  View.GONE
                        } else {
                            innerTaxLayout.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility =  View.VISIBLE
                        }
                    }
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY),
                        employeePaystubTax.employeeMedicareAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY),
                        employeePaystubTax.employeeMedicareAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY),
                        employeePaystubTax.employeeSocialSecurityAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY),
                        employeePaystubTax.employeeSocialSecurityAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY),
                        employeePaystubTax.employeeFederalTaxAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY),
                        employeePaystubTax.employeeFederalTaxAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY),
                        employeePaystubTax.employeeStateWithholdingAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY),
                        employeePaystubTax.employeeStateWithholdingAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY),
                        employeePaystubTax.stateDisabilityInsurance
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY),
                        employeePaystubTax.stateDisabilityInsuranceYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY),
                        employeePaystubTax.employeeFamilyLeaveBenefit
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_fliYtd_NY),
                        employeePaystubTax.employeeFamilyLeaveBenefitYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY),
                        employeePaystubTax.employeeCityTax
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY),
                        employeePaystubTax.employeeCityTaxYtd, payDay
                    )
                }
                stateCode.equals("WA", ignoreCase = true) -> {
                    // WA: the SDI and FLI rows follow their flags as in NY. There is no city row
                    // and no state withholding field.
                    if (isStateDisabilityInsurance) {
                        innerTaxLayout.findViewById<LinearLayout>(R.id.SDILayout_WA)?.visibility =
                            View.VISIBLE
                    }
                    if (isFamilyBenefit) {
                        innerTaxLayout.findViewById<LinearLayout>(R.id.FLILayout_WA)?.visibility =
                            View.VISIBLE
                    }
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA),
                        employeePaystubTax.employeeMedicareAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA),
                        employeePaystubTax.employeeMedicareAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA),
                        employeePaystubTax.employeeSocialSecurityAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA),
                        employeePaystubTax.employeeSocialSecurityAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA),
                        employeePaystubTax.employeeFederalTaxAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA),
                        employeePaystubTax.employeeFederalTaxAmountYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA),
                        employeePaystubTax.stateDisabilityInsurance
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA),
                        employeePaystubTax.stateDisabilityInsuranceYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA),
                        employeePaystubTax.employeeFamilyLeaveBenefit
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_fliYtd_WA),
                        employeePaystubTax.employeeFamilyLeaveBenefitYtd, payDay
                    )
                }
                else -> {
                    // Generic ids for all other codes: the Medicare, Social Security, federal and
                    // state withholding pairs.
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent),
                        employeePaystubTax.employeeMedicareAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd),
                        employeePaystubTax.employeeMedicareAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent),
                        employeePaystubTax.employeeSocialSecurityAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd),
                        employeePaystubTax.employeeSocialSecurityAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent),
                        employeePaystubTax.employeeFederalTaxAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd),
                        employeePaystubTax.employeeFederalTaxAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent),
                        employeePaystubTax.employeeStateWithholdingAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd),
                        employeePaystubTax.employeeStateWithholdingAmountYtd, payDay
                    )
                }
            }
        }
    }


    /**
     * Writes a current-period amount after passing its Float text to roundOffToTwoDecimalPlaces. A
     * null value or view leaves the field untouched, so old text remains. For example, 12.345f
     * becomes the string "12.345" before rounding.
     */
    private fun roundOffSetText(textView: TextView?, input : Float?){
        if(textView != null && input != null){
            val roundedvalue = EarningStatementUtils.roundOffToTwoDecimalPlaces(input.toString())
            textView.text = roundedvalue
        }
    }

    /**
     * Writes a YTD amount as the input times the pay period value, unless a previous paystub YTD
     * exists, in which case the field keeps its current text. Example: input 50.0 and a pay period
     * value of 4 give 200.0 (Float times Long gives Float), which is then rounded. A null input or
     * view writes nothing.
     */
    private fun roundOffSetTextForTaxSectionYtd(textView: TextView?, input : Float?, payDay : String?){
        if(input != null && textView != null){
            // Checked on every call against the previous YTD stored by setValuesOfTaxLayout, not
            // against a parameter.
            val isPreviousPaystubExist = EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd)
            if(isPreviousPaystubExist){
                return
            }
            // If getPayPeriodValue fails, it returns 0, so the product and the written value come
            // from 0.0.
            val payPeriodValue = getPayPeriodValue(payDay)
            val value = input * payPeriodValue
            val roundedvalue = EarningStatementUtils.roundOffToTwoDecimalPlaces(value.toString())
            textView.text = roundedvalue
        }
    }

    /**
     * Delegates to EarningStatementUtils.getPayPeriodValue with true, the pay day and the stored
     * paySchedule. Any exception is printed and 0 is returned instead of being thrown.
     */
    private fun getPayPeriodValue(payDay: String?):Long{
        return try {
            EarningStatementUtils.getPayPeriodValue(true,payDay,paySchedule)
        } catch (e: Exception){
            e.printStackTrace()
            0
        }
    }

    /**
     * Copies the trimmed text of tv into tvResult, or clears tvResult when isValidString rejects
     * it. For example, "  Week 1 " becomes "Week 1". Does nothing if either view is null.
     */
    fun titleUpdation(tv : TextView?, tvResult : TextView?) {
        if (tv != null && tvResult != null) {
            if (UtilsClass.isValidString(tv.text?.toString()?.trim())) {
                tvResult.text = tv.text?.toString()?.trim()
            } else {
                tvResult.text = ""
            }
        }
    }

    /**
     * Shows "(start to end)" built from the two trimmed texts, but only when isValidString accepts
     * both. If either is rejected, the result is cleared. For example, start "a" and end "b" give
     * "(a to b)".
     */
    fun titlePayPeriod(tv_ppStart: TextView?, tv_ppEnd: TextView?, tvResult: TextView?) {
        if (tv_ppStart != null && tv_ppEnd != null && tvResult != null) {
            if (UtilsClass.isValidString(tv_ppStart.text?.toString()?.trim()) && UtilsClass.isValidString(tv_ppEnd.text?.toString()?.trim())) {
                tvResult.text =
                    "(" + tv_ppStart.text?.toString()?.trim() + " to " + tv_ppEnd.text?.toString()?.trim() + ")"
            } else {
                tvResult.text = ""
            }
        }
    }

    /**
     * The calculate button layout and ll_TaxesDeductionSection are always set opposite to each
     * other. Manual tax hides the button and shows the tax section whatever isEnable is. Otherwise
     * isEnable true shows the button and hides the section, and false does the reverse. A null
     * view does nothing.
     */
    fun enableOrDisableCalculateBtn(earningStatementView : View?, isManualTax : Boolean, isEnable : Boolean){
        if(isManualTax){
            earningStatementView?.findViewById<LinearLayout>(R.id.calculateBtnLayout)?.visibility = View.GONE
            earningStatementView?.findViewById<LinearLayout>(R.id.ll_TaxesDeductionSection)?.visibility = View.VISIBLE
        } else {
            if(isEnable){
                earningStatementView?.findViewById<LinearLayout>(R.id.calculateBtnLayout)?.visibility = View.VISIBLE
                earningStatementView?.findViewById<LinearLayout>(R.id.ll_TaxesDeductionSection)?.visibility = View.GONE
            } else {
                earningStatementView?.findViewById<LinearLayout>(R.id.calculateBtnLayout)?.visibility = View.GONE
                earningStatementView?.findViewById<LinearLayout>(R.id.ll_TaxesDeductionSection)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Handles a change of the manual tax option. It updates the shared stateCode, switches the
     * current tax fields between editable and read-only, then sets whether the calculate button or
     * the tax section shows.
     */
    fun enterTaxManuallyCheckBoxChanges(
        mContext: Context?,
        stateCode: String?,
        earningStatementView: View?,
        isManualTax: Boolean,
        isEmployeePFML: Boolean,
        isAdvancedFederalAndState: Boolean
    ) {
        // Stored before the null check, so the state code changes even when the context or view is
        // null.
        this.stateCode = stateCode
        if(mContext == null || earningStatementView == null){
            return
        }
        changeTaxSectionViewForManualTax(mContext,stateCode,earningStatementView,isManualTax,isEmployeePFML,isAdvancedFederalAndState)
        // Manual tax always hides the button and shows the taxes. Otherwise the layouts change
        // only if the button is already visible, and then to the state they are already in: button
        // shown, tax section hidden.
        if(isManualTax) {
            enableOrDisableCalculateBtn(earningStatementView = earningStatementView,isManualTax,false)
        } else {
            if(earningStatementView.findViewById<LinearLayout>(R.id.calculateBtnLayout) != null && earningStatementView.findViewById<LinearLayout>(R.id.calculateBtnLayout).visibility == View.VISIBLE){
                enableOrDisableCalculateBtn(earningStatementView = earningStatementView,isManualTax,true)
            }
        }
    }

    /**
     * Makes the state view's current-period tax fields editable when isManualTax is true and
     * read-only otherwise, and shows the optional rows that manual entry needs. YTD fields are not
     * touched. Returns early for a null context or view, or a null or empty state code.
     */
    private fun changeTaxSectionViewForManualTax(
        mContext : Context?,
        stateCode: String?,
        earningStatementView: View?,
        isManualTax: Boolean,
        isEmployeePFML: Boolean,
        isAdvancedFederalAndState: Boolean
    ) {
        if(mContext == null || earningStatementView == null){
            return
        }
        if (stateCode.isNullOrEmpty()) {
            return
        }
        // taxSectionLayout is read without ?. before childCount, so the view must contain it. Only
        // its first child is changed.
        if(earningStatementView.findViewById<LinearLayout>(R.id.taxSectionLayout).childCount > 0){
            earningStatementView.findViewById<LinearLayout>(R.id.taxSectionLayout)?.getChildAt(0)?.run{
                // MA: the PFML row is shown in manual mode; otherwise isEmployeePFML decides
                // whether it is shown or hidden.
                if (stateCode.equals("MA", ignoreCase = true)) {
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA),isManualTax)
                    if(isManualTax){
                        findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.VISIBLE
                    }
                    else {
                        if(isEmployeePFML) {
                            findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.GONE
                        }
                    }
                } else if (stateCode.equals("CA", ignoreCase = true)) {
                    // CA: the SDI row is forced visible in manual mode; otherwise it is left as it
                    // is.
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_SDICurrent_CA),isManualTax)
                    if(isManualTax){
                        findViewById<LinearLayout>(R.id.SDILayout_CA)?.visibility = View.VISIBLE
                    }
                } else if (stateCode.equals("NJ", ignoreCase = true)) {
                    // NJ: seven current fields are switched, and no rows change.
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ),isManualTax)
                } else if (stateCode.equals("NY", ignoreCase = true)) {
                    // NY: manual mode shows SDI and FLI and hides the city row; outside manual
                    // mode, the rows are left as they are.
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_SDICurrent_NY),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_fliCurrent_NY),isManualTax)
                    if(isManualTax){
                        findViewById<LinearLayout>(R.id.SDILayout_NY)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.FLILayout_NY)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.GONE
                    }
                } else if (stateCode.equals("WA", ignoreCase = true)) {
                    // WA: the Medicare, Social Security, federal, SDI and FLI current fields are
                    // switched, with no row changes.
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_SDICurrent_WA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_fliCurrent_WA),isManualTax)
                } else {
                    // Every other code, including DE, which has no branch here, uses the generic
                    // ids. An id the layout lacks makes findViewById return null, and
                    // setEditTextEnableOrDisable then does nothing.
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent),isManualTax)
                    // State withholding current is editable in manual mode. Otherwise a supported
                    // state makes it read-only, and an unsupported state makes it editable only
                    // with isAdvancedFederalAndState. A code in neither group leaves it unchanged.
                    if(isManualTax){
                        setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent),isManualTax)
                    } else {
                        if(ProjectEnums.isSupportedState(stateCode)) {
                            setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent),false)
                        } else if(ProjectEnums.isUnSupportedState(stateCode)) {
                            if(isAdvancedFederalAndState) {
                                setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent),true)
                            } else {
                                setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent),false)
                            }
                        }
                    }
                }
            }
        }
        // The MA employer PFML row follows the same rule as the employee row: visible in manual
        // mode, otherwise decided by isEmployeePFML. This step runs even when the tax section has
        // no child.
        if (stateCode.equals("MA", ignoreCase = true)) {
            earningStatementView.findViewById<LinearLayout>(R.id.employerTaxListLayout)?.getChildAt(0)?.run {
                if(isManualTax){
                    findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.VISIBLE
                } else {
                    if(isEmployeePFML) {
                        findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Toggles only focusability, so a disabled field cannot take focus or the keyboard but is
     * still enabled. The text colour is set to R.color.Black in both cases, so read-only fields
     * keep the normal text colour. A null view or context does nothing, and exceptions are
     * printed.
     */
    private fun setEditTextEnableOrDisable(mContext: Context?,editText: MaterialEditText?, isEnable: Boolean){
        if(editText == null) return
        if(mContext == null) return
        try {
            editText.isFocusable = isEnable
            editText.isFocusableInTouchMode = isEnable
            editText.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows or hides ll_EarningsTaxDeductionLayout and sets the arrow icon to match: up_arrow when
     * shown, down_arrow when hidden. With isShowByDefault true it always shows. With false it
     * toggles: a visible layout becomes GONE, and a GONE or INVISIBLE one becomes VISIBLE. Both
     * views must exist, or nothing changes.
     */
    fun showOrHideLayout(mContext: Context?, earningStatementView: View?, isShowByDefault: Boolean) {
        if(earningStatementView == null || mContext == null){
            return
        }
        val llEarningsTaxDeductionLayout = earningStatementView.findViewById<LinearLayout>(R.id.ll_EarningsTaxDeductionLayout)
        val ivShowHideMoreDetails = earningStatementView.findViewById<ImageView>(R.id.iv_ShowHideMoreDetails)
        if (llEarningsTaxDeductionLayout != null && ivShowHideMoreDetails != null) {
            if(isShowByDefault){
                llEarningsTaxDeductionLayout.visibility = View.VISIBLE
                ivShowHideMoreDetails.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.up_arrow))
            } else {
                if (llEarningsTaxDeductionLayout.visibility == View.VISIBLE) {
                    llEarningsTaxDeductionLayout.visibility = View.GONE
                    ivShowHideMoreDetails.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.down_arrow))
                } else {
                    llEarningsTaxDeductionLayout.visibility = View.VISIBLE
                    ivShowHideMoreDetails.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.up_arrow))
                }
            }
        }
    }
}
