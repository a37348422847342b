/*
 * Shows the finalized summary of submitted 1099-MISC filings for one user and cart, with one
 * expandable row per business and nested rows for its returns. The factory stores userId and
 * cartId in the arguments, onCreate reads them back, and once the view exists the screen loads its
 * breadcrumb, calls GetW2FinalizedSummary with the "1099-MISC" form type, and inflates rows from
 * the business list it returns. Row actions lead to the 1096 download and to viewing, downloading
 * or emailing a 1099. Any file action that needs write permission first parks its item in the root
 * view's tag, so onRequestPermissionsResult can resume it once access is granted.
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
import com.pelmerex.se123paystubs.controller.tax_forms.w2.W2Utils
import com.pelmerex.se123paystubs.core.BusinessDetails
import com.pelmerex.se123paystubs.core.BusinessInfo
import com.pelmerex.se123paystubs.core.GetW2FinalizedSummaryRequest
import com.pelmerex.se123paystubs.core.ReturnInfo
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetW2FinalizedSummary
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class Form1099miscFinalizedSummary : Fragment() {
    /**
     * Read from the arguments in onCreate and passed on to the summary request and to every form
     * view, download and email call.
     */
    var userId : String? = null
    private var cartId : String? =null

    companion object {
        @JvmStatic
        fun fragmentInstance(userId : String?, cartId : String?) = Form1099miscFinalizedSummary().apply {
            arguments = Bundle().apply {
                putString("userId", userId)
                putString("cartId", cartId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both ids stay null, and no summary request is made.
        arguments?.let {
            userId = it.getString("userId")
            cartId = it.getString("cartId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_form1099misc_finalized_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpScreen()
    }

    /**
     * Runs after the view is created, because every step looks up widgets through the fragment's
     * view.
     */
    private fun setUpScreen() {
        Form1099miscUtils.loadBreadCrumb(context, view, "Finish")
        getFinalizedSummary(context, userId, cartId)
        setOnClickListeners()
    }

    /**
     * Replaces the dashboard container with the in-progress 1099-MISC screen.
     */
    private fun navigateToForm1099miscInProgressFragment() {
        UtilsClass.beginFragmentTransaction(
            Form1099miscInProgressFragment.fragmentInstance(),
            fragmentManager,
            R.id.dashboardContainer
        )
    }

    private fun setOnClickListeners() {
        val emailAddress: SpanTextView? = view?.findViewById(R.id.stv_emailAddress)
        // The header email comes from the active user's stored details, not from the summary
        // response.
        emailAddress?.text = UserRepository.getActiveUserDetail(context)?.EmailAddress
        val goToTaxForms: SpanTextView? = view?.findViewById(R.id.stv_goToTaxForms)
        goToTaxForms?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                navigateToForm1099miscInProgressFragment()
            }
        })
    }

    private fun getFinalizedSummary(context: Context?, userId: String?, cartId: String?) {
        // A missing context or a null or empty id skips the request, so the progress bar is never
        // shown.
        if (context == null || userId.isNullOrEmpty() || cartId.isNullOrEmpty()) return

        UtilProgress.showProgress(context, view?.findViewById<ProgressBar>(R.id.progressBar), true)
        val request = GetW2FinalizedSummaryRequest()
        request.userId = userId
        request.paystubCartId = cartId

        val service = GetW2FinalizedSummary()
        service.getW2FinalizedSummary(context, request, "1099-MISC")

        service.setOnResultListener(object : GetW2FinalizedSummary.OnResultListener {
            override fun onResultSuccess(businessList: ArrayList<BusinessDetails>?) {
                // Both callbacks hide the progress bar before doing anything else; if the
                // fragment's view is gone by then, every lookup here yields null.
                UtilProgress.hideProgress(context, view?.findViewById<ProgressBar>(R.id.progressBar))
                validateGetW2FinalizedSummaryResponse(businessList)
            }

            override fun onResultFail(
                errorResultCode: Int,
                errorDetailCode: String?,
                headerMessage: String?,
                bodyMessage: String?
            ) {
                UtilProgress.hideProgress(context, view?.findViewById<ProgressBar>(R.id.progressBar))
                // Failures are reported through responseError with the result code and body
                // message, and the list stays empty.
                UtilsClass.responseError(context, errorResultCode, bodyMessage)
            }
        })
    }

    private fun validateGetW2FinalizedSummaryResponse(businessList: ArrayList<BusinessDetails>?) {
        // A null or empty list returns before updateList is called, so the layout is left as
        // inflated.
        if (businessList == null || businessList.size <= 0) return

        // Rows are appended in response order; a business whose row fails to build is skipped
        // rather than ending the loop.
        for (i in 0 until businessList.size) {
            val businessInfoView = getBusinessListView(context, businessList[i])
            if (businessInfoView != null) {
                Form1099miscUtils.wrapOrExpandEmployeeList(context, businessInfoView)
                val businessListLayout: LinearLayout? =
                    view?.findViewById(R.id.ll_businessListLayout)
                businessListLayout?.addView(businessInfoView)
            }
        }
        val businessListLayout: LinearLayout? = view?.findViewById(R.id.ll_businessListLayout)
        // updateList runs once, after every row has been added, with the "transmitted" status.
        Form1099miscUtils.updateList(context, businessListLayout, "transmitted")
    }

    private fun getBusinessListView(
        context: Context?,
        businessInfo: BusinessDetails?,
    ): View? {
        // Any exception while building a row is logged and turned into null, which the caller
        // treats as "skip this business".
        try {
            if (context == null || businessInfo == null) return null
            // The parent argument is evaluated before the local named view exists, so it refers to
            // the fragment's layout; from here on, view means the inflated row.
            val view = UtilsClass.getViewByLayoutInflater(context, view?.findViewById<LinearLayout>(R.id.ll_businessListLayout), R.layout.form1099misc_business_item)
            if (view != null) {
                val businessName: SpanTextView? = view.findViewById(R.id.stv_businessName)
                businessName?.text = businessInfo.BusinessName

                val EIN: SpanTextView? = view.findViewById(R.id.stv_EIN)
                EIN?.text = businessInfo.EIN

                val employeeCount: SpanTextView? = view.findViewById(R.id.stv_employeeCount)
                // A null EmployeeCount leaves the count text null rather than showing zero.
                employeeCount?.text = businessInfo.EmployeeCount?.toString()

                val getForm1096: SpanTextView? = view.findViewById(R.id.stv_Download1096)
                getForm1096?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // continuousClickCheck filters repeated taps, so one tap starts at most
                        // one 1096 download.
                        if (UtilsClass.continuousClickCheck(v)) {
                            view1096(context, businessInfo)
                        }
                    }
                })

                val returnInfoList = businessInfo.returnInfo
                if (returnInfoList != null && !returnInfoList.isEmpty()) {
                    for (i in 0 until returnInfoList.size) {
                        // Only returns whose BusinessId matches the business are rendered; for
                        // example, business 7 with returns for 7, 7 and 9 gets two employee rows.
                        if (businessInfo.BusinessId == returnInfoList.get(i).BusinessId) {

                            val targetLayout: LinearLayout? =
                                view.findViewById(R.id.ll_EmployeeList)
                            val employeeListView = getEmployeeListView(
                                context,
                                targetLayout,
                                returnInfoList.get(i),
                            )
                            if (employeeListView != null) {
                                val employeeListVerticalLayout: LinearLayout? = view.findViewById(R.id.ll_EmployeeList)
                                employeeListVerticalLayout?.addView(employeeListView)
                            }
                        }
                    }
                }
            }
            return view
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    private fun getEmployeeListView(
        context: Context?,
        targetLayout: LinearLayout?,
        returnInfo: ReturnInfo?
    ): View? {
        // Any missing input makes the caller skip this return without adding a row.
        if (context == null || targetLayout == null || returnInfo == null) return null

        try {
            val view: View? =
                UtilsClass.getViewByLayoutInflater(context, targetLayout, R.layout.form_w2_employee_list_item_view)
            if (view != null) {
                val filingStatusLayout =
                    view.findViewById<LinearLayout?>(R.id.ll_filingStatusLayout)
                // The filing-status section is switched on for every return shown on this screen.
                filingStatusLayout?.visibility = View.VISIBLE

                val filingStatus = view.findViewById<SpanTextView?>(R.id.stv_FilingStatus)
                // The status text from ProjectEnums is rendered as HTML, so any markup in it is
                // applied as formatting.
                filingStatus?.text =
                    Html.fromHtml(ProjectEnums.getW2FilingStatusFromId(returnInfo.FilingStatusId))

                val employeeFirstName = returnInfo.EmployeeFirstName.toString()

                val employeeName = view.findViewById<SpanTextView?>(R.id.stv_employeeName)
                employeeName?.text = employeeFirstName

                val employeeSSN : SpanTextView? = view.findViewById(R.id.stv_SSN)
                employeeSSN?.text = returnInfo.SSN

                val updatedOnInput = returnInfo.UpdatedOn
                val outputFormat = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH)
                // The time is rendered on a twelve-hour clock with an AM/PM marker in English, and
                // " (EST)" is appended as fixed text.
                val updatedOn: String = DateUtils.getModifiedDateStringFromString(updatedOnInput, outputFormat) + " (EST)"

                val updatedOnSpanTextView = view.findViewById<SpanTextView?>(R.id.stv_UpdatedOn)
                updatedOnSpanTextView?.text = updatedOn

                // The email line appears only when the return asked to save an email and its PDF
                // address passes isValidString.
                if (returnInfo.IsSaveEmail && UtilsClass.isValidString(returnInfo.PdfEmailAddress)){
                    val emailLeftLayout = view.findViewById<LinearLayout?>(R.id.ll_EmailLayout)
                    emailLeftLayout?.visibility = View.VISIBLE
                    val emailId = view.findViewById<SpanTextView?>(R.id.stv_emailAddress)
                    emailId?.text = returnInfo.PdfEmailAddress
                }

                val menuImage = view.findViewById<ImageView?>(R.id.iv_menuIcon)
                menuImage?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (UtilsClass.continuousClickCheck(v)) {
                            onMenuImageClick(context, v, returnInfo)
                        }
                    }
                })
            }
            return view
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The tag is set before the permission check, so a permission prompt can be followed by a
     * retry of the same business. The download takes BusinessInfo, so the details are converted
     * with convertClassToClass.
     */
    private fun view1096(context: Context?, businessInfo: BusinessDetails?) {
        if (context == null || businessInfo == null) return

        view?.tag = businessInfo
        if (PermissionUtils.checkPermissionsGranted(context, PermissionUtils.getWritePermissionArray())) {
            Form1099miscUtils.downloadForm1096(context, view?.findViewById<ProgressBar>(R.id.progressBar), MakeCorrectionUtils.convertClassToClass(businessInfo, BusinessInfo::class.java))
        } else {
            PermissionUtils.requestPermissionsFromFragment(this, PermissionUtils.getWritePermissionArray())
        }
    }

    private fun onMenuImageClick(
        context: Context?,
        v: View?,
        returnInfo: ReturnInfo?
    ) {
        if (context == null || v == null || returnInfo == null) return

        // If showPopUpWindow returns null, no item handler is attached. The menu ids are shared
        // with W2: view and download both go to viewForm1099 and differ only in forView, and email
        // sends the PDF as "1099-MISC".
        val menu: PopupMenu? = UtilsClass.showPopUpWindow(context, v, R.menu.w2_view_download_email)
        if (menu != null) {
            menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.viewW2 -> viewForm1099(context, userId, returnInfo, true)
                        R.id.downloadW2 -> viewForm1099(context, userId, returnInfo, false)
                        R.id.emailW2 -> {
                            W2Utils.emailPdf(context, object : W2Utils.OnApiSuccess {
                                override fun onApiSuccess() {
                                    refreshFragment() ;
                                }
                            }, userId, returnInfo, "1099-MISC")
                        }
                    }
                    // Returns false for every item, including the ones it handled.
                    return false
                }
            })
        }
    }

    /**
     * Swaps in a fresh instance built from the same ids, which repeats the whole summary request
     * and rebuilds the list.
     */
    fun refreshFragment() {
        UtilsClass.beginFragmentTransaction(fragmentInstance(userId, cartId), fragmentManager, null)
    }

    fun viewForm1099(
        context: Context?,
        userId: String?,
        returnInfo: ReturnInfo?,
        forView: Boolean
    ) {
        // An empty userId stops here, before the tag is set or permission is requested.
        if (context == null || returnInfo == null || userId.isNullOrEmpty()) return

        // forView is kept on the ReturnInfo itself, so a retry after the permission prompt still
        // knows whether to view or to download.
        returnInfo.isForView = forView
        view?.tag = returnInfo
        if (PermissionUtils.checkPermissionsGranted(context, PermissionUtils.getWritePermissionArray())) {
            Form1099miscUtils.viewDownloadForm1099(
                context, view?.findViewById<ProgressBar>(R.id.progressBar),
                userId, returnInfo.ReturnId, forView
            )
        } else {
            PermissionUtils.requestPermissionsFromFragment(
                this,
                PermissionUtils.getWritePermissionArray()
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults:
        IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // requestCode is not checked; any result with every permission granted resumes
            // whichever item is in the tag. The tag holds a single object, so at most one of the
            // two casts succeeds, and ReturnInfo is tried first.
            if (PermissionUtils.isAllPermissionsGranted(context, permissions)) {
                // The view tag holds whichever item was pending when permission was requested
                val returnInfo = view?.tag as? ReturnInfo
                val businessDetails = view?.tag as? BusinessDetails
                if (returnInfo != null) {
                    viewForm1099(context, userId, returnInfo, returnInfo.isForView)
                } else {
                    if (businessDetails != null) {
                        view1096(context, businessDetails)
                    }
                }
            }
        } catch (e: Exception) {
            // Errors while resuming are only logged, and the user must tap again.
            e.printStackTrace()
        }
    }
}
