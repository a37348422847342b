package com.pelmerex.se123paystubs.controller.create_paystub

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
