package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * Fragment for a contractor earning statement. It fills YTD fields from the current amounts
 * multiplied by the pay period count, then totals gross, taxes and deductions, and net pay into
 * the summary text views.
 */
class EarningStatementContractor : Fragment() {

    private var mContext: Context? = null
    private var mainView: View? = null
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null

    private fun setEditTextEnableOrDisable(editText: EditText?, isEnable: Boolean) {
        if (editText == null)
            return

        editText.isFocusable = isEnable
        editText.isFocusableInTouchMode = isEnable
        // Text stays black whether enabled or not, so locked fields don't look greyed out. This
        // throws if the fragment has no context.
        editText.setTextColor(ContextCompat.getColor(mContext!!, R.color.Black))
    }

    fun reloadYTDValues(rowLayout: LinearLayout?) {
        // if previous paystub exist then return
        if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd))
            return

        if (rowLayout == null)
            return

        try {
            // Reload Values for Earnings
            if (rowLayout.childCount > 0) {
                val childCount = rowLayout.childCount

                for (i in 0 until childCount) {
                    val row_layout = rowLayout.getChildAt(i)

                    // A row whose amount is invalid keeps its existing et_LastYTD, because these
                    // defaults are never written.
                    var yTDValue = "0.00"
                    var floatCurrentPerPayPeriodValue = 0.00F

                    if (UtilsClass.isValidStringFromEditText(row_layout?.findViewById(R.id.et_Amount))) {
                        // calculating value Per Pay Period
                        val payPeriodValue = getPayPeriodValue().toFloat()
                        // A non-numeric amount throws here and the outer catch ends the whole
                        // reload, so later rows, the deduction YTDs and the bottom totals are all
                        // left unchanged.
                        val currentAmount = row_layout?.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString().toFloat()
                        // Example: amount 100.50 with a pay period value of 3 gives 301.5, which
                        // is shown as 301.50.
                        floatCurrentPerPayPeriodValue = payPeriodValue * currentAmount

                        // rounding the Per Pay Period amount to two decimal places
                        yTDValue = EarningStatementUtils.roundOffToTwoDecimalPlaces(floatCurrentPerPayPeriodValue.toString())
                        row_layout?.findViewById<SpanEditText>(R.id.et_LastYTD)?.setText(yTDValue)
                    }
                }
            }

            // Reload Values for Taxes And Deduction
            reloadYTDValuesForDeductionAndTaxes()

            // calculating bottom values
            calculateBottomValues()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reloadYTDValuesForDeductionAndTaxes() {
        try {
            // If additional Deduction not present then not reload ytd values
            if (mainView!!.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox).isChecked) {
                if (mainView!!.findViewById<LinearLayout>(R.id.deductionListLayout).childCount > 0) {
                    val childCount = mainView!!.findViewById<LinearLayout>(R.id.deductionListLayout).childCount

                    for (i in 0 until childCount) {
                        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)?.let {
                            setTextForYtdTaxDeduction(
                                it.findViewById<SpanEditText>(R.id.et_CurrentDeduction),
                                it.findViewById<SpanEditText>(R.id.et_YtdDeduction)

                            )
                        }
                    }
                }
            }

            // calculating bottom values
            calculateBottomValues()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns 0 if anything fails, including an empty spinner selection hitting the !!. In that
     * case every derived YTD becomes 0.00.
     */
    private fun getPayPeriodValue(): Long {
        var payPeriodValue: Long = 0
        try {
            payPeriodValue = EarningStatementUtils.getPayPeriodValue(true, mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString(), mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return payPeriodValue
    }

    private fun setTextForYtdTaxDeduction(et_CurrentDeduction: EditText, et_YtdDeduction: EditText) {
        if (UtilsClass.isValidStringFromEditText(et_CurrentDeduction)) {
            try {
                // A blank current deduction counts as 0. Float multiplied by Long gives a Float
                // result.
                val currentDeduction = if (UtilsClass.isValidString(et_CurrentDeduction.text?.toString())) et_CurrentDeduction.text?.toString()!!.toFloat() else 0.0f
                // Example: 25.00 per period times 4 periods gives 100.0, shown as 100.00.
                val YtdDeduction = currentDeduction * getPayPeriodValue()
                et_YtdDeduction.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(YtdDeduction.toString()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every invalid field in every row is marked, so the user sees all errors at once rather than
     * only the first. With no rows this returns true.
     */
    private fun isValidDeductionsLayout(): Boolean {
        var flag = true
        try {
            if (mainView!!.findViewById<LinearLayout>(R.id.deductionListLayout).childCount > 0) {
                val childCount = mainView!!.findViewById<LinearLayout>(R.id.deductionListLayout).childCount

                for (i in 0 until childCount) {
                    val rowLayout = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)

                    val et_Description = rowLayout?.findViewById<SpanEditText>(R.id.et_Description)
                    val et_CurrentDeduction = rowLayout?.findViewById<EditText>(R.id.et_CurrentDeduction)
                    val et_YtdDeduction = rowLayout?.findViewById<EditText>(R.id.et_YtdDeduction)

                    // an invalid field fails validation even if its error cannot be shown
                    if (UtilsClass.isValidStringFromEditText(et_Description).not()) {
                        flag = false
                        et_Description?.error = mContext!!.resources.getString(R.string.required)
                    }

                    if (UtilsClass.isValidStringFromEditText(et_CurrentDeduction).not()) {
                        flag = false
                        et_CurrentDeduction?.error = mContext!!.resources.getString(R.string.required)
                    }

                    if (UtilsClass.isValidStringFromEditText(et_YtdDeduction).not()) {
                        flag = false
                        et_YtdDeduction?.error = mContext!!.resources.getString(R.string.required)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return flag
    }

    /**
     * Gross must run first, because calculateTaxesAndDeduction reads tv_Gross and tv_YtdGross back
     * as text to work out net pay.
     */
    fun calculateBottomValues() {

        // Gross
        calculateGross()

        // Taxes Deductions
        calculateTaxesAndDeduction()
    }

    private fun calculateGross() {
        try {
            var YtdGross = 0.00F
            var Gross = 0.00F

            // With no earning rows both totals stay 0 and are still written to the text views.
            if (mainView!!.findViewById<LinearLayout>(R.id.earningsLayout).childCount > 0) {
                val childCount = mainView!!.findViewById<LinearLayout>(R.id.earningsLayout).childCount

                for (i in 0 until childCount) {
                    val rowLayout = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)

                    if (rowLayout != null) {
                        // Calculating Gross
                        if (UtilsClass.isValidStringFromEditText(rowLayout.findViewById<SpanEditText>(R.id.et_Amount))) {
                            val currentAmountValue = rowLayout.findViewById<SpanEditText>(R.id.et_Amount).text.toString()
                            // One unparsable amount throws and the catch leaves both gross text
                            // views unchanged.
                            Gross = currentAmountValue.toFloat() + Gross
                        }

                        // Calculating YTD Gross
                        if (UtilsClass.isValidStringFromEditText(rowLayout.findViewById<SpanEditText>(R.id.et_LastYTD))) {
                            val lastYtdAmountValue = rowLayout.findViewById<SpanEditText>(R.id.et_LastYTD).text.toString()
                            YtdGross = lastYtdAmountValue.toFloat() + YtdGross
                        }
                    }
                }

            }

            // setting YTD gross to textView
            mainView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(YtdGross + Gross)

            // setting Gross to textView
            mainView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(Gross)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun calculateTaxesAndDeduction() {
        try {
            var TaxesDeductions = 0.00F
            var YtdTaxesDeductions = 0.00F

            if (mainView!!.findViewById<LinearLayout>(R.id.deductionListLayout).childCount > 0) {
                val childCount = mainView!!.findViewById<LinearLayout>(R.id.deductionListLayout).childCount

                for (i in 0 until childCount) {
                    val rowLayout = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)

                    if (rowLayout != null) {
                        // toFloatOrNull skips a bad row instead of aborting the sum, unlike
                        // calculateGross.
                        val currentDeduction = rowLayout.findViewById<EditText>(R.id.et_CurrentDeduction)?.text?.toString()?.toFloatOrNull()
                        val ytdDeduction = rowLayout.findViewById<EditText>(R.id.et_YtdDeduction)?.text?.toString()?.toFloatOrNull()

                        // Calculating Taxes Deductions
                        if (currentDeduction != null)
                            TaxesDeductions += currentDeduction

                        // Calculating YTD Taxes Deductions
                        if (ytdDeduction != null)
                            YtdTaxesDeductions += ytdDeduction
                    }
                }
            }

            // setting YTD Taxes Deductions to textView
            mainView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(YtdTaxesDeductions + TaxesDeductions)

            // setting Taxes Deductions to textView
            mainView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(TaxesDeductions)

            // calculating ytd net pay
            val YtdGrossAmount = mainView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text.toString()

            val s_YtdGross = if (UtilsClass.isValidString(YtdGrossAmount)) EarningStatementUtils.getAmountValueFromDollarFormat(YtdGrossAmount) else 0.0f
            val s_YtdTaxesDeduction = if (UtilsClass.isValidString(mainView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text.toString())) EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text.toString()) else 0.0f

            var s_YtdNetPay = s_YtdGross - s_YtdTaxesDeduction

            // A negative result is shown as zero. For example, 100.00 gross minus 150.00
            // deductions shows 0.00.
            if (s_YtdNetPay <= 0) {
                s_YtdNetPay = 0.0F
            }

            // setting YTD NetPay Value To TextView
            mainView?.findViewById<SpanTextView>(R.id.tv_YtdNetPay)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(s_YtdNetPay)

            // calculating net pay
            val GrossAmount = mainView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text.toString()

            var s_GrossAmount = if (UtilsClass.isValidString(GrossAmount)) EarningStatementUtils.getAmountValueFromDollarFormat(GrossAmount) else 0.0f
            val s_TaxesDeduction = if (UtilsClass.isValidString(mainView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text.toString())) EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text.toString()) else 0.0f

            var s_NetPay = UtilsClass.subtractAmount(s_GrossAmount, s_TaxesDeduction)

            // Net pay is clamped the same way, so it is never shown below zero.
            if (s_NetPay <= 0) {
                s_NetPay = 0.0F
            }

            // setting NetPay Value To TextView
            mainView?.findViewById<SpanTextView>(R.id.tv_NetPay)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(s_NetPay)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
