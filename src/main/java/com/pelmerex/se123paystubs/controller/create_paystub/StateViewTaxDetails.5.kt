package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.RadioButton
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

/**
 * All state here is held in a single shared object. A second form using it replaces stateView and
 * the stored ids for every caller.
 */
object StateViewTaxDetails {
    // Fills the state tax views from a saved state tax record.
    fun preFillSateWithholding(
        mContext: Context,
        stateCode: String?,
        epsStateTaxInfo: eps_StateTaxInfo?
    ) {
        // If either the record or the state code is null, nothing is written and every view keeps
        // its current contents.
        if (epsStateTaxInfo != null && stateCode != null) {
            try {
                if (epsStateTaxInfo.stateTaxInfoId != null) {
                    StateTaxInfoId = epsStateTaxInfo.stateTaxInfoId!!
                }
                if (epsStateTaxInfo.isStateDisabilityInsurance != null) {
                    if (epsStateTaxInfo.isStateDisabilityInsurance!!) {
                        // One value is written to the CA, NY and WA variants of each field.
                        // findViewById returns null for an id that stateView does not contain, and
                        // the safe call then skips it.
                        stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_CA)
                            ?.setChecked(true)
                        stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_NY)
                            ?.setChecked(true)
                        stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_WA)
                            ?.setChecked(true)
                    } else {
                        stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityNo_CA)
                            ?.setChecked(true)
                        stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityNo_NY)
                            ?.setChecked(true)
                        stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityNo_WA)
                            ?.setChecked(true)
                    }
                } else {
                    // A record with no disability flag selects Yes, the same as an explicit true.
                    stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_CA)
                        ?.setChecked(true)
                    stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_NY)
                        ?.setChecked(true)
                    stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_WA)
                        ?.setChecked(true)
                }
                if (epsStateTaxInfo.isFamilyLeaveBenefit != null) {
                    if (epsStateTaxInfo.isFamilyLeaveBenefit!!) {
                        stateView?.findViewById<RadioButton>(R.id.rbFLIYes_NY)?.setChecked(true)
                        stateView?.findViewById<RadioButton>(R.id.rbFLIYes_WA)?.setChecked(true)
                    } else {
                        stateView?.findViewById<RadioButton>(R.id.rbFLINo_NY)?.setChecked(true)
                        stateView?.findViewById<RadioButton>(R.id.rbFLINo_WA)?.setChecked(true)
                    }
                } else {
                    // A missing family leave flag also selects Yes.
                    stateView?.findViewById<RadioButton>(R.id.rbFLIYes_NY)?.setChecked(true)
                    stateView?.findViewById<RadioButton>(R.id.rbFLIYes_WA)?.setChecked(true)
                }

                if (epsStateTaxInfo.filingStatus != null) {
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_SC_NC_DC)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_GA)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_DE)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_CA)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NY)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NJ)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_LA)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                }
                // Only one per-state branch runs for a given code. Codes outside this list skip
                // straight to the shared fields below.
                if (stateCode.equals(NJ, ignoreCase = true)) {
                    // Rate conversion uses the record's filing status directly, not the spinner
                    // selection made above.
                    val rateStr: String?
                    if (epsStateTaxInfo.rate != null) {
                        // The NJ rate string depends on the filing status as well as the rate, so
                        // a record with a rate but a different filing status can map to a
                        // different string.
                        rateStr =
                            ProjectEnums.getRateStringFromEnumIdNJ(
                                ProjectEnums.getStateTaxesFilingStatusEnumId(
                                    NJ,
                                    epsStateTaxInfo.filingStatus
                                ), epsStateTaxInfo.rate
                            )
                        // A null or empty string means no rate matched, and the rate spinner keeps
                        // its current selection.
                        if (rateStr != null && rateStr.length != 0) {
                            stateView?.findViewById<SpanSpinner>(R.id.ssRate_NJ)
                                ?.setSelectionByString(rateStr)
                        }
                    }
                    // This runs after the rate spinner is set. It also runs when the record has no
                    // rate.
                    onItemClickOfStateFilingStatusNJ()
                } else if (stateCode.equals(CT, ignoreCase = true)) {
                    val rateStr: String?
                    if (epsStateTaxInfo.rate != null) {
                        // The CT filing status check runs before the withholding code is selected,
                        // and only when a rate is present.
                        validateStateFilingStatusItemClickCT()

                        rateStr = ProjectEnums.getWithholdingCodeStringFromEnumIdCT(
                            epsStateTaxInfo.rate
                        )
                        if (rateStr != null && rateStr.length != 0) {
                            stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)
                                ?.setSelectionByString(rateStr)
                        }
                    }
                } else if (stateCode.equals(MA, ignoreCase = true)) {
                    stateView?.findViewById<RadioButton>(R.id.rb_Exempt_Yes_MA)
                        ?.setChecked(UtilsClass.isValidBoolean(epsStateTaxInfo.isExempt))
                    stateView?.findViewById<RadioButton>(R.id.rb_HeadOfHouseHold_Yes_MA)
                        ?.setChecked(UtilsClass.isValidBoolean(epsStateTaxInfo.isHeadofHouseholdExemption))
                    // Both PFML buttons are set explicitly, so the form never shows both or
                    // neither. Any value that isValidBoolean rejects selects No.
                    if (UtilsClass.isValidBoolean(epsStateTaxInfo.isEmployeePFML)) {
                        stateView?.findViewById<RadioButton>(R.id.rb_PFML_Yes_MA)?.setChecked(true)
                        stateView?.findViewById<RadioButton>(R.id.rb_PFML_No_MA)?.setChecked(false)
                    } else {
                        stateView?.findViewById<RadioButton>(R.id.rb_PFML_Yes_MA)?.setChecked(false)
                        stateView?.findViewById<RadioButton>(R.id.rb_PFML_No_MA)?.setChecked(true)
                    }
                    stateView?.findViewById<RadioButton>(R.id.rb_SpouseBlindness_Yes_MA)
                        ?.setChecked(
                            UtilsClass.isValidBoolean(epsStateTaxInfo.isSpouseBlindnessExemption)
                        )
                    stateView?.findViewById<RadioButton>(R.id.rb_PersonalBlindness_Yes_MA)
                        ?.setChecked(
                            UtilsClass.isValidBoolean(epsStateTaxInfo.isPersonalBlindnessExemption)
                        )
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployerFamilyExemption_Yes_MA)
                        ?.setChecked(
                            UtilsClass.isValidBoolean(epsStateTaxInfo.isEmployerFamilyExemption)
                        )
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployeeFamilyExemption_Yes_MA)
                        ?.setChecked(
                            UtilsClass.isValidBoolean(epsStateTaxInfo.isEmployeeFamilyExemption)
                        )
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployerMedicalExemption_Yes_MA)
                        ?.setChecked(
                            UtilsClass.isValidBoolean(epsStateTaxInfo.isEmployerMedicalExemption)
                        )
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployeeMedicalExemption_Yes_MA)
                        ?.setChecked(
                            UtilsClass.isValidBoolean(epsStateTaxInfo.isEmployeeMedicalExemption)
                        )
                    stateView?.findViewById<RadioButton>(R.id.rb_FullTimeStudent_Yes_MA)
                        ?.setChecked(
                            UtilsClass.isValidBoolean(epsStateTaxInfo.isFullTimeStudentExemption)
                        )
                    // These validations run after every MA button has been set, so they see the
                    // loaded values rather than the previous ones.
                    validateExemptForMA(stateView)
                    validatePFMLForMA(stateView)
                } else if (stateCode.equals(AZ, ignoreCase = true)) {
                    setValuesOfArizonaState(mContext, stateView, epsStateTaxInfo)
                    // This is kept in the object and outlives this call. A record without a rate
                    // id overwrites it with null.
                    stateWithholdingRateId = epsStateTaxInfo.stateWithholdingRateId
                    System.out.println("ASSIGNED")
                } else if (stateCode.equals(NY, ignoreCase = true)) {
                    val city: String
                    if (epsStateTaxInfo.residentCity != null) {
                        city = ProjectEnums.getNewYorkResidentCityString(
                            epsStateTaxInfo.residentCity
                        )
                        // An empty city string leaves both the resident spinner and the city
                        // withholding setup untouched.
                        if (city.length > 0) {
                            stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)
                                ?.setSelectionByString(city)
                            setCityWithholdingAmountFunctionality(stateView)
                        }
                    }
                } else if (stateCode.equals(DE, ignoreCase = true)) {
                    // The value is read once and used for the button. validateExemptForDE then
                    // reads it back from the view.
                    val isExempt = UtilsClass.isValidBoolean(epsStateTaxInfo.isExempt)
                    stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_Yes_DE)
                        ?.setChecked(isExempt)
                    // The DE exempt check runs right after the exempt button is set, so it sees
                    // the loaded value.
                    validateExemptForDE(stateView)
                    // Only residentCity 226 selects position 0. Null and every other value select
                    // position 1.
                    if (epsStateTaxInfo.residentCity == null || epsStateTaxInfo.residentCity != 226) {
                        stateView?.findViewById<SpanSpinner>(R.id.ssCity_DE)?.setSelectedPosition(1)
                    } else {
                        stateView?.findViewById<SpanSpinner>(R.id.ssCity_DE)?.setSelectedPosition(0)
                    }
                } else if (stateCode.equals(LA, ignoreCase = true)) {
                    if (UtilsClass.isValidBoolean(epsStateTaxInfo.isExempt)) {
                        stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_Yes_LA)
                            ?.setChecked(true)
                    } else {
                        stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_No_LA)?.setChecked(true)
                    }
                    validateExemptForLA(stateView)
                }

                // The same total is written to every state's allowance field that exists in
                // stateView.
                if (epsStateTaxInfo.totalAllowances != null) {
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_SC_NC_DC)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_CA)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateDependentAllowances_GA)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateBasicAllowances_IL)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_NY)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_NJ)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_MA)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_DE)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    // The LA allowance spinner is filled here only inside the totalAllowances
                    // check. Without a saved total, it keeps its current selection.
                    if (stateCode.equals(LA) && epsStateTaxInfo.totalAllowances != null) {
                        if (!epsStateTaxInfo.totalAllowances?.toString()
                                .equals("-Select-", ignoreCase = true)
                        ) {
                            // The position is the mapped count plus one. For example, "2" maps to
                            // 2 and selects position 3, while any other text maps to 0 and selects
                            // position 1.
                            stateView?.findViewById<SpanSpinner>(R.id.ssAllowances_LA)
                                ?.setSelection(
                                    getLousianaTotalAllowances(
                                        epsStateTaxInfo.totalAllowances?.toString()
                                    ) + 1
                                )
                        }
                    }
                }
                // The null check above comes first, so the concatenation never formats the text
                // "null". Every state's additional amount field receives the same formatted value.
                if (epsStateTaxInfo.additionalWithholdingAmount != null) {
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_MA)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_DE)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_AZ)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_SC_NC_DC)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_GA)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_IL)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_CA)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_NY)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_NJ)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_CT)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_LA)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                }
                // The city amount applies only to the NY city field and is formatted the same way
                // as the state amount.
                if (epsStateTaxInfo.cityAdditionalWithholdingAmount != null) {
                    stateView?.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.cityAdditionalWithholdingAmount)
                        )
                }
                if (epsStateTaxInfo.reducedWithholdingAmount != null) {
                    stateView?.findViewById<SpanEditText>(R.id.etReducedWithholding_CT)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.reducedWithholdingAmount)
                        )
                }
                // This reads the GA filing status after it has been set from the record, so
                // setPersonalSpinner sees the loaded status. It passes null when stateView has no
                // GA spinner.
                val selectedItem = stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_GA)
                setPersonalSpinner(
                    stateCode,
                    if (selectedItem != null) selectedItem.getSelectedItemPosition() else null
                )
                // The saved personal allowance position is applied after setPersonalSpinner, so it
                // is the last write to that spinner.
                if (epsStateTaxInfo.personalAllowances != null) {
                    stateView?.findViewById<SpanSpinner>(R.id.csStatePersonalAllowances_GA)
                        ?.setSelectedPosition(
                            epsStateTaxInfo.personalAllowances!!
                        )
                }
                // The same value also fills the LA dependents field below when the state code is
                // LA.
                if (epsStateTaxInfo.additionalAllowances != null) {
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalAllowances_IL)
                        ?.setText(
                            epsStateTaxInfo.additionalAllowances.toString() + ""
                        )
                }
                if (stateCode.equals(LA)) {
                    // A missing value passes null to setText, so the dependents field ends up
                    // empty instead of keeping old text.
                    stateView?.findViewById<SpanEditText>(R.id.dependents_LA)?.setText(
                        if (epsStateTaxInfo.additionalAllowances != null) epsStateTaxInfo.additionalAllowances.toString() else null
                    )
                    // Only a stored true selects Yes. Null and false both select No, which
                    // overrides the earlier LA exempt selection.
                    if (epsStateTaxInfo.isExempt != null && epsStateTaxInfo.isExempt!! && epsStateTaxInfo.isExempt == true) {
                        stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_Yes_LA)
                            ?.setChecked(true)
                    } else {
                        stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_No_LA)?.setChecked(true)
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while filling stops the remaining steps. Fields already
                // written keep their new values, and the error is printed, not rethrown.
                e.printStackTrace()
            }
        }
    }

    /**
     * Only "1" and "2" are recognised. Null, "0", "3" or any other text returns 0.
     */
    private fun getLousianaTotalAllowances(str: String?): Int {
        if (str != null) {
            when (str) {
                "1" -> return 1
                "2" -> return 2
            }
        }
        return 0
    }

    /**
     * This must be assigned before preFillSateWithholding is called. While it is null, every view
     * write above is skipped without any error.
     */
    var stateView: View? = null
    /**
     * This keeps the id from the last record that had one. A record without an id does not reset
     * it.
     */
    private var StateTaxInfoId = 0
    private var stateWithholdingRateId: Int? = null
    /**
     * These are compared with the incoming state code, case-insensitively in the per-state branch.
     */
    private var NY = "NY"
    private var NJ = "NJ"
    private var CT = "CT"
    private var MA = "MA"
    private var AZ = "AZ"
    private var DE = "DE"
    private var LA = "LA"
}
