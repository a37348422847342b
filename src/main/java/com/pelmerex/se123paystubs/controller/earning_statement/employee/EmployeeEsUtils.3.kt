package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

object EmployeeEsUtils {
    /**
     * Runs every check without returning early, so each failing field shows its own error at once.
     * A null view is invalid. mContext is dereferenced only when a field fails, so a null context
     * throws only then.
     */
    private fun validateEarnings(mContext: Context?, earningsView: View?): Boolean {
        var isValid = true
        if (earningsView == null)
            return false
        val ssEarningsSpinner = earningsView.findViewById<SpanSpinner>(com.pelmerex.se123paystubs.R.id.ssEarningsSpinner)
        if (ssEarningsSpinner != null && ssEarningsSpinner.selectedItemPosition == AdapterView.INVALID_POSITION) {
            earningsView.findViewById<SpanSpinner>(com.pelmerex.se123paystubs.R.id.ssEarningsSpinner)?.error = mContext!!.resources.getString(com.pelmerex.se123paystubs.R.string.required)
            isValid = false
        }
        // Amount and last YTD are always required; the rate, description, unit and unit spinner
        // are checked only while visible.
        if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_Amount))) {
            earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_Amount)?.error = mContext!!.resources.getString(com.pelmerex.se123paystubs.R.string.required)
            isValid = false
        }
        if (earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_RatePerUnit)?.visibility == View.VISIBLE) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_RatePerUnit))) {
                earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_RatePerUnit)?.error = mContext!!.resources.getString(com.pelmerex.se123paystubs.R.string.required)
                isValid = false
            }
        }
        if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_LastYTD))) {
            earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_LastYTD)?.error = mContext!!.resources.getString(com.pelmerex.se123paystubs.R.string.required)
            isValid = false
        }

        if (earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_DescriptionEarning)?.visibility == View.VISIBLE) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_DescriptionEarning))) {
                earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_DescriptionEarning)?.error = mContext!!.resources.getString(com.pelmerex.se123paystubs.R.string.required)
                isValid = false
            }
        }

        if (earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_Unit)?.visibility == View.VISIBLE) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_Unit))) {
                earningsView.findViewById<SpanEditText>(com.pelmerex.se123paystubs.R.id.et_Unit)?.error = mContext!!.resources.getString(com.pelmerex.se123paystubs.R.string.required)
                isValid = false
            }
        }

        // A missing view gives a null visibility, which is not VISIBLE, so the check is skipped.
        if (earningsView.findViewById<SpanSpinner>(com.pelmerex.se123paystubs.R.id.ssUnitSpinner)?.visibility == View.VISIBLE)
            if (earningsView.findViewById<SpanSpinner>(com.pelmerex.se123paystubs.R.id.ssUnitSpinner)?.selectedItemPosition == AdapterView.INVALID_POSITION) {
                earningsView.findViewById<SpanSpinner>(com.pelmerex.se123paystubs.R.id.ssUnitSpinner)?.error = mContext!!.resources.getString(com.pelmerex.se123paystubs.R.string.required)
                isValid = false
            }
        return isValid
    }

    /**
     * A null layout is invalid, but a layout with no children is valid.
     */
    private fun isValidEarningLayout(mContext: Context?, earningsLayout: LinearLayout?): Boolean {

        if (earningsLayout == null)
            return false

        var isValid = true


        if (earningsLayout.childCount > 0) {
            // Keeps going after an invalid child so that every row shows its errors. A null child
            // returns false at once and leaves the rest unchecked.
            for (i in 0 until earningsLayout.childCount) {
                val earningsChild = earningsLayout.getChildAt(i) ?: return false
                val isValidate = validateEarnings(mContext, earningsChild)
                if (!isValidate)
                    isValid = false
            }
        }
        return isValid
    }
}
