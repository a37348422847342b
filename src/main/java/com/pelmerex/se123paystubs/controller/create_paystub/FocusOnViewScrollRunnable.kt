/*
 * Smoothly scrolls the given horizontal scroll view back to its left edge when run.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import android.widget.HorizontalScrollView

internal class FocusOnViewScrollRunnable(private val scroll: HorizontalScrollView) : Runnable {

    override fun run() {
        scroll.smoothScrollTo(0, 0)
    }
}
