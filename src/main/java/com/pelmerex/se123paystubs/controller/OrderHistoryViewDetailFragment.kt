/*
 * Shows one paystub order. It loads the order summary for the userId and paystubCartId passed in
 * its arguments, fills a list with one row per employee paystub, and computes the price breakdown
 * and total from the cart's add-on details. onCreateView reads the arguments first; loadOnCreate
 * then styles the breadcrumb, starts the load and wires the buttons, and sPage decides whether the
 * screen looks like an order-history detail or like the last step of the breadcrumb flow. Each
 * row's menu can view or download the paystub, which may first need the storage permission, so the
 * chosen paystub is kept in a field for onRequestPermissionsResult to resume the same request. The
 * summary math reads amounts back out of the TextViews it has just filled, so the text formats and
 * the parse steps depend on each other.
 */
package com.pelmerex.se123paystubs.controller

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.controller.make_correction.MakeCorrectionUtils
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsRequest
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsResponse
import com.pelmerex.se123paystubs.core.GetOrderSummaryDetailsRequest
import com.pelmerex.se123paystubs.core.GetOrderSummaryDetailsResponse
import com.pelmerex.se123paystubs.core.PaystubCartPaymentDetails
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.PdfView
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeePayStubPreviewDetails
import com.pelmerex.se123paystubs.webservices.service_classes.GetOrderSummaryDetails
import java.io.File
import java.util.Locale

class OrderHistoryViewDetailFragment : Fragment() {

    /**
     * Root of the inflated layout. Every view lookup in this class goes through it, so before
     * onCreateView runs those lookups yield null and the safe calls skip their work.
     */
    var mainView: View? = null
    /**
     * The host activity, captured in onCreateView. Many calls use it with !!, so they need the
     * fragment to be attached.
     */
    var mContext: Context? = null
    private var emailaddress: String? = null
    private var userId: String? = null
    private var paystubCartId: String? = null
    /**
     * Selects the screen mode in setOnClickListeners. "orderhistory" gives the order-history
     * layout; any other value, null included, gives the breadcrumb layout.
     */
    private var sPage: String? = null
    private var mTracker: Tracker? = null
    /**
     * Request codes passed to requestPermissions. onRequestPermissionsResult matches on them to
     * choose between a view (isDownload false) and a download (isDownload true).
     */
    private val VIEW_REQUEST_CODE = 1234
    private val DOWNLOAD_REQUEST_CODE = 4321
    /**
     * The paystub whose view or download may be waiting on a permission answer. The popup menu
     * sets it just before the permission check.
     */
    private var employeePaystubInfo: EmployeePaystubInfo? = null

    /**
     * read bundle values in this function
     * userId, emailaddress, paystubCartId, sPage
     */
    private fun readBundle(bundle: Bundle?) {
        // With a null bundle all four fields stay null, and loadInitialValues then sends no
        // request.
        if (bundle != null) {
            // fragmentInstance stores each value as a Serializable, so the keys here must match
            // the keys used there. A missing key gives null.
            userId = bundle.getSerializable("userId") as String?
            emailaddress = bundle.getSerializable("emailaddress") as String?
            paystubCartId = bundle.getSerializable("paystubCartId") as String?
            sPage = bundle.getSerializable("sPage") as String?
        }
    }

    companion object {

        /**
         * Builds the fragment with its four values in the arguments bundle rather than in
         * constructor parameters, because Android restores arguments when it re-creates a
         * fragment.
         */
        fun fragmentInstance(userId:String?,emailaddress:String?,paystubCartId:String?,sPage:String?): OrderHistoryViewDetailFragment {
            val parsStub = OrderHistoryViewDetailFragment()
            val args = Bundle()
            args.putSerializable(
                "userId", userId
            )
            args.putSerializable(
                "emailaddress", emailaddress
            )
            args.putSerializable("paystubCartId", paystubCartId)
            args.putSerializable("sPage",sPage)
            parsStub.arguments = args
            return parsStub
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view
        // itself.
        mainView = inflater.inflate(R.layout.fragment_orderhistory, container, false)
        // mContext is set before loadOnCreate because the breadcrumb and request code use mContext
        // with !!. readBundle must also run first so that userId, paystubCartId and sPage are
        // known before the load and the listener setup.
        mContext = activity
        readBundle(arguments)
        loadOnCreate()
        // Fetched after loadOnCreate; it is only used later, in onResume, through safe calls.
        mTracker = (activity?.application as AppController).defaultTracker()
        return mainView
    }

    /**
     * call other functions from here
     */
    private fun loadOnCreate() {
        // setOnClickListeners sets the title again, so the title it sets is the one that remains.
        UtilsClass.setToolBarTitle("Order Summary")

        DashboardActivity.getLeftMenu(fragmentManager, "Order History")
        loadBreadCrumb()
        loadInitialValues()
        setOnClickListeners()
    }

    /**
     * marks the completed steps in the bread crumb and scrolls it to the last step
     */
    private fun loadBreadCrumb() {
        // The first four steps get the green tick and the appTheme text colour. The download step
        // gets the enabled tick and THEME_COLOR, which marks it as the current step.
        mainView?.findViewById<ImageView>(R.id.imgPersonalDetail)?.setImageDrawable(ContextCompat.getDrawable(mContext!!,R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgWithholding)?.setImageDrawable(ContextCompat.getDrawable(mContext!!,R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgEarningStatement)?.setImageDrawable(ContextCompat.getDrawable(mContext!!,R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgPreviewPayStub)?.setImageDrawable(ContextCompat.getDrawable(mContext!!,R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgDownloadEmailPayStub)?.setImageDrawable(ContextCompat.getDrawable(mContext!!,R.drawable.tick_enable72))

        mainView?.findViewById<SpanTextView>(R.id.tv_PersonalDetails)?.setTextColor(ContextCompat.getColor(mContext!!,R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvWithholding)?.setTextColor(ContextCompat.getColor(mContext!!,R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvEarning)?.setTextColor(ContextCompat.getColor(mContext!!,R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvPreview)?.setTextColor(ContextCompat.getColor(mContext!!,R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvDownload)?.setTextColor(ContextCompat.getColor(mContext!!,R.color.THEME_COLOR))

        // Every connector line between the steps gets the same light grey.
        mainView?.findViewById<View>(R.id.vPersonal1)?.setBackgroundColor(ContextCompat.getColor(mContext!!,R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vWithholding1)?.setBackgroundColor(ContextCompat.getColor(mContext!!,R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vWithholding2)?.setBackgroundColor(ContextCompat.getColor(mContext!!,R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vEarning1)?.setBackgroundColor(ContextCompat.getColor(mContext!!,R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vEarning2)?.setBackgroundColor(ContextCompat.getColor(mContext!!,R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vPreview1)?.setBackgroundColor(ContextCompat.getColor(mContext!!,R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vPreview2)?.setBackgroundColor(ContextCompat.getColor(mContext!!,R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vDownload1)?.setBackgroundColor(ContextCompat.getColor(mContext!!,R.color.view_lite_grey))


        // Posted to the thread's message queue so that the scroll runs after the current layout
        // pass. Called directly, the scroll view may not have measured its children yet and would
        // not reach the right edge.
        Handler().post {
            mainView?.findViewById<HorizontalScrollView>(R.id.rrTopView)?.fullScroll(View.FOCUS_RIGHT)
        }

    }

    /**
     * Fetches the order summary and rebuilds the screen from it. The email dialog's refresh
     * callback also calls this method, so each successful call clears the list before adding rows.
     */
    fun loadInitialValues() {
        try {
            // Both ids must be non-null and non-empty. Otherwise no request is sent and the views
            // keep their layout defaults.
            if (userId!= null && userId!!.isNotEmpty() && paystubCartId!= null && paystubCartId!!.isNotEmpty()) {
                // The progress bar replaces the content while the request runs.
                mainView?.findViewById<ProgressBar>(R.id.orderHistoryViewProgressBar)!!.visibility = View.VISIBLE
                mainView?.findViewById<LinearLayout>(R.id.mainHistoryLayout)?.visibility = View.GONE
                val getOrderSummaryDetailsRequest = GetOrderSummaryDetailsRequest()
                getOrderSummaryDetailsRequest.userId = userId
                getOrderSummaryDetailsRequest.paystubCartId = paystubCartId
                val getOrderSummaryDetails = GetOrderSummaryDetails()
                getOrderSummaryDetails.setOnResultListener(object : GetOrderSummaryDetails.OnGetOrderSummaryDetails {
                    override fun onResultSuccess(paystubSummaryGetResponse: GetOrderSummaryDetailsResponse?) {


                        // Removes rows left from an earlier load so that a refresh does not
                        // duplicate them.
                        mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.removeAllViews()
                        if (paystubSummaryGetResponse != null) {
                            mainView?.findViewById<SpanTextView>(R.id.tvOrderId)?.text =
                                " #" + paystubSummaryGetResponse.orderId
                            mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.removeAllViews()
                            // A null entry yields no view from getPaySlipListView and is skipped,
                            // so the list can hold fewer rows than employeePaystubInfo has
                            // entries.
                            for (i in paystubSummaryGetResponse.employeePaystubInfo.indices) {
                                val paySlipListView = getPaySlipListView(
                                    paystubSummaryGetResponse.employeePaystubInfo[i])
                                if (paySlipListView != null) {

                                    mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.addView(paySlipListView)

                                }
                            }
                            // The totals are filled in before the content is shown again. A null
                            // response skips this whole block, so the progress bar stays as it was
                            // set before the request.
                            loadOrderSummary(paystubSummaryGetResponse)
                            mainView?.findViewById<ProgressBar>(R.id.orderHistoryViewProgressBar)!!.visibility = View.GONE
                            mainView?.findViewById<LinearLayout>(R.id.mainHistoryLayout)?.visibility = View.VISIBLE
                        }
                    }

                    override fun onResultFail(
                        resultCode: Int,
                        request: String,
                        headers: String,
                        errorMessage: String,
                        utcTime: String?
                    ) {
                        // On failure only the progress bar is hidden. mainHistoryLayout stays
                        // GONE, and UtilsClass.responseError reports the resultCode and message.
                        mainView?.findViewById<ProgressBar>(R.id.orderHistoryViewProgressBar)!!.visibility = View.GONE
                        UtilsClass.responseError(mContext!!, resultCode, errorMessage)
                    }
                })
                // Sends the request. Results come back through the listener registered just above.
                getOrderSummaryDetails.GetOrderSummaryDetails(mContext!!, getOrderSummaryDetailsRequest)
            }
        } catch (e: Exception) {
            // An exception thrown while building or sending the request only hides the progress
            // bar; nothing else is reported.
            mainView?.findViewById<ProgressBar>(R.id.orderHistoryViewProgressBar)!!.visibility = View.GONE
        }
    }

    /**
     * Builds one list row from one paystub: ids, dates, the masked SSN, the email state, and the
     * click handlers for email, the detail view and the action menu. A null paystub gives null, so
     * the caller adds nothing.
     */
    private fun getPaySlipListView(employeePaystubInfo: EmployeePaystubInfo?): View? {
        if (employeePaystubInfo == null) {
            return null
        }
        val mInflater = LayoutInflater.from(mContext)
        // The list layout is passed only so the row gets matching layout parameters. attachToRoot
        // is false because the caller adds the row itself.
        val convertView = mInflater.inflate(R.layout.order_history_view_item, mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout), false)
        try {

            // MakeCorrectionUtils gets this row's tv_CorrectionStatus view together with the
            // paystub.
            MakeCorrectionUtils.validateCorrectionStatus(mContext, fragmentManager, employeePaystubInfo, convertView?.findViewById(R.id.tv_CorrectionStatus))
            if (UtilsClass.isValidString(employeePaystubInfo.employeeIdentificationNumber)) {
                val spannable = SpannableStringBuilder()
                // An id "C7" shows as " (Cont.ID: C7) " for a contractor and as " (Emp.ID: C7) "
                // otherwise. isContractor is read with !!, so a null value throws, and the catch
                // at the end returns the row with only the fields set so far.
                if (employeePaystubInfo.isContractor!!) {
                    spannable.append(" (Cont.ID: ")
                } else {
                    spannable.append(" (Emp.ID: ")
                }
                spannable.append(employeePaystubInfo.employeeIdentificationNumber)
                spannable.append(") ")
                convertView?.findViewById<SpanTextView>(R.id.tvEmployeeId)?.text = spannable
            }
            convertView?.findViewById<SpanTextView>(R.id.tvEmployeeName)?.text = employeePaystubInfo.employeeName
            // The pay date is set only when it is a valid string; otherwise the view keeps its
            // layout text.
            if (UtilsClass.isValidString(employeePaystubInfo.payDate)) convertView?.findViewById<SpanTextView>(R.id.tvPayDay)?.text =
                DateUtils.ConverMonthDateinOrderHistory(employeePaystubInfo.payDate)
            // The period is shown only when both dates are valid, as "start - end", with each date
            // converted by DateUtils.
            if (UtilsClass.isValidString(employeePaystubInfo.payPeriodStartDate) && UtilsClass.isValidString(employeePaystubInfo.payPeriodEndDate)) {
                val text = SpannableStringBuilder()
                text.append(DateUtils.ConverMonthDateinOrderHistory(employeePaystubInfo.payPeriodStartDate))
                text.append(" - ")
                text.append(DateUtils.ConverMonthDateinOrderHistory(employeePaystubInfo.payPeriodEndDate))
                convertView?.findViewById<SpanTextView>(R.id.tvPayPeriod)?.text = text
            }
            // The stub number gets a leading space, so "105" shows as " 105".
            val spannable = SpannableStringBuilder()
            spannable.append(" ")
            spannable.append(employeePaystubInfo.paystubNo)
            convertView?.findViewById<SpanTextView>(R.id.tvStubNo)?.text = spannable
            // Contractors show the ssn value as received, under the EIN/SSN label. Employees get
            // "XX-XXX-" in front, so "1234" shows as "XX-XXX-1234" under the SSN label.
            if (employeePaystubInfo.isContractor!!) {
                if (UtilsClass.isValidString(employeePaystubInfo.ssn)) {
                    convertView?.findViewById<SpanTextView>(R.id.tvSSN)?.text = employeePaystubInfo.ssn

                }
                convertView?.findViewById<SpanTextView>(R.id.tvSSnLabel)?.text = resources.getString(R.string.einssnnocolon)
            } else {
                if (UtilsClass.isValidString(employeePaystubInfo.ssn)) {
                    convertView?.findViewById<SpanTextView>(R.id.tvSSN)?.text = "XX-XXX-" + employeePaystubInfo.ssn
                }
                convertView?.findViewById<SpanTextView>(R.id.tvSSnLabel)?.text = resources.getString(R.string.ssn_no_colon)
            }
            convertView?.findViewById<SpanTextView>(R.id.tvCompanyName)?.text = employeePaystubInfo.businessName

            // With a saved address, the address row is shown and the button reads resend.
            // Otherwise the button reads resend when an email was already sent or an address
            // exists, and send in all other cases.
            if (employeePaystubInfo.isSaveEmailAddress) {
                convertView?.findViewById<LinearLayout>(R.id.ll_EmailAddress)?.visibility = View.VISIBLE
                convertView?.findViewById<SpanTextView>(R.id.tv_EmailAddress)?.text = employeePaystubInfo.emailAddress
                convertView?.findViewById<SpanTextView>(R.id.tv_sendEmail)?.text = getString(R.string.resend_email)

            } else {
                if (employeePaystubInfo.isPaystubEmailSent || UtilsClass.isValidString(employeePaystubInfo.emailAddress)) {
                    convertView?.findViewById<SpanTextView>(R.id.tv_sendEmail)?.text = getString(R.string.resend_email)
                } else {
                    convertView?.findViewById<SpanTextView>(R.id.tv_sendEmail)?.text = getString(R.string.send_email)
                }
            }

            convertView?.findViewById<SpanTextView>(R.id.tv_sendEmail)
                ?.setOnClickListener {

                    // When the dialog reports a refresh, the whole order is reloaded and every row
                    // is rebuilt, not only this one.
                    SaveAndSendEmailDialog(mContext!!, employeePaystubInfo,object : SaveAndSendEmailDialog.OnRefresh{
                        override fun refresh() {
                            loadInitialValues()
                        }

                    }).show()
                }

            convertView?.findViewById<ImageView>(R.id.img_ViewDetailArrow)?.setOnClickListener {
                // Opens the detail dialog for this row's paystub.
                ViewPayStubDetails(mContext!!,employeePaystubInfo).show()
            }
            convertView?.findViewById<ImageView>(R.id.imgMenu)?.setOnClickListener {
                // Opened with no dialog, so viewPayStub has no dialog progress bar to hide for
                // requests started from a row.
                showPopupWindow(it, employeePaystubInfo, null)
            }

        } catch (e: java.lang.Exception) {
            // Any exception is printed, and the partly filled row is still returned and added to
            // the list.
            e.printStackTrace()
        }
        return convertView
    }

    /**
     * Shows the action menu for one paystub, anchored at v. When dialog is given, it is passed
     * through to viewPayStub so that its pbDialog progress bar can be hidden on failure. Nothing
     * happens when v or employeePaystubInfo is null.
     */
    fun showPopupWindow(v: View?, employeePaystubInfo: EmployeePaystubInfo?, dialog: Dialog?) {
        if (v != null && employeePaystubInfo != null) {
            try {
                // From API 19 the constructor with a gravity aligns the menu to the anchor's end
                // edge; older versions use the two-argument constructor.
                val popupMenu = if (Build.VERSION.SDK_INT >= 19) {
                    PopupMenu(mContext!!, v, Gravity.END)
                } else {
                    PopupMenu(mContext!!, v)
                }
                // force the popup menu to show the item icons
                try {
                    // Searches PopupMenu's own declared fields for one named mPopup, makes it
                    // accessible, and calls setForceShowIcon(true) on the object it holds. If the
                    // field or the method is absent, the exception is printed and the menu shows
                    // with its default icon behaviour.
                    val fields = popupMenu.javaClass.declaredFields

                    for (field in fields) {
                        if ("mPopup" == field.name) {
                            field.isAccessible = true
                            val menuPopupHelper = field.get(popupMenu)
                            val classPopupHelper =
                                Class.forName(menuPopupHelper.javaClass.name)
                            val setForceIcons =
                                classPopupHelper.getMethod(
                                    "setForceShowIcon",
                                    Boolean::class.javaPrimitiveType
                                )
                            setForceIcons.invoke(menuPopupHelper, true)
                            break
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                val inflater: MenuInflater = popupMenu.menuInflater
                inflater.inflate(R.menu.popup, popupMenu.menu)
                val item = popupMenu.menu.findItem(R.id.correctionLog)
                // The correction log entry is visible only when hasPaystubCorrection is exactly
                // true; null or false hides it.
                item.isVisible = employeePaystubInfo.hasPaystubCorrection == true
                popupMenu.setOnMenuItemClickListener { item1: MenuItem ->
                    when (item1.itemId) {
                        R.id.correctionLog -> {
                            showCorrectionLog(employeePaystubInfo)
                        }
                        R.id.downloadDocument -> {
                            // Stored before the permission check because, when the check has to
                            // ask, onRequestPermissionsResult reads this field to know which
                            // paystub to fetch.
                            this.employeePaystubInfo = employeePaystubInfo
                            if (isWritePermissionGranted(DOWNLOAD_REQUEST_CODE)) {
                                viewPayStub(employeePaystubInfo, true, dialog)
                            }
                        }
                        // Opens PersonalDetailsFragment with this paystub's employeeId and false,
                        // but only when UtilsClass.continuousClickCheck(v) returns true.
                        R.id.makeCopy -> if (UtilsClass.continuousClickCheck(v)) {
                            UtilsClass.beginFragmentTransaction(
                                PersonalDetailsFragment.fragmentInstance(
                                    null, null, employeePaystubInfo.employeeId,false
                                ),fragmentManager, R.id.dashboardContainer
                            )
                        }
                        R.id.makeCorrection -> {
                            makeCorrection( employeePaystubInfo)
                        }
                        R.id.viewDocument ->{
                            this.employeePaystubInfo = employeePaystubInfo
                            if (isWritePermissionGranted(VIEW_REQUEST_CODE)) {
                                viewPayStub(employeePaystubInfo, false, dialog)
                            }
                        }
                    }
                    // Returning false from OnMenuItemClickListener tells PopupMenu that this
                    // listener did not consume the click.
                    false
                }
                popupMenu.show()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * A null paystub returns early. Otherwise the log dialog receives the current userId and this
     * paystub's paystubEmployeeInfoId.
     */
    private fun showCorrectionLog(employeePaystubInfo: EmployeePaystubInfo?) {
        if (employeePaystubInfo == null) return

        MakeCorrectionUtils.showCorrectionLogDialog(mContext, userId,
            employeePaystubInfo.paystubEmployeeInfoId
        )
    }
    /**
     * Hands the paystub, the userId and the screen's progress bar to
     * MakeCorrectionUtils.validateForMakeCorrection.
     */
    private fun makeCorrection(employeePaystubInfo: EmployeePaystubInfo?) {
        MakeCorrectionUtils.validateForMakeCorrection(
            mContext,
            mainView?.findViewById(R.id.orderHistoryViewProgressBar),
            fragmentManager,
            employeePaystubInfo,
            userId
        )
    }


    /**
     * this function used to declare all click listeners
     */
    private fun setOnClickListeners() {
        // "orderhistory" mode shows only the back-to-history button and hides the breadcrumb, the
        // dashboard button, the success message and the reminder. Any other sPage shows the
        // breadcrumb flow with an underlined, theme-coloured order id.
        if (sPage == "orderhistory") {
            mainView?.findViewById<FrameLayout>(R.id.BackToOrderHistoryLayout)?.visibility=View.VISIBLE
            mainView?.findViewById<LinearLayout>(R.id.breadCrumbLayout)?.visibility=View.GONE
            mainView?.findViewById<FrameLayout>(R.id.BackToDashboard)?.visibility=View.GONE
            mainView?.findViewById<RelativeLayout>(R.id.rl_Successmsg)?.visibility=View.GONE
            mainView?.findViewById<SpanTextView>(R.id.tvReminder)?.visibility = View.GONE
            UtilsClass.setToolBarTitle("Order Summary")
        }
        else{
            mainView?.findViewById<SpanTextView>(R.id.tvOrderId)?.setTextColor(mContext?.resources!!.getColor(R.color.THEME_COLOR))
            mainView?.findViewById<SpanTextView>(R.id.tvOrderId)?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            mainView?.findViewById<SpanTextView>(R.id.tvReminder)?.visibility = View.VISIBLE
            mainView?.findViewById<FrameLayout>(R.id.BackToOrderHistoryLayout)?.visibility=View.GONE
            mainView?.findViewById<LinearLayout>(R.id.breadCrumbLayout)?.visibility=View.VISIBLE
            mainView?.findViewById<RelativeLayout>(R.id.rl_Successmsg)?.visibility=View.VISIBLE
            mainView?.findViewById<FrameLayout>(R.id.BackToDashboard)?.visibility=View.VISIBLE
            UtilsClass.setToolBarTitle("Download/Email Pay Stub")
            // UtilsClass.isWithin15Min is called only in the breadcrumb mode, and its return value
            // is not used here.
            UtilsClass.isWithin15Min()

        }
        // Replaces the dashboard container with the reminder settings screen and adds the
        // transaction to the back stack, so Back returns to this screen.
        mainView?.findViewById<SpanTextView>(R.id.tvReminder)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(view!!)) {
                val addReminderSettings = AddReminderSettings.fragmentInstance(null,"orderhistory")
                val transaction = fragmentManager!!.beginTransaction().addToBackStack(null)
                transaction.replace(R.id.dashboardContainer, addReminderSettings!!).commit()
            }
        }

        // The create button hands off to CallGetBusinessDetailsByUserId with this screen's
        // progress bar and fragment manager.
        mainView?.findViewById<FloatingActionButton>(R.id.createPaySlipBtn)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                personalDetailsOnClick()

            }

        })

        // Returns to the order list by replacing the dashboard container with a new
        // OrderHistoryFragment.
        mainView?.findViewById<FrameLayout>(R.id.BackToOrderHistoryLayout)?.setOnClickListener{
            UtilsClass.beginFragmentTransaction(
                OrderHistoryFragment.fragmentInstance(), fragmentManager,R.id.dashboardContainer
            )
        }
        // Starts DashboardActivity with an intent that carries no extras or flags.
        mainView?.findViewById<FrameLayout>(R.id.BackToDashboard)?.setOnClickListener{
            val intent = Intent(mContext, DashboardActivity::class.java)
            mContext!!.startActivity(intent)
        }
        // This listener is set in both modes. In either mode it reopens the same order in
        // "orderhistory" mode.
        mainView?.findViewById<SpanTextView>(R.id.tvOrderId)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                UtilsClass.beginFragmentTransaction(OrderHistoryViewDetailFragment.fragmentInstance(
                    userId,
                    emailaddress,
                    paystubCartId,"orderhistory"),fragmentManager,R.id.dashboardContainer)


            }

        })
    }

    private fun personalDetailsOnClick() {
        CallGetBusinessDetailsByUserId.getBusinessListByUserId(mContext!!,userId,mainView?.findViewById<ProgressBar>(R.id.orderHistoryViewProgressBar),fragmentManager)
    }


    /**
     * Requests the stored paystub file, downloads it from S3 and opens it: a file name that
     * contains ".pdf" goes to PdfView, and any other name goes to HtmlPreviewDialog. isDownload is
     * sent with the request. dialog, when not null, supplies the pbDialog progress bar.
     */
    private fun viewPayStub(
        employeePaystubInfo: EmployeePaystubInfo?, isDownload : Boolean, dialog: Dialog?
    ) {
        // Covers the permission callback path as well, where the field may never have been set.
        if (employeePaystubInfo == null)
            return

        val request = GetEmployeePayStubPreviewDetailsRequest()
        request.businessId = employeePaystubInfo.businessId
        request.paystubEmployeeInfoId = employeePaystubInfo.paystubEmployeeInfoId
        request.isDownload = isDownload
        GetEmployeePayStubPreviewDetails().apply {
            getEmployeePayStubPreviewDetails(mContext!!, request)
            setOnResultListener(object : GetEmployeePayStubPreviewDetails.OnResultListener {
                override fun onResultFail(
                    resultCode: Int,
                    request: String?,
                    headers: String?,
                    errorMessage: String?
                ) {
                    // On failure the error is reported, and only a caller that passed a dialog
                    // gets its pbDialog hidden.
                    UtilsClass.responseError(mContext!!, resultCode, errorMessage)
                    if (dialog != null)
                        UtilProgress.hideProgress(mContext, dialog.findViewById(R.id.pbDialog))
                }

                override fun onResultSuccess(response: GetEmployeePayStubPreviewDetailsResponse?) {
                    if (response != null) {
                        // A "Success" status with a path downloads the file, and "Success" without
                        // a path shows "Data not found". A "Failure" status shows the first
                        // message's longMessage, and any other status does nothing.
                        if (response.status?.equals("Success", ignoreCase = true)!!) {
                            if (response.paystubPath != null) {
                                // Both the screen's progress bar and, when present, the dialog's
                                // pbDialog are handed to S3Utils.downloadFromS3.
                                S3Utils.downloadFromS3(mContext!!,mainView?.findViewById<ProgressBar>(R.id.orderHistoryViewProgressBar)!!,
                                    response.paystubPath,true,dialog?.findViewById(R.id.pbDialog),
                                    object : S3Utils.OnDownloadComplete{
                                        override fun onDownloadComplete(file: File?) {
                                            // The choice depends on response.fileName, not on the
                                            // downloaded file. A null fileName falls through to
                                            // the HTML dialog.
                                            if (response.fileName != null && response.fileName?.contains(".pdf") == true){
                                                PdfView().viewPdf(mContext!!,file!!)
                                            }else{
                                                HtmlPreviewDialog(mContext!!, file,employeePaystubInfo.paystubNo).show()

                                            }
                                        }

                                    })
                            } else {
                                UtilsClass.snackBar(mContext!!, "Data not found")
                            }
                        } else if (response.status?.equals("Failure", ignoreCase = true)!!) {
                            UtilsClass.snackBar(mContext!!, response.messages[0].longMessage)
                        }
                    }
                }

            })
        }

    }


    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts the system
     * request with requestCode and returns false; the caller then does nothing, and the work
     * continues in onRequestPermissionsResult.
     */
    private fun isWritePermissionGranted(requestCode:Int): Boolean {
        val hasStoragePermission = ContextCompat.checkSelfPermission(mContext!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ,requestCode)
            false
        }
    }

    override fun onRequestPermissionsResult(requestCode : Int,permissions : Array<String>,
                                             grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode,permissions, grantResults)
        // An empty result array, which Android delivers when the request is interrupted, is
        // ignored. Once all permissions are granted, the stored paystub is fetched with no dialog,
        // and requestCode picks view or download.
        if (grantResults.isNotEmpty()) {
            if (PermissionUtils.isAllPermissionsGranted(mContext!!,permissions)) {

                if (requestCode == VIEW_REQUEST_CODE) {
                    viewPayStub(employeePaystubInfo, false, null)
                } else if (requestCode == DOWNLOAD_REQUEST_CODE) {
                    viewPayStub(employeePaystubInfo, true, null)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends a screen-view hit under the orderHistory string each time the fragment resumes.
        mTracker?.setScreenName(resources.getString(R.string.orderHistory))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * Fills the price breakdown. For each paystub, each add-on entry with the same
     * paystubEmployeeInfoId is sorted by paymentId: 1, 3, 4, 5 and 6 feed the paystub,
     * additions-and-deductions, free-paystub, deposit-slip and time-off-policy groups, and other
     * ids are ignored. Per group, the Amount variable keeps the last matching unit amount, Count
     * counts the matches and FinalAmount sums them. Two paystubs, each with a paymentId 1 entry of
     * 5.00, give "$5.00 x 2" and "$10.00".
     */
    private fun loadOrderSummary(paystubSummaryGetResponse: GetOrderSummaryDetailsResponse) {
        try {
            val employeePaystubInfo= paystubSummaryGetResponse.employeePaystubInfo
            val paystubCartPaymentDetails = paystubSummaryGetResponse.paystubCartPaymentDetails
            var paystubAmount = 0.00
            var additionsAndDeductionsAmount = 0.00
            var timeOffPolicyAmount = 0.00
            var freePaystubAmount = 0.00
            var depositSlipAmount = 0.00
            var additionsAndDeductionsCount = 0
            var timeOffPolicyCount = 0
            var freePaystubCount = 0
            var depositSlipCount = 0
            var paystubAmountCount = 0

            var additionsAndDeductionsFinalAmount = 0.00
            var timeOffPolicyFinalAmount = 0.00
            var freePaystubFinalAmount = 0.00
            var depositSlipFinalAmount = 0.00
            var paystubFinalAmount = 0.00
            if (employeePaystubInfo.size > 0) {
                for (i in employeePaystubInfo.indices) {
                    // employeePaystubAddonsDetails is read with !!. A null list throws into the
                    // catch at the end, which leaves the summary views unfilled.
                    for (j in 0 until paystubCartPaymentDetails.employeePaystubAddonsDetails!!.size) {
                        if (employeePaystubInfo[i].paystubEmployeeInfoId == paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].paystubEmployeeInfoId){
                            val paymentStatus = employeePaystubInfo[i].paymentStatus
                            // Both branches apply the same per-paymentId accumulation.
                            if (paystubSummaryGetResponse.isFreePaystub && paymentStatus != null && paymentStatus == ProjectEnums.FREE_PAY_STUB) {
                                if (paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].paymentId == 1) {
                                    paystubAmount =
                                        paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                    paystubAmountCount++
                                    paystubFinalAmount =
                                        paystubFinalAmount + paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                }
                                if (paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].paymentId == 3) {
                                    additionsAndDeductionsAmount =
                                        paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                    additionsAndDeductionsCount++
                                    additionsAndDeductionsFinalAmount =
                                        additionsAndDeductionsFinalAmount + paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                }
                                if (paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].paymentId == 4) {
                                    freePaystubAmount =
                                        paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                    freePaystubCount++
                                    freePaystubFinalAmount =
                                        freePaystubFinalAmount + paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                }
                                if (paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].paymentId == 5) {
                                    depositSlipAmount =
                                        paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                    depositSlipCount++
                                    depositSlipFinalAmount =
                                        depositSlipFinalAmount + paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                }
                                if (paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].paymentId == 6) {
                                    timeOffPolicyAmount =
                                        paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                    timeOffPolicyCount++
                                    timeOffPolicyFinalAmount =
                                        timeOffPolicyFinalAmount + paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                }
                            } else {
                                if (paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].paymentId == 1) {
                                    paystubAmount =
                                        paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                    paystubAmountCount++
                                    paystubFinalAmount =
                                        paystubFinalAmount + paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                }
                                if (paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].paymentId == 3) {
                                    additionsAndDeductionsAmount =
                                        paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                    additionsAndDeductionsCount++
                                    additionsAndDeductionsFinalAmount =
                                        additionsAndDeductionsFinalAmount + paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                }
                                if (paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].paymentId == 4) {
                                    freePaystubAmount =
                                        paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                    freePaystubCount++
                                    freePaystubFinalAmount =
                                        freePaystubFinalAmount + paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                }

                                if (paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].paymentId == 5) {
                                    depositSlipAmount =
                                        paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                    depositSlipCount++
                                    depositSlipFinalAmount =
                                        depositSlipFinalAmount + paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                }
                                if (paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].paymentId == 6) {
                                    timeOffPolicyAmount =
                                        paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                    timeOffPolicyCount++
                                    timeOffPolicyFinalAmount =
                                        timeOffPolicyFinalAmount + paystubCartPaymentDetails.employeePaystubAddonsDetails!![j].amount
                                }
                            }
                        }
                    }
                }
            }else{
                // With no paystubs every group stays at zero, so each line reads "$0.00 x 0".
                paystubFinalAmount = 0.00
                paystubAmountCount = 0
                paystubAmount = 0.00

                additionsAndDeductionsFinalAmount = 0.00
                additionsAndDeductionsCount = 0
                additionsAndDeductionsAmount = 0.00

                freePaystubFinalAmount = 0.00
                freePaystubCount = 0
                freePaystubAmount = 0.00

                depositSlipFinalAmount = 0.00
                depositSlipCount = 0
                depositSlipAmount = 0.00

                timeOffPolicyFinalAmount = 0.00
                timeOffPolicyCount = 0
                timeOffPolicyAmount = 0.00
            }

            // Each line shows the last unit amount and the match count, so 7.5 with three matches
            // reads "$7.50 x 3".
            mainView?.findViewById<SpanTextView>(R.id.tvPaystubAmount)?.text =
                "$" + roundOffValue(paystubAmount) + " x " + paystubAmountCount
            mainView?.findViewById<SpanTextView>(R.id.additionsAndDeductions)?.text =
                "$" + roundOffValue(additionsAndDeductionsAmount) + " x " + additionsAndDeductionsCount
            mainView?.findViewById<SpanTextView>(R.id.tvTimeOffPolicy)?.text =
                "$" + roundOffValue(timeOffPolicyAmount) + " x " + timeOffPolicyCount
            mainView?.findViewById<SpanTextView>(R.id.Fed)?.text =
                "$" + roundOffValue(freePaystubAmount) + " x " + freePaystubCount
            mainView?.findViewById<SpanTextView>(R.id.tv_depositSlipCount)?.text =
                "$" + roundOffValue(depositSlipAmount) + " x " + depositSlipCount

            // These lines show each group's summed total.
            mainView?.findViewById<SpanTextView>(R.id.tvStubAmount)?.text =
                "$" + roundOffValue(paystubFinalAmount)
            mainView?.findViewById<SpanTextView>(R.id.tvadditionsAndDeductionsStubAmount)?.text =
                "$" + roundOffValue(additionsAndDeductionsFinalAmount)
            mainView?.findViewById<SpanTextView>(R.id.tvTimeOffPolicyAmount)?.text =
                "$" + roundOffValue(timeOffPolicyFinalAmount)
            mainView?.findViewById<SpanTextView>(R.id.tvFedStubAmount)?.text =
                "$" + roundOffValue(freePaystubFinalAmount)
            mainView?.findViewById<SpanTextView>(R.id.tv_depositSlipAmount)?.text =
                "$" + roundOffValue(depositSlipFinalAmount)

            // The subtotal is the sum of the five group totals, for example 10.00 + 2.50 giving
            // "$12.50". Later steps parse this text back into a number.
            mainView?.findViewById<SpanTextView>(R.id.tvSubTotalAmount)?.text =
                "$" + roundOffValue(paystubFinalAmount + additionsAndDeductionsFinalAmount + freePaystubFinalAmount +
                        depositSlipFinalAmount + timeOffPolicyFinalAmount)

            // With the app promotion, the discount equals the whole subtotal and the free-for-all
            // label is shown. The subtotal is then not greater than the discount, so the total
            // below becomes zero.
            if (paystubSummaryGetResponse.isAppPromotionOfferApplicable){
                mainView?.findViewById<SpanTextView>(R.id.tvDiscountAmount)?.text =
                    "$" + roundOffValue(paystubFinalAmount + additionsAndDeductionsFinalAmount + freePaystubFinalAmount +
                            depositSlipFinalAmount + timeOffPolicyFinalAmount)
                mainView?.findViewById<SpanTextView>(R.id.tv_freeForAllAppUsers)?.visibility = View.VISIBLE
            } else {
                // Otherwise getDiscountAmount works from the subtotal text just written.
                // freePayStubView then shows freePaystubAmount only when isFreePaystub is set.
                mainView?.findViewById<SpanTextView>(R.id.tvDiscountAmount)?.text =

                    EarningStatementUtils.getDollarFormatFromAmountValue(getDiscountAmount(paystubCartPaymentDetails,
                        mainView?.findViewById<SpanTextView>(R.id.tvSubTotalAmount)?.text?.toString()
                    )
                )
                mainView?.findViewById<SpanTextView>(R.id.tv_freeForAllAppUsers)?.visibility = View.GONE
                if (!paystubSummaryGetResponse.isFreePaystub) mainView?.findViewById<LinearLayout>(R.id.freePayStubView)?.visibility = View.GONE
                else{

                    mainView?.findViewById<LinearLayout>(R.id.freePayStubView)?.visibility = View.VISIBLE
                    mainView?.findViewById<SpanTextView>(R.id.tv_firstFreePayStubAmount)?.text = paystubSummaryGetResponse.freePaystubAmount.toString()
                }

            }

            // Whether the additional-paystub section shows depends on the paystub count: more than
            // one shows it.
            if (paystubSummaryGetResponse.employeePaystubInfo.size > 1) mainView?.findViewById<LinearLayout>(R.id.llAdditionalPayStub)?.visibility = View.VISIBLE
            else
                mainView?.findViewById<LinearLayout>(R.id.llAdditionalPayStub)?.visibility = View.GONE
            val last =
                mainView?.findViewById<SpanTextView>(R.id.tvSubTotalAmount)?.text.toString()
            val next =
                mainView?.findViewById<SpanTextView>(R.id.tvDiscountAmount)?.text.toString()
            // Compares subtotal and discount after stripping "$" and parsing each as a Float. Text
            // that still fails to parse throws and jumps to the catch, which skips the visibility
            // steps below. When the subtotal is larger the total is the difference, so "$40.00"
            // and "$10.00" give 30; otherwise the total is zero.
            if (last.replace("$", "").toFloat() > next.replace("$", "").toFloat()) {

                // With isFreePaystub, the value subtracted is the first-free-paystub amount shown
                // in tv_firstFreePayStubAmount instead of the discount.
                if (paystubSummaryGetResponse.isFreePaystub){
                    if (mainView?.findViewById<SpanTextView>(R.id.tv_firstFreePayStubAmount)!!.text.toString() !=null) {
                        mainView?.findViewById<SpanTextView>(R.id.tvTotalAmount)?.text =

                            EarningStatementUtils.getDollarFormatFromAmountValue(
                                mainView?.findViewById<SpanTextView>(R.id.tvSubTotalAmount)?.text.toString()
                                    .replace("$", "").toFloat() - mainView?.findViewById<SpanTextView>(R.id.tv_firstFreePayStubAmount)?.text.toString()
                                    .replace("$", "").toFloat()
                            )
                    }else{
                        mainView?.findViewById<SpanTextView>(R.id.tvTotalAmount)?.text =

                            EarningStatementUtils.getDollarFormatFromAmountValue(
                                mainView?.findViewById<SpanTextView>(R.id.tvSubTotalAmount)?.text.toString()
                                    .replace("$", "").toFloat() - mainView?.findViewById<SpanTextView>(R.id.tvDiscountAmount)?.text.toString()
                                    .replace("$", "").toFloat()
                            )
                    }
                }else{
                    mainView?.findViewById<SpanTextView>(R.id.tvTotalAmount)?.text =

                        EarningStatementUtils.getDollarFormatFromAmountValue(
                            mainView?.findViewById<SpanTextView>(R.id.tvSubTotalAmount)?.text.toString()
                                .replace("$", "").toFloat() - mainView?.findViewById<SpanTextView>(R.id.tvDiscountAmount)?.text.toString()
                                .replace("$", "").toFloat()
                        )
                }

            } else mainView?.findViewById<SpanTextView>(R.id.tvTotalAmount)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(0f)

            mainView?.findViewById<LinearLayout>(R.id.llAdditionalPayStub)?.visibility = View.VISIBLE
            // The add-ons block shows when any add-on total is positive. Each add-on row is only
            // switched to VISIBLE here and never hidden, so a row with a zero total keeps its
            // layout default.
            if (additionsAndDeductionsFinalAmount > 0 || freePaystubFinalAmount > 0 || depositSlipFinalAmount > 0 || timeOffPolicyFinalAmount > 0) {
                mainView?.findViewById<LinearLayout>(R.id.addOnsLayout)?.visibility = View.VISIBLE
                if (additionsAndDeductionsFinalAmount > 0) mainView?.findViewById<LinearLayout>(
                    R.id.additionsAndDeductionsLayout
                )?.visibility = View.VISIBLE
                if (freePaystubFinalAmount > 0) mainView?.findViewById<LinearLayout>(R.id.fedLayout)?.visibility = View.VISIBLE
                if (depositSlipFinalAmount > 0) mainView?.findViewById<LinearLayout>(
                    R.id.depositSlipLayout
                )?.visibility = View.VISIBLE
            } else mainView?.findViewById<LinearLayout>(R.id.addOnsLayout)?.visibility = View.GONE

            // The paystub row is only switched to VISIBLE when its total is positive, while the
            // time-off row is shown or hidden in both directions.
            if (paystubFinalAmount > 0) mainView?.findViewById<LinearLayout>(
                R.id.payStubAmountLayout
            )?.visibility = View.VISIBLE

            if (timeOffPolicyFinalAmount > 0)
                mainView?.findViewById<LinearLayout>(R.id.ll_addOnTimeOffPolicyLayout)
                    ?.visibility = View.VISIBLE
            else mainView?.findViewById<LinearLayout>(R.id.ll_addOnTimeOffPolicyLayout)
                ?.visibility = View.GONE
        } catch (e: Exception) {
            // An exception is printed, and any views not yet reached keep their previous state.
            e.printStackTrace()
        }
    }
    /**
     * Formats to two decimals, so 3.456 gives "3.46". Locale.US fixes the decimal separator as a
     * dot, and the "$"-stripping toFloat parses in loadOrderSummary depend on that separator.
     */
    private fun roundOffValue(number3digits: Double): String {
        return String.format(Locale.US, "%.2f", number3digits)
    }

    private fun getDiscountAmount(
        paystubSummaryGetResponse: PaystubCartPaymentDetails?,
        subTotalAmountString: String?
    ): Float {
        try {
            // The subtotal is the tvSubTotalAmount text, turned back into a number by
            // EarningStatementUtils.getAmountValueFromDollarFormat.
            val subTotalAmount =
                EarningStatementUtils.getAmountValueFromDollarFormat(subTotalAmountString)
            paystubSummaryGetResponse?.let {
                // A discountType other than DISCOUNT_TYPE_PERCENTAGE uses the fixed discountAmount.
                // Type DISCOUNT_TYPE_PERCENTAGE takes a percentage of the subtotal, so a 40.00
                // subtotal at 25 percent gives 10.0. A non-positive result, a null details object
                // or a parse failure all return 0.
                if (it.discountType != ProjectEnums.DISCOUNT_TYPE_PERCENTAGE) {
                    if (it.discountAmount > 0)
                        return it.discountAmount
                } else {
                    val discountAmount = (subTotalAmount * it.discountPercentage / 100)
                    if (discountAmount > 0)
                        return discountAmount
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return 0.0f
    }

}
