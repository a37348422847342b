/*
 * Shows a dialog that emails a W-2 PDF to an address the user types in, using the EmailPDF
 * service. When isSaveEmail is true, a saved address is filled in and the "save email" box is
 * pre-checked. The send button's label changes with that flag and the box's state. Send checks the
 * address, sends a request with the business, user and return ids, the form type and the save
 * choice, and then closes the dialog whatever the result. OnEmailUpdateInterface is notified only
 * when the server reports a success status.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmailPDFRequest
import com.pelmerex.se123paystubs.core.EmailPDFResponse
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.EmailPDF

class EmailW2PDFDialog(
    private val mContext: Context,
    private val formType: String,
    private val userId: String,
    private val businessId: String,
    private val returnId: String,
    private val emailAddress: String?,
    private val isSaveEmail: Boolean,
    private val onEmailUpdateInterface: OnEmailUpdateInterface?
) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.send_email)
        setCanceledOnTouchOutside(false)
        UtilsClass.setDialogWrapWindow(window)
        setUpScreen()
    }

    private fun setUpScreen() {
        setValues()
        setOnClickListener()
    }

    /**
     * The field is filled and the box checked only when isSaveEmail is set and the stored address
     * passes isValidString. Otherwise, with isSaveEmail set, the box keeps its layout default.
     * checkBoxChanges runs at the end so the button label matches this starting state.
     */
    private fun setValues() {
        if (isSaveEmail) {
            if (UtilsClass.isValidString(emailAddress)) {
                findViewById<MaterialEditText>(R.id.et_EmailAddress)!!.setText(emailAddress)
                findViewById<SpanCheckBox>(R.id.chkSaveEmail)!!.isChecked = true
            }
        } else {
            findViewById<SpanCheckBox>(R.id.chkSaveEmail)!!.isChecked = false
        }
        checkBoxChanges()
    }

    /**
     * The label is picked from two flags: isSaveEmail chooses "resend" over "send", and a checked
     * box adds "save". For example, isSaveEmail true with the box unchecked gives the
     * resend_email_ label.
     */
    private fun checkBoxChanges() {
        if (isSaveEmail) {
            if (findViewById<SpanCheckBox>(R.id.chkSaveEmail) != null && findViewById<SpanCheckBox>(R.id.chkSaveEmail)!!.isChecked) {
                findViewById<SpanTextView>(R.id.btn_SendEmail)!!.text =
                    mContext.resources?.getString(R.string.save_resend_email)
            } else {
                findViewById<SpanTextView>(R.id.btn_SendEmail)!!.text =
                    mContext.resources?.getString(R.string.resend_email_)
            }
        } else {
            if (findViewById<SpanCheckBox>(R.id.chkSaveEmail) != null && findViewById<SpanCheckBox>(R.id.chkSaveEmail)!!.isChecked) {
                findViewById<SpanTextView>(R.id.btn_SendEmail)!!.text =
                    mContext.resources?.getString(R.string.save_send_email)
            } else {
                findViewById<SpanTextView>(R.id.btn_SendEmail)!!.text =
                    mContext.resources?.getString(R.string.send_email_)
            }

        }
    }

    private fun setOnClickListener() {
        // The button label is recomputed on every toggle, so it always matches the current box
        // state.
        findViewById<SpanCheckBox>(R.id.chkSaveEmail)?.setOnCheckedChangeListener { _, _ ->
            checkBoxChanges()
        }

        findViewById<ImageView>(R.id.img_close)?.setOnClickListener { dismiss() }
        findViewById<SpanTextView>(R.id.btn_SendEmail)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it) && isValidInput()) {
                findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE
                emailPdf()
            }
        }
    }

    /**
     * The address is trimmed before sending. The save flag defaults to false if the checkbox view
     * cannot be found.
     */
    private fun emailPdf() {
        UtilProgress.showProgress(mContext, findViewById<ProgressBar>(R.id.progressBar), false)
        val emailPDFRequest = EmailPDFRequest()
        emailPDFRequest.setBusinessId(businessId)
        emailPDFRequest.setEmailAddress(findViewById<MaterialEditText>(R.id.et_EmailAddress)?.text?.toString()?.trim())
        emailPDFRequest.setUserId(userId)
        emailPDFRequest.setReturnId(returnId)
        emailPDFRequest.setIsSaveEmail(findViewById<SpanCheckBox>(R.id.chkSaveEmail)?.isChecked ?: false)

        EmailPDF().emailPDF(
            mContext,
            emailPDFRequest,
            formType,
            object : EmailPDF.OnResultListener {
                // The dialog is closed after the response is handled, whether the status is
                // success or not, so a retry means opening the dialog again.
                override fun onResultSuccess(data: EmailPDFResponse?) {
                    UtilProgress.hideProgress(mContext, findViewById<ProgressBar>(R.id.progressBar))
                    validateEmailPDFResponse(data)
                    dismiss()
                }

                override fun onResultFail(
                    responseCode: Int,
                    requestDump: String?,
                    headerDump: String?,
                    responseData: String?
                ) {
                    UtilProgress.hideProgress(mContext, findViewById<ProgressBar>(R.id.progressBar))
                    UtilsClass.responseError(mContext, responseCode, responseData)
                    dismiss()
                }

            })
    }

    /**
     * The server's first message is shown as a snackbar for any status. Only a success status
     * triggers onEmailUpdate, and only when a listener was given.
     */
    private fun validateEmailPDFResponse(data: EmailPDFResponse?) {
        data ?: return
        UtilsClass.snackBar(mContext, data.messages?.get(0)?.shortMessage)
        if (UtilsClass.isStatusSuccess(data.status) && onEmailUpdateInterface != null) {
            onEmailUpdateInterface.onEmailUpdate()
        }
    }

    /**
     * An empty field gets the "required" error and an address in the wrong format gets the
     * "invalid" error. The format check reads the untrimmed text, while emailPdf sends the trimmed
     * value.
     */
    private fun isValidInput(): Boolean {
        var flag = true
        if (!UtilsClass.isValidStringFromEditText(findViewById<MaterialEditText>(R.id.et_EmailAddress))) {
            flag = false
            findViewById<MaterialEditText>(R.id.et_EmailAddress)?.error =
                mContext.resources.getString(R.string.emailAddressRequired)
        } else if (!UtilsClass.isValidEmail(findViewById<MaterialEditText>(R.id.et_EmailAddress)?.text?.toString())) {
            flag = false
            findViewById<MaterialEditText>(R.id.et_EmailAddress)?.error =
                mContext.resources.getString(R.string.invalidEmailAddress)
        } else {
            flag = true
        }
        return flag
    }

    /**
     * This is called after the server confirms the email with a success status.
     */
    interface OnEmailUpdateInterface {
        fun onEmailUpdate()
    }
}
