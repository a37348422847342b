package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText

class EmployeeEsContentUtils(
    private val mContext:Context,var earningStatementView:View?) {

    private fun getAddTimeOffPolicy(): View {

        val inflater = LayoutInflater.from(mContext)
        // Inflated against the list layout for its layout params but not attached. The caller must
        // add the row itself.
        val timeOffView:View=inflater.inflate(R.layout.time_off_policy_list_item, earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout),
                false)
        // Hidden until "Custom Time-Off" is chosen; onTimeOffPolicySpinnerItemClick toggles it.
        timeOffView.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility = View.GONE

        // Starting balance gets 6 as its first limit, while both hours fields get 5. All three get
        // 2 as the second.
        setDigitsInputFilterForEditText_TimeOffPolicy(timeOffView.findViewById<SpanEditText>(R.id.et_StartingBalance), 6, 2)
        setDigitsInputFilterForEditText_TimeOffPolicy(timeOffView.findViewById<SpanEditText>(R.id.et_Hours_Used), 5, 2)
        setDigitsInputFilterForEditText_TimeOffPolicy(timeOffView.findViewById<SpanEditText>(R.id.et_HoursAccured), 5, 2)
        val spinnerAdapter = EarningStatementUtils.getTimeOffPoliciesList(mContext)
        timeOffView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).setAdapter(spinnerAdapter)
        timeOffView.findViewById<ImageView>(R.id.deleteIconforTimeOffPolicies).setOnClickListener {
            // Removes this time-off row and refreshes the totals
            earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.removeView(timeOffView)
            calculateBottomValues()
        }

        timeOffView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).setOnItemClickListener(object : CustomSpinner.onSpinnerItemClickListener {
            override fun onSpinnerItemClick(position: Int, view: View) {

                // "Custom Time-Off" skips the duplicate check, so any number of rows may use it.
                // The match ignores case.
                if ("Custom Time-Off".equals(timeOffView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).selectedItem?.toString(),true))
                {
                    onTimeOffPolicySpinnerItemClick(timeOffView,position)
                }
                else
                {
                    if(checkTimeOffPolicySpinnerItem(position))
                    {
                        // The duplicate choice is reverted to position 0 before the snackbar
                        // shows.
                        timeOffView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).setSelection(0)
                        UtilsClass.snackBar(mContext,mContext.resources.getString(R.string.time_off_policy_already_selected))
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
                    // Recalculates while any of the three fields holds a valid string. When all
                    // are empty the balance resets to "00.00" rather than running the calculation.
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

    private fun checkTimeOffPolicySpinnerItem(clickedItemPosition: Int): Boolean {
        var flag = false
        var selectedTimeOffPolicyCount = 0
        // Throws if earningStatementView or addTimeOffPolicyLayout is null, because of the !! on
        // childCount.
        if(earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.childCount!! > 0) {
            for (i in 0 until earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.childCount!!) {
                val timeOffPolicyListItemView = earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.getChildAt(i)
                if (timeOffPolicyListItemView != null) {
                    val spinnerTimeOffPolicy: CustomSpinner? = timeOffPolicyListItemView.findViewById(R.id.spinnerTimeOffPolicy)
                    // Throws if a child row has no spinnerTimeOffPolicy.
                    val selectedSpinnerItemPosition: Int = spinnerTimeOffPolicy?.selectedItemPosition!!
                    // The clicked row's spinner already holds the new selection, so one match is
                    // that row itself. A count above 1 means another row picked the same policy.
                    // Position 0 is never counted, so choosing it never reports a duplicate.
                    if (clickedItemPosition > 0 && clickedItemPosition == selectedSpinnerItemPosition)
                        selectedTimeOffPolicyCount++
                }
            }
            flag = selectedTimeOffPolicyCount > 1
        }
        return flag
    }

    private fun calculateTimeOffPolicy(sstartingBalance: String, sHoursUsed: String, sHoursAccured: String, tvAvailableBal: SpanEditText) {
        // A lone "." counts as 0 in all three fields. A lone "-" counts as 0 only for the starting
        // balance, since only it is checked for that case.
        val number1 = if(UtilsClass.isValidString(sstartingBalance) && sstartingBalance != ".") {
            if (!sstartingBalance.contains("-")||(sstartingBalance.contains("-") && sstartingBalance.length>1))
                sstartingBalance.toFloat()
            else
                0.0F
        }
        else
            0.0F

        val number2 = if(UtilsClass.isValidString(sHoursUsed) && sHoursUsed != ".")
            sHoursUsed.toFloat()
        else
            0.0F

        val number3 = if(UtilsClass.isValidString(sHoursAccured) && sHoursAccured != ".")
            sHoursAccured.toFloat()
        else
            0.0F

        // For example, starting 10, used 12.5 and accrued 1.25 give -1.25, which the next branch
        // shows in parentheses.
        val number = number1 - number2 + number3
        val strTotal = number.toString()
        // Negative balances are shown in parentheses without the minus sign
        if(strTotal.contains("-") || strTotal.toFloat() < 0)
            tvAvailableBal.setText("(" + EarningStatementUtils.roundOffToTwoDecimalPlaces(strTotal).replace("-","") + ")")
        else
            tvAvailableBal.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(strTotal))
        // Totals are refreshed after the row balance is written, so they see the new value.
        calculateBottomValues()

    }

    private fun onTimeOffPolicySpinnerItemClick(view:View?, clickedItemPosition:Int?){
        if(view!=null && clickedItemPosition!=null)
            try {
                // Reads the spinner's current item, not clickedItemPosition. The position only has
                // to be non-null.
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
     * A null row is ignored.
     */
    private fun validateEarningsAmountHour(earningsLayoutView:View?, isEnableOnlyAmount:Boolean){
        if(earningsLayoutView==null)
            return
        // Only-amount rows hide rate and unit. Otherwise both are shown, and for salaried pay each
        // gets the same flag (true).
        if(isEnableOnlyAmount) {
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit).visibility = View.GONE
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility = View.GONE
        }
        else {
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit).visibility = View.VISIBLE
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility = View.VISIBLE
            if(isSalaryTypeSalaried()) {
                setEditTextEnableOrDisable(earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit), true)
                setEditTextEnableOrDisable(earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit), true)
            }
        }
        // The flag is true for only-amount rows or salaried pay, and false otherwise.
        setEditTextEnableOrDisable(earningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount), isEnableOnlyAmount || isSalaryTypeSalaried())
    }

    /**
     * Works on the view passed in, which shadows the earningStatementView property. Totals for
     * salaried are reloaded before the YTD values, and the title comes last.
     */
    private fun onPayScheduleSpinnerItemClick(earningStatementView: View?) {

        reloadTotalForSalaried(earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))
        reloadYTDValuesForEarnings(earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))
        loadTitle(earningStatementView)
    }
}
