package com.pelmerex.se123paystubs.controller.create_paystub

import android.os.Handler
import android.view.View
import android.widget.LinearLayout

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * DeductionClickListener implements OnClickListener to handle the
 * functionality of preparing the Deduction layout
 * when Deduction check box is clicked. Will add the deduction to the tax section
 * by calling appropriate methods in
 * EarningStatementContractor
 *
 * **/
class DeductionClickListener
/**
 * Constructor
 * @param contractor[EarningStatementContractor]
 */
(
    /**
     * [EarningStatementContractor] Reference of the Instance used to call the above methods
     */
    private val contractor: EarningStatementContractor
) : View.OnClickListener {
    /**
     * Click Listener to handle the functionality of
     * Deduction layout addition
     * @param view View
     */
    override fun onClick(view: View?) {
        // Throws if mainView is null; the checkbox state decides between adding deductions and
        // showing the warning.
        val isChecked = contractor.mainView!!.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox).isChecked
        if (isChecked) {
            val deductionListlayout = contractor.mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)
            // addView throws if the contractor's deduction layout already has a parent.
            deductionListlayout?.addView(contractor.getDeductionListLayout())
            // Posted so the tax section is filled in after the added layout is in place.
            Handler().post { contractor.setDeductionViewInTaxSection() }
            val tvAddDeductionwarning = contractor.mainView!!.findViewById<SpanTextView>(R.id.tvWarningForDeduction)
            // Hidden once deductions are enabled.
            tvAddDeductionwarning.visibility = View.GONE
        } else {
            // Without a context the warning is left unchanged.
            if (contractor.mContext != null) {
                // show the warning with an opt-in link
                val tvAddDeductionwarning = contractor.mainView!!.findViewById<SpanTextView>(R.id.tvWarningForDeduction)
                tvAddDeductionwarning.visibility = View.VISIBLE
                val warningText = tvAddDeductionwarning.text.toString()
                // Adds an opt-in link to the existing warning text, passing "deduction" as the
                // section.
                contractor.createAdditionDeductionLink(
                    tvAddDeductionwarning, warningText,
                    contractor.mContext!!.resources.getString(R.string.opt_in_now), "deduction"
                )
            }
        }
    }

}
