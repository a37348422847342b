/*
 * Runs after a pay stub count pick and passes the fragment's multi-pay-stub list layout to
 * UtilsClass.foldAllPayStubs.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.widget.LinearLayout

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.UtilsClass

internal class PayStubCountFoldRunnable(private val listener: PayStubCountSpinnerClickListener) : Runnable {

    override fun run() {
        // requireView throws if the fragment has no view by then.
        UtilsClass.foldAllPayStubs(
            listener.fragment.requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
        )

    }
}
