/*
 * Shows a non-cancellable bottom sheet that fetches the W2 order's payment breakdown from the
 * GetOrderPaymentDetail service and binds it to the summary layout. Every request reuses the
 * constructor's userId, returnHeaderId and returnIds. Applying a discount goes through
 * ApplyDiscountDialog, and clearing one goes through the FormW2UpdatePaystubCartDiscountDetails
 * service. Both paths end by calling getOrderPaymentDetail again, so the whole summary is rebound
 * from fresh server data. The order total is also copied into the caller's totalAmountTextView.
 * Completing the order notifies onCompleteOrderBtnClick and then dismisses the sheet.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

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
import com.pelmerex.se123paystubs.core.FormW2UpdatePaystubCartDiscountDetailsRequest
import com.pelmerex.se123paystubs.core.FormW2UpdatePaystubCartDiscountDetailsResponse
import com.pelmerex.se123paystubs.core.GetOrderPaymentDetailRequest
import com.pelmerex.se123paystubs.core.GetOrderPaymentDetailResponse
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.FormW2UpdatePaystubCartDiscountDetails
import com.pelmerex.se123paystubs.webservices.service_classes.GetOrderPaymentDetail
import java.util.ArrayList

/**
 *
 * This OrderSummaryBottomSheetDialog class used to Order Summary Dialog and show the data in to UI
 *
 */
class OrderSummaryBottomSheetDialog(private val mContext: Context, private val totalAmountTextView: TextView?, private val userId: String, private val returnHeaderId: Int,
                                    private val returnIds: ArrayList<String>,
                                    private val onCompleteOrderBtnClick: OnCompleteOrderBtnClick?) : BottomSheetDialog(mContext) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before content is set, so this call
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.order_summary_w2)
        // With both flags off, back presses and outside touches do not close the sheet. Only the
        // close icon or the complete-order button dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        //expand dialog fully open on opening
        val behavior = this.behavior
        // Expanding on open shows the whole summary without the user dragging the sheet up.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED


        val window = this.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // setUpScreen runs after setContentView because all of its findViewById lookups need the
        // inflated layout.
        setUpScreen()
    }

    /**
     * This FUN using for load the data in first time
     **/
    private fun setUpScreen() {
        getOrderPaymentDetail()
        setOnClick()

    }

    /**
     * This fun  get the Order Payment Detail Response using Service
     */
    private fun getOrderPaymentDetail() {
        // The content stays hidden until a non-null response reaches loadSummaryView. After a
        // failure it remains invisible and only the error is shown.
        findViewById<LinearLayout>(R.id.ll_contentLayout)?.visibility = View.INVISIBLE

        // isTouch is true here, while clearDisCountBtnClick passes false.
        UtilProgress.showProgress(mContext, progressBar = findViewById(R.id.progressBar), isTouch = true)
        val getOrderPaymentDetailRequest = GetOrderPaymentDetailRequest()
        getOrderPaymentDetailRequest.returnHeaderId = returnHeaderId
        getOrderPaymentDetailRequest.returnIds = returnIds
        getOrderPaymentDetailRequest.userId = userId
        val getOrderPaymentDetail = GetOrderPaymentDetail()
        getOrderPaymentDetail.getOrderPaymentDetail(mContext, getOrderPaymentDetailRequest)
        getOrderPaymentDetail.setOnResultListener(object : GetOrderPaymentDetail.OnResultListener {
            override fun onResultSuccess(response: GetOrderPaymentDetailResponse?) {
                UtilProgress.hideProgress(mContext, progressBar = findViewById(R.id.progressBar))
                loadSummaryView(response)
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(mContext, progressBar = findViewById(R.id.progressBar))
                UtilsClass.responseError(mContext, resultCode, errorMessage)
            }
        })
    }

    /**
     * This fun  Bind the Order Payment Detail Response in UI
     *
     * @param getOrderPaymentDetailResponse the data to load in UI
     */
    private fun loadSummaryView(getOrderPaymentDetailResponse: GetOrderPaymentDetailResponse?) {
        if (getOrderPaymentDetailResponse == null)
            return
        findViewById<LinearLayout>(R.id.ll_contentLayout)?.visibility = View.VISIBLE
        // A null list becomes empty, so no package rows are written, but the totals and discount
        // below are still bound.
        val paymentDetails = getOrderPaymentDetailResponse.paymentDetails.orEmpty()

        // Each detail fills one of two fixed rows. Package type 8 goes to the postal-mail add-on
        // row and reveals its layout; any other type, including null, goes to the e-file row. For
        // example, {type 1, unitPrice 10, quantity 3, total 30} sets the e-file row to the
        // formatted 10 followed by " X 3", with total 30. If two details take the same branch, the
        // later one overwrites the earlier.
        for (i in paymentDetails.indices) {
            val paymentDetail = paymentDetails[i]
            if (paymentDetail.packageType == null || paymentDetail.packageType != 8) {
                findViewById<SpanTextView>(R.id.stv_eFileAmountXQty)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(paymentDetail.unitPrice) + " X " + paymentDetail.quantity
                findViewById<SpanTextView>(R.id.stv_eFileTotalAmount)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(paymentDetail.totalAmount)
                // An empty or null package name leaves whatever text the layout already shows.
                if (!paymentDetail.packageName.isNullOrEmpty()) {
                    findViewById<SpanTextView>(R.id.stv_w2PackageName)?.text = paymentDetail.packageName
                }
            } else {
                findViewById<LinearLayout>(R.id.ll_addOnsLayout)?.visibility = View.VISIBLE
                findViewById<SpanTextView>(R.id.stv_postalMailFeeAmountXQty)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(paymentDetail.unitPrice) + " X " + paymentDetail.quantity
                findViewById<SpanTextView>(R.id.stv_postalMailFeeTotalAmount)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(paymentDetail.totalAmount)

                if (!paymentDetail.packageName.isNullOrEmpty()) {
                    findViewById<SpanTextView>(R.id.stv_postalMailingPackageName)?.text = paymentDetail.packageName
                }
            }
        }

        // Two different amounts are shown. orderAmount goes to stv_TotalAmount, while the
        // response's totalAmount goes to stv_OrderTotalAmount and to the caller's view.
        findViewById<SpanTextView>(R.id.stv_TotalAmount)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(getOrderPaymentDetailResponse.orderAmount)
        val orderTotalAmountStr = EarningStatementUtils.getDollarFormatFromAmountValue(getOrderPaymentDetailResponse.totalAmount)
        findViewById<SpanTextView>(R.id.stv_OrderTotalAmount)?.text = orderTotalAmountStr
        // Updating the caller's view keeps the screen behind the sheet in step after a discount is
        // applied or cleared.
        totalAmountTextView?.text = orderTotalAmountStr


        // The applied-discount row appears only for a non-null, non-zero discountAmount. A value
        // of 0f or null hides it and shows the apply-discount link instead.
        if (getOrderPaymentDetailResponse.discountAmount != null && getOrderPaymentDetailResponse.discountAmount != 0f) {
            findViewById<RelativeLayout>(R.id.rl_appliedDiscountLayout)?.visibility = View.VISIBLE
            findViewById<SpanTextView>(R.id.stv_ApplyDiscount)?.visibility = View.GONE
            findViewById<SpanTextView>(R.id.stv_DiscountAmount)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(getOrderPaymentDetailResponse.discountAmount)
            findViewById<SpanTextView>(R.id.stv_appliedDiscountCode)?.text = getOrderPaymentDetailResponse.discountCode

        } else {
            findViewById<RelativeLayout>(R.id.rl_appliedDiscountLayout)?.visibility = View.GONE
            findViewById<SpanTextView>(R.id.stv_ApplyDiscount)?.visibility = View.VISIBLE
        }
    }

    /**
     * This fun  Handling onClick using
     */
    private fun setOnClick() {

        findViewById<SpanTextView>(R.id.stv_CompleteYourOrder)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Each action runs only when UtilsClass.continuousClickCheck(v) returns true for
                // the tapped view.
                if (UtilsClass.continuousClickCheck(v)) {
                    // The callback fires before dismiss, while the sheet is still showing.
                    onCompleteOrderBtnClick?.onCompleteOrderBtnClick()
                    dismiss()
                }
            }
        })

        findViewById<SpanTextView>(R.id.stv_ApplyDiscount)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (UtilsClass.continuousClickCheck(v)) {
                    applyDiscountBtnClick()
                }
            }
        })

        findViewById<ImageView>(R.id.img_clearDiscountCode)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (UtilsClass.continuousClickCheck(v)) {
                    clearDisCountBtnClick()
                }
            }
        })

        findViewById<ImageView>(R.id.img_Close)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The close icon dismisses without the click check used by the other buttons.
                dismiss()
            }
        })
    }

    /**
     * This fun  Clear the discount code from  user request using update  Paystub Cart Discount Details, then reloads the order payment details
     */
    private fun clearDisCountBtnClick() {

        UtilProgress.showProgress(mContext, progressBar = findViewById(R.id.progressBar), isTouch = false)
        val formW2UpdatePaystubCartDiscountDetailsRequest = FormW2UpdatePaystubCartDiscountDetailsRequest()
        formW2UpdatePaystubCartDiscountDetailsRequest.userId = userId
        formW2UpdatePaystubCartDiscountDetailsRequest.returnHeaderId = returnHeaderId
        formW2UpdatePaystubCartDiscountDetailsRequest.returnIds = returnIds
        formW2UpdatePaystubCartDiscountDetailsRequest.setDiscountAccessType(ProjectEnums.MOBILE_DISCOUNT_ACCESS)
        // The remove flag makes this update request clear the code rather than set one.
        formW2UpdatePaystubCartDiscountDetailsRequest.setIsRemoveDiscountCode(true)
        val formW2UpdatePaystubCartDiscountDetails = FormW2UpdatePaystubCartDiscountDetails()
        formW2UpdatePaystubCartDiscountDetails.formW2UpdatePaystubCartDiscountDetails(mContext, formW2UpdatePaystubCartDiscountDetailsRequest)
        formW2UpdatePaystubCartDiscountDetails.setOnResultListener(object : FormW2UpdatePaystubCartDiscountDetails.OnResultListener {
            override fun onResultSuccess(response: FormW2UpdatePaystubCartDiscountDetailsResponse?) {
                UtilProgress.hideProgress(mContext, progressBar = findViewById(R.id.progressBar))
                // On success the summary is fetched again, so the discount row and totals are
                // rebuilt from the server's new values. On failure the current view is left as it
                // is.
                getOrderPaymentDetail()
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(mContext, progressBar = findViewById(R.id.progressBar))
                UtilsClass.responseError(mContext, resultCode, errorMessage)
            }
        })
    }


    /**
     * This fun  Apply Discount Open Dialog
     */
    private fun applyDiscountBtnClick() {
        // The current order total is read back from the displayed text by parsing it out of its
        // dollar format, so it must already be bound. When the discount dialog reports an update,
        // the summary is reloaded.
        ApplyDiscountDialog(mContext, userId, EarningStatementUtils.getAmountValueFromDollarFormat(findViewById<SpanTextView>(R.id.stv_OrderTotalAmount)?.text?.toString()), returnHeaderId, returnIds, object : ApplyDiscountDialog.OnUpdateInterface {
            override fun onUpdateInterface() {
                getOrderPaymentDetail()
            }

        }).show()
    }

    // Interface  to handling on call back
    interface OnCompleteOrderBtnClick {
        /**
         * Called from the complete-order button just before the sheet dismisses itself.
         */
        fun onCompleteOrderBtnClick()
    }
}
