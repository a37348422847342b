package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText

class EarningStatementFragment : Fragment() {

    internal var mainView: View? = null
    private var mContext: Context? = null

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
                if (!"Custom Time-Off".equals(selectedTextView.selectedItem as String?,true)) {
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
                if ("Custom Time-Off".equals(selectedTextView.selectedItem as String?,true)) {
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

}
