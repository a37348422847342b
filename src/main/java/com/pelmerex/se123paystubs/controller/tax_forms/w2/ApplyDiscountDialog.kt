/*
 * Shows a dialog where the user enters a discount code and applies it to a W-2 order through the
 * FormW2UpdatePaystubCartDiscountDetails service. Tapping Apply checks the input, then builds a
 * request from the typed code and the order amount, user id, return header id and return ids given
 * to the constructor. The service replies through a result listener. A success status closes the
 * dialog and notifies the caller through OnUpdateInterface. A non-success status shows the
 * server's first short message as a toast, and a call failure goes to the shared error handler.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.FormW2UpdatePaystubCartDiscountDetailsRequest
import com.pelmerex.se123paystubs.core.FormW2UpdatePaystubCartDiscountDetailsResponse
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.FormW2UpdatePaystubCartDiscountDetails

class ApplyDiscountDialog(
    private val mContext: Context,
    private val userId: String,
    private val orderAmount: Float,
    private val returnHeaderId: Int,
    private val returnIds: ArrayList<String>,
    private val updateInterface: OnUpdateInterface?
) : Dialog(mContext) {

    /**
     * The layout must be set before setUpScreen runs, because every listener there looks up its
     * view with findViewById on this content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.discount)
        setCancelable(true)
        // Back can still cancel the dialog, but a tap outside it cannot, so a typed code is not
        // lost by accident.
        setCanceledOnTouchOutside(false)
        window?.attributes?.windowAnimations = R.style.dialogEnterExitAnimation

        setUpScreen()
    }

    private fun setUpScreen() {
        setOnCLick()
    }

    private fun setOnCLick() {
        findViewById<ImageView>(R.id.img_close)?.setOnClickListener { dismiss() }
        findViewById<SpanTextView>(R.id.tv_Cancel)?.setOnClickListener { dismiss() }
        // Both guards must pass before a request is sent. The click check runs first, so a
        // rejected click never runs validation or shows errors.
        findViewById<SpanTextView>(R.id.Apply)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it) && isValidInputs()) {
                applyDiscount()
            }
        }
    }

    /**
     * The progress bar is shown here and hidden in both listener branches, so each request ends
     * with the indicator cleared.
     */
    private fun applyDiscount() {
        UtilProgress.showProgress(mContext, findViewById<ProgressBar>(R.id.progressBar), false)
        val paystubCartDiscountDetailsRequest = FormW2UpdatePaystubCartDiscountDetailsRequest()
        paystubCartDiscountDetailsRequest.setDiscountCode(findViewById<SpanEditText>(R.id.discountCode)?.text?.toString()?.trim())
        paystubCartDiscountDetailsRequest.setOrderAmount(orderAmount)
        paystubCartDiscountDetailsRequest.setUserId(userId)
        paystubCartDiscountDetailsRequest.setReturnHeaderId(returnHeaderId)
        paystubCartDiscountDetailsRequest.setReturnIds(returnIds)
        paystubCartDiscountDetailsRequest.setDiscountAccessType(ProjectEnums.MOBILE_DISCOUNT_ACCESS)
        // This dialog only adds a code, so the remove flag is always false here.
        paystubCartDiscountDetailsRequest.setIsRemoveDiscountCode(false)

        val formW2UpdatePaystubCartDiscountDetails = FormW2UpdatePaystubCartDiscountDetails()
        formW2UpdatePaystubCartDiscountDetails.formW2UpdatePaystubCartDiscountDetails(
            mContext,
            paystubCartDiscountDetailsRequest
        )
        formW2UpdatePaystubCartDiscountDetails.setOnResultListener(object :
            FormW2UpdatePaystubCartDiscountDetails.OnResultListener {
            override fun onResultSuccess(data: FormW2UpdatePaystubCartDiscountDetailsResponse?) {
                UtilProgress.hideProgress(mContext, findViewById<ProgressBar>(R.id.progressBar))
                validateFormW2UpdatePaystubCartDiscountDetailsResponse(data)
            }

            override fun onResultFail(
                responseCode: Int,
                requestDump: String?,
                headerDump: String?,
                responseData: String?
            ) {
                UtilProgress.hideProgress(mContext, findViewById<ProgressBar>(R.id.progressBar))
                UtilsClass.responseError(mContext, responseCode, responseData)
            }

        })
    }

    /**
     * A null response returns quietly. The progress bar was already hidden by the caller, so
     * nothing else needs undoing.
     */
    private fun validateFormW2UpdatePaystubCartDiscountDetailsResponse(data: FormW2UpdatePaystubCartDiscountDetailsResponse?) {
        data ?: return

        if (UtilsClass.isStatusSuccess(data.status)) {
            dismiss()
            // The dialog is dismissed before the callback runs, so the caller can refresh its
            // screen with this dialog already gone.
            if (updateInterface != null)
                updateInterface.onUpdateInterface()
        } else {
            UtilsClass.showToast(mContext, data.messages?.firstOrNull()?.shortMessage)
        }
    }

    /**
     * If the code field is empty it gets an error and the keyboard stays up. If it has text the
     * keyboard is hidden before the request starts.
     */
    private fun isValidInputs(): Boolean {
        var flag = true
        if (!UtilsClass.isValidStringFromEditText(findViewById<SpanEditText>(R.id.discountCode))) {
            flag = false
            UtilsClass.setError(mContext, findViewById<SpanEditText>(R.id.discountCode), null)
        } else {
            UtilsClass.hideSoftKeyBoard(findViewById<SpanEditText>(R.id.discountCode), mContext)
        }
        return flag
    }

    /**
     * This is called only after the server reports success for an applied code.
     */
    interface OnUpdateInterface {
        fun onUpdateInterface()
    }
}
