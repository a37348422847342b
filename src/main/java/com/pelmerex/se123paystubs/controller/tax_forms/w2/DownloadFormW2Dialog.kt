/*
 * Shows a dialog that asks whether the W-2 PDF should be downloaded with the SSN masked or
 * unmasked. The choice goes back to the caller as one boolean through OnBtnClickListener, and the
 * actual download happens in the caller.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

class DownloadFormW2Dialog(
    private val mContext: Context,
    private val onBtnClickListener: OnBtnClickListener?
) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.download_form_w2_dialog)
        // Dialog takes 90% of the screen width
        window?.setLayout(
            (mContext.resources.displayMetrics.widthPixels * 0.90).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.attributes?.windowAnimations = R.style.dialogEnterExitAnimation
        setOnClickListeners()
    }

    /**
     * Each option closes the dialog before calling the listener. The close icon only dismisses, so
     * the caller gets no callback in that case.
     */
    private fun setOnClickListeners() {
        findViewById<SpanTextView>(R.id.stv_download_ssn_masked)?.setOnClickListener {
            dismiss()
            onBtnClickListener?.onBtnClick(true)
        }

        findViewById<SpanTextView>(R.id.stv_download_ssn_unmasked)?.setOnClickListener {
            dismiss()
            onBtnClickListener?.onBtnClick(false)
        }

        findViewById<ImageView>(R.id.closeIcon)?.setOnClickListener { dismiss() }
    }

    /**
     * isMaskedPDF is true for the masked button and false for the unmasked one.
     */
    interface OnBtnClickListener {
        fun onBtnClick(isMaskedPDF: Boolean)
    }
}
