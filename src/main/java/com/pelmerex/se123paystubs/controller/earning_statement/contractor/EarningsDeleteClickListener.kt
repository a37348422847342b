/*
 * Starts the removal of an earnings row: on click it plays slide_out_left on the target row, and
 * EarningsDeleteAnimationListener completes the removal.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.contractor

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.pelmerex.se123paystubs.R

internal class EarningsDeleteClickListener(val utils: ContractorEsContentUtils, val targetView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        var animation: Animation = AnimationUtils.loadAnimation(utils.mContext, R.anim.slide_out_left)
        val delay: Long = 0
        // A zero start offset starts the slide as soon as it is launched.
        animation.startOffset = delay
        animation.setAnimationListener(EarningsDeleteAnimationListener(this))
        targetView.startAnimation(animation)
    }
}
