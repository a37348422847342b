/*
 * Handles the slide-out animation that removes a time-off policy row. When the animation starts,
 * it detaches the row's delete-icon listener. When it ends, it removes the row from the contractor
 * time-off layout and recomputes the bottom values.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.contractor

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelmerex.se123paystubs.R

internal class AddTimeOffAnimationListener(private val clickListener: AddTimeOffClickListener) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        // Clearing the listener here means taps during the slide cannot start a second animation
        // on the same row.
        clickListener.targetView.findViewById<ImageView>(R.id.deleteIconforTimeOffPolicies)
                .setOnClickListener(null)
    }

    override fun onAnimationEnd(animation: Animation) {
        val mainHandler = Handler(Looper.getMainLooper())
        // Posting moves the removal out of the animation callback. It runs on the main thread once
        // the callback has returned, and calculateBottomValues only runs after the row is gone.
        mainHandler.post {
            clickListener.utils.earningStatementView?.findViewById<LinearLayout>(
                    R.id.addTimeOffPolicyLayoutforContractor)
                    ?.removeView(clickListener.targetView)
            clickListener.utils.calculateBottomValues()
        }
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
