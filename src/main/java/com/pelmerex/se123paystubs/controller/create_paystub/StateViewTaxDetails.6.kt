package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import android.widget.RadioButton
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.StateWithholdingRateDetails
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

/**
 * Holds the state-tax form currently shown. Callers set stateView (and stateWithholdingRateDetails
 * for AZ) before calling getWithholdingState, because every field is read from that view at call
 * time.
 */
object StateViewTaxDetails {

    /**
     * Nothing in this object assigns it, so it keeps its value of 0 unless something else sets it.
     */
    private var StateTaxInfoId = 0
    var stateView: View? = null
    var stateWithholdingRateDetails: List<StateWithholdingRateDetails>? = null

    private var SC = "SC"
    private var NC = "NC"
    private var GA = "GA"
    private var IL = "IL"
    private var CA = "CA"
    private var NY = "NY"
    private var NJ = "NJ"
    private var WA = "WA"
    private var DC = "DC"
    private var CT = "CT"
    private var MA = "MA"
    private var AZ = "AZ"
    private var DE = "DE"
    private var LA = "LA"


    // Builds the withholding tax information for the given state from the values on the state's form.
    fun getWithholdingState(
        paySlipId: Long?,
        isAdvanceFedAndSate: Boolean?,
        stateCode: String?,
        stateId: Int?
    ): eps_StateTaxInfo {

        val stateWithholding = eps_StateTaxInfo()
        // A value of 0 or less leaves stateTaxInfoId at the default that eps_StateTaxInfo gives
        // it.
        if (StateTaxInfoId > 0) {
            stateWithholding.stateTaxInfoId = StateTaxInfoId
        }
        stateWithholding.paySlipId = paySlipId

        // Only the advanced path reads the form, and it matches stateCode exactly, so "ca" finds
        // no branch here. The branch below ignores case.
        if (isAdvanceFedAndSate == true) {
            stateWithholding.stateId = stateId

            // The numeric reads below use ?.text.toString(). If the view is missing, that yields
            // "null", which parses to null, the same as an empty or non-numeric field.
            if (stateCode == SC || stateCode == NC || stateCode == DC) {
                stateWithholding.filingStatus =
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_SC_NC_DC)?.selectedItem
                stateWithholding.totalAllowances =
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_SC_NC_DC)?.text.toString()
                        .toIntOrNull()
                stateWithholding.additionalWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_SC_NC_DC)
                        ?.text.toString().toDoubleOrNull()

            } else if (stateCode == DE) {

                // An exempt employee keeps the resident city but has no filing status, allowances
                // or extra withholding recorded.
                val isExempt = stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_Yes_DE)?.isChecked
                stateWithholding.isExempt = UtilsClass.isValidBoolean(isExempt)
                stateWithholding.residentCity = if (UtilsClass.isValidBoolean(
                        stateView?.findViewById<SpanSpinner>(R.id.ssCity_DE)?.selectedItem?.equals("Wilmington", true)
                    )
                ) 226 else 227 // 226 id for Wilmington, 227 id for Others
                if (!UtilsClass.isValidBoolean(isExempt)) {
                    stateWithholding.filingStatus =
                        stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_DE)?.selectedItem

                    stateWithholding.totalAllowances =
                        stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_DE)?.text.toString()
                            .toIntOrNull()

                    stateWithholding.additionalWithholdingAmount =
                        stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_DE)?.text.toString()
                            .toDoubleOrNull()
                }

            } else if (stateCode == AZ) {
                // For AZ the value comes from a plain RadioButton rather than a SpanRadioButton. A
                // missing button leaves isExempt null.
                stateWithholding.isExempt =
                    stateView?.findViewById<RadioButton>(R.id.rb_Exempt_Yes_AZ)?.isChecked
                if (!UtilsClass.isValidBoolean(stateWithholding.isExempt)) {
                    // The spinner shows rates with a percent sign. The stripped value is matched
                    // against the loaded rate details below.
                    stateWithholding.percentageRate =
                        UtilsClass.removePercentageSymbol(stateView?.findViewById<SpanSpinner>(R.id.ssRate_AZ)?.selectedItem)

                    // The first detail whose rate equals the selected one supplies
                    // stateWithholdingRateId. With no match, or no details loaded, the id stays
                    // unset.
                    if (!stateWithholdingRateDetails.isNullOrEmpty())
                        for (i in 0 until stateWithholdingRateDetails?.size!!) {
                            val stateWithholdingRate: StateWithholdingRateDetails? =
                                stateWithholdingRateDetails?.get(i)
                            if (stateWithholdingRate != null && stateWithholding.percentageRate != null && stateWithholdingRate.percentageRate == stateWithholding.percentageRate) {
                                stateWithholding.stateWithholdingRateId =
                                    stateWithholdingRate.stateWithholdingRateId
                                break
                            }
                        }

                    stateWithholding.additionalWithholdingAmount =
                        stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_AZ)
                            ?.text.toString().toDoubleOrNull()
                }

            } else if (stateCode == CT) {
                stateWithholding.filingStatus =
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem
                stateWithholding.reducedWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etReducedWithholding_CT)?.text.toString()
                        .toDoubleOrNull()
                // This reads the spinner's displayed text, not selectedItem, and maps it to an
                // enum id stored in rate.
                stateWithholding.rate =
                    ProjectEnums.getWithholdingCodeEnumIdCT(
                        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.text.toString()
                    )
                stateWithholding.additionalWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_CT)
                        ?.text.toString().toDoubleOrNull()

            } else if (stateCode == GA) {
                stateWithholding.filingStatus =
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_GA)?.selectedItem
                // This stores the selected index, not the label. Reordering the spinner's entries
                // changes the saved value.
                stateWithholding.personalAllowances =
                    stateView?.findViewById<SpanSpinner>(R.id.csStatePersonalAllowances_GA)?.selectedItemPosition
                // Georgia dependent allowances are stored in totalAllowances.
                stateWithholding.totalAllowances =
                    stateView?.findViewById<SpanEditText>(R.id.etStateDependentAllowances_GA)?.text.toString()
                        .toIntOrNull()
                stateWithholding.additionalWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_GA)
                        ?.text.toString().toDoubleOrNull()

            } else if (stateCode == IL) {
                // Illinois basic allowances go to totalAllowances, and additional allowances go to
                // their own field.
                stateWithholding.totalAllowances =
                    stateView?.findViewById<SpanEditText>(R.id.etStateBasicAllowances_IL)?.text.toString()
                        .toIntOrNull()
                stateWithholding.additionalWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_IL)?.text.toString()
                        .toDoubleOrNull()
                stateWithholding.additionalAllowances =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalAllowances_IL)?.text.toString()
                        .toIntOrNull()

            } else if (stateCode == CA) {
                stateWithholding.filingStatus =
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_CA)?.selectedItem

                // This is false, not null, when the button is missing, unlike NY, where the flags
                // can be null.
                stateWithholding.isStateDisabilityInsurance =
                    stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_CA)?.isChecked != null
                            && stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_CA)?.isChecked!!

                stateWithholding.totalAllowances =
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_CA)?.text.toString()
                        .toIntOrNull()

                stateWithholding.additionalWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_CA)?.text.toString()
                        .toDoubleOrNull()

            } else if (stateCode == NY) {
                stateWithholding.filingStatus =
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NY)?.selectedItem
                stateWithholding.isStateDisabilityInsurance =
                    stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_NY)?.isChecked
                stateWithholding.isFamilyLeaveBenefit =
                    stateView?.findViewById<RadioButton>(R.id.rbFLIYes_NY)?.isChecked
                stateWithholding.totalAllowances =
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_NY)?.text.toString()
                        .toIntOrNull()
                stateWithholding.additionalWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_NY)?.text.toString()
                        .toDoubleOrNull()

                // The city is stored as an id from ProjectEnums. The raw name is read again below
                // to decide about city withholding.
                stateWithholding.residentCity =
                    ProjectEnums.getNewYorkResidentCityId(stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)?.selectedItem)

                val residentCityNY =
                    stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)?.selectedItem

                // Only New York City and Yonkers take a city additional withholding, matched
                // ignoring case. For any other city, or an empty field,
                // cityAdditionalWithholdingAmount is left unset.
                if (!residentCityNY.isNullOrEmpty()) {
                    when {
                        "New York City".equals(residentCityNY, true) -> {
                            if (UtilsClass.isValidStringFromEditText(
                                    stateView?.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)
                                )
                            ) {
                                stateWithholding.cityAdditionalWithholdingAmount =
                                    stateView?.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.text
                                        ?.toString()?.toDoubleOrNull()
                            }
                        }

                        "Yonkers City".equals(residentCityNY, true) -> {
                            if (UtilsClass.isValidStringFromEditText(
                                    stateView?.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)
                                )
                            ) {
                                stateWithholding.cityAdditionalWithholdingAmount =
                                    stateView?.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.text
                                        ?.toString()?.toDoubleOrNull()
                            }
                        }
                    }
                }

            } else if (stateCode == WA) {
                stateWithholding.isStateDisabilityInsurance =
                    stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_WA)?.isChecked!!
                stateWithholding.isFamilyLeaveBenefit =
                    stateView?.findViewById<RadioButton>(R.id.rbFLIYes_WA)?.isChecked!!

            } else if (stateCode == NJ) {
                stateWithholding.filingStatus =
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NJ)?.selectedItem
                // Filing status must be read first, because the NJ rate id depends on the
                // filing-status enum id as well as the selected rate.
                val filingStatusEnumId = ProjectEnums.getStateTaxesFilingStatusEnumId(
                    NJ,
                    stateWithholding.filingStatus
                )
                stateWithholding.rate = ProjectEnums.getRateEnumIdNJ(
                    filingStatusEnumId,
                    stateView?.findViewById<SpanSpinner>(R.id.ssRate_NJ)?.selectedItem
                )
                stateWithholding.totalAllowances =
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_NJ)?.text.toString()
                        .toIntOrNull()
                stateWithholding.additionalWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_NJ)
                        ?.text.toString().toDoubleOrNull()

            } else if (stateCode == LA) {
                stateWithholding.filingStatus =
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_LA)?.selectedItem

                ProjectEnums.getStateTaxesFilingStatusEnumId(
                    LA,
                    stateWithholding.filingStatus
                )

                val isExempt = stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_Yes_LA)?.isChecked!!
                if (isExempt) {
                    stateWithholding.isExempt = true
                } else {
                    stateWithholding.isExempt = false

                    // Louisiana dependents are stored in additionalAllowances.
                    stateWithholding.additionalAllowances =
                        stateView?.findViewById<SpanEditText>(R.id.dependents_LA)?.text.toString()
                            .toIntOrNull()

                    // "-Select-" is the spinner's placeholder. Total allowances are left unset
                    // until a real option is chosen.
                    if (stateView?.findViewById<SpanSpinner>(R.id.ssAllowances_LA)?.text?.toString() != null
                        && !stateView?.findViewById<SpanSpinner>(R.id.ssAllowances_LA)?.text?.toString().equals("-Select-")
                    ) {
                        stateWithholding.totalAllowances =
                            getTotalAllowances(stateView?.findViewById<SpanSpinner>(R.id.ssAllowances_LA)?.text?.toString())
                    }

                    stateWithholding.additionalWithholdingAmount =
                        stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_LA)?.text.toString()
                            .toDoubleOrNull()
                }

            } else if (stateCode == MA) {
                stateWithholding.isExempt =
                    stateView?.findViewById<RadioButton>(R.id.rb_Exempt_Yes_MA)?.isChecked
                // Allowances and extra withholding are read only when not exempt. The exemption
                // flags below are read in both cases.
                if (!UtilsClass.isValidBoolean(stateWithholding.isExempt)) {
                    stateWithholding.totalAllowances =
                        stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_MA)?.text.toString()
                            .toIntOrNull()
                    stateWithholding.additionalWithholdingAmount =
                        stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_MA)
                            ?.text?.toString()?.toDoubleOrNull()
                }
                stateWithholding.isHeadofHouseholdExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_HeadOfHouseHold_Yes_MA)?.isChecked
                stateWithholding.isEmployeePFML =
                    stateView?.findViewById<RadioButton>(R.id.rb_PFML_Yes_MA)?.isChecked
                stateWithholding.isSpouseBlindnessExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_SpouseBlindness_Yes_MA)?.isChecked
                stateWithholding.isPersonalBlindnessExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_PersonalBlindness_Yes_MA)?.isChecked
                stateWithholding.isEmployerFamilyExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployerFamilyExemption_Yes_MA)?.isChecked
                stateWithholding.isEmployeeFamilyExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployeeFamilyExemption_Yes_MA)?.isChecked
                stateWithholding.isEmployerMedicalExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployerMedicalExemption_Yes_MA)?.isChecked
                stateWithholding.isEmployeeMedicalExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployeeMedicalExemption_Yes_MA)?.isChecked
                stateWithholding.isFullTimeStudentExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_FullTimeStudent_Yes_MA)?.isChecked
            }
        } else if (!stateCode.isNullOrEmpty()) {
            if (stateCode.equals(CA, true)) {
                stateWithholding.isStateDisabilityInsurance = true
            } else if (stateCode.equals(NY, true)) {
                stateWithholding.isStateDisabilityInsurance = true
                stateWithholding.isFamilyLeaveBenefit = true
            } else if (stateCode.equals(MA, true)) {
                stateWithholding.isEmployeePFML = true
            }
        }
        return stateWithholding
    }

}
