/*
 * Reacts to the addition/deduction checkbox. When checked, it appends a new deduction row,
 * schedules setDeductionViewInTaxSection and hides the warning. When unchecked, it shows the
 * warning and passes its text, the opt-in label and "deduction" to createAdditionDeductionLink.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.contractor

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

internal class DeductionClickListener(val utils: ContractorEsContentUtils) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A missing view or checkbox makes the !! throw.
        if (utils.earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked!!) {
            utils.earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.addView(
                    utils.getDeductionListLayout())
            // Handler() binds to the looper of the calling thread, here the one running the click.
            val handler = Handler()
            // The tax-section update runs after this click handler returns, once the new row has
            // been added to the layout.
            handler.post {
                utils.setDeductionViewInTaxSection()
            }
            utils.earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!
                    .visibility = View.GONE
        } else {
            // Without a context the unchecked case leaves the warning unchanged.
            if (utils.mContext != null) {
                utils.earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!
                        .visibility = View.VISIBLE
                utils.createAdditionDeductionLink(utils.earningStatementView
                        ?.findViewById<SpanTextView>(R.id.tvWarningForDeduction),
                        utils.earningStatementView
                                ?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.text
                                ?.toString(),
                        utils.mContext?.resources?.getString(R.string.opt_in_now), "deduction")
            }
        }
    }

}
