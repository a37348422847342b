package com.pelmerex.se123paystubs.controller.create_paystub

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.PaystubSummaryGetResponse
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetPayStubSummary

/**
 * Callback for handling the result of loading the preview data.
 * Fills the preview on success and reports the error on failure.
 *
 * @param fragment The PreviewPayStubFragment associated with the callback.
 * @param discountDialog The discount dialog passed on to the order summary.
 */
class LoadPreviewDataCallback (
    val fragment: PreviewPayStubFragment,
    private val discountDialog: Dialog,
) : GetPayStubSummary.OnGetPayStubSummary {
    /**
     * Called when the paystub summary is successfully loaded.
     *
     * @param summaryGetResponse The PaystubSummaryGetResponse containing the loaded data.
     */
    override fun onResultSuccess(summaryGetResponse: PaystubSummaryGetResponse?) {
        // The progress bar is hidden before the data is checked. This way the empty-data path to
        // the dashboard never leaves it showing.
        fragment.mainView?.findViewById<ProgressBar>(R.id.previewPayStubProgressBar)?.visibility = View.GONE
        fragment.mainView?.findViewById<LinearLayout>(R.id.rootPreviewPayStub)?.visibility = View.VISIBLE
        // The response is stored even when it is null or empty. PaystubInfoUpdateCallback writes
        // into this same object by index.
        fragment.paystubSummaryGetResponse = summaryGetResponse
        // Old rows are removed so that a reload doesn't duplicate them. Each row's position must
        // match its index in employeePaystubInfo.
        fragment.mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)?.removeAllViews()
        // Check if employee paystub info is not null and contains data
        if (summaryGetResponse?.employeePaystubInfo != null && summaryGetResponse.employeePaystubInfo.size > 0) {
            // Show or hide the "Select All" checkbox based on the number of employees
            if (summaryGetResponse.employeePaystubInfo.size > 1) {
                // Select All is shown only when there are two or more paystubs.
                fragment.mainView?.findViewById<SpanCheckBox>(R.id.chkSelectAll)?.visibility = View.VISIBLE
            } else {
                fragment.mainView?.findViewById<SpanCheckBox>(R.id.chkSelectAll)?.visibility = View.GONE
            }
            // Check if the first employee is a contractor
            if (summaryGetResponse.employeePaystubInfo[0].isContractor) {
                // Hide the "Withholding" layout and update the page count
                fragment.mainView?.findViewById<LinearLayout>(R.id.ll_Withholding)!!.visibility = View.GONE
                // Only the first entry is checked for isContractor. Its result hides withholding
                // and sets the page count for the whole preview.
                fragment.mainView?.findViewById<SpanTextView>(R.id.tv_PageCount)!!.text = "3/4"
            }
            // Add views and callbacks for each employee's paystub information
            for (i in summaryGetResponse.employeePaystubInfo.indices) {
                // The index i lets a later template change replace entry i in both the local list
                // and the fragment's list.
                fragment.mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)?.addView(
                    fragment.getPaySlipListView(
                        summaryGetResponse.employeePaystubInfo[i],
                        PaystubInfoUpdateCallback(this, summaryGetResponse, i)
                    )
                )
            }
            // Load the order summary
            fragment.loadOrderSummary(discountDialog)
        } else {
            // If no data is found, navigate to the dashboard
            fragment.navigateToDashboard()
        }
    }

    /**
     * Listener implementation for handling failure scenarios during loading of preview data.
     * Hides the progress bar and reports the error.
     */
    override fun onResultFail(
        resultCode: Int,
        request: String,
        headers: String,
        errorMessage: String,
        utcTime: String?
    ) {
        // On failure the root layout stays hidden and no rows are built. Only the progress bar is
        // cleared.
        fragment.mainView?.findViewById<ProgressBar>(R.id.previewPayStubProgressBar)?.visibility = View.GONE
        // Report the error
        UtilsClass.responseError(fragment.mContext, resultCode, errorMessage)
    }
}
