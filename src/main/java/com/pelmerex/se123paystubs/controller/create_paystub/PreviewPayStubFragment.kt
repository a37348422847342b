/*
 * Drives the preview step of the pay stub flow. It loads the user's cart summary from the server
 * and draws one row per pay stub, each with a selection checkbox and a template spinner, then
 * totals the selected stubs into an order summary. loadOnCreate builds the template lists before
 * loadPreviewData, so every row's spinner has items. Each selection, template or discount change
 * leads back to loadOrderSummary, which recomputes totals from paystubSummaryGetResponse and the
 * checked rows. Checkout then reads the shared selected-id list and total string through
 * getPaystubCartTotalAmount, the saved-card lookup and a payment screen, while the row menu
 * branches off to edit, copy, delete or PDF preview.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.AppController
import com.pelmerex.se123paystubs.controller.CallGetBusinessDetailsByUserId
import com.pelmerex.se123paystubs.controller.CreditCardInformation
import com.pelmerex.se123paystubs.controller.ViewPayStubDetails
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.core.CreditCardProfileList
import com.pelmerex.se123paystubs.core.DiscountCodeRequest
import com.pelmerex.se123paystubs.core.DiscountCodeResponse
import com.pelmerex.se123paystubs.core.EmployeePaystubGetRequest
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsRequest
import com.pelmerex.se123paystubs.core.GetManageCreditCardsResponse
import com.pelmerex.se123paystubs.core.GetPaystubCartTotalAmountRequest
import com.pelmerex.se123paystubs.core.GetPaystubCartTotalAmountResponse
import com.pelmerex.se123paystubs.core.PayStubTemplateChangeRequest
import com.pelmerex.se123paystubs.core.PayStubTemplateChangeResponse
import com.pelmerex.se123paystubs.core.PaystubCartPaymentDetails
import com.pelmerex.se123paystubs.core.PaystubDeleteRequest
import com.pelmerex.se123paystubs.core.PaystubDeleteResponse
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsResponse
import com.pelmerex.se123paystubs.core.PaystubSummaryGetRequest
import com.pelmerex.se123paystubs.core.PaystubSummaryGetResponse
import com.pelmerex.se123paystubs.core.eps_PaystubTemplate
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.PaystubTemplateRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.EarningStatementUtils.getAmountValueFromDollarFormat
import com.pelmerex.se123paystubs.utils.EarningStatementUtils.getDollarFormatFromAmountValue
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress.hideProgress
import com.pelmerex.se123paystubs.utils.UtilProgress.showProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.UtilsClass.beginFragmentTransaction
import com.pelmerex.se123paystubs.utils.UtilsClass.continuousClickCheck
import com.pelmerex.se123paystubs.utils.UtilsClass.isValidString
import com.pelmerex.se123paystubs.utils.UtilsClass.responseError
import com.pelmerex.se123paystubs.utils.UtilsClass.snackBar
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.DeleteEmployeePayStub
import com.pelmerex.se123paystubs.webservices.service_classes.GetCreditCardDetailsInformation
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeePayStubPreviewDetails
import com.pelmerex.se123paystubs.webservices.service_classes.GetPayStubSummary
import com.pelmerex.se123paystubs.webservices.service_classes.GetPaystubCartTotalAmount
import com.pelmerex.se123paystubs.webservices.service_classes.GetPaystubEmployeeInfoById
import com.pelmerex.se123paystubs.webservices.service_classes.UpdatePayStubTemplate
import com.pelmerex.se123paystubs.webservices.service_classes.UpdatePaystubCartDiscountDetails

import java.util.ArrayList
import java.util.Locale
import java.util.Vector

/**
 * The host's application must be an AppController, because the tracker lookup casts to it. Every
 * navigation from here replaces the fragment in dashboardContainer.
 */
class PreviewPayStubFragment : Fragment() {

    /**
     * Amount of the first selected stub plus its add-ons. It is set only while the free stub is
     * unused, then subtracted from the subtotal and shown on the free stub line. It keeps its last
     * value between summaries.
     */
    private var firstPayStubAmountWithAddons = 0.0
    /**
     * Template names in the same order as epsPaystubtemplates, so a spinner position also works as
     * an index into that list in changeTemplateType.
     */
    private var paystubTemplateList = ArrayList<String>()

    /**
     * Analytics tracker from the application, used in onResume to report the screen view.
     */
    private var mTracker: Tracker? = null

    /**
     * Total handed to the payment screens. The main Complete button sets it from tv_TotalAmount,
     * and loadOrderSummary sets it from the sheet's total whenever it fills a dialog.
     */
    private var sTotalAmountInDollars = ""
    /**
     * Subtotal and discount as '$'-prefixed two-decimal strings built by loadOrderSummary. The '$'
     * is stripped again before they are compared as floats.
     */
    private var sSubTotal = ""
    private var sDiscount = ""

    internal var mainView: View? = null
    internal var mContext: Context? = null
    /**
     * Active user from UserRepository. Its id goes into every server request made here.
     */
    private var epsUser: eps_User? = null
    /**
     * Locally stored templates. The order of this list defines the positions used by every
     * template spinner.
     */
    internal var epsPaystubtemplates: List<eps_PaystubTemplate>? = null
    /**
     * Last cart summary from the server. It stays null until loadPreviewData succeeds, and
     * loadOrderSummary returns at once while it is null.
     */
    internal var paystubSummaryGetResponse: PaystubSummaryGetResponse? = null

    /**
     * Ids of the checked stubs as of the last getSelectedPayStubEmployeeInfoIds run. Both Complete
     * buttons test it, and it is passed on to the payment screens.
     */
    private var paystubEmployeeInfoIds: ArrayList<String>? = null
    /**
     * Stub whose Preview was tapped, kept so onRequestPermissionsResult can open it once storage
     * permission is granted.
     */
    private var employeePaystubInfo: EmployeePaystubInfo? = null
    /**
     * Payment source id for the payment screens, either PAYABLE or ANDROIDPROMOTIONOFFER from
     * ProjectEnums.
     */
    private var paidFrom: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mainView = inflater.inflate(R.layout.fragment_preview_pay_stub, container, false)
        mContext = activity
        // Must come after the inflate, since every loader reaches its views through mainView.
        loadOnCreate()
        // Generate the default app tracker for this activity.
        mTracker = (activity?.application as AppController?)?.defaultTracker()

        // rrTopView is the breadcrumb's horizontal scroller.
        focusOnView(mainView?.findViewById(R.id.rrTopView))

        return mainView
    }

    private fun focusOnView(scroll: HorizontalScrollView?) {
        // Posting defers the scroll until after the first layout pass, when the scroller knows its
        // content width, and then moves to its right end.
        Handler().post { scroll?.fullScroll(View.FOCUS_RIGHT) }
    }

    private fun loadOnCreate() {

        // onCreateView sets mContext already; this fallback covers a call made before that.
        if (mContext == null)
            mContext = activity

        // With no active user or user id the method returns before anything is wired: no lists, no
        // listeners and no summary request, which would need the user id.
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
        if (epsUser == null || epsUser!!.UserId == null)
            return

        loadBreadCrumb()
        loadSpinner()
        // paystubTemplateList must be filled before loadPreviewData, because each row built in its
        // callback binds its spinner to that list.
        loadTemplateTypeSpinner()
        loadPreviewData(null)
        setOnClickListeners()
        UtilsClass.setToolBarTitle("Preview Pay Stub")
    }

    /**
     * Paints the five-step progress strip. The first three steps get a green tick and the theme
     * color, Preview is marked current, and Download stays grey. Connector lines up to vPreview1
     * are light grey, and vPreview2 and vDownload1 are dark grey.
     */
    private fun loadBreadCrumb() {

        mainView?.findViewById<ImageView>(R.id.imgPersonalDetail)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgWithholding)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgEarningStatement)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgPreviewPayStub)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_enable72))
        mainView?.findViewById<ImageView>(R.id.imgDownloadEmailPayStub)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))

        mainView?.findViewById<SpanTextView>(R.id.tv_PersonalDetails)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvWithholding)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvEarning)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvPreview)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.THEME_COLOR))
        mainView?.findViewById<SpanTextView>(R.id.tvDownload)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))

        mainView?.findViewById<View>(R.id.vPersonal1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vWithholding1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vWithholding2)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vEarning1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vEarning2)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vPreview1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vPreview2)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))
        mainView?.findViewById<View>(R.id.vDownload1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))

        // Scrolls the strip so the Download step is in view.
        UtilsClass.focusOnView(mainView?.findViewById<LinearLayout>(R.id.ll_DownloadEmailPayStub))
    }

    private fun getPaystubCartTotalAmount() {

        // Checkout entry point. Under the app promotion offer the summary's cart id is used as is,
        // and the saved-card lookup runs at once with ANDROIDPROMOTIONOFFER. Otherwise the cart
        // total is requested and the flow continues in validateGetPaystubCartTotalAmountResponse.
        // The isAppPromotionOfferApplicable check below asserts that the summary is loaded.
        val paymentId: Int?
        val cartId = if (paystubSummaryGetResponse?.isAppPromotionOfferApplicable!!) {
            paymentId = ProjectEnums.ANDROIDPROMOTIONOFFER
            paystubSummaryGetResponse?.paystubCartPaymentDetails?.paystubCartId
        } else {
            paymentId = ProjectEnums.PAYABLE
            showProgress(mContext!!, mainView?.findViewById(R.id.previewPayStubProgressBar), false)
            val paystubCartTotalAmountRequest = GetPaystubCartTotalAmountRequest()
            paystubCartTotalAmountRequest.paystubCartId = paystubSummaryGetResponse?.paystubCartPaymentDetails?.paystubCartId
            // The request's userId is copied straight from the active user; a null id stays null.
            paystubCartTotalAmountRequest.userId = if (epsUser?.userId == null) null else epsUser?.userId
            val getPaystubCartTotalAmount = GetPaystubCartTotalAmount()
            getPaystubCartTotalAmount.getPaystubCartTotalAmount(mContext!!, paystubCartTotalAmountRequest)
            getPaystubCartTotalAmount.setOnResultListener(object : GetPaystubCartTotalAmount.OnResultListener {
                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                    hideProgress(mContext!!,
                            mainView?.findViewById(R.id.previewPayStubProgressBar))
                    responseError(mContext!!, resultCode, errorMessage)
                }

                override fun onResultSuccess(response: GetPaystubCartTotalAmountResponse?) {
                    hideProgress(mContext!!,
                            mainView?.findViewById(R.id.previewPayStubProgressBar))
                    validateGetPaystubCartTotalAmountResponse(response)
                }
            })

            paystubCartTotalAmountRequest.paystubCartId
        }

        // Only the promotion branch continues here. The payable branch resumes from the listener's
        // success callback.
        if (paymentId == ProjectEnums.ANDROIDPROMOTIONOFFER) {
            getCreditCardDetailsInformation(cartId, paymentId)
        }
    }

    private fun validateGetPaystubCartTotalAmountResponse(response: GetPaystubCartTotalAmountResponse?) {

        // A null response ends checkout silently, with the progress bar already hidden by the
        // caller.
        if (response != null) {

            // paidFrom is PAYABLE on every path through this method.
            paidFrom = ProjectEnums.PAYABLE

            if (response.isFreePaystubUsed == false && paystubSummaryGetResponse?.employeePaystubInfo?.size!! == 1) {
                paidFrom = ProjectEnums.PAYABLE
            }

            // Compares the server's current free-stub flag with the one the loaded summary was
            // built on. If they differ, the totals on screen may be stale, so the preview is
            // reloaded instead of going on to payment.
            if (paystubSummaryGetResponse != null && response.isFreePaystubUsed == paystubSummaryGetResponse!!.isFreePaystubUsed) {
                getCreditCardDetailsInformation(paystubSummaryGetResponse?.paystubCartPaymentDetails?.paystubCartId, paidFrom)
            } else {
                loadPreviewData(null)
            }
        }
    }

    /**
     * Load saved credit cards and continue to the payment screen
     */
    private fun getCreditCardDetailsInformation(paystubCartId: String?, paidFrom: Int) {

        // paidFrom is stored in the field too, because navigateToCompleteYourOrder reads the field
        // while navigateToCreditCardInformation takes the parameter.
        showProgress(mContext!!, mainView?.findViewById(R.id.previewPayStubProgressBar), false)
        this.paidFrom = paidFrom
        val getCreditCardDetailsInformation = GetCreditCardDetailsInformation()
        getCreditCardDetailsInformation.getCreditCardDetailsInformation(mContext!!, epsUser?.userId)
        getCreditCardDetailsInformation.setOnResultListener(object : GetCreditCardDetailsInformation.OnResultListener {

            override fun onResultSuccess(response: GetManageCreditCardsResponse?) {

                hideProgress(mContext!!,
                        mainView?.findViewById(R.id.previewPayStubProgressBar))
                // At least one saved card opens the card picker. No cards or a null response goes
                // to order completion, which navigates only when the total string is valid and a
                // cart id exists.
                if (response != null && response.creditCardProfileList.size > 0) {
                    navigateToCreditCardInformation(response.creditCardProfileList, paystubCartId, paidFrom)
                } else {
                    navigateToCompleteYourOrder()
                }
            }

            override fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String) {
                hideProgress(mContext!!,
                        mainView?.findViewById(R.id.previewPayStubProgressBar))
                responseError(mContext!!, resultCode, errorMessage)
            }
        })
    }

    /**
     * Fills the page-level csTemplateType spinner with template names from the local repository.
     * The per-row spinners use paystubTemplateList instead.
     */
    private fun loadSpinner() {

        val paystubTemplates = PaystubTemplateRepository.getAllPaystubTemplate(mContext!!)
        val items = ArrayList<String>()
        for (paystubTemplate in paystubTemplates) {
            items.add(paystubTemplate.templateName)
        }
        mainView?.findViewById<SpanSpinner>(R.id.csTemplateType)?.setAdapter(items)
    }

    private fun loadTemplateTypeSpinner() {

        // Caches the template objects and their names in matching order. getPaySlipListView and
        // changeTemplateType both read them later, and a null result leaves an empty name list.
        epsPaystubtemplates = PaystubTemplateRepository.getAllPaystubTemplate(mContext!!)

        paystubTemplateList = ArrayList<String>()
        if (epsPaystubtemplates != null) {
            for (paystubTemplate in epsPaystubtemplates!!) {
                paystubTemplateList.add(paystubTemplate.templateName)
            }
        }
    }

    /**
     * Fetches the cart summary for the user with the cart id left null, rebuilds every stub row,
     * checks select-all and recalculates totals. orderSummaryDialog is passed through so a
     * discount change can redraw a summary sheet that is already open.
     */
    private fun loadPreviewData(orderSummaryDialog: Dialog?) {
        // The list is hidden while loading. On failure only the progress bar is hidden again, so
        // the list stays hidden.
        mainView?.findViewById<LinearLayout>(R.id.rootPreviewPayStub)?.visibility = View.GONE
        mainView?.findViewById<ProgressBar>(R.id.previewPayStubProgressBar)?.visibility = View.VISIBLE

        val paystubSummaryGetRequest = PaystubSummaryGetRequest()
        paystubSummaryGetRequest.paystubCartId = null
        paystubSummaryGetRequest.userId = epsUser?.userId!!
        val getPayStubSummary = GetPayStubSummary()
        getPayStubSummary.setOnResultListener(object : GetPayStubSummary.OnGetPayStubSummary {

            override fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String, utcTime: String?) {
                mainView?.findViewById<ProgressBar>(R.id.previewPayStubProgressBar)?.visibility = View.GONE
                responseError(mContext!!, resultCode, errorMessage)
            }

            override fun onResultSuccess(payStubSummaryGetResponse: PaystubSummaryGetResponse?) {
                mainView?.findViewById<ProgressBar>(R.id.previewPayStubProgressBar)?.visibility = View.GONE
                mainView?.findViewById<LinearLayout>(R.id.rootPreviewPayStub)?.visibility = View.VISIBLE
                if (payStubSummaryGetResponse != null) {
                    paystubSummaryGetResponse = payStubSummaryGetResponse
                    val totalPaystubCount = payStubSummaryGetResponse.employeePaystubInfo?.size
                    // Old rows are removed first, so each row's child index matches its index in
                    // employeePaystubInfo. getSelectedPayStubEmployeeInfoIds relies on that match.
                    mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)?.removeAllViews()

                    for (employeePaystubInfo in payStubSummaryGetResponse.employeePaystubInfo!!) {
                        try {
                            // A template change only needs the totals recomputed, so this callback
                            // ignores the updated info and calls loadOrderSummary without a
                            // dialog.
                            val rootPreviewPayStubView = getPaySlipListView(employeePaystubInfo, object : OnTemplateInstantUpdate {
                                override fun templateInstantUpdate(employeePaystubInfo: EmployeePaystubInfo) {
                                    loadOrderSummary(null)
                                }
                            })

                            mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)?.addView(rootPreviewPayStubView)

                            // With a single stub there is nothing to choose, so its box is forced
                            // on and hidden. mainView.findViewById returns the first match, which
                            // is that only row.
                            if (totalPaystubCount == 1) {
                                mainView?.findViewById<SpanCheckBox>(R.id.chkSelectPayStub)?.isChecked = true
                                mainView?.findViewById<SpanCheckBox>(R.id.chkSelectPayStub)?.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    //Check all first time
                    mainView?.findViewById<SpanCheckBox>(R.id.chkSelectAll)?.isChecked = true
                    // Setting isChecked on select-all does not run its click listener, so the row
                    // boxes keep the state they were inflated with, and the totals are computed
                    // from those.
                    loadOrderSummary(orderSummaryDialog)
                }
            }
        })
        getPayStubSummary.GetPayStubSummary(mContext!!, paystubSummaryGetRequest)
    }

    /**
     * Inflates one stub row with llPreviewPayStub's layout params without attaching it, since the
     * caller adds it. It then fills the labels and wires the menu, detail, preview, checkbox and
     * template spinner. Any exception while binding is printed, and the partly filled row is still
     * returned.
     */
    internal fun getPaySlipListView(employeePaystubInfo: EmployeePaystubInfo?, onTemplateInstantUpdate: OnTemplateInstantUpdate?): View {

        val layoutInflater = LayoutInflater.from(mContext!!)
        val rootPreviewPayStubView = layoutInflater.inflate(R.layout.item_preview_pay_stub, mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)!!, false)

        try {
            rootPreviewPayStubView.findViewById<SpanTextView>(R.id.tvCompanyName)?.text = employeePaystubInfo?.businessName
            // Asserts non-null. A null info throws into the catch below, leaving only the company
            // name set.
            employeePaystubInfo!!
            // Contractors see the stored value under an EIN/SSN label. Employees get the stored
            // value after a fixed masked prefix under an SSN label. A blank value leaves the
            // layout's text.
            if (employeePaystubInfo.isContractor) {
                if (isValidString(employeePaystubInfo.ssn)) {
                    rootPreviewPayStubView.findViewById<SpanTextView>(R.id.tvSSN)?.text = employeePaystubInfo.ssn
                }
                rootPreviewPayStubView.findViewById<SpanTextView>(R.id.tvSSNLabelName)?.text = "EIN/SSN: "
            } else {
                if (isValidString(employeePaystubInfo.ssn)) {
                    rootPreviewPayStubView.findViewById<SpanTextView>(R.id.tvSSN)?.text = "XX-XXX-${employeePaystubInfo.ssn}"
                }
                rootPreviewPayStubView.findViewById<SpanTextView>(R.id.tvSSNLabelName)?.text = "SSN: "
            }

            rootPreviewPayStubView.findViewById<SpanTextView>(R.id.tvEmployeeName)?.text = employeePaystubInfo.employeeName
            rootPreviewPayStubView.findViewById<SpanTextView>(R.id.tvStubNo)?.text = employeePaystubInfo.paystubNo
            // checkAmount is narrowed to Float before formatting.
            rootPreviewPayStubView.findViewById<SpanTextView>(R.id.tvCheckAmount)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(employeePaystubInfo.checkAmount.toFloat())

            // Builds a suffix such as " (Emp.ID: 42) ", or " (Cont.ID: 42) " for contractors. A
            // null or invalid id leaves the view untouched.
            if (employeePaystubInfo.employeeIdentificationNumber != null && isValidString(employeePaystubInfo.employeeIdentificationNumber)) {

                val spannableStringBuilder = SpannableStringBuilder()

                if (employeePaystubInfo.isContractor) {
                    spannableStringBuilder.append(" (Cont.ID: ")
                } else {
                    spannableStringBuilder.append(" (Emp.ID: ")
                }

                spannableStringBuilder.append(employeePaystubInfo.employeeIdentificationNumber)
                spannableStringBuilder.append(") ")

                rootPreviewPayStubView.findViewById<SpanTextView>(R.id.tvEmployeeId)?.text = spannableStringBuilder
            }

            rootPreviewPayStubView.findViewById<SpanTextView>(R.id.tvPayDay)?.text = DateUtils.ConverMonthDateinOrderHistory(employeePaystubInfo.payDate)
            rootPreviewPayStubView.findViewById<SpanTextView>(R.id.tvPayPeriod)?.text = "${DateUtils.ConverMonthDateinOrderHistory(employeePaystubInfo.payPeriodStartDate)} - ${DateUtils.ConverMonthDateinOrderHistory(employeePaystubInfo.payPeriodEndDate)}"

            // continuousClickCheck drops rapid repeat taps before the menu opens.
            rootPreviewPayStubView.findViewById<ImageView>(R.id.ivPreviewPayStubOption)?.setOnClickListener { view ->
                if (UtilsClass.continuousClickCheck(view))
                    showPopupWindow(view, employeePaystubInfo)
            }

            rootPreviewPayStubView.findViewById<ImageView>(R.id.img_ViewDetailArrow)?.setOnClickListener {
                // Shows the stub's details in a ViewPayStubDetails popup without any server call
                // from here.
                ViewPayStubDetails(mContext!!, employeePaystubInfo).show()
            }

            rootPreviewPayStubView.findViewById<SpanTextView>(R.id.tv_Preview)?.setOnClickListener {
                // Stored before the permission check. If a permission request is started,
                // onRequestPermissionsResult can then open the same stub.
                this.employeePaystubInfo = employeePaystubInfo
                if (isPermissionGranted())
                    viewPayStub(employeePaystubInfo)
            }

            // Recomputes select-all from every row box, so it ends up checked only when no row is
            // unchecked. The totals are refreshed afterwards.
            rootPreviewPayStubView.findViewById<SpanCheckBox>(R.id.chkSelectPayStub)?.setOnClickListener {

                val totalPaySlipCount = mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)!!.childCount

                var isAllChecked = true
                for (i in 0 until totalPaySlipCount) {
                    val rootPreviewPayStub = mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)!!.getChildAt(i)
                    val checkBox = rootPreviewPayStub.findViewById<SpanCheckBox>(R.id.chkSelectPayStub)
                    if (!checkBox.isChecked)
                        isAllChecked = false
                }
                mainView?.findViewById<SpanCheckBox>(R.id.chkSelectAll)?.isChecked = isAllChecked

                loadOrderSummary(null)
            }

            val csPaysyubTemplateType = rootPreviewPayStubView.findViewById<CustomSpinner>(R.id.csPaysyubTemplateType)
            // Row spinners use the cached name list, so spinner positions line up with
            // epsPaystubtemplates.
            csPaysyubTemplateType?.setAdapter(paystubTemplateList)

            val paystubTemplate = PaystubTemplateRepository.getPaystubTemplateById(mContext!!, employeePaystubInfo.paystubTemplateId)
            // The saved template's name is shown only when the id is found locally and does not
            // exceed the cached template count. With 3 templates, an id of 4 leaves the spinner
            // text unset.
            if (paystubTemplate != null && employeePaystubInfo.paystubTemplateId != null && epsPaystubtemplates != null && epsPaystubtemplates!!.size >= employeePaystubInfo.paystubTemplateId!!) {
                rootPreviewPayStubView.findViewById<CustomSpinner>(R.id.csPaysyubTemplateType)?.setText(paystubTemplate.templateName)
            }

            // Handles a template pick for this row. It resolves the chosen name to an id, asks the
            // server to switch templates and updates the row once the server accepts.
            rootPreviewPayStubView.findViewById<CustomSpinner>(R.id.csPaysyubTemplateType)?.setOnItemClickListener { _, _, i, _ ->

                var templateName = ""
                // An out-of-range position falls back to the first name.
                templateName = if (i >= 0 && paystubTemplateList.size > i) {
                    paystubTemplateList[i]
                } else {
                    paystubTemplateList[0]
                }

                // count becomes the id of the template whose name matches. No match leaves 0, and
                // with no cached templates it is 10. It is applied to the row only after the
                // server accepts the change.
                val count: Int
                if (epsPaystubtemplates != null && epsPaystubtemplates!!.size > 0) {
                    var ix = 0
                    for (paystubTemplate1 in epsPaystubtemplates!!) {
                        if (templateName == paystubTemplate1.templateName) {
                            ix = paystubTemplate1.paystubTemplateId!!.toInt()
                            break
                        }//Get template id from ArrayList<>()
                    }
                    count = ix
                } else {
                    count = 10
                }

                // The raw position i is sent, not the resolved id. changeTemplateType maps it
                // through epsPaystubtemplates and does nothing when it is out of range.
                changeTemplateType(employeePaystubInfo.paystubEmployeeInfoId, i, object : OnChangeTemplateType {
                    override fun changeTemplateType() {

                        if (onTemplateInstantUpdate != null) {
                            employeePaystubInfo.paystubTemplateId = count
                            onTemplateInstantUpdate.templateInstantUpdate(employeePaystubInfo)
                        }
                    }
                })
            }

            // Keeps the Download step of the strip in view after each row is built.
            UtilsClass.focusOnView(mainView?.findViewById<LinearLayout>(R.id.ll_DownloadEmailPayStub))

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return rootPreviewPayStubView
    }

    private fun showPopupWindow(view: View, employeePaystubInfo: EmployeePaystubInfo?) {

        //Creating the instance of PopupMenu
        val popup: PopupMenu = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Gravity.END alignment is only available from KitKat on; older versions use the
            // default anchor gravity.
            PopupMenu(mContext!!, view, Gravity.END)
        } else {
            PopupMenu(mContext!!, view)
        }

        // Reaches the PopupMenu's private mPopup helper by reflection and calls
        // setForceShowIcon(true) on it, so the menu items draw their icons. If the field or method
        // is missing, the exception is printed and the menu shows without icons.
        try {
            val fields = popup.javaClass.declaredFields
            for (field in fields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field.get(popup)
                    val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                    val setForceIcons = classPopupHelper.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType!!)
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Inflating the Popup using xml file
        popup.menuInflater.inflate(R.menu.preview_pay_stub_menu, popup.menu)
        popup.setOnMenuItemClickListener { item ->

            when (item.itemId) {

                R.id.edit -> {
                    // Edit fetches the full stub first and then opens PersonalDetailsFragment with
                    // it.
                    viewEmployeePaystubInfoById(employeePaystubInfo?.businessId, employeePaystubInfo?.paystubEmployeeInfoId)
                }

                // Delete asks for confirmation before any request is sent.
                R.id.deletePayStub -> confirmDeleteShowAlert(employeePaystubInfo?.businessId, employeePaystubInfo?.paystubEmployeeInfoId)

                // Copy opens PersonalDetailsFragment with only this stub's employee id set, and
                // asserts the info is non-null.
                R.id.makeCopyinPreviewPaystub -> beginFragmentTransaction(PersonalDetailsFragment.fragmentInstance(null, null, employeePaystubInfo!!.employeeId, false), fragmentManager, R.id.dashboardContainer)
            }
            // Returns false, so the item is not reported as consumed even though its action has
            // already started.
            false
        }
        //displaying the popup
        popup.show()
    }

    /**
     * Fetches the stub's preview details. On a Success status, compared ignoring case, it opens
     * PreviewStubPdfFile with the templates, the stub and the response, each serialized to a JSON
     * string under a fixed key. Other statuses do nothing visible.
     */
    private fun viewPayStub(employeePaystubInfo: EmployeePaystubInfo?) {

        // The permission callback passes the stored field, which can still be null.
        if (employeePaystubInfo == null)
            return
        val request = GetEmployeePayStubPreviewDetailsRequest()
        request.businessId = employeePaystubInfo.businessId
        request.paystubEmployeeInfoId = employeePaystubInfo.paystubEmployeeInfoId
        val getEmployeePayStubPreviewDetails = GetEmployeePayStubPreviewDetails()
        getEmployeePayStubPreviewDetails.getEmployeePayStubPreviewDetails(mContext!!, request)
        getEmployeePayStubPreviewDetails.setOnResultListener(object : GetEmployeePayStubPreviewDetails.OnResultListener {

            override fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String) {

                hideProgress(mContext!!, mainView?.findViewById(R.id.previewPayStubProgressBar))
                responseError(mContext!!, resultCode, errorMessage)
            }

            override fun onResultSuccess(paystubEmployeeInfoPreventGetResponse: GetEmployeePayStubPreviewDetailsResponse?) {

                hideProgress(mContext!!, mainView?.findViewById(R.id.previewPayStubProgressBar))
                if (paystubEmployeeInfoPreventGetResponse?.status.equals("Success", true)) {
                    if (employeePaystubInfo != null) {
                        val bundle = Bundle()
                        bundle.putSerializable("epstemplate", Gson().toJson(epsPaystubtemplates))
                        bundle.putSerializable("paystubEmployeeInfo", Gson().toJson(employeePaystubInfo))
                        bundle.putSerializable("paystubEmployeeInfoPreventGetResponse", Gson().toJson(paystubEmployeeInfoPreventGetResponse))
                        beginFragmentTransaction(PreviewStubPdfFile.fragmentInstance(bundle), fragmentManager, R.id.dashboardContainer)
                    }
                }
            }
        })
    }

    /**
     * Both ids must be non-empty, otherwise nothing is sent. On a Success status, compared
     * ignoring case, it shows a snackbar and reloads the whole preview so rows, indices and totals
     * match the server. Other statuses only hide the progress bar.
     */
    private fun deleteEmployeePayStub(businessId: String?, paystubEmployeeInfoId: String?) {
        if (businessId.isNullOrEmpty() || paystubEmployeeInfoId.isNullOrEmpty())
            return
        mainView?.findViewById<ProgressBar>(R.id.previewPayStubProgressBar)?.visibility = View.VISIBLE
        val request = PaystubDeleteRequest()
        request.businessId = businessId
        request.paystubEmployeeInfoId = paystubEmployeeInfoId
        val getDeleteEmployeePayStub = DeleteEmployeePayStub()
        getDeleteEmployeePayStub.deleteEmployeePayStub(mContext!!, request)
        getDeleteEmployeePayStub.setOnResultListener(object : DeleteEmployeePayStub.OnDeleteEmployeePayStub {
            override fun onResultSuccess(paystubDeleteResponse: PaystubDeleteResponse?) {
                mainView?.findViewById<ProgressBar>(R.id.previewPayStubProgressBar)?.visibility = View.GONE
                if (paystubDeleteResponse?.status.equals("Success", true)) {
                    snackBar(mContext!!, "Paystub deleted")
                    loadPreviewData(null)
                }
            }

            override fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String, utcTime: String?) {
                mainView?.findViewById<ProgressBar>(R.id.previewPayStubProgressBar)?.visibility = View.GONE
                responseError(mContext!!, resultCode, errorMessage)
            }
        })
    }

    /**
     * The same guard as deleteEmployeePayStub, so a call from here always passes that method's own
     * check.
     */
    private fun confirmDeleteShowAlert(businessId: String?, paystubEmployeeInfoId: String?) {
        if (businessId.isNullOrEmpty() || paystubEmployeeInfoId.isNullOrEmpty())
            return
        // The negative label comes before the positive one. Yes deletes and then dismisses, and No
        // only dismisses.
        val alertPopUp = AlertPopUp(mContext!!, ContextCompat.getDrawable(mContext!!, R.drawable.warning), getString(R.string.alert), getString(R.string.delete_pay_stub_alert), getString(R.string.no), getString(R.string.yes))
        alertPopUp.show()
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
                deleteEmployeePayStub(businessId, paystubEmployeeInfoId)
                alertPopUp.dismiss()
            }

            override fun onNoBtnClick() {
                alertPopUp.dismiss()
            }
        })
    }

    /**
     * Returns true only when storage write is already granted. Otherwise it starts the request
     * through PermissionUtils and returns false, and the stub is opened later from
     * onRequestPermissionsResult.
     */
    private fun isPermissionGranted(): Boolean {
        // Check if the Storage permission has been granted
        return if (ContextCompat.checkSelfPermission(mContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            // Permission is missing and must be requested.
            PermissionUtils.requestPermissionsFromFragment(this, arrayOf<String?>(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Acts only on PermissionUtils' request code with a non-empty result, so a cancelled
        // request with empty grantResults is ignored. Only when every requested permission is
        // granted is the remembered stub opened.
        if (grantResults.isNotEmpty() && requestCode == PermissionUtils.PERMISSION_REQUEST_CODE) {
            if (PermissionUtils.isAllPermissionsGranted(mContext!!, permissions)) {
                viewPayStub(employeePaystubInfo)
            }
        }
    }

    /**
     * update template change
     */
    internal fun changeTemplateType(paystubEmployeeInfoId: String?, position: Int, onChangeTemplateType: OnChangeTemplateType) {

        // position indexes epsPaystubtemplates. When it is out of range, no progress is shown,
        // nothing is sent and the callback never fires.
        if (epsPaystubtemplates != null && epsPaystubtemplates!!.size > position) {
            mainView?.findViewById<ProgressBar>(R.id.previewPayStubProgressBar)?.visibility = View.VISIBLE

            val payStubTemplate = UpdatePayStubTemplate()
            val payStubTemplateChangeRequest = PayStubTemplateChangeRequest()
            payStubTemplateChangeRequest.payStubEmployeeInfoId = paystubEmployeeInfoId
            payStubTemplateChangeRequest.payStubTemplateId = epsPaystubtemplates?.get(position)?.paystubTemplateId
            // UpdateEmployeeEmailAddress is the call that sends this template change request.
            payStubTemplate.UpdateEmployeeEmailAddress(mContext!!, payStubTemplateChangeRequest)

            payStubTemplate.setOnResultListener(object : UpdatePayStubTemplate.OnUpdatePayStubTemplate {

                override fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String, utcTime: String?) {
                    mainView?.findViewById<ProgressBar>(R.id.previewPayStubProgressBar)?.visibility = View.GONE
                    responseError(mContext!!, resultCode, errorMessage)
                }

                override fun onResultSuccess(payStubTemplateChangeResponse: PayStubTemplateChangeResponse?) {

                    mainView?.findViewById<ProgressBar>(R.id.previewPayStubProgressBar)?.visibility = View.GONE
                    // The status must equal "Success" exactly. Only then is the snackbar shown and
                    // the caller's callback run.
                    if (payStubTemplateChangeResponse?.status.equals("Success")) {
                        snackBar(mContext!!, mContext!!.resources.getString(R.string.paystub_update))
                        onChangeTemplateType.changeTemplateType()
                    }
                }
            })
        }
    }

    /**
     * Collect the ids of the checked pay stubs and update the stub count
     */
    private fun getSelectedPayStubEmployeeInfoIds(): ArrayList<String>? {

        // Relies on row i of llPreviewPayStub matching entry i of employeePaystubInfo. Returns
        // null when there are no rows, no summary or on any exception, and otherwise returns the
        // field after refilling it.
        try {
            val totalPaySlipCount = mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)?.childCount
            println("totalPaySlipCount ${totalPaySlipCount}")

            // On this early return the field is not cleared, so it keeps the previous selection.
            if (totalPaySlipCount == null || totalPaySlipCount < 1 || paystubSummaryGetResponse == null)
                return null

            paystubEmployeeInfoIds = ArrayList()

            for (i in 0 until totalPaySlipCount) {
                val rootPreviewPayStub = mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)?.getChildAt(i) ?: continue

                // Forces the single row to checked again, in case the view was rebuilt since
                // loadPreviewData.
                if (totalPaySlipCount == 1) {
                    rootPreviewPayStub.findViewById<SpanCheckBox>(R.id.chkSelectPayStub).isChecked = true
                    rootPreviewPayStub.findViewById<SpanCheckBox>(R.id.chkSelectPayStub).visibility = View.GONE
                    println("totalPaySlipCount 1")
                }

                val checkBox = rootPreviewPayStub.findViewById<SpanCheckBox>(R.id.chkSelectPayStub)

                if (checkBox.isChecked) {
                    paystubEmployeeInfoIds?.add(paystubSummaryGetResponse?.employeePaystubInfo?.get(i)?.paystubEmployeeInfoId!!)
                    println("paystubEmployeeInfoIds ${paystubEmployeeInfoIds}")
                }
            }

            // Updates the stub count label. When nothing is selected, it also zeroes the main
            // total and asks the user to select a stub, and loadOrderSummary then greys the
            // button.
            setTextTotalStubs(paystubEmployeeInfoIds?.size)
            if (paystubEmployeeInfoIds.isNullOrEmpty()) {
                mainView?.findViewById<SpanTextView>(R.id.tv_TotalAmount)?.text = getDollarFormatFromAmountValue(0f)
                snackBar(mContext, mContext?.resources?.getString(R.string.select_atleast_one_pay_stub))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return paystubEmployeeInfoIds
    }

    /**
     * Load Order Summary
     */
    internal fun loadOrderSummary(dialog: Dialog?) {

        // Needs a loaded summary. Everything below reads paystubSummaryGetResponse and asserts its
        // boolean flags non-null.
        if (paystubSummaryGetResponse == null)
            return

        // Each add-on kind keeps three values: the last amount seen, shown as the unit price in
        // "$x x count", how many rows matched, and their running total.
        var salary = 0.0
        var salaryCount = 0
        var salaryTotal = 0.0
        var reimbursement = 0.0
        var reimbursementCount = 0
        var reimbursementTotal = 0.0
        var fed = 0.0
        var fedCount = 0
        var fedTotal = 0.0
        var bonusDeduction = 0.0
        var bonusDeductionCount = 0
        var bonusDeductionTotal = 0.0
        var timeOffPolicy = 0.0
        var timeOffPolicyCount = 0
        var timeOffPolicyTotal = 0.0

        // Also refreshes the shared selection field and the stub count label as a side effect.
        val paystubEmployeeInfoIds = getSelectedPayStubEmployeeInfoIds()

        // The Complete buttons start in the positive style and turn grey when nothing is selected.
        // The early return leaves the previous totals in place.
        mainView?.findViewById<SpanTextView>(R.id.tvCompleteYourOrder)?.background = ContextCompat.getDrawable(mContext!!, R.drawable.postive_button)
        dialog?.findViewById<SpanTextView>(R.id.tvCompleteYourOrder)?.background = ContextCompat.getDrawable(mContext!!, R.drawable.postive_button)

        if (paystubEmployeeInfoIds.isNullOrEmpty()) {
            //if select none make gray btn
            mainView?.findViewById<SpanTextView>(R.id.tvCompleteYourOrder)?.background = ContextCompat.getDrawable(mContext!!, R.drawable.cancel_button)
            dialog?.findViewById<SpanTextView>(R.id.tvCompleteYourOrder)?.background = ContextCompat.getDrawable(mContext!!, R.drawable.cancel_button)

            return
        }

        val employeePaystubInfoList = paystubSummaryGetResponse?.employeePaystubInfo
        val paystubCartPaymentDetails = paystubSummaryGetResponse?.paystubCartPaymentDetails

        // A summary without stubs, payment details or add-on rows leaves the totals as they were.
        if (employeePaystubInfoList.isNullOrEmpty() || paystubCartPaymentDetails == null)
            return

        val employeePaystubAddonsDetails = paystubCartPaymentDetails.employeePaystubAddonsDetails
        if (employeePaystubAddonsDetails.isNullOrEmpty())
            return

        // For each selected id, finds its stub and takes every add-on row with the same id. Rows
        // with paymentId 1, 3, 4, 5 and 6 feed the salary, reimbursement, fed, bonusDeduction and
        // timeOffPolicy counters, and other ids are ignored. Two selected stubs, each with a
        // paymentId 1 row of 10.0 and one with a paymentId 4 row of 2.0, give salary 10.0 x 2 =
        // 20.0, fed 2.0 x 1 = 2.0 and sSubTotal "$22.00".
        for (y in 0 until paystubEmployeeInfoIds.size) {

            for (x in 0 until employeePaystubInfoList.size) {

                if (paystubEmployeeInfoIds[y] == employeePaystubInfoList[x].paystubEmployeeInfoId) {

                    for (z in 0 until employeePaystubAddonsDetails.size) {

                        if (employeePaystubInfoList[x].paystubEmployeeInfoId != employeePaystubAddonsDetails[z].paystubEmployeeInfoId) {
                            continue
                        }

                        // While the free stub is unused, the first selected id (y == 0) also sets
                        // firstPayStubAmountWithAddons. The counting is the same in both branches,
                        // and the amount is recomputed with the same result for each matching
                        // add-on row of that stub.
                        if (!paystubSummaryGetResponse?.isFreePaystubUsed!! && y == 0) {
                            var payStubAmountWithAddons = 0.0
                            payStubAmountWithAddons = calculateFirstPayStubAmount(employeePaystubAddonsDetails, paystubEmployeeInfoIds[0])

                            firstPayStubAmountWithAddons = payStubAmountWithAddons//paystubAmount + Addons

                            if (employeePaystubAddonsDetails[z].paymentId == 1) {
                                salary = employeePaystubAddonsDetails[z].amount
                                salaryCount++
                                salaryTotal += employeePaystubAddonsDetails[z].amount
                            }

                            if (employeePaystubAddonsDetails[z].paymentId == 3) {
                                reimbursement = employeePaystubAddonsDetails[z].amount
                                reimbursementCount++
                                reimbursementTotal += employeePaystubAddonsDetails[z].amount
                            }

                            if (employeePaystubAddonsDetails[z].paymentId == 4) {
                                fed = employeePaystubAddonsDetails[z].amount
                                fedCount++
                                fedTotal += employeePaystubAddonsDetails[z].amount
                            }

                            if (employeePaystubAddonsDetails[z].paymentId == 5) {
                                bonusDeduction = employeePaystubAddonsDetails[z].amount
                                bonusDeductionCount++
                                bonusDeductionTotal += employeePaystubAddonsDetails[z].amount
                            }

                            if (employeePaystubAddonsDetails[z].paymentId == 6) {
                                timeOffPolicy = employeePaystubAddonsDetails[z].amount
                                timeOffPolicyCount++
                                timeOffPolicyTotal += employeePaystubAddonsDetails[z].amount
                            }
                        } else {//Other pay stub which is not 1st one

                            if (employeePaystubAddonsDetails[z].paymentId == 1) {
                                salary = employeePaystubAddonsDetails[z].amount
                                salaryCount++
                                salaryTotal += employeePaystubAddonsDetails[z].amount
                            }

                            if (employeePaystubAddonsDetails[z].paymentId == 3) {
                                reimbursement = employeePaystubAddonsDetails[z].amount
                                reimbursementCount++
                                reimbursementTotal += employeePaystubAddonsDetails[z].amount
                            }

                            if (employeePaystubAddonsDetails[z].paymentId == 4) {
                                fed = employeePaystubAddonsDetails[z].amount
                                fedCount++
                                fedTotal += employeePaystubAddonsDetails[z].amount
                            }

                            if (employeePaystubAddonsDetails[z].paymentId == 5) {
                                bonusDeduction = employeePaystubAddonsDetails[z].amount
                                bonusDeductionCount++
                                bonusDeductionTotal += employeePaystubAddonsDetails[z].amount
                            }

                            if (employeePaystubAddonsDetails[z].paymentId == 6) {
                                timeOffPolicy = employeePaystubAddonsDetails[z].amount
                                timeOffPolicyCount++
                                timeOffPolicyTotal += employeePaystubAddonsDetails[z].amount
                            }
                        }
                    }
                }
            }
        }

        // The subtotal is the sum of all five running totals.
        sSubTotal = "$" + roundOffValue(salaryTotal + reimbursementTotal + fedTotal + bonusDeductionTotal + timeOffPolicyTotal)

        // Counts the checked row boxes directly, which equals the size of the selected-id list
        // built above.
        var totalStubCount = 0
        if (mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub) != null) {
            if (mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)!!.childCount > 0) {
                for (i in 0 until mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)!!.childCount) {
                    val rootPreviewPayStub = mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)!!.getChildAt(i)
                    if (rootPreviewPayStub.findViewById<SpanCheckBox>(R.id.chkSelectPayStub).isChecked) {
                        totalStubCount++
                    }
                }
            }
        }

        // Under the app promotion offer the discount equals the whole subtotal, so the comparison
        // below fails and the total becomes $0.00. The discount-code controls are hidden.
        if (paystubSummaryGetResponse?.isAppPromotionOfferApplicable!!) {
            sDiscount = "$" + roundOffValue(salaryTotal + reimbursementTotal + fedTotal + bonusDeductionTotal + timeOffPolicyTotal)
            dialog?.findViewById<LinearLayout>(R.id.appliedDiscoundCodeLayout)?.visibility = View.GONE
            dialog?.findViewById<SpanTextView>(R.id.ApplyAmount)?.visibility = View.GONE
        } else {

            // A discount already on the cart is shown with its code. When the only selected stub
            // is the unused free one, the discount area is hidden instead.
            if (paystubSummaryGetResponse!!.discountAmount > 0) {

                if (!paystubSummaryGetResponse?.isFreePaystubUsed!! && totalStubCount == 1) {
                    dialog?.findViewById<LinearLayout>(R.id.appliedDiscoundCodeLayout)?.visibility = View.GONE
                    dialog?.findViewById<SpanTextView>(R.id.ApplyAmount)?.visibility = View.GONE

                    try {
                        dialog?.findViewById<FrameLayout>(R.id.discountLayout)?.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    dialog?.findViewById<LinearLayout>(R.id.appliedDiscoundCodeLayout)?.visibility = View.VISIBLE
                    dialog?.findViewById<SpanTextView>(R.id.appliedDiscoundCode)?.text = paystubSummaryGetResponse!!.discountCode
                    dialog?.findViewById<SpanTextView>(R.id.ApplyAmount)?.visibility = View.GONE

                    try {
                        dialog?.findViewById<FrameLayout>(R.id.discountLayout)?.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {

                // No discount on the cart yet. The Apply link is offered unless the single
                // selected stub is the unused free one.
                dialog?.findViewById<LinearLayout>(R.id.appliedDiscoundCodeLayout)?.visibility = View.GONE

                if (!paystubSummaryGetResponse?.isFreePaystubUsed!! && totalStubCount == 1) {
                    dialog?.findViewById<SpanTextView>(R.id.ApplyAmount)?.visibility = View.GONE
                    try {
                        dialog?.findViewById<FrameLayout>(R.id.discountLayout)?.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    dialog?.findViewById<SpanTextView>(R.id.ApplyAmount)?.visibility = View.VISIBLE
                }
            }

            // Computed even when the discount area is hidden. In the free single-stub case the
            // total below subtracts firstPayStubAmountWithAddons rather than this value.
            sDiscount = getDollarFormatFromAmountValue(getDiscountAmount(paystubSummaryGetResponse, sSubTotal))
        }

        // Clearing the code sends a remove request with no discount dialog, and the open sheet is
        // redrawn on success. dialog is non-null here because the listener is attached only
        // through dialog?.
        dialog?.findViewById<ImageView>(R.id.clearDiscountCode)?.setOnClickListener {
            val discountCodeRequest = DiscountCodeRequest()
            discountCodeRequest.paystubCartId = paystubSummaryGetResponse?.paystubCartPaymentDetails?.paystubCartId
            discountCodeRequest.isRemoveDiscountCode = true
            discountCodeRequest.userId = epsUser?.UserId
            updateDiscountCode(discountCodeRequest, null, dialog!!)
        }

        // Main-screen total: the subtotal minus the discount once the free stub is used, or minus
        // the first stub's amount while it is not. When the subtotal does not exceed sDiscount the
        // total is $0.00. With "$22.00", a first stub of 12.0 and the free stub unused, it shows
        // $10.00.
        if (sSubTotal.replace("$", "").toFloat() > sDiscount.replace("$", "").toFloat()) {

            if (paystubSummaryGetResponse?.isFreePaystubUsed!!) {
                mainView?.findViewById<SpanTextView>(R.id.tv_TotalAmount)!!.text = getDollarFormatFromAmountValue(sSubTotal.replace("$", "").toFloat() - sDiscount.replace("$", "").toFloat())
            } else {
                mainView?.findViewById<SpanTextView>(R.id.tv_TotalAmount)!!.text = getDollarFormatFromAmountValue(sSubTotal.replace("$", "").toFloat() - firstPayStubAmountWithAddons.toFloat())
            }
        } else {
            mainView?.findViewById<SpanTextView>(R.id.tv_TotalAmount)!!.text = getDollarFormatFromAmountValue(0f)
        }

        // The sheet's text fields are filled first and then read back as numbers, so the sheet's
        // total comes from the displayed two-decimal values.
        if (dialog != null) {

            // Rows read as unit price times count, for example "$10.00 x 2" for two salary rows of
            // 10.0.
            dialog.findViewById<SpanTextView>(R.id.tvPaystubAmount)?.text = "$" + roundOffValue(salary) + " x " + salaryCount.toString()
            dialog.findViewById<SpanTextView>(R.id.additionsAndDeductions)?.text = "$" + roundOffValue(reimbursement) + " x " + reimbursementCount.toString()
            dialog.findViewById<SpanTextView>(R.id.tv_TimeOffPolicy)?.text = "$" + roundOffValue(timeOffPolicy) + " x " + timeOffPolicyCount.toString()
            dialog.findViewById<SpanTextView>(R.id.Fed)?.text = "$" + roundOffValue(fed) + " x " + fedCount.toString()
            dialog.findViewById<SpanTextView>(R.id.tv_depositSlipCount)?.text = "$" + roundOffValue(bonusDeduction) + " x " + bonusDeductionCount.toString()

            dialog.findViewById<SpanTextView>(R.id.tvStubAmount)?.text = "$" + roundOffValue(salaryTotal)
            dialog.findViewById<SpanTextView>(R.id.tvadditionsAndDeductionsStubAmount)?.text = "$" + roundOffValue(reimbursementTotal)
            dialog.findViewById<SpanTextView>(R.id.tv_TimeOffPolicyAmount)?.text = "$" + roundOffValue(timeOffPolicyTotal)
            dialog.findViewById<SpanTextView>(R.id.tvFedStubAmount)?.text = "$" + roundOffValue(fedTotal)
            dialog.findViewById<SpanTextView>(R.id.tv_depositSlipAmount)?.text = "$" + roundOffValue(bonusDeductionTotal)

            dialog.findViewById<SpanTextView>(R.id.tvSubTotalAmount)?.text = "$" + roundOffValue(salaryTotal + reimbursementTotal + fedTotal + bonusDeductionTotal + timeOffPolicyTotal)


            // Promotion: the discount line shows the full subtotal next to the free-for-all
            // message.
            if (paystubSummaryGetResponse?.isAppPromotionOfferApplicable!!) {

                dialog.findViewById<SpanTextView>(R.id.tvDiscountAmount)?.text = "$" + roundOffValue(salaryTotal + reimbursementTotal + fedTotal + bonusDeductionTotal + timeOffPolicyTotal)

                dialog.findViewById<SpanTextView>(R.id.tvDiscountAmount)?.visibility = View.VISIBLE
                dialog.findViewById<SpanTextView>(R.id.tvDiscount)?.visibility = View.VISIBLE
                dialog.findViewById<SpanTextView>(R.id.tv_freeForAllAppUsers)?.visibility = View.VISIBLE

            } else {

                // discountType 0 hides the discount line; any other type shows it.
                if (paystubSummaryGetResponse!!.discountType != 0) {
                    dialog.findViewById<SpanTextView>(R.id.tvDiscountAmount)?.visibility = View.VISIBLE
                    dialog.findViewById<SpanTextView>(R.id.tvDiscount)?.visibility = View.VISIBLE
                } else {
                    dialog.findViewById<SpanTextView>(R.id.tvDiscountAmount)?.visibility = View.GONE
                    dialog.findViewById<SpanTextView>(R.id.tvDiscount)?.visibility = View.GONE
                }

                // For the single unused free stub the discount shows $0.00. Otherwise it is
                // recomputed from the sheet's subtotal text.
                if (!paystubSummaryGetResponse?.isFreePaystubUsed!! && totalStubCount == 1) {
                    dialog.findViewById<SpanTextView>(R.id.tvDiscountAmount)?.text = getDollarFormatFromAmountValue(0f)
                } else {
                    dialog.findViewById<SpanTextView>(R.id.tvDiscountAmount)?.text = getDollarFormatFromAmountValue(getDiscountAmount(paystubSummaryGetResponse, dialog.findViewById<SpanTextView>(R.id.tvSubTotalAmount)?.text?.toString()))
                }

                dialog.findViewById<SpanTextView>(R.id.tv_freeForAllAppUsers)?.visibility = View.GONE
            }

            // The free stub line is visible only while the free stub is unused, and shows
            // firstPayStubAmountWithAddons.
            if (paystubSummaryGetResponse?.isFreePaystubUsed!!) {
                dialog.findViewById<LinearLayout>(R.id.freePayStubView)?.visibility = View.GONE
            } else {
                dialog.findViewById<LinearLayout>(R.id.freePayStubView)?.visibility = View.VISIBLE
                dialog.findViewById<SpanTextView>(R.id.tv_firstFreePayStubAmount)?.text = getDollarFormatFromAmountValue(firstPayStubAmountWithAddons.toFloat())
            }

            // Same rule as the main-screen total, but built from the sheet's own text values.
            if (dialog.findViewById<SpanTextView>(R.id.tvSubTotalAmount)?.text.toString().replace("$", "").toFloat() > dialog.findViewById<SpanTextView>(R.id.tvDiscountAmount)?.text.toString().replace("$", "").toFloat()) {

                if (paystubSummaryGetResponse?.isFreePaystubUsed!!) {
                    dialog.findViewById<SpanTextView>(R.id.tvTotalAmount)!!.text = getDollarFormatFromAmountValue(dialog.findViewById<SpanTextView>(R.id.tvSubTotalAmount)?.text.toString().replace("$", "").toFloat() - dialog.findViewById<SpanTextView>(R.id.tvDiscountAmount)?.text.toString().replace("$", "").toFloat())
                } else {
                    dialog.findViewById<SpanTextView>(R.id.tvTotalAmount)!!.text = getDollarFormatFromAmountValue(dialog.findViewById<SpanTextView>(R.id.tvSubTotalAmount)?.text.toString().replace("$", "").toFloat() - dialog.findViewById<SpanTextView>(R.id.tv_firstFreePayStubAmount)?.text.toString().replace("$", "").toFloat())
                }
            } else {
                dialog.findViewById<SpanTextView>(R.id.tvTotalAmount)!!.text = getDollarFormatFromAmountValue(0f)
            }

            // The sheet's total becomes the amount its Complete button passes on.
            sTotalAmountInDollars = dialog.findViewById<SpanTextView>(R.id.tvTotalAmount)?.text.toString()

            // The add-on section shows when any non-salary total is positive or any time-off row
            // was counted. Individual rows are only switched on here and rely on
            // showOrderSummaryDialog having hidden them.
            if ((bonusDeductionTotal > 0) || (fedTotal > 0) || (reimbursementTotal > 0) || (timeOffPolicyCount > 0)) {
                dialog.findViewById<LinearLayout>(R.id.addOnsLayout)?.visibility = View.VISIBLE

                if (reimbursementTotal > 0) {
                    dialog.findViewById<RelativeLayout>(R.id.additionsAndDeductionsLayout)?.visibility = View.VISIBLE
                }
                if (fedTotal > 0) {
                    dialog.findViewById<RelativeLayout>(R.id.fedLayout)?.visibility = View.VISIBLE
                }
                if (bonusDeductionTotal > 0) {
                    dialog.findViewById<LinearLayout>(R.id.depositSlipLayout)?.visibility = View.VISIBLE
                }
            } else {
                dialog.findViewById<LinearLayout>(R.id.addOnsLayout)?.visibility = View.GONE
            }

            // The salary row is only ever switched on here and starts hidden in
            // showOrderSummaryDialog.
            if (salaryTotal > 0) {
                dialog.findViewById<RelativeLayout>(R.id.payStubAmountLayout)?.visibility = View.VISIBLE
            }

            if (timeOffPolicyTotal > 0) {
                dialog.findViewById<LinearLayout>(R.id.ll_TimeOffPolicy)?.visibility = View.VISIBLE
            } else {
                dialog.findViewById<LinearLayout>(R.id.ll_TimeOffPolicy)?.visibility = View.GONE
            }
        }
    }

    /**
     * Sums every add-on amount for one stub id across paymentIds 1, 3, 4, 5 and 6, skipping rows
     * of other ids or kinds. Rows (1, 10.0), (4, 2.0) and (2, 5.0) for the id give 12.0. An empty
     * or null list, or any exception, gives 0.0.
     */
    private fun calculateFirstPayStubAmount(employeePaystubAddonsDetailsList: Vector<PaystubCartPaymentDetails>?, selectedPaystubEmployeeInfoId: String?): Double {

        var firstPaySlipReimbursement = 0.0
        var firstPaySlipFed = 0.0
        var firstPaySlipBonusDeduction = 0.0
        var timeOffPolicy = 0.0
        var firstPaySlipSalary = 0.0

        return try {

            if (employeePaystubAddonsDetailsList.isNullOrEmpty())
                return 0.0

            for (i in 0 until employeePaystubAddonsDetailsList.size) {
                if (employeePaystubAddonsDetailsList[i].paystubEmployeeInfoId == selectedPaystubEmployeeInfoId) {

                    if (employeePaystubAddonsDetailsList[i]!!.paymentId == 1) {
                        firstPaySlipSalary += employeePaystubAddonsDetailsList[i]!!.amount
                    }
                    if (employeePaystubAddonsDetailsList[i]!!.paymentId == 3) {
                        firstPaySlipReimbursement += employeePaystubAddonsDetailsList[i]!!.amount
                    }
                    if (employeePaystubAddonsDetailsList[i]!!.paymentId == 4) {
                        firstPaySlipFed += employeePaystubAddonsDetailsList[i]!!.amount
                    }
                    if (employeePaystubAddonsDetailsList[i]!!.paymentId == 5) {
                        firstPaySlipBonusDeduction += employeePaystubAddonsDetailsList[i]!!.amount
                    }
                    if (employeePaystubAddonsDetailsList[i]!!.paymentId == 6) {
                        timeOffPolicy += employeePaystubAddonsDetailsList[i]!!.amount
                    }
                }
            }

            firstPaySlipSalary + firstPaySlipReimbursement + firstPaySlipFed + firstPaySlipBonusDeduction + timeOffPolicy
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }

    private fun roundOffValue(number3digits: Double): String {
        // Fixes two decimals with Locale.US so the separator is always ".", which keeps the
        // "$"-stripped strings parseable by toFloat in loadOrderSummary. 3.456 becomes "3.46".
        return String.format(Locale.US, "%.2f", number3digits)
    }

    /**
     * Navigate to CreditCardInformation Screen
     */
    private fun navigateToCreditCardInformation(creditCardProfileList: Vector<CreditCardProfileList>, paystubCartId: String?, paidFrom: Int) {
        // Converts the stored total string back to a number for the card screen and passes the
        // selection cached by the last summary.
        beginFragmentTransaction(CreditCardInformation(mContext!!, creditCardProfileList, paystubCartId, getAmountValueFromDollarFormat(sTotalAmountInDollars), paidFrom, paystubEmployeeInfoIds), fragmentManager, R.id.dashboardContainer)
    }

    /**
     * Navigate to CompleteYourOrder Screen
     */
    private fun navigateToCompleteYourOrder() {
        // Does nothing, without a message, when the total string is not valid or the summary has
        // no cart id.
        if (isValidString(sTotalAmountInDollars)) {
            if (!paystubSummaryGetResponse?.paystubCartPaymentDetails?.paystubCartId.isNullOrEmpty()) {
                beginFragmentTransaction(CompleteOrder.newInstance(sTotalAmountInDollars, paystubSummaryGetResponse?.paystubCartPaymentDetails?.paystubCartId, paidFrom, paystubEmployeeInfoIds, "PreviewPayStub", false), fragmentManager, R.id.dashboardContainer)
            }
        }
    }

    /**
     * onClick
     */
    private fun setOnClickListeners() {

        // Select-all: copies its new state to every row box and then recomputes the totals once.
        mainView?.findViewById<SpanCheckBox>(R.id.chkSelectAll)?.setOnClickListener {
            val totalPaySlipCount = mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)?.childCount

            // Read after the click has toggled the box. Setting isChecked on the rows does not
            // fire their click listeners, so they do not each recompute.
            val isChecked = mainView?.findViewById<SpanCheckBox>(R.id.chkSelectAll)?.isChecked!!

            if (isChecked) {

                if (totalPaySlipCount!! > 0) {
                    for (i in 0 until totalPaySlipCount) {
                        val rootPreviewPayStub = mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)!!.getChildAt(i)
                        val checkBox = rootPreviewPayStub.findViewById<SpanCheckBox>(R.id.chkSelectPayStub)
                        checkBox.isChecked = true
                    }
                }
            } else {
                if (totalPaySlipCount!! > 0) {
                    for (i in 0 until totalPaySlipCount) {
                        val rootPreviewPayStub = mainView?.findViewById<LinearLayout>(R.id.llPreviewPayStub)!!.getChildAt(i)
                        val checkBox = rootPreviewPayStub.findViewById<SpanCheckBox>(R.id.chkSelectPayStub)
                        checkBox.isChecked = false
                    }
                }
            }

            loadOrderSummary(null)
        }

        mainView?.findViewById<SpanTextView>(R.id.tv_OrderSummary)?.setOnClickListener {
            // Opens the detailed summary sheet, which recomputes the totals as it is built.
            showOrderSummaryDialog()
        }

        // Uses the selection cached by the last loadOrderSummary. The shown total is captured
        // before checkout, so the payment screens receive the same figure.
        mainView?.findViewById<SpanTextView>(R.id.tvCompleteYourOrder)?.setOnClickListener { view ->

            if (!paystubEmployeeInfoIds.isNullOrEmpty()) {
                if (continuousClickCheck(view)) {
                    sTotalAmountInDollars = mainView?.findViewById<SpanTextView>(R.id.tv_TotalAmount)!!.text.toString()
                    getPaystubCartTotalAmount()
                }
            } else {
                snackBar(mContext, mContext?.resources?.getString(R.string.select_atleast_one_pay_stub))
            }
        }

        // Add another: passing null makes personalDetailsOnClick start the business lookup rather
        // than an edit.
        mainView?.findViewById<SpanTextView>(R.id.tvAddAnotherPayStub)?.setOnClickListener { view ->
            if (continuousClickCheck(view))
                personalDetailsOnClick(null)
        }

        // Back leaves the flow by restarting the dashboard activity.
        mainView?.findViewById<ImageView>(R.id.ivBackPreviewPayStub)?.setOnClickListener { view ->
            if (continuousClickCheck(view))
                navigateToDashboard()
        }
    }

    /**
     * Show Dialog ORDER SUMMARY
     */
    private fun showOrderSummaryDialog() {

        // A new sheet is built on each tap. STATE_EXPANDED opens it fully, and it can be cancelled
        // by back but not by touching outside.
        val dialog = BottomSheetDialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.order_summaryfrom_previewpaystub)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val bottomSheetBehavior = dialog.behavior
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        //hide the optional rows until the summary is loaded
        dialog.findViewById<LinearLayout>(R.id.addOnsLayout)?.visibility = View.GONE
        dialog.findViewById<RelativeLayout>(R.id.additionsAndDeductionsLayout)?.visibility = View.GONE
        dialog.findViewById<RelativeLayout>(R.id.fedLayout)?.visibility = View.GONE
        dialog.findViewById<LinearLayout>(R.id.depositSlipLayout)?.visibility = View.GONE
        dialog.findViewById<SpanTextView>(R.id.tv_freeForAllAppUsers)?.visibility = View.GONE
        dialog.findViewById<LinearLayout>(R.id.freePayStubView)?.visibility = View.GONE
        dialog.findViewById<RelativeLayout>(R.id.payStubAmountLayout)?.visibility = View.GONE

        // The discount dialog gets this sheet, so a successful code can redraw it.
        dialog.findViewById<SpanTextView>(R.id.ApplyAmount)?.setOnClickListener {
            showDiscountDialog(dialog)
        }

        dialog.findViewById<ImageView>(R.id.img_Close)?.setOnClickListener {
            dialog.dismiss()
        }

        // The sheet's button relies on sTotalAmountInDollars as set by loadOrderSummary(dialog),
        // not on tv_TotalAmount.
        dialog.findViewById<SpanTextView>(R.id.tvCompleteYourOrder)?.setOnClickListener { view ->
            if (!paystubEmployeeInfoIds.isNullOrEmpty()) {
                if (continuousClickCheck(view)) {
                    dialog.dismiss()
                    getPaystubCartTotalAmount()
                }
            } else {
                snackBar(mContext, mContext?.resources?.getString(R.string.select_atleast_one_pay_stub))
                dialog.dismiss()
            }
        }

        // Filled before show, so the sheet opens with its values already in place.
        loadOrderSummary(dialog)
        dialog.show()
    }

    /**
     * Show Discount Dialog
     */
    private fun showDiscountDialog(dialog: BottomSheetDialog) {

        // A plain dialog stacked over the summary sheet.
        val discountDialog = Dialog(mContext!!)
        discountDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        discountDialog.setContentView(R.layout.discount)
        discountDialog.setCancelable(true)
        discountDialog.setCanceledOnTouchOutside(false)

        // One request object is shared by all Apply taps in this dialog, and each tap overwrites
        // its fields.
        val discountCodeRequest = DiscountCodeRequest()

        discountDialog.findViewById<SpanTextView>(R.id.Apply)?.setOnClickListener {

            // A blank or whitespace-only code shows an error on the field and sends nothing.
            if (discountDialog.findViewById<SpanEditText>(R.id.discountCode)?.text == null || discountDialog.findViewById<SpanEditText>(R.id.discountCode)?.text.toString().trim().isEmpty()) {
                discountDialog.findViewById<SpanEditText>(R.id.discountCode)?.error = getString(R.string.enterDiscountCode)
            } else {
                // Hides the keyboard before the request, so the sheet's progress bar and the toast
                // stay visible.
                val imm = mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm!!.hideSoftInputFromWindow(discountDialog.findViewById<SpanEditText>(R.id.discountCode)?.windowToken, 0)
                discountCodeRequest.discountCode = discountDialog.findViewById<SpanEditText>(R.id.discountCode)?.text.toString()
                discountCodeRequest.paystubCartId = paystubSummaryGetResponse?.paystubCartPaymentDetails?.paystubCartId
                discountCodeRequest.isRemoveDiscountCode = false
                discountCodeRequest.discountAccessType = ProjectEnums.MOBILE_DISCOUNT_ACCESS
                discountCodeRequest.userId = epsUser?.UserId
                // Both dialogs are passed on. The sheet is redrawn on success, and the discount
                // dialog is dismissed only then.
                updateDiscountCode(discountCodeRequest, discountDialog, dialog)
            }
        }
        discountDialog.findViewById<SpanTextView>(R.id.tv_Cancel)?.setOnClickListener {
            discountDialog.dismiss()
        }

        discountDialog.findViewById<ImageView>(R.id.img_close)?.setOnClickListener {
            discountDialog.dismiss()
        }
        discountDialog.show()
    }

    /**
     * Update discount code
     */
    private fun updateDiscountCode(discountCodeRequest: DiscountCodeRequest, discountDialog: Dialog?, orderSummaryDialog: Dialog) {

        // Progress shows in the sheet's own summaryProgressBar, not the page's.
        showProgress(mContext, orderSummaryDialog.findViewById(R.id.summaryProgressBar), false)
        val updatePaystubCartDiscountDetails = UpdatePaystubCartDiscountDetails()
        updatePaystubCartDiscountDetails.updatePaystubCartDiscountDetails(mContext, discountCodeRequest)
        updatePaystubCartDiscountDetails.setOnResultListener(object : UpdatePaystubCartDiscountDetails.UpdatePaystubCartDiscountDetailsOnResultListener {

            // Exceptions while touching the sheet's views are printed rather than thrown.
            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {

                try {
                    hideProgress(mContext, orderSummaryDialog.findViewById(R.id.summaryProgressBar))
                    responseError(mContext, resultCode, errorMessage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onResultSuccess(payPeriodDetailResponse: DiscountCodeResponse?) {

                try {

                    hideProgress(mContext, orderSummaryDialog.findViewById(R.id.summaryProgressBar))
                    // The status must equal "Success" exactly. The first server message is
                    // toasted, and the whole preview is reloaded with the sheet so its totals
                    // redraw. On any other status the discount dialog stays open with the message.
                    if (payPeriodDetailResponse?.status != null && payPeriodDetailResponse.status == "Success") {

                        if (payPeriodDetailResponse.messages != null && payPeriodDetailResponse.messages.size > 0)
                            Toast.makeText(mContext, payPeriodDetailResponse.messages[0].shortMessage, Toast.LENGTH_SHORT).show()

                        loadPreviewData(orderSummaryDialog)
                        discountDialog?.dismiss()
                    } else {
                        if (payPeriodDetailResponse?.messages != null && payPeriodDetailResponse.messages.size > 0)
                            Toast.makeText(mContext, payPeriodDetailResponse.messages[0].shortMessage, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Starts DashboardActivity and finishes the host activity, which takes this fragment with it.
     * With no context available nothing happens.
     */
    internal fun navigateToDashboard() {
        if (mContext == null)
            mContext = activity
        if (mContext != null) {
            val intent = Intent(mContext, DashboardActivity::class.java)
            startActivity(intent)
            if (activity != null) activity?.finish()
        }
    }

    /**
     * A non-null response opens PersonalDetailsFragment prefilled with it. Null starts the
     * business lookup, which uses the page's progress bar and fragment manager and decides the
     * next screen itself.
     */
    private fun personalDetailsOnClick(paystubEmployeeInfoGetResponse: PaystubEmployeeInfoGetResponse?) {
        if (paystubEmployeeInfoGetResponse != null) {
            beginFragmentTransaction(PersonalDetailsFragment.fragmentInstance(null, paystubEmployeeInfoGetResponse, null, false), fragmentManager, R.id.dashboardContainer)
        } else {
            CallGetBusinessDetailsByUserId.getBusinessListByUserId(mContext!!, epsUser?.userId,
                    mainView?.findViewById(R.id.previewPayStubProgressBar), fragmentManager)
        }
    }

    /**
     * Sends a screen-view hit on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        // Set screen name.
        mTracker?.setScreenName(resources.getString(R.string.preview_pay_stub))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * Both ids must be non-empty. A null success response goes through personalDetailsOnClick's
     * null branch, so the business lookup starts instead of an edit.
     */
    private fun viewEmployeePaystubInfoById(businessId: String?, paystubEmployeeInfoId: String?) {
        if (businessId.isNullOrEmpty() || paystubEmployeeInfoId.isNullOrEmpty())
            return
        showProgress(mContext!!, mainView?.findViewById(R.id.previewPayStubProgressBar), false)
        val paystubEmployeeInfoGetRequest = EmployeePaystubGetRequest()
        paystubEmployeeInfoGetRequest.businessId = businessId
        paystubEmployeeInfoGetRequest.paystubEmployeeInfoId = paystubEmployeeInfoId
        val getPaystubEmployeeInfoById = GetPaystubEmployeeInfoById()
        getPaystubEmployeeInfoById.getPaystubEmployeeInfoById(mContext!!, paystubEmployeeInfoGetRequest)
        getPaystubEmployeeInfoById.setOnResultListener(object : GetPaystubEmployeeInfoById.OnGetPaystubEmployeeInfoById {

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                hideProgress(mContext!!, mainView?.findViewById(R.id.previewPayStubProgressBar))
                responseError(mContext!!, resultCode, errorMessage)
            }

            override fun onResultSuccess(employeePaystubInfoGetResponse: PaystubEmployeeInfoGetResponse?) {
                hideProgress(mContext!!, mainView?.findViewById(R.id.previewPayStubProgressBar))
                personalDetailsOnClick(employeePaystubInfoGetResponse)
            }
        })
    }

    /**
     * Type DISCOUNT_TYPE_PERCENTAGE takes a percentage of the subtotal, so "$20.00" at 15 gives
     * 3.0. Type DISCOUNT_TYPE_DOLLAR returns the flat discountAmount. A non-positive result, any
     * other type, a null response or a parse failure gives 0.
     */
    private fun getDiscountAmount(paystubSummaryGetResponse: PaystubSummaryGetResponse?, subTotalAmountString: String?): Float {

        try {
            // The callers in loadOrderSummary pass "$"-prefixed strings built by roundOffValue.
            val subTotalAmount = getAmountValueFromDollarFormat(subTotalAmountString)
            when {
                paystubSummaryGetResponse == null -> return 0f
                paystubSummaryGetResponse.discountType == ProjectEnums.DISCOUNT_TYPE_PERCENTAGE -> {//Percentage
                    val discountAmount = subTotalAmount * paystubSummaryGetResponse.discountPercentage / 100
                    if (discountAmount > 0)
                        return discountAmount
                }
                paystubSummaryGetResponse.discountType == ProjectEnums.DISCOUNT_TYPE_DOLLAR -> { //flat amount
                    val discountAmount = paystubSummaryGetResponse.discountAmount
                    if (discountAmount > 0)
                        return discountAmount
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0f
    }

    /**
     * Called by changeTemplateType only after the server reports exactly "Success".
     */
    interface OnChangeTemplateType {
        fun changeTemplateType()
    }

    /**
     * Receives the row's info after its paystubTemplateId has been updated locally.
     */
    interface OnTemplateInstantUpdate {
        fun templateInstantUpdate(employeePaystubInfo: EmployeePaystubInfo)
    }

    private fun setTextTotalStubs(totalStubs: Int?) {

        // A count of 2 gives "for 2 Pay Stubs" with the number bold and colored. 1 or 0 use "Pay
        // Stub", and null shows 0. Html.fromHtml renders the bold and font tags.
        val stringBuilder = if (totalStubs != null && totalStubs >= 2) "Pay Stubs" else "Pay Stub"
        val totalStubsStr = if (totalStubs == null) "0" else "$totalStubs"
        val strTotalStubs = "for <b><font color='#3364A2'>$totalStubsStr</font></b> $stringBuilder"
        mainView?.findViewById<SpanTextView>(R.id.tv_TotalStubs)?.text = Html.fromHtml(strTotalStubs)
    }

    companion object {
        /**
         * Takes no arguments. All the state comes from the active user and the summary loaded in
         * onCreateView.
         */
        fun fragmentInstance(): PreviewPayStubFragment {
            return PreviewPayStubFragment()
        }
    }
}
