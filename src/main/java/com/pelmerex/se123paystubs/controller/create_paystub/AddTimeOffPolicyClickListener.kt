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
 * AddTimeOffPolicyClickListener implements the functionality
 * to remove TimeOff PolicyViews from the "addTimeOffPolicyLayout"
 * Layout **/
class AddTimeOffPolicyClickListener
/**
 * Constructor
 * */
(
    /**
     * [EarningStatementContractor] Instance that owns the layout **/
    private val contractor: EarningStatementContractor?,
    /**
     * [View] Reference of  [View] which is added as part of "addTimeOffPolicyLayout" layout
     * */
    val view: View
) : View.OnClickListener {
    // Set only by the fragment constructor; AddTimeOffPolicyAnimationListener reads it.
    lateinit var fragment: EarningStatementFragment

    constructor(fragment: EarningStatementFragment, view: View) : this(null, view) {
        this.fragment = fragment
    }

    /**
     * OnClick method which handles the Click Functionality
     * Here Slide out left animation is set for the selected
     * View, so that it will slide out to the left side
     * of the screen and then on animation end, the view will
     * be removed from the layout
     * @param view
     */
    override fun onClick(view: View?) {
        // Built with the fragment constructor: the fragment's row is slid out instead.
        if (contractor == null) return onFragmentClick()
        // The row animated and removed is the constructor's view, not the click argument; a null
        // context throws here.
        val slide = AnimationUtils.loadAnimation(contractor.mContext!!, R.anim.slide_out_left)
        // No delay, so the slide begins as soon as startAnimation runs.
        slide.startOffset = 0

        slide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Detaching the delete icon's listener at start keeps a second tap from starting
                // another animation and removal for the same row.
                this@AddTimeOffPolicyClickListener.view.findViewById<ImageView>(R.id.deleteIconforTimeOffPolicies).setOnClickListener(null)
            }
            /**
             * OnAnimationEnd listener of Animation class
             * In this, the actual removing of the view is implemented
             * on the main thread, after which the bottom values
             * are recalculated
             *
             * **/
            override fun onAnimationEnd(animation: Animation) {
                // Posting defers the removal until this animation callback has returned, instead
                // of detaching the view while its animation is finishing.
                Handler(Looper.getMainLooper()).post {
                    // With no main view or layout nothing is removed, but totals are still
                    // recalculated.
                    if (contractor.mainView != null) {
                        val layoutTOPolicies = contractor.mainView!!.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)
                        layoutTOPolicies?.removeView(this@AddTimeOffPolicyClickListener.view)
                    }
                    // Runs after the removal, so the totals no longer include this row.
                    contractor.calculateBottomValues()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        this@AddTimeOffPolicyClickListener.view.startAnimation(slide)
    }

    /**
     * Slides a time-off policy row out left; its animation listener removes the row afterwards.
     */
    private fun onFragmentClick() {
        // Throws if the fragment has no context.
        val translateAnimation = AnimationUtils.loadAnimation(fragment.mContext!!, R.anim.slide_out_left)
        translateAnimation.startOffset = 0
        translateAnimation.setAnimationListener(AddTimeOffPolicyAnimationListener(this))
        view.startAnimation(translateAnimation)
    }
}
