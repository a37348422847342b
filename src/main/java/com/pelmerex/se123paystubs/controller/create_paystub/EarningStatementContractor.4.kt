package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.os.Handler
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import java.io.File
import java.util.Date
import java.util.UUID

// This file holds one portion of the EarningStatementContractor fragment. This portion fills the
// earnings and deduction sections from the fetched paystub, validates the amount fields, and
// saves the paystub together with an optional company logo upload.
// Members declared in other parts of the class and used here:
//   private fun simpleSetText(textView: TextView?, input: String?)
//   private fun getDefaultEarningsViewNew(isAdditionalEarning: Boolean, linearLayout: LinearLayout?): View?
//   private fun onEarningsSpinnerItemClick(currentAdditionalEarningsLayoutView: View, clickedItemPosition: Int?)
//   private fun saveEmployeePaystubDetails(s3KeyName: String?, companyLogoFileName: String?)
//   fun getDeductionListLayout(): View?
//   fun setDeductionViewInTaxSection()
//   fun calculateBottomValues()
//   private fun getPayPeriodValue(): Long
//   private fun setEditTextEnableOrDisable(editText: EditText?, isEnable: Boolean)
//   private fun getCompanyInfoFromDb(): eps_CompanyInfo?
//   private fun getEmployeePaystubDetailsFromResponse(): EmployeePaystubDetails?
//   private fun getEmployeeEarningsDetailsFromResponse(): Vector<EmployeeEarnings>?
//   private fun getEmployeeDeductionDetailsFromResponse(): Vector<EmployeeDeductions>?
//   private fun clearEditText(ediText: EditText?)
//   private fun roundOffSetText(textView: TextView?, input: Float?)
class EarningStatementContractor : Fragment() {
    var mainView: View? = null
    private var epsUser: eps_User? = null
    var mContext: Context? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    private var paySlipId: Long? = null
    private var isDataChanged: Boolean = false

    /**
     * The value returned by getCompanyInfoFromDb is not kept here; only the active user is stored.
     */
    private fun getActiveUser() {
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
        getCompanyInfoFromDb()
    }


    /**
     * With isEnableOnlyAmount true, the rate and unit fields are hidden and the amount field is
     * enabled. With it false, they are shown and the amount field is disabled, since it is then
     * computed from rate × unit.
     */
    private fun validateEarningsAmountHour(earningsLayoutView: View?, isEnableOnlyAmount: Boolean) {
        if (earningsLayoutView == null)
            return
        if (isEnableOnlyAmount) {
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit).visibility =
                View.GONE
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility =
                View.GONE
        } else {
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit).visibility =
                View.VISIBLE
            earningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility =
                View.VISIBLE
        }
        setEditTextEnableOrDisable(
            earningsLayoutView.findViewById(R.id.et_Amount),
            isEnableOnlyAmount
        )
    }

    private fun setDeductionLayout() {
        try {
            if (paystubEmployeeInfoResponse == null)
                return
            val employeeDeductionDetails = getEmployeeDeductionDetailsFromResponse()
            if (employeeDeductionDetails!=null && !employeeDeductionDetails.isNullOrEmpty()) {
                for (i in 0 until employeeDeductionDetails.size) {
                    val deductionItem = employeeDeductionDetails[i]
                    if (deductionItem != null) {
                        val deductionListLayout: View? = getDeductionListLayout()
                        deductionListLayout?.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)
                            ?.setText(deductionItem.description)
                        deductionListLayout?.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)
                            ?.setSelection(0)
                        deductionListLayout?.findViewById<SpanEditText>(R.id.et_CurrentDeduction)
                            ?.setText(deductionItem.amount.toString())
                        // The YTD field is filled from the response only while isDataChanged is
                        // false, so YTD values the user already changed are not overwritten.
                        if (!this.isDataChanged)
                            deductionListLayout?.findViewById<SpanEditText>(R.id.et_YtdDeduction)
                                ?.setText(deductionItem.amountYtd.toString())

                        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)
                            ?.addView(deductionListLayout)

                        // This is posted once per deduction row. It runs on a later message loop
                        // pass, after the row has been added to deductionListLayout.
                        Handler().post {
                            setDeductionViewInTaxSection()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun callSaveEmployeePaystubDetailsApi() {
        try {

            val s3KeyName: String?
            val companyLogoFileName: String?
            var companyLogoTempPath: String? = null

            // When paySlipId is set, the logo comes from the stored company info. A path that is
            // not an existing local file is treated as an already uploaded key and sent as is.
            if (paySlipId != null) {
                val companyInfo = getCompanyInfoFromDb()
                companyLogoTempPath = companyInfo?.companyLogoPath
                if (!companyLogoTempPath.isNullOrEmpty()) {
                    if (!File(companyLogoTempPath).exists()) {
                        s3KeyName = companyLogoTempPath
                        companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoTempPath)
                    } else {
                        companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoTempPath)
                        // The UUID plus the epoch-millis timestamp keep keys unique even for the
                        // same file name, e.g. "CompanyLogo/<uuid>/1700000000000/logo.png".
                        s3KeyName =
                            "CompanyLogo/" + UUID.randomUUID()
                                .toString() + "/" + Date().time + "/" + companyLogoFileName
                    }
                } else {
                    s3KeyName = null
                    companyLogoFileName = null
                }
            } else {
                // When paySlipId is null, a logo local path from the response wins if that file
                // still exists. Otherwise the stored path and name from the response are reused
                // unchanged.
                if (paystubEmployeeInfoResponse != null) {
                    val employeePaystubDetails = getEmployeePaystubDetailsFromResponse()
                    if (employeePaystubDetails != null) {
                        companyLogoTempPath = employeePaystubDetails.companyLogoLocalPath
                        if (!companyLogoTempPath.isNullOrEmpty() && File(companyLogoTempPath).exists()) {
                            companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoTempPath)
                            s3KeyName =
                                "CompanyLogo/" + UUID.randomUUID()
                                    .toString() + "/" + Date().time + "/" + companyLogoFileName
                        } else {
                            s3KeyName = employeePaystubDetails.companyLogoPath
                            companyLogoFileName = employeePaystubDetails.companyLogoName
                        }
                    } else {
                        s3KeyName = null
                        companyLogoFileName = null
                    }
                } else {
                    s3KeyName = null
                    companyLogoFileName = null
                }
            }

            // An upload happens only when the logo is an existing local file and a key was built.
            // In that case the save runs from the callback instead of directly.
            if (!companyLogoTempPath.isNullOrEmpty() && File(companyLogoTempPath).exists()) {
                if (!s3KeyName.isNullOrEmpty()) {
                    S3Utils.uploadToS3ByFilePath(mContext!!,
                        mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar),
                        companyLogoTempPath!!,
                        s3KeyName!!,
                        false,
                        object : S3Utils.OnProcessComplete {
                            override fun onProcessComplete(keyName: String?, resultCode: Int) {
                                // The save uses the key built above. The keyName and resultCode
                                // passed in are not used.
                                saveEmployeePaystubDetails(
                                    s3KeyName,
                                    companyLogoFileName
                                )
                            }

                            // On a failed upload nothing is saved; the user only sees a generic
                            // message.
                            override fun onProcessFailed(errorMessage: String?) {
                                Toast.makeText(
                                    mContext,
                                    getString(R.string.somethingWentWrong),
                                    Toast.LENGTH_LONG
                                ).show()

                            }
                        }
                    )
                    // Returning here keeps the direct save below from running in addition to the
                    // save in the upload callback.
                    return
                }
            }
            saveEmployeePaystubDetails(s3KeyName, companyLogoFileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setDigitsInputFilterForEditText(
        editText: EditText?,
        digitsBeforeZero: Int,
        digitsAfterZero: Int
    ) {
        if (editText == null)
            return
        // Assigning a new array replaces every filter already on the field, so any length limit
        // set elsewhere is dropped.
        editText.filters =
            arrayOf<InputFilter>(DecimalDigitsInputFilter(digitsBeforeZero, digitsAfterZero))
        setOnFocusChangeListenerForDecimalValueChanges(editText)
    }

    private fun setOnFocusChangeListenerForDecimalValueChanges(editText: EditText?) {
        if (editText == null)
            return
        // Gaining focus moves the cursor to the end of the text, and losing focus reformats the
        // value as a price. The bottom totals are recalculated on every focus change, even when
        // the text is not valid.
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (UtilsClass.isValidStringFromEditText(editText)) {
                    if (hasFocus) {
                        editText.setSelection(editText.text.toString().length)
                    } else {
                        //For set decimal value format in edittext while lost focus
                        editText.setText(UtilsClass.setPriceFormat(editText.text.toString().trim()))
                    }
                }
                calculateBottomValues()
            }
    }

    private fun setEarningsLayout() {
        try {
            // The earnings rows are cleared first so a repeated call does not duplicate them.
            mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.removeAllViews()
            // When paySlipId is set, the response earnings are ignored and one empty default row
            // is shown.
            if (paySlipId != null) {
                val defaultEarningsView =
                    getDefaultEarningsViewNew(
                        false,
                        mainView?.findViewById(R.id.earningsLayout)

                    )
                mainView?.findViewById<LinearLayout>(R.id.earningsLayout)
                    ?.addView(defaultEarningsView)
                return
            }
            val employeeEarningsDetailsVector = getEmployeeEarningsDetailsFromResponse()
            if (employeeEarningsDetailsVector == null || employeeEarningsDetailsVector.isEmpty())
                return



            for (i in employeeEarningsDetailsVector.indices) {

                val employeeEarningsDetails = employeeEarningsDetailsVector[i]
                if (employeeEarningsDetails != null) {


                    // Only the first row (i == 0) is built as a regular earning; every later row
                    // is built as an additional earning.
                    val customEarningItemView: View? = getDefaultEarningsViewNew(
                        (i > 0),
                        mainView?.findViewById(R.id.earningsLayout)
                    )
                    if (customEarningItemView != null) {
                        // If mContext is null, the !! throws. The outer catch then stops the
                        // remaining rows from being built.
                        val hourTypeIdList =

                            mContext?.let { EarningStatementUtils.getEarningsIdList(it) }!!
                        if (employeeEarningsDetails.earningsId != null) {
                            customEarningItemView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                                ?.setSelection(hourTypeIdList.indexOf(employeeEarningsDetails.earningsId ?: 0L))
                        } else {
                            simpleSetText(
                                customEarningItemView.findViewById<SpanEditText>(R.id.et_DescriptionEarning),
                                employeeEarningsDetails.description
                            )
                            customEarningItemView?.findViewById<SpanEditText>(R.id.et_DescriptionEarning)
                                ?.setSelection(0)
                            // Rows with earningsType 47 take spinner position 2 and are filled by
                            // amount. All other rows take position 1, and their unit spinner is
                            // matched against earningsType.
                            if (employeeEarningsDetails.earningsType != null && employeeEarningsDetails.earningsType == 47.toLong())
                            {
                                customEarningItemView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                                    ?.setSelectedPosition(2)
                            }else{
                                customEarningItemView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                                    ?.setSelectedPosition(1)

                                val unitIdList: ArrayList<Long> =
                                    EarningStatementUtils.getEarningTypeListOfUnitsList(mContext)
                                customEarningItemView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)
                                    ?.setSelection(unitIdList.indexOf(employeeEarningsDetails.earningsType ?: 0L))
                            }
                        }
                        // This runs after the spinner position is set and before any value is
                        // written, so it sees the final position of the row.
                        onEarningsSpinnerItemClick(customEarningItemView, customEarningItemView?.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition)
                        // The same 47 check decides which field receives data: type 47 fills
                        // et_Amount from earningsAmount, and other types fill et_Unit from hours.
                        if (employeeEarningsDetails.earningsType != null && employeeEarningsDetails.earningsType == 47.toLong()) {
                            roundOffSetText(
                                customEarningItemView.findViewById<SpanEditText>(R.id.et_Amount),
                                employeeEarningsDetails.earningsAmount
                            )
                        } else {
                            roundOffSetText(
                                customEarningItemView.findViewById<SpanEditText>(R.id.et_Unit),
                                employeeEarningsDetails.hours
                            )
                        }

                        if (!this.isDataChanged)
                            roundOffSetText(
                                customEarningItemView.findViewById<SpanEditText>(R.id.et_LastYTD),
                                employeeEarningsDetails.earningsAmountYtd
                            )
                        mainView?.findViewById<LinearLayout>(R.id.earningsLayout)
                            ?.addView(customEarningItemView)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun validateRatePerUnitForAdditionalEarnings(
        additionalEarningsLayoutView: View?,
        earningId: Long
    ) {
        if (additionalEarningsLayoutView == null)
            return
        // A missing spinner counts as position 0. A negative position means nothing is selected,
        // so unit, amount and YTD are cleared and nothing is computed.
        val selectedPosition =
            additionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
                ?.selectedItemPosition ?: 0
        if (selectedPosition < 0) {
            EarningStatementUtils.clearUnitAmountYTD(additionalEarningsLayoutView)
            return
        }
        // For ids 10 and 11, amount = rate × unit, and YTD = getPayPeriodValue() × amount.
        // Example: a rate of 15 and 40 units give 600; with 26 from getPayPeriodValue, YTD is
        // 15600.
        if (earningId == 10.toLong()) {
            if (UtilsClass.isValidStringFromEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit))) {
                val ratePerUnit: Float =
                    (additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString()
                        .trim().toFloat() * additionalEarningsLayoutView.findViewById<SpanEditText>(
                        R.id.et_Unit
                    )?.text.toString().trim().toFloat())
                roundOffSetText(
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount),
                    ratePerUnit
                )
                // The YTD is computed from the amount text that was just written, so it uses the
                // rounded value shown rather than the raw product.
                val lastYTDAmount: Float =
                    (getPayPeriodValue().toFloat() * additionalEarningsLayoutView.findViewById<SpanEditText>(
                        R.id.et_Amount
                    )?.text.toString().toFloat())
                roundOffSetText(
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_LastYTD),
                    lastYTDAmount
                )
            }
        } else if (earningId == 11.toLong()) {
            if (UtilsClass.isValidStringFromEditText(
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)
                )
            ) {
                val ratePerUnit: Float =
                    (additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString()
                        .trim().toFloat() * additionalEarningsLayoutView.findViewById<SpanEditText>(
                        R.id.et_Unit
                    )?.text.toString().trim().toFloat())
                roundOffSetText(
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount),
                    ratePerUnit
                )
                val lastYTDAmount: Float =
                    (getPayPeriodValue().toFloat() * additionalEarningsLayoutView.findViewById<SpanEditText>(
                        R.id.et_Amount
                    )?.text.toString().toFloat())
                roundOffSetText(
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_LastYTD),
                    lastYTDAmount
                )
            }

        } else if (earningId == 18.toLong() ||
            earningId == 19.toLong() ||
            earningId == 21.toLong() ||
            earningId == 22.toLong() ||
            earningId == 23.toLong() ||
            earningId == 24.toLong()
        ) {
            // For ids 18, 19 and 21 to 24, the rate is only cleared; amount and YTD are left as
            // entered.
            clearEditText(additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit))
        } else {
            // For all other ids, only the amount is recomputed as rate × unit; YTD is not touched.
            if (UtilsClass.isValidStringFromEditText(
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)
                )
            ) {
                val amount =
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text.toString()
                        .trim()
                        .toFloat() * additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit)?.text.toString()
                        .trim().toFloat()
                roundOffSetText(
                    additionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Amount),
                    amount
                )
            }
        }
    }

}
