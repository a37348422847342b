package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.CompanyPaystubDetails
import com.pelmerex.se123paystubs.core.EmployeeDeductions
import com.pelmerex.se123paystubs.core.EmployeeEarnings
import com.pelmerex.se123paystubs.core.EmployeePaystubDetails
import com.pelmerex.se123paystubs.core.EmployeeTimeOffDetails
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdRequest
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.EmployeeInfoRepository
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.DateUtils.ddMMMyyyy
import com.pelmerex.se123paystubs.utils.DateUtils.mmddyyyy
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeePreviousPaystubYtd
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

/**
 * Pay period and YTD data come either from a saved payslip, looked up in the database by
 * paySlipId, or from paystubEmployeeInfoResponse when there is no paySlipId.
 */
class EarningStatementContractor : Fragment() {

    var mContext: Context? = null
    var mainView: View? = null
    private var mTracker: Tracker? = null

    private var isDepositSlip = false
    private var paySlipId: Long? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null

    override fun onResume() {
        super.onResume()

        // This is sent on every resume, and it is skipped when no tracker is set.
        mTracker?.setScreenName(this.resources?.getString(R.string.earning_stmt));
        mTracker?.send(HitBuilders.ScreenViewBuilder().build());

    }


    //For payslip data from db
    private fun getCompanyInfoFromDb(): eps_CompanyInfo? {
        var companyInfoByPaySlipId: eps_CompanyInfo? = null

        if (paySlipId != null) {

            companyInfoByPaySlipId = CompanyInfoRepository.getCompanyInfoByPaySlipId(mContext!!, paySlipId)
            // As a side effect, isDepositSlip is updated here. It keeps its earlier value when
            // paySlipId is null or no record is found.
            isDepositSlip = UtilsClass.isValidBoolean(companyInfoByPaySlipId?.getIsDepositSlip())


        }

        return companyInfoByPaySlipId
    }

    //For payslip data from db
    private fun getEmployeeInfoFromDb(): eps_EmployeeInfo? {
        var employeeInfoByPaySlipId: eps_EmployeeInfo? = null
        if (paySlipId != null) {
            employeeInfoByPaySlipId = EmployeeInfoRepository.getEmployeeInfoByPaySlipId(mContext!!, paySlipId)
        }

        return employeeInfoByPaySlipId
    }

    private fun getEmployeePaystubDetailsFromResponse(): EmployeePaystubDetails? {
        var employeePaystubDetails: EmployeePaystubDetails? = null
        // This returns null when there is no response or it carries no employee details.
        if (paystubEmployeeInfoResponse != null && paystubEmployeeInfoResponse!!.employeePaystubDetails != null) {
            employeePaystubDetails = paystubEmployeeInfoResponse!!.employeePaystubDetails


        }

        return employeePaystubDetails
    }

    private fun getCompanyPaystubDetailsFromResponse(): CompanyPaystubDetails? {
        var companyPaystubDetails: CompanyPaystubDetails? = null
        if (paystubEmployeeInfoResponse != null && paystubEmployeeInfoResponse!!.companyPaystubDetails != null) {
            companyPaystubDetails = paystubEmployeeInfoResponse!!.companyPaystubDetails


        }

        return companyPaystubDetails
    }

    /**
     * An empty vector is returned as null, so callers need only a null check. The earnings and
     * deduction getters below follow the same rule.
     */
    private fun getEmployeeTimeOffPolicyFromResponse(): java.util.Vector<EmployeeTimeOffDetails>? {
        var employeeTimeOffDetails: java.util.Vector<EmployeeTimeOffDetails>? = null
        if (paystubEmployeeInfoResponse != null) {
            if (paystubEmployeeInfoResponse!!.employeeTimeOffDetails != null &&
                    paystubEmployeeInfoResponse!!.employeeTimeOffDetails.isNotEmpty()) {
                employeeTimeOffDetails = paystubEmployeeInfoResponse!!.employeeTimeOffDetails


            }
        }

        return employeeTimeOffDetails
    }

    private fun getEmployeeEarningsDetailsFromResponse(): java.util.Vector<EmployeeEarnings>? {
        var employeeEarningsDetails: java.util.Vector<EmployeeEarnings>? = null
        if (paystubEmployeeInfoResponse != null) {
            if (paystubEmployeeInfoResponse!!.employeeEarningsDetails != null &&
                    paystubEmployeeInfoResponse!!.employeeEarningsDetails.isNotEmpty()) {
                employeeEarningsDetails = paystubEmployeeInfoResponse!!.employeeEarningsDetails


            }
        }

        return employeeEarningsDetails
    }

    private fun getEmployeeDeductionDetailsFromResponse(): java.util.Vector<EmployeeDeductions>? {
        var employeeDeductionsDetails: java.util.Vector<EmployeeDeductions>? = null
        if (paystubEmployeeInfoResponse != null) {
            if (paystubEmployeeInfoResponse!!.employeeDeductionDetails != null &&
                    paystubEmployeeInfoResponse!!.employeeDeductionDetails.isNotEmpty()) {
                employeeDeductionsDetails = paystubEmployeeInfoResponse!!.employeeDeductionDetails


            }
        }

        return employeeDeductionsDetails
    }

    private fun clearEditText(ediText: EditText?) {
        ediText?.setText("")
    }

    private fun showPayPeriodStartDatePicker(et_payPeriodStart: EditText?, et_payPeriodEnd: EditText?) {
        if (et_payPeriodStart != null && et_payPeriodEnd != null) {
            // The picker opens on today unless the start field already holds a valid date.
            var calendar = Calendar.getInstance()

            val isvalidPayperiodstart = UtilsClass.isValidStringFromEditText(et_payPeriodStart)
            if (isvalidPayperiodstart) {
                val date = DateUtils.convertStringToDate(et_payPeriodStart.text.toString(), ddMMMyyyy)
                calendar.time = date
            }

            val dpd = DatePickerDialog.newInstance(
                    DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                        val selectedDate = "${monthOfYear + 1}/$dayOfMonth/$year"

                        val PayPeriodStartDate = DateUtils.convertDateStringToAnotherFormat(selectedDate, mmddyyyy, ddMMMyyyy)
                        et_payPeriodStart.setText(PayPeriodStartDate)

                        val isvalidPayperiodstart = UtilsClass.isValidStringFromEditText(et_payPeriodStart)
                        if (isvalidPayperiodstart) {
                            if (mainView != null) {
                                val payScheduleSpinner = mainView!!.findViewById<CustomSpinner>(R.id.payScheduleSpinner)
                                // Spinner position 0 leaves the end date as the user set it. Any
                                // other position, a missing spinner or a missing mainView
                                // recomputes the end date from the new start date.
                                if (payScheduleSpinner == null || payScheduleSpinner.selectedItemPosition != 0)
                                    setPayPeriodEndDate()
                            } else {
                                setPayPeriodEndDate()
                            }
                        }

                        // This runs after the end date may have been recomputed, so it checks the
                        // final pair of dates and clears the end date if the start now falls after
                        // it.
                        validatePayPeriod(et_payPeriodStart, et_payPeriodEnd)


                        reloadYTDValues(mainView?.findViewById(R.id.earningsLayout))
                        reloadYTDValues(mainView?.findViewById(R.id.earningsLayout))
                    },
                    calendar
            )
            val themeColor = ContextCompat.getColor(mContext!!, R.color.colorPrimary)
            dpd.setCancelColor(ContextCompat.getColor(mContext!!, R.color.secondaryColor))
            dpd.setOkColor(themeColor)
            dpd.show(fragmentManager!!, dpd.toString())
        }


    }

    private fun setPayPeriodEndDate() {
        try {
            // A missing view or spinner throws inside this try and is only logged, so the end date
            // then keeps its previous text.
            mainView!!.findViewById<SpanEditText>(R.id.et_PayPeriodEnd).setText(DateUtils.showPayPeriodEndDatePickerbasedOnPayDaySpinner(mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)!!.selectedItemPosition, mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)!!))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPayPeriodEndDatePicker(et_payPeriodStart: EditText?, et_payPeriodEnd: EditText?) {
        if (et_payPeriodStart != null && et_payPeriodEnd != null) {
            try {
                val calendar = Calendar.getInstance()

                val isvalidPayperiodend = UtilsClass.isValidStringFromEditText(et_payPeriodEnd)
                // The picker opens on today unless the end field already holds a valid date.
                if (isvalidPayperiodend) {

                    val date = DateUtils.convertStringToDate(et_payPeriodEnd.text?.toString(), ddMMMyyyy)
                    calendar.time = date

                }

                val dpd = DatePickerDialog.newInstance(
                        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                            val selectedDate = "${monthOfYear + 1}/$dayOfMonth/$year"

                            val PayPeriodEndDate = DateUtils.convertDateStringToAnotherFormat(selectedDate, mmddyyyy, ddMMMyyyy)
                            et_payPeriodEnd.setText(PayPeriodEndDate)

                            validatePayPeriod(et_payPeriodStart, et_payPeriodEnd)
                            reloadYTDValues(mainView?.findViewById(R.id.earningsLayout))
                            reloadYTDValues(mainView?.findViewById(R.id.earningsLayout))
                        },
                        calendar
                )

                // The end date cannot be picked before the start date
                val date = DateUtils.convertStringToDate(et_payPeriodStart.text?.toString(), ddMMMyyyy)
                // The start date becomes the picker's lower bound. If the start field is empty or
                // does not parse, the end picker has no minimum.
                date?.let {
                    val c = Calendar.getInstance()
                    c.time = it
                    dpd.minDate = c
                }
                val themeColor = ContextCompat.getColor(mContext!!, R.color.colorPrimary)
                dpd.setCancelColor(ContextCompat.getColor(mContext!!, R.color.secondaryColor))
                dpd.setOkColor(themeColor)
                // Any failure while building or showing this dialog, including a null
                // fragmentManager, is only logged, and no picker appears.
                dpd.show(fragmentManager!!, dpd.toString())


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    private fun validatePayPeriod(et_payPeriodStart: EditText?, et_payPeriodEnd: EditText?) {
        if (et_payPeriodStart != null && et_payPeriodEnd != null) {
            try {

                val date1 = DateUtils.convertStringToDate(et_payPeriodStart.text?.toString(), ddMMMyyyy)
                val date2 = DateUtils.convertStringToDate(et_payPeriodEnd.text?.toString(), ddMMMyyyy)

                // The end date is cleared only when both fields parse and the start is strictly
                // after the end. Equal dates are kept, and a field that does not parse leaves both
                // fields untouched.
                if (date2 != null && date1 != null && date1.after(date2)) {
                    et_payPeriodEnd.setText("")
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    private fun callGetEmployeePreviousPaystubYtd() {
        var employeeId: String? = null
        var businessId: String? = null
        var employeeName: String? = null
        var employeeSSN: String? = null
        var paystubEmployeeId: String? = null

        // A saved payslip takes precedence, and its employee comes from the database. Otherwise
        // the server response is used. paystubEmployeeId is set only from the response, so it
        // stays null for a saved payslip.
        if (paySlipId != null) {
            val eps_employeeInfo = getEmployeeInfoFromDb()
            employeeId = eps_employeeInfo?.getEmployeeID()
            businessId = eps_employeeInfo?.getBusinessId()
            employeeName = eps_employeeInfo?.getEmployeeName()
            employeeSSN = eps_employeeInfo?.getSSN()


        } else if (paystubEmployeeInfoResponse != null) {
            val employeePaystubDetails = getEmployeePaystubDetailsFromResponse()
            employeeId = employeePaystubDetails?.getEmployeeId()
            businessId = employeePaystubDetails?.getBusinessId()
            employeeName = employeePaystubDetails?.getEmployeeName()
            employeeSSN = employeePaystubDetails?.getSSN()
            paystubEmployeeId = employeePaystubDetails?.getPaystubEmployeeInfoId()


        }

        // The lookup is sent only when a business id and an employee name are both present. Every
        // path, whether skipped, failed or succeeded, ends in loadOnCreate, so the screen is
        // always built.
        if (mContext != null && !(businessId.isNullOrEmpty()) && !(employeeName.isNullOrEmpty())) {
            UtilProgress.showProgress(mContext, mainView?.findViewById(R.id.EarningStatementProgressBar), false)

            val getEmployeePreviousPaystubYtdRequest = GetEmployeePreviousPaystubYtdRequest()
            getEmployeePreviousPaystubYtdRequest.setBusinessId(businessId)
            getEmployeePreviousPaystubYtdRequest.setEmployeeId(employeeId)
            getEmployeePreviousPaystubYtdRequest.setPaystubEmployeeId(paystubEmployeeId)
            getEmployeePreviousPaystubYtdRequest.setEmployeeName(employeeName)
            getEmployeePreviousPaystubYtdRequest.setSSN(employeeSSN)

            val getEmployeePreviousPaystubYtd = GetEmployeePreviousPaystubYtd()
            getEmployeePreviousPaystubYtd.getEmployeePreviousPaystubYtd(mContext, getEmployeePreviousPaystubYtdRequest)
            getEmployeePreviousPaystubYtd.setOnResultListener(object : GetEmployeePreviousPaystubYtd.OnResultListener {
                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                    UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.EarningStatementProgressBar))

                    UtilsClass.responseError(mContext, resultCode, errorMessage)
                    loadOnCreate()
                }

                override fun onResultSuccess(result: GetEmployeePreviousPaystubYtdResponse?) {
                    UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.EarningStatementProgressBar))

                    try {
                        // This is cleared first so that a failed, non-Success or
                        // no-previous-paystub result never leaves an older YTD value in place.
                        employeePreviousPaystubYtd = null

                        // Status is compared ignoring case, and the previous paystub flag must
                        // also be true before the result is kept.
                        if (result != null &&
                                !(result.getStatus().isNullOrEmpty()) &&
                                result.getStatus().equals("Success", true) &&
                                UtilsClass.isValidBoolean(result.getIsPreviousPaystubExist())) {
                            employeePreviousPaystubYtd = result
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    loadOnCreate()
                }

            })

        } else {
            loadOnCreate()
        }
    }


    private fun roundOffSetText(textView: TextView?, inputString: Float?) {
        if (textView != null && inputString != null) {
            // A null view or value leaves the current text unchanged.
            textView.text = EarningStatementUtils.roundOffToTwoDecimalPlaces(inputString.toString())
        }
    }

    private fun roundOffSetTextforMinus(textView: TextView?, inputString: Float?) {
        if (textView != null && inputString != null) {
            // Any minus sign is dropped and the value is wrapped in parentheses. If rounding gives
            // "-12.50", the text becomes "(12.50)". A positive value is wrapped the same way.
            textView.text = "(" + EarningStatementUtils.roundOffToTwoDecimalPlaces(inputString.toString()).replace("-", "") + ")"
        }
    }
}
