/*
 * Wires up the title view of a folding-cell pay stub. loadTitleView gets the title view from the
 * cell and tags it with the main list view. loadOnCreate then sets the remove icon's visibility
 * and attaches click handlers. Three of the views toggle the cell, and the remove icon reports the
 * tagged view through ContractorEsTitleUtilsInterface.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.contractor

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.folding_animation.views.FoldingCell
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

class ContractorEsTitleUtils(private val isFirstStub: Boolean, private val contractorEsTitleUtilsInterface: ContractorEsTitleUtilsInterface?) {

    private var titleView: View? = null

    /**
     * A null mainListView leaves titleView unset and attaches no listeners.
     */
    fun loadTitleView(mainListView: View?) {
        when {
            mainListView != null -> {
                titleView = FoldingCell.getTitleView(mainListView.findViewById<FoldingCell>(R.id.folding_cell))
                // The tag lets each click handler below get back to the list item, both to find
                // its folding cell and to pass it to removeBtnClick.
                titleView?.let { it.tag = mainListView }
                loadOnCreate()
            }
        }
    }

    /**
     * Sets up the title view's remove icon visibility and click listeners
     */
    private fun loadOnCreate() {
        titleView?.let { view ->
            view.findViewById<ImageView>(R.id.iv_removePayStub)
                    ?.visibility = if (isFirstStub) View.GONE else View.VISIBLE
        }

        titleView?.let { view ->
            view.findViewById<ImageView>(R.id.iv_removePayStub)?.setOnClickListener {
                // With a null interface the click does nothing.
                contractorEsTitleUtilsInterface?.removeBtnClick(titleView?.tag as View?)
            }
        }

        titleView?.let { view ->
            view.findViewById<ImageView>(R.id.iv_downIcon)?.setOnClickListener {
                val cell = (titleView?.tag as View?)?.findViewById<FoldingCell>(R.id.folding_cell)
                cell?.toggle(false)
            }
        }

        titleView?.let { view ->
            view.findViewById<RelativeLayout>(R.id.ll_afterCalculationLayout)?.setOnClickListener {
                val cell = (titleView?.tag as View?)?.findViewById<FoldingCell>(R.id.folding_cell)
                cell?.toggle(false)
            }
        }

        titleView?.let { view ->
            view.findViewById<SpanTextView>(R.id.tv_clickHereToUpdate)?.setOnClickListener {
                val cell = (titleView?.tag as View?)?.findViewById<FoldingCell>(R.id.folding_cell)
                cell?.toggle(false)
            }
        }
    }

    interface ContractorEsTitleUtilsInterface {
        fun removeBtnClick(mainListView: View?)
    }
}
