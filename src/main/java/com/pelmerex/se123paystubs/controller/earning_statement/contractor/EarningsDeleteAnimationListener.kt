/*
 * Handles the slide-out animation that removes an earnings row. When the animation starts, it
 * detaches the row's delete-icon listener. When it ends, it removes the row from earningsLayout
 * and recomputes the bottom values.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.contractor

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelmerex.se123paystubs.R

internal class EarningsDeleteAnimationListener(private val clickListener: EarningsDeleteClickListener) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        // Clearing the listener stops repeated taps during the slide from starting another
        // animation.
        clickListener.targetView.findViewById<ImageView>(R.id.iv_deleteEarning).setOnClickListener(null)
    }

    override fun onAnimationEnd(animation: Animation) {
        val mainHandler = Handler(Looper.getMainLooper())
        // Posting takes the removal out of the animation callback. calculateBottomValues then runs
        // only after the row has left earningsLayout.
        mainHandler.post {
            clickListener.utils.earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)
                    ?.removeView(clickListener.targetView)
            clickListener.utils.calculateBottomValues()
        }
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
