package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

class EarningStatementFragment : Fragment() {
    var mainView: View? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null
    private var paySlipId: Long? = null
    var mContext: Context? = null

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
                    DateUtils.ddMMMyyyy
                )
            }

            val dpd = DatePickerDialog.newInstance(
                { _: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    val date = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
                    et_payPeriodStart.setText(
                        DateUtils.convertDateStringToAnotherFormat(
                            date,
                            DateUtils.mmddyyyy,
                            DateUtils.ddMMMyyyy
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
                    calender.time = DateUtils.convertStringToDate(et_payPeriodEnd.text?.toString(), DateUtils.ddMMMyyyy)
                }

                val dpd = DatePickerDialog.newInstance(
                    { _: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                        val date = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
                        et_payPeriodEnd.setText(
                            DateUtils.convertDateStringToAnotherFormat(
                                date,
                                DateUtils.mmddyyyy,
                                DateUtils.ddMMMyyyy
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
                    DateUtils.convertStringToDate(et_payPeriodStart.text?.toString(), DateUtils.ddMMMyyyy)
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
                    DateUtils.convertStringToDate(et_payPeriodStart.text?.toString(), DateUtils.ddMMMyyyy)
                val payPeriodEndDate =
                    DateUtils.convertStringToDate(et_payPeriodEnd.text?.toString(), DateUtils.ddMMMyyyy)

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


                // 158 is the salaried salary type
                isSalaryTypeSalaried = salaryType == 158
            }
        } else if (paystubEmployeeInfoResponse != null) {
            val employeePaystubDetails = getEmployeePaystubDetailsFromResponse()
            if (employeePaystubDetails != null) {

                val salaryType = employeePaystubDetails.salaryType


                isSalaryTypeSalaried = salaryType == 158
            }
        }

        return isSalaryTypeSalaried
    }
}
