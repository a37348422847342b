package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

class EmployeeEsContentUtils(@JvmField val mContext: Context?) {

    /**
     * Base for every derived rate per unit. While it is 0, every rate and amount computed from it
     * is 0.
     */
    private var ratePerHour = 0f
    var earningStatementView: View? = null

    private fun onEarningsSpinnerItemClick(currentAdditionalEarningsLayoutView: View?, clickedItemPosition: Int?) {
        if (currentAdditionalEarningsLayoutView == null || clickedItemPosition == null) {
            return
        }
        // Any exception is printed and the rest of the update is skipped. This covers a null
        // mContext or earningStatementView hitting !!, a position outside either list, and
        // non-numeric unit text.
        try {
            val earningType = EarningStatementUtils.getEarningTypeList(mContext!!)
            val earningId = EarningStatementUtils.getEarningsIdList(mContext)
            // clickedItemPosition indexes the type list and the id list in parallel, so both lists
            // must keep the same order.
            val selectedEarningType = earningType[clickedItemPosition]
            val selectedEarningIdFromList = earningId.get(clickedItemPosition)
            // Flat-amount custom earnings shows the description field and leaves et_Unit as it
            // was. Plain custom earnings shows both fields.
            if ("Custom Earnings(Flat Amount)".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem, ignoreCase = true)) {
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility = View.VISIBLE
            } else if ("Custom Earnings".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem, ignoreCase = true)) {
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility = View.VISIBLE
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility = View.VISIBLE
            } else {
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility = View.GONE
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility = View.VISIBLE

                if (earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!! > 0) {
                    for (i in 0 until earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!) {
                        val additionalEarningsLayoutView =
                                earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)
                        // Skips the row being edited so it is not matched against itself. Any
                        // other row with the same non-empty earning selected counts as a
                        // duplicate.
                        if (additionalEarningsLayoutView != currentAdditionalEarningsLayoutView && clickedItemPosition >= 0) {
                            if (UtilsClass.isValidString(additionalEarningsLayoutView?.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem)
                                    && UtilsClass.isValidString(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem)) {
                                // On a duplicate, this row's selection, rate and amounts are
                                // reset, and the return skips the rate calculation below.
                                if (additionalEarningsLayoutView?.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem == currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem) {
                                    UtilsClass.snackBar(mContext,
                                            mContext.resources?.getString(R.string.addition_type_already_selected))
                                    currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                                            ?.setSelectionByString("")
                                    currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.setText("")
                                    EarningStatementUtils.clearUnitAmountYTD(currentAdditionalEarningsLayoutView)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            if (selectedEarningType.toInt() == 47) {
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, true)
            } else if ("Custom Earnings(Flat Amount)".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem, ignoreCase = true)) {
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, true)
            } else if ("Gross Earnings".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem, ignoreCase = true)) {
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, isSalaryTypeSalaried())
            } else {
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, false)
            }
            validateRatePerUnitForAdditionalEarnings(currentAdditionalEarningsLayoutView, selectedEarningIdFromList.toLong())
            EarningStatementUtils.validateDrawableForUnits(mContext, currentAdditionalEarningsLayoutView, selectedEarningType.toLong())
            EarningStatementUtils.clearUnitAmountYTD(currentAdditionalEarningsLayoutView)

            validateUnitSpinnerVisibility(currentAdditionalEarningsLayoutView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun validateUnitSpinnerVisibility(currentAdditionalEarningsLayoutView: View?) {
        if (currentAdditionalEarningsLayoutView == null) {
            return
        }
        // Matches the whole label, so "Custom Earnings(Flat Amount)" hides the unit spinner.
        if ("Custom Earnings".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem, ignoreCase = true)) {
            currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).visibility = View.VISIBLE
        } else {
            currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).visibility = View.GONE
        }
    }

    /**
     * Rate per hour
     * Get the rate per unit based on the 'Additional Earnings' selected by the user, then multiply rate per hour by the rate factor
     */
    private fun validateRatePerUnitForAdditionalEarnings(additionalEarningsLayoutView: View?, earningId: Long) {
        if (additionalEarningsLayoutView == null) {
            return
        }
        // Elvis binds tighter than <, so a missing spinner counts as position 0 and continues.
        // Position -1, meaning no selection, clears the row instead.
        if (additionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition ?: 0 < 0) {
            EarningStatementUtils.clearUnitAmountYTD(additionalEarningsLayoutView)
            return
        }
        // Rate is 1.5 times ratePerHour. For example, 20 per hour gives 30, and 4 units give an
        // amount of 120. With a pay period value of 2, last YTD becomes 240.
        if (earningId == 10L) {
            roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_RatePerUnit),
                    ratePerHour * 1.5f)
            // validate if unit field is not empty
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById(R.id.et_Unit))) {
                // Reads the rate back from the field, so the amount uses the value as written by
                // roundOffSetText rather than the raw product.
                val ratePerUnit = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.
                        text.toString().trim().toFloat()
                val unit = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.
                        text.toString().trim().toFloat()
                roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_Amount), ratePerUnit * unit)
                // Year-to-date amount: pay period value times the amount
                roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_LastYTD), getPayPeriodValue() *
                        additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount)?.
                        text.toString().toFloat())
            }
        } else if (earningId == 11L) {
            // Rate is 2 times ratePerHour. For example, 20 per hour gives 40, and 4 units give
            // 160.
            roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_RatePerUnit),
                    ratePerHour * 2)
            // validate if unit field is not empty
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById(R.id.et_Unit))
            ) {
                val ratePerUnit = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.
                        text.toString().trim().toFloat()
                val unit = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.
                        text.toString().trim().toFloat()
                roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_Amount), ratePerUnit * unit)
                // Year-to-date amount: pay period value times the amount
                roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_LastYTD), getPayPeriodValue() *
                        additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString().toFloat())
            }
        } else if (earningId == 18L
                || earningId == 19L || earningId == 21L || earningId == 22L || earningId == 23L
                || earningId == 24L) {
            // These ids get no rate per unit, and their amount and YTD fields are left untouched
            // here.
            clearEditText(additionalEarningsLayoutView.findViewById(R.id.et_RatePerUnit))
        } else {
            // Plain rate, equal to ratePerHour. Unlike ids 10 and 11, this branch sets the amount
            // but never last YTD.
            roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_RatePerUnit),
                    ratePerHour * 1)
            // validate if unit field is not empty
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById(R.id.et_Unit))) {
                val ratePerUnit = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.
                        text.toString().trim().toFloat()
                val unit = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.
                        text.toString().trim().toFloat()
                roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_Amount), ratePerUnit * unit)
            }
        }
    }

    /**
     * Makes [partToClick] inside [completeString] a red link; clicking it hides the warning,
     * enables additions/deductions and presses the matching add button.
     *
     * @param completeString
     * @param partToClick
     * @param sResponse "addition" for additions, anything else for deductions
     */
    private fun createAdditionDeductionLink(tvWarning: TextView?, completeString: String?, partToClick: String?,
                                    sResponse: String?) {
        if (tvWarning == null) {
            return
        }
        // Needs a non-empty string, a non-empty part and a type. Otherwise the warning text is
        // left unchanged.
        if (completeString.isNullOrEmpty() || partToClick.isNullOrEmpty() || sResponse == null) {
            return
        } else {
            val spannableString = SpannableString(completeString)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    tvWarning.visibility = View.GONE
                    // Acts only while the checkbox is unchecked, so tapping the link again does
                    // not press the add button a second time.
                    if (!UtilsClass.isValidBoolean(earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked)) {
                        earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked = true
                        if (sResponse == "addition") {
                            earningStatementView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.performClick()
                        } else {
                            earningStatementView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)?.performClick()
                        }
                    }
                }
            }
            // partToClick must occur in completeString. The span runs from its first occurrence to
            // the end of its last, so a repeated part also links the text between the two.
            val startIndex = completeString.indexOf(partToClick)
            val endIndex = completeString.lastIndexOf(partToClick) + partToClick.length
            // The click span is inclusive at the start, so text inserted at startIndex joins the
            // link. The exclusive colour span leaves that inserted text uncoloured.
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.RED),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvWarning.text = spannableString
            // ClickableSpan only receives taps when the TextView uses a LinkMovementMethod.
            tvWarning.movementMethod = LinkMovementMethod.getInstance()
        }
    }


    interface OnUpdateInterface {
        fun calculateBtnClick()

        fun deleteBtnClick(mainListView: View?)

        fun enableCalculateBtn()

        fun toggleLayout(mainListView: View?)
    }
}
