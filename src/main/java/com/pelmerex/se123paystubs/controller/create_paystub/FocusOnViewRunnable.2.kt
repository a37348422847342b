package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import android.widget.HorizontalScrollView

/**
 * Custom Runnable class to scroll a HorizontalScrollView to its right end.
 *
 * @param scroll HorizontalScrollView to be scrolled.
 */
internal class FocusOnViewRunnable(private val scroll: HorizontalScrollView?) : Runnable {

    /**
     * Overrides the run method of the Runnable interface to scroll the HorizontalScrollView
     * to its right end.
     *
     * @see Runnable.run
     */
    override fun run() {
        // Scrolls the HorizontalScrollView to the right end
        scroll?.fullScroll(View.FOCUS_RIGHT)
    }
}
