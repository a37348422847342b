/*
 * Shows a dashboard of transmitted W-2 forms. When the view is created it loads the active user,
 * wires the navigation links and requests dashboard info with status "EFIELD". The scroll view
 * stays hidden until the result arrives. On success it builds one row per business and, inside
 * each, one row per return whose businessId matches, then appends these rows to the business list
 * layout. Viewing, downloading and W-3 actions first check write permission. If permission is
 * missing, they park the pending ReturnInfo or BusinessInfo in the root view's tag.
 * onRequestPermissionsResult reads that tag back to resume the same action.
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
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.BusinessInfo
import com.pelmerex.se123paystubs.core.GetFormW2DashboardInfoRequest
import com.pelmerex.se123paystubs.core.GetFormW2DashboardInfoResponse
import com.pelmerex.se123paystubs.core.ReturnInfo
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetFormW2DashboardInfo
import java.text.SimpleDateFormat
import java.util.Locale

class FormW2TransmittedFragment : Fragment() {
    /**
     * Set in setUpScreen before the dashboard request. Its UserId is reused by the menu actions
     * and the permission callback, and the W-2 actions return early without doing anything when it
     * is null or empty.
     */
    private var epsUser: eps_User? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_form_w2_transmitted, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpScreen()
        UtilsClass.setToolBarTitle("Form W-2 Dashboard")
    }

    /**
     * The order matters: epsUser must be loaded before getFormW2DashboardInfo reads its UserId,
     * otherwise the request is skipped.
     */
    private fun setUpScreen() {
        getActiveUserDetails()
        setOnClick()
        getFormW2DashboardInfo(context, epsUser?.UserId)

    }

    private fun setOnClick(){
        requireView().findViewById<LinearLayout>(R.id.ll_InProgressFormsLayout)?.setOnClickListener {
            UtilsClass.beginFragmentTransaction(FormW2InProgressFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
        }
        requireView().findViewById<SpanTextView>(R.id.stv_AddW2)?.setOnClickListener {
            UtilsClass.beginFragmentTransaction(W2InfoFragment.fragmentInstance(null), fragmentManager, R.id.dashboardContainer)
        }
        requireView().findViewById<SpanTextView>(R.id.stv_AddNewW2)?.setOnClickListener {
            UtilsClass.beginFragmentTransaction(W2InfoFragment.fragmentInstance(null), fragmentManager, R.id.dashboardContainer)
        }
    }

    private fun getActiveUserDetails() {
        epsUser = UserRepository.getActiveUserDetail(context)
    }

    private fun getFormW2DashboardInfo(context: Context?, userId: String?) {
        // Without a context or user id nothing happens: no progress bar is shown, the scroll view
        // keeps its layout visibility and no empty state appears.
        if (context == null || userId.isNullOrEmpty()) return
        UtilProgress.showProgress(context, requireView().findViewById<ProgressBar>(R.id.progressBar), false)
        requireView().findViewById<ScrollView>(R.id.scrollView)?.visibility = View.GONE
        val request = GetFormW2DashboardInfoRequest()
        request.userId = userId
        request.status = "EFIELD"
        val dashboardInfo = GetFormW2DashboardInfo()
        dashboardInfo.getFormW2DashboardInfo(context, request)
        dashboardInfo.setOnResultListener(object : GetFormW2DashboardInfo.OnResultListener {
            override fun onResultSuccess(response: GetFormW2DashboardInfoResponse?) {
                // The view may be gone if the user left the screen while the call ran. The
                // progress bar lookup therefore uses view?, and the early return keeps requireView
                // from throwing.
                UtilProgress.hideProgress(context, view?.findViewById<ProgressBar>(R.id.progressBar))
                if (view == null) return
                requireView().findViewById<ScrollView>(R.id.scrollView)?.visibility = View.VISIBLE
                validateGetFormW2DashboardInfo(response)
            }

            override fun onResultFail(resultCode: Int, s: String?, headers: String?, errorMessage: String?) {
                // On failure the scroll view stays GONE, so only the message from responseError is
                // shown.
                UtilProgress.hideProgress(context, view?.findViewById<ProgressBar>(R.id.progressBar))
                UtilsClass.responseError(context, resultCode, errorMessage)
            }
        })
    }

    private fun viewW3(context: Context?, businessDetails: BusinessInfo?) {
        if (context == null || businessDetails == null) return
        // Storing the business in the tag lets the permission callback resume the W-3 request. It
        // replaces any ReturnInfo parked there earlier.
        view?.tag = businessDetails
        if (PermissionUtils.checkPermissionsGranted(context, PermissionUtils.getWritePermissionArray())) {
            W2Utils.getFormW3PDF(context, requireView().findViewById<ProgressBar>(R.id.progressBar), businessDetails.businessId, businessDetails.taxYear,null)
        } else {
            PermissionUtils.requestPermissionsFromFragment(this, PermissionUtils.getWritePermissionArray())
        }
    }

    private fun onMenuImageClick(context: Context?, anchorView: View?, returnInfo: ReturnInfo?){
        if (context == null || anchorView == null || returnInfo == null) return
        // Each menu item starts its own action with the same ReturnInfo, and the listener returns
        // false for every item.
        UtilsClass.showPopUpWindow(context, anchorView, R.menu.w2_view_download_email)?.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.downloadW2 -> {
                    downloadFormW2(context, epsUser?.UserId, returnInfo)
                }
                R.id.emailW2 -> {
                    W2Utils.emailPdf(context, object : W2Utils.OnApiSuccess {
                        override fun onApiSuccess() {
                            // After the email call succeeds, the fragment replaces itself with a
                            // new instance so the list is fetched again.
                            refreshFragment()
                        }
                    }, epsUser?.UserId, returnInfo, "W-2")
                }
                R.id.viewW2 -> {
                    viewW2(context, epsUser?.UserId, returnInfo)
                }
            }
            return@setOnMenuItemClickListener false
        }
    }

    internal fun viewW2(context: Context?, userId: String?, returnInfo: ReturnInfo?) {
        if (context == null || userId.isNullOrEmpty() || returnInfo == null) return
        // The flag lets onRequestPermissionsResult tell a pending view from a pending download,
        // since both park the same ReturnInfo type in the tag.
        returnInfo.isForView = true
        view?.tag = returnInfo
        if (PermissionUtils.checkPermissionsGranted(context, PermissionUtils.getWritePermissionArray())) {
            W2Utils.getPDFForm(context, requireView().findViewById<ProgressBar>(R.id.progressBar),userId, returnInfo.returnId,null)
        } else {
            PermissionUtils.requestPermissionsFromFragment(this, PermissionUtils.getWritePermissionArray())
        }

    }

    internal fun downloadFormW2(context: Context?, userId: String?, returnInfo: ReturnInfo?) {
        if (context == null || userId.isNullOrEmpty() || returnInfo == null) return
        // False marks this ReturnInfo as a pending download, so the permission callback calls
        // downloadFormW2 rather than viewW2.
        returnInfo.isForView = false
        view?.tag = returnInfo
        if (PermissionUtils.checkPermissionsGranted(context, PermissionUtils.getWritePermissionArray())) {
            W2Utils.downloadFormW2(context, requireView().findViewById<ProgressBar>(R.id.progressBar), userId, returnInfo)
        } else {
            PermissionUtils.requestPermissionsFromFragment(this, PermissionUtils.getWritePermissionArray())
        }

    }

    /**
     * Any exception thrown while resuming is caught and printed, so a failed resume does not crash
     * the screen.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (PermissionUtils.isAllPermissionsGranted(context, permissions)) {
                // The form waiting for the permission is kept in the root view's tag
                val returnInfo: ReturnInfo? = view?.tag as? ReturnInfo
                // The tag holds a single object, so at most one of these casts is non-null, and a
                // ReturnInfo is checked first. The resumed call checks permission again before
                // acting.
                val businessDetails: BusinessInfo? = view?.tag as? BusinessInfo
                if (returnInfo != null) {
                    if (returnInfo.isForView) {
                        viewW2(context, epsUser?.UserId, returnInfo)
                    } else {
                        downloadFormW2(context, epsUser?.UserId, returnInfo)
                    }
                } else if (businessDetails != null) {
                    viewW3(context, businessDetails)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shows the empty-state layout and text and hides the list. It is used both for a null
     * response and for an empty business list.
     */
    private fun noDataFound() {
        requireView().findViewById<LinearLayout>(R.id.ll_noData)?.visibility = View.VISIBLE
        requireView().findViewById<SpanTextView>(R.id.stv_noData)?.visibility = View.VISIBLE
        requireView().findViewById<ScrollView>(R.id.scrollView)?.visibility = View.GONE
    }

    /**
     * Each business row is built and passed to wrapOrExpandEmployeeList before it is appended. A
     * row that fails to build (null) is skipped. updateList then runs once over the whole business
     * layout with the "transmitted" label.
     */
    private fun validateGetFormW2DashboardInfo(response: GetFormW2DashboardInfoResponse?) {
        if (response == null) {
            noDataFound()
            return
        }
        val businessDetailsList = response.businessInfo

        if (businessDetailsList.isNullOrEmpty()) {
            noDataFound()
            return
        }
        for (i in businessDetailsList.indices) {
            val businessListView: View? = getBusinessListView(context, businessDetailsList[i], response)
            if (businessListView != null) {
                W2Utils.wrapOrExpandEmployeeList(context, businessListView)
                requireView().findViewById<LinearLayout>(R.id.ll_businessListLayout)?.addView(businessListView)
            }
        }
        W2Utils.updateList(context, requireView().findViewById(R.id.ll_businessListLayout), "transmitted")
    }

    /**
     * Employees are matched to businesses by businessId across the full returnInfo list. For
     * example, businesses A and B with returns for A, A and B give A two employee rows and B one.
     * A return whose businessId matches no business is never shown. The method returns null on any
     * missing argument or thrown exception.
     */
    private fun getBusinessListView(context: Context?, businessInfo: BusinessInfo?, response: GetFormW2DashboardInfoResponse?): View? {
        if (context == null || businessInfo == null || response == null) return null
        try {
            val businessListView = UtilsClass.getViewByLayoutInflater(context, requireView().findViewById(R.id.ll_businessListLayout), R.layout.form_w2_business_list_item)
            businessListView?.let { view ->
                view.findViewById<SpanTextView>(R.id.stv_businessName)?.text = businessInfo.businessName
                view.findViewById<SpanTextView>(R.id.stv_EIN)?.text = businessInfo.getEIN()
                view.findViewById<SpanTextView>(R.id.stv_employeeCount)?.text = businessInfo.employeeCount?.toString()

                view.findViewById<SpanTextView>(R.id.stv_DownloadW3)?.setOnClickListener { v: View? ->
                    if (UtilsClass.continuousClickCheck(v)) {
                        viewW3(context, businessInfo)
                    }
                }

                val returnInfo = response.returnInfo
                if (!returnInfo.isNullOrEmpty()) {
                    for (j in returnInfo.indices) {
                        // The inner loop scans every return for each business, so the cost is
                        // businesses times returns.
                        if (businessInfo.businessId == returnInfo[j].businessId) {
                            val employeeListView = getEmployeeListView(context, view.findViewById(R.id.ll_FormW2EmployeeList), returnInfo[j])
                            if (employeeListView != null)
                                view.findViewById<LinearLayout>(R.id.ll_FormW2EmployeeList)?.addView(employeeListView)
                        }
                    }
                }
                return view
            } ?: kotlin.run {
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Builds one employee row from a ReturnInfo. It returns null if an argument is missing,
     * inflation yields null or a step throws.
     */
    private fun getEmployeeListView(context: Context?, targetLayout: LinearLayout?, returnInfo: ReturnInfo?): View? {
        if (context == null || targetLayout == null || returnInfo == null) return null
        try {
            val employeeProfileView = UtilsClass.getViewByLayoutInflater(context, targetLayout, R.layout.form_w2_employee_list_item_view)


            employeeProfileView?.let { view ->
                view.findViewById<LinearLayout>(R.id.ll_filingStatusLayout)?.visibility = View.VISIBLE
                view.findViewById<SpanTextView>(R.id.stv_FilingStatus)?.text = Html.fromHtml(ProjectEnums.getW2FilingStatusFromId(returnInfo.filingStatusId))

                val employeeName = returnInfo.employeeFirstName + " " + returnInfo.employeeLastName
                view.findViewById<SpanTextView>(R.id.stv_employeeName)?.text = employeeName

                view.findViewById<SpanTextView>(R.id.stv_SSN)?.text = returnInfo.getSSN()

                // The pattern uses a 12-hour clock with an English AM/PM marker, for example
                // "02:05 PM". The " (EST)" suffix is appended as plain text, and this code
                // converts no time zone.
                var updatedOnDate = DateUtils.getModifiedDateStringFromString(returnInfo.updatedOn, SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH))
                updatedOnDate += " (EST)"
                view.findViewById<SpanTextView>(R.id.stv_UpdatedOn)?.text = updatedOnDate

                // The email line is shown only when the save flag is set and the address passes
                // isValidString; otherwise it keeps its layout visibility.
                if (returnInfo.isSaveEmail && UtilsClass.isValidString(returnInfo.pdfEmailAddress)) {
                    view.findViewById<LinearLayout>(R.id.ll_EmailLayout)?.visibility = View.VISIBLE
                    view.findViewById<SpanTextView>(R.id.stv_emailAddress)?.text = returnInfo.pdfEmailAddress
                }

                // The popup menu is anchored to the tapped icon, and the same continuousClickCheck
                // gate applies as on the W-3 link.
                view.findViewById<ImageView>(R.id.iv_menuIcon)?.setOnClickListener { v: View? ->
                    if (UtilsClass.continuousClickCheck(v)) {
                        onMenuImageClick(context, v, returnInfo)
                    }
                }
                return view
            } ?: kotlin.run {
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Replaces this screen in dashboardContainer with a fresh instance, which reruns setUpScreen
     * and the dashboard request.
     */
    internal fun refreshFragment() {
        UtilsClass.beginFragmentTransaction(
            FormW2TransmittedFragment.fragmentInstance(),
            fragmentManager,
            R.id.dashboardContainer
        )
    }

    companion object {

        @JvmStatic
        fun fragmentInstance(): FormW2TransmittedFragment {
            return FormW2TransmittedFragment()
        }
    }
}
