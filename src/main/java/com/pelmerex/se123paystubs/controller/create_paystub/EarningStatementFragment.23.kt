package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

// This file is an excerpt of EarningStatementFragment. It covers validation of the
// deduction rows, a helper that enables or disables an edit field, and the gross totals.
// Members used here but declared elsewhere in the class:
//   private fun calculateTaxesAndDeduction()
//   internal fun setDeductionViewInTaxSection()
class EarningStatementFragment : Fragment() {

    private var mainView: View? = null

    private var mContext: Context? = null

    /**
     * Check all Deduction list item validation
     *
     * @return true -> All data is valid
     * false -> if any data is not available or not proper
     */
    private fun isValidDeductionsLayout(): Boolean {
        // Stays true when the deduction list has no rows. A row fails if any of its description,
        // current or YTD fields is blank.
        var isValidData = true
        try {
            if (mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)
                    ?.childCount!! > 0
            ) {
                for (i in 0 until mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!) {
                    val itemView =
                        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)
                    if (itemView != null) {

                        // The three fields are checked separately, with no early exit, so every
                        // blank field in every row gets its own "required" error in one pass.
                        if (!UtilsClass.isValidStringFromEditText(
                                itemView.findViewById(
                                    R.id.et_DescriptionDeduction
                                )
                            )
                        ) {
                            isValidData = false
                            itemView.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)?.error =
                                mContext!!.resources.getString(R.string.required)
                        }

                        if (!UtilsClass.isValidStringFromEditText(
                                itemView.findViewById(
                                    R.id.et_CurrentDeduction
                                )
                            )
                        ) {
                            isValidData = false
                            itemView.findViewById<SpanEditText>(R.id.et_CurrentDeduction)?.error =
                                mContext!!.resources.getString(R.string.required)
                        }

                        if (!UtilsClass.isValidStringFromEditText(itemView.findViewById(R.id.et_YtdDeduction))) {
                            isValidData = false
                            itemView.findViewById<SpanEditText>(R.id.et_YtdDeduction)?.error =
                                mContext!!.resources.getString(R.string.required)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isValidData
    }

    /**
     * A null field is ignored. The field is blocked through focusability, and the text is set to
     * black whether isEnable is true or false, so both states look the same.
     */
    private fun setEditTextEnableOrDisable(editText: EditText?, isEnable: Boolean) {
        if (editText == null) {
            return
        }
        try {
            editText.isFocusable = isEnable
            editText.isFocusableInTouchMode = isEnable
            editText.setTextColor(ContextCompat.getColor(mContext!!, R.color.Black))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set Deduction UI in the tax section, then calculate gross, taxes and deductions
     */
    internal fun calculateBottomValues() {
        // The deduction views in the tax section are set up before any totals are calculated.
        setDeductionViewInTaxSection()
        calculateGross()
        calculateTaxesAndDeduction()
    }

    /**
     * Calculate Current amount and YTD amount
     * And YTD = Current amount + Last YTD
     */
    private fun calculateGross() {
        try {
            var mCurrentAmount = 0.0f
            var mLastYTD = 0.0f
            // Blank amount or last-YTD fields count as zero. Example: current amounts 100.50 and
            // 200 with last YTD 1000 give a gross of 300.50 and a YTD gross of 1300.50.
            for (i in 0 until mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!) {
                val itemView =
                    mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)
                if (itemView != null) {
                    if (UtilsClass.isValidStringFromEditText(
                            itemView.findViewById(R.id.et_Amount)
                        )
                    ) {
                        // A value that cannot be parsed as a number throws here. The catch below
                        // then skips both labels, so they keep their previous text.
                        mCurrentAmount += itemView.findViewById<SpanEditText>(R.id.et_Amount).text.toString()
                            .toFloat()
                    }

                    if (UtilsClass.isValidStringFromEditText(
                            itemView.findViewById(
                                R.id.et_LastYTD
                            )
                        )
                    ) {
                        mLastYTD += itemView.findViewById<SpanEditText>(R.id.et_LastYTD).text.toString()
                            .toFloat()
                    }
                }
            }
            // The YTD gross is the summed last YTD plus this period's summed current amounts, both
            // totalled as Float.
            val mYTD = mLastYTD + mCurrentAmount
            mainView?.findViewById<SpanTextView>(R.id.tv_YtdGross)
                ?.text = EarningStatementUtils.getDollarFormatFromAmountValue(mYTD)
            mainView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text =
                EarningStatementUtils.getDollarFormatFromAmountValue(mCurrentAmount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
