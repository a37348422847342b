/*
 * Reacts to taps on the opt-in checkbox for additions and deductions. When checked, it appends a
 * new deduction row built by the fragment to deductionListLayout, queues DeductionViewRunnable,
 * and hides the warning. When unchecked, it turns the warning into a link and shows it.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

internal class AdditionDeductionClickListener(val fragment: EarningStatementFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The !! throws if mainView or the checkbox cannot be found, since isChecked is then null.
        val isAddDeduction = fragment.mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked!!
        if (isAddDeduction) {
            fragment.mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.addView(fragment.getDeductionListLayout())
            // Posted rather than called directly, so the tax section update runs on a later loop
            // pass, after this click handler has returned.
            Handler().post(DeductionViewRunnable(this))
            fragment.mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.visibility = View.GONE
        } else {
            if (fragment.mContext != null) {
                val tvWarningForDeduction = fragment.mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)
                // The warning's current text becomes the start of the link text and the opt_in_now
                // string becomes its end; "deduction" is passed as the section label.
                val warningStartTag = fragment.mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.text?.toString()
                val warningEndTag = fragment.mContext!!.resources.getString(R.string.opt_in_now)
                fragment.createAdditionDeductionLink(tvWarningForDeduction, warningStartTag, warningEndTag, "deduction")
                fragment.mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.visibility = View.VISIBLE
            }
        }
    }
}
