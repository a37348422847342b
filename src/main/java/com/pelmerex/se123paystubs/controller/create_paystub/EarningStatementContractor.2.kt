package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.DateUtils.ddMMMyyyy
import com.pelmerex.se123paystubs.utils.DateUtils.yyyymmddTHHmmss
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.UtilsClass.isValidString
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

class EarningStatementContractor : Fragment() {

    internal var mainView: View? = null

    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    internal var mContext: Context? = null
    private var isMakeCorrection = false

    private var isDepositSlip = false

    private var paySlipId: Long? = null

    /**
     * Prefill runs only when no paySlipId is set. Any exception is printed and stops the remaining
     * fields from being filled, leaving earlier ones as set.
     */
    private fun preFillDataFromResponse() {
        if (paySlipId == null) {
            try {
                // With no details in the response, nothing is filled.
                var employeePaystubDetailsDto = getEmployeePaystubDetailsFromResponse() ?: return
                // payrollFrequency is used directly as the spinner position.
                if (null != employeePaystubDetailsDto.payrollFrequency)
                    mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setSelection(
                        employeePaystubDetailsDto.payrollFrequency!!
                    )
                mainView?.findViewById<SpanEditText>(R.id.et_StubNo)
                    ?.setText(employeePaystubDetailsDto.paystubNo)

                // Stored before the checkbox handlers below are invoked.
                isDepositSlip = employeePaystubDetailsDto.isDepositSlip

                // payDate takes priority over payDateText. Both are parsed with the same
                // yyyymmddTHHmmss pattern and shown as ddMMMyyyy.
                if (isValidString(employeePaystubDetailsDto.payDate)) {
                    val payDay = DateUtils.convertDateStringToAnotherFormat(
                        employeePaystubDetailsDto.payDate!!,
                        yyyymmddTHHmmss,
                        ddMMMyyyy
                    )
                    mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setText(payDay)
                } else if (isValidString(employeePaystubDetailsDto.payDateText)) {
                    val payDay = DateUtils.convertDateStringToAnotherFormat(
                        employeePaystubDetailsDto.payDateText!!,
                        yyyymmddTHHmmss,
                        ddMMMyyyy
                    )
                    mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setText(payDay)
                }

                // Start and end must both be valid in the same source. The date fields win over
                // the text fields, and a start from one source is never paired with an end from
                // the other.
                if (isValidString(employeePaystubDetailsDto.payPeriodStartDate) && isValidString(
                        employeePaystubDetailsDto.payPeriodEndDate
                    )
                ) {
                    val payPeriodStart = DateUtils.convertDateStringToAnotherFormat(
                        employeePaystubDetailsDto.payPeriodStartDate!!,
                        yyyymmddTHHmmss,
                        ddMMMyyyy
                    )
                    val payPeriodEnd = DateUtils.convertDateStringToAnotherFormat(
                        employeePaystubDetailsDto.payPeriodEndDate!!,
                        yyyymmddTHHmmss,
                        ddMMMyyyy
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
                        ddMMMyyyy
                    )
                    var payPeriodEnd = DateUtils.convertDateStringToAnotherFormat(
                        employeePaystubDetailsDto.payPeriodEndDateText!!,
                        yyyymmddTHHmmss,
                        ddMMMyyyy
                    )
                    mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)
                        ?.setText(payPeriodStart)
                    mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)
                        ?.setText(payPeriodEnd)
                }
                mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)
                    ?.isChecked = employeePaystubDetailsDto.isAddAdditionDeduction

                // While correcting, the time-off checkbox is locked; its value is kept only
                // for correction type 206 or when the time-off add-on is paid
                if (employeePaystubDetailsDto.correctionType != null && isMakeCorrection) {
                    if (employeePaystubDetailsDto.correctionType == 206 || employeePaystubDetailsDto.isAddTimeOffAddonPaid) {
                        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)
                            ?.isChecked = employeePaystubDetailsDto.isAddTimeOff
                        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isEnabled =
                            false
                    } else {
                        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isEnabled =
                            false
                    }
                } else {
                    mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)
                        ?.isChecked = employeePaystubDetailsDto.isAddTimeOff
                    mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isEnabled = true
                }

                // Invoked explicitly after the checked states above have been assigned.
                onAdditionDeductionChkBoxClick()
                onAddDepositSlipCheckBoxClicked()

                mainView?.findViewById<SpanEditText>(R.id.et_CheckNo)
                    ?.setText(employeePaystubDetailsDto.checkNo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setTimeOffPolicyLayout() {
        try {
            if (paystubEmployeeInfoResponse == null) return
            var employeeTimeOffPolicy = getEmployeeTimeOffPolicyFromResponse()
            // A null or empty list returns before removeAllViews, so rows already shown are left
            // in place.
            if (employeeTimeOffPolicy.isNullOrEmpty()) return
            // Rows are rebuilt from scratch: existing rows are cleared, then one row is added per
            // non-null entry.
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
                        if (eachTimeOffEntry.timeOffPolicyId != null) {
                            // indexOf gives -1 when the entry's id is not in the id list.
                            addtimeOffPolicy.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                                ?.setSelection(listOfTimeOffPoliciesId.indexOf(eachTimeOffEntry.timeOffPolicyId!!))
                        } else {
                            // Entries with no policy id are shown as "Custom Time-Off" with their
                            // own description, and the cursor is placed at the start of that text.
                            addtimeOffPolicy.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                                ?.setSelection(listOfTimeOffPolicies.indexOf("Custom Time-Off"))
                            simpleSetText(
                                addtimeOffPolicy.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies),
                                eachTimeOffEntry.description
                            )
                            addtimeOffPolicy.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)
                                ?.setSelection(0)

                        }
                        // Called with the position the spinner ended up on, before the hour fields
                        // are filled.
                        onTimeOffPolicySpinnerItemClick(
                            addtimeOffPolicy,
                            addtimeOffPolicy.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).selectedItemPosition
                        )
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
                        // A negative available balance goes through the minus formatter. Null and
                        // non-negative values use roundOffSetText.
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
                        mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)
                            ?.addView(addtimeOffPolicy)
                    }
                }
                // This check sits inside the loop, so it runs once per entry. If mainView is null,
                // the !! throws, the catch below swallows it, and the remaining entries are not
                // added.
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
                // Help visibility is rechecked after each row is added.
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
     * Does nothing when either argument is null, so the field keeps its current text.
     */
    private fun simpleSetText(textView: TextView?, input: String?) {
        if (textView != null && input != null) textView.text = input
    }

    /**
     * Builds one earnings row without attaching it (attachToRoot is false), so the caller must add
     * it. linearLayout only supplies layout params.
     */
    private fun getDefaultEarningsViewNew(isAdditionalEarning: Boolean, linearLayout: LinearLayout): View {
        val earningsView: View =
            LayoutInflater.from(mContext).inflate(R.layout.earnings_item, linearLayout, false)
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
        setDigitsInputFilterForEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit), 5, 7)
        val earningList =
            EarningStatementUtils.getEarningsList(mContext!!)
        earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).setAdapter(earningList)
        val units =
            EarningStatementUtils.getUnitsList(mContext)
        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).setAdapter(units)

        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.setSelectedPosition(0)
        EarningStatementUtils.validateDrawableForUnits(
            mContext,
            earningsView,
            46L
        )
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
        // The main earning row preselects position 0 and runs its handler at once. Additional rows
        // start unselected, with a required-marker label and hint.
        if (!isAdditionalEarning) {
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectedPosition(0)
            onEarningsSpinnerItemClick(earningsView, 0)
        } else {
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
        // Only additional rows can be deleted.
        earningsView.findViewById<ImageView>(R.id.iv_deleteEarning).apply {
            visibility = if (isAdditionalEarning) View.VISIBLE else View.GONE
        }

        earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).apply {
            visibility = View.GONE
        }

        // Text watchers are attached after the default earning selection has been handled.
        setAmountTextWatchersForEarnings(earningsView)
        // Detaches the row from whatever parent holds it at click time. A row without a ViewGroup
        // parent is left alone.
        earningsView.findViewById<ImageView>(R.id.iv_deleteEarning)
            .setOnClickListener {
                (earningsView.parent as? ViewGroup)?.removeView(earningsView)
            }
        setRatePerUnitTextWatchers(earningsView)
        setYtdTextWatchers(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))
        setUnitTextWatchers(earningsView)

        // Only additional rows are animated into view.
        if (isAdditionalEarning) {
            scrollAnimation(earningsView)
        }

        return earningsView
    }

}
