/*
 * Starts the removal of a time-off row: on click it plays slide_out_left on the target row, and
 * AddTimeOffAnimationListener finishes the removal.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.contractor

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.pelmerex.se123paystubs.R

internal class AddTimeOffClickListener(val utils: ContractorEsContentUtils, val targetView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        var animation: Animation = AnimationUtils.loadAnimation(utils.mContext, R.anim.slide_out_left)
        val delay: Long = 0
        animation.startOffset = delay
        // The listener receives this object so it can reach both utils and targetView when the
        // animation ends.
        animation.setAnimationListener(AddTimeOffAnimationListener(this))
        targetView.startAnimation(animation)
    }
}
