/*
 * Waits for the animation on one pay stub view to end, then posts DeleteEarningRunnable to the
 * main looper. That runnable reads fragment and earningStatementView from this listener to remove
 * the stub and realign the count controls.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation

class DeleteEarningAnimationListener(
    val fragment: EmployeeEsControllerFragment,
    val earningStatementView: View
) :
    Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        val mHandler = Handler(Looper.getMainLooper())
        mHandler.post(DeleteEarningRunnable(this))
    }

    override fun onAnimationStart(animation: Animation) {
    }

}
