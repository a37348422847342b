package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeePaystubTaxes
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * The method below reads its values back by view id from per-state child layouts. Each state
 * branch must only use ids present in that state's layout, or the cast or .text access throws and
 * the rest is skipped.
 */
class EarningStatementFragment : Fragment() {
    /**
     * When this is null every lookup below yields null. Both tax sections are skipped, and net pay
     * parsing runs with null text.
     */
    var mainView: View? = null
    /**
     * Starts as "", which matches no state branch, so the generic ids are used until a state code
     * is assigned.
     */
    private var stateCode : String? = ""

    // Gathers the employer and employee tax values entered on screen for the current state,
    // plus the net pay amounts, into a new EmployeePaystubTaxes object.
    private fun getEmployeePaystubTaxes(existingTaxes: EmployeePaystubTaxes?): EmployeePaystubTaxes {
        val employeePaystubTax = EmployeePaystubTaxes()
        // Any exception below ends the reading at that point, for example the cast of a missing
        // view to MaterialEditText. Fields set before it are kept. Later ones, net pay included,
        // are never read, and the partly filled object is still returned.
        try {
            // Comparing with true turns a null, from a missing mainView or checkbox, into false.
            // The employer block is then skipped instead of failing.
            employeePaystubTax.isUITaxApplicable =
                mainView?.findViewById<SpanCheckBox>(R.id.addEmployerTaxChkBox)?.isChecked == true
            // Only the first child is read, so the state-specific employer layout must sit at
            // index 0. An empty container gives null here and the employer block is skipped.
            val employerTaxListLayoutView = mainView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)?.getChildAt(0)

            // When the box is unchecked, no employer field is assigned, so all of them keep
            // whatever EmployeePaystubTaxes starts with.
            if (employeePaystubTax.isUITaxApplicable && employerTaxListLayoutView != null) {
                // The match ignores case, so "de" also selects this branch. A null or empty
                // stateCode, or any code not listed, falls to the final else, which uses the ids
                // without a state suffix. The employer section has no WA branch, unlike the
                // employee section below, so WA reads the generic employer ids.
                if (stateCode.equals("DE", true)) {
                    // findViewById returns null when the id is not inside this child, and the
                    // non-null cast then throws. That jumps to the catch and skips everything
                    // after it. toFloatOrNull gives null for text it cannot parse: "250.75"
                    // becomes 250.75f, while "1,250.75" and "" both become null.
                    employeePaystubTax.employmentTrainingTax = (employerTaxListLayoutView.findViewById(R.id.et_TTAmount_DE) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employmentTrainingTaxYtd = (employerTaxListLayoutView.findViewById(R.id.et_TTYtd_DE) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerFUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_FutaAmount_DE) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerFUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_FutaYtd_DE) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerSUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_SutaAmount_DE) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerSUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_SutaYtd_DE) as MaterialEditText).text.toString().toFloatOrNull()
                }
                else if (stateCode.equals("MA", true)) {
                    val pfmlLayout =
                        employerTaxListLayoutView.findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)
                    // PFML amounts are read only while the layout is shown. When it is hidden or
                    // absent the PFML fields are left untouched, not cleared.
                    if (pfmlLayout != null && pfmlLayout.isVisible) {
                            employeePaystubTax.employerPFML =
                                (employerTaxListLayoutView.findViewById(R.id.et_EmployerPFMLAmount_MA) as MaterialEditText).text.toString()
                                    .toFloatOrNull()
                            employeePaystubTax.employerPFMLYtd =
                                (employerTaxListLayoutView.findViewById(R.id.et_EmployerPFMLYtd_MA) as MaterialEditText).text.toString()
                                    .toFloatOrNull()
                    }
                    // The workforce training fund, medical assistance, FUTA and SUTA fields are
                    // read whether or not the PFML layout is visible.
                    employeePaystubTax.employerWorkforceTrainingFund =
                        (employerTaxListLayoutView.findViewById(R.id.et_WorkforceTrainingFundAmount_MA) as MaterialEditText).text.toString()
                            .toFloatOrNull()
                    employeePaystubTax.employerWorkforceTrainingFundYtd =
                        (employerTaxListLayoutView.findViewById(R.id.et_WorkforceTrainingFundYtd_MA) as MaterialEditText).text.toString()
                            .toFloatOrNull()

                    employeePaystubTax.employerMedicalAssistanceContributions =
                        (employerTaxListLayoutView.findViewById(R.id.et_MedicalAssistanceContributionsAmount_MA) as MaterialEditText).text.toString()
                            .toFloatOrNull()
                    employeePaystubTax.employerMedicalAssistanceContributionsYtd =
                        (employerTaxListLayoutView.findViewById(R.id.et_MedicalAssistanceContributionsYtd_MA) as MaterialEditText).text.toString()
                            .toFloatOrNull()

                    employeePaystubTax.employerFUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_FutaAmount_MA) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerFUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_FutaYtd_MA) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerSUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_SutaAmount_MA) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerSUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_SutaYtd_MA) as MaterialEditText).text.toString().toFloatOrNull()
                }
                else if (stateCode.equals("CA", true)) {
                    employeePaystubTax.employmentTrainingTax = (employerTaxListLayoutView.findViewById(R.id.et_ETTAmount_CA) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employmentTrainingTaxYtd = (employerTaxListLayoutView.findViewById(R.id.et_ETTYtd_CA) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerFUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_FutaAmount_CA) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerFUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_FutaYtd_CA) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerSUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_SutaAmount_CA) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerSUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_SutaYtd_CA) as MaterialEditText).text.toString().toFloatOrNull()
                }
                else if (stateCode.equals("NY", true)) {
                    employeePaystubTax.employerTransportationMobilityTax = (employerTaxListLayoutView.findViewById(R.id.et_MCTMTAmount_NY) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerTransportationMobilityTaxYtd = (employerTaxListLayoutView.findViewById(R.id.et_MCTMTYtd_NY) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerFUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_FutaAmount_NY) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerFUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_FutaYtd_NY) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerSUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_SutaAmount_NY) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerSUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_SutaYtd_NY) as MaterialEditText).text.toString().toFloatOrNull()
                }
                else if (stateCode.equals("NJ", true)) {
                    val cityPayrollTaxLayout =
                        employerTaxListLayoutView.findViewById<LinearLayout>(R.id.ll_CityPayrollTaxLayout_NJ)
                    // A hidden or missing city payroll layout explicitly sets both city fields to
                    // null. The other optional blocks in this method only skip assignment.
                    if (cityPayrollTaxLayout != null && cityPayrollTaxLayout.isVisible) {
                        // Safe calls here make a missing view give null instead of throwing.
                        employeePaystubTax.employerCityTax =
                            employerTaxListLayoutView.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxAmount_NJ)?.text?.toString()
                                ?.toFloatOrNull()
                        employeePaystubTax.employerCityTaxYtd =
                            employerTaxListLayoutView.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ)?.text?.toString()
                                ?.toFloatOrNull()
                    }
                    else{
                        employeePaystubTax.employerCityTax = null
                        employeePaystubTax.employerCityTaxYtd = null
                    }
                    employeePaystubTax.employerStateDisabilityInsurance = employerTaxListLayoutView.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxAmount_NJ)?.text?.toString()?.toFloatOrNull()
                    employeePaystubTax.employerStateDisabilityInsuranceYtd = employerTaxListLayoutView.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ)?.text?.toString()?.toFloatOrNull()

                    // This line keeps the non-null cast, so a missing FUTA amount view throws and
                    // skips the rest. The FUTA year-to-date and SUTA lines use safe calls, so a
                    // missing view there just yields null.
                    employeePaystubTax.employerFUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_FutaAmount_NJ) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerFUTAAmountYtd = employerTaxListLayoutView.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ)?.text?.toString()?.toFloatOrNull()

                    employeePaystubTax.employerSUTAAmount = employerTaxListLayoutView.findViewById<MaterialEditText>(R.id.et_SutaAmount_NJ)?.text?.toString()?.toFloatOrNull()
                    employeePaystubTax.employerSUTAAmountYtd = employerTaxListLayoutView.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ)?.text?.toString()?.toFloatOrNull()
                }
                else {
                    employeePaystubTax.employerFUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_FutaAmount) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerFUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_FutaYtd) as MaterialEditText).text.toString().toFloatOrNull()

                    employeePaystubTax.employerSUTAAmount = (employerTaxListLayoutView.findViewById(R.id.et_SutaAmount) as MaterialEditText).text.toString().toFloatOrNull()
                    employeePaystubTax.employerSUTAAmountYtd = (employerTaxListLayoutView.findViewById(R.id.et_SutaYtd) as MaterialEditText).text.toString().toFloatOrNull()
                }
            }

            // The employee section runs whether or not employer taxes applied. It likewise reads
            // only the first child of its container.
            val taxSectionLayoutView = mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.getChildAt(0)
            if (taxSectionLayoutView != null) {
                // Additional Medicare is not read from any view here. It is copied from
                // existingTaxes so it carries over into the new object, and keeps its starting
                // value when existingTaxes is null. The copy also happens only when the tax
                // section container has a first child.
                if (existingTaxes != null) {
                    employeePaystubTax.employeeAdditionalMedicareAmount = existingTaxes.employeeAdditionalMedicareAmount
                    employeePaystubTax.employeeAdditionalMedicareAmountYtd = existingTaxes.employeeAdditionalMedicareAmountYtd
                }

                // In every branch below, a field is assigned only when its text passes
                // isValidString; otherwise it keeps its starting value. Text that passes can still
                // be stored as null if toFloatOrNull cannot parse it.
                if (stateCode.equals("DE", true)) {
                    // etTaxAmt comes from a platform-typed call with no null check. A missing view
                    // therefore throws on .text and ends all reading through the catch.
                    var etTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        // Amounts are stored as Float. Near 123456 its step is 1/128, so
                        // "123456.78" is held as 123456.78125, and larger totals lose cent
                        // precision.
                        employeePaystubTax.employeeFederalTaxAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FederalWithholdingYtd_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingCurrent_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingYtd_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityCurrent_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityYtd_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareCurrent_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareYtd_DE)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    // City tax is read only when its layout is visible. The safe calls mean a
                    // missing edit text gives null rather than an exception.
                    val cityTaxLayout = taxSectionLayoutView.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)
                    if (cityTaxLayout != null && cityTaxLayout.isVisible) {
                        var etCityTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE)
                        if (UtilsClass.isValidString(etCityTaxAmt?.text?.toString())) {
                            employeePaystubTax.employeeCityTax = etCityTaxAmt?.text?.toString()?.toFloatOrNull()
                        }
                        etCityTaxAmt = taxSectionLayoutView.findViewById(R.id.et_CityTaxYtd_DE)
                        if (UtilsClass.isValidString(etCityTaxAmt?.text?.toString())) {
                            employeePaystubTax.employeeCityTaxYtd = etCityTaxAmt?.text?.toString()?.toFloatOrNull()
                        }
                    }
                }
                else if (stateCode.equals("MA", true)) {
                    var etTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FederalWithholdingYtd_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingCurrent_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingYtd_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityCurrent_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityYtd_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareCurrent_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareYtd_MA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    // MA stores its employee PFML values in the family leave benefit fields.
                    // isFamilyLeaveBenefit is not set in this branch.
                    val pfmlLayout = taxSectionLayoutView.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)
                    if (pfmlLayout != null && pfmlLayout.isVisible) {
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_EmployeePFMLCurrent_MA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.employeeFamilyLeaveBenefit = etTaxAmt.text.toString().toFloatOrNull()
                        }
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_EmployeePFMLYtd_MA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.employeeFamilyLeaveBenefitYtd = etTaxAmt.text.toString().toFloatOrNull()
                        }
                    }
                }
                else if (stateCode.equals("CA", true)) {

                    var etTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FederalWithholdingYtd_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingCurrent_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingYtd_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityCurrent_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityYtd_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareCurrent_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareYtd_CA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    // isStateDisability follows the SDI layout's visibility: true when shown,
                    // false when hidden or missing. The SDI amounts are read only while it is
                    // shown, so hiding it sets the flag to false and leaves the amounts at their
                    // starting values.
                    val sdiLayout = taxSectionLayoutView.findViewById<LinearLayout>(R.id.SDILayout_CA)
                    if (sdiLayout != null && sdiLayout.isVisible) {
                        employeePaystubTax.isStateDisability = true
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDICurrent_CA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.stateDisabilityInsurance = etTaxAmt.text.toString().toFloatOrNull()
                        }
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDIYtd_CA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.stateDisabilityInsuranceYtd = etTaxAmt.text.toString().toFloatOrNull()
                        }
                    }
                    else {
                        employeePaystubTax.isStateDisability = false
                    }
                }
                else if (stateCode.equals("NJ", true)) {
                    var etTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FederalWithholdingYtd_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingCurrent_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingYtd_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityCurrent_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityYtd_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareCurrent_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareYtd_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    // NJ reads SDI, family leave and unemployment insurance with no visibility
                    // check. It sets neither isStateDisability nor isFamilyLeaveBenefit, so both
                    // keep their starting values for this state.
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDICurrent_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.stateDisabilityInsurance = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDIYtd_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.stateDisabilityInsuranceYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_fliCurrent_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFamilyLeaveBenefit = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_fliYtd_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFamilyLeaveBenefitYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SUICurrent_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateUnemploymentInsurance = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SUIYtd_NJ)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateUnemploymentInsuranceYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                }
                else if (stateCode.equals("NY", true)) {
                    var etTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FederalWithholdingYtd_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingCurrent_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingYtd_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityCurrent_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityYtd_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareCurrent_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareYtd_NY)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    val sdiLayout = taxSectionLayoutView.findViewById<LinearLayout>(R.id.SDILayout_NY)
                    if (sdiLayout != null && sdiLayout.isVisible) {
                        employeePaystubTax.isStateDisability = true
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDICurrent_NY)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.stateDisabilityInsurance = etTaxAmt.text.toString().toFloatOrNull()
                        }
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDIYtd_NY)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.stateDisabilityInsuranceYtd = etTaxAmt.text.toString().toFloatOrNull()
                        }
                    }
                    else {
                        employeePaystubTax.isStateDisability = false
                    }

                    // isFamilyLeaveBenefit follows the FLI layout's visibility the same way
                    // isStateDisability follows the SDI layout. The amounts are read only while it
                    // is shown.
                    val fliLayout =
                        taxSectionLayoutView.findViewById<LinearLayout>(R.id.FLILayout_NY)
                    if (fliLayout != null && fliLayout.isVisible) {
                        employeePaystubTax.isFamilyLeaveBenefit = true
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_fliCurrent_NY)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.employeeFamilyLeaveBenefit =
                                etTaxAmt.text.toString().toFloatOrNull()
                        }
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_fliYtd_NY)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.employeeFamilyLeaveBenefitYtd =
                                etTaxAmt.text.toString().toFloatOrNull()
                        }
                    } else {
                        employeePaystubTax.isFamilyLeaveBenefit = false
                    }

                    val cityTaxLayout = taxSectionLayoutView.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)
                    if (cityTaxLayout != null && cityTaxLayout.isVisible) {
                        var etCityTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY)
                        if (UtilsClass.isValidString(etCityTaxAmt?.text?.toString())) {
                            employeePaystubTax.employeeCityTax = etCityTaxAmt?.text?.toString()?.toFloatOrNull()
                        }
                        etCityTaxAmt = taxSectionLayoutView.findViewById(R.id.et_CityTaxYtd_NY)
                        if (UtilsClass.isValidString(etCityTaxAmt?.text?.toString())) {
                            employeePaystubTax.employeeCityTaxYtd = etCityTaxAmt?.text?.toString()?.toFloatOrNull()
                        }
                    }
                }
                else if (stateCode.equals("WA", true)) {
                    // WA reads no state withholding, so both state withholding fields keep their
                    // starting values.
                    var etTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FederalWithholdingYtd_WA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityCurrent_WA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityYtd_WA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareCurrent_WA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareYtd_WA)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    val sdiLayout = taxSectionLayoutView.findViewById<LinearLayout>(R.id.SDILayout_WA)
                    if (sdiLayout != null && sdiLayout.isVisible) {
                        employeePaystubTax.isStateDisability = true

                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDICurrent_WA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.stateDisabilityInsurance = etTaxAmt.text.toString().toFloatOrNull()
                        }
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_SDIYtd_WA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.stateDisabilityInsuranceYtd = etTaxAmt.text.toString().toFloatOrNull()
                        }
                    }
                    else {
                        employeePaystubTax.isStateDisability = false
                    }

                    val fliLayout =
                        taxSectionLayoutView.findViewById<LinearLayout>(R.id.FLILayout_WA)
                    if (fliLayout != null && fliLayout.isVisible) {
                        employeePaystubTax.isFamilyLeaveBenefit = true

                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_fliCurrent_WA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.employeeFamilyLeaveBenefit =
                                etTaxAmt.text.toString().toFloatOrNull()
                        }
                        etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_fliYtd_WA)
                        if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                            employeePaystubTax.employeeFamilyLeaveBenefitYtd =
                                etTaxAmt.text.toString().toFloatOrNull()
                        }
                    } else {
                        employeePaystubTax.isFamilyLeaveBenefit = false
                    }
                }
                else {
                    // This is the fallback for any code not matched above, null and empty
                    // included. It uses ids without a state suffix and reads no state-specific
                    // extras or flags.
                    var etTaxAmt = taxSectionLayoutView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FederalWithholdingYtd)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeFederalTaxAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingCurrent)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_StateWithholdingYtd)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeStateWithholdingAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }

                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityCurrent)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaSocialSecurityYtd)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeSocialSecurityAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareCurrent)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmount = etTaxAmt.text.toString().toFloatOrNull()
                    }
                    etTaxAmt = taxSectionLayoutView.findViewById(R.id.et_FicaMedicareYtd)
                    if (UtilsClass.isValidString(etTaxAmt.text.toString())) {
                        employeePaystubTax.employeeMedicareAmountYtd = etTaxAmt.text.toString().toFloatOrNull()
                    }
                }
            }

            // Net pay is parsed back from the displayed, dollar-formatted text of the net pay
            // view, not recomputed from the tax amounts gathered above.
            employeePaystubTax.netPay = EarningStatementUtils.getAmountValueFromDollarFormat(
                mainView?.findViewById<SpanTextView>(R.id.tv_NetPay)?.text?.toString()
            )
            // The check amount is always set equal to net pay; the year-to-date pair below follows
            // the same rule.
            employeePaystubTax.checkAmount = employeePaystubTax.netPay
            employeePaystubTax.netPayYtd = EarningStatementUtils.getAmountValueFromDollarFormat(
                mainView?.findViewById<SpanTextView>(R.id.tv_YtdNetPay)?.text?.toString()
            )
            employeePaystubTax.checkAmountYtd = employeePaystubTax.netPayYtd
        } catch (e: Exception) {
            // The failure is only printed; nothing marks the result as partial.
            e.printStackTrace()
        }
        // A new object is always returned, never null, even after an exception, so callers cannot
        // detect failure from the return value.
        return employeePaystubTax
    }
}
