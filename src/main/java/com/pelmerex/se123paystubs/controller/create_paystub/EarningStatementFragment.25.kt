package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.CompanyPaystubDetails
import com.pelmerex.se123paystubs.core.EmployeeDeductions
import com.pelmerex.se123paystubs.core.EmployeeEarnings
import com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubTaxes
import com.pelmerex.se123paystubs.core.EmployeeStateTaxDetails
import com.pelmerex.se123paystubs.core.EmployeeTimeOffDetails
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_FederalTaxInfo
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.EmployeeInfoRepository
import com.pelmerex.se123paystubs.repository.FederalTaxInfoRepository
import com.pelmerex.se123paystubs.repository.StateTaxInfoRepository
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import java.util.Vector
import java.util.concurrent.ExecutionException

/**
 * Earning statement step of paystub creation. It prefills the form from a fetched paystub, and
 * when editing a paystub it locks the time-off choice during a correction.
 */
class EarningStatementFragment : Fragment() {

    var mainView: View? = null
    private var mTracker: Tracker? = null
    var mContext: Context? = null
    private var paySlipId: Long? = null

    //-------------------------for edit paystub --------------------------
    //isMakeCorrection is used to check make correction is true or false
    private var isMakeCorrection:Boolean = false
    /**
     * The fetched paystub holds the source data for prefill. The getters below read from it and
     * treat a missing response as no data.
     */
    private var paystubEmployeeInfoResponse:PaystubEmployeeInfoGetResponse? = null


    /**
     * A screen view is sent on every resume, including returns from other screens, not just on
     * first display.
     */
    override fun onResume() {
        super.onResume()
        mTracker?.setScreenName(resources.getString(R.string.earning_stmt))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    private fun preFillDataFromResponse(){
        try {

            val employeePaystubDetails = getEmployeePaystubDetailsFromResponse()
            if (employeePaystubDetails != null) {
                mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.let{

                    // A null frequency throws here. The catch below then skips every field after
                    // this point, including the dates and checkboxes.
                    val payrollFrequency: Int = employeePaystubDetails.payrollFrequency!!
                    // The stored frequency is used directly as the spinner position, so the
                    // spinner's item order must match the stored values.
                    it.setSelection(payrollFrequency)
                }

                simpleSetText(mainView?.findViewById<SpanEditText>(R.id.et_StubNo),
                        employeePaystubDetails.paystubNo)


                // The parsed payDate is used first, and payDateText is the fallback. Both are read
                // with the same yyyymmddTHHmmss pattern.
                if (UtilsClass.isValidString (employeePaystubDetails.payDate)) {
                    val formattedDate = DateUtils.
                            convertDateStringToAnotherFormat(employeePaystubDetails.payDate!!,
                                    DateUtils.yyyymmddTHHmmss,DateUtils.ddMMMyyyy)
                    simpleSetText(mainView?.findViewById<SpanEditText>(R.id.et_PayDay),
                            formattedDate)
                }else if (UtilsClass.isValidString (employeePaystubDetails.payDateText)) {
                    val formattedDate = DateUtils.
                            convertDateStringToAnotherFormat(employeePaystubDetails.payDateText!!,
                                    DateUtils.yyyymmddTHHmmss,DateUtils.ddMMMyyyy)
                    simpleSetText(mainView?.findViewById<SpanEditText>(R.id.et_PayDay),
                            formattedDate)
                }


                // Start and end are filled only as a pair. If either parsed date is invalid, the
                // text pair is tried instead, and only if both of those are valid.
                if (UtilsClass.isValidString(employeePaystubDetails.payPeriodStartDate) &&
                        UtilsClass.isValidString(employeePaystubDetails.payPeriodEndDate)) {

                    val formatted1 = DateUtils.
                            convertDateStringToAnotherFormat(employeePaystubDetails.payPeriodStartDate!!,
                                    DateUtils.yyyymmddTHHmmss,DateUtils.ddMMMyyyy)

                    val formatted2 = DateUtils.
                            convertDateStringToAnotherFormat(employeePaystubDetails.payPeriodEndDate!!,
                                    DateUtils.yyyymmddTHHmmss,DateUtils.ddMMMyyyy)

                    mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.let {
                        it.setText( formatted1)

                    }

                    mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.let {
                        it.setText( formatted2)
                    }


                }else if (UtilsClass.isValidString(employeePaystubDetails.payPeriodStartDateText) &&
                        UtilsClass.isValidString(employeePaystubDetails.payPeriodEndDateText)) {

                    // Here the text dates are written in the mmddyyyy form, not the ddMMMyyyy form
                    // used above.
                    val formatted1 = DateUtils.
                            convertDateStringToAnotherFormat(employeePaystubDetails.payPeriodStartDateText!!,
                                    DateUtils.yyyymmddTHHmmss,DateUtils.mmddyyyy)

                    val formatted2 = DateUtils.
                            convertDateStringToAnotherFormat(employeePaystubDetails.payPeriodEndDateText!!,
                                    DateUtils.yyyymmddTHHmmss,DateUtils.mmddyyyy)

                    mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.let {
                        it.setText( formatted1)

                    }

                    mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.let {
                        it.setText( formatted2)
                    }


                }

                mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.let{
                    it.isChecked = employeePaystubDetails.isAddAdditionDeduction
                }

                // isAddTimeOffAddonPaid is used to check if time off policy add-on is paid or not
                // isAddTimeOff  is used to check if time policy is checked or not
                // While making a correction the time off policy box cannot be changed
                if (employeePaystubDetails.correctionType != null && isMakeCorrection) {
                    // Only correction type 206 or a paid time-off add-on copies the stored
                    // time-off choice into the box. In every correction the box is disabled, so
                    // the user cannot change it.
                    if ((employeePaystubDetails.correctionType != null &&
                            employeePaystubDetails.correctionType == 206)   ||
                            employeePaystubDetails.isAddTimeOffAddonPaid) {
                        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.let {
                            it.isChecked = employeePaystubDetails.isAddTimeOff
                        }
                        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.let {
                            it.isEnabled =false
                        }
                    } else {
                        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.let {
                            it.isEnabled =false
                        }
                    }
                }else {
                    mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.let {
                        it.isChecked = employeePaystubDetails.isAddTimeOff
                    }
                    mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.let {
                        it.isEnabled =true
                    }
                }

                // These run after the checkboxes are set, so the views that depend on the boxes
                // reflect the prefilled state.
                onAdditionDeductionChkBoxClick()
                onAddDepositSlipCheckBoxClicked()
                simpleSetText(mainView?.findViewById<SpanEditText>(R.id.et_CheckNo),
                        employeePaystubDetails.checkNo)

            }

        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * The pay period value is computed from the pay date text and the selected schedule. It
     * returns 0 when the utility throws.
     */
    private fun getPayPeriodValue(): Long{
       try {
           return EarningStatementUtils.getPayPeriodValue(
                   createPaystubEarningStatementApiCall = true,
                   paystubDateString = mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString(),
                   payPeriodString = mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem)

       }catch (e:Exception){
            e.printStackTrace()
       }
        return  0
    }

    /**
     * Returns null when there is no response or the response has no employee paystub details.
     */
    private fun getEmployeePaystubDetailsFromResponse(): EmployeePaystubDetails? {
        return if (paystubEmployeeInfoResponse != null &&
                paystubEmployeeInfoResponse?.employeePaystubDetails != null) {
             paystubEmployeeInfoResponse?.employeePaystubDetails

        }else
            null
    }

    private fun getCompanyPaystubDetailsFromResponse(): CompanyPaystubDetails? {
        return if (paystubEmployeeInfoResponse != null &&
                paystubEmployeeInfoResponse?.companyPaystubDetails != null) {
            paystubEmployeeInfoResponse?.companyPaystubDetails

        }else
            null
    }

    private fun getEmployeeStateTaxDetailsFromResponse(): EmployeeStateTaxDetails? {
        return if (paystubEmployeeInfoResponse != null &&
                paystubEmployeeInfoResponse?.employeeStateTaxDetails != null) {
            paystubEmployeeInfoResponse?.employeeStateTaxDetails

        }else
            null
    }

    private fun getEmployeeFederalTaxDetailsFromResponse(): EmployeeFederalTaxDetails? {
        return if (paystubEmployeeInfoResponse != null &&
                paystubEmployeeInfoResponse?.employeeFederalTaxDetails != null) {
            paystubEmployeeInfoResponse?.employeeFederalTaxDetails

        }else
            null
    }



    private fun getEmployeePaystubTaxesFromResponse(): EmployeePaystubTaxes? {
        return if (paystubEmployeeInfoResponse != null &&
                paystubEmployeeInfoResponse?.employeePaystubTaxes != null) {
            paystubEmployeeInfoResponse?.employeePaystubTaxes

        }else
            null
    }

    /**
     * An empty list is returned as null, so callers only need to handle null.
     */
    private fun getEmployeeDeductionDetailsFromResponse(): Vector<EmployeeDeductions>? {

        return if (paystubEmployeeInfoResponse != null
                && paystubEmployeeInfoResponse?.employeeDeductionDetails != null
                && !paystubEmployeeInfoResponse?.employeeDeductionDetails!!.isEmpty()) {
            paystubEmployeeInfoResponse?.employeeDeductionDetails

        }else
            null
    }

    /**
     * As with deductions, an empty list comes back as null.
     */
    private fun getEmployeeTimeOffPolicyFromResponse(): Vector<EmployeeTimeOffDetails>? {

        return if (paystubEmployeeInfoResponse != null
                && paystubEmployeeInfoResponse?.employeeTimeOffDetails != null
                && !paystubEmployeeInfoResponse?.employeeTimeOffDetails!!.isEmpty()) {
            paystubEmployeeInfoResponse?.employeeTimeOffDetails

        }else
            null
    }

    /**
     * As with deductions, an empty list comes back as null.
     */
    private fun getEmployeeEarningsDetailsFromResponse(): Vector<EmployeeEarnings>? {

        return if (paystubEmployeeInfoResponse != null
                && paystubEmployeeInfoResponse?.employeeEarningsDetails != null
                && !paystubEmployeeInfoResponse?.employeeEarningsDetails!!.isEmpty()) {
            paystubEmployeeInfoResponse?.employeeEarningsDetails

        }else
            null
    }

    /**
     * Returns null until paySlipId is set. Once it is set, a null mContext throws at the !! below.
     */
    private fun getEmployeeInfoFromDb(): eps_EmployeeInfo? {
        paySlipId?.let{
           return EmployeeInfoRepository.getEmployeeInfoByPaySlipId(mContext!!,paySlipId)
        }
        return null
    }

    private fun getCompanyInfoFromDb(): eps_CompanyInfo? {
        paySlipId?.let{
            return CompanyInfoRepository.getCompanyInfoByPaySlipId(mContext!!,paySlipId)
        }
        return null
    }

    /**
     * The repository lookup may surface thread interruption or task failure to the caller.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun getStateInfoFromDb(): eps_StateTaxInfo? {
        paySlipId?.let{
            return StateTaxInfoRepository.getStateTaxInfoByPaySlipId(mContext!!,paySlipId)
        }
        return null
    }

    private fun getFederalInfoFromDb(): eps_FederalTaxInfo? {
       paySlipId?.let{
            return FederalTaxInfoRepository.getFederalTaxInfoByPaySlipId(mContext!!,paySlipId)
        }
        return null
    }
}
