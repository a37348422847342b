package com.pelmerex.se123paystubs.controller.create_paystub

import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.pelmerex.se123paystubs.utils.EarningStatementUtils

/**
 * Decimal Edit text FocusChangeListener
 * Implemented to handle the functionality
 * of displaying the decimal value which
 * the user has entered in Earning ,Tax , deduction
 * Total Hours and similar EditText fields
 *
 */

class DecimalFocusChangeListener(
    /**
     * [EditText] whose value is formatted
     */
    private val editText: EditText,
    /**
     * [TextWatcher] attached to the EditText
     */
    private val textWatcher: TextWatcher
) : View.OnFocusChangeListener
{
    /**
     * onFocusChange is the implementation part for the
     * Interface View.OnFocusChangeListener
     * This will be called/triggered when there is a change
     * in Focus of the corresponding Edit text
     *
     * When the focus is on to the EditText, this will
     * put the cursor at the end of the EditText
     * When the focus is changed from the particular
     * EditText, the TextWatcher is removed, the entered text
     * is rounded with [EarningStatementUtils.roundOffToTwoDecimalPlaces]
     * and set to the EditText, and then the TextWatcher is added again.
     *
     * @param hasFocus to state whether or not current EditText is in focus.
     * [Boolean]
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean)
    {
        // Any exception is only printed, and the watcher is then not re-attached.
        try {
            if (hasFocus) {
                // to put the cursor position at end of edit text
                val editTextLength = editText.text?.length
                if (editTextLength != null) {
                    // Cursor goes after the last character whenever the field gains focus.
                    editText.setSelection(editTextLength)
                }
            } else {
                // Detached first so the setText below does not trigger the watcher with the
                // rounded value.
                editText.removeTextChangedListener(textWatcher)
                // round off the entered text
                val enteredNumber = editText.text?.toString()?.trim()
                // The input is trimmed first; it is null when the field has no text.
                val roundOf = EarningStatementUtils.roundOffToTwoDecimalPlaces(enteredNumber)
                editText.setText(roundOf)
                // Re-attached only after the text is replaced, so later user edits reach the
                // watcher again.
                editText.addTextChangedListener(textWatcher)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
