package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.core.EmployeeEarningsYtd
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.GetMultiPayrollTaxesRequest
import com.pelmerex.se123paystubs.core.GetMultiPayrollTaxesResponse
import com.pelmerex.se123paystubs.core.PayrollTaxes
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetMultiPayrollTaxes
import java.util.Vector

class EarningStatementFragment : Fragment() {

    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null
    private var epsUser: eps_User? = null

    internal var mainView: View? = null
    internal var mContext: Context? = null

    private var stateCode = ""

    private var payrollTaxes: PayrollTaxes? = null

    private fun addEmployerTaxChkBoxChanges() {

        // With no state code, employer tax rows are neither added nor cleared.
        if (stateCode.isEmpty())
            return

        try {
            when {
                // Each call while checked appends one more employer tax row; unchecking removes
                // all of them. A missing checkbox throws on the !! and is caught below.
                mainView?.findViewById<SpanCheckBox>(R.id.addEmployerTaxChkBox)?.isChecked!! -> {
                    mainView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)
                        ?.addView(getEmployerTaxLayoutView())
                }

                else -> {
                    mainView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)?.removeAllViews()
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
        if (amountEditText != null && ytdEditText != null) {
            // A previous paystub's YTD for this row takes priority over amount times periods. In
            // manual tax mode the YTD field is never written here.
            if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd) &&
                !isManualTax() && EmployeePreviousPaystubYtdUtils.isValidPreviousYtdAMount(ytdAmount)
            ) {
                roundOffSetText(ytdEditText, ytdAmount)
            } else {
                if (!isManualTax()) {
                    if (UtilsClass.isValidString(amountEditText.text?.toString())) {
                        // Text that is not a number counts as 0, giving a YTD of 0; empty text
                        // clears the field instead.
                        var amount = amountEditText.text?.toString()?.toFloatOrNull() ?: 0.0f
                        // For example, an amount of 100 with a pay-period value of 26 sets the YTD
                        // to 2600.
                        amount *= getPayPeriodValue()
                        roundOffSetText(ytdEditText, amount)
                    } else {
                        clearEditText(ytdEditText)
                    }
                }
            }

            if (!isManualTax())
                enableOrDisableCalculateBtn(true)
        }
    }

    private fun setAmountTextWatchersForEarnings(additionalEarningView: View?) {

        if (additionalEarningView == null)
            return

        val amountEditText =
            additionalEarningView.findViewById<SpanEditText>(R.id.et_Amount)
        val ytdEditText =
            additionalEarningView.findViewById<SpanEditText>(R.id.et_LastYTD)

        // Kept across text changes once a previous YTD amount has been found
        var ytdAmount: Float? = null

        if (amountEditText != null && ytdEditText != null) {
            val amountTextWatchers = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        // If the text field is not focusable, returning the function...
                        if (!amountEditText.isFocusable) {
                            println("returned AMOUNT")
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        EarningStatementUtils.decimalPointValidationTextWatcher(amountEditText, this)

                        if (employeePreviousPaystubYtd != null && !isManualTax()) {
                            // The spinner position is used directly as an index into the earnings
                            // id list, so the spinner items must be in the same order as that
                            // list. A missing spinner counts as position 0.
                            val groupId =
                                additionalEarningView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition
                                    ?: 0

                            val ytdEarningsList: Vector<EmployeeEarningsYtd>? =
                                EmployeePreviousPaystubYtdUtils.EmployeeEarningsYtd(
                                    employeePreviousPaystubYtd
                                )

                            if (!ytdEarningsList.isNullOrEmpty() &&
                                EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(
                                    employeePreviousPaystubYtd
                                )
                            ) {

                                // A position outside the id list throws here and is caught below,
                                // leaving ytdAmount as it was.
                                val earningsId = EarningStatementUtils.getEarningsIdList(mContext)[groupId].toLong()

                                for (temp in ytdEarningsList) {
                                    // Ids are compared as Int on both sides.
                                    if (temp != null && UtilsClass.isValidInt(temp.earningsId) &&
                                        earningsId.toInt() == temp.earningsId?.toInt()
                                    ) {
                                        // Only the first row with a matching id is used.
                                        ytdAmount = temp.earningsAmountYtd
                                        break
                                    }
                                }
                            }
                        }
                        validateAmountTextWatcherForEarnings(amountEditText, ytdEditText, ytdAmount)
                        enableOrDisableCalculateBtn(true)
                        calculateBottomValues()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            }

            amountEditText.addTextChangedListener(amountTextWatchers)
            setFocusChangeListenerForDecimalValue(amountEditText, amountTextWatchers)
        }

    }

    private fun setFocusChangeListenerForDecimalValue(editText: EditText?, watcher: TextWatcher?) {

        if(editText == null || watcher == null)
            return

        editText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Shows the entered amount rounded once the field loses focus
                if (!hasFocus) {
                    // Empty or non-numeric text is left exactly as typed.
                    val value = editText.text?.toString()?.toFloatOrNull() ?: return
                    // Detach the watcher while the rounded text is written back, so the rewrite
                    // does not run the amount logic and the totals again as if the user had typed;
                    // it is attached again right after.
                    editText.removeTextChangedListener(watcher)
                    roundOffSetText(editText, value)
                    editText.addTextChangedListener(watcher)
                }
            }
        }
    }

    private fun setAmountTextWatchersForTaxesSection(
        amountEditText: EditText?,
        ytdEditText: EditText?,
        ytdAmount: Float?
    ) {
        if (amountEditText != null && ytdEditText != null) {
            val amountTextWatchers = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        // Decimal validation runs before the YTD is written, so the amount read
                        // below has already passed it.
                        EarningStatementUtils.decimalPointValidationTextWatcher(amountEditText, this)

                        if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(
                                employeePreviousPaystubYtd
                            ) && !isManualTax() &&
                            EmployeePreviousPaystubYtdUtils.isValidPreviousYtdAMount(ytdAmount)
                        ) {
                            roundOffSetText(ytdEditText, ytdAmount)
                        } else {
                            // Unlike the earnings rows, an amount that cannot be parsed leaves the
                            // YTD field unchanged.
                            var amount: Float?
                            if (!isManualTax()) {
                                if (UtilsClass.isValidString(amountEditText.text?.toString())) {
                                    amount = amountEditText.text?.toString()?.toFloatOrNull()
                                    if (amount != null) {
                                        amount *= getPayPeriodValue()
                                        roundOffSetText(ytdEditText, amount)
                                    }
                                }
                            }
                        }

                        calculateBottomValues()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            }

            amountEditText.addTextChangedListener(amountTextWatchers)
            setFocusChangeListenerForDecimalValue(amountEditText, amountTextWatchers)
        }

    }

    private fun setTextWatcherForCalculateBottomValues(editText: EditText?) {
        if (editText == null)
            return

        val editTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                EarningStatementUtils.decimalPointValidationTextWatcher(editText, this)

                calculateBottomValues()
            }

            override fun afterTextChanged(s: Editable?) {}

        }

        editText.addTextChangedListener(editTextWatcher)
        setFocusChangeListenerForDecimalValue(editText, editTextWatcher)
    }

    internal fun getDeductionListLayout(): View {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)

        // The parent is passed only for layout params. With attachToRoot false the caller must add
        // the returned view itself.
        val deductionView =
            layoutInflater.inflate(
                R.layout.deduction_list_item,
                mainView?.findViewById(R.id.deductionListLayout),
                false
            )

        try {

            setDigitsInputFilterForEditText(
                deductionView.findViewById<SpanEditText>(R.id.et_CurrentDeduction),
                14,
                2
            )
            setDigitsInputFilterForEditText(
                deductionView.findViewById<SpanEditText>(R.id.et_YtdDeduction),
                14,
                2
            )

            setAmountTextWatchersForDeductions(
                deductionView.findViewById<SpanEditText>(R.id.et_CurrentDeduction),
                deductionView.findViewById<SpanEditText>(R.id.et_YtdDeduction)
            )

            setDeductionTextWatcher(deductionView)

            // Editing the YTD deduction directly also recalculates the totals.
            setTextWatcherForCalculateBottomValues(deductionView.findViewById<SpanEditText>(R.id.et_YtdDeduction))

            deductionView.findViewById<ImageView>(R.id.deleteDeductionIcon)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // After a row is removed, the totals and the deduction entries in the tax
                        // section are rebuilt, and taxes must be fetched again.
                        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)
                            ?.removeView(deductionView)

                        enableOrDisableCalculateBtn(true)
                        calculateBottomValues()
                        setDeductionViewInTaxSection()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deductionView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1000) {
            // The active user is loaded again after returning from the started activity. The
            // preview continues only when a user is now present.
            getActiveUser()

            if (epsUser != null) {
                Toast.makeText(
                    mContext!!,
                    resources.getString(R.string.successfullyLoggedIn),
                    Toast.LENGTH_LONG
                ).show()

                DashboardActivity.getLeftMenu(
                    fragmentManager,
                    "Recent Events & Notifications"
                )

                // Repeats the preview click that this flow interrupted.
                mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.performClick()
            }
        }
    }

    private fun removeEarnings() {
        val viewList = ArrayList<View>()
        val childCount = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!
        if (childCount > 0) {
            // Index 0 is skipped, so the first earnings row always stays. Rows are collected first
            // and removed afterwards, because removing inside this loop would shift the remaining
            // indices.
            for (childCount in 0 until mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!) {

                if (childCount > 0) {
                    mainView?.findViewById<LinearLayout>(R.id.earningsLayout)
                        ?.getChildAt(childCount)
                        ?.let { viewList.add(it) }
                }
            }
        }
        println("viewList${viewList.size}")

        if (viewList.isNotEmpty()) {
            for (childViews in viewList) {
                mainView?.findViewById<LinearLayout>(R.id.earningsLayout)
                    ?.removeView(childViews)
            }
        }
    }

    private fun onAdditionDeductionChkBoxClick() {

        // The first earnings row is kept, but every deduction row is cleared.
        removeEarnings()

        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.removeAllViews()

        setDeductionViewInTaxSection()

        setFullScrollDown()
    }

    private fun callGetPayrollTaxesApi(isSaveMethod: Boolean) {
        try {
            UtilProgress.showProgress(
                mContext!!,
                mainView?.findViewById(R.id.EarningStatementProgressBar),
                false
            )

            val request = GetMultiPayrollTaxesRequest()
            request.setIpAddress(AndroidDeviceInfo.mGetIpAddress(mContext))
            request.setCompanyPaystubDetails(
                ApiModelUtils.getCompanyPaystubDetailsFromApiModel(
                    epsUser?.UserId,
                    epsUser?.EmailAddress,
                    null,
                    null,
                    paystubEmployeeInfoResponse
                )
            )

            request.setEmployeePaystubDetails(
                ApiModelUtils.getEmployeePaystubDetailsFromApiModel(
                    false,
                    isManualTax(),
                    paystubEmployeeInfoResponse
                )
            )

            request.setEmployeeFederalTaxDetails(getEmployeeFederalTaxDetails())
            request.setEmployeeStateTaxDetails(getEmployeeStateTaxDetails())
            request.setEmployeeEarningStatementDetails(getEmployeeEarningStatementDetailsList(true))
            // With no earning rows no request is sent.
            if (request.employeeEarningStatementDetails.isNullOrEmpty())
                return

            val getMultiPayrollTaxes = GetMultiPayrollTaxes()
            getMultiPayrollTaxes.getMultiPayrollTaxes(mContext, request)
            getMultiPayrollTaxes.setOnResultListener(object : GetMultiPayrollTaxes.OnResultListener {
                override fun onResultFail(
                    resultCode: Int,
                    request: String?,
                    headers: String?,
                    errorMessage: String?
                ) {

                    UtilProgress.hideProgress(
                        mContext!!,
                        mainView?.findViewById(R.id.EarningStatementProgressBar)
                    )
                    UtilsClass.responseError(mContext!!, resultCode, errorMessage)
                }

                override fun onResultSuccess(response: GetMultiPayrollTaxesResponse?) {
                    try {

                        UtilProgress.hideProgress(
                            mContext!!, mainView?.findViewById(R.id.EarningStatementProgressBar)
                        )

                        // The status is compared ignoring case.
                        if (response != null && response.status.equals("Success", true)) {
                            // Only the first tax entry is used. An empty list throws here, and the
                            // catch below handles it with the progress already hidden.
                            payrollTaxes = response.payrollTaxes?.get(0)

                            // When saving, go straight on to the preview; the tax layout and
                            // calculate button are not updated on this path.
                            if (isSaveMethod) {
                                previewPayStubBtnOnClick()
                                return
                            }

                            val taxViews =
                                mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.childCount
                            // Only the first child of the tax section gets the returned values. A
                            // missing layout makes this throw into the catch below.
                            if (taxViews!! > 0) {
                                val taxesRootView =
                                    mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)
                                        ?.getChildAt(0)

                                setValuesOfTaxLayout(
                                    taxesRootView,
                                    payrollTaxes?.employeePaystubTax
                                )
                            }

                            // The calculate button is enabled whenever an input changes and
                            // disabled only here, after taxes come back, so a disabled button
                            // means the shown taxes match the inputs.
                            enableOrDisableCalculateBtn(false)

                            calculateBottomValues()
                        } else {
                            // Shows the first message from the response, or null when there is
                            // none or the response is missing.
                            UtilsClass.snackBar(
                                mContext,
                                response?.messages?.get(0)?.shortMessage
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
