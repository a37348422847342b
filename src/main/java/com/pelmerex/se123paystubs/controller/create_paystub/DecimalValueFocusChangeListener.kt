/*
 * Keeps a decimal EditText tidy around focus changes: gaining focus moves the cursor to the end,
 * and losing focus rewrites the text rounded to two decimal places.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.pelmerex.se123paystubs.utils.EarningStatementUtils

internal class DecimalValueFocusChangeListener(private val editText: EditText, private val textWatcher: TextWatcher) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        try {
            if (hasFocus) {
                val editTextLength = editText.text?.length
                if (editTextLength != null) {
                    editText.setSelection(editTextLength)
                }
            } else {
                // The watcher is detached during setText so the rewrite does not fire it, and
                // reattached right after; any exception is only printed.
                editText.removeTextChangedListener(textWatcher)
                editText.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(editText.text?.toString()?.trim()))
                editText.addTextChangedListener(textWatcher)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
