package com.pelmerex.se123paystubs.controller.create_paystub

import android.app.Dialog
import android.view.View

/**
 * Custom click listener for dismissing a dialog.
 * This class implements the `View.OnClickListener` interface and is used to handle
 * the click event for dismissing a dialog.
 *
 * @param dialog The Dialog to be dismissed.
 */
internal class DiscountDismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    /**
     * Handles the click event to dismiss the associated dialog.
     *
     * @param view The View that was clicked.
     */
    override fun onClick(view: View) {
        // Dismisses the dialog
        dialog.dismiss()
    }
}
