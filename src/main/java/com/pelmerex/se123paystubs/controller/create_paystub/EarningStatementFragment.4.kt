package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox

class EarningStatementFragment : Fragment() {


  //region Initialize Global Variables
  private var paySlipId: Long? = null
  private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null

  private var ratePerHour: Float = 0.0f

  private var stateId: Int = 0
  private var stateCode: String = ""

  private var residentCityId: Int? = null

  private var isDepositSlip: Boolean = false
  private var isAdvancedFederalAndState: Boolean = false
  private var isDataChanged: Boolean = false
  private var isStateDisabilityInsurance: Boolean = false
  private var isFamilyBenefit: Boolean = false
  private var isEmployeePFML: Boolean = false
  private var isFormW42020: Boolean = false

  private var mainView : View? = null

  //endregion

  // Loads the state from the database for a saved pay slip, otherwise from the paystub response.
  private fun initializeGlobalVariables() {
    // Any exception, including a failed !! below, ends initialization at that point. Fields
    // assigned before it keep their values and the rest keep their defaults.
    try {
      // A saved pay slip is read only from the database, and the response is ignored even when
      // present.
      if (paySlipId != null) {
        getEmployeeInfoFromDb()?.let {
          it.payRollFrequency?.let { payFreq ->
            mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setSelection(payFreq)
          }
          it.ratePerHour?.let { rph ->
            ratePerHour = rph
          }

        }

        getCompanyInfoFromDb()?.let {
          stateCode = it.stateCode!!
          stateId = it.stateId!!
          isDepositSlip = it.isDepositSlip
        }

        getFederalInfoFromDb()?.let {
          isAdvancedFederalAndState = it.isAdvancedFederalAndState ?: false
          isFormW42020 = it.isFormW42020 ?: false
        }

        // Company info must be read first, because these state checks depend on stateCode.
        if (isAdvancedFederalAndState)
          getStateInfoFromDb()?.let {
            // This branch only ever sets flags to true, so a false or null value leaves the
            // earlier value in place.
            if (stateCode.equals("CA", true) && it.isStateDisabilityInsurance != null)
              if (it.isStateDisabilityInsurance!!) isStateDisabilityInsurance = true

            if (stateCode.equals("NY", true) && it.isStateDisabilityInsurance != null)
              if (it.isStateDisabilityInsurance!!) isStateDisabilityInsurance = true

            if (stateCode.equals("WA", true) && it.isStateDisabilityInsurance != null)
              if (it.isStateDisabilityInsurance!!) isStateDisabilityInsurance = true

            if (stateCode.equals("NY", true))
              if (it.isFamilyLeaveBenefit!!) isFamilyBenefit = true

            if (stateCode.equals("WA", true))
              if (it.isFamilyLeaveBenefit!!) isFamilyBenefit = true

            if (stateCode.equals("MA", true) && UtilsClass.isValidBoolean(it.isEmployeePFML)) isEmployeePFML = true

            // Only NY and DE keep a resident city, and for other states residentCityId is left
            // unchanged.
            if (stateCode.equals("NY", true) || stateCode.equals("DE", true))
              residentCityId = it.residentCity
          }
        else {

          // Without advanced federal and state settings, the flags come from the state alone: CA
          // and NY get disability insurance, NY gets family benefit, MA gets PFML, and WA gets
          // neither.
          isStateDisabilityInsurance = false
          isFamilyBenefit = false
          isEmployeePFML = false

          if (stateCode.equals("CA", true) || stateCode.equals("NY", true)) {
            isStateDisabilityInsurance = true
          }

          if (stateCode.equals("NY", true)) {
            isFamilyBenefit = true
          }

          if (stateCode.equals("MA", true)) {
            isEmployeePFML = true
          }

          residentCityId = null

        }

      } else {
        if (paystubEmployeeInfoResponse != null) {
          getEmployeePaystubDetailsFromResponse()?.let {
            mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.isChecked = it.isManualTax
            isDepositSlip = it.isDepositSlip
            isAdvancedFederalAndState = it.isAdvanceFederalState

            // A salary string takes precedence over wagesAmount, and a non-numeric salary passes
            // null.
            if (UtilsClass.isValidString(it.salary))
              ratePerHour = EarningStatementUtils.getRatePerHour(it.salary?.toDoubleOrNull(), it.compensationType)
            else
              it.wagesAmount?.let { wAmount ->
                ratePerHour = EarningStatementUtils.getRatePerHour(wAmount, it.compensationType)
              }
          }

          isFormW42020 = getEmployeeFederalTaxDetailsFromResponse()?.isFormW42020 ?: false

          getCompanyPaystubDetailsFromResponse()?.let {
            stateCode = it.stateCode!!
            stateId = it.stateId!!
          }

          getEmployeeStateTaxDetailsFromResponse()?.let {

            // This relies on isAdvancedFederalAndState being set from the employee details above.
            if (isAdvancedFederalAndState) {

              if (stateCode.equals("CA", true) && it.stateDisability)
                isStateDisabilityInsurance = true

              if (stateCode.equals("NY", true) && it.stateDisability)
                isStateDisabilityInsurance = true

              if (stateCode.equals("WA", true) && it.stateDisability)
                isStateDisabilityInsurance = true

              if (stateCode.equals("MA", true) && UtilsClass.isValidBoolean(it.isEmployeePFML))
                isEmployeePFML = true

              if (stateCode.equals("NY", true))
                if (it.isFamilyLeaveBenefit!!) isFamilyBenefit = true

              if (stateCode.equals("WA", true))
                if (it.isFamilyLeaveBenefit!!) isFamilyBenefit = true

              if (stateCode.equals("NY", true) || stateCode.equals("DE", true))
                residentCityId = it.residentCity

            } else {
              isStateDisabilityInsurance = false
              isFamilyBenefit = false
              isEmployeePFML = false

              if (stateCode.equals("CA", true) || stateCode.equals("NY", true)) {
                isStateDisabilityInsurance = true
              }

              if (stateCode.equals("NY", true)) {
                isFamilyBenefit = true
              }

              if (stateCode.equals("MA", true)) {
                isEmployeePFML = true
              }

              residentCityId = null

            }

          }

          // The statement is flagged as changed only when some section changed and the tax is not
          // entered manually.
          if (paystubEmployeeInfoResponse?.isCompanyInfoDataChange!! ||
            paystubEmployeeInfoResponse?.isEmployeeInfoDataChange!! ||
            paystubEmployeeInfoResponse?.isWithholdingFedDataChange!! ||
            paystubEmployeeInfoResponse?.isWithholdingStateDataChange!!)
            if (!paystubEmployeeInfoResponse?.employeePaystubDetails?.isManualTax!!) {
              isDataChanged = true
            }

          // Runs last so that prefill sees every field assigned above.
          preFillDataFromResponse()

        }
      }
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }

}
