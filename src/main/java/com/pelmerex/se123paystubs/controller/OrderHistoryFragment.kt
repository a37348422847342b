/*
 * Shows a user's order history for a chosen date range and lets them open an order's documents or
 * download its payment receipt as a PDF. When the view is created, the active user is loaded, the
 * date fields get default values, the listeners are wired and a first summary request is sent.
 * Each successful response rebuilds the list, adding one inflated row per CompanyPaystubInfo
 * entry. Each row's menu opens a detail or tax-form fragment chosen by the order type. The receipt
 * download first checks storage permission; if a request is needed, the clicked cart id is kept so
 * the download can resume once permission is granted.
 */
package com.pelmerex.se123paystubs.controller

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.tax_forms.form1099misc.Form1099miscTransmittedFragment
import com.pelmerex.se123paystubs.controller.tax_forms.w2.FormW2TransmittedFragment
import com.pelmerex.se123paystubs.core.CompanyPaystubInfo
import com.pelmerex.se123paystubs.core.GetPayStubOrderSummaryRequest
import com.pelmerex.se123paystubs.core.GetPayStubOrderSummaryResponse
import com.pelmerex.se123paystubs.core.GetPaymentReceiptRequest
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetPayStubOrderSummary
import com.pelmerex.se123paystubs.webservices.service_classes.GetPaymentReceipt
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener

import java.util.Calendar
import java.util.Vector

import okhttp3.ResponseBody

/**
 * Holds the inflated root, the context and the active user, which later steps read with non-null
 * assertions, so onCreateView must run before any click or network callback uses them.
 */
class OrderHistoryFragment : Fragment() {

    private var mainView: View? = null
    private var mContext: Context? = null
    private var epsUser: eps_User? = null
    /**
     * Start-date picker kept in a field; the end-date picker in calendarInitializeEnd is only a
     * local.
     */
    private var dpdStartDate: DatePickerDialog? = null
    /**
     * Last summary response received, replaced on every successful call, including ones whose
     * status is not Success.
     */
    private var getPayStubOrderSummaryResponse: GetPayStubOrderSummaryResponse? = null
    /**
     * Cart id of the last receipt tapped; onRequestPermissionsResult reads it to retry the
     * download after a permission prompt.
     */
    private var paystubCartId: String? = null

    /*Google Analytics*/
    private var mTracker: Tracker? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root must be inflated and the context set before getUserDetails runs, because it
        // looks up the date fields and sends the first request from them.
        mainView = inflater.inflate(R.layout.fragment_orderhistorylist, container, false)
        mContext = activity as Context?
        getUserDetails()
        /*Get tracker.*/
        mTracker = (activity?.application as AppController).defaultTracker()
        return mainView
    }

    private fun getUserDetails() {
        UtilsClass.setToolBarTitle("Order History")

        // The user loaded here supplies the userId that the summary request and the detail
        // fragment assert to be non-null.
        epsUser = UserRepository.getActiveUserDetail(mContext!!)

        // Default range: the start field gets DateUtils.StartDate() and the end field the current
        // date, so the first request can run with no input.
        mainView?.findViewById<SpanEditText>(R.id.et_StartDate)?.setText(DateUtils.StartDate())
        mainView?.findViewById<SpanEditText>(R.id.et_EndDate)?.setText(DateUtils.currentDate())
        setOnClickListeners()
        /* Function to call Api Call for Pay Stub Order Summary*/
        getPayStubOrderSummary()
    }


    private fun loadInitialValues(getpayStubOrderSummaryResponse: Vector<CompanyPaystubInfo>) {
        // Clearing first keeps rows from piling up when the Go button reloads the list for a new
        // range.
        mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.removeAllViews()
        // Adds one row per entry, in the order the response lists them.
        for (counter in 0 until getpayStubOrderSummaryResponse.size) {
            mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)
                ?.addView(getPaySlipListView(getpayStubOrderSummaryResponse[counter]))
        }

    }


    /**
     * Builds one row: order id, count, signed amount, date, type label, menu button and the
     * receipt link, all bound to this one entry.
     */
    private fun getPaySlipListView(companyPaystubInfo: CompanyPaystubInfo): View? {
        val inflater = LayoutInflater.from(context)
        val labelView = inflater.inflate(R.layout.order_history_item, null)
        labelView?.findViewById<SpanTextView>(R.id.tvOrderId)?.text = companyPaystubInfo.payRunId

        // A count of zero or less is shown as a dash instead of a number.
        if (companyPaystubInfo.noofPaystub > 0) {
            labelView?.findViewById<SpanTextView>(R.id.tvNoofPayStub)?.text =
                companyPaystubInfo.noofPaystub.toString()
        } else {
            labelView?.findViewById<SpanTextView>(R.id.tvNoofPayStub)?.text = "-"
        }
        val stringBuilder = SpannableStringBuilder()
        // The amount string is parsed as a float only to test its sign; the displayed text is the
        // original string. For example "12.50" becomes "$12.50" and "-12.50" becomes "($12.50)".
        if (companyPaystubInfo.orderAmount.toFloat() >= 0) {
            stringBuilder.append("$")
            stringBuilder.append(companyPaystubInfo.orderAmount)
        } else {
            stringBuilder.append("(")
            stringBuilder.append("$")
            // Every hyphen is removed, not only a leading one, before the amount goes inside the
            // parentheses.
            stringBuilder.append(companyPaystubInfo.orderAmount.replace("-", ""))
            stringBuilder.append(")")
            // Negative amounts also turn both the amount and the order id red.
            labelView?.findViewById<SpanTextView>(R.id.tvOrderAmount)
                ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.red))
            labelView?.findViewById<SpanTextView>(R.id.tvOrderId)
                ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.red))
        }
        labelView?.findViewById<SpanTextView>(R.id.tvOrderAmount)?.text = stringBuilder
        labelView?.findViewById<SpanTextView>(R.id.tvOrderDate)?.text =
            DateUtils.ConverMonthDateinOrderHistory(companyPaystubInfo.generatedOn)

        // The menu is visible only when the type is neither 256 nor 257 and isViewDisabled is
        // false; every other combination hides it.
        if (companyPaystubInfo.orderType != 256 && companyPaystubInfo.orderType != 257 && companyPaystubInfo.isViewDisabled) {
            labelView?.findViewById<ImageView>(R.id.imgMenu)?.visibility = View.GONE
        } else if (companyPaystubInfo.orderType != 256 && companyPaystubInfo.orderType != 257) {
            labelView?.findViewById<ImageView>(R.id.imgMenu)?.visibility = View.VISIBLE
        } else {
            labelView?.findViewById<ImageView>(R.id.imgMenu)?.visibility = View.GONE
        }
        // Types 0 and 255 share one label pair and 259 and 262 each get their own; any other type
        // keeps whatever text the row layout supplies.
        when (companyPaystubInfo.orderType) {
            0, 255 ->
                {
                labelView?.findViewById<SpanTextView>(R.id.stv_OrderType)?.text =
                    getString(R.string.order_type_pay_stub)
                labelView?.findViewById<SpanTextView>(R.id.stv_noType)?.text =
                    UtilsClass.getStringFromRes(mContext, R.string.no_of_paystub)

            }
            259 -> {
                labelView?.findViewById<SpanTextView>(R.id.stv_OrderType)?.text =
                    getString(R.string.order_type_w2)
                labelView?.findViewById<SpanTextView>(R.id.stv_noType)?.text = UtilsClass.getStringFromRes(mContext, R.string.no_of_tax_forms)
            }
            262 -> {
                labelView?.findViewById<SpanTextView>(R.id.stv_OrderType)?.text =
                    getString(R.string.order_type_1099misc)
                labelView?.findViewById<SpanTextView>(R.id.stv_noType)?.text = UtilsClass.getStringFromRes(mContext, R.string.no_of_tax_forms)
            }
        }


        // The menu handler captures this row's entry, so every popup acts on the order it was
        // opened from.
        labelView?.findViewById<ImageView>(R.id.imgMenu)?.setOnClickListener {
            showPopupWindow(it,companyPaystubInfo)
        }
        var tvViewReceipt = labelView?.findViewById<SpanTextView>(R.id.tv_ViewReceipt)
        // Uses a non-null assertion, so the row layout must contain tv_ViewReceipt.
        tvViewReceipt!!.setOnClickListener {
            // Remembered so the download can resume once the permission is granted
            paystubCartId = companyPaystubInfo.paystubCartId
            // When permission is missing, this call starts the request and returns false, and the
            // download is then started from onRequestPermissionsResult.
            if (isWritePermissionGranted()) {
                callGetPaymentReceipt(

                    companyPaystubInfo.paystubCartId)
            }
        }
        return labelView
    }





    /**
     * Builds a popup anchored to the tapped menu icon, offering the view-document action for this
     * order.
     */
    private fun showPopupWindow(view: View, companyPaystubInfo: CompanyPaystubInfo) {
        val paystubCartId = companyPaystubInfo.paystubCartId
        var popup: PopupMenu
        // The three-argument constructor that takes a gravity exists from API 19, so older devices
        // get the default alignment.
        if(Build.VERSION.SDK_INT >= 19) {
            popup = PopupMenu(
                mContext!!,
                view,
                Gravity.END
            )
        } else {
            popup = PopupMenu(
                mContext!!,
                view
            )
        }
        // Force the popup menu to show its icons through the hidden helper
        try {
            // Searches the PopupMenu's declared fields for the one named mPopup, then calls
            // setForceShowIcon(true) on that object by reflection so menu icons are drawn.
            val fields = popup.javaClass.declaredFields
            for (field in fields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field.get(popup)
                    val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                    val setForceIcons = classPopupHelper.getMethod(
                        "setForceShowIcon",
                        Boolean::class.javaPrimitiveType
                    )
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val inflater: MenuInflater = popup.getMenuInflater()
        inflater.inflate(R.menu.popup_list, popup.getMenu())
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // Only the viewDocument item does anything; other items fall through.
                if (item.itemId == R.id.viewDocument){
                    // Types 0 and 255 open the order detail screen for this cart id, 259 opens the
                    // W2 transmitted screen and 262 the 1099-MISC one; other types do nothing.
                    when (companyPaystubInfo.orderType) {
                        0, 255->
                        {
                            moveToHistoryViewDetails(paystubCartId)

                        }
                        259 -> {
                            // The tax-form screens are opened with a null container argument,
                            // unlike the detail screen, which names dashboardContainer.
                            UtilsClass.beginFragmentTransaction(FormW2TransmittedFragment.fragmentInstance(),fragmentManager,null)


                        }
                        262 -> {

                            UtilsClass.beginFragmentTransaction(Form1099miscTransmittedFragment.fragmentInstance(),fragmentManager,null)

                        }
                    }

                }
                return false
            }
        })
        popup.show()
    }


    /**
     * Downloads the payment receipt for one cart and saves it as a PDF through UtilsClass.
     */
    private fun callGetPaymentReceipt(paystubCartId: String?) {
        // A null or empty id ends the call before the progress bar is shown, so nothing is left
        // spinning.
        if (paystubCartId.isNullOrEmpty()) {
            return
        }
        UtilProgress.showProgress(mContext!!, mainView?.findViewById(R.id.orderHistoryProgressBar), false)
        val getPaymentReceiptRequest = GetPaymentReceiptRequest()
        getPaymentReceiptRequest.setPaystubCartId(paystubCartId)
        val getPaymentReceipt = GetPaymentReceipt()
        getPaymentReceipt.getPaymentReceipt(mContext!!, getPaymentReceiptRequest)
        getPaymentReceipt.setOnResultListener(object :
            GetPaymentReceipt.OnResultListener {
            override fun onResultFail(
                resultCode: Int,
                request: String?,
                headers: String?,
                errorMessage: String?
            ) {
                // Both outcomes hide the progress bar before doing anything else.
                UtilProgress.hideProgress(mContext!!, mainView?.findViewById(R.id.orderHistoryProgressBar))
                UtilsClass.responseError(mContext!!, resultCode, errorMessage)
            }

            override fun onResultSuccess(responseBody: ResponseBody?) {
                UtilProgress.hideProgress(mContext!!, mainView?.findViewById(R.id.orderHistoryProgressBar))
                UtilsClass.downloadPdfFromResponseBody(
                    mContext,
                    responseBody,
                    getPaymentReceiptRequest.getPaystubCartId().replace(
                        "[/]".toRegex(),
                        ""
                    ) + ".pdf"
                )
            }
        })
    }

    /**
     * Opens the detail screen for one cart, passing the user id, email, cart id and the
     * "orderhistory" tag.
     */
    private fun moveToHistoryViewDetails(paystubCartId: String?) {
        val orderHistoryViewDetailFragment =
            OrderHistoryViewDetailFragment.fragmentInstance(
                epsUser?.userId!!,
                epsUser?.emailAddress,
                paystubCartId,
                "orderhistory"
            )
        // Resets this screen's list, empty-state text and create button before the detail fragment
        // replaces it.
        mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.visibility = View.VISIBLE
        mainView?.findViewById<SpanTextView>(R.id.tvListEmptyContent)?.visibility = View.GONE
        mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.visibility = View.VISIBLE
        mainView?.findViewById<FloatingActionButton>(R.id.createPaySlipBtn)?.visibility = View.VISIBLE

        // The detail screen is placed in dashboardContainer.
        UtilsClass.beginFragmentTransaction(
            orderHistoryViewDetailFragment,
            fragmentManager,
            R.id.dashboardContainer
        )
    }

    /**
     * Wires the create button, both date fields and the Go button; the date fields and Go go
     * through continuousClickCheck so repeated taps are filtered.
     */
    private fun setOnClickListeners() {

        mainView?.findViewById<FloatingActionButton>(R.id.createPaySlipBtn)?.setOnClickListener { personalDetailsOnClick() }

        mainView?.findViewById<SpanEditText>(R.id.et_StartDate)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it)) {
                calendarInitialize()
            }
        }

        mainView?.findViewById<SpanEditText>(R.id.et_EndDate)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it)) {
                // The end-date picker opens only once a start date is present; otherwise the end
                // field shows a required error.
                val setDate = view!!.findViewById<SpanEditText>(R.id.et_StartDate).text.toString()
                if (UtilsClass.isValidString(setDate)) {
                    calendarInitializeEnd()
                } else {
                    view!!.findViewById<SpanEditText>(R.id.et_EndDate).error =
                        mContext!!.resources.getString(R.string.required)
                }
            }
        }

        mainView?.findViewById<SpanTextView>(R.id.tv_go)?.setOnClickListener {
            /* Function to call Api Call for Pay Stub Order Summary*/
            if (UtilsClass.continuousClickCheck(it)) {
                // A new summary request is sent only when both date fields pass validation.
                if (isValidDatas()) {
                    getPayStubOrderSummary()
                }
            }
        }
    }

    /**
     * Checks both fields without stopping at the first failure, so an empty start and an empty end
     * each show their own error in one pass.
     */
    private fun isValidDatas(): Boolean {
        var mIsValid = true

        if (!(UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.et_StartDate)))) {
            mainView?.findViewById<SpanEditText>(R.id.et_StartDate)?.error =
                getString(R.string.required)
            mIsValid = false
        }
        if (!(UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.et_EndDate)))) {
            mainView?.findViewById<SpanEditText>(R.id.et_EndDate)?.error =
                getString(R.string.required)
            mIsValid = false
        }
        return mIsValid
    }

    /* getPayStubOrderSummary*/
    private fun getPayStubOrderSummary() {
        UtilProgress.showProgress(mContext!!, mainView?.findViewById(R.id.orderHistoryProgressBar), false)
        val getPayStubOrderSummaryRequest =
            GetPayStubOrderSummaryRequest()
        // The user id is asserted non-null, so the active user must have been loaded first.
        getPayStubOrderSummaryRequest.setUserId(epsUser?.userId!!)
        // The field text is sent unchanged, in whatever form the pickers or defaults left it.
        getPayStubOrderSummaryRequest.setStartDate(
            mainView?.findViewById<SpanEditText>(R.id.et_StartDate)?.text.toString()
        )
        getPayStubOrderSummaryRequest.setEndDate(
            mainView?.findViewById<SpanEditText>(R.id.et_EndDate)?.text.toString()
        )

        val getPayStubOrderSummary =
            GetPayStubOrderSummary()
        // The listener is attached before the request is sent on the last line of this method.
        getPayStubOrderSummary.setOnResultListener(object :
            GetPayStubOrderSummary.OnGetPayStubOrderSummary {
            override fun onResultSuccess(getPayStubOrderSummaryResponses: GetPayStubOrderSummaryResponse?) {
                UtilProgress.hideProgress(mContext!!, mainView?.findViewById(R.id.orderHistoryProgressBar))
                try {
                    getPayStubOrderSummaryResponse = getPayStubOrderSummaryResponses
                    // Anything but a non-null response with status exactly "Success" counts as
                    // failure: the first message's shortMessage is shown if present, else a
                    // generic error, and the current list is left as it was.
                    if (!(getPayStubOrderSummaryResponse != null && UtilsClass.isValidString(
                            getPayStubOrderSummaryResponse!!.status
                        ) && getPayStubOrderSummaryResponse!!.status == "Success")
                    ) {
                        if (getPayStubOrderSummaryResponse?.messages != null && getPayStubOrderSummaryResponse!!.messages.size > 0
                            && getPayStubOrderSummaryResponse!!.messages[0].shortMessage != null
                        ) {
                            UtilsClass.snackBar(mContext!!, getPayStubOrderSummaryResponse!!.messages[0].shortMessage)
                        } else {
                            UtilsClass.snackBar(mContext!!, mContext!!.resources.getString(R.string.somethingWentWrong))
                        }
                        return
                    }
                    // A null or empty list swaps in the empty-state text; otherwise the rows are
                    // rebuilt and the list is shown.
                    if (getPayStubOrderSummaryResponse!!.companyPaystubInfo == null || getPayStubOrderSummaryResponse!!.companyPaystubInfo.isEmpty()) {
                        mainView?.findViewById<SpanTextView>(R.id.tvListEmptyContent)?.visibility =
                            View.VISIBLE
                        mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.visibility =
                            View.GONE
                    } else {
                        loadInitialValues(getPayStubOrderSummaryResponse!!.companyPaystubInfo)
                        mainView?.findViewById<SpanTextView>(R.id.tvListEmptyContent)?.visibility =
                            View.GONE
                        mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.visibility =
                            View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onResultFail(
                resultCode: Int,
                request: String,
                headers: String,
                errorMessage: String,
                utcTime: String?
            ) {
                // A failed call shows both a generic snackbar and the handling in responseError
                // for the result code.
                UtilProgress.hideProgress(mContext!!, mainView?.findViewById(R.id.orderHistoryProgressBar))
                UtilsClass.snackBar(mContext!!, mContext!!.resources.getString(R.string.somethingWentWrong))
                UtilsClass.responseError(mContext!!, resultCode, errorMessage)
            }
        })
        getPayStubOrderSummary.GetPayStubOrderSummary(mContext!!, getPayStubOrderSummaryRequest)
    }


    /**
     * Opens the start-date picker at the date already in the start field, or today if that field
     * is empty.
     */
    private fun calendarInitialize() {
        val now = Calendar.getInstance()
        if (UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.et_StartDate))) {
            now.time = DateUtils.convertStringToDate(
                mainView?.findViewById<SpanEditText>(R.id.et_StartDate)
                    ?.text?.toString()!!, DateUtils.mmddyyyy
            )
        }
        dpdStartDate = DatePickerDialog.newInstance(
            OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                val date = "" + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year
                mainView?.findViewById<SpanEditText>(R.id.et_StartDate)?.setText(date)
            }, now
        )
        // The upper limit is the end date when one is entered, otherwise today, so the start
        // cannot be picked after the end.
        val setDate = view!!.findViewById<SpanEditText>(R.id.et_EndDate).text.toString()
        if (UtilsClass.isValidString(setDate)) {
            if (UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.et_EndDate))) {
                // Only the text before the first hyphen is parsed, trimmed; for "A - B" that is
                // "A", and text with no hyphen is used whole.
                val maxDateText = mainView?.findViewById<SpanEditText>(R.id.et_EndDate)
                    ?.text.toString().split("-").toTypedArray()[0]

                val maxDate = maxDateText.trim()
                val calendar = Calendar.getInstance()
                val maxDatePart = DateUtils.convertStringToDate(maxDate, DateUtils.mmddyyyy)
                calendar.time = maxDatePart
                dpdStartDate?.setMaxDate(calendar)
            }
        } else {
            dpdStartDate?.setMaxDate(Calendar.getInstance())
        }
        dpdStartDate?.setCancelColor(ContextCompat.getColor(mContext!!, R.color.grey))
        dpdStartDate?.setOkColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        // The picker's own toString result is used as the fragment tag.
        dpdStartDate?.show(fragmentManager!!, dpdStartDate.toString())
    }

    /**
     * Opens the end-date picker at the current end date, or today if that field is empty.
     */
    private fun calendarInitializeEnd() {
        val now = Calendar.getInstance()
        if (UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.et_EndDate))) {
            now.time = DateUtils.convertStringToDate(
                mainView?.findViewById<SpanEditText>(R.id.et_EndDate)
                    ?.text?.toString()!!, DateUtils.mmddyyyy
            )
        }
        val dpdEndDate = DatePickerDialog.newInstance(
            OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                val date = "" + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year
                mainView?.findViewById<SpanEditText>(R.id.et_EndDate)?.setText(
                    date
                )
            }, now
        )
        // When a start date is entered, the same before-the-first-hyphen parse sets it as the
        // lower limit, so the end cannot come before the start.
        if (UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.et_StartDate))) {
            val minDate = mainView?.findViewById<SpanEditText>(R.id.et_StartDate)
                ?.text.toString().split("-").toTypedArray()[0].trim()
            val calendar = Calendar.getInstance()
            val minDatePart = DateUtils.convertStringToDate(minDate, DateUtils.mmddyyyy)
            calendar.time = minDatePart
            dpdEndDate.minDate = calendar
        }
        // The upper limit is always today, whatever the start date.
        dpdEndDate.setMaxDate(Calendar.getInstance())
        dpdEndDate.setCancelColor(ContextCompat.getColor(mContext!!, R.color.grey))
        dpdEndDate.setOkColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        dpdEndDate.show(fragmentManager!!, dpdEndDate.toString())
    }

    /*PersonalDetailsOnClick*/
    private fun personalDetailsOnClick() {
        // Delegates to the CallGetBusinessDetailsByUserId object with this screen's progress bar
        // and fragment manager, which drives the create flow from here.
        val callGetBusinessDetailsByUserId = CallGetBusinessDetailsByUserId
        callGetBusinessDetailsByUserId.getBusinessListByUserId(
            mContext!!,
            epsUser?.UserId,
            mainView?.findViewById(R.id.orderHistoryProgressBar),
            fragmentManager
        )
    }

    /**
     * Logs a screen view on every resume, not only the first display.
     */
    override fun onResume() {
        super.onResume()
        /*ScreenName*/
        mTracker?.setScreenName(resources.getString(R.string.orderHistory))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * Returns true only when storage write permission is already held; otherwise it starts a
     * permission request through PermissionUtils and returns false, leaving the retry to
     * onRequestPermissionsResult.
     */
    private fun isWritePermissionGranted(): Boolean {
        if (ContextCompat.checkSelfPermission(mContext!!,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            return true
        } else {
            PermissionUtils.requestPermissionsFromFragment(this,
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The receipt download resumes only when grantResults is non-empty, the request code is
        // PERMISSION_REQUEST_CODE, and every requested permission is granted. It uses the cart id
        // saved by the last receipt click.
        if (grantResults.isNotEmpty() && requestCode == PermissionUtils.PERMISSION_REQUEST_CODE && PermissionUtils.isAllPermissionsGranted(mContext!!, permissions)) {
            callGetPaymentReceipt(paystubCartId)
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all of its state comes from the active user and
         * the date fields at runtime.
         */
        fun fragmentInstance(): OrderHistoryFragment {
            return OrderHistoryFragment()
        }
    }
}
