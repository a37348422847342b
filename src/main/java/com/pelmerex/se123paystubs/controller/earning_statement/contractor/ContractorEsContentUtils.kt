/*
 * Builds and drives the expanded content of one contractor earning-statement card in a folding
 * list row, keeping earnings, deductions, time-off rows and totals in step with the user's edits.
 * loadContentView must run first: it stores the row view in the content view's tag, fills initial
 * values, then attaches listeners. Watchers on rate, unit, amount and YTD fields derive amounts,
 * with YTD as amount times getPayPeriodValue unless a stored previous-paystub YTD applies, and end
 * in calculateBottomValues, which sums gross, taxes and net pay into the title view. Most helpers
 * read the shared earningStatementView field, which payScheduleSpinnerUpdate repoints while
 * recomputing sibling cards.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.contractor

import android.content.Context
import android.graphics.Color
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
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.EmployeePreviousPaystubYtdUtils
import com.pelmerex.se123paystubs.controller.earning_statement.employee.EmployeeEsUtils
import com.pelmerex.se123paystubs.core.EmployeeEarningsYtd
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.PreviousPayrollDate
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.folding_animation.views.FoldingCell
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.util.Calendar

/**
 * One instance serves one card. isFirstStub decides whether the pay schedule spinner stays
 * editable, previousPayrollDate prefills schedule and dates when present, isDepositSlip shows or
 * hides and clears the check number field, and the interface receives delete and expand or
 * collapse requests. mContext is dereferenced with !! in many helpers, so most row-building code
 * needs a non-null context.
 */
class ContractorEsContentUtils(private val isFirstStub: Boolean,
                                       private val previousPayrollDate: PreviousPayrollDate?,
                                       internal val mContext: Context?,
                                       internal val contractorEsControllerFragment: ContractorEsControllerFragment?,
                                       private val isDepositSlip: Boolean,
                                       private val contractorEsContentUtilsInterface: ContractorEsContentUtilsInterface?) {

    /**
     * Content half of the card's folding_cell, set by loadContentView; its tag holds the list row
     * view, which getTitleView and the delete and toggle callbacks read back. Every helper that
     * looks up a field by id reads this field at call time, so it must point at the right card
     * before any of them run.
     */
    internal var earningStatementView: View? = null
    /**
     * When EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist accepts this response,
     * reloadYTDValues returns without touching YTD fields and the earnings amount watcher may copy
     * a stored per-earning YTD instead of computing one.
     */
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null

    /**
     * Implemented by the host. Both callbacks receive the list row view, taken from
     * earningStatementView's tag, not the content view.
     */
    interface ContractorEsContentUtilsInterface {
        fun toggleLayout(mainListView: View?)
        fun deleteBtnClick(mainListView: View?)
    }

    /**
     * A null row does nothing. The tag is set before loadOnCreate and loadTitle because
     * getTitleView walks from the content view's tag back to the row's folding_cell to find the
     * title view; without it the title would not update.
     */
    fun loadContentView(mainListView: View?) {
        if (mainListView == null) {
            return
        }
        earningStatementView = FoldingCell.getContentView(mainListView.findViewById<FoldingCell>(R.id.folding_cell))
        earningStatementView?.tag = mainListView
        loadOnCreate()
        loadTitle(earningStatementView)
    }

    /**
     * Initial values are written before setOnClickListener attaches the card's handlers, so none
     * of those handlers exist yet while the fields are first filled.
     */
    private fun loadOnCreate() {
        loadInitialValues()

        setOnClickListener()
    }

    //method is used to create link of 'turn on additions' and 'turn on deduction or taxes'.
    //then click on link add addition or deductions.
    internal fun createAdditionDeductionLink(tvWarning: TextView?, completeString: String?, partToClick: String?, response: String?) {
        // Returns without change for a null view, an empty full text, an empty clickable part or a
        // null response. partToClick must occur in completeString, since indexOf gives -1
        // otherwise and setSpan rejects that range with an exception.
        if (tvWarning == null) {
            return
        }
        if (completeString.isNullOrEmpty()) {
            return
        }
        if (partToClick.isNullOrEmpty() || response == null) {
            return
        }
        val ss = SpannableString(completeString)
        val clickableSpan = object : ClickableSpan() {
            // The tap hides the warning, then, only when UtilsClass.isValidBoolean does not accept
            // the checkbox state, ticks the addition/deduction checkbox and clicks the add button
            // for the response: "addition" clicks addAdditionBtn, any other value clicks
            // addDeductionsBtn.
            override fun onClick(textView: View) {
                tvWarning.visibility = View.GONE
                val isAddTimeOffPolicyChecked = earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
                if (!UtilsClass.isValidBoolean(isAddTimeOffPolicyChecked)) {
                    earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked = true
                    if (response == "addition") {
                        earningStatementView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.performClick()
                    } else {
                        earningStatementView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)?.performClick()
                    }
                }
            }
        }
        // The span runs from the first occurrence of the part to the end of its last occurrence.
        // For the text "ab X cd X" and the part "X", it covers "X cd X", so text between two
        // occurrences also becomes clickable and red.
        val startIndexOfPartToClick = completeString.indexOf(partToClick)
        val endIndexOfPartToClick = completeString.lastIndexOf(partToClick) + partToClick.length
        ss.setSpan(clickableSpan, startIndexOfPartToClick, endIndexOfPartToClick, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.RED), startIndexOfPartToClick, endIndexOfPartToClick, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvWarning.text = ss
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it the
        // red text would not react.
        tvWarning.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun loadInitialValues() {
        // Fields are filled in this order: stub number, schedule list, clearing of extra earnings
        // and deductions, check number, one fresh default earnings row, totals, prefilled dates,
        // then YTD and title reload for the current schedule.
        earningStatementView?.findViewById<SpanEditText>(R.id.et_StubNo)?.setText(ContractorEsUtils.getStubNo(contractorEsControllerFragment?.multiPayStubListLayout, earningStatementView)) //get stub number if more than one earning statement.
        earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setAdapter(EarningStatementUtils.getPayScheduleList())
        // This runs before setEarningsLayout, so removeEarnings sees whatever rows the layout
        // holds at this point and setEarningsLayout then replaces them with a single default row.
        onAdditionDeductionChkBoxClick()
        onAddDepositSlipCheckBoxClicked()
        setEarningsLayout()
        calculateBottomValues()
        //if previous paystub exist then load paySchedule,payPeriod,paydate
        if (previousPayrollDate != null) {
            // payrollFrequency is used directly as a spinner position, so it must line up with the
            // order of EarningStatementUtils.getPayScheduleList.
            earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setSelection(previousPayrollDate.payrollFrequency)
            earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.setText(previousPayrollDate.payPeriodStartDate)
            earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.setText(previousPayrollDate.payPeriodEndDate)
            earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setText(previousPayrollDate.payDate)
        }
        //calling same method bcoz, if user click on other new pay schedule spinner item, then on update perform same operation.
        onPayScheduleSpinnerItemClick(earningStatementView)
        // Later stubs cannot change the schedule themselves; payScheduleSpinnerUpdate copies the
        // first card's position onto them, keeping all cards on one schedule.
        if (!isFirstStub) {
            UtilsClass.setViewEnableOrDisable(earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner), false)
        }
    }

    /**
     * Copies the pay schedule position of the first card in multiPayStubListLayout to every card,
     * the first included, and recalculates each. For three cards with the first at position 2,
     * cards two and three are set to 2, then each card's YTD values and title are rebuilt. With no
     * cards or no fragment, it returns at once.
     */
    private fun payScheduleSpinnerUpdate() {
        val count = contractorEsControllerFragment?.multiPayStubListLayout?.childCount ?: 0
        if (count<=0){
            return
        }
        var position = 0
        for (i in 0 until count) {
            val currentEarningStatement = contractorEsControllerFragment?.multiPayStubListLayout?.getChildAt(i)
            // Each child is a list row; its folding_cell's content view is the card whose spinner
            // and YTD fields are updated.
            val earningsStatementView = FoldingCell.getContentView(currentEarningStatement?.findViewById<FoldingCell>(R.id.folding_cell))
            if (i == 0) {
                // Only the first card supplies the position; an absent spinner there falls back to
                // position 0.
                position = earningsStatementView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition ?: 0
            }
            println(position)
            earningsStatementView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setSelection(position)
            // getPayPeriodValue and the deduction reload read earningStatementView, so it points
            // at each stub while that stub is recalculated.
            val ownStatementView = earningStatementView
            earningStatementView = earningsStatementView
            // The finally block restores this card's own view even if a recalculation throws, so
            // later listeners on this card keep reading its own fields.
            try {
                onPayScheduleSpinnerItemClick(earningsStatementView)
            } finally {
                earningStatementView = ownStatementView
            }
        }
    }

    /**
     * The view parameter shadows the field. reloadYTDValues is given this view's earnings layout,
     * but its pay period count, deductions and totals read the field, which is why
     * payScheduleSpinnerUpdate repoints the field first; loadTitle uses the parameter.
     */
    private fun onPayScheduleSpinnerItemClick(earningStatementView: View?) {
        //reset earning ytd value when choose new pay schedule spinner item
        reloadYTDValues(earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))
        loadTitle(earningStatementView)
    }

    /**
     * The content view's tag holds the list row; a missing tag or folding_cell leads to whatever
     * FoldingCell.getTitleView returns for null, and callers stop when that is null.
     */
    private fun getTitleView(earningStatementView: View?): View? {
        val folding_cell = earningStatementView?.tag as View?
        return FoldingCell.getTitleView(folding_cell?.findViewById<FoldingCell>(R.id.folding_cell))
    }

    /**
     * Spinner position 0 is treated as no schedule and blanks the title label; otherwise the
     * selected item's text is shown. A null selected item leaves the old label text unchanged,
     * because simpleSetText ignores null input.
     */
    private fun setTitlePaySchedule(earningStatementView: View?) {
        val titleView = getTitleView(earningStatementView) ?: return
        val tv_PaySchedule = titleView.findViewById<TextView>(R.id.tv_PaySchedule)
        if (earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner) != null && earningStatementView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition == 0) {
            simpleSetText(tv_PaySchedule, "")
            return
        }
        simpleSetText(tv_PaySchedule, earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem)
    }

    /**
     * Mirrors the card's computed and entered values into the collapsed title: schedule, gross,
     * taxes and deductions, net pay, stub number, pay day and the start-to-end pay period. It
     * stops silently when the title view cannot be found. calculateBottomValues calls it last, so
     * the title always shows the latest totals.
     */
    private fun loadTitle(earningStatementView: View?) {
        val titleView = getTitleView(earningStatementView) ?: return
        setTitlePaySchedule(earningStatementView)
        val tv_GrossAmt = titleView.findViewById<TextView>(R.id.tv_grossAmt)
        EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById<SpanTextView>(R.id.tv_Gross), tv_GrossAmt)
        val tv_TaxesDeductionsAmt = titleView.findViewById<TextView>(R.id.tv_TaxesDeductionsAmt)
        EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions), tv_TaxesDeductionsAmt)
        val tv_NetPayAmt = titleView.findViewById<TextView>(R.id.tv_NetPayAmt)
        EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById<SpanTextView>(R.id.tv_NetPay), tv_NetPayAmt)
        val tv_StubNo = titleView.findViewById<TextView>(R.id.tv_StubNo)
        EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById<SpanEditText>(R.id.et_StubNo), tv_StubNo)
        val tv_PayDay = titleView.findViewById<TextView>(R.id.tv_PayDay)
        EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay), tv_PayDay)
        val tv_PayPeriod = titleView.findViewById<TextView>(R.id.tv_PayPeriod)
        EmployeeEsUtils.titlePayPeriod(earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart), earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd), tv_PayPeriod)
    }

    /**
     * @desc this method is used to set earning layout.
     */
    private fun setEarningsLayout() {
        // Clears the earnings layout and adds exactly one default (non-additional) row; any
        // exception is printed and may leave the layout empty.
        try {
            earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.removeAllViews() //remove any view if exist
            earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.addView(getDefaultEarningsViewNew(false, earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @param isAdditionalEarning means if isAdditionalEarning is true then it will be
     * additional layout, else default earnings layout.
     * @desc this methos is used to get default earnings view or additional earnings view
     * @return earningsView (default layout)
     */
    private fun getDefaultEarningsViewNew(isAdditionalEarning: Boolean, linearLayout: LinearLayout?): View {
        // The parent is passed so layout parameters come from it, but with attachToRoot false the
        // caller must add the view itself.
        val layoutInflater = LayoutInflater.from(mContext)
        val view = layoutInflater.inflate(R.layout.earnings_item, linearLayout, false)
        // Money fields allow up to 14 digits before and 2 after the decimal point; units allow 5
        // before and 7 after. Each call also installs the focus formatting listener from
        // setOnFocusChangeListenerForDecimalValueChanges.
        setDigitsInputFilterForEditText(view.findViewById<SpanEditText>(R.id.et_LastYTD), 14, 2)
        setDigitsInputFilterForEditText(view.findViewById<SpanEditText>(R.id.et_RatePerUnit), 14, 2)
        setDigitsInputFilterForEditText(view.findViewById<SpanEditText>(R.id.et_Amount), 14, 2)
        setDigitsInputFilterForEditText(view.findViewById<SpanEditText>(R.id.et_Unit), 5, 7)
        // mContext!! throws when the context is null, so rows can only be built while a context is
        // present.
        view.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).setAdapter(EarningStatementUtils.getEarningsList(mContext!!))
        view.findViewById<SpanSpinner>(R.id.ssUnitSpinner).setAdapter(EarningStatementUtils.getUnitsList(mContext))
        view.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.setSelectedPosition(0)
        EarningStatementUtils.validateDrawableForUnits(mContext, view, 46)
        view.findViewById<SpanSpinner>(R.id.ssUnitSpinner).setOnItemSelectedListener(object : SpanSpinner.OnItemSelectedListener {
            override fun setOnItemSelectedListener(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                EarningStatementUtils.validateDrawableForUnits(mContext, view, null)
            }
        })
        // The default row selects position 0 and runs onEarningsSpinnerItemClick by hand, before
        // the selection listener below is attached; because that method rewrites the position-0
        // type to FLATAMOUNT, the default row starts in amount-only mode.
        if (!isAdditionalEarning) { //default layout
            view.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectedPosition(0) //select default layout
            onEarningsSpinnerItemClick(view, 0)
            view.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setFloatingLabelText(Html.fromHtml("Earnings<font color='#e7492E'>*</font>"))
            view.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setHint(Html.fromHtml("Earnings<font color='#e7492E'>*</font>"))
        } else {
            view.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setFloatingLabelText(Html.fromHtml("Additional Earnings<font color='#e7492E'>*</font>"))
            view.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setHint(Html.fromHtml("Additional Earnings<font color='#e7492E'>*</font>"))
        }
        view.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setOnItemSelectedListener(object : SpanSpinner.OnItemSelectedListener {
            override fun setOnItemSelectedListener(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                onEarningsSpinnerItemClick(view, position)
            }
        })
        // Only additional rows can be deleted; the default row keeps its delete icon hidden, so
        // the earnings layout always keeps at least that row unless it is rebuilt.
        view.findViewById<ImageView>(R.id.iv_deleteEarning).visibility = if (isAdditionalEarning) View.VISIBLE else View.GONE
        view.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility = View.GONE //bydefault or when amount type will be selected whose description is not required they will set othewise.
        // The amount and unit setup below call setFocusChangeListenerForDecimalValue, which
        // replaces the focus listener installed by setDigitsInputFilterForEditText on those two
        // fields, since a view holds one focus listener. Those fields then only reformat on blur,
        // without moving the cursor or recomputing totals.
        setAmountTextWatchersForEarnings(view)
        view.findViewById<ImageView>(R.id.iv_deleteEarning).setOnClickListener {
            // The row is removed from the layout of whatever card earningStatementView points to
            // when the icon is tapped, then totals are recomputed without it.
            earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.removeView(view)
            calculateBottomValues()
        }
        setRatePerUnitTextWatchers(view)
        setYtdTextWatchers(view.findViewById<SpanEditText>(R.id.et_LastYTD))
        setUnitTextWatchers(view)
        return view
    }

    /**
     * @param additionalEarningView additional layout
     * @desc this method is used to set text watcher on amount textview
     */
    private fun setAmountTextWatchersForEarnings(additionalEarningView: View?) {
        // Returns without adding a watcher if the row lacks an amount or YTD field.
        if (additionalEarningView == null) {
            return
        }
        val et_Amount = additionalEarningView.findViewById<SpanEditText>(R.id.et_Amount) ?: return
        val et_LastYTD = additionalEarningView.findViewById<SpanEditText>(R.id.et_LastYTD) ?: return
        // kept across text changes of this earning
        var ytdAmount: Float? = null
        val textWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // Amount fields in rate-and-unit mode are made non-focusable by
                    // setEditTextEnableOrDisable; their programmatic text changes stop here, and
                    // the rate and unit watchers set YTD themselves instead.
                    if (!et_Amount.isFocusable) {
                        println("returned")
                        return
                    }
                    EarningStatementUtils.decimalPointValidationTextWatcher(et_Amount, this)

                    if (employeePreviousPaystubYtd != null) {
                        // A missing spinner counts as position 0. A position of -1 makes the id
                        // list lookup below throw; the catch prints it and neither YTD nor totals
                        // are updated for that change.
                        val ssEarningsSpinnerItemPostion: Int = additionalEarningView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition ?: 0
                        val employeeEarningsYtdVector = EmployeePreviousPaystubYtdUtils.EmployeeEarningsYtd(employeePreviousPaystubYtd)

                        //check if employeePreviousPaystubYtd is valid
                        if (!employeeEarningsYtdVector.isNullOrEmpty() && EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd)) {
                            //get earning id from particular earnings type position of spinner. so that we can check if earning id available in ytd value. if it will available
                            //then directly set earning ytd value in et_LastYtd.
                            val earningsId = EarningStatementUtils.getEarningsIdList(mContext).get(ssEarningsSpinnerItemPostion).toLong()
                            //check if earning id available in employeeEarningsYtd value.
                            //and get its particular earning ytd value
                            for (earningsYtd in 0 until employeeEarningsYtdVector.size) {
                                // The first entry whose earnings id matches the selected earning
                                // wins; null entries and entries whose id UtilsClass.isValidInt
                                // rejects are skipped.
                                val currentEmployeeEarningsYtd: EmployeeEarningsYtd = employeeEarningsYtdVector.get(earningsYtd) ?: continue
                                if (!UtilsClass.isValidInt(currentEmployeeEarningsYtd.earningsId)) {
                                    continue
                                }
                                if (earningsId.toInt() == currentEmployeeEarningsYtd.earningsId) {
                                    ytdAmount = currentEmployeeEarningsYtd.earningsAmountYtd
                                    break
                                }
                            }
                        }
                    }

                    //directly add previous paystub ytd amount instead of calculated value.
                    validateAmountTextWatcherForEarnings(et_Amount, et_LastYTD, ytdAmount)
                    calculateBottomValues()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        }
        // The same watcher instance is given to the focus listener so it can be detached while the
        // blur formatting rewrites the text.
        et_Amount.addTextChangedListener(textWatcher)
        setFocusChangeListenerForDecimalValue(et_Amount, textWatcher)
    }

    /**
     * Recomputes the row when the rate per unit changes: amount becomes rate times units, then YTD
     * becomes amount times the pay period count. Changes on a non-focusable rate field are
     * ignored.
     */
    private fun setRatePerUnitTextWatchers(view: View?) {
        if (view == null) {
            return
        }
        view.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    if (!view.findViewById<SpanEditText>(R.id.et_RatePerUnit).isFocusable) {
                        println("returned")
                        return
                    }

                    // Clearing the rate clears amount and YTD and returns early. The cleared YTD
                    // still triggers its own watcher, which recomputes the totals.
                    if (view.findViewById<SpanEditText>(R.id.et_RatePerUnit).text?.toString() == "") {
                        clearEditText(view.findViewById<SpanEditText>(R.id.et_Amount))
                        clearEditText(view.findViewById<SpanEditText>(R.id.et_LastYTD))
                        return
                    }
                    EarningStatementUtils.decimalPointValidationTextWatcher(view.findViewById<SpanEditText>(R.id.et_RatePerUnit), this)
                    if (UtilsClass.isValidStringFromEditText(view.findViewById<SpanEditText>(R.id.et_RatePerUnit))) {
                        // A lone "." cannot be parsed, so the amount is left alone, though the
                        // totals are still recomputed below.
                        if (view.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString() != ".") {
                            val perAmountInFloat: Float? = view.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()?.toFloat()
                            if (UtilsClass.isValidStringFromEditText(view.findViewById<SpanEditText>(R.id.et_Unit))) {
                                val unitFloat: Float? = view.findViewById<SpanEditText>(R.id.et_Unit)?.text?.toString()?.toFloat()
                                if (perAmountInFloat != null && unitFloat != null) {
                                    // Example: rate 12.5 and 8 units give 100.0, written as the
                                    // rounded text from roundOffToTwoDecimalPlaces. With an empty
                                    // unit field the amount keeps its previous value.
                                    val amountFloat = perAmountInFloat * unitFloat
                                    val amountText = amountFloat.toString()
                                    view.findViewById<SpanEditText>(R.id.et_Amount)?.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(amountText))
                                }
                            }

                            if (UtilsClass.isValidString(view.findViewById<SpanEditText>(R.id.et_Amount).text?.toString())) {
                                // Text that does not parse as a number counts as 0, so YTD becomes
                                // 0 rather than throwing.
                                val amountFloat: Float? = view.findViewById<SpanEditText>(R.id.et_Amount).text?.toString()?.toFloatOrNull() ?: 0f
                                // in each paystub amount earning ytd.
                                val amountWithPayPeriod = amountFloat!! * getPayPeriodValue()
                                // With an amount of 100.00 and a pay period count of 3, YTD is set
                                // to 300.0 passed through roundOffSetText.
                                roundOffSetText(view.findViewById<SpanEditText>(R.id.et_LastYTD), amountWithPayPeriod)
                            } else {
                                clearEditText(view.findViewById<SpanEditText>(R.id.et_LastYTD))
                            }
                        }
                    }
                    calculateBottomValues() //calculate bottom values on rate change.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }


        })

    }

    /**
     * @param currentAdditionalEarningsLayoutView View which is containing particular additional layout.
     * @param clickedItemPosition position of additional spinner.
     * @desc this method is used when user clicks on particular additional spinner item.
     */
    private fun onEarningsSpinnerItemClick(currentAdditionalEarningsLayoutView: View?, clickedItemPosition: Int?) {
        // Reacts to a new earnings type on a row: shows the description, unit and rate fields that
        // type needs, rejects a non-custom type already chosen on another row, switches between
        // amount-only and rate-times-unit mode, and refreshes derived fields. Null arguments do
        // nothing; any exception, such as a position outside the lists, is printed and the
        // remaining steps are skipped.
        if (currentAdditionalEarningsLayoutView == null || clickedItemPosition == null) {
            return
        }
        try {
            val earningsTypeList = EarningStatementUtils.getEarningTypeList(mContext!!)
            // Because position 0 now carries FLATAMOUNT, the default entry takes the amount-only
            // branch further down.
            earningsTypeList[0] = ProjectEnums.FLATAMOUNT.toLong() //changing default value id with flat amount id.
            // Types and ids are looked up by the same spinner position, so both lists must share
            // the spinner's order.
            val earningsIdList = EarningStatementUtils.getEarningsIdList(mContext)
            val earningsTypeId = earningsTypeList.get(clickedItemPosition)
            val earningsId = earningsIdList.get(clickedItemPosition) //current earnings id
            // The two custom entries are matched by their display text, ignoring case. Both show a
            // description field, and neither takes part in the duplicate check below, so they may
            // appear on several rows.
            if ("Custom Earnings(Flat Amount)".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem, true)) {
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning)?.visibility = View.VISIBLE
            } else if ("Custom Earnings".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem, true)) {
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning)?.visibility = View.VISIBLE
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.visibility = View.VISIBLE//set unit visibility when custom earnings option select.
            } else {
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning)?.visibility = View.GONE
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.visibility = View.VISIBLE
                // The duplicate check reads the card's earnings layout; a missing layout makes
                // layoutCount!! throw, which the outer catch prints.
                val earningsLayout = earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)
                val layoutCount = earningsLayout?.childCount
                if (layoutCount!! > 0) { //check if view exist under layout.
                    for (count in 0 until earningsLayout?.childCount!!) {
                        val childView = earningsLayout?.getChildAt(count) ?: continue
                        // The row being changed is skipped, and rows whose selected text or the
                        // current row's text fails UtilsClass.isValidString are not compared.
                        if (childView == currentAdditionalEarningsLayoutView) { //ignore current view which choojse from earnings spinner.
                            continue
                        }
                        if (clickedItemPosition < 0) {
                            continue
                        }
                        if (!UtilsClass.isValidString(childView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem) || !UtilsClass.isValidString(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem)) {
                            continue
                        }
                        // Rows count as duplicates when their selected item texts are equal.
                        if (childView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem != currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem) {
                            continue
                        }
                        UtilsClass.snackBar(mContext, mContext.resources?.getString(R.string.addition_type_already_selected))//earnings type already selected in other view.
                        // A duplicate resets this row's spinner to an empty selection, clears its
                        // rate and calls clearUnitAmountYTD, then returns, so mode, drawable and
                        // unit spinner updates below do not run for it.
                        currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectionByString("")//set select item to empty
                        currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.setText("")
                        EarningStatementUtils.clearUnitAmountYTD(currentAdditionalEarningsLayoutView)
                        return
                    }
                }
            }
            // Type FLATAMOUNT and "Custom Earnings(Flat Amount)" are amount-only: rate and unit are
            // hidden and et_Amount stays editable. All other types show rate and unit and make
            // et_Amount non-focusable. The user then can't type the amount; it comes from rate ×
            // units.
            if (earningsTypeId == ProjectEnums.FLATAMOUNT.toLong()) {
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, true)
            } else {
                if ("Custom Earnings(Flat Amount)".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem, true)) {
                    validateEarningsAmountHour(currentAdditionalEarningsLayoutView, true)
                } else {
                    validateEarningsAmountHour(currentAdditionalEarningsLayoutView, false)
                }
            }
            // Computes amount and, for some ids, YTD from the fields already present before
            // clearUnitAmountYTD runs on the row.
            validateRatePerUnitForAdditionalEarnings(currentAdditionalEarningsLayoutView, earningsId)
            EarningStatementUtils.validateDrawableForUnits(mContext, currentAdditionalEarningsLayoutView, earningsTypeId)
            EarningStatementUtils.clearUnitAmountYTD(currentAdditionalEarningsLayoutView)
            validateUnitSpinnerVisibility(currentAdditionalEarningsLayoutView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The unit spinner is shown only for an exact, case-insensitive "Custom Earnings"; "Custom
     * Earnings(Flat Amount)" does not match and hides it.
     */
    private fun validateUnitSpinnerVisibility(currentAdditionalEarningsLayoutView: View?) {
        if (currentAdditionalEarningsLayoutView == null) {
            return
        }
        val isCustomEarnings = "Custom Earnings".equals(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem, true)
        currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.visibility = if (isCustomEarnings) View.VISIBLE else View.GONE
    }

    /**
     * @param isEnableOnlyAmount means only amount field is required. so if false rate per amount and amount field are mandatory fields.
     * @param earningsLayoutView : the earning layout in which the validation to be performed.
     * @desc this method is used to manage and make it valie/invalid on changing of something,
     */
    private fun validateEarningsAmountHour(earningsLayoutView: View?, isEnableOnlyAmount: Boolean) {
        // A null view does nothing. Amount-only mode hides rate and unit and keeps the amount
        // editable; the other mode shows both and makes the amount non-focusable, so only rate
        // times units can fill it.
        if (earningsLayoutView == null) {
            return
        }
        if (isEnableOnlyAmount) {
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.visibility = View.GONE
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.visibility = View.GONE
        } else {
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.visibility = View.VISIBLE
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.visibility = View.VISIBLE
        }
        setEditTextEnableOrDisable(earningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount), isEnableOnlyAmount)
    }

    /**
     * @param additionalEarningsLayoutView the layout in which we have to clear earnings type unit
     *  and amount.
     *  @param earningId , to check which spinner item check so with it. we can perform particular operation.
     * @desc this method is used to clear additional unit,amount and ytd amount fields.
     */
    private fun validateRatePerUnitForAdditionalEarnings(additionalEarningsLayoutView: View?, earningId: Long) {
        // A negative spinner position means the selection was cleared, so the row's derived fields
        // are cleared and nothing is computed.
        if (additionalEarningsLayoutView == null) {
            return
        }
        val ssEarningsSpinnerItemPostion: Int = additionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition ?: 0
        if (ssEarningsSpinnerItemPostion < 0) { //user is clearing data by pressing delete button
            EarningStatementUtils.clearUnitAmountYTD(additionalEarningsLayoutView)
            return
        }
        // Ids 10 and 11 run the same steps: amount is rate times units, then YTD is the pay period
        // count times the amount read back from the rounded amount text. Example: rate 20 and 7.5
        // units give 150.0; with a count of 4, YTD is 600.0 before rounding.
        if (earningId == 10.toLong()) {
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit))) {
                // An empty rate with a filled unit makes toFloat throw; the exception reaches the
                // catch in onEarningsSpinnerItemClick.
                var amount: Float? = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString().trim().toFloat()  //current earning amount.
                val hour: Float = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.text.toString().trim().toFloat()
                amount = (amount!!) * hour //here we set current earnings
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount), amount)
                amount = (getPayPeriodValue()).toFloat() * (additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString().toFloat())
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_LastYTD), amount)//setting this earning ytd.
            }

        } else if (earningId == 11.toLong()) {
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit))) {
                var amount: Float? = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString().trim().toFloat()  //current earning amount.
                val hour: Float = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.text.toString().trim().toFloat()
                amount = (amount!!) * hour //here we set current earnings
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount), amount)
                amount = (getPayPeriodValue()).toFloat() * (additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString().toFloat())
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_LastYTD), amount)//setting this earning ytd.
            }
        } else if (earningId == 18.toLong() || earningId == 19.toLong() || earningId == 21.toLong() || earningId == 22.toLong() || earningId == 23.toLong() || earningId == 24.toLong()) {
            // For these ids only the rate is cleared; amount, units and YTD are not recomputed
            // here.
            clearEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit))
        } else {
            // All other ids set the amount from rate times units but leave YTD to the watchers and
            // later reloads.
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit))) {
                var amount: Float? = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString().trim().toFloat()  //current earning amount.
                val hour: Float = additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.text.toString().trim().toFloat()
                amount = (amount!!) * hour //here we set current earnings
                roundOffSetText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount), amount)
            }
        }

    }

    /**
     * @param view : view in which unit el to be formatted on adding new view.
     * @desc this method is user to format unit money format.
     */
    private fun setUnitTextWatchers(view: View?) {
        // Attaches a watcher that sends every user change to the unit field through onHourChanges;
        // changes while the field is non-focusable are ignored. The focus listener is then
        // replaced so blur formatting does not re-enter this watcher.
        if (view == null) {
            return
        }
        val textWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    if (!view.findViewById<SpanEditText>(R.id.et_Unit).isFocusable) {
                        println("returned")
                        return
                    }
                    EarningStatementUtils.decimalPointValidationTextWatcher(view.findViewById<SpanEditText>(R.id.et_Unit), this)
                    onHourChanges(view)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        view.findViewById<SpanEditText>(R.id.et_Unit).addTextChangedListener(textWatcher)
        setFocusChangeListenerForDecimalValue(view.findViewById<SpanEditText>(R.id.et_Unit), textWatcher)
    }

    /**
     *@param editText edittext on which we have to set filer.
     * @param digitsAfterZero : digits after decimal point
     * @param digitsBeforeZero : digits before decimal point
     * @desc this method is used to set filter in editText.
     */
    private fun setDigitsInputFilterForEditText(editText: EditText?, digitsBeforeZero: Int, digitsAfterZero: Int) {
        // Replaces every existing input filter on the field with one DecimalDigitsInputFilter,
        // then attaches the cursor-and-format focus listener. Calls made later on the same field
        // that set a focus listener replace that listener.
        if (editText == null) {
            return
        }
        editText.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(digitsBeforeZero, digitsAfterZero))
        setOnFocusChangeListenerForDecimalValueChanges(editText)

    }

    /**
     * @param editText
     * @desc this method is used to a set a listener when user clear on particular edit text. so that we can
     * append only trailing zero on editext.
     */
    private fun setOnFocusChangeListenerForDecimalValueChanges(editText: EditText?) {
        // Gaining focus with text moves the cursor to the end; losing it rewrites the text through
        // UtilsClass.setPriceFormat, which also fires any text watchers on that field. Totals are
        // recomputed on every focus change, even for empty fields.
        if (editText == null) {
            return
        }
        editText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (UtilsClass.isValidStringFromEditText(editText)) {
                    if (hasFocus) {
                        val length = editText.text.toString().length
                        editText.setSelection(length)
                    } else {
                        editText.setText(UtilsClass.setPriceFormat(editText.text.toString().trim()))
                    }
                }
                calculateBottomValues()
            }

        }

    }

    /**
     * Builds one time-off row: digit filters (6 before and 2 after for starting balance, 5 and 2
     * for used and accrued hours), the policy list, a delete handler and balance watchers. The
     * caller adds it to the contractor time-off layout.
     */
    private fun getAddTimeOffPolicy(): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.time_off_policy_list_item, earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayoutforContractor), false)
        view.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility = View.GONE
        setDigitsInputFilterForEditText(view.findViewById<SpanEditText>(R.id.et_StartingBalance), 6, 2)
        setDigitsInputFilterForEditText(view.findViewById<SpanEditText>(R.id.et_Hours_Used), 5, 2)
        setDigitsInputFilterForEditText(view.findViewById<SpanEditText>(R.id.et_HoursAccured), 5, 2)
        view.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).setAdapter(EarningStatementUtils.getTimeOffPoliciesList(mContext!!))
        view.findViewById<ImageView>(R.id.deleteIconforTimeOffPolicies).setOnClickListener {
            earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayoutforContractor)?.removeView(view)
            UtilsClass.validateAddTimeOffPolicyHelpVisibility(earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp), earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayoutforContractor))
            calculateBottomValues()
        }
        view.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).setOnItemClickListener(object : CustomSpinner.onSpinnerItemClickListener {
            override fun onSpinnerItemClick(position: Int, itemView: View) {
                // Non-custom policies must be unique across rows. A duplicate resets this spinner
                // to position 0 and returns without clearing the row's fields; "Custom Time-Off"
                // may repeat.
                if (!"Custom Time-Off".equals(view.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).selectedItem, true)) {
                    if (checkTimeOffPolicySpinnerItem(position)) {
                        view.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).setSelection(0)
                        UtilsClass.snackBar(mContext, mContext.resources.getString(R.string.time_off_policy_already_selected))
                        return
                    }
                }
                onTimeOffPolicySpinnerItemClick(view, position)
            }

        })
        // One watcher per input; each recomputes the same available balance from all three fields
        // of this row.
        setAmountTextWatchersForTimeOffPolicy(view, view.findViewById<SpanEditText>(R.id.et_StartingBalance))
        setAmountTextWatchersForTimeOffPolicy(view, view.findViewById<SpanEditText>(R.id.et_Hours_Used))
        setAmountTextWatchersForTimeOffPolicy(view, view.findViewById<SpanEditText>(R.id.et_HoursAccured))
        return view
    }

    /**
     * Recomputes the available balance of the row whenever any of its three inputs changes. When
     * all three are empty the balance shows "00.00"; any parse failure is printed and leaves the
     * balance unchanged.
     */
    private fun setAmountTextWatchersForTimeOffPolicy(view: View, et_Amount: EditText?) {
        if (et_Amount == null) {
            return
        }
        et_Amount.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    EarningStatementUtils.decimalPointValidationTextWatcher(et_Amount, this)
                    val et_StartingBalance = view.findViewById<SpanEditText>(R.id.et_StartingBalance)
                    val et_Hours_Used = view.findViewById<SpanEditText>(R.id.et_Hours_Used)
                    val et_HoursAccured = view.findViewById<SpanEditText>(R.id.et_HoursAccured)
                    val tvAvailableBal = view.findViewById<SpanEditText>(R.id.tvAvailableBal)
                    if (UtilsClass.isValidStringFromEditText(et_StartingBalance) || UtilsClass.isValidStringFromEditText(et_Hours_Used) || UtilsClass.isValidStringFromEditText(et_HoursAccured)) {
                        val et_StartingBalanceText = et_StartingBalance?.text.toString()
                        val et_Hours_UsedText = et_Hours_Used?.text.toString()
                        val et_HoursAccuredText = et_HoursAccured?.text.toString()
                        calculateTimeOffPolicy(et_StartingBalanceText, et_Hours_UsedText, et_HoursAccuredText, tvAvailableBal)

                    } else {
                        tvAvailableBal.setText("00.00")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Counts rows whose spinner reports the clicked position, this row included, so a duplicate is
     * reported only when at least two rows match. Position 0 never counts. A missing layout or
     * spinner makes a !! throw.
     */
    private fun checkTimeOffPolicySpinnerItem(clickedItemPosition: Int): Boolean {
        val layoutCount = earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayoutforContractor)?.childCount
        var positionCount = 0
        if (layoutCount!! > 0) {
            for (count in 0 until earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayoutforContractor)?.childCount!!) {
                val childView = earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayoutforContractor)?.getChildAt(count) ?: continue
                val spinnerPosition = childView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.selectedItemPosition!!
                if (clickedItemPosition > 0 && clickedItemPosition == spinnerPosition) {
                    positionCount++
                }

            }
            return (positionCount > 1)
        }
        return false
    }

    /**
     * Available balance is starting balance minus hours used plus hours accrued. Only the starting
     * balance may be negative; a lone "-" or "." counts as 0. Example: 10 - 12.5 + 1 gives -1.5,
     * shown as "(1.50)" with the sign dropped. Totals and title are then recomputed.
     */
    private fun calculateTimeOffPolicy(sstartingBalance: String?, sHoursUsed: String, sHoursAccured: String, tvAvailableBal: SpanEditText?) {
        var startingBalance = 0F
        if (UtilsClass.isValidString(sstartingBalance) && sstartingBalance != "." && ((sstartingBalance!!.contains("-") && sstartingBalance.length > 1) || !sstartingBalance.contains("-"))) {
            startingBalance = java.lang.Float.valueOf(sstartingBalance).toFloat()
        }
        val hoursUsed = if (UtilsClass.isValidString(sHoursUsed) && sHoursUsed != ".") {
            java.lang.Float.valueOf(sHoursUsed).toFloat()
        } else {
            0F
        }
        val hoursAccured = if (UtilsClass.isValidString(sHoursAccured) && sHoursAccured != ".") {
            java.lang.Float.valueOf(sHoursAccured).toFloat()
        } else {
            0F
        }
        var availableBalance = (startingBalance - hoursUsed + hoursAccured).toString()
        if (availableBalance.contains("-") || (availableBalance.toFloat() < 0)) {
            tvAvailableBal?.setText("(" + EarningStatementUtils.roundOffToTwoDecimalPlaces(availableBalance).replace("-", "") + ")")
        } else {
            tvAvailableBal?.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(availableBalance))

        }
        calculateBottomValues()
    }

    /**
     * Choosing a policy clears all three inputs; each clear fires the balance watcher, which shows
     * "00.00" once all are empty. Only "Custom Time-Off" shows the description field.
     */
    private fun onTimeOffPolicySpinnerItemClick(view: View?, clickedItemPosition: Int?) {
        if (view == null || clickedItemPosition == null) {
            return
        }
        try {
            view.findViewById<SpanEditText>(R.id.et_Hours_Used).setText("")
            view.findViewById<SpanEditText>(R.id.et_StartingBalance).setText("")
            view.findViewById<SpanEditText>(R.id.et_HoursAccured).setText("")
            if ("Custom Time-Off".equals(view.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).selectedItem, true)) {
                view.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility = View.VISIBLE
            } else {
                view.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Attaches every card-level handler: delete, warning dismiss, collapse and expand, time-off
     * and addition/deduction checkboxes, add buttons, the pay schedule spinner and the three date
     * fields. Each handler reads earningStatementView when it fires, not when it was attached.
     */
    private fun setOnClickListener() {
        earningStatementView?.findViewById<ImageView>(R.id.img_deletePayStubIcon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The host receives the list row from the tag, not the content view.
                contractorEsContentUtilsInterface?.deleteBtnClick(earningStatementView?.tag as View?)
            }
        })
        earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // A tap released over the right-hand compound drawable (index 2 in left, top,
                // right, bottom order) hides the warning and consumes the event; other touches
                // return false so normal handling, such as the link spans, still runs.
                if (event.action == MotionEvent.ACTION_UP) {
                    if (event.x >= (earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.width!! - earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.compoundDrawables!![2].bounds.width())) {
                        earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.GONE
                        return true
                    }
                }
                return false
            }

        })
        earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (event.x >= (earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.width!! - earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.compoundDrawables!![2].bounds.width())) {
                        earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!.visibility = View.GONE
                        return true
                    }
                }
                return false
            }

        })
        // The title is refreshed before the toggle so the collapsed view shows current totals;
        // focus then moves to the title view.
        earningStatementView?.findViewById<LinearLayout>(R.id.ll_collapseLayout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                loadTitle(earningStatementView)
                val titleView = FoldingCell.getTitleView((earningStatementView?.tag as View?)?.findViewById<FoldingCell>(R.id.folding_cell))
                contractorEsContentUtilsInterface?.toggleLayout(earningStatementView?.tag as View?)
                UtilsClass.focusOnView(titleView)
            }

        })

        earningStatementView?.findViewById<ImageView>(R.id.img_arrowIcon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                loadTitle(earningStatementView)
                contractorEsContentUtilsInterface?.toggleLayout(earningStatementView?.tag as View?)
            }

        })
        earningStatementView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicyforContractor)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Every click on the time-off checkbox removes all existing time-off rows, whether
                // it was checked or unchecked.
                earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayoutforContractor)?.removeAllViews()
                val isAddTimeOffChecked = earningStatementView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicyforContractor)?.isChecked
                if (isAddTimeOffChecked!!) {
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtnforContractor)?.visibility = View.VISIBLE
                    earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.VISIBLE
                } else {
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtnforContractor)?.visibility = View.GONE
                    earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.GONE
                }
                UtilsClass.validateAddTimeOffPolicyHelpVisibility(earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp), earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayoutforContractor))
            }

        })

        earningStatementView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtnforContractor)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val isAddTimeOffChecked = earningStatementView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicyforContractor)?.isChecked
                if (isAddTimeOffChecked!!) {
                    earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayoutforContractor)?.addView(getAddTimeOffPolicy())
                } else {
                    if (mContext != null) {
                        UtilsClass.showAlertForTimeoffPolicy(mContext)
                    }
                }
                UtilsClass.validateAddTimeOffPolicyHelpVisibility(earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp), earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayoutforContractor))
            }

        })
        // A schedule change on one card updates every card, since payScheduleSpinnerUpdate copies
        // the first card's position to all.
        earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setOnItemClickListener(object : CustomSpinner.onSpinnerItemClickListener {
            override fun onSpinnerItemClick(position: Int, view: View?) {
                payScheduleSpinnerUpdate()
            }

        })
        // Each click, check or uncheck, removes additional earnings rows and all deductions
        // through onAdditionDeductionChkBoxClick.
        earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onAdditionDeductionChkBoxClick()
            }

        })
        earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The picker opens only when UtilsClass.continuousClickCheck(v) returns true.
                if (UtilsClass.continuousClickCheck(v)) {
                    showPayPeriodStartDatePicker(earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart), earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd))
                }
            }

        })
        earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)) {
                    showPayPeriodEndDatePicker(earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart), earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd))
                }
            }

        })
        earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    // Releasing over the checkbox's right-hand drawable shows the help popup and
                    // returns true, which consumes the event so the checkbox does not toggle from
                    // that tap.
                    if (event.x >= (earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.width!! - earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.compoundDrawables!![2].bounds.width())) {
                        UtilsClass.popupDisplay(mContext, mContext?.resources?.getString(R.string.add_addition_and_deductions), v)
                        return true
                    }
                }
                return false
            }

        })

        earningStatementView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var isAdditionDeductionChecked = false
                isAdditionDeductionChecked = earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked!!
                // With the checkbox ticked a new additional earnings row is added; otherwise the
                // warning text gets its opt-in link and is shown.
                if (isAdditionDeductionChecked) {
                    earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.addView(getDefaultEarningsViewNew(true, earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)))
                } else {
                    if (mContext != null) {
                        // The link is built from the warning's current text, so each click
                        // reapplies the span to the same text.
                        createAdditionDeductionLink(earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional), earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.text?.toString(), mContext.resources.getString(R.string.opt_in_now), "addition")
                        earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.VISIBLE
                    }
                }
            }
        })
        // This listener and the click listener both fire on a toggle; this one only hides both
        // warnings when the box ends up checked.
        earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                val isAdditionDeductionCheck = earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
                if (UtilsClass.isValidBoolean(isAdditionDeductionCheck)) { //hiding only if check box is checked.
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.visibility = View.GONE
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.visibility = View.GONE
                }
            }

        })
        earningStatementView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)?.setOnClickListener {
            val isAdditionDeductionChecked = earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked!!
            if (isAdditionDeductionChecked) {
                // After adding a deduction row, the read-only copies in the taxes section are
                // rebuilt so the new row appears there.
                earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.addView(getDeductionListLayout())
                setDeductionViewInTaxSection()
            } else if (mContext != null) {
                val tvWarningForDeduction = earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)
                createAdditionDeductionLink(tvWarningForDeduction, tvWarningForDeduction?.text?.toString(), mContext.resources.getString(R.string.opt_in_now), "deduction")
                tvWarningForDeduction?.visibility = View.VISIBLE
            }
        }
        earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setOnClickListener { v ->
            if (UtilsClass.continuousClickCheck(v)) {
                val etPayDay = earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay) ?: return@setOnClickListener
                // The picker opens on the pay day already entered when it parses, otherwise on the
                // current date.
                val currentCalendar = Calendar.getInstance()
                if (UtilsClass.isValidStringFromEditText(etPayDay)) {
                    val payDayDate = DateUtils.convertStringToDate(etPayDay.text?.toString(), DateUtils.MMMddyyyy)
                    if (payDayDate != null) {
                        currentCalendar.time = payDayDate
                    }
                }
                val dpd = DatePickerDialog.newInstance(DatePickerDialog.OnDateSetListener { datePickerDialog, year, monthOfYear, dayOfMonth ->
                    val payDayString = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
                    etPayDay.setText(DateUtils.convertDateStringToAnotherFormat(payDayString, DateUtils.mmddyyyy, DateUtils.MMMddyyyy))
                    reloadYTDValues(earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))//pay period value depends on pay day.
                }, currentCalendar)
                val color = ContextCompat.getColor(mContext!!, R.color.colorPrimary)
                dpd?.setCancelColor(ContextCompat.getColor(mContext, R.color.secondaryColor))
                dpd?.setOkColor(color)
                // fragmentManager!! requires the fragment to be present and attached when the
                // picker is shown.
                dpd?.show(contractorEsControllerFragment?.fragmentManager!!, dpd.toString())
            }
        }
    }

    /**
     * @desc depending upon isDepositSlip boolean the
     * check no view visibilty will be handled.
     */
    private fun onAddDepositSlipCheckBoxClicked() {
        // Runs once during setup; when the card is not a deposit slip, the check number field is
        // hidden and emptied so no stale number remains.
        if (isDepositSlip) {
            earningStatementView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.visibility = View.VISIBLE
        } else {
            earningStatementView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.visibility = View.GONE
            earningStatementView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.setText("")
        }

    }

    /**
     * @param amountEditText
     * @param ytdEditText
     * @desc this method is used to calculate amount to In each paystub ytd based on pay period.
     */
    private fun validateAmountTextWatcherForEarnings(amountEditText: EditText?, ytdEditText: EditText?, ytdAmount: Float?) {

        // Sets the YTD field for an earnings amount. When a previous paystub exists and UtilsClass
        // accepts the stored YTD for this earning, that figure is written and the pay period count
        // is not used. Otherwise YTD is amount times the count, e.g. 250 with a count of 2 gives
        // 500.0 before rounding; an empty amount clears YTD.
        if (amountEditText == null || ytdEditText == null) {
            return
        }
        //check if previous stub exist
        if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd)) {
            //check user selected earning are available in "EmployeeEarningsYtd" array list.
            if (EmployeePreviousPaystubYtdUtils.isValidPreviousYtdAMount(ytdAmount)) {//Directly take ytd value for this earnings.
                roundOffSetText(ytdEditText, ytdAmount)
                return
            }
        }

        if (UtilsClass.isValidString(amountEditText.text?.toString())) {
            val amountFloat: Float? = amountEditText.text?.toString()?.toFloatOrNull() ?: 0f
            // in each paystub amount earning ytd.
            val amountWithPayPeriod = amountFloat!! * getPayPeriodValue()
            roundOffSetText(ytdEditText, amountWithPayPeriod)
        } else {
            clearEditText(ytdEditText)
        }
    }

    /**
     * @param amountEditText
     * @param ytdEditText
     * @desc this method is used to set text watchers for edittext amount and ytd
     */
    private fun setAmountTextWatchersForTaxesSection(amountEditText: EditText, ytdEditText: EditText) {
        // Both this watcher and the one from setAmountTextWatchersForDeductions sit on the same
        // current-deduction field and compute the same YTD; they run in the order they were added,
        // this one first. An empty amount clears YTD and returns.
        amountEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    if (amountEditText.text?.toString() == "") {
                        clearEditText(ytdEditText)
                        return
                    }
                    println("amountEditTextTax$s")
                    EarningStatementUtils.decimalPointValidationTextWatcher(amountEditText, this)
                    var inputAmount = 0F
                    if (UtilsClass.isValidString(amountEditText.text?.toString())) {
                        // A text that toFloat cannot parse throws; the catch prints it and YTD
                        // keeps its previous value.
                        inputAmount = amountEditText.text?.toString()?.toFloat()!!
                    }
                    inputAmount = (getPayPeriodValue()).toFloat() * inputAmount
                    // Writing YTD fires the YTD watcher, which recomputes totals as well as the
                    // explicit call below.
                    ytdEditText.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(inputAmount.toString()))
                    calculateBottomValues() //calculate bottom values on amount change.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    /**
     * @param ytdEditText
     * @desc this method is used to set text watchers for edittext amount and ytd
     */
    private fun setYtdTextWatchers(ytdEditText: EditText) {
        // Any YTD change, typed or written by another watcher, recomputes gross, taxes, net pay
        // and title.
        ytdEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                println("ytdEditText$s")
                EarningStatementUtils.decimalPointValidationTextWatcher(ytdEditText, this)
                calculateBottomValues()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * @desc this method is used to add deduction view and set description,current and ytd amount.
     * set description.
     */
    internal fun getDeductionListLayout(): View {
        // Inflated without a parent, so the layout_* attributes of the item's root are not
        // applied; the caller adds the view to deductionListLayout. Setup errors are printed and
        // the partly wired view is still returned.
        val deductionView = LayoutInflater.from(mContext).inflate(R.layout.deduction_list_item, null)
        try {
            setDigitsInputFilterForEditText(deductionView?.findViewById<SpanEditText>(R.id.et_CurrentDeduction), 14, 2)
            setDigitsInputFilterForEditText(deductionView?.findViewById<SpanEditText>(R.id.et_YtdDeduction), 14, 2)
            setAmountTextWatchersForTaxesSection(deductionView.findViewById<SpanEditText>(R.id.et_CurrentDeduction), deductionView.findViewById<SpanEditText>(R.id.et_YtdDeduction))
            setAmountTextWatchersForDeductions(deductionView.findViewById<SpanEditText>(R.id.et_CurrentDeduction), deductionView.findViewById<SpanEditText>(R.id.et_YtdDeduction))
            setYtdTextWatchers(deductionView.findViewById<SpanEditText>(R.id.et_YtdDeduction))
            setDeductionTextWatcher(deductionView)
            deductionView.findViewById<ImageView>(R.id.deleteDeductionIcon)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.removeView(deductionView)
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
     * @param amountEditText current amount
     * @param ytdEditText current ytd amount according to pay period.
     * @desc this method is used to set text watcher on current ytd text field,
     * to calculate ytd value.
     */
    private fun setAmountTextWatchersForDeductions(amountEditText: EditText, ytdEditText: EditText) {
        // Second watcher on the current deduction: it recomputes YTD as amount times the pay
        // period count and then rebuilds the taxes section so the copy shows the new figures.
        amountEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    if (amountEditText.text?.toString() == "") {
                        clearEditText(ytdEditText)
                        return
                    }
                    println("amountEditTextTax$s")
                    EarningStatementUtils.decimalPointValidationTextWatcher(amountEditText, this)
                    var inputAmount = 0F
                    if (UtilsClass.isValidString(amountEditText.text?.toString())) {
                        inputAmount = amountEditText.text?.toString()?.toFloat()!!
                    }
                    inputAmount = (getPayPeriodValue()).toFloat() * inputAmount
                    ytdEditText.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(inputAmount.toString()))
                    setDeductionViewInTaxSection()//set view in taxes section based upon deduction section.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }

    /**
     * @param deductionView View which is attached with particular deduction layout.
     * @desc this method is used to refresh the taxes section when the deduction description changes.
     */
    private fun setDeductionTextWatcher(deductionView: View?) {
        // A null view does nothing. Each description edit rebuilds the whole taxes section copy.
        if (deductionView == null) {
            return
        }
        deductionView.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setDeductionViewInTaxSection()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * @desc this method is used to add deductions in taxes section.
     */
    internal fun setDeductionViewInTaxSection() {
        // Rebuilds the read-only copies of every deduction row from scratch, so copies never go
        // stale or repeat. Copies are made only while the addition/deduction checkbox is accepted
        // by UtilsClass.isValidBoolean. Example: two deduction rows produce two copies and hide
        // both no-deduction labels; zero rows show both labels.
        try {
            earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.removeAllViews()//remove all deductions everytime, then reset.
            val isAdditionDeductionChecked = earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
            if (UtilsClass.isValidBoolean(isAdditionDeductionChecked)) {
                if (earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!! > 0) {
                    for (count in 0 until earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!) {
                        val deductionView = earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(count)
                        val et_DescriptionDeduction = deductionView?.findViewById<EditText>(R.id.et_DescriptionDeduction)
                        val et_CurrentDeduction = deductionView?.findViewById<EditText>(R.id.et_CurrentDeduction)
                        val et_YtdDeduction = deductionView?.findViewById<EditText>(R.id.et_YtdDeduction)
                        val deductionLayoutView = LayoutInflater.from(mContext).inflate(R.layout.deduction_view_layout, earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionView), false)
                        deductionLayoutView.findViewById<SpanTextView>(R.id.tv_description_deduction)?.text = UtilsClass.validateTextFromEditText(et_DescriptionDeduction)
                        deductionLayoutView.findViewById<SpanTextView>(R.id.tv_current_deduction)?.text = UtilsClass.validateTextFromEditText(et_CurrentDeduction)
                        deductionLayoutView.findViewById<SpanTextView>(R.id.tv_ytd_deduction)?.text = UtilsClass.validateTextFromEditText(et_YtdDeduction)
                        earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.addView(deductionLayoutView)
                    }
                }
            }
            val taxesDeductionSectionChilds = earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.childCount
            if (taxesDeductionSectionChilds!! > 0) {
                earningStatementView?.findViewById<SpanTextView>(R.id.tv_noDeductions)?.visibility = View.GONE
                earningStatementView?.findViewById<SpanTextView>(R.id.tv_noDeductionsText)?.visibility = View.GONE
            } else {
                earningStatementView?.findViewById<SpanTextView>(R.id.tv_noDeductions)?.visibility = View.VISIBLE
                earningStatementView?.findViewById<SpanTextView>(R.id.tv_noDeductionsText)?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @desc this method is used to manage visibilty of no deduction, no deduction textview based upon the chekcbox.
     */
    private fun onAdditionDeductionChkBoxClick() {
        // A missing checkbox makes isChecked!! throw. After the clears below, ll_DeductionView has
        // no children, so setDeductionViewInTaxSection leaves both no-deduction labels visible
        // whatever the checkbox state.
        val isAdditionDeductionChecked = earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
        if (isAdditionDeductionChecked!!) {
            earningStatementView?.findViewById<SpanTextView>(R.id.tv_noDeductions)?.visibility = View.GONE
        } else {
            earningStatementView?.findViewById<SpanTextView>(R.id.tv_noDeductions)?.visibility = View.VISIBLE
        }
        //remove all earnings on add addition and deductions click.
        removeEarnings()
        earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.removeAllViews() //delete all deductions view.
        setDeductionViewInTaxSection()
    }

    /**
     * @desc simply removing all earnings except the first one.
     */
    private fun removeEarnings() {
        // Keeps the first child and removes all later ones. Views are collected first and removed
        // afterwards, because removing during the index loop would shift later children down and
        // skip some.
        val viewList = mutableListOf<View>()
        if (earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!! > 0) {
            for (count in 0 until earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!) {
                if (count > 0) { //keep first default layout.
                    val earningView = earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(count)
                    if (earningView != null) {
                        viewList.add(earningView)
                    }
                }
            }
        }
        println("viewList${viewList.size}")
        if (viewList.isNotEmpty()) {
            for (count in 0 until viewList.size) {
                earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.removeView(viewList[count])
            }
        }
    }

    /**
     * @desc this method is used to calculate gross amount and its YTD amount.
     */
    private fun calculateGross() {
        // Sums every row's amount into gross and every row's YTD into a separate total; the
        // displayed YTD gross is both together. Example: rows with amount 100 and YTD 300, and
        // amount 50 and YTD 150, give gross 150 and YTD gross 600. A parse failure is printed and
        // leaves both labels unchanged.
        try {
            var grossSalary = 0F
            var ytdGrossSalary = 0F
            if (earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!! > 0) {
                for (count in 0 until earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!) {
                    val additionalEarningView = earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(count)
                    if (additionalEarningView == null) {
                        continue
                    }

                    // calculating current amount.
                    if (UtilsClass.isValidStringFromEditText(additionalEarningView.findViewById<SpanEditText>(R.id.et_Amount))) {
                        grossSalary = grossSalary + additionalEarningView.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString().toFloat()
                    }
                    //calculating gross ytd amount.
                    if (UtilsClass.isValidStringFromEditText(additionalEarningView.findViewById<SpanEditText>(R.id.et_LastYTD))) {
                        ytdGrossSalary = ytdGrossSalary + additionalEarningView.findViewById<SpanEditText>(R.id.et_LastYTD)?.text.toString().toFloat()
                    }
                }
            }
            val totalGrossSalay = 0F + grossSalary + ytdGrossSalary
            earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(totalGrossSalay)
            earningStatementView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(grossSalary)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @param etCurrentDeduction current deduction field.
     * @param etYtdDeduction ytd deduction field.
     * @desc this method is used to set ytd deduction value.
     */
    private fun setTextForYtdTaxDeduction(etCurrentDeduction: EditText?, etYtdDeduction: EditText?) {
        // Only a non-empty current deduction is processed; YTD becomes the pay period count times
        // the current amount, e.g. 40 with a count of 3 gives 120.0 before rounding. Empty current
        // fields keep their YTD.
        if (UtilsClass.isValidStringFromEditText(etCurrentDeduction)) {
            try {
                var inputAmount = 0F
                if (UtilsClass.isValidString(etCurrentDeduction?.text?.toString())) {
                    inputAmount = etCurrentDeduction?.text?.toString()?.toFloat()!!
                }
                //current deductions value * pay period value will give ytd deductions
                inputAmount = (getPayPeriodValue()).toFloat() * inputAmount
                etYtdDeduction?.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(inputAmount.toString()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * @desc this method is used to reload ytd value on changing of any earnings values. this ytd value will be
     * set in taxes and deduction value.
     */
    private fun reloadYTDValuesForDeductionAndTaxes() {
        // Recomputes every deduction's YTD from its current amount, but only while the checkbox is
        // checked, then recomputes totals.
        try {
            val isAdditionDeductionChecked = earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
            if (isAdditionDeductionChecked!!) {
                if (earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!! > 0) {
                    for (count in 0 until earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!) {
                        val deductionView = earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(count) ?: continue
                        val currentTaxDeduction = deductionView.findViewById<SpanEditText>(R.id.et_CurrentDeduction)
                        setTextForYtdTaxDeduction(currentTaxDeduction, deductionView.findViewById<SpanEditText>(R.id.et_YtdDeduction))
                    }
                }
            }
            calculateBottomValues()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @param additionalEarningsLayout particular earnings layout which will  contain child.
     * @desc this method is used to reload ytd value on changing of any earnings values.
     */
    internal fun reloadYTDValues(additionalEarningsLayout: LinearLayout?) {
        //check if previous stub exist
        if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd)) {
            return
        }
        // A null layout does nothing. Rows with an amount get YTD as amount times the pay period
        // count; rows with an empty amount keep their YTD. Each write fires the YTD watcher, and
        // deductions and totals are refreshed afterwards.
        if (additionalEarningsLayout == null) {
            return
        }
        try {
            if (additionalEarningsLayout.childCount > 0) {
                for (count in 0 until additionalEarningsLayout.childCount) {
                    val additionalEarningView = additionalEarningsLayout.getChildAt(count)
                    //current amount * pay period value gives the ytd earnings value
                    if (UtilsClass.isValidStringFromEditText(additionalEarningView?.findViewById<SpanEditText>(R.id.et_Amount))) {
                        val inputAmount = getPayPeriodValue().toFloat() * (
                                additionalEarningView?.findViewById<SpanEditText>(R.id.et_Amount)?.text.toString().toFloat())
                        val ytdAmount = EarningStatementUtils.roundOffToTwoDecimalPlaces(inputAmount.toString())
                        additionalEarningView?.findViewById<SpanEditText>(R.id.et_LastYTD)?.setText(ytdAmount)
                    }
                }
            }
            reloadYTDValuesForDeductionAndTaxes() //reload ytd value for deduction and taxes.
            calculateBottomValues()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * @desc we we are calling here all the methods that will calculate bottom value. gross, taxes, netpay.
     */
    internal fun calculateBottomValues() {
        // Order matters: calculateTaxesAndDeduction reads back the gross labels that
        // calculateGross just wrote, and loadTitle then copies the finished totals into the title.
        calculateGross() //calculate gross salary always.
        calculateTaxesAndDeduction()
        loadTitle(earningStatementView)
    }

    /**
     * Sums current and YTD deductions, skipping fields that do not parse. Displayed YTD taxes are
     * YTD plus current. Net YTD is gross YTD minus taxes YTD and net pay is gross minus taxes,
     * both read back from the formatted labels and floored at 0. Example: gross 150 and taxes 30
     * give 120; taxes 200 give 0.
     */
    private fun calculateTaxesAndDeduction() {
        try {
            var taxesAmount = 0F
            var taxesYtdAmount = 0F

            if (earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!! > 0) {
                for (count in 0 until earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!) {
                    val deductionView = earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(count)
                    if (deductionView == null) {
                        continue
                    }
                    val currentDeduction = (deductionView.findViewById<EditText>(R.id.et_CurrentDeduction))?.text?.toString()?.toFloatOrNull()
                    val ytdDeduction = (deductionView.findViewById<EditText>(R.id.et_YtdDeduction))?.text?.toString()?.toFloatOrNull()
                    currentDeduction?.let {
                        taxesAmount = taxesAmount.plus(it)
                    }
                    ytdDeduction?.let {
                        taxesYtdAmount = taxesYtdAmount.plus(it)
                    }
                }
            }
            val taxesYtdTotalAmount = (taxesYtdAmount).plus(taxesAmount)
            earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(taxesYtdTotalAmount)
            earningStatementView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(taxesAmount)
            //calculate grossYtdAmount
            val grossYtdAmount: String? = earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text.toString()
            var grossYtdTotalAmount = 0f
            if (UtilsClass.isValidString(grossYtdAmount)) {
                grossYtdTotalAmount = EarningStatementUtils.getAmountValueFromDollarFormat(grossYtdAmount!!)
            }
            val taxesYtdAmountValue: String? = earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text.toString()
            var taxesYtdDeductionAmount = 0f
            if (UtilsClass.isValidString(taxesYtdAmountValue)) {
                taxesYtdDeductionAmount = EarningStatementUtils.getAmountValueFromDollarFormat(taxesYtdAmountValue!!)
            }
            var netPayYtdAmount = (grossYtdTotalAmount.minus(taxesYtdDeductionAmount))
            if (netPayYtdAmount <= 0) {
                netPayYtdAmount = 0F
            }
            earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdNetPay)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(netPayYtdAmount)

            val grossAmount: String? = earningStatementView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text.toString()
            val taxesAmountValue: String? = earningStatementView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text.toString()
            var grossAmountValue: Float = 0f
            if (UtilsClass.isValidString(grossAmount)) {
                grossAmountValue = EarningStatementUtils.getAmountValueFromDollarFormat(grossAmount!!)
            }
            var taxesValueFloat = 0f
            if (UtilsClass.isValidString(taxesAmountValue)) {
                taxesValueFloat = EarningStatementUtils.getAmountValueFromDollarFormat(taxesAmountValue!!)
            }
            var netPay = UtilsClass.subtractAmount(grossAmountValue, taxesValueFloat)
            if (netPay <= 0) {
                netPay = 0F
            }
            earningStatementView?.findViewById<SpanTextView>(R.id.tv_NetPay)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(netPay)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @desc this method will result according to selected pay schedule frequency.
     * @return payPeriodValue
     */
    private fun getPayPeriodValue(): Long {
        // Delegates to EarningStatementUtils with the pay day text and selected schedule. Any
        // exception, including a missing selected item, is printed and 0 is returned, which turns
        // every YTD derived from it into 0.
        var payPeriodValue: Long = 0
        try {
            payPeriodValue = EarningStatementUtils.getPayPeriodValue(true, earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString(), earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return payPeriodValue
    }
    /**
     * @param editText : edit text to make focusable or not.
     * @param isEnable : whether the edit text can take focus.
     * @desc this method is used to enable or disable editing of a field.
     */
    private fun setEditTextEnableOrDisable(editText: EditText?, isEnable: Boolean) {
        // Only focusability changes, not isEnabled; the watchers check isFocusable to tell typed
        // amounts from derived ones. The text colour is set to black in both states.
        if (editText == null) {
            return
        }
        //setting editext focusable state and making textcolor black.
        editText.isFocusable = isEnable
        editText.isFocusableInTouchMode = isEnable
        editText.setTextColor(ContextCompat.getColor(mContext!!, R.color.Black))
    }

    /**
     * @param ediText : EdiText which we have to clear
     * @desc this method is used to clear editext
     */
    private fun clearEditText(ediText: EditText?) {
        // Setting empty text fires the field's text watchers, which clear or recompute dependent
        // fields.
        if (ediText == null) {
            return
        }
        ediText.setText("")
    }

    /**
     * @desc this method is used to display pay period start date picker.
     */
    private fun showPayPeriodStartDatePicker(etPayPeriodStart: EditText?, etPayPeriodEnd: EditText?) {
        // Opens the start-date picker on the current start date, or today when the field is empty.
        // Picking a date writes it, derives the end date from the schedule when one is chosen,
        // clears an end date that falls before the start, and reloads YTD values.
        if (etPayPeriodStart == null || etPayPeriodEnd == null) {
            return
        }
        val currentCalendar = Calendar.getInstance()
        //get date from string.
        if (UtilsClass.isValidStringFromEditText(etPayPeriodStart)) {
            val payPeriodStartDate = DateUtils.convertStringToDate(etPayPeriodStart.text.toString(), DateUtils.MMMddyyyy)
            currentCalendar.time = payPeriodStartDate!!
        }


        val dpd = DatePickerDialog.newInstance(DatePickerDialog.OnDateSetListener { datePickerDialog, year, monthOfYear, dayOfMonth ->
            val payPeriodStartDateString = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
            etPayPeriodStart.setText(DateUtils.convertDateStringToAnotherFormat(payPeriodStartDateString, DateUtils.mmddyyyy, DateUtils.MMMddyyyy))//set date from string.
            if (UtilsClass.isValidStringFromEditText(etPayPeriodStart)) {
                val payScheduleSelectedItemPosition = earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition
                //no pay schedule selected (position 0) leaves the end date as it is.
                if (payScheduleSelectedItemPosition == null || payScheduleSelectedItemPosition != 0) {
                    setPayPeriodEndDate()
                }
            }

            validatePayPeriod(etPayPeriodStart, etPayPeriodEnd)
            reloadYTDValues(earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))
            reloadYTDValues(earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))//reload pay schedule value on change in pay start date.
        }, currentCalendar)
        val color = ContextCompat.getColor(mContext!!, R.color.colorPrimary)
        dpd?.setCancelColor(ContextCompat.getColor(mContext, R.color.secondaryColor))
        dpd?.setOkColor(color)
        dpd?.show(contractorEsControllerFragment?.fragmentManager!!, dpd.toString())
    }

    /**
     * The end date comes from DateUtils based on the schedule position and start field; any
     * failure is printed and leaves the end date unchanged.
     */
    private fun setPayPeriodEndDate() {
        try {
            var payPeriodEndDateString = ""
            payPeriodEndDateString = DateUtils.showPayPeriodEndDatePickerbasedOnPayDaySpinner(earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition!!, earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)!!)
            earningStatementView!!.findViewById<SpanEditText>(R.id.et_PayPeriodEnd).setText(payPeriodEndDateString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @param etPayPeriodStart startDate textfield
     * @param etPayPeriodEnd endDate textfield
     * @desc this method is used to show the pay period end date picker, limited to dates from the start date on.
     */
    private fun showPayPeriodEndDatePicker(etPayPeriodStart: EditText?, etPayPeriodEnd: EditText?) {
        // Opens on the current end date, or today when empty. When the start date parses, it
        // becomes the picker's minimum so earlier end dates cannot be chosen. Failures while
        // building or showing the picker are printed.
        try {
            if (etPayPeriodStart == null || etPayPeriodEnd == null) {
                return
            }
            val currentCalendar = Calendar.getInstance()
            val isValidDate = UtilsClass.isValidStringFromEditText(etPayPeriodEnd)
            if (isValidDate) {
                val payPeriodEndDate = DateUtils.convertStringToDate(etPayPeriodEnd.text?.toString(), DateUtils.MMMddyyyy)
                currentCalendar.time = payPeriodEndDate!!
            }
            val dpd = DatePickerDialog.newInstance(DatePickerDialog.OnDateSetListener { datePickerDialog, year, monthOfYear, dayOfMonth ->
                val payPeriodEndDateString = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
                etPayPeriodEnd.setText(DateUtils.convertDateStringToAnotherFormat(payPeriodEndDateString, DateUtils.mmddyyyy, DateUtils.MMMddyyyy))//set date from string.
                validatePayPeriod(etPayPeriodStart, etPayPeriodEnd)
                reloadYTDValues(earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))//reload pay schedule value on change in pay end date.
                reloadYTDValues(earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))//reload pay schedule value on change in pay end date.
            }, currentCalendar)
            val payPeriodStartDate = DateUtils.convertStringToDate(etPayPeriodStart.text?.toString(), DateUtils.MMMddyyyy)
            if (payPeriodStartDate != null) {
                val calendar = Calendar.getInstance()
                calendar.time = payPeriodStartDate
                dpd.setMinDate(calendar)
            }

            val color = ContextCompat.getColor(mContext!!, R.color.colorPrimary)
            dpd?.setCancelColor(ContextCompat.getColor(mContext, R.color.secondaryColor))
            dpd?.setOkColor(color)
            dpd?.show(contractorEsControllerFragment?.fragmentManager!!, dpd.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * @param etPayPeriodStart
     * @param etPayPeriodEnd
     * @desc this method ius userd to compare start and end date. start date must be less then end date.
     */
    private fun validatePayPeriod(etPayPeriodStart: EditText?, etPayPeriodEnd: EditText?) {
        // Clears the end date only when the start is strictly after it; equal dates are kept, and
        // unparseable dates change nothing.
        if (etPayPeriodStart == null || etPayPeriodEnd == null) {
            return
        }
        try {
            val startDate = DateUtils.convertStringToDate(etPayPeriodStart.text?.toString(), DateUtils.MMMddyyyy)
            val endDate = DateUtils.convertStringToDate(etPayPeriodEnd.text?.toString(), DateUtils.MMMddyyyy)
            if (endDate != null && startDate != null && startDate.after(endDate)) {
                //dates not matched
                etPayPeriodEnd.setText("")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * @param textView
     * @param input
     * @desc this method is used to format textview price. ensures that if user enters 11 then
     * format will show in 11.00 (with trailing zero).
     */
    private fun roundOffSetText(textView: TextView?, input: Float?) {
        // A null view or value leaves the text unchanged.
        if (textView == null || input == null) {
            return
        }
        textView.text = EarningStatementUtils.roundOffToTwoDecimalPlaces(input.toString())
    }

    /**
     * @param editText
     * @param watcher
     * @desc this method is used to set a focuchange listener for decimal value tocontrol text watcher prblm.
     */
    private fun setFocusChangeListenerForDecimalValue(editText: EditText?, watcher: TextWatcher?) {
        // Does nothing without both the field and the watcher. This listener replaces any earlier
        // focus listener on the field, and formats only on losing focus with text.
        if (editText == null || watcher == null) {
            return
        }
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && UtilsClass.isValidStringFromEditText(editText)) {
                //format without triggering the watcher again.
                editText.removeTextChangedListener(watcher)
                editText.setText(UtilsClass.setPriceFormat(editText.text.toString().trim()))
                editText.addTextChangedListener(watcher)
            }
        }

    }

    /**
     * Recomputes amount and YTD after a unit change, but only when both units and rate parse;
     * otherwise the row is left as it is. Example: 8 units at 12.5 give 100.0 as amount, then YTD
     * is that amount times the pay period count.
     */
    private fun onHourChanges(earningsView: View?) {
        if (earningsView == null) {
            return
        }
        val hour: Float? = if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit))) {
            earningsView.findViewById<SpanEditText>(R.id.et_Unit)?.text?.toString()?.trim()?.toFloatOrNull()
        } else {
            return
        }
        if (hour == null) {
            return
        }
        val perAmount: Float? = if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit))) {
            earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()?.trim()?.toFloatOrNull()
        } else {
            return
        }

        if (perAmount == null) {
            return
        }
        val amount = perAmount * hour
        // The amount field is non-focusable in this mode, so its watcher ignores this write;
        // writing YTD here triggers the YTD watcher, which recomputes the totals.
        roundOffSetText(earningsView.findViewById<SpanEditText>(R.id.et_Amount), amount)
        if (UtilsClass.isValidString(earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString())) {
            val amountFloat: Float? = earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString()?.toFloatOrNull() ?: 0f
            // in each paystub amount earning ytd.
            val amountWithPayPeriod = amountFloat!! * getPayPeriodValue()
            roundOffSetText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD), amountWithPayPeriod)
        } else {
            clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))
        }
    }

    /**
     * @param textView text view in which we have to set text
     * @param input: text value.
     * @desc this method is used simply set text in view.
     */
    private fun simpleSetText(textView: TextView?, input: String?) {
        // A null input keeps the view's current text instead of blanking it.
        if (textView == null || input == null) {
            return
        }
        textView.text = input
    }

}
