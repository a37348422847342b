/*
 * Inserts a slash into an expiry field as the user types, turning three characters without a slash
 * into the first two, a slash and the third, then moving the cursor to the end.
 */
package com.pelmerex.se123paystubs.utils

import android.text.Editable
import android.text.TextWatcher
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText

class ExpiryMonthYearTextWatcher(private val spanEditText: SpanEditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        // Turns "MMY" into "MM/Y" once the third digit is typed
        if (!text.toString().trim().contains("/")) {
            if (text.toString().trim().length == 3) {
                // setText calls this watcher again with the slashed text, which the contains check
                // above then skips, so no loop occurs.
                spanEditText.setText(
                    StringBuilder().append(text.toString().trim().substring(0, 2))
                        .append("/")
                        .append(text.toString().trim().substring(2, 3))
                        .toString()
                )
                spanEditText.setSelection(spanEditText.text.toString().trim().length)
            }
        }
    }

    override fun afterTextChanged(p0: Editable?) {
    }

}
