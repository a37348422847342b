/*
 * Shows the final W-2 summary for a cart. On view creation it draws the breadcrumb, fills in the
 * active user's email and wires the link back to the in-progress W-2 list. It then requests the
 * finalized summary, but only if a context, a user id and a cart id are all present. The request
 * shows the progress bar; the success callback hides it and inflates one row per returned business
 * into the summary list, and each row has a button that fetches that business's W-3 PDF. The user
 * and cart ids reach the fragment only through the arguments that fragmentInstance sets and
 * onCreate reads.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.BusinessDetails
import com.pelmerex.se123paystubs.core.GetW2FinalizedSummaryRequest
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetW2FinalizedSummary

class W2FinalizedSummaryFragment : Fragment() {

    /**
     * Both ids come from the arguments bundle in onCreate; if either one is null or empty,
     * getW2FinalizedSummary returns without sending a request.
     */
    private var userId: String? = null
    private var cartId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written in fragmentInstance; with no arguments, both ids
        // stay null.
        arguments?.let {
            userId = it.getString("userId")
            cartId = it.getString("cartId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_w2_finalized_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpScreen()
    }

    private fun setUpScreen() {
        W2Utils.loadBreadCrumb(context, view, "Finish")

        getW2FinalizedSummary(context, userId, cartId)

        setOnClickListeners()
    }

    private fun navigateToFormW2InProgressFragment() {
        UtilsClass.beginFragmentTransaction(
            FormW2InProgressFragment.fragmentInstance(),
            fragmentManager,
            R.id.dashboardContainer
        )
    }

    private fun setOnClickListeners() {
        // The email field is filled from the stored active user; a missing user leaves the text
        // null.
        requireView().findViewById<SpanTextView>(R.id.stv_emailAddress)?.let { emailAddressTv ->
            val activeUser = UserRepository.getActiveUserDetail(context)
            emailAddressTv.text = activeUser?.EmailAddress
        }

        requireView().findViewById<SpanTextView>(R.id.stv_goToTaxForms)?.setOnClickListener {
            navigateToFormW2InProgressFragment()
        }
    }

    /**
     * Returns early, with no progress shown, when the context is null or either id is null or
     * empty, so the summary list stays empty.
     */
    private fun getW2FinalizedSummary(context: Context?, userId: String?, cartId: String?) {
        if (context == null) {
            return
        }

        if (userId.isNullOrEmpty()) {
            return
        }

        if (cartId.isNullOrEmpty()) {
            return
        }

        UtilProgress.showProgress(context, requireView().findViewById<ProgressBar>(R.id.progressBar), true)

        val request = GetW2FinalizedSummaryRequest().apply {
            this.userId = userId
            this.paystubCartId = cartId
        }

        val getW2FinalizedSummary = GetW2FinalizedSummary()
        getW2FinalizedSummary.getW2FinalizedSummary(context, request, "W-2")
        getW2FinalizedSummary.setOnResultListener(object : GetW2FinalizedSummary.OnResultListener {
            override fun onResultSuccess(getW2FinalizedSummaryResponse: ArrayList<BusinessDetails>?) {
                // If the fragment's view is gone by the time the response arrives, the callback
                // returns without touching any view.
                val rootView = this@W2FinalizedSummaryFragment.view ?: return
                UtilProgress.hideProgress(context, rootView.findViewById<ProgressBar>(R.id.progressBar))
                validateGetW2FinalizedSummaryResponse(getW2FinalizedSummaryResponse)
            }

            override fun onResultFail(resultCode: Int, body: String?, headers: String?, errorMessage: String?) {
                val rootView = this@W2FinalizedSummaryFragment.view ?: return
                UtilProgress.hideProgress(context, rootView.findViewById<ProgressBar>(R.id.progressBar))
                UtilsClass.responseError(context, resultCode, errorMessage)
            }
        })
    }

    /**
     * A null or empty list adds nothing. Each business becomes one row appended to the summary
     * layout, so a list of three gives three rows; any row for which getView returns null is
     * skipped.
     */
    private fun validateGetW2FinalizedSummaryResponse(getW2FinalizedSummaryResponse: ArrayList<BusinessDetails>?) {
        if  (getW2FinalizedSummaryResponse.isNullOrEmpty()) {
            return
        }

        for (businessDetails in getW2FinalizedSummaryResponse) {
            // Inflate the layout for each item in the list
            val listItem = getView(context, businessDetails)
            if (listItem != null) {
                // call to add the inflated layout to a target layout
                requireView().findViewById<LinearLayout>(
                    R.id.ll_summaryListLayout
                )?.addView(listItem)
            }
        }
    }

    private fun getView(
        context: Context?,
        businessDetails: BusinessDetails?
    ): View? {
        if (context == null) {
            return null
        }

        if (businessDetails == null) {
            return null
        }

        // Any exception while inflating or filling the row is printed, and the row is dropped by
        // returning null.
        try {
            val view = UtilsClass.getViewByLayoutInflater(
                context,
                requireView().findViewById<LinearLayout>(R.id.ll_summaryListLayout),
                R.layout.w2_summary_list_item
            ) ?: return null

            view.findViewById<SpanTextView>(R.id.stv_BusinessName)?.text = businessDetails.businessName
            view.findViewById<SpanTextView>(R.id.stv_EIN)?.text = businessDetails.ein
            // A null employee count yields null text rather than a number.
            view.findViewById<SpanTextView>(R.id.stv_EmployeeCount)?.text = businessDetails.employeeCount?.toString()

            view.findViewById<SpanTextView>(R.id.stv_DownloadW3)?.setOnClickListener(object :
                View.OnClickListener {
                // The listener captures this row's businessDetails, so each button fetches the W-3
                // for its own business id and tax year; it acts only when continuousClickCheck
                // returns true.
                override fun onClick(view: View) {
                    if (UtilsClass.continuousClickCheck(view)) {
                        W2Utils.getFormW3PDF(context, requireView().findViewById<ProgressBar>(R.id.progressBar), businessDetails.businessId, businessDetails.taxYear, null)
                    }
                }
            })

            return view
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object {

        @JvmStatic
        fun fragmentInstance(userId: String?, cartId: String?): W2FinalizedSummaryFragment {
            return W2FinalizedSummaryFragment().apply {
                arguments = Bundle().apply {
                    putString("userId", userId)
                    putString("cartId", cartId)
                }
            }
        }
    }
}
