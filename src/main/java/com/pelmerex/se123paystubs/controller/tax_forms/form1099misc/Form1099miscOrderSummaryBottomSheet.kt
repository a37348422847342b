/*
 * Shows an order summary bottom sheet for a set of 1099-MISC returns. On creation it hides the
 * content, shows a progress bar and requests the payment details, then fills the price rows, order
 * totals and discount state from the response. Applying a discount opens ApplyDiscountDialog and
 * clearing one sends a remove-discount request; after either succeeds the details are fetched
 * again, so the shown amounts come from the server once more. The order total is also copied into
 * a TextView the caller supplies, and completing the order notifies the caller's listener before
 * the sheet closes.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.form1099misc

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.tax_forms.w2.ApplyDiscountDialog
import com.pelmerex.se123paystubs.core.FormW2UpdatePaystubCartDiscountDetailsRequest
import com.pelmerex.se123paystubs.core.FormW2UpdatePaystubCartDiscountDetailsResponse
import com.pelmerex.se123paystubs.core.GetOrderPaymentDetailRequest
import com.pelmerex.se123paystubs.core.GetOrderPaymentDetailResponse
import com.pelmerex.se123paystubs.core.PaymentDetails
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.FormW2UpdatePaystubCartDiscountDetails
import com.pelmerex.se123paystubs.webservices.service_classes.GetOrderPaymentDetailForm1099Misc

/**
 * The user id, header id and return ids passed in are sent with each request this sheet makes.
 * totalAmountTextView, when not null, is a view outside the sheet that receives the same formatted
 * total as the sheet's order total.
 */
class Form1099miscOrderSummaryBottomSheet(
    private val mContext: Context,
    private val totalAmountTextView: TextView?,
    private val userId: String,
    private val returnHeaderId: Int,
    private val returnIds: ArrayList<String>,
    private val onCompleteOrderBtnClick: OnCompleteOrderBtnClick?
) : BottomSheetDialog(mContext) {

    /* ************* onCreate ************** */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.order_summary_w2)
        // With both flags off, the back key and outside touches do not close the sheet; only the
        // close icon and the complete-order button call dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val bottomSheetBehavior = behavior
        // Opens fully expanded so the whole summary is visible without dragging the sheet up.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setUpScreen()
    }

    private fun setUpScreen() {
        // The fetch reports back through a callback, and the click listeners are attached right
        // after the request is made.
        getOrderPaymentDetail()
        setOnClick()
    }

    private fun getOrderPaymentDetail() {
        // INVISIBLE rather than GONE keeps the content's space in the layout while loading, so the
        // sheet does not shrink and then jump when the data arrives.
        findViewById<LinearLayout>(R.id.ll_contentLayout)?.visibility = View.INVISIBLE
        UtilProgress.showProgress(mContext, findViewById(R.id.progressBar), true)
        val request = GetOrderPaymentDetailRequest()
        request.setReturnHeaderId(returnHeaderId)
        request.setReturnIds(returnIds)
        request.setUserId(userId)
        val getOrderPaymentDetail = GetOrderPaymentDetailForm1099Misc()
        getOrderPaymentDetail.getOrderPaymentDetailForm1099Misc(mContext, request, object : GetOrderPaymentDetailForm1099Misc.OnResultListener {
            override fun onResultSuccess(response: GetOrderPaymentDetailResponse?) {
                UtilProgress.hideProgress(mContext, findViewById(R.id.progressBar))
                // A null response returns early, so the content stays invisible with the progress
                // bar hidden.
                loadSummaryView(response)
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(mContext, findViewById(R.id.progressBar))
                // On failure the content stays invisible and only the error is reported.
                UtilsClass.responseError(mContext, resultCode, errorMessage)
            }
        })
    }

    private fun loadSummaryView(response: GetOrderPaymentDetailResponse?) {
        if (response == null) {
            return
        }
        findViewById<LinearLayout>(R.id.ll_contentLayout)?.visibility = View.VISIBLE
        // A null list is treated as empty, so then only the totals and the discount section are
        // filled.
        val paymentDetailList: List<PaymentDetails> = response.getPaymentDetails().orEmpty()
        run {
            var i = 0
            val size = paymentDetailList.size
            while (i < size) {
                // Rows whose packageType is 8 fill the add-on section and make it visible; every
                // other row fills the e-file row. Each later row of the same kind overwrites the
                // earlier one, so the last one wins. The amount text is the dollar-formatted unit
                // price, " X ", then the quantity, e.g. a unit price of 3 with quantity 4 shows
                // the formatted 3 followed by " X 4".
                if (paymentDetailList[i].packageType != null && paymentDetailList[i].packageType == 8) {
                    findViewById<LinearLayout>(R.id.ll_addOnsLayout)?.visibility = (View.VISIBLE)
                    findViewById<SpanTextView>(R.id.stv_postalMailFeeAmountXQty)?.text = (EarningStatementUtils.getDollarFormatFromAmountValue(paymentDetailList[i].unitPrice) + " X " + paymentDetailList[i].quantity)
                    findViewById<SpanTextView>(R.id.stv_postalMailFeeTotalAmount)?.text = (EarningStatementUtils.getDollarFormatFromAmountValue(paymentDetailList[i].totalAmount))
                    // A null or empty package name leaves whatever text the label already had.
                    if (paymentDetailList[i].packageName != null && !paymentDetailList[i].packageName.isEmpty()) {
                        findViewById<SpanTextView>(R.id.stv_postalMailingPackageName)?.text = (paymentDetailList[i].packageName)
                    }
                } else {
                    findViewById<SpanTextView>(R.id.stv_eFileAmountXQty)?.text = (EarningStatementUtils.getDollarFormatFromAmountValue(paymentDetailList[i].unitPrice) + " X " + paymentDetailList[i].quantity)
                    findViewById<SpanTextView>(R.id.stv_eFileTotalAmount)?.text = (EarningStatementUtils.getDollarFormatFromAmountValue(paymentDetailList[i].totalAmount))
                    if (paymentDetailList[i].packageName != null && !paymentDetailList[i].packageName.isEmpty()) {
                        findViewById<SpanTextView>(R.id.stv_w2PackageName)?.text = (paymentDetailList[i].packageName)
                    }
                }
                i++
            }
        }
        // The order amount goes to one field, while the response's total amount goes to both the
        // order total field and the caller's TextView.
        findViewById<SpanTextView>(R.id.stv_TotalAmount)?.text = (EarningStatementUtils.getDollarFormatFromAmountValue(response.getOrderAmount()))
        val totalAmount = EarningStatementUtils.getDollarFormatFromAmountValue(response.getTotalAmount())
        findViewById<SpanTextView>(R.id.stv_OrderTotalAmount)?.text = (totalAmount)
        totalAmountTextView?.text = (totalAmount)
        // A null or zero discount counts as no discount, which shows the apply link; any other
        // value hides the link and shows the amount and code.
        if (response.getDiscountAmount() != null && response.getDiscountAmount() != 0f) {
            findViewById<RelativeLayout>(R.id.rl_appliedDiscountLayout)?.visibility = (View.VISIBLE)
            findViewById<SpanTextView>(R.id.stv_ApplyDiscount)?.visibility = (View.GONE)
            findViewById<SpanTextView>(R.id.stv_DiscountAmount)?.text = (EarningStatementUtils.getDollarFormatFromAmountValue(response.getDiscountAmount()))
            findViewById<SpanTextView>(R.id.stv_appliedDiscountCode)?.text = response.getDiscountCode()
        } else {
            findViewById<RelativeLayout>(R.id.rl_appliedDiscountLayout)?.visibility = (View.GONE)
            findViewById<SpanTextView>(R.id.stv_ApplyDiscount)?.visibility = (View.VISIBLE)
        }
    }

    private fun setOnClick() {
        findViewById<SpanTextView>(R.id.stv_CompleteYourOrder)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // continuousClickCheck decides whether this tap is handled, which keeps rapid
                // repeat taps from firing the action again.
                if (UtilsClass.continuousClickCheck(v)) {
                    // The caller is told first and the sheet is dismissed afterwards.
                    onCompleteOrderBtnClick?.onCompleteOrderBtnClick()
                    dismiss()
                }
            }
        })
        findViewById<SpanTextView>(R.id.stv_ApplyDiscount)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)) {
                    applyDiscountBtnClick()
                }
            }
        })
        findViewById<ImageView>(R.id.img_clearDiscountCode)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)) {
                    clearDisCountBtnClick()
                }
            }
        })
        // The close icon skips the repeat-tap check and just dismisses.
        findViewById<ImageView>(R.id.img_Close)?.setOnClickListener { dismiss() }
    }

    /**
     * Sends the same identifiers with the remove-discount flag set; on success the details are
     * fetched again so the totals and discount section reflect the removal.
     */
    private fun clearDisCountBtnClick() {
        UtilProgress.showProgress(mContext, findViewById(R.id.progressBar), false)
        val request = FormW2UpdatePaystubCartDiscountDetailsRequest()
        request.setUserId(userId)
        request.setReturnHeaderId(returnHeaderId)
        request.setReturnIds(returnIds)
        request.setDiscountAccessType(ProjectEnums.MOBILE_DISCOUNT_ACCESS)
        request.setIsRemoveDiscountCode(true)
        val applyDiscountMyTaxesNWages = FormW2UpdatePaystubCartDiscountDetails()
        applyDiscountMyTaxesNWages.formW2UpdatePaystubCartDiscountDetails(mContext, request)
        applyDiscountMyTaxesNWages.setOnResultListener(object : FormW2UpdatePaystubCartDiscountDetails.OnResultListener {
            override fun onResultSuccess(response: FormW2UpdatePaystubCartDiscountDetailsResponse?) {
                UtilProgress.hideProgress(mContext, findViewById(R.id.progressBar))
                getOrderPaymentDetail()
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(mContext, findViewById(R.id.progressBar))
                UtilsClass.responseError(mContext, resultCode, errorMessage)
            }
        })
    }

    private fun applyDiscountBtnClick() {
        // The amount is read back from the displayed order total text and parsed from dollar
        // format, so it is the total amount of the last response that was loaded.
        val orderAmount = findViewById<SpanTextView>(R.id.stv_OrderTotalAmount)?.text?.toString()
        val amountValueFromDollarFormat = EarningStatementUtils.getAmountValueFromDollarFormat(orderAmount)
        val onUpdateInterface: ApplyDiscountDialog.OnUpdateInterface = object : ApplyDiscountDialog.OnUpdateInterface {
            override fun onUpdateInterface() {
                // Called back by ApplyDiscountDialog so the summary reloads with the new discount.
                getOrderPaymentDetail()
            }
        }
        ApplyDiscountDialog(
            mContext, userId, amountValueFromDollarFormat,
            returnHeaderId, returnIds, onUpdateInterface
        ).show()
    }

    /**
     * Implemented by the caller to continue the order when the complete-order button is tapped.
     */
    interface OnCompleteOrderBtnClick {
        fun onCompleteOrderBtnClick()
    }
}
