/*
 * Checks the EIN field when it loses focus: a value failing the EIN check gets the invalid-EIN
 * error if the field has usable text, and a null error otherwise.
 */
package com.pelmerex.se123paystubs.utils

import android.content.Context
import android.view.View
import android.widget.EditText
import com.pelmerex.se123paystubs.R

class EinFocusListener(

    private val einET: EditText,

    private val mContext: Context

) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        // Runs only when focus is lost, so typing is never interrupted.
        if (!hasFocus) {

            if (!UtilsClass.isCorrectEIN(einET.text?.toString())) {

                if (!UtilsClass.isValidStringFromEditText(einET)) {

                    UtilsClass.setError(mContext, einET, null)

                } else {

                    UtilsClass.setError(mContext, einET, R.string.invalidEIN)
                }
            }
        }
    }
}
