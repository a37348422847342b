/*
 * Drives the slide-out of one time-off policy row that AddTimeOffDeleteClickListener starts. At
 * start it clears the row's delete icon click handler, so another tap cannot restart the
 * animation. At end it posts the row's removal from the time-off layout, then re-enables Calculate
 * and recomputes the bottom totals.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout

import com.pelmerex.se123paystubs.R

class AddTimeOffAnimationListener internal constructor(private val clickListener: AddTimeOffDeleteClickListener) : Animation.AnimationListener {

    override fun onAnimationStart(animationinView: Animation) {
        clickListener.targetView.findViewById<ImageView>(R.id.deleteIconforTimeOffPolicies)
            .setOnClickListener(null)
    }

    override fun onAnimationEnd(animationinView: Animation) {
        val mHandler = Handler(Looper.getMainLooper())
        // The removal runs on a later main-thread pass, after this animation callback has
        // returned.
        mHandler.post {
            clickListener.utils.earningStatementView?.let { esView ->
                esView.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)
                    ?.removeView(clickListener.targetView)
            }
            // These run after removeView, so the deleted row is already out of the layout when the
            // totals are recomputed.
            clickListener.utils.apply {
                enableCalculateBtn()
                calculateBottomValues()
            }
        }
    }

    override fun onAnimationRepeat(animationinView: Animation) {
    }
}
