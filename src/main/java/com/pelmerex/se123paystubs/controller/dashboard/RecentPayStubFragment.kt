/*
 * Shows the dashboard's list of pay stubs from the last three months, with actions for each one.
 * When the view is created, the fragment styles its tabs, loads the active user from
 * UserRepository and requests recent stubs. Each returned record is inflated into a row, and
 * getPaySlipListViewFromResponse fills in that row's labels, menu and buttons. The row menu offers
 * a correction log, a copy, a correction, or a view or download, which fetches a preview path and
 * then the file through S3Utils. View and download need write-storage permission first, so the
 * chosen ids and mode are kept in fields and onRequestPermissionsResult can resume the same
 * request once permission is granted.
 */
package com.pelmerex.se123paystubs.controller.dashboard

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.SaveAndSendEmailDialog
import com.pelmerex.se123paystubs.controller.ViewPayStubDetails
import com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment
import com.pelmerex.se123paystubs.controller.make_correction.MakeCorrectionUtils
import com.pelmerex.se123paystubs.core.EmployeePaystubDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsRequest
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsResponse
import com.pelmerex.se123paystubs.core.GetRecentPaystubDetailsRequest
import com.pelmerex.se123paystubs.core.GetRecentPaystubDetailsResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.PaystubTemplateRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.PdfView
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeePayStubPreviewDetails
import com.pelmerex.se123paystubs.webservices.service_classes.GetRecentPaystubDetails

import kotlinx.android.synthetic.main.fragment_recent_pay_stub.view.*

import java.io.File
import java.util.Calendar

/**
 * Fragment placed in the dashboard container. All of its work starts from onCreateView, and its
 * network results arrive through listener callbacks that update mainView directly.
 */
class RecentPayStubFragment : Fragment() {
    companion object {
        /**
         * Creates a new fragment with no arguments, which callers then pass to a fragment
         * transaction.
         */
        fun fragmentInstance():RecentPayStubFragment {
            return  RecentPayStubFragment()
        }
    }

    /**
     * Root of the inflated layout. Every view lookup goes through it with safe calls, so those
     * updates do nothing while it is null.
     */
    var mainView: View? = null

    /**
     * Host activity, captured in onCreateView. Most methods dereference it with !!, so they rely
     * on onCreateView having run first.
     */
    var mContext: Context? = null

    /**
     * Active user, read once in getActiveUser. Its UserId gates the recent-stub request and is
     * passed to the correction helpers.
     */
    private var epsUser: eps_User? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_recent_pay_stub, container, false)
        mContext = activity
        // Runs setup only after mainView and mContext are assigned, because every step it calls
        // reads them.
        loadOnCreate()
        return mainView
    }


    private fun loadOnCreate() {
        loadInitialViews()
        // The user must be loaded before callGetRecentPayStubApi runs, because that method builds
        // its request from epsUser and returns without requesting anything when UserId is missing
        // or empty.
        getActiveUser()
        callGetRecentPayStubApi()
        setOnClickListeners()
        UtilsClass.setToolBarTitle("Dashboard")
        // Makes the dashboard's notification-count layout visible through the static reference
        // held on DashboardActivity.
        DashboardActivity.rlNotifCountt?.visibility = View.VISIBLE
    }



    /**
     * Only the in-progress tab gets a listener here, and a tap on it replaces the dashboard
     * container with HomeFragment.
     */
    private fun setOnClickListeners() {
        mainView?.ll_PayStubInProgressLayout?.setOnClickListener {view ->
            if (UtilsClass.continuousClickCheck(view)) {
                val fragment: Fragment? = HomeFragment.fragmentInstance()
                if (fragment != null) {
                    UtilsClass.beginFragmentTransaction(fragment, fragmentManager, R.id.dashboardContainer)
                }
            }
        }
    }

    /**
     * Puts the tabs in the Recent state. The recent label takes the theme color with its white
     * icon and its underline shown, while the in-progress label is black with its underline gone.
     * The empty-list message stays hidden until a response shows there are no stubs.
     */
    private fun loadInitialViews() {
        mainView?.tv_recentPayStub?.setTextColor(ContextCompat.getColor(mContext!!,R.color.appTheme))
        mainView?.tv_payStubInProgress?.setTextColor(ContextCompat.getColor(mContext!!,R.color.Black))
        mainView?.iv_recentPayStub?.setImageDrawable(ContextCompat.getDrawable(mContext!!,R.drawable.paystubhistorywhite))
        mainView?.iv_payStubInProgress?.setImageDrawable(ContextCompat.getDrawable(mContext!!,R.drawable.paystubinprogress))
        mainView?.viewRecent?.visibility = View.VISIBLE
        mainView?.viewInProgress?.visibility = View.GONE
        mainView?.tv_noRecentPayStubs?.visibility = View.GONE
    }

    private fun getActiveUser() {
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
    }

    /**
     * Requests stubs for the active user dated within the last three months. With no user or an
     * empty UserId, the method returns without touching the views. The send-email dialog's refresh
     * callback also reruns it to rebuild the list.
     */
    fun callGetRecentPayStubApi(){
        // The local copy lets the null-and-empty check below work on a smart-cast value.
        val epsUser = epsUser

        if (epsUser?.UserId?.isNotEmpty() == true){
            mainView?.recentPayStubProgressBar?.visibility = View.VISIBLE
            val getRecentPaystubDetailsRequest = GetRecentPaystubDetailsRequest()
            getRecentPaystubDetailsRequest.userId = this.epsUser?.UserId!!
            getRecentPaystubDetailsRequest.isSearch = false
            // Sends the literal four-character text null, not a Kotlin null, alongside isSearch
            // set to false.
            getRecentPaystubDetailsRequest.searchText = "null"
            // The end date is taken before the calendar moves back three months, so the range runs
            // from three months ago to now. Calendar clamps the day of month, so a start on day 31
            // lands on the last day of a shorter month.
            val newCal = Calendar.getInstance()
            val newEndDate = newCal.time
            newCal.add(Calendar.MONTH, -3)
            val newStartDate = newCal.time
            // Both bounds are sent as strings in the DateUtils.mmddyyyy pattern.
            getRecentPaystubDetailsRequest.startDate = DateUtils.convertDateToString(newStartDate, DateUtils.mmddyyyy)
            getRecentPaystubDetailsRequest.endDate = DateUtils.convertDateToString(newEndDate, DateUtils.mmddyyyy)
            val getRecentPaystubDetails = GetRecentPaystubDetails()
            getRecentPaystubDetails.getRecentPaystubDetails(mContext!!,getRecentPaystubDetailsRequest)
            getRecentPaystubDetails.setOnResultListener(object : GetRecentPaystubDetails.OnResultListener {
                // A failed call hides the spinner and passes the result code and message to
                // UtilsClass.responseError.
                override fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String) {
                    mainView?.recentPayStubProgressBar?.visibility = View.GONE
                    UtilsClass.responseError(mContext!!, resultCode, errorMessage)
                }

                override fun onResultSuccess(payStubDetailsResponse: GetRecentPaystubDetailsResponse?) {
                    if(payStubDetailsResponse != null){
                        // Only the exact, case-sensitive status text Success changes the list. Any
                        // other status leaves the previous rows and header as they were.
                        if(payStubDetailsResponse.status != null && payStubDetailsResponse.status == "Success"){
                            val finalData = payStubDetailsResponse.employeePaystubInfo
                            if(finalData!= null && finalData.isNotEmpty()){
                                // Old rows are cleared before rebuilding so that a refresh does
                                // not duplicate entries. A null record yields no row and is
                                // skipped, and the header is shown as soon as any record is
                                // processed.
                                mainView?.paySlipListLayout?.removeAllViews()
                                val count = finalData.size
                                for (item in 0 until count) {
                                    val view = getPaySlipListViewFromResponse(finalData[item])
                                    if (view != null)
                                        mainView?.paySlipListLayout?.addView(view)
                                    mainView?.ll_Header?.visibility = View.VISIBLE
                                }
                            } else {
                                // A missing or empty list clears the rows, shows the no-stubs
                                // message and hides the column header.
                                mainView?.paySlipListLayout?.removeAllViews()
                                mainView?.tv_noRecentPayStubs?.visibility = View.VISIBLE
                                mainView?.ll_Header?.visibility = View.GONE
                            }
                        }
                    }
                    // The progress bar is hidden here for any response. The
                    // fail callback hides it separately.
                    mainView?.recentPayStubProgressBar?.visibility = View.GONE
                }

            })
        }


    }

    /**
     * Builds one list row from a record and returns null only for a null record. Any exception
     * while filling the row is printed, and the partly filled row is still returned, so a failing
     * field leaves later labels and listeners unset instead of dropping the row.
     */
    private fun getPaySlipListViewFromResponse(employeePaystubDetails: EmployeePaystubDetails?): View? {
        var parentView : View?=null
        if (employeePaystubDetails == null) {
            return null
        }

        val inflater = LayoutInflater.from(mContext!!)
        // Inflating with a null parent drops the root's layout_ attributes, so the list's addView
        // applies its default layout params.
        parentView = inflater.inflate(R.layout.recent_pay_stub_list_item, null)

        try{
            // Converts the record to EmployeePaystubInfo for the correction helper, which fills
            // the row's correction-status label.
            MakeCorrectionUtils.validateCorrectionStatus(mContext, fragmentManager, MakeCorrectionUtils.convertClassToClass(employeePaystubDetails, EmployeePaystubInfo::class.java), parentView?.findViewById<SpanTextView?>(R.id.tv_CorrectionStatus))

            //Set Company Name
            parentView?.findViewById<SpanTextView?>(R.id.tvCompanyName)?.text = employeePaystubDetails.businessName

            //Set Employee Name
            parentView?.findViewById<SpanTextView?>(R.id.tvEmployeeName)?.text = employeePaystubDetails.employeeName

            //set Template Name
            val paystubTemplate = PaystubTemplateRepository.getPaystubTemplateById(mContext!!, employeePaystubDetails.paystubTemplateId)
            // The template name comes from the locally stored template with the record's template
            // id. If there is no match or the name is not valid, the label keeps its layout text.
            if (paystubTemplate != null && UtilsClass.isValidString(paystubTemplate.templateName)) {
                parentView?.findViewById<SpanTextView?>(R.id.tv_templateType)?.text = paystubTemplate.templateName
            }

            //Set Employee Identification Number
            if (employeePaystubDetails.employeeIdentificationNumber != null && UtilsClass.isValidString(employeePaystubDetails.employeeIdentificationNumber)) {
                val spannable = SpannableStringBuilder()

                // Contractors are labelled Cont.ID and employees Emp.ID. The id is wrapped as a
                // parenthesised suffix with a space on each side, for example " (Emp.ID: 42) ".
                if(employeePaystubDetails.isContractor)
                    spannable.append(" (Cont.ID: ")
                else
                    spannable.append(" (Emp.ID: ")

                spannable.append(employeePaystubDetails.employeeIdentificationNumber)
                spannable.append(") ")
                parentView?.findViewById<SpanTextView?>(R.id.tvEmployeeId)?.text = spannable
            }

            // Employees get the ssnlabel string and the fixed prefix XX-XXX- placed before the
            // stored SSN value. Contractors get the einssnlabel string and the value exactly as
            // stored. The value label is left untouched when SSN is null or empty.
            if(!employeePaystubDetails.isContractor){
                parentView?.findViewById<SpanTextView?>(R.id.tvSSNLabelName)?.text = mContext!!.resources.getString(R.string.ssnlabel)
                if (employeePaystubDetails.SSN != null && employeePaystubDetails.SSN.isNotEmpty()) {
                    val spannable = SpannableStringBuilder()
                    var firstFiveDigitOfMaskedSsn = "XX-XXX-"
                    spannable.append(firstFiveDigitOfMaskedSsn)
                    spannable.append(employeePaystubDetails.SSN)

                    parentView?.findViewById<SpanTextView?>(R.id.tvSSN)?.text = spannable
                }
            } else {
                parentView?.findViewById<SpanTextView?>(R.id.tvSSNLabelName)?.text = mContext!!.resources.getString(R.string.einssnlabel)
                if (employeePaystubDetails.SSN != null && employeePaystubDetails.SSN.isNotEmpty()) {
                    parentView?.findViewById<SpanTextView?>(R.id.tvSSN)?.text = employeePaystubDetails.SSN
                }
            }

            //Set Stub no
            parentView?.findViewById<SpanTextView?>(R.id.tvStubNo)?.text = employeePaystubDetails.paystubNo

            //set Pay period
            val spannable = SpannableStringBuilder()
            // The pay period reads as the formatted start date, a spaced dash, then the formatted
            // end date.
            spannable.append(DateUtils.ConverMonthDateinOrderHistory(employeePaystubDetails.payPeriodStartDate))
            spannable.append(" - ")
            spannable.append(DateUtils.ConverMonthDateinOrderHistory(employeePaystubDetails.payPeriodEndDate))
            parentView?.findViewById<SpanTextView?>(R.id.tvPayPeriod)?.text = spannable

            //Amount Pay slip
            parentView?.findViewById<SpanTextView?>(R.id.tvAmountPaySlip)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(employeePaystubDetails.checkAmount)

            //Pay day
            parentView?.findViewById<SpanTextView?>(R.id.tvPayDay)?.text = DateUtils.ConverMonthDateinOrderHistory(employeePaystubDetails.payDate)

            //Set Email Address
            if(employeePaystubDetails.isSaveEmailAddress){
                // The email row is shown only when the record is flagged to keep its address.
                parentView?.findViewById<LinearLayout?>(R.id.ll_EmailAddress)?.visibility = View.VISIBLE
                parentView?.findViewById<SpanTextView?>(R.id.tv_EmailAddress)?.text = employeePaystubDetails.emailAddress
            } else {
                parentView?.findViewById<LinearLayout?>(R.id.ll_EmailAddress)?.visibility = View.GONE
            }

            // The button reads Resend when the stub was already sent or any valid address is
            // stored, so a saved but unsent address also shows the resend text.
            if(employeePaystubDetails.isPaystubEmailSent || UtilsClass.isValidString(employeePaystubDetails.emailAddress)){
                parentView?.findViewById<SpanTextView?>(R.id.tv_sendEmail)?.text = getString(R.string.resend_email)
            }else{
                parentView?.findViewById<SpanTextView?>(R.id.tv_sendEmail)?.text = getString(R.string.send_email)
            }


            //popup click
            parentView?.findViewById<ImageView?>(R.id.imgMenu)?.setOnClickListener { view ->
                showPopupWindow(view, employeePaystubDetails,null)
            }

            // The arrow opens the details dialog with an EmployeePaystubInfo built by a Gson round
            // trip. The round trip copies fields whose JSON names match and leaves the rest unset.
            // Errors are printed instead of propagating.
            parentView?.findViewById<ImageView?>(R.id.img_ViewDetailArrow)?.setOnClickListener { view ->
                if (UtilsClass.continuousClickCheck(view)) {
                    try {
                        val gson = Gson()
                        val jsonValue = gson.toJson(employeePaystubDetails)
                        if (jsonValue != null) {
                            val employeePaystubDetails = gson.fromJson(jsonValue, EmployeePaystubInfo::class.java)
                            if (employeePaystubDetails != null) {
                                ViewPayStubDetails(mContext!!, employeePaystubDetails).show()
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }
            }

            // Opens the save-and-send dialog on a converted copy of the record. Its OnRefresh
            // callback reruns callGetRecentPayStubApi, so the whole list is fetched and rebuilt.
            parentView?.findViewById<SpanTextView?>(R.id.tv_sendEmail)?.setOnClickListener {
                val gson = Gson()
                val jsonValue = gson.toJson(employeePaystubDetails)
                if (jsonValue != null) {
                    val employeePaystubDetails = gson.fromJson(jsonValue, EmployeePaystubInfo::class.java)
                    if (employeePaystubDetails != null) {
                        SaveAndSendEmailDialog(mContext!!, employeePaystubDetails, SaveAndSendEmailDialog.OnRefresh(){
                            callGetRecentPayStubApi()
                        }).show()
                    }
                }
            }
        } catch (ex : Exception){
            ex.printStackTrace()
        }
        return parentView
    }

    /**
     * Shows a row's action menu anchored at the given view, and does nothing if the view or the
     * record is null. When a dialog is given, view and download use its progress bar. Rows built
     * here pass null, so the fragment's own bar is used for them.
     */
    fun showPopupWindow(view: View?, employeePaystubDetails: EmployeePaystubDetails?, dialog: Dialog?) {
        if(view != null && employeePaystubDetails != null){
            try {
                val popupMenu: PopupMenu

                // The constructor taking a gravity is only available from API 19.
                if (Build.VERSION.SDK_INT < 19) {
                    popupMenu = PopupMenu(mContext!!, view)
                } else {
                    popupMenu = PopupMenu(mContext!!, view, Gravity.END)
                }

                // Force the popup to show the menu item icons.
                try {
                    // Finds the private mPopup field by name and calls setForceShowIcon(true) on
                    // its object through reflection. If either lookup fails, the exception is
                    // printed and the menu still opens without icons.
                    val fields = popupMenu.javaClass.declaredFields
                    for (field in fields) {
                        if ("mPopup" == field.name) {
                            field.isAccessible = true
                            val menuPopupHelper = field.get(popupMenu)
                            val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                            val setForceIcons = classPopupHelper.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                            setForceIcons.invoke(menuPopupHelper, true)
                            // A class has only one declared field with a given name, so the search
                            // stops at the first match.
                            break
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                popupMenu.menuInflater.inflate(R.menu.recentpaystubpopup, popupMenu.menu)

                val item = popupMenu.menu.findItem(R.id.correctionLog)
                // The correction-log entry appears only for stubs that already have a correction.
                item.isVisible = employeePaystubDetails.hasPaystubCorrection

                //registering popup with OnMenuItemClickListener
                popupMenu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.correctionLog -> showCorrectionLog(employeePaystubDetails)
                        R.id.downloadDocument -> {
                            // The ids and mode are stored in fields before the permission check. A
                            // denied check only starts a permission request, and the action later
                            // resumes from onRequestPermissionsResult using these fields.
                            PaystubEmployeeInfoId = employeePaystubDetails.paystubEmployeeInfoId
                            BusinessId = employeePaystubDetails.businessId
                            IsDownload = true
                            if(isWritePermissionGranted()){
                                // When permission is already held, the download starts at once,
                                // using the dialog's progress bar if a dialog was passed.
                                viewPayStub(BusinessId, PaystubEmployeeInfoId, IsDownload, dialog)
                            }
                        }
                        R.id.makeCopy -> {
                            if (UtilsClass.continuousClickCheck(view))
                                // Make Copy opens PersonalDetailsFragment with the record's
                                // employeeId, null for the first two arguments and false for the
                                // last.
                                UtilsClass.beginFragmentTransaction(
                                        PersonalDetailsFragment.fragmentInstance(null, null, employeePaystubDetails.employeeId,false),
                                        fragmentManager,
                                        R.id.dashboardContainer)
                        }
                        R.id.makeCorrection -> makeCorrection(employeePaystubDetails)
                        R.id.viewDocument -> {
                            PaystubEmployeeInfoId = employeePaystubDetails.paystubEmployeeInfoId
                            BusinessId = employeePaystubDetails.businessId
                            // View follows the same path as download, but the request sends
                            // isDownload false.
                            IsDownload = false
                            if(isWritePermissionGranted())
                                viewPayStub(BusinessId, PaystubEmployeeInfoId, IsDownload, dialog)
                        }
                    }
                    // Returning false reports the click as not consumed by this listener.
                    false
                }

                popupMenu.show()
            } catch (ex : Exception){
                ex.printStackTrace()
            }
        }

    }

    /**
     * Last view or download target and mode chosen from a menu. They are kept so the permission
     * callback can repeat that request, and a later menu choice overwrites them.
     */
    private var PaystubEmployeeInfoId: String? = null
    private var BusinessId: String? = null
    private var IsDownload: Boolean = false

    /**
     * Opens the correction log for the stub through MakeCorrectionUtils, passing the active user's
     * id, which is null if no user was loaded.
     */
    private fun showCorrectionLog(employeePaystubDetails: EmployeePaystubDetails?) {
        if (employeePaystubDetails != null) {
            MakeCorrectionUtils.showCorrectionLogDialog(mContext, epsUser?.UserId, employeePaystubDetails.paystubEmployeeInfoId)
        }
    }

    private fun makeCorrection(employeePaystubDetails: EmployeePaystubDetails) {
        // A Gson round trip turns the record into EmployeePaystubInfo. The helper then gets the
        // fragment's progress bar and fragment manager to run the correction flow.
        val jsonValue = Gson().toJson(employeePaystubDetails)
        if (!jsonValue.isNullOrEmpty()) {
            val empPaystubDetails = Gson().fromJson(jsonValue, EmployeePaystubInfo::class.java)
            MakeCorrectionUtils.validateForMakeCorrection(mContext, mainView?.recentPayStubProgressBar, fragmentManager, empPaystubDetails, epsUser?.UserId)
        }
    }

    private fun viewPayStub(businessId : String?, paystubEmployeeInfoId : String?, isDownload : Boolean, dialog: Dialog?) {
        // Does nothing unless both ids are non-empty. The dialog's pbDialog serves as the spinner
        // when a dialog exists; otherwise the fragment's bar is used.
        if(!businessId.isNullOrEmpty() && !paystubEmployeeInfoId.isNullOrEmpty()){
            if (dialog != null) {
                UtilProgress.showProgress(mContext, dialog.findViewById(R.id.pbDialog), false)
            } else {
                mainView?.recentPayStubProgressBar?.visibility = View.VISIBLE
            }
            val requestObj = GetEmployeePayStubPreviewDetailsRequest()
            requestObj.businessId = businessId
            requestObj.paystubEmployeeInfoId = paystubEmployeeInfoId
            requestObj.isDownload = isDownload
            val instance =
                    GetEmployeePayStubPreviewDetails()
            instance.getEmployeePayStubPreviewDetails(mContext!!, requestObj)
            instance.setOnResultListener(object : GetEmployeePayStubPreviewDetails.OnResultListener {
                override fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String) {
                    // On failure, the fragment bar is hidden if it is visible and the dialog's
                    // spinner is hidden too, before the error is reported.
                    if (mainView?.recentPayStubProgressBar != null) {
                        if (mainView?.recentPayStubProgressBar!!.visibility == View.VISIBLE) {
                            mainView?.recentPayStubProgressBar?.visibility = View.GONE
                        }
                    }
                    if (dialog != null)
                        UtilProgress.hideProgress(mContext, dialog.findViewById(R.id.pbDialog))

                    UtilsClass.responseError(mContext!!, resultCode, errorMessage)
                }

                override fun onResultSuccess(response: GetEmployeePayStubPreviewDetailsResponse?) {
                    if (response != null) {
                        // Status matching here ignores case, unlike the exact Success check on the
                        // list request.
                        if (response.status?.equals("Success", ignoreCase = true)!!) {
                            // With a path, S3Utils downloads the file and receives both possible
                            // progress bars. With no path, a Data not found snackbar is shown.
                            if (response.paystubPath != null) {
                                S3Utils.downloadFromS3(
                                        mContext!!,
                                        mainView?.recentPayStubProgressBar,
                                        response.paystubPath,
                                        true,
                                        if (dialog != null) dialog.findViewById<ProgressBar?>(R.id.pbDialog) else null,
                                        object : S3Utils.OnDownloadComplete {
                                            override fun onDownloadComplete(file: File) {
                                                if (response.fileName != null) {
                                                    // Once the download completes, only a file name
                                                    // containing .pdf is opened in PdfView. The callback
                                                    // does nothing more for other files.
                                                    if (response.fileName?.contains(".pdf")!!) {
                                                        val pdfView = PdfView()
                                                        pdfView.viewPdf(mContext!!, file)
                                                    }
                                                }
                                            }
                                        }
                                )
                            } else {
                                UtilsClass.snackBar(mContext!!, "Data not found")
                            }
                        } else if (response.status?.equals("Failure", ignoreCase = true)!!) {
                            // A Failure status hides both spinners and shows the longMessage of
                            // the first entry in messages.
                            mainView?.recentPayStubProgressBar?.visibility = View.GONE
                            if (dialog != null)
                                UtilProgress.hideProgress(mContext, dialog.findViewById(R.id.pbDialog))
                            UtilsClass.snackBar(mContext!!, response.messages[0].longMessage)
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns true when write-storage permission is already held. Otherwise it asks for the
     * permission through PermissionUtils and returns false, leaving the caller's action to resume
     * from onRequestPermissionsResult.
     */
    private fun isWritePermissionGranted(): Boolean {
        val permission = ContextCompat.checkSelfPermission(mContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        return if (permission == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionUtils.requestPermissionsFromFragment(this, permissions)
            false
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a non-empty result for request code PERMISSION_REQUEST_CODE resumes the stored view
        // or download. An interrupted permission request can deliver empty grantResults, and that
        // case does nothing.
        if (grantResults.isNotEmpty() && requestCode == PermissionUtils.PERMISSION_REQUEST_CODE) {
            // Every requested permission must be granted. The stored target is then requested
            // again with a null dialog, so the fragment's progress bar shows even when the menu
            // came from a dialog.
            if (PermissionUtils.isAllPermissionsGranted(mContext!!, permissions)) {
                viewPayStub(BusinessId, PaystubEmployeeInfoId, IsDownload, null)
            }
        }
    }
}
