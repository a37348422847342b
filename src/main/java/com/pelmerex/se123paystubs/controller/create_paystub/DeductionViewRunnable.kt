/*
 * Deferred task that asks the click listener's fragment to refresh the deduction view in the tax
 * section.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

internal class DeductionViewRunnable(private val clickListener: AdditionDeductionClickListener) : Runnable {

    override fun run() {
        clickListener.fragment.setDeductionViewInTaxSection()
    }
}
