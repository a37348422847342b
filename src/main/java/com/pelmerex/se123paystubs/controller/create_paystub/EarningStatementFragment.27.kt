package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.make_correction.MakeCorrectionUtils
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdRequest
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeePreviousPaystubYtd

class EarningStatementFragment : Fragment() {

    var mContext: Context? = null
    var mainView: View? = null
    private var paySlipId: Long? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null
    private var isMakeCorrection = false

    /**
     * Every path through this method ends in exactly one call to loadOnCreate: after a success,
     * after a failure, or right away when the request cannot be built.
     */
    private fun callGetEmployeePreviousPaystubYtd() {
        // Call api only when the required params are available
        var employeeId: String? = null
        var businessId: String? = null
        var employeeName: String? = null
        var ssn: String? = null
        var paystubEmployeeID: String? = null

        // Check if paySlipId not null
        if (paySlipId != null) {
            // A non-null paySlipId takes precedence over the response. On this path
            // paystubEmployeeID stays null, so the request carries only the employee fields read
            // from the database.
            val employeeInfo: eps_EmployeeInfo? = getEmployeeInfoFromDb()
            employeeId = employeeInfo?.employeeID
            businessId = employeeInfo?.businessId
            employeeName = employeeInfo?.employeeName
            ssn = employeeInfo?.ssn
        } else if (paystubEmployeeInfoResponse != null) {
            val employeePaystubDetails = getEmployeePaystubDetailsFromResponse()
            employeeId = employeePaystubDetails?.employeeId
            businessId = employeePaystubDetails?.businessId
            employeeName = employeePaystubDetails?.employeeName
            ssn = employeePaystubDetails?.ssn
            paystubEmployeeID = employeePaystubDetails?.paystubEmployeeInfoId
        }

        // employeeId is not required here and may be sent as null. Business id, name and SSN must
        // all be non-empty, and a null context also skips the call.
        if (mContext != null && !businessId.isNullOrEmpty() && !employeeName.isNullOrEmpty() && !ssn.isNullOrEmpty()) {
            UtilProgress.showProgress(mContext, mainView?.findViewById(R.id.EarningStatementProgressBar), false)

            val getEmployeePreviousPaystubYtdRequest = GetEmployeePreviousPaystubYtdRequest().apply {
                this.businessId = businessId
                this.employeeId = employeeId
                this.paystubEmployeeId = paystubEmployeeID
                this.employeeName = employeeName
                this.ssn = ssn
            }

            val getEmployeePreviousPaystubYtd = GetEmployeePreviousPaystubYtd()
            getEmployeePreviousPaystubYtd.getEmployeePreviousPaystubYtd(mContext, getEmployeePreviousPaystubYtdRequest)
            getEmployeePreviousPaystubYtd.setOnResultListener(object : GetEmployeePreviousPaystubYtd.OnResultListener {
                override fun onResultSuccess(response: GetEmployeePreviousPaystubYtdResponse?) {
                    UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.EarningStatementProgressBar))
                    try {
                        // Cleared first, so a failed, non-success or no-previous-paystub response
                        // leaves no stale YTD data from an earlier call.
                        employeePreviousPaystubYtd = null
                        // Keep the response only when it succeeded
                        // and a previous paystub exists
                        if (response != null) {
                            response.status?.let { responseStatus->
                                if (responseStatus.isNotEmpty() && responseStatus.equals("Success", ignoreCase = true)) {
                                    // The status match ignores case, so "SUCCESS" is accepted too.
                                    // The response is kept only when isPreviousPaystubExist is a
                                    // valid true value.
                                    if (UtilsClass.isValidBoolean(response.isPreviousPaystubExist)) {
                                        employeePreviousPaystubYtd = response
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Parsing errors are swallowed so that loadOnCreate still runs and the
                        // screen keeps loading.
                        e.printStackTrace()
                    }
                    // Continue loading the screen
                    loadOnCreate()
                }

                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                    UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.EarningStatementProgressBar))
                    UtilsClass.responseError(mContext, resultCode, errorMessage)
                    // Continue loading the screen
                    loadOnCreate()
                }

            })
        } else {
            // Continue loading the screen
            loadOnCreate()
        }
    }

    private fun setDeductionTextWatcher(deductionEditTextView: View?) {
        val currentDeductionEt: SpanEditText = deductionEditTextView?.findViewById(R.id.et_DescriptionDeduction) ?: return
        currentDeductionEt.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit to a deduction description rebuilds the whole tax-section deduction
                // list.
                setDeductionViewInTaxSection()
            }

        })
    }

    private fun setAmountTextWatchersForDeductions(amountEditText: EditText?, ytdAmountEditText: EditText?) {
        // Nothing to watch without both views
        if (amountEditText == null || ytdAmountEditText == null) {
            return
        }
        val amountTextWatcher: TextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // Decimal validation text watcher
                    EarningStatementUtils.decimalPointValidationTextWatcher(amountEditText, this)

                    // If manually tax entered then do not perform below action(otherwise automatically calculate amount)
                    if (!isManualTax()) {
                        // A blank amount counts as 0, so the YTD field then shows 0.
                        var amount = 0f
                        if (UtilsClass.isValidString(amountEditText.text?.toString())) {
                            // Text that toFloat cannot parse, such as a lone ".", throws here. The
                            // catch below then skips both the YTD update and the tax-section
                            // rebuild for that change.
                            amount = amountEditText.text?.toString()?.toFloat()!!
                        }
                        // If getPayPeriodValue() returns 26, an amount of 100 gives 2600 before
                        // rounding.
                        val annualAmount = amount * getPayPeriodValue()
                        // Display annual amount in ytd amount view
                        roundOffSetText(ytdAmountEditText, annualAmount)
                    }
                    // Set deduction view in tax section
                    setDeductionViewInTaxSection()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        amountEditText.addTextChangedListener(amountTextWatcher)
        setFocusChangeListenerForDecimalValue(amountEditText, amountTextWatcher)
    }

    /**
     * This method rebuilds the tax section's deduction rows from the deduction list view
     */
    internal fun setDeductionViewInTaxSection() {
        // The tax section is emptied before rebuilding, since this runs on every text change and
        // rows would otherwise pile up.
        try {
            // Clear tax section view
            mainView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.removeAllViews()
            // Check deduction checkbox is enabled
            if (UtilsClass.isValidBoolean(mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked)) {
                // Rows are added in the same order as the deduction list. An unchecked deduction
                // checkbox leaves the section empty, which shows the no-deductions text.
                if (mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!! > 0) {
                    // load tax section view based on deduction list view
                    for (index in 0 until mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!) {
                        // Get parent view(inner child)
                        val innerChildView = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(index)

                        // Get Deduction view values
                        val descriptionEditText = innerChildView?.findViewById<EditText>(R.id.et_DescriptionDeduction)
                        val currentDeductionEditText = innerChildView?.findViewById<EditText>(R.id.et_CurrentDeduction)
                        val ytdDeductionEditText = innerChildView?.findViewById<EditText>(R.id.et_YtdDeduction)

                        // Dynamic view(For tax section)
                        val layout = LayoutInflater.from(context).inflate(R.layout.deduction_view_layout,
                            mainView?.findViewById(R.id.ll_DeductionView), false) as View

                        // Set deduction values
                        // Deduction description
                        layout.findViewById<SpanTextView>(R.id.tv_description_deduction)?.text = UtilsClass.validateTextFromEditText(descriptionEditText)
                        // Deduction current
                        layout.findViewById<SpanTextView>(R.id.tv_current_deduction)?.text = UtilsClass.validateTextFromEditText(currentDeductionEditText)
                        // Deduction ytd
                        layout.findViewById<SpanTextView>(R.id.tv_ytd_deduction)?.text = UtilsClass.validateTextFromEditText(ytdDeductionEditText)

                        // Add deduction view in tax section
                        mainView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.addView(layout)
                    }
                }
            }
            // Show the no-deductions text only when the tax section has no deduction rows
            if (mainView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.childCount!! > 0) {
                // Both branches hide ll_DeductionViewSection. Only tv_noDeductionsText depends on
                // whether any rows were added.
                mainView?.findViewById<LinearLayout>(R.id.ll_DeductionViewSection)?.visibility = View.GONE
                mainView?.findViewById<SpanTextView>(R.id.tv_noDeductionsText)?.visibility = View.GONE
            } else {
                mainView?.findViewById<LinearLayout>(R.id.ll_DeductionViewSection)?.visibility = View.GONE
                mainView?.findViewById<SpanTextView>(R.id.tv_noDeductionsText)?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // A null mainView makes the !! calls above throw. That exception is caught here, and
            // the section is left as far as it was rebuilt.
            e.printStackTrace()
        }

    }

    private fun clearEditText(ediText: EditText?) {
        // setText("") fires any TextWatchers attached to the field, so their recalculations run as
        // well.
        ediText?.setText("")
    }

    /**
     * This method is used to do make correction validation
     */
    private fun makeCorrectionValidation() {
        // In correction mode the checkboxes and pay-period fields are locked. The pay period can
        // only be changed by asking the support team through the dialog below.
        if (isMakeCorrection) {
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById(R.id.addAdditionDeductionChkBox), false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById(R.id.enterTaxManuallyChkBox), false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById(R.id.et_PayPeriodStart), false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById(R.id.et_PayPeriodEnd), false)
            val isAddAdditionDeductionAddonPaid = paystubEmployeeInfoResponse?.employeePaystubDetails?.isAddAdditionDeductionAddonPaid

            // Addition/deduction addon not paid: uncheck it and hide its buttons
            if (!UtilsClass.isValidBoolean(isAddAdditionDeductionAddonPaid)) {
                mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked = false
                // These !! calls throw if mainView is null or the buttons are missing from the
                // layout.
                mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn)!!.visibility = View.GONE
                mainView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)!!.visibility = View.GONE
                // Setting isChecked in code does not fire the checkbox's click listener, so the
                // click handler is called directly to update the dependent views.
                onAdditionDeductionChkBoxClick()
            }
            // The page counter and the button label differ between correction mode ("3/3", Apply
            // Changes) and normal creation ("3/5", Preview Pay Stub).
            mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "3/3"
            mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.text = activity?.resources?.getString(R.string.applyChanges)
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodStart)?.visibility = View.VISIBLE
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodEnd)?.visibility = View.VISIBLE

            /*-------For change pay period start and end start-------*/
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodEnd)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (UtilsClass.continuousClickCheck(v)) {
                        MakeCorrectionUtils.showCorrectionBySupportTeamDialog(mContext, fragmentManager,
                            MakeCorrectionUtils.convertClassToClass(paystubEmployeeInfoResponse?.employeePaystubDetails, EmployeePaystubInfo::class.java),
                            paystubEmployeeInfoResponse?.paystubCorrectionDetail)
                    }
                }
            })
            // The start and end links open the same dialog with the same converted details and
            // correction data.
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodStart)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (UtilsClass.continuousClickCheck(v)) {
                        MakeCorrectionUtils.showCorrectionBySupportTeamDialog(mContext, fragmentManager,
                            MakeCorrectionUtils.convertClassToClass(paystubEmployeeInfoResponse?.employeePaystubDetails, EmployeePaystubInfo::class.java),
                            paystubEmployeeInfoResponse?.paystubCorrectionDetail)
                    }
                }
            })
            /*-------For change pay period start and end end-------*/
        } else {
            mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "3/5"
            mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.text = activity?.resources?.getString(R.string.previewPayStub)
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodStart)?.visibility = View.GONE
            mainView?.findViewById<SpanTextView>(R.id.tv_changePayPeriodEnd)?.visibility = View.GONE
        }
    }

    private fun setFullScrollDown() {
    }

    companion object {
        /**
         * These bundle keys must match the ones used when the arguments are read back. A null
         * paySlipId or response is stored as null, and isMakeCorrection is boxed as a Serializable
         * Boolean.
         */
        fun fragmentInstance(paySlipId: Long?, paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?, isMakeCorrection: Boolean): EarningStatementFragment {
            val bundle = Bundle()
            bundle.putSerializable("paySlipId", paySlipId)
            bundle.putSerializable("paystubEmployeeInfoResponse", paystubEmployeeInfoResponse)
            bundle.putSerializable("isMakeCorrection", isMakeCorrection)

            val earningStatementFragment = EarningStatementFragment()
            earningStatementFragment.arguments = bundle
            return earningStatementFragment
        }
    }
}
