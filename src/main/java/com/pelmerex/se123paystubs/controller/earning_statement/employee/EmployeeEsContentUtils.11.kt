package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_FederalTaxInfo
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.EmployeeInfoRepository
import com.pelmerex.se123paystubs.repository.FederalTaxInfoRepository
import com.pelmerex.se123paystubs.repository.StateTaxInfoRepository
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.concurrent.ExecutionException

class EmployeeEsContentUtils(
    private val mContext: Context?,
    val employeeEsControllerFragment: EmployeeEsControllerFragment?,
    private val paySlipId: Long?
) {
    var earningStatementView: View? = null

    //region Pay period
    private fun getPayPeriodValue(): Long {
        return try {
            EarningStatementUtils.getPayPeriodValue(
                true,
                earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString(),
                earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as an unparseable pay day or a missing view, gives 0. Any
            // year-to-date derived from it then becomes 0.
            0L
        }
    }
    //endregion

    //region Get values from Db
    private fun getFederalInfoFromDb(): eps_FederalTaxInfo? {
        // Without a paySlipId no lookup is made. With one, a null mContext throws.
        if (paySlipId != null)
            return FederalTaxInfoRepository.getFederalTaxInfoByPaySlipId(mContext!!, paySlipId)
        return null
    }

    /**
     * Declares the checked exceptions for Java callers, since the lookup may wait on a result.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun getStateInfoFromDb(): eps_StateTaxInfo? {
        if (paySlipId != null)
            return StateTaxInfoRepository.getStateTaxInfoByPaySlipId(mContext!!, paySlipId)
        return null
    }

    private fun getCompanyInfoFromDb(): eps_CompanyInfo? {
        if (paySlipId != null)
            return CompanyInfoRepository.getCompanyInfoByPaySlipId(mContext!!, paySlipId)
        return null
    }

    private fun getEmployeeInfoFromDb(): eps_EmployeeInfo? {
        if (paySlipId != null)
            return EmployeeInfoRepository.getEmployeeInfoByPaySlipId(mContext!!, paySlipId)
        return null
    }
    //endregion

    //region Get Salary
    private fun getSalaryOfEmployee(): Float? {
        var salary: Float? = null
        if (paySlipId != null) {
            val employeeInfo = getEmployeeInfoFromDb()
            // A salary that is not numeric gives null instead of throwing.
            salary = employeeInfo?.salary?.toFloatOrNull()
        }
        return salary
    }

    private fun isSalaryTypeSalaried(): Boolean {
        if (paySlipId != null) {
            val employeeInfo = getEmployeeInfoFromDb()
            // 158 is the salary type code of salaried employees
            employeeInfo?.salaryType?.let { return (it == 158) }
        }
        // Also false when there is no paySlipId, no employee record or no salaryType.
        return false
    }
    //endregion

    //region Set values on hour change
    private fun onHourChanges(earningView: View?) {
        if (earningView == null) return
        // If either field is empty or not numeric, no product is formed and Amount and LastYTD
        // keep their current text.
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
                // Both values are non-null here, e.g. 40 units × 15.5 = 620.00.
                val totalAmount = units!! * rate!!
                roundOffSetText(earningView.findViewById(R.id.et_Amount), totalAmount)
                // Year-to-date is filled in only when isManualTax() does not pass isValidBoolean.
                // Otherwise the user's own year-to-date value is left alone.
                if (!UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax())) {
                    if (UtilsClass.isValidString(earningView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString())) {
                        // Reads the amount back from the field, so year-to-date is built from the
                        // two-decimal text just written, not the raw product.
                        val amount= earningView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString()?.toFloatOrNull()?:0f
                        val payPeriod = getPayPeriodValue()
                        // Year-to-date is the period amount times the pay-period value, e.g.
                        // 620.00 × 26 = 16120.00. If getPayPeriodValue fails, this becomes 0.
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
        // Assigning the array replaces every filter already on the field instead of adding to
        // them.
        editText?.filters =
                arrayOf<InputFilter>(DecimalDigitsInputFilter(digitsBeforeZero, digitsAfterZero))
    }

    private fun setDigitsInputFilterForEditText_TimeOffPolicy(
            editText: EditText?, digitsBeforeZero: Int,
            digitsAfterZero: Int
    ) {
        editText?.filters =
                arrayOf<InputFilter>(DecimalDigitsInputFilter(digitsBeforeZero, digitsAfterZero))
        // Unlike the plain variant, this one also reformats the value when focus leaves the field.
        setOnFocusChangeListenerForDecimalValueChanges(editText)
    }

    private fun setOnFocusChangeListenerForDecimalValueChanges(editText: EditText?) {
        if (editText == null) return
        // Replaces any earlier focus listener. Gaining focus puts the caret at the end, and losing
        // it rewrites the text in price format.
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (UtilsClass.isValidStringFromEditText(editText)) {
                if (hasFocus) {
                    val valueLength = editText.text.toString().length
                    editText.setSelection(valueLength)
                } else {
                    var value = editText.text.toString()

                    editText.setText(
                        UtilsClass.setPriceFormat(value.trim())
                    )
                }
            }
            // Runs on every focus change, gaining or losing, even when the field is empty.
            calculateBottomValues()
        }
    }

    private fun simpleSetText(textView: TextView?, input: String?) {
        if (textView == null || input == null) return
        textView.text = input
    }

    private fun roundOffSetText(textView: TextView?, input: Float?) {
        if (textView == null || input == null) return
        // Float.toString switches to scientific notation from 1.0E7 upward, so large totals reach
        // the rounding helper in that form.
        textView.text = EarningStatementUtils.roundOffToTwoDecimalPlaces(input.toString())
    }

    //endregion

    //region Date Pickers
    private fun showPayPeriodStartDatePicker(etPayPeriodStart: EditText?, etPayPeriodEnd: EditText?) {
        if (etPayPeriodStart == null || etPayPeriodEnd == null) return
        val now = Calendar.getInstance()
        // The picker opens on the current start date if one is entered, otherwise on today.
        if (UtilsClass.isValidStringFromEditText(etPayPeriodStart)) {
            val date =
                DateUtils.convertStringToDate(
                    etPayPeriodStart.text.toString(),
                    DateUtils.ddMMMyyyy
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
                        DateUtils.ddMMMyyyy
                    )
                )
                // The end date is recomputed only if the conversion left a non-empty start.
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
                // Runs after any automatic end date so that an end earlier than the start is
                // cleared.
                validatePayPeriod(etPayPeriodStart, etPayPeriodEnd)
                reloadYTDValuesForEarnings(earningStatementView?.findViewById(R.id.earningsLayout))
                reloadYTDValuesForEarnings(earningStatementView?.findViewById(R.id.earningsLayout))
            },
            now
        )

        // Throws if mContext is null, so the picker is never shown without a context.
        val toolBarColor = ContextCompat.getColor(mContext!!, R.color.colorPrimary)
        dpd.setCancelColor(ContextCompat.getColor(mContext, R.color.secondaryColor))
        dpd.setOkColor(toolBarColor)


        // Throws if the fragment is null.
        dpd.show(employeeEsControllerFragment?.getFragmentManager()!!, dpd.toString())
    }

    /**
     * Any failure, such as a missing view or an unparseable start, is swallowed and the end field
     * keeps its text.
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

    private fun showPayPeriodEndDatePicker(etPayPeriodStart: EditText?, etPayPeriodEnd: EditText?) {
        if (etPayPeriodStart == null || etPayPeriodEnd == null) return
        try {

            val now = Calendar.getInstance()
            if (UtilsClass.isValidStringFromEditText(etPayPeriodEnd)) {
                val date =
                    DateUtils.convertStringToDate(
                        etPayPeriodEnd.text?.toString(),
                        DateUtils.ddMMMyyyy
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
                            DateUtils.ddMMMyyyy
                        )
                    )
                    validatePayPeriod(etPayPeriodStart, etPayPeriodEnd)
                    reloadYTDValuesForEarnings(earningStatementView?.findViewById(R.id.earningsLayout))
                    reloadYTDValuesForEarnings(earningStatementView?.findViewById(R.id.earningsLayout))
                },
                now
            )



            // Dates before the start cannot be picked. If the start does not parse, no minimum is
            // set.
            DateUtils.convertStringToDate(
                etPayPeriodStart.text?.toString(),
                DateUtils.ddMMMyyyy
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

    private fun validatePayPeriod(etPayPeriodStart: EditText?, etPayPeriodEnd: EditText?) {
        if (etPayPeriodStart == null || etPayPeriodEnd == null) return
        try {
            val start =
                DateUtils.convertStringToDate(
                    etPayPeriodStart.text?.toString(),
                    DateUtils.ddMMMyyyy
                )
            val end =
                DateUtils.convertStringToDate(
                    etPayPeriodEnd.text?.toString(),
                    DateUtils.ddMMMyyyy
                )
            // The end is cleared only when both dates parse and the start is strictly after the
            // end. The same day for both is kept.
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
        if (ediText != null)
            ediText.setText("")
    }

    //endregion
}
