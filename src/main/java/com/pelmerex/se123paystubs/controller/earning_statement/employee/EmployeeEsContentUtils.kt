package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.EmployeePreviousPaystubYtdUtils
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.PreviousPayrollDate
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
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.folding_animation.views.FoldingCell
import com.pelmerex.se123paystubs.utils.customOnSingleClick
import com.pelmerex.se123paystubs.utils.orZero
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.rengwuxian.materialedittext.MaterialEditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ExecutionException

// Text watchers, listeners and view helpers for the earnings, taxes and deductions sections
// of the employee earning statement.
/**
 * Drives the content side of one earning statement card. isFirstStub decides whether the pay
 * schedule and manual-tax controls stay editable.
 *
 * Binds the listeners for one earning statement view. The context and view are nullable, so
 * lookups are chained with ?., and the branches that need mContext do nothing when it is null.
 *
 * Builds the employer tax section of an earning statement. The state code picks the layout and the
 * rows in it, and the previous paystub supplies starting YTD values. All three constructor values
 * may be null.
 *
 * Builds the tax deduction section of the employee earning statement for the employee's state. The
 * fields below are read while building it, and they choose which optional rows show.
 *
 * Works entirely on the views under earningStatementView. It reads the entered amounts from the
 * tax and deduction layouts and writes the computed totals back into the statement's labels.
 */
class EmployeeEsContentUtils(private var isFirstStub: Boolean, private val payrollDate: PreviousPayrollDate?, val mContext: Context?, val employeeEsControllerFragment: EmployeeEsControllerFragment?, private val paySlipId: Long?, private val isDepositSlip: Boolean, private val onUpdateInterface: OnUpdateInterface? = null) {

    /**
     * Content half of this card's FoldingCell. Its tag holds the list-item view given to
     * loadContentView, which getTitleView and the delete and toggle callbacks climb back through.
     * onPayScheduleSpinnerItemClick points it at another card for a moment, so every helper that
     * reads it works on whichever card is current at that time.
     */
    internal var earningStatementView: View? = null
    /**
     * Filled from UserRepository at the start of loadInitialValues through getActiveUser.
     */
    private var epsUser: eps_User? = null
    /**
     * Previous-paystub YTD response handed to the EmployeePreviousPaystubYtdUtils helpers. When
     * checkIsPreviousPaystubExist reports it present, the tax and earnings watchers copy its
     * stored YTD into the YTD field instead of multiplying the amount by the pay period, and both
     * reloadYTDValues methods return before recalculating.
     */
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null
    /**
     * State id from the company info row, set together with stateCode in
     * initializeGlobalVariables.
     */
    private var stateId = 0
    /**
     * State code from the company info row. It stays empty when paySlipId is null or no company
     * row is found. With an empty code, getTaxSectionView falls through to the common layout,
     * getEmployerTaxLayoutView never runs because addEmployerTaxChkBoxChanges returns at once, and
     * all state comparisons fail.
     */
    private var stateCode = ""
    /**
     * Resident city id, set only for NY or DE in advanced mode. While null, the DE and NY city tax
     * rows stay hidden and their fields get no digit filters.
     */
    private var residentCityId: Int? = null
    /**
     * Hourly rate from the employee info row. validateRatePerUnitForAdditionalEarnings multiplies
     * it by a factor chosen from the earning id. It stays 0 when no value is stored, which makes
     * every derived rate 0.00.
     */
    private var ratePerHour = 0f
    /**
     * Decides whether the SDI rows show in the CA, NY and WA tax layouts, and through their
     * visibility whether they count in calculateTaxesAndDeduction.
     */
    private var isStateDisabilityInsurance: Boolean = false
    /**
     * Decides whether the family leave rows show in the NY and WA tax layouts.
     */
    private var isFamilyBenefit: Boolean = false
    /**
     * Shows the MA employee and employer PFML rows even when manual tax is off.
     */
    private var isEmployeePFML: Boolean = false
    /**
     * Read from the stored federal tax info in initializeGlobalVariables and public so the host
     * can read it.
     */
    var isFormW42020 = false
    /**
     * Chooses where the state flags come from: the stored state tax info when true, fixed defaults
     * by state code when false. It also makes an unsupported state's withholding field editable in
     * the common tax layout. Only this class can change it.
     */
    var isAdvancedFederalAndState = false
        private set

    /**
     * Entry point for one list item. A null view returns before anything is bound.
     * earningStatementView must be set and tagged before loadOnCreate, because every helper finds
     * its views through it and the delete and toggle callbacks read the tag.
     */
    fun loadContentView(mainListView: View?) {
        if(mainListView == null)
            return
        // The content view is the unfolded half of the cell. The tag set next is the only link
        // that lets getTitleView reach the folded half.
        earningStatementView = FoldingCell.getContentView(mainListView?.findViewById(R.id.folding_cell))
        earningStatementView?.tag = mainListView
        // Builds the card and wires its listeners. loadTitle then copies the resulting values into
        // the collapsed title.
        loadOnCreate()
        loadTitle(earningStatementView)
    }

    /**
     * Copies the first card's pay schedule position to every card in the fragment's list, then
     * reruns each card's pay schedule handling so salaried totals, YTD values and titles follow.
     * Example: three cards with the first at position 2; all three are set to 2 and each is
     * recomputed in turn. loadInitialValues disables this spinner on cards that are not the first
     * stub.
     */
    private fun payScheduleSpinnerUpdate() {
        val multiPayStubListLayout = employeeEsControllerFragment?.multiPayStubListLayout
        var selectedItemPosition = 0
        // No list, or an empty one, leaves childCount at 0, so nothing is touched.
        val childCount = multiPayStubListLayout?.childCount ?: 0
        if(childCount > 0) {
            for (i in 0 until childCount) {
                val multiPayView = multiPayStubListLayout?.getChildAt(i)
                val esData = FoldingCell.getContentView(multiPayView?.findViewById(R.id.folding_cell))
                // The position is read only from child 0 and is kept for every later child.
                if(i == 0){
                    selectedItemPosition = esData.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition ?:0
                }
                println(selectedItemPosition)
                // Sets the spinner on each card, including the first, which receives its own
                // position again.
                esData.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setSelection(selectedItemPosition)
                // Runs with that card's content view, so its own pay day, earnings rows and title
                // are used.
                onPayScheduleSpinnerItemClick(esData)
            }
        }
    }

    /**
     * Asks the parent of addAdditionBtn to treat that button as the focused child. This scrolls it
     * into view after onAdditionDeductionChkBoxClick resets the rows.
     */
    private fun setFullScrollDown() {
        earningStatementView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.parent?.requestChildFocus(earningStatementView?.findViewById<SpanTextView>(R.id.addAdditionBtn), earningStatementView?.findViewById<SpanTextView>(R.id.addAdditionBtn))
    }

    /**
     * Values and sections are built before the click listeners are set, so the listeners bind to
     * views that already exist, such as the tax section added in loadInitialValues.
     */
    private fun loadOnCreate() {
        // Builds the card's sections and fills them.
        loadInitialValues()
        // Wires the click, touch and check listeners.
        setOnClickListener()
    }

    private fun loadInitialValues() {
        // Uses mContext!!, so a card created with a null context throws here.
        getActiveUser()

        // The stub number comes from this card's place among the fragment's cards.
        earningStatementView?.findViewById<SpanEditText>(R.id.et_StubNo)?.setText(EmployeeEsUtils.getStubNo(employeeEsControllerFragment?.multiPayStubListLayout, earningStatementView))

        //paySchedule Spinner
        earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setAdapter(EarningStatementUtils.getPayScheduleList())



        // Must run before setEarningsLayout and setTaxSectionView. The default earnings row reads
        // the salary type and ratePerHour, and the tax layout and its optional rows are chosen
        // from stateCode and the flags set here.
        initializeGlobalVariables()
        // Removes every earnings row after the first and every deduction row, then rebuilds the
        // deduction summary. During setup this leaves the summary empty, so the no-deductions text
        // shows.
        onAdditionDeductionChkBoxClick()
        // Shows or hides the check number field from isDepositSlip.
        onAddDepositSlipCheckBoxClicked()

        // Adds the default earnings row. This happens only when paySlipId is set.
        setEarningsLayout()
        // Appends the tax layout for the state into taxSectionLayout.
        setTaxSectionView()
        // Saves the fragment's manual-tax flag and applies it to every card in the list.
        enterTaxManuallyCheckBoxChanges()
        // First totals pass, so the labels start from the default row's values.
        calculateBottomValues()
        // Sets the calculate button and the tax section visibility from the manual-tax flag and
        // refreshes the title.
        enableCalculateBtn()
        // A previous payroll date, when given, presets the pay schedule position and the three
        // dates.
        payrollDate?.let { data ->
            earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setSelection(data.payrollFrequency)

            earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.setText(data.payPeriodStartDate)
            earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.setText(data.payPeriodEndDate)
            earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setText(data.payDate)


        }

        // Called directly with this card's view so the salaried total, YTD values and title
        // reflect the preset schedule and pay day.
        onPayScheduleSpinnerItemClick(earningStatementView)

        // Cards after the first lock the pay schedule and hide the manual-tax checkbox, so
        // payScheduleSpinnerUpdate and the first card's manual-tax choice decide these for them.
        if (!isFirstStub) {
            UtilsClass.setViewEnableOrDisable(earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner), false)
            earningStatementView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.visibility = View.GONE
        }
    }

    /**
     * Follows the content view's tag to the list item and asks FoldingCell for its title half. The
     * result is null when the tag was never set.
     */
    private fun getTitleView(earningStatementView: View?): View? {
        return FoldingCell.getTitleView((earningStatementView?.tag as View?)?.findViewById(R.id.folding_cell))
    }

    /**
     * Position 0 puts an empty string in the title; any other position shows the selected item's
     * text.
     */
    private fun setTitlePaySchedule(earningStatementView: View?) {
        val titleView = getTitleView(earningStatementView)
        titleView?.let {
            val txtPaySchedule = titleView.findViewById<TextView>(R.id.tv_PaySchedule)
            if (earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition == 0)
                simpleSetText(txtPaySchedule, "")
            else
                simpleSetText(
                    txtPaySchedule, earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)
                        ?.selectedItem
                )
        }
    }

    /**
     * Copies gross, taxes and deductions, net pay, stub number, pay day and pay period from the
     * content fields into the collapsed title. It does nothing when no title view is found.
     * enableCalculateBtn and calculateBottomValues both call it, so it reruns after nearly every
     * edit.
     */
    fun loadTitle(earningStatementView: View?) {
        val titleView = getTitleView(earningStatementView)

        titleView?.let {
            //paySchedule Title
            setTitlePaySchedule(earningStatementView)

            //gross
            EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById(R.id.tv_Gross), titleView.findViewById(R.id.tv_grossAmt))

            //Taxes&Deductions
            EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById(R.id.tv_TaxesDeductions), titleView.findViewById(R.id.tv_TaxesDeductionsAmt))

            //NetPay
            EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById(R.id.tv_NetPay), titleView.findViewById(R.id.tv_NetPayAmt))

            //StubNo
            EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById(R.id.et_StubNo), titleView.findViewById(R.id.tv_StubNo))

            //Pay Day
            EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById(R.id.et_PayDay), titleView.findViewById(R.id.tv_PayDay))

            //PayPeriod Title
            EmployeeEsUtils.titlePayPeriod(earningStatementView?.findViewById(R.id.et_PayPeriodStart), earningStatementView?.findViewById(R.id.et_PayPeriodEnd), titleView.findViewById(R.id.tv_PayPeriod))
        }
    }


    /**
     * Checking the box goes through a yes/no confirmation. Unchecking applies at once through
     * enterTaxManuallyCheckBoxChanges.
     */
    private fun manualTaxCheckBoxOnClick() {
        earningStatementView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Read inside onClick, after the click has already toggled the box.
                val isEnableManualTaxCheckBox = earningStatementView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.isChecked

                // A freshly checked box opens the confirmation dialog.
                if (UtilsClass.isValidBoolean(isEnableManualTaxCheckBox)) {
                    showAlertForManualTax(earningStatementView)

                } else {
                    enterTaxManuallyCheckBoxChanges()
                }

            }
        })
    }

    /**
     * Uses mContext!!, so a null context throws before any dialog shows. Each button dismisses the
     * dialog, sets the checkbox to match the answer and then runs enterTaxManuallyCheckBoxChanges.
     */
    private fun showAlertForManualTax(mainView: View?) {
        val message = mContext?.resources?.getString(R.string.alert_manual_tax)
        val negativeBtn = mContext?.resources?.getString(R.string.no)
        val positiveBtn = mContext?.resources?.getString(R.string.yes)
        val alert = AlertPopUp(mContext!!, null, null, message, negativeBtn, positiveBtn)
        alert.show()
        alert.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
                alert.dismiss()
                // Yes keeps the box checked.
                mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.isChecked = true
                enterTaxManuallyCheckBoxChanges()
            }

            override fun onNoBtnClick() {
                alert.dismiss()

                // No unchecks the box again, undoing the toggle the click made.
                mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.isChecked = false
                enterTaxManuallyCheckBoxChanges()
            }

        })
    }



    /**
     * Rebuilds the read-only copy of the deduction rows in ll_DeductionView from the editable
     * deductionListLayout, with one inflated row per deduction showing its description, current
     * and YTD text. It runs first in every calculateBottomValues pass, so the copy follows every
     * edit. Any exception, such as the NPE from !! when a layout is missing, is printed and
     * swallowed.
     */
    private fun setDeductionViewInTaxSection() {
        try {
            //Initially the view is removed
            earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.removeAllViews()

            //if the checkbox is checked
            val isChecked = earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
            // Rows are copied only while additions and deductions are enabled.
            if (UtilsClass.isValidBoolean(isChecked)) {
                //if there is atleast one deduction present
                val deductionCount = earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount
                // The !! throws when deductionListLayout is missing; the catch below handles it.
                if (deductionCount!! > 0) {

                    for (i in 0 until earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!) {
                        val deductionView = earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)
                            ?.getChildAt(i)

                        val descriptionEditText = deductionView?.findViewById<EditText>(R.id.et_DescriptionDeduction)
                        val currentTypeEditText = deductionView?.findViewById<EditText>(R.id.et_CurrentDeduction)
                        val ytdTypeEditText = deductionView?.findViewById<EditText>(R.id.et_YtdDeduction)

                        // Inflated with the parent for layout params but not attached, then added
                        // explicitly below.
                        val connectedView = LayoutInflater.from(mContext).inflate(R.layout.deduction_view_layout, earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionView), false)
                        connectedView.findViewById<SpanTextView>(R.id.tv_description_deduction)?.text = UtilsClass.validateTextFromEditText(descriptionEditText)
                        connectedView.findViewById<SpanTextView>(R.id.tv_current_deduction)?.text =
                            UtilsClass.validateTextFromEditText(currentTypeEditText)
                        connectedView.findViewById<SpanTextView>(R.id.tv_ytd_deduction)?.text = UtilsClass.validateTextFromEditText(ytdTypeEditText)

                        earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.addView(connectedView)
                    }
                }
            }

            // Example: two deduction rows give two copied rows, so the no-deductions text is
            // hidden; with the box unchecked or no rows, the text shows.
            if (earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.childCount!! > 0) {
                earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionViewSection)?.visibility = View.GONE
                earningStatementView?.findViewById<SpanTextView>(R.id.tv_noDeductionsText)?.visibility = View.GONE
            } else {
                earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionViewSection)?.visibility = View.GONE
                earningStatementView?.findViewById<SpanTextView>(R.id.tv_noDeductionsText)?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Callbacks to the host for actions that reach beyond this card.
     *
     * deleteBtnClick and toggleLayout receive the view held in earningStatementView's tag, not
     * earningStatementView itself.
     */
    interface OnUpdateInterface {
        /**
         * Fired by the delete icon with the list-item view from the tag.
         */
        fun deleteBtnClick(mainListView: View?)
        /**
         * Fired by the arrow icon and the collapse layout, each after loadTitle has refreshed the
         * title.
         */
        fun toggleLayout(mainListView: View?)
        /**
         * Fired from enableCalculateBtn only while manual tax is off, after the calculate button
         * has been shown.
         */
        fun enableCalculateBtn()
        /**
         * Fired by the calculate button after earnings focus is cleared and the totals are
         * recomputed.
         */
        fun calculateBtnClick()
    }


    /**
     * Loads ratePerHour, stateCode, stateId, the federal flags and the state-specific flags from
     * the database rows for paySlipId. With a null paySlipId, everything keeps its default (empty
     * state code, 0 rate, false flags). Any exception is printed and stops the rest of the
     * loading; flags set before it keep their values.
     */
    private fun initializeGlobalVariables() {
        try {
            // All database reads below need paySlipId.
            if (paySlipId != null) {
                getEmployeeInfoFromDb()?.let {
                    // A null stored rate leaves ratePerHour at 0.
                    it.ratePerHour?.let { ratePerHour -> this.ratePerHour = ratePerHour }
                }
                getCompanyInfoFromDb()?.let {
                    // A missing state code or id throws through !! and skips every later step,
                    // including the federal flags.
                    stateCode = it.stateCode!!
                    stateId = it.stateId!!
                }
                getFederalInfoFromDb()?.let {
                    // Null stored flags count as false.
                    isAdvancedFederalAndState = it.isAdvancedFederalAndState ?: false
                    isFormW42020 = it.isFormW42020 ?: false
                }
                // In advanced mode the stored state tax info decides each flag; otherwise the else
                // branch applies fixed defaults by state.
                if (isAdvancedFederalAndState) {
                    getStateInfoFromDb()?.let {

                        // CA, NY and WA take the SDI flag only when the stored value is true;
                        // other states leave it false.
                        if (stateCode.equals("CA", true)) {
                            if (it.isStateDisabilityInsurance != null && it.isStateDisabilityInsurance) {
                                isStateDisabilityInsurance = true
                            }
                        }
                        if (stateCode.equals("NY", true)) {
                            if (it.isStateDisabilityInsurance != null && it.isStateDisabilityInsurance) {
                                isStateDisabilityInsurance = true
                            }
                        }
                        if (stateCode.equals("WA", true)) {
                            if (it.isStateDisabilityInsurance != null && it.isStateDisabilityInsurance) {
                                isStateDisabilityInsurance = true
                            }
                        }

                        // Family leave applies only to NY and WA, again only when the stored value
                        // is true.
                        if (stateCode.equals("NY", true)) {
                            if (UtilsClass.isValidBoolean(it.isFamilyLeaveBenefit)) {
                                isFamilyBenefit = true
                            }
                        }
                        if (stateCode.equals("WA", true)) {
                            if (UtilsClass.isValidBoolean(it.isFamilyLeaveBenefit)) {
                                isFamilyBenefit = true
                            }
                        }

                        // Only NY and DE keep a resident city, which later picks the city tax row
                        // and label.
                        if (stateCode.equals("NY", true) || stateCode.equals("DE", true)) {
                            residentCityId = it.residentCity
                        }

                        // PFML applies only to MA.
                        if (stateCode.equals("MA", true)) {
                            if (UtilsClass.isValidBoolean(it.isEmployeePFML)) {
                                isEmployeePFML = true
                            }
                        }
                    }
                } else {
                    // Defaults without advanced mode: CA and NY get SDI, NY gets family leave, MA
                    // gets PFML, and no resident city is kept. Example: WA here gets neither SDI
                    // nor family leave, so both WA rows are hidden.
                    isStateDisabilityInsurance =
                        stateCode.equals("CA", true) || stateCode.equals("NY", true)
                    isFamilyBenefit = stateCode.equals("NY", true)
                    residentCityId = null
                    isEmployeePFML = stateCode.equals("MA", true)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Appends the state's tax layout once during setup. calculateTaxesAndDeduction and
     * reloadYTDValuesForDeductionAndTaxes read only child 0 of taxSectionLayout. Exceptions are
     * printed.
     */
    private fun setTaxSectionView() {
        try {
            val taxSectionViewNew = getTaxSectionView()
            earningStatementView?.let {
                val taxSectionLayout =
                    it.findViewById<LinearLayout>(R.id.taxSectionLayout)
                taxSectionLayout?.addView(taxSectionViewNew)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates one earnings row and wires it. With isAdditionalEarning false it is the default
     * row: position 0 is preselected, the label reads Earnings and deletion is hidden. With true
     * it is an addition from addAdditionBtn: no preselection and a visible delete icon. The order
     * is filters, adapters, initial selection, listeners, then text watchers.
     */
    private fun getDefaultEarningsViewNew(isAdditionalEarning: Boolean, linearLayout: LinearLayout?): View {
        val earningsView: View =
            LayoutInflater.from(mContext).inflate(R.layout.earnings_item, linearLayout, false)

        // YTD, rate and amount accept 14 digits before the decimal point and 2 after.
        setDigitsInputFilterForEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD), 14, 2)

        setDigitsInputFilterForEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit), 14, 2)

        setDigitsInputFilterForEditText(earningsView.findViewById<SpanEditText>(R.id.et_Amount), 14, 2)

        // Units accept 5 digits before the point and 7 after.
        setDigitsInputFilterForEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit), 5, 7)

        // Uses mContext!!, so a null context throws here.
        val adapter = EarningStatementUtils.getEarningsList(mContext!!)
        earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).setAdapter(adapter)

        val adapter1 = EarningStatementUtils.getUnitsList(mContext)
        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).setAdapter(adapter1)

        // The unit spinner starts on its first entry.
        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.setSelectedPosition(0)

        // Sets the unit drawable once at creation. The unit listener below reruns this with null
        // after every unit pick.
        EarningStatementUtils.validateDrawableForUnits(mContext, earningsView, 46)

        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).setOnItemSelectedListener(object:
            SpanSpinner.OnItemSelectedListener {
            override fun setOnItemSelectedListener(
                adapterView: AdapterView<*>?,
                itemView: View?,
                position: Int,
                id: Long
            ) {
                EarningStatementUtils.validateDrawableForUnits(mContext, earningsView, null)
            }
        })


        // The default row selects position 0 and calls onEarningsSpinnerItemClick itself, because
        // the item listener is attached only further down and would not see this selection.
        if (!isAdditionalEarning) {
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectedPosition(0)
            onEarningsSpinnerItemClick(earningsView, 0)
            // Html.fromHtml turns the font tag into a red asterisk on the label and hint.
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setFloatingLabelText(
                Html.fromHtml("Earnings<font color='#e7492E'>*</font>"))

            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setHint(
                Html.fromHtml("Earnings<font color='#e7492E'>*</font>"))

        } else {
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setFloatingLabelText(
                Html.fromHtml("Additional Earnings<font color='#e7492E'>*</font>"))

            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setHint(
                Html.fromHtml("Additional Earnings<font color='#e7492E'>*</font>"))
        }

        // Attached after the initial selection, so later picks run onEarningsSpinnerItemClick with
        // the new position.
        earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setOnItemSelectedListener(object:
            SpanSpinner.OnItemSelectedListener {
            override fun setOnItemSelectedListener(
                adapterView: AdapterView<*>?,
                itemView: View?,
                position: Int,
                id: Long
            ) {
                onEarningsSpinnerItemClick(earningsView, position)
            }
        })

        val deleteImageView = earningsView.findViewById<ImageView>(R.id.iv_deleteEarning)
        // Only additional rows can be deleted; the default row always stays.
        deleteImageView.visibility = if (isAdditionalEarning) View.VISIBLE else View.GONE
        val earningsDescription = earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning)

        // Starts hidden. onEarningsSpinnerItemClick shows it for the custom earning types.
        earningsDescription.visibility = View.GONE

        // Salaried employees get the amount field only; others get rate and unit, with the amount
        // locked.
        validateEarningsAmountHour(earningsView, isSalaryTypeSalaried())

        // The amount watcher fills YTD from the previous paystub or from amount times the pay
        // period.
        setAmountTextWatchersForEarnings(earningsView)

        // Deleting a row removes it from its layout and refreshes the totals
        earningsView.findViewById<ImageView>(R.id.iv_deleteEarning)
            .setOnClickListener {
                (earningsView.parent as? ViewGroup)?.removeView(earningsView)
                calculateBottomValues()
            }

        // Rate changes recompute amount and YTD.
        setRatePerUnitTextWatchers(earningsView)

        // Direct YTD edits only revalidate and recompute the totals.
        setYtdTextWatcherForEarnings(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))

        // Unit changes recompute amount and YTD through onHourChanges.
        setUnitTextWatchers(earningsView)

        return earningsView
    }

    /**
     * Watches the unit field. Each change validates decimals, refreshes the calculate button,
     * recomputes this row's amount and YTD through onHourChanges, and then the totals. Exceptions
     * are printed and the edit is kept.
     */
    private fun setUnitTextWatchers(earningsView: View?) {
        if (earningsView == null) {
            return
        }

        val tw1 = object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                try {
                    // A field made non-focusable by setEditTextEnableOrDisable(false) is treated
                    // as locked, and its text changes are ignored.
                    if (!earningsView.findViewById<SpanEditText>(R.id.et_Unit).isFocusable) {
                        println("returned")
                        return
                    }
                    // Gets the watcher itself along with the field.
                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        earningsView.findViewById(R.id.et_Unit),
                        this
                    )
                    enableCalculateBtn()
                    onHourChanges(earningsView)
                    calculateBottomValues()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        }

        earningsView.findViewById<SpanEditText>(R.id.et_Unit).addTextChangedListener(tw1)
        // The same watcher object goes to the focus listener, which adds it to the field again
        // each time the field gains focus.
        setFocusChangeListenerForDecimalValue(earningsView.findViewById<SpanEditText>(R.id.et_Unit), tw1)
    }

    /**
     * Watches the rate field. amount = rate × unit, rounded to two places, and then, with manual
     * tax off, YTD = pay period value × amount. Example: rate 12.50 and unit 8 give 100.00; with a
     * pay period value of 3, YTD becomes 300.00. An empty rate clears the amount (and the YTD when
     * manual tax is off) and returns before the totals run.
     */
    private fun setRatePerUnitTextWatchers(earningsView: View?) {
        if (earningsView == null) {
            return
        }

        earningsView.findViewById<SpanEditText?>(R.id.et_RatePerUnit)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                try {

                    // Locked rate fields are ignored, as in the unit watcher.
                    if (!earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit).isFocusable) {
                        println("returned")
                        return
                    }

                    // Emptying the rate clears the values derived from it.
                    if (earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit).text
                            ?.toString().equals("")
                    ) {
                        clearEditText(earningsView.findViewById(R.id.et_Amount))

                        // Under manual tax the user's own YTD is kept.
                        if (!UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax)){
                            clearEditText(earningsView.findViewById(R.id.et_LastYTD))
                        }
                        return
                    }

                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        earningsView.findViewById(R.id.et_RatePerUnit),
                        this
                    )

                    if (UtilsClass.isValidStringFromEditText(earningsView.findViewById(R.id.et_RatePerUnit))) {

                        // A lone "." can't be parsed as a float, so it is skipped until more
                        // digits arrive.
                        if (earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString() != ".") {
                            val ratePerUnitValue =
                                earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()
                                    ?.toFloat()
                            // An empty unit gives null, which leaves the amount as it was.
                            val unitValue = if (UtilsClass.isValidStringFromEditText(earningsView.findViewById(R.id.et_Unit))) earningsView.findViewById<SpanEditText?>(
                                R.id.et_Unit
                            )?.text?.toString()?.toFloat() else null

                            // Both values are needed before the amount is written.
                            if (ratePerUnitValue != null && unitValue != null) {
                                val amountValueWithoutDecimalPlaces =
                                    (ratePerUnitValue.times(unitValue)).toString()
                                earningsView.findViewById<SpanEditText>(R.id.et_Amount)?.setText(
                                    EarningStatementUtils.roundOffToTwoDecimalPlaces(
                                        amountValueWithoutDecimalPlaces
                                    )
                                )
                            }

                            // YTD is derived only while manual tax is off.
                            if (!UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax)){
                                if (UtilsClass.isValidString(
                                        earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString()
                                    )
                                ) {
                                    val amount =
                                        earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString()
                                            ?.toFloatOrNull() ?: 0.0f
                                    // getPayPeriodValue returns 0 on failure, which makes the YTD
                                    // 0.00.
                                    val ytdValue = getPayPeriodValue() * amount
                                    roundOffSetText(
                                        earningsView.findViewById(R.id.et_LastYTD),
                                        ytdValue
                                    )
                                } else {
                                    clearEditText(earningsView.findViewById(R.id.et_LastYTD))
                                }
                            }
                        }
                    }

                    // Reached for every non-empty rate, so the totals rerun even when the amount
                    // didn't change.
                    calculateBottomValues()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    /**
     * Clears the earnings layout and adds the default row. The row is added only when paySlipId is
     * set; otherwise the layout stays empty, so reloadTotalForSalaried and calculateGross find no
     * rows.
     */
    private fun setEarningsLayout() {
        try {
            earningStatementView?.let { earningStatementView ->
                val earningsLayout = earningStatementView.findViewById<LinearLayout>(R.id.earningsLayout)

                earningsLayout?.removeAllViews()
            }
            // The default row needs a pay slip, because it reads the salary type from the
            // database.
            paySlipId?.let{
                val defaultEarningView = getDefaultEarningsViewNew(false, earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))
                val earningsLayout = earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)
                earningsLayout?.addView(defaultEarningView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses mContext!!, so a null context throws.
     */
    private fun getActiveUser() {
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
    }

    /**
     * Watches a row's YTD field. Direct edits are decimal-checked, refresh the calculate button
     * and the totals, and derive nothing.
     */
    private fun setYtdTextWatcherForEarnings(earningsYtdEditText: EditText?) {

        if (earningsYtdEditText == null) {
            return
        }

        val tw1 = object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // A locked YTD field ignores text changes.
                if (!earningsYtdEditText.isFocusable) {
                    println("returned YTD")
                    return
                }
                EarningStatementUtils.decimalPointValidationTextWatcher(
                    earningsYtdEditText,
                    this
                )
                enableCalculateBtn()
                calculateBottomValues()
            }

            override fun afterTextChanged(editable: Editable?) {}
        }

        earningsYtdEditText.addTextChangedListener(tw1)

        // The focus listener adds this watcher to the field again on each focus gain.
        setFocusChangeListenerForDecimalValue(earningsYtdEditText, tw1)
    }


    /**
     * Inflates one time-off row. Each of its three hour fields recomputes the available balance as
     * starting balance − hours used + hours accrued. Example: 40, 8 and 4 give 36.00; 5, 8 and 0
     * give −3, which is shown in parentheses.
     */
    private fun getAddTimeOffPolicy(): View {

        val inflater = LayoutInflater.from(mContext)
        val timeOffView:View=inflater.inflate(R.layout.time_off_policy_list_item, earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout),
                false)
        // The description shows only when Custom Time-Off is picked.
        timeOffView.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility = View.GONE

        // Starting balance takes 6 digits before the point and 2 after; hours used and accrued
        // take 5 and 2. Each also gets the focus listener that formats the value when focus leaves
        // and reruns the totals.
        setDigitsInputFilterForEditText_TimeOffPolicy(timeOffView.findViewById<SpanEditText>(R.id.et_StartingBalance), 6, 2)
        setDigitsInputFilterForEditText_TimeOffPolicy(timeOffView.findViewById<SpanEditText>(R.id.et_Hours_Used), 5, 2)
        setDigitsInputFilterForEditText_TimeOffPolicy(timeOffView.findViewById<SpanEditText>(R.id.et_HoursAccured), 5, 2)
        // Uses mContext!!, so a null context throws.
        val spinnerAdapter = EarningStatementUtils.getTimeOffPoliciesList(mContext!!)
        timeOffView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).setAdapter(spinnerAdapter)
        timeOffView.findViewById<ImageView>(R.id.deleteIconforTimeOffPolicies).setOnClickListener {
            // Removes this time-off row and refreshes the totals
            earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.removeView(timeOffView)
            calculateBottomValues()
        }

        // Spinner picks either accept the choice or undo it when another row already holds the
        // same policy.
        timeOffView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).setOnItemClickListener(object : CustomSpinner.onSpinnerItemClickListener {
            override fun onSpinnerItemClick(position: Int, view: View) {

                // Custom Time-Off may appear on several rows, so it skips the duplicate check.
                if ("Custom Time-Off".equals(timeOffView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).selectedItem?.toString(),true))
                {
                    onTimeOffPolicySpinnerItemClick(timeOffView,position)
                }
                else
                {
                    // A duplicate resets this row to position 0 and shows a snackbar.
                    if(checkTimeOffPolicySpinnerItem(position))
                    {
                        timeOffView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).setSelection(0)
                        UtilsClass.snackBar(mContext,mContext!!.resources.getString(R.string.time_off_policy_already_selected))
                    }
                    else
                    {
                        onTimeOffPolicySpinnerItemClick(timeOffView,position)
                    }
                }


            }
        })


        timeOffView.findViewById<SpanEditText>(R.id.et_StartingBalance)?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    EarningStatementUtils.decimalPointValidationTextWatcher(timeOffView.findViewById<SpanEditText>(R.id.et_StartingBalance),this)
                    // With all three fields empty the balance reads 00.00 without a calculation;
                    // otherwise all three fields are read and combined.
                    if(UtilsClass.isValidStringFromEditText(timeOffView.findViewById<SpanEditText>(R.id.et_StartingBalance)) || UtilsClass.isValidStringFromEditText(timeOffView.findViewById<SpanEditText>(R.id.et_Hours_Used)) || UtilsClass.isValidStringFromEditText(timeOffView.findViewById<SpanEditText>(R.id.et_HoursAccured))) {
                        calculateTimeOffPolicy(timeOffView.findViewById<SpanEditText>(R.id.et_StartingBalance).text.toString(),
                                timeOffView.findViewById<SpanEditText>(R.id.et_Hours_Used).text.toString(),
                                timeOffView.findViewById<SpanEditText>(R.id.et_HoursAccured).text.toString(),
                                timeOffView.findViewById<SpanEditText>(R.id.tvAvailableBal))
                    }
                    else
                        timeOffView.findViewById<SpanEditText>(R.id.tvAvailableBal).setText("00.00")
                }
                catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
        // Same balance recalculation as the starting balance watcher, triggered by hours used.
        timeOffView.findViewById<SpanEditText>(R.id.et_Hours_Used)?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    EarningStatementUtils.decimalPointValidationTextWatcher(timeOffView.findViewById<SpanEditText>(R.id.et_Hours_Used),this)
                    if(UtilsClass.isValidStringFromEditText(timeOffView.findViewById<SpanEditText>(R.id.et_StartingBalance)) || UtilsClass.isValidStringFromEditText(timeOffView.findViewById<SpanEditText>(R.id.et_Hours_Used)) || UtilsClass.isValidStringFromEditText(timeOffView.findViewById<SpanEditText>(R.id.et_HoursAccured))) {
                        calculateTimeOffPolicy(timeOffView.findViewById<SpanEditText>(R.id.et_StartingBalance).text.toString(),
                                timeOffView.findViewById<SpanEditText>(R.id.et_Hours_Used).text.toString(),
                                timeOffView.findViewById<SpanEditText>(R.id.et_HoursAccured).text.toString(),
                                timeOffView.findViewById<SpanEditText>(R.id.tvAvailableBal))
                    }
                    else
                        timeOffView.findViewById<SpanEditText>(R.id.tvAvailableBal).setText("00.00")

                }
                catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
        // Same balance recalculation, triggered by hours accrued.
        timeOffView.findViewById<SpanEditText>(R.id.et_HoursAccured)?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {

                    EarningStatementUtils.decimalPointValidationTextWatcher(timeOffView.findViewById<SpanEditText>(R.id.et_HoursAccured),this)
                    if(UtilsClass.isValidStringFromEditText(timeOffView.findViewById<SpanEditText>(R.id.et_StartingBalance)) || UtilsClass.isValidStringFromEditText(timeOffView.findViewById<SpanEditText>(R.id.et_Hours_Used)) || UtilsClass.isValidStringFromEditText(timeOffView.findViewById<SpanEditText>(R.id.et_HoursAccured))) {
                        calculateTimeOffPolicy(timeOffView.findViewById<SpanEditText>(R.id.et_StartingBalance).text.toString(),
                                timeOffView.findViewById<SpanEditText>(R.id.et_Hours_Used).text.toString(),
                                timeOffView.findViewById<SpanEditText>(R.id.et_HoursAccured).text.toString(),
                                timeOffView.findViewById<SpanEditText>(R.id.tvAvailableBal))
                    }
                    else
                        timeOffView.findViewById<SpanEditText>(R.id.tvAvailableBal).setText("00.00")

                }
                catch (e:Exception){
                    e.printStackTrace()
                }

            }
        })
        return timeOffView
    }

    /**
     * Counts the rows whose spinner is at the clicked position. The count includes the row just
     * changed, so more than one means another row already holds it. Position 0 never counts, so
     * the first entry is never reported as a duplicate. Example: rows at 2, 2 and 3 with a click
     * on 2 give a count of 2, which returns true. An empty layout returns false.
     */
    private fun checkTimeOffPolicySpinnerItem(clickedItemPosition: Int): Boolean {
        var flag = false
        var selectedTimeOffPolicyCount = 0
        if(earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.childCount!! > 0) {
            for (i in 0 until earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.childCount!!) {
                val timeOffPolicyListItemView = earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.getChildAt(i)
                if (timeOffPolicyListItemView != null) {
                    val spinnerTimeOffPolicy: CustomSpinner? = timeOffPolicyListItemView.findViewById(R.id.spinnerTimeOffPolicy)
                    val selectedSpinnerItemPosition: Int = spinnerTimeOffPolicy?.selectedItemPosition!!
                    if (clickedItemPosition > 0 && clickedItemPosition == selectedSpinnerItemPosition)
                        selectedTimeOffPolicyCount++
                }
            }
            flag = selectedTimeOffPolicyCount > 1
        }
        return flag
    }

    /**
     * Parses the three texts leniently: empty or "." becomes 0. A lone "-" in the starting balance
     * also becomes 0, while "-5" parses to −5. The result is rounded and written to
     * tvAvailableBal, and the totals then rerun.
     */
    private fun calculateTimeOffPolicy(sstartingBalance: String, sHoursUsed: String, sHoursAccured: String, tvAvailableBal: SpanEditText) {
        val startingBalance = if(UtilsClass.isValidString(sstartingBalance) && sstartingBalance != ".") {
            // Only the starting balance gets the lone "-" check; the two hour fields go straight
            // to toFloat after the empty and "." checks.
            if (!sstartingBalance.contains("-")||(sstartingBalance.contains("-") && sstartingBalance.length>1))
                sstartingBalance.toFloat()
            else
                0.0F
        }
        else
            0.0F

        val hoursUsed = if(UtilsClass.isValidString(sHoursUsed) && sHoursUsed != ".")
            sHoursUsed.toFloat()
        else
            0.0F

        val hoursAccrued = if(UtilsClass.isValidString(sHoursAccured) && sHoursAccured != ".")
            sHoursAccured.toFloat()
        else
            0.0F

        // Example: 10 − 2.5 + 1 = 8.5.
        val number = startingBalance - hoursUsed + hoursAccrued
        val strTotal = number.toString()
        // Negative balances are shown in parentheses without the minus sign
        if(strTotal.contains("-") || strTotal.toFloat() < 0)
            // The minus sign is stripped from the rounded text, which is then wrapped in
            // parentheses; if rounding gives -3.50, the field shows (3.50).
            tvAvailableBal.setText("(" + EarningStatementUtils.roundOffToTwoDecimalPlaces(strTotal).replace("-","") + ")")
        else
            tvAvailableBal.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(strTotal))
        // The balance change reaches the totals pass.
        calculateBottomValues()

    }

    /**
     * Shows the description field only when the row's spinner text matches Custom Time-Off,
     * ignoring case. Null arguments do nothing, and the position is only null-checked.
     */
    private fun onTimeOffPolicySpinnerItemClick(view:View?, clickedItemPosition:Int?){
        if(view!=null && clickedItemPosition!=null)
            try {
                if("Custom Time-Off".equals(view.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).selectedItem?.toString(),true))
                    view.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility = View.VISIBLE
                else
                    view.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility = View.GONE

            }
            catch (e:Exception){
                e.printStackTrace()
            }
    }

    /**
     * isEnableOnlyAmount true hides rate and unit and leaves the amount focusable. False shows
     * rate and unit and leaves the amount focusable only for salaried employees. Example: an
     * hourly row on a non-flat type gets a locked amount that only receives rate × unit.
     */
    private fun validateEarningsAmountHour(earningsLayoutView:View?, isEnableOnlyAmount:Boolean){
        if(earningsLayoutView==null)
            return
        if(isEnableOnlyAmount) {
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit).visibility = View.GONE
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility = View.GONE
        }
        else {
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit).visibility = View.VISIBLE
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility = View.VISIBLE
            // Salaried rows in rate-and-unit mode have both fields unlocked.
            if(isSalaryTypeSalaried()) {
                setEditTextEnableOrDisable(earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit), true)
                setEditTextEnableOrDisable(earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit), true)
            }
        }
        // The amount is editable for flat amounts or salaried employees and locked otherwise.
        // While locked, the amount watcher's isFocusable guard ignores the rate × unit writes, so
        // the rate and unit watchers fill the YTD themselves.
        setEditTextEnableOrDisable(earningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount), isEnableOnlyAmount || isSalaryTypeSalaried())
    }

    /**
     * Works on the view passed in, which stands in for the earningStatementView property while
     * this runs, so that stub's own pay day and fields are used. Totals for salaried are reloaded
     * before the YTD values, and the title comes last.
     */
    private fun onPayScheduleSpinnerItemClick(earningStatementView: View?) {
        // Saved so the finally block can put it back. Without the restore, later watcher callbacks
        // on this card would read and write the other card's fields.
        val ownView = this.earningStatementView
        this.earningStatementView = earningStatementView
        try {
            // Runs first, so the salaried amount is in place before YTD values are computed from
            // it.
            reloadTotalForSalaried(earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))
            reloadYTDValuesForEarnings(earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))
            loadTitle(earningStatementView)
        } finally {
            // Runs even when one of the steps throws.
            this.earningStatementView = ownView
        }
    }


    // Attaches the click, touch and check-change listeners to the views of the earning statement.
    private fun setOnClickListener() {

        // Wires the manual-tax checkbox click, with its confirmation dialog.
        manualTaxCheckBoxOnClick()

        // A pay schedule pick updates every card in the list, not only this one.
        earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setOnItemClickListener(object : CustomSpinner.onSpinnerItemClickListener {
            override fun onSpinnerItemClick(position: Int, view: View) {
                payScheduleSpinnerUpdate()
            }

        })

        // An ACTION_UP inside the right drawable's width from the right edge opens the help popup.
        // Example: a 600 px wide box with a 48 px drawable reacts to x ≥ 552.
        earningStatementView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // Index 2 is the right-hand entry of compoundDrawables, which are ordered left,
                // top, right, bottom.
                val drawableRight = 2

                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap on the right-hand drawable shows the help popup
                    if (event.x >= earningStatementView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.width!! - earningStatementView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.compoundDrawables!![drawableRight].bounds.width()) {

                        val chkBoxMessage = mContext?.resources?.getString(R.string.enter_tax_manually_tool_help)
                        UtilsClass.popupDisplay(mContext, chkBoxMessage, view)
                        // Returning true consumes the touch, so no click follows and the checkbox
                        // doesn't toggle.
                        return true
                    }
                }
                // Other touches go on to normal handling, including the click listener.
                return false
            }
        })

        // Toggling additions and deductions either way clears the extra earnings and deduction
        // rows.
        earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onAdditionDeductionChkBoxClick()
                enableCalculateBtn()
            }
        })

        // Both checking and unchecking remove every time-off row; checking then shows the add
        // button and help text.
        earningStatementView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.removeAllViews()

                // !! throws when the checkbox is missing.
                if (earningStatementView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.VISIBLE
                    earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.VISIBLE
                } else {
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.GONE
                    earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.GONE
                }

                UtilsClass.validateAddTimeOffPolicyHelpVisibility(earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp), earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout))
                enableCalculateBtn()
            }
        })

        // Same right-drawable help check as the manual-tax box, with the additions help text.
        earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val drawableRight = 2

                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap on the right-hand drawable shows the help popup
                    if (event.x >= earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.width!! - earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.compoundDrawables!![drawableRight].bounds.width()) {

                        val chkBoxMessage = mContext?.resources?.getString(R.string.add_addition_and_deductions)
                        UtilsClass.popupDisplay(mContext, chkBoxMessage, view)
                        return true
                    }
                }
                return false
            }
        })

        // Tapping the warning's right drawable hides the additions warning.
        earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val drawableRight = 2

                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap on the right-hand drawable hides the warning
                    if (event.x >= earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.width!! - earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.compoundDrawables!![drawableRight].bounds.width()) {

                        earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.GONE
                        return true
                    }
                }
                return false
            }
        })

        // Same dismissal for the deductions warning.
        earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val drawableRight = 2

                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap on the right-hand drawable hides the warning
                    if (event.x >= earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.width!! - earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.compoundDrawables!![drawableRight].bounds.width()) {

                        earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!.visibility = View.GONE
                        return true
                    }
                }
                return false
            }
        })

        // continuousClickCheck filters repeated taps before the totals run and the host is
        // notified.
        earningStatementView?.findViewById<SpanTextView>(R.id.calculateBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (UtilsClass.continuousClickCheck(view)) {
                    calculateBtnOnClick()
                }
            }
        })

        // The host receives the list item from the tag, not the content view.
        earningStatementView?.findViewById<ImageView>(R.id.img_deletePayStubIcon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onUpdateInterface?.deleteBtnClick(earningStatementView?.tag as View?)
            }
        })

        // The title is refreshed before toggling, so the folded card shows current values.
        earningStatementView?.findViewById<ImageView>(R.id.img_arrowIcon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                loadTitle(earningStatementView)
                onUpdateInterface?.toggleLayout(earningStatementView?.tag as View?)
            }
        })

        // As with the arrow, and it then moves focus to the title of the folded card.
        earningStatementView?.findViewById<LinearLayout>(R.id.ll_collapseLayout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                loadTitle(earningStatementView)
                val collapseView = earningStatementView?.tag as View?
                val titleView = FoldingCell.getTitleView(collapseView?.findViewById<FoldingCell>(R.id.folding_cell))
                onUpdateInterface?.toggleLayout(collapseView)
                UtilsClass.focusOnView(titleView)
            }
        })

        // Adds a time-off row only while the checkbox is checked; otherwise it shows an alert,
        // when a context exists.
        earningStatementView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                if (earningStatementView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
                    earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.addView(getAddTimeOffPolicy())
                    enableCalculateBtn()
                } else if (mContext != null) {
                    UtilsClass.showAlertForTimeoffPolicy(mContext)
                }

                UtilsClass.validateAddTimeOffPolicyHelpVisibility(earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp), earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout))
            }
        })

        // Checking hides both warnings. Unchecking leaves them as they are.
        earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

                if (UtilsClass.isValidBoolean(earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked)) {
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.visibility = View.GONE
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.visibility = View.GONE
                }
            }
        })

        // With additions enabled it adds a new earnings row. Otherwise it turns the warning into a
        // message with an opt-in link and shows it.
        earningStatementView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                if (UtilsClass.isValidBoolean(earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked)) {
                    earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.addView(getDefaultEarningsViewNew(true, earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)))
                    enableCalculateBtn()
                } else if (mContext != null) {

                    // The warning's current text is the full message, and the link covers the
                    // opt_in_now substring. A click on the link checks the box and presses this
                    // button again.
                    createAdditionDeductionLink(earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional), earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.text.toString(), mContext.resources.getString(R.string.opt_in_now), "addition")
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.visibility = View.VISIBLE
                }
            }
        })

        // Adds a deduction row when enabled; otherwise shows the deductions warning with the same
        // kind of opt-in link.
        earningStatementView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                if (UtilsClass.isValidBoolean(earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked)) {
                    earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.addView(getDeductionListLayout())
                } else if (mContext != null) {

                    createAdditionDeductionLink(earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction), earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.text.toString(), mContext.resources.getString(R.string.opt_in_now), "deduction")
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.visibility = View.VISIBLE
                }
            }
        })

        earningStatementView?.findViewById<SpanCheckBox>(R.id.addEmployerTaxChkBox)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Adds or removes the employer tax layout to match the checkbox.
                addEmployerTaxChkBoxChanges()
            }
        })

        // continuousClickCheck filters repeated taps before the picker opens.
        earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (UtilsClass.continuousClickCheck(view)) {
                    showPayPeriodStartDatePicker(earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart), earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd))
                }
            }
        })

        earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (UtilsClass.continuousClickCheck(view)) {
                    showPayPeriodEndDatePicker(earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart), earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd))
                }
            }
        })

        // Opens the pay day picker. It passes today's calendar as the first bound and the pay
        // period end, parsed by strToCalendar with today as the fallback argument, as the second.
        earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                val startDate = Calendar.getInstance()
                val endDate = UtilsClass.strToCalendar(earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.text.toString(), Calendar.getInstance())
                UtilsClass.openDatePicker(startDate, endDate, false, null, mContext, object : DateListener {
                    override fun onDateSelect(dialog: DialogInterface, newDate: String, dateObject: Calendar, isReset: Boolean) {

                        // Only a valid date is written, formatted with DATE_FORMAT_2, and the
                        // dialog then closes.
                        if (UtilsClass.isValidDate(newDate)) {
                            earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setText(UtilsClass.longToStr(UtilsClass.DATE_FORMAT_2, dateObject.timeInMillis))
                            UtilsClass.dismissDialog(dialog)

                            // Revalidate the time off policy help visibility
                            UtilsClass.validateAddTimeOffPolicyHelpVisibility(earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp), earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout))
                        }

                        // The reset action clears the pay day.
                        if (isReset) {
                            earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setText("")
                        }
                    }
                }, true)
            }
        })
    }


    //region Calculate values for salaried employee
    /**
     * Method used to set total amount for salaried employee with respect to the pay schedule and salary
     * Note: Total amount setup is only applicable for Salaried employee
     */
    private fun reloadTotalForSalaried(earningsLayout: LinearLayout?) {
        // A null layout or an employee who isn't salaried leaves everything untouched, including
        // the calculate button.
        if (null != earningsLayout && isSalaryTypeSalaried()) {
            enableCalculateBtn()
            val earnChild = earningsLayout.childCount
            // Only the default earnings row takes the salaried total; additional rows keep theirs.
            if (earnChild > 0) {
                setTotalAmountForSalaried(earningsLayout.getChildAt(0))
            }
            // Bottom values are recalculated only after the default row has its new total, so
            // they reflect all rows.
            calculateBottomValues()
        }
    }

    /**
     * The amount comes from getTotalAmountForSalariedEmployee with the selected schedule item and
     * the stored salary, rounded to two places. A null result clears the amount field. A null row
     * returns at once.
     */
    private fun setTotalAmountForSalaried(grossEarningsView: View?) {
        if (null == grossEarningsView) return
        val totalAmount = EarningStatementUtils.getTotalAmountForSalariedEmployee(
            earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem,
            getSalaryOfEmployee()
        )
        if (null != totalAmount) {
            roundOffSetText(grossEarningsView.findViewById<SpanEditText>(R.id.et_Amount), totalAmount)
        }else {
            val totalAmountTV = grossEarningsView.findViewById<SpanEditText>(R.id.et_Amount)
            totalAmountTV?.setText("")
        }
    }



    fun showAlertForPayDay(year: String?) {
        if (year.isNullOrEmpty()) return
        AlertPopUp(
            mContext,
            ContextCompat.getDrawable(mContext!!, R.drawable.warning),
            mContext.resources?.getString(R.string.alert),
            mContext.resources?.getString(R.string.payDayLessThan2020)
                ?.replace("@@year", year, false),
            null,
            mContext.resources?.getString(R.string.got_it)
        ).show()
    }

    /**
     * Saves the fragment's isManualTax flag into the stored federal tax info, then runs
     * EmployeeEsUtils' manual-tax handling on every card in the list. Each card is handled with
     * this card's stateCode, PFML flag and advanced flag. The flag comes from the fragment, not
     * from the checkbox.
     */
    private fun enterTaxManuallyCheckBoxChanges() {
        // update the stored federal tax info
        updateIsManualTax(UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax))

        // update child pay stubs from here
        val multiPayStubListLayout =
            employeeEsControllerFragment?.multiPayStubListLayout
        // An empty list skips the per-card update.
        val multiPayStubListChildCount = multiPayStubListLayout?.childCount ?: 0
        if (multiPayStubListChildCount > 0) {
            for (i in 0 until multiPayStubListChildCount) {
                val view = multiPayStubListLayout?.getChildAt(i)
                val contentView =
                    FoldingCell.getContentView(view?.findViewById<FoldingCell>(R.id.folding_cell))
                // update tax manually
                EmployeeEsUtils.enterTaxManuallyCheckBoxChanges(
                    mContext,
                    stateCode,
                    contentView,
                    UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax),
                    isEmployeePFML,
                    isAdvancedFederalAndState
                )
            }
        }
    }



    /**
     * With manual tax on, any non-empty filing status other than Single or Married is stored as
     * Single; a null or empty status is left alone. The record is saved either way. Turning manual
     * tax off doesn't bring back the earlier status. Uses mContext!!, so a null context throws.
     */
    private fun updateIsManualTax(isManualTax: Boolean) {
        if (paySlipId != null) {
            val federalTaxInfo = getFederalInfoFromDb()
            if (null != federalTaxInfo) {
                federalTaxInfo.isManualTax = isManualTax
                if (isManualTax) {
                    val oldFilingStatus = federalTaxInfo.filingStatus
                    if (!oldFilingStatus.isNullOrEmpty() && oldFilingStatus != "Single" && oldFilingStatus != "Married"){
                        federalTaxInfo.filingStatus = "Single"
                    }
                }
                FederalTaxInfoRepository.insertOrUpdateFederalTaxInfo(mContext!!, federalTaxInfo)
            }
        }
    }


    // endregion
    //region Add Check Number for Deposit slip
    private fun onAddDepositSlipCheckBoxClicked() {
        // A deposit slip shows the check number. Otherwise the field is hidden and its text
        // cleared, so no old number stays behind.
        if (isDepositSlip) {
            earningStatementView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.visibility = View.VISIBLE
        }else {
            earningStatementView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.visibility = View.GONE
            simpleSetText(earningStatementView?.findViewById<SpanEditText>(R.id.et_CheckNo), "")
        }
    }
    //endregion


    private fun getEmployerTaxLayoutView(): View? {

        // Picks one employer tax layout by stateCode. DE, MA, CA, NJ and NY have their own
        // layouts, and every other code uses common_employer_tax. Each branch gives the fields
        // 14-digit-before, 2-digit-after filters, ties each amount to its YTD through
        // setAmountTextWatchersForTaxesSection and makes YTD edits rerun the totals. Each call
        // inflates a new view, which addEmployerTaxChkBoxChanges adds when the box is checked.
        var employerTaxLayoutView: View? = null

        //for Delaware
        if (stateCode.equals("DE", true)) {
            val mInflater = LayoutInflater.from(mContext)
            // Inflated with the list layout for layout params only; the caller attaches it.
            employerTaxLayoutView = mInflater.inflate(R.layout.de_employer_tax,
                    earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout),
                    false)

            employerTaxLayoutView?.let {
                /**FUTA**/

                //Employer FUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_DE),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer SUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_DE),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Suta Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_DE),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Futa Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_DE),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // The SUTA amount fills its YTD from the previous paystub's employer SUTA YTD when
                // that counts as valid, and otherwise from amount × pay period.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_DE),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_DE),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Suta ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_DE))

                // FUTA works the same way, using the previous FUTA YTD.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_DE),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_DE),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Futa ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_DE))

                /** Employment and training tax (ETT) **/

                //ETT Ytd text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_TTYtd_DE),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //ETT Amount
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_TTAmount_DE),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // The DE training tax uses EmploymentTrainingTaxYtd as its previous value.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_TTAmount_DE),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_TTYtd_DE),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmploymentTrainingTaxYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for ETT Ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_TTYtd_DE))

            }
        }
        // for MA State
        else if (stateCode.equals("MA", true)) {
            // MA adds PFML, workforce training fund and medical assistance rows to FUTA and SUTA.
            val mInflater = LayoutInflater.from(mContext)
            employerTaxLayoutView = mInflater.inflate(R.layout.ma_employer_tax,
                    earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout),
                    false)

            employerTaxLayoutView?.let {
                /**FUTA**/

                //Employer FUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer SUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Suta Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Futa Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_MA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_MA),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Suta ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_MA))

                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_MA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_MA),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Futa ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_MA))


                // The employer PFML row shows for the PFML flag or for manual tax. Its fields are
                // wired below whether or not it shows.
                if (isEmployeePFML || UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax)) {
                    it.findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.VISIBLE

                } else {
                    it.findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.GONE
                }

                //Employer PFML e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_EmployerPFMLAmount_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer PFMLYtd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_EmployerPFMLYtd_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Workforce training fund tax edittext
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundAmount_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Workforce training fund Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundYtd_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Medical Assistance Contributions edittext
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsAmount_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Medical Assistance Contributions Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsYtd_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)


                // No previous-paystub YTD is given for these three MA rows; null goes to
                // isValidPreviousYtdAMount.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_EmployerPFMLAmount_MA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_EmployerPFMLYtd_MA),
                        ytdAmount = null)

                //set change listener for Employer PFMLYtd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_EmployerPFMLYtd_MA))

                //set change listener for Workforce training fund Ytd edittext
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundAmount_MA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundYtd_MA),
                        ytdAmount = null)

                // A direct edit of the workforce training YTD reruns the totals.
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundYtd_MA))


                //set change listener for Medical Assistance Contributions Ytd edittext
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsAmount_MA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsYtd_MA),
                        ytdAmount = null)
                //set change listener
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsYtd_MA))

            }
        }
        // for California State
        else if (stateCode.equals("CA", true)) {
            // CA adds the training tax row to FUTA and SUTA.
            val mInflater = LayoutInflater.from(mContext)
            employerTaxLayoutView = mInflater.inflate(R.layout.ca_employer_tax,
                    earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout),
                    false)

            employerTaxLayoutView?.let {
                /**FUTA**/

                //Employer FUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_CA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer SUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_CA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Suta Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_CA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Futa Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_CA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_CA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_CA),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Suta ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_CA))

                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_CA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_CA),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Futa ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_CA))

                /** Employment and training tax (ETT) **/

                //ETT Ytd text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_ETTYtd_CA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //ETT Amount
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_ETTAmount_CA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // Uses EmploymentTrainingTaxYtd, as DE does.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_ETTAmount_CA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_ETTYtd_CA),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmploymentTrainingTaxYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for ETT Ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_ETTYtd_CA))

            }
        } // for Newjersy State
        else if (stateCode.equals("NJ", true)) {
            // NJ adds an optional city payroll tax row and an employer SDI row.
            val mInflater = LayoutInflater.from(mContext)
            employerTaxLayoutView = mInflater.inflate(R.layout.nj_employer_tax,
                    earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout),
                    false)

            employerTaxLayoutView?.let {

                /** City payroll tax **/
                val workLocationCity = getWorkLocationCity()
                // The row shows only for a non-empty city that getIsCityTaxEligibleForNewJersey
                // accepts; otherwise it is hidden and left unwired.
                if (!workLocationCity.isNullOrEmpty() && EarningStatementUtils.getIsCityTaxEligibleForNewJersey(workLocationCity)) {

                    //show layout
                    it.findViewById<LinearLayout>(R.id.ll_CityPayrollTaxLayout_NJ)?.visibility = View.VISIBLE

                    val title = StringBuilder()
                    // Label prefix: newark gives Newark, and jersey or jersey city gives Jersey.
                    // Any other eligible city gets no prefix, so the label starts with the space
                    // appended next. Example: newark gives Newark plus a space plus the
                    // city_payroll_tax string.
                    if (workLocationCity.equals("newark", true)) {
                        title.append("Newark")

                    } else if (workLocationCity.equals("jersey", true)) {
                        title.append("Jersey")

                    } else if (workLocationCity.equals("jersey city", true)) {
                        title.append("Jersey")
                    }

                    // A null context appends the text null through the safe calls.
                    title.append(" ").append(mContext?.resources?.getString(R.string.city_payroll_tax))
                    it.findViewById<SpanTextView>(R.id.tv_cityPayrollTaxLabel)?.text = title

                    //Employer city payroll tax edittext
                    setDigitsInputFilterForEditText(
                            editText = it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxAmount_NJ),
                            digitsBeforeZero = 14,
                            digitsAfterZero = 2)

                    //Employer city payroll tax Ytd
                    setDigitsInputFilterForEditText(
                            editText = it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ),
                            digitsBeforeZero = 14,
                            digitsAfterZero = 2)


                    // The city tax YTD comes from EmployerCityTaxYtd or from amount × pay period.
                    setAmountTextWatchersForTaxesSection(
                            amountEditText = it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxAmount_NJ),
                            ytdEditText = it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ),
                            ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerCityTaxYtd(employeePreviousPaystubYtd, stateCode))

                    //set change listener for Employer City Tax Ytd edittext
                    setTextWatcherForCalculateBottomValues(
                            editText = it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ))

                } else {

                    //hide this layout
                    it.findViewById<LinearLayout>(R.id.ll_CityPayrollTaxLayout_NJ)?.visibility = View.GONE

                }

                /**FUTA**/

                //Employer FUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_NJ),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer SUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_NJ),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Suta Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Futa Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_NJ),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Suta ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ))

                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_NJ),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Futa ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ))


                /** Employer State disability insurance tax (SDI) **/


                //Employer State disability insurance tax edittext
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxAmount_NJ),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer State disability insurance Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // The employer SDI YTD comes from EmployerStateDisabilityInsuranceYtd or from
                // amount × pay period.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxAmount_NJ),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerStateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer State disability insurance Ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ))

            }
        } //for New York State
        else if (stateCode.equals("NY", true)) {
            // NY adds the MCTMT row to FUTA and SUTA.
            val mInflater = LayoutInflater.from(mContext)
            employerTaxLayoutView = mInflater.inflate(R.layout.ny_employer_tax,
                    earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout),
                    false)

            employerTaxLayoutView?.let {
                /**FUTA**/

                //Employer FUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_NY),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer SUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_NY),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Suta Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NY),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Futa Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NY),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_NY),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NY),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Suta ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NY))

                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_NY),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NY),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Futa ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NY))


                /** Metropolitan Commuter Transportation Mobility Tax (MCTMT) **/

                //MCTMT Ytd text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_MCTMTYtd_NY),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //MCTMT Amount
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_MCTMTAmount_NY),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // Uses EmployerTransportationMobilityTaxYtd as the previous value.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_MCTMTAmount_NY),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_MCTMTYtd_NY),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerTransportationMobilityTaxYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for MCTMT Ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_MCTMTYtd_NY))

            }
        } else {
            //all other states
            val mInflater = LayoutInflater.from(mContext)
            // Every other state code, including an empty one, gets only FUTA and SUTA.
            employerTaxLayoutView = mInflater.inflate(R.layout.common_employer_tax,
                    earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout),
                    false)

            employerTaxLayoutView?.let {
                /**FUTA**/

                //Employer FUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer SUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Suta Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Futa Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Suta ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd))

                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Futa ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd))
            }
        }


        // Never null in practice, because every branch inflates.
        return employerTaxLayoutView
    }


    /**
     * English locale lower-casing keeps the city comparisons above working whatever the device
     * locale. Returns null without a pay slip or when no company row is stored.
     */
    private fun getWorkLocationCity(): String? {
        return if (paySlipId != null) {
            getCompanyInfoFromDb()?.city?.lowercase(Locale.ENGLISH)
        } else {
            return null
        }
    }

    /**
     * An empty stateCode returns at once, so the checkbox toggles without effect. Checked adds a
     * fresh employer tax view. Unchecked removes all of it, and the entered values are lost.
     * Exceptions are printed.
     */
    private fun addEmployerTaxChkBoxChanges() {
        if (stateCode.isEmpty()) return
        try {
            val addEmployerTaxChkBox: SpanCheckBox? = earningStatementView?.findViewById(R.id.addEmployerTaxChkBox)
            val isAddEmployerTaxChkBoxChecked = addEmployerTaxChkBox?.isChecked
            // !! throws when the checkbox is missing; the catch handles it.
            if (isAddEmployerTaxChkBoxChecked!!) {
                earningStatementView?.findViewById<LinearLayout?>(R.id.employerTaxListLayout)?.apply {
                    addView(getEmployerTaxLayoutView())
                }
            } else {
                earningStatementView?.findViewById<LinearLayout?>(R.id.employerTaxListLayout)?.apply {
                    removeAllViews()
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Three cases. With a previous paystub present, manual tax off and a valid previous YTD, YTD =
     * previous YTD. With manual tax off otherwise, YTD = amount × pay period, an empty amount
     * clears the YTD and an unparseable one counts as 0. With manual tax on, the YTD is left
     * alone. Example: amount 250 with a pay period value of 4 gives 1000.00.
     */
    private fun validateAmountTextWatcherForEarnings(
        amountEditText: EditText?,
        ytdEditText: EditText?,
        ytdAmount: Float?
    ) {
        if (amountEditText == null || ytdEditText == null) return

        if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd) && !UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax) && EmployeePreviousPaystubYtdUtils.isValidPreviousYtdAMount(
                ytdAmount
            )
        ) {
            roundOffSetText(ytdEditText, ytdAmount)
        } else if (!UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax)) {
            if (UtilsClass.isValidString(amountEditText.text?.toString())) {
                val amountValue = amountEditText.text?.toString()?.toFloatOrNull() ?: 0.00f
                val lastYtdAmount = amountValue * getPayPeriodValue()
                roundOffSetText(ytdEditText, lastYtdAmount)
            } else {
                clearEditText(ytdEditText)
            }

        }

        // The calculate button is refreshed only while manual tax is off.
        if (!UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax)) {
            enableCalculateBtn()
        }
    }



    /**
     * Watches a row's amount. On each change it finds the previous-paystub YTD for the row's
     * earning type, sets the YTD through validateAmountTextWatcherForEarnings and then reruns the
     * totals. Both the amount and YTD fields must exist for anything to be wired.
     */
    private fun setAmountTextWatchersForEarnings(additionalEarningView: View?) {
        if (additionalEarningView == null) return

        val amountEditText = additionalEarningView.findViewById<SpanEditText?>(R.id.et_Amount)
        val ytdEditText = additionalEarningView.findViewById<SpanEditText?>(R.id.et_LastYTD)

        var ytdAmount: Float? = null

        amountEditText?.takeIf { ytdEditText != null }?.let { amountEditText ->
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        // Locked amounts, as on hourly rows, ignore the rate × unit writes.
                        if (!amountEditText.isFocusable) {
                            println("returned")
                            return
                        }
                        EarningStatementUtils.decimalPointValidationTextWatcher(amountEditText, this)
                        val isManualTax = employeeEsControllerFragment?.isManualTax
                        // The previous YTD is looked up only when a response exists and manual tax
                        // is off.
                        employeePreviousPaystubYtd?.let {
                            if (!UtilsClass.isValidBoolean(isManualTax)) {
                                // The spinner position indexes the earnings id list; a position
                                // outside it throws and is caught below.
                                val spinnerId = additionalEarningView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition ?: 0
                                val earningsYtdList = EmployeePreviousPaystubYtdUtils.EmployeeEarningsYtd(employeePreviousPaystubYtd)
                                if (!earningsYtdList.isNullOrEmpty() && EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd)) {
                                    // Uses mContext inside getEarningsIdList with the same
                                    // position as the spinner.
                                    val employeeEarningsId: Long = EarningStatementUtils.getEarningsIdList(mContext)[spinnerId]
                                    // take the previous YTD amount of the first entry matching the selected earning
                                    for (earnYtd in earningsYtdList) {
                                        // Entries with no valid earnings id are skipped.
                                        if (earnYtd != null && UtilsClass.isValidInt(earnYtd.earningsId)) {
                                            val employeeEarningsYtdId = earnYtd.earningsId
                                            if (employeeEarningsYtdId != null && employeeEarningsId.toInt() == employeeEarningsYtdId) {
                                                ytdAmount = earnYtd.earningsAmountYtd
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // With no match, ytdAmount keeps whatever value it already holds.
                        validateAmountTextWatcherForEarnings(
                            amountEditText,
                            ytdEditText,
                            ytdAmount
                        )
                        enableCalculateBtn()
                        calculateBottomValues()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
            amountEditText.addTextChangedListener(textWatcher)
            setFocusChangeListenerForDecimalValue(amountEditText, textWatcher)
        }
    }

    /**
     * On focus gain, adds a single-click handler that moves the cursor to the end and adds the
     * watcher to the field again. setOnFocusChangeListener keeps one listener, so this replaces
     * any earlier focus listener on the field.
     */
    private fun setFocusChangeListenerForDecimalValue(editText: EditText?, textWatcher: TextWatcher?) {
        if (editText != null && textWatcher != null) {
            editText.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    editText.customOnSingleClick {
                        println("customOnSingleClickLisener")
                        // A null text length counts as 0 through orZero.
                        editText.setSelection(editText.text?.toString()?.length.orZero())
                    }
                    editText.addTextChangedListener(textWatcher)
                    println("focusChange")
                }
            }
        }
    }

    /**
     * Same three cases as the earnings amount, inline and with no isFocusable guard. An empty
     * amount counts as 0, so the YTD becomes 0.00 instead of being cleared. Example: 42.10 with a
     * pay period value of 2 gives 84.20. Deduction rows use this with a null previous YTD.
     */
    private fun setAmountTextWatchersForTaxesSection(
        amountEditText: EditText?,
        ytdEditText: EditText?,
        ytdAmount: Float?
    ) {
        if (amountEditText == null || ytdEditText == null) return

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    EarningStatementUtils.decimalPointValidationTextWatcher(amountEditText, this)

                    if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd) && !UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax) && EmployeePreviousPaystubYtdUtils.isValidPreviousYtdAMount(
                            ytdAmount
                        )
                    ) {
                        roundOffSetText(ytdEditText, ytdAmount)
                    } else if (!UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax)) {
                        val amount = if (UtilsClass.isValidString(amountEditText.text?.toString()))
                            // A lone "." or "-" passes isValidString, throws in toFloat and lands
                            // in the catch.
                            amountEditText.text?.toString()?.toFloat()!!
                        else 0.00f
                        val lastYtdAmount = amount * getPayPeriodValue()
                        roundOffSetText(ytdEditText, lastYtdAmount)

                    }
                    // Runs in both cases, and also under manual tax.
                    calculateBottomValues()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        amountEditText.addTextChangedListener(textWatcher)
        setFocusChangeListenerForDecimalValue(amountEditText, textWatcher)

    }

    /**
     * For YTD fields: each edit is decimal-checked and reruns the totals, and nothing is derived
     * from it.
     */
    private fun setTextWatcherForCalculateBottomValues(editText: EditText?) {
        if (editText == null) return

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                EarningStatementUtils.decimalPointValidationTextWatcher(editText, this)
                calculateBottomValues()
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        editText.addTextChangedListener(textWatcher)
        setFocusChangeListenerForDecimalValue(editText, textWatcher)

    }

    /**
     * Inflates one deduction row. The current amount drives the YTD through the tax-section
     * watcher, a direct YTD edit reruns the totals and the delete icon removes the row. Setup
     * exceptions are printed and the row is still returned.
     */
    private fun getDeductionListLayout(): View {
        val inflater = LayoutInflater.from(mContext)
        val layout: View =
            inflater.inflate(
                R.layout.deduction_list_item,
                earningStatementView?.findViewById<LinearLayout?>(R.id.deductionListLayout),
                false
            )// create a new layout each time it is called.

        // 14 digits before the point and 2 after for both amounts.
        try {
            // 14 digits before the decimal point, 2 after
            setDigitsInputFilterForEditText(
                layout.findViewById<SpanEditText?>(R.id.et_CurrentDeduction),
                14, 2
            )
            setDigitsInputFilterForEditText(
                layout.findViewById<SpanEditText?>(R.id.et_YtdDeduction),
                14, 2
            )


            // Null previous YTD, so the YTD comes from current × pay period while manual tax is
            // off.
            setAmountTextWatchersForTaxesSection(
                layout.findViewById<SpanEditText?>(R.id.et_CurrentDeduction),
                layout.findViewById<SpanEditText?>(R.id.et_YtdDeduction),
                null
            )


            setTextWatcherForCalculateBottomValues(layout.findViewById<SpanEditText?>(R.id.et_YtdDeduction))

            // !! throws when the layout has no delete icon, leaving the row without a delete
            // action.
            layout.findViewById<ImageView?>(R.id.deleteDeductionIcon)!!.apply {
                setOnClickListener {
                    earningStatementView?.findViewById<LinearLayout?>(R.id.deductionListLayout)
                        ?.removeView(layout)
                    // Removing a row refreshes the calculate button and the totals.
                    enableCalculateBtn()
                    calculateBottomValues()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return layout
    }

    // Keeps the first earnings row and removes all the others.
    private fun removeEarnings() {
        // Rows are collected first and removed afterwards, so removals don't shift the indexes
        // during the loop.
        val viewList: ArrayList<View> = arrayListOf()
        if (earningStatementView?.findViewById<LinearLayout?>(R.id.earningsLayout)
                ?.childCount!! > 0
        ) {
            for (i in 0 until earningStatementView?.findViewById<LinearLayout?>(R.id.earningsLayout)
                ?.childCount!!) {
                // Index 0 is the default earnings row and is kept.
                if (i > 0) {
                    earningStatementView?.findViewById<LinearLayout?>(R.id.earningsLayout)?.getChildAt(i)
                        ?.apply {
                            viewList.add(this)
                        }
                }
            }
        }
        println("viewList" + viewList.size)
        if (viewList.isNotEmpty()) {
            viewList.forEach { view ->
                earningStatementView?.findViewById<LinearLayout?>(R.id.earningsLayout)?.removeView(view)
            }
        }
    }


    /**
     * Runs on both checking and unchecking, and once during setup. It removes the extra earnings
     * and all deductions, rebuilds the summary, which is then empty, and scrolls the add button
     * into view.
     */
    private fun onAdditionDeductionChkBoxClick() {
        // Remove earnings in earnings sections
        removeEarnings()
        // remove Deductions in tax sections
        earningStatementView?.findViewById<LinearLayout?>(R.id.deductionListLayout)
            ?.removeAllViews()

        // set Deductions in tax sections
        setDeductionViewInTaxSection()

        setFullScrollDown()
    }


    /**
     * Method that used to set tax deductions layout.
     */
    private fun getTaxSectionView(): View? {
        // Each branch inflates one layout without attaching it; setTaxSectionView adds it.
        var viewRes: View? = null
        when {
            // DE has federal, state, medicare and social security rows, plus an optional city tax
            // row.
            stateCode.equals("DE", true) -> {
                viewRes = LayoutInflater.from(mContext).inflate(
                    R.layout.de_tax_layout, earningStatementView?.findViewById(
                        R.id.taxSectionLayout
                    ), false
                )
                if (viewRes != null) {
                    val medicareCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE)
                    val medicareYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE)
                    val socialSecurityCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE)
                    val socialSecurityYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE)
                    val federalWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE)
                    val federalWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE)
                    val stateWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE)
                    val stateWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE)
                    val cityTaxCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE)
                    val cityTaxYtd = viewRes.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_DE)
                    //digits filter
                    setDigitsInputFilterForEditText(medicareCurrent, 14, 2)
                    setDigitsInputFilterForEditText(medicareYtd, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityCurrent, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityYtd, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingYtd, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingYtd, 14, 2)

                    // The city tax row starts hidden and shows only for the Wilmington resident
                    // city id.
                    viewRes.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility = View.GONE
                    if (residentCityId != null) {
                        // Only resident city id WILMINGTON_DELAWARE_RESIDENT_CITY shows the DE city
                        // tax row. Any other non-null id leaves the row hidden, but its fields
                        // still get the digits filter and the recalculation watcher.
                        if (residentCityId != null && residentCityId == ProjectEnums.WILMINGTON_DELAWARE_RESIDENT_CITY) {
                            // A visible row is summed by calculateTaxesAndDeduction.
                            viewRes.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility = View.VISIBLE
                        } else {
                            viewRes.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility = View.GONE
                        }
                        setDigitsInputFilterForEditText(cityTaxCurrent, 14, 2)
                        setDigitsInputFilterForEditText(cityTaxYtd, 14, 2)
                        setTextWatcherForCalculateBottomValues(cityTaxYtd)
                    }
                    // Direct YTD edits rerun the totals.
                    setTextWatcherForCalculateBottomValues(federalWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(stateWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(medicareYtd)
                    setTextWatcherForCalculateBottomValues(socialSecurityYtd)
                    // Each current amount fills its YTD from the previous paystub value or from
                    // current × pay period.
                    setAmountTextWatchersForTaxesSection(
                        medicareCurrent,
                        medicareYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        socialSecurityCurrent,
                        socialSecurityYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        federalWithHoldingCurrent,
                        federalWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        stateWithHoldingCurrent,
                        stateWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    // The city fields are wired even when residentCityId is null.
                    // EmployeeCityTaxYtd also receives the resident city.
                    setAmountTextWatchersForTaxesSection(
                        cityTaxCurrent,
                        cityTaxYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeCityTaxYtd(employeePreviousPaystubYtd, stateCode, residentCityId)
                    )
                }
            }
            // MA adds an employee PFML row to the four base rows.
            stateCode.equals("MA", true) -> {
                viewRes = LayoutInflater.from(mContext).inflate(
                    R.layout.ma_tax_layout, earningStatementView?.findViewById(
                        R.id.taxSectionLayout
                    ), false
                )
                if (viewRes != null) {
                    val medicareCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA)
                    val medicareYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA)
                    val socialSecurityCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA)
                    val socialSecurityYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA)
                    val federalWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA)
                    val federalWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA)
                    val stateWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA)
                    val stateWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA)

                    val pfmlCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA)
                    val pfmlYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA)
                    //digits filter
                    setDigitsInputFilterForEditText(medicareCurrent, 14, 2)
                    setDigitsInputFilterForEditText(medicareYtd, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityCurrent, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityYtd, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingYtd, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingYtd, 14, 2)
                    setDigitsInputFilterForEditText(pfmlCurrent, 14, 2)
                    setDigitsInputFilterForEditText(pfmlYtd, 14, 2)

                    // Shown for the PFML flag or manual tax; calculateTaxesAndDeduction counts the
                    // row only while it shows.
                    if (isEmployeePFML || UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax)) {
                        viewRes.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.VISIBLE

                    } else
                        viewRes.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.GONE

                    setTextWatcherForCalculateBottomValues(pfmlYtd)
                    setTextWatcherForCalculateBottomValues(federalWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(stateWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(medicareYtd)
                    setTextWatcherForCalculateBottomValues(socialSecurityYtd)
                    setAmountTextWatchersForTaxesSection(
                        medicareCurrent,
                        medicareYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        socialSecurityCurrent,
                        socialSecurityYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        federalWithHoldingCurrent,
                        federalWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        stateWithHoldingCurrent,
                        stateWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    // PFML has no previous-paystub YTD; null is passed.
                    setAmountTextWatchersForTaxesSection(
                        pfmlCurrent,
                        pfmlYtd,
                        null
                    )
                }
            }
            // CA adds an optional SDI row.
            stateCode.equals("CA", true) -> {
                viewRes = LayoutInflater.from(mContext).inflate(
                    R.layout.ca_tax_layout, earningStatementView?.findViewById(
                        R.id.taxSectionLayout
                    ), false
                )
                if (viewRes != null) {
                    val medicareCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA)
                    val medicareYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA)
                    val socialSecurityCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA)
                    val socialSecurityYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA)
                    val federalWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA)
                    val federalWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA)
                    val stateWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA)
                    val stateWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA)
                    val sdiCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA)
                    val sdiYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA)
                    //digits filter
                    setDigitsInputFilterForEditText(medicareCurrent, 14, 2)
                    setDigitsInputFilterForEditText(medicareYtd, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityCurrent, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityYtd, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingYtd, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingYtd, 14, 2)

                    // The SDI row shows and gets its filters and YTD watcher only when the SDI
                    // flag is set.
                    if (isStateDisabilityInsurance) {
                        viewRes.findViewById<LinearLayout>(R.id.SDILayout_CA)?.visibility = View.VISIBLE
                        setDigitsInputFilterForEditText(sdiCurrent, 14, 2)
                        setDigitsInputFilterForEditText(sdiYtd, 14, 2)
                        setTextWatcherForCalculateBottomValues(sdiYtd)
                    } else {
                        viewRes.findViewById<LinearLayout>(R.id.SDILayout_CA)?.visibility = View.GONE
                    }
                    setTextWatcherForCalculateBottomValues(federalWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(stateWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(medicareYtd)
                    setTextWatcherForCalculateBottomValues(socialSecurityYtd)
                    setAmountTextWatchersForTaxesSection(
                        medicareCurrent,
                        medicareYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        socialSecurityCurrent,
                        socialSecurityYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        federalWithHoldingCurrent,
                        federalWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        stateWithHoldingCurrent,
                        stateWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    // The SDI current watcher is attached either way.
                    setAmountTextWatchersForTaxesSection(
                        sdiCurrent,
                        sdiYtd,
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )
                }
            }
            // NJ always shows SDI, family leave and SUI rows, and calculateTaxesAndDeduction adds
            // all of them without checking visibility.
            stateCode.equals("NJ", true) -> {
                viewRes = LayoutInflater.from(mContext).inflate(
                    R.layout.nj_tax_layout, earningStatementView?.findViewById(
                        R.id.taxSectionLayout
                    ), false
                )
                if (viewRes != null) {
                    val medicareCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ)
                    val medicareYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ)
                    val socialSecurityCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ)
                    val socialSecurityYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ)
                    val federalWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ)
                    val federalWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ)
                    val stateWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ)
                    val stateWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ)
                    val sdiCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ)
                    val sdiYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ)

                    val fliCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ)
                    val fliYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ)

                    val suiCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ)
                    val suiYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ)
                    //digits filter
                    setDigitsInputFilterForEditText(medicareCurrent, 14, 2)
                    setDigitsInputFilterForEditText(medicareYtd, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityCurrent, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityYtd, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingYtd, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingYtd, 14, 2)
                    setDigitsInputFilterForEditText(sdiCurrent, 14, 2)
                    setDigitsInputFilterForEditText(sdiYtd, 14, 2)
                    setDigitsInputFilterForEditText(fliCurrent, 14, 2)
                    setDigitsInputFilterForEditText(fliYtd, 14, 2)
                    setDigitsInputFilterForEditText(suiCurrent, 14, 2)
                    setDigitsInputFilterForEditText(suiYtd, 14, 2)

                    // Each of the seven YTD fields reruns the totals when edited.
                    setTextWatcherForCalculateBottomValues(suiYtd)
                    setTextWatcherForCalculateBottomValues(fliYtd)
                    setTextWatcherForCalculateBottomValues(sdiYtd)
                    setTextWatcherForCalculateBottomValues(federalWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(stateWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(medicareYtd)
                    setTextWatcherForCalculateBottomValues(socialSecurityYtd)
                    setAmountTextWatchersForTaxesSection(
                        medicareCurrent,
                        medicareYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        socialSecurityCurrent,
                        socialSecurityYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        federalWithHoldingCurrent,
                        federalWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        stateWithHoldingCurrent,
                        stateWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        suiCurrent,
                        suiYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeStateUnemploymentInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        fliCurrent,
                        fliYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFamilyLeaveBenefitYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        sdiCurrent,
                        sdiYtd,
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )
                }
            }
            // NY adds optional SDI, family leave and city tax rows.
            stateCode.equals("NY", true) -> {
                viewRes = LayoutInflater.from(mContext).inflate(
                    R.layout.ny_tax_layout, earningStatementView?.findViewById(
                        R.id.taxSectionLayout
                    ), false
                )
                if (viewRes != null) {
                    val medicareCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY)
                    val medicareYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY)
                    val socialSecurityCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY)
                    val socialSecurityYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY)
                    val federalWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY)
                    val federalWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY)
                    val stateWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY)
                    val stateWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY)
                    val sdiCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY)
                    val sdiYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY)
                    val fliCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY)
                    val fliYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_fliYtd_NY)
                    val cityTaxCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY)
                    val cityTaxYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY)
                    //digits filter
                    setDigitsInputFilterForEditText(medicareCurrent, 14, 2)
                    setDigitsInputFilterForEditText(medicareYtd, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityCurrent, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityYtd, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingYtd, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingYtd, 14, 2)

                    // SDI shows only with the SDI flag.
                    if (isStateDisabilityInsurance) {
                        viewRes.findViewById<LinearLayout>(R.id.SDILayout_NY)?.visibility = View.VISIBLE
                        setDigitsInputFilterForEditText(sdiCurrent, 14, 2)
                        setDigitsInputFilterForEditText(sdiYtd, 14, 2)
                        setTextWatcherForCalculateBottomValues(sdiYtd)
                    } else {
                        viewRes.findViewById<LinearLayout>(R.id.SDILayout_NY)?.visibility = View.GONE
                    }
                    // Family leave shows only with the family leave flag.
                    if (isFamilyBenefit) {
                        viewRes.findViewById<LinearLayout>(R.id.FLILayout_NY)?.visibility = View.VISIBLE
                        setDigitsInputFilterForEditText(fliCurrent, 14, 2)
                        setDigitsInputFilterForEditText(fliYtd, 14, 2)
                        setTextWatcherForCalculateBottomValues(fliYtd)
                    } else {
                        viewRes.findViewById<LinearLayout>(R.id.FLILayout_NY)?.visibility = View.GONE
                    }
                    // Hidden by default and shown below only for the New York City or Yonkers ids.
                    viewRes.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.GONE
                    if (residentCityId != null) {
                        // Id NEW_YORK_CITY shows the row with the new_york_city_tax label, and id
                        // YONKERS_CITY with the yonkers_york_city_tax label. Any other id keeps the
                        // row hidden from the default above and keeps the label from the layout.
                        if (residentCityId != null && residentCityId == ProjectEnums.NEW_YORK_CITY) {
                            viewRes.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.VISIBLE
                            viewRes.findViewById<SpanTextView>(R.id.tv_CityTaxText_NY)?.text =
                                mContext?.resources?.getString(R.string.new_york_city_tax)
                        } else if (residentCityId != null && residentCityId == ProjectEnums.YONKERS_CITY) {
                            viewRes.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.VISIBLE
                            viewRes.findViewById<SpanTextView>(R.id.tv_CityTaxText_NY)?.text =
                                mContext?.resources?.getString(R.string.yonkers_york_city_tax)
                        }
                        // These filters and the YTD watcher apply to any non-null resident city,
                        // even one that keeps the row hidden.
                        setDigitsInputFilterForEditText(cityTaxCurrent, 14, 2)
                        setDigitsInputFilterForEditText(cityTaxYtd, 14, 2)
                        setTextWatcherForCalculateBottomValues(cityTaxYtd)
                    }

                    setTextWatcherForCalculateBottomValues(federalWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(stateWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(medicareYtd)
                    setTextWatcherForCalculateBottomValues(socialSecurityYtd)
                    // The base rows take their previous-paystub YTD by name; the optional rows
                    // follow from 2483 on.
                    setAmountTextWatchersForTaxesSection(
                        medicareCurrent,
                        medicareYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        socialSecurityCurrent,
                        socialSecurityYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        federalWithHoldingCurrent,
                        federalWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        stateWithHoldingCurrent,
                        stateWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        sdiCurrent,
                        sdiYtd,
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        fliCurrent,
                        fliYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFamilyLeaveBenefitYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        cityTaxCurrent,
                        cityTaxYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeCityTaxYtd(employeePreviousPaystubYtd, stateCode, residentCityId)
                    )
                }
            }
            // WA has no state withholding fields, only federal, medicare, social security and the
            // optional SDI and family leave rows.
            stateCode.equals("WA", true) -> {
                viewRes = LayoutInflater.from(mContext).inflate(
                    R.layout.wa_tax_layout, earningStatementView?.findViewById(
                        R.id.taxSectionLayout
                    ), false
                )
                if (viewRes != null) {
                    val medicareCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA)
                    val medicareYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA)
                    val socialSecurityCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA)
                    val socialSecurityYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA)
                    val federalWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA)
                    val federalWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA)
                    val sdiCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA)
                    val sdiYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA)
                    val fliCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA)
                    val fliYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_fliYtd_WA)
                    //digits filter
                    setDigitsInputFilterForEditText(medicareCurrent, 14, 2)
                    setDigitsInputFilterForEditText(medicareYtd, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityCurrent, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityYtd, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingYtd, 14, 2)

                    // SDI shows only with the SDI flag.
                    if (isStateDisabilityInsurance) {
                        viewRes.findViewById<LinearLayout>(R.id.SDILayout_WA)?.visibility = View.VISIBLE
                        setDigitsInputFilterForEditText(sdiCurrent, 14, 2)
                        setDigitsInputFilterForEditText(sdiYtd, 14, 2)
                        setTextWatcherForCalculateBottomValues(sdiYtd)
                    } else {
                        viewRes.findViewById<LinearLayout>(R.id.SDILayout_WA)?.visibility = View.GONE
                    }
                    // Family leave shows only with the family leave flag.
                    if (isFamilyBenefit) {
                        viewRes.findViewById<LinearLayout>(R.id.FLILayout_WA)?.visibility = View.VISIBLE
                        setDigitsInputFilterForEditText(fliCurrent, 14, 2)
                        setDigitsInputFilterForEditText(fliYtd, 14, 2)
                        setTextWatcherForCalculateBottomValues(fliYtd)
                    } else {
                        viewRes.findViewById<LinearLayout>(R.id.FLILayout_WA)?.visibility = View.GONE
                    }

                    setTextWatcherForCalculateBottomValues(federalWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(medicareYtd)
                    setTextWatcherForCalculateBottomValues(socialSecurityYtd)
                    setAmountTextWatchersForTaxesSection(
                        medicareCurrent,
                        medicareYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        socialSecurityCurrent,
                        socialSecurityYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        federalWithHoldingCurrent,
                        federalWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        sdiCurrent,
                        sdiYtd,
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        fliCurrent,
                        fliYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFamilyLeaveBenefitYtd(employeePreviousPaystubYtd, stateCode)
                    )

                }
            }
            else -> {
                // Every other code uses the common layout, whose field ids have no state suffix.
                viewRes = LayoutInflater.from(mContext).inflate(
                    R.layout.common_tax_layout, earningStatementView?.findViewById(
                        R.id.taxSectionLayout
                    ), false
                )

                // Example: a state code of OH gives the label OH State Withholding.
                val stateWithholdingText =
                    StringBuilder().append(stateCode).append(" ").append("State Withholding")

                viewRes.findViewById<SpanTextView>(R.id.tv_stateWithholdingText).text =
                    stateWithholdingText

                // Supported states show the field locked, unsupported states show it editable only
                // in advanced mode, and no-withholding states hide it. A code none of the three
                // checks accepts keeps the layout's own visibility. The totals add state
                // withholding here without checking visibility.
                if (ProjectEnums.isSupportedState(stateCode)) {
                    viewRes.findViewById<LinearLayout>(R.id.stateWithholdingLayout).visibility = View.VISIBLE
                    // Locked means non-focusable; setAmountTextWatchersForTaxesSection has no
                    // focus guard, so its YTD still follows any text set in it.
                    setEditTextEnableOrDisable(viewRes.findViewById(R.id.et_StateWithholdingCurrent), false)
                } else if (ProjectEnums.isUnSupportedState(stateCode)) {
                    viewRes.findViewById<LinearLayout>(R.id.stateWithholdingLayout).visibility = View.VISIBLE
                    if (isAdvancedFederalAndState)
                        setEditTextEnableOrDisable(viewRes.findViewById(R.id.et_StateWithholdingCurrent), true)
                    else
                        setEditTextEnableOrDisable(viewRes.findViewById(R.id.et_StateWithholdingCurrent), false)
                } else if (ProjectEnums.isNoWHDState(stateCode)) {
                    viewRes.findViewById<LinearLayout>(R.id.stateWithholdingLayout).visibility = View.GONE
                }
                val medicareCurrentEdt = viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent)
                val medicareYtdEdt = viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd)
                val socialSecurityCurrent = viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent)
                val socialSecurityYtd = viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd)
                val federalWithholdingCurrent = viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent)
                val federalWithholdingYtd = viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd)
                val stateWithholdingCurrent = viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent)
                val stateWithholdingYtd = viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd)
                //digits filter
                setDigitsInputFilterForEditText(medicareCurrentEdt, 14, 2)
                setDigitsInputFilterForEditText(medicareYtdEdt, 14, 2)
                setDigitsInputFilterForEditText(socialSecurityCurrent, 14, 2)
                setDigitsInputFilterForEditText(socialSecurityYtd, 14, 2)
                setDigitsInputFilterForEditText(federalWithholdingCurrent, 14, 2)
                setDigitsInputFilterForEditText(federalWithholdingYtd, 14, 2)
                setDigitsInputFilterForEditText(stateWithholdingCurrent, 14, 2)
                setDigitsInputFilterForEditText(stateWithholdingYtd, 14, 2)

                // Direct YTD edits rerun the totals.
                setTextWatcherForCalculateBottomValues(federalWithholdingYtd)
                setTextWatcherForCalculateBottomValues(medicareYtdEdt)
                setTextWatcherForCalculateBottomValues(socialSecurityYtd)
                setTextWatcherForCalculateBottomValues(stateWithholdingYtd)

                // Each current amount fills its YTD from the previous paystub value or from
                // current × pay period.
                setAmountTextWatchersForTaxesSection(
                    medicareCurrentEdt,
                    medicareYtdEdt,
                    EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                )
                setAmountTextWatchersForTaxesSection(
                    socialSecurityCurrent,
                    socialSecurityYtd,
                    EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                )
                setAmountTextWatchersForTaxesSection(
                    federalWithholdingCurrent,
                    federalWithholdingYtd,
                    EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                )
                setAmountTextWatchersForTaxesSection(
                    stateWithholdingCurrent,
                    stateWithholdingYtd,
                    EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                )
            }
        }
        return viewRes
    }


    /**
     * Focus is cleared from the earnings rows before the totals are recomputed, and the host is
     * notified last.
     */
    private fun calculateBtnOnClick() {
        EarningStatementUtils.clearFocusOfEarning(earningStatementView?.findViewById(R.id.earningsLayout))
        calculateBottomValues()
        onUpdateInterface?.calculateBtnClick()
    }

    /**
     * YTD = current × pay period, rounded to two places, when the current field has text; an empty
     * current leaves the YTD unchanged. Example: 15.25 with a pay period value of 26 gives 396.50.
     * Parse failures such as a lone "." are printed.
     */
    private fun setTextForYtdTaxDeduction(
        et_CurrentDeduction: EditText?,
        et_YtdDeduction: EditText?
    ) {
        if (et_CurrentDeduction != null && et_YtdDeduction != null) {
            if (UtilsClass.isValidStringFromEditText(et_CurrentDeduction)) {
                try {
                    val currentValue: Float =
                        if (UtilsClass.isValidString(et_CurrentDeduction.text?.toString()))
                            et_CurrentDeduction.text?.toString()?.toFloat()!!
                        else 0f
                    val value = currentValue * getPayPeriodValue()
                    roundOffSetText(et_YtdDeduction, value)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Recomputes the derived YTDs for deductions, employer taxes and the common layout's state
     * withholding. It returns when a previous paystub exists, whose stored YTDs the watchers
     * already used. Exceptions are printed.
     */
    private fun reloadYTDValuesForDeductionAndTaxes() {

        if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(
                employeePreviousPaystubYtd
            )
        )
            return

        try {
            /* Checking for deduction */
            if (earningStatementView?.findViewById<SpanCheckBox?>(R.id.addAdditionDeductionChkBox)?.isChecked!!
                && earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!! > 0
            ) {
                for (i in 0..earningStatementView
                    ?.findViewById<LinearLayout>(R.id.deductionListLayout)!!.childCount - 1
                ) {
                    earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)
                        ?.getChildAt(i)?.let {
                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_CurrentDeduction),
                                it.findViewById(R.id.et_YtdDeduction)
                            )
                        }
                }
            }

            /* checking for Employer Tax */
            if (earningStatementView?.findViewById<SpanCheckBox?>(R.id.addEmployerTaxChkBox)?.isChecked!!
                && earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)?.childCount!! > 0
            ) {
                earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)
                    ?.getChildAt(0)?.let {

                        // Each state uses its own suffixed ids, matching getEmployerTaxLayoutView;
                        // the NJ city ids are simply not found when that row wasn't set up.
                        if (stateCode.equals("DE", ignoreCase = true)) {
                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_TTAmount_DE),
                                it.findViewById(R.id.et_TTYtd_DE)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_FutaAmount_DE),
                                it.findViewById(R.id.et_FutaYtd_DE)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_SutaAmount_DE),
                                it.findViewById(R.id.et_SutaYtd_DE)
                            )

                        } else if (stateCode.equals("MA", ignoreCase = true)) {

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_EmployerPFMLAmount_MA),
                                it.findViewById(R.id.et_EmployerPFMLYtd_MA)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_WorkforceTrainingFundAmount_MA),
                                it.findViewById(R.id.et_WorkforceTrainingFundYtd_MA)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_MedicalAssistanceContributionsAmount_MA),
                                it.findViewById(R.id.et_MedicalAssistanceContributionsYtd_MA)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_FutaAmount_MA),
                                it.findViewById(R.id.et_FutaYtd_MA)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_SutaAmount_MA),
                                it.findViewById(R.id.et_SutaYtd_MA)
                            )

                        } else if (stateCode.equals("CA", ignoreCase = true)) {

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_ETTAmount_CA),
                                it.findViewById(R.id.et_ETTYtd_CA)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_FutaAmount_CA),
                                it.findViewById(R.id.et_FutaYtd_CA)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_SutaAmount_CA),
                                it.findViewById(R.id.et_SutaYtd_CA)
                            )

                        } else if (stateCode.equals("NJ", ignoreCase = true)) {

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_FutaAmount_NJ),
                                it.findViewById(R.id.et_FutaYtd_NJ)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_SutaAmount_NJ),
                                it.findViewById(R.id.et_SutaYtd_NJ)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_SDIEmployerTaxAmount_NJ),
                                it.findViewById(R.id.et_SDIEmployerTaxYtd_NJ)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_EmployerCityTaxAmount_NJ),
                                it.findViewById(R.id.et_EmployerCityTaxYtd_NJ)
                            )

                        } else if (stateCode.equals("NY", ignoreCase = true)) {

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_MCTMTAmount_NY),
                                it.findViewById(R.id.et_MCTMTYtd_NY)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_FutaAmount_NY),
                                it.findViewById(R.id.et_FutaYtd_NY)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_SutaAmount_NY),
                                it.findViewById(R.id.et_SutaYtd_NY)
                            )
                        } else {
                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_FutaAmount),
                                it.findViewById(R.id.et_FutaYtd)
                            )

                            setTextForYtdTaxDeduction(
                                it.findViewById(R.id.et_SutaAmount),
                                it.findViewById(R.id.et_SutaYtd)
                            )
                        }



                    }
            }
            /* checking for withholding tax current and ytd */
            if (earningStatementView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.childCount!! > 0) {

                var taxSectionView: View? = null
                if (earningStatementView != null) taxSectionView =
                    earningStatementView?.findViewById<LinearLayout>(R.id.taxSectionLayout)
                        ?.getChildAt(0)

                if (taxSectionView != null)
                    setTextForYtdTaxDeduction(
                        taxSectionView.findViewById(R.id.et_StateWithholdingCurrent),
                        taxSectionView.findViewById(R.id.et_StateWithholdingYtd)
                    )
            }
            // The totals rerun after all the YTD updates.
            calculateBottomValues()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Recomputes every earnings row's YTD as pay period × amount. It returns under manual tax or
     * when a previous paystub exists, and needs a pay schedule position above 0 and a filled pay
     * day; otherwise only the calculate button and totals run. Example: rows of 500 and 50 with a
     * pay period value of 6 give 3000.00 and 300.00.
     */
    internal fun reloadYTDValuesForEarnings(linearLayout: LinearLayout?) {

        if (linearLayout != null) {
            try {

                if (UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax))
                    return

                if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(
                        employeePreviousPaystubYtd
                    )
                )
                    return

                enableCalculateBtn()
                /* calculating for earnings */
                if (earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)!!.selectedItemPosition > 0
                    && UtilsClass.isValidStringFromEditText(earningStatementView?.findViewById(R.id.et_PayDay))
                ) {
                    if (linearLayout.childCount > 0) {

                        // Rows with an empty amount keep their YTD.
                        for (i in 0..linearLayout.childCount - 1) {

                            if (UtilsClass.isValidStringFromEditText(
                                    linearLayout.getChildAt(i)?.findViewById(R.id.et_Amount)
                                )
                            ) {
                                // A lone "." throws here, and the catch stops the remaining rows.
                                val value =
                                    getPayPeriodValue() * linearLayout.getChildAt(i)
                                        ?.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString()
                                        .toFloat()

                                roundOffSetText(linearLayout.getChildAt(i)?.findViewById(R.id.et_LastYTD), value)
                            }
                        }
                    }
                    // Deductions and taxes are recomputed only when the schedule and pay day
                    // checks passed.
                    reloadYTDValuesForDeductionAndTaxes()
                }
                calculateBottomValues()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Refreshes the title, then shows or hides controls by manual tax. With manual tax on, the
     * calculate button is hidden and the tax section shown. With it off, the button is shown, the
     * tax section hidden and the host notified.
     */
    internal fun enableCalculateBtn() {

        loadTitle(earningStatementView)
        if (UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax)) {
            earningStatementView?.findViewById<LinearLayout>(R.id.calculateBtnLayout)?.visibility =
                View.GONE
            earningStatementView?.findViewById<LinearLayout>(R.id.ll_TaxesDeductionSection)?.visibility =
                View.VISIBLE
        } else {
            earningStatementView?.findViewById<LinearLayout>(R.id.calculateBtnLayout)?.visibility =
                View.VISIBLE
            earningStatementView?.findViewById<LinearLayout?>(R.id.ll_TaxesDeductionSection)?.visibility =
                View.GONE

            onUpdateInterface?.enableCalculateBtn()
        }
    }

    /**
     * Locks or unlocks a field through its focusable flags, which the watchers' isFocusable guards
     * test. It always sets black text. Uses mContext!!, so a null context throws.
     */
    private fun setEditTextEnableOrDisable(editText: EditText?, isEnable: Boolean) {
        if (editText == null)
            return
        editText.isFocusable = isEnable
        editText.isFocusableInTouchMode = isEnable
        editText.setTextColor(ContextCompat.getColor(mContext!!, R.color.Black))
    }

    /**
     * The order matters. calculateGross writes tv_Gross and tv_YtdGross,
     * calculateTaxesAndDeduction reads them back to get net pay, and loadTitle runs last so the
     * title shows the new results.
     */
    internal fun calculateBottomValues() {
        setDeductionViewInTaxSection()
        calculateGross()
        calculateTaxesAndDeduction()
        loadTitle(earningStatementView)
    }

    /**
     * Adds every row's amount and LastYTD. The YTD gross is the YTD sum plus the current sum.
     * Example: rows (1000, 5000) and (200, 0) give gross 1200 and YTD gross 6200. A lone "."
     * throws, and the catch leaves the labels unchanged.
     */
    private fun calculateGross() {
        try {
            var amount = 0f
            var ytd = 0f
            if (earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!! > 0) {
                for (i in 0..earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!! - 1) {

                    if (earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)
                            ?.getChildAt(i) != null
                    ) {
                        if (UtilsClass.isValidStringFromEditText(
                                earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)
                                    ?.getChildAt(i)?.findViewById(R.id.et_Amount)
                            )
                        )
                            amount += earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)
                                ?.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString()
                                .toFloat()
                        if (UtilsClass.isValidStringFromEditText(
                                earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)
                                    ?.getChildAt(i)?.findViewById(R.id.et_LastYTD)
                            )
                        )
                            ytd += earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)
                                ?.getChildAt(i)?.findViewById<SpanEditText>(R.id.et_LastYTD)?.text.toString()
                                .toFloat()
                    }
                }
            }

            // et_LastYTD holds the amount before this stub, so the current amounts are added to
            // it.
            val totalYTD = ytd + amount


            // Formatted as dollars; calculateTaxesAndDeduction parses this label back.
            earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text =
                EarningStatementUtils.getDollarFormatFromAmountValue(totalYTD)
            earningStatementView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text =
                EarningStatementUtils.getDollarFormatFromAmountValue(amount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Totals the tax rows for the selected state and the deduction rows, then derives the
    // year-to-date and current net pay figures shown on the earning statement.
    private fun calculateTaxesAndDeduction() {
        try {
            var totalCurrentDeduction = 0f
            var totalYTDAmount = 0f
            // Only child 0 is read, the single view that setTaxSectionView added.
            if (earningStatementView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.childCount!! > 0) {

                val taxSectionChild = earningStatementView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.getChildAt(0)

                if (taxSectionChild != null) {
                    when {

                        // DE counts the city tax only while its row is visible.
                        stateCode.equals("DE", true) -> {

                            var currentFedralWithholding = 0f
                            var currentStateWithholding = 0f
                            var currentFicaSocialSecurity = 0f
                            var currentFicaMedicare = 0f
                            var currentCityTax = 0f

                            var ytdFedralWithholding = 0f
                            var ytdStateWithholding = 0f
                            var ytdFicaSocialSecurity = 0f
                            var ytdFicaMedicare = 0f
                            var ytdCityTax = 0f

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE).text}")) {
                                currentFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE).text}")) {
                                ytdFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE).text}")) {
                                currentStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE).text}")) {
                                ytdStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE).text}".toFloat()
                            }


                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE).text}")) {
                                currentFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE).text}")) {
                                ytdFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE).text}")) {
                                currentFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE).text}")) {
                                ytdFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE).text}".toFloat()
                            }

                            if (taxSectionChild.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE).text}")) {
                                    currentCityTax += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_DE).text}")) {
                                    ytdCityTax += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_DE).text}".toFloat()
                                }
                            }

                            // Current total of the five DE rows; the city tax is 0 when its row is
                            // hidden.
                            totalCurrentDeduction = currentFedralWithholding + currentStateWithholding + currentFicaSocialSecurity + currentFicaMedicare + currentCityTax

                            totalYTDAmount = ytdFedralWithholding + ytdStateWithholding + ytdFicaSocialSecurity + ytdFicaMedicare + ytdCityTax

                        }
                        // MA counts PFML only while its row is visible.
                        stateCode.equals("MA", true) -> {

                            var currentFedralWithholding = 0f
                            var currentStateWithholding = 0f
                            var currentFicaSocialSecurity = 0f
                            var currentFicaMedicare = 0f
                            var currentEmployeePFML = 0f

                            var ytdFedralWithholding = 0f
                            var ytdStateWithholding = 0f
                            var ytdFicaSocialSecurity = 0f
                            var ytdFicaMedicare = 0f
                            var ytdEmployeePFML = 0f

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA).text}")) {
                                currentFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA).text}")) {
                                ytdFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA).text}")) {
                                currentStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA).text}")) {
                                ytdStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA).text}".toFloat()
                            }


                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA).text}")) {
                                currentFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA).text}")) {
                                ytdFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA).text}")) {
                                currentFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA).text}")) {
                                ytdFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA).text}".toFloat()
                            }

                            if (taxSectionChild.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA).text}")) {
                                    currentEmployeePFML += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA).text}")) {
                                    ytdEmployeePFML += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA).text}".toFloat()
                                }
                            }

                            totalCurrentDeduction = currentFedralWithholding + currentStateWithholding + currentFicaSocialSecurity + currentFicaMedicare + currentEmployeePFML

                            totalYTDAmount = ytdFedralWithholding + ytdStateWithholding + ytdFicaSocialSecurity + ytdFicaMedicare + ytdEmployeePFML
                        }
                        // CA counts SDI only while its row is visible.
                        stateCode.equals("CA", true) -> {

                            var currentFedralWithholding = 0f
                            var currentStateWithholding = 0f
                            var currentFicaSocialSecurity = 0f
                            var currentFicaMedicare = 0f
                            var currentSdi = 0f

                            var ytdFedralWithholding = 0f
                            var ytdStateWithholding = 0f
                            var ytdFicaSocialSecurity = 0f
                            var ytdFicaMedicare = 0f
                            var ytdSdi = 0f

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA).text}")) {
                                currentFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA).text}")) {
                                ytdFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA).text}")) {
                                currentStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA).text}")) {
                                ytdStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA).text}".toFloat()
                            }


                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA).text}")) {
                                currentFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA).text}")) {
                                ytdFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA).text}")) {
                                currentFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA).text}")) {
                                ytdFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA).text}".toFloat()
                            }

                            if (taxSectionChild.findViewById<LinearLayout>(R.id.SDILayout_CA).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA).text}")) {
                                    currentSdi += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA).text}")) {
                                    ytdSdi += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA).text}".toFloat()
                                }
                            }

                            totalCurrentDeduction = currentFedralWithholding + currentStateWithholding + currentFicaSocialSecurity + currentFicaMedicare + currentSdi

                            totalYTDAmount = ytdFedralWithholding + ytdStateWithholding + ytdFicaSocialSecurity + ytdFicaMedicare + ytdSdi
                        }

                        // NJ adds all seven rows with no visibility checks.
                        stateCode.equals("NJ", true) -> {

                            var currentFedralWithholding = 0f
                            var currentStateWithholding = 0f
                            var currentFicaSocialSecurity = 0f
                            var currentFicaMedicare = 0f
                            var currentSDI = 0f
                            var currentFLI = 0f
                            var currentSUI = 0f

                            var ytdFedralWithholding = 0f
                            var ytdStateWithholding = 0f
                            var ytdFicaSocialSecurity = 0f
                            var ytdFicaMedicare = 0f
                            var ytdSDI = 0f
                            var ytdFLI = 0f
                            var ytdSUI = 0f

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ).text}")) {
                                currentFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ).text}")) {
                                ytdFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ).text}")) {
                                currentStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ).text}")) {
                                ytdStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ).text}".toFloat()
                            }


                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ).text}")) {
                                currentFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ).text}")) {
                                ytdFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ).text}")) {
                                currentFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ).text}")) {
                                ytdFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ).text}")) {
                                currentSDI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ).text}")) {
                                ytdSDI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ).text}")) {
                                currentFLI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ).text}")) {
                                ytdFLI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ).text}")) {
                                currentSUI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ).text}")) {
                                ytdSUI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ).text}".toFloat()
                            }

                            totalCurrentDeduction = currentFedralWithholding + currentStateWithholding + currentFicaSocialSecurity + currentFicaMedicare + currentSDI + currentFLI + currentSUI

                            totalYTDAmount = ytdFedralWithholding + ytdStateWithholding + ytdFicaSocialSecurity + ytdFicaMedicare + ytdSDI + ytdFLI + ytdSUI
                        }

                        // NY checks SDI, family leave and city tax visibility separately.
                        stateCode.equals("NY", true) -> {

                            var currentFedralWithholding = 0f
                            var currentStateWithholding = 0f
                            var currentFicaSocialSecurity = 0f
                            var currentFicaMedicare = 0f
                            var currentSDI = 0f
                            var currentFLI = 0f
                            var currentCityTax = 0f

                            var ytdFedralWithholding = 0f
                            var ytdStateWithholding = 0f
                            var ytdFicaSocialSecurity = 0f
                            var ytdFicaMedicare = 0f
                            var ytdSDI = 0f
                            var ytdFLI = 0f
                            var ytdCityTax = 0f

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY).text}")) {
                                currentFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY).text}")) {
                                ytdFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY).text}")) {
                                currentStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY).text}")) {
                                ytdStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY).text}".toFloat()
                            }


                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY).text}")) {
                                currentFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY).text}")) {
                                ytdFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY).text}")) {
                                currentFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY).text}")) {
                                ytdFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY).text}".toFloat()
                            }

                            if (taxSectionChild.findViewById<LinearLayout>(R.id.SDILayout_NY).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY).text}")) {
                                    currentSDI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY).text}")) {
                                    ytdSDI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY).text}".toFloat()
                                }
                            }

                            if (taxSectionChild.findViewById<LinearLayout>(R.id.FLILayout_NY).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY).text}")) {
                                    currentFLI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliYtd_NY).text}")) {
                                    ytdFLI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliYtd_NY).text}".toFloat()
                                }
                            }

                            if (taxSectionChild.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY).text}")) {
                                    currentCityTax += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY).text}")) {
                                    ytdCityTax += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY).text}".toFloat()
                                }
                            }

                            totalCurrentDeduction = currentFedralWithholding + currentStateWithholding + currentFicaSocialSecurity + currentFicaMedicare + currentSDI + currentFLI + currentCityTax

                            totalYTDAmount = ytdFedralWithholding + ytdStateWithholding + ytdFicaSocialSecurity + ytdFicaMedicare + ytdSDI + ytdFLI + ytdCityTax
                        }

                        // WA has no state withholding term.
                        stateCode.equals("WA", true) -> {

                            var currentFedralWithholding = 0f
                            var currentFicaSocialSecurity = 0f
                            var currentFicaMedicare = 0f
                            var currentFli = 0f
                            var currentSdi = 0f

                            var ytdFedralWithholding = 0f
                            var ytdFicaSocialSecurity = 0f
                            var ytdFicaMedicare = 0f
                            var ytdFli = 0f
                            var ytdSdi = 0f

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA).text}")) {
                                currentFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA).text}")) {
                                ytdFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA).text}")) {
                                currentFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA).text}")) {
                                ytdFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA).text}")) {
                                currentFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA).text}")) {
                                ytdFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA).text}".toFloat()
                            }

                            if (taxSectionChild.findViewById<LinearLayout>(R.id.SDILayout_WA).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA).text}")) {
                                    currentSdi += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA).text}")) {
                                    ytdSdi += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA).text}".toFloat()
                                }
                            }

                            if (taxSectionChild.findViewById<LinearLayout>(R.id.FLILayout_WA).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA).text}")) {
                                    currentFli += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliYtd_WA).text}")) {
                                    ytdFli += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliYtd_WA).text}".toFloat()
                                }
                            }

                            totalCurrentDeduction = currentFedralWithholding + currentFicaSocialSecurity + currentFicaMedicare + currentSdi + currentFli

                            totalYTDAmount = ytdFedralWithholding + ytdFicaSocialSecurity + ytdFicaMedicare + ytdSdi + ytdFli
                        }

                        else -> {
                            var currentFedralWithholding = 0f
                            var currentStateWithholding = 0f
                            var currentFicaSocialSecurity = 0f
                            var currentFicaMedicare = 0f

                            var ytdFedralWithholding = 0f
                            var ytdStateWithholding = 0f
                            var ytdFicaSocialSecurity = 0f
                            var ytdFicaMedicare = 0f

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent).text}")) {
                                currentFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd).text}")) {
                                ytdFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent).text}")) {
                                currentStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd).text}")) {
                                ytdStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd).text}".toFloat()
                            }


                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent).text}")) {
                                currentFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd).text}")) {
                                ytdFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent).text}")) {
                                currentFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd).text}")) {
                                ytdFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd).text}".toFloat()
                            }

                            totalCurrentDeduction = currentFedralWithholding + currentStateWithholding + currentFicaSocialSecurity + currentFicaMedicare

                            totalYTDAmount = ytdFedralWithholding + ytdStateWithholding + ytdFicaSocialSecurity + ytdFicaMedicare
                        }
                    }
                }
            }

            // Deduction rows are added regardless of the checkbox; toggling it already emptied the
            // list. Values toFloatOrNull can't parse are skipped.
            if (earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!! > 0) {
                for (i in 0 until earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!) {
                    val deductionChild = earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)
                    if (deductionChild != null) {

                        val deductionAmount = deductionChild.findViewById<SpanEditText>(R.id.et_CurrentDeduction)?.text?.toString()?.toFloatOrNull()

                        val ydtAmount = deductionChild.findViewById<SpanEditText>(R.id.et_YtdDeduction)?.text?.toString()?.toFloatOrNull()

                        if (deductionAmount != null) {
                            totalCurrentDeduction += deductionAmount
                        }
                        if (ydtAmount != null) {
                            totalYTDAmount += ydtAmount
                        }
                    }
                }
            }

            // Example: YTD taxes 900 plus current 150 gives 1050.
            val ytdTaxesAndDeductions = totalYTDAmount + totalCurrentDeduction

            earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(ytdTaxesAndDeductions)

            earningStatementView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(totalCurrentDeduction)

            // The formatted labels are parsed back instead of reusing the floats, so net pay
            // matches the figures on screen.
            val ytdGross = if (UtilsClass.isValidString(earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text?.toString())) {
                EarningStatementUtils.getAmountValueFromDollarFormat(earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text?.toString())
            } else {
                0f
            }

            val ytdTextTaxesAndDeductions = if (UtilsClass.isValidString(earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text?.toString())) {
                EarningStatementUtils.getAmountValueFromDollarFormat(earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text?.toString())
            } else {
                0f
            }

            // YTD net pay never goes below 0. Example: 6200 − 1050 = 5150; if the deductions
            // exceed the gross, it shows 0.
            val ytdNetPay = if (ytdGross - ytdTextTaxesAndDeductions <= 0) 0f else ytdGross - ytdTextTaxesAndDeductions

            earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdNetPay)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(ytdNetPay)

            val gross = if (UtilsClass.isValidString(earningStatementView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text?.toString()))
                EarningStatementUtils.getAmountValueFromDollarFormat(earningStatementView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text?.toString())
            else
                0f

            val taxesAndDeductions = if (UtilsClass.isValidString(earningStatementView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text?.toString()))
                EarningStatementUtils.getAmountValueFromDollarFormat(earningStatementView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text?.toString())
            else
                0f

            // Current net pay uses subtractAmount and is likewise floored at 0.
            val netPay = UtilsClass.subtractAmount(gross, taxesAndDeductions).let { if (it <= 0) 0f else it }
            earningStatementView?.findViewById<SpanTextView>(R.id.tv_NetPay)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(netPay)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //region Pay period
    private fun getPayPeriodValue(): Long {
        // Passes true, the pay day text and the selected schedule item to EarningStatementUtils. A
        // missing pay day view yields the string null from the safe-call chain. Any exception
        // returns 0, which turns every derived YTD into 0.00.
        return try {
            EarningStatementUtils.getPayPeriodValue(
                true,
                earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString(),
                earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem
            )
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }
    //endregion

    //region Get values from Db
    private fun getFederalInfoFromDb(): eps_FederalTaxInfo? {
        // Each call reads the repository again; there is no caching. Uses mContext!!, so a null
        // context throws.
        if (paySlipId != null)
            return FederalTaxInfoRepository.getFederalTaxInfoByPaySlipId(mContext!!, paySlipId)
        return null
    }

    /**
     * Declared for callers that check exceptions; initializeGlobalVariables catches whatever it
     * throws.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun getStateInfoFromDb(): eps_StateTaxInfo? {
        if (paySlipId != null)
            return StateTaxInfoRepository.getStateTaxInfoByPaySlipId(mContext!!, paySlipId)
        return null
    }

    /**
     * Called by initializeGlobalVariables and getWorkLocationCity, each time as a fresh read.
     */
    private fun getCompanyInfoFromDb(): eps_CompanyInfo? {
        if (paySlipId != null)
            return CompanyInfoRepository.getCompanyInfoByPaySlipId(mContext!!, paySlipId)
        return null
    }

    /**
     * Read by the salary, rate and salary type helpers, once per call.
     */
    private fun getEmployeeInfoFromDb(): eps_EmployeeInfo? {
        if (paySlipId != null)
            return EmployeeInfoRepository.getEmployeeInfoByPaySlipId(mContext!!, paySlipId)
        return null
    }
    //endregion

    //region Get Salary
    private fun getSalaryOfEmployee(): Float? {
        // Salary is stored as text; toFloatOrNull gives null for text that isn't a number, as well
        // as when no pay slip or row exists.
        var salary: Float? = null
        if (paySlipId != null) {
            val employeeInfo = getEmployeeInfoFromDb()
            salary = employeeInfo?.salary?.toFloatOrNull()
        }
        return salary
    }

    private fun isSalaryTypeSalaried(): Boolean {
        // Reads the database on every call; without a pay slip, employee row or salary type it
        // returns false.
        if (paySlipId != null) {
            val employeeInfo = getEmployeeInfoFromDb()
            // SALARIED_SalaryType is the salary type code of salaried employees
            employeeInfo?.salaryType?.let { return (it == ProjectEnums.SALARIED_SalaryType) }
        }
        return false
    }
    //endregion

    //region Set values on hour change
    private fun onHourChanges(earningView: View?) {
        // Parses unit and rate, trimmed, with toFloatOrNull. If either is empty or unparseable
        // nothing changes. Otherwise amount = units × rate and, with manual tax off, YTD = amount
        // × pay period. Example: 7.5 units at 20 give 150.00; with a pay period value of 2, YTD
        // becomes 300.00.
        if (earningView == null) return
        var units: Float? = null
        var rate: Float? = null
        if (UtilsClass.isValidStringFromEditText(earningView.findViewById<SpanEditText>(R.id.et_Unit))) {
            units = earningView.findViewById<SpanEditText>(R.id.et_Unit)?.text?.toString()?.trim()?.toFloatOrNull()
        }
        units?.let {
            if (UtilsClass.isValidStringFromEditText(earningView.findViewById<SpanEditText>(R.id.et_RatePerUnit))) {
                rate = earningView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()?.trim()?.toFloatOrNull()
            }
            rate?.let {
                // Both values are non-null inside the nested lets.
                val totalAmount = units!! * rate!!
                roundOffSetText(earningView.findViewById(R.id.et_Amount), totalAmount)
                // Under manual tax the YTD is left alone.
                if (!UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax)) {
                    if (UtilsClass.isValidString(earningView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString())) {
                        val amount= earningView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString()?.toFloatOrNull()?:0f
                        val payPeriod = getPayPeriodValue()
                        val totalYTDAmount = amount * payPeriod
                        roundOffSetText(earningView.findViewById(R.id.et_LastYTD), totalYTDAmount)
                    } else
                        clearEditText(earningView.findViewById(R.id.et_LastYTD))
                }
            }
        }
    }


    //endregion

    //region set digitsInputFilters For Edit Text

    private fun setDigitsInputFilterForEditText(
            editText: EditText?, digitsBeforeZero: Int,
            digitsAfterZero: Int
    ) {
        // setFilters replaces the whole array, so any filters from the layout are dropped.
        editText?.filters =
                arrayOf<InputFilter>(DecimalDigitsInputFilter(digitsBeforeZero, digitsAfterZero))
    }

    /**
     * The same filter, plus a focus listener that formats the value and reruns the totals.
     */
    private fun setDigitsInputFilterForEditText_TimeOffPolicy(
            editText: EditText?, digitsBeforeZero: Int,
            digitsAfterZero: Int
    ) {
        editText?.filters =
                arrayOf<InputFilter>(DecimalDigitsInputFilter(digitsBeforeZero, digitsAfterZero))
        setOnFocusChangeListenerForDecimalValueChanges(editText)
    }

    /**
     * On focus gain the cursor moves to the end. On focus loss the trimmed text is reformatted by
     * setPriceFormat. Both happen only when the field has text. The totals rerun on every focus
     * change, even for empty fields.
     */
    private fun setOnFocusChangeListenerForDecimalValueChanges(editText: EditText?) {
        if (editText == null) return
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (UtilsClass.isValidStringFromEditText(editText)) {
                if (hasFocus) {
                    val valueLength = editText.text.toString().length
                    editText.setSelection(valueLength)
                } else {
                    var value = editText.text.toString()

                    // On a time-off field this setText fires its watcher, which recomputes the
                    // balance.
                    editText.setText(
                        UtilsClass.setPriceFormat(value.trim())
                    )
                }
            }
            calculateBottomValues()
        }
    }

    /**
     * A null input leaves the old text in place.
     */
    private fun simpleSetText(textView: TextView?, input: String?) {
        if (textView == null || input == null) return
        textView.text = input
    }

    /**
     * A null value leaves the field unchanged; otherwise Float.toString is rounded to two places.
     * Example: 333.33334 gives 333.33.
     */
    private fun roundOffSetText(textView: TextView?, input: Float?) {
        if (textView == null || input == null) return
        textView.text = EarningStatementUtils.roundOffToTwoDecimalPlaces(input.toString())
    }

    //endregion

    //region Date Pickers
    private fun showPayPeriodStartDatePicker(etPayPeriodStart: EditText?, etPayPeriodEnd: EditText?) {
        // Opens the start date picker at the current start date (MMMddyyyy) or at today. On a pick
        // it writes the new start date, moves the end date when a schedule is chosen, checks the
        // period and recomputes the earnings YTD. Uses mContext!!, so a null context throws.
        if (etPayPeriodStart == null || etPayPeriodEnd == null) return
        val now = Calendar.getInstance()
        if (UtilsClass.isValidStringFromEditText(etPayPeriodStart)) {
            val date =
                DateUtils.convertStringToDate(
                    etPayPeriodStart.text.toString(),
                    DateUtils.MMMddyyyy
                )
            now.time = date
        }

        val dpd = DatePickerDialog.newInstance(
            { view, year, monthOfYear, dayOfMonth ->
                val mmddyyyFormat = "${monthOfYear + 1}/$dayOfMonth/$year"
                etPayPeriodStart.setText(
                    DateUtils.convertDateStringToAnotherFormat(
                        mmddyyyFormat,
                        DateUtils.mmddyyyy,
                        DateUtils.MMMddyyyy
                    )
                )
                if (UtilsClass.isValidStringFromEditText(etPayPeriodStart)) {
                    earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)
                        ?.let { spinner ->
                            // position 0 keeps the end date unchanged
                            if (spinner.selectedItemPosition != 0) {
                                setPayPeriodEndDate()
                            }
                        } ?: kotlin.run {
                        setPayPeriodEndDate()
                    }
                }
                // Clears the end date if the new start falls after it.
                validatePayPeriod(etPayPeriodStart, etPayPeriodEnd)
                reloadYTDValuesForEarnings(earningStatementView?.findViewById(R.id.earningsLayout))
                reloadYTDValuesForEarnings(earningStatementView?.findViewById(R.id.earningsLayout))
            },
            now
        )

        val toolBarColor = ContextCompat.getColor(mContext!!, R.color.colorPrimary)
        dpd.setCancelColor(ContextCompat.getColor(mContext, R.color.secondaryColor))
        dpd.setOkColor(toolBarColor)


        // Shown through the controller fragment's manager; the !! throws if there is none.
        dpd.show(employeeEsControllerFragment?.getFragmentManager()!!, dpd.toString())
    }

    /**
     * The end date comes from DateUtils using the schedule position and the start field.
     * Exceptions, including those from the !! lookups, are printed.
     */
    private fun setPayPeriodEndDate() {
        try {
            earningStatementView!!.apply {
                findViewById<SpanEditText>(R.id.et_PayPeriodEnd).setText(
                    DateUtils.showPayPeriodEndDatePickerbasedOnPayDaySpinner(
                        earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)!!.selectedItemPosition,
                        earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)!!
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as the start picker, but it writes only the end date. The start date becomes the
     * minimum date, so the picker can't go earlier. Exceptions are printed.
     */
    private fun showPayPeriodEndDatePicker(etPayPeriodStart: EditText?, etPayPeriodEnd: EditText?) {
        if (etPayPeriodStart == null || etPayPeriodEnd == null) return
        try {

            val now = Calendar.getInstance()
            if (UtilsClass.isValidStringFromEditText(etPayPeriodEnd)) {
                val date =
                    DateUtils.convertStringToDate(
                        etPayPeriodEnd.text?.toString(),
                        DateUtils.MMMddyyyy
                    )
                now.time = date
            }
            val dpd = DatePickerDialog.newInstance(
                { view, year, monthOfYear, dayOfMonth ->
                    val mmddyyyFormat = "${monthOfYear + 1}/$dayOfMonth/$year"

                    etPayPeriodEnd.setText(
                        DateUtils.convertDateStringToAnotherFormat(
                            mmddyyyFormat,
                            DateUtils.mmddyyyy,
                            DateUtils.MMMddyyyy
                        )
                    )
                    validatePayPeriod(etPayPeriodStart, etPayPeriodEnd)
                    reloadYTDValuesForEarnings(earningStatementView?.findViewById(R.id.earningsLayout))
                    reloadYTDValuesForEarnings(earningStatementView?.findViewById(R.id.earningsLayout))
                },
                now
            )



            // An unparseable start date gives null and leaves no minimum.
            DateUtils.convertStringToDate(
                etPayPeriodStart.text?.toString(),
                DateUtils.MMMddyyyy
            ).apply {
                if (this != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = this
                    dpd.setMinDate(calendar)
                }
            }

            val toolBarColor = ContextCompat.getColor(mContext!!, R.color.colorPrimary)
            dpd.setCancelColor(ContextCompat.getColor(mContext, R.color.secondaryColor))
            dpd.setOkColor(toolBarColor)


            dpd.show(employeeEsControllerFragment?.getFragmentManager()!!, dpd.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the end date only when the start is strictly after it; the same day is kept. An
     * unparseable end date changes nothing.
     */
    private fun validatePayPeriod(etPayPeriodStart: EditText?, etPayPeriodEnd: EditText?) {
        if (etPayPeriodStart == null || etPayPeriodEnd == null) return
        try {
            val start =
                DateUtils.convertStringToDate(
                    etPayPeriodStart.text?.toString(),
                    DateUtils.MMMddyyyy
                )
            val end =
                DateUtils.convertStringToDate(
                    etPayPeriodEnd.text?.toString(),
                    DateUtils.MMMddyyyy
                )
            if (end != null) {
                if (start?.after(end) == true) {
                    etPayPeriodEnd.setText("")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //endregion

    //region utils

    private fun clearEditText(ediText: EditText?) {
        // Used wherever a derived value must be dropped instead of zeroed.
        if (ediText != null)
            ediText.setText("")
    }

    //endregion


    private fun onEarningsSpinnerItemClick(currentAdditionalEarningsLayoutView: View?, clickedItemPosition: Int?) {
        // The position indexes the earning type and id lists, which line up with the spinner.
        // Custom Earnings (Flat Amount) shows the description. Custom Earnings shows the
        // description and unit. Any other type hides the description and is checked against the
        // other rows; a duplicate shows a snackbar, resets the row and returns. The amount/rate
        // mode, rate, unit drawable and unit spinner then follow the type.
        if (currentAdditionalEarningsLayoutView == null || clickedItemPosition == null) {
            return
        }
        try {
            // Uses mContext!!, so a null context throws.
            val earningType = EarningStatementUtils.getEarningTypeList(mContext!!)
            val earningId = EarningStatementUtils.getEarningsIdList(mContext)
            // Position −1, or one past the list, throws here and is caught below.
            val selectedEarningType = earningType[clickedItemPosition]
            val selectedEarningIdFromList = earningId.get(clickedItemPosition)
            if ("Custom Earnings(Flat Amount)".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem, ignoreCase = true)) {
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility = View.VISIBLE
            } else if ("Custom Earnings".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem, ignoreCase = true)) {
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility = View.VISIBLE
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility = View.VISIBLE
            } else {
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility = View.GONE
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility = View.VISIBLE

                if (earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!! > 0) {
                    for (i in 0 until earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!) {
                        val additionalEarningsLayoutView =
                                earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)
                        // The row being edited is skipped, so it never matches itself.
                        if (additionalEarningsLayoutView != currentAdditionalEarningsLayoutView && clickedItemPosition >= 0) {
                            if (UtilsClass.isValidString(additionalEarningsLayoutView?.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem)
                                    && UtilsClass.isValidString(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem)) {
                                // Rows match when their selected items are equal. Example: two
                                // rows both showing the same earning item give the snackbar on the
                                // second.
                                if (additionalEarningsLayoutView?.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem == currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem) {
                                    UtilsClass.snackBar(mContext,
                                            mContext.resources?.getString(R.string.addition_type_already_selected))
                                    // Selecting by the empty string clears the row's choice, and
                                    // its rate, unit, amount and YTD are reset below.
                                    currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                                            ?.setSelectionByString("")
                                    currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.setText("")
                                    EarningStatementUtils.clearUnitAmountYTD(currentAdditionalEarningsLayoutView)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            // Flat types and the flat custom type get the amount only. Gross Earnings gets the
            // amount only for salaried employees. All others get rate and unit.
            if (selectedEarningType.toInt() == ProjectEnums.FLATAMOUNT) {
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, true)
            } else if ("Custom Earnings(Flat Amount)".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem, ignoreCase = true)) {
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, true)
            } else if ("Gross Earnings".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem, ignoreCase = true)) {
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, isSalaryTypeSalaried())
            } else {
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, false)
            }
            // Sets the rate per unit from the earning id.
            validateRatePerUnitForAdditionalEarnings(currentAdditionalEarningsLayoutView, selectedEarningIdFromList.toLong())
            EarningStatementUtils.validateDrawableForUnits(mContext, currentAdditionalEarningsLayoutView, selectedEarningType.toLong())
            EarningStatementUtils.clearUnitAmountYTD(currentAdditionalEarningsLayoutView)

            validateUnitSpinnerVisibility(currentAdditionalEarningsLayoutView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun validateUnitSpinnerVisibility(currentAdditionalEarningsLayoutView: View?) {
        if (currentAdditionalEarningsLayoutView == null) {
            return
        }
        // Only Custom Earnings shows the unit spinner; every other type hides it.
        if ("Custom Earnings".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem, ignoreCase = true)) {
            currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).visibility = View.VISIBLE
        } else {
            currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).visibility = View.GONE
        }
    }

    /**
     * Rate per hour
     * Get the rate per unit based on the 'Additional Earnings' selected by the user, then multiply rate per hour by the rate factor
     */
    private fun validateRatePerUnitForAdditionalEarnings(additionalEarningsLayoutView: View?, earningId: Long) {
        if (additionalEarningsLayoutView == null) {
            return
        }
        // (position ?: 0) < 0. A row with no selection resets its values and stops before any rate
        // is set.
        if (additionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition ?: 0 < 0) {
            EarningStatementUtils.clearUnitAmountYTD(additionalEarningsLayoutView)
            return
        }
        // Id 10 uses ratePerHour × 1.5. Example: 20 gives 30.00; with 4 units the amount is 120.00
        // and YTD = pay period × 120.
        if (earningId == 10L) {
            roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_RatePerUnit),
                    ratePerHour * 1.5f)
            // validate if unit field is not empty
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById(R.id.et_Unit))) {
                val ratePerUnit = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.
                        text.toString().trim().toFloat()
                val unit = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.
                        text.toString().trim().toFloat()
                roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_Amount), ratePerUnit * unit)
                // Year-to-date amount: pay period value times the amount
                roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_LastYTD), getPayPeriodValue() *
                        additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount)?.
                        text.toString().toFloat())
            }
        } else if (earningId == 11L) {
            // Id 11 uses ratePerHour × 2. Example: 20 gives 40.00.
            roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_RatePerUnit),
                    ratePerHour * 2)
            // validate if unit field is not empty
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById(R.id.et_Unit))
            ) {
                val ratePerUnit = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.
                        text.toString().trim().toFloat()
                val unit = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.
                        text.toString().trim().toFloat()
                roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_Amount), ratePerUnit * unit)
                // Year-to-date amount: pay period value times the amount
                roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_LastYTD), getPayPeriodValue() *
                        additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString().toFloat())
            }
        } else if (earningId == 18L
                || earningId == 19L || earningId == 21L || earningId == 22L || earningId == 23L
                || earningId == 24L) {
            clearEditText(additionalEarningsLayoutView.findViewById(R.id.et_RatePerUnit))
        } else {
            // Every other id uses ratePerHour itself. The amount is recomputed when units exist,
            // but the YTD is not touched here.
            roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_RatePerUnit),
                    ratePerHour * 1)
            // validate if unit field is not empty
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById(R.id.et_Unit))) {
                val ratePerUnit = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.
                        text.toString().trim().toFloat()
                val unit = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.
                        text.toString().trim().toFloat()
                roundOffSetText(additionalEarningsLayoutView.findViewById(R.id.et_Amount), ratePerUnit * unit)
            }
        }
    }

    /**
     * Makes [partToClick] inside [completeString] a red link; clicking it hides the warning,
     * enables additions/deductions and presses the matching add button.
     *
     * @param completeString
     * @param partToClick
     * @param sResponse "addition" for additions, anything else for deductions
     */
    private fun createAdditionDeductionLink(tvWarning: TextView?, completeString: String?, partToClick: String?,
                                    sResponse: String?) {
        if (tvWarning == null) {
            return
        }
        // Missing text, link part or response type returns and leaves the warning's text as it
        // was.
        if (completeString.isNullOrEmpty() || partToClick.isNullOrEmpty() || sResponse == null) {
            return
        } else {
            val spannableString = SpannableString(completeString)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    tvWarning.visibility = View.GONE
                    // Acts only while the box is unchecked. Setting isChecked in code fires the
                    // check listener, which hides the warnings, but not the click listener, so the
                    // reset in onAdditionDeductionChkBoxClick doesn't run. performClick then runs
                    // the add button's listener, which now sees the box checked and adds a row.
                    if (!UtilsClass.isValidBoolean(earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked)) {
                        earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked = true
                        if (sResponse == "addition") {
                            earningStatementView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.performClick()
                        } else {
                            earningStatementView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)?.performClick()
                        }
                    }
                }
            }
            // The span runs from the first occurrence to the end of the last one, so a part that
            // appears twice makes everything between its two occurrences clickable.
            val startIndex = completeString.indexOf(partToClick)
            val endIndex = completeString.lastIndexOf(partToClick) + partToClick.length
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.RED),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvWarning.text = spannableString
            // LinkMovementMethod lets the ClickableSpan receive taps; without it, the link text
            // wouldn't respond.
            tvWarning.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
