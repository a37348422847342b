/*
 * Shows a dashboard of 1099-MISC returns grouped by business, built from one dashboard request
 * sent with status "EFIELD". After the view is created, setUpScreen loads the active user, wires
 * the navigation clicks and starts the request. On success, validateDashboardInfo inflates one row
 * per business and nests under it each return whose businessId matches. Each business row offers a
 * 1096 download, and each return row has a popup to view, download or email that return. The
 * fragment's view tag is shared state: the item about to be fetched is stored there before write
 * permission is requested, so onRequestPermissionsResult can resume the same action.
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
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.tax_forms.w2.W2Utils
import com.pelmerex.se123paystubs.core.BusinessInfo
import com.pelmerex.se123paystubs.core.GetForm1099DashboardInfoRequest
import com.pelmerex.se123paystubs.core.GetForm1099DashboardInfoResponse
import com.pelmerex.se123paystubs.core.ReturnInfo
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetForm1099DashboardInfo
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic

class Form1099miscTransmittedFragment : Fragment() {

    /**
     * Active user whose UserId goes into the dashboard request, the popup actions and the retry
     * after a permission grant; if it is null, getDashboardInfo returns early and nothing is
     * loaded.
     */
    private var epsUser : eps_User? = null

    companion object {


        /*Get class name*/
        @JvmStatic
        fun getClassName(): String {
            // Creates a throwaway instance only to read the class's simple name.
            return Form1099miscTransmittedFragment().javaClass.simpleName
        }

        /*Create fragment instance*/
        @JvmStatic
        fun fragmentInstance(): Form1099miscTransmittedFragment {
            return Form1099miscTransmittedFragment()
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_form1099misc_transmitted, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpScreen()
    }

    /**
     * Order matters: getActiveUserDetails must run before getDashboardInfo, because the user id
     * passed there is read from epsUser.
     */
    private fun setUpScreen() {
        UtilsClass.setToolBarTitle("Form 1099-MISC Dashboard")
        getActiveUserDetails()
        setOnClick()
        getDashboardInfo(context, epsUser?.UserId)
    }

    private fun setOnClick() {
        // The in-progress row and both add buttons each replace the content of dashboardContainer
        // with another fragment, using this fragment's fragmentManager.
        view?.findViewById<LinearLayout>(R.id.ll_InProgressFormsLayout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UtilsClass.beginFragmentTransaction(Form1099miscInProgressFragment.fragmentInstance(),fragmentManager, R.id.dashboardContainer)
            }
        })
        view?.findViewById<SpanTextView>(R.id.stv_Add)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UtilsClass.beginFragmentTransaction(Form1099miscInfoFragment.fragmentInstance(null),fragmentManager, R.id.dashboardContainer)
            }
        })
        view?.findViewById<SpanTextView>(R.id.stv_AddNew)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UtilsClass.beginFragmentTransaction(Form1099miscInfoFragment.fragmentInstance(null),fragmentManager, R.id.dashboardContainer)
            }
        })
    }

    private fun getActiveUserDetails() {
        epsUser = UserRepository.getActiveUserDetail(context)
    }

    /**
     * Returns silently on a null context or an empty user id. Otherwise it shows the progress bar
     * and hides the scroll view while loading. Success shows the scroll view again and builds the
     * rows. Failure hides only the progress bar, so the scroll view stays gone while the error is
     * shown.
     */
    private fun getDashboardInfo(context: Context?, userId: String?) {
        if (context == null || userId.isNullOrEmpty()) return
        UtilProgress.showProgress(context, view?.findViewById(R.id.progressBar), false)
        view?.findViewById<ScrollView>(R.id.scrollView)?.visibility = View.GONE
        val request = GetForm1099DashboardInfoRequest()
        request.userId = userId
        request.status = "EFIELD"
        val getForm1099DashboardInfo = GetForm1099DashboardInfo()
        getForm1099DashboardInfo.getForm1099DashboardInfo(context, request, object : GetForm1099DashboardInfo.OnResultListener {
            override fun onResultSuccess(response: GetForm1099DashboardInfoResponse?) {
                // The view lookups use safe calls, so if the view is gone when the callback
                // arrives, those UI updates are skipped.
                UtilProgress.hideProgress(context, view?.findViewById(R.id.progressBar))
                view?.findViewById<ScrollView>(R.id.scrollView)?.visibility = View.VISIBLE
                validateDashboardInfo(response)
            }

            override fun onResultFail(resultCode: Int, s: String, headers: String, errorMessage: String) {
                UtilProgress.hideProgress(context, view?.findViewById(R.id.progressBar))
                UtilsClass.responseError(context, resultCode, errorMessage)
            }
        })
    }

    /**
     * Stores the business in the view tag before anything else, so that a permission grant can
     * find it again and repeat the 1096 download.
     */
    private fun view1096(context: Context?, businessDetails: BusinessInfo?) {
        if (context == null || businessDetails == null) return
        view?.tag = businessDetails
        if (PermissionUtils.checkPermissionsGranted(context, PermissionUtils.getWritePermissionArray())) {
            Form1099miscUtils.downloadForm1096(context, view?.findViewById(R.id.progressBar), businessDetails)
        } else {
            PermissionUtils.requestPermissionsFromFragment(this, PermissionUtils.getWritePermissionArray())
        }
    }

    /**
     * Reuses the W2 popup menu. View and download both go through viewForm1099 and differ only in
     * the isForView flag. Email calls W2Utils.emailPdf with the "1099-MISC" label and rebuilds
     * this screen when that call succeeds.
     */
    private fun onMenuImageClick(context : Context?, view: View?, returnInfo: ReturnInfo?) {
        if (context == null || view == null || returnInfo == null) return
        UtilsClass.showPopUpWindow(context, view, R.menu.w2_view_download_email)?.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.viewW2 -> viewForm1099(context, epsUser?.UserId, returnInfo, true)
                    R.id.downloadW2 -> viewForm1099(context, epsUser?.UserId, returnInfo, false)
                    R.id.emailW2 -> W2Utils.emailPdf(context, object : W2Utils.OnApiSuccess {
                        override fun onApiSuccess() {
                            refreshFragment()
                        }

                    }, epsUser?.UserId, returnInfo, "1099-MISC")
                }
                // Returns false for every item, so the click is reported to PopupMenu as not
                // consumed.
                return false
            }
        })
    }

    /**
     * Replaces the content with a fresh instance, passing a null container id to
     * UtilsClass.beginFragmentTransaction; the fresh instance reloads the dashboard from scratch.
     */
    internal fun refreshFragment() {
        UtilsClass.beginFragmentTransaction(fragmentInstance(),fragmentManager, null)
    }

    internal fun viewForm1099(context: Context?, userId: String?, returnInfo: ReturnInfo?, isForView: Boolean) {
        if (context == null || returnInfo == null || userId.isNullOrEmpty()) return
        // The mode is saved on the ReturnInfo itself, so the retry in onRequestPermissionsResult
        // can repeat a view or a download exactly as first asked.
        returnInfo.setForView(isForView)
        // The tag holds a single object, so a later request for either kind of item replaces any
        // item stored earlier.
        view?.tag = returnInfo
        if (PermissionUtils.checkPermissionsGranted(context, PermissionUtils.getWritePermissionArray())) {
            Form1099miscUtils.viewDownloadForm1099(context, view?.findViewById(R.id.progressBar), userId, returnInfo.returnId, isForView)
        } else {
            PermissionUtils.requestPermissionsFromFragment(this, PermissionUtils.getWritePermissionArray())
        }
    }

    /**
     * Runs again the action whose item is in the view tag, but only when every requested
     * permission was granted. Because the tag holds one object, at most one branch runs. Any
     * exception is printed and otherwise ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (PermissionUtils.isAllPermissionsGranted(context, permissions)) {
                // The view tag holds whichever item asked for the permission
                val returnInfo: ReturnInfo? = view?.tag as? ReturnInfo
                val businessInfo: BusinessInfo? = view?.tag as? BusinessInfo
                if (returnInfo != null) {
                    viewForm1099(context, epsUser?.UserId, returnInfo, returnInfo.isForView())
                } else if (businessInfo != null) {
                    view1096(context, businessInfo)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Switches to the empty state by showing the no-data views and hiding the scroll view.
     */
    private fun noDataFound() {
        view?.findViewById<LinearLayout>(R.id.ll_noData)?.visibility = View.VISIBLE
        view?.findViewById<SpanTextView>(R.id.stv_noData)?.visibility = View.VISIBLE
        view?.findViewById<ScrollView>(R.id.scrollView)?.visibility = View.GONE
    }

    /**
     * A null response or an empty business list leads to the empty state. Otherwise every business
     * that yields a view is added, and rows that come back null are skipped. The finished
     * container is then passed to Form1099miscUtils.updateList with the "transmitted" label.
     */
    private fun validateDashboardInfo(response: GetForm1099DashboardInfoResponse?) {
        if (response == null) {
            noDataFound()
            return
        }
        val businessInfo = response.businessInfo
        if (businessInfo.isNullOrEmpty()) {
            noDataFound()
            return
        }
        for (i in businessInfo.indices) {
            val businessListView = getBusinessListView(context, businessInfo[i], response)
            if (businessListView != null) {
                // The expand and wrap setup runs on each business row before that row is attached
                // to the list container.
                Form1099miscUtils.wrapOrExpandEmployeeList(context, businessListView)
                // Rows are appended after any children ll_businessListLayout already has.
                view?.findViewById<LinearLayout>(R.id.ll_businessListLayout)?.addView(businessListView)
            }
        }
        Form1099miscUtils.updateList(context, view?.findViewById(R.id.ll_businessListLayout), "transmitted")
    }

    /**
     * Fills the business name, EIN and employee count, then scans the whole returnInfo list for
     * returns with the same businessId. For example, 2 businesses and 5 returns give 10
     * comparisons in total. Any exception returns null, so that business is left off the screen.
     */
    private fun getBusinessListView(context: Context?, businessInfo: BusinessInfo?, response: GetForm1099DashboardInfoResponse?): View? {
        if (context == null || businessInfo == null || response == null) return null
        try {
            val businessView = UtilsClass.getViewByLayoutInflater(context, view?.findViewById(R.id.ll_businessListLayout), R.layout.form1099misc_business_item)
            businessView?.findViewById<SpanTextView>(R.id.stv_businessName)?.text = businessInfo.businessName
            businessView?.findViewById<SpanTextView>(R.id.stv_EIN)?.text = businessInfo.EIN
            // A null employeeCount sets null text instead of a number.
            businessView?.findViewById<SpanTextView>(R.id.stv_employeeCount)?.text = businessInfo.employeeCount?.toString()
            businessView?.findViewById<SpanTextView>(R.id.stv_Download1096)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (UtilsClass.continuousClickCheck(v)) {
                        view1096(context, businessInfo)
                    }
                }
            })
            val returnInfo = response.returnInfo
            if (!returnInfo.isNullOrEmpty()) {
                for (i in returnInfo.indices) {
                    if (businessInfo.businessId == returnInfo[i].businessId) {
                        // ll_EmployeeList is passed to the inflater helper as the parent, and each
                        // row is then added to it explicitly.
                        val employeeListView = getEmployeeListView(context, businessView?.findViewById(R.id.ll_EmployeeList), returnInfo[i])
                        if (employeeListView != null) {
                            businessView?.findViewById<LinearLayout>(R.id.ll_EmployeeList)?.addView(employeeListView)
                        }
                    }
                }
            }
            return businessView
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds one return row from the W2 employee layout. It shows filing status text from
     * ProjectEnums rendered as HTML, plus the name, SSN, update time and, when saved, the email
     * address. Its menu icon opens the view, download and email popup. Any exception returns null,
     * so the row is skipped.
     */
    private fun getEmployeeListView(context: Context?, targetLayout: LinearLayout?, returnInfo: ReturnInfo?): View? {
        if (context == null || targetLayout == null || returnInfo == null) return null
        try {
            val employeeListView = UtilsClass.getViewByLayoutInflater(context, targetLayout, R.layout.form_w2_employee_list_item_view)
            employeeListView?.findViewById<LinearLayout>(R.id.ll_filingStatusLayout)?.visibility = View.VISIBLE
            employeeListView?.findViewById<SpanTextView>(R.id.stv_FilingStatus)?.text = Html.fromHtml(ProjectEnums.getW2FilingStatusFromId(returnInfo.filingStatusId))
            // Only the first name is shown, and a null value appears as the text "null" because of
            // Kotlin's nullable toString.
            val employeeName = returnInfo.employeeFirstName.toString()
            employeeListView?.findViewById<SpanTextView>(R.id.stv_employeeName)?.text = employeeName
            employeeListView?.findViewById<SpanTextView>(R.id.stv_SSN)?.text = returnInfo.ssn
            // The timestamp is reformatted with an English two-digit month, day, four-digit year
            // and 12-hour time with an AM/PM marker, and the literal " (EST)" is appended to
            // whatever string the helper returns.
            val dateStr = DateUtils.getModifiedDateStringFromString(returnInfo.updatedOn, SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH)) + " (EST)"
            employeeListView?.findViewById<SpanTextView>(R.id.stv_UpdatedOn)?.text = dateStr
            // The email row is made visible only when isSaveEmail is true and the address passes
            // isValidString; otherwise it keeps the visibility it had when inflated.
            if (returnInfo.isSaveEmail && UtilsClass.isValidString(returnInfo.pdfEmailAddress)) {
                employeeListView?.findViewById<LinearLayout>(R.id.ll_EmailLayout)?.visibility = View.VISIBLE
                employeeListView?.findViewById<SpanTextView>(R.id.stv_emailAddress)?.text = returnInfo.pdfEmailAddress
            }
            employeeListView?.findViewById<ImageView>(R.id.iv_menuIcon)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (UtilsClass.continuousClickCheck(v)) {
                        onMenuImageClick(context, v, returnInfo)
                    }
                }
            })
            return employeeListView
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }


}
