/*
 * Builds the review-and-transmit screen for 1099-MISC returns and drives payment and form
 * downloads from it. When the view is created, the fragment sets the breadcrumb, loads the active
 * user, wires the Add button and requests the transmit detail for that user. The response builds
 * one card per business, each holding a row for every return with a matching businessId, and fills
 * in the order totals. Rows and cards then lead to preview, edit, delete and Form 1096 download,
 * and the order buttons lead to payment screens. A download that first needs write permission
 * parks its item in the root view's tag, and the permission callback reads it back.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.form1099misc

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.make_correction.MakeCorrectionUtils
import com.pelmerex.se123paystubs.controller.tax_forms.w2.CreditCardPayFragment
import com.pelmerex.se123paystubs.controller.tax_forms.w2.SavedCreditCardsFragment
import com.pelmerex.se123paystubs.core.BusinessDetails
import com.pelmerex.se123paystubs.core.BusinessInfo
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
import com.pelmerex.se123paystubs.webservices.service_classes.GetTransmitDetailForm1099Misc

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Screen-level controller; all navigation out of it replaces the content of dashboardContainer
 * instead of stacking a child fragment.
 */
class Form1099miscReviewTransmitFragment : Fragment() {

    /**
     * Set by getActiveUser during setUpScreen. While it is null, every web call and download guard
     * sees an empty user id and returns without doing anything.
     */
    private var epsUser: eps_User? = null

    companion object {
        /**
         * Builds a throwaway instance only to read the simple class name, so the value is the
         * class name and not any per-instance data.
         */
        @JvmStatic
        val className: String
            get() {
                return Form1099miscReviewTransmitFragment().javaClass.simpleName
            }

        /**
         * Takes no arguments. refreshFragment uses it to swap this screen for a fresh copy that
         * reloads everything.
         */
        @JvmStatic
        fun fragmentInstance(): Form1099miscReviewTransmitFragment {
            return Form1099miscReviewTransmitFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_form1099misc_review_transmit, container, false)
    }

    /**     Calls after view is created.     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpScreen calls requireView, so it has to run here once the view exists, not in
        // onCreateView.
        setUpScreen()
    }

    /**     Loads the resources.    */
    private fun setUpScreen(){
        Form1099miscUtils.loadBreadCrumb(context, view, "Review & Transmit")
        // Must run before getTransmitReturnDetail, which reads the user id from epsUser.
        getActiveUser()
        setOnClickListeners()
        // Passes the user id, which is null when no active user was found. The request method then
        // returns early and the business list stays empty.
        getTransmitReturnDetail(context, epsUser?.UserId)
    }

    /**     Get transmit return detail. (WEBSERVICE)     */
    private fun getTransmitReturnDetail(context: Context?, userId: String?){
        // A null context or an empty user id returns before the progress bar is shown, so no
        // spinner is left hanging.
        context?.let { cxt ->
            if(userId.isNullOrEmpty()) return

            /* Show progress # */
            val progress: ProgressBar? = requireView().findViewById(R.id.progressBar)
            UtilProgress.showProgress(cxt, progress, true)

            /* Setup Request # */
            val request = GetTransmitRetrunDetailRequest()
            request.userId = userId

            /** WS Request # */
            val getTransmitDetailForm1099Misc = GetTransmitDetailForm1099Misc()
            getTransmitDetailForm1099Misc.getTransmitDetailForm1099Misc(context, request, object : GetTransmitDetailForm1099Misc.OnResultListener{
                override fun onResultSuccess(response: GetTransmitRetrunDetailResponse?) {
                    // The callback can arrive after the view is destroyed. The elvis return then
                    // skips the rest, which keeps validateGetTransmitRetrunDetailResponse from
                    // calling requireView on a missing view.
                    val progress: ProgressBar? = (this@Form1099miscReviewTransmitFragment.view ?: return).findViewById(R.id.progressBar)
                    UtilProgress.hideProgress(context, progress)
                    validateGetTransmitRetrunDetailResponse(response)
                }

                override fun onResultFail(resultCode: Int, errorCode: String?, errorType: String?, errorMessage: String?) {
                    val progress: ProgressBar? = (this@Form1099miscReviewTransmitFragment.view ?: return).findViewById(R.id.progressBar)
                    UtilProgress.hideProgress(context, progress)
                    // On failure the progress bar is hidden and the error is reported, but the
                    // list is not built and the screen does not navigate.
                    UtilsClass.responseError(context, resultCode, errorMessage)
                }

            })
        }
    }

    /**     Validates Get Transmit Return Detail Response.  (WEBSERVICE)  */
    private fun validateGetTransmitRetrunDetailResponse(response: GetTransmitRetrunDetailResponse?){
        // A null response is treated like an empty order, and the user is sent to the in-progress
        // screen.
        if(response == null) {
            navigateToForm1099miscInProgressFragment()
            return
        }

        val ordSummary: SpanTextView? = requireView().findViewById(R.id.stv_OrderSummary)
        // Both order listeners capture this response, so later clicks use the return header and
        // details from this load, not fresh data.
        ordSummary?.setOnClickListener {
            if(UtilsClass.continuousClickCheck(it)){
                showOrderSummaryBottomSheetDialog(context, epsUser?.UserId,
                    response.returnHeaderId,
                    response.returnDetails)
            }
        }

        val completeYourOrder: SpanTextView? = requireView().findViewById(R.id.stvCompleteYourOrder)
        completeYourOrder?.setOnClickListener {
            if(UtilsClass.continuousClickCheck(it)){
                completeYourOrder(context, epsUser?.UserId,
                    response.returnHeaderId,
                    response.returnDetails)
            }
        }

        val businessDetails = response.businessDetails
        // With no businesses the screen is replaced by the in-progress screen, even though the
        // order listeners were already attached above.
        if (businessDetails.isNullOrEmpty()) {
            navigateToForm1099miscInProgressFragment()
            return
        }

        // Cards are added to ll_businessListLayout in response order. A card whose view could not
        // be built is skipped.
        for (i in businessDetails.indices) {
            val businessView = getBusinessListView(context, businessDetails[i], response)
            businessView?.let { view ->
                Form1099miscUtils.wrapOrExpandEmployeeList(context, view)
                val businessLayout: LinearLayout? = requireView().findViewById(R.id.ll_businessListLayout)
                businessLayout?.addView(view)
            }
        }

        // A null count shows as 0. Only counts above 1 take the plural, so 0 and 1 read "Form" and
        // 3 reads "for 3 Forms", with the number in bold and colored.
        val formCount = response.form1099Count ?: 0
        val forms = "for <b><font color='#3364A2'>$formCount</font></b> ${if(formCount > 1) "Forms" else "Form"}"

        requireView().findViewById<SpanTextView>(R.id.stv_TotalAmount)?.let {
            it.text = EarningStatementUtils.getDollarFormatFromAmountValue(response.totalAmount)
        }
        requireView().findViewById<SpanTextView>(R.id.stv_TotalForms)?.let {
            // fromHtml turns the b and font tags in the string into styled text.
            it.text = Html.fromHtml(forms)
        }

        val businessLay: LinearLayout? = requireView().findViewById(R.id.ll_businessListLayout)
        // Runs after every card has been added, so the "rt" update sees the complete list.
        Form1099miscUtils.updateList(context, businessLay, "rt")
    }

    /**     Navigates to Form 1099 Misc In Progress Fragment  */
    private fun navigateToForm1099miscInProgressFragment(){
        // Replaces this screen in dashboardContainer with the in-progress screen.
        UtilsClass.beginFragmentTransaction(Form1099miscInProgressFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
    }

    /** Complete Your Order and Click    */
    private fun completeYourOrder(context: Context?, userId: String?,
                                  returnHeaderId: Int?, returnDetails: ArrayList<ReturnDetails>?){
        // Needs a user, a header id and at least one return. Otherwise the click does nothing and
        // no progress is shown.
        context?.let { cxt ->
            if(userId.isNullOrEmpty() || returnHeaderId == null
                || returnDetails.isNullOrEmpty()) return

            /* Fetch all return id   */
            val returnIds = ArrayList<String>()
            // Collects the ids that are neither null nor empty, so the list can be shorter than
            // returnDetails. Duplicate ids are kept.
            for(i in returnDetails.indices){
                returnDetails[i].returnId?.let { rtId ->
                    if(rtId.isNotEmpty()){
                        returnIds.add(rtId)
                    }
                }
            }

            /** Show progress # */
            val progress: ProgressBar? = requireView().findViewById(R.id.progressBar)
            UtilProgress.showProgress(cxt, progress, false)

            /** Setup Request # */
            val request = GetSavedCreditCardDetailRequest()
            request.userId = userId
            request.returnHeaderId = returnHeaderId
            request.returnIds = returnIds

            /** WS Request # */
            val wsCall = GetSavedCreditCardDetail()
            wsCall.getSavedCreditCardDetail(cxt, request)
            wsCall.setOnResultListener(object : GetSavedCreditCardDetail.OnResultListener{
                override fun onResultSuccess(response: GetSavedCreditCardDetailResponse?) {
                    val progress: ProgressBar? = (this@Form1099miscReviewTransmitFragment.view ?: return).findViewById(R.id.progressBar)
                    UtilProgress.hideProgress(cxt, progress)
                    // returnHeaderId is non-null here because of the guard above, so it is passed
                    // on as a plain Int with the collected ids.
                    validateGetSavedCreditCardDetailResponse(response, returnHeaderId, returnIds)
                }

                override fun onResultFail(resultCode: Int, errorCode: String?, errorType: String?, errorMessage: String?) {
                    val progress: ProgressBar? = (this@Form1099miscReviewTransmitFragment.view ?: return).findViewById(R.id.progressBar)
                    UtilProgress.hideProgress(cxt, progress)
                    // The failure only reports the error; the user stays on this screen.
                    UtilsClass.responseError(cxt, resultCode, errorMessage)
                }

            })

        }
    }

    /**     Add Card. Navigate to CreditCardPayFragment. */
    private fun addCard(orderAmount: Float, returnHeaderId: Int, returnIds: ArrayList<String>){
        // Opens the card-entry payment screen for this order, with an empty first argument and
        // "1099-MISC" as the form type label.
        UtilsClass.beginFragmentTransaction(CreditCardPayFragment("", orderAmount,
            returnHeaderId, returnIds, "1099-MISC"), fragmentManager, R.id.dashboardContainer)
    }

    /**     Validate GetSavedCreditCardDetailResponse   */
    private fun validateGetSavedCreditCardDetailResponse(response: GetSavedCreditCardDetailResponse?,
                                                         returnHeaderId: Int, returnIds: ArrayList<String>){
        // A null response leaves the user on this screen; the progress bar was already hidden by
        // the caller.
        if (response == null) return
        val creditCardList = response.creditCardProfileList
        // With no saved cards the user goes straight to card entry. Otherwise the saved-card list
        // opens with the same amount, header id and return ids.
        if (creditCardList.isNullOrEmpty()) {
            addCard(response.orderAmount, returnHeaderId, returnIds)
            return
        }
        UtilsClass.beginFragmentTransaction(SavedCreditCardsFragment(creditCardList,
            response.orderAmount, returnHeaderId, returnIds, "1099-MISC"), fragmentManager, R.id.dashboardContainer)
    }

    /**     Get Business View, Click event   */
    private fun getBusinessListView(context: Context?, businessInfo: BusinessDetails?, response: GetTransmitRetrunDetailResponse?): View? {
        // Returns null for missing inputs and also when inflation or binding throws, because the
        // exception is printed and swallowed. The caller skips null views.
        if(context == null || businessInfo == null || response == null) return null
        try{
            // The list layout is passed as the inflation parent, but the view is not added here;
            // validateGetTransmitRetrunDetailResponse adds it.
            val view = UtilsClass.getViewByLayoutInflater(context, requireView().findViewById(R.id.ll_businessListLayout), R.layout.form1099misc_business_item)
            view?.let { v ->
                val businessName: SpanTextView? = v.findViewById(R.id.stv_businessName)
                businessName?.text = businessInfo.businessName

                val employeeId: SpanTextView? = v.findViewById(R.id.stv_EIN)
                employeeId?.text = businessInfo.ein

                val empCount: SpanTextView? = v.findViewById(R.id.stv_employeeCount)
                // A null employee count sets the text to null instead of a number.
                empCount?.text = businessInfo.employeeCount?.toString()

                val download1096: SpanTextView? = v.findViewById(R.id.stv_Download1096)
                download1096?.setOnClickListener {
                    if(UtilsClass.continuousClickCheck(it)){
                        view1096(context, businessInfo)
                    }
                }

                // Matches every return against this business by businessId, so the work is
                // businesses times returns. For example, 2 businesses and 5 returns make 10
                // comparisons. Returns whose businessId matches no business never appear.
                response.returnDetails?.let { returnDetails ->
                    if(returnDetails.isEmpty()) return@let
                    for (j in returnDetails.indices){
                        val form = returnDetails[j]
                        if(businessInfo.businessId == form.businessId){
                            // Each row is inflated against this card's own ll_EmployeeList, so
                            // rows from different businesses never mix.
                            val employeeListView = this.getEmployeeListView(context, v.findViewById(R.id.ll_EmployeeList), returnDetails[j])
                            employeeListView?.let {
                                val empList: LinearLayout? = v.findViewById(R.id.ll_EmployeeList)
                                empList?.addView(employeeListView)
                            }
                        }
                    }
                }

            }
            return view
        }catch(e: Exception){
            e.printStackTrace()
        }
        return null

    }

    /**     Get Employee View   */
    private fun getEmployeeListView(context: Context?, targetLayout: LinearLayout?, returnDetails: ReturnDetails?): View? {
        if(context == null || targetLayout == null || returnDetails == null) return null
        try{
            val view = UtilsClass.getViewByLayoutInflater(context, targetLayout, R.layout.form1099misc_employee_item)
            view?.let { v ->
                val firstName = "${returnDetails.employeeFirstName}"
                val employeeName: SpanTextView? = v.findViewById(R.id.stv_employeeName)
                employeeName?.text = firstName

                val ssn: SpanTextView? = v.findViewById(R.id.stv_SSN)
                ssn?.text = returnDetails.ssn

                val preview: SpanTextView? = v.findViewById(R.id.stv_Preview)
                preview?.setOnClickListener {
                    if(UtilsClass.continuousClickCheck(it)){
                        view1099(context, epsUser?.UserId, returnDetails)
                    }
                }

                // Reformats the stored timestamp with a 12-hour clock and an AM/PM marker, then
                // appends " (EST)" as fixed text to whatever DateUtils returns.
                val updatedOn = DateUtils.getModifiedDateStringFromString(returnDetails.updateTimeStamp,
                    SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH)) + " (EST)"
                val updatedOnTxtView: SpanTextView? = v.findViewById(R.id.stv_UpdatedOn)
                updatedOnTxtView?.text = updatedOn

                val menuDots: ImageView? = v.findViewById(R.id.iv_menuIcon)
                menuDots?.setOnClickListener {
                    if(UtilsClass.continuousClickCheck(it)){
                        onMenuImageClick(context, it, returnDetails)
                    }
                }
            }
            return view
        }catch(e: Exception){
            e.printStackTrace()
        }
        return null
    }

    /**
     *      Menu Button Clicked (Employee menu options).
     *      Edit, View, Delete. Takes anchor view and Popup menu to show.
     */
    private fun onMenuImageClick(context: Context?, anchorView: View?, returnDetails: ReturnDetails?){
        if (context == null || anchorView == null || returnDetails == null) return

        // Reuses the W-2 popup menu resource, so the viewW2, editW2 and deleteW2 ids stand for the
        // 1099 view, edit and delete actions here.
        val popupMenu = UtilsClass.showPopUpWindow(context, anchorView, R.menu.w2_preview_edit_delete)
        popupMenu?.setOnMenuItemClickListener (object : PopupMenu.OnMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.viewW2 -> {
                        view1099(context, epsUser?.UserId, returnDetails)
                    }
                    R.id.editW2 -> editForm(returnDetails)
                    R.id.deleteW2 -> {
                        val progress: ProgressBar? = requireView().findViewById(R.id.progressBar)
                        Form1099miscUtils.deleteReturn(context, progress, epsUser?.UserId, returnDetails.returnId, object : Form1099miscUtils.OnFormW2DeleteReturn{
                            override fun onDeleteFormW2() {
                                // After a successful delete the whole screen is rebuilt, so the
                                // cards, counts and totals reload from the server.
                                refreshFragment()
                            }

                        })
                    }
                }
                return false
            }

        })
    }

    /**     Download Form 1096. Downloads and open Form 1096. Permission also checked. */
    private fun view1096(context: Context?, businessDetails: BusinessDetails?){
        if(context == null || businessDetails == null) return
        // Only one pending download is remembered at a time. A later tap overwrites the tag, and
        // the permission callback acts on the last item stored.
        view?.tag = businessDetails

        /** If Permission is not Granted. Otherwise Save File To Storage.  */
        if(!PermissionUtils.checkPermissionsGranted(context,
                PermissionUtils.getWritePermissionArray())) {
            /* Doesn't have permission so just request permissions   */
            PermissionUtils.requestPermissionsFromFragment(this, PermissionUtils.getWritePermissionArray())
        } else{
            /** Download Form 1096  */
            val progress: ProgressBar? = requireView().findViewById(R.id.progressBar)
            // downloadForm1096 takes a BusinessInfo, so the business details are converted into
            // that type first.
            Form1099miscUtils.downloadForm1096(context, progress, MakeCorrectionUtils.convertClassToClass(businessDetails, BusinessInfo::class.java))
        }
    }

    /**     View 1099. Downloads and open 1099 file. */
    internal fun view1099(context: Context?, userId: String?, returnDetails: ReturnDetails?){
        if(context == null || returnDetails == null) return
        // The user id is checked separately because a preview can't be fetched without it, even
        // when the return details are present.
        if(userId.isNullOrEmpty()) return
        // Parks the return so onRequestPermissionsResult can retry the preview after the user
        // grants access.
        view?.tag = returnDetails

        /** If Permission is not Granted. Otherwise Save File To Storage.  */
        if(!PermissionUtils.checkPermissionsGranted(context,
                PermissionUtils.getWritePermissionArray())) {
            /* Doesn't have permission so just request permissions   */
            PermissionUtils.requestPermissionsFromFragment(this, PermissionUtils.getWritePermissionArray())
        } else{
            /** Download Form 1099  */
            val progress: ProgressBar? = requireView().findViewById(R.id.progressBar)
            Form1099miscUtils.viewDownloadForm1099(context,progress,
            userId, returnDetails.returnId, true)
        }
    }

    /**     Called with the result of the write permission request.      */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // Only the returned permissions are checked, not requestCode. A full grant replays
            // whichever download is parked in the tag.
            if(PermissionUtils.isAllPermissionsGranted(context, permissions)) {
                /**     PERMISSION OF WRITE EXTERNAL STORAGE IS ALLOWED       */
                val returnDetails = view?.tag as? ReturnDetails
                val busDetails = view?.tag as? BusinessDetails
                returnDetails?.let { w2 ->
                    view1099(context, epsUser?.UserId, w2)
                }?: run {
                    println("w333333")
                    busDetails?.let {
                        view1096(context, it)
                    }
                }

            }
        } catch (e: Exception){
            // Any exception while replaying the download is printed and dropped, and no message is
            // shown to the user.
            e.printStackTrace()
        }
    }

    /** Refresh Current Fragment. Replace with new instance   */
    internal fun refreshFragment(){
        // A new instance runs setUpScreen again, which reloads the user and the transmit detail
        // from scratch.
        UtilsClass.beginFragmentTransaction(fragmentInstance(), fragmentManager, R.id.dashboardContainer)
    }

    /** Form Order Summary View   */
    private fun showOrderSummaryBottomSheetDialog(mContext: Context?, userId: String?,
                                                  returnHeaderId: Int?, returnDetails: ArrayList<ReturnDetails>?){
        // Uses the same guard and the same return-id collection as completeYourOrder, so both
        // paths send identical ids.
        mContext?.let { context ->
            if(userId.isNullOrEmpty() || returnHeaderId == null
                || returnDetails.isNullOrEmpty()) return

            /* Fetch all return id   */
            val returnIds = ArrayList<String>()
            for(i in returnDetails.indices){
                returnDetails[i].returnId?.let { rtId ->
                    if(rtId.isNotEmpty()){
                        returnIds.add(rtId)
                    }
                }
            }

            // The bottom sheet gets this screen's total amount view along with the order
            // identifiers.
            val orderSummary = Form1099miscOrderSummaryBottomSheet(context,
                requireView().findViewById(R.id.stv_TotalAmount),
                userId, returnHeaderId, returnIds, object : Form1099miscOrderSummaryBottomSheet.OnCompleteOrderBtnClick{
                override fun onCompleteOrderBtnClick() {
                    val completeYourOrderBtn: SpanTextView? = requireView().findViewById(R.id.stvCompleteYourOrder)
                    // Confirming in the sheet clicks the screen's own Complete Your Order button,
                    // so it follows the same listener and click check as a direct tap.
                    completeYourOrderBtn?.performClick()
                }

            })
            orderSummary.show()
        }
    }

    /**
     *      Edit Form's. On menu option edit clicked.Fetch selected detail.
     */
    internal fun editForm(returnDetails: ReturnDetails?){
        if (returnDetails == null) return

        val progress: ProgressBar? = requireView().findViewById(R.id.progressBar)
        // Fetches the selected return's details by its returnId and passes this fragment along for
        // the rest of the edit flow.
        Form1099miscUtils.callGetReturnDetail(context, progress,
            epsUser?.UserId, returnDetails.returnId,
            false, this, null)
    }

    /**     OnClick Listeners.      */
    private fun setOnClickListeners(){
        val add: SpanTextView? = requireView().findViewById(R.id.stv_Add)
        // Add is wired in setUpScreen before the transmit detail loads, so it works even when the
        // list request fails.
        add?.setOnClickListener {
            navigateTo1099MiscInfoFragment()
        }
    }

    /**     Navigation to Form 1099 Info Fragment.      */
    private fun navigateTo1099MiscInfoFragment(){
        // Opens the 1099-MISC info screen with a null argument in place of this screen.
        UtilsClass.beginFragmentTransaction(Form1099miscInfoFragment.fragmentInstance(null), fragmentManager, R.id.dashboardContainer)
    }

    /**     Get Active User.        */
    private fun getActiveUser(){
        // Read once per setUpScreen. A user change takes effect only after the screen is rebuilt,
        // for example by refreshFragment.
        epsUser = UserRepository.getActiveUserDetail(context)
    }

}
