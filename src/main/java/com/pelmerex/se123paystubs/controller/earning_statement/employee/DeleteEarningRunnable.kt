/*
 * Removes one pay stub view from the fragment's multi-pay-stub list. In a further posted step, it
 * then updates the count spinner and the heading to match what remains.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.os.Handler
import android.widget.LinearLayout

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner

internal class DeleteEarningRunnable(
    private val animationListener: DeleteEarningAnimationListener
) : Runnable {
    override fun run() {
        // requireView throws if the fragment no longer has a view when this runs.
        animationListener.fragment.requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
            ?.removeView(animationListener.earningStatementView)
        Handler().post {
            // Point the count spinner at the last remaining pay stub, or the first entry if the count is unknown
            val mmPayStubCount =
                animationListener.fragment.requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)?.childCount
            // Example: with three stubs left, childCount is 3 and position 2 is selected. If the
            // list layout is not found, the count is null and position 0 is selected.
            mmPayStubCount?.let {
                animationListener.fragment.requireView().findViewById<CustomSpinner>(R.id.ssPayStubCount)?.setSelection(it - 1)
            }
                ?: animationListener.fragment.requireView().findViewById<CustomSpinner>(R.id.ssPayStubCount)?.setSelection(
                    0
                )
            // The heading is reset after the spinner selection has changed.
            animationListener.fragment.resetPayStubCountHeading()
        }
    }


}
