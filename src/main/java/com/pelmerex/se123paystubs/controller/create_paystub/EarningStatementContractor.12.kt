package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.make_correction.MakeCorrectionUtils
import com.pelmerex.se123paystubs.core.EmployeeEarningStatementDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

// This file shows one part of the EarningStatementContractor fragment class: the
// helpers that set up the correction and preview controls and that build the
// earning statement details. Members declared in other parts and used here:
//   private fun onAdditionDeductionChkBoxClick()
//   private fun getEmployeeDeductionDetails(): List<EmployeeDeductionDetail>
//   private fun getEmployeePaystubTaxes(): EmployeePaystubTaxes
//   private fun getEmployeeTimeOffDetails(paystubEmployeeInfoId: String?): List<EmployeeTimeOffDetails>
//   private fun getEmployeeEarningsDetails(): List<EmployeeEarningsDetail>
class EarningStatementContractor : Fragment() {
    var mainView: View? = null
    private var paySlipId: Long? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    private var isMakeCorrection = false // make correction true or false
    private var isDepositSlip = false
    var mContext: Context? = null

    //set up focus change listener for decimal value
    private fun setFocusChangeListenerForDecimalValue(tempEditText: EditText?, tempTextWatcher: TextWatcher?) {
        if (tempEditText != null && tempTextWatcher != null) {
            // The watcher is attached only while the field has focus, so text set from code while
            // the field is unfocused is not reformatted. Removing it on blur keeps one copy from
            // piling up on each new focus. If either argument is null, no focus listener is set.
            tempEditText.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    // only format the decimal value while the field is being edited
                    if (hasFocus) {
                        tempEditText.addTextChangedListener(tempTextWatcher)
                    } else {
                        tempEditText.removeTextChangedListener(tempTextWatcher)
                    }
                }
            })
        }
    }

    // do condition according to make correction or remove make correction
    private fun makeCorrectionValidation() {
        if (isMakeCorrection) { // if in the make correction feature
            // fields that can't be changed in a correction
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<View>(R.id.addAdditionDeductionChkBox) as SpanCheckBox?, false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<View>(R.id.et_PayPeriodStart) as SpanEditText?, false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<View>(R.id.et_PayPeriodEnd) as SpanEditText?, false)
            //uncheck the employee addition deduction if not paid
            if (!UtilsClass.isValidBoolean(paystubEmployeeInfoResponse?.employeePaystubDetails?.isAddAdditionDeductionAddonPaid)) {
                (mainView?.findViewById<View>(R.id.addAdditionDeductionChkBox) as SpanCheckBox?)?.isChecked = false
                (mainView?.findViewById<View>(R.id.addAdditionBtn) as SpanTextView?)!!.visibility = View.GONE // hide the addition button
                (mainView?.findViewById<View>(R.id.addDeductionsBtn) as SpanTextView?)!!.visibility = View.GONE // hide the deductions button
                // Setting isChecked from code does not go through the click path, so the click
                // handler is called directly to bring the rest of the screen in line with the
                // unchecked box.
                onAdditionDeductionChkBoxClick()
            }
            // The correction flow has two pages and this is the last, so the button applies the
            // changes instead of opening a preview.
            mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "2/2"
            mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.text = activity?.resources?.getString(R.string.applyChanges)
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodStart)?.visibility = View.VISIBLE
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodEnd)?.visibility = View.VISIBLE
            //set click listener for change pay period start and end date
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodEnd)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (UtilsClass.continuousClickCheck(v)) {
                        MakeCorrectionUtils.showCorrectionBySupportTeamDialog(mContext, fragmentManager, MakeCorrectionUtils.convertClassToClass(paystubEmployeeInfoResponse?.employeePaystubDetails, EmployeePaystubInfo::class.java), paystubEmployeeInfoResponse?.paystubCorrectionDetail)
                    }
                }
            })
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodStart)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (UtilsClass.continuousClickCheck(v)) {
                        MakeCorrectionUtils.showCorrectionBySupportTeamDialog(mContext, fragmentManager, MakeCorrectionUtils.convertClassToClass(paystubEmployeeInfoResponse?.employeePaystubDetails, EmployeePaystubInfo::class.java), paystubEmployeeInfoResponse?.paystubCorrectionDetail)
                    }
                }
            })
        } else {
            // The normal flow shows this as page 2 of 4, with the change links hidden.
            mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "2/4" // update page count
            mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.text = activity?.resources?.getString(R.string.previewPayStub)
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodStart)?.visibility = View.GONE
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodEnd)?.visibility = View.GONE
        }
    }

    /* get the object of employee earning statement details list */
    private fun getEmployeeEarningStatementDetailsList(): ArrayList<EmployeeEarningStatementDetails>? {
        // Returns null when building the details failed. Otherwise the list holds exactly one
        // entry, at index 0.
        val employeeEarningStatementDetails = getFirstPayStubEmployeeEarningStatementDetails()
        return if (employeeEarningStatementDetails != null) {
            val employeeEarningStatementDetailsList = ArrayList<EmployeeEarningStatementDetails>()
            employeeEarningStatementDetailsList.add(0, employeeEarningStatementDetails)
            employeeEarningStatementDetailsList
        } else {
            null
        }
    }

    // get first paystub employee earning statement details object
    private fun getFirstPayStubEmployeeEarningStatementDetails(): EmployeeEarningStatementDetails? {
        // Any exception while reading the views or building the sub-objects yields null instead of
        // a partly filled object. This includes a missing checkbox hitting !!.
        return try {
            val employeeEarningStatementDetails = EmployeeEarningStatementDetails()
            employeeEarningStatementDetails.employeeEarningsDetails = getEmployeeEarningsDetails() // set earning details
            //set employee time off detail
            employeeEarningStatementDetails.isAddTimeOff = (mainView?.findViewById<View>(R.id.cbaddTimeOffPolicy) as SpanCheckBox?)!!.isChecked
            employeeEarningStatementDetails.employeeTimeOffDetails = getEmployeeTimeOffDetails(paystubEmployeeInfoResponse?.employeePaystubDetails?.paystubEmployeeInfoId)
            // is add addition deduction
            employeeEarningStatementDetails.isAddAdditionDeduction = (mainView?.findViewById<View>(R.id.addAdditionDeductionChkBox) as SpanCheckBox?)?.isChecked!!
            // The check number is read only for a deposit slip. Otherwise checkNo keeps the value
            // it has on a new EmployeeEarningStatementDetails.
            if(UtilsClass.isValidBoolean(isDepositSlip)){ //e-check for deposit slip
                employeeEarningStatementDetails.checkNo = mainView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.text.toString().trim() // set check no
            }
            // This stores the spinner's selected position, not the label shown to the user.
            employeeEarningStatementDetails.payrollFrequency = mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition // set pay frequency
            // The three dates are passed through DateUtils.convertMMddyyyy as trimmed field text.
            // An empty field is passed as an empty string.
            employeeEarningStatementDetails.payPeriodStartDateText = DateUtils.convertMMddyyyy(mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.text.toString().trim()) // set pay period start date
            employeeEarningStatementDetails.payPeriodEndDateText = DateUtils.convertMMddyyyy(mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.text.toString().trim()) // set pay period end date
            employeeEarningStatementDetails.payDateText = DateUtils.convertMMddyyyy(mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString().trim())// set pay date
            employeeEarningStatementDetails.payrollFrequency = mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition // pay frequency
            employeeEarningStatementDetails.paystubNo = mainView?.findViewById<SpanEditText>(R.id.et_StubNo)?.text.toString().trim() // set pay stub no
            employeeEarningStatementDetails.employeeDeductionDetails = getEmployeeDeductionDetails() // get employee deduction detail list
            employeeEarningStatementDetails.employeePaystubTaxes = getEmployeePaystubTaxes() // set tax details
            employeeEarningStatementDetails
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Arguments travel in the Bundle, so they outlive fragment re-creation. Whatever reads them
     * must use these same keys.
     */
    companion object {
        // Fragment Object
        fun fragmentInstance(paySlipId: Long?, paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?, isMakeCorrection: Boolean): EarningStatementContractor {
            val bundle = Bundle()
            // paySlipId is a nullable Long and is stored as a Serializable, so null can be stored
            // too.
            bundle.putSerializable("paySlipId", paySlipId)
            bundle.putSerializable("paystubEmployeeInfoResponse", paystubEmployeeInfoResponse);
            bundle.putBoolean("isMakeCorrection", isMakeCorrection);
            val fragment = EarningStatementContractor()
            fragment.arguments = bundle
            return fragment
        }
    }
}
