/*
 * Formats a decimal input when its focus changes. On focus gain it puts the cursor at the end of
 * the text. On focus loss it rewrites the text rounded to two places through
 * EarningStatementUtils.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.pelmerex.se123paystubs.utils.EarningStatementUtils

internal class DecimalFocusChangeListener(
    private val editText: EditText,
    private val textWatcher: TextWatcher
) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        try {
            if (hasFocus) {
                editText.text?.length?.let { editText.setSelection(it) }
            } else {
                // The watcher is detached while setText runs, so the rounded rewrite does not
                // reach it, and it is attached again right after.
                editText.removeTextChangedListener(textWatcher)
                editText.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(editText.text?.toString()?.trim()))
                editText.addTextChangedListener(textWatcher)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
