package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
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
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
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
import com.pelmerex.se123paystubs.core.EmployeeEarningsYtd
import com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubCreateResponse
import com.pelmerex.se123paystubs.core.EmployeePaystubDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.EmployeePaystubTaxes
import com.pelmerex.se123paystubs.core.EmployeeStateTaxDetails
import com.pelmerex.se123paystubs.core.EmployeeTimeOffDetails
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdRequest
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.GetMultiPayrollTaxesRequest
import com.pelmerex.se123paystubs.core.GetMultiPayrollTaxesResponse
import com.pelmerex.se123paystubs.core.PayrollTaxes
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.SaveMultiPaystubEmployeeDetailsRequest
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_FederalTaxInfo
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.EmployeeInfoRepository
import com.pelmerex.se123paystubs.repository.FederalTaxInfoRepository
import com.pelmerex.se123paystubs.repository.StateTaxInfoRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.pdfUtils.PDFViewFragment
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeePreviousPaystubYtd
import com.pelmerex.se123paystubs.webservices.service_classes.GetMultiPayrollTaxes
import com.pelmerex.se123paystubs.webservices.service_classes.SaveMultiPaystubEmployeeDetails
import com.rengwuxian.materialedittext.MaterialEditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID
import java.util.Vector
import java.util.concurrent.ExecutionException

class EarningStatementFragment : Fragment() {

    companion object {
        /**
         * Values go through the arguments bundle so they are kept when the fragment is recreated.
         */
        fun fragmentInstance(
            paySlipId: Long?,
            paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?,
            isMakeCorrection: Boolean
        ): EarningStatementFragment {
            val bundle = Bundle()
            // The Boolean is stored as a Serializable, and readBundle reads it back with
            // getBoolean, which gives false when the key is absent.
            bundle.putSerializable("paySlipId", paySlipId)
            bundle.putSerializable("paystubEmployeeInfoResponse", paystubEmployeeInfoResponse)
            bundle.putSerializable("isMakeCorrection", isMakeCorrection)
            val reusableFragment = EarningStatementFragment()
            reusableFragment.arguments = bundle
            return reusableFragment
        }
    }

    internal var mainView: View? = null
    internal var mContext: Context? = null

    private var isMakeCorrection: Boolean = false
    private var isDataChanged: Boolean = false

    private var paySlipId: Long? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null

    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            // The cast keeps null when no paySlipId was passed.
            paySlipId = bundle.getSerializable("paySlipId") as Long?
            isMakeCorrection = bundle.getBoolean("isMakeCorrection")
            paystubEmployeeInfoResponse =
                bundle.getSerializable("paystubEmployeeInfoResponse") as PaystubEmployeeInfoGetResponse?
        }
    }

    private var mTracker: Tracker? = null
    private var epsUser: eps_User? = null
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null

    // Variables
    internal var isAdvancedFederalAndState: Boolean = false
    private var isEmployeePFML: Boolean = false
    private var isFamilyBenefit: Boolean = false
    private var isStateDisabilityInsurance: Boolean = false
    private var stateId: Int = 0
    private var stateCode: String = ""

    internal var isFormW42020: Boolean = false

    private var isDepositSlip: Boolean = false
    private var ratePerHour: Float = 0f
    private var residentCityId: Int? = null

    private var payrollTaxes: PayrollTaxes? = null

    /**
     * Matched ignoring case. DE and DC are compared as inline literals instead.
     */
    private val MA_STATE_CODE = "MA"
    private val CA_STATE_CODE = "CA"
    private val NJ_STATE_CODE = "NJ"
    private val STATE_CODE_NY = "NY"
    private val STATE_CODE_WA = "WA"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_earning_statement, container, false)

        // Later code dereferences mContext with !!, so those calls need the fragment to still be
        // attached to an activity.
        mContext = activity

        readBundle(arguments)

        callGetEmployeePreviousPaystubYtd()

        // Obtain the shared Tracker instance.
        val application = activity?.application as AppController
        mTracker = application.defaultTracker()

        return mainView
    }

    private fun focusOnView(scroll: HorizontalScrollView) {
        // Posting defers the scroll until after the current layout pass, so fullScroll sees the
        // measured content width.
        Handler().post { scroll.fullScroll(View.FOCUS_RIGHT) }
    }

    // Slides the given view in from the right and scrolls the page down when the animation starts
    private fun scrollAnimation(animView: View) {
        val slide = AnimationUtils.loadAnimation(mContext!!, R.anim.slide_in_right)
        slide.startOffset = 0
        slide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The page scrolls down as the slide begins, not after it finishes.
                setFullScrollDown()
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        animView.startAnimation(slide)
    }

    private fun loadOnCreate() {
        loadBreadCrumb()
        loadInitialValues()
        setOnClickListener()
        // Asking the parent to focus this child brings the earnings section into view.
        mainView?.findViewById<LinearLayout>(R.id.ll_EarningStatements)?.parent?.requestChildFocus(
            mainView?.findViewById<LinearLayout>(R.id.ll_EarningStatements),
            mainView?.findViewById<LinearLayout>(R.id.ll_EarningStatements)
        )

        UtilsClass.setToolBarTitle("Earnings Statement")

        makeCorrectionValidation()
    } // loadOnCreate ends

    /**
     * This sets the breadcrumb: the first two steps are done, earnings is the current step, and
     * preview and download are still disabled.
     */
    private fun loadBreadCrumb() {
        mainView?.findViewById<ImageView>(R.id.imgPersonalDetail)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgWithholding)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgEarningStatement)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_enable72))
        mainView?.findViewById<ImageView>(R.id.imgPreviewPayStub)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        mainView?.findViewById<ImageView>(R.id.imgDownloadEmailPayStub)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        mainView?.findViewById<SpanTextView>(R.id.tv_PersonalDetails)
            ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvWithholding)
            ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvEarning)
            ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.THEME_COLOR))
        mainView?.findViewById<SpanTextView>(R.id.tvPreview)
            ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        mainView?.findViewById<SpanTextView>(R.id.tvDownload)
            ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        mainView?.findViewById<View>(R.id.vPersonal1)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vWithholding1)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vWithholding2)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vEarning1)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vEarning2)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))
        mainView?.findViewById<View>(R.id.vPreview1)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))
        mainView?.findViewById<View>(R.id.vPreview2)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vDownload1)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
    }

    internal fun createAdditionDeductionLink(tvWarning: TextView?, completeString: String?, partToClick: String?, sResponse: String?) {
        if (tvWarning == null || completeString == null || completeString.isEmpty()) {
            return //- if tvWarning is null or completeString is null or it is empty, return
        }

        if (partToClick.isNullOrEmpty() || sResponse == null) {
            return //- if partToClick is null or is empty or sResponse is null, return
        }

        val ss = SpannableString(completeString)

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                tvWarning.visibility = View.GONE
                // The add button is clicked only while the checkbox is unchecked. After this tap
                // checks it, later taps just hide the warning.
                if (!UtilsClass.isValidBoolean(mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked)) {
                    mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked = true
                    // Any sResponse other than "addition" opens the deductions flow.
                    if (sResponse == "addition") {
                        mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.performClick()
                    } else {
                        mainView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)?.performClick()
                    }
                }
            }
        }

        // The span runs from the first occurrence of partToClick to the end of its last one. For
        // example, "Add an addition" with "addition" gives start 7 and stop 15. partToClick must
        // occur in completeString for these indices to be valid.
        val clickableStartIndex = completeString.indexOf(partToClick, 0)
        val clickableStopIndex: Int = (completeString.lastIndexOf(partToClick) + partToClick.length)

        // INCLUSIVE_EXCLUSIVE lets text inserted at the start join the clickable span, while the
        // red colour span keeps its exact bounds.
        ss.setSpan(clickableSpan, clickableStartIndex, clickableStopIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(
            ForegroundColorSpan(Color.RED),
            clickableStartIndex,
            clickableStopIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) //to change this part text, color
        tvWarning.text = ss
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        tvWarning.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun loadInitialValues() {
        getActiveUser()
        // nextInt(8999) returns 0 to 8998, so the stub number always falls in 1000 to 9998 and
        // always has four digits.
        val randomInt = Random().nextInt(8999) + 1000
        mainView?.findViewById<SpanEditText>(R.id.et_StubNo)?.setText(randomInt.toString())

        mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setAdapter(
            EarningStatementUtils.getPayScheduleList())

        initializeGlobalVariables()
        onAdditionDeductionChkBoxClick()
        onAddDepositSlipCheckBoxClicked()
        setEarningsLayout()
        setDeductionLayout()
        setTimeOffPolicyLayout()
        setEmployerTaxLayout()
        setTaxSectionView()
        enterTaxManuallyCheckBoxChanges()

        // Without employee info the calculate button is always enabled. With it, the button is
        // enabled only when the data has changed.
        if (paystubEmployeeInfoResponse == null) {
            enableOrDisableCalculateBtn(true)
        } else {
            if (isDataChanged) { // Enable calculate button only if there is change in data
                enableOrDisableCalculateBtn(true)
            } else { // Disable calculate button if there is no change in data
                enableOrDisableCalculateBtn(false)
            }
        }

        // Bottom totals are computed last, after every section layout has been set up.
        calculateBottomValues()
    }

    /**
     * Builds earnings rows and the employer tax section for a paystub. Most handlers catch every
     * exception and only print it.
     */

    /**
     * This method is used to set default earnings view
     * @param isAdditionalEarning true if this view is an additional earning else false
     */
    private fun getDefaultEarningsViewNew(isAdditionalEarning: Boolean, earningLayout : LinearLayout?): View {
        // The view is not attached to earningLayout here, and the caller must add the returned
        // view.
        val earningsView: View = LayoutInflater.from(mContext).inflate(R.layout.earnings_item, earningLayout, false)

        earningsView.findViewById<SpanEditText>(R.id.et_LastYTD).let {
            setDigitsInputFilterForEditText(it, 14, 2)
        }
        earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit).let {
            setDigitsInputFilterForEditText(it, 14, 2)
        }
        earningsView.findViewById<SpanEditText>(R.id.et_Amount).let {
            setDigitsInputFilterForEditText(it, 14, 2)
        }
        earningsView.findViewById<SpanEditText>(R.id.et_Unit).let {
            setDigitsInputFilterForEditText(it, 5, 7)
        }

        val earningsDropDownList = EarningStatementUtils.getEarningsList(mContext!!)
        earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).setAdapter(earningsDropDownList)

        val unitDropDownList = EarningStatementUtils.getUnitsList(mContext)
        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).setAdapter(unitDropDownList)
        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.setSelectedPosition(0)
        // Runs once after the first unit is preselected, so the drawable matches before any
        // selection event. Later selections pass null instead.
        EarningStatementUtils.validateDrawableForUnits(mContext, earningsView, 46L)
        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).setOnItemSelectedListener(object :
            SpanSpinner.OnItemSelectedListener {
            override fun setOnItemSelectedListener(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                EarningStatementUtils.validateDrawableForUnits(mContext, earningsView, null)
            }
        })


        if(!isAdditionalEarning) {
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectedPosition(0)
            onEarningsSpinnerItemClick(earningsView, 0)
        } else {
            // Additional rows have no preselected earning, so the label and hint mark the field as
            // required.
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setFloatingLabelText(Html.fromHtml("Additional Earnings<font color='#e7492E'>*</font>") )
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setHint(Html.fromHtml("Additional Earnings<font color='#e7492E'>*</font>") )
        }

        earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setOnItemSelectedListener(object : SpanSpinner.OnItemSelectedListener {
            override fun setOnItemSelectedListener(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onEarningsSpinnerItemClick(earningsView, position)
            }
        })

        // Only additional rows can be deleted, so the default row always stays in the layout.
        earningsView.findViewById<ImageView>(R.id.iv_deleteEarning).visibility = if(isAdditionalEarning) View.VISIBLE else View.GONE

        //description editText is permanently hidden

        earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility = View.GONE

        validateEarningsAmountHour(earningsView, isSalaryTypeSalaried())
        // These watchers are attached after the initial spinner setup, so text set during that
        // setup does not trigger them.
        setAmountTextWatchersForEarnings(earningsView)
        earningsView.findViewById<ImageView>(R.id.iv_deleteEarning).setOnClickListener {
            // remove this earnings row and refresh the totals
            (earningsView.parent as? ViewGroup)?.removeView(earningsView)
            // The row is already detached when this runs, so the totals no longer include it.
            calculateBottomValues()
        }
        setRatePerUnitTextWatchers(earningsView)

        //To set ytd textwatcher on earnings item.
        setYtdTextWatcherForEarnings(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))

        setUnitTextWatchers(earningsView)

        if (isAdditionalEarning) {
            scrollAnimation(earningsView)
        }

        return earningsView

    }

        /**
         * Builds one watcher that keeps Amount = rate × units and YTD = Amount × pay period value.
         * A null view returns without attaching anything.
         */
        private fun setRatePerUnitTextWatchers(earningsView: View?) {
        earningsView ?: return
        val ratePerUnitEditTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
                try {
                    val ratePerUnitTxt : SpanEditText = earningsView.findViewById(R.id.et_RatePerUnit)
                    // Edits made while the rate field is not focusable are ignored here, so
                    // Amount, YTD and the totals are not recomputed for them.
                    if(!ratePerUnitTxt.isFocusable) {
                        println("returned RATEPERUNIT")
                        return
                    }
                    // An empty rate clears Amount and YTD, then returns before
                    // calculateBottomValues and enableOrDisableCalculateBtn run.
                    if (earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit).text?.toString()
                            .equals("")
                    ) {
                        clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_Amount))
                        clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))
                        return
                    }

                    EarningStatementUtils.decimalPointValidationTextWatcher(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit), this)

                    if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit))) {
                        // A lone "." passes the validity check but would make toFloat throw, so it
                        // is skipped. Flow still reaches the totals refresh below.
                        if (earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString() != ".") {
                            val ratePerUnit =
                                earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()?.toFloat()
                            // Amount is recomputed only when Unit is also valid. Otherwise the
                            // existing Amount is kept and YTD is derived from it below.
                            if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit))) {
                                val units = earningsView.findViewById<SpanEditText>(R.id.et_Unit)?.text?.toString()?.toFloat()
                                // toFloat throws on text that is not a number instead of returning
                                // null, so a bad rate or unit jumps to the catch below and skips
                                // the totals refresh and the button update.
                                if (ratePerUnit != null && units != null) {
                                    // Computed in Float and then rounded. For example, a rate of
                                    // 12.5 and 40 units gives 500.0, shown as "500.00".
                                    val amount = (ratePerUnit * units).toString()
                                    earningsView.findViewById<SpanEditText>(R.id.et_Amount)
                                            ?.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(amount))
                                }
                            }

                            if (UtilsClass.isValidString(earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString())) {
                                // toFloatOrNull falls back to 0, so a non-numeric Amount gives a
                                // YTD of 0. If getPayPeriodValue() returned 26, an Amount of
                                // 500.00 would give a YTD of 13000.
                                val ytd =
                                    (earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString()
                                        ?.toFloatOrNull() ?: 0F) * getPayPeriodValue()
                                roundOffSetText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD), ytd)
                            } else {
                                //if amount does not have any value then yearly to date
                                // should be cleared
                                clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))
                            }
                        }
                    }

                    calculateBottomValues()
                    enableOrDisableCalculateBtn(true)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)
                ?.addTextChangedListener(ratePerUnitEditTextWatcher)
        // The same watcher instance is passed so focus handling works on the listener that is
        // actually attached.
        setFocusChangeListenerForDecimalValue(
                earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit),
                ratePerUnitEditTextWatcher
        )
    }

    /**
     * This method is used for set EmployerTax Layout value based on PaystubEmployeeInfoResponse object
     */
    private fun setEmployerTaxLayout() {
        // This does nothing without a response. The checkbox is checked before the fields are
        // filled, so an exception while filling leaves it checked with no layout added.
        try {

            if (paystubEmployeeInfoResponse == null) {
                return
            }

            val employeePaystubTaxes = getEmployeePaystubTaxesFromResponse()

            // Null taxes are treated as not applicable, so no employer tax layout is added.
            val isUITaxApplicable = employeePaystubTaxes?.isUITaxApplicable ?: false
            if (employeePaystubTaxes != null && isUITaxApplicable) {
                mainView?.findViewById<SpanCheckBox>(R.id.addEmployerTaxChkBox)?.isChecked = true
                val employerTaxLayoutView = getEmployerTaxLayoutView()

                employerTaxLayoutView?.let {
                    // Each of DE, MA, CA, NJ and NY fills its own state-specific field IDs. Any
                    // other state uses the generic FUTA/SUTA fields.
                    if (stateCode.equals("DE", ignoreCase = true)) {

                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_TTAmount_DE),
                                employeePaystubTaxes?.employmentTrainingTax)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_TTYtd_DE),
                                employeePaystubTaxes?.employmentTrainingTaxYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaAmount_DE),
                                employeePaystubTaxes.employerFUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaAmount_DE),
                                employeePaystubTaxes.employerSUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaYtd_DE),
                                employeePaystubTaxes.employerFUTAAmountYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaYtd_DE),
                                employeePaystubTaxes.employerSUTAAmountYtd)
                    } else if (stateCode.equals("MA", ignoreCase = true)) {
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsAmount_MA),
                                employeePaystubTaxes.employerMedicalAssistanceContributions)
                        roundOffSetText(
                            it.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsYtd_MA),
                            employeePaystubTaxes.employerMedicalAssistanceContributionsYtd
                        )
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundAmount_MA),
                                employeePaystubTaxes.employerWorkforceTrainingFund)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundYtd_MA),
                                employeePaystubTaxes.employerWorkforceTrainingFundYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_EmployerPFMLAmount_MA),
                                employeePaystubTaxes.employerPFML)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_EmployerPFMLYtd_MA),
                                employeePaystubTaxes.employerPFMLYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaAmount_MA),
                                employeePaystubTaxes.employerFUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaAmount_MA),
                                employeePaystubTaxes.employerSUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaYtd_MA),
                                employeePaystubTaxes.employerFUTAAmountYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaYtd_MA),
                                employeePaystubTaxes.employerSUTAAmountYtd)
                    } else if (stateCode.equals("CA", ignoreCase = true)) {
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_ETTAmount_CA),
                            employeePaystubTaxes.employmentTrainingTax)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_ETTYtd_CA),
                                employeePaystubTaxes.employmentTrainingTaxYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaAmount_CA),
                                employeePaystubTaxes.employerFUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaAmount_CA),
                                employeePaystubTaxes.employerSUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaYtd_CA),
                                employeePaystubTaxes.employerFUTAAmountYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaYtd_CA),
                                employeePaystubTaxes.employerSUTAAmountYtd)
                    } else if (stateCode.equals("NJ", ignoreCase = true)) {
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxAmount_NJ),
                                employeePaystubTaxes.employerStateDisabilityInsurance)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ),
                                employeePaystubTaxes.employerStateDisabilityInsuranceYtd)

                        // The !! throws when the flag is null; the catch below then swallows it,
                        // and because this happens inside let, the layout is never added at 304.
                        if (paystubEmployeeInfoResponse?.isCompanyInfoDataChange!!) {
                            // When company info has changed, the city tax fields are blanked
                            // instead of being prefilled from the response.
                            it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxAmount_NJ)
                                    .setText("")
                            it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ)
                                    .setText("")
                        } else {
                            roundOffSetText(
                                    it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxAmount_NJ),
                                    employeePaystubTaxes.employerCityTax
                            )
                            roundOffSetText(
                                    it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ),
                                    employeePaystubTaxes.employerCityTaxYtd
                            )
                        }
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaAmount_NJ),
                                employeePaystubTaxes.employerFUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaAmount_NJ),
                                employeePaystubTaxes.employerSUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ),
                                employeePaystubTaxes.employerFUTAAmountYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ),
                                employeePaystubTaxes.employerSUTAAmountYtd)
                    } else if (stateCode.equals("NY", ignoreCase = true)) {
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_MCTMTAmount_NY),
                                employeePaystubTaxes.employerTransportationMobilityTax)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_MCTMTYtd_NY),
                                employeePaystubTaxes.employerTransportationMobilityTaxYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaAmount_NY),
                                employeePaystubTaxes.employerFUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaAmount_NY),
                                employeePaystubTaxes.employerSUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NY),
                                employeePaystubTaxes.employerFUTAAmountYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NY),
                                employeePaystubTaxes.employerSUTAAmountYtd)
                    } else {
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaAmount),
                                employeePaystubTaxes.employerFUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaAmount),
                                employeePaystubTaxes.employerSUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaYtd),
                                employeePaystubTaxes.employerFUTAAmountYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaYtd),
                                employeePaystubTaxes.employerSUTAAmountYtd)
                    }
                }

                // This is reached only after every field is filled. An exception while filling
                // skips it.
                mainView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)?.addView(employerTaxLayoutView)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

	/**
	 * Adds one row per deduction to deductionListLayout without removing rows that are already
	 * there.
	 */
	private fun setDeductionLayout() {
    // Any exception stops the loop; rows added before it stay in the layout.
    try {
      if (paystubEmployeeInfoResponse == null)
        return
      val employeeDeductionDetails = getEmployeeDeductionDetailsFromResponse()
      if (employeeDeductionDetails.isNullOrEmpty())
        return

      for (i in employeeDeductionDetails.indices) {
        // Null entries, or a row layout that cannot be created, skip only that entry.
        val employeeDeductionDetail = employeeDeductionDetails.get(i) ?: continue
        val deductionLayout = getDeductionListLayout() ?: continue
        simpleSetText(
            deductionLayout.findViewById(R.id.et_DescriptionDeduction), employeeDeductionDetail.description)
        deductionLayout.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)?.setSelection(0)
        roundOffSetText(deductionLayout.findViewById(R.id.et_CurrentDeduction), employeeDeductionDetail.amount)
        // Year-to-date amounts are filled from the response only while isDataChanged is false;
        // otherwise the field keeps whatever it already holds.
        if(!isDataChanged)
          roundOffSetText(deductionLayout.findViewById(R.id.et_YtdDeduction), employeeDeductionDetail.amountYtd)
        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.addView(deductionLayout)

        // Posted once per deduction row, so the tax-section refresh runs after each new row has
        // been added, and runs as many times as there are rows.
        Handler().post { setDeductionViewInTaxSection()}
        
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  /**
   * Rebuilds the time-off rows from the response, then shows or hides the add button and help text
   * to match the checkbox.
   */
  private fun setTimeOffPolicyLayout() {
    try {
      if (paystubEmployeeInfoResponse == null)
        return
      val employeeTimeOffPolicy = getEmployeeTimeOffPolicyFromResponse()
      if (employeeTimeOffPolicy.isNullOrEmpty())
        // An empty or null list returns before removeAllViews, so rows already shown stay on
        // screen.
        return
      //Removing previous views
      mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.removeAllViews()
      //Generating new time-off policies from the response
      for (i in employeeTimeOffPolicy.indices) {
        val employeeTimeOffDetail = employeeTimeOffPolicy.get(i) ?: continue
        val timeOffPolicyLayout = getAddTimeOffPolicy() ?: continue
        // Both lists are fetched again for every row; a null mContext throws here and ends the
        // loop.
        val timeOffPoliciesList = EarningStatementUtils.getTimeOffPoliciesList(mContext!!)
        val timeOffPoliciesIdList = EarningStatementUtils.getTimeOffPoliciesIdList(mContext!!)
        if (employeeTimeOffDetail.timeOffPolicyId != null) {
          timeOffPolicyLayout.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.setSelection(timeOffPoliciesIdList.indexOf(employeeTimeOffDetail.timeOffPolicyId!!))
        } else {
          timeOffPolicyLayout.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
            ?.setSelection(timeOffPoliciesList.indexOf("Custom Time-Off"))
          simpleSetText(timeOffPolicyLayout.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies), employeeTimeOffDetail.description)
          timeOffPolicyLayout.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)?.setSelection(0)
          //If custom time-off policy is used, the spinner will have the selection but the layout will not be visible. So calling onItemSelected manually.
        }
        onTimeOffPolicySpinnerItemClick(timeOffPolicyLayout, timeOffPolicyLayout.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).selectedItemPosition)
        roundOffSetText(timeOffPolicyLayout.findViewById(R.id.et_StartingBalance), employeeTimeOffDetail.initialBalanceHours)
        roundOffSetText(timeOffPolicyLayout.findViewById(R.id.et_Hours_Used), employeeTimeOffDetail.usedHours)
        roundOffSetText(timeOffPolicyLayout.findViewById(R.id.et_HoursAccured), employeeTimeOffDetail.accruedHours)
        // Negative balances go through the minus formatter; null and non-negative values use the
        // plain one.
        if(employeeTimeOffDetail.availableBalanceHours!=null  && employeeTimeOffDetail.availableBalanceHours!!< 0 ) {
          roundOffSetTextforMinus(timeOffPolicyLayout.findViewById(R.id.tvAvailableBal), employeeTimeOffDetail.availableBalanceHours)
        } else
            roundOffSetText(timeOffPolicyLayout.findViewById(R.id.tvAvailableBal), employeeTimeOffDetail.availableBalanceHours)
        mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.addView(timeOffPolicyLayout)
      }
      // If the checkbox or mainView is missing, the !! throws. The catch below then skips the
      // visibility changes and the help-text check.
      if (mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
        mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.VISIBLE
        mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.VISIBLE
      } else {
        mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.GONE
        mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.GONE
      }

      //Check if help text can be shown or not
      UtilsClass.validateAddTimeOffPolicyHelpVisibility(mainView?.findViewById(R.id.tv_addTimeOffPolicyHelp), mainView?.findViewById(R.id.addTimeOffPolicyLayout))
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Fills the earnings rows from the response, or shows one blank row when editing an existing
   * paystub.
   */
  private fun setEarningsLayout() {
    try {
      //In case of edit paystub, we should start with a blank earnings layout and then append each item to it.
      mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.removeAllViews()
      // With a paySlipId set, the response earnings are ignored and exactly one blank row is
      // shown.
      if (paySlipId !=  null) {
        //This is editable paystub. Start with a blank view
        mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.addView(getDefaultEarningsViewNew(false, mainView?.findViewById<LinearLayout>(R.id.earningsLayout)))
        return
      }
      val employeeEarnings = getEmployeeEarningsDetailsFromResponse()
      if (employeeEarnings.isNullOrEmpty())
        return
      for (i in employeeEarnings.indices) {
        val employeeEarning = employeeEarnings.get(i) ?: continue
        // Only the first row passes false; every later row passes true.
        val earningsLayout = getDefaultEarningsViewNew(i > 0, mainView?.findViewById<LinearLayout>(R.id.earningsLayout)) ?: continue
        val earningsIdList = EarningStatementUtils.getEarningsIdList(mContext!!)
        if (employeeEarning.earningsId != null) {
          earningsLayout.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelection(earningsIdList.indexOf(employeeEarning.earningsId ?: 0L))
        } else {
          simpleSetText(earningsLayout.findViewById<SpanEditText>(R.id.et_DescriptionEarning), employeeEarning.description)
          earningsLayout.findViewById<SpanEditText>(R.id.et_DescriptionEarning)?.setSelection(0)
          // Type FLATAMOUNT rows select position 2 and later fill et_Amount; every other type
          // selects position 1, sets the unit spinner and later fills et_Unit with hours.
          if (employeeEarning.earningsType == ProjectEnums.FLATAMOUNT.toLong())
            earningsLayout.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectedPosition(2)
          else {
            earningsLayout.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectedPosition(1)
            val earningTypeListOfUnits = EarningStatementUtils.getEarningTypeListOfUnitsList(mContext)
            earningsLayout.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.setSelection(earningTypeListOfUnits.indexOf(employeeEarning.earningsType ?: 0))
          }

        }

        //If custom earnings is used, the spinner will have the selection but the layout will not be visible. So calling onItemSelected manually.
        onEarningsSpinnerItemClick(earningsLayout, earningsLayout.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition)
        if (employeeEarning.earningsType == ProjectEnums.FLATAMOUNT.toLong())
          roundOffSetText(earningsLayout.findViewById(R.id.et_Amount), employeeEarning.earningsAmount)
        else
          roundOffSetText(earningsLayout.findViewById(R.id.et_Unit), employeeEarning.hours)

        if(!isDataChanged)
          roundOffSetText(earningsLayout.findViewById(R.id.et_LastYTD), employeeEarning.earningsAmountYtd)

        mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.addView(earningsLayout)

      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  // Loads the state from the database for a saved pay slip, otherwise from the paystub response.
  private fun initializeGlobalVariables() {
    // Any exception, including a failed !! below, ends initialization at that point. Fields
    // assigned before it keep their values and the rest keep their defaults.
    try {
      // A saved pay slip is read only from the database, and the response is ignored even when
      // present.
      if (paySlipId != null) {
        getEmployeeInfoFromDb()?.let {
          it.payRollFrequency?.let { payFreq ->
            mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setSelection(payFreq)
          }
          it.ratePerHour?.let { rph ->
            ratePerHour = rph
          }

        }

        getCompanyInfoFromDb()?.let {
          stateCode = it.stateCode!!
          stateId = it.stateId!!
          isDepositSlip = it.isDepositSlip
        }

        getFederalInfoFromDb()?.let {
          isAdvancedFederalAndState = it.isAdvancedFederalAndState ?: false
          isFormW42020 = it.isFormW42020 ?: false
        }

        // Company info must be read first, because these state checks depend on stateCode.
        if (isAdvancedFederalAndState)
          getStateInfoFromDb()?.let {
            // This branch only ever sets flags to true, so a false or null value leaves the
            // earlier value in place.
            if (stateCode.equals("CA", true) && it.isStateDisabilityInsurance != null)
              if (it.isStateDisabilityInsurance!!) isStateDisabilityInsurance = true

            if (stateCode.equals("NY", true) && it.isStateDisabilityInsurance != null)
              if (it.isStateDisabilityInsurance!!) isStateDisabilityInsurance = true

            if (stateCode.equals("WA", true) && it.isStateDisabilityInsurance != null)
              if (it.isStateDisabilityInsurance!!) isStateDisabilityInsurance = true

            if (stateCode.equals("NY", true))
              if (it.isFamilyLeaveBenefit!!) isFamilyBenefit = true

            if (stateCode.equals("WA", true))
              if (it.isFamilyLeaveBenefit!!) isFamilyBenefit = true

            if (stateCode.equals("MA", true) && UtilsClass.isValidBoolean(it.isEmployeePFML)) isEmployeePFML = true

            // Only NY and DE keep a resident city, and for other states residentCityId is left
            // unchanged.
            if (stateCode.equals("NY", true) || stateCode.equals("DE", true))
              residentCityId = it.residentCity
          }
        else {

          // Without advanced federal and state settings, the flags come from the state alone: CA
          // and NY get disability insurance, NY gets family benefit, MA gets PFML, and WA gets
          // neither.
          isStateDisabilityInsurance = false
          isFamilyBenefit = false
          isEmployeePFML = false

          if (stateCode.equals("CA", true) || stateCode.equals("NY", true)) {
            isStateDisabilityInsurance = true
          }

          if (stateCode.equals("NY", true)) {
            isFamilyBenefit = true
          }

          if (stateCode.equals("MA", true)) {
            isEmployeePFML = true
          }

          residentCityId = null

        }

      } else {
        if (paystubEmployeeInfoResponse != null) {
          getEmployeePaystubDetailsFromResponse()?.let {
            mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.isChecked = it.isManualTax
            isDepositSlip = it.isDepositSlip
            isAdvancedFederalAndState = it.isAdvanceFederalState

            // A salary string takes precedence over wagesAmount, and a non-numeric salary passes
            // null.
            if (UtilsClass.isValidString(it.salary))
              ratePerHour = EarningStatementUtils.getRatePerHour(it.salary?.toDoubleOrNull(), it.compensationType)
            else
              it.wagesAmount?.let { wAmount ->
                ratePerHour = EarningStatementUtils.getRatePerHour(wAmount, it.compensationType)
              }
          }

          isFormW42020 = getEmployeeFederalTaxDetailsFromResponse()?.isFormW42020 ?: false

          getCompanyPaystubDetailsFromResponse()?.let {
            stateCode = it.stateCode!!
            stateId = it.stateId!!
          }

          getEmployeeStateTaxDetailsFromResponse()?.let {

            // This relies on isAdvancedFederalAndState being set from the employee details above.
            if (isAdvancedFederalAndState) {

              if (stateCode.equals("CA", true) && it.stateDisability)
                isStateDisabilityInsurance = true

              if (stateCode.equals("NY", true) && it.stateDisability)
                isStateDisabilityInsurance = true

              if (stateCode.equals("WA", true) && it.stateDisability)
                isStateDisabilityInsurance = true

              if (stateCode.equals("MA", true) && UtilsClass.isValidBoolean(it.isEmployeePFML))
                isEmployeePFML = true

              if (stateCode.equals("NY", true))
                if (it.isFamilyLeaveBenefit!!) isFamilyBenefit = true

              if (stateCode.equals("WA", true))
                if (it.isFamilyLeaveBenefit!!) isFamilyBenefit = true

              if (stateCode.equals("NY", true) || stateCode.equals("DE", true))
                residentCityId = it.residentCity

            } else {
              isStateDisabilityInsurance = false
              isFamilyBenefit = false
              isEmployeePFML = false

              if (stateCode.equals("CA", true) || stateCode.equals("NY", true)) {
                isStateDisabilityInsurance = true
              }

              if (stateCode.equals("NY", true)) {
                isFamilyBenefit = true
              }

              if (stateCode.equals("MA", true)) {
                isEmployeePFML = true
              }

              residentCityId = null

            }

          }

          // The statement is flagged as changed only when some section changed and the tax is not
          // entered manually.
          if (paystubEmployeeInfoResponse?.isCompanyInfoDataChange!! ||
            paystubEmployeeInfoResponse?.isEmployeeInfoDataChange!! ||
            paystubEmployeeInfoResponse?.isWithholdingFedDataChange!! ||
            paystubEmployeeInfoResponse?.isWithholdingStateDataChange!!)
            if (!paystubEmployeeInfoResponse?.employeePaystubDetails?.isManualTax!!) {
              isDataChanged = true
            }

          // Runs last so that prefill sees every field assigned above.
          preFillDataFromResponse()

        }
      }
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }

    /**
     * Fragment for the earning statement screen. It adds the tax section view and fills its tax fields
     * from the paystub employee info response, using the field set for the current state code.
     */

    /**
     * Creates the employee paystub taxes section view, adds it to the tax section layout
     * and fills its state-specific tax fields from the employee info response.
     */
    private fun setTaxSectionView(){
        // Any exception thrown while filling is caught and printed. Fields set before the failure
        // keep their values, and the ones after it stay unfilled.
        try {
            val taxSectionView: View? = getTaxSectionView()
            val taxSectionLayout: LinearLayout? = mainView?.findViewById(R.id.taxSectionLayout)
            // The section is added before the data checks, so it is attached even when the
            // response or the taxes are null and nothing gets filled.
            taxSectionLayout?.addView(taxSectionView)
            // The null check on taxSectionView also lets it be smart-cast, so every branch below
            // can call findViewById on it directly.
            if (paystubEmployeeInfoResponse != null && taxSectionView != null) {
                var employeePaystubTaxes: EmployeePaystubTaxes? = getEmployeePaystubTaxesFromResponse()
                // With no taxes object, the section stays attached but all its fields stay
                // unfilled.
                if (employeePaystubTaxes == null)
                    return
                // Each branch compares with ignoreCase = true, so "de" and "De" pick the same
                // branch as "DE". Every branch looks up IDs with its own state suffix.
                // findViewById returns null for any ID that is not in taxSectionView's hierarchy,
                // so the branch chosen here must match the fields that view actually contains.
                when {
                    // DE and NY are the only branches that fill city tax.
                    stateCode.equals("DE",true) -> {
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE), employeePaystubTaxes.employeeCityTax)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_DE), employeePaystubTaxes.employeeCityTaxYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE), employeePaystubTaxes.employeeMedicareAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE), employeePaystubTaxes.employeeMedicareAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE), employeePaystubTaxes.employeeSocialSecurityAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE), employeePaystubTaxes.employeeSocialSecurityAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE), employeePaystubTaxes.employeeFederalTaxAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE), employeePaystubTaxes.employeeFederalTaxAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE), employeePaystubTaxes.employeeStateWithholdingAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE), employeePaystubTaxes.employeeStateWithholdingAmountYtd)

                    }
                    // The MA branch fills the family leave fields from employeeFamilyLeaveBenefit,
                    // the same source that NJ, NY and WA use for their fli fields.
                    stateCode.equals("MA",true) -> {
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA), employeePaystubTaxes.employeeFamilyLeaveBenefit)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA), employeePaystubTaxes.employeeFamilyLeaveBenefitYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA), employeePaystubTaxes.employeeMedicareAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA), employeePaystubTaxes.employeeMedicareAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA), employeePaystubTaxes.employeeSocialSecurityAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA), employeePaystubTaxes.employeeSocialSecurityAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA), employeePaystubTaxes.employeeFederalTaxAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA), employeePaystubTaxes.employeeFederalTaxAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA), employeePaystubTaxes.employeeStateWithholdingAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA), employeePaystubTaxes.employeeStateWithholdingAmountYtd)
                    }
                    // CA fills SDI but has no family leave fields.
                    stateCode.equals("CA",true) -> {
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA), employeePaystubTaxes.stateDisabilityInsurance)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA), employeePaystubTaxes.stateDisabilityInsuranceYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA), employeePaystubTaxes.employeeMedicareAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA), employeePaystubTaxes.employeeMedicareAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA), employeePaystubTaxes.employeeSocialSecurityAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA), employeePaystubTaxes.employeeSocialSecurityAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA), employeePaystubTaxes.employeeFederalTaxAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA), employeePaystubTaxes.employeeFederalTaxAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA), employeePaystubTaxes.employeeStateWithholdingAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA), employeePaystubTaxes.employeeStateWithholdingAmountYtd)
                    }
                    // NJ is the only branch that fills state unemployment insurance (SUI), and it
                    // fills the most fields, fourteen in all.
                    stateCode.equals("NJ",true) -> {
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ), employeePaystubTaxes.employeeMedicareAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ), employeePaystubTaxes.employeeMedicareAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ), employeePaystubTaxes.employeeSocialSecurityAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ), employeePaystubTaxes.employeeSocialSecurityAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ), employeePaystubTaxes.employeeFederalTaxAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ), employeePaystubTaxes.employeeFederalTaxAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ), employeePaystubTaxes.employeeStateWithholdingAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ), employeePaystubTaxes.employeeStateWithholdingAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ), employeePaystubTaxes.stateDisabilityInsurance)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ), employeePaystubTaxes.stateDisabilityInsuranceYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ), employeePaystubTaxes.employeeFamilyLeaveBenefit)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ), employeePaystubTaxes.employeeFamilyLeaveBenefitYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ), employeePaystubTaxes.employeeStateUnemploymentInsurance)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ), employeePaystubTaxes.employeeStateUnemploymentInsuranceYtd)
                    }
                    stateCode.equals("NY",true) -> {
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY), employeePaystubTaxes.employeeCityTax)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY), employeePaystubTaxes.employeeCityTaxYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY), employeePaystubTaxes.employeeFamilyLeaveBenefit)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_fliYtd_NY), employeePaystubTaxes.employeeFamilyLeaveBenefitYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY), employeePaystubTaxes.stateDisabilityInsurance)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY), employeePaystubTaxes.stateDisabilityInsuranceYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY), employeePaystubTaxes.employeeMedicareAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY), employeePaystubTaxes.employeeMedicareAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY), employeePaystubTaxes.employeeSocialSecurityAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY), employeePaystubTaxes.employeeSocialSecurityAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY), employeePaystubTaxes.employeeFederalTaxAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY), employeePaystubTaxes.employeeFederalTaxAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY), employeePaystubTaxes.employeeStateWithholdingAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY), employeePaystubTaxes.employeeStateWithholdingAmountYtd)
                    }
                    // WA fills family leave, SDI, FICA and federal withholding, but it writes no
                    // state withholding fields.
                    stateCode.equals("WA",true) -> {
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA), employeePaystubTaxes.employeeFamilyLeaveBenefit)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_fliYtd_WA), employeePaystubTaxes.employeeFamilyLeaveBenefitYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA), employeePaystubTaxes.stateDisabilityInsurance)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA), employeePaystubTaxes.stateDisabilityInsuranceYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA), employeePaystubTaxes.employeeMedicareAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA), employeePaystubTaxes.employeeMedicareAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA), employeePaystubTaxes.employeeSocialSecurityAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA), employeePaystubTaxes.employeeSocialSecurityAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA), employeePaystubTaxes.employeeFederalTaxAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA), employeePaystubTaxes.employeeFederalTaxAmountYtd)
                    }
                    else -> {
                        // The fallback covers every other state code and fills only FICA Medicare,
                        // Social Security, federal withholding and state withholding, each as
                        // current and YTD.
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent), employeePaystubTaxes.employeeMedicareAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd), employeePaystubTaxes.employeeMedicareAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent), employeePaystubTaxes.employeeSocialSecurityAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd), employeePaystubTaxes.employeeSocialSecurityAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent), employeePaystubTaxes.employeeFederalTaxAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd), employeePaystubTaxes.employeeFederalTaxAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent), employeePaystubTaxes.employeeStateWithholdingAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd), employeePaystubTaxes.employeeStateWithholdingAmountYtd)
                    }
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }
    }
    private fun getActiveUser() {
        // mContext!! throws NullPointerException if the context has not been set before this call.
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
    }
    /**
     * Attaches a watcher to an earnings YTD field. On each edit, the watcher runs decimal
     * validation, enables the calculate button and recomputes the bottom values. A null field is
     * ignored.
     */
    private fun setYtdTextWatcherForEarnings(earningsYtdEditText: EditText?) {
        if (earningsYtdEditText == null)
            return
        var watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(s: Editable?) { }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // While the field is not focusable, text changes (for example, text set from code)
                // skip validation and recalculation entirely.
                if(!earningsYtdEditText.isFocusable){
                    println("returned YTD")
                    return
                }
                // The watcher passes itself along with the field.
                EarningStatementUtils.decimalPointValidationTextWatcher(earningsYtdEditText,this)
                // Any accepted edit re-enables the calculate button before the bottom values are
                // recomputed.
                enableOrDisableCalculateBtn(true)
                calculateBottomValues()
            }
        }
        earningsYtdEditText.addTextChangedListener(watcher)
        // The same watcher instance is handed to the focus listener, so both listeners work with
        // one object rather than two separate watchers.
        setFocusChangeListenerForDecimalValue(earningsYtdEditText, watcher)
    }

    /**
     * Builds one time-off policy row. It is inflated against the list for layout params but not
     * attached, so the caller must add it. The description stays hidden until "Custom Time-Off" is
     * chosen.
     */
    private fun getAddTimeOffPolicy(): View {
        val addLayout = LayoutInflater.from(context).inflate(R.layout.time_off_policy_list_item, mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout), false)
        addLayout.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility = View.GONE
        setDigitsInputFilterForEditText_TimeOffPolicy(addLayout.findViewById(R.id.et_StartingBalance),6,2)
        setDigitsInputFilterForEditText_TimeOffPolicy(addLayout.findViewById(R.id.et_Hours_Used),5,2)
        setDigitsInputFilterForEditText_TimeOffPolicy(addLayout.findViewById(R.id.et_HoursAccured),5,2)

        // mContext must be set before a row is built; the !! throws otherwise.
        val timeOffPoliciesList = EarningStatementUtils.getTimeOffPoliciesList(mContext!!)
        addLayout.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).setAdapter(timeOffPoliciesList)
        // Removing a row changes the totals, so they are recalculated right after. Any failure is
        // printed and ignored.
        addLayout.findViewById<ImageView>(R.id.deleteIconforTimeOffPolicies).setOnClickListener {

            try {
                mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.removeView(
                    addLayout
                )
                calculateBottomValues()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        addLayout.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).setOnItemClickListener(object: CustomSpinner.onSpinnerItemClickListener{
            override fun onSpinnerItemClick(clickedItemPosition: Int, clickedView: View) {
                val selectedTextView = addLayout.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                // The duplicate check is skipped for "Custom Time-Off" (compared ignoring case),
                // so several custom rows may coexist.
                if (!"Custom Time-Off".equals(selectedTextView.selectedItem,true)) {
                    if (checkTimeOffPolicySpinnerItem(clickedItemPosition)) {
                        // On a duplicate the row goes back to position 0 and returns early, so its
                        // fields are not cleared and the description is not toggled.
                        addLayout.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).setSelection(0)
                        UtilsClass.snackBar(mContext,getString(R.string.time_off_policy_already_selected))
                        return
                    }
                }
                onTimeOffPolicySpinnerItemClick(addLayout,clickedItemPosition)
            }

        })
        scrollAnimation(addLayout)
        // The three watchers below are the same: editing any of the three fields recomputes the
        // available balance from all of them. When none is valid it shows "00.00" and the totals
        // are not recalculated.
        if (addLayout.findViewById<SpanEditText>(R.id.et_StartingBalance) != null) {
            addLayout.findViewById<SpanEditText>(R.id.et_StartingBalance).addTextChangedListener(
                object : TextWatcher {

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        try {
                            EarningStatementUtils.decimalPointValidationTextWatcher(
                                addLayout.findViewById<SpanEditText>(
                                    R.id.et_StartingBalance
                                ), this
                            )
                            if (!UtilsClass.isValidStringFromEditText(addLayout.findViewById<SpanEditText>(R.id.et_StartingBalance)) && !UtilsClass.isValidStringFromEditText(addLayout.findViewById<SpanEditText>(R.id.et_Hours_Used)) && !UtilsClass.isValidStringFromEditText(
                                    addLayout.findViewById<SpanEditText>(R.id.et_HoursAccured)
                                )
                            ) {
                                addLayout.findViewById<SpanEditText>(R.id.tvAvailableBal).setText("00.00")
                            } else
                                calculateTimeOffPolicy(
                                    addLayout.findViewById<SpanEditText>(R.id.et_StartingBalance).text.toString(),
                                    addLayout.findViewById<SpanEditText>(R.id.et_Hours_Used).text.toString(),
                                    addLayout.findViewById<SpanEditText>(R.id.et_HoursAccured).text.toString(),
                                    addLayout.findViewById<SpanEditText>(R.id.tvAvailableBal)
                                )
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })
        }
        if (addLayout.findViewById<SpanEditText>(R.id.et_Hours_Used) != null) {
            addLayout.findViewById<SpanEditText>(R.id.et_Hours_Used).addTextChangedListener(
                object : TextWatcher {

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        try {

                            EarningStatementUtils.decimalPointValidationTextWatcher(
                                addLayout.findViewById<SpanEditText>(
                                    R.id.et_Hours_Used
                                ), this
                            )

                            if (!UtilsClass.isValidStringFromEditText(addLayout.findViewById<SpanEditText>(R.id.et_StartingBalance)) && !UtilsClass.isValidStringFromEditText(addLayout.findViewById<SpanEditText>(R.id.et_Hours_Used)) && !UtilsClass.isValidStringFromEditText(
                                    addLayout.findViewById<SpanEditText>(R.id.et_HoursAccured)
                                )
                            ) {
                                addLayout.findViewById<SpanEditText>(R.id.tvAvailableBal).setText("00.00")
                            } else
                                calculateTimeOffPolicy(
                                    addLayout.findViewById<SpanEditText>(R.id.et_StartingBalance).text.toString(),
                                    addLayout.findViewById<SpanEditText>(R.id.et_Hours_Used).text.toString(),
                                    addLayout.findViewById<SpanEditText>(R.id.et_HoursAccured).text.toString(),
                                    addLayout.findViewById<SpanEditText>(R.id.tvAvailableBal)
                                )
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })
        }
        if (addLayout.findViewById<SpanEditText>(R.id.et_HoursAccured) != null) {
            addLayout.findViewById<SpanEditText>(R.id.et_HoursAccured).addTextChangedListener(
                object : TextWatcher {

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        try {

                            EarningStatementUtils.decimalPointValidationTextWatcher(
                                addLayout.findViewById<SpanEditText>(
                                    R.id.et_HoursAccured
                                ), this
                            )

                            if (!UtilsClass.isValidStringFromEditText(addLayout.findViewById<SpanEditText>(R.id.et_StartingBalance)) && !UtilsClass.isValidStringFromEditText(addLayout.findViewById<SpanEditText>(R.id.et_Hours_Used)) && !UtilsClass.isValidStringFromEditText(
                                    addLayout.findViewById<SpanEditText>(R.id.et_HoursAccured)
                                )
                            ) {
                                addLayout.findViewById<SpanEditText>(R.id.tvAvailableBal).setText("00.00")
                            } else
                                calculateTimeOffPolicy(
                                    addLayout.findViewById<SpanEditText>(R.id.et_StartingBalance).text.toString(),
                                    addLayout.findViewById<SpanEditText>(R.id.et_Hours_Used).text.toString(),
                                    addLayout.findViewById<SpanEditText>(R.id.et_HoursAccured).text.toString(),
                                    addLayout.findViewById<SpanEditText>(R.id.tvAvailableBal)
                                )
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })
        }
        return addLayout
    }


    /**
     * Each setText("") fires that field's watcher, so the available balance is refreshed as the
     * fields empty. The description field is shown only for "Custom Time-Off".
     */
    private fun onTimeOffPolicySpinnerItemClick(addLayout: View?,clickedItemPosition: Int?){
        try {
            if (addLayout != null && clickedItemPosition != null) {
                addLayout.findViewById<SpanEditText>(R.id.et_Hours_Used).setText("")
                addLayout.findViewById<SpanEditText>(R.id.et_StartingBalance).setText("")
                addLayout.findViewById<SpanEditText>(R.id.et_HoursAccured).setText("")

                val selectedTextView = addLayout.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                if ("Custom Time-Off".equals(selectedTextView.selectedItem,true)) {
                    addLayout.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility =
                        View.VISIBLE
                } else {
                    addLayout.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility =
                        View.GONE
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * This method will check if the same time-off policy is selected in more than one row.
     */
    private fun checkTimeOffPolicySpinnerItem(clickedItemPosition: Int): Boolean{
        var isAlreadySelected = false
        if(mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.childCount!!>0){
            var count = 0

            for(index in 0 until (mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.childCount!!)){
                val childView = mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.getChildAt(index)
                if (childView!=null){
                    val selectedItemPosition = childView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.selectedItemPosition!!
                    if (clickedItemPosition > 0 && clickedItemPosition == selectedItemPosition) {
                        count++
                    }
                }
            }

            if(count>1){
                isAlreadySelected = true
            }
        }
        return isAlreadySelected
    }



    /**
     * Available balance is starting balance minus hours used plus hours accrued, e.g. 40 - 8 + 4 =
     * 36 shows as "36.00", and 4 - 10 + 0 = -6 shows as "(6.00)". The totals are recomputed
     * afterwards.
     */
    private fun calculateTimeOffPolicy(sstartingBalance: String, sHoursUsed: String, sHoursAccured: String,tvAvailableBal:SpanEditText) {
        // A blank value, a lone "." or a lone "-" in the starting balance counts as 0, so a
        // half-typed number does not abort the update.
        val startingBalance: Float = if (UtilsClass.isValidString(sstartingBalance) && sstartingBalance.toString() != ".") {
            if((sstartingBalance.toString().contains("-") && sstartingBalance.toString().length>1) || !sstartingBalance.toString().contains("-")) {
                sstartingBalance.toString().toFloat()
            }else {
                0.toFloat()
            }
        } else {
            0.toFloat()
        }
        val hoursUsed: Float = if (UtilsClass.isValidString(sHoursUsed) && sHoursUsed.toString() != ".") {
            sHoursUsed.toString().toFloat() 
        } else {
            0.toFloat()
        }
        val hoursAccured: Float = if (UtilsClass.isValidString(sHoursAccured) && sHoursAccured.toString() != ".") {
            sHoursAccured.toString().toFloat() 
        } else {
            0.toFloat()
        }
        // Float arithmetic, so the text form is rounded before display.
        val availableBal = (startingBalance - hoursUsed + hoursAccured).toString()
        // The minus sign is stripped and the rounded magnitude is wrapped in parentheses.
        if(availableBal.contains("-") || availableBal.toFloat() < 0){
            // Negative balances are shown in parentheses
            tvAvailableBal.setText("("+EarningStatementUtils.roundOffToTwoDecimalPlaces(availableBal).replace("-","")+")")
        }else{
            tvAvailableBal.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(availableBal))
        }

        calculateBottomValues()
    }

    /**
     * This method is used for add textWatchers on unit(hrs)
     */
    private fun setUnitTextWatchers(earningsView: View?){
        if(earningsView==null){
            return
        }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                        // While the unit field is not focusable, changes do not enable the
                        // calculate button or trigger onHourChanges.
                        if (!(earningsView.findViewById<SpanEditText>(R.id.et_Unit).isFocusable)) {
                            println("returned UNIT")
                            return
                        }
                       EarningStatementUtils.decimalPointValidationTextWatcher(earningsView.findViewById<SpanEditText>(
                           R.id.et_Unit), this)
                        enableOrDisableCalculateBtn(true)
                        onHourChanges(earningsView)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }

        earningsView.findViewById<SpanEditText>(R.id.et_Unit).addTextChangedListener(textWatcher)
        setFocusChangeListenerForDecimalValue(earningsView.findViewById<SpanEditText>(R.id.et_Unit),textWatcher)
    }


    /**
     * This method will validate earnings amount and hour
     */
    private fun validateEarningsAmountHour(earningsLayoutView: View?,isEnableOnlyAmount:Boolean){
        if(earningsLayoutView==null){
            return
        }
        if(isEnableOnlyAmount){
            //Only the amount is used, so rate per unit and unit are hidden
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit).visibility = View.GONE
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility = View.GONE
        }else{
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit).visibility = View.VISIBLE
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility = View.VISIBLE
            if (isSalaryTypeSalaried()) {
                //If salary type salaried
                //Allow editing of Rate per unit and unit
                setEditTextEnableOrDisable(earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit), true)
                setEditTextEnableOrDisable(earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit), true)
            }
        }
        // The amount is editable only when it is entered directly (only-amount or salaried);
        // otherwise it is derived, so it is locked.
        if (isEnableOnlyAmount || isSalaryTypeSalaried()){
            //Amount stays editable so that user can type in it
            setEditTextEnableOrDisable(earningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount),true)

        }else{
            //Otherwise the amount is calculated, so it is disabled
            setEditTextEnableOrDisable(earningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount),false)
        }
    }

    private fun onEarningsSpinnerItemClick(currentAdditionalEarningsLayoutView: View?, clickedItemPosition: Int?) {
        if (currentAdditionalEarningsLayoutView != null && clickedItemPosition != null) {
            try {
                // Both lists are indexed by the same spinner position and must stay in step. An
                // out-of-range position throws and is caught below.
                val earningsTypeList = EarningStatementUtils.getEarningTypeList(mContext!!)
                val earningsIdList = EarningStatementUtils.getEarningsIdList(mContext!!)

                val earningType = earningsTypeList[clickedItemPosition]
                val earningsId = earningsIdList[clickedItemPosition]
                val et_Description = currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning)
                val unit = currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)


                // common validation for hourly and custom earnings
                if ("Custom Earnings(Flat Amount)"
                                .equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                                        .selectedItem, ignoreCase = true)
                ) {
                    et_Description.visibility = View.VISIBLE
                } else if ("Custom Earnings"
                                .equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                                        .selectedItem, ignoreCase = true)
                ) {
                    et_Description.visibility = View.VISIBLE

                    unit.visibility = View.VISIBLE
                } else {
                    et_Description.visibility = View.GONE

                    unit.visibility = View.VISIBLE

                    // Reject an earning type that another earnings row already uses
                    if (mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!! > 0) {
                        for (i in 0 until mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!) {
                            val view = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)
                            // The row being edited is skipped by reference so it never matches
                            // itself.
                            if (view != currentAdditionalEarningsLayoutView && clickedItemPosition >= 0) {
                                // The blank checks keep two empty selections from counting as a
                                // duplicate.
                                if (UtilsClass.isValidString(view?.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem) &&
                                        UtilsClass.isValidString(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem) &&
                                        view?.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem ==
                                        currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem
                                ) {
                                    UtilsClass.snackBar(
                                            mContext,
                                            getString(R.string.addition_type_already_selected)
                                                )
                                    // The duplicate row is reset and the method returns early, so
                                    // none of the rate or visibility steps below run for it.
                                    currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectionByString("")
                                    currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.setText("")
                                    EarningStatementUtils.clearUnitAmountYTD(currentAdditionalEarningsLayoutView)
                                    return
                                }

                            }
                        }
                    }

                    // Validation end
                }
                // Type FLATAMOUNT is amount-only whatever the spinner label shows.
                if (earningType.toInt() == ProjectEnums.FLATAMOUNT) {
                    validateEarningsAmountHour(currentAdditionalEarningsLayoutView, true)
                } else {
                    if ("Custom Earnings(Flat Amount)"
                            .equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                                    .selectedItem, ignoreCase = true)
                    ) {
                        validateEarningsAmountHour(currentAdditionalEarningsLayoutView, true)
                    } else if ("Gross Earnings".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem, ignoreCase = true)) {
                        // Gross earnings are amount-only just for salaried pay.
                        validateEarningsAmountHour(currentAdditionalEarningsLayoutView, isSalaryTypeSalaried())
                    } else {
                        validateEarningsAmountHour(currentAdditionalEarningsLayoutView, false)
                    }
                }
                validateRatePerUnitForAdditionalEarnings(currentAdditionalEarningsLayoutView, earningsId)
                EarningStatementUtils.validateDrawableForUnits(mContext, currentAdditionalEarningsLayoutView, earningType)
                EarningStatementUtils.clearUnitAmountYTD(currentAdditionalEarningsLayoutView)
                validateUnitSpinnerVisibility(currentAdditionalEarningsLayoutView)
            } catch (exception: Exception) {
                // Any failure is logged, and the row keeps whatever was set before it.
                exception.printStackTrace()
            }

        }
    }

    private fun validateUnitSpinnerVisibility(currentAdditionalEarningsLayoutView: View?) {
        if (currentAdditionalEarningsLayoutView == null) return
        // Only the exact label "Custom Earnings" shows the unit spinner. The flat-amount variant
        // does not.
        val isCustomEarnings = "Custom Earnings".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem, true)
        currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).visibility = if (isCustomEarnings) View.VISIBLE else View.GONE
    }

    private fun validateRatePerUnitForAdditionalEarnings(additionalEarningsLayoutView: View?, earningId: Long) {
        if (additionalEarningsLayoutView == null) return

        val selectedEarningsSpinnerPosition = additionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition ?: 0

        // A negative position means nothing is selected, so the dependent fields are cleared and
        // no rate is set. A missing spinner counts as position 0.
        if (selectedEarningsSpinnerPosition < 0) {
            EarningStatementUtils.clearUnitAmountYTD(additionalEarningsLayoutView)
            return
        }

        if (earningId == 11L) {
            // Earning id 11 pays twice the hourly rate. With ratePerHour 20 and 3 units, the rate
            // is 40, the amount 120, and if getPayPeriodValue() returns 4, the last YTD is 480.
            val ratePerUnit = ratePerHour.times(2f)
            roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit), ratePerUnit)
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit))) {
                // The amount is read back from et_RatePerUnit, so it uses the rounded rate, not
                // the raw product. A non-numeric text throws here, and the catch in
                // onEarningsSpinnerItemClick handles it.
                val amt = (additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString().trim().toFloat()
                    .times(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.text.toString().trim().toFloat()))
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount), amt)

                // This uses the rounded amount text just written to et_Amount, so that call must
                // come first.
                val lastYTD = getPayPeriodValue().toFloat()
                    .times(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString().toFloat())
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_LastYTD), lastYTD)
            }
        } else if (earningId == 10L) {
            // Earning id 10 pays 1.5 times the hourly rate. With ratePerHour 20 and 4 units, the
            // rate is 30 and the amount 120.
            val ratePerUnit = ratePerHour.times(1.5f)
            roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit), ratePerUnit)
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit))) {
                val amt = (additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString().trim().toFloat()
                    .times(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.text.toString().trim().toFloat()))
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount), amt)

                val lastYTD = getPayPeriodValue().toFloat()
                    .times(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString().toFloat())
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_LastYTD), lastYTD)
            }
        } else if (earningId == 18L || earningId == 19L || earningId == 21L || earningId == 22L || earningId == 23L || earningId == 24L) {
            // These ids get no per-unit rate. Only the rate field is emptied.
            clearEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit))
        } else {
            // Every other id uses the plain hourly rate. Unlike ids 10 and 11, the last YTD is not
            // recomputed.
            val ratePerUnit = ratePerHour.times(1)
            roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit), ratePerUnit)
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit))) {
                val amt = (additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString().trim().toFloat()
                    .times(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.text.toString().trim().toFloat()))
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount), amt)

            }
        }
    }

    /**
     * Earning statement step of paystub creation. Listeners look views up through mainView on every
     * event rather than caching them.
     */

    // Wires click, touch and change listeners to the views of the earning statement screen.
    private fun setOnClickListener() {

        // The end date is recomputed only when a valid start date exists and the selected position
        // is not 0. Salaried totals and YTD values are reloaded on every selection.
        mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setOnItemClickListener { position: Int, _: View ->
            if (mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart) != null && UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.et_PayPeriodStart))) {
                if (mainView != null) {
                    if (mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition != 0) {
                        setPayPeriodEndDate()
                    }
                } else {
                    setPayPeriodEndDate()
                }
            }
            reloadTotalForSalaried(mainView?.findViewById(R.id.earningsLayout))
            // Below code is for reset YTD value based on the pay schedule
            reloadYTDValuesForEarnings(mainView?.findViewById(R.id.earningsLayout))
        }

        mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnClickListener { v: View? ->
            onAdditionDeductionChkBoxClick()
            enableOrDisableCalculateBtn(true)
        }

        // Index 2 of compoundDrawables is the right drawable (left, top, right, bottom). An
        // ACTION_UP whose X within the view is at least its width minus that drawable's width shows
        // the help popup. Returning true consumes the touch, so the click listener above does not
        // run and the box does not toggle. Any other touch returns false and is handled normally.
        // The view must have a right drawable, or the non-null assertion throws.
        mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnTouchListener { view: View, event: MotionEvent ->
            val DRAWABLE_RIGHT = 2
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.x >= mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.width!! - mainView?.findViewById<SpanCheckBox>(
                        R.id.addAdditionDeductionChkBox
                    )?.compoundDrawables!![DRAWABLE_RIGHT]!!.bounds.width()
                ) {
                    UtilsClass.popupDisplay(mContext, mContext?.resources?.getString(R.string.add_addition_and_deductions), view)
                    return@setOnTouchListener true
                }
            }
            false
        }

        // Same hit test as above, but a tap on the right drawable dismisses this warning instead
        // of showing help.
        mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.setOnTouchListener { view: View, event: MotionEvent ->
            val DRAWABLE_RIGHT = 2
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.x >= mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.width!! - mainView?.findViewById<SpanTextView>(
                        R.id.tvWarningForAdditional
                    )?.compoundDrawables!![DRAWABLE_RIGHT]!!.bounds.width()
                ) {
                    mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.GONE
                    return@setOnTouchListener true
                }
            }
            false
        }

        // Same hit test; a tap on the right drawable dismisses the deduction warning.
        mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.setOnTouchListener { view: View, event: MotionEvent ->
            val DRAWABLE_RIGHT = 2
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.x >= mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.width!! - mainView?.findViewById<SpanTextView>(
                        R.id.tvWarningForDeduction
                    )?.compoundDrawables!![DRAWABLE_RIGHT]!!.bounds.width()
                ) {
                    mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!.visibility = View.GONE
                    return@setOnTouchListener true
                }
            }
            false
        }

        // When isManualTax() is already true, only the alert is shown and
        // enterTaxManuallyCheckBoxChanges is not called from here.
        mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.setOnClickListener {
            if (isManualTax()) { showAlertForManualTax() }else {
                enterTaxManuallyCheckBoxChanges()
            }
        }

        mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.setOnTouchListener { view: View, event: MotionEvent ->
            val DRAWABLE_RIGHT = 2
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.x >= mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.width!! - mainView?.findViewById<SpanCheckBox>(
                        R.id.enterTaxManuallyChkBox
                    )?.compoundDrawables!![DRAWABLE_RIGHT]!!.bounds.width()
                ) {
                    UtilsClass.popupDisplay(mContext, mContext?.resources?.getString(R.string.enter_tax_manually_tool_help), view)
                    return@setOnTouchListener true
                }
            }
            false
        }

        // The action runs only when UtilsClass.continuousClickCheck(v) returns true. The same
        // guard applies to the other buttons and date fields below.
        mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.setOnClickListener { v: View? ->
            if (UtilsClass.continuousClickCheck(v)) {
                previewPayStubBtnOnClick()
            }
        }

        mainView?.findViewById<SpanTextView>(R.id.calculateBtn)?.setOnClickListener { v: View? ->
            if (UtilsClass.continuousClickCheck(v)) {
                calculateBtnOnClick()
            }
        }
        mainView?.findViewById<ImageView>(R.id.ivBackEarningStatement)?.setOnClickListener { v: View? ->
            if (UtilsClass.continuousClickCheck(v)) {
                withholdingClick()
            }
        }

        // Existing policy rows are cleared on every toggle, checked or unchecked, so re-checking
        // starts from an empty list.
        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.setOnClickListener {
            mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.removeAllViews()

            if(mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
                mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.VISIBLE
                mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.VISIBLE
            }else {
                mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.GONE
                mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.GONE
            }

            UtilsClass.validateAddTimeOffPolicyHelpVisibility(mainView?.findViewById(R.id.tv_addTimeOffPolicyHelp),mainView?.findViewById(R.id.addTimeOffPolicyLayout))
            enableOrDisableCalculateBtn(true)
        }

        // Rows are added only after opting in through the checkbox. Otherwise the warning is shown
        // with an opt-in link and no row is added.
        mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.setOnClickListener {
            if (mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked!!) {
                mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.GONE
                mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.addView(getDefaultEarningsViewNew(true,mainView?.findViewById(R.id.earningsLayout)))
                enableOrDisableCalculateBtn(true)
            } else {
                if (mContext != null) {
                    createAdditionDeductionLink(mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!, mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.text.toString(), mContext!!.resources.getString(R.string.opt_in_now), "addition")
                    mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.VISIBLE
                }
            }
        }

        // Policy rows can be added only while the policy checkbox is checked; otherwise an alert
        // is shown. Help visibility is re-evaluated in both cases.
        mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.setOnClickListener {
            if (mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
                mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.addView(getAddTimeOffPolicy())
                enableOrDisableCalculateBtn(true)

            } else {
                if (mContext != null) {
                    UtilsClass.showAlertForTimeoffPolicy(mContext!!)
                }
            }
            UtilsClass.validateAddTimeOffPolicyHelpVisibility(mainView?.findViewById(R.id.tv_addTimeOffPolicyHelp),mainView?.findViewById(R.id.addTimeOffPolicyLayout))
        }

        // Reads the checked state from the view rather than isChecked. Once checked, both opt-in
        // warnings are hidden; unchecking leaves them as they are.
        mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (UtilsClass.isValidBoolean(mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked)) {
                if (mainView != null && mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional) != null) {
                    mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.GONE
                }

                if (mainView != null && mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction) != null) {
                    mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!.visibility = View.GONE
                }
            }
        }

        // The listener receives this fragment.
        mainView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)?.setOnClickListener(
            AdditionDeductionClickListener(this))

        mainView?.findViewById<SpanCheckBox>(R.id.addEmployerTaxChkBox)?.setOnClickListener { addEmployerTaxChkBoxChanges() }

        mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.setOnClickListener { v: View? ->
            if (UtilsClass.continuousClickCheck(v)) {
                showPayPeriodStartDatePicker(
                    mainView?.findViewById(R.id.et_PayPeriodStart),
                    mainView?.findViewById(R.id.et_PayPeriodEnd)
                )
            }
        }

        mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.setOnClickListener { v: View? ->
            if (UtilsClass.continuousClickCheck(v)) {
                showPayPeriodEndDatePicker(
                    mainView?.findViewById(R.id.et_PayPeriodStart),
                    mainView?.findViewById(R.id.et_PayPeriodEnd)
                )
            }
        }
        mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setOnClickListener(
            PayDayClickListener(this))

    }

    private fun reloadTotalForSalaried(earningsLayout: LinearLayout?) {
        // Only salaried pay types get an amount filled in. A null layout is ignored.
        if (earningsLayout == null || !isSalaryTypeSalaried())
            return

        // Amounts are about to change, so taxes must be calculated again.
        enableOrDisableCalculateBtn(true)

        // set the salaried amount on the default earnings row; additional rows keep their amounts
        if (earningsLayout.childCount > 0) {
            setTotalAmountForSalaried(earningsLayout.getChildAt(0))
        }

        // recalculate the totals at the bottom
        calculateBottomValues()
    }

    private fun setTotalAmountForSalaried(grossEarningsView: View?) {

        if (grossEarningsView == null) return

            val totalAmountForSalariedEmployee =
                    EarningStatementUtils.getTotalAmountForSalariedEmployee(mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem,
                    getSalaryOfEmployee())

            // When no total can be derived from the pay schedule and salary, the amount is cleared
            // rather than left stale.
            if (totalAmountForSalariedEmployee != null) {
                roundOffSetText(grossEarningsView.findViewById<SpanEditText>(R.id.et_Amount), totalAmountForSalariedEmployee)
            } else
                grossEarningsView.findViewById<SpanEditText>(R.id.et_Amount)?.setText("")
    }

    internal fun showAlertForPayDay(year: String?) {
        // A null or empty year shows no alert. The year replaces the "@@year" placeholder in the
        // message.
        if (year.isNullOrEmpty()) return
        // Throws if mContext is null.
        val package_manager = mContext!!

        val okBtnTxt = getString(R.string.got_it)
        val alertDrawable = ContextCompat.getDrawable(package_manager, R.drawable.warning)
        val title = getString(R.string.alert)
        val payDate = getString(R.string.payDayLessThan2020)
        val message = payDate.replace("@@year", year)

        val alertPopUp = AlertPopUp(package_manager, alertDrawable, title, message,
                null, okBtnTxt)

        alertPopUp.show()
    }

    private fun previewPayStubBtnOnClick() {

        // A visible calculate button means taxes for the current inputs have not been calculated.
        // Preview is blocked here, and the message depends on whether inputs are valid.
        if (mainView?.findViewById<LinearLayout>(R.id.calculateBtnLayout)?.visibility == View.VISIBLE) {
            if (!isValidInputs(true)) {
                showAlertToFillAllMandatoryFields(true)
            } else {
                showAlertForTaxesNotCalculated()
            }
            return
        }

        if (!isValidInputs(false)) {
            showAlertToFillAllMandatoryFields(false)
            return
        }
        // With no signed-in user, sign-in starts with request code 1000. Nothing is saved on this
        // path.
        if (epsUser == null) {
            val sendIntent = Intent(mContext!!,
                    SignInOrSignUpActivity::class.java)
            sendIntent.putExtra("isFromEarning", true)
            startActivityForResult(sendIntent, 1000)
        } else {

            // Manual tax drops any fetched payrollTaxes before saving. Switching back to automatic
            // then finds null and fetches again.
            if (isManualTax()) {
                payrollTaxes = null
                callSaveApi()
            } else {
                if (payrollTaxes == null) {
                    callGetPayrollTaxesApi(true)
                } else
                    callSaveApi()
            }
        }
    }

    private fun showAlertToFillAllMandatoryFields(isCalculation : Boolean) {
        // okBtnTxt is passed as the message text. It stays empty unless the alert is for
        // calculation.
        var okBtnTxt = ""
        if (isCalculation) {
            okBtnTxt = getString(R.string.calculate_taxes_before_preview)
        }
        val package_manager = mContext

        val alertDrawable = ContextCompat.getDrawable(package_manager!!, R.drawable.warning)

        val fillAllMandatoryFields = getString(R.string.fill_mandatory_fields_alert)
        val okTxt = getString(R.string.got_it)

        val alertPopUp = AlertPopUp(package_manager, alertDrawable, fillAllMandatoryFields,
                okBtnTxt, null, okTxt)

        alertPopUp.show()
        // The listener is set after show(), and both handlers do nothing.
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
            }

            override fun onNoBtnClick() {
            }
        })
    }

    private fun showAlertForManualTax() {
        val package_manager = mContext

        val noBtnText = getString(R.string.no)
        val yesBtnText = getString(R.string.yes)
        val alertMessageForManualCheckBox = getString(R.string.alert_manual_tax)

        val alertPopUp = AlertPopUp(package_manager!!, null, null, alertMessageForManualCheckBox,
                noBtnText, yesBtnText)

        alertPopUp.show()
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            // Both buttons set the checkbox explicitly and then rerun the tax section update. This
            // keeps the view, the button and the stored flag in step.
            override fun onYesBtnClick() {
                alertPopUp.dismiss()
                mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.isChecked = true
                enterTaxManuallyCheckBoxChanges()
            }

            override fun onNoBtnClick() {
                alertPopUp.dismiss()
                mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.isChecked = false
                enterTaxManuallyCheckBoxChanges()
            }
        })
    }

    private fun enterTaxManuallyCheckBoxChanges() {
        changeTaxSectionViewForManualTax()
        if (isManualTax()) {
            // Manual taxes need no calculation, so the calculate button is disabled. Automatic tax
            // re-enables it so taxes can be recalculated.
            enableOrDisableCalculateBtn(false)
        } else {
            enableOrDisableCalculateBtn(true)
        }
    }

    private fun isManualTax() : Boolean {
        try {
            // The `!!` throws when the view or checkbox is missing. The catch turns that into
            // false, so a missing checkbox counts as automatic tax.
            if (mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.isChecked!!) {
                return true
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun changeTaxSectionViewForManualTax() {
        val isManualTax = isManualTax()
        updateIsManualTax(isManualTax)
        // Unlike isManualTax, this `!!` is not caught. It throws if mainView or taxSectionLayout
        // is null. Only child 0 of the tax section is updated.
        val childCount = mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.childCount!!
        if (childCount > 0) {
            val taxViewChild = mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.getChildAt(0)

            if (taxViewChild != null) {
                // The state match ignores case. An empty or unlisted code falls into the final
                // branch, which uses the field IDs without a state suffix.
                if (stateCode.equals("DE", true)) {

                    // FICA - Medicare
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE), isManualTax)
                    // FICA Social Security#
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE), isManualTax)
                    // Federal Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE), isManualTax)
                    // State Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE), isManualTax)

                    // DE manual tax hides the city tax row. It is not shown again in this method.
                    if (isManualTax)
                        taxViewChild.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility = View.GONE
                }
                else if (stateCode.equals("MA", true)) {

                    // FICA - Medicare
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA), isManualTax)
                    // FICA Social Security#
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA), isManualTax)
                    // Federal Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA), isManualTax)
                    // State Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA), isManualTax)
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA), isManualTax)

                    // The employee PFML row shows under manual tax or when isEmployeePFML is set,
                    // and is hidden otherwise.
                    if (isManualTax) {
                        taxViewChild.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.VISIBLE
                    } else if (isEmployeePFML) {
                        taxViewChild.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.VISIBLE
                    } else
                        taxViewChild.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.GONE
                }
                else if (stateCode.equals("CA", true)) {

                    // FICA - Medicare
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA), isManualTax)
                    // FICA Social Security#
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA), isManualTax)
                    // Federal Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA), isManualTax)
                    // State Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA), isManualTax)

                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA), isManualTax)

                    // The CA SDI row is only made visible here, never hidden.
                    if (isManualTax) {
                        taxViewChild.findViewById<LinearLayout>(R.id.SDILayout_CA)?.visibility = View.VISIBLE
                    }
                }
                else if (stateCode.equals("NJ", true)) {

                    // FICA - Medicare
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ), isManualTax)
                    // FICA Social Security#
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ), isManualTax)
                    // Federal Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ), isManualTax)
                    // State Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ), isManualTax)

                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ), isManualTax)
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ), isManualTax)
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ), isManualTax)
                }
                else if (stateCode.equals("NY", true)) {

                    // FICA - Medicare
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY), isManualTax)
                    // FICA Social Security#
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY), isManualTax)
                    // Federal Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY), isManualTax)
                    // State Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY), isManualTax)

                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY), isManualTax)
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY), isManualTax)

                    // NY manual tax shows the SDI and FLI rows and hides the city tax row.
                    if (isManualTax) {
                        taxViewChild.findViewById<LinearLayout>(R.id.SDILayout_NY)?.visibility = View.VISIBLE
                        taxViewChild.findViewById<LinearLayout>(R.id.FLILayout_NY)?.visibility = View.VISIBLE
                        taxViewChild.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.GONE
                    }
                }
                else if (stateCode.equals("WA", true)) {

                    // FICA - Medicare
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA), isManualTax)
                    // FICA Social Security#
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA), isManualTax)
                    // Federal Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA), isManualTax)

                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA), isManualTax)
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA), isManualTax)

                    // WA has no state withholding field.
                }
                else {
                    // FICA - Medicare
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent), isManualTax)
                    // FICA Social Security#
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent), isManualTax)
                    // Federal Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent), isManualTax)

                    // In manual mode, state withholding is always editable. Otherwise it depends
                    // on the state lists. A code in neither list leaves the field as it was.
                    if (isManualTax) {
                        // State Withholding Tax
                        setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent), isManualTax)
                    } else {

                        // state withholding stays editable only for unsupported states with advanced federal and state

                        if (ProjectEnums.isSupportedState(stateCode)) {
                            // State Withholding Tax
                            setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent), false)
                        } else if (ProjectEnums.isUnSupportedState(stateCode)) {
                            // For unsupported states, state withholding stays editable only when
                            // advanced federal and state is on.
                            if (isAdvancedFederalAndState) {
                                // State Withholding Tax
                                setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent), true)
                            } else {
                                // State Withholding Tax
                                setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent), false)
                            }
                        }
                    }
                }
            }
        }

        // The employer PFML row in MA follows the same rule as the employee row. It lives in the
        // first child of employerTaxListLayout, not the tax section.
        if (stateCode.equals("MA", true)) {
            val taxViewChild = mainView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)?.getChildAt(0)
            if (taxViewChild != null) {
                if (isManualTax) {
                    taxViewChild.findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.VISIBLE
                } else if (isEmployeePFML) {
                    taxViewChild.findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.VISIBLE
                } else
                    taxViewChild.findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.GONE
            }
        }
    }

    /**
     * Writes only when paySlipId is set and a stored federal record exists. Otherwise the manual
     * flag is not persisted.
     */
    private fun updateIsManualTax(isManualTax : Boolean) {
        if (paySlipId != null) {
            val eps_federalTaxInfo = getFederalInfoFromDb()
            if (eps_federalTaxInfo != null) {
                eps_federalTaxInfo.setIsManualTax(isManualTax)
                // Manual entry only allows "Single" or "Married". Any other non-empty status is
                // rewritten, e.g. "Head of Household" becomes "Single". The match is
                // case-sensitive, so "single" is also rewritten. An empty or null status is kept.
                if (isManualTax) {
                    val filingStatus = eps_federalTaxInfo.filingStatus
                    if (!filingStatus.isNullOrEmpty()
                            && filingStatus != "Single"
                            && filingStatus != "Married") {
                        eps_federalTaxInfo.filingStatus = "Single"
                    }
                }
                FederalTaxInfoRepository.insertOrUpdateFederalTaxInfo(mContext!!,
                        eps_federalTaxInfo)
            }
        }
    }

    private fun onAddDepositSlipCheckBoxClicked() {
        // Unchecking hides the check number and also clears it, so a hidden value is not kept.
        if (isDepositSlip) {
            mainView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.visibility = View.VISIBLE
        } else {
            mainView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.visibility = View.GONE
            simpleSetText(mainView?.findViewById<SpanEditText>(R.id.et_CheckNo), "")
        }
    }

    /**
     * Last step of creating a paystub: uploads the company logo if needed, then saves the paystub and
     * opens a preview or the PDF.
     */

    // Call Save Pay Stub Api
    private fun callSaveApi() {
        try {

            var companyLogoFileName: String? = null
            var companyLogoPath: String? = null
            var companyCompleteLogoPath: String? = null

            // A local pay slip id takes priority over the employee info response when choosing the
            // logo source.
            if (paySlipId != null) {

                val eps_companyInfo = getCompanyInfoFromDb()

                companyLogoPath = eps_companyInfo?.companyLogoPath

                if (!companyLogoPath.isNullOrEmpty()) {
                    // If the stored path is not a file on the device, it is used as the upload key
                    // as it stands and no upload follows.
                    if (!File(companyLogoPath).exists()) {
                        companyCompleteLogoPath = companyLogoPath
                        companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoPath)
                    } else {
                        companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoPath)
                        // A random UUID plus the current time in milliseconds gives each upload
                        // its own key, e.g. "CompanyLogo/<uuid>/<millis>/logo.png", so logos with
                        // the same file name do not overwrite each other.
                        companyCompleteLogoPath =
                            "CompanyLogo/" + UUID.randomUUID()
                                .toString() + "/" + Date().time + "/" + companyLogoFileName
                    }
                }
            } else if (paystubEmployeeInfoResponse != null) {

                val employeePaystubDetails = getEmployeePaystubDetailsFromResponse()

                if (employeePaystubDetails != null) {

                    companyLogoPath = employeePaystubDetails.companyLogoLocalPath

                    // An empty path or a missing file falls back to the logo name and path already
                    // held in the response.
                    if (!companyLogoPath.isNullOrEmpty() && File(companyLogoPath).exists()) {
                        companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoPath)
                        companyCompleteLogoPath =
                            "CompanyLogo/" + UUID.randomUUID()
                                .toString() + "/" + Date().time + "/" + companyLogoFileName
                    } else {
                        // These may be null, in which case the paystub is saved without a logo.
                        companyLogoFileName = employeePaystubDetails.companyLogoName
                        companyCompleteLogoPath = employeePaystubDetails.companyLogoPath
                    }
                }
            }

            // An upload only happens for a logo that exists on the device and has a key. In every
            // other case the paystub is saved directly with whatever path and name were found.
            if (!companyLogoPath.isNullOrEmpty() && File(companyLogoPath).exists() && !companyCompleteLogoPath.isNullOrEmpty()) {

                // Upload Image To S3
                S3Utils.uploadToS3ByFilePath(mContext!!, mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar), companyLogoPath,
                    companyCompleteLogoPath, false, object : S3Utils.OnProcessComplete {

                        override fun onProcessComplete(keyName: String?, resultCode: Int) {
                            // The save waits for the upload, so the saved logo path only names an
                            // object that has finished uploading.
                            savePayStub(companyCompleteLogoPath, companyLogoFileName)
                        }

                        override fun onProcessFailed(errorMessage: String?) {
                            // If the upload fails, the paystub is not saved.
                            Toast.makeText(mContext, getString(R.string.somethingWentWrong), Toast.LENGTH_LONG).show()
                        }
                    })
            } else {
                savePayStub(companyCompleteLogoPath, companyLogoFileName)
            }

        } catch (e: Exception) {
            // A failure while preparing the logo or building the request is only logged, and
            // nothing is saved.
            e.printStackTrace()
        }
    }

    // Save Pay Stub
    private fun savePayStub(companyCompleteLogoPath: String?, companyLogoFileName: String?) {

        // The progress bar is hidden again in both the success and the failure callbacks.
        UtilProgress.showProgress(mContext!!, mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar), false)

        val saveMultiPaystubEmployeeDetailsRequest =
            SaveMultiPaystubEmployeeDetailsRequest()

        val userId = epsUser?.UserId

        saveMultiPaystubEmployeeDetailsRequest.companyPaystubDetails =
            ApiModelUtils.getCompanyPaystubDetailsFromApiModel(userId, epsUser?.EmailAddress,
                companyCompleteLogoPath, companyLogoFileName, paystubEmployeeInfoResponse)

        saveMultiPaystubEmployeeDetailsRequest.employeePaystubDetails =
            ApiModelUtils.getEmployeePaystubDetailsFromApiModel(false,
                isManualTax(), paystubEmployeeInfoResponse)

        saveMultiPaystubEmployeeDetailsRequest.employeeFederalTaxDetails =
            getEmployeeFederalTaxDetails()

        saveMultiPaystubEmployeeDetailsRequest.employeeStateTaxDetails =
            getEmployeeStateTaxDetails()

        saveMultiPaystubEmployeeDetailsRequest.employeeEarningStatementDetails =
            getEmployeeEarningStatementDetailsList(false)

        saveMultiPaystubEmployeeDetailsRequest.ipAddress =
            AndroidDeviceInfo.mGetIpAddress(mContext)

        // Applying a correction: the id MakeCorrectionUtils stored when the correction was saved
        if (isMakeCorrection)
            saveMultiPaystubEmployeeDetailsRequest.paystubCorrectionId = AndroidDeviceInfo.getPaystubCorrectionId(mContext)

        saveMultiPaystubEmployeeDetailsRequest.deviceDetails =
            UtilsClass.getDeviceDetails(mContext)

        val saveMultiPaystubEmployeeDetails =
            SaveMultiPaystubEmployeeDetails()

        saveMultiPaystubEmployeeDetails.saveMultiPaystubEmployeeDetails(mContext!!,
            saveMultiPaystubEmployeeDetailsRequest)

        saveMultiPaystubEmployeeDetails.setOnResultListener(object :
            SaveMultiPaystubEmployeeDetails.OnResultListener {

            override fun onResultSuccess(employeePaystubCreateResponse: EmployeePaystubCreateResponse) {

                UtilProgress.hideProgress(mContext!!, mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar))

                // Only the exact status "Success" counts. Otherwise the first message is shown,
                // and an empty message list shows nothing.
                if (employeePaystubCreateResponse.status != null &&
                    employeePaystubCreateResponse.status == "Success") {

                    // The business id is written to the local pay slip before that pay slip is
                    // deleted further down.
                    if (paySlipId != null) {

                        // Update Business Id Of The PaySlip In Db
                        CompanyInfoRepository.updateBusinessIdByPaySlipId(mContext!!, paySlipId!!, epsUser?.UserId!!, employeePaystubCreateResponse.companyPaystubInfo.businessId, employeePaystubCreateResponse.companyPaystubInfo.businessName)
                    }

                    // Update Is Free Paystub Used In User Profile
                    UserRepository.updateIsFreePaystubUsed(mContext!!, employeePaystubCreateResponse.companyPaystubInfo.userId, employeePaystubCreateResponse.isFreePaystubUsed)

                    // A correction opens the generated PDF. A new paystub opens the preview
                    // instead. Both paths then remove the local pay slip.
                    if (!isMakeCorrection) {

                        // Redirecting to PayStubPreview Fragment
                        UtilsClass.beginFragmentTransaction(PreviewPayStubFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)

                        if (paySlipId != null) {
                            // Delete Created PaySlip From Db
                            CompanyInfoRepository.deletePaySlipByPaySlipId(mContext!!, paySlipId)
                        }

                    } else {

                        // Open Paystub PDF
                        UtilsClass.beginFragmentTransaction(
                            PDFViewFragment(
                                mContext, employeePaystubCreateResponse.companyPaystubInfo.paystubEmployeeInfoId,
                                employeePaystubCreateResponse.companyPaystubInfo.businessId,
                                paystubEmployeeInfoResponse?.employeePaystubDetails?.paystubNo
                            ), fragmentManager, R.id.dashboardContainer
                        )

                        if (paySlipId != null) {
                            // Delete Created PaySlip From Db
                            CompanyInfoRepository.deletePaySlipByPaySlipId(mContext!!, paySlipId)
                        }
                    }

                } else if (employeePaystubCreateResponse.messages != null && employeePaystubCreateResponse.messages.isNotEmpty()) {
                    UtilsClass.snackBar(mContext!!, employeePaystubCreateResponse.messages?.get(0)?.shortMessage)
                }
            }

            override fun onResultFail(
                resultCode: Int,
                request: String,
                headers: String,
                errorMessage: String
            ) {
                UtilProgress.hideProgress(mContext!!, mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar))
                UtilsClass.responseError(mContext!!, resultCode, errorMessage)
            }
        })
    }

    /**
     * Builds the employer-tax section of the earning statement. The state code chooses one of several
     * layouts, and the previous-paystub YTD response supplies the starting YTD values for each tax
     * row.
     */

    // Inflates the employer tax layout for the current state and wires its input filters and YTD watchers.
    private fun getEmployerTaxLayoutView(): View? {

        // Every branch below assigns this, so the returned view always comes from one of the six
        // layouts.
        var employerTaxStateLayout: View? = null
        val inflater = LayoutInflater.from(context)
        // State codes are compared case-insensitively, so "de" and "DE" pick the same layout.
        if (stateCode.equals("DE", true)) {
            val employerTaxStateListLayout: LinearLayout? =
                mainView?.findViewById(R.id.employerTaxListLayout)
            // With attachToRoot false, the list layout only supplies layout params and the new
            // view is not added to it. The caller must add the returned view itself. If mainView
            // is null, the parent is null too, and the root layout params from the XML are not
            // applied.
            employerTaxStateLayout = inflater.inflate(
                R.layout.de_employer_tax,
                employerTaxStateListLayout,
                false
            )

            if (employerTaxStateLayout != null) {

                val futaAmountDE =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_DE)
                // Every amount and YTD field in every state layout uses the same 14, 2 arguments.
                // Keep new fields in line with them.
                setDigitsInputFilterForEditText(futaAmountDE, 14, 2)

                val sutaAmountDE =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_DE)
                setDigitsInputFilterForEditText(sutaAmountDE, 14, 2)

                val sutaYtdDE =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_DE)
                setDigitsInputFilterForEditText(sutaYtdDE, 14, 2)

                val futaYtdDE =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_DE)
                setDigitsInputFilterForEditText(futaYtdDE, 14, 2)

                // Each tax row is wired as a triple: the current-amount field, its YTD field, and
                // the YTD value carried from the previous paystub for this state.
                setAmountTextWatchersForTaxesSection(
                    sutaAmountDE,
                    sutaYtdDE,
                    EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                // The bottom-values watcher goes on the YTD field, not the amount field. Every row
                // follows this pairing, so new rows should too.
                setTextWatcherForCalculateBottomValues(sutaYtdDE)
                setAmountTextWatchersForTaxesSection(
                    futaAmountDE,
                    futaYtdDE,
                    EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(futaYtdDE)

                // DE uses the same EmploymentTrainingTaxYtd source as the CA ETT row. The state
                // code passed in is what tells them apart.
                val ttYtdDE =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_TTYtd_DE) // Training Tax

                setDigitsInputFilterForEditText(ttYtdDE, 14, 2)

                val ttAmountDE =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_TTAmount_DE)
                setDigitsInputFilterForEditText(ttAmountDE, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    ttAmountDE,
                    ttYtdDE,
                    EmployeePreviousPaystubYtdUtils.EmploymentTrainingTaxYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(ttYtdDE)
            }
        } else if (stateCode.equals("MA", true)) {
            val employerTaxStateListLayout: LinearLayout? =
                mainView?.findViewById(R.id.employerTaxListLayout)
            employerTaxStateLayout = inflater.inflate(
                R.layout.ma_employer_tax,
                employerTaxStateListLayout,
                false
            )
            if (employerTaxStateLayout != null) {
                val futaAmountMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_MA)
                setDigitsInputFilterForEditText(futaAmountMA, 14, 2)

                val sutaAmountMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_MA)
                setDigitsInputFilterForEditText(sutaAmountMA, 14, 2)

                val sutaYtdMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_MA)
                setDigitsInputFilterForEditText(sutaYtdMA, 14, 2)

                val futaYtdMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_MA)
                setDigitsInputFilterForEditText(futaYtdMA, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    sutaAmountMA,
                    sutaYtdMA,
                    EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(sutaYtdMA)
                setAmountTextWatchersForTaxesSection(
                    futaAmountMA,
                    futaYtdMA,
                    EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(futaYtdMA)

                // This only toggles visibility. The PFML fields below still get their filters and
                // watchers even when the row is hidden.
                if (isEmployeePFML || isManualTax()) {

                    val pfmlLayout: LinearLayout? =
                        employerTaxStateLayout.findViewById(R.id.ll_EmployerPFMLLayout_MA)
                    pfmlLayout?.visibility = View.VISIBLE
                } else {

                    val pfmlLayout: LinearLayout? =
                        employerTaxStateLayout.findViewById(R.id.ll_EmployerPFMLLayout_MA)
                    pfmlLayout?.visibility = View.GONE

                }

                // The workforce training and medical assistance rows have no visibility switch
                // here, so their visibility depends only on the layout.
                val pfmlYtdMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_EmployerPFMLYtd_MA)
                setDigitsInputFilterForEditText(pfmlYtdMA, 14, 2)

                val pfmlAmountMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_EmployerPFMLAmount_MA)
                setDigitsInputFilterForEditText(pfmlAmountMA, 14, 2)

                val workforceTrainingYtdMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundYtd_MA)
                setDigitsInputFilterForEditText(workforceTrainingYtdMA, 14, 2)

                val workforceTrainingAmountMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundAmount_MA)
                setDigitsInputFilterForEditText(workforceTrainingAmountMA, 14, 2)

                val medicalAssistYtdMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsYtd_MA)
                setDigitsInputFilterForEditText(medicalAssistYtdMA, 14, 2)

                val medicalAssistAmountMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsAmount_MA)
                setDigitsInputFilterForEditText(medicalAssistAmountMA, 14, 2)


                // The three MA-only rows pass null instead of a previous-paystub YTD value, so
                // none is supplied for them.
                setAmountTextWatchersForTaxesSection(
                    pfmlAmountMA,
                    pfmlYtdMA,
                    null
                )
                setTextWatcherForCalculateBottomValues(pfmlYtdMA)
                setAmountTextWatchersForTaxesSection(
                    workforceTrainingAmountMA,
                    workforceTrainingYtdMA,
                    null
                )
                setTextWatcherForCalculateBottomValues(workforceTrainingYtdMA)
                setAmountTextWatchersForTaxesSection(
                    medicalAssistAmountMA,
                    medicalAssistYtdMA,
                    null
                )
                setTextWatcherForCalculateBottomValues(medicalAssistYtdMA)

            }

        } else if (stateCode.equals("CA", true)) {
            val employerTaxStateListLayout: LinearLayout? =
                mainView?.findViewById(R.id.employerTaxListLayout)
            employerTaxStateLayout = inflater.inflate(
                R.layout.ca_employer_tax,
                employerTaxStateListLayout,
                false
            )

            if (employerTaxStateLayout != null) {

                val futaAmountCA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_CA)
                setDigitsInputFilterForEditText(futaAmountCA, 14, 2)

                val sutaAmountCA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_CA)
                setDigitsInputFilterForEditText(sutaAmountCA, 14, 2)

                val sutaYtdCA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_CA)
                setDigitsInputFilterForEditText(sutaYtdCA, 14, 2)

                val futaYtdCA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_CA)
                setDigitsInputFilterForEditText(futaYtdCA, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    sutaAmountCA,
                    sutaYtdCA,
                    EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(sutaYtdCA)
                setAmountTextWatchersForTaxesSection(
                    futaAmountCA,
                    futaYtdCA,
                    EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(futaYtdCA)

                val ettYtdEditText =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_ETTYtd_CA) // Employment Training Tax

                setDigitsInputFilterForEditText(ettYtdEditText, 14, 2)

                val ettAmountEditText =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_ETTAmount_CA)
                setDigitsInputFilterForEditText(ettAmountEditText, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    ettAmountEditText,
                    ettYtdEditText,
                    EmployeePreviousPaystubYtdUtils.EmploymentTrainingTaxYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(ettYtdEditText)
            }

        } else if (stateCode.equals("NJ", true)) {
            val employerTaxStateListLayout: LinearLayout? =
                mainView?.findViewById(R.id.employerTaxListLayout)
            employerTaxStateLayout = inflater.inflate(
                R.layout.nj_employer_tax,
                employerTaxStateListLayout,
                false
            )

            if (employerTaxStateLayout != null) {

                // The city has already been lowercased with Locale.ENGLISH, or it is null. An
                // empty or null city skips the eligibility check and hides the city tax row.
                val workLocationCity: String? = getWorkLocationCity()
                if (!workLocationCity.isNullOrEmpty() && EarningStatementUtils.getIsCityTaxEligibleForNewJersey(
                        workLocationCity
                    )
                ) {

                    // The city tax fields are looked up and wired only in this branch. When the
                    // row is hidden, no watchers are attached to them.
                    val cityTaxLayout: LinearLayout? =
                        employerTaxStateLayout.findViewById(R.id.ll_CityPayrollTaxLayout_NJ)
                    cityTaxLayout?.visibility = View.VISIBLE

                    val cityTaxPlaceholderString = StringBuilder()

                    // Case-insensitive matching. "jersey" and "jersey city" both produce the
                    // "Jersey" prefix, and the space and resource label follow for every eligible
                    // city.
                    if (workLocationCity.equals("newark", true)) {
                        cityTaxPlaceholderString.append("Newark")
                    } else if (workLocationCity.equals("jersey", true)) {
                        cityTaxPlaceholderString.append("Jersey")
                    } else if (workLocationCity.equals("jersey city", true)) {
                        cityTaxPlaceholderString.append("Jersey")
                    }
                    cityTaxPlaceholderString.append(" ")
                    // The label text is read through mContext, while the inflater above uses the
                    // fragment's context.
                    cityTaxPlaceholderString.append(
                        mContext?.resources?.getString(R.string.city_payroll_tax)
                    )
                    val cityTaxLabelTextView: SpanTextView? =
                        employerTaxStateLayout.findViewById(R.id.tv_cityPayrollTaxLabel)
                    cityTaxLabelTextView?.text = cityTaxPlaceholderString

                    val employerCityTaxAmount =
                        employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxAmount_NJ)
                    setDigitsInputFilterForEditText(employerCityTaxAmount, 14, 2)

                    val employerCityTaxYtd =
                        employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ)
                    setDigitsInputFilterForEditText(employerCityTaxYtd, 14, 2)

                    // The city tax YTD base is looked up with the NJ state code, like the other NJ
                    // rows.
                    setAmountTextWatchersForTaxesSection(
                        employerCityTaxAmount,
                        employerCityTaxYtd,
                        EmployeePreviousPaystubYtdUtils.EmployerCityTaxYtd(
                            employeePreviousPaystubYtd,
                            stateCode
                        )
                    )
                    setTextWatcherForCalculateBottomValues(employerCityTaxYtd)
                } else {

                    val cityTaxLayout: LinearLayout? =
                        employerTaxStateLayout.findViewById(R.id.ll_CityPayrollTaxLayout_NJ)
                    cityTaxLayout?.visibility = View.GONE
                }

                // The FUTA, SUTA and SDI rows are wired whatever the city eligibility check
                // decides.
                val futaAmountNJ =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_NJ)
                setDigitsInputFilterForEditText(futaAmountNJ, 14, 2)

                val sutaAmountNJ =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_NJ)
                setDigitsInputFilterForEditText(sutaAmountNJ, 14, 2)

                val sutaYtdNJ =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ)
                setDigitsInputFilterForEditText(sutaYtdNJ, 14, 2)

                val futaYtdNJ =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ)
                setDigitsInputFilterForEditText(futaYtdNJ, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    sutaAmountNJ,
                    sutaYtdNJ,
                    EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(sutaYtdNJ)
                setAmountTextWatchersForTaxesSection(
                    futaAmountNJ,
                    futaYtdNJ,
                    EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(futaYtdNJ)

                // Only NJ has an employer SDI row. It gets its previous YTD from
                // EmployerStateDisabilityInsuranceYtd.
                val sdiEmployerTaxAmountNJ =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxAmount_NJ)
                setDigitsInputFilterForEditText(sdiEmployerTaxAmountNJ, 14, 2)

                val sdiEmployerTaxYtdNJ =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ)
                setDigitsInputFilterForEditText(sdiEmployerTaxYtdNJ, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    sdiEmployerTaxAmountNJ,
                    sdiEmployerTaxYtdNJ,
                    EmployeePreviousPaystubYtdUtils.EmployerStateDisabilityInsuranceYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(sdiEmployerTaxYtdNJ)
            }

        } else if (stateCode.equals("NY", true)) {
            val employerTaxStateListLayout: LinearLayout? =
                mainView?.findViewById(R.id.employerTaxListLayout)
            employerTaxStateLayout = inflater.inflate(
                R.layout.ny_employer_tax,
                employerTaxStateListLayout,
                false
            )

            if (employerTaxStateLayout != null) {

                val futaAmountNY =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_NY)
                setDigitsInputFilterForEditText(futaAmountNY, 14, 2)

                val sutaAmountNY =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_NY)
                setDigitsInputFilterForEditText(sutaAmountNY, 14, 2)

                val sutaYtdNY =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_NY)
                setDigitsInputFilterForEditText(sutaYtdNY, 14, 2)

                val futaYtdNY =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_NY)
                setDigitsInputFilterForEditText(futaYtdNY, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    sutaAmountNY,
                    sutaYtdNY,
                    EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(sutaYtdNY)
                setAmountTextWatchersForTaxesSection(
                    futaAmountNY,
                    futaYtdNY,
                    EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(futaYtdNY)


                // Only NY has this row. Its previous YTD comes from
                // EmployerTransportationMobilityTaxYtd.
                val employerMCTMTYtdNY =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_MCTMTYtd_NY)
                setDigitsInputFilterForEditText(employerMCTMTYtdNY, 14, 2)

                val employerMCTMTAmountNY =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_MCTMTAmount_NY)
                setDigitsInputFilterForEditText(employerMCTMTAmountNY, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    employerMCTMTAmountNY,
                    employerMCTMTYtdNY,
                    EmployeePreviousPaystubYtdUtils.EmployerTransportationMobilityTaxYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(employerMCTMTYtdNY)
            }

        } else {
            // The fallback for every other state code. It has only the FUTA and SUTA rows, with
            // IDs that carry no state suffix.
            val employerTaxStateListLayout: LinearLayout? =
                mainView?.findViewById(R.id.employerTaxListLayout)
            employerTaxStateLayout = inflater.inflate(
                R.layout.common_employer_tax,
                employerTaxStateListLayout,
                false
            )

            if (employerTaxStateLayout != null) {

                val futaAmount =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount)
                setDigitsInputFilterForEditText(futaAmount, 14, 2)

                val sutaAmount =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount)
                setDigitsInputFilterForEditText(sutaAmount, 14, 2)

                val sutaYtd = employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd)
                setDigitsInputFilterForEditText(sutaYtd, 14, 2)

                val futaYtd = employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd)
                setDigitsInputFilterForEditText(futaYtd, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    sutaAmount,
                    sutaYtd,
                    EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(sutaYtd)
                setAmountTextWatchersForTaxesSection(
                    futaAmount,
                    futaYtd,
                    EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(futaYtd)
            }

        }

        // The caller is responsible for placing this view into employerTaxListLayout.
        return employerTaxStateLayout
    }

    /**
     * Returns the work-location city in lowercase, or null when no source has one. When paySlipId
     * is set, only the stored company info is used, and the response is never consulted.
     * Locale.ENGLISH keeps the lowercasing independent of the device locale, for example "NEWARK"
     * always becomes "newark". Callers compare against lowercase names.
     */
    private fun getWorkLocationCity(): String? {
        var city: String? = null

        if (paySlipId != null) {
            val companyInfo: eps_CompanyInfo? = getCompanyInfoFromDb()
            city = companyInfo?.city?.lowercase(Locale.ENGLISH)
        } else {
            // A null response, null paystub details or null work location all leave the city null.
            if (paystubEmployeeInfoResponse != null &&
                paystubEmployeeInfoResponse?.employeePaystubDetails != null &&
                paystubEmployeeInfoResponse?.employeePaystubDetails?.workLocation != null
            ) {
                city = paystubEmployeeInfoResponse?.employeePaystubDetails?.workLocation?.city?.lowercase(
                    Locale.ENGLISH
                )
            }
        }

        return city
    }

    private fun addEmployerTaxChkBoxChanges() {

        // With no state code, employer tax rows are neither added nor cleared.
        if (stateCode.isEmpty())
            return

        try {
            when {
                // Each call while checked appends one more employer tax row; unchecking removes
                // all of them. A missing checkbox throws on the !! and is caught below.
                mainView?.findViewById<SpanCheckBox>(R.id.addEmployerTaxChkBox)?.isChecked!! -> {
                    mainView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)
                        ?.addView(getEmployerTaxLayoutView())
                }

                else -> {
                    mainView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)?.removeAllViews()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun validateAmountTextWatcherForEarnings(
        amountEditText: EditText?,
        ytdEditText: EditText?,
        ytdAmount: Float?
    ) {
        if (amountEditText != null && ytdEditText != null) {
            // A previous paystub's YTD for this row takes priority over amount times periods. In
            // manual tax mode the YTD field is never written here.
            if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd) &&
                !isManualTax() && EmployeePreviousPaystubYtdUtils.isValidPreviousYtdAMount(ytdAmount)
            ) {
                roundOffSetText(ytdEditText, ytdAmount)
            } else {
                if (!isManualTax()) {
                    if (UtilsClass.isValidString(amountEditText.text?.toString())) {
                        // Text that is not a number counts as 0, giving a YTD of 0; empty text
                        // clears the field instead.
                        var amount = amountEditText.text?.toString()?.toFloatOrNull() ?: 0.0f
                        // For example, an amount of 100 with a pay-period value of 26 sets the YTD
                        // to 2600.
                        amount *= getPayPeriodValue()
                        roundOffSetText(ytdEditText, amount)
                    } else {
                        clearEditText(ytdEditText)
                    }
                }
            }

            if (!isManualTax())
                enableOrDisableCalculateBtn(true)
        }
    }

    private fun setAmountTextWatchersForEarnings(additionalEarningView: View?) {

        if (additionalEarningView == null)
            return

        val amountEditText =
            additionalEarningView.findViewById<SpanEditText>(R.id.et_Amount)
        val ytdEditText =
            additionalEarningView.findViewById<SpanEditText>(R.id.et_LastYTD)

        // Kept across text changes once a previous YTD amount has been found
        var ytdAmount: Float? = null

        if (amountEditText != null && ytdEditText != null) {
            val amountTextWatchers = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        // If the text field is not focusable, returning the function...
                        if (!amountEditText.isFocusable) {
                            println("returned AMOUNT")
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        EarningStatementUtils.decimalPointValidationTextWatcher(amountEditText, this)

                        if (employeePreviousPaystubYtd != null && !isManualTax()) {
                            // The spinner position is used directly as an index into the earnings
                            // id list, so the spinner items must be in the same order as that
                            // list. A missing spinner counts as position 0.
                            val groupId =
                                additionalEarningView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition
                                    ?: 0

                            val ytdEarningsList: Vector<EmployeeEarningsYtd>? =
                                EmployeePreviousPaystubYtdUtils.EmployeeEarningsYtd(
                                    employeePreviousPaystubYtd
                                )

                            if (!ytdEarningsList.isNullOrEmpty() &&
                                EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(
                                    employeePreviousPaystubYtd
                                )
                            ) {

                                // A position outside the id list throws here and is caught below,
                                // leaving ytdAmount as it was.
                                val earningsId = EarningStatementUtils.getEarningsIdList(mContext)[groupId].toLong()

                                for (temp in ytdEarningsList) {
                                    // Ids are compared as Int on both sides.
                                    if (temp != null && UtilsClass.isValidInt(temp.earningsId) &&
                                        earningsId.toInt() == temp.earningsId?.toInt()
                                    ) {
                                        // Only the first row with a matching id is used.
                                        ytdAmount = temp.earningsAmountYtd
                                        break
                                    }
                                }
                            }
                        }
                        validateAmountTextWatcherForEarnings(amountEditText, ytdEditText, ytdAmount)
                        enableOrDisableCalculateBtn(true)
                        calculateBottomValues()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            }

            amountEditText.addTextChangedListener(amountTextWatchers)
            setFocusChangeListenerForDecimalValue(amountEditText, amountTextWatchers)
        }

    }

    private fun setFocusChangeListenerForDecimalValue(editText: EditText?, watcher: TextWatcher?) {

        if(editText == null || watcher == null)
            return

        editText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Shows the entered amount rounded once the field loses focus
                if (!hasFocus) {
                    // Empty or non-numeric text is left exactly as typed.
                    val value = editText.text?.toString()?.toFloatOrNull() ?: return
                    // Detach the watcher while the rounded text is written back, so the rewrite
                    // does not run the amount logic and the totals again as if the user had typed;
                    // it is attached again right after.
                    editText.removeTextChangedListener(watcher)
                    roundOffSetText(editText, value)
                    editText.addTextChangedListener(watcher)
                }
            }
        }
    }

    private fun setAmountTextWatchersForTaxesSection(
        amountEditText: EditText?,
        ytdEditText: EditText?,
        ytdAmount: Float?
    ) {
        if (amountEditText != null && ytdEditText != null) {
            val amountTextWatchers = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        // Decimal validation runs before the YTD is written, so the amount read
                        // below has already passed it.
                        EarningStatementUtils.decimalPointValidationTextWatcher(amountEditText, this)

                        if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(
                                employeePreviousPaystubYtd
                            ) && !isManualTax() &&
                            EmployeePreviousPaystubYtdUtils.isValidPreviousYtdAMount(ytdAmount)
                        ) {
                            roundOffSetText(ytdEditText, ytdAmount)
                        } else {
                            // Unlike the earnings rows, an amount that cannot be parsed leaves the
                            // YTD field unchanged.
                            var amount: Float?
                            if (!isManualTax()) {
                                if (UtilsClass.isValidString(amountEditText.text?.toString())) {
                                    amount = amountEditText.text?.toString()?.toFloatOrNull()
                                    if (amount != null) {
                                        amount *= getPayPeriodValue()
                                        roundOffSetText(ytdEditText, amount)
                                    }
                                }
                            }
                        }

                        calculateBottomValues()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            }

            amountEditText.addTextChangedListener(amountTextWatchers)
            setFocusChangeListenerForDecimalValue(amountEditText, amountTextWatchers)
        }

    }

    private fun setTextWatcherForCalculateBottomValues(editText: EditText?) {
        if (editText == null)
            return

        val editTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                EarningStatementUtils.decimalPointValidationTextWatcher(editText, this)

                calculateBottomValues()
            }

            override fun afterTextChanged(s: Editable?) {}

        }

        editText.addTextChangedListener(editTextWatcher)
        setFocusChangeListenerForDecimalValue(editText, editTextWatcher)
    }

    internal fun getDeductionListLayout(): View {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)

        // The parent is passed only for layout params. With attachToRoot false the caller must add
        // the returned view itself.
        val deductionView =
            layoutInflater.inflate(
                R.layout.deduction_list_item,
                mainView?.findViewById(R.id.deductionListLayout),
                false
            )

        try {

            setDigitsInputFilterForEditText(
                deductionView.findViewById<SpanEditText>(R.id.et_CurrentDeduction),
                14,
                2
            )
            setDigitsInputFilterForEditText(
                deductionView.findViewById<SpanEditText>(R.id.et_YtdDeduction),
                14,
                2
            )

            setAmountTextWatchersForDeductions(
                deductionView.findViewById<SpanEditText>(R.id.et_CurrentDeduction),
                deductionView.findViewById<SpanEditText>(R.id.et_YtdDeduction)
            )

            setDeductionTextWatcher(deductionView)

            // Editing the YTD deduction directly also recalculates the totals.
            setTextWatcherForCalculateBottomValues(deductionView.findViewById<SpanEditText>(R.id.et_YtdDeduction))

            deductionView.findViewById<ImageView>(R.id.deleteDeductionIcon)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // After a row is removed, the totals and the deduction entries in the tax
                        // section are rebuilt, and taxes must be fetched again.
                        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)
                            ?.removeView(deductionView)

                        enableOrDisableCalculateBtn(true)
                        calculateBottomValues()
                        setDeductionViewInTaxSection()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deductionView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1000) {
            // The active user is loaded again after returning from the started activity. The
            // preview continues only when a user is now present.
            getActiveUser()

            if (epsUser != null) {
                Toast.makeText(
                    mContext!!,
                    resources.getString(R.string.successfullyLoggedIn),
                    Toast.LENGTH_LONG
                ).show()

                DashboardActivity.getLeftMenu(
                    fragmentManager,
                    "Recent Events & Notifications"
                )

                // Repeats the preview click that this flow interrupted.
                mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.performClick()
            }
        }
    }

    private fun removeEarnings() {
        val viewList = ArrayList<View>()
        val childCount = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!
        if (childCount > 0) {
            // Index 0 is skipped, so the first earnings row always stays. Rows are collected first
            // and removed afterwards, because removing inside this loop would shift the remaining
            // indices.
            for (childCount in 0 until mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!) {

                if (childCount > 0) {
                    mainView?.findViewById<LinearLayout>(R.id.earningsLayout)
                        ?.getChildAt(childCount)
                        ?.let { viewList.add(it) }
                }
            }
        }
        println("viewList${viewList.size}")

        if (viewList.isNotEmpty()) {
            for (childViews in viewList) {
                mainView?.findViewById<LinearLayout>(R.id.earningsLayout)
                    ?.removeView(childViews)
            }
        }
    }

    private fun onAdditionDeductionChkBoxClick() {

        // The first earnings row is kept, but every deduction row is cleared.
        removeEarnings()

        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.removeAllViews()

        setDeductionViewInTaxSection()

        setFullScrollDown()
    }

    private fun callGetPayrollTaxesApi(isSaveMethod: Boolean) {
        try {
            UtilProgress.showProgress(
                mContext!!,
                mainView?.findViewById(R.id.EarningStatementProgressBar),
                false
            )

            val request = GetMultiPayrollTaxesRequest()
            request.setIpAddress(AndroidDeviceInfo.mGetIpAddress(mContext))
            request.setCompanyPaystubDetails(
                ApiModelUtils.getCompanyPaystubDetailsFromApiModel(
                    epsUser?.UserId,
                    epsUser?.EmailAddress,
                    null,
                    null,
                    paystubEmployeeInfoResponse
                )
            )

            request.setEmployeePaystubDetails(
                ApiModelUtils.getEmployeePaystubDetailsFromApiModel(
                    false,
                    isManualTax(),
                    paystubEmployeeInfoResponse
                )
            )

            request.setEmployeeFederalTaxDetails(getEmployeeFederalTaxDetails())
            request.setEmployeeStateTaxDetails(getEmployeeStateTaxDetails())
            request.setEmployeeEarningStatementDetails(getEmployeeEarningStatementDetailsList(true))
            // With no earning rows no request is sent.
            if (request.employeeEarningStatementDetails.isNullOrEmpty())
                return

            val getMultiPayrollTaxes = GetMultiPayrollTaxes()
            getMultiPayrollTaxes.getMultiPayrollTaxes(mContext, request)
            getMultiPayrollTaxes.setOnResultListener(object : GetMultiPayrollTaxes.OnResultListener {
                override fun onResultFail(
                    resultCode: Int,
                    request: String?,
                    headers: String?,
                    errorMessage: String?
                ) {

                    UtilProgress.hideProgress(
                        mContext!!,
                        mainView?.findViewById(R.id.EarningStatementProgressBar)
                    )
                    UtilsClass.responseError(mContext!!, resultCode, errorMessage)
                }

                override fun onResultSuccess(response: GetMultiPayrollTaxesResponse?) {
                    try {

                        UtilProgress.hideProgress(
                            mContext!!, mainView?.findViewById(R.id.EarningStatementProgressBar)
                        )

                        // The status is compared ignoring case.
                        if (response != null && response.status.equals("Success", true)) {
                            // Only the first tax entry is used. An empty list throws here, and the
                            // catch below handles it with the progress already hidden.
                            payrollTaxes = response.payrollTaxes?.get(0)

                            // When saving, go straight on to the preview; the tax layout and
                            // calculate button are not updated on this path.
                            if (isSaveMethod) {
                                previewPayStubBtnOnClick()
                                return
                            }

                            val taxViews =
                                mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.childCount
                            // Only the first child of the tax section gets the returned values. A
                            // missing layout makes this throw into the catch below.
                            if (taxViews!! > 0) {
                                val taxesRootView =
                                    mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)
                                        ?.getChildAt(0)

                                setValuesOfTaxLayout(
                                    taxesRootView,
                                    payrollTaxes?.employeePaystubTax
                                )
                            }

                            // The calculate button is enabled whenever an input changes and
                            // disabled only here, after taxes come back, so a disabled button
                            // means the shown taxes match the inputs.
                            enableOrDisableCalculateBtn(false)

                            calculateBottomValues()
                        } else {
                            // Shows the first message from the response, or null when there is
                            // none or the response is missing.
                            UtilsClass.snackBar(
                                mContext,
                                response?.messages?.get(0)?.shortMessage
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the tax section for the current stateCode and does nothing when either argument is
     * null. The case-insensitive match sends "de" and "DE" to the same branch. Any code other than
     * DE, MA, CA, NJ, NY or WA, including the default empty code, falls to the final branch and
     * its unsuffixed view IDs. Each branch looks up only IDs with its own state suffix, so
     * taxSectionView must come from the layout for that same state. Otherwise every lookup yields
     * null and no field shows a value.
     */
    private fun setValuesOfTaxLayout(taxSectionView: View?, employeePaystubTax: EmployeePaystubTaxes?) {

        if(taxSectionView != null && employeePaystubTax != null) {
            // The state branches are mutually exclusive, so exactly one state's views are touched
            // per call. A layout containing views for two states would have only one set filled.
            if (stateCode.equals("DE", true)) {
                val llCityTaxLayoutDE = taxSectionView?.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)
                // The DE city row is hidden before residentCityId is checked, so a null id leaves
                // it hidden. For example, null gives GONE, WILMINGTON_DELAWARE_RESIDENT_CITY gives
                // VISIBLE, and any other id gives GONE.
                llCityTaxLayoutDE?.visibility = View.GONE

                // city tax row is shown only for resident city id WILMINGTON_DELAWARE_RESIDENT_CITY
                residentCityId?.let {
                    if(it == ProjectEnums.WILMINGTON_DELAWARE_RESIDENT_CITY){
                        val llCityTaxLayoutDE = taxSectionView?.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)
                        llCityTaxLayoutDE?.visibility = View.VISIBLE
                    }else {
                        val llCityTaxLayout = taxSectionView?.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)
                        llCityTaxLayout?.visibility = View.GONE
                    }
                }

                // Every row pairs a current field filled by roundOffSetText with a year-to-date
                // field filled by roundOffSetTextForTaxSectionYtd. A new row should keep that
                // pairing so its two columns are formatted the same way as the rest.
                val employeeMedicareTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareCurrent_DE)
                roundOffSetText(employeeMedicareTax, employeePaystubTax?.employeeMedicareAmount)

                val employeeMedicareYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareYtd_DE)
                roundOffSetTextForTaxSectionYtd(employeeMedicareYtdTax,
                    employeePaystubTax?.employeeMedicareAmountYtd
                )

                val employeeSocialSecurityTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityCurrent_DE)
                roundOffSetText(
                    employeeSocialSecurityTax,
                    employeePaystubTax?.employeeSocialSecurityAmount
                )

                val employeeSocialSecurityYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityYtd_DE)
                roundOffSetTextForTaxSectionYtd(employeeSocialSecurityYtdTax,
                    employeePaystubTax?.employeeSocialSecurityAmountYtd
                )

                val employeeFederalTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingCurrent_DE)
                roundOffSetText(employeeFederalTax, employeePaystubTax?.employeeFederalTaxAmount)

                val employeeFederalTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingYtd_DE)
                roundOffSetTextForTaxSectionYtd(employeeFederalTaxYtd,employeePaystubTax?.employeeFederalTaxAmountYtd)

                val employeeStateTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingCurrent_DE)
                roundOffSetText(employeeStateTax, employeePaystubTax?.employeeStateWithholdingAmount)

                val employeeStateTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingYtd_DE)
                roundOffSetTextForTaxSectionYtd(employeeStateTaxYtd,employeePaystubTax?.employeeStateWithholdingAmountYtd)

                // The DE city amounts are written whatever the row's visibility, so showing the
                // row later needs no second fill.
                val employeeCityTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_CityTaxCurrent_DE)
                roundOffSetText(employeeCityTax, employeePaystubTax?.employeeCityTax)

                val employeeCityTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_CityTaxYtd_DE)
                roundOffSetTextForTaxSectionYtd(employeeCityTaxYtd, employeePaystubTax?.employeeCityTaxYtd)

            }
            else if (stateCode.equals("MA",true)) {

                // The MA PFML row is shown when either the PFML flag or manual tax mode is on. Its
                // amounts are written only inside this block, so with both off the PFML fields
                // keep whatever text they already held. Nothing here sets the row back to GONE, so
                // its hidden state depends on the layout's initial visibility or on other code.
                if (isEmployeePFML || isManualTax()) {
                    val paidFlmLayoutMA = taxSectionView?.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)
                    paidFlmLayoutMA?.visibility = View.VISIBLE

                    val familyStateTax: MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_EmployeePFMLCurrent_MA)
                    roundOffSetText(familyStateTax, employeePaystubTax?.employeeFamilyLeaveBenefit)

                    val familyStateYtd: MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_EmployeePFMLYtd_MA)
                    roundOffSetTextForTaxSectionYtd(familyStateYtd,
                        employeePaystubTax?.employeeFamilyLeaveBenefitYtd
                    )
                }

                val employeeMedicareTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareCurrent_MA)
                roundOffSetText(employeeMedicareTax, employeePaystubTax?.employeeMedicareAmount)

                val employeeMedicareYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareYtd_MA)
                roundOffSetTextForTaxSectionYtd(employeeMedicareYtdTax,
                    employeePaystubTax?.employeeMedicareAmountYtd
                )

                val employeeSocialSecurityTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityCurrent_MA)
                roundOffSetText(
                    employeeSocialSecurityTax,
                    employeePaystubTax?.employeeSocialSecurityAmount
                )

                val employeeSocialSecurityYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityYtd_MA)
                roundOffSetTextForTaxSectionYtd(employeeSocialSecurityYtdTax,
                    employeePaystubTax?.employeeSocialSecurityAmountYtd
                )

                val employeeFederalTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingCurrent_MA)
                roundOffSetText(employeeFederalTax, employeePaystubTax?.employeeFederalTaxAmount)

                val employeeFederalTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingYtd_MA)
                roundOffSetTextForTaxSectionYtd(employeeFederalTaxYtd,employeePaystubTax?.employeeFederalTaxAmountYtd)


                val employeeStateTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingCurrent_MA)
                roundOffSetText(employeeStateTax, employeePaystubTax?.employeeStateWithholdingAmount)

                val employeeStateTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingYtd_MA)
                roundOffSetTextForTaxSectionYtd(employeeStateTaxYtd,employeePaystubTax?.employeeStateWithholdingAmountYtd)
            }
            else if (stateCode.equals("CA",true)) {

                // The CA SDI flag only makes the row visible; it is never hidden here. The SDI
                // amounts below are written whether or not the flag is set, so the fields hold
                // values even while the row is hidden.
                if (isStateDisabilityInsurance) {

                    val SDILayout =  taxSectionView?.findViewById<LinearLayout>(R.id.SDILayout_CA)
                    SDILayout?.visibility = View.VISIBLE
                }

                // The CA SDI amounts come from the same stateDisabilityInsurance fields used for
                // NJ, NY and WA; only the target view IDs differ.
                val sdiBenefitTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SDICurrent_CA)
                roundOffSetText(sdiBenefitTax, employeePaystubTax?.stateDisabilityInsurance)

                val sdiBenefitTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SDIYtd_CA)
                roundOffSetTextForTaxSectionYtd(sdiBenefitTaxYtd, employeePaystubTax?.stateDisabilityInsuranceYtd)


                val employeeMedicareTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareCurrent_CA)
                roundOffSetText(employeeMedicareTax, employeePaystubTax?.employeeMedicareAmount)

                val employeeMedicareYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareYtd_CA)
                roundOffSetTextForTaxSectionYtd(employeeMedicareYtdTax,
                    employeePaystubTax?.employeeMedicareAmountYtd
                )

                val employeeSocialSecurityTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityCurrent_CA)
                roundOffSetText(
                    employeeSocialSecurityTax,
                    employeePaystubTax?.employeeSocialSecurityAmount
                )

                val employeeSocialSecurityYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityYtd_CA)
                roundOffSetTextForTaxSectionYtd(employeeSocialSecurityYtdTax,
                    employeePaystubTax?.employeeSocialSecurityAmountYtd
                )

                val employeeFederalTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingCurrent_CA)
                roundOffSetText(employeeFederalTax, employeePaystubTax?.employeeFederalTaxAmount)

                val employeeFederalTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingYtd_CA)
                roundOffSetTextForTaxSectionYtd(employeeFederalTaxYtd,employeePaystubTax?.employeeFederalTaxAmountYtd)

                val employeeStateTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingCurrent_CA)
                roundOffSetText(employeeStateTax, employeePaystubTax?.employeeStateWithholdingAmount)

                val employeeStateTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingYtd_CA)
                roundOffSetTextForTaxSectionYtd(employeeStateTaxYtd,employeePaystubTax?.employeeStateWithholdingAmountYtd)

            }
            else if (stateCode.equals("NJ",true)) {



                // NJ has no visibility toggles here. Every row, including SDI, family leave and
                // SUI, is always written regardless of the SDI or family benefit flags.
                val employeeMedicareTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareCurrent_NJ)
                roundOffSetText(employeeMedicareTax, employeePaystubTax?.employeeMedicareAmount)

                val employeeMedicareYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareYtd_NJ)
                roundOffSetTextForTaxSectionYtd(employeeMedicareYtdTax,
                    employeePaystubTax?.employeeMedicareAmountYtd
                )

                val employeeSocialSecurityTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityCurrent_NJ)
                roundOffSetText(
                    employeeSocialSecurityTax,
                    employeePaystubTax?.employeeSocialSecurityAmount
                )

                val employeeSocialSecurityYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityYtd_NJ)
                roundOffSetTextForTaxSectionYtd(employeeSocialSecurityYtdTax,
                    employeePaystubTax?.employeeSocialSecurityAmountYtd
                )

                val employeeFederalTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingCurrent_NJ)
                roundOffSetText(employeeFederalTax, employeePaystubTax?.employeeFederalTaxAmount)

                val employeeFederalTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingYtd_NJ)
                roundOffSetTextForTaxSectionYtd(employeeFederalTaxYtd,employeePaystubTax?.employeeFederalTaxAmountYtd)


                val employeeStateTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingCurrent_NJ)
                roundOffSetText(employeeStateTax, employeePaystubTax?.employeeStateWithholdingAmount)

                val employeeStateTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingYtd_NJ)
                roundOffSetTextForTaxSectionYtd(employeeStateTaxYtd,employeePaystubTax?.employeeStateWithholdingAmountYtd)

                val sdiBenefitTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SDICurrent_NJ)
                roundOffSetText(sdiBenefitTax, employeePaystubTax?.stateDisabilityInsurance)

                val sdiBenefitTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SDIYtd_NJ)
                roundOffSetTextForTaxSectionYtd(sdiBenefitTaxYtd, employeePaystubTax?.stateDisabilityInsuranceYtd)

                // NJ family leave reads employeeFamilyLeaveBenefit, the same source as the MA PFML
                // row and the NY and WA family leave rows.
                val flCurrentNJ: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_fliCurrent_NJ)
                roundOffSetText(flCurrentNJ,employeePaystubTax?.employeeFamilyLeaveBenefit)

                val flYtdNJ: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_fliYtd_NJ)
                roundOffSetTextForTaxSectionYtd(flYtdNJ,employeePaystubTax?.employeeFamilyLeaveBenefitYtd)

                // SUI is written only in the NJ branch; no other state reads
                // employeeStateUnemploymentInsurance here.
                val suiCurrentNJ: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SUICurrent_NJ)
                roundOffSetText(suiCurrentNJ,employeePaystubTax?.employeeStateUnemploymentInsurance)

                val suiYtdNJ: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SUIYtd_NJ)
                roundOffSetTextForTaxSectionYtd(suiYtdNJ,employeePaystubTax?.employeeStateUnemploymentInsuranceYtd)

            }
            else if (stateCode.equals("NY",true)) {

                // The NY SDI and family leave rows follow their flags only to become visible; this
                // method never hides them. Their amounts are filled unconditionally further down.
                if (isStateDisabilityInsurance){

                    val sdiLayout = taxSectionView?.findViewById<LinearLayout>(R.id.SDILayout_NY)

                    sdiLayout?.visibility = View.VISIBLE
                }
                if (isFamilyBenefit){

                    val flLayout = taxSectionView?.findViewById<LinearLayout>(R.id.FLILayout_NY)

                    flLayout?.visibility = View.VISIBLE
                }

                // As in DE, the NY city row starts hidden, but the test is inverted. A null id
                // keeps it hidden and any set id except OTHERS_NEW_YORK_RESIDENT_CITY shows it. For
                // example, null gives GONE, OTHERS_NEW_YORK_RESIDENT_CITY gives GONE, and 5 gives
                // VISIBLE.
                val cityTaxLayout = taxSectionView?.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)
                cityTaxLayout?.visibility = View.GONE
                // city tax row is hidden only for resident city id OTHERS_NEW_YORK_RESIDENT_CITY
                residentCityId?.let {
                    if(it != ProjectEnums.OTHERS_NEW_YORK_RESIDENT_CITY){
                        // The row is looked up again inside the let block, though it is the same
                        // view found just above. Both lookups must keep using
                        // R.id.ll_CityTaxLayout_NY for the initial hide and the later toggle to
                        // agree.
                        val cityTaxLayout = taxSectionView?.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)
                        cityTaxLayout?.visibility = View.VISIBLE
                    }else{
                        val cityTaxLayout = taxSectionView?.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)
                        cityTaxLayout?.visibility = View.GONE
                    }
                }


                val employeeMedicareTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareCurrent_NY)
                roundOffSetText(employeeMedicareTax, employeePaystubTax?.employeeMedicareAmount)

                val employeeMedicareYtdNTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareYtd_NY)
                roundOffSetTextForTaxSectionYtd(employeeMedicareYtdNTax,
                    employeePaystubTax?.employeeMedicareAmountYtd
                )

                val employeeSocialSecurityTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityCurrent_NY)
                roundOffSetText(
                    employeeSocialSecurityTax,
                    employeePaystubTax?.employeeSocialSecurityAmount
                )

                val employeeSocialSecurityYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityYtd_NY)
                roundOffSetTextForTaxSectionYtd(employeeSocialSecurityYtdTax,
                    employeePaystubTax?.employeeSocialSecurityAmountYtd
                )



                val employeeFederalTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingCurrent_NY)
                roundOffSetText(employeeFederalTax, employeePaystubTax?.employeeFederalTaxAmount)

                val employeeFederalTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingYtd_NY)
                roundOffSetTextForTaxSectionYtd(employeeFederalTaxYtd,employeePaystubTax?.employeeFederalTaxAmountYtd)

                val employeeStateTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingCurrent_NY)
                roundOffSetText(employeeStateTax, employeePaystubTax?.employeeStateWithholdingAmount)

                val employeeStateTaxYtdNY: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingYtd_NY)
                roundOffSetTextForTaxSectionYtd(employeeStateTaxYtdNY,employeePaystubTax?.employeeStateWithholdingAmountYtd)

                val sdiBenefitTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SDICurrent_NY)
                roundOffSetText(sdiBenefitTax, employeePaystubTax?.stateDisabilityInsurance)

                val sdiBenefitTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SDIYtd_NY)
                roundOffSetTextForTaxSectionYtd(sdiBenefitTaxYtd, employeePaystubTax?.stateDisabilityInsuranceYtd)

                val employeeFamilyTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_fliCurrent_NY)
                roundOffSetText(employeeFamilyTax, employeePaystubTax?.employeeFamilyLeaveBenefit)

                val employeeFamilyYtdBenefitNY: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_fliYtd_NY)
                roundOffSetTextForTaxSectionYtd(employeeFamilyYtdBenefitNY,employeePaystubTax?.employeeFamilyLeaveBenefitYtd)

                // The NY city amounts are written even when the row above was left hidden.
                val cityCurrentNY = taxSectionView?.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY)
                roundOffSetText(cityCurrentNY,employeePaystubTax?.employeeCityTax)

                val cityTaxYtd = taxSectionView?.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY)
                roundOffSetTextForTaxSectionYtd(cityTaxYtd,employeePaystubTax?.employeeCityTaxYtd)


            }
            else if (stateCode.equals("WA",true)) {

                // WA uses the same show-only flag handling as NY. Unlike every other branch, WA
                // fills no state withholding or city tax fields, only FICA, federal, SDI and
                // family leave.
                if (isStateDisabilityInsurance){

                    val sdiLayout = taxSectionView?.findViewById<LinearLayout>(R.id.SDILayout_WA)

                    sdiLayout?.visibility = View.VISIBLE
                }
                if (isFamilyBenefit){

                    val flLayout = taxSectionView?.findViewById<LinearLayout>(R.id.FLILayout_WA)

                    flLayout?.visibility = View.VISIBLE
                }

                    // The WA lookups follow the same pattern as the other states, each reading its
                    // view by ID with the _WA suffix.
                    val employeeMedicareTaxWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_FicaMedicareCurrent_WA)
                    roundOffSetText(employeeMedicareTaxWA, employeePaystubTax?.employeeMedicareAmount)

                    val employeeMedicareYtdTaxWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_FicaMedicareYtd_WA)
                    roundOffSetTextForTaxSectionYtd(employeeMedicareYtdTaxWA,
                        employeePaystubTax?.employeeMedicareAmountYtd
                    )

                    val employeeSocialSecurityTaxWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_FicaSocialSecurityCurrent_WA)
                    roundOffSetText(
                        employeeSocialSecurityTaxWA,
                        employeePaystubTax?.employeeSocialSecurityAmount
                    )

                    val employeeSocialSecurityYtdTaxWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_FicaSocialSecurityYtd_WA)
                    roundOffSetTextForTaxSectionYtd(employeeSocialSecurityYtdTaxWA,
                        employeePaystubTax?.employeeSocialSecurityAmountYtd
                    )

                    val employeeFederalTaxWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_FederalWithholdingCurrent_WA)
                    roundOffSetText(employeeFederalTaxWA, employeePaystubTax?.employeeFederalTaxAmount)

                    val employeeFederalTaxYtdWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_FederalWithholdingYtd_WA)
                    roundOffSetTextForTaxSectionYtd(employeeFederalTaxYtdWA,employeePaystubTax?.employeeFederalTaxAmountYtd)


                    val sdiBenefitTaxWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_SDICurrent_WA)
                    roundOffSetText(sdiBenefitTaxWA, employeePaystubTax?.stateDisabilityInsurance)

                    val sdiBenefitTaxYtdWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_SDIYtd_WA)
                    roundOffSetTextForTaxSectionYtd(sdiBenefitTaxYtdWA, employeePaystubTax?.stateDisabilityInsuranceYtd)

                    val employeeFamilyTax : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_fliCurrent_WA)
                    roundOffSetText(employeeFamilyTax, employeePaystubTax?.employeeFamilyLeaveBenefit)

                    val employeeFamilyYtdTax : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_fliYtd_WA)
                    roundOffSetTextForTaxSectionYtd(employeeFamilyYtdTax, employeePaystubTax?.employeeFamilyLeaveBenefitYtd)

            }
            else {

                // The fallback layout carries only the four common rows: Medicare, Social
                // Security, federal and state withholding. No SDI, family leave or city amounts
                // are written for these states.
                val employeeMedicareTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareCurrent)
                roundOffSetText(employeeMedicareTax, employeePaystubTax?.employeeMedicareAmount)

                val employeeMedicareYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareYtd)
                roundOffSetTextForTaxSectionYtd(employeeMedicareYtdTax,
                    employeePaystubTax?.employeeMedicareAmountYtd
                )

                val employeeSocialSecurityTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityCurrent)
                roundOffSetText(
                    employeeSocialSecurityTax,
                    employeePaystubTax?.employeeSocialSecurityAmount
                )

                val employeeSocialSecurityYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityYtd)
                roundOffSetTextForTaxSectionYtd(employeeSocialSecurityYtdTax,
                    employeePaystubTax?.employeeSocialSecurityAmountYtd
                )

                val employeeFederalTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingCurrent)
                roundOffSetText(employeeFederalTax, employeePaystubTax?.employeeFederalTaxAmount)

                val employeeFederalTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingYtd)
                roundOffSetTextForTaxSectionYtd(employeeFederalTaxYtd,employeePaystubTax?.employeeFederalTaxAmountYtd)

                val employeeStateTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingCurrent)
                roundOffSetText(employeeStateTax, employeePaystubTax?.employeeStateWithholdingAmount)

                val employeeStateTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingYtd)
                roundOffSetTextForTaxSectionYtd(employeeStateTaxYtd,employeePaystubTax?.employeeStateWithholdingAmountYtd)
            }
        }
    }

    /**
     * Fragment for the earning statement form. It holds the state and employee flags that decide which
     * tax rows are shown and wired.
     */

    /**
     * Builds the tax section for stateCode, compared ignoring case: DE, MA, CA, NJ, NY and WA have
     * their own layouts, and every other code, including the empty default, gets
     * common_tax_layout. The view is inflated with attachToRoot false, so the caller must add it
     * to taxSectionLayout itself. The flags and residentCityId are read only here, so changing
     * them later does not update a view already built.
     */
    private fun getTaxSectionView(): View? {
        return when {
            stateCode.equals("DE", true) -> {
                // inflate DE tax layout
                val inflater = LayoutInflater.from(context)
                // The parent is passed only so the root's layout params resolve. If mainView is
                // null, the view is inflated with no parent and those params are dropped.
                val taxSectionView =
                    inflater.inflate(
                        R.layout.de_tax_layout,
                        mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout),
                        false
                    )

                taxSectionView?.let {

                    // Every amount field in this method uses the same 14, 2 filter arguments.
                    // Change them together so states stay consistent.
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareCurrent_DE), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareYtd_DE), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_DE), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_DE), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_DE), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingYtd_DE), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingCurrent_DE), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingYtd_DE), 14, 2)

                    // city tax is shown only for resident city id WILMINGTON_DELAWARE_RESIDENT_CITY
                    it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility = View.GONE
                    residentCityId?.let { cityId ->
                        if (cityId == ProjectEnums.WILMINGTON_DELAWARE_RESIDENT_CITY) {
                            it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility = View.VISIBLE
                        } else {
                            it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility = View.GONE
                        }
                        // Filters and the watcher are attached for any non-null city id, including
                        // ids whose row was just hidden.
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_CityTaxCurrent_DE), 14, 2)
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_CityTaxYtd_DE), 14, 2)

                        // text watcher
                        setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_CityTaxYtd_DE))
                    }

                    // Only YTD fields get the bottom-values watcher. Current fields are tied to
                    // their YTD field through setAmountTextWatchersForTaxesSection below.
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FederalWithholdingYtd_DE))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_StateWithholdingYtd_DE))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaMedicareYtd_DE))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaSocialSecurityYtd_DE))

                    // Each pair is current field, YTD field, then the previous paystub's YTD for
                    // this tax and stateCode, read from employeePreviousPaystubYtd.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaMedicareCurrent_DE),
                        it.findViewById(R.id.et_FicaMedicareYtd_DE),
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaSocialSecurityCurrent_DE),
                        it.findViewById(R.id.et_FicaSocialSecurityYtd_DE),
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FederalWithholdingCurrent_DE),
                        it.findViewById(R.id.et_FederalWithholdingYtd_DE),
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_StateWithholdingCurrent_DE),
                        it.findViewById(R.id.et_StateWithholdingYtd_DE),
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // This runs whether or not a city id exists, so the city fields always get
                    // amount watchers.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_CityTaxCurrent_DE),
                        it.findViewById(R.id.et_CityTaxYtd_DE),
                        EmployeePreviousPaystubYtdUtils.EmployeeCityTaxYtd(employeePreviousPaystubYtd, stateCode, residentCityId)
                    )
                }

                taxSectionView
            }
            // MA adds an employee PFML row to the four standard pairs.
            stateCode.equals(MA_STATE_CODE, true) -> {
                // inflate MA tax layout
                val inflater = LayoutInflater.from(context)
                val taxSectionView =
                    inflater.inflate(R.layout.ma_tax_layout, mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout), false)

                taxSectionView?.let {

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareCurrent_MA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareYtd_MA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_MA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_MA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_MA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingYtd_MA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingCurrent_MA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingYtd_MA), 14, 2)

                    // PFML is shown for employee PFML or manual tax
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_EmployeePFMLCurrent_MA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_EmployeePFMLYtd_MA), 14, 2)
                    // The PFML filters above are applied unconditionally. Only the row's
                    // visibility depends on isEmployeePFML or isManualTax().
                    if (isEmployeePFML || isManualTax()) {
                        it.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.VISIBLE
                    } else {
                        it.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.GONE
                    }

                    // text watcher
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_EmployeePFMLYtd_MA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FederalWithholdingYtd_MA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_StateWithholdingYtd_MA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaMedicareYtd_MA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaSocialSecurityYtd_MA))

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaMedicareCurrent_MA),
                        it.findViewById(R.id.et_FicaMedicareYtd_MA),
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaSocialSecurityCurrent_MA),
                        it.findViewById(R.id.et_FicaSocialSecurityYtd_MA),
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FederalWithholdingCurrent_MA),
                        it.findViewById(R.id.et_FederalWithholdingYtd_MA),
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_StateWithholdingCurrent_MA),
                        it.findViewById(R.id.et_StateWithholdingYtd_MA),
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // PFML is the one pair passed null for the previous YTD amount. No value from
                    // employeePreviousPaystubYtd is looked up for it.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_EmployeePFMLCurrent_MA),
                        it.findViewById(R.id.et_EmployeePFMLYtd_MA),
                        null
                    )
                }

                taxSectionView
            }
            // CA adds an optional SDI row to the four standard pairs.
            stateCode.equals(CA_STATE_CODE, true) -> {
                // inflate CA tax layout
                val inflater = LayoutInflater.from(context)
                val taxSectionView =
                    inflater.inflate(R.layout.ca_tax_layout, mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout), false)

                taxSectionView?.let {
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareCurrent_CA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareYtd_CA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_CA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_CA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_CA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingYtd_CA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingCurrent_CA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingYtd_CA), 14, 2)

                    if (isStateDisabilityInsurance) {

                        it.findViewById<LinearLayout>(R.id.SDILayout_CA)?.visibility = View.VISIBLE

                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDICurrent_CA), 14, 2)
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDIYtd_CA), 14, 2)

                        // text watcher
                        setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_SDIYtd_CA))
                    } else {
                        it.findViewById<LinearLayout>(R.id.SDILayout_CA)?.visibility = View.GONE
                    }

                    // text watcher
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FederalWithholdingYtd_CA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_StateWithholdingYtd_CA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaMedicareYtd_CA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaSocialSecurityYtd_CA))

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaMedicareCurrent_CA),
                        it.findViewById(R.id.et_FicaMedicareYtd_CA),
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaSocialSecurityCurrent_CA),
                        it.findViewById(R.id.et_FicaSocialSecurityYtd_CA),
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FederalWithholdingCurrent_CA),
                        it.findViewById(R.id.et_FederalWithholdingYtd_CA),
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_StateWithholdingCurrent_CA),
                        it.findViewById(R.id.et_StateWithholdingYtd_CA),
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // Attached even when the SDI row is hidden because isStateDisabilityInsurance
                    // is false.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_SDICurrent_CA),
                        it.findViewById(R.id.et_SDIYtd_CA),
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )
                }

                // This returns from the function directly. The other branches yield the view as
                // the when value instead; the result is the same.
                return taxSectionView
            }
            // NJ shows SDI, FLI and SUI with no flags. All seven pairs are filtered and wired
            // every time.
            stateCode.equals(NJ_STATE_CODE, true) -> {
                // inflate NJ tax layout
                val inflater = LayoutInflater.from(context)
                val taxSectionView =
                    inflater.inflate(R.layout.nj_tax_layout, mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout), false)

                taxSectionView?.let {

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareCurrent_NJ), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareYtd_NJ), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_NJ), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_NJ), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_NJ), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingYtd_NJ), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingCurrent_NJ), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingYtd_NJ), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDICurrent_NJ), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDIYtd_NJ), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_fliCurrent_NJ), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_fliYtd_NJ), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_SUICurrent_NJ), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_SUIYtd_NJ), 14, 2)

                    // text watcher
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_SUIYtd_NJ))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_fliYtd_NJ))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_SDIYtd_NJ))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FederalWithholdingYtd_NJ))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_StateWithholdingYtd_NJ))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaMedicareYtd_NJ))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaSocialSecurityYtd_NJ))

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaMedicareCurrent_NJ),
                        it.findViewById(R.id.et_FicaMedicareYtd_NJ),
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaSocialSecurityCurrent_NJ),
                        it.findViewById(R.id.et_FicaSocialSecurityYtd_NJ),
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FederalWithholdingCurrent_NJ),
                        it.findViewById(R.id.et_FederalWithholdingYtd_NJ),
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_StateWithholdingCurrent_NJ),
                        it.findViewById(R.id.et_StateWithholdingYtd_NJ),
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_SUICurrent_NJ),
                        it.findViewById(R.id.et_SUIYtd_NJ),
                        EmployeePreviousPaystubYtdUtils.EmployeeStateUnemploymentInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_fliCurrent_NJ),
                        it.findViewById(R.id.et_fliYtd_NJ),
                        EmployeePreviousPaystubYtdUtils.EmployeeFamilyLeaveBenefitYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_SDICurrent_NJ),
                        it.findViewById(R.id.et_SDIYtd_NJ),
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )
                }

                taxSectionView
            }
            // NY adds optional SDI and FLI rows and a city tax row for two cities.
            stateCode.equals(STATE_CODE_NY, true) -> {
                // inflate NY tax layout
                val inflater = LayoutInflater.from(context)
                val taxSectionView =
                    inflater.inflate(R.layout.ny_tax_layout, mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout), false)

                taxSectionView?.let {

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareCurrent_NY), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareYtd_NY), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_NY), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_NY), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_NY), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingYtd_NY), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingCurrent_NY), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingYtd_NY), 14, 2)

                    // NY, like CA and WA, gates SDI and FLI filters and bottom-values watchers on
                    // their flags. The amount watchers further down are attached unconditionally.
                    if (isStateDisabilityInsurance) {
                        it.findViewById<LinearLayout>(R.id.SDILayout_NY)?.visibility = View.VISIBLE

                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDICurrent_NY), 14, 2)
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDIYtd_NY), 14, 2)

                        // text watcher
                        setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_SDIYtd_NY))
                    } else {
                        it.findViewById<LinearLayout>(R.id.SDILayout_NY)?.visibility = View.GONE
                    }

                    if (isFamilyBenefit) {
                        it.findViewById<LinearLayout>(R.id.FLILayout_NY)?.visibility = View.VISIBLE

                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_fliCurrent_NY), 14, 2)
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_fliYtd_NY), 14, 2)

                        // text watcher
                        setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_fliYtd_NY))
                    } else {
                        it.findViewById<LinearLayout>(R.id.FLILayout_NY)?.visibility = View.GONE
                    }

                    // city tax is shown only for New York city (NEW_YORK_CITY) and Yonkers
                    // (YONKERS_CITY)
                    it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.GONE
                    // Only NEW_YORK_CITY and YONKERS_CITY make the row visible and set its label.
                    // Any other non-null id keeps it hidden, but its fields are still filtered and
                    // watched below.
                    residentCityId?.let { cityId ->
                        if (cityId == ProjectEnums.NEW_YORK_CITY) {
                            it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.VISIBLE
                            // One tv_CityTaxText_NY view serves both cities, so its text must be
                            // set on each visible path.
                            it.findViewById<SpanTextView>(R.id.tv_CityTaxText_NY)?.text = getString(R.string.new_york_city_tax)
                        } else if (cityId == ProjectEnums.YONKERS_CITY) {
                            it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.VISIBLE
                            it.findViewById<SpanTextView>(R.id.tv_CityTaxText_NY)?.text = getString(R.string.yonkers_york_city_tax)
                        }
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_CityTaxCurrent_NY), 14, 2)
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_CityTaxYtd_NY), 14, 2)

                        // text watcher
                        setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_CityTaxYtd_NY))
                    }

                    // text watcher
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FederalWithholdingYtd_NY))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_StateWithholdingYtd_NY))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaMedicareYtd_NY))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaSocialSecurityYtd_NY))

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaMedicareCurrent_NY),
                        it.findViewById(R.id.et_FicaMedicareYtd_NY),
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaSocialSecurityCurrent_NY),
                        it.findViewById(R.id.et_FicaSocialSecurityYtd_NY),
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FederalWithholdingCurrent_NY),
                        it.findViewById(R.id.et_FederalWithholdingYtd_NY),
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_StateWithholdingCurrent_NY),
                        it.findViewById(R.id.et_StateWithholdingYtd_NY),
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // Wired even when the SDI row is gone.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_SDICurrent_NY),
                        it.findViewById(R.id.et_SDIYtd_NY),
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // Wired even when the FLI row is gone.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_fliCurrent_NY),
                        it.findViewById(R.id.et_fliYtd_NY),
                        EmployeePreviousPaystubYtdUtils.EmployeeFamilyLeaveBenefitYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // As in DE, city amount watchers are attached regardless of residentCityId or
                    // row visibility.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_CityTaxCurrent_NY),
                        it.findViewById(R.id.et_CityTaxYtd_NY),
                        EmployeePreviousPaystubYtdUtils.EmployeeCityTaxYtd(employeePreviousPaystubYtd, stateCode, residentCityId)
                    )
                }

                taxSectionView
            }
            // The WA layout has no state withholding fields here. Only FICA, federal, SDI and FLI
            // are filtered and watched.
            stateCode.equals(STATE_CODE_WA, true) -> {
                // inflate WA tax layout
                val inflater = LayoutInflater.from(context)
                val taxSectionView =
                    inflater.inflate(R.layout.wa_tax_layout, mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout), false)

                taxSectionView?.let {

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareCurrent_WA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareYtd_WA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_WA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_WA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_WA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingYtd_WA), 14, 2)

                    if (isStateDisabilityInsurance) {
                        it.findViewById<LinearLayout>(R.id.SDILayout_WA)?.visibility = View.VISIBLE

                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDICurrent_WA), 14, 2)
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDIYtd_WA), 14, 2)

                        // text watcher
                        setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_SDIYtd_WA))
                    } else {
                        it.findViewById<LinearLayout>(R.id.SDILayout_WA)?.visibility = View.GONE
                    }

                    if (isFamilyBenefit) {
                        it.findViewById<LinearLayout>(R.id.FLILayout_WA)?.visibility = View.VISIBLE

                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_fliCurrent_WA), 14, 2)
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_fliYtd_WA), 14, 2)

                        // text watcher
                        setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_fliYtd_WA))
                    } else {
                        it.findViewById<LinearLayout>(R.id.FLILayout_WA)?.visibility = View.GONE
                    }

                    // text watcher
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FederalWithholdingYtd_WA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaMedicareYtd_WA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaSocialSecurityYtd_WA))

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaMedicareCurrent_WA),
                        it.findViewById(R.id.et_FicaMedicareYtd_WA),
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaSocialSecurityCurrent_WA),
                        it.findViewById(R.id.et_FicaSocialSecurityYtd_WA),
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FederalWithholdingCurrent_WA),
                        it.findViewById(R.id.et_FederalWithholdingYtd_WA),
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // Wired even when the SDI row is hidden.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_SDICurrent_WA),
                        it.findViewById(R.id.et_SDIYtd_WA),
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // Wired even when the FLI row is hidden.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_fliCurrent_WA),
                        it.findViewById(R.id.et_fliYtd_WA),
                        EmployeePreviousPaystubYtdUtils.EmployeeFamilyLeaveBenefitYtd(employeePreviousPaystubYtd, stateCode)
                    )
                }

                taxSectionView
            }
            else -> {
                // inflate common tax layout
                val inflater = LayoutInflater.from(context)
                val taxSectionView =
                    inflater.inflate(
                        R.layout.common_tax_layout,
                        mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout),
                        false
                    )

                // Non-null access here. Every id looked up in this branch
                // (tv_stateWithholdingText, stateWithholdingLayout and the et_ amount fields) must
                // exist in common_tax_layout, or the lookup throws instead of being skipped like
                // the ?. lookups in the state branches.
                taxSectionView.let {

                    // The label uses stateCode exactly as stored. For example "TX" gives "TX State
                    // Withholding", and "DC" in any case gives "Washington DC State Withholding".
                    val stateText = StringBuilder()
                    if (stateCode.equals("DC", true)) {
                        stateText.append("Washington DC")
                    } else {
                        stateText.append(stateCode)
                    }
                    stateText.append(" State Withholding")
                    it.findViewById<SpanTextView>(R.id.tv_stateWithholdingText).text = stateText

                    // This when has no else. A code that matches none of the three ProjectEnums
                    // checks leaves stateWithholdingLayout and et_StateWithholdingCurrent as the
                    // layout declares them. Checks run top to bottom, so a code matching more than
                    // one takes the first.
                    when {
                        ProjectEnums.isSupportedState(stateCode) -> {
                            // Supported State Withholding Calculation
                            it.findViewById<LinearLayout>(R.id.stateWithholdingLayout).visibility = View.VISIBLE // SHOW

                            // For supported states, the current state withholding field is always
                            // disabled, whatever isAdvancedFederalAndState says.
                            setEditTextEnableOrDisable(
                                it.findViewById(R.id.et_StateWithholdingCurrent),
                                false
                            )
                        }
                        ProjectEnums.isUnSupportedState(stateCode) -> {
                            it.findViewById<LinearLayout>(R.id.stateWithholdingLayout).visibility = View.VISIBLE // SHOW

                            // For unsupported states, the current state withholding field is
                            // editable only when isAdvancedFederalAndState is set. It is read
                            // once, at build time.
                            if (isAdvancedFederalAndState) {
                                setEditTextEnableOrDisable(
                                    it.findViewById(R.id.et_StateWithholdingCurrent),
                                    true
                                )
                            } else {
                                setEditTextEnableOrDisable(
                                    it.findViewById(R.id.et_StateWithholdingCurrent),
                                    false
                                )
                            }
                        }
                        // Hiding the row does not unwire it. The state fields below still get
                        // filters, the bottom-values watcher and the amount watchers, so their
                        // values can still reach those calculations.
                        ProjectEnums.isNoWHDState(stateCode) -> {
                            it.findViewById<LinearLayout>(R.id.stateWithholdingLayout).visibility = View.GONE // HIDES
                        }
                    }

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareCurrent), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareYtd), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingCurrent), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingYtd), 14, 2)

                    // The state fields are filtered even when the row is hidden for no-withholding
                    // states.
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingCurrent), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingYtd), 14, 2)

                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FederalWithholdingYtd))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaMedicareYtd))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaSocialSecurityYtd))
                    // The state YTD field gets the bottom-values watcher in every common-layout
                    // case, including hidden rows.
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_StateWithholdingYtd))

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaMedicareCurrent),
                        it.findViewById(R.id.et_FicaMedicareYtd),
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaSocialSecurityCurrent),
                        it.findViewById(R.id.et_FicaSocialSecurityYtd),
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FederalWithholdingCurrent),
                        it.findViewById(R.id.et_FederalWithholdingYtd),
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_StateWithholdingCurrent),
                        it.findViewById(R.id.et_StateWithholdingYtd),
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                }

                taxSectionView
            }
        }
    }

    /**
     * Turns the editable deduction and time-off rows on this screen into detail objects.
     */

    // Reads the deduction rows currently shown on screen into a detail list.
    private fun getEmployeeDeductionDetails(): MutableList<EmployeeDeductionDetail> {
        val employeeDeductionDetailList: MutableList<EmployeeDeductionDetail> = ArrayList()
        // Any exception, including a missing layout, aborts the scan; rows added before it are
        // still returned, so the result may be partial or empty.
        try {
            val layout = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)
            val count = layout!!.childCount
            if (count > 0) {
                for (i in 0 until count) {
                    // Rows are read in layout child order, so the list keeps the on-screen order.
                    val child = layout.getChildAt(i)
                    if (child != null) {
                        val deductionDetail = EmployeeDeductionDetail()

                        val editText: SpanEditText? =
                            child.findViewById(R.id.et_DescriptionDeduction)
                        deductionDetail.description = editText?.text?.toString()
                        val editTextCurrent: SpanEditText? =
                            child.findViewById(R.id.et_CurrentDeduction)
                        // If the field is missing, the text becomes the string "null", which does
                        // not parse, so the amount ends up null, as it does for empty or
                        // non-numeric input.
                        deductionDetail.amount =
                            editTextCurrent?.text.toString().toFloatOrNull()

                        val editTextYtd: SpanEditText? = child.findViewById(R.id.et_YtdDeduction)
                        deductionDetail.amountYtd =
                            editTextYtd?.text.toString().toFloatOrNull()

                        // Adding static taxtype value
                        deductionDetail.taxType = ProjectEnums.DEDUCTION_TAX_TYPE_POSTTAX

                        //adding values to list...
                        employeeDeductionDetailList.add(deductionDetail)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return employeeDeductionDetailList
    }

    // Reads the time-off policy rows currently shown on screen into a detail list.
    private fun getEmployeeTimeOffDetails(
        paystubEmployeeInfoId: String?
    ): MutableList<EmployeeTimeOffDetails> {
        val employeeTimeOffDetailList: MutableList<EmployeeTimeOffDetails> = ArrayList()
        // A null mContext throws here, before any row is read, so an empty list is returned.
        try {
            // Getting pre defined TimeOffPolicies Id List...
            val timeOffPoliciesIdList =
                EarningStatementUtils.getTimeOffPoliciesIdList(mContext!!)

            //  how many item in List...
            val layout = mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)
            val count = layout!!.childCount
            if (count > 0) {
                for (i in 0 until count) {
                    val child = layout.getChildAt(i)
                    if (child != null) {
                        //Getting spinner value from the layout....
                        val vacationTypeSpinner =
                            child.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                        // Read before the branch because the policy id list is indexed by this
                        // same position.
                        val position: Int = vacationTypeSpinner.selectedItemPosition
                        val employeeTimeOffDetailsObj = EmployeeTimeOffDetails()
                        if ("Custom Time-Off".equals(
                                child.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).selectedItem,
                                ignoreCase = true
                            )
                        ) {
                            // Custom rows have no predefined policy, so they take their
                            // description from free text instead.
                            employeeTimeOffDetailsObj.timeOffPolicyId = null
                            val descriptionForTimeOffPolicies =
                                child.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)
                            employeeTimeOffDetailsObj.description =
                                descriptionForTimeOffPolicies?.text?.toString()
                        } else {
                            // This relies on the spinner entries lining up with the id list. A
                            // position of -1 or one past its end throws, and no further rows are
                            // read.
                            employeeTimeOffDetailsObj.timeOffPolicyId =
                                timeOffPoliciesIdList[position]
                            employeeTimeOffDetailsObj.description =
                                child.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).selectedItem
                        }

                        //  set employee info id...
                        employeeTimeOffDetailsObj.paystubEmployeeInfoId =
                            paystubEmployeeInfoId
                        val et_StartingBalance =
                            child.findViewById<SpanEditText>(R.id.et_StartingBalance)
                        employeeTimeOffDetailsObj.initialBalanceHours =
                            et_StartingBalance?.text?.toString()?.toFloatOrNull()
                        val et_Hours_Used =
                            child.findViewById<SpanEditText>(R.id.et_Hours_Used)
                        employeeTimeOffDetailsObj.usedHours =
                            et_Hours_Used?.text?.toString()?.toFloatOrNull()
                        val etHoursAccured =
                            child.findViewById<SpanEditText>(R.id.et_HoursAccured)
                        employeeTimeOffDetailsObj.accruedHours =
                            etHoursAccured?.text?.toString()?.toFloatOrNull()
                        employeeTimeOffDetailList.add(employeeTimeOffDetailsObj)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return employeeTimeOffDetailList
    }

    /**
     * The method below reads its values back by view id from per-state child layouts. Each state
     * branch must only use ids present in that state's layout, or the cast or .text access throws and
     * the rest is skipped.
     */

    // Gathers the employer and employee tax values entered on screen for the current state,
    // plus the net pay amounts, into a new EmployeePaystubTaxes object.
    private fun getEmployeePaystubTaxes(existingTaxes: EmployeePaystubTaxes?): EmployeePaystubTaxes {
        val employeePaystubTax = EmployeePaystubTaxes()
        // Any exception below ends the reading at that point, for example the cast of a missing
        // view to MaterialEditText. Fields set before it are kept. Later ones, net pay included,
        // are never read, and the partly filled object is still returned.
        try {
            // Comparing with true turns a null, from a missing mainView or checkbox, into false.
            // The employer block is then skipped instead of failing.
            employeePaystubTax.isUITaxApplicable =
                mainView?.findViewById<SpanCheckBox>(R.id.addEmployerTaxChkBox)?.isChecked == true
            // Only the first child is read, so the state-specific employer layout must sit at
            // index 0. An empty container gives null here and the employer block is skipped.
            val employerTaxListLayoutView = mainView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)?.getChildAt(0)

            // When the box is unchecked, no employer field is assigned, so all of them keep
            // whatever EmployeePaystubTaxes starts with.
            if (employeePaystubTax.isUITaxApplicable && employerTaxListLayoutView != null) {
                // The match ignores case, so "de" also selects this branch. A null or empty
                // stateCode, or any code not listed, falls to the final else, which uses the ids
                // without a state suffix. The employer section has no WA branch, unlike the
                // employee section below, so WA reads the generic employer ids.
                if (stateCode.equals("DE", true)) {
                    // findViewById returns null when the id is not inside this child, and the
                    // non-null cast then throws. That jumps to the catch and skips everything
                    // after it. toFloatOrNull gives null for text it cannot parse: "250.75"
                    // becomes 250.75f, while "1,250.75" and "" both become null.
                    employeePaystubTax.employmentTrainingTax = (employerTaxListLayoutView.findViewById(R.id.et_TTAmount_DE) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employmentTrainingTaxYtd = (employerTaxListLayoutView.findViewById(R.id.et_TTYtd_DE) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerFUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_FutaAmount_DE) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerFUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_FutaYtd_DE) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerSUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_SutaAmount_DE) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerSUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_SutaYtd_DE) as MaterialEditText).text.toString().toFloatOrNull()
                }
                else if (stateCode.equals("MA", true)) {
                    val pfmlLayout =
                        employerTaxListLayoutView.findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)
                    // PFML amounts are read only while the layout is shown. When it is hidden or
                    // absent the PFML fields are left untouched, not cleared.
                    if (pfmlLayout != null && pfmlLayout.isVisible) {
                            employeePaystubTax.employerPFML =
                                (employerTaxListLayoutView.findViewById(R.id.et_EmployerPFMLAmount_MA) as MaterialEditText).text.toString()
                                    .toFloatOrNull()
                            employeePaystubTax.employerPFMLYtd =
                                (employerTaxListLayoutView.findViewById(R.id.et_EmployerPFMLYtd_MA) as MaterialEditText).text.toString()
                                    .toFloatOrNull()
                    }
                    // The workforce training fund, medical assistance, FUTA and SUTA fields are
                    // read whether or not the PFML layout is visible.
                    employeePaystubTax.employerWorkforceTrainingFund =
                        (employerTaxListLayoutView.findViewById(R.id.et_WorkforceTrainingFundAmount_MA) as MaterialEditText).text.toString()
                            .toFloatOrNull()
                    employeePaystubTax.employerWorkforceTrainingFundYtd =
                        (employerTaxListLayoutView.findViewById(R.id.et_WorkforceTrainingFundYtd_MA) as MaterialEditText).text.toString()
                            .toFloatOrNull()

                    employeePaystubTax.employerMedicalAssistanceContributions =
                        (employerTaxListLayoutView.findViewById(R.id.et_MedicalAssistanceContributionsAmount_MA) as MaterialEditText).text.toString()
                            .toFloatOrNull()
                    employeePaystubTax.employerMedicalAssistanceContributionsYtd =
                        (employerTaxListLayoutView.findViewById(R.id.et_MedicalAssistanceContributionsYtd_MA) as MaterialEditText).text.toString()
                            .toFloatOrNull()

                    employeePaystubTax.employerFUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_FutaAmount_MA) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerFUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_FutaYtd_MA) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerSUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_SutaAmount_MA) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerSUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_SutaYtd_MA) as MaterialEditText).text.toString().toFloatOrNull()
                }
                else if (stateCode.equals("CA", true)) {
                    employeePaystubTax.employmentTrainingTax = (employerTaxListLayoutView.findViewById(R.id.et_ETTAmount_CA) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employmentTrainingTaxYtd = (employerTaxListLayoutView.findViewById(R.id.et_ETTYtd_CA) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerFUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_FutaAmount_CA) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerFUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_FutaYtd_CA) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerSUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_SutaAmount_CA) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerSUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_SutaYtd_CA) as MaterialEditText).text.toString().toFloatOrNull()
                }
                else if (stateCode.equals("NY", true)) {
                    employeePaystubTax.employerTransportationMobilityTax = (employerTaxListLayoutView.findViewById(R.id.et_MCTMTAmount_NY) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerTransportationMobilityTaxYtd = (employerTaxListLayoutView.findViewById(R.id.et_MCTMTYtd_NY) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerFUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_FutaAmount_NY) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerFUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_FutaYtd_NY) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerSUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_SutaAmount_NY) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerSUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_SutaYtd_NY) as MaterialEditText).text.toString().toFloatOrNull()
                }
                else if (stateCode.equals("NJ", true)) {
                    val cityPayrollTaxLayout =
                        employerTaxListLayoutView.findViewById<LinearLayout>(R.id.ll_CityPayrollTaxLayout_NJ)
                    // A hidden or missing city payroll layout explicitly sets both city fields to
                    // null. The other optional blocks in this method only skip assignment.
                    if (cityPayrollTaxLayout != null && cityPayrollTaxLayout.isVisible) {
                        // Safe calls here make a missing view give null instead of throwing.
                        employeePaystubTax.employerCityTax =
                            employerTaxListLayoutView.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxAmount_NJ)?.text?.toString()
                                ?.toFloatOrNull()
                        employeePaystubTax.employerCityTaxYtd =
                            employerTaxListLayoutView.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ)?.text?.toString()
                                ?.toFloatOrNull()
                    }
                    else{
                        employeePaystubTax.employerCityTax = null
                        employeePaystubTax.employerCityTaxYtd = null
                    }
                    employeePaystubTax.employerStateDisabilityInsurance = employerTaxListLayoutView.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxAmount_NJ)?.text?.toString()?.toFloatOrNull()
                    employeePaystubTax.employerStateDisabilityInsuranceYtd = employerTaxListLayoutView.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ)?.text?.toString()?.toFloatOrNull()

                    // This line keeps the non-null cast, so a missing FUTA amount view throws and
                    // skips the rest. The FUTA year-to-date and SUTA lines use safe calls, so a
                    // missing view there just yields null.
                    employeePaystubTax.employerFUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_FutaAmount_NJ) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerFUTAAmountYtd = employerTaxListLayoutView.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ)?.text?.toString()?.toFloatOrNull()

                    employeePaystubTax.employerSUTAAmount = employerTaxListLayoutView.findViewById<MaterialEditText>(R.id.et_SutaAmount_NJ)?.text?.toString()?.toFloatOrNull()
                    employeePaystubTax.employerSUTAAmountYtd = employerTaxListLayoutView.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ)?.text?.toString()?.toFloatOrNull()
                }
                else {
                    employeePaystubTax.employerFUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_FutaAmount) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerFUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_FutaYtd) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerSUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_SutaAmount) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerSUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_SutaYtd) as MaterialEditText).text.toString().toFloatOrNull()
                }
            }

            // The employee section runs whether or not employer taxes applied. It likewise reads
            // only the first child of its container.
            val taxSectionLayoutView = mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.getChildAt(0)
            if (taxSectionLayoutView != null) {
                // Additional Medicare is not read from any view here. It is copied from
                // existingTaxes so it carries over into the new object, and keeps its starting
                // value when existingTaxes is null. The copy also happens only when the tax
                // section container has a first child.
                if (existingTaxes != null) {
                    employeePaystubTax.employeeAdditionalMedicareAmount = existingTaxes.employeeAdditionalMedicareAmount
                    employeePaystubTax.employeeAdditionalMedicareAmountYtd = existingTaxes.employeeAdditionalMedicareAmountYtd
                }

                // In every branch below, a field is assigned only when its text passes
                // isValidString; otherwise it keeps its starting value. Text that passes can still
                // be stored as null if toFloatOrNull cannot parse it.
                if (stateCode.equals("DE", true)) {
                    // etTaxAmt comes from a platform-typed call with no null check. A missing view
                    // therefore throws on .text and ends all reading through the catch.
                    var etTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        // Amounts are stored as Float. Near 123456 its step is 1/128, so
                        // "123456.78" is held as 123456.78125, and larger totals lose cent
                        // precision.
                        employeePaystubTax.employeeFederalTaxAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FederalWithholdingYtd_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingCurrent_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingYtd_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityCurrent_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityYtd_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareCurrent_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareYtd_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    // City tax is read only when its layout is visible. The safe calls mean a
                    // missing edit text gives null rather than an exception.
                    val cityTaxLayout = taxSectionLayoutView.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)
                    if (cityTaxLayout != null && cityTaxLayout.isVisible) {
                        var etCityTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE)
                        if (UtilsClass.isValidString(etCityTaxAmt?.text?.toString())) {
                            employeePaystubTax.employeeCityTax = etCityTaxAmt?.text?.toString()?.toFloatOrNull()
                        }
                        etCityTaxAmt = taxSectionLayoutView.findViewById(R.id.et_CityTaxYtd_DE)
                        if (UtilsClass.isValidString(etCityTaxAmt?.text?.toString())) {
                            employeePaystubTax.employeeCityTaxYtd = etCityTaxAmt?.text?.toString()?.toFloatOrNull()
                        }
                    }
                }
                else if (stateCode.equals("MA", true)) {
                    var etTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FederalWithholdingYtd_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingCurrent_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingYtd_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityCurrent_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityYtd_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareCurrent_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareYtd_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    // MA stores its employee PFML values in the family leave benefit fields.
                    // isFamilyLeaveBenefit is not set in this branch.
                    val pfmlLayout = taxSectionLayoutView.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)
                    if (pfmlLayout != null && pfmlLayout.isVisible) {
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_EmployeePFMLCurrent_MA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.employeeFamilyLeaveBenefit = etTaxAmt.text.toString().toFloatOrNull()
                        }
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_EmployeePFMLYtd_MA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.employeeFamilyLeaveBenefitYtd = etTaxAmt.text.toString().toFloatOrNull()
                        }
                    }
                }
                else if (stateCode.equals("CA", true)) {

                    var etTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FederalWithholdingYtd_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingCurrent_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingYtd_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityCurrent_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityYtd_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareCurrent_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareYtd_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    // isStateDisability follows the SDI layout's visibility: true when shown,
                    // false when hidden or missing. The SDI amounts are read only while it is
                    // shown, so hiding it sets the flag to false and leaves the amounts at their
                    // starting values.
                    val sdiLayout = taxSectionLayoutView.findViewById<LinearLayout>(R.id.SDILayout_CA)
                    if (sdiLayout != null && sdiLayout.isVisible) {
                        employeePaystubTax.isStateDisability = true
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDICurrent_CA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.stateDisabilityInsurance = etTaxAmt.text.toString().toFloatOrNull()
                        }
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDIYtd_CA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.stateDisabilityInsuranceYtd = etTaxAmt.text.toString().toFloatOrNull()
                        }
                    }
                    else {
                        employeePaystubTax.isStateDisability = false
                    }
                }
                else if (stateCode.equals("NJ", true)) {
                    var etTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FederalWithholdingYtd_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingCurrent_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingYtd_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityCurrent_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityYtd_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareCurrent_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareYtd_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    // NJ reads SDI, family leave and unemployment insurance with no visibility
                    // check. It sets neither isStateDisability nor isFamilyLeaveBenefit, so both
                    // keep their starting values for this state.
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDICurrent_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.stateDisabilityInsurance = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDIYtd_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.stateDisabilityInsuranceYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_fliCurrent_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFamilyLeaveBenefit = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_fliYtd_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFamilyLeaveBenefitYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SUICurrent_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateUnemploymentInsurance = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SUIYtd_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateUnemploymentInsuranceYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                }
                else if (stateCode.equals("NY", true)) {
                    var etTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FederalWithholdingYtd_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingCurrent_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingYtd_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityCurrent_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityYtd_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareCurrent_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareYtd_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    val sdiLayout = taxSectionLayoutView.findViewById<LinearLayout>(R.id.SDILayout_NY)
                    if (sdiLayout != null && sdiLayout.isVisible) {
                        employeePaystubTax.isStateDisability = true
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDICurrent_NY)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.stateDisabilityInsurance = etTaxAmt.text.toString().toFloatOrNull()
                        }
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDIYtd_NY)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.stateDisabilityInsuranceYtd = etTaxAmt.text.toString().toFloatOrNull()
                        }
                    }
                    else {
                        employeePaystubTax.isStateDisability = false
                    }

                    // isFamilyLeaveBenefit follows the FLI layout's visibility the same way
                    // isStateDisability follows the SDI layout. The amounts are read only while it
                    // is shown.
                    val fliLayout =
                        taxSectionLayoutView.findViewById<LinearLayout>(R.id.FLILayout_NY)
                    if (fliLayout != null && fliLayout.isVisible) {
                        employeePaystubTax.isFamilyLeaveBenefit = true
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_fliCurrent_NY)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.employeeFamilyLeaveBenefit =
                                etTaxAmt.text.toString().toFloatOrNull()
                        }
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_fliYtd_NY)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.employeeFamilyLeaveBenefitYtd =
                                etTaxAmt.text.toString().toFloatOrNull()
                        }
                    } else {
                        employeePaystubTax.isFamilyLeaveBenefit = false
                    }

                    val cityTaxLayout = taxSectionLayoutView.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)
                    if (cityTaxLayout != null && cityTaxLayout.isVisible) {
                        var etCityTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY)
                        if (UtilsClass.isValidString(etCityTaxAmt?.text?.toString())) {
                            employeePaystubTax.employeeCityTax = etCityTaxAmt?.text?.toString()?.toFloatOrNull()
                        }
                        etCityTaxAmt = taxSectionLayoutView.findViewById(R.id.et_CityTaxYtd_NY)
                        if (UtilsClass.isValidString(etCityTaxAmt?.text?.toString())) {
                            employeePaystubTax.employeeCityTaxYtd = etCityTaxAmt?.text?.toString()?.toFloatOrNull()
                        }
                    }
                }
                else if (stateCode.equals("WA", true)) {
                    // WA reads no state withholding, so both state withholding fields keep their
                    // starting values.
                    var etTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FederalWithholdingYtd_WA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityCurrent_WA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityYtd_WA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareCurrent_WA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareYtd_WA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    val sdiLayout = taxSectionLayoutView.findViewById<LinearLayout>(R.id.SDILayout_WA)
                    if (sdiLayout != null && sdiLayout.isVisible) {
                        employeePaystubTax.isStateDisability = true

                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDICurrent_WA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.stateDisabilityInsurance = etTaxAmt.text.toString().toFloatOrNull()
                        }
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDIYtd_WA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.stateDisabilityInsuranceYtd = etTaxAmt.text.toString().toFloatOrNull()
                        }
                    }
                    else {
                        employeePaystubTax.isStateDisability = false
                    }

                    val fliLayout =
                        taxSectionLayoutView.findViewById<LinearLayout>(R.id.FLILayout_WA)
                    if (fliLayout != null && fliLayout.isVisible) {
                        employeePaystubTax.isFamilyLeaveBenefit = true

                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_fliCurrent_WA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.employeeFamilyLeaveBenefit =
                                etTaxAmt.text.toString().toFloatOrNull()
                        }
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_fliYtd_WA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.employeeFamilyLeaveBenefitYtd =
                                etTaxAmt.text.toString().toFloatOrNull()
                        }
                    } else {
                        employeePaystubTax.isFamilyLeaveBenefit = false
                    }
                }
                else {
                    // This is the fallback for any code not matched above, null and empty
                    // included. It uses ids without a state suffix and reads no state-specific
                    // extras or flags.
                    var etTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FederalWithholdingYtd)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingCurrent)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingYtd)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityCurrent)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityYtd)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareCurrent)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareYtd)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                }
            }

            // Net pay is parsed back from the displayed, dollar-formatted text of the net pay
            // view, not recomputed from the tax amounts gathered above.
            employeePaystubTax.netPay = EarningStatementUtils.getAmountValueFromDollarFormat(
                mainView?.findViewById<SpanTextView>(R.id.tv_NetPay)?.text?.toString()
            )
            // The check amount is always set equal to net pay; the year-to-date pair below follows
            // the same rule.
            employeePaystubTax.checkAmount = employeePaystubTax.netPay
            employeePaystubTax.netPayYtd = EarningStatementUtils.getAmountValueFromDollarFormat(
                mainView?.findViewById<SpanTextView>(R.id.tv_YtdNetPay)?.text?.toString()
            )
            employeePaystubTax.checkAmountYtd = employeePaystubTax.netPayYtd
        } catch (e: Exception) {
            // The failure is only printed; nothing marks the result as partial.
            e.printStackTrace()
        }
        // A new object is always returned, never null, even after an exception, so callers cannot
        // detect failure from the return value.
        return employeePaystubTax
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun getEmployeeEarningsDetails(): List<EmployeeEarningsDetail>? {
        val listEmployeeEarningsDetail = mutableListOf<EmployeeEarningsDetail>()

        val earningsTypeList = EarningStatementUtils.getEarningTypeList(mContext!!)
        val earningIdList = EarningStatementUtils.getEarningsIdList(mContext!!)

        // With no rows in the earnings layout the method returns null instead of an empty list, so
        // callers must treat null as having no earnings.
        val earningLoopSize : Int = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount ?: 0

        if(earningLoopSize>0) {

            try {
                val viewListEarnings = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!
                for (i in 0..viewListEarnings - 1) {
                    val viewListEarnings = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)
                        ?.getChildAt(i)
                    // Null children are skipped, so the result can hold fewer entries than the
                    // layout has rows.
                    if (viewListEarnings != null) {

                        val spinnerEarningsSpinner =
                            viewListEarnings.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition ?: 0

                        val employeeEarningsDetail = EmployeeEarningsDetail()

                        if ("Custom Earnings(Flat Amount)".equals(
                                viewListEarnings.findViewById<SpanSpinner>(
                                    R.id.ssEarningsSpinner
                                )?.selectedItem, true
                            )
                        ) {
                            employeeEarningsDetail.earningsId = null
                            employeeEarningsDetail.earningsType = ProjectEnums.FLATAMOUNT.toLong()
                            val et_Description =
                                viewListEarnings.findViewById<SpanEditText>(R.id.et_DescriptionEarning)
                            employeeEarningsDetail.description = et_Description?.text?.toString()

                        } else if ("Custom Earnings".equals(
                                viewListEarnings.findViewById<SpanSpinner>(
                                    R.id.ssEarningsSpinner
                                )?.selectedItem, true
                            )
                        ) {
                            employeeEarningsDetail.earningsId = null
                            val spinnerUnitsSpinner =
                                viewListEarnings.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.selectedItemPosition ?: 0

                            // The unit spinner position picks the earnings type, so custom
                            // earnings take their type from the chosen unit.
                            employeeEarningsDetail.earningsType =
                                EarningStatementUtils.getEarningTypeListOfUnitsList(mContext)[spinnerUnitsSpinner]
                            val et_Description =
                                viewListEarnings.findViewById<SpanEditText>(R.id.et_DescriptionEarning)
                            employeeEarningsDetail.description = et_Description?.text?.toString()
                        } else {
                            // The spinner position indexes both lists directly, so the spinner
                            // entries must stay in the same order as the id and type lists.
                            employeeEarningsDetail.earningsId = earningIdList[spinnerEarningsSpinner]
                            employeeEarningsDetail.earningsType =
                                earningsTypeList[spinnerEarningsSpinner]

                            employeeEarningsDetail.description =
                                viewListEarnings.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem

                        }


                        // Type FLATAMOUNT, which the flat-amount branch sets, carries no rate or
                        // hours; every other type reads them from the row.
                        if (employeeEarningsDetail.earningsType != null && employeeEarningsDetail.earningsType == ProjectEnums.FLATAMOUNT.toLong()) {
                            //when custom earnings(flat amount)
                            employeeEarningsDetail.rate = null
                            employeeEarningsDetail.hours = null
                        } else {

                            val et_RatePerUnit =
                                viewListEarnings.findViewById<SpanEditText>(R.id.et_RatePerUnit)
                            // A blank or non-numeric entry becomes null instead of throwing, so
                            // that row is still added.
                            employeeEarningsDetail.rate = et_RatePerUnit?.text?.toString()?.trim()
                                ?.toFloatOrNull()

                            val et_Unit = viewListEarnings.findViewById<SpanEditText>(R.id.et_Unit)
                            employeeEarningsDetail.hours =
                                et_Unit?.text?.toString()?.trim()?.toFloatOrNull()
                        }
                        //--- When amount not empty

                        if (UtilsClass.isValidStringFromEditText(
                                viewListEarnings.findViewById<SpanEditText>(
                                    R.id.et_Amount
                                )
                            )
                        ) {
                            // When the amount field fails the check, earningsAmount keeps its
                            // default; text that passes but is not a number still gives null.
                            val et_Amount =
                                viewListEarnings.findViewById<SpanEditText>(R.id.et_Amount)
                            employeeEarningsDetail.earningsAmount =
                                et_Amount?.text?.toString()?.toFloatOrNull()
                        }

                        //--- When YTD not empty
                        if (UtilsClass.isValidStringFromEditText(
                                viewListEarnings.findViewById<SpanEditText>(
                                    R.id.et_LastYTD
                                )
                            )
                        ) {
                            val et_LastYTD =
                                viewListEarnings.findViewById<SpanEditText>(R.id.et_LastYTD)
                            employeeEarningsDetail.earningsAmountYtd =
                                et_LastYTD?.text?.toString()?.toFloatOrNull()

                        }



                        listEmployeeEarningsDetail.add(employeeEarningsDetail)
                    }
                }
            } catch (e: Exception) {

                // An exception on any row, such as a spinner position beyond the id or type lists,
                // discards every row collected so far and returns null.
                e.printStackTrace()
                return null
            }

        }else{
            return null

        }

        return listEmployeeEarningsDetail
    }


    private fun getEmployeeStateTaxDetails(): EmployeeStateTaxDetails {

        var details = EmployeeStateTaxDetails()
        try {
            // Stored or response state details are used only in advanced mode without manual tax;
            // otherwise the result carries just the state, its id and the supplemental flags.
            if (isAdvancedFederalAndState && !isManualTax()) {
                val stateTaxInfoFromDb = getStateInfoFromDb()
                if (stateTaxInfoFromDb != null) {
                    details.totalAllowances = stateTaxInfoFromDb.totalAllowances
                    details.additionalAllowances = stateTaxInfoFromDb.additionalAllowances
                    details.additionalWithholdingAmount =
                        stateTaxInfoFromDb.additionalWithholdingAmount
                    details.filingStatus = ProjectEnums.getStateTaxesFilingStatusEnumId(
                        stateCode,
                        stateTaxInfoFromDb.filingStatus
                    )
                    // Personal allowances are converted only when present; a null leaves the
                    // default in place.
                    if (stateTaxInfoFromDb.personalAllowances != null)
                        details.personalAllowances = ProjectEnums.getGaPersonalAllowance(
                            stateTaxInfoFromDb.personalAllowances!!
                        )
                    // A null flag counts as false.
                    details.stateDisability = stateTaxInfoFromDb.isStateDisabilityInsurance == true
                    details.isFamilyLeaveBenefit = stateTaxInfoFromDb.isFamilyLeaveBenefit
                    details.residentCity = stateTaxInfoFromDb.residentCity
                    details.cityAdditionalWithholdingAmount =
                        stateTaxInfoFromDb.cityAdditionalWithholdingAmount
                    details.reducedWithholdingAmount = stateTaxInfoFromDb.reducedWithholdingAmount
                    details.rate = stateTaxInfoFromDb.rate
                    details.percentageRate = stateTaxInfoFromDb.percentageRate
                    details.stateWithholdingRateId = stateTaxInfoFromDb.stateWithholdingRateId
                    details.isExempt = stateTaxInfoFromDb.isExempt

                    // These exemption flags are copied for MA only.
                    if ("MA".equals(stateCode, true)) {

                        details.isHeadofHouseholdExemption =
                            stateTaxInfoFromDb.isHeadofHouseholdExemption
                        details.isEmployeePFML = stateTaxInfoFromDb.isEmployeePFML
                        details.isSpouseBlindnessExemption =
                            stateTaxInfoFromDb.isSpouseBlindnessExemption
                        details.isPersonalBlindnessExemption =
                            stateTaxInfoFromDb.isPersonalBlindnessExemption
                        details.isEmployerFamilyExemption =
                            stateTaxInfoFromDb.isEmployerFamilyExemption
                        details.isEmployeeFamilyExemption =
                            stateTaxInfoFromDb.isEmployeeFamilyExemption
                        details.isEmployerMedicalExemption =
                            stateTaxInfoFromDb.isEmployerMedicalExemption
                        details.isEmployeeMedicalExemption =
                            stateTaxInfoFromDb.isEmployeeMedicalExemption
                        details.isFullTimeStudentExemption =
                            stateTaxInfoFromDb.isFullTimeStudentExemption
                    }

                } else if (paystubEmployeeInfoResponse != null) {
                    // The response replaces the whole object; the state code and id are set
                    // afterwards, so they also apply to it.
                    details = getEmployeeStateTaxDetailsFromResponse()!!
                }
            }


            details.stateCode = stateCode
            details.stateId = stateId

            details.isSupplementalTax = (!isAdvancedFederalAndState && !isManualTax())

            if (isManualTax()) {
                details.isSupplementalTax = true

            } else if (!isAdvancedFederalAndState) {
                details.isSupplementalTax = true
            }

            // In supplemental mode these flags come from the state code alone and replace any
            // values copied from the database: disability for CA and NY, family leave for NY, PFML
            // for MA.
            if (details.isSupplementalTax) {
                details.stateDisability =
                    "CA".equals(stateCode, true) || "NY".equals(stateCode, true)
                details.isFamilyLeaveBenefit = "NY".equals(stateCode, true)
                details.isEmployeePFML = "MA".equals(stateCode, true)
            }
        } catch (e: Exception) {
            // A failure returns the details as filled so far, which may lack the state code and
            // id.
            e.printStackTrace()
        }


        return details
    }

    private fun getEmployeeFederalTaxDetails(): EmployeeFederalTaxDetails? {
        val details = EmployeeFederalTaxDetails()
        try {

            val federalTaxInfoFromDb = getFederalInfoFromDb()
            if (federalTaxInfoFromDb != null) {
                // Manual tax keeps only the withholding amount and the normal filing status;
                // deductions, dependents and allowances are left unset.
                if (isManualTax()) {
                    details.additionalWithholdingAmount =
                        federalTaxInfoFromDb.additionalWithholdingAmount
                    details.filingStatus =
                        ProjectEnums.getFederalTaxesFilingStatusNormal(federalTaxInfoFromDb.filingStatus)

                } else {
                    details.additionalWithholdingAmount =
                        federalTaxInfoFromDb.additionalWithholdingAmount
                    details.deductionAmount = federalTaxInfoFromDb.deductionAmount
                    details.dependentAmount = federalTaxInfoFromDb.dependentAmount
                    details.totalAllowances = federalTaxInfoFromDb.totalAllowances
                    details.isTwoJobs = federalTaxInfoFromDb.isTwoJobs == true
                    details.isSimilarPayJobs = federalTaxInfoFromDb.isSimilarPayJobs == true
                    details.isFormW42020 = federalTaxInfoFromDb.isFormW42020 == true
                    // The W-4 2020 flag picks the filing status table only in advanced mode;
                    // outside it the normal table is used.
                    if (isAdvancedFederalAndState) {
                        if (details.isFormW42020) {
                            details.filingStatus =
                                ProjectEnums.getFederalTaxesFilingStatus2020(federalTaxInfoFromDb.filingStatus!!)
                        } else {
                            details.filingStatus =
                                ProjectEnums.getFederalTaxesFilingStatus2019(federalTaxInfoFromDb.filingStatus!!)
                        }
                    } else {
                        details.filingStatus =
                            ProjectEnums.getFederalTaxesFilingStatusNormal(federalTaxInfoFromDb.filingStatus!!)
                    }
                    details.otherIncomeAmount = federalTaxInfoFromDb.otherIncomeAmount

                }

            } else if (paystubEmployeeInfoResponse != null) {
                val detailsFromResponse = getEmployeeFederalTaxDetailsFromResponse()

                if (isManualTax()) {
                    // Manual tax keeps only the withholding amount and a filing status of 14 or 16;
                    // other filing statuses fall back to 14
                    details.additionalWithholdingAmount = detailsFromResponse?.additionalWithholdingAmount
                    // A null response also takes status 14, since its filing status compares
                    // unequal to both values.
                    if (detailsFromResponse?.filingStatus != 14 && detailsFromResponse?.filingStatus != 16)
                        details.filingStatus = 14
                    else
                        details.filingStatus = detailsFromResponse?.filingStatus
                    return details
                }
                // Without manual tax the response object is returned as it is, and may be null.
                return detailsFromResponse
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If the stored data throws, for instance on a null filing status, the partly filled
        // details are returned.
        return details
    }

    private fun getEmployeeEarningStatementDetailsList(isCalculation: Boolean): ArrayList<EmployeeEarningStatementDetails>? {
        val employeeEarningStatementDetails =
            getFirstPayStubEmployeeEarningStatementDetails(isCalculation)

        // Only a single statement is wrapped; a null statement gives a null list, not an empty
        // one.
        if (employeeEarningStatementDetails != null) {
            val endingStatementList = arrayListOf<EmployeeEarningStatementDetails>()
            endingStatementList.add(0, employeeEarningStatementDetails)
            return endingStatementList
        } else {
            return null
        }


    }

    /**
     * Builds the request body from the form. Calculation and save share the earning, time-off and
     * pay-period fields. Only save (isCalculation false) adds taxes, deductions and payroll
     * attributes. Returns null if any step throws, so callers must handle a null result.
     */
    private fun getFirstPayStubEmployeeEarningStatementDetails(isCalculation: Boolean):
            EmployeeEarningStatementDetails? {
        try {
            val employeeEarningStatementDetails = EmployeeEarningStatementDetails()

            //earning details are common for both calculation or save first paystub api
            employeeEarningStatementDetails.employeeEarningsDetails = getEmployeeEarningsDetails()
            //isAddTimeOff is common for both calculation  or save first paystub api
            employeeEarningStatementDetails.isAddTimeOff = mainView?.findViewById<SpanCheckBox>(R
                    .id.cbaddTimeOffPolicy)!!.isChecked
            //timeOffDetails are common for both calculation  or save first paystub api
            employeeEarningStatementDetails.employeeTimeOffDetails =
                    getEmployeeTimeOffDetails(paystubEmployeeInfoResponse?.employeePaystubDetails?.paystubEmployeeInfoId)
            //addDeductionDetails are common for both calculation or save first paystub api
            employeeEarningStatementDetails.isAddAdditionDeduction = mainView?.findViewById<SpanCheckBox>(R
                    .id.addAdditionDeductionChkBox)!!.isChecked

            //common for both calculation  or save first paystub api
            if (UtilsClass.isValidBoolean(isDepositSlip)) {
                // The check number is read only for a deposit slip; otherwise checkNo keeps its
                // default.
                employeeEarningStatementDetails.checkNo = mainView?.findViewById<SpanEditText>(R
                        .id.et_CheckNo)?.text.toString().trim()
            }
            //common for both calculation  or save first paystub api
            employeeEarningStatementDetails.payrollFrequency = mainView?.findViewById<CustomSpinner>(R
                    .id.payScheduleSpinner)?.selectedItemPosition

            //common for both calculation  or save first paystub api
            employeeEarningStatementDetails.payPeriodStartDateText =
                    DateUtils.convertMMddyyyy(mainView?.findViewById<SpanEditText>(R
                            .id.et_PayPeriodStart)?.text.toString().trim())
            //common for both calculation  or save first paystub api
            employeeEarningStatementDetails.payPeriodEndDateText =
                    DateUtils.convertMMddyyyy(mainView?.findViewById<SpanEditText>(R
                            .id.et_PayPeriodEnd)?.text.toString().trim())
            //common for both calculation  or save first paystub api
            employeeEarningStatementDetails.payDateText =
                    DateUtils.convertMMddyyyy(mainView?.findViewById<SpanEditText>(R
                            .id.et_PayDay)?.text.toString().trim())
            //common for both calculation  or save first paystub api
            employeeEarningStatementDetails.payrollFrequency = mainView?.findViewById<CustomSpinner>(R
                    .id.payScheduleSpinner)?.selectedItemPosition
            //common for both calculation  or save first paystub api
            employeeEarningStatementDetails.paystubNo = mainView?.findViewById<SpanEditText>(R
                    .id.et_StubNo)?.text.toString().trim()
            // Taxes, deductions and payroll attributes go only into the save request, not the
            // calculation request.
            if (!isCalculation) {
                //employee paystub taxes
                employeeEarningStatementDetails.employeePaystubTaxes = getEmployeePaystubTaxes(payrollTaxes?.employeePaystubTax)
                //employee deduction details
                employeeEarningStatementDetails.employeeDeductionDetails = getEmployeeDeductionDetails()

                //add payroll attributes needed for creating Pay Stub
                if (payrollTaxes != null) {
                    // Each payroll attribute is copied only when present. An empty logIds list is
                    // treated like null, leaving the field at its default.
                    if (payrollTaxes?.uniqueId != null) {
                        employeeEarningStatementDetails
                                .symmetryUniqueId = payrollTaxes?.uniqueId
                    }
                    if (payrollTaxes?.logIds != null && payrollTaxes?.logIds!!.isNotEmpty()) {
                        employeeEarningStatementDetails.logIds = payrollTaxes?.logIds!!
                    }
                    if (payrollTaxes?.symmetryTaxInfoHeaderId != null) {
                        employeeEarningStatementDetails
                                .symmetryTaxInfoHeaderId =
                                payrollTaxes?.symmetryTaxInfoHeaderId
                    }
                }
            }

            return employeeEarningStatementDetails

        } catch (e: Exception) {
            // Any failure, including a missing checkbox view hit by !! above, is logged here and
            // falls through to the null return.
            e.printStackTrace()
        }

        return null
    }

    /*Validates the inputs on click of calculate and fetches the payroll taxes*/
    private fun calculateBtnOnClick() {
        EarningStatementUtils.clearFocusOfEarning(mainView?.findViewById<LinearLayout>(R.id.earningsLayout))
        // Passing true skips the employer tax and tax layout checks, which only the save path
        // needs.
        if (isValidInputs(true)) {
            callGetPayrollTaxesApi(false)
        } else {
            UtilsClass.snackBar(mContext, getString(R.string.fill_mandatory_fields_alert))
        }
    }

    //fill mandatory field check
    private fun isValidInputs(isCalculation: Boolean): Boolean {
        // Uses a flag instead of returning early, so every check runs and all empty required
        // fields get their error shown at once.
        var areValidInput = true

        // Runs before any check, so bottom values are recalculated even when validation fails.
        calculateBottomValues()

        // Spinner position 0 counts as no pay schedule chosen.
        if (mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition
                == 0) {
            mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.error =
                    mContext!!.resources.getString(R.string.required)
            areValidInput = false
        }

        //validation for PAY PERIOD start date
        if (!UtilsClass.isValidStringFromEditText(
                        mainView?.findViewById<SpanEditText>(R
                                .id.et_PayPeriodStart))) {
            mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.error = mContext!!.resources
                    .getString(R.string.required)
            areValidInput = false
        }

        //validation for PAY PERIOD end date
        if (!UtilsClass.isValidStringFromEditText(
                        mainView?.findViewById<SpanEditText>(R
                                .id.et_PayPeriodEnd))) {
            mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.error = mContext!!.resources
                    .getString(R.string.required)
            areValidInput = false
        }

        //validation for PAY DAY date
        if (!UtilsClass.isValidStringFromEditText(
                        mainView?.findViewById<SpanEditText>(R
                                .id.et_PayDay))) {
            mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.error = mContext!!.resources
                    .getString(R.string.required)
            areValidInput = false
        }

        //validation for STUB No
        if (!UtilsClass.isValidStringFromEditText(
                        mainView?.findViewById<SpanEditText>(R
                                .id.et_StubNo))) {
            mainView?.findViewById<SpanEditText>(R.id.et_StubNo)?.error = mContext!!.resources
                    .getString(R.string.required)
            areValidInput = false
        }

        //validation for CHECK Number on a deposit slip
        if (isDepositSlip) {
            if (!UtilsClass.isValidStringFromEditText(
                            mainView?.findViewById<SpanEditText>(R
                                    .id.et_CheckNo))) {
                mainView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.error = mContext!!.resources
                        .getString(R.string.required)
                areValidInput = false
            }
        }

        //validations for Earnings layout, Deduction Details layout, Time Off Policies layout
        if (!isValidEarningLayout(mainView?.findViewById(R.id.earningsLayout))) {
            areValidInput = false
        }

        if (!isValidDeductionsLayout()) {
            areValidInput = false
        }

        if (!isValidTimeOffPoliciesLayout) {
            areValidInput = false
        }

        // Employer tax and tax layouts are validated only when saving; calculate-time validation
        // skips them.
        if (!isCalculation) {
            //validations for EMPLOYER TAX Layout
            if (!isValidEmployerTaxLayout()) {
                areValidInput = false
            }

            //validations for TAX Layout
            if (!isValidTaxLayout()) {
                areValidInput = false
            }

        }
        // True only if every check above passed.
        return areValidInput
    }

    /**
     * Fragment for the earning statement step. The shown part validates the tax section, whose content
     * depends on the state code.
     */

    // Flags every empty required field of the selected state's tax view and reports whether all were filled.
    private fun isValidTaxLayout(): Boolean {
        // let is called without a safe call, so this block also runs when mainView is null. In
        // that case no tax view is found, no field is checked, and true is returned.
        mainView.let {
            // Starts true and only ever turns false, so every empty field is flagged in one pass
            // rather than stopping at the first. Example: with FicaMedicareYtd and
            // FederalWithholdingYtd both empty in the generic view, both show the error and false
            // is returned.
            var isTrueValue = true
            // The cast throws ClassCastException if the view with this id is not a LinearLayout.
            // If the view is absent, the result is null and all checks are skipped.
            val taxSectionLayout = mainView?.findViewById<View>(R.id.taxSectionLayout) as LinearLayout?
            val child = if(mainView!=null && taxSectionLayout!=null) taxSectionLayout.getChildAt(0) else null
            // Only child 0 is inspected, so the state-specific tax view must be the first child of
            // taxSectionLayout. Inside this block, it refers to that child, not to mainView.
            child?.let {
                // DE requires eight fixed fields: FICA Medicare, state withholding, FICA Social
                // Security and federal withholding, each as YTD and current. The city tax pair is
                // required only while its row is shown.
                if (stateCode.equals("DE", true)) {
                    // Each check names the same id twice, once to read and once to flag, so
                    // renaming an id means changing both.
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareYtd_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareCurrent_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingCurrent_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingYtd_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingYtd_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    // Fields inside a hidden row are not required. This row's visibility alone
                    // decides whether the city tax pair is validated. The row is looked up without
                    // a null check, so this layout must contain the id.
                    if (it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_CityTaxYtd_DE))) {
                            it.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_DE).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_CityTaxCurrent_DE))) {
                            it.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE).error = mContext!!.resources.getString(R.string.required)
                            // This returns at once instead of clearing the flag. It is the last
                            // check in the DE branch, so the result is the same, but a check added
                            // below it would be skipped whenever this field is empty.
                            return false
                        }

                    }
                } else if (stateCode.equals("MA", true)) {
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareYtd_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareCurrent_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingCurrent_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingYtd_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingYtd_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    // The PFML pair is validated only while this row is visible. Hiding the row
                    // makes both fields optional.
                    if (it.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_EmployeePFMLYtd_MA))) {
                            it.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_EmployeePFMLCurrent_MA))) {
                            it.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA).error = mContext!!.resources.getString(R.string.required)
                            // Returns at once, like the last DE check. Here too it is the final
                            // check of the branch, so any check placed after it would not run when
                            // this field is empty.
                            return false
                        }

                    }
                } else if (stateCode.equals("CA", true)) {
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareYtd_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareCurrent_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingCurrent_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingYtd_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingYtd_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    // The SDI pair is validated only while this row is visible.
                    if (it.findViewById<LinearLayout>(R.id.SDILayout_CA).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDIYtd_CA))) {
                            it.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDICurrent_CA))) {
                            it.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA).error = mContext!!.resources.getString(R.string.required)
                            // Returns immediately. It is the final CA check, so nothing is skipped
                            // today, but a check appended after it would be.
                            return false
                        }

                    }
                }else if (stateCode.equals("NJ", true)) {
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDICurrent_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDIYtd_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_fliCurrent_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_fliYtd_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SUICurrent_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SUIYtd_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingYtd_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareYtd_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareCurrent_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingYtd_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ).error = mContext!!.resources.getString(R.string.required)
                        // Returns immediately. Every NJ field above has already been checked and
                        // flagged, so adding a check after this one would leave that check
                        // unreached when this field is empty.
                        return false
                    }

                } else if (stateCode.equals("NY", true)) {
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareYtd_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareCurrent_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingCurrent_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingYtd_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingYtd_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    // The rows are tested one after another with no else, so any mix of visible
                    // rows is validated together.
                    if (it.findViewById<LinearLayout>(R.id.SDILayout_NY).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDIYtd_NY))) {
                            it.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDICurrent_NY))) {
                            it.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                    }
                    if (it.findViewById<LinearLayout>(R.id.FLILayout_NY).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_fliYtd_NY))) {
                            it.findViewById<MaterialEditText>(R.id.et_fliYtd_NY).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_fliCurrent_NY))) {
                            it.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                    }
                    if (it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_CityTaxYtd_NY))) {
                            it.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_CityTaxCurrent_NY))) {
                            it.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY).error = mContext!!.resources.getString(R.string.required)
                            // Returns immediately. The SDI and FLI rows above are already
                            // validated, so only a check added below this one would be skipped.
                            return false
                        }
                    }

                } else if (stateCode.equals("WA", true)) {
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareYtd_WA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareCurrent_WA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_WA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_WA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingYtd_WA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_WA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    // The SDI pair is required only while this row is visible. The FLI row below
                    // is tested independently.
                    if (it.findViewById<LinearLayout>(R.id.SDILayout_WA).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDIYtd_WA))) {
                            it.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDICurrent_WA))) {
                            it.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                    }
                    if (it.findViewById<LinearLayout>(R.id.FLILayout_WA).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_fliYtd_WA))) {
                            it.findViewById<MaterialEditText>(R.id.et_fliYtd_WA).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_fliCurrent_WA))) {
                            it.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA).error = mContext!!.resources.getString(R.string.required)
                            // Returns immediately. It is the last WA check, so the outcome matches
                            // clearing the flag, unless checks are later placed after it.
                            return false
                        }
                    }

                } else {
                    // The safe call makes a missing stateWithholdingLayout read as not visible, so
                    // state withholding is skipped instead of throwing. The visibility lookups in
                    // the named-state branches have no such guard and throw if their row id is
                    // absent.
                    if (it.findViewById<LinearLayout>(R.id.stateWithholdingLayout)?.visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingCurrent))) {
                            it.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingYtd))) {
                            it.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                    }
                    // The FICA and federal fields are required in this branch, just as their
                    // suffixed counterparts are in every named state.
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareYtd))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareCurrent))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingYtd))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingCurrent))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent).error = mContext!!.resources.getString(R.string.required)
                        // Returns immediately. As the final generic check, it leaves nothing
                        // unvalidated, but it must stay last for that to hold.
                        return false
                    }
                }
            }
            // Also reached when no tax view was found, which yields true.
            return isTrueValue
        }
    }

    /**
     * Walks every time-off row without stopping at the first failure, so every empty field in
     * every row gets its error shown in one pass. Throws if mainView is null or has no
     * addTimeOffPolicyLayout.
     */
    private val isValidTimeOffPoliciesLayout: Boolean
        get() {
            var isValid = true
            if (mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)!!.childCount > 0) {
                for (i in 0..mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)!!.childCount - 1) {
                    val child = mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.getChildAt(i)

                    if (!UtilsClass.isValidStringFromEditText(child?.findViewById<SpanEditText>(R.id.et_StartingBalance))) {
                        child?.findViewById<SpanEditText>(R.id.et_StartingBalance)?.setError(mContext!!.resources.getString(R.string.required))
                        isValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(child?.findViewById<SpanEditText>(R.id.et_Hours_Used))) {
                        child?.findViewById<SpanEditText>(R.id.et_Hours_Used)?.setError(mContext!!.resources.getString(R.string.required))
                        isValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(child?.findViewById<SpanEditText>(R.id.et_HoursAccured))) {
                        child?.findViewById<SpanEditText>(R.id.et_HoursAccured)?.setError(mContext!!.resources.getString(R.string.required))
                        isValid = false
                    }

                    // The description is required only while it is visible. A hidden description
                    // never blocks the form.
                    if (child?.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)?.visibility == View.VISIBLE && !UtilsClass.isValidStringFromEditText(child?.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies))) {
                        child?.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)?.setError(mContext!!.resources.getString(R.string.required))
                        isValid = false
                    }

                    // Position 0 counts as "nothing chosen" here, unlike the earnings spinners,
                    // which use -1.
                    if (child?.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.selectedItemPosition == 0) {
                        child?.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.setError(mContext!!.resources.getString(R.string.required))
                        isValid = false
                    }
                }
            }
            return isValid
        }

    /**
     * Clears the four change flags before handing the same response object to WithholdingFragment,
     * so that screen starts with no pending changes.
     */
    private fun withholdingClick() {
        if (paystubEmployeeInfoResponse != null) {
            paystubEmployeeInfoResponse?.setIsCompanyInfoDataChange(false)
            paystubEmployeeInfoResponse?.setIsEmployeeInfoDataChange(false)
            paystubEmployeeInfoResponse?.setIsWithholdingFedDataChange(false)
            paystubEmployeeInfoResponse?.setIsWithholdingStateDataChange(false)
        }

        UtilsClass.beginFragmentTransaction(
                WithholdingFragment.fragmentInstance(
                    paySlipId,
                    paystubEmployeeInfoResponse,
                    isMakeCorrection
                ),
                fragmentManager, R.id.dashboardContainer
        )
    }

    /**
     * Returns false for a null layout and true for an empty one. A null child stops the check at
     * once, but otherwise every row is validated so that each one shows its own errors.
     */
    private fun isValidEarningLayout(earningsLayout: LinearLayout?): Boolean {
        var result = true

        if (earningsLayout == null) {
            return false
        }

        if (earningsLayout.childCount > 0) {
            val count = earningsLayout.childCount
            for (i in 0 until count) {
                val ll_child = earningsLayout.getChildAt(i) ?: return false

                // The call comes first and is not short-circuited, so rows after an invalid one
                // still get their errors marked.
                if (validateEarnings(ll_child) == false) {
                    result = false
                }
            }
        }

        return result
    }

    /**
     * Amount and last YTD are always checked. Rate, description, unit and the unit spinner are
     * checked only when that row's layout has them and they are visible.
     */
    private fun validateEarnings(earningsView: View?): Boolean {
        if (earningsView == null) {
            return false
        }

        var result = true

        // Only -1 means no selection for this spinner, so position 0 is a valid earning type.
        if (earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner) != null && earningsView.findViewById<SpanSpinner>(
                R.id.ssEarningsSpinner
            ).selectedItemPosition == -1
        ) {
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                ?.setError(mContext!!.resources.getString(R.string.required))
            result = false
        }

        if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Amount))) {
            earningsView.findViewById<SpanEditText>(R.id.et_Amount)
                ?.setError(mContext!!.resources.getString(R.string.required))
            result = false
        }

        if (earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit) != null && earningsView.findViewById<SpanEditText>(
                R.id.et_RatePerUnit
            ).visibility == View.VISIBLE &&
            !UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit))
        ) {
            earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)
                ?.setError(mContext!!.resources.getString(R.string.required))
            result = false
        }

        if (!UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))) {
            earningsView.findViewById<SpanEditText>(R.id.et_LastYTD)
                ?.setError(mContext!!.resources.getString(R.string.required))
            result = false
        }

        if (earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning) != null && earningsView.findViewById<SpanEditText>(
                R.id.et_DescriptionEarning
            ).visibility == View.VISIBLE &&
            !UtilsClass.isValidStringFromEditText(
                earningsView.findViewById<SpanEditText>(
                    R.id.et_DescriptionEarning
                )
            )
        ) {
            earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning)
                ?.setError(mContext!!.resources.getString(R.string.required))
            result = false
        }

        if (earningsView.findViewById<SpanEditText>(R.id.et_Unit) != null && earningsView.findViewById<SpanEditText>(
                R.id.et_Unit
            ).visibility == View.VISIBLE &&
            !UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit))
        ) {
            earningsView.findViewById<SpanEditText>(R.id.et_Unit)
                ?.setError(mContext!!.resources.getString(R.string.required))
            result = false
        }

        if (earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner) != null && earningsView.findViewById<SpanSpinner>(
                R.id.ssUnitSpinner
            ).visibility == View.VISIBLE &&
            earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.selectedItemPosition == -1
        ) {
            earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)
                ?.setError(mContext!!.resources.getString(R.string.required))
            result = false
        }

        return result
    }

    /**
     * Overwrites the YTD field with the current amount times getPayPeriodValue(). For example, if
     * that returns 26, a current amount of 50 gives a YTD of 1300. An empty current field leaves
     * the YTD untouched.
     */
    private fun setTextForYtdTaxDeduction(et_CurrentDeduction: EditText?, et_YtdDeduction: EditText?) {
        if (et_CurrentDeduction != null && et_YtdDeduction != null) {
            if (UtilsClass.isValidStringFromEditText(et_CurrentDeduction)) {
                // Text that does not parse as a Float throws NumberFormatException. It is caught
                // here, so the YTD field keeps its old value and the remaining rows still run.
                try {
                    val perPayPeriodAmount =
                        if (UtilsClass.isValidString(et_CurrentDeduction.text?.toString())) et_CurrentDeduction.text?.toString()?.toFloat() else 0.0f
                    val YTDvalue: Float = perPayPeriodAmount?.times(getPayPeriodValue()) as Float
                    roundOffSetText(et_YtdDeduction, YTDvalue)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Deduction YTDs are always recalculated. Employer tax YTDs, state withholding YTD and the
     * bottom totals are recalculated only when there is no previous paystub.
     */
    private fun reloadYTDValuesForDeductionAndTaxes() {
        try {
            val mCheckedScat =
                mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
            // A missing checkbox makes this throw. The outer catch then skips every later step,
            // including calculateBottomValues().
            if (mCheckedScat!!) {
                if (mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)!!.childCount > 0) {
                    for (i in 0..mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)!!.childCount - 1) {
                        val child = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)
                            ?.getChildAt(i)
                        // A null row is skipped, and the remaining rows are still processed.
                        if (child != null) {
                            setTextForYtdTaxDeduction(
                                child.findViewById<SpanEditText>(R.id.et_CurrentDeduction),
                                child.findViewById<SpanEditText>(R.id.et_YtdDeduction)
                            )
                        }
                    }
                }
            }

            // When a previous paystub exists, the remaining YTD amounts are left unchanged.
            if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd)) {
                // This return also skips calculateBottomValues(), so the totals are not refreshed
                // on this path.
                return
            }

            val mCheckedEmployerScat =
                mainView?.findViewById<SpanCheckBox>(R.id.addEmployerTaxChkBox)?.isChecked

            // Employer taxes are recalculated only when their checkbox is checked. A null checkbox
            // throws and aborts the rest of the method.
            if (mCheckedEmployerScat!!) {
                if (mainView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)!!.childCount > 0) {
                    // Only the first employer tax row is recalculated.
                    val child = mainView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)?.getChildAt(0)

                    if (child != null) {
                        // State codes are matched ignoring case. Each state row uses its own set
                        // of field IDs, so a pair of IDs that is not in the inflated row yields
                        // null and that pair is skipped.
                        if (stateCode.equals("DE", true)) {  // LAYOUT FOR DE..
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_TTAmount_DE),
                                    child.findViewById<MaterialEditText>(R.id.et_TTYtd_DE)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_FutaAmount_DE),
                                    child.findViewById<MaterialEditText>(R.id.et_FutaYtd_DE)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_SutaAmount_DE),
                                    child.findViewById<MaterialEditText>(R.id.et_SutaYtd_DE)
                            )
                        } else if (stateCode.equals("MA", true)) {// LAYOUT FOR MA
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_EmployerPFMLAmount_MA),
                                    child.findViewById<MaterialEditText>(R.id.et_EmployerPFMLYtd_MA)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundAmount_MA),
                                    child.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundYtd_MA)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsAmount_MA),
                                    child.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsYtd_MA)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_FutaAmount_MA),
                                    child.findViewById<MaterialEditText>(R.id.et_FutaYtd_MA)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_SutaAmount_MA),
                                    child.findViewById<MaterialEditText>(R.id.et_SutaYtd_MA)
                            )
                        } else if (stateCode.equals("CA", true)) {// LAYOUT FOR CA
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_ETTAmount_CA),
                                    child.findViewById<MaterialEditText>(R.id.et_ETTYtd_CA)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_FutaAmount_CA),
                                    child.findViewById<MaterialEditText>(R.id.et_FutaYtd_CA)
                            )
                            setTextForYtdTaxDeduction(
                                    child.findViewById<MaterialEditText>(R.id.et_SutaAmount_CA),
                                    child.findViewById<MaterialEditText>(R.id.et_SutaYtd_CA)
                            )
                        } else if (stateCode.equals("NJ", true)) {// LAYOUT FOR NJ
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_FutaAmount_NJ),
                                child.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ)
                            )
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_SutaAmount_NJ),
                                child.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ)
                            )
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxAmount_NJ),
                                child.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ)
                            )
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxAmount_NJ),
                                child.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ)
                            )
                        } else if (stateCode.equals("NY", true)) {  // LAYOUT FOR NY
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_MCTMTAmount_NY),
                                child.findViewById<MaterialEditText>(R.id.et_MCTMTYtd_NY)
                            )
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_FutaAmount_NY),
                                child.findViewById<MaterialEditText>(R.id.et_FutaYtd_NY)
                            )
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_SutaAmount_NY),
                                child.findViewById<MaterialEditText>(R.id.et_SutaYtd_NY)
                            )
                        } else {  // OTHER STATE LAYOUT
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_FutaAmount),
                                child.findViewById<MaterialEditText>(R.id.et_FutaYtd)
                            )
                            setTextForYtdTaxDeduction(
                                child.findViewById<MaterialEditText>(R.id.et_SutaAmount),
                                child.findViewById<MaterialEditText>(R.id.et_SutaYtd)
                            )
                        }
                    }
                }
            }


            // Only the first row of the tax section is read, and only its state withholding pair
            // is recalculated.
            if (mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)!!.childCount > 0) {
                val child = mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.getChildAt(0)
                if (child != null) {
                    setTextForYtdTaxDeduction(
                        child.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent),
                        child.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd)
                    )
                }
            }
            // Runs last so that the totals are computed from the YTD fields that were just
            // rewritten.
            calculateBottomValues()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun reloadYTDValuesForEarnings(layout_payStubEarning: LinearLayout?) {
        try {
            if (layout_payStubEarning == null || isManualTax())
                return

            // When a previous paystub exists, its YTD values are kept and nothing here is
            // recalculated.
            if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(
                    employeePreviousPaystubYtd
                )
            ) {
                return
            }

            //Show Calculate Button
            enableOrDisableCalculateBtn(true)

            val payScheduleValue =
                mainView?.findViewById<CustomSpinner?>(R.id.payScheduleSpinner)?.selectedItemPosition

            // Position 0 means no pay schedule is chosen. A null position throws here, and the
            // catch below then skips calculateBottomValues.
            if (payScheduleValue!! > 0) {
                val et_PayDay = mainView?.findViewById<SpanEditText?>(R.id.et_PayDay)

                if (UtilsClass.isValidStringFromEditText(et_PayDay)) {

                    if (layout_payStubEarning.childCount > 0) {
                        for (i in 0 until layout_payStubEarning.childCount) {
                            val childView: View? = layout_payStubEarning.getChildAt(i)
                            val et_Amount = childView?.findViewById<SpanEditText?>(R.id.et_Amount)

                            // Rows with no valid amount keep their current LAST YTD value.
                            if (UtilsClass.isValidStringFromEditText(et_Amount)) {

                                // LAST YTD is pay period value times amount. If
                                // getPayPeriodValue() returns 26 and the amount is 1000, the
                                // result is 26000 before rounding.
                                val payPeriodValue = getPayPeriodValue()

                                //Set LAST YTD value
                                var result =
                                    (payPeriodValue * et_Amount?.text.toString().toFloat())

                                roundOffSetText(
                                    childView?.findViewById<SpanEditText?>(R.id.et_LastYTD),
                                    result
                                )
                            }
                        }
                    }


                    // Deductions and taxes are reloaded only once a pay schedule and pay day are
                    // set. Bottom totals are recalculated in every case.
                    reloadYTDValuesForDeductionAndTaxes()

                }
            }
            //Calculate TAX
            calculateBottomValues()


        } catch (e: Exception) {
            // Any exception, such as non-numeric amount text, stops the remaining rows from being
            // processed.
            e.printStackTrace()
        }
    }

    /**
     * Manual tax overrides isEnable: the button is always hidden and the tax section shown. The
     * button and the tax section are never visible together.
     */
    internal fun enableOrDisableCalculateBtn(isEnable: Boolean) {
        if (isManualTax()) {
            if (mainView != null)
                mainView?.findViewById<LinearLayout?>(R.id.calculateBtnLayout)?.visibility =
                    View.GONE

            if (mainView != null)
                mainView?.findViewById<LinearLayout?>(R.id.ll_TaxesDeductionSection)?.visibility =
                    View.VISIBLE
            return
        }

        if (isEnable) {
            if (mainView != null)
                mainView?.findViewById<LinearLayout?>(R.id.calculateBtnLayout)?.visibility =
                    View.VISIBLE

            if (mainView != null)
                mainView?.findViewById<LinearLayout?>(R.id.ll_TaxesDeductionSection)?.visibility =
                    View.GONE

        } else {
            if (mainView != null)
                mainView?.findViewById<LinearLayout?>(R.id.calculateBtnLayout)?.visibility =
                    View.GONE

            if (mainView != null)
                mainView?.findViewById<LinearLayout?>(R.id.ll_TaxesDeductionSection)?.visibility =
                    View.VISIBLE
        }
    }

    /*
     * Checks the state-specific employer tax fields of the first employer tax row and
     * marks every empty required field. isValid is cleared before setError so that a
     * failure while marking a field still reports the layout as invalid.
     */
    private fun isValidEmployerTaxLayout(): Boolean
    {
        // Starts true and is only ever cleared, never set back. The result is therefore the AND of
        // every check that ran before the method returned.
        var isValid = true
        try
        {
            // Only the first row of employerTaxListLayout is validated; later rows are never
            // looked at. A null mainView, a missing layout or a layout with no children returns
            // true straight away, so an absent tax list never blocks the caller.
            val employerTaxListLayout = mainView?.findViewById<View>(R.id.employerTaxListLayout) as LinearLayout?
            val childView: View = employerTaxListLayout?.getChildAt(0) ?: return true
            // The state codes match case-insensitively, so "de" and "DE" take the same branch. Any
            // other value, including the initial empty string, falls through to the last branch
            // with the unsuffixed fields.
            if (stateCode.equals("DE", ignoreCase = true))
            {
                // Each check runs whether or not an earlier one failed, so every rejected field in
                // the branch is marked in one pass rather than only the first. Keep new fields as
                // separate if blocks to preserve this.
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_TTYtd_DE
                        ) as MaterialEditText?
                    )
                ) {
                    // Both mContext!! and the non-null MaterialEditText cast below throw if the
                    // context is unset or this field is absent from the row. The catch then ends
                    // the method with false, and the fields after this one are left unchecked and
                    // unmarked.
                    isValid = false
                    (childView.findViewById<View>(R.id.et_TTYtd_DE) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_TTAmount_DE
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_TTAmount_DE) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaAmount_DE
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaAmount_DE) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaAmount_DE
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaAmount_DE) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaYtd_DE
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaYtd_DE) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaYtd_DE
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaYtd_DE) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
            } else if (stateCode.equals("MA", ignoreCase = true))
            {
                // The PFML amount and year-to-date pair is required only while
                // ll_EmployerPFMLLayout_MA is present and VISIBLE. Both INVISIBLE and GONE skip
                // the pair, as does a row without that layout.
                val employerEMLPMALayout = childView.findViewById<View>(R.id.ll_EmployerPFMLLayout_MA) as LinearLayout?
                if (employerEMLPMALayout != null && employerEMLPMALayout.visibility == View.VISIBLE)
                {
                    if (!UtilsClass.isValidStringFromEditText(
                            childView.findViewById<View>(
                                R.id.et_EmployerPFMLAmount_MA
                            ) as MaterialEditText?
                        )
                    ) {
                        isValid = false
                        (childView.findViewById<View>(R.id.et_EmployerPFMLAmount_MA) as MaterialEditText).setError(
                            mContext!!.resources.getString(R.string.required)
                        )
                    }
                    if (!UtilsClass.isValidStringFromEditText(
                            childView.findViewById<View>(R.id.et_EmployerPFMLYtd_MA) as MaterialEditText?
                        )
                    ) {
                        isValid = false
                        (childView.findViewById<View>(R.id.et_EmployerPFMLYtd_MA) as MaterialEditText).setError(
                            mContext!!.resources.getString(R.string.required)
                        )
                    }
                }
                // The workforce training fund, medical assistance contributions and FUTA/SUTA
                // fields that follow are required for every MA row. Whether the PFML section is
                // shown has no effect on them.
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_WorkforceTrainingFundAmount_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_WorkforceTrainingFundAmount_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_WorkforceTrainingFundYtd_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_WorkforceTrainingFundYtd_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_MedicalAssistanceContributionsAmount_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_MedicalAssistanceContributionsAmount_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_MedicalAssistanceContributionsYtd_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_MedicalAssistanceContributionsYtd_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaAmount_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaAmount_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaAmount_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaAmount_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaYtd_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaYtd_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaYtd_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaYtd_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
            } else if (stateCode.equals("CA", ignoreCase = true))
            {
                // CA adds the ETT amount and year-to-date pair to its four FUTA/SUTA fields, with
                // no visibility gate.
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_ETTYtd_CA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_ETTYtd_CA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_ETTAmount_CA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_ETTAmount_CA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaAmount_CA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaAmount_CA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaAmount_CA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaAmount_CA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaYtd_CA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaYtd_CA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaYtd_CA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaYtd_CA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
            } else if (stateCode.equals("NJ", ignoreCase = true))
            {
                // The employer city tax pair is required only while ll_CityPayrollTaxLayout_NJ is
                // present and VISIBLE. A hidden or missing section skips both fields without
                // clearing isValid.
                val governmentPayrollTax_NJ =
                    childView.findViewById<View>(R.id.ll_CityPayrollTaxLayout_NJ) as LinearLayout?
                if (governmentPayrollTax_NJ != null && governmentPayrollTax_NJ.visibility == View.VISIBLE)
                {
                    if (!UtilsClass.isValidStringFromEditText(
                            childView.findViewById<View>(
                                R.id.et_EmployerCityTaxAmount_NJ
                            ) as MaterialEditText?
                        )
                    ) {
                        isValid = false
                        // Unlike the other states, these NJ city and SDI fields look the view up
                        // again and skip setError when it is absent from the row. Casting a null
                        // lookup to the non-null MaterialEditText would throw and end every
                        // remaining check in the catch. With the guard, isValid is still cleared
                        // and the later NJ fields are still checked.
                        if (childView.findViewById<View>(R.id.et_EmployerCityTaxAmount_NJ) != null)
                        {
                            (childView.findViewById<View>(R.id.et_EmployerCityTaxAmount_NJ) as MaterialEditText).setError(
                                mContext!!.resources.getString(R.string.required)
                            )
                        }
                    }
                    if (!UtilsClass.isValidStringFromEditText(
                            childView.findViewById<View>(
                                R.id.et_EmployerCityTaxYtd_NJ
                            ) as MaterialEditText?
                        )
                    ) {
                        isValid = false
                        if (childView.findViewById<View>(R.id.et_EmployerCityTaxYtd_NJ) != null)
                        {
                            (childView.findViewById<View>(R.id.et_EmployerCityTaxYtd_NJ) as MaterialEditText).setError(
                                mContext!!.resources.getString(R.string.required)
                            )
                        }
                    }
                }
                // The SDI employer tax pair is required for every NJ row, whether or not the city
                // payroll tax section is shown.
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SDIEmployerTaxAmount_NJ
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    if (childView.findViewById<View>(R.id.et_SDIEmployerTaxAmount_NJ) != null)
                    {
                        (childView.findViewById<View>(R.id.et_SDIEmployerTaxAmount_NJ) as MaterialEditText).setError(
                            mContext!!.resources.getString(R.string.required)
                        )
                    }
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SDIEmployerTaxYtd_NJ
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    if (childView.findViewById<View>(R.id.et_SDIEmployerTaxYtd_NJ) != null)
                    {
                        (childView.findViewById<View>(R.id.et_SDIEmployerTaxYtd_NJ) as MaterialEditText).setError(
                            mContext!!.resources.getString(R.string.required)
                        )
                    }
                }
                // From here on NJ casts for setError without a null guard, as the other states do.
                // A field missing from the row therefore ends the remaining checks in the catch.
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaAmount_NJ
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaAmount_NJ) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaAmount_NJ
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaAmount_NJ) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaYtd_NJ
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaYtd_NJ) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaYtd_NJ
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaYtd_NJ) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
            } else if (stateCode.equals("NY", ignoreCase = true))
            {
                // NY adds the MCTMT amount and year-to-date pair to its four FUTA/SUTA fields,
                // with no visibility gate.
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_MCTMTYtd_NY
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_MCTMTYtd_NY) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_MCTMTAmount_NY
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_MCTMTAmount_NY) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaAmount_NY
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaAmount_NY) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaAmount_NY
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaAmount_NY) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaYtd_NY
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaYtd_NY) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaYtd_NY
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaYtd_NY) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
            } else {
                // This branch covers any stateCode not matched above. Only the four fields without
                // a state suffix are required here; none of the suffixed fields are looked at.
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaAmount
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaAmount) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaAmount
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaAmount) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaYtd
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaYtd) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaYtd
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaYtd) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
            }
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so callers only ever receive a Boolean
            // from this method.
            e.printStackTrace()
            // Returns isValid as it stood when the exception was raised, so any fields after the
            // failing one are neither checked nor marked. A failure while fetching the context or
            // casting for setError comes after isValid is cleared, so it reports false. A failure
            // earlier in a check, before any field has been rejected, still reports true.
            return isValid
        }
        // Reached only when no lookup or cast threw. The result is false if any checked field
        // failed isValidStringFromEditText.
        return isValid
    }

    /**
     * Check all Deduction list item validation
     *
     * @return true -> All data is valid
     * false -> if any data is not available or not proper
     */
    private fun isValidDeductionsLayout(): Boolean {
        // Stays true when the deduction list has no rows. A row fails if any of its description,
        // current or YTD fields is blank.
        var isValidData = true
        try {
            if (mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)
                    ?.childCount!! > 0
            ) {
                for (i in 0 until mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!) {
                    val itemView =
                        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)
                    if (itemView != null) {

                        // The three fields are checked separately, with no early exit, so every
                        // blank field in every row gets its own "required" error in one pass.
                        if (!UtilsClass.isValidStringFromEditText(
                                itemView.findViewById(
                                    R.id.et_DescriptionDeduction
                                )
                            )
                        ) {
                            isValidData = false
                            itemView.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)?.error =
                                mContext!!.resources.getString(R.string.required)
                        }

                        if (!UtilsClass.isValidStringFromEditText(
                                itemView.findViewById(
                                    R.id.et_CurrentDeduction
                                )
                            )
                        ) {
                            isValidData = false
                            itemView.findViewById<SpanEditText>(R.id.et_CurrentDeduction)?.error =
                                mContext!!.resources.getString(R.string.required)
                        }

                        if (!UtilsClass.isValidStringFromEditText(itemView.findViewById(R.id.et_YtdDeduction))) {
                            isValidData = false
                            itemView.findViewById<SpanEditText>(R.id.et_YtdDeduction)?.error =
                                mContext!!.resources.getString(R.string.required)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isValidData
    }

    /**
     * A null field is ignored. The field is blocked through focusability, and the text is set to
     * black whether isEnable is true or false, so both states look the same.
     */
    private fun setEditTextEnableOrDisable(editText: EditText?, isEnable: Boolean) {
        if (editText == null) {
            return
        }
        try {
            editText.isFocusable = isEnable
            editText.isFocusableInTouchMode = isEnable
            editText.setTextColor(ContextCompat.getColor(mContext!!, R.color.Black))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set Deduction UI in the tax section, then calculate gross, taxes and deductions
     */
    internal fun calculateBottomValues() {
        // The deduction views in the tax section are set up before any totals are calculated.
        setDeductionViewInTaxSection()
        calculateGross()
        calculateTaxesAndDeduction()
    }

    /**
     * Calculate Current amount and YTD amount
     * And YTD = Current amount + Last YTD
     */
    private fun calculateGross() {
        try {
            var mCurrentAmount = 0.0f
            var mLastYTD = 0.0f
            // Blank amount or last-YTD fields count as zero. Example: current amounts 100.50 and
            // 200 with last YTD 1000 give a gross of 300.50 and a YTD gross of 1300.50.
            for (i in 0 until mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!) {
                val itemView =
                    mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)
                if (itemView != null) {
                    if (UtilsClass.isValidStringFromEditText(
                            itemView.findViewById(R.id.et_Amount)
                        )
                    ) {
                        // A value that cannot be parsed as a number throws here. The catch below
                        // then skips both labels, so they keep their previous text.
                        mCurrentAmount += itemView.findViewById<SpanEditText>(R.id.et_Amount).text.toString()
                            .toFloat()
                    }

                    if (UtilsClass.isValidStringFromEditText(
                            itemView.findViewById(
                                R.id.et_LastYTD
                            )
                        )
                    ) {
                        mLastYTD += itemView.findViewById<SpanEditText>(R.id.et_LastYTD).text.toString()
                            .toFloat()
                    }
                }
            }
            // The YTD gross is the summed last YTD plus this period's summed current amounts, both
            // totalled as Float.
            val mYTD = mLastYTD + mCurrentAmount
            mainView?.findViewById<SpanTextView>(R.id.tv_YtdGross)
                ?.text = EarningStatementUtils.getDollarFormatFromAmountValue(mYTD)
            mainView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text =
                EarningStatementUtils.getDollarFormatFromAmountValue(mCurrentAmount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Reads the tax, deduction and gross fields for the selected state and recalculates the totals
    // shown on the earning statement screen, including the year-to-date figures and the net pay.

    /**
     * This recomputes this period's and the year-to-date taxes-and-deductions totals from the
     * first tax section child and every deduction row, then writes them. It then derives current
     * and year-to-date net pay from the gross values shown on screen. All results go to views, and
     * nothing is returned. A worked case: current tax 120 plus deduction 30 gives 150, and Ytd
     * fields 1,080 plus 270 give 1,500 once the current 150 is added. With gross 1,000 and YTD
     * gross 9,000, the year-to-date net pay is 7,500.
     */
    private fun calculateTaxesAndDeduction() {
        // Both accumulators start at zero on every call, so totals are rebuilt from the fields
        // each time and never added onto earlier results. Calling the method repeatedly gives the
        // same figures for the same input.
        var fCurrentTotal = 0f
        var fYTDTotal = 0f
        try {
            // Only child 0 of taxSectionLayout is read, and any further children are ignored. If
            // mainView or the layout is null, the chain yields null and !! throws. The catch at
            // the end swallows it, and no figure on screen changes.
            if (mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.childCount!! > 0) {
                val view: View? = mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.getChildAt(0)
                if (view != null) {
                    // stateCode is compared ignoring case. DE, MA, CA, NJ, NY and WA each read
                    // their own suffixed field ids. Every other value, including the initial one,
                    // falls through to the unsuffixed ids in the last branch.
                    if (stateCode.equals("DE", ignoreCase = true)) {
                        // Every tax field follows this pattern. Current fields add to
                        // fCurrentTotal and Ytd fields add to fYTDTotal. A field counts only when
                        // isValidString accepts its text. The view is looked up a second time to
                        // read the value, and a missing id throws at !!, which stops the whole
                        // method.
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_DE)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_DE)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_DE)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_DE)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_DE)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_DE)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_DE)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_DE)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_DE)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_DE)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_DE)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_DE)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_DE)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_DE)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_DE)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_DE)!!.getText()
                                .toString().toFloat()

                        // City tax counts only while its layout is VISIBLE. With INVISIBLE or
                        // GONE, both city fields are skipped even if they still hold numbers.
                        if (view.findViewById<LinearLayout?>(
                                R.id.ll_CityTaxLayout_DE
                            )!!.getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_CityTaxCurrent_DE)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_CityTaxCurrent_DE)!!.getText()
                                    .toString().toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_CityTaxYtd_DE)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_CityTaxYtd_DE)!!.getText()
                                    .toString().toFloat()
                        }
                    } else if (stateCode.equals("MA", ignoreCase = true)) {
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_MA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_MA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_MA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_MA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_MA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_MA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_MA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_MA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_MA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_MA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_MA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_MA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_MA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_MA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_MA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_MA)!!.getText()
                                .toString().toFloat()

                        // PFML amounts are included only while ll_EmployeePFMLLayout_MA is
                        // VISIBLE. A hidden row's leftover text is ignored.
                        if (view.findViewById<LinearLayout?>(
                                R.id.ll_EmployeePFMLLayout_MA
                            )!!.getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_EmployeePFMLCurrent_MA)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_EmployeePFMLCurrent_MA)!!.getText()
                                    .toString().toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_EmployeePFMLYtd_MA)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_EmployeePFMLYtd_MA)!!.getText()
                                    .toString().toFloat()
                        }
                    } else if (stateCode.equals("CA", ignoreCase = true)) {
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_CA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_CA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_CA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_CA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_CA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_CA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_CA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_CA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_CA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_CA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_CA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_CA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_CA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_CA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_CA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_CA)!!.getText()
                                .toString().toFloat()

                        // CA SDI counts only while SDILayout_CA is VISIBLE.
                        if (view.findViewById<LinearLayout?>(R.id.SDILayout_CA)!!
                                .getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_CA)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_CA)!!.getText()
                                    .toString().toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_CA)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_CA)!!.getText()
                                    .toString().toFloat()
                        }
                    } else if (stateCode.equals("NJ", ignoreCase = true)) {
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_NJ)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_NJ)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_NJ)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_NJ)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_NJ)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_NJ)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_NJ)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_NJ)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_NJ)!!.getText()
                                .toString().toFloat()
                        // For NJ, SDI is added with no visibility check, and so are the FLI and
                        // SUI fields that follow. They count whenever isValidString accepts their
                        // text.
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_NJ)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_NJ)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_NJ)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_fliCurrent_NJ)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_fliCurrent_NJ)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_fliYtd_NJ)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_fliYtd_NJ)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_SUICurrent_NJ)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_SUICurrent_NJ)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_SUIYtd_NJ)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_SUIYtd_NJ)!!
                                .getText()
                                .toString()
                                .toFloat()
                    } else if (stateCode.equals("NY", ignoreCase = true)) {
                        // NY reads federal, state and FICA fields unconditionally. It then has
                        // three optional rows (SDI, FLI, city tax), each gated by its own layout
                        // being VISIBLE.
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_NY)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_NY)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_NY)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_NY)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_NY)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_NY)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_NY)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_NY)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_NY)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_NY)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_NY)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_NY)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_NY)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_NY)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_NY)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_NY)!!
                                .getText()
                                .toString()
                                .toFloat()

                        // NY SDI counts only while SDILayout_NY is VISIBLE.
                        if (view.findViewById<LinearLayout?>(R.id.SDILayout_NY)!!
                                .getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_NY)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_NY)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_NY)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_NY)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                        }

                        // NY FLI counts only while FLILayout_NY is VISIBLE, independent of the SDI
                        // row.
                        if (view.findViewById<LinearLayout?>(R.id.FLILayout_NY)!!
                                .getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_fliCurrent_NY)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_fliCurrent_NY)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_fliYtd_NY)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_fliYtd_NY)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                        }

                        // NY city tax counts only while ll_CityTaxLayout_NY is VISIBLE.
                        if (view.findViewById<LinearLayout?>(
                                R.id.ll_CityTaxLayout_NY
                            )!!.getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_CityTaxCurrent_NY)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_CityTaxCurrent_NY)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_CityTaxYtd_NY)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_CityTaxYtd_NY)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                        }
                    } else if (stateCode.equals("WA", ignoreCase = true)) {
                        // The WA branch reads no state withholding fields. Only federal and FICA
                        // amounts are always counted, plus the optional SDI and FLI rows.
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_WA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_WA)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_WA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_WA)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_WA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_WA)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_WA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_WA)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_WA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_WA)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_WA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_WA)!!
                                .getText()
                                .toString()
                                .toFloat()

                        // WA SDI counts only while SDILayout_WA is VISIBLE.
                        if (view.findViewById<LinearLayout?>(R.id.SDILayout_WA)!!
                                .getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_WA)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_WA)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_WA)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_WA)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                        }

                        // WA FLI counts only while FLILayout_WA is VISIBLE, independent of the SDI
                        // row.
                        if (view.findViewById<LinearLayout?>(R.id.FLILayout_WA)!!
                                .getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_fliCurrent_WA)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_fliCurrent_WA)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_fliYtd_WA)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_fliYtd_WA)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                        }
                    } else {
                        // The fallback set is federal withholding, state withholding, Social
                        // Security and Medicare. No optional rows are read for other state codes.
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd)!!
                                .getText()
                                .toString()
                                .toFloat()

                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal += view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent)!!
                            .getText()
                            .toString()
                            .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal += view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd)!!
                            .getText()
                            .toString()
                            .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd)!!
                                .getText()
                                .toString()
                                .toFloat()
                    }
                }
            }

            // The !! throws if deductionListLayout cannot be found. The tax sums gathered so far
            // are then dropped by the catch, and nothing on screen is updated.
            if (mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)!!.childCount > 0) {

                // Every child row of deductionListLayout is summed, with no visibility check. A
                // null child, or a row without the deduction fields, contributes nothing because
                // of the safe calls.
                for (i in 0 until  mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)!!.childCount) {
                    val view: View? = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)

                    // Deduction text goes through toFloatOrNull, so empty or non-numeric entries
                    // are skipped rather than throwing as tax fields do. For example, "12.5" adds
                    // 12.5, while "" and "abc" add nothing and the loop continues.
                    val u = view?.findViewById<SpanEditText>(R.id.et_CurrentDeduction)?.text?.toString()?.toFloatOrNull()
                    val x = view?.findViewById<SpanEditText>(R.id.et_YtdDeduction)?.text?.toString()?.toFloatOrNull()
                    if (u != null) fCurrentTotal += u
                    if (x != null) fYTDTotal += x
                }
            }
            // The year-to-date total is the sum of the Ytd fields plus this period's current sum,
            // not the Ytd fields alone. For example, current tax 120 and a current deduction of 30
            // give fCurrentTotal 150. Ytd fields of 1,080 and 270 give 1,350, so the total shown
            // becomes 1,500. This line must run after every field and deduction row has been added
            // and before the year-to-date text is written below.
            fYTDTotal += fCurrentTotal

            // Both totals are written before net pay is worked out, because the net pay steps
            // below parse these same views back.
            mainView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(fYTDTotal)
            mainView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(fCurrentTotal)

            var ytdGrossAmount = 0F
            var ytdTaxesDedAmount = 0F

            // Year-to-date gross is taken from tv_YtdGross as currently displayed. When its text
            // fails isValidString, the amount stays 0 and the net pay below clamps to 0.
            if (UtilsClass.isValidString(mainView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text?.toString())) ytdGrossAmount = EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text?.toString())
            // The year-to-date taxes are read back from the text written just above, not taken
            // from fYTDTotal. Net pay therefore uses the amount after it has been dollar formatted
            // and parsed again. The write to tv_YtdTaxesDeductions must stay above this line, or
            // net pay would use the previous call's figure.
            if (UtilsClass.isValidString(mainView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text?.toString())) ytdTaxesDedAmount = EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text?.toString())

            // For example, YTD gross 9,000 and YTD taxes and deductions 1,500 give 7,500. With YTD
            // taxes of 9,500 the result is -500, which is shown as 0.
            var ytdNetPay = ytdGrossAmount - ytdTaxesDedAmount
            // Net pay is never displayed below zero. A result of exactly zero also takes this
            // branch and is set to 0f.
            if (ytdNetPay <= 0) {
                ytdNetPay = 0f
            }
            mainView?.findViewById<SpanTextView>(R.id.tv_YtdNetPay)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(ytdNetPay)


            //Net pay
            var mGrossAmount = 0F
            var mTaxesDedAmount = 0F
            var netPay = 0F
            // Current gross is read from tv_Gross as displayed. Text that fails isValidString
            // leaves it at 0, so net pay becomes 0 after the clamp.
            if (UtilsClass.isValidString(mainView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text?.toString())) mGrossAmount = EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text?.toString())
            // Current taxes are read back from tv_TaxesDeductions, which is written above. If that
            // write moved below this line, net pay would be computed from the previous call's
            // total.
            if (UtilsClass.isValidString(mainView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text?.toString())) mTaxesDedAmount = EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text?.toString())
            // Current net pay goes through UtilsClass.subtractAmount, while the year-to-date
            // figure above uses plain subtraction. Both results are clamped at zero the same way.
            netPay = UtilsClass.subtractAmount(mGrossAmount, mTaxesDedAmount)
            if (netPay <= 0) {
                netPay = 0f
            }
            // Net pay is the last view written. It keeps its previous value whenever any earlier
            // step throws.
            mainView?.findViewById<SpanTextView>(R.id.tv_NetPay)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(netPay)

        } catch (ex: Exception) {
            // Any exception ends the recalculation here. Two causes are a missing view reached
            // through !! and text that passes isValidString but is not a number, where toFloat
            // throws NumberFormatException. A failure while summing leaves every total on screen
            // at its previous value. A failure after the totals are written leaves them updated
            // while the net pay fields keep older values.
            ex.printStackTrace()
        }
    }

    /**
     * Earning statement step of paystub creation. It prefills the form from a fetched paystub, and
     * when editing a paystub it locks the time-off choice during a correction.
     */

    /**
     * A screen view is sent on every resume, including returns from other screens, not just on
     * first display.
     */
    override fun onResume() {
        super.onResume()
        mTracker?.setScreenName(resources.getString(R.string.earning_stmt))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    private fun preFillDataFromResponse(){
        try {

            val employeePaystubDetails = getEmployeePaystubDetailsFromResponse()
            if (employeePaystubDetails != null) {
                mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.let{

                    // A null frequency throws here. The catch below then skips every field after
                    // this point, including the dates and checkboxes.
                    val payrollFrequency: Int = employeePaystubDetails.payrollFrequency!!
                    // The stored frequency is used directly as the spinner position, so the
                    // spinner's item order must match the stored values.
                    it.setSelection(payrollFrequency)
                }

                simpleSetText(mainView?.findViewById<SpanEditText>(R.id.et_StubNo),
                        employeePaystubDetails.paystubNo)


                // The parsed payDate is used first, and payDateText is the fallback. Both are read
                // with the same yyyymmddTHHmmss pattern.
                if (UtilsClass.isValidString (employeePaystubDetails.payDate)) {
                    val formattedDate = DateUtils.
                            convertDateStringToAnotherFormat(employeePaystubDetails.payDate!!,
                                    DateUtils.yyyymmddTHHmmss,DateUtils.MMMddyyyy)
                    simpleSetText(mainView?.findViewById<SpanEditText>(R.id.et_PayDay),
                            formattedDate)
                }else if (UtilsClass.isValidString (employeePaystubDetails.payDateText)) {
                    val formattedDate = DateUtils.
                            convertDateStringToAnotherFormat(employeePaystubDetails.payDateText!!,
                                    DateUtils.yyyymmddTHHmmss,DateUtils.MMMddyyyy)
                    simpleSetText(mainView?.findViewById<SpanEditText>(R.id.et_PayDay),
                            formattedDate)
                }


                // Start and end are filled only as a pair. If either parsed date is invalid, the
                // text pair is tried instead, and only if both of those are valid.
                if (UtilsClass.isValidString(employeePaystubDetails.payPeriodStartDate) &&
                        UtilsClass.isValidString(employeePaystubDetails.payPeriodEndDate)) {

                    val payPeriodStartText = DateUtils.
                            convertDateStringToAnotherFormat(employeePaystubDetails.payPeriodStartDate!!,
                                    DateUtils.yyyymmddTHHmmss,DateUtils.MMMddyyyy)

                    val payPeriodEndText = DateUtils.
                            convertDateStringToAnotherFormat(employeePaystubDetails.payPeriodEndDate!!,
                                    DateUtils.yyyymmddTHHmmss,DateUtils.MMMddyyyy)

                    mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.let {
                        it.setText( payPeriodStartText)

                    }

                    mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.let {
                        it.setText( payPeriodEndText)
                    }


                }else if (UtilsClass.isValidString(employeePaystubDetails.payPeriodStartDateText) &&
                        UtilsClass.isValidString(employeePaystubDetails.payPeriodEndDateText)) {

                    // The text dates are written in the same MMMddyyyy form as above, which the
                    // save reads back with convertMMddyyyy.
                    val payPeriodStartText = DateUtils.
                            convertDateStringToAnotherFormat(employeePaystubDetails.payPeriodStartDateText!!,
                                    DateUtils.yyyymmddTHHmmss,DateUtils.MMMddyyyy)

                    val payPeriodEndText = DateUtils.
                            convertDateStringToAnotherFormat(employeePaystubDetails.payPeriodEndDateText!!,
                                    DateUtils.yyyymmddTHHmmss,DateUtils.MMMddyyyy)

                    mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.let {
                        it.setText( payPeriodStartText)

                    }

                    mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.let {
                        it.setText( payPeriodEndText)
                    }


                }

                mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.let{
                    it.isChecked = employeePaystubDetails.isAddAdditionDeduction
                }

                // isAddTimeOffAddonPaid is used to check if time off policy add-on is paid or not
                // isAddTimeOff  is used to check if time policy is checked or not
                // While making a correction the time off policy box cannot be changed
                if (employeePaystubDetails.correctionType != null && isMakeCorrection) {
                    // Only correction type 206 or a paid time-off add-on copies the stored
                    // time-off choice into the box. In every correction the box is disabled, so
                    // the user cannot change it.
                    if ((employeePaystubDetails.correctionType != null &&
                            employeePaystubDetails.correctionType == 206)   ||
                            employeePaystubDetails.isAddTimeOffAddonPaid) {
                        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.let {
                            it.isChecked = employeePaystubDetails.isAddTimeOff
                        }
                        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.let {
                            it.isEnabled =false
                        }
                    } else {
                        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.let {
                            it.isEnabled =false
                        }
                    }
                }else {
                    mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.let {
                        it.isChecked = employeePaystubDetails.isAddTimeOff
                    }
                    mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.let {
                        it.isEnabled =true
                    }
                }

                // These run after the checkboxes are set, so the views that depend on the boxes
                // reflect the prefilled state.
                onAdditionDeductionChkBoxClick()
                onAddDepositSlipCheckBoxClicked()
                simpleSetText(mainView?.findViewById<SpanEditText>(R.id.et_CheckNo),
                        employeePaystubDetails.checkNo)

            }

        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * The pay period value is computed from the pay date text and the selected schedule. It
     * returns 0 when the utility throws.
     */
    private fun getPayPeriodValue(): Long{
       try {
           return EarningStatementUtils.getPayPeriodValue(
                   isAddLastYTD = true,
                   payDay = mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString(),
                   paySchedule = mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem)

       }catch (e:Exception){
            e.printStackTrace()
       }
        return  0
    }

    /**
     * Returns null when there is no response or the response has no employee paystub details.
     */
    private fun getEmployeePaystubDetailsFromResponse(): EmployeePaystubDetails? {
        return if (paystubEmployeeInfoResponse != null &&
                paystubEmployeeInfoResponse?.employeePaystubDetails != null) {
             paystubEmployeeInfoResponse?.employeePaystubDetails

        }else
            null
    }

    private fun getCompanyPaystubDetailsFromResponse(): CompanyPaystubDetails? {
        return if (paystubEmployeeInfoResponse != null &&
                paystubEmployeeInfoResponse?.companyPaystubDetails != null) {
            paystubEmployeeInfoResponse?.companyPaystubDetails

        }else
            null
    }

    private fun getEmployeeStateTaxDetailsFromResponse(): EmployeeStateTaxDetails? {
        return if (paystubEmployeeInfoResponse != null &&
                paystubEmployeeInfoResponse?.employeeStateTaxDetails != null) {
            paystubEmployeeInfoResponse?.employeeStateTaxDetails

        }else
            null
    }

    private fun getEmployeeFederalTaxDetailsFromResponse(): EmployeeFederalTaxDetails? {
        return if (paystubEmployeeInfoResponse != null &&
                paystubEmployeeInfoResponse?.employeeFederalTaxDetails != null) {
            paystubEmployeeInfoResponse?.employeeFederalTaxDetails

        }else
            null
    }



    private fun getEmployeePaystubTaxesFromResponse(): EmployeePaystubTaxes? {
        return if (paystubEmployeeInfoResponse != null &&
                paystubEmployeeInfoResponse?.employeePaystubTaxes != null) {
            paystubEmployeeInfoResponse?.employeePaystubTaxes

        }else
            null
    }

    /**
     * An empty list is returned as null, so callers only need to handle null.
     */
    private fun getEmployeeDeductionDetailsFromResponse(): Vector<EmployeeDeductions>? {

        return if (paystubEmployeeInfoResponse != null
                && paystubEmployeeInfoResponse?.employeeDeductionDetails != null
                && !paystubEmployeeInfoResponse?.employeeDeductionDetails!!.isEmpty()) {
            paystubEmployeeInfoResponse?.employeeDeductionDetails

        }else
            null
    }

    /**
     * As with deductions, an empty list comes back as null.
     */
    private fun getEmployeeTimeOffPolicyFromResponse(): Vector<EmployeeTimeOffDetails>? {

        return if (paystubEmployeeInfoResponse != null
                && paystubEmployeeInfoResponse?.employeeTimeOffDetails != null
                && !paystubEmployeeInfoResponse?.employeeTimeOffDetails!!.isEmpty()) {
            paystubEmployeeInfoResponse?.employeeTimeOffDetails

        }else
            null
    }

    /**
     * As with deductions, an empty list comes back as null.
     */
    private fun getEmployeeEarningsDetailsFromResponse(): Vector<EmployeeEarnings>? {

        return if (paystubEmployeeInfoResponse != null
                && paystubEmployeeInfoResponse?.employeeEarningsDetails != null
                && !paystubEmployeeInfoResponse?.employeeEarningsDetails!!.isEmpty()) {
            paystubEmployeeInfoResponse?.employeeEarningsDetails

        }else
            null
    }

    /**
     * Returns null until paySlipId is set. Once it is set, a null mContext throws at the !! below.
     */
    private fun getEmployeeInfoFromDb(): eps_EmployeeInfo? {
        paySlipId?.let{
           return EmployeeInfoRepository.getEmployeeInfoByPaySlipId(mContext!!,paySlipId)
        }
        return null
    }

    private fun getCompanyInfoFromDb(): eps_CompanyInfo? {
        paySlipId?.let{
            return CompanyInfoRepository.getCompanyInfoByPaySlipId(mContext!!,paySlipId)
        }
        return null
    }

    /**
     * The repository lookup may surface thread interruption or task failure to the caller.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun getStateInfoFromDb(): eps_StateTaxInfo? {
        paySlipId?.let{
            return StateTaxInfoRepository.getStateTaxInfoByPaySlipId(mContext!!,paySlipId)
        }
        return null
    }

    private fun getFederalInfoFromDb(): eps_FederalTaxInfo? {
       paySlipId?.let{
            return FederalTaxInfoRepository.getFederalTaxInfoByPaySlipId(mContext!!,paySlipId)
        }
        return null
    }

    private fun onHourChanges(earningsView: View?) {
        if (earningsView != null) {
            var unit: Float? = null
            var rate: Float? = null

            if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit))) {
                unit = earningsView.findViewById<SpanEditText>(R.id.et_Unit)?.text?.toString()?.trim()?.toFloatOrNull()
                if (unit != null) {
                    if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit))) {
                        rate = earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()?.trim()?.toFloatOrNull()
                        if (rate != null) {
                            // The amount is the product of units and rate, for example 8 units at
                            // 12.5 gives 100. If either field is blank or does not parse, nothing
                            // is recalculated and the amount and YTD keep their earlier values.
                            val amount = unit * rate
                            roundOffSetText(earningsView.findViewById<SpanEditText>(R.id.et_Amount), amount)
                            if (UtilsClass.isValidString(earningsView.findViewById<SpanEditText>(R.id.et_Amount)?.text?.toString())) {
                                // YTD is taken from the rounded text just written to the amount
                                // field, not from the raw product. The shown YTD therefore always
                                // equals the shown amount times getPayPeriodValue().
                                val amountValue = earningsView.findViewById<SpanEditText>(R.id.et_Amount)?.text?.toString()?.toFloatOrNull() ?: 0f
                                roundOffSetText(
                                    earningsView.findViewById<SpanEditText>(R.id.et_LastYTD),
                                    amountValue * getPayPeriodValue()
                                )
                            } else {
                                clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * set Decimal limit property
     *
     */
    private fun setDigitsInputFilterForEditText(
        editText: EditText?,
        wholeNumbers: Int,
        decimalValues: Int
    ) {
        //set filter for input
        if (editText != null) {
            // This replaces every existing filter on the field, such as a length limit, with the
            // single decimal filter.
            editText.filters =
                arrayOf<InputFilter>(
                    DecimalDigitsInputFilter(
                        wholeNumbers,
                        decimalValues
                    )
                )
        }
    }

    /**
     * set Decimal limit property
     *
     */
    private fun setDigitsInputFilterForEditText_TimeOffPolicy(
        editText: EditText?,
        wholeNumbers: Int,
        decimalValues: Int
    ) {

        //set filter for input
        if (editText != null) {
            editText.filters =
                arrayOf<InputFilter>(
                    DecimalDigitsInputFilter(
                        wholeNumbers,
                        decimalValues
                    )
                )
            // Unlike setDigitsInputFilterForEditText, this also attaches the focus listener. Focus
            // changes on these fields therefore reformat the text and refresh the bottom totals.
            setOnFocusChangeListenerForDecimalValueChanges(editText)
        }

    }

    private fun setOnFocusChangeListenerForDecimalValueChanges(editText: EditText?) {
        if (editText != null) {
            editText.onFocusChangeListener =
                View.OnFocusChangeListener { _, isFocused ->
                    if (UtilsClass.isValidStringFromEditText(editText)) {
                        if (isFocused) {
                            // Focus moves the caret to the end of the text, and losing focus
                            // reformats the value as a price. Both happen only when the field has
                            // text.
                            editText.setSelection(editText.text.toString().length)
                        } else {
                            editText.setText(
                                UtilsClass.setPriceFormat(
                                    editText.text.toString().trim()
                                )
                            )
                        }
                    }
                    // Bottom totals are recalculated on every focus change, including for an empty
                    // field.
                    calculateBottomValues()
                }
        }
    }

    /**
     * Alerts the users if the tax has not been calculated
     * */
    private fun showAlertForTaxesNotCalculated() {
        // mContext!! throws if the context has not been set.
        val alertPopUp = AlertPopUp(
            mContext!!, ContextCompat.getDrawable(
                mContext!!, com.pelmerex.se123paystubs.R.drawable.warning
            ),    getString(R.string.tax_not_calculated),
            getString(R.string.help_tax_calculation), null, getString(R.string.calculate_taxes)
        )
        alertPopUp.show()
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {

            override fun onYesBtnClick() {
                // Choosing the confirm button starts the tax calculation. The other button has no
                // action of its own.
                calculateBtnOnClick()
            }

            override fun onNoBtnClick() {
            }
        })
    }

    /**
     * SetText for views
     */
    private fun simpleSetText(textView: TextView?, data: String?) {
        if (textView != null && data != null) {
            textView.text = data
        }
    }

    private fun roundOffSetTextForTaxSectionYtd(textView: TextView?, data: Float?) {
        if (data != null && textView != null) {
            // When a previous paystub exists, this leaves the field unchanged instead of
            // projecting a YTD value.
            if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd)) {
                return
            } else {
                val wagesAmountYTDMultiplication = getPayPeriodValue()
                // A projected YTD is the per-period value times getPayPeriodValue(). For example,
                // 250 per period with a value of 4 gives 1000.
                val wagesAmountYTDMultiplicationFinalValue = data * wagesAmountYTDMultiplication
                roundOffSetText(textView, wagesAmountYTDMultiplicationFinalValue)
            }
        }
    }

    /**
     * SetText for views
     */
    private fun roundOffSetText(textView: TextView?, data: Float?) {
        if (textView != null && data != null) {
            //find Rounding of data
            textView.text = EarningStatementUtils.roundOffToTwoDecimalPlaces(data.toString())
        }
    }

    /**
     * SetText for views
     */
    private fun roundOffSetTextforMinus(textView: TextView?, data: Float?) {
        if (textView != null && data != null) {
            //find Rounding of data
            textView.text = "(" + EarningStatementUtils.roundOffToTwoDecimalPlaces(data.toString()).replace("-", "") + ")"
        }
    }

    /**
     * Show date picker only for
     * pay period start date
     * */


    private fun showPayPeriodStartDatePicker(et_payPeriodStart: EditText?, et_payPeriodEnd: EditText?) {
        if (et_payPeriodStart != null && et_payPeriodEnd != null) {
            val calender = Calendar.getInstance()
            if (UtilsClass.isValidStringFromEditText(et_payPeriodStart)) {
                calender.time = DateUtils.convertStringToDate(
                    et_payPeriodStart.text.toString(),
                    DateUtils.MMMddyyyy
                )
            }

            val dpd = DatePickerDialog.newInstance(
                { _: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    val date = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
                    et_payPeriodStart.setText(
                        DateUtils.convertDateStringToAnotherFormat(
                            date,
                            DateUtils.mmddyyyy,
                            DateUtils.MMMddyyyy
                        )
                    )

                    if (UtilsClass.isValidStringFromEditText(et_payPeriodStart)) {
                        val view = mainView
                        if (view != null) {
                            val spinner = view.findViewById<CustomSpinner>(R.id.payScheduleSpinner)

                            // When the schedule spinner is at position 0, the end date is not
                            // filled in automatically. When the spinner or the main view is
                            // missing, it always is.
                            if (spinner == null || spinner.selectedItemPosition != 0) {
                                setPayPeriodEndDate()
                            }
                        }else{
                            setPayPeriodEndDate()
                        }
                    }
                    // This runs after the automatic end date is set, so a computed or earlier end
                    // date that falls before the new start is cleared.
                    validatePayPeriod(et_payPeriodStart, et_payPeriodEnd)

                    // Earnings YTD values are reloaded after every start-date pick. This also
                    // happens when the end date has just been cleared.
                    reloadYTDValuesForEarnings(mainView?.findViewById<LinearLayout>(R.id.earningsLayout))

                },
                //set calender
                calender
            )

            //set Color
            val color = ContextCompat.getColor(mContext!!, R.color.colorPrimary)

            dpd.setCancelColor(ContextCompat.getColor(mContext!!, R.color.secondaryColor))
            dpd.setOkColor(color)

            // fragmentManager!! throws if the fragment is not attached. Unlike the end-date
            // picker, this is not inside a try.
            dpd.show(fragmentManager!!, dpd.toString())
        }
    }

    private fun setPayPeriodEndDate() {
        // Any missing view, spinner or start field makes a !! throw. That is caught here, so the
        // end date is simply left as it was.
        try {

            val et_payPeriodEnd = mainView!!.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)
            val spinner = mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)
            val payDaySpinnerPosition =
                spinner!!.selectedItemPosition
            val et_payPeriodStart = mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)

            //showPayPeriodEndDatePickerbasedOnPayDaySpinner
            et_payPeriodEnd!!.setText(
                DateUtils.showPayPeriodEndDatePickerbasedOnPayDaySpinner(
                    payDaySpinnerPosition, et_payPeriodStart!!
                )
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Show date picker only for
     * pay period end date
     * */
    private fun showPayPeriodEndDatePicker(et_payPeriodStart: EditText?, et_payPeriodEnd: EditText?) {
        if (et_payPeriodStart != null && et_payPeriodEnd != null) {
            try {
                val calender = Calendar.getInstance()
                val isEnd = UtilsClass.isValidStringFromEditText(et_payPeriodEnd)
                if (isEnd) {
                    calender.time = DateUtils.convertStringToDate(et_payPeriodEnd.text?.toString(), DateUtils.MMMddyyyy)
                }

                val dpd = DatePickerDialog.newInstance(
                    { _: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                        val date = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
                        et_payPeriodEnd.setText(
                            DateUtils.convertDateStringToAnotherFormat(
                                date,
                                DateUtils.mmddyyyy,
                                DateUtils.MMMddyyyy
                            )
                        )
                        validatePayPeriod(et_payPeriodStart, et_payPeriodEnd)
                        reloadYTDValuesForEarnings(mainView?.findViewById<LinearLayout>(R.id.earningsLayout))

                    },
                    //set calender
                    calender
                )

                //set pay period min date
                val payPeriodStartDate =
                    DateUtils.convertStringToDate(et_payPeriodStart.text?.toString(), DateUtils.MMMddyyyy)
                // The end picker is limited to dates on or after the start only when the start
                // text parses. Otherwise any date can be picked and validatePayPeriod clears an
                // earlier one afterwards.
                if (payPeriodStartDate != null) {
                    val payPeriodStartDateCalendar = Calendar.getInstance()
                    payPeriodStartDateCalendar.time = payPeriodStartDate
                    dpd.setMinDate(payPeriodStartDateCalendar)
                }

                //set Color
                val color = ContextCompat.getColor(mContext!!, R.color.colorPrimary)

                dpd.setCancelColor(ContextCompat.getColor(mContext!!, R.color.secondaryColor))
                dpd.setOkColor(color)

                dpd.show(fragmentManager!!, dpd.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Finds the pay period is valid or not
     * If the pay period end date set less than pay period start date
     * then pay period end date automatically set as empty
     * */
    private fun validatePayPeriod(et_payPeriodStart: EditText?, et_payPeriodEnd: EditText?) {
        if (et_payPeriodStart != null && et_payPeriodEnd != null) {
            try {
                val payPeriodStartDate =
                    DateUtils.convertStringToDate(et_payPeriodStart.text?.toString(), DateUtils.MMMddyyyy)
                val payPeriodEndDate =
                    DateUtils.convertStringToDate(et_payPeriodEnd.text?.toString(), DateUtils.MMMddyyyy)

                //Check if the pay period end date is set less than pay period start date
                if (payPeriodEndDate != null && payPeriodStartDate != null && payPeriodStartDate.after(payPeriodEndDate)) {
                    et_payPeriodEnd.setText("")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getSalaryOfEmployee(): Float? {
        var salaryOfEmployee: Float? = null
        // A saved paystub id takes precedence, and the salary then comes from the stored employee
        // info. The response is used only when there is no id.
        if (paySlipId != null) {
            val employeeInfo = getEmployeeInfoFromDb()
            if (employeeInfo != null) {
                val fromString = employeeInfo.salary
                val catchToFloatValue = fromString?.toFloatOrNull()

                salaryOfEmployee = catchToFloatValue
            }
        } else if (paystubEmployeeInfoResponse != null) {
            val employeePaystubDetails = getEmployeePaystubDetailsFromResponse()
            if (employeePaystubDetails != null) {

                // From the response, wagesAmount wins over salary. The result is null when neither
                // is present or the salary text does not parse.
                salaryOfEmployee = if (employeePaystubDetails.wagesAmount != null) {
                    employeePaystubDetails.wagesAmount?.toFloat()
                } else {
                    val salaryStr = employeePaystubDetails.salary

                    var salaryFloat: Float? = null

                    if (!salaryStr.isNullOrEmpty()) {
                        salaryFloat = salaryStr.toFloatOrNull()
                    }

                    salaryFloat
                }
            }
        }

        return salaryOfEmployee
    }

    private fun isSalaryTypeSalaried(): Boolean {
        var isSalaryTypeSalaried = false
        // As with the salary, stored employee info is used when a paystub id exists. The result
        // stays false when neither source is available.
        if (paySlipId != null) {
            val employeeInfo = getEmployeeInfoFromDb()
            if (employeeInfo != null) {

                val salaryType = employeeInfo.salaryType


                // SALARIED_SalaryType is the salaried salary type
                isSalaryTypeSalaried = salaryType == ProjectEnums.SALARIED_SalaryType
            }
        } else if (paystubEmployeeInfoResponse != null) {
            val employeePaystubDetails = getEmployeePaystubDetailsFromResponse()
            if (employeePaystubDetails != null) {

                val salaryType = employeePaystubDetails.salaryType


                isSalaryTypeSalaried = salaryType == ProjectEnums.SALARIED_SalaryType
            }
        }

        return isSalaryTypeSalaried
    }

    /**
     * Every path through this method ends in exactly one call to loadOnCreate: after a success,
     * after a failure, or right away when the request cannot be built.
     */
    private fun callGetEmployeePreviousPaystubYtd() {
        // Call api only when the required params are available
        var employeeId: String? = null
        var businessId: String? = null
        var employeeName: String? = null
        var ssn: String? = null
        var paystubEmployeeID: String? = null

        // Check if paySlipId not null
        if (paySlipId != null) {
            // A non-null paySlipId takes precedence over the response. On this path
            // paystubEmployeeID stays null, so the request carries only the employee fields read
            // from the database.
            val employeeInfo: eps_EmployeeInfo? = getEmployeeInfoFromDb()
            employeeId = employeeInfo?.employeeID
            businessId = employeeInfo?.businessId
            employeeName = employeeInfo?.employeeName
            ssn = employeeInfo?.ssn
        } else if (paystubEmployeeInfoResponse != null) {
            val employeePaystubDetails = getEmployeePaystubDetailsFromResponse()
            employeeId = employeePaystubDetails?.employeeId
            businessId = employeePaystubDetails?.businessId
            employeeName = employeePaystubDetails?.employeeName
            ssn = employeePaystubDetails?.ssn
            paystubEmployeeID = employeePaystubDetails?.paystubEmployeeInfoId
        }

        // employeeId is not required here and may be sent as null. Business id, name and SSN must
        // all be non-empty, and a null context also skips the call.
        if (mContext != null && !businessId.isNullOrEmpty() && !employeeName.isNullOrEmpty() && !ssn.isNullOrEmpty()) {
            UtilProgress.showProgress(mContext, mainView?.findViewById(R.id.EarningStatementProgressBar), false)

            val getEmployeePreviousPaystubYtdRequest = GetEmployeePreviousPaystubYtdRequest().apply {
                this.businessId = businessId
                this.employeeId = employeeId
                this.paystubEmployeeId = paystubEmployeeID
                this.employeeName = employeeName
                this.ssn = ssn
            }

            val getEmployeePreviousPaystubYtd = GetEmployeePreviousPaystubYtd()
            getEmployeePreviousPaystubYtd.getEmployeePreviousPaystubYtd(mContext, getEmployeePreviousPaystubYtdRequest)
            getEmployeePreviousPaystubYtd.setOnResultListener(object : GetEmployeePreviousPaystubYtd.OnResultListener {
                override fun onResultSuccess(response: GetEmployeePreviousPaystubYtdResponse?) {
                    UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.EarningStatementProgressBar))
                    try {
                        // Cleared first, so a failed, non-success or no-previous-paystub response
                        // leaves no stale YTD data from an earlier call.
                        employeePreviousPaystubYtd = null
                        // Keep the response only when it succeeded
                        // and a previous paystub exists
                        if (response != null) {
                            response.status?.let { responseStatus->
                                if (responseStatus.isNotEmpty() && responseStatus.equals("Success", ignoreCase = true)) {
                                    // The status match ignores case, so "SUCCESS" is accepted too.
                                    // The response is kept only when isPreviousPaystubExist is a
                                    // valid true value.
                                    if (UtilsClass.isValidBoolean(response.isPreviousPaystubExist)) {
                                        employeePreviousPaystubYtd = response
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Parsing errors are swallowed so that loadOnCreate still runs and the
                        // screen keeps loading.
                        e.printStackTrace()
                    }
                    // Continue loading the screen
                    loadOnCreate()
                }

                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                    UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.EarningStatementProgressBar))
                    UtilsClass.responseError(mContext, resultCode, errorMessage)
                    // Continue loading the screen
                    loadOnCreate()
                }

            })
        } else {
            // Continue loading the screen
            loadOnCreate()
        }
    }

    private fun setDeductionTextWatcher(deductionEditTextView: View?) {
        val currentDeductionEt: SpanEditText = deductionEditTextView?.findViewById(R.id.et_DescriptionDeduction) ?: return
        currentDeductionEt.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit to a deduction description rebuilds the whole tax-section deduction
                // list.
                setDeductionViewInTaxSection()
            }

        })
    }

    private fun setAmountTextWatchersForDeductions(amountEditText: EditText?, ytdAmountEditText: EditText?) {
        // Nothing to watch without both views
        if (amountEditText == null || ytdAmountEditText == null) {
            return
        }
        val amountTextWatcher: TextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // Decimal validation text watcher
                    EarningStatementUtils.decimalPointValidationTextWatcher(amountEditText, this)

                    // If manually tax entered then do not perform below action(otherwise automatically calculate amount)
                    if (!isManualTax()) {
                        // A blank amount counts as 0, so the YTD field then shows 0.
                        var amount = 0f
                        if (UtilsClass.isValidString(amountEditText.text?.toString())) {
                            // Text that toFloat cannot parse, such as a lone ".", throws here. The
                            // catch below then skips both the YTD update and the tax-section
                            // rebuild for that change.
                            amount = amountEditText.text?.toString()?.toFloat()!!
                        }
                        // If getPayPeriodValue() returns 26, an amount of 100 gives 2600 before
                        // rounding.
                        val annualAmount = amount * getPayPeriodValue()
                        // Display annual amount in ytd amount view
                        roundOffSetText(ytdAmountEditText, annualAmount)
                    }
                    // Set deduction view in tax section
                    setDeductionViewInTaxSection()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        amountEditText.addTextChangedListener(amountTextWatcher)
        setFocusChangeListenerForDecimalValue(amountEditText, amountTextWatcher)
    }

    /**
     * This method rebuilds the tax section's deduction rows from the deduction list view
     */
    internal fun setDeductionViewInTaxSection() {
        // The tax section is emptied before rebuilding, since this runs on every text change and
        // rows would otherwise pile up.
        try {
            // Clear tax section view
            mainView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.removeAllViews()
            // Check deduction checkbox is enabled
            if (UtilsClass.isValidBoolean(mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked)) {
                // Rows are added in the same order as the deduction list. An unchecked deduction
                // checkbox leaves the section empty, which shows the no-deductions text.
                if (mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!! > 0) {
                    // load tax section view based on deduction list view
                    for (index in 0 until mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!) {
                        // Get parent view(inner child)
                        val innerChildView = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(index)

                        // Get Deduction view values
                        val descriptionEditText = innerChildView?.findViewById<EditText>(R.id.et_DescriptionDeduction)
                        val currentDeductionEditText = innerChildView?.findViewById<EditText>(R.id.et_CurrentDeduction)
                        val ytdDeductionEditText = innerChildView?.findViewById<EditText>(R.id.et_YtdDeduction)

                        // Dynamic view(For tax section)
                        val layout = LayoutInflater.from(context).inflate(R.layout.deduction_view_layout,
                            mainView?.findViewById(R.id.ll_DeductionView), false) as View

                        // Set deduction values
                        // Deduction description
                        layout.findViewById<SpanTextView>(R.id.tv_description_deduction)?.text = UtilsClass.validateTextFromEditText(descriptionEditText)
                        // Deduction current
                        layout.findViewById<SpanTextView>(R.id.tv_current_deduction)?.text = UtilsClass.validateTextFromEditText(currentDeductionEditText)
                        // Deduction ytd
                        layout.findViewById<SpanTextView>(R.id.tv_ytd_deduction)?.text = UtilsClass.validateTextFromEditText(ytdDeductionEditText)

                        // Add deduction view in tax section
                        mainView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.addView(layout)
                    }
                }
            }
            // Show the no-deductions text only when the tax section has no deduction rows
            if (mainView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.childCount!! > 0) {
                // Both branches hide ll_DeductionViewSection. Only tv_noDeductionsText depends on
                // whether any rows were added.
                mainView?.findViewById<LinearLayout>(R.id.ll_DeductionViewSection)?.visibility = View.GONE
                mainView?.findViewById<SpanTextView>(R.id.tv_noDeductionsText)?.visibility = View.GONE
            } else {
                mainView?.findViewById<LinearLayout>(R.id.ll_DeductionViewSection)?.visibility = View.GONE
                mainView?.findViewById<SpanTextView>(R.id.tv_noDeductionsText)?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // A null mainView makes the !! calls above throw. That exception is caught here, and
            // the section is left as far as it was rebuilt.
            e.printStackTrace()
        }

    }

    private fun clearEditText(ediText: EditText?) {
        // setText("") fires any TextWatchers attached to the field, so their recalculations run as
        // well.
        ediText?.setText("")
    }

    /**
     * This method is used to do make correction validation
     */
    private fun makeCorrectionValidation() {
        // In correction mode the checkboxes and pay-period fields are locked. The pay period can
        // only be changed by asking the support team through the dialog below.
        if (isMakeCorrection) {
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById(R.id.addAdditionDeductionChkBox), false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById(R.id.enterTaxManuallyChkBox), false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById(R.id.et_PayPeriodStart), false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById(R.id.et_PayPeriodEnd), false)
            val isAddAdditionDeductionAddonPaid = paystubEmployeeInfoResponse?.employeePaystubDetails?.isAddAdditionDeductionAddonPaid

            // Addition/deduction addon not paid: uncheck it and hide its buttons
            if (!UtilsClass.isValidBoolean(isAddAdditionDeductionAddonPaid)) {
                mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked = false
                // These !! calls throw if mainView is null or the buttons are missing from the
                // layout.
                mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn)!!.visibility = View.GONE
                mainView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)!!.visibility = View.GONE
                // Setting isChecked in code does not fire the checkbox's click listener, so the
                // click handler is called directly to update the dependent views.
                onAdditionDeductionChkBoxClick()
            }
            // The page counter and the button label differ between correction mode ("3/3", Apply
            // Changes) and normal creation ("3/5", Preview Pay Stub).
            mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "3/3"
            mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.text = activity?.resources?.getString(R.string.applyChanges)
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodStart)?.visibility = View.VISIBLE
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodEnd)?.visibility = View.VISIBLE

            /*-------For change pay period start and end start-------*/
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodEnd)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (UtilsClass.continuousClickCheck(v)) {
                        MakeCorrectionUtils.showCorrectionBySupportTeamDialog(mContext, fragmentManager,
                            MakeCorrectionUtils.convertClassToClass(paystubEmployeeInfoResponse?.employeePaystubDetails, EmployeePaystubInfo::class.java),
                            paystubEmployeeInfoResponse?.paystubCorrectionDetail)
                    }
                }
            })
            // The start and end links open the same dialog with the same converted details and
            // correction data.
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodStart)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (UtilsClass.continuousClickCheck(v)) {
                        MakeCorrectionUtils.showCorrectionBySupportTeamDialog(mContext, fragmentManager,
                            MakeCorrectionUtils.convertClassToClass(paystubEmployeeInfoResponse?.employeePaystubDetails, EmployeePaystubInfo::class.java),
                            paystubEmployeeInfoResponse?.paystubCorrectionDetail)
                    }
                }
            })
            /*-------For change pay period start and end end-------*/
        } else {
            mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "3/5"
            mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.text = activity?.resources?.getString(R.string.previewPayStub)
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodStart)?.visibility = View.GONE
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodEnd)?.visibility = View.GONE
        }
    }

    private fun setFullScrollDown() {
    }
}
