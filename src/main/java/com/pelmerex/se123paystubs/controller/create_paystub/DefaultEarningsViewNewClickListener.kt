package com.pelmerex.se123paystubs.controller.create_paystub

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import com.pelmerex.se123paystubs.R

/**
 * DefaultEarningsViewNewClickListener implements the functionality
 * to remove earning views from the "earningsLayout"
 * Layout */
class DefaultEarningsViewNewClickListener
/**
 * Constructor
 * */
(private val contractor: EarningStatementContractor, private val view: View) : View.OnClickListener {
    /**
     * OnClick method which handles the Click Functionality
     * Here Slide out left animation is set for the selected
     * View, so that it will slide out to the left side
     * of the screen and then on animation end, the view will
     * be removed from the layout
     * @param view
     */
    override fun onClick(view: View?) {

        // A null context throws here; the removed row is the constructor's view, not the clicked
        // one.
        val slide = AnimationUtils.loadAnimation(contractor.mContext!!, R.anim.slide_out_left)
        slide.startOffset = 0

        slide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Cleared at animation start so repeated taps on the delete icon cannot queue
                // another removal of this row.
                this@DefaultEarningsViewNewClickListener.view.findViewById<ImageView>(R.id.iv_deleteEarning).setOnClickListener(
                    null
                )
            }
            /***
             * OnAnimationEnd listener of Animation class
             * In this, the actual removing of the view is implemented
             * on the main thread, after which the bottom values
             * are recalculated
             ***/
            override fun onAnimationEnd(animation: Animation) {

                // Removal is posted to run after the animation-end callback returns, not from
                // inside it.
                Handler(Looper.getMainLooper()).post {
                    if (contractor.mainView != null) {
                        val earningLayout = contractor.mainView!!.findViewById<LinearLayout>(R.id.earningsLayout)
                        // If the layout is missing the row stays, yet totals are still
                        // recalculated below.
                        if (earningLayout != null) {
                            earningLayout.removeView(this@DefaultEarningsViewNewClickListener.view)
                        }
                    }
                    // Called after removeView so the recalculated totals exclude the removed
                    // earning.
                    contractor.calculateBottomValues()
                }
            }
            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        this@DefaultEarningsViewNewClickListener.view.startAnimation(slide)
    }
}
