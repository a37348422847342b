package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import android.widget.HorizontalScrollView

/**
 * [FocusOnViewRunnable] implements Runnable used to scroll
 * the given [HorizontalScrollView] back to its start position (0, 0).
 */
class FocusOnViewRunnable(private val scroll: HorizontalScrollView) : Runnable {

    override fun run() {
        // Scrolls with animation instead of jumping; both coordinates are zero.
        scroll.smoothScrollTo(0, 0)
    }
}

/**
 * Custom Runnable class to scroll a HorizontalScrollView to its right end.
 *
 * @param scroll HorizontalScrollView to be scrolled.
 */
internal class FocusOnViewRightRunnable(private val scroll: HorizontalScrollView?) : Runnable {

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
