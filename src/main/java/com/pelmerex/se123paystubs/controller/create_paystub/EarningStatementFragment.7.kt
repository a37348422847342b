package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

/*
 * This file holds one part of EarningStatementFragment: the handling of an earnings
 * spinner selection, including duplicate checks, field visibility and rate/amount
 * recalculation. Members declared in other parts and used here:
 *
 *   private fun validateEarningsAmountHour(earningsLayoutView: View?, isEnableOnlyAmount: Boolean)
 *   private fun getPayPeriodValue(): Long
 *   private fun roundOffSetText(textView: TextView?, input: Float?)
 *   private fun isSalaryTypeSalaried(): Boolean
 *   private fun clearEditText(ediText: EditText?)
 */
class EarningStatementFragment : Fragment() {

    var mainView: View? = null
    var mContext: Context? = null
    
    /**
     * This is the base for every per-unit rate below. It stays 0 until set elsewhere, so the rates
     * come out 0.
     */
    private var ratePerHour: Float = 0.toFloat()

    private fun onEarningsSpinnerItemClick(currentAdditionalEarningsLayoutView: View?, clickedItemPosition: Int?) {
        if (currentAdditionalEarningsLayoutView != null && clickedItemPosition != null) {
            try {
                // Both lists are indexed by the same spinner position and must stay in step. An
                // out-of-range position throws and is caught below.
                val earningsTypeList = EarningStatementUtils.getEarningTypeList(mContext!!)
                val earningsIdList = EarningStatementUtils.getEarningsIdList(mContext!!)

                val earningType = earningsTypeList[clickedItemPosition]
                val earningsId = earningsIdList[clickedItemPosition]
                val et_Description = currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning)
                val unit = currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)


                // common validation for hourly and custom earnings
                if ("Custom Earnings(Flat Amount)"
                                .equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                                        .selectedItem, ignoreCase = true)
                ) {
                    et_Description.visibility = View.VISIBLE
                } else if ("Custom Earnings"
                                .equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                                        .selectedItem, ignoreCase = true)
                ) {
                    et_Description.visibility = View.VISIBLE

                    unit.visibility = View.VISIBLE
                } else {
                    et_Description.visibility = View.GONE

                    unit.visibility = View.VISIBLE

                    // Reject an earning type that another earnings row already uses
                    if (mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!! > 0) {
                        for (i in 0 until mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!) {
                            val view = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)
                            // The row being edited is skipped by reference so it never matches
                            // itself.
                            if (view != currentAdditionalEarningsLayoutView && clickedItemPosition >= 0) {
                                // The blank checks keep two empty selections from counting as a
                                // duplicate.
                                if (UtilsClass.isValidString(view?.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem) &&
                                        UtilsClass.isValidString(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem) &&
                                        view?.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem ==
                                        currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem
                                ) {
                                    UtilsClass.snackBar(
                                            mContext,
                                            getString(R.string.addition_type_already_selected)
                                                )
                                    // The duplicate row is reset and the method returns early, so
                                    // none of the rate or visibility steps below run for it.
                                    currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectionByString("")
                                    currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.setText("")
                                    EarningStatementUtils.clearUnitAmountYTD(currentAdditionalEarningsLayoutView)
                                    return
                                }

                            }
                        }
                    }

                    // Validation end
                }
                // Type 47 is amount-only whatever the spinner label shows.
                if (earningType.toInt() == 47) {
                    validateEarningsAmountHour(currentAdditionalEarningsLayoutView, true)
                } else {
                    if ("Custom Earnings(Flat Amount)"
                            .equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                                    .selectedItem, ignoreCase = true)
                    ) {
                        validateEarningsAmountHour(currentAdditionalEarningsLayoutView, true)
                    } else if ("Gross Earnings".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem, ignoreCase = true)) {
                        // Gross earnings are amount-only just for salaried pay.
                        validateEarningsAmountHour(currentAdditionalEarningsLayoutView, isSalaryTypeSalaried())
                    } else {
                        validateEarningsAmountHour(currentAdditionalEarningsLayoutView, false)
                    }
                }
                validateRatePerUnitForAdditionalEarnings(currentAdditionalEarningsLayoutView, earningsId)
                EarningStatementUtils.validateDrawableForUnits(mContext, currentAdditionalEarningsLayoutView, earningType)
                EarningStatementUtils.clearUnitAmountYTD(currentAdditionalEarningsLayoutView)
                validateUnitSpinnerVisibility(currentAdditionalEarningsLayoutView)
            } catch (exception: Exception) {
                // Any failure is logged, and the row keeps whatever was set before it.
                exception.printStackTrace()
            }

        }
    }

    private fun validateUnitSpinnerVisibility(currentAdditionalEarningsLayoutView: View?) {
        if (currentAdditionalEarningsLayoutView == null) return
        // Only the exact label "Custom Earnings" shows the unit spinner. The flat-amount variant
        // does not.
        val isCustomEarnings = "Custom Earnings".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem, true)
        currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).visibility = if (isCustomEarnings) View.VISIBLE else View.GONE
    }

    private fun validateRatePerUnitForAdditionalEarnings(additionalEarningsLayoutView: View?, earningId: Long) {
        if (additionalEarningsLayoutView == null) return

        val selectedEarningsSpinnerPosition = additionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition ?: 0

        // A negative position means nothing is selected, so the dependent fields are cleared and
        // no rate is set. A missing spinner counts as position 0.
        if (selectedEarningsSpinnerPosition < 0) {
            EarningStatementUtils.clearUnitAmountYTD(additionalEarningsLayoutView)
            return
        }

        if (earningId == 11L) {
            // Earning id 11 pays twice the hourly rate. With ratePerHour 20 and 3 units, the rate
            // is 40, the amount 120, and if getPayPeriodValue() returns 4, the last YTD is 480.
            val ratePerUnit = ratePerHour.times(2f)
            roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit), ratePerUnit)
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit))) {
                // The amount is read back from et_RatePerUnit, so it uses the rounded rate, not
                // the raw product. A non-numeric text throws here, and the catch in
                // onEarningsSpinnerItemClick handles it.
                val amt = (additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString().trim().toFloat()
                    .times(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.text.toString().trim().toFloat()))
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount), amt)

                // This uses the rounded amount text just written to et_Amount, so that call must
                // come first.
                val lastYTD = getPayPeriodValue().toFloat()
                    .times(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString().toFloat())
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_LastYTD), lastYTD)
            }
        } else if (earningId == 10L) {
            // Earning id 10 pays 1.5 times the hourly rate. With ratePerHour 20 and 4 units, the
            // rate is 30 and the amount 120.
            val ratePerUnit = ratePerHour.times(1.5f)
            roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit), ratePerUnit)
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit))) {
                val amt = (additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString().trim().toFloat()
                    .times(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.text.toString().trim().toFloat()))
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount), amt)

                val lastYTD = getPayPeriodValue().toFloat()
                    .times(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString().toFloat())
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_LastYTD), lastYTD)
            }
        } else if (earningId == 18L || earningId == 19L || earningId == 21L || earningId == 22L || earningId == 23L || earningId == 24L) {
            // These ids get no per-unit rate. Only the rate field is emptied.
            clearEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit))
        } else {
            // Every other id uses the plain hourly rate. Unlike ids 10 and 11, the last YTD is not
            // recomputed.
            val ratePerUnit = ratePerHour.times(1)
            roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit), ratePerUnit)
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit))) {
                val amt = (additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString().trim().toFloat()
                    .times(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.text.toString().trim().toFloat()))
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount), amt)

            }
        }
    }

}
