package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeeEarningStatementDetails
import com.pelmerex.se123paystubs.core.PayrollTaxes
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText

class EarningStatementFragment : Fragment() {

    private var mContext: Context? = null
    private var mainView: View? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    private var payrollTaxes: PayrollTaxes? = null
    private var isDepositSlip: Boolean = false

    /**
     * Builds the request body from the form. Calculation and save share the earning, time-off and
     * pay-period fields. Only save (isCalculation false) adds taxes, deductions and payroll
     * attributes. Returns null if any step throws, so callers must handle a null result.
     */
    private fun getFirstPayStubEmployeeEarningStatementDetails(isCalculation: Boolean):
            EmployeeEarningStatementDetails? {
        try {
            val employeeEarningStatementDetails = EmployeeEarningStatementDetails()

            //earning details are common for both calculation or save first paystub api
            employeeEarningStatementDetails.employeeEarningsDetails = getEmployeeEarningsDetails()
            //isAddTimeOff is common for both calculation  or save first paystub api
            employeeEarningStatementDetails.isAddTimeOff = mainView?.findViewById<SpanCheckBox>(R
                    .id.cbaddTimeOffPolicy)!!.isChecked
            //timeOffDetails are common for both calculation  or save first paystub api
            employeeEarningStatementDetails.employeeTimeOffDetails =
                    getEmployeeTimeOffDetails(paystubEmployeeInfoResponse?.employeePaystubDetails?.paystubEmployeeInfoId)
            //addDeductionDetails are common for both calculation or save first paystub api
            employeeEarningStatementDetails.isAddAdditionDeduction = mainView?.findViewById<SpanCheckBox>(R
                    .id.addAdditionDeductionChkBox)!!.isChecked

            //common for both calculation  or save first paystub api
            if (UtilsClass.isValidBoolean(isDepositSlip)) {
                // The check number is read only for a deposit slip; otherwise checkNo keeps its
                // default.
                employeeEarningStatementDetails.checkNo = mainView?.findViewById<SpanEditText>(R
                        .id.et_CheckNo)?.text.toString().trim()
            }
            //common for both calculation  or save first paystub api
            employeeEarningStatementDetails.payrollFrequency = mainView?.findViewById<CustomSpinner>(R
                    .id.payScheduleSpinner)?.selectedItemPosition

            //common for both calculation  or save first paystub api
            employeeEarningStatementDetails.payPeriodStartDateText =
                    DateUtils.convertMMddyyyy(mainView?.findViewById<SpanEditText>(R
                            .id.et_PayPeriodStart)?.text.toString().trim())
            //common for both calculation  or save first paystub api
            employeeEarningStatementDetails.payPeriodEndDateText =
                    DateUtils.convertMMddyyyy(mainView?.findViewById<SpanEditText>(R
                            .id.et_PayPeriodEnd)?.text.toString().trim())
            //common for both calculation  or save first paystub api
            employeeEarningStatementDetails.payDateText =
                    DateUtils.convertMMddyyyy(mainView?.findViewById<SpanEditText>(R
                            .id.et_PayDay)?.text.toString().trim())
            //common for both calculation  or save first paystub api
            employeeEarningStatementDetails.payrollFrequency = mainView?.findViewById<CustomSpinner>(R
                    .id.payScheduleSpinner)?.selectedItemPosition
            //common for both calculation  or save first paystub api
            employeeEarningStatementDetails.paystubNo = mainView?.findViewById<SpanEditText>(R
                    .id.et_StubNo)?.text.toString().trim()
            // Taxes, deductions and payroll attributes go only into the save request, not the
            // calculation request.
            if (!isCalculation) {
                //employee paystub taxes
                employeeEarningStatementDetails.employeePaystubTaxes = getEmployeePaystubTaxes(payrollTaxes?.employeePaystubTax)
                //employee deduction details
                employeeEarningStatementDetails.employeeDeductionDetails = getEmployeeDeductionDetails()

                //add payroll attributes needed for creating Pay Stub
                if (payrollTaxes != null) {
                    // Each payroll attribute is copied only when present. An empty logIds list is
                    // treated like null, leaving the field at its default.
                    if (payrollTaxes?.uniqueId != null) {
                        employeeEarningStatementDetails
                                .symmetryUniqueId = payrollTaxes?.uniqueId
                    }
                    if (payrollTaxes?.logIds != null && payrollTaxes?.logIds!!.isNotEmpty()) {
                        employeeEarningStatementDetails.logIds = payrollTaxes?.logIds!!
                    }
                    if (payrollTaxes?.symmetryTaxInfoHeaderId != null) {
                        employeeEarningStatementDetails
                                .symmetryTaxInfoHeaderId =
                                payrollTaxes?.symmetryTaxInfoHeaderId
                    }
                }
            }

            return employeeEarningStatementDetails

        } catch (e: Exception) {
            // Any failure, including a missing checkbox view hit by !! above, is logged here and
            // falls through to the null return.
            e.printStackTrace()
        }

        return null
    }

    /*Validates the inputs on click of calculate and fetches the payroll taxes*/
    private fun calculateBtnOnClick() {
        EarningStatementUtils.clearFocusOfEarning(mainView?.findViewById<LinearLayout>(R.id.earningsLayout))
        // Passing true skips the employer tax and tax layout checks, which only the save path
        // needs.
        if (isValidInputs(true)) {
            callGetPayrollTaxesApi(false)
        } else {
            UtilsClass.snackBar(mContext, getString(R.string.fill_mandatory_fields_alert))
        }
    }

    //fill mandatory field check
    private fun isValidInputs(isCalculation: Boolean): Boolean {
        // Uses a flag instead of returning early, so every check runs and all empty required
        // fields get their error shown at once.
        var areValidInput = true

        // Runs before any check, so bottom values are recalculated even when validation fails.
        calculateBottomValues()

        // Spinner position 0 counts as no pay schedule chosen.
        if (mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition
                == 0) {
            mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.error =
                    mContext!!.resources.getString(R.string.required)
            areValidInput = false
        }

        //validation for PAY PERIOD start date
        if (!UtilsClass.isValidStringFromEditText(
                        mainView?.findViewById<SpanEditText>(R
                                .id.et_PayPeriodStart))) {
            mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.error = mContext!!.resources
                    .getString(R.string.required)
            areValidInput = false
        }

        //validation for PAY PERIOD end date
        if (!UtilsClass.isValidStringFromEditText(
                        mainView?.findViewById<SpanEditText>(R
                                .id.et_PayPeriodEnd))) {
            mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.error = mContext!!.resources
                    .getString(R.string.required)
            areValidInput = false
        }

        //validation for PAY DAY date
        if (!UtilsClass.isValidStringFromEditText(
                        mainView?.findViewById<SpanEditText>(R
                                .id.et_PayDay))) {
            mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.error = mContext!!.resources
                    .getString(R.string.required)
            areValidInput = false
        }

        //validation for STUB No
        if (!UtilsClass.isValidStringFromEditText(
                        mainView?.findViewById<SpanEditText>(R
                                .id.et_StubNo))) {
            mainView?.findViewById<SpanEditText>(R.id.et_StubNo)?.error = mContext!!.resources
                    .getString(R.string.required)
            areValidInput = false
        }

        //validation for CHECK Number on a deposit slip
        if (isDepositSlip) {
            if (!UtilsClass.isValidStringFromEditText(
                            mainView?.findViewById<SpanEditText>(R
                                    .id.et_CheckNo))) {
                mainView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.error = mContext!!.resources
                        .getString(R.string.required)
                areValidInput = false
            }
        }

        //validations for Earnings layout, Deduction Details layout, Time Off Policies layout
        if (!isValidEarningLayout(mainView?.findViewById(R.id.earningsLayout))) {
            areValidInput = false
        }

        if (!isValidDeductionsLayout()) {
            areValidInput = false
        }

        if (!isValidTimeOffPoliciesLayout()) {
            areValidInput = false
        }

        // Employer tax and tax layouts are validated only when saving; calculate-time validation
        // skips them.
        if (!isCalculation) {
            //validations for EMPLOYER TAX Layout
            if (!isValidEmployerTaxLayout()) {
                areValidInput = false
            }

            //validations for TAX Layout
            if (!isValidTaxLayout()) {
                areValidInput = false
            }

        }
        // True only if every check above passed.
        return areValidInput
    }

}
