/*
 * Shows the Form 1099-MISC dashboard of in-progress returns, grouped by business. Once the view
 * exists, setup loads the active user, clears the API edit table, wires the click handlers, adds
 * draft rows to the draft layout, then requests dashboard data with status INPROGRESS. On success
 * each business is inflated as a row holding the employee rows whose businessId matches it.
 * noDataFoundValidation then sets the empty-state, e-file, help and drafts-checkbox visibility
 * from the child counts of the draft and in-progress layouts. A 1096 download stores its business
 * on the root view's tag, so the permission callback can repeat the download after access is
 * granted.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.form1099misc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.fragment.app.Fragment

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.BusinessInfo
import com.pelmerex.se123paystubs.core.GetForm1099DashboardInfoRequest
import com.pelmerex.se123paystubs.core.GetForm1099DashboardInfoResponse
import com.pelmerex.se123paystubs.core.ReturnInfo
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.Form1099miscInfoRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetForm1099DashboardInfo

import java.text.SimpleDateFormat
import java.util.Locale

class Form1099miscInProgressFragment : Fragment() {

    companion object {
        @JvmStatic
        fun getClassName(): String {
            // Builds a throwaway instance only to read the simple class name.
            return Form1099miscInProgressFragment().javaClass.simpleName
        }

        @JvmStatic
        fun fragmentInstance(): Form1099miscInProgressFragment {
            return Form1099miscInProgressFragment()
        }
    }

    /**
     * Null until getActiveUser runs during setup; its UserId feeds the dashboard request, return
     * deletion and return editing.
     */
    private var epsUser: eps_User? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_form1099misc_in_progress, container, false
        )
    }

    private fun getActiveUser() {
        // The context is null while the fragment is detached.
        this.epsUser = UserRepository.getActiveUserDetail(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here rather than in onCreateView because every step looks up widgets through
        // view, which is only non-null after onCreateView has returned.
        setUpScreen()
    }

    /**
     * Recomputes the empty-state visibility before handing out the draft layout, so the screen
     * matches the draft count at the moment of the call; returns null once the view is gone.
     */
    fun getBusinessDraftLayout(): LinearLayout? {
        noDataFoundValidation()
        return view?.findViewById(R.id.ll_businessListLayoutDraft)
    }

    private fun setUpScreen() {
        UtilsClass.setToolBarTitle("Form 1099-MISC Dashboard")
        // The user must be loaded before the request below reads its UserId.
        getActiveUser()
        // Runs on every setup, including the one triggered by refreshFragment, before any rows are
        // added.
        Form1099miscInfoRepository.deleteAllApiEditTable(context)
        setOnClickListeners()
        // Draft rows are added before the network call, so every later noDataFoundValidation
        // counts them.
        Form1099miscDraftView.addDraftViews(context, view?.findViewById(R.id.ll_businessListLayoutDraft), this)
        getForm1099DashboardInfo(context, epsUser?.UserId)
    }

    private fun navigateToForm1099miscInfoFragment() {
        UtilsClass.beginFragmentTransaction(
                Form1099miscInfoFragment.fragmentInstance(null),
                fragmentManager,
                R.id.dashboardContainer
        )
    }

    private fun setOnClickListeners() {
        // The handler looks the checkbox up again to read its checked state after the click has
        // toggled it.
        view?.findViewById<SpanCheckBox>(R.id.scb_includeDrafts)?.setOnClickListener {
            includeDraftChkBoxOnClick(view?.findViewById<SpanCheckBox>(R.id.scb_includeDrafts)?.isChecked == true)
        }
        view?.findViewById<LinearLayout>(R.id.ll_TransmittedForms)?.setOnClickListener {
            UtilsClass.beginFragmentTransaction(
                Form1099miscTransmittedFragment.fragmentInstance(),
                fragmentManager,
                R.id.dashboardContainer
            )
        }
        view?.findViewById<SpanTextView>(R.id.stv_Add)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it))
                navigateToForm1099miscInfoFragment()
        }
        view?.findViewById<SpanTextView>(R.id.stv_AddNew)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it))
                navigateToForm1099miscInfoFragment()
        }
        view?.findViewById<SpanTextView>(R.id.stv_EFile)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it))
                navigateToEFIleInfoFragment()
        }
    }

    /**
     * Only toggles the draft list; the in-progress list and empty-state views are left to
     * noDataFoundValidation.
     */
    private fun includeDraftChkBoxOnClick(isInclude: Boolean) {
        if (isInclude) {
            view?.findViewById<LinearLayout>(R.id.ll_businessListLayoutDraft)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_businessListLayoutDraft)?.visibility = View.GONE
        }
    }

    private fun navigateToEFIleInfoFragment() {
        UtilsClass.beginFragmentTransaction(
                Form1099miscEFileInformationFragment.fragmentInstance(),
                fragmentManager,
                R.id.dashboardContainer
        )
    }

    private fun getForm1099DashboardInfo(context: Context?, userId: String?) {
        // With no context or an empty user id, no request is sent and the progress bar is never
        // shown.
        if (context != null && !userId.isNullOrEmpty()) {
            // show progress
            UtilProgress.showProgress(context, view?.findViewById(R.id.progressBar), false)
            // The scroll view stays hidden while loading; noDataFoundValidation shows it again
            // when there are rows.
            view?.findViewById<ScrollView>(R.id.scrollView)?.visibility = View.GONE

            val request = GetForm1099DashboardInfoRequest()
            request.setUserId(userId)
            // Limits the dashboard response to returns in the in-progress state.
            request.setStatus("INPROGRESS")

            GetForm1099DashboardInfo().getForm1099DashboardInfo(context, request,
                    object : GetForm1099DashboardInfo.OnResultListener{
                        override fun onResultSuccess(
                            response: GetForm1099DashboardInfoResponse?
                        ) {
                            // hide progress
                            UtilProgress.hideProgress(context, view?.findViewById(R.id.progressBar))

                            // The progress bar is hidden before rows are built, so a failure while
                            // building rows cannot leave it spinning.
                            validateGetForm1099DashboardInfo(response)
                        }

                        override fun onResultFail(resultCode: Int, message: String?, headers: String?, errorMessage: String?) {
                            // On failure the empty-state check sees only the draft rows added
                            // during setup.
                            noDataFoundValidation()
                            // hide progress
                            UtilProgress.hideProgress(context, view?.findViewById(R.id.progressBar))

                            // response error
                            UtilsClass.responseError(context, resultCode, errorMessage)
                        }
                    })
        }
    }

    /**
     * Example: 2 drafts and 0 in-progress rows hide the checkbox, force the drafts visible, show
     * the scroll view and hide e-file and help; 0 drafts and 3 rows show e-file and help; 0 and 0
     * show only the no-data views.
     */
    fun noDataFoundValidation() {
        val draftBusinessList = view?.findViewById<LinearLayout>(R.id.ll_businessListLayoutDraft)
        val draftDataChildCount = draftBusinessList?.childCount ?: 0

        val businessList = view?.findViewById<LinearLayout>(R.id.ll_businessListLayout)
        val dataChildCount = businessList?.childCount ?: 0

        // The drafts checkbox is only offered when both drafts and in-progress forms exist
        val scbIncludeDrafts = view?.findViewById<SpanCheckBox>(R.id.scb_includeDrafts)
        if (scbIncludeDrafts != null) {
            if (draftDataChildCount != 0 && dataChildCount != 0) {
                scbIncludeDrafts.visibility = View.VISIBLE
            } else {
                // When the checkbox is hidden the user cannot reveal the drafts, so the draft list
                // is forced visible here.
                includeDraftChkBoxOnClick(true)
                scbIncludeDrafts.visibility = View.GONE
            }
        }

        // This branch and the next cover both no-rows cases; the last branch runs whenever at
        // least one in-progress row exists.
        if (draftDataChildCount == 0 && dataChildCount == 0) {
            view?.findViewById<LinearLayout>(R.id.ll_noData)?.visibility = View.VISIBLE
            view?.findViewById<SpanTextView>(R.id.stv_noData)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_EFIle)?.visibility = View.GONE

            view?.findViewById<ScrollView>(R.id.scrollView)?.visibility = View.GONE

            view?.findViewById<SpanTextView>(R.id.stv_helpText)?.visibility = View.GONE

        } else if (dataChildCount == 0 && draftDataChildCount > 0) {
            view?.findViewById<SpanTextView>(R.id.stv_noData)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.ll_noData)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.ll_EFIle)?.visibility = View.GONE

            view?.findViewById<SpanTextView>(R.id.stv_helpText)?.visibility = View.GONE
            view?.findViewById<ScrollView>(R.id.scrollView)?.visibility = View.VISIBLE

        } else {
            view?.findViewById<SpanTextView>(R.id.stv_noData)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.ll_noData)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.ll_EFIle)?.visibility = View.VISIBLE

            view?.findViewById<ScrollView>(R.id.scrollView)?.visibility = View.VISIBLE
            view?.findViewById<SpanTextView>(R.id.stv_helpText)?.visibility = View.VISIBLE
        }
    }

    /**
     * A null response or an empty business list leaves only the empty-state check, so drafts alone
     * can still populate the screen.
     */
    private fun validateGetForm1099DashboardInfo(response: GetForm1099DashboardInfoResponse?) {
        if (response == null) {
            noDataFoundValidation()
            return
        }

        val businessList = response.businessInfo
        if (businessList.isNullOrEmpty()) {
            noDataFoundValidation()
            return
        }

        val size = businessList.size
        // Businesses whose row cannot be built return null and are skipped, so one bad entry does
        // not stop the rest.
        for (i in 0 until size) {
            val businessInfo = businessList[i]
            val businessListView = getBusinessListView(context, businessInfo, response)
            if (businessListView != null){
                // Each business row gets this treatment before it is added to the list.
                Form1099miscUtils.wrapOrExpandEmployeeList(context, businessListView)
                view?.findViewById<LinearLayout>(R.id.ll_businessListLayout)?.addView(businessListView)
            }
        }

        // Runs once after all business rows are added, with null as the third argument.
        Form1099miscUtils.updateList(context, view?.findViewById(R.id.ll_businessListLayout), null)
        // Re-evaluated here because the in-progress layout now has children.
        noDataFoundValidation()
    }

    /**
     * For each business the whole returnInfo list is scanned, so 2 businesses and 5 returns make
     * 10 businessId comparisons. Any exception while building the row is printed and yields null.
     */
    private fun getBusinessListView(context: Context?, businessInfo: BusinessInfo?, response: GetForm1099DashboardInfoResponse?): View? {
        if (context == null || businessInfo == null || response == null) return null

        try {
            val businessView = UtilsClass.getViewByLayoutInflater(
                    context,
                    view?.findViewById(R.id.ll_businessListLayout),
                    R.layout.form1099misc_business_item
            )

            businessView?.findViewById<SpanTextView>(R.id.stv_businessName)?.text = businessInfo.businessName
            businessView?.findViewById<SpanTextView>(R.id.stv_EIN)?.text = businessInfo.ein
            // A null employeeCount leaves the text null.
            businessView?.findViewById<SpanTextView>(R.id.stv_employeeCount)?.text = businessInfo.employeeCount?.toString()

            // The listener captures this row's business, so each download button acts on its own
            // business.
            businessView?.findViewById<SpanTextView>(R.id.stv_Download1096)?.setOnClickListener {
                if (UtilsClass.continuousClickCheck(it))
                    downloadForm1096(context, businessInfo)
            }

            val returnInfoList = response.returnInfo
            if (!returnInfoList.isNullOrEmpty()) {
                val returnInfoSize = returnInfoList.size
                for (i in 0 until returnInfoSize) {
                    val returnInfo = returnInfoList[i]
                    // Kotlin == calls equals, so two null businessIds also count as a match.
                    if (businessInfo.businessId == returnInfo.businessId) {
                        val emloyeeListView = getEmployeeListView(
                                context,
                                businessView?.findViewById(R.id.ll_EmployeeList),
                                returnInfoList[i]
                        )
                        if (emloyeeListView != null){
                            businessView?.findViewById<LinearLayout>(R.id.ll_EmployeeList)?.addView(emloyeeListView)
                        }
                    }
                }
            }

            return businessView
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Acts on any request code. If every requested permission was granted, the download is retried
     * for the business stored on the view tag.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (PermissionUtils.isAllPermissionsGranted(
                            context,
                            permissions
                    )) {
                // A tag of another type throws here, and the catch below swallows it.
                val businessInfo = view?.tag as BusinessInfo?
                if (businessInfo != null) {
                    downloadForm1096(context, businessInfo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun downloadForm1096(context: Context?, businessDetails: BusinessInfo?) {
        if (context != null && businessDetails != null) {

            // Stored before the permission check so onRequestPermissionsResult knows which
            // business to download once access is granted.
            view?.tag = businessDetails

            // The download starts at once when write permission is already held; otherwise
            // permission is requested and the download waits for the callback.
            if (PermissionUtils.checkPermissionsGranted(context, PermissionUtils.getWritePermissionArray())) {

                Form1099miscUtils.downloadForm1096(context, view?.findViewById(R.id.progressBar), businessDetails)

            } else {
                PermissionUtils.requestPermissionsFromFragment(
                        this,
                        PermissionUtils.getWritePermissionArray()
                )
            }
        }
    }

    private fun getEmployeeListView(context: Context?, targetLayout: LinearLayout?, returnInfo: ReturnInfo?): View? {
        if (context == null || targetLayout == null || returnInfo == null) return null

        try {
            val employeeView = UtilsClass.getViewByLayoutInflater(
                    context,
                    targetLayout,
                    R.layout.form1099misc_employee_item
            )

            // toString on a null first name yields the text null.
            val firstName: String = returnInfo.employeeFirstName.toString()
            employeeView?.findViewById<SpanTextView>(R.id.stv_employeeName)?.text = firstName

            employeeView?.findViewById<SpanTextView>(R.id.stv_SSN)?.text = returnInfo.ssn

            // Month/day/year with a 12-hour clock and an AM/PM marker, in English regardless of
            // the device locale.
            val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH)
            // The " (EST)" suffix is appended as literal text after whatever DateUtils returns.
            val dateString = DateUtils.getModifiedDateStringFromString(returnInfo.updatedOn, sdf) + " (EST)"
            employeeView?.findViewById<SpanTextView>(R.id.stv_UpdatedOn)?.text = dateString

            // Each menu icon captures its own returnInfo, so edit and delete act on that row's
            // return.
            employeeView?.findViewById<ImageView>(R.id.iv_menuIcon)?.setOnClickListener {
                if (UtilsClass.continuousClickCheck(it))
                    onMenuImageClick(context, it, returnInfo)
            }

            return employeeView
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Opens an edit/delete popup anchored to the tapped icon; any other item id is ignored.
     */
    private fun onMenuImageClick(context: Context?, anchorView: View?, returnInfo: ReturnInfo?) {
        if (context == null || anchorView == null || returnInfo == null) return

        val popupMenu = UtilsClass.showPopUpWindow(context, anchorView, R.menu.w2_edit_delete)
        popupMenu?.setOnMenuItemClickListener {
            when (it.itemId) {

                R.id.editW2 -> editForm(returnInfo)

                // Deletes by the row's returnId for the active user; the fragment is refreshed
                // only when the delete callback fires.
                R.id.deleteW2 -> Form1099miscUtils.deleteReturn(context, view?.findViewById(R.id.progressBar), epsUser?.UserId,
                        returnInfo.returnId, object : Form1099miscUtils.OnFormW2DeleteReturn{
                    override fun onDeleteFormW2() {
                        refreshFragment()
                    }
                })
            }
            // Returned for every item, including the handled edit and delete choices.
            false
        }
    }

    /**
     * Replaces this fragment with a new instance in dashboardContainer, which reruns setup and
     * reloads the dashboard from the server.
     */
    internal fun refreshFragment() {
        UtilsClass.beginFragmentTransaction(
                fragmentInstance(),
                fragmentManager,
                R.id.dashboardContainer
        )
    }

    /**
     * Hands the return's id, the active user id and this fragment to the shared return-detail
     * loader; a null return does nothing.
     */
    internal fun editForm(returnInfo: ReturnInfo?) {
        if (returnInfo == null) return

        Form1099miscUtils.callGetReturnDetail(
                context,
                view?.findViewById(R.id.progressBar),
                epsUser?.UserId,
                returnInfo.returnId,
                false,
                this,
                null
        )
    }
}
