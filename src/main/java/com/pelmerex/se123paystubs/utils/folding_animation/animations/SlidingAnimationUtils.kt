/*
 * Collapses and expands a section by swapping visibility between a content view and a title view,
 * optionally through slide animations. toggle picks fold or unFold from the content's current
 * visibility; each of those posts its work to a Handler, then either swaps at once or animates and
 * swaps when the animation ends. hideContent and showContent always leave the two views opposite,
 * one VISIBLE and the other GONE.
 */
package com.pelmerex.se123paystubs.utils.folding_animation.animations

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import com.pelmerex.se123paystubs.R

object SlidingAnimationUtils {
    fun toggle(skipAnimation: Boolean, mContext: Context?, contentView: View?, titleView: View?) {
        // Any null argument makes the call a no-op.
        if (mContext == null || contentView == null || titleView == null) return
        if (contentView.visibility == View.VISIBLE) {
            fold(skipAnimation, mContext, contentView, titleView)
        } else {
            unFold(skipAnimation, mContext, contentView, titleView)
        }
    }

    fun hideContent(contentView: View?, titleView: View?) {
        if (contentView != null && titleView != null) {
            contentView.visibility = View.GONE
            titleView.visibility = View.VISIBLE
        }
    }

    fun showContent(contentView: View?, titleView: View?) {
        if (contentView != null && titleView != null) {
            contentView.visibility = View.VISIBLE
            titleView.visibility = View.GONE
        }
    }

    fun fold(skipAnimation: Boolean, mContext: Context?, contentView: View?, titleView: View?) {
        if (mContext == null || contentView == null || titleView == null) return
        // Content that is already hidden is left alone, so repeated folds do nothing.
        if (contentView.visibility != View.VISIBLE) return
        // Handler() with no arguments binds to the calling thread's Looper, so this must be called
        // from a thread that has one.
        Handler().post {
            if (skipAnimation) {
                hideContent(contentView, titleView)
            } else {
                val animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_up)
                if (null != animation) {
                    animation.startOffset = 0L
                    animation.setAnimationListener(object : AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            // The swap runs only after the slide-up finishes, so the content stays
                            // visible while it animates out.
                            Handler(Looper.getMainLooper()).post { hideContent(contentView, titleView) }
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    contentView.startAnimation(animation)
                }
            }
        }
    }

    fun unFold(skipAnimation: Boolean, mContext: Context?, contentView: View?, titleView: View?) {
        if (mContext == null || contentView == null || titleView == null) return
        // Mirror of fold: visible content means there is nothing to unfold.
        if (contentView.visibility == View.VISIBLE) return
        Handler().post {
            if (skipAnimation) {
                showContent(contentView, titleView)
            } else {
                val animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_down)
                if (null != animation) {
                    animation.startOffset = 0L
                    animation.setAnimationListener(object : AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            Handler(Looper.getMainLooper()).post { showContent(contentView, titleView) }
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    // Here the slide-down plays on the title view, not the content, and
                    // showContent swaps the views once it ends.
                    titleView.startAnimation(animation)
                }
            }
        }
    }
}
