/*
 * Shows a screen where the user continues to payment for a cart. It sends a payment-detail request
 * marked as a charge, then moves on to the order completion screen. fragmentInstance packs the
 * user, cart, paidFrom and employee info ids into the arguments. onCreateView inflates the layout,
 * reads them back into fields, sets the toolbar title and wires the continue button. A tap shows a
 * progress bar and sends the request. On success the listener opens CompleteOrder with the
 * formatted total; on failure it only hides the bar.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.OrderPaymentDetailRequest
import com.pelmerex.se123paystubs.core.OrderPaymentDetailResponse
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetOrderPaymentDetailDuplicate

class DuplicateAccountFragment : Fragment() {

    private var mainView: View? = null
    private var userId: String? = null
    private var paystubCartId: String? = null
    private var paystubEmployeeInfoIds:ArrayList<String>? = null
    /**
     * Stays 0 unless the arguments hold a value, and is passed unchanged to CompleteOrder.
     */
    private var paidFrom: Int = 0

    // --- get context ---
    private var mContext: Context? = null

    companion object {
        fun fragmentInstance(
            userId: String,
            paystubCartId: String,
            paidFrom: Int?,
            paystubEmployeeInfoIds: ArrayList<String>?,
            fromPage: String?
        ): DuplicateAccountFragment {
            val arguments = Bundle()
                .apply {
                    // Each value goes under its own key, and readBundle reads it back with the
                    // same key.
                    putSerializable("userId", userId)
                    putSerializable("paystubCartId", paystubCartId)
                    putSerializable("paidFrom", paidFrom)
                    putSerializable("fromPage", fromPage)
                    putSerializable("paystubEmployeeInfoIds", paystubEmployeeInfoIds)
                }
            return DuplicateAccountFragment().apply {
                this.arguments = arguments
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(R.layout.fragment_duplicate_account, container, false)
        // The hosting activity is the context for the progress bar and the network call. If it is
        // null, getDuplicateAccountDetails never sends the request.
        mContext = activity

        readBundle(arguments)
        loadOnCreate()

        return mainView
    }

    // --- read bundle ---
    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            userId = bundle.getSerializable("userId") as String?
            paystubCartId = bundle.getSerializable("paystubCartId") as String?
            paystubEmployeeInfoIds = bundle.getStringArrayList("paystubEmployeeInfoIds")
            paidFrom = bundle.getSerializable("paidFrom") as Int
        }
    }

    // --- on create,load initial values & set on click listeners ---
    private fun loadOnCreate() {
        UtilsClass.setToolBarTitle("Complete Order")

        loadInitialValues()
        setOnClickListeners()
    }

    // --- load initial values ---
    private fun loadInitialValues() {
        try {
            if (userId.isNullOrEmpty() || paystubCartId.isNullOrEmpty()) {
                return
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // --- set on click listeners ---
    private fun setOnClickListeners() {
        mainView?.findViewById<SpanTextView?>(R.id.tv_ContinueToPayment)?.setOnClickListener {
            // The request is made only when UtilsClass.continuousClickCheck accepts the tap on
            // this fragment's view.
            if (UtilsClass.continuousClickCheck(view)) {
                // make API Call
                getDuplicateAccountDetails()
            }
        }
    }

    // Api Call
    private fun getDuplicateAccountDetails() {
        // The bar is shown before the request goes out, and both result callbacks hide it again.
        UtilProgress.showProgress(
            mContext,
            view!!.findViewById<ProgressBar>(R.id.updatePaymentProgressBar),
            false
        )
        val getOrderPaymentDetailDuplicate = GetOrderPaymentDetailDuplicate()
        val request = OrderPaymentDetailRequest().apply {
            this.userId = this@DuplicateAccountFragment.userId
            this.paystubCartId = this@DuplicateAccountFragment.paystubCartId
            this.paystubEmployeeInfoIds = this@DuplicateAccountFragment.paystubEmployeeInfoIds
            // Every request sent from this screen is marked as a charge.
            this.isCharge = true
        }
        mContext?.let {
            getOrderPaymentDetailDuplicate.getOrderPaymentDetailDuplicate(
                it, request
            )
        }
        // The listener is attached after the request call, and the result reaches this screen only
        // through it.
        getOrderPaymentDetailDuplicate.setOnResultListener(object :
            GetOrderPaymentDetailDuplicate.OnGetOrderPaymentDetailDuplicate {
            override fun onResultSuccess(orderPaymentDetailResponse: OrderPaymentDetailResponse?) {
                UtilProgress.hideProgress(
                    mContext!!,
                    view?.findViewById<ProgressBar>(R.id.updatePaymentProgressBar)
                )
                // getDollarFormatFromAmountValue formats the total, or gets null when totalAmount
                // is missing. CompleteOrder receives the same cart id, paidFrom and ids, plus
                // "CreditCard" and true, and is shown in dashboardContainer.
                UtilsClass.beginFragmentTransaction(
                    CompleteOrder.newInstance(
                        EarningStatementUtils.getDollarFormatFromAmountValue(
                            orderPaymentDetailResponse?.totalAmount?.toFloat()
                        ),
                        paystubCartId,
                        paidFrom,
                        paystubEmployeeInfoIds,
                        "CreditCard", true
                    ), fragmentManager, R.id.dashboardContainer
                )
            }

            override fun onResultFail(
                resultCode: Int, request: String, headers: String, errorMessage: String,
                utcTime: String?
            ) {
                // Only the bar is hidden here. The fields are unchanged, so another tap sends the
                // same request again.
                UtilProgress.hideProgress(
                    mContext!!,
                    view?.findViewById<ProgressBar>(R.id.updatePaymentProgressBar)
                )
            }
        })
    }
}
