package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.EmployeePreviousPaystubYtdUtils
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import java.util.Locale

// Text watchers, listeners and view helpers for the earnings, taxes and deductions sections
// of the employee earning statement.
class EmployeeEsContentUtils(
        val mContext: Context?,
        private val employeeEsControllerFragment: EmployeeEsControllerFragment?,
        private val paySlipId: Long?
        ) {
    private var earningStatementView: View? = null
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null
    private var stateCode: String = ""

    /**
     * Lowercasing with Locale.ENGLISH keeps the city independent of the device locale, such as the
     * Turkish dotless i.
     */
    private fun getWorkLocationCity(): String? {
        return if (paySlipId != null) {
            getCompanyInfoFromDb()?.city?.lowercase(Locale.ENGLISH)
        } else {
            // Without a pay slip id no company info is looked up.
            return null
        }
    }

    private fun addEmployerTaxChkBoxChanges() {
        // Nothing is added or removed until a state code is set.
        if (stateCode.isEmpty()) return
        try {
            val addEmployerTaxChkBox: SpanCheckBox? = earningStatementView?.findViewById(R.id.addEmployerTaxChkBox)
            val isAddEmployerTaxChkBoxChecked = addEmployerTaxChkBox?.isChecked
            if (isAddEmployerTaxChkBoxChecked!!) {
                earningStatementView?.findViewById<LinearLayout?>(R.id.employerTaxListLayout)?.apply {
                    // Each pass with the box checked appends another employer tax layout;
                    // unchecking clears them all.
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

    private fun validateAmountTextWatcherForEarnings(
        amountEditText: EditText?,
        ytdEditText: EditText?,
        ytdAmount: Float?
    ) {
        if (amountEditText == null || ytdEditText == null) return

        // A valid previous-paystub YTD amount takes priority over the estimate from the current
        // amount, but only when manual tax is off.
        if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd) && !UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax) && EmployeePreviousPaystubYtdUtils.isValidPreviousYtdAMount(
                ytdAmount
            )
        ) {
            roundOffSetText(ytdEditText, ytdAmount)
        } else if (!UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax)) {
            if (UtilsClass.isValidString(amountEditText.text?.toString())) {
                // Text that does not parse as a number counts as 0, so the YTD becomes 0 rather
                // than the watcher failing.
                val amountValue = amountEditText.text?.toString()?.toFloatOrNull() ?: 0.00f
                // The YTD is estimated as the current amount times the pay period value; if
                // getPayPeriodValue() returns 26, an amount of 150.5 gives 3913 before rounding.
                val lastYtdAmount = amountValue * getPayPeriodValue()
                roundOffSetText(ytdEditText, lastYtdAmount)
            } else {
                clearEditText(ytdEditText)
            }

        }

        // In manual tax mode the button is left as it is here; the earnings watcher still enables
        // it afterwards.
        if (!UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax)) {
            enableCalculateBtn()
        }
    }



    private fun setAmountTextWatchersForEarnings(additionalEarningView: View?) {
        if (additionalEarningView == null) return

        val amountEditText = additionalEarningView.findViewById<SpanEditText?>(R.id.et_Amount)
        val ytdEditText = additionalEarningView.findViewById<SpanEditText?>(R.id.et_LastYTD)

        // Captured by the watcher below, so a YTD amount found on one text change stays in use on
        // later changes until another matching entry overwrites it.
        var ytdAmount: Float? = null

        amountEditText?.takeIf { ytdEditText != null }?.let { amountEditText ->
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        // Returns before any YTD work while the amount field is not focusable, so
                        // text set on a non-focusable field does not rewrite the YTD field or the
                        // totals.
                        if (!amountEditText.isFocusable) {
                            println("returned")
                            return
                        }
                        EarningStatementUtils.decimalPointValidationTextWatcher(amountEditText, this)
                        val isManualTax = employeeEsControllerFragment?.isManualTax
                        employeePreviousPaystubYtd?.let {
                            if (!UtilsClass.isValidBoolean(isManualTax)) {
                                // Falls back to position 0 when the row has no earnings spinner.
                                val spinnerId = additionalEarningView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition ?: 0
                                val earningsYtdList = EmployeePreviousPaystubYtdUtils.EmployeeEarningsYtd(employeePreviousPaystubYtd)
                                if (!earningsYtdList.isNullOrEmpty() && EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd)) {
                                    // The spinner position indexes the earnings id list, so that
                                    // list must be in the same order as the spinner items; a
                                    // position past its end throws and is absorbed by the catch.
                                    val employeeEarningsId: Long = EarningStatementUtils.getEarningsIdList(mContext)[spinnerId]
                                    // take the previous YTD amount of the first entry matching the selected earning
                                    for (earnYtd in earningsYtdList) {
                                        if (earnYtd != null && UtilsClass.isValidInt(earnYtd.earningsId)) {
                                            val employeeEarningsYtdId = earnYtd.earningsId
                                            // The earnings id is a Long and the YTD entry id an
                                            // Int, so the Long is narrowed before comparing.
                                            if (employeeEarningsYtdId != null && employeeEarningsId.toInt() == employeeEarningsYtdId) {
                                                ytdAmount = earnYtd.earningsAmountYtd
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }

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

    private fun setFocusChangeListenerForDecimalValue(editText: EditText?, textWatcher: TextWatcher?) {
        if (editText != null && textWatcher != null) {
            editText.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // A tap on the focused field puts the cursor after the last character.
                    editText.customOnSingleClick {
                        println("customOnSingleClickLisener")
                        editText.setSelection(editText.text?.toString()?.length.orZero())
                    }
                    editText.addTextChangedListener(textWatcher)
                    println("focusChange")
                }
            }
        }
    }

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
                            // Non-numeric text such as "." throws here; the catch below absorbs
                            // it, so the YTD field keeps its previous value.
                            amountEditText.text?.toString()?.toFloat()!!
                        else 0.00f
                        val lastYtdAmount = amount * getPayPeriodValue()
                        roundOffSetText(ytdEditText, lastYtdAmount)

                    }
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

    private fun getDeductionListLayout(): View {
        val inflater = LayoutInflater.from(mContext)
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the returned row itself.
        val layout: View =
            inflater.inflate(
                R.layout.deduction_list_item,
                earningStatementView?.findViewById<LinearLayout?>(R.id.deductionListLayout),
                false
            )// create a new layout each time it is called.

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


            // Deduction rows get no previous-paystub YTD amount, only the current-amount estimate.
            setAmountTextWatchersForTaxesSection(
                layout.findViewById<SpanEditText?>(R.id.et_CurrentDeduction),
                layout.findViewById<SpanEditText?>(R.id.et_YtdDeduction),
                null
            )


            // A second watcher on the YTD field recalculates the totals when the YTD is edited by
            // hand.
            setTextWatcherForCalculateBottomValues(layout.findViewById<SpanEditText?>(R.id.et_YtdDeduction))

            // Deleting removes only this row, then re-enables calculation and recomputes the
            // totals without it.
            layout.findViewById<ImageView?>(R.id.deleteDeductionIcon)!!.apply {
                setOnClickListener {
                    earningStatementView?.findViewById<LinearLayout?>(R.id.deductionListLayout)
                        ?.removeView(layout)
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
        // Children after the first are collected first and removed afterwards, because removing
        // inside the index loop would shift later children and leave some behind.
        val viewList: ArrayList<View> = arrayListOf()
        if (earningStatementView?.findViewById<LinearLayout?>(R.id.earningsLayout)
                ?.childCount!! > 0
        ) {
            for (i in 0 until earningStatementView?.findViewById<LinearLayout?>(R.id.earningsLayout)
                ?.childCount!!) {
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
     * Order matters: extra earnings and all deduction rows are cleared before the default
     * deductions are rebuilt, so no old rows remain, and the scroll runs last over the final
     * layout.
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

}
