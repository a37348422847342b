package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import android.view.animation.AnimationUtils
import com.pelmerex.se123paystubs.R

/**
 * Slides a time-off policy row out left; its animation listener removes the row afterwards.
 */
internal class AddTimeOffPolicyClickListener(val fragment: EarningStatementFragment, val view: View) : View.OnClickListener {
    override fun onClick(v: View) {
        // Throws if the fragment has no context.
        val translateAnimation = AnimationUtils.loadAnimation(fragment.mContext!!, R.anim.slide_out_left)
        translateAnimation.startOffset = 0
        translateAnimation.setAnimationListener(AddTimeOffPolicyAnimationListener(this))
        view.startAnimation(translateAnimation)
    }
}
