package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText

class EarningStatementFragment : Fragment() {
    // * ******* Objects

    var mainView: View? = null
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? =
        null

    internal fun reloadYTDValuesForEarnings(layout_payStubEarning: LinearLayout?) {
        try {
            if (layout_payStubEarning == null || isManualTax())
                return

            // When a previous paystub exists, its YTD values are kept and nothing here is
            // recalculated.
            if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(
                    employeePreviousPaystubYtd
                )
            ) {
                return
            }

            //Show Calculate Button
            enableOrDisableCalculateBtn(true)

            val payScheduleValue =
                mainView?.findViewById<CustomSpinner?>(R.id.payScheduleSpinner)?.selectedItemPosition

            // Position 0 means no pay schedule is chosen. A null position throws here, and the
            // catch below then skips calculateBottomValues.
            if (payScheduleValue!! > 0) {
                val et_PayDay = mainView?.findViewById<SpanEditText?>(R.id.et_PayDay)

                if (UtilsClass.isValidStringFromEditText(et_PayDay)) {

                    if (layout_payStubEarning.childCount > 0) {
                        for (i in 0 until layout_payStubEarning.childCount) {
                            val childView: View? = layout_payStubEarning.getChildAt(i)
                            val et_Amount = childView?.findViewById<SpanEditText?>(R.id.et_Amount)

                            // Rows with no valid amount keep their current LAST YTD value.
                            if (UtilsClass.isValidStringFromEditText(et_Amount)) {

                                // LAST YTD is pay period value times amount. If
                                // getPayPeriodValue() returns 26 and the amount is 1000, the
                                // result is 26000 before rounding.
                                val payPeriodValue = getPayPeriodValue()

                                //Set LAST YTD value
                                var result =
                                    (payPeriodValue * et_Amount?.text.toString().toFloat())

                                roundOffSetText(
                                    childView?.findViewById<SpanEditText?>(R.id.et_LastYTD),
                                    result
                                )
                            }
                        }
                    }


                    // Deductions and taxes are reloaded only once a pay schedule and pay day are
                    // set. Bottom totals are recalculated in every case.
                    reloadYTDValuesForDeductionAndTaxes()

                }
            }
            //Calculate TAX
            calculateBottomValues()


        } catch (e: Exception) {
            // Any exception, such as non-numeric amount text, stops the remaining rows from being
            // processed.
            e.printStackTrace()
        }
    }

    /**
     * Manual tax overrides isEnable: the button is always hidden and the tax section shown. The
     * button and the tax section are never visible together.
     */
    internal fun enableOrDisableCalculateBtn(isEnable: Boolean) {
        if (isManualTax()) {
            if (mainView != null)
                mainView?.findViewById<LinearLayout?>(R.id.calculateBtnLayout)?.visibility =
                    View.GONE

            if (mainView != null)
                mainView?.findViewById<LinearLayout?>(R.id.ll_TaxesDeductionSection)?.visibility =
                    View.VISIBLE
            return
        }

        if (isEnable) {
            if (mainView != null)
                mainView?.findViewById<LinearLayout?>(R.id.calculateBtnLayout)?.visibility =
                    View.VISIBLE

            if (mainView != null)
                mainView?.findViewById<LinearLayout?>(R.id.ll_TaxesDeductionSection)?.visibility =
                    View.GONE

        } else {
            if (mainView != null)
                mainView?.findViewById<LinearLayout?>(R.id.calculateBtnLayout)?.visibility =
                    View.GONE

            if (mainView != null)
                mainView?.findViewById<LinearLayout?>(R.id.ll_TaxesDeductionSection)?.visibility =
                    View.VISIBLE
        }
    }
}
