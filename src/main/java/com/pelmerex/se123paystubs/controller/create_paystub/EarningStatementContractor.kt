/*
 * Runs the contractor earning-statement step of paystub creation. It fills pay dates, earnings
 * rows, deduction rows and time-off rows either from a payslip saved in the local database
 * (paySlipId) or from the PaystubEmployeeInfoGetResponse passed in the arguments. Each row is a
 * view in a LinearLayout, and text watchers on Unit, Rate per unit, Amount and YTD keep Amount =
 * Unit × Rate and YTD = Amount × pay-period count in step, then call calculateBottomValues to
 * refresh gross, deductions and net pay. The preview button validates every field, sends the user
 * to sign in if nobody is active, uploads a local company logo when there is one, and posts a
 * SaveMultiPaystubEmployeeDetailsRequest built from the row views. onCreateView first asks for the
 * employee's previous-paystub YTD figures, and every path of that lookup ends in loadOnCreate, so
 * the views are populated only after the lookup answers or is skipped.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.AppController
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.controller.make_correction.MakeCorrectionUtils
import com.pelmerex.se123paystubs.controller.signin.SignInOrSignUpActivity
import com.pelmerex.se123paystubs.core.CompanyPaystubDetails
import com.pelmerex.se123paystubs.core.EmployeeDeductionDetail
import com.pelmerex.se123paystubs.core.EmployeeDeductions
import com.pelmerex.se123paystubs.core.EmployeeEarningStatementDetails
import com.pelmerex.se123paystubs.core.EmployeeEarnings
import com.pelmerex.se123paystubs.core.EmployeeEarningsDetail
import com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubCreateResponse
import com.pelmerex.se123paystubs.core.EmployeePaystubDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.EmployeePaystubTaxes
import com.pelmerex.se123paystubs.core.EmployeeStateTaxDetails
import com.pelmerex.se123paystubs.core.EmployeeTimeOffDetails
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdRequest
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.SaveMultiPaystubEmployeeDetailsRequest
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.EmployeeInfoRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.DateUtils.MMMddyyyy
import com.pelmerex.se123paystubs.utils.DateUtils.mmddyyyy
import com.pelmerex.se123paystubs.utils.DateUtils.yyyymmddTHHmmss
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.UtilsClass.isValidString
import com.pelmerex.se123paystubs.utils.pdfUtils.PDFViewFragment
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeePreviousPaystubYtd
import com.pelmerex.se123paystubs.webservices.service_classes.SaveMultiPaystubEmployeeDetails
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.UUID

// This file holds one portion of the EarningStatementContractor fragment. This portion fills the
// earnings and deduction sections from the fetched paystub, validates the amount fields, and
// saves the paystub together with an optional company logo upload.
// Members declared in other parts of the class and used here:
//   private fun simpleSetText(textView: TextView?, input: String?)
//   private fun getDefaultEarningsViewNew(isAdditionalEarning: Boolean, linearLayout: LinearLayout?): View?
//   private fun onEarningsSpinnerItemClick(currentAdditionalEarningsLayoutView: View, clickedItemPosition: Int?)
//   private fun saveEmployeePaystubDetails(s3KeyName: String?, companyLogoFileName: String?)
//   fun getDeductionListLayout(): View?
//   fun setDeductionViewInTaxSection()
//   fun calculateBottomValues()
//   private fun getPayPeriodValue(): Long
//   private fun setEditTextEnableOrDisable(editText: EditText?, isEnable: Boolean)
//   private fun getCompanyInfoFromDb(): eps_CompanyInfo?
//   private fun getEmployeePaystubDetailsFromResponse(): EmployeePaystubDetails?
//   private fun getEmployeeEarningsDetailsFromResponse(): Vector<EmployeeEarnings>?
//   private fun getEmployeeDeductionDetailsFromResponse(): Vector<EmployeeDeductions>?
//   private fun clearEditText(ediText: EditText?)
//   private fun roundOffSetText(textView: TextView?, input: Float?)
// This file shows one part of the EarningStatementContractor fragment class: the
// helpers that set up the correction and preview controls and that build the
// earning statement details. Members declared in other parts and used here:
//   private fun onAdditionDeductionChkBoxClick()
//   private fun getEmployeeDeductionDetails(): List<EmployeeDeductionDetail>
//   private fun getEmployeePaystubTaxes(): EmployeePaystubTaxes
//   private fun getEmployeeTimeOffDetails(paystubEmployeeInfoId: String?): List<EmployeeTimeOffDetails>
//   private fun getEmployeeEarningsDetails(): List<EmployeeEarningsDetail>
/**
 * Fragment for contractor earnings rows: Amount is Unit × Rate per unit, and LastYTD is Amount ×
 * getPayPeriodValue().
 *
 * Contractor earning-statement screen. Every listener reads its views through mainView, so they
 * only work once mainView holds the inflated layout.
 *
 * Fragment for a contractor's earning statement. Build it through fragmentInstance so its state
 * arrives in the arguments bundle.
 *
 * Contractor earnings-statement screen. It turns each row of the earnings layout into an
 * EmployeeEarningsDetail and marks empty required fields before the stub is built.
 *
 * Fragment for a contractor earning statement. It fills YTD fields from the current amounts
 * multiplied by the pay period count, then totals gross, taxes and deductions, and net pay into
 * the summary text views.
 *
 * Pay period and YTD data come either from a saved payslip, looked up in the database by
 * paySlipId, or from paystubEmployeeInfoResponse when there is no paySlipId.
 */
class EarningStatementContractor : Fragment() {
    /**
     * Stays null until onCreateView inflates the layout. Many lookups through it end in !!, so a
     * method that runs before inflation throws, and the exception is only printed where that
     * method has its own try block.
     */
    var mainView: View? = null
    private var epsUser: eps_User? = null
    /**
     * When set, header data is read through CompanyInfoRepository and EmployeeInfoRepository, the
     * earnings section starts with a single base row, and after a successful save the local
     * payslip with this id is deleted. When null, everything comes from
     * paystubEmployeeInfoResponse.
     */
    private var paySlipId: Long? = null
    /**
     * True when an existing paystub is being corrected. The pay period and the addition/deduction
     * controls are then locked, the button reads "apply changes", the page count becomes 2/2, the
     * request carries paystubCorrectionId, and success opens the PDF view instead of the preview.
     */
    private var isMakeCorrection: Boolean = false
    /**
     * Source of the pay dates, rows and logo path when paySlipId is null. It is also passed to
     * ApiModelUtils to build the company and employee parts of the save request, and passed back
     * unchanged when navigating to personal details.
     */
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    /**
     * Set only when the YTD lookup returns status "Success" (case ignored) and reports that a
     * previous paystub exists. While it is set, Amount edits take YTD from it and reloadYTDValues
     * returns without changing anything.
     */
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null
    /**
     * Decides whether the check-number field is shown, required by isValidInputs and sent in the
     * request. It is set by preFillDataFromResponse from the response, or by getCompanyInfoFromDb
     * from the saved record.
     */
    private var isDepositSlip: Boolean = false
    var mContext: Context? = null
    /**
     * While false, setEarningsLayout and setDeductionLayout write each stored YTD amount over the
     * value that the row's watchers have just computed.
     */
    private var isDataChanged: Boolean = false
    /**
     * Taken from AppController in onCreateView and used only in onResume to send a screen view.
     */
    private var mTracker: Tracker? = null

    companion object {
        // Fragment Object
        fun fragmentInstance(paySlipId: Long?, paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?, isMakeCorrection: Boolean): EarningStatementContractor {
            val bundle = Bundle()
            bundle.putSerializable("paySlipId", paySlipId)
            bundle.putSerializable("paystubEmployeeInfoResponse", paystubEmployeeInfoResponse);
            bundle.putBoolean("isMakeCorrection", isMakeCorrection);
            val fragment = EarningStatementContractor()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Restores the fields that fragmentInstance packed. With no bundle the defaults stay:
     * paySlipId and the response null, isMakeCorrection false. A missing boolean key also reads as
     * false.
     */
    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            // The cast allows null, so a bundle built with a null id gives paySlipId = null and
            // selects the response-based path.
            paySlipId = bundle.getSerializable("paySlipId") as Long?
            isMakeCorrection = bundle.getBoolean("isMakeCorrection")
            paystubEmployeeInfoResponse = bundle.getSerializable("paystubEmployeeInfoResponse") as PaystubEmployeeInfoGetResponse?
        }
    }

    /**
     * Inflates the layout without attaching it (the fragment manager attaches it), reads the
     * arguments, then starts the YTD lookup whose callbacks call loadOnCreate. When a network call
     * is made, the fields are still empty when this method returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
       savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(R.layout.fragment_earning_statement_contractor, container, false)
        // Every ContextCompat, inflater and repository call in this class goes through mContext,
        // mostly with !!, so it must be set before the lookup below can call loadOnCreate.
        mContext = activity as Context?
        readBundle(arguments)
        // Must come after readBundle, because it chooses between database and response using
        // paySlipId and paystubEmployeeInfoResponse. When the lookup is skipped it calls
        // loadOnCreate at once, before the tracker below is assigned; that is harmless because the
        // tracker is read only in onResume.
        callGetEmployeePreviousPaystubYtd()
        val application = activity?.application
        // The cast assumes the activity's application is AppController; any other application
        // class throws ClassCastException here.
        mTracker = (application as AppController).defaultTracker()
        // Resets the top horizontal strip to its left edge once layout has happened.
        this.mainView?.findViewById<HorizontalScrollView>(R.id.rrTopView)?.let {
            focusOnView(it)
        }
        return mainView
    }

    /**
     * Posts to the main looper and, from there, posts again with a 200 ms delay. The scroll to x =
     * 0 therefore runs after the current layout pass and any scroll restored in it.
     */
    private fun focusOnView(scroll: HorizontalScrollView) {
        Handler().post {
            Handler().postDelayed({
                scroll.scrollTo(0, 0)
            }, 200)
        }
    }

    /**
     * Calls requestChildFocus on the parent of addAdditionBtn, which passes up the view tree so
     * that an enclosing ScrollView can bring the button into view. It is used after rows are added
     * or removed so the add button stays on screen.
     */
    private fun setFullScrollDown() {
        this.mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.parent?.let {
            it.requestChildFocus(mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn), this.mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn))
        }

    }

    /**
     * Slides a newly added earnings row in from the right with no start delay. When the animation
     * starts, setFullScrollDown brings the add button into view. mContext!! throws if this runs
     * before onCreateView.
     */
    private fun scrollAnimation(child: View) {
        val animation = AnimationUtils.loadAnimation(mContext!!, R.anim.slide_in_right)
        animation.startOffset = 0
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                setFullScrollDown()
            }

            override fun onAnimationEnd(animation: Animation?) {             }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        child.startAnimation(animation)
    }


    /**
     * Called exactly once per onCreateView path, from the lookup's success callback, its failure
     * callback or its skip branch. Breadcrumb styling comes first, then the values, then the
     * listeners, and makeCorrectionValidation comes last because it overrides the checkbox state,
     * button text and page count set earlier.
     */
    private fun loadOnCreate(){
        loadBreadCrumb()
        loadInitialValues()
        setOnClickListener()
        // The toolbar title is set through UtilsClass, so it belongs to the hosting activity and
        // not to this fragment's layout.
        UtilsClass.setToolBarTitle("Earnings Statement")
        // The withholding block in the shared layout is hidden on this contractor screen.
        mainView?.findViewById<LinearLayout>(R.id.ll_Withholding)?.visibility = View.GONE
        mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "2/4"

        // Runs after loadInitialValues, so in correction mode it can uncheck the
        // addition/deduction box and clear the rows that the loaders have just added.
        makeCorrectionValidation()
    }

    /**
     * Marks personal details and withholding as done with green ticks, the earning step as
     * current, and preview and download as pending. The connector lines are coloured to match:
     * dark grey around the current step, light grey elsewhere.
     */
    private fun loadBreadCrumb() {
        mainView?.findViewById<ImageView>(R.id.imgPersonalDetail)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgWithholding)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgEarningStatement)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_enable72))
        mainView?.findViewById<ImageView>(R.id.imgPreviewPayStub)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        mainView?.findViewById<ImageView>(R.id.imgDownloadEmailPayStub)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        mainView?.findViewById<SpanTextView>(R.id.tv_PersonalDetails)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvWithholding)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvEarning)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.THEME_COLOR))
        mainView?.findViewById<SpanTextView>(R.id.tvPreview)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        mainView?.findViewById<SpanTextView>(R.id.tvDownload)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        mainView?.findViewById<View>(R.id.vPersonal1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vWithholding1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vWithholding2)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vEarning1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vEarning2)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))
        mainView?.findViewById<View>(R.id.vPreview1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))
        mainView?.findViewById<View>(R.id.vPreview2)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vDownload1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
    }

    /**
     * Turns partToClick inside completeString into a red, clickable link that hides the warning
     * and opts the user in. It returns without change when the view, either string or sResponse is
     * missing. partToClick must occur in completeString; otherwise indexOf gives -1 and setSpan
     * throws.
     */
    fun createAdditionDeductionLink(tvWarning: TextView?, completeString: String?, partToClick: String?, sResponse: String?) {
        // sResponse only has to be non-null. Any value other than "addition", including an empty
        // string, leads to the deductions button.
        if (tvWarning == null || completeString.isNullOrEmpty() || partToClick.isNullOrEmpty() || sResponse == null) {
            return
        }
        val spannableString = SpannableString(completeString)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Hides the warning and opens the matching addition or deduction entry.
                tvWarning.visibility = View.GONE
                val isCheck = mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
                // Acts only while the opt-in box is not checked. Checking it in code goes through
                // the checked-change listener, which hides both warnings, and not through the
                // click listener that would drop existing rows. The matching add button is then
                // clicked, and its own listener adds the row because the box is now checked.
                if (!UtilsClass.isValidBoolean(isCheck)) {
                    mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setChecked(true)
                    if (sResponse == "addition") {
                        mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.performClick()
                    } else {
                        mainView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)?.performClick()
                    }
                }
            }
        }
        // The span runs from the first occurrence to the end of the last occurrence. For "Not
        // opted in. Opt in now" with part "Opt in now", that is 14 to 24. If the part appears
        // twice, all the text between the two occurrences is clickable too.
        val firstString = completeString.indexOf(partToClick)
        val lastString: Int = (completeString.lastIndexOf(partToClick) + partToClick.length)
        // With INCLUSIVE_EXCLUSIVE, text inserted exactly at the span's start joins the link; text
        // appended at its end does not.
        spannableString.setSpan(clickableSpan, firstString, lastString, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.RED), firstString, lastString, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvWarning.text = spannableString
        // Without LinkMovementMethod, a ClickableSpan in a TextView never receives the tap.
        tvWarning.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Fills the whole form once the YTD lookup is done. The order of the steps below matters
     * because later steps overwrite or clear what earlier ones set.
     */
    private fun loadInitialValues() {
        getActiveUser()
        // nextInt(1839) gives a value from 0 to 1838. It stays as the stub number only when the
        // response supplies none, since preFillDataFromResponse overwrites it.
        val randomNumber = Random().nextInt(1839)
        mainView?.findViewById<SpanEditText>(R.id.et_StubNo)?.setText(randomNumber.toString())

        // The spinner's positions double as the payrollFrequency value: the prefill selects by
        // that number and the request sends the selected position back.
        mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setAdapter(EarningStatementUtils.getPayScheduleList())

        // Runs first with the checkbox in its layout default. It clears extra earnings rows and
        // all deduction rows, so it must come before setEarningsLayout and setDeductionLayout add
        // theirs.
        onAdditionDeductionChkBoxClick()
        onAddDepositSlipCheckBoxClicked()

        // For a saved payslip this does nothing, and the header keeps the random stub number and
        // the empty dates.
        preFillDataFromResponse()
        setEarningsLayout()
        setDeductionLayout()
        setTimeOffPolicyLayout()

        // Totals are computed only after all rows exist. The row watchers also call
        // calculateBottomValues as the loaders write values, so this last call settles the final
        // figures.
        calculateBottomValues()
    }


    /**
     * Header prefill for response-based screens only. Any exception, for example a date string
     * that does not match the pattern, is printed, and the fields not yet reached keep their
     * previous values.
     */
    private fun preFillDataFromResponse() {
        if (paySlipId == null) {
            try {
                // Returns when the response or its employeePaystubDetails is missing, leaving the
                // header as loadInitialValues set it.
                var employeePaystubDetailsDto = getEmployeePaystubDetailsFromResponse() ?: return
                // payrollFrequency is used directly as a spinner position, matching what
                // getFirstPayStubEmployeeEarningStatementDetails sends back from
                // selectedItemPosition.
                if (null != employeePaystubDetailsDto.payrollFrequency)
                    mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setSelection(
                        employeePaystubDetailsDto.payrollFrequency!!
                    )
                mainView?.findViewById<SpanEditText>(R.id.et_StubNo)
                    ?.setText(employeePaystubDetailsDto.paystubNo)

                // Read again at the end of this block by onAddDepositSlipCheckBoxClicked and by
                // isValidInputs.
                isDepositSlip = employeePaystubDetailsDto.isDepositSlip

                // payDate takes priority over payDateText. Both are parsed with the same
                // yyyymmddTHHmmss pattern and shown as MMMddyyyy.
                if (isValidString(employeePaystubDetailsDto.payDate)) {
                    val payDay = DateUtils.convertDateStringToAnotherFormat(
                        employeePaystubDetailsDto.payDate!!,
                        yyyymmddTHHmmss,
                        MMMddyyyy
                    )
                    mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setText(payDay)
                } else if (isValidString(employeePaystubDetailsDto.payDateText)) {
                    val payDay = DateUtils.convertDateStringToAnotherFormat(
                        employeePaystubDetailsDto.payDateText!!,
                        yyyymmddTHHmmss,
                        MMMddyyyy
                    )
                    mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setText(payDay)
                }

                // The start and end dates are applied only as a pair. If either value of the first
                // pair is blank, the Text pair is tried, and if neither pair is complete both
                // fields keep their current text.
                if (isValidString(employeePaystubDetailsDto.payPeriodStartDate) && isValidString(
                        employeePaystubDetailsDto.payPeriodEndDate
                    )
                ) {
                    val payPeriodStart = DateUtils.convertDateStringToAnotherFormat(
                        employeePaystubDetailsDto.payPeriodStartDate!!,
                        yyyymmddTHHmmss,
                        MMMddyyyy
                    )
                    val payPeriodEnd = DateUtils.convertDateStringToAnotherFormat(
                        employeePaystubDetailsDto.payPeriodEndDate!!,
                        yyyymmddTHHmmss,
                        MMMddyyyy
                    )
                    mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)
                        ?.setText(payPeriodStart)
                    mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)
                        ?.setText(payPeriodEnd)
                } else if (isValidString(employeePaystubDetailsDto.payPeriodStartDateText) &&
                    isValidString(employeePaystubDetailsDto.payPeriodEndDateText)
                ) {
                    var payPeriodStart = DateUtils.convertDateStringToAnotherFormat(
                        employeePaystubDetailsDto.payPeriodStartDateText!!,
                        yyyymmddTHHmmss,
                        MMMddyyyy
                    )
                    var payPeriodEnd = DateUtils.convertDateStringToAnotherFormat(
                        employeePaystubDetailsDto.payPeriodEndDateText!!,
                        yyyymmddTHHmmss,
                        MMMddyyyy
                    )
                    mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)
                        ?.setText(payPeriodStart)
                    mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)
                        ?.setText(payPeriodEnd)
                }
                // Set before onAdditionDeductionChkBoxClick runs again below, so that call sees
                // the stored choice.
                mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)
                    ?.isChecked = employeePaystubDetailsDto.isAddAdditionDeduction

                // While correcting, the time-off checkbox is locked; its value is kept only
                // for correction type 206 or when the time-off add-on is paid
                if (employeePaystubDetailsDto.correctionType != null && isMakeCorrection) {
                    // Correction type 206 is compared as a literal. In both correction branches
                    // the checkbox ends up disabled, and only this branch copies the stored value
                    // into it.
                    if (employeePaystubDetailsDto.correctionType == 206 || employeePaystubDetailsDto.isAddTimeOffAddonPaid) {
                        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)
                            ?.isChecked = employeePaystubDetailsDto.isAddTimeOff
                        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isEnabled =
                            false
                    } else {
                        // In a correction without type 206 and without the paid add-on, the
                        // checkbox keeps its layout default and cannot be changed.
                        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isEnabled =
                            false
                    }
                } else {
                    // Outside corrections, or when correctionType is null, the stored value is
                    // shown and the user can change it.
                    mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)
                        ?.isChecked = employeePaystubDetailsDto.isAddTimeOff
                    mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isEnabled = true
                }

                // Re-run with the restored checkbox and isDepositSlip so that the no-deductions
                // label and the check-number field match. The rows it removes have not been added
                // yet at this point.
                onAdditionDeductionChkBoxClick()
                onAddDepositSlipCheckBoxClicked()

                // Must follow onAddDepositSlipCheckBoxClicked, which empties this field when
                // isDepositSlip is false; written earlier, the number would be wiped.
                mainView?.findViewById<SpanEditText>(R.id.et_CheckNo)
                    ?.setText(employeePaystubDetailsDto.checkNo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Rebuilds the time-off rows from the response: it clears the container and adds one row per
     * non-null entry. A policy id selects the matching spinner position; an entry without an id
     * becomes Custom Time-Off with its stored description.
     */
    private fun setTimeOffPolicyLayout() {
        try {
            if (paystubEmployeeInfoResponse == null) return
            var employeeTimeOffPolicy = getEmployeeTimeOffPolicyFromResponse()
            // With no entries it returns before the container is cleared and before the button and
            // help visibility below is applied.
            if (employeeTimeOffPolicy.isNullOrEmpty()) return
            // Clearing first means a second call does not duplicate rows.
            mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.removeAllViews()
            for (i in 0 until employeeTimeOffPolicy.size) {
                val eachTimeOffEntry = employeeTimeOffPolicy[i]
                eachTimeOffEntry?.let {
                    val addtimeOffPolicy = getAddTimeOffPolicy()
                    addtimeOffPolicy?.let {
                        val listOfTimeOffPolicies =
                            EarningStatementUtils.getTimeOffPoliciesList(mContext!!)
                        val listOfTimeOffPoliciesId =
                            EarningStatementUtils.getTimeOffPoliciesIdList(mContext!!)
                        // Spinner positions and policy ids come from two parallel lists, so the
                        // position of the id in one list selects the same position in the other.
                        if (eachTimeOffEntry.timeOffPolicyId != null) {
                            addtimeOffPolicy.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                                ?.setSelection(listOfTimeOffPoliciesId.indexOf(eachTimeOffEntry.timeOffPolicyId!!))
                        } else {
                            // A custom entry is found by the displayed text "Custom Time-Off", the
                            // same text that getAddTimeOffPolicy and getEmployeeTimeOffDetails
                            // test.
                            addtimeOffPolicy.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                                ?.setSelection(listOfTimeOffPolicies.indexOf("Custom Time-Off"))
                            simpleSetText(
                                addtimeOffPolicy.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies),
                                eachTimeOffEntry.description
                            )
                            addtimeOffPolicy.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)
                                ?.setSelection(0)

                        }
                        // Must run before the hour fields are written, because it empties them and
                        // sets the description visibility for the selected position.
                        onTimeOffPolicySpinnerItemClick(
                            addtimeOffPolicy,
                            addtimeOffPolicy.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).selectedItemPosition
                        )
                        // Each write fires that field's watcher, which recomputes tvAvailableBal
                        // from the three fields as they stand at that moment.
                        roundOffSetText(
                            addtimeOffPolicy.findViewById<SpanEditText>(R.id.et_StartingBalance),
                            eachTimeOffEntry.initialBalanceHours
                        )
                        roundOffSetText(
                            addtimeOffPolicy.findViewById<SpanEditText>(R.id.et_Hours_Used),
                            eachTimeOffEntry.usedHours
                        )
                        roundOffSetText(
                            addtimeOffPolicy.findViewById<SpanEditText>(R.id.et_HoursAccured),
                            eachTimeOffEntry.accruedHours
                        )
                        // The stored available balance is written last, so it replaces the value
                        // the watchers computed. A negative value such as -3.5 is shown in
                        // parentheses, for example "(3.50)".
                        if (eachTimeOffEntry.availableBalanceHours != null && eachTimeOffEntry.availableBalanceHours!! < 0) {
                            roundOffSetTextforMinus(
                                addtimeOffPolicy.findViewById<SpanEditText>(R.id.tvAvailableBal),
                                eachTimeOffEntry.availableBalanceHours
                            )
                        } else {
                            roundOffSetText(
                                addtimeOffPolicy.findViewById<SpanEditText>(R.id.tvAvailableBal),
                                eachTimeOffEntry.availableBalanceHours
                            )
                        }
                        // The row is attached only after it is fully filled, so while it fills,
                        // the duplicate check in the spinner listener does not see it.
                        mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)
                            ?.addView(addtimeOffPolicy)
                    }
                }
                // This block sits inside the loop, so it runs once for each entry. !! throws when
                // the checkbox is missing, and the catch below then stops the remaining entries.
                if (mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
                    mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)
                        ?.setVisibility(View.VISIBLE)
                    mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)
                        ?.setVisibility(View.VISIBLE)
                } else {
                    mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)
                        ?.setVisibility(View.GONE)
                    mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)
                        ?.setVisibility(View.GONE)
                }
                // The help text's final visibility also depends on how many rows the container now
                // holds.
                UtilsClass.validateAddTimeOffPolicyHelpVisibility(
                    mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp),
                    mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves the view unchanged when either argument is null, so a missing description keeps the
     * current text instead of clearing it.
     */
    private fun simpleSetText(textView: TextView?, input: String?) {
        if (textView != null && input != null) textView.text = input
    }

    /**
     * Builds one earnings row that is not attached; passing the container with attachToRoot false
     * only supplies layout params, and the caller adds the row. A base row (isAdditionalEarning
     * false) is forced to spinner position 0 and has no delete icon. An additional row starts with
     * no selection, shows a required-marked label and a delete icon, and slides in.
     */
    private fun getDefaultEarningsViewNew(isAdditionalEarning: Boolean, linearLayout: LinearLayout?): View {
        val earningsView: View =
            LayoutInflater.from(mContext).inflate(R.layout.earnings_item, linearLayout, false)
        // Money fields get a DecimalDigitsInputFilter with 14 and 2 as its two limits. This also
        // installs the format-on-blur focus listener that the watchers set up below chain onto, so
        // it must run before them.
        setDigitsInputFilterForEditText(
            earningsView.findViewById<SpanEditText>(R.id.et_LastYTD),
            14,
            2
        )
        setDigitsInputFilterForEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit), 14, 2)
        setDigitsInputFilterForEditText(
            earningsView.findViewById<SpanEditText>(R.id.et_Amount),
            14,
            2
        )
        // Unit gets 5 and 7 as the filter's two limits, unlike the 14 and 2 of the money fields.
        setDigitsInputFilterForEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit), 5, 7)
        val earningList =
            EarningStatementUtils.getEarningsList(mContext!!)
        earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).setAdapter(earningList)
        val units =
            EarningStatementUtils.getUnitsList(mContext)
        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).setAdapter(units)

        // A new row starts on the first unit, which is what getEmployeeEarningsDetails reads for
        // Custom Earnings rows whose unit spinner is never changed.
        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.setSelectedPosition(0)
        EarningStatementUtils.validateDrawableForUnits(
            mContext,
            earningsView,
            46L
        )
        // Whenever the unit changes, the drawables are refreshed with null as the type argument.
        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)
            .setOnItemSelectedListener(object : SpanSpinner.OnItemSelectedListener {
                override fun setOnItemSelectedListener(
                    parent: AdapterView<*>?,
                    v: View?,
                    position: Int,
                    id: Long
                ) {
                    EarningStatementUtils.validateDrawableForUnits(mContext, earningsView, null)
                }
            })
        // The selection listener is attached only further down, so the base row's setup is called
        // here by hand. Position 0 is forced to FLATAMOUNT by onEarningsSpinnerItemClick, which
        // makes the base row amount-only.
        if (!isAdditionalEarning) {
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectedPosition(0)
            onEarningsSpinnerItemClick(earningsView, 0)
        } else {
            // Html.fromHtml lets the label carry a red asterisk for a required field.
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                ?.setFloatingLabelText(Html.fromHtml("Additional Earnings<font color='#e7492E'>*</font>"))
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                ?.setHint(Html.fromHtml("Additional Earnings<font color='#e7492E'>*</font>"))
        }
        earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
            ?.setOnItemSelectedListener(object : SpanSpinner.OnItemSelectedListener {
                override fun setOnItemSelectedListener(
                    parent: AdapterView<*>?,
                    v: View?,
                    position: Int,
                    id: Long
                ) {
                    onEarningsSpinnerItemClick(earningsView, position)
                }
            })
        // Only additional rows can be deleted; the base row always stays.
        earningsView.findViewById<ImageView>(R.id.iv_deleteEarning).apply {
            visibility = if (isAdditionalEarning) View.VISIBLE else View.GONE
        }

        // Hidden until onEarningsSpinnerItemClick picks one of the two Custom Earnings entries.
        earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).apply {
            visibility = View.GONE
        }

        // Added after the filter's focus listener, so setFocusChangeListenerForDecimalValue can
        // wrap that listener instead of replacing it.
        setAmountTextWatchersForEarnings(earningsView)
        // Deleting only detaches the row. The totals change on the next call to
        // calculateBottomValues, made by any watcher or focus change.
        earningsView.findViewById<ImageView>(R.id.iv_deleteEarning)
            .setOnClickListener {
                (earningsView.parent as? ViewGroup)?.removeView(earningsView)
            }
        // Rate, YTD and Unit each get a watcher. Together they keep Amount and YTD derived as the
        // user types.
        setRatePerUnitTextWatchers(earningsView)
        setYtdTextWatchers(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))
        setUnitTextWatchers(earningsView)

        // Only rows added by the user are animated; the base row and rows built by the loaders
        // appear without animation.
        if (isAdditionalEarning) {
            scrollAnimation(earningsView)
        }

        return earningsView
    }


    // region Unit, Rate, Amount, YTD and spinner handling

    /*
    --------------------------------------------
    ------------- Unit Functions ---------------
    --------------------------------------------
     */

    private fun setUnitTextWatchers(view: View?) {
        // Recomputes Amount and YTD through onHourChanges whenever Unit changes. The same watcher
        // is also added on focus and removed on blur by setFocusChangeListenerForDecimalValue.
        view ?: return

        val unitWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // A non-focusable Unit field is skipped. The "returned" print goes to standard
                    // output only.
                    if (!view.findViewById<SpanEditText>(R.id.et_Unit).isFocusable()) {
                        println("returned")
                        return
                    }
                    // The helper receives this watcher along with the field it checks.
                    EarningStatementUtils.decimalPointValidationTextWatcher(view.findViewById(R.id.et_Unit), this)
                    // onHourChanges does not call calculateBottomValues itself; the totals change
                    // through the LastYTD watcher when it writes the YTD.
                    onHourChanges(view)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }

        // This registration is permanent; the focus listener below registers the same watcher
        // again while the field has focus.
        view.findViewById<SpanEditText>(R.id.et_Unit).addTextChangedListener(unitWatcher)
        setFocusChangeListenerForDecimalValue(view.findViewById<SpanEditText>(R.id.et_Unit), unitWatcher)
    }

    /**
     * Amount = Unit × Rate, both parsed with toFloatOrNull; if either is blank or not a number it
     * returns with nothing changed. Example: Unit 40 and Rate 25.5 give Amount 1020.00, and with
     * getPayPeriodValue returning 12, LastYTD becomes 12240.00.
     */
    private fun onHourChanges(earningsView: View?) {
        earningsView ?: return
        val units = if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit))) {
            earningsView.findViewById<SpanEditText>(R.id.et_Unit)?.text?.toString()?.trim()?.toFloatOrNull()
        } else {
            null
        } ?: return

        val ratePerUnit = if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit))) {
            earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()?.trim()?.toFloatOrNull()
        } else {
            null
        } ?: return

        // On Unit/Rate rows Amount is non-focusable, so writing Amount makes the Amount watcher
        // return at its focusable check, and the YTD written here is the only one.
        val amount: Float = (units) * (ratePerUnit)

        // Set Amount from Unit and Rate
        roundOffSetText(earningsView.findViewById<SpanEditText>(R.id.et_Amount), amount)

        // Get LastYTD based on Amount and Period
        if (UtilsClass.isValidString(earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString())) {
            // The YTD is derived from the rounded Amount text just written, not from the unrounded
            // product.
            val amountValue =
                earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString()?.toFloatOrNull() ?: 0f

            // When getPayPeriodValue fails it returns 0, and the YTD becomes 0.00.
            val lastYTD: Float = amountValue * getPayPeriodValue()
            roundOffSetText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD), lastYTD)
        } else {
            clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))
        }
    }

    /**
     * On Rate edits: an empty Rate clears Amount and LastYTD and returns without refreshing the
     * totals. A lone "." is skipped. Any other text is parsed with toFloat, so text that does not
     * parse throws and the catch prints it.
     */
    private fun setRatePerUnitTextWatchers(earningsView: View?) {
        earningsView ?: return
        earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Like the Unit watcher, this does nothing while Rate is not focusable.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    if (!earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit).isFocusable()) {
                        println("returned")
                        return
                    }
                    // Clearing Amount and LastYTD fires the LastYTD watcher, which refreshes the
                    // totals even though this branch returns early.
                    if (earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit).text?.toString().equals("")) {
                        clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_Amount))
                        clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))
                        return
                    }

                    // Runs only after the empty check, so a cleared field never reaches the
                    // helper.
                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        earningsView.findViewById(R.id.et_RatePerUnit),
                        this
                    )

                    // The lone "." would make toFloat throw, so it is excluded here, while a bare
                    // "-" is not.
                    if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)) && earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString() != ".") {

                        // Rate per unit should be a number
                        val rateEdt: Float? =
                            earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()?.toFloat()

                        // Amount is written only when Unit also holds a number; otherwise the
                        // Amount already in the row stays and the YTD below is derived from it.
                        var unitsEdt: Float? = null

                        if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit)))
                            unitsEdt = earningsView.findViewById<SpanEditText>(R.id.et_Unit)?.text?.toString()?.toFloat()

                        // Amount should be Rate per unit * Number of units
                        if (rateEdt != null && unitsEdt != null) {
                            // The product is rounded from its string form. Example: Rate 15 and
                            // Unit 8 give "120.0", shown as "120.00".
                            val amountStr: String =
                                (rateEdt * unitsEdt).toString()
                            earningsView.findViewById<SpanEditText>(R.id.et_Amount)?.setText(
                                EarningStatementUtils
                                    .roundOffToTwoDecimalPlaces(amountStr)
                            ) // Round off to 2 Decimal Places
                        }


                        // Get LastYTD based on Amount and Period
                        if (UtilsClass.isValidString(earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString())) {
                            // Same formula as onHourChanges: LastYTD = Amount × pay periods, for
                            // example 120.00 × 26 = 3120.00.
                            val amountValue =
                                earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString()
                                    ?.toFloatOrNull() ?: 0f

                            val lastYTD: Float = amountValue * getPayPeriodValue()
                            roundOffSetText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD), lastYTD)
                        } else {
                            clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))
                        }
                    }

                    // Reached after every non-empty edit, including "." and rows without a Unit,
                    // so the totals always follow the latest field values.
                    calculateBottomValues()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /*
--------------------------------------------
--------Handle Spinner Identifier  for Dynamic Additional Earnings ----------
--------------------------------------------
*/
    private fun onEarningsSpinnerItemClick(
        currentAdditionalEarningsLayoutView: View?,
        clickedItemPosition: Int?
    ) {
        // Reconfigures a row for the earnings type at clickedItemPosition. Two parallel lists are
        // indexed by the same position: earningTypeList (type codes) and earningsIdList (ids). A
        // predefined type already used in another row is refused; otherwise the row switches to
        // amount-only or unit/rate mode, and its unit drawable, values and unit-spinner visibility
        // are reset.
        currentAdditionalEarningsLayoutView ?: return
        clickedItemPosition ?: return

        // A position outside either list, such as -1, throws IndexOutOfBoundsException, which is
        // printed and leaves the row as it was.
        try {
            /*
            ** The below process is Done for fetching particular Earnings ID
            based on the dropdown clicked position.
            - Earnings List and Earnings ID List are 2 different lists
            DO NOT REMOVE THIS CODE
             */
            val earningTypeList = EarningStatementUtils.getEarningTypeList(mContext!!)
            // Position 0 is forced to FLATAMOUNT (47), so the first dropdown entry always takes the
            // amount-only branch below, whatever the list held there.
            earningTypeList[0] = ProjectEnums.FLATAMOUNT.toLong()
            // earningsIdList gives the id used by validateRatePerUnitForAdditionalEarnings and by
            // the request.
            val earningsIdList = EarningStatementUtils.getEarningsIdList(mContext!!)
            // The type code decides amount-only versus unit/rate mode below.
            val earningStatementId = earningTypeList[clickedItemPosition]
            // Read from the same position, so the id and the type code must describe the same
            // dropdown entry.
            val earningId = earningsIdList[clickedItemPosition]
            /*
            ** Check whether the type of Earnings added is "Custom Earnings". If added, Name field
            would to prompt them to enter the new type of Earnings.
             */
            if ("Custom Earnings(Flat Amount)".equals(
                    currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem,
                    ignoreCase = true
                )
            ) {
                // Flat-amount custom rows show the description. Unit is not shown here, and
                // validateEarningsAmountHour below hides it together with Rate.
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility =
                    View.VISIBLE
            } else if ("Custom Earnings".equals(
                    currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem,
                    ignoreCase = true
                )
            ) {
                // Custom Earnings shows both the description and Unit; its unit spinner appears
                // through validateUnitSpinnerVisibility at the end.
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility =
                    View.VISIBLE
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility = View.VISIBLE
            } else {
                // Only predefined types are checked for duplicates; the two custom entries may
                // repeat.
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility =
                    View.GONE
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility = View.VISIBLE
                /*
                ** Check If the Selected Earnings is already existing once before.
                ** If the Earnings is already added then show this error message.
                */
                val count: Int = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!

                // The row being configured may not be attached yet: setEarningsLayout calls this
                // before addView. In that case every attached row is compared with it.
                if (count > 0) {
                    for (i in 0 until mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!) {
                        val getEarningsListLayout =
                            mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)
                        // The row itself is skipped, so a row never clashes with its own
                        // selection.
                        if (getEarningsListLayout != currentAdditionalEarningsLayoutView) {
                            /*
                            ** Check if the position is not -1.
                            */
                            if (clickedItemPosition >= 0 && UtilsClass.isValidString(getEarningsListLayout?.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem)
                                && UtilsClass.isValidString(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem)
                            ) {
                                // Rows are compared by the text of their selected item.
                                if (getEarningsListLayout?.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem ==
                                    currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem
                                ) {
                                    // On a duplicate, the user is told and the row is emptied so
                                    // it cannot be saved with the repeated type.
                                    UtilsClass.snackBar(
                                        mContext,
                                        getString(R.string.addition_type_already_selected)
                                    )
                                    // An empty string leaves no item selected, which
                                    // validateEarnings reports as required when the selected
                                    // position is -1.
                                    currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectionByString(
                                        ""
                                    )
                                    currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.setText("")
                                    EarningStatementUtils.clearUnitAmountYTD(currentAdditionalEarningsLayoutView)
                                    // Returning here skips the mode switch and the later resets,
                                    // leaving the row empty.
                                    return
                                }
                            }
                        }
                    }
                }
            }
            /*
                                ** Only the amount is enabled for earning type FLATAMOUNT and
                                   'Custom Earnings(Flat Amount)'
                                */
            if (earningStatementId.toInt() == ProjectEnums.FLATAMOUNT) {
                // Amount-only mode: Rate and Unit are hidden and Amount becomes editable. Position
                // 0 always ends up here because of the override above.
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, true)
            } else if ("Custom Earnings(Flat Amount)".equals(
                    currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem,
                    ignoreCase = true
                )
            ) {
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, true)
            } else {
                // Every other type, Custom Earnings included, shows Rate and Unit and makes Amount
                // non-focusable, so Amount can only come from Unit × Rate.
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, false)
            }

            /*
             ** Check For Various Conditions for validating the input of Rate per Units.
             */
            validateRatePerUnitForAdditionalEarnings(
                currentAdditionalEarningsLayoutView, earningId
            )

            /*
            ** Showing cross sign to clear the text in Edit field
            */

            EarningStatementUtils.validateDrawableForUnits(
                mContext,
                currentAdditionalEarningsLayoutView, earningStatementId
            )

            /*
            ** Clear the values on every change should be done regardless to Camparison of Old Value
            and New Value (Even the same value)
            */

            EarningStatementUtils.clearUnitAmountYTD(currentAdditionalEarningsLayoutView)

            /*
            ** Validation for enabling Units Spinner Dropdown if Earnings type is 'Custom Earnings'
            */

            validateUnitSpinnerVisibility(currentAdditionalEarningsLayoutView)

        } catch (e: Exception) {
            // Any exception in the steps above is printed, and the row may be left partly
            // reconfigured.
            e.printStackTrace()
        }
    }

    /**
    ** Validation for enabling Units Spinner Field if Earnings type is 'Custom Earnings'
    */

    private fun validateUnitSpinnerVisibility(currentAdditionalEarningsLayoutView: View?) {
        // The unit spinner is shown only for "Custom Earnings". equals compares the whole text, so
        // "Custom Earnings(Flat Amount)" does not match. validateEarnings checks the unit
        // selection only while the spinner is visible.
        currentAdditionalEarningsLayoutView ?: return

        val isCustomEarnings = "Custom Earnings".equals(
            currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem,
            ignoreCase = true
        )
        // A hidden spinner keeps its last selection, but getEmployeeEarningsDetails reads it only
        // for Custom Earnings rows.
        currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).visibility =
            if (isCustomEarnings) View.VISIBLE else View.GONE

    }

    // endregion Unit, Rate, Amount, YTD and spinner handling


    private fun getActiveUser() {
        // A null result means nobody is signed in, and the preview button then starts the sign-in
        // screen instead of saving.
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
        // Called for its side effect: for a saved payslip it sets isDepositSlip before
        // onAddDepositSlipCheckBoxClicked reads it. The return value is not used.
        getCompanyInfoFromDb()
    }


    /**
     * Switches a row between amount-only entry and derived entry. Rate and Unit visibility decides
     * which fields validateEarnings requires, and Amount's focusability decides whether the Amount
     * watcher acts.
     */
    private fun validateEarningsAmountHour(earningsLayoutView: View?, isEnableOnlyAmount: Boolean) {
        if (earningsLayoutView == null)
            return
        // In amount-only mode the user types Amount, and its watcher sets YTD from the previous
        // paystub or from Amount × periods.
        if (isEnableOnlyAmount) {
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit).visibility =
                View.GONE
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility =
                View.GONE
        } else {
            // In unit/rate mode both inputs are shown and Amount is locked.
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit).visibility =
                View.VISIBLE
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility =
                View.VISIBLE
        }
        // Amount is editable only in amount-only mode.
        setEditTextEnableOrDisable(
            earningsLayoutView.findViewById(R.id.et_Amount),
            isEnableOnlyAmount
        )
    }

    /**
     * Adds one deduction row per non-null response entry. The container was emptied earlier by
     * onAdditionDeductionChkBoxClick and is not cleared here. Writing Current fires that row's
     * watchers, which set YTD to Current × periods; the stored YTD then replaces it while
     * isDataChanged is false.
     */
    private fun setDeductionLayout() {
        try {
            if (paystubEmployeeInfoResponse == null)
                return
            val employeeDeductionDetails = getEmployeeDeductionDetailsFromResponse()
            // An empty or missing response list leaves the deduction section with no rows.
            if (employeeDeductionDetails!=null && !employeeDeductionDetails.isNullOrEmpty()) {
                for (i in 0 until employeeDeductionDetails.size) {
                    val deductionItem = employeeDeductionDetails[i]
                    if (deductionItem != null) {
                        // The row comes back fully wired, with filters, watchers and delete, but
                        // not attached.
                        val deductionListLayout: View? = getDeductionListLayout()
                        deductionListLayout?.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)
                            ?.setText(deductionItem.description)
                        deductionListLayout?.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)
                            ?.setSelection(0)
                        // A null amount would be written as the text "null". The filter does not
                        // apply to setText, so the text stays until the user edits the field.
                        deductionListLayout?.findViewById<SpanEditText>(R.id.et_CurrentDeduction)
                            ?.setText(deductionItem.amount.toString())
                        // Written after Current on purpose, so the stored YTD wins over the
                        // watcher-computed one.
                        if (!this.isDataChanged)
                            deductionListLayout?.findViewById<SpanEditText>(R.id.et_YtdDeduction)
                                ?.setText(deductionItem.amountYtd.toString())

                        // Attached only after it is filled, so setDeductionViewInTaxSection, which
                        // reads attached rows, sees complete values.
                        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)
                            ?.addView(deductionListLayout)

                        // Posted once per row. Each run rebuilds the whole summary from every
                        // attached row, so after the loop the last run shows them all.
                        Handler().post {
                            setDeductionViewInTaxSection()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun callSaveEmployeePaystubDetailsApi() {
        try {

            val s3KeyName: String?
            val companyLogoFileName: String?
            var companyLogoTempPath: String? = null

            // The saved-payslip branch takes the logo from the local company record.
            if (paySlipId != null) {
                val companyInfo = getCompanyInfoFromDb()
                companyLogoTempPath = companyInfo?.companyLogoPath
                // An empty or null path means no logo: both values become null and the save goes
                // ahead without one.
                if (!companyLogoTempPath.isNullOrEmpty()) {
                    // A missing file means the stored path already names an uploaded object, so it
                    // is reused as the key without uploading.
                    if (!File(companyLogoTempPath).exists()) {
                        s3KeyName = companyLogoTempPath
                        companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoTempPath)
                    } else {
                        // getLastPathFromUrl supplies the file-name part of the new key.
                        companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoTempPath)
                        // The random UUID and the millisecond time keep keys unique even when two
                        // logos share a file name.
                        s3KeyName =
                            "CompanyLogo/" + UUID.randomUUID()
                                .toString() + "/" + Date().time + "/" + companyLogoFileName
                    }
                } else {
                    s3KeyName = null
                    companyLogoFileName = null
                }
            } else {
                // The response branch prefers the local logo file and otherwise falls back to the
                // stored remote path and name.
                if (paystubEmployeeInfoResponse != null) {
                    val employeePaystubDetails = getEmployeePaystubDetailsFromResponse()
                    if (employeePaystubDetails != null) {
                        companyLogoTempPath = employeePaystubDetails.companyLogoLocalPath
                        // Both the non-empty check and the file check must pass before an upload
                        // key is made.
                        if (!companyLogoTempPath.isNullOrEmpty() && File(companyLogoTempPath).exists()) {
                            companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoTempPath)
                            s3KeyName =
                                "CompanyLogo/" + UUID.randomUUID()
                                    .toString() + "/" + Date().time + "/" + companyLogoFileName
                        } else {
                            // No local file: the key and name already on the response are passed
                            // through, or null if it has none.
                            s3KeyName = employeePaystubDetails.companyLogoPath
                            companyLogoFileName = employeePaystubDetails.companyLogoName
                        }
                    } else {
                        s3KeyName = null
                        companyLogoFileName = null
                    }
                } else {
                    s3KeyName = null
                    companyLogoFileName = null
                }
            }

            // An upload happens only when a local file exists and a key was built. The
            // saved-payslip case with a missing file fails this check and goes straight to the
            // save with the reused key.
            if (!companyLogoTempPath.isNullOrEmpty() && File(companyLogoTempPath).exists()) {
                // A non-empty key guards the !! below.
                if (!s3KeyName.isNullOrEmpty()) {
                    S3Utils.uploadToS3ByFilePath(mContext!!,
                        mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar),
                        companyLogoTempPath!!,
                        s3KeyName!!,
                        false,
                        object : S3Utils.OnProcessComplete {
                            // The save runs only after the upload reports completion, so the
                            // request never names a logo object that is not there yet.
                            override fun onProcessComplete(keyName: String?, resultCode: Int) {
                                saveEmployeePaystubDetails(
                                    s3KeyName,
                                    companyLogoFileName
                                )
                            }

                            // On upload failure only a toast is shown; nothing is saved, and the
                            // user has to press the button again.
                            override fun onProcessFailed(errorMessage: String?) {
                                Toast.makeText(
                                    mContext,
                                    getString(R.string.somethingWentWrong),
                                    Toast.LENGTH_LONG
                                ).show()

                            }
                        }
                    )
                    // Returns so the save is not also started here; the upload callback starts it.
                    return
                }
            }
            // Reached when there is no local logo file to upload.
            saveEmployeePaystubDetails(s3KeyName, companyLogoFileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces every filter already on the field, including any maxLength from the layout, with a
     * single DecimalDigitsInputFilter, then installs the format-on-blur focus listener.
     */
    private fun setDigitsInputFilterForEditText(
        editText: EditText?,
        digitsBeforeZero: Int,
        digitsAfterZero: Int
    ) {
        if (editText == null)
            return
        // The limits apply to typed input; text written through setText is not filtered.
        editText.filters =
            arrayOf<InputFilter>(DecimalDigitsInputFilter(digitsBeforeZero, digitsAfterZero))
        // This listener must be in place before setFocusChangeListenerForDecimalValue wraps it,
        // since a later plain assignment would replace it.
        setOnFocusChangeListenerForDecimalValueChanges(editText)
    }

    /**
     * On focus the cursor moves to the end of the text; on blur the text is rewritten through
     * setPriceFormat. Both happen only when the field has text. Totals are recomputed on every
     * focus change, empty fields included.
     */
    private fun setOnFocusChangeListenerForDecimalValueChanges(editText: EditText?) {
        if (editText == null)
            return
        // Assigning the property replaces any earlier focus listener on the field.
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (UtilsClass.isValidStringFromEditText(editText)) {
                    if (hasFocus) {
                        // Moving the cursor to the end keeps typing after the existing digits.
                        editText.setSelection(editText.text.toString().length)
                    } else {
                        //For set decimal value format in edittext while lost focus
                        editText.setText(UtilsClass.setPriceFormat(editText.text.toString().trim()))
                    }
                }
                // Runs on focus gain and on focus loss, so leaving a field always refreshes the
                // summary.
                calculateBottomValues()
            }
    }

    /**
     * Clears the earnings container and rebuilds it. A saved payslip gets one base row. A response
     * gets one row per non-null entry: the first as the base row, later ones as additional rows
     * with a delete icon. A response without earnings leaves the section empty.
     */
    private fun setEarningsLayout() {
        try {
            // Clearing first keeps rows from piling up if this runs again.
            mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.removeAllViews()
            // A saved payslip restores no earnings; the user starts from the single amount-only
            // base row.
            if (paySlipId != null) {
                val defaultEarningsView =
                    getDefaultEarningsViewNew(
                        false,
                        mainView?.findViewById(R.id.earningsLayout)

                    )
                mainView?.findViewById<LinearLayout>(R.id.earningsLayout)
                    ?.addView(defaultEarningsView)
                return
            }
            // Returns null for a missing response or an empty list.
            val employeeEarningsDetailsVector = getEmployeeEarningsDetailsFromResponse()
            if (employeeEarningsDetailsVector == null || employeeEarningsDetailsVector.isEmpty())
                return



            // Index 0 becomes the base row, so the first entry cannot be deleted in the UI.
            for (i in employeeEarningsDetailsVector.indices) {

                val employeeEarningsDetails = employeeEarningsDetailsVector[i]
                // A null entry is skipped; if it is the first one, no base row is built.
                if (employeeEarningsDetails != null) {


                    // Not attached yet, so onEarningsSpinnerItemClick below compares it with every
                    // row already attached.
                    val customEarningItemView: View? = getDefaultEarningsViewNew(
                        (i > 0),
                        mainView?.findViewById(R.id.earningsLayout)
                    )
                    if (customEarningItemView != null) {
                        // The id list shares positions with the spinner, so the index of the id is
                        // the position to select; an unknown id gives -1.
                        val hourTypeIdList =

                            mContext?.let { EarningStatementUtils.getEarningsIdList(it) }!!
                        // A stored id replaces the position-0 selection made when the row was
                        // built.
                        if (employeeEarningsDetails.earningsId != null) {
                            customEarningItemView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                                ?.setSelection(hourTypeIdList.indexOf(employeeEarningsDetails.earningsId ?: 0L))
                        } else {
                            // Without an id the entry is a custom earning, and its description is
                            // restored before the mode is chosen.
                            simpleSetText(
                                customEarningItemView.findViewById<SpanEditText>(R.id.et_DescriptionEarning),
                                employeeEarningsDetails.description
                            )
                            // Puts the cursor at the start so a long description shows its
                            // beginning.
                            customEarningItemView?.findViewById<SpanEditText>(R.id.et_DescriptionEarning)
                                ?.setSelection(0)
                            // Rows with earningsType FLATAMOUNT take spinner position 2 and are
                            // filled by amount. All other rows take position 1, and their unit
                            // spinner is matched against earningsType.
                            if (employeeEarningsDetails.earningsType != null && employeeEarningsDetails.earningsType == ProjectEnums.FLATAMOUNT.toLong())
                            {
                                customEarningItemView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                                    ?.setSelectedPosition(2)
                            }else{
                                customEarningItemView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                                    ?.setSelectedPosition(1)

                                // The unit spinner uses its own list of type codes, separate from
                                // earningTypeList.
                                val unitIdList: ArrayList<Long> =
                                    EarningStatementUtils.getEarningTypeListOfUnitsList(mContext)
                                customEarningItemView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)
                                    ?.setSelection(unitIdList.indexOf(employeeEarningsDetails.earningsType ?: 0L))
                            }
                        }
                        // Must follow the selection and come before the values: it sets visibility
                        // and editability for the chosen type and clears Unit, Amount and YTD.
                        onEarningsSpinnerItemClick(customEarningItemView, customEarningItemView?.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition)
                        // The same FLATAMOUNT check decides which field receives data: type
                        // FLATAMOUNT fills et_Amount from earningsAmount, and other types fill
                        // et_Unit from hours.
                        if (employeeEarningsDetails.earningsType != null && employeeEarningsDetails.earningsType == ProjectEnums.FLATAMOUNT.toLong()) {
                            // Amount is focusable in amount-only mode, so writing it fires the
                            // Amount watcher, which sets YTD from the previous paystub or from
                            // Amount × periods.
                            roundOffSetText(
                                customEarningItemView.findViewById<SpanEditText>(R.id.et_Amount),
                                employeeEarningsDetails.earningsAmount
                            )
                        } else {
                            // Writing Unit fires the Unit watcher; Amount follows only if Rate
                            // already holds a number.
                            roundOffSetText(
                                customEarningItemView.findViewById<SpanEditText>(R.id.et_Unit),
                                employeeEarningsDetails.hours
                            )
                        }

                        // The stored YTD is written last, so it replaces whatever the watchers
                        // computed.
                        if (!this.isDataChanged)
                            roundOffSetText(
                                customEarningItemView.findViewById<SpanEditText>(R.id.et_LastYTD),
                                employeeEarningsDetails.earningsAmountYtd
                            )
                        // Attached only after the values are set, which keeps duplicate checks on
                        // later rows from seeing a half-filled row.
                        mainView?.findViewById<LinearLayout>(R.id.earningsLayout)
                            ?.addView(customEarningItemView)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Recomputes derived fields after a type change, branching on the numeric earnings id. For ids
     * 10 and 11 with Unit filled: Amount = Rate × Unit and LastYTD = periods × Amount; for
     * example, Rate 20, Unit 3 and 26 periods give 60.00 and 1560.00. Ids 18, 19 and 21 to 24 only
     * clear Rate. Any other id sets Amount alone.
     */
    private fun validateRatePerUnitForAdditionalEarnings(
        additionalEarningsLayoutView: View?,
        earningId: Long
    ) {
        if (additionalEarningsLayoutView == null)
            return
        // A missing spinner counts as position 0.
        val selectedPosition =
            additionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                ?.selectedItemPosition ?: 0
        // A negative position means no selection, so Unit, Amount and YTD are emptied and nothing
        // is derived.
        if (selectedPosition < 0) {
            EarningStatementUtils.clearUnitAmountYTD(additionalEarningsLayoutView)
            return
        }
        // Rate is parsed with toFloat, so a blank Rate while Unit has text throws
        // NumberFormatException, which the caller's try block prints.
        if (earningId == 10.toLong()) {
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit))) {
                val ratePerUnit: Float =
                    (additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString()
                        .trim().toFloat() * additionalEarningsLayoutView.findViewById<SpanEditText>(
                        R.id.et_Unit
                    )?.text.toString().trim().toFloat())
                roundOffSetText(
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount),
                    ratePerUnit
                )
                // The YTD is taken from the rounded Amount text just written.
                val lastYTDAmount: Float =
                    (getPayPeriodValue().toFloat() * additionalEarningsLayoutView.findViewById<SpanEditText>(
                        R.id.et_Amount
                    )?.text.toString().toFloat())
                roundOffSetText(
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_LastYTD),
                    lastYTDAmount
                )
            }
        } else if (earningId == 11.toLong()) {
            if (UtilsClass.isValidStringFromEditText(
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)
                )
            ) {
                val ratePerUnit: Float =
                    (additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString()
                        .trim().toFloat() * additionalEarningsLayoutView.findViewById<SpanEditText>(
                        R.id.et_Unit
                    )?.text.toString().trim().toFloat())
                roundOffSetText(
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount),
                    ratePerUnit
                )
                val lastYTDAmount: Float =
                    (getPayPeriodValue().toFloat() * additionalEarningsLayoutView.findViewById<SpanEditText>(
                        R.id.et_Amount
                    )?.text.toString().toFloat())
                roundOffSetText(
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_LastYTD),
                    lastYTDAmount
                )
            }

        } else if (earningId == 18.toLong() ||
            earningId == 19.toLong() ||
            earningId == 21.toLong() ||
            earningId == 22.toLong() ||
            earningId == 23.toLong() ||
            earningId == 24.toLong()
        ) {
            // For this group of ids only Rate is emptied; Unit, Amount and YTD are left as they
            // are.
            clearEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit))
        } else {
            // Same product as for ids 10 and 11, but LastYTD is not touched.
            if (UtilsClass.isValidStringFromEditText(
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)
                )
            ) {
                // Example: Rate 12.5 and Unit 4 give 50.0, written as 50.00.
                val amount =
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString()
                        .trim()
                        .toFloat() * additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.text.toString()
                        .trim().toFloat()
                roundOffSetText(
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount),
                    amount
                )
            }
        }
    }


    // Inflates a time-off policy row and wires its spinner, delete icon and balance fields.
    private fun getAddTimeOffPolicy(): View {
        // The container is passed only for layout params; the caller attaches the row.
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        // Each row carries its own description, hour fields, spinner and delete icon.
        val rowView: View = inflater.inflate(
            R.layout.time_off_policy_list_item,
            mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout),
            false
        )
        val editTextDesc: SpanEditText =
            rowView.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)
        // Shown only when onTimeOffPolicySpinnerItemClick sees Custom Time-Off.
        editTextDesc.visibility = View.GONE

        val startingBalanceEditText: SpanEditText =
            rowView.findViewById<SpanEditText>(R.id.et_StartingBalance)
        // Starting balance gets 6 and 2 as the filter limits; hours used and accrued get 5 and 2.
        setDigitsInputFilterForEditText(startingBalanceEditText, 6, 2)

        val hoursUsedEditText: SpanEditText =
            rowView.findViewById<SpanEditText>(R.id.et_Hours_Used)
        setDigitsInputFilterForEditText(hoursUsedEditText, 5, 2)

        val hoursAccruedEditText: SpanEditText =
            rowView.findViewById<SpanEditText>(R.id.et_HoursAccured)
        setDigitsInputFilterForEditText(hoursAccruedEditText, 5, 2)


        // The spinner's text list shares positions with the id list used by setTimeOffPolicyLayout
        // and getEmployeeTimeOffDetails.
        val timeOffPoliciesList: ArrayList<String> =
            EarningStatementUtils.getTimeOffPoliciesList(mContext!!)
        rowView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).setAdapter(timeOffPoliciesList)


        val deleteIcon: ImageView = rowView.findViewById<ImageView>(R.id.deleteIconforTimeOffPolicies)

        // The handler gets both this fragment and the row it belongs to.
        deleteIcon.setOnClickListener(AddTimeOffPolicyClickListener(this, rowView))
        rowView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
            .setOnItemClickListener(object :
                CustomSpinner.onSpinnerItemClickListener {
                // Predefined policies must be unique across rows. A clash returns the spinner to
                // position 0, which isValidTimeOffPoliciesLayout later flags as required, and
                // skips the field reset. Custom Time-Off may repeat.
                override fun onSpinnerItemClick(position: Int, view: View) {
                    val spinnerTimeOff: CustomSpinner =
                        rowView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                    // Matching ignores case, in the same way as the other Custom Time-Off checks.
                    if (!"Custom Time-Off".equals(
                            spinnerTimeOff.selectedItem,
                            ignoreCase = true
                        )
                    ) {
                        // checkTimeOffPolicySpinnerItem counts this row as well, which is why it
                        // looks for more than one match.
                        if (checkTimeOffPolicySpinnerItem(position)) {
                            rowView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                                .setSelection(0)
                            UtilsClass.snackBar(
                                mContext,
                                getString(R.string.time_off_policy_already_selected)
                            )
                            return
                        }
                    }
                    // Reached for a non-duplicate or custom choice; it clears the hours and sets
                    // the description visibility.
                    onTimeOffPolicySpinnerItemClick(rowView, position)
                }
            })


        val startingBalance: SpanEditText? =
            rowView.findViewById<SpanEditText>(R.id.et_StartingBalance)
        // The three hour watchers are identical apart from the field they check; each recomputes
        // the available balance from all three fields.
        startingBalance?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // The helper receives this watcher along with the field it checks.
                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        rowView.findViewById<SpanEditText>(R.id.et_StartingBalance),
                        this
                    )
                    // When all three fields are empty the balance shows "00.00" instead of a
                    // computed 0.00.
                    if (!UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_StartingBalance
                            )
                        ) && !UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_Hours_Used
                            )
                        ) && !UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_HoursAccured
                            )
                        )
                    ) {
                        rowView.findViewById<SpanEditText>(R.id.tvAvailableBal)
                            .setText("00.00")
                        return
                    }
                    // All three are passed as raw text; calculateTimeOffPolicy treats blank, ".",
                    // or a lone "-" in the starting balance as 0.
                    calculateTimeOffPolicy(
                        rowView.findViewById<SpanEditText>(R.id.et_StartingBalance).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.et_Hours_Used).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.et_HoursAccured).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.tvAvailableBal)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        val HoursUsed: SpanEditText? =
            rowView.findViewById<SpanEditText>(R.id.et_Hours_Used)
        // Same rule for hours used: any change refreshes the balance and then the totals.
        HoursUsed?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        rowView.findViewById<SpanEditText>(R.id.et_Hours_Used),
                        this
                    )
                    if (!UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_StartingBalance
                            )
                        ) && !UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_Hours_Used
                            )
                        ) && !UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_HoursAccured
                            )
                        )
                    ) {
                        rowView.findViewById<SpanEditText>(R.id.tvAvailableBal)
                            .setText("00.00")
                        return
                    }
                    calculateTimeOffPolicy(
                        rowView.findViewById<SpanEditText>(R.id.et_StartingBalance).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.et_Hours_Used).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.et_HoursAccured).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.tvAvailableBal)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        val HoursAccrued: SpanEditText? =
            rowView.findViewById<SpanEditText>(R.id.et_HoursAccured)
        // Same rule for hours accrued.
        HoursAccrued?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        rowView.findViewById<SpanEditText>(R.id.et_HoursAccured),
                        this
                    )
                    if (!UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_StartingBalance
                            )
                        ) && !UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_Hours_Used
                            )
                        ) && !UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_HoursAccured
                            )
                        )
                    ) {
                        rowView.findViewById<SpanEditText>(R.id.tvAvailableBal)
                            .setText("00.00")
                        return
                    }
                    calculateTimeOffPolicy(
                        rowView.findViewById<SpanEditText>(R.id.et_StartingBalance).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.et_Hours_Used).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.et_HoursAccured).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.tvAvailableBal)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        return rowView
    }

    /**
     * Runs on every selection, even when the same policy is chosen again, and empties the three
     * hour fields. Their watchers show "00.00" once all three are empty. The description is shown
     * only for Custom Time-Off.
     */
    private fun onTimeOffPolicySpinnerItemClick(view: View?, clickedItemPosition: Int?) {
        if (view != null && clickedItemPosition != null) {
            try {
                // Each setText fires that field's watcher; the last one sees all three empty and
                // writes "00.00".
                view.findViewById<SpanEditText>(R.id.et_Hours_Used).setText("")
                view.findViewById<SpanEditText>(R.id.et_StartingBalance).setText("")
                view.findViewById<SpanEditText>(R.id.et_HoursAccured).setText("")
                val spinnerTimeOff: CustomSpinner = view.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                // Text comparison ignoring case, as in the other custom checks.
                if ("Custom Time-Off".equals(spinnerTimeOff.selectedItem, ignoreCase = true)) {
                    view.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility =
                        View.VISIBLE
                } else {
                    view.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility =
                        View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // True when more than one row has the given (non-first) spinner item selected.
    private fun checkTimeOffPolicySpinnerItem(clickedItemPosition: Int): Boolean {
        // Counts the rows whose spinner sits at clickedItemPosition, this row included.
        var count = 0
        if (mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.childCount!! > 0) {
            var i = 0
            val childCount: Int = mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.childCount!!
            while (i < childCount) {
                val childView: View? =
                    mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.getChildAt(i)
                if (childView != null) {
                    val selectedSpinnerPosition: Int =
                        childView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.selectedItemPosition!!
                    // Position 0 is never counted, so any number of rows can sit on the
                    // placeholder without a duplicate warning.
                    if (clickedItemPosition > 0 && clickedItemPosition == selectedSpinnerPosition) {
                        count += 1
                    }
                }
                i++
            }
        }
        // Example: two other rows on position 3 plus this one give a count of 3, so the result is
        // true; this row alone gives 1, so false.
        return if (count > 1) {
            true
        } else {
            false
        }
    }

    // Available balance = starting balance - hours used + hours accrued; negative values are shown in parentheses.
    private fun calculateTimeOffPolicy(
        sstartingBalance: String,
        sHoursUsed: String,
        sHoursAccured: String,
        tvAvailableBal: SpanEditText
    ) {
        // Each value defaults to 0, so blank fields do not stop the calculation.
        var startingBalance = 0.0f
        // A lone "-" or "." counts as 0, which lets the user start typing a sign or decimal point
        // without toFloat throwing.
        if (UtilsClass.isValidString(sstartingBalance) && sstartingBalance != ".") {
            if (sstartingBalance.contains("-") && sstartingBalance.length > 1) {
                startingBalance = sstartingBalance.toFloat()
            } else if (!sstartingBalance.contains("-")) {
                startingBalance = sstartingBalance.toFloat()
            }
        }

        var HoursUsed = 0.0f
        // Hours used and accrued exclude only "."; a lone "-" here would reach toFloat and throw,
        // and the watcher prints the exception.
        if (UtilsClass.isValidString(sHoursUsed) && sHoursUsed != ".") {
            HoursUsed = sHoursUsed.toFloat()
        }

        var HoursAccured = 0.0f
        if (UtilsClass.isValidString(sHoursAccured) && sHoursAccured != ".") {
            HoursAccured = sHoursAccured.toFloat()
        }

        // Example: start 40, used 12.5, accrued 3 gives 30.5, shown as "30.50". Start 5, used 8,
        // accrued 0 gives -3.0, shown as "(3.00)".
        val availableBal: String = (startingBalance - HoursUsed + HoursAccured).toString()
        // The sign check on the string covers "-0.0" as well as real negatives.
        if (availableBal.contains("-") || availableBal.toFloat() < 0) {
            tvAvailableBal.setText(
                "(" + EarningStatementUtils.roundOffToTwoDecimalPlaces(availableBal).replace("-", "") + ")"
            )
        } else {
            tvAvailableBal.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(availableBal))
        }

        // Each balance change refreshes the summary as well.
        calculateBottomValues()
    }


    /*  setting onClick Listener to the views*/
    private fun setOnClickListener() {


        // Wires every control in the main layout. It runs after the values are loaded, so
        // programmatic changes made during loading do not go through these handlers.
        mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                // Compares the touch's X within the view with its width minus its end drawable's width.
                // compoundDrawables[2] is the right-hand drawable, and it throws if none is set.
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // a tap on the right-hand drawable dismisses the warning
                    if (motionEvent.x >= mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.width - mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.compoundDrawables[2]!!.bounds.width()
                    ) {
                        mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.GONE
                        // Returning true consumes the tap so the view's own click handling does
                        // not also run.
                        return true
                    }
                }
                return false
            }
        })
        // Same right-edge tap rule as the additional-earnings warning; compoundDrawables[2] must
        // be set on this view too.
        mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    if (motionEvent.x >= mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!.width - mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!.compoundDrawables[2]!!.bounds.width()
                    ) {
                        mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!.visibility = View.GONE
                        return true
                    }
                }
                return false
            }
        })
        // Changing the schedule changes the pay-period count, so every derived YTD is recomputed.
        // reloadYTDValues returns early when a previous paystub supplied the YTDs.
        mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setOnItemClickListener(object :
            CustomSpinner.onSpinnerItemClickListener {
            override fun onSpinnerItemClick(position: Int, view: View) {
                // !! throws if the earnings container is missing.
                reloadYTDValues(mainView?.findViewById(R.id.earningsLayout)!!)
            }
        })
        // Click, not checked-change, drives the row reset, so only a user tap clears the rows;
        // checking in code does not.
        mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                onAdditionDeductionChkBoxClick()
            }
        })
        // Every toggle, checking included, removes all time-off rows, so turning the option back
        // on starts from an empty list.
        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Rows go before visibility is decided, so the help check at the end sees the
                // emptied container.
                mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.removeAllViews()
                if (mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
                    mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.VISIBLE
                    mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.VISIBLE
                } else {
                    mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.GONE
                    mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.GONE
                }
                UtilsClass.validateAddTimeOffPolicyHelpVisibility(mainView?.findViewById(R.id.tv_addTimeOffPolicyHelp), mainView?.findViewById(R.id.addTimeOffPolicyLayout))
            }

        })
        // Rows can be added only while the time-off box is checked; otherwise an alert explains
        // the option.
        mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // !! throws if the checkbox is missing, which ends the click.
                if (mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
                    mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.addView(getAddTimeOffPolicy())
                } else {
                    if (mContext != null) {
                        UtilsClass.showAlertForTimeoffPolicy(mContext!!)
                    }
                }
                UtilsClass.validateAddTimeOffPolicyHelpVisibility(mainView?.findViewById(R.id.tv_addTimeOffPolicyHelp), mainView?.findViewById(R.id.addTimeOffPolicyLayout))
            }
        })

        // The picker opens only when continuousClickCheck passes for this view.
        mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                if (UtilsClass.continuousClickCheck(view)) {
                    showPayPeriodStartDatePicker(
                        mainView?.findViewById(R.id.et_PayPeriodStart),
                        mainView?.findViewById(R.id.et_PayPeriodEnd)
                    )
                }
            }
        })
        // Gated the same way; the end picker gets the start field so it can set its minimum date.
        mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (UtilsClass.continuousClickCheck(view)) {
                    showPayPeriodEndDatePicker(
                        mainView?.findViewById(R.id.et_PayPeriodStart),
                        mainView?.findViewById(R.id.et_PayPeriodEnd)
                    )
                }
            }
        })
        // The checkbox has this touch listener and the click listener set earlier; the touch
        // listener sees the tap first.
        mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)
            ?.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        // a tap on the right-hand drawable shows the help popup
                        if (motionEvent.x >= mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)!!.width - mainView?.findViewById<SpanCheckBox>(
                                R.id.addAdditionDeductionChkBox
                            )!!.compoundDrawables[2]!!.bounds.width()
                        ) {
                            UtilsClass.popupDisplay(
                                mContext,
                                mContext?.resources?.getString(R.string.add_addition_and_deductions),
                                view
                            )
                            // Consuming the tap on the info drawable keeps the checkbox from
                            // toggling and from running the row-clearing click handler.
                            return true
                        }
                    }
                    return false
                }
            })

        // Preview flow: validate every field; with no active user, open sign-in with request code
        // 1000, which onActivityResult handles by clicking this button again; otherwise start the
        // save.
        mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {

                // Nothing happens unless continuousClickCheck passes for the button.
                if (UtilsClass.continuousClickCheck(view)) {
                    if (isValidInputs()) {
                        // epsUser is filled by getActiveUser in loadInitialValues and again after
                        // sign-in.
                        if (epsUser == null) {
                            val intent = Intent(mContext!!, SignInOrSignUpActivity::class.java)
                            intent.putExtra("isFromEarning", true)
                            // The "isFromEarning" extra goes to the sign-in screen; its result
                            // comes back to onActivityResult.
                            startActivityForResult(intent, 1000)
                        } else {
                            callSaveEmployeePaystubDetailsApi()
                        }
                    }
                }
            }
        })
        // Back goes to the personal-details step with the same inputs, through
        // navigateToPersonalDetails.
        mainView?.findViewById<ImageView>(R.id.ivBackEarningStatement)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (UtilsClass.continuousClickCheck(v))
                    navigateToPersonalDetails()
            }
        })
        // Fires for user taps and for setChecked in code, such as the link in
        // createAdditionDeductionLink, and hides both warnings once the box is checked.
        mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)
            ?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
                    var isSelected =
                        mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
                    // Unchecking leaves the warnings as they are.
                    if (UtilsClass.isValidBoolean(isSelected)) {
                        mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.visibility = View.GONE
                        mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.visibility = View.GONE

                    }
                }
            })
        // Opted in: appends a new additional earnings row. Not opted in: turns the warning text
        // into an "opt in now" link and shows it.
        mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var isSelected =
                    mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
                // !! throws if the checkbox is missing.
                if (isSelected!!) {
                    mainView?.findViewById<LinearLayout>(R.id.earningsLayout)
                        ?.addView(
                            getDefaultEarningsViewNew(
                                true,
                                mainView?.findViewById(R.id.earningsLayout)
                            )
                        )
                    mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.GONE
                } else {
                    if (mContext != null) {
                        // The link is built over the warning's current text, so that text must
                        // contain the opt_in_now string or setSpan fails.
                        createAdditionDeductionLink(
                            mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!,
                            mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.text.toString(),
                            mContext!!.resources.getString(R.string.opt_in_now),
                            "addition"
                        )
                        mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility =
                            View.VISIBLE
                    }
                }
            }
        })
        // Deductions get their own listener object, which receives this fragment.
        mainView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)
            ?.setOnClickListener(DeductionClickListener(this))
        mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setOnClickListener(PayDayClickListener(this))
    }



    /**
     * Reads isDepositSlip. When it is true the check-number field is shown; otherwise the field is
     * hidden and emptied so that no old number stays in it.
     */
    private fun onAddDepositSlipCheckBoxClicked() {
        if (isDepositSlip) {
            (mainView?.findViewById(R.id.et_CheckNo) as? SpanEditText)?.visibility = View.VISIBLE
        } else {
            (mainView?.findViewById(R.id.et_CheckNo) as? SpanEditText)?.visibility = View.GONE
            (mainView?.findViewById(R.id.et_CheckNo) as? SpanEditText)?.setText("")
        }
    }

    /**
     * Builds and posts the save request. On status "Success" it updates local records and moves
     * on: to the preview for a new paystub, or to the PDF view for a correction. The saved payslip
     * is deleted in both cases. Any other status shows the first returned message, and a transport
     * failure goes to responseError.
     */
    private fun saveEmployeePaystubDetails(s3KeyName: String?, companyLogoFileName: String?) {
        try {
            // The progress bar is hidden in both result callbacks.
            UtilProgress.showProgress(
                mContext!!,
                (mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar)),
                false
            )

            // Company and employee sections come from the response through ApiModelUtils; the
            // earning statement comes from the current views.
            var request = SaveMultiPaystubEmployeeDetailsRequest()
            // The user id and email come from epsUser, and the logo key and name from
            // callSaveEmployeePaystubDetailsApi.
            request.companyPaystubDetails =
                ApiModelUtils.getCompanyPaystubDetailsFromApiModel(
                    epsUser?.UserId,
                    epsUser?.EmailAddress,
                    s3KeyName,
                    companyLogoFileName,
                    paystubEmployeeInfoResponse
                )
            // Built from paystubEmployeeInfoResponse with the two boolean flags true and false.
            request.employeePaystubDetails =
                ApiModelUtils.getEmployeePaystubDetailsFromApiModel(
                    true,
                    false,
                    paystubEmployeeInfoResponse
                )
            // Empty federal and state tax objects: this contractor screen collects no withholding.
            request.employeeFederalTaxDetails = EmployeeFederalTaxDetails()
            request.employeeStateTaxDetails = EmployeeStateTaxDetails()

            // Null when building the statement threw; the request then carries no statement list.
            request.employeeEarningStatementDetails = getEmployeeEarningStatementDetailsList()
            // The device's IP address and details go with every save.
            request.ipAddress = AndroidDeviceInfo.mGetIpAddress(mContext)
            request.deviceDetails = UtilsClass.getDeviceDetails(mContext)
            // Applying a correction: the id MakeCorrectionUtils stored when the correction was saved
            if (isMakeCorrection) request.paystubCorrectionId = AndroidDeviceInfo.getPaystubCorrectionId(mContext)

            // The result listener is attached right after the call is started.
            var saveEmployeePaystubDetails = SaveMultiPaystubEmployeeDetails()
            saveEmployeePaystubDetails.saveMultiPaystubEmployeeDetails(mContext!!, request)
            // Both callbacks use mContext!!, so they need the fragment to still hold its context
            // when the result arrives.
            saveEmployeePaystubDetails.setOnResultListener(object :
                SaveMultiPaystubEmployeeDetails.OnResultListener {
                override fun onResultSuccess(response: EmployeePaystubCreateResponse) {

                    UtilProgress.hideProgress(
                        mContext!!,
                        (mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar))
                    )
                    // Compared exactly with "Success", case included, unlike the YTD lookup, which
                    // ignores case.
                    if (response.status != null && response.status == "Success") {
                        // For a saved payslip the local record receives the business id and name
                        // returned by the server before the payslip is deleted below.
                        if (paySlipId != null) {
                            CompanyInfoRepository.updateBusinessIdByPaySlipId(
                                mContext!!, paySlipId!!, epsUser?.UserId!!,
                                response.companyPaystubInfo.businessId,
                                response.companyPaystubInfo.businessName
                            )
                        }
                        // Stores the server's free-paystub flag against the returned user id.
                        UserRepository.updateIsFreePaystubUsed(
                            mContext!!,
                            response.companyPaystubInfo.userId,
                            response.isFreePaystubUsed
                        )

                        // A new paystub goes to the preview step; a correction goes straight to
                        // the PDF of the corrected paystub.
                        if (!isMakeCorrection) {
                            UtilsClass.beginFragmentTransaction(
                                PreviewPayStubFragment.fragmentInstance(),
                                fragmentManager, R.id.dashboardContainer
                            )
                            if (paySlipId != null) {
                                CompanyInfoRepository.deletePaySlipByPaySlipId(
                                    mContext!!,
                                    paySlipId
                                )
                            }

                        } else {
                            // The PDF view gets the returned employee-info id and business id,
                            // plus the paystub number from the response.
                            UtilsClass.beginFragmentTransaction(
                                PDFViewFragment(
                                    mContext,
                                    response.companyPaystubInfo.paystubEmployeeInfoId,
                                    response.companyPaystubInfo.businessId,
                                    paystubEmployeeInfoResponse?.employeePaystubDetails?.paystubNo
                                ),
                                fragmentManager, R.id.dashboardContainer
                            )
                            if (paySlipId != null) {
                                CompanyInfoRepository.deletePaySlipByPaySlipId(
                                    mContext!!,
                                    paySlipId
                                )
                            }
                        }
                    } else {
                        // With no messages, a failed status shows nothing beyond hiding the
                        // progress bar.
                        if (response.messages?.isNotEmpty() == true) {
                            UtilsClass.snackBar(mContext, (response.messages?.get(0))?.shortMessage)
                        }
                    }
                }

                override fun onResultFail(
                    resultCode: Int,
                    request: String,
                    headers: String,
                    errorMessage: String
                ) {
                    // The HTTP result code and the error text are passed to responseError for
                    // display.
                    UtilProgress.hideProgress(
                        mContext!!,
                        (mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar))
                    )
                    UtilsClass.responseError(mContext!!, resultCode, errorMessage)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Amount watcher for an earnings row. It acts only while Amount is editable, that is, in
     * amount-only mode. When a previous paystub exists it takes that paystub's YTD for the row's
     * earnings id, using the first matching entry, and validateAmountTextWatcherForEarnings then
     * writes the YTD.
     */
    private fun setAmountTextWatchersForEarnings(additionalEarningView: View?) {
        if (additionalEarningView == null) return
        val amountEditText =
            (additionalEarningView?.findViewById(R.id.et_Amount) as? SpanEditText)
        val ytdEditText = (additionalEarningView?.findViewById(R.id.et_LastYTD) as? SpanEditText)

        // Both fields are needed; a row missing either gets no watcher.
        if (amountEditText == null || ytdEditText == null) return
        // ytdAmount below is a property of this watcher object, so it lives as long as the row.
        val amountTextWatcher = object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            // Kept between edits and replaced only by a later match; it is never reset to null.
            var ytdAmount: Float? = null

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                try {
                    // Non-focusable Amount means a unit/rate row, where Unit and Rate own the YTD.
                    if (!amountEditText.isFocusable) {
                        println("returned")
                        return
                    }
                    // The helper receives this watcher along with the field it checks.
                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        amountEditText,
                        this
                    )

                    // Without a previous paystub the lookup is skipped and the YTD comes from
                    // Amount × periods.
                    if (employeePreviousPaystubYtd != null) {
                        val earningsSpinner =
                            (additionalEarningView?.findViewById(R.id.ssEarningsSpinner) as? SpanSpinner)
                        // A missing spinner counts as position 0; a position of -1 would make the
                        // list index below throw, and the catch prints it.
                        val selectionPosition = earningsSpinner?.selectedItemPosition ?: 0
                        val earningsYtdList =
                            EmployeePreviousPaystubYtdUtils.EmployeeEarningsYtd(
                                employeePreviousPaystubYtd
                            )
                        // The list must be non-empty and the previous paystub must exist before
                        // any match is looked for.
                        if (earningsYtdList?.isNotEmpty() == true &&
                            EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(
                                employeePreviousPaystubYtd
                            )
                        ) {
                            val earningIdList =
                                EarningStatementUtils.getEarningsIdList(mContext)
                            // The row's earnings id comes from the same position-indexed id list
                            // used in onEarningsSpinnerItemClick.
                            val selectedEarningsId = earningIdList[selectionPosition]
                            // Take the previous YTD of the first entry matching the selected earnings type
                            for (earningsYtd in earningsYtdList) {
                                if (earningsYtd != null && UtilsClass.isValidInt(earningsYtd?.earningsId)) {
                                    val earningsId = earningsYtd.earningsId
                                    if (earningsId != null && selectedEarningsId.toInt() == earningsId) {
                                        this.ytdAmount = earningsYtd.earningsAmountYtd
                                        break
                                    }
                                }
                            }

                        }
                    }
                    // Runs even when nothing matched, falling back to Amount × periods inside.
                    validateAmountTextWatcherForEarnings(
                        amountEditText,
                        ytdEditText,
                        ytdAmount
                    )

                    // Refreshes the totals after every Amount change in amount-only mode.
                    calculateBottomValues()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        // Permanent registration; the focus listener below adds and removes the same watcher as
        // focus changes.
        amountEditText.addTextChangedListener(
            amountTextWatcher
        )

        // Wraps the format-on-blur listener from setDigitsInputFilterForEditText rather than
        // replacing it.
        setFocusChangeListenerForDecimalValue(amountEditText, amountTextWatcher)
    }

    /**
     * Decides the row's YTD. It uses the previous paystub's amount when one exists and
     * isValidPreviousYtdAMount accepts it; otherwise Amount × periods, for example 500 × 24 =
     * 12000.00. A blank Amount clears the YTD.
     */
    private fun validateAmountTextWatcherForEarnings(
        amountEditText: EditText?, ytdEditText: EditText?,
        ytdAmount: Float?
    ) {
        if (amountEditText == null || ytdEditText == null) return
        // Both conditions must hold; a previous paystub without an accepted amount for this
        // earnings falls back to the formula.
        if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd) &&
            EmployeePreviousPaystubYtdUtils.isValidPreviousYtdAMount(ytdAmount)
        ) {
            roundOffSetText(ytdEditText, ytdAmount)
        } else {
            if (UtilsClass.isValidString(amountEditText?.text?.toString())) {
                val amount: Float = (amountEditText?.text?.toString()?.toFloatOrNull()) ?: 0.0f
                // Text that does not parse counts as 0, so the YTD becomes 0.00 rather than the
                // watcher throwing.
                var ytdValue = (amount * getPayPeriodValue())
                roundOffSetText(ytdEditText, ytdValue)

            } else {
                clearEditText(ytdEditText)
            }
        }
    }

    /**
     * YTD = current × periods for a deduction row, and a blank current clears the YTD. Non-numeric
     * text makes toFloat throw, which is printed.
     */
    private fun setAmountTextWatchersForTaxesSection(
        amountEditText: EditText,
        ytdEditText: EditText
    ) {
        amountEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                try {
                    // Returns before the totals refresh; the cleared YTD's own watcher refreshes
                    // them instead.
                    if (amountEditText?.text?.toString().equals("")) {
                        clearEditText(ytdEditText)
                        return
                    }
                    println("amountEditTextTax" + s)
                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        amountEditText,
                        this
                    )
                    // Text that fails isValidString counts as 0.0.
                    var value =
                        if (UtilsClass.isValidString(amountEditText?.text?.toString())) amountEditText?.text?.toString()?.toFloat()!! else 0.0f
                    // Example: current 75 × 26 periods = 1950.00.
                    value *= getPayPeriodValue()
                    ytdEditText?.setText(
                        EarningStatementUtils.roundOffToTwoDecimalPlaces(
                            value.toString()
                        )
                    )
                    calculateBottomValues()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


    }


    /**
     * Any change to a YTD field, typed or derived, refreshes the totals. Derived Amount and YTD
     * values reach the summary this way, since onHourChanges does not call calculateBottomValues.
     */
    private fun setYtdTextWatchers(ytdEditText: EditText) {
        ytdEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                println("ytdEditText" + s)
                // Checks the decimal input of the YTD field itself, with this watcher passed
                // along.
                EarningStatementUtils.decimalPointValidationTextWatcher(
                    ytdEditText,
                    this
                )
                // Runs after the check, so the totals read the checked text.
                calculateBottomValues()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


    }

    /**
     * Inflates one deduction row that is not attached; the caller adds it. Watchers, added in this
     * order: the taxes-section watcher (YTD and totals), the deductions watcher (YTD and summary),
     * the YTD watcher (totals) and the description watcher (summary). mContext!! throws before the
     * try block when the context is null.
     */
    fun getDeductionListLayout(): View? {
        val inflater = LayoutInflater.from(mContext!!)
        // With a null parent the row's layout params are not taken from a container.
        val deductionView = inflater.inflate(R.layout.deduction_list_item, null)
        try {
            // Current and YTD use 14 and 2 as the filter limits, like the earnings money fields.
            setDigitsInputFilterForEditText(
                deductionView?.findViewById<EditText>(R.id.et_CurrentDeduction),
                14, 2
            )
            setDigitsInputFilterForEditText(
                deductionView?.findViewById<EditText>(R.id.et_YtdDeduction),
                14, 2
            )


            val personalDeductionAmountEditText =
                deductionView!!.findViewById<EditText>(R.id.et_CurrentDeduction)!!
            val personalDeductionYtdEditText =
                deductionView.findViewById<EditText>(R.id.et_YtdDeduction)!!
            // Both this watcher and the one added next compute YTD from the same current amount.
            setAmountTextWatchersForTaxesSection(
                personalDeductionAmountEditText,
                personalDeductionYtdEditText
            )

            val currentDeductionEditText =
                deductionView.findViewById<EditText>(R.id.et_CurrentDeduction)!!
            val currentYtdDeductionEditText =
                deductionView.findViewById<EditText>(R.id.et_YtdDeduction)!!
            // The second watcher also rebuilds the deduction summary after setting the YTD.
            setAmountTextWatchersForDeductions(
                currentDeductionEditText, currentYtdDeductionEditText
            )

            // Any YTD change, typed or computed, refreshes the totals.
            setYtdTextWatchers(deductionView.findViewById<EditText>(R.id.et_YtdDeduction)!!)


            // Typing a description updates the summary row's label.
            setDeductionTextWatcher(deductionView)

            // Deleting a row refreshes the totals and rebuilds the summary at once, unlike
            // deleting an earnings row.
            deductionView.findViewById<ImageView>(R.id.deleteDeductionIcon)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)
                            ?.removeView(deductionView)
                        calculateBottomValues()
                        setDeductionViewInTaxSection()
                    }

                })

        } catch (e: Exception) {
            e.printStackTrace()
        }


        return deductionView
    }


    /**
     * Set Edittext  TextWatcher on addedd dedcution layout to update deduction view in taxes and deduction section
     *
     * @param amountEditText
     * @param ytdEditText
     */
    private fun setAmountTextWatchersForDeductions(amountEditText: EditText, ytdEditText: EditText) {
        // Sets YTD = current × periods, for example 50 × 26 = 1300.00, and then rebuilds the
        // deduction summary so the taxes section matches the edit.
        amountEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {
                try {
                    // A blank current only clears the YTD; the summary is not rebuilt in this
                    // branch.
                    if (amountEditText.text?.toString().equals("")) {
                        clearEditText(ytdEditText)
                    } else {
                        println("amountEditTextTax$s")
                    EarningStatementUtils.decimalPointValidationTextWatcher(amountEditText, this)
                        // Text that fails isValidString counts as 0.0; non-numeric text makes
                        // toFloat throw, which is printed.
                        val value = if (UtilsClass.isValidString(amountEditText.text?.toString())) amountEditText.text?.toString()?.toFloat()!! else 0.0f
                        ytdEditText.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces((value * getPayPeriodValue()).toString()))
                        setDeductionViewInTaxSection()

                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }
            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Set TextWatcher on addedd dedcution layout to update deduction view in taxes and deduction section
     *
     * @param view
     */
    private fun setDeductionTextWatcher(view: View?) {
        // Each character typed in the description rebuilds the whole summary list.
        if (view == null) {
            return
        }
        val txtName = view.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)
        txtName?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The summary is rebuilt from every attached deduction row, not only this one.
                setDeductionViewInTaxSection()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }


    /**
     * Display deductions details in tax and deduction section whenever user makes change to any
     * of the addational deduction details.
     *
     */
    fun setDeductionViewInTaxSection() {
        try {
            // Rebuilt from scratch on every call: cleared, then one summary row is added per
            // deduction row.
            mainView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.removeAllViews()
            val isAdditionaReimbursementCheckBox = mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
            // Rows are mirrored only while the opt-in box is checked; unchecked, the summary stays
            // empty and the no-deductions texts appear.
            if (UtilsClass.isValidBoolean(isAdditionaReimbursementCheckBox)) {
                val earningLayoutCount = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount
                if (earningLayoutCount!! > 0) {
                    for (i in 0 until earningLayoutCount) {
                        val moreDeductionAddedLayout = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)
                        val descriptionEditText = moreDeductionAddedLayout?.findViewById<EditText?>(R.id.et_DescriptionDeduction)
                        val currentAmountEditText = moreDeductionAddedLayout?.findViewById<EditText?>(R.id.et_CurrentDeduction)
                        val ytdAmountEditText = moreDeductionAddedLayout?.findViewById<EditText?>(R.id.et_YtdDeduction)
                        // Inflated into the summary container without attaching, then added
                        // explicitly.
                        val deductionView = LayoutInflater.from(mContext).inflate(
                            R.layout.deduction_view_layout,
                            mainView?.findViewById<LinearLayout>(R.id.ll_DeductionView), false
                        )
                        // The three texts are copied through validateTextFromEditText from the
                        // matching deduction row.
                        deductionView.findViewById<SpanTextView?>(R.id.tv_description_deduction)?.text = UtilsClass.validateTextFromEditText(descriptionEditText)
                        deductionView.findViewById<SpanTextView?>(R.id.tv_current_deduction)?.text = UtilsClass.validateTextFromEditText(currentAmountEditText)
                        deductionView.findViewById<SpanTextView?>(R.id.tv_ytd_deduction)?.text = UtilsClass.validateTextFromEditText(ytdAmountEditText)
                        mainView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.addView(deductionView)

                    }
                }
            }
            // The no-deductions texts depend on how many summary rows exist, so this overrides any
            // visibility set before the call.
            val viewCount = mainView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.childCount
            if (viewCount!! > 0) {
                mainView?.findViewById<SpanTextView?>(R.id.tv_noDeductions)?.visibility = View.GONE
                mainView?.findViewById<SpanTextView?>(R.id.tv_noDeductionsText)?.visibility = View.GONE
            } else {
                mainView?.findViewById<SpanTextView?>(R.id.tv_noDeductions)?.visibility = View.VISIBLE
                mainView?.findViewById<SpanTextView?>(R.id.tv_noDeductionsText)?.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Handles the return from the login screen: on a successful login shows a toast and opens
     * the paystub preview
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request 1000, the sign-in launched from preview, is handled.
            1000 -> {
                // The active user is read again from the repository; if sign-in was cancelled it
                // stays null and nothing else happens.
                getActiveUser()
                if (epsUser != null) {
                    Toast.makeText(
                        mContext!!,
                        resources.getString(R.string.successfullyLoggedIn),
                        Toast.LENGTH_LONG
                    ).show()
                    DashboardActivity.getLeftMenu(getFragmentManager(), "Recent Events & Notifications")
                    // Clicking preview again re-runs validation and starts the save now that a
                    // user exists.
                    mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.performClick()
                }
            }
            else -> {
            }
        }
    }

    /**
     * This method removes view from earnings section except the first one
     */
    private fun removeEarnings() {
        // Collects rows 1 and later before removing them, because removing while indexing would
        // shift the rows that follow. Example: rows A, B, C give the list [B, C], and only A
        // remains.
        val viewList: MutableList<View> = ArrayList()
        val earningLayoutCount = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount
        if (earningLayoutCount!! > 0) {
            for (i in 0 until earningLayoutCount) {
                // Index 0 is the base row, which always stays.
                if (i > 0) {
                    val addBtnCare = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)
                    if (addBtnCare != null) {
                        viewList.add(addBtnCare)
                    }
                }
            }
        }
        println("viewList" + viewList.size)
        // Removal does not refresh the totals; the callers that follow it take care of that.
        if (viewList.isNotEmpty()) {
            for (i in viewList.indices) {
                val view = viewList[i]
                mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.removeView(view)
            }
        }
    }

    /**
     * When user check checkbox to add deduction view at runtime
     */
    private fun onAdditionDeductionChkBoxClick() {
        // Runs on check and on uncheck alike: it drops every additional earnings row and all
        // deduction rows, so toggling discards what was entered. !! throws when the checkbox is
        // missing.
        val isAdditionReimbursementCheckBox = mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
        if (isAdditionReimbursementCheckBox!!) {
            mainView?.findViewById<SpanTextView>(R.id.tv_noDeductions)?.visibility = View.GONE
        } else {
            mainView?.findViewById<SpanTextView>(R.id.tv_noDeductions)?.visibility = View.VISIBLE
        }
        // Only the base earnings row survives the toggle.
        removeEarnings()
        // Deduction rows are cleared regardless of the new checkbox state.
        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.removeAllViews()
        // With the rows gone, the summary is emptied, and this call shows the no-deductions texts
        // whatever the branch above set.
        setDeductionViewInTaxSection()
        // Brings the add button back into view after the rows are removed.
        setFullScrollDown()
    }


    /**
     * Employee deduction details from the additional deductions entered by the user
     */
    private fun getEmployeeDeductionDetails(): List<EmployeeDeductionDetail> {
        // One detail per row, in screen order. Blank or non-numeric amounts become null through
        // toFloatOrNull, and every entry is marked post-tax. A missing container makes !! throw,
        // and the empty list is returned.
        val employeeDeductionDetails: MutableList<EmployeeDeductionDetail> = ArrayList()
        try {
            val earningLayoutCount = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount
            if (earningLayoutCount!! > 0) {
                for (i in 0 until earningLayoutCount) {
                    val moreEarningAddedLayout = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)
                    val employeeEarningsNameEditText = moreEarningAddedLayout?.findViewById<EditText?>(R.id.et_DescriptionDeduction)
                    val currentAmountEditText = moreEarningAddedLayout?.findViewById<EditText?>(R.id.et_CurrentDeduction)
                    val ytdAmountEditText = moreEarningAddedLayout?.findViewById<EditText?>(R.id.et_YtdDeduction)
                    // A fresh object per row, so no row shares state with another.
                    val detail = EmployeeDeductionDetail()
                    val description = employeeEarningsNameEditText?.text?.toString()
                    detail.description = description
                    // A value the filter let through but toFloatOrNull cannot parse, such as ".",
                    // becomes null.
                    val valueCurrent = currentAmountEditText?.text?.toString()?.toFloatOrNull()
                    detail.amount = valueCurrent
                    val valueYtd = ytdAmountEditText?.text?.toString()?.toFloatOrNull()
                    detail.amountYtd = valueYtd
                    // Every deduction entered here is sent as post-tax; there is no pre-tax choice
                    // on this screen.
                    detail.taxType = ProjectEnums.DEDUCTION_TAX_TYPE_POSTTAX
                    employeeDeductionDetails.add(detail)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Returns whatever was collected before any exception.
        return employeeDeductionDetails
    }

    /**
     * Taxes details for employee based on current and ytd net pay
     *
     */
    private fun getEmployeePaystubTaxes(): EmployeePaystubTaxes {
        // Parses the displayed dollar texts back into numbers, so calculateBottomValues must have
        // run first; isValidInputs does that before the save.
        val taxes = EmployeePaystubTaxes()
        taxes.netPay = EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_NetPay)?.text?.toString())
        // The check amount always equals the net pay; likewise for the YTD pair.
        taxes.checkAmount = taxes.netPay
        taxes.netPayYtd = EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_YtdNetPay)?.text?.toString())
        taxes.checkAmountYtd = taxes.netPayYtd
        return taxes
    }

    /**
     * Time-off details for employee from the added time-off policy views
     *
     */
    private fun getEmployeeTimeOffDetails(paystubEmployeeInfoId: String?): List<EmployeeTimeOffDetails> {
        // For Custom Time-Off the policy id is null and the typed description is sent; otherwise
        // the id at the spinner's position and the spinner text. Hours are parsed with
        // toFloatOrNull.
        val employeeTimeOffDetailsList = ArrayList<EmployeeTimeOffDetails>()
        try {
            // Ids are position-aligned with the spinner's text list.
            val timeOffPoliciesIdList = EarningStatementUtils.getTimeOffPoliciesIdList(mContext!!)
            val earningLayoutCount = mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.childCount
            if (earningLayoutCount!! > 0) {
                for (i in 0 until earningLayoutCount) {
                    val timeOffLayout = mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.getChildAt(i)
                    if (timeOffLayout != null) {
                        // !! throws for a row without a spinner; the catch returns the rows
                        // collected so far.
                        val selectedTimeOffPosition = timeOffLayout.findViewById<CustomSpinner?>(R.id.spinnerTimeOffPolicy)?.selectedItemPosition!!
                        val details = EmployeeTimeOffDetails()
                        // Text match ignoring case, the same test used when building the rows.
                        if ("Custom Time-Off".equals(timeOffLayout.findViewById<CustomSpinner?>(R.id.spinnerTimeOffPolicy)?.selectedItem, ignoreCase = true)) {
                            details.timeOffPolicyId = null
                            details.description = timeOffLayout.findViewById<SpanEditText?>(R.id.et_DescriptionforTimeOffPolicies)?.text?.toString()
                        } else {
                            // Position 0 would map to the first id, but
                            // isValidTimeOffPoliciesLayout rejects position 0 before the save.
                            details.timeOffPolicyId = timeOffPoliciesIdList[selectedTimeOffPosition]
                            details.description = timeOffLayout.findViewById<CustomSpinner?>(R.id.spinnerTimeOffPolicy)?.selectedItem
                        }
                        details.paystubEmployeeInfoId = paystubEmployeeInfoId
                        // Only the three typed hour values are sent.
                        details.initialBalanceHours = timeOffLayout.findViewById<SpanEditText?>(R.id.et_StartingBalance)?.text?.toString()?.toFloatOrNull()
                        details.usedHours = timeOffLayout.findViewById<SpanEditText?>(R.id.et_Hours_Used)?.text?.toString()?.toFloatOrNull()
                        details.accruedHours = timeOffLayout.findViewById<SpanEditText?>(R.id.et_HoursAccured)?.text?.toString()?.toFloatOrNull()
                        employeeTimeOffDetailsList.add(details)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return employeeTimeOffDetailsList
    }


    /**
     * Builds one detail per earnings row. It returns null when there are no rows or when any row
     * throws, for example through a position of -1 indexing the lists, and the rows already built
     * are dropped with it.
     */
    private fun getEmployeeEarningsDetails(): MutableList<EmployeeEarningsDetail>? {
        val earningsDetailsList = mutableListOf<EmployeeEarningsDetail>()
        val earningTypeList = EarningStatementUtils.getEarningTypeList(mContext!!)
        // The first type entry is overwritten with FLATAMOUNT. A row whose spinner is at position
        // 0, or has no spinner, is therefore sent with type FLATAMOUNT and gets no rate or hours
        // below.
        earningTypeList[0] = ProjectEnums.FLATAMOUNT.toLong()
        val earningsIdList = EarningStatementUtils.getEarningsIdList(mContext!!)
        // A missing container counts as zero rows, which gives null.
        val earningsChildCount = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount ?: 0
        if (earningsChildCount > 0) {
            try {
                // The range recounts the children.
                for (i in 0..mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!! - 1) {
                    val view = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)
                    if (view!=null) {
                        val spinner =
                            view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner>(
                                R.id.ssEarningsSpinner
                            )
                        // A missing spinner counts as position 0, so the row is sent as the first
                        // entry's id with type FLATAMOUNT.
                        val selectedItemPosition = spinner?.selectedItemPosition ?:0
                        val employeeEarningsDetail = EmployeeEarningsDetail()
                        // Matching ignores case. A flat-amount custom row has no earnings id, a
                        // fixed type of FLATAMOUNT and a typed description.
                        if ("Custom Earnings(Flat Amount)".equals(
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner>(
                                    R.id.ssEarningsSpinner
                                )?.selectedItem, true)
                        ) {
                            employeeEarningsDetail.earningsId = null
                            employeeEarningsDetail.earningsType = ProjectEnums.FLATAMOUNT.toLong()
                            employeeEarningsDetail.description = view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText>(
                                R.id.et_DescriptionEarning
                            )?.text?.toString()
                        } else if ("Custom Earnings".equals(
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner>(
                                    R.id.ssEarningsSpinner
                                )?.selectedItem, true)
                        ) {
                            // A custom row carries no earnings id; its type comes from the unit
                            // spinner.
                            employeeEarningsDetail.earningsId = null
                            // Position 0 is used when the unit spinner is missing.
                            val selectedUnitPosition =
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner>(
                                    R.id.ssUnitSpinner
                                )?.selectedItemPosition ?:0
                            employeeEarningsDetail.earningsType =
                                EarningStatementUtils.getEarningTypeListOfUnitsList(mContext)[selectedUnitPosition].toLong()
                            employeeEarningsDetail.description = view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText>(
                                R.id.et_DescriptionEarning
                            )?.text?.toString()
                        } else {
                            // Predefined rows send the id and type stored at the spinner's
                            // position, and the item text as the description.
                            employeeEarningsDetail.earningsId = earningsIdList[selectedItemPosition]
                            employeeEarningsDetail.earningsType =
                                earningTypeList[selectedItemPosition]
                                employeeEarningsDetail.description =
                                    view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner>(
                                        R.id.ssEarningsSpinner
                                    )?.selectedItem
                        }
                        // Any type other than FLATAMOUNT, including null, reads rate and hours.
                        // Blank or non-numeric text parses to null through toFloatOrNull.
                        if (employeeEarningsDetail.earningsType == null || employeeEarningsDetail.earningsType != ProjectEnums.FLATAMOUNT.toLong()) {
                            employeeEarningsDetail.rate =
                                view.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()
                                    ?.trim()?.toFloatOrNull()
                            employeeEarningsDetail.hours =
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText>(
                                    R.id.et_Unit
                                )?.text?.toString()?.trim()?.toFloatOrNull()
                        } else if (employeeEarningsDetail.earningsType == ProjectEnums.FLATAMOUNT.toLong()) {
                            employeeEarningsDetail.rate = null
                            employeeEarningsDetail.hours = null
                        }
                        // Amount and YTD are set only when their fields hold text; otherwise they
                        // keep the defaults of a new EmployeeEarningsDetail.
                        if (UtilsClass.isValidStringFromEditText(
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText>(
                                    R.id.et_Amount
                                )
                            )
                        ) {
                            employeeEarningsDetail.earningsAmount =
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText>(
                                    R.id.et_Amount
                                )?.text?.toString()?.toFloatOrNull()
                        }
                        if (UtilsClass.isValidStringFromEditText(
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText>(
                                    R.id.et_LastYTD
                                )
                            )
                        ) {
                            employeeEarningsDetail.earningsAmountYtd =
                                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText>(
                                    R.id.et_LastYTD
                                )?.text?.toString()?.toFloatOrNull()
                        }
                        // Rows are added in screen order, so the base row comes first.
                        earningsDetailsList.add(employeeEarningsDetail)
                    }
                }
                // Returning inside the try means a thrown row skips this line and falls through to
                // the null below.
                return earningsDetailsList
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // Reached for an empty container or after an exception.
        return null
    }

    // Validates the header fields and every section layout, marking empty required fields
    private fun isValidInputs() : Boolean{
        // The totals are refreshed first so the net-pay texts that getEmployeePaystubTaxes reads
        // later are current.
        calculateBottomValues()
        // No check stops early, so every empty required field gets its error in one pass.
        var isValid = true
        if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanEditText>(R.id.et_PayDay))){
            mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.error = mContext!!.resources.getString(R.string.required)
            isValid=false
        }
        if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart))){
            mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.error = mContext!!.resources.getString(R.string.required)
            isValid=false
        }
        if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd))){
            mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.error = mContext!!.resources.getString(R.string.required)
            isValid=false
        }
        if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanEditText>(R.id.et_StubNo))){
            mainView?.findViewById<SpanEditText>(R.id.et_StubNo)?.error = mContext!!.resources.getString(R.string.required)
            isValid=false
        }
        // The check number is required only for deposit slips.
        if (isDepositSlip) {
            if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanEditText>(R.id.et_CheckNo))) {
                mainView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.error =
                    mContext!!.resources.getString(R.string.required)
                isValid = false
            }
        }
        // Each section validator runs even when an earlier one failed, so all errors show
        // together.
        if (!isValidTimeOffPoliciesLayout()) isValid = false
        if (!isValidEarningLayout(mainView?.findViewById<LinearLayout>(R.id.earningsLayout))) isValid = false
        if (!isValidDeductionsLayout()) isValid = false
        return isValid
    }

    /**
     * Each time-off row needs all three hour fields. The description is required only while
     * visible, that is for Custom Time-Off, and spinner position 0 is treated as no choice.
     */
    private fun isValidTimeOffPoliciesLayout(): Boolean {
        var isValid = true
        // !! throws here when the container is missing, and no try block in this method catches
        // it.
        if (mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)!!.childCount > 0) {
            for (i in 0..mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.childCount!! - 1) {
                val view =
                    mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.getChildAt(i)
                if (!UtilsClass.isValidStringFromEditText(view?.findViewById(R.id.et_StartingBalance))) {
                    view?.findViewById<SpanEditText>(R.id.et_StartingBalance)?.error =
                        mContext!!.resources.getString(R.string.required)
                    isValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(view?.findViewById(R.id.et_Hours_Used))) {
                    view?.findViewById<SpanEditText>(R.id.et_Hours_Used)?.error =
                        mContext!!.resources.getString(R.string.required)
                    isValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(view?.findViewById(R.id.et_HoursAccured))) {
                    view?.findViewById<SpanEditText>(R.id.et_HoursAccured)?.error =
                        mContext!!.resources.getString(R.string.required)
                    isValid = false
                }
                // Visibility follows the spinner through onTimeOffPolicySpinnerItemClick, so a
                // hidden description is never required.
                if (view?.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)?.visibility==View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(view.findViewById(R.id.et_DescriptionforTimeOffPolicies))) {
                        view.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)?.error =
                            mContext!!.resources.getString(R.string.required)
                        isValid = false
                    }
                }
                // Position 0 is the placeholder that the duplicate handler also falls back to.
                if (view?.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.selectedItemPosition == 0) {
                    view?.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.error =
                        mContext!!.resources.getString(R.string.required)
                    isValid = false
                }
            }
        }
        return isValid
    }

    /**
     * A missing container counts as invalid, so the save is blocked.
     */
    private fun isValidEarningLayout(earningsLayout: LinearLayout?): Boolean {
        // Returning false here keeps the save from running against a layout without an earnings
        // section.
        if (earningsLayout == null) return false
        var isValid = true
        if (earningsLayout.childCount>0){
            for (i in 0..earningsLayout.childCount-1) {
                // A null child returns false at once, before the rows after it get their errors.
                val view = earningsLayout.getChildAt(i) ?: return false
                if (!validateEarnings(view)) isValid = false
            }
        }
        return isValid
    }

    /**
     * Required fields follow the row's mode. Amount and LastYTD are always required. Rate, Unit,
     * the description and the unit spinner are required only while visible, and -1 means nothing
     * is selected. Example: an amount-only predefined row needs only Amount and LastYTD.
     */
    private fun validateEarnings(earningsView: View?) : Boolean{
        if (earningsView==null) return false
        var isValid = true
        // -1 is what the duplicate handler leaves after it resets the selection.
        if (earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition == -1) {
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.error = mContext!!.resources.getString(R.string.required)
            isValid=false
        }
        // Amount is required even in unit/rate mode, where it is derived; a row with Unit but no
        // Rate therefore fails here.
        if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Amount))) {
            earningsView.findViewById<SpanEditText>(R.id.et_Amount)?.error = mContext!!.resources.getString(R.string.required)
            isValid = false
        }
        // Rate is hidden in amount-only mode and is then not required.
        if (earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.visibility == View.VISIBLE) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit))) {
                earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.error = mContext!!.resources.getString(R.string.required)
                isValid = false
            }
        }
        // The YTD must be present whether it was typed, derived or taken from a previous paystub.
        if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))) {
            earningsView.findViewById<SpanEditText>(R.id.et_LastYTD)?.error = mContext!!.resources.getString(R.string.required)
            isValid = false
        }
        if (earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning)?.visibility == View.VISIBLE) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning))) {
                earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning)?.error =
                    mContext!!.resources.getString(R.string.required)
                isValid = false
            }
        }
        if (earningsView.findViewById<SpanEditText>(R.id.et_Unit)?.visibility == View.VISIBLE) {
            if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit))) {
                earningsView.findViewById<SpanEditText>(R.id.et_Unit)?.error =
                    mContext!!.resources.getString(R.string.required)
                isValid = false
            }
        }

        // Only Custom Earnings rows show the unit spinner, so only they need a unit.
        if (earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.visibility == View.VISIBLE) {
            if (earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.selectedItemPosition == -1) {
                earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.error =
                    mContext!!.resources.getString(R.string.required)
                isValid = false
            }
        }
        return isValid
    }

    /**
     * Goes back with the same paySlipId, response and correction flag; the third argument is
     * passed as null.
     */
    private fun navigateToPersonalDetails() {
        UtilsClass.beginFragmentTransaction(PersonalDetailsFragment.fragmentInstance(
            paySlipId,
            paystubEmployeeInfoResponse,
            null,
            isMakeCorrection
        ),fragmentManager,R.id.dashboardContainer)
    }


    /**
     * Changes only focusability; the field stays enabled. The text is forced black in both states,
     * so a locked, derived value reads like normal text. The Amount watcher's focusable check
     * depends on this.
     */
    private fun setEditTextEnableOrDisable(editText: EditText?, isEnable: Boolean) {
        if (editText == null)
            return

        // Both flags are set so the field refuses focus from keys and from touch alike.
        editText.isFocusable = isEnable
        editText.isFocusableInTouchMode = isEnable
        // mContext!! throws when the context is null.
        editText.setTextColor(ContextCompat.getColor(mContext!!, R.color.Black))
    }

    /**
     * Recomputes every earnings row's LastYTD as periods × Amount, then the deduction YTDs, then
     * the totals. Example: Amount 1000 with 52 periods gives 52000.00. Rows without an Amount keep
     * their YTD.
     */
    fun reloadYTDValues(rowLayout: LinearLayout?) {
        // if previous paystub exist then return
        if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd))
            return

        // Callers pass the earnings container, which may be null before inflation.
        if (rowLayout == null)
            return

        try {
            // Reload Values for Earnings
            if (rowLayout.childCount > 0) {
                // Read once and reused as the loop bound.
                val childCount = rowLayout.childCount

                for (i in 0 until childCount) {
                    val row_layout = rowLayout.getChildAt(i)

                    var yTDValue = "0.00"
                    var floatCurrentPerPayPeriodValue = 0.00F

                    // Rows without an Amount keep their current YTD; the "0.00" default above is
                    // not written for them.
                    if (UtilsClass.isValidStringFromEditText(row_layout?.findViewById(R.id.et_Amount))) {
                        // calculating value Per Pay Period
                        val payPeriodValue = getPayPeriodValue().toFloat()
                        // toFloat throws on text that isValidStringFromEditText accepts but that
                        // does not parse; the catch then skips the remaining rows, the deductions
                        // and the totals.
                        val currentAmount = row_layout?.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString().toFloat()
                        floatCurrentPerPayPeriodValue = payPeriodValue * currentAmount

                        // rounding the Per Pay Period amount to two decimal places
                        yTDValue = EarningStatementUtils.roundOffToTwoDecimalPlaces(floatCurrentPerPayPeriodValue.toString())
                        // Writing LastYTD fires its watcher, which refreshes the totals once per
                        // row.
                        row_layout?.findViewById<SpanEditText>(R.id.et_LastYTD)?.setText(yTDValue)
                    }
                }
            }

            // Reload Values for Taxes And Deduction
            reloadYTDValuesForDeductionAndTaxes()

            // calculating bottom values
            calculateBottomValues()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reloadYTDValuesForDeductionAndTaxes() {
        try {
            // If additional Deduction not present then not reload ytd values
            if (mainView!!.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox).isChecked) {
                // Deduction YTDs are reloaded only while the opt-in box is checked; otherwise the
                // rows were cleared anyway.
                if (mainView!!.findViewById<LinearLayout>(R.id.deductionListLayout).childCount > 0) {
                    val childCount = mainView!!.findViewById<LinearLayout>(R.id.deductionListLayout).childCount

                    for (i in 0 until childCount) {
                        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)?.let {
                            // Each row's YTD becomes current × periods, replacing any stored YTD.
                            setTextForYtdTaxDeduction(
                                it.findViewById<SpanEditText>(R.id.et_CurrentDeduction),
                                it.findViewById<SpanEditText>(R.id.et_YtdDeduction)

                            )
                        }
                    }
                }
            }

            // calculating bottom values
            calculateBottomValues()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gets the period count from EarningStatementUtils using the pay-day text and the selected
     * schedule. Any failure, such as no selected item making !! throw, gives 0, and every derived
     * YTD then becomes 0.00.
     */
    private fun getPayPeriodValue(): Long {
        var payPeriodValue: Long = 0
        try {
            // The first argument is passed as true; the count depends on both the pay day and the
            // schedule, so changing either needs the YTD reload.
            payPeriodValue = EarningStatementUtils.getPayPeriodValue(true, mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString(), mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 0 is returned both on failure and when the helper itself returns 0.
        return payPeriodValue
    }

    /**
     * YTD = current × periods for one deduction row; rows without a current amount are left as
     * they are.
     */
    private fun setTextForYtdTaxDeduction(et_CurrentDeduction: EditText, et_YtdDeduction: EditText) {
        if (UtilsClass.isValidStringFromEditText(et_CurrentDeduction)) {
            try {
                // Example: current 40 × 12 periods = 480.00.
                val currentDeduction = if (UtilsClass.isValidString(et_CurrentDeduction.text?.toString())) et_CurrentDeduction.text?.toString()!!.toFloat() else 0.0f
                val YtdDeduction = currentDeduction * getPayPeriodValue()
                et_YtdDeduction.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(YtdDeduction.toString()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every deduction row needs a description, a current amount and a YTD. An exception is
     * printed, and the flag as it stands at that point is returned.
     */
    private fun isValidDeductionsLayout(): Boolean {
        var flag = true
        try {
            if (mainView!!.findViewById<LinearLayout>(R.id.deductionListLayout).childCount > 0) {
                val childCount = mainView!!.findViewById<LinearLayout>(R.id.deductionListLayout).childCount

                for (i in 0 until childCount) {
                    val rowLayout = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)

                    val et_Description = rowLayout?.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)
                    val et_CurrentDeduction = rowLayout?.findViewById<EditText>(R.id.et_CurrentDeduction)
                    val et_YtdDeduction = rowLayout?.findViewById<EditText>(R.id.et_YtdDeduction)

                    // an invalid field fails validation even if its error cannot be shown
                    if (UtilsClass.isValidStringFromEditText(et_Description).not()) {
                        flag = false
                        et_Description?.error = mContext!!.resources.getString(R.string.required)
                    }

                    if (UtilsClass.isValidStringFromEditText(et_CurrentDeduction).not()) {
                        flag = false
                        et_CurrentDeduction?.error = mContext!!.resources.getString(R.string.required)
                    }

                    if (UtilsClass.isValidStringFromEditText(et_YtdDeduction).not()) {
                        flag = false
                        et_YtdDeduction?.error = mContext!!.resources.getString(R.string.required)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return flag
    }

    /**
     * Gross must be computed first, because the deduction step reads the gross texts it writes.
     */
    fun calculateBottomValues() {

        // Gross
        calculateGross()

        // Taxes Deductions
        calculateTaxesAndDeduction()
    }

    /**
     * Sums Amount into tv_Gross and LastYTD into a YTD total; tv_YtdGross shows that total plus
     * the current gross. Example: rows (1000, 12000) and (200, 2400) give Gross 1200 and YTD gross
     * 14400 + 1200 = 15600.
     */
    private fun calculateGross() {
        try {
            var YtdGross = 0.00F
            var Gross = 0.00F

            // mainView!! throws before inflation, and the catch keeps both texts unchanged.
            if (mainView!!.findViewById<LinearLayout>(R.id.earningsLayout).childCount > 0) {
                val childCount = mainView!!.findViewById<LinearLayout>(R.id.earningsLayout).childCount

                for (i in 0 until childCount) {
                    val rowLayout = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)

                    if (rowLayout != null) {
                        // Calculating Gross
                        if (UtilsClass.isValidStringFromEditText(rowLayout.findViewById<SpanEditText>(R.id.et_Amount))) {
                            // Text that does not parse makes toFloat throw, and the catch leaves
                            // both totals as they were.
                            val currentAmountValue = rowLayout.findViewById<SpanEditText>(R.id.et_Amount).text.toString()
                            Gross = currentAmountValue.toFloat() + Gross
                        }

                        // Calculating YTD Gross
                        if (UtilsClass.isValidStringFromEditText(rowLayout.findViewById<SpanEditText>(R.id.et_LastYTD))) {
                            // The YTD column is summed separately and combined with the current
                            // gross only when written.
                            val lastYtdAmountValue = rowLayout.findViewById<SpanEditText>(R.id.et_LastYTD).text.toString()
                            YtdGross = lastYtdAmountValue.toFloat() + YtdGross
                        }
                    }
                }

            }

            // setting YTD gross to textView
            mainView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(YtdGross + Gross)

            // setting Gross to textView
            mainView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(Gross)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sums current and YTD deductions; the YTD shown is the YTD sum plus the current sum. Net pay
     * is then worked out from the displayed dollar strings, so it follows the formatted values,
     * and negative results become 0.
     */
    private fun calculateTaxesAndDeduction() {
        try {
            var TaxesDeductions = 0.00F
            var YtdTaxesDeductions = 0.00F

            if (mainView!!.findViewById<LinearLayout>(R.id.deductionListLayout).childCount > 0) {
                val childCount = mainView!!.findViewById<LinearLayout>(R.id.deductionListLayout).childCount

                for (i in 0 until childCount) {
                    val rowLayout = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)

                    if (rowLayout != null) {
                        // toFloatOrNull skips blank or unparsable values instead of throwing.
                        val currentDeduction = rowLayout.findViewById<EditText>(R.id.et_CurrentDeduction)?.text?.toString()?.toFloatOrNull()
                        val ytdDeduction = rowLayout.findViewById<EditText>(R.id.et_YtdDeduction)?.text?.toString()?.toFloatOrNull()

                        // Calculating Taxes Deductions
                        if (currentDeduction != null)
                            TaxesDeductions += currentDeduction

                        // Calculating YTD Taxes Deductions
                        if (ytdDeduction != null)
                            YtdTaxesDeductions += ytdDeduction
                    }
                }
            }

            // setting YTD Taxes Deductions to textView
            mainView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(YtdTaxesDeductions + TaxesDeductions)

            // setting Taxes Deductions to textView
            mainView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(TaxesDeductions)

            // calculating ytd net pay
            val YtdGrossAmount = mainView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text.toString()

            val s_YtdGross = if (UtilsClass.isValidString(YtdGrossAmount)) EarningStatementUtils.getAmountValueFromDollarFormat(YtdGrossAmount) else 0.0f
            val s_YtdTaxesDeduction = if (UtilsClass.isValidString(mainView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text.toString())) EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text.toString()) else 0.0f

            // Example: YTD gross 15600 minus YTD deductions (3900 + 300 = 4200) gives 11400.
            var s_YtdNetPay = s_YtdGross - s_YtdTaxesDeduction

            // A zero or negative result is shown as 0.00.
            if (s_YtdNetPay <= 0) {
                s_YtdNetPay = 0.0F
            }

            // setting YTD NetPay Value To TextView
            mainView?.findViewById<SpanTextView>(R.id.tv_YtdNetPay)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(s_YtdNetPay)

            // calculating net pay
            val GrossAmount = mainView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text.toString()

            var s_GrossAmount = if (UtilsClass.isValidString(GrossAmount)) EarningStatementUtils.getAmountValueFromDollarFormat(GrossAmount) else 0.0f
            val s_TaxesDeduction = if (UtilsClass.isValidString(mainView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text.toString())) EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text.toString()) else 0.0f

            // Current net pay uses subtractAmount, while the YTD figure above uses plain
            // subtraction. Example: 1200 − 300 = 900.
            var s_NetPay = UtilsClass.subtractAmount(s_GrossAmount, s_TaxesDeduction)

            if (s_NetPay <= 0) {
                s_NetPay = 0.0F
            }

            // setting NetPay Value To TextView
            mainView?.findViewById<SpanTextView>(R.id.tv_NetPay)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(s_NetPay)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sends a screen view each time the fragment resumes, named by the earning_stmt string.
     */
    override fun onResume() {
        super.onResume()

        // mTracker is null only if onCreateView has not run, in which case nothing is sent.
        mTracker?.setScreenName(this.resources?.getString(R.string.earning_stmt));
        mTracker?.send(HitBuilders.ScreenViewBuilder().build());

    }


    //For payslip data from db
    private fun getCompanyInfoFromDb(): eps_CompanyInfo? {
        // Besides returning the saved company record, this sets isDepositSlip as a side effect.
        var companyInfoByPaySlipId: eps_CompanyInfo? = null

        // Without a paySlipId it returns null and leaves isDepositSlip as it is.
        if (paySlipId != null) {

            companyInfoByPaySlipId = CompanyInfoRepository.getCompanyInfoByPaySlipId(mContext!!, paySlipId)
            // A missing record or flag turns isDepositSlip off, as judged by isValidBoolean.
            isDepositSlip = UtilsClass.isValidBoolean(companyInfoByPaySlipId?.getIsDepositSlip())


        }

        return companyInfoByPaySlipId
    }

    //For payslip data from db
    private fun getEmployeeInfoFromDb(): eps_EmployeeInfo? {
        // Without a paySlipId this returns null; the YTD lookup then falls back to the response.
        var employeeInfoByPaySlipId: eps_EmployeeInfo? = null
        if (paySlipId != null) {
            employeeInfoByPaySlipId = EmployeeInfoRepository.getEmployeeInfoByPaySlipId(mContext!!, paySlipId)
        }

        return employeeInfoByPaySlipId
    }

    /**
     * Null unless both the response and its employeePaystubDetails exist, so callers only need a
     * null check.
     */
    private fun getEmployeePaystubDetailsFromResponse(): EmployeePaystubDetails? {
        var employeePaystubDetails: EmployeePaystubDetails? = null
        if (paystubEmployeeInfoResponse != null && paystubEmployeeInfoResponse!!.employeePaystubDetails != null) {
            employeePaystubDetails = paystubEmployeeInfoResponse!!.employeePaystubDetails


        }

        return employeePaystubDetails
    }

    private fun getCompanyPaystubDetailsFromResponse(): CompanyPaystubDetails? {
        var companyPaystubDetails: CompanyPaystubDetails? = null
        if (paystubEmployeeInfoResponse != null && paystubEmployeeInfoResponse!!.companyPaystubDetails != null) {
            companyPaystubDetails = paystubEmployeeInfoResponse!!.companyPaystubDetails


        }

        return companyPaystubDetails
    }

    /**
     * The three Vector getters return null for a missing or empty list, so callers treat null and
     * empty the same way.
     */
    private fun getEmployeeTimeOffPolicyFromResponse(): java.util.Vector<EmployeeTimeOffDetails>? {
        var employeeTimeOffDetails: java.util.Vector<EmployeeTimeOffDetails>? = null
        if (paystubEmployeeInfoResponse != null) {
            if (paystubEmployeeInfoResponse!!.employeeTimeOffDetails != null &&
                    paystubEmployeeInfoResponse!!.employeeTimeOffDetails.isNotEmpty()) {
                employeeTimeOffDetails = paystubEmployeeInfoResponse!!.employeeTimeOffDetails


            }
        }

        return employeeTimeOffDetails
    }

    private fun getEmployeeEarningsDetailsFromResponse(): java.util.Vector<EmployeeEarnings>? {
        var employeeEarningsDetails: java.util.Vector<EmployeeEarnings>? = null
        if (paystubEmployeeInfoResponse != null) {
            if (paystubEmployeeInfoResponse!!.employeeEarningsDetails != null &&
                    paystubEmployeeInfoResponse!!.employeeEarningsDetails.isNotEmpty()) {
                employeeEarningsDetails = paystubEmployeeInfoResponse!!.employeeEarningsDetails


            }
        }

        return employeeEarningsDetails
    }

    private fun getEmployeeDeductionDetailsFromResponse(): java.util.Vector<EmployeeDeductions>? {
        var employeeDeductionsDetails: java.util.Vector<EmployeeDeductions>? = null
        if (paystubEmployeeInfoResponse != null) {
            if (paystubEmployeeInfoResponse!!.employeeDeductionDetails != null &&
                    paystubEmployeeInfoResponse!!.employeeDeductionDetails.isNotEmpty()) {
                employeeDeductionsDetails = paystubEmployeeInfoResponse!!.employeeDeductionDetails


            }
        }

        return employeeDeductionsDetails
    }

    /**
     * Setting empty text fires the field's watchers, so clearing one field can clear others; an
     * empty Rate, for instance, clears Amount and YTD.
     */
    private fun clearEditText(ediText: EditText?) {
        ediText?.setText("")
    }

    /**
     * Opens the picker at the current start date, or at today when it is blank. On a pick it
     * writes the start date, fills the end date unless the schedule is at position 0, clears an
     * end date earlier than the start, and reloads the YTDs.
     */
    private fun showPayPeriodStartDatePicker(et_payPeriodStart: EditText?, et_payPeriodEnd: EditText?) {
        if (et_payPeriodStart != null && et_payPeriodEnd != null) {
            var calendar = Calendar.getInstance()

            // Only a non-blank start date is parsed back to seed the calendar.
            val isvalidPayperiodstart = UtilsClass.isValidStringFromEditText(et_payPeriodStart)
            if (isvalidPayperiodstart) {
                val date = DateUtils.convertStringToDate(et_payPeriodStart.text.toString(), MMMddyyyy)
                calendar.time = date
            }

            // Month numbers from the picker start at 0, so monthOfYear + 1 gives the M/d/yyyy text
            // that is parsed as mmddyyyy.
            val dpd = DatePickerDialog.newInstance(
                    DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                        val selectedDate = "${monthOfYear + 1}/$dayOfMonth/$year"

                        // Converted to the MMMddyyyy display pattern used by every date field
                        // here.
                        val PayPeriodStartDate = DateUtils.convertDateStringToAnotherFormat(selectedDate, mmddyyyy, MMMddyyyy)
                        et_payPeriodStart.setText(PayPeriodStartDate)

                        val isvalidPayperiodstart = UtilsClass.isValidStringFromEditText(et_payPeriodStart)
                        if (isvalidPayperiodstart) {
                            if (mainView != null) {
                                val payScheduleSpinner = mainView!!.findViewById<CustomSpinner>(R.id.payScheduleSpinner)
                                // Schedule position 0 leaves the end date for the user to pick;
                                // any other position, or no spinner, derives it from the start
                                // date.
                                if (payScheduleSpinner == null || payScheduleSpinner.selectedItemPosition != 0)
                                    setPayPeriodEndDate()
                            } else {
                                setPayPeriodEndDate()
                            }
                        }

                        // Runs after any derived end date, so a derived date is checked too.
                        validatePayPeriod(et_payPeriodStart, et_payPeriodEnd)


                        // reloadYTDValues returns at once when a previous paystub supplied the
                        // YTDs.
                        reloadYTDValues(mainView?.findViewById(R.id.earningsLayout))
                        reloadYTDValues(mainView?.findViewById(R.id.earningsLayout))
                    },
                    calendar
            )
            val themeColor = ContextCompat.getColor(mContext!!, R.color.colorPrimary)
            dpd.setCancelColor(ContextCompat.getColor(mContext!!, R.color.secondaryColor))
            dpd.setOkColor(themeColor)
            // fragmentManager!! throws when the fragment is detached.
            dpd.show(fragmentManager!!, dpd.toString())
        }


    }

    /**
     * Derives the end date from the schedule position and the start field through DateUtils; a
     * failure is printed and the end date stays as it was.
     */
    private fun setPayPeriodEndDate() {
        try {
            // Both !! lookups throw on a missing view, which the catch handles.
            mainView!!.findViewById<SpanEditText>(R.id.et_PayPeriodEnd).setText(DateUtils.showPayPeriodEndDatePickerbasedOnPayDaySpinner(mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)!!.selectedItemPosition, mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)!!))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the picker at the current end date, or at today, with the start date as the earliest
     * allowed day; on a pick it writes the end date and reloads the YTDs.
     */
    private fun showPayPeriodEndDatePicker(et_payPeriodStart: EditText?, et_payPeriodEnd: EditText?) {
        if (et_payPeriodStart != null && et_payPeriodEnd != null) {
            try {
                // A new Calendar starts at the current time, used when the end field is blank.
                val calendar = Calendar.getInstance()

                val isvalidPayperiodend = UtilsClass.isValidStringFromEditText(et_payPeriodEnd)
                if (isvalidPayperiodend) {

                    val date = DateUtils.convertStringToDate(et_payPeriodEnd.text?.toString(), MMMddyyyy)
                    calendar.time = date

                }

                // The same M/d/yyyy to MMMddyyyy conversion as the start picker.
                val dpd = DatePickerDialog.newInstance(
                        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                            val selectedDate = "${monthOfYear + 1}/$dayOfMonth/$year"

                            val PayPeriodEndDate = DateUtils.convertDateStringToAnotherFormat(selectedDate, mmddyyyy, MMMddyyyy)
                            et_payPeriodEnd.setText(PayPeriodEndDate)

                            // Still clears an end date earlier than the start, for example one
                            // picked before the start date was set.
                            validatePayPeriod(et_payPeriodStart, et_payPeriodEnd)
                            reloadYTDValues(mainView?.findViewById(R.id.earningsLayout))
                            reloadYTDValues(mainView?.findViewById(R.id.earningsLayout))
                        },
                        calendar
                )

                // The end date cannot be picked before the start date
                val date = DateUtils.convertStringToDate(et_payPeriodStart.text?.toString(), MMMddyyyy)
                // A blank or unparsable start date leaves the picker without a minimum.
                date?.let {
                    val c = Calendar.getInstance()
                    c.time = it
                    dpd.minDate = c
                }
                val themeColor = ContextCompat.getColor(mContext!!, R.color.colorPrimary)
                dpd.setCancelColor(ContextCompat.getColor(mContext!!, R.color.secondaryColor))
                dpd.setOkColor(themeColor)
                dpd.show(fragmentManager!!, dpd.toString())


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Clears the end date when the start date is after it. after is strict, so the same day is
     * allowed. Unparsable dates leave both fields as they are.
     */
    private fun validatePayPeriod(et_payPeriodStart: EditText?, et_payPeriodEnd: EditText?) {
        if (et_payPeriodStart != null && et_payPeriodEnd != null) {
            try {

                val payPeriodStart = DateUtils.convertStringToDate(et_payPeriodStart.text?.toString(), MMMddyyyy)
                val payPeriodEnd = DateUtils.convertStringToDate(et_payPeriodEnd.text?.toString(), MMMddyyyy)

                // Example: start set after end makes after return true, and the end field is
                // emptied.
                if (payPeriodEnd != null && payPeriodStart != null && payPeriodStart.after(payPeriodEnd)) {
                    et_payPeriodEnd.setText("")
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Gathers the employee's identity from the saved payslip or from the response and asks the
     * server for the previous paystub's YTD figures. Context, businessId and employeeName must be
     * present; otherwise the screen loads at once. Every path ends in one call to loadOnCreate.
     */
    private fun callGetEmployeePreviousPaystubYtd() {
        var employeeId: String? = null
        var businessId: String? = null
        var employeeName: String? = null
        var employeeSSN: String? = null
        var paystubEmployeeId: String? = null

        // A saved payslip gives no paystubEmployeeId, so that request field stays null.
        if (paySlipId != null) {
            val eps_employeeInfo = getEmployeeInfoFromDb()
            employeeId = eps_employeeInfo?.getEmployeeID()
            businessId = eps_employeeInfo?.getBusinessId()
            employeeName = eps_employeeInfo?.getEmployeeName()
            employeeSSN = eps_employeeInfo?.getSSN()


        } else if (paystubEmployeeInfoResponse != null) {
            // The response path also sends the paystub employee-info id.
            val employeePaystubDetails = getEmployeePaystubDetailsFromResponse()
            employeeId = employeePaystubDetails?.getEmployeeId()
            businessId = employeePaystubDetails?.getBusinessId()
            employeeName = employeePaystubDetails?.getEmployeeName()
            employeeSSN = employeePaystubDetails?.getSSN()
            paystubEmployeeId = employeePaystubDetails?.getPaystubEmployeeInfoId()


        }

        // Without a business id or an employee name no request is made, and no previous YTD is
        // used.
        if (mContext != null && !(businessId.isNullOrEmpty()) && !(employeeName.isNullOrEmpty())) {
            // The progress bar is hidden again in both callbacks.
            UtilProgress.showProgress(mContext, mainView?.findViewById(R.id.EarningStatementProgressBar), false)

            val getEmployeePreviousPaystubYtdRequest = GetEmployeePreviousPaystubYtdRequest()
            getEmployeePreviousPaystubYtdRequest.setBusinessId(businessId)
            getEmployeePreviousPaystubYtdRequest.setEmployeeId(employeeId)
            getEmployeePreviousPaystubYtdRequest.setPaystubEmployeeId(paystubEmployeeId)
            getEmployeePreviousPaystubYtdRequest.setEmployeeName(employeeName)
            getEmployeePreviousPaystubYtdRequest.setSSN(employeeSSN)

            val getEmployeePreviousPaystubYtd = GetEmployeePreviousPaystubYtd()
            // The request is started before the result listener is attached on the next line.
            getEmployeePreviousPaystubYtd.getEmployeePreviousPaystubYtd(mContext, getEmployeePreviousPaystubYtdRequest)
            // Both callbacks finish by calling loadOnCreate, so the form fills whether the lookup
            // succeeded or not.
            getEmployeePreviousPaystubYtd.setOnResultListener(object : GetEmployeePreviousPaystubYtd.OnResultListener {
                // On failure the error is shown but the screen still loads, with YTDs computed
                // from Amount × periods.
                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                    UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.EarningStatementProgressBar))

                    // responseError receives the result code and the message for display.
                    UtilsClass.responseError(mContext, resultCode, errorMessage)
                    loadOnCreate()
                }

                // Success only means a reply came back; the status and the previous-paystub flag
                // are checked below.
                override fun onResultSuccess(result: GetEmployeePreviousPaystubYtdResponse?) {
                    UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.EarningStatementProgressBar))

                    try {
                        // Reset first, so a reply that fails the checks below leaves no previous
                        // YTD in use.
                        employeePreviousPaystubYtd = null

                        // The status is compared ignoring case, and the previous-paystub flag must
                        // pass isValidBoolean.
                        if (result != null &&
                                !(result.getStatus().isNullOrEmpty()) &&
                                result.getStatus().equals("Success", true) &&
                                UtilsClass.isValidBoolean(result.getIsPreviousPaystubExist())) {
                            employeePreviousPaystubYtd = result
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    loadOnCreate()
                }

            })

        } else {
            // The skip path runs synchronously inside onCreateView.
            loadOnCreate()
        }
    }


    /**
     * A null value leaves the text unchanged. The float is formatted from its string form, so
     * 1020.0f becomes "1020.0" before rounding to two places. Writing to an EditText fires its
     * watchers.
     */
    private fun roundOffSetText(textView: TextView?, inputString: Float?) {
        if (textView != null && inputString != null) {
            textView.text = EarningStatementUtils.roundOffToTwoDecimalPlaces(inputString.toString())
        }
    }

    /**
     * Removes every "-" and wraps the rest in parentheses, so -3.5 is shown as "(3.50)" when
     * rounding gives "-3.50". The caller uses it only for negative balances.
     */
    private fun roundOffSetTextforMinus(textView: TextView?, inputString: Float?) {
        if (textView != null && inputString != null) {
            textView.text = "(" + EarningStatementUtils.roundOffToTwoDecimalPlaces(inputString.toString()).replace("-", "") + ")"
        }
    }


    //set up focus change listener for decimal value
    private fun setFocusChangeListenerForDecimalValue(tempEditText: EditText?, tempTextWatcher: TextWatcher?) {
        // Both the field and the watcher must be non-null, or nothing is installed.
        if (tempEditText != null && tempTextWatcher != null) {
            // Captures the focus listener already on the field, usually the format-on-blur one, so
            // both behaviours keep running.
            val previousFocusListener = tempEditText.onFocusChangeListener
            // Installing this before setDigitsInputFilterForEditText would let that later
            // assignment replace it.
            tempEditText.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    // only format the decimal value while the field is being edited
                    if (hasFocus) {
                        tempEditText.addTextChangedListener(tempTextWatcher)
                    } else {
                        tempEditText.removeTextChangedListener(tempTextWatcher)
                    }
                    // The earlier listener runs after the watcher is added or removed, so its
                    // reformat on blur happens while this watcher is detached.
                    previousFocusListener?.onFocusChange(v, hasFocus)
                }
            })
        }
    }

    // do condition according to make correction or remove make correction
    private fun makeCorrectionValidation() {
        // Runs last in loadOnCreate. In correction mode it locks the checkbox and both pay-period
        // fields. Without the paid add-on it also unchecks the box, hides both add buttons and
        // drops the additional earnings and every deduction, including rows just loaded from the
        // response. Otherwise it restores the normal preview labels.
        if (isMakeCorrection) { // if in the make correction feature
            // fields that can't be changed in a correction
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<View>(R.id.addAdditionDeductionChkBox) as SpanCheckBox?, false)
            // The pay period cannot be edited directly during a correction; the change links below
            // open the support dialog instead.
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<View>(R.id.et_PayPeriodStart) as SpanEditText?, false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<View>(R.id.et_PayPeriodEnd) as SpanEditText?, false)
            //uncheck the employee addition deduction if not paid
            if (!UtilsClass.isValidBoolean(paystubEmployeeInfoResponse?.employeePaystubDetails?.isAddAdditionDeductionAddonPaid)) {
                (mainView?.findViewById<View>(R.id.addAdditionDeductionChkBox) as SpanCheckBox?)?.isChecked = false
                (mainView?.findViewById<View>(R.id.addAdditionBtn) as SpanTextView?)!!.visibility = View.GONE // hide the addition button
                (mainView?.findViewById<View>(R.id.addDeductionsBtn) as SpanTextView?)!!.visibility = View.GONE // hide the deductions button
                onAdditionDeductionChkBoxClick()
            }
            // A correction has two steps, so the count reads 2/2 instead of 2/4.
            mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "2/2"
            // The button text changes, but the click handler is the same preview handler, which
            // saves and then opens the PDF because isMakeCorrection is set.
            mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.text = activity?.resources?.getString(R.string.applyChanges)
            // The change links are shown only in correction mode.
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodStart)?.visibility = View.VISIBLE
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodEnd)?.visibility = View.VISIBLE
            //set click listener for change pay period start and end date
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodEnd)?.setOnClickListener(object : View.OnClickListener {
                // Both change links open the same dialog with the paystub details converted to
                // EmployeePaystubInfo and the correction detail from the response.
                override fun onClick(v: View) {
                    if (UtilsClass.continuousClickCheck(v)) {
                        MakeCorrectionUtils.showCorrectionBySupportTeamDialog(mContext, fragmentManager, MakeCorrectionUtils.convertClassToClass(paystubEmployeeInfoResponse?.employeePaystubDetails, EmployeePaystubInfo::class.java), paystubEmployeeInfoResponse?.paystubCorrectionDetail)
                    }
                }
            })
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodStart)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (UtilsClass.continuousClickCheck(v)) {
                        MakeCorrectionUtils.showCorrectionBySupportTeamDialog(mContext, fragmentManager, MakeCorrectionUtils.convertClassToClass(paystubEmployeeInfoResponse?.employeePaystubDetails, EmployeePaystubInfo::class.java), paystubEmployeeInfoResponse?.paystubCorrectionDetail)
                    }
                }
            })
        } else {
            // Outside corrections the page count stays 2/4 and the change links stay hidden.
            mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "2/4" // update page count
            mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.text = activity?.resources?.getString(R.string.previewPayStub)
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodStart)?.visibility = View.GONE
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodEnd)?.visibility = View.GONE
        }
    }

    /* get the object of employee earning statement details list */
    private fun getEmployeeEarningStatementDetailsList(): ArrayList<EmployeeEarningStatementDetails>? {
        // Wraps the one statement in a one-element list, or returns null when building it threw.
        val employeeEarningStatementDetails = getFirstPayStubEmployeeEarningStatementDetails()
        // Null is passed on to the request rather than an empty list.
        return if (employeeEarningStatementDetails != null) {
            val employeeEarningStatementDetailsList = ArrayList<EmployeeEarningStatementDetails>()
            employeeEarningStatementDetailsList.add(0, employeeEarningStatementDetails)
            employeeEarningStatementDetailsList
        } else {
            null
        }
    }

    // get first paystub employee earning statement details object
    private fun getFirstPayStubEmployeeEarningStatementDetails(): EmployeeEarningStatementDetails? {
        // Reads every field from the current views. If the checkbox lookups used with !! throw,
        // the whole statement becomes null. getEmployeePaystubTaxes reads the summary texts, so
        // the totals must already be current.
        return try {
            val employeeEarningStatementDetails = EmployeeEarningStatementDetails()
            employeeEarningStatementDetails.employeeEarningsDetails = getEmployeeEarningsDetails() // set earning details
            //set employee time off detail
            employeeEarningStatementDetails.isAddTimeOff = (mainView?.findViewById<View>(R.id.cbaddTimeOffPolicy) as SpanCheckBox?)!!.isChecked
            // Each time-off detail carries the paystub employee-info id from the response, or null
            // when there is no response.
            employeeEarningStatementDetails.employeeTimeOffDetails = getEmployeeTimeOffDetails(paystubEmployeeInfoResponse?.employeePaystubDetails?.paystubEmployeeInfoId)
            // is add addition deduction
            employeeEarningStatementDetails.isAddAdditionDeduction = (mainView?.findViewById<View>(R.id.addAdditionDeductionChkBox) as SpanCheckBox?)?.isChecked!!
            // The check number is sent only for deposit slips, trimmed; otherwise the field keeps
            // its default.
            if(UtilsClass.isValidBoolean(isDepositSlip)){ //e-check for deposit slip
                employeeEarningStatementDetails.checkNo = mainView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.text.toString().trim() // set check no
            }
            // The schedule's position is sent as the frequency, the same number the prefill
            // selects by.
            employeeEarningStatementDetails.payrollFrequency = mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition // set pay frequency
            // Dates are converted from the display pattern back to the server form through
            // DateUtils.convertMMddyyyy.
            employeeEarningStatementDetails.payPeriodStartDateText = DateUtils.convertMMddyyyy(mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.text.toString().trim()) // set pay period start date
            employeeEarningStatementDetails.payPeriodEndDateText = DateUtils.convertMMddyyyy(mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.text.toString().trim()) // set pay period end date
            // The pay date goes through the same conversion as the pay-period dates.
            employeeEarningStatementDetails.payDateText = DateUtils.convertMMddyyyy(mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString().trim())// set pay date
            employeeEarningStatementDetails.payrollFrequency = mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition // pay frequency
            // The stub number is sent as trimmed text.
            employeeEarningStatementDetails.paystubNo = mainView?.findViewById<SpanEditText>(R.id.et_StubNo)?.text.toString().trim() // set pay stub no
            // An empty list is sent when there are no deduction rows.
            employeeEarningStatementDetails.employeeDeductionDetails = getEmployeeDeductionDetails() // get employee deduction detail list
            // Net and check amounts come from the displayed totals.
            employeeEarningStatementDetails.employeePaystubTaxes = getEmployeePaystubTaxes() // set tax details
            employeeEarningStatementDetails
        } catch (e: Exception) {
            // Any exception while reading the views is printed, and the caller receives null.
            e.printStackTrace()
            null
        }
    }
}
