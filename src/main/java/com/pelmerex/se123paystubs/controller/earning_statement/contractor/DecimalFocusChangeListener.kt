/*
 * Keeps a decimal EditText tidy across focus changes. Gaining focus moves the cursor to the end of
 * the text. Losing focus rewrites the text rounded to two decimal places, and any exception is
 * printed and swallowed.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.contractor

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.pelmerex.se123paystubs.utils.EarningStatementUtils

internal class DecimalFocusChangeListener(private val editText: EditText, private val textWatcher: TextWatcher) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        try {
            if (hasFocus) {
                val textLength: Int? = editText.text?.length
                // Empty text gives length 0, so the cursor goes to the start.
                if (textLength != null) {
                    editText.setSelection(textLength)
                }
            } else {
                // The watcher is detached so the programmatic setText does not trigger it. It is
                // re-attached right after the rewrite.
                editText.removeTextChangedListener(textWatcher)
                editText.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(editText.text?.toString()?.trim()))
                editText.addTextChangedListener(textWatcher)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
