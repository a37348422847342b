package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Custom click listener for dismissing an order summary bottom sheet dialog.
 * This class implements the `View.OnClickListener` interface and is used to handle
 * the click event for dismissing an order summary bottom sheet dialog.
 *
 * @param dialog The BottomSheetDialog to be dismissed.
 */
internal class OrderSummaryDismissClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    /**
     * Handles the click event to dismiss the associated order summary bottom sheet dialog.
     *
     * @param view The View that was clicked.
     */
    override fun onClick(view: View) {
        // Dismisses the order summary bottom sheet dialog
        dialog.dismiss()
    }
}
