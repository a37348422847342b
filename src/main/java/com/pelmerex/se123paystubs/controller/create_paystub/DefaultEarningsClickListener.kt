/*
 * Starts the slide_out_left animation on an earnings row when its delete control is tapped;
 * DefaultEarningsAnimationListener removes the row when the animation ends.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import android.view.animation.AnimationUtils
import com.pelmerex.se123paystubs.R

internal class DefaultEarningsClickListener(val fragment: EarningStatementFragment, val view: View) : View.OnClickListener {
    override fun onClick(v: View) {
        // The !! throws if the fragment has no context.
        val animation = AnimationUtils.loadAnimation(fragment.mContext!!, R.anim.slide_out_left)
        // A zero offset starts the slide immediately.
        animation.startOffset = 0
        animation.setAnimationListener(DefaultEarningsAnimationListener(this))
        view.startAnimation(animation)
    }
}
