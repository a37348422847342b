/*
 * Removes a time-off policy row from the fragment's addTimeOffPolicyLayout once its exit animation
 * ends, then re-enables the calculate button and recomputes the bottom totals.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelmerex.se123paystubs.R

internal class AddTimeOffPolicyAnimationListener(private val clickListener: AddTimeOffPolicyClickListener) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        // Unhooking the delete icon keeps a second tap from starting another removal while the row
        // is still animating.
        clickListener.view.findViewById<ImageView>(R.id.deleteIconforTimeOffPolicies).setOnClickListener(null)
    }

    override fun onAnimationEnd(animation: Animation) {
        // Posting moves the removal out of the animation callback, which runs while the parent
        // layout is being drawn.
        Handler(Looper.getMainLooper()).post {
            clickListener.fragment.mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.removeView(clickListener.view)
            clickListener.fragment.enableOrDisableCalculateBtn(true)
            clickListener.fragment.calculateBottomValues()
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
