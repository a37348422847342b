/*
 * Builds the W-2 review-and-transmit screen. It reads the active user, fetches that user's
 * transmit-return details, and fills one block per business with nested employee rows, a total
 * amount and a form count. The order-summary and checkout actions then fetch saved card details
 * and open either a saved-card screen or a card pay screen. Viewing a W-2 or W-3 PDF needs write
 * permission, so the pending item is kept in the root view's tag for the permission callback to
 * resume. All navigation replaces the fragment in dashboardContainer.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.BusinessDetails
import com.pelmerex.se123paystubs.core.GetSavedCreditCardDetailRequest
import com.pelmerex.se123paystubs.core.GetSavedCreditCardDetailResponse
import com.pelmerex.se123paystubs.core.GetTransmitRetrunDetailRequest
import com.pelmerex.se123paystubs.core.GetTransmitRetrunDetailResponse
import com.pelmerex.se123paystubs.core.ReturnDetails
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetSavedCreditCardDetail
import com.pelmerex.se123paystubs.webservices.service_classes.GetTransmitRetrunDetail

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds no list state of its own: the business and employee rows exist only as child views, and a
 * reload happens by replacing the fragment with a fresh instance.
 */
class ReviewTransmitFragment : Fragment() {

    /**
     * Set once by getActiveUser during setUpScreen and read by every request and click handler;
     * when it or its UserId is null, the methods that check userId return without doing anything.
     */
    private var epsUser: eps_User? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false, so the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_review_transmit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup waits until here because every step below looks up children of the fragment's view
        // through requireView or this.view.
        setUpScreen()
    }

    /**
     * The order of the calls matters: getActiveUser must run before getTransmitReturnDetail, which
     * reads epsUser?.UserId.
     */
    private fun setUpScreen() {
        W2Utils.loadBreadCrumb(context, this.view, "Review & Transmit")
        getActiveUser()
        setOnClickListeners()
        // With no active user id, no request is sent and the business list stays empty.
        getTransmitReturnDetail(context, epsUser?.UserId)
    }

    /* This Method hit get Transmit return detail web service */
    private fun getTransmitReturnDetail(context: Context?, userId: String?) {
        // Returns before the loader is shown, so a missing context or user id leaves the screen
        // idle with no spinner.
        if (context == null || userId.isNullOrEmpty()) {
            return
        }
        /* Start progress loader */
        UtilProgress.showProgress(context, requireView().findViewById(R.id.progressBar), true)
        // The request carries only the user id; the server response supplies businesses, return
        // details, totals and the return header id.
        val getTransmitRetrunDetailRequest = GetTransmitRetrunDetailRequest().apply {
            this.userId = userId
        }
        val getTransmitRetrunDetail = GetTransmitRetrunDetail()
        getTransmitRetrunDetail.getTransmitRetrunDetail(context, getTransmitRetrunDetailRequest)
        getTransmitRetrunDetail.setOnResultListener(object :
            GetTransmitRetrunDetail.OnResultListener {
            override fun onResultSuccess(getTransmitRetrunDetailResponse: GetTransmitRetrunDetailResponse?) {
                // The response can arrive after the view is destroyed; returning here avoids
                // requireView throwing IllegalStateException.
                if (view == null) return
                /* Hide progress loader */
                UtilProgress.hideProgress(context, requireView().findViewById(R.id.progressBar))
                // Parsing and view building happen only after the loader is hidden.
                validateGetTransmitRetrunDetailResponse(getTransmitRetrunDetailResponse)
            }

            override fun onResultFail(
                resultCode: Int,
                s: String,
                headers: String?,
                errorMessage: String?
            ) {
                // Same view check as the success path, so a late failure neither touches views nor
                // shows an error.
                if (view == null) return
                /* Hide progress loader */
                UtilProgress.hideProgress(context, requireView().findViewById(R.id.progressBar))
                // Shows the server's result code and message through the shared error handler.
                UtilsClass.responseError(context, resultCode, errorMessage)
            }

        })
    }

    /**
     * A null response and an empty business list both lead to the in-progress W-2 screen.
     * Otherwise the return header id and return details are captured by the two click listeners
     * for later checkout.
     */
    private fun validateGetTransmitRetrunDetailResponse(getTransmitRetrunDetailResponse: GetTransmitRetrunDetailResponse?) {
        /* Check response is null or not */
        if (getTransmitRetrunDetailResponse == null) {
            // No Data Found
            navigateToFormW2InProgressFragment()
            // No listeners or totals are set when the response is null.
            return
        }
        /* To set click listener on - > order summary */
        requireView().findViewById<SpanTextView>(R.id.stv_OrderSummary)?.setOnClickListener {
            // The click check stops repeated taps from opening several dialogs.
            if (UtilsClass.continuousClickCheck(it)) {
                showOrderSummaryBottomSheetDialog(
                    context,
                    epsUser?.UserId,
                    getTransmitRetrunDetailResponse.returnHeaderId,
                    getTransmitRetrunDetailResponse.returnDetails
                )
            }
        }
        /* To set click listener on - continue to checkout button */
        requireView().findViewById<SpanTextView>(R.id.stvCompleteYourOrder)?.setOnClickListener {
            // Also reached through performClick from the order summary dialog's complete button.
            if (UtilsClass.continuousClickCheck(it)) {
                // Uses the same header id and return list that fed the order summary.
                completeYourOrder(
                    context,
                    epsUser?.UserId,
                    getTransmitRetrunDetailResponse.returnHeaderId,
                    getTransmitRetrunDetailResponse.returnDetails
                )
            }
        }
        /* To check the business details is coming or not */
        val businessInfoList = getTransmitRetrunDetailResponse.businessDetails
        // Checked after the listeners are set, but navigation replaces this screen anyway, so
        // those listeners never get used.
        if (businessInfoList.isNullOrEmpty()) {
            // No Data Found
            navigateToFormW2InProgressFragment()
            return
        }
        /* Add business layout data */
        businessInfoList.forEach {
            // Each business builds its own block with its matching employee rows nested inside. A
            // null result is skipped, so one bad business does not stop the rest.
            val businessListViewData =
                getBusinessListView(context, it, getTransmitRetrunDetailResponse)
            if (businessListViewData != null) {
                // The wrap or expand behaviour is applied to the block before it joins the list.
                W2Utils.wrapOrExpandEmployeeList(context, businessListViewData)
                requireView().findViewById<LinearLayout>(R.id.ll_businessListLayout)
                    ?.addView(businessListViewData)

            }
        }
        // A missing count is shown as 0. The plural test is count < 2, so 1 gives "for 1 Form", 0
        // also gives "Form", and 3 gives "for 3 Forms".
        val totalFormCount = getTransmitRetrunDetailResponse.formW2Count ?: 0
        val forms =
            "for <b><font color='#3364A2'>$totalFormCount</font></b> ${if (totalFormCount < 2) "Form" else "Forms"}"
        // The total amount is formatted as dollars by the shared earning statement helper.
        requireView().findViewById<SpanTextView>(R.id.stv_TotalAmount)?.text =
            EarningStatementUtils.getDollarFormatFromAmountValue(getTransmitRetrunDetailResponse.totalAmount)
        // fromHtml turns the b and font tags into a bold, colored count.
        requireView().findViewById<SpanTextView>(R.id.stv_TotalForms)?.text =
            Html.fromHtml(forms)
        /* Update form w2 views */
        W2Utils.updateList(
            context,
            requireView().findViewById(R.id.ll_businessListLayout),
            "rt"
        )
    }

    /**
     * Used whenever the response holds nothing to transmit.
     */
    private fun navigateToFormW2InProgressFragment() {
        UtilsClass.beginFragmentTransaction(
            FormW2InProgressFragment.fragmentInstance(),
            fragmentManager,
            R.id.dashboardContainer
        )
    }

    /* This Method - > complete your order */
    private fun completeYourOrder(
        context: Context?,
        userId: String?,
        returnHeaderId: Int?,
        returnDetails: ArrayList<ReturnDetails>?
    ) {
        // All four values must be present, and returnDetails non-empty, or checkout does nothing
        // and no loader appears.
        if (context == null || userId.isNullOrEmpty() || returnHeaderId == null || returnDetails.isNullOrEmpty())
            return
        // Only non-empty return ids are collected. For example, details with ids "a", null and ""
        // give the list ["a"].
        val returnIds = ArrayList<String>()
        returnDetails.indices.forEach {
            val returnId = returnDetails[it].returnId
            if (!returnId.isNullOrEmpty())
                returnIds.add(returnId)
        }
        /* Start progress loader */
        UtilProgress.showProgress(context, requireView().findViewById(R.id.progressBar), false)
        // The header id and filtered ids are sent so the server can price the order and list saved
        // cards.
        val getSavedCreditCardDetailRequest = GetSavedCreditCardDetailRequest().apply {
            this.userId = userId
            this.returnHeaderId = returnHeaderId
            this.returnIds = returnIds
        }
        val getSavedCreditCardDetail = GetSavedCreditCardDetail()
        // The same header id and id list are passed on below, so the next screen charges for the
        // ids that were actually sent.
        getSavedCreditCardDetail.getSavedCreditCardDetail(context, getSavedCreditCardDetailRequest)
        getSavedCreditCardDetail.setOnResultListener(object :
            GetSavedCreditCardDetail.OnResultListener {
            override fun onResultSuccess(getSavedCreditCardDetailResponse: GetSavedCreditCardDetailResponse?) {
                /* Hide progress loader */
                UtilProgress.hideProgress(context, view?.findViewById(R.id.progressBar))
                // Unlike the first request, the loader is hidden before this check; view?. lets
                // that call run even when the view is already gone.
                if (view == null) return
                validateGetSavedCreditCardDetailResponse(
                    getSavedCreditCardDetailResponse,
                    returnHeaderId,
                    returnIds
                )
            }

            // The failure path does not check the view and reports the error through the shared
            // handler.
            override fun onResultFail(
                resultCode: Int,
                s: String,
                headers: String?,
                errorMessage: String?
            ) {
                /* Hide progress loader */
                UtilProgress.hideProgress(context, view?.findViewById(R.id.progressBar))
                // Passes the result code and message from the failed call to the shared handler.
                UtilsClass.responseError(context, resultCode, errorMessage)
            }
        })
    }

    /**
     * Chooses the payment screen. A null response does nothing further, since the loader is
     * already hidden.
     */
    private fun validateGetSavedCreditCardDetailResponse(
        getSavedCreditCardDetailResponse: GetSavedCreditCardDetailResponse?,
        returnHeaderId: Int,
        returnIds: ArrayList<String>
    ) {
        /* Check response is null or not */
        if (getSavedCreditCardDetailResponse == null) {
            // No Data Found
            return
        }
        val creditCardProfileList =
            getSavedCreditCardDetailResponse.creditCardProfileList
        // No saved cards means going straight to entering a new card; otherwise the saved cards
        // are listed for choosing.
        if (creditCardProfileList.isNullOrEmpty()) {
            /* Open credit Card pay screen. */
            addCard(
                getSavedCreditCardDetailResponse.orderAmount,
                returnHeaderId,
                returnIds
            )
        } else {
            /* Open Saved Card screen */
            UtilsClass.beginFragmentTransaction(
                SavedCreditCardsFragment(
                    creditCardProfileList,
                    getSavedCreditCardDetailResponse.orderAmount,
                    returnHeaderId,
                    returnIds,
                    "W-2"
                ), fragmentManager, R.id.dashboardContainer
            )
        }
    }

    /* This Method - > To open update credit card pay screen */
    private fun addCard(chargeAmount: Float, returnHeaderId: Int, returnIds: ArrayList<String>) {
        // Opens the card entry screen with an empty first argument, the order amount, the header
        // id, the filtered ids and the "W-2" form label.
        UtilsClass.beginFragmentTransaction(
            CreditCardPayFragment(
                "",
                chargeAmount,
                returnHeaderId,
                returnIds,
                "W-2"
            ),
            fragmentManager,
            R.id.dashboardContainer
        )
    }

    /* This Method - > Populate business Detail list item views */
    private fun getBusinessListView(
        context: Context?,
        businessInfo: BusinessDetails?,
        getTransmitRetrunDetailResponse: GetTransmitRetrunDetailResponse?
    ): View? {
        // Returns null when any input is missing or building fails, and the caller then skips that
        // business.
        if (context == null || businessInfo == null || getTransmitRetrunDetailResponse == null)
            return null
        var businessListView: View? = null
        // Everything from inflation to nested rows sits inside one try, so an exception anywhere
        // discards the whole block.
        try {
            /* Set get view from layout Inflater class */
            businessListView = UtilsClass.getViewByLayoutInflater(
                context, requireView().findViewById(R.id.ll_businessListLayout),
                R.layout.form_w2_business_list_item
            )

            // The inflated view is checked before any child lookups.
            if (businessListView == null)
                return null
            /* Set business name */
            businessListView.findViewById<SpanTextView>(R.id.stv_businessName)?.text =
                businessInfo.businessName

            /* get business ein number */
            businessListView.findViewById<SpanTextView>(R.id.stv_EIN)?.text =
                businessInfo.ein

            /* Set employee count. */
            businessListView.findViewById<SpanTextView>(R.id.stv_employeeCount)?.text =
                businessInfo.employeeCount?.toInt()?.toString()

            /* To set click listener to -> Onclicking on to view w3 */
            businessListView.findViewById<SpanTextView>(R.id.stv_DownloadW3)?.setOnClickListener {
                // The click check guards against repeated taps starting several downloads.
                if (UtilsClass.continuousClickCheck(it)) {
                    viewW3(context, businessInfo)
                }

            }
            /**
             * check the returnDetails is coming or not
             *
             * */
            if (!getTransmitRetrunDetailResponse.returnDetails.isNullOrEmpty()) {
                // Every return detail is checked against this business. For example, a business
                // with id 5 and returns with business ids 5, 7 and 5 gets two employee rows.
                for (i in getTransmitRetrunDetailResponse.returnDetails!!.indices) {
                    /**
                     * check the business id of employee with business info details
                     *
                     * */
                    if (businessInfo.businessId == getTransmitRetrunDetailResponse.returnDetails!![i].businessId) {
                        // The row is inflated against the same employee list container it is then
                        // added to.
                        getEmployeeListView(
                            context,
                            businessListView.findViewById(R.id.ll_FormW2EmployeeList),
                            getTransmitRetrunDetailResponse.returnDetails!![i]
                        )?.let {
                            /* Add Employee List item views into employee list. */
                            businessListView?.findViewById<LinearLayout>(R.id.ll_FormW2EmployeeList)
                                ?.addView(it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Stack trace only. The caller receives null and shows nothing for this business.
            e.printStackTrace()
            businessListView = null
        }
        return businessListView
    }

    /* This Method - > This method - > Populate Employee List Item view */
    private fun getEmployeeListView(
        context: Context?,
        container: LinearLayout?,
        returnDetails: ReturnDetails?
    ): View? {
        // Same contract as the business builder: null for missing input or any exception.
        if (context == null || container == null || returnDetails == null)
            return null
        var employeeListItemView: View? = null
        try {
            /* Set get view from layout Inflater class */
            employeeListItemView = UtilsClass.getViewByLayoutInflater(
                context, container,
                R.layout.form_w2_employee_list_item_view
            )

            // Returns null when inflation gives no view.
            if (employeeListItemView == null)
                return null
            /* get Employee name */
            val employeeName =
                "${returnDetails.employeeFirstName} ${returnDetails.employeeLastName}"
            // The name is built from first and last name separated by one space.
            employeeListItemView.findViewById<SpanTextView>(R.id.stv_employeeName)?.text =
                employeeName

            /* Get Employee Social Security Number*/
            employeeListItemView.findViewById<SpanTextView>(R.id.stv_SSN)?.text =
                returnDetails.ssn

            /* Update Time */
            val originalDF = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH)
            // The timestamp is reformatted with the given pattern and English locale, then the
            // literal text " (EST)" is appended; no time zone is applied here.
            val modifiedUpdateDate =
                DateUtils.getModifiedDateStringFromString(
                    returnDetails.updateTimeStamp,
                    originalDF
                ) + " (EST)"
            // The preview link and the menu's View item both go through viewW2 with the active
            // user's id.
            employeeListItemView.findViewById<SpanTextView>(R.id.stv_PreviewW2)
                ?.setOnClickListener {
                    if (UtilsClass.continuousClickCheck(it)) {
                        viewW2(context, epsUser?.UserId, returnDetails)
                    }
                }
            employeeListItemView.findViewById<SpanTextView>(R.id.stv_UpdatedOn)?.text =
                modifiedUpdateDate

            // The tapped icon becomes the popup's anchor.
            employeeListItemView.findViewById<ImageView>(R.id.iv_menuIcon)?.setOnClickListener {
                if (UtilsClass.continuousClickCheck(it)) {
                    onMenuImageClick(context, it, returnDetails)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            employeeListItemView = null
        }

        return employeeListItemView
    }

    /* This Method - > on menu image click listener */
    private fun onMenuImageClick(
        context: Context?,
        anchorView: View?,
        returnDetails: ReturnDetails?
    ) {
        // Needs all three values to build the popup.
        if (context == null || anchorView == null || returnDetails == null)
            return
        // The popup may be null, in which case no actions are bound.
        val popUpWindow =
            UtilsClass.showPopUpWindow(context, anchorView, R.menu.w2_preview_edit_delete)
        popUpWindow?.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.viewW2 -> {
                    // Starts the PDF view for this row's return.
                    viewW2(context, epsUser?.UserId, returnDetails)
                }
                R.id.editW2 -> {
                    // Opens the edit flow for this row's return.
                    editFormW2(returnDetails)
                }
                R.id.deleteW2 -> {
                    // Deletion runs with this screen's loader. Only on success does the callback
                    // reload the whole fragment, so the rows are rebuilt from a new server call.
                    W2Utils.formW2DeleteReturn(
                        context, requireView().findViewById(R.id.progressBar),
                        epsUser?.UserId,
                        returnDetails.returnId,
                        object : W2Utils.OnFormW2DeleteReturn {
                            override fun onDeleteFormW2() {
                                refreshFragment()
                            }
                        })
                }
            }
            // Returns false for every item, including ones that matched.
            false
        }
    }

    /* This Method hit view w3 request */
    private fun viewW3(context: Context?, businessDetails: BusinessDetails?) {
        // Returns before the tag is touched when either value is missing.
        if (context == null || businessDetails == null)
            return
        // Stores the business so the permission callback can resume this download. It overwrites
        // any return detail stored earlier, so only the latest request resumes.
        view?.tag = businessDetails
        if (PermissionUtils.checkPermissionsGranted(context, PermissionUtils.getWritePermissionArray())) {
            // The W-3 is fetched by business id and tax year; the last argument is null.
            W2Utils.getFormW3PDF(
                context,
                requireView().findViewById(R.id.progressBar),
                businessDetails.businessId,
                businessDetails.taxYear,
                null
            )
        } else {
            PermissionUtils.requestPermissionsFromFragment(
                this,
                PermissionUtils.getWritePermissionArray()
            )
        }
    }

    /* This Method hit view w2 request */
    internal fun viewW2(context: Context?, userId: String?, returnDetails: ReturnDetails?) {
        // Needs a non-empty user id as well, unlike viewW3.
        if (context == null || userId.isNullOrEmpty() || returnDetails == null)
            return
        // Stores the return detail in the same tag slot that viewW3 uses.
        view?.tag = returnDetails
        if (PermissionUtils.checkPermissionsGranted(context, PermissionUtils.getWritePermissionArray())) {
            // The W-2 PDF is fetched by user id and return id.
            W2Utils.getPDFForm(
                context,
                requireView().findViewById(R.id.progressBar),
                userId,
                returnDetails.returnId,
                null
            )
        } else {
            PermissionUtils.requestPermissionsFromFragment(
                this,
                PermissionUtils.getWritePermissionArray()
            )
        }
    }

    /**
     * Called after the system permission dialog. It resumes whichever view request is in the root
     * view's tag, and does nothing if any permission was refused.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // The check covers every permission in the request.
            if (PermissionUtils.isAllPermissionsGranted(context, permissions)) {
                /* The view tag holds whichever item asked for the permission */
                val returnDetails = view?.tag as? ReturnDetails
                val businessDetails = view?.tag as? BusinessDetails
                // ReturnDetails is tested first. Only one object fits in the tag, so at most one
                // branch applies.
                if (returnDetails != null) {
                    viewW2(context, epsUser?.UserId, returnDetails)
                } else if (businessDetails != null) {
                    println("w333333")
                    viewW3(context, businessDetails)
                }
            }
        } catch (e: Exception) {
            // Any exception while resuming is only printed.
            e.printStackTrace()
        }
    }
    /* This Method refresh fragment details */
    internal fun refreshFragment() {
        // A fresh instance runs setUpScreen again, which re-fetches everything; this is how a
        // delete becomes visible.
        UtilsClass.beginFragmentTransaction(fragmentInstance(), fragmentManager, R.id.dashboardContainer)
    }

    /* This Method show order summary bottom sheet dialog */
    private fun showOrderSummaryBottomSheetDialog(
        mContext: Context?,
        userId: String?,
        returnHeaderId: Int?,
        returnDetails: ArrayList<ReturnDetails>?
    ) {
        // Same guard as completeYourOrder, so the dialog opens only when checkout itself could
        // run.
        if (mContext == null || userId.isNullOrEmpty() || returnHeaderId == null || returnDetails.isNullOrEmpty())
            return
        // Repeats the id filtering from completeYourOrder, so the summary and the checkout use the
        // same ids.
        val returnIds = ArrayList<String>()
        returnDetails.indices.forEach {
            val returnId = returnDetails[it].returnId
            if (!returnId.isNullOrEmpty())
                returnIds.add(returnId)
        }
        // The dialog receives the total amount view.
        OrderSummaryBottomSheetDialog(
            mContext,
            requireView().findViewById(R.id.stv_TotalAmount),
            userId,
            returnHeaderId,
            returnIds,
            object : OrderSummaryBottomSheetDialog.OnCompleteOrderBtnClick {
                override fun onCompleteOrderBtnClick() {
                    // Triggers the checkout listener set in
                    // validateGetTransmitRetrunDetailResponse. That listener always exists here,
                    // because this dialog is opened from a listener set in the same place.
                    requireView().findViewById<SpanTextView>(R.id.stvCompleteYourOrder)
                        ?.performClick()
                }

            }
        ).show()
    }

    /* This Method hit form w2 return detail request */

    internal fun editFormW2(returnDetails: ReturnDetails?) {
        // A null return detail leaves the screen unchanged.
        if (returnDetails == null) return
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
        // This fragment is passed in, so the helper can act on it once the return detail loads.
        W2Utils.getFormW2ReturnDetail(
            context, progressBar, epsUser?.UserId,
            returnDetails.returnId, this, null
        )
    }

    /* This method set OnClick Listener. */
    private fun setOnClickListeners() {
        // Adding a W-2 works even before the transmit details load, because it needs no response
        // data.
        requireView().findViewById<SpanTextView>(R.id.stv_AddW2)?.setOnClickListener {
            navigateToW2InfoFragment()
        }
    }

    /* This method navigate to w2 info fragment . This is from where user can add w2  */
    private fun navigateToW2InfoFragment() {
        // Passes null, so the W-2 entry screen opens with no return preloaded.
        UtilsClass.beginFragmentTransaction(
            W2InfoFragment.fragmentInstance(null),
            fragmentManager,
            R.id.dashboardContainer
        )
    }

    /* This method get and set Active User. */
    private fun getActiveUser() {
        // Reads the active user from the repository using the current context; a null result
        // disables every user-based action.
        epsUser = UserRepository.getActiveUserDetail(context)
    }


    /**
     * Factory used by other screens and by refreshFragment to create a fresh instance.
     */
    companion object {
        @JvmStatic
        fun fragmentInstance(): ReviewTransmitFragment {
            return ReviewTransmitFragment()
        }
    }
}
