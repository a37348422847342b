package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.core.EmployeeDeductionDetail
import com.pelmerex.se123paystubs.core.EmployeePaystubTaxes
import com.pelmerex.se123paystubs.core.EmployeeTimeOffDetails
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

class EarningStatementContractor : Fragment() {

    var mainView: View? = null
    var mContext: Context? = null
    private var epsUser: eps_User? = null

    /**
     * Set Edittext  TextWatcher on addedd dedcution layout to update deduction view in taxes and deduction section
     *
     * @param amountEditText
     * @param ytdEditText
     */
    private fun setAmountTextWatchersForDeductions(amountEditText: EditText, ytdEditText: EditText) {
        amountEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {
                try {
                    // An empty amount clears the YTD field and returns without rebuilding the
                    // tax-section deduction rows, so those rows keep their previous values.
                    if (amountEditText.text?.toString().equals("")) {
                        clearEditText(ytdEditText)
                    } else {
                        println("amountEditTextTax$s")
                    // The watcher passes itself to the validation helper along with the field it
                    // is attached to.
                    EarningStatementUtils.decimalPointValidationTextWatcher(amountEditText, this)
                        // Text that fails the validity check counts as 0. Non-numeric text that
                        // passes it makes toFloat throw, and the catch below ends the update.
                        val value = if (UtilsClass.isValidString(amountEditText.text?.toString())) amountEditText.text?.toString()?.toFloat()!! else 0.0f
                        // YTD is the per-period amount times the pay-period multiplier. For
                        // example, 12.5 with a multiplier of 26 gives 325.0 before it is rounded
                        // to two decimals.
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
        if (view == null) {
            return
        }
        val txtName = view.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)
        txtName?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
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
            // The section is rebuilt from scratch on every call, so repeated edits never duplicate
            // rows.
            mainView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.removeAllViews()
            val isAdditionaReimbursementCheckBox = mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
            // When the checkbox is unchecked, no rows are added, and the empty-state texts below
            // become visible.
            if (UtilsClass.isValidBoolean(isAdditionaReimbursementCheckBox)) {
                val earningLayoutCount = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount
                // If the view or layout is missing, the non-null assertion throws, and the catch
                // at the end of this method absorbs it.
                if (earningLayoutCount!! > 0) {
                    for (i in 0 until earningLayoutCount) {
                        val moreDeductionAddedLayout = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)
                        val descriptionEditText = moreDeductionAddedLayout?.findViewById<EditText?>(R.id.et_DescriptionDeduction)
                        val currentAmountEditText = moreDeductionAddedLayout?.findViewById<EditText?>(R.id.et_AmountDeduction)
                        val ytdAmountEditText = moreDeductionAddedLayout?.findViewById<EditText?>(R.id.et_YTDDeduction)
                        // The layout is inflated against the parent only for its layout params,
                        // with attachToRoot set to false. It is added explicitly below, so passing
                        // true would attach it twice.
                        val deductionView = LayoutInflater.from(mContext).inflate(
                            R.layout.deduction_view_layout,
                            mainView?.findViewById<LinearLayout>(R.id.ll_DeductionView), false
                        )
                        deductionView.findViewById<SpanTextView?>(R.id.tv_description_deduction)?.text = UtilsClass.validateTextFromEditText(descriptionEditText)
                        deductionView.findViewById<SpanTextView?>(R.id.tv_current_deduction)?.text = UtilsClass.validateTextFromEditText(currentAmountEditText)
                        deductionView.findViewById<SpanTextView?>(R.id.tv_ytd_deduction)?.text = UtilsClass.validateTextFromEditText(ytdAmountEditText)
                        mainView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.addView(deductionView)

                    }
                }
            }
            val viewCount = mainView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.childCount
            // The empty-state texts follow the rows actually added, not the checkbox state.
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
            // The login result is read from the stored active user rather than from resultCode. If
            // no user is found, nothing happens.
            1000 -> {
                getActiveUser()
                if (epsUser != null) {
                    Toast.makeText(
                        mContext!!,
                        resources.getString(R.string.successfullyLoggedIn),
                        Toast.LENGTH_LONG
                    ).show()
                    DashboardActivity.getLeftMenu(getFragmentManager(), "Recent Events & Notifications")
                    // Clicking the preview button resumes the preview that the login interrupted.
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
        // Children are collected first and removed afterwards. Removing by index inside the loop
        // would shift later children down and skip every other one.
        val viewList: MutableList<View> = ArrayList()
        // This is not inside a try block, so a missing view or layout makes the non-null assertion
        // throw to the caller.
        val earningLayoutCount = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount
        if (earningLayoutCount!! > 0) {
            for (i in 0 until earningLayoutCount) {
                // Index 0 is kept, so the first earnings row always survives.
                if (i > 0) {
                    val addBtnCare = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)
                    if (addBtnCare != null) {
                        viewList.add(addBtnCare)
                    }
                }
            }
        }
        println("viewList" + viewList.size)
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
        val isAdditionReimbursementCheckBox = mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
        // The non-null assertion throws if the checkbox cannot be found.
        if (isAdditionReimbursementCheckBox!!) {
            mainView?.findViewById<SpanTextView>(R.id.tv_noDeductions)?.visibility = View.GONE
        } else {
            mainView?.findViewById<SpanTextView>(R.id.tv_noDeductions)?.visibility = View.VISIBLE
        }
        // Toggling the checkbox either way also drops every earnings row after the first.
        removeEarnings()
        // Deduction rows are cleared on both check and uncheck, so entered deductions are
        // discarded whenever the box is toggled.
        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.removeAllViews()
        setDeductionViewInTaxSection()
        setFullScrollDown()
    }


    /**
     * Employee deduction details from the additional deductions entered by the user
     */
    private fun getEmployeeDeductionDetails(): List<EmployeeDeductionDetail> {
        val employeeDeductionDetails: MutableList<EmployeeDeductionDetail> = ArrayList()
        try {
            val earningLayoutCount = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount
            if (earningLayoutCount!! > 0) {
                for (i in 0 until earningLayoutCount) {
                    val moreEarningAddedLayout = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)
                    val employeeEarningsNameEditText = moreEarningAddedLayout?.findViewById<EditText?>(R.id.et_DescriptionDeduction)
                    val currentAmountEditText = moreEarningAddedLayout?.findViewById<EditText?>(R.id.et_AmountDeduction)
                    val ytdAmountEditText = moreEarningAddedLayout?.findViewById<EditText?>(R.id.et_YTDDeduction)
                    val detail = EmployeeDeductionDetail()
                    val description = employeeEarningsNameEditText?.text?.toString()
                    detail.description = description
                    // Blank or non-numeric text gives a null amount here, unlike the text watcher,
                    // which uses 0.
                    val valueCurrent = currentAmountEditText?.text?.toString()?.toFloatOrNull()
                    detail.amount = valueCurrent
                    val valueYtd = ytdAmountEditText?.text?.toString()?.toFloatOrNull()
                    detail.amountYtd = valueYtd
                    // Every additional deduction gets the same fixed taxType.
                    detail.taxType = 78
                    employeeDeductionDetails.add(detail)
                }
            }
        } catch (ex: Exception) {
            // On an exception, the rows built before the failure are still returned.
            ex.printStackTrace()
        }
        return employeeDeductionDetails
    }

    /**
     * Taxes details for employee based on current and ytd net pay
     *
     */
    private fun getEmployeePaystubTaxes(): EmployeePaystubTaxes {
        val taxes = EmployeePaystubTaxes()
        taxes.netPay = EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_NetPay)?.text?.toString())
        // Check amount mirrors net pay, for both the current and the YTD value.
        taxes.checkAmount = taxes.netPay
        taxes.netPayYtd = EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_YtdNetPay)?.text?.toString())
        taxes.checkAmountYtd = taxes.netPayYtd
        return taxes
    }

    /**
     * Time-off details for employee from the added time-off policy views
     *
     */
    private fun getEmployeeTimeOffDetails(paystubEmployeeInfoId: String): List<EmployeeTimeOffDetails> {
        val employeeTimeOffDetailsList = ArrayList<EmployeeTimeOffDetails>()
        try {
            // Policy ids are looked up by spinner position, so this list must follow the same
            // order as the spinner entries.
            val timeOffPoliciesIdList = EarningStatementUtils.getTimeOffPoliciesIdList(mContext!!)
            val earningLayoutCount = mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.childCount
            if (earningLayoutCount!! > 0) {
                for (i in 0 until earningLayoutCount) {
                    val timeOffLayout = mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.getChildAt(i)
                    if (timeOffLayout != null) {
                        // The non-null assertion throws if a row has no spinner. The catch then
                        // returns only the rows built so far.
                        val selectedTimeOffPosition = timeOffLayout.findViewById<CustomSpinner?>(R.id.spinnerTimeOffPolicy)?.selectedItemPosition!!
                        val details = EmployeeTimeOffDetails()
                        // The comparison ignores case. A custom entry has no policy id and takes
                        // its description from the free-text field.
                        if ("Custom Time-Off".equals(timeOffLayout.findViewById<CustomSpinner?>(R.id.spinnerTimeOffPolicy)?.selectedItem, ignoreCase = true)) {
                            details.timeOffPolicyId = null
                            details.description = timeOffLayout.findViewById<SpanEditText?>(R.id.et_DescriptionforTimeOffPolicies)?.text?.toString()
                        } else {
                            // An out-of-range position throws, and the list is cut short at this
                            // row.
                            details.timeOffPolicyId = timeOffPoliciesIdList[selectedTimeOffPosition]
                            details.description = timeOffLayout.findViewById<CustomSpinner?>(R.id.spinnerTimeOffPolicy)?.selectedItem
                        }
                        details.paystubEmployeeInfoId = paystubEmployeeInfoId
                        // Blank or non-numeric hour fields become null rather than 0.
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

}
