package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubCreateResponse
import com.pelmerex.se123paystubs.core.EmployeeStateTaxDetails
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.SaveMultiPaystubEmployeeDetailsRequest
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.pdfUtils.PDFViewFragment
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.webservices.service_classes.SaveMultiPaystubEmployeeDetails

/**
 * Fragment for a contractor's earning statement. Build it through fragmentInstance so its state
 * arrives in the arguments bundle.
 */
class EarningStatementContractor : Fragment() {

    var mContext: Context? = null
    private var paySlipId: Long? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    private var isMakeCorrection: Boolean = false
    var mainView: View? = null
    private var epsUser: eps_User? = null
    private var isDepositSlip: Boolean = false
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null


    /**
     * Shows the check number field only while isDepositSlip is set. Hiding it also clears the
     * text, so no old number is left in the hidden field.
     */
    private fun onAddDepositSlipCheckBoxClicked() {
        if (isDepositSlip) {
            (mainView?.findViewById(R.id.et_CheckNo) as? SpanEditText)?.visibility = View.VISIBLE
        } else {
            (mainView?.findViewById(R.id.et_CheckNo) as? SpanEditText)?.visibility = View.GONE
            (mainView?.findViewById(R.id.et_CheckNo) as? SpanEditText)?.setText("")
        }
    }

    /**
     * Shows the progress bar, then sends one save request. Both listener callbacks hide the bar
     * again. Federal and state tax details are sent as empty objects.
     */
    private fun saveEmployeePaystubDetails(s3KeyName: String?, companyLogoFileName: String?) {
        try {
            UtilProgress.showProgress(
                mContext!!,
                (mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar)),
                false
            )

            var request = SaveMultiPaystubEmployeeDetailsRequest()
            request.companyPaystubDetails =
                ApiModelUtils.getCompanyPaystubDetailsFromApiModel(
                    epsUser?.UserId,
                    epsUser?.EmailAddress,
                    s3KeyName,
                    companyLogoFileName,
                    paystubEmployeeInfoResponse
                )
            request.employeePaystubDetails =
                ApiModelUtils.getEmployeePaystubDetailsFromApiModel(
                    true,
                    false,
                    paystubEmployeeInfoResponse
                )
            request.employeeFederalTaxDetails = EmployeeFederalTaxDetails()
            request.employeeStateTaxDetails = EmployeeStateTaxDetails()

            request.employeeEarningStatementDetails = getEmployeeEarningStatementDetailsList()
            request.ipAddress = AndroidDeviceInfo.mGetIpAddress(mContext)
            request.deviceDetails = UtilsClass.getDeviceDetails(mContext)

            var saveEmployeePaystubDetails = SaveMultiPaystubEmployeeDetails()
            saveEmployeePaystubDetails.saveMultiPaystubEmployeeDetails(mContext!!, request)
            saveEmployeePaystubDetails.setOnResultListener(object :
                SaveMultiPaystubEmployeeDetails.OnResultListener {
                override fun onResultSuccess(response: EmployeePaystubCreateResponse) {

                    UtilProgress.hideProgress(
                        mContext!!,
                        (mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar))
                    )
                    // Only the exact status "Success" counts as success. A null or any other
                    // status goes to the message branch below.
                    if (response.status != null && response.status == "Success") {
                        if (paySlipId != null) {
                            // The local pay slip takes the business id and name from the server
                            // before it is deleted further down.
                            CompanyInfoRepository.updateBusinessIdByPaySlipId(
                                mContext!!, paySlipId!!, epsUser?.UserId!!,
                                response.companyPaystubInfo.businessId,
                                response.companyPaystubInfo.businessName
                            )
                        }
                        UserRepository.updateIsFreePaystubUsed(
                            mContext!!,
                            response.companyPaystubInfo.userId,
                            response.isFreePaystubUsed
                        )

                        // A new paystub opens the preview screen. A correction opens the PDF of
                        // the saved paystub instead.
                        if (!isMakeCorrection) {
                            UtilsClass.beginFragmentTransaction(
                                PreviewPayStubFragment.fragmentInstance(),
                                fragmentManager, R.id.dashboardContainer
                            )
                            if (paySlipId != null) {
                                // The local pay slip is deleted after the next screen's
                                // transaction has begun.
                                CompanyInfoRepository.deletePaySlipByPaySlipId(
                                    mContext!!,
                                    paySlipId
                                )
                            }

                        } else {
                            UtilsClass.beginFragmentTransaction(
                                PDFViewFragment(
                                    mContext,
                                    response.companyPaystubInfo.paystubEmployeeInfoId,
                                    response.companyPaystubInfo.businessId,
                                    paystubEmployeeInfoResponse?.employeePaystubDetails?.paystubNo
                                ),
                                fragmentManager, R.id.dashboardContainer
                            )
                            if (paySlipId != null) {
                                CompanyInfoRepository.deletePaySlipByPaySlipId(
                                    mContext!!,
                                    paySlipId
                                )
                            }
                        }
                    } else {
                        // Only the first message is shown. An empty or null list shows nothing.
                        if (response.messages?.isNotEmpty() == true) {
                            UtilsClass.snackBar(mContext, (response.messages?.get(0))?.shortMessage)
                        }
                    }
                }

                override fun onResultFail(
                    resultCode: Int,
                    request: String,
                    headers: String,
                    errorMessage: String
                ) {
                    UtilProgress.hideProgress(
                        mContext!!,
                        (mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar))
                    )
                    UtilsClass.responseError(mContext!!, resultCode, errorMessage)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the earnings-row amount watcher and its focus listener. It does nothing if the row or
     * either field is missing.
     */
    private fun setAmountTextWatchersForEarnings(additionalEarningView: View?) {
        if (additionalEarningView == null) return
        val amountEditText =
            (additionalEarningView?.findViewById(R.id.et_Amount) as? SpanEditText)
        val ytdEditText = (additionalEarningView?.findViewById(R.id.et_LastYTD) as? SpanEditText)

        if (amountEditText == null || ytdEditText == null) return
        val amountTextWatcher = object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            // This lives on the watcher object, so it persists between edits. It is only
            // overwritten when a matching earnings entry is found.
            var ytdAmount: Float? = null

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                try {
                    // Edits are ignored while the amount field is not focusable.
                    if (!amountEditText.isFocusable) {
                        println("returned")
                        return
                    }
                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        amountEditText,
                        this
                    )

                    if (employeePreviousPaystubYtd != null) {
                        val earningsSpinner =
                            (additionalEarningView?.findViewById(R.id.ssEarningsSpinner) as? SpanSpinner)
                        // With no spinner, position 0 is used.
                        val selectionPosition = earningsSpinner?.selectedItemPosition ?: 0
                        val earningsYtdList =
                            EmployeePreviousPaystubYtdUtils.EmployeeEarningsYtd(
                                employeePreviousPaystubYtd
                            )
                        if (earningsYtdList?.isNotEmpty() == true &&
                            EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(
                                employeePreviousPaystubYtd
                            )
                        ) {
                            val earningIdList =
                                EarningStatementUtils.getEarningsIdList(mContext)
                            // The spinner position indexes the earnings id list, so both must list
                            // earnings types in the same order.
                            val selectedEarningsId = earningIdList[selectionPosition]
                            // Take the previous YTD of the first entry matching the selected earnings type
                            for (earningsYtd in earningsYtdList) {
                                // Entries that are null or have no valid int id are skipped.
                                if (earningsYtd != null && UtilsClass.isValidInt(earningsYtd?.earningsId)) {
                                    val earningsId = earningsYtd.earningsId
                                    if (earningsId != null && selectedEarningsId.toInt() == earningsId) {
                                        this.ytdAmount = earningsYtd.earningsAmountYtd
                                        break
                                    }
                                }
                            }

                        }
                    }
                    // YTD comes from the previous paystub when one exists with a valid amount.
                    // Otherwise it is the amount times the pay period value.
                    validateAmountTextWatcherForEarnings(
                        amountEditText,
                        ytdEditText,
                        ytdAmount
                    )

                    // Totals are recalculated on every amount change.
                    calculateBottomValues()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        amountEditText.addTextChangedListener(
            amountTextWatcher
        )

        // The focus listener gets this same watcher instance.
        setFocusChangeListenerForDecimalValue(amountEditText, amountTextWatcher)
    }

    /**
     * Sets the YTD field from the previous paystub's YTD if usable. Otherwise it uses amount ×
     * getPayPeriodValue(). For example, 100 with a period value of 26 gives 2600.00. An empty
     * amount clears YTD.
     */
    private fun validateAmountTextWatcherForEarnings(
        amountEditText: EditText?, ytdEditText: EditText?,
        ytdAmount: Float?
    ) {
        if (amountEditText == null || ytdEditText == null) return
        if (EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd) &&
            EmployeePreviousPaystubYtdUtils.isValidPreviousYtdAMount(ytdAmount)
        ) {
            roundOffSetText(ytdEditText, ytdAmount)
        } else {
            if (UtilsClass.isValidString(amountEditText?.text?.toString())) {
                // Text that does not parse as a number, such as ".", is treated as 0.
                val amount: Float = (amountEditText?.text?.toString()?.toFloatOrNull()) ?: 0.0f
                var ytdValue = (amount * getPayPeriodValue())
                roundOffSetText(ytdEditText, ytdValue)

            } else {
                clearEditText(ytdEditText)
            }
        }
    }

    private fun setAmountTextWatchersForTaxesSection(
        amountEditText: EditText,
        ytdEditText: EditText
    ) {
        // A cleared amount also clears YTD and returns before totals are recalculated.
        amountEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                try {
                    if (amountEditText?.text?.toString().equals("")) {
                        clearEditText(ytdEditText)
                        return
                    }
                    println("amountEditTextTax" + s)
                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        amountEditText,
                        this
                    )
                    // A non-numeric string such as "." throws here. The catch below then leaves
                    // YTD unchanged.
                    var value =
                        if (UtilsClass.isValidString(amountEditText?.text?.toString())) amountEditText?.text?.toString()?.toFloat()!! else 0.0f
                    // For example, 12.5 with a period value of 12 gives YTD "150.00" after
                    // two-decimal rounding.
                    value *= getPayPeriodValue()
                    ytdEditText?.setText(
                        EarningStatementUtils.roundOffToTwoDecimalPlaces(
                            value.toString()
                        )
                    )
                    calculateBottomValues()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


    }


    /**
     * YTD edits are only validated and fed into totals. They never write back to the amount field.
     */
    private fun setYtdTextWatchers(ytdEditText: EditText) {
        ytdEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                println("ytdEditText" + s)
                EarningStatementUtils.decimalPointValidationTextWatcher(
                    ytdEditText,
                    this
                )
                calculateBottomValues()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


    }

    /**
     * Inflates one deduction row. Current and YTD fields take up to 14 integer digits and 2
     * decimals. The current field gets both the taxes watcher and the deductions watcher, so both
     * run on each edit. The YTD field also gets its own watcher.
     */
    fun getDeductionListLayout(): View? {
        val inflater = LayoutInflater.from(mContext!!)
        // Inflated with a null parent, so it has no layout params until it is added to the list.
        val deductionView = inflater.inflate(R.layout.deduction_list_item, null)
        try {
            setDigitsInputFilterForEditText(
                deductionView?.findViewById<EditText>(R.id.et_CurrentDeduction),
                14, 2
            )
            setDigitsInputFilterForEditText(
                deductionView?.findViewById<EditText>(R.id.et_YtdDeduction),
                14, 2
            )


            val personalDeductionAmountEditText =
                deductionView!!.findViewById<EditText>(R.id.et_CurrentDeduction)!!
            val personalDeductionYtdEditText =
                deductionView.findViewById<EditText>(R.id.et_YtdDeduction)!!
            setAmountTextWatchersForTaxesSection(
                personalDeductionAmountEditText,
                personalDeductionYtdEditText
            )

            val currentDeductionEditText =
                deductionView.findViewById<EditText>(R.id.et_CurrentDeduction)!!
            val currentYtdDeductionEditText =
                deductionView.findViewById<EditText>(R.id.et_YtdDeduction)!!
            setAmountTextWatchersForDeductions(
                currentDeductionEditText, currentYtdDeductionEditText
            )

            setYtdTextWatchers(deductionView.findViewById<EditText>(R.id.et_YtdDeduction)!!)


            setDeductionTextWatcher(deductionView)

            // Delete removes the row first, then recomputes totals and refreshes the tax section.
            // This way neither step sees the removed row.
            deductionView.findViewById<ImageView>(R.id.deleteDeductionIcon)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)
                            ?.removeView(deductionView)
                        calculateBottomValues()
                        setDeductionViewInTaxSection()
                    }

                })

        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The row is returned even if a step above threw. In that case the listeners after the
        // failing step are missing.
        return deductionView
    }

    companion object {
        fun fragmentInstance(
            paySlipId: Long?,
            paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?,
            isMakeCorrection: Boolean
        ): EarningStatementContractor {
            val bundle = Bundle()
            // Stored in the arguments bundle so the values survive fragment recreation.
            // putSerializable requires the response type to be Serializable.
            bundle.putSerializable("paySlipId", paySlipId)
            bundle.putSerializable("paystubEmployeeInfoResponse", paystubEmployeeInfoResponse)
            bundle.putBoolean("isMakeCorrection", isMakeCorrection)
            val earningStatementContractor = EarningStatementContractor()
            earningStatementContractor.arguments = bundle
            return earningStatementContractor
        }
    }
}
