package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.EmployeePreviousPaystubYtdUtils
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

class EmployeeEsContentUtils {

    val mContext: Context?
    val employeeEsControllerFragment: EmployeeEsControllerFragment?

    var earningStatementView: View? = null
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null
    private val onUpdateInterface: OnUpdateInterface?

    private var stateCode: String? = null

    interface OnUpdateInterface {
        fun enableCalculateBtn()
        fun toggleLayout(mainListView: View?)
        fun deleteBtnClick(mainListView: View?)
        fun calculateBtnClick()
    }

    /**
     * Focus is cleared first, then totals are recomputed, and the listener is told only after the
     * totals are written.
     */
    private fun calculateBtnOnClick() {
        EarningStatementUtils.clearFocusOfEarning(earningStatementView?.findViewById(R.id.earningsLayout))
        calculateBottomValues()
        onUpdateInterface?.calculateBtnClick()
    }

    /**
     * Writes YTD = current value × getPayPeriodValue() into the YTD field. For example, a current
     * deduction of 50 and a period value of 4 give 200. Nothing is written when either field is
     * null or the current field fails isValidStringFromEditText. A value that will not parse as
     * Float is logged and the YTD field is left as it was.
     */
    private fun setTextForYtdTaxDeduction(
        et_CurrentDeduction: EditText?,
        et_YtdDeduction: EditText?
    ) {
        if (et_CurrentDeduction != null && et_YtdDeduction != null) {
            if (UtilsClass.isValidStringFromEditText(et_CurrentDeduction)) {
                try {
                    val currentValue: Float =
                        if (UtilsClass.isValidString(et_CurrentDeduction.text?.toString()))
                            et_CurrentDeduction.text?.toString()?.toFloat()!!
                        else 0f
                    val value = currentValue * getPayPeriodValue()
                    roundOffSetText(et_YtdDeduction, value)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * YTD values are estimated here only when no previous paystub YTD exists. With one, the fields
     * are left alone. Any exception, including the !! on a missing view, is caught below. It stops
     * all later sections and skips calculateBottomValues.
     */
    private fun reloadYTDValuesForDeductionAndTaxes() {

        if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(
                employeePreviousPaystubYtd
            )
        )
            return

        try {
            /* Checking for deduction */
            if (earningStatementView?.findViewById<SpanCheckBox?>(R.id.addAdditionDeductionChkBox)?.isChecked!!
                && earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!! > 0
            ) {
                // Each deduction row has its own current/YTD pair. Rows are handled only while the
                // deduction checkbox is checked.
                for (i in 0..earningStatementView
                    ?.findViewById<LinearLayout>(R.id.deductionListLayout)!!.childCount - 1
                ) {
                    earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)
                        ?.getChildAt(i)?.let {
                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_CurrentDeduction),
                                it.findViewById(R.id.et_YtdDeduction)
                            )
                        }
                }
            }

            /* checking for Employer Tax */
            if (earningStatementView?.findViewById<SpanCheckBox?>(R.id.addEmployerTaxChkBox)?.isChecked!!
                && earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)?.childCount!! > 0
            ) {
                // Only the first child of the employer tax list is read. The field IDs differ by
                // state, so the branch must match the layout inflated for stateCode.
                earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)
                    ?.getChildAt(0)?.let {

                        // A null or unlisted stateCode matches none of the state branches and
                        // falls through to the plain Futa/Suta fields.
                        if (stateCode.equals("DE", ignoreCase = true)) {
                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_TTAmount_DE),
                                it.findViewById(R.id.et_TTYtd_DE)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_FutaAmount_DE),
                                it.findViewById(R.id.et_FutaYtd_DE)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_SutaAmount_DE),
                                it.findViewById(R.id.et_SutaYtd_DE)
                            )

                        } else if (stateCode.equals("MA", ignoreCase = true)) {

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_EmployerPFMLAmount_MA),
                                it.findViewById(R.id.et_EmployerPFMLYtd_MA)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_WorkforceTrainingFundAmount_MA),
                                it.findViewById(R.id.et_WorkforceTrainingFundYtd_MA)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_MedicalAssistanceContributionsAmount_MA),
                                it.findViewById(R.id.et_MedicalAssistanceContributionsYtd_MA)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_FutaAmount_MA),
                                it.findViewById(R.id.et_FutaYtd_MA)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_SutaAmount_MA),
                                it.findViewById(R.id.et_SutaYtd_MA)
                            )

                        } else if (stateCode.equals("CA", ignoreCase = true)) {

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_ETTAmount_CA),
                                it.findViewById(R.id.et_ETTYtd_CA)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_FutaAmount_CA),
                                it.findViewById(R.id.et_FutaYtd_CA)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_SutaAmount_CA),
                                it.findViewById(R.id.et_SutaYtd_CA)
                            )

                        } else if (stateCode.equals("NJ", ignoreCase = true)) {

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_FutaAmount_NJ),
                                it.findViewById(R.id.et_FutaYtd_NJ)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_SutaAmount_NJ),
                                it.findViewById(R.id.et_SutaYtd_NJ)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_SDIEmployerTaxAmount_NJ),
                                it.findViewById(R.id.et_SDIEmployerTaxYtd_NJ)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_EmployerCityTaxAmount_NJ),
                                it.findViewById(R.id.et_EmployerCityTaxYtd_NJ)
                            )

                        } else if (stateCode.equals("NY", ignoreCase = true)) {

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_MCTMTAmount_NY),
                                it.findViewById(R.id.et_MCTMTYtd_NY)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_FutaAmount_NY),
                                it.findViewById(R.id.et_FutaYtd_NY)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_SutaAmount_NY),
                                it.findViewById(R.id.et_SutaYtd_NY)
                            )
                        } else {
                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_FutaAmount),
                                it.findViewById(R.id.et_FutaYtd)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_SutaAmount),
                                it.findViewById(R.id.et_SutaYtd)
                            )
                        }



                    }
            }
            /* checking for withholding tax current and ytd */
            if (earningStatementView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.childCount!! > 0) {

                // Only the first child of the tax section is read for state withholding.
                var taxSectionView: View? = null
                if (earningStatementView != null) taxSectionView =
                    earningStatementView?.findViewById<LinearLayout>(R.id.taxSectionLayout)
                        ?.getChildAt(0)

                if (taxSectionView != null)
                    setTextForYtdTaxDeduction(
                        taxSectionView.findViewById(R.id.et_StateWithholdingCurrent),
                        taxSectionView.findViewById(R.id.et_StateWithholdingYtd)
                    )
            }
            calculateBottomValues()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills each earning row's et_LastYTD with et_Amount × getPayPeriodValue(). For example, an
     * amount of 500 and a period value of 3 give 1500. It returns early in manual tax mode or when
     * previous paystub YTD exists. Those early returns also skip enableCalculateBtn and
     * calculateBottomValues.
     */
    internal fun reloadYTDValuesForEarnings(linearLayout: LinearLayout?) {

        if (linearLayout != null) {
            try {

                if (UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax))
                    return

                if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(
                        employeePreviousPaystubYtd
                    )
                )
                    return

                enableCalculateBtn()
                /* calculating for earnings */
                if (earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)!!.selectedItemPosition > 0
                    && UtilsClass.isValidStringFromEditText(earningStatementView?.findViewById(R.id.et_PayDay))
                ) {
                    if (linearLayout.childCount > 0) {

                        for (i in 0..linearLayout.childCount - 1) {

                            // Rows with an empty amount keep their existing YTD. A non-numeric
                            // amount throws and ends the loop, leaving the remaining rows
                            // unchanged.
                            if (UtilsClass.isValidStringFromEditText(
                                    linearLayout.getChildAt(i)?.findViewById(R.id.et_Amount)
                                )
                            ) {
                                val value =
                                    getPayPeriodValue() * linearLayout.getChildAt(i)
                                        ?.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString()
                                        .toFloat()

                                roundOffSetText(linearLayout.getChildAt(i)?.findViewById(R.id.et_LastYTD), value)
                            }
                        }
                    }
                    // This recomputes the totals itself. The call after it still runs when the pay
                    // schedule or pay day is missing.
                    reloadYTDValuesForDeductionAndTaxes()
                }
                calculateBottomValues()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Manual tax mode hides the calculate button and shows the taxes/deductions section. Otherwise
     * the reverse applies, and only then is the listener notified.
     */
    internal fun enableCalculateBtn() {

        loadTitle(earningStatementView)
        if (UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax)) {
            earningStatementView?.findViewById<LinearLayout>(R.id.calculateBtnLayout)?.visibility =
                View.GONE
            earningStatementView?.findViewById<LinearLayout>(R.id.ll_TaxesDeductionSection)?.visibility =
                View.VISIBLE
        } else {
            earningStatementView?.findViewById<LinearLayout>(R.id.calculateBtnLayout)?.visibility =
                View.VISIBLE
            earningStatementView?.findViewById<LinearLayout?>(R.id.ll_TaxesDeductionSection)?.visibility =
                View.GONE

            onUpdateInterface?.enableCalculateBtn()
        }
    }

    /**
     * The text colour is set to Black whether enabled or not. mContext must be non-null here or
     * this throws.
     */
    private fun setEditTextEnableOrDisable(editText: EditText?, isEnable: Boolean) {
        if (editText == null)
            return
        editText.isFocusable = isEnable
        editText.isFocusableInTouchMode = isEnable
        editText.setTextColor(ContextCompat.getColor(mContext!!, R.color.Black))
    }

    /**
     * The deduction view is set up before gross and taxes are computed, and the title is reloaded
     * after the totals are written.
     */
    internal fun calculateBottomValues() {
        setDeductionViewInTaxSection()
        calculateGross()
        calculateTaxesAndDeduction()
        loadTitle(earningStatementView)
    }

    /**
     * Gross is the sum of current amounts, and YTD gross adds each row's last YTD on top. For
     * example, rows of 1000/4000 and 200/800 give a Gross of 1200 and a YTD Gross of 6000. Blank
     * fields count as zero. A parse failure leaves both labels unchanged.
     */
    private fun calculateGross() {
        try {
            var amount = 0f
            var ytd = 0f
            if (earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!! > 0) {
                for (i in 0..earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!! - 1) {

                    if (earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)
                            ?.getChildAt(i) != null
                    ) {
                        if (UtilsClass.isValidStringFromEditText(
                                earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)
                                    ?.getChildAt(i)?.findViewById(R.id.et_Amount)
                            )
                        )
                            amount += earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)
                                ?.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString()
                                .toFloat()
                        if (UtilsClass.isValidStringFromEditText(
                                earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)
                                    ?.getChildAt(i)?.findViewById(R.id.et_LastYTD)
                            )
                        )
                            ytd += earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)
                                ?.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_LastYTD)?.text.toString()
                                .toFloat()
                    }
                }
            }

            // et_LastYTD holds the YTD before this period, so the current amount is added to reach
            // the new YTD.
            val totalYTD = ytd + amount


            earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text =
                EarningStatementUtils.getDollarFormatFromAmountValue(totalYTD)
            earningStatementView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text =
                EarningStatementUtils.getDollarFormatFromAmountValue(amount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
