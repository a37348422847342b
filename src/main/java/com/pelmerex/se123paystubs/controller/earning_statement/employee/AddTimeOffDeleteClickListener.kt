/*
 * On a tap of a time-off row's delete icon, starts a slide-out-left animation on that row.
 * AddTimeOffAnimationListener reads utils and targetView back from this listener to finish the
 * deletion.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.view.View
import android.view.animation.AnimationUtils

import com.pelmerex.se123paystubs.R

internal class AddTimeOffDeleteClickListener(
    val utils: EmployeeEsContentUtils,
    val targetView: View
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val animationInView = AnimationUtils.loadAnimation(utils.mContext, R.anim.slide_out_left)
        // A zero offset starts the slide as soon as the icon is tapped.
        animationInView.startOffset = 0
        animationInView.setAnimationListener(AddTimeOffAnimationListener(this))
        targetView.startAnimation(animationInView)
    }


}
