/*
 * On a pay stub count pick, asks the fragment to validate the choice, then posts
 * PayStubCountFoldRunnable, so folding runs after the validation returns.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.os.Handler
import android.view.View

import com.pelmerex.se123paystubs.utils.widget.CustomSpinner

internal class PayStubCountSpinnerClickListener(val fragment: EmployeeEsControllerFragment) : CustomSpinner.onSpinnerItemClickListener {

    override fun onSpinnerItemClick(position: Int, view: View) {
        fragment.validatePayStubCountSpinnerItemClick()
            Handler().post(PayStubCountFoldRunnable(this))
    }
}
