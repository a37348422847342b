/*
 * Wires up the title strip of an employee pay stub item that sits inside a FoldingCell.
 * loadTitleView finds the title view, stores it, and tags it with the list item view. It then sets
 * the click handlers. The remove icon is hidden for the first stub, and otherwise passes the item
 * view to TitleInterface. The update text, down icon and after-calculation layout each toggle the
 * cell. The static updateTitleView switches the strip between its before-calculation and
 * after-calculation states.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.folding_animation.views.FoldingCell
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * isFirstStub is read only when loadTitleView sets up the listeners, so it decides whether the
 * remove icon shows.
 */
class EmployeeEsTitleUtils(private var isFirstStub: Boolean, private val titleInterface: TitleInterface? = null) {
    /**
     * Stays null until loadTitleView runs, so loadOnCreate does nothing before then.
     */
    private var titleView: View? = null

    interface TitleInterface {
        /**
         * Receives the list item view taken from the title view's tag, not the icon that was
         * clicked.
         */
        fun removeBtnClick(mainListView: View?)
    }

    fun loadTitleView(mainListView: View?) {
        // A null item view leaves any title view stored earlier and its listeners unchanged.
        if (mainListView == null) {
            return
        }

        val foldingCell = mainListView.findViewById<FoldingCell>(R.id.folding_cell)
        titleView = FoldingCell.getTitleView(foldingCell)
        // The title view keeps a reference to its list item view
        titleView?.setTag(mainListView)
        // The tag is set before the listeners are attached, and every handler reads the tag to
        // reach the item view.
        loadOnCreate()
    }

    private fun loadOnCreate() {
        // GONE rather than INVISIBLE, so the first stub's title strip leaves no gap where the icon
        // would be.
        titleView?.findViewById<ImageView>(R.id.iv_removePayStub)?.setVisibility(if (isFirstStub) View.GONE else View.VISIBLE)

        titleView?.findViewById<ImageView>(R.id.iv_removePayStub)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // titleView is read at click time, so the handler uses whichever title view the
                // latest loadTitleView stored.
                titleInterface?.removeBtnClick((titleView?.tag as View?))
            }

        })

        titleView?.findViewById<SpanTextView>(R.id.tv_clickHereToUpdate)?.setOnClickListener(object : View.OnClickListener {
            // The FoldingCell is looked up again from the tagged item view at each click instead
            // of being captured.
            override fun onClick(v: View?) {
                (titleView?.tag as View?)?.findViewById<FoldingCell>(R.id.folding_cell)?.toggle(false)
            }
        })

        titleView?.findViewById<ImageView>(R.id.iv_downIcon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (titleView?.tag as View?)?.findViewById<FoldingCell>(R.id.folding_cell)?.toggle(false)
            }
        })

        // This layout only shows after updateTitleView is called with false, so this toggle works
        // only in the calculated state.
        titleView?.findViewById<RelativeLayout>(R.id.ll_afterCalculationLayout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (titleView?.tag as View?)?.findViewById<FoldingCell>(R.id.folding_cell)?.toggle(false)
            }
        })
    }

    companion object {
        /**
         * Exactly one of the two layouts is visible. For example, true shows the
         * before-calculation layout and a grey card strip, while false shows the after-calculation
         * layout and a green strip.
         */
        fun updateTitleView(mContext: Context?, titleView: View?, isCalculateBtnVisible: Boolean) {
            if (mContext == null || titleView == null) {
                return
            }

            titleView.findViewById<LinearLayout>(R.id.ll_beforeCalculationLayout)?.visibility = (if (isCalculateBtnVisible) View.VISIBLE else View.GONE)
            titleView.findViewById<RelativeLayout>(R.id.ll_afterCalculationLayout)?.visibility = (if (isCalculateBtnVisible) View.GONE else View.VISIBLE)
            titleView.findViewById<View>(R.id.payStubCardColorView)?.setBackgroundColor(if (isCalculateBtnVisible) ContextCompat.getColor(mContext, R.color.grey) else ContextCompat.getColor(mContext, R.color.green))
        }
    }
}
