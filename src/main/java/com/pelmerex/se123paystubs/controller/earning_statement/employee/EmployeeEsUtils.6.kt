package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.view.View
import android.widget.LinearLayout
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeePaystubTaxes
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * Reads entered earning statement values back out of an inflated view tree. Which view ids are
 * used depends on the shared stateCode.
 */
class EmployeeEsUtils {



    companion object {
        /**
         * This is shared by every instance because it lives in the companion object. The branches
         * compare it with String?.equals(..., ignoreCase = true), so "ca" matches "CA". A null or
         * unlisted code never matches and falls through to the generic branches, which use the
         * unsuffixed view ids.
         */
        private var stateCode: String? = null
    }


    // Reads the employer-side and employee-side tax fields of an earning statement view, per state,
    // into an EmployeePaystubTaxes object, and then reads the net pay amounts.
    private fun getEmployeePaystubTaxes(
        earningStatementView: View?,
        item: EmployeePaystubTaxes?
    ): EmployeePaystubTaxes? {
        // Only a null view gives a null result. For any other view a new object is returned, even
        // when reading fails partway.
        if (earningStatementView == null) return null
        val employeePaystubTaxes = EmployeePaystubTaxes()
        try {
            val addUserTaxChkBox: SpanCheckBox? =
                earningStatementView.findViewById(R.id.addEmployerTaxChkBox)
            // A missing checkbox counts as unchecked. When unchecked, the whole employer block is
            // skipped and no employer field is assigned, even if the employer inputs still hold
            // text.
            employeePaystubTaxes.isUITaxApplicable =
                if (addUserTaxChkBox != null) addUserTaxChkBox.isChecked else false

            val employerTaxListLayout: LinearLayout? =
                earningStatementView.findViewById(R.id.employerTaxListLayout)
            // Only the first child of the employer tax list is read. getChildAt returns null for
            // an empty layout, and that also skips the employer block.
            val employerYtdTaxListThisLayout: View? = employerTaxListLayout?.getChildAt(0)

            // The employer branches are DE, MA, CA, NY and NJ. Every other state, WA included,
            // reads the unsuffixed FUTA and SUTA ids in the final else.
            if (employeePaystubTaxes.isUITaxApplicable && employerYtdTaxListThisLayout != null) {
                // DE and CA both fill the employmentTrainingTax pair, each from its own ids. NY
                // fills the transportation mobility tax pair instead.
                if (stateCode.equals("DE", true)) {
                    val ttAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_TTAmount_DE)
                    employeePaystubTaxes.employmentTrainingTax =
                        ttAmount.text.toString().toFloatOrNull()
                    val ttYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_TTYtd_DE)
                    employeePaystubTaxes.employmentTrainingTaxYtd =
                        ttYtd.text.toString().toFloatOrNull()

                    val futaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_DE)
                    employeePaystubTaxes.employerFUTAAmount =
                        futaAmount.text.toString().toFloatOrNull()
                    val futaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_DE)
                    employeePaystubTaxes.employerFUTAAmountYtd =
                        futaYtd.text.toString().toFloatOrNull()

                    val sutaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_DE)
                    employeePaystubTaxes.employerSUTAAmount =
                        sutaAmount.text.toString().toFloatOrNull()
                    val sutaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_DE)
                    employeePaystubTaxes.employerSUTAAmountYtd =
                        sutaYtd.text.toString().toFloatOrNull()

                } else if (stateCode.equals("MA", true)) {
                    val pfmlLayout =
                        employerYtdTaxListThisLayout.findViewById<LinearLayout?>(R.id.ll_EmployerPFMLLayout_MA)
                    // The employer PFML pair is read only while its row is visible. A hidden row
                    // leaves both fields unassigned, whatever text it still holds.
                    if (pfmlLayout != null && pfmlLayout.visibility == View.VISIBLE) {
                        val pfmlAmount =
                            employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_EmployerPFMLAmount_MA)
                        employeePaystubTaxes.employerPFML =
                            pfmlAmount.text.toString().toFloatOrNull()
                        val pfmlYtd =
                            employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_EmployerPFMLYtd_MA)
                        employeePaystubTaxes.employerPFMLYtd =
                            pfmlYtd.text.toString().toFloatOrNull()
                    }
                    val workforceTrainingAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundAmount_MA)
                    employeePaystubTaxes.employerWorkforceTrainingFund =
                        workforceTrainingAmount.text.toString().toFloatOrNull()
                    val workforceTrainingYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundYtd_MA)
                    employeePaystubTaxes.employerWorkforceTrainingFundYtd =
                        workforceTrainingYtd.text.toString().toFloatOrNull()

                    val medicalAssistanceAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsAmount_MA)
                    employeePaystubTaxes.employerMedicalAssistanceContributions =
                        medicalAssistanceAmount.text.toString().toFloatOrNull()
                    val medicalAssistanceYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsYtd_MA)
                    employeePaystubTaxes.employerMedicalAssistanceContributionsYtd =
                        medicalAssistanceYtd.text.toString().toFloatOrNull()

                    val futaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_MA)
                    employeePaystubTaxes.employerFUTAAmount =
                        futaAmount.text.toString().toFloatOrNull()
                    val futaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_MA)
                    employeePaystubTaxes.employerFUTAAmountYtd =
                        futaYtd.text.toString().toFloatOrNull()

                    val sutaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_MA)
                    employeePaystubTaxes.employerSUTAAmount =
                        sutaAmount.text.toString().toFloatOrNull()
                    val sutaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_MA)
                    employeePaystubTaxes.employerSUTAAmountYtd =
                        sutaYtd.text.toString().toFloatOrNull()
                } else if (stateCode.equals("CA", true)) {
                    val ettAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_ETTAmount_CA)
                    employeePaystubTaxes.employmentTrainingTax =
                        ettAmount.text.toString().toFloatOrNull()
                    val ettYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_ETTYtd_CA)
                    employeePaystubTaxes.employmentTrainingTaxYtd =
                        ettYtd.text.toString().toFloatOrNull()

                    val futaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_CA)
                    employeePaystubTaxes.employerFUTAAmount =
                        futaAmount.text.toString().toFloatOrNull()
                    val futaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_CA)
                    employeePaystubTaxes.employerFUTAAmountYtd =
                        futaYtd.text.toString().toFloatOrNull()

                    val sutaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_CA)
                    employeePaystubTaxes.employerSUTAAmount =
                        sutaAmount.text.toString().toFloatOrNull()
                    val sutaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_CA)
                    employeePaystubTaxes.employerSUTAAmountYtd =
                        sutaYtd.text.toString().toFloatOrNull()
                } else if (stateCode.equals("NY", true)) {
                    val mctmtAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_MCTMTAmount_NY)
                    employeePaystubTaxes.employerTransportationMobilityTax =
                        mctmtAmount.text.toString().toFloatOrNull()
                    val mctmtYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_MCTMTYtd_NY)
                    employeePaystubTaxes.employerTransportationMobilityTaxYtd =
                        mctmtYtd.text.toString().toFloatOrNull()

                    val futaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_NY)
                    employeePaystubTaxes.employerFUTAAmount =
                        futaAmount.text.toString().toFloatOrNull()
                    val futaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_NY)
                    employeePaystubTaxes.employerFUTAAmountYtd =
                        futaYtd.text.toString().toFloatOrNull()
                    val sutaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_NY)
                    employeePaystubTaxes.employerSUTAAmount =
                        sutaAmount.text.toString().toFloatOrNull()
                    val sutaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_NY)
                    employeePaystubTaxes.employerSUTAAmountYtd =
                        sutaYtd.text.toString().toFloatOrNull()
                } else if (stateCode.equals("NJ", true)) {
                    val taxLayout =
                        employerYtdTaxListThisLayout.findViewById<LinearLayout?>(R.id.ll_CityPayrollTaxLayout_NJ)
                    // A hidden or missing NJ city row explicitly sets both employer city fields to
                    // null, unlike the MA PFML row, which leaves them untouched.
                    if (taxLayout != null && taxLayout.visibility == View.VISIBLE) {
                        val cityAmount =
                            employerYtdTaxListThisLayout.findViewById<MaterialEditText?>(R.id.et_EmployerCityTaxAmount_NJ)
                        // With the safe call, a missing field yields the string "null", which
                        // toFloatOrNull rejects. The amount then becomes null instead of throwing.
                        employeePaystubTaxes.employerCityTax =
                            cityAmount?.text.toString().toFloatOrNull()
                        val cityYtd =
                            employerYtdTaxListThisLayout.findViewById<MaterialEditText?>(R.id.et_EmployerCityTaxYtd_NJ)
                        employeePaystubTaxes.employerCityTaxYtd =
                            cityYtd?.text.toString().toFloatOrNull()
                    } else {
                        employeePaystubTaxes.employerCityTax = null
                        employeePaystubTaxes.employerCityTaxYtd = null
                    }

                    // SDI, FUTA YTD, SUTA and SUTA YTD use the same safe-call pattern. The current
                    // FUTA amount is dereferenced directly, so that field must exist in the NJ
                    // layout for the read to continue.
                    val sdiAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxAmount_NJ)
                    employeePaystubTaxes.employerStateDisabilityInsurance =
                        sdiAmount?.text.toString().toFloatOrNull()
                    val sdiYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ)
                    employeePaystubTaxes.employerStateDisabilityInsuranceYtd =
                        sdiYtd?.text.toString().toFloatOrNull()

                    val futaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_NJ)
                    employeePaystubTaxes.employerFUTAAmount =
                        futaAmount.text.toString().toFloatOrNull()
                    val futaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ)
                    employeePaystubTaxes.employerFUTAAmountYtd =
                        futaYtd?.text.toString().toFloatOrNull()
                    val sutaAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_NJ)
                    employeePaystubTaxes.employerSUTAAmount =
                        sutaAmount?.text.toString().toFloatOrNull()
                    val sutaYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ)
                    employeePaystubTaxes.employerSUTAAmountYtd =
                        sutaYtd?.text.toString().toFloatOrNull()
                } else {
                    // This branch serves every state not matched above, including WA and a null
                    // state code. The unsuffixed FUTA and SUTA fields must be present in the first
                    // child, or the read throws and the remaining values stay unset.
                    val cityAmount =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount)
                    employeePaystubTaxes.employerFUTAAmount =
                        cityAmount.text.toString().toFloatOrNull()
                    val cityYtd =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd)
                    employeePaystubTaxes.employerFUTAAmountYtd =
                        cityYtd.text.toString().toFloatOrNull()
                    val addSutaAmountET =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount)
                    employeePaystubTaxes.employerSUTAAmount =
                        addSutaAmountET.text.toString().toFloatOrNull()
                    val addSutYtdET =
                        employerYtdTaxListThisLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd)
                    employeePaystubTaxes.employerSUTAAmountYtd =
                        addSutYtdET.text.toString().toFloatOrNull()
                }
            }

            val taxSectionLayout: LinearLayout? =
                earningStatementView.findViewById(R.id.taxSectionLayout)
            // Only the first child of the tax section is read. An empty or missing section skips
            // all employee taxes, including the copy from item.
            val employeeTaxThisLayout: View? = taxSectionLayout?.getChildAt(0)

            if (employeeTaxThisLayout != null) {
                // The additional Medicare pair is never read from the view. It is copied from
                // item, and only when item is non-null and the employee tax layout exists.
                if (item != null) {
                    employeePaystubTaxes.employeeAdditionalMedicareAmount =
                        item.employeeAdditionalMedicareAmount
                    employeePaystubTaxes.employeeAdditionalMedicareAmountYtd =
                        item.employeeAdditionalMedicareAmountYtd
                }

                // The employee branches are DE, MA, CA, NJ, NY and WA, plus a generic else. WA has
                // an employee branch but no employer branch, and it reads no state withholding
                // fields.
                if (stateCode.equals("DE", true)) {
                    val federalWithholdingCurrentEditText =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE)
                    // Employee values are assigned only when UtilsClass.isValidString accepts the
                    // text; otherwise the field keeps the value the new object started with. Text
                    // that passes the check but is not a number still stores null through
                    // toFloatOrNull.
                    if (UtilsClass.isValidString(federalWithholdingCurrentEditText.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmount =
                            federalWithholdingCurrentEditText.text.toString().toFloatOrNull()
                    }
                    val federalWithholdingYtdEditText =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE)
                    if (UtilsClass.isValidString(federalWithholdingYtdEditText.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmountYtd =
                            federalWithholdingYtdEditText.text.toString().toFloatOrNull()
                    }

                    val stateWithholdingCurrentEditText =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE)
                    if (UtilsClass.isValidString(stateWithholdingCurrentEditText.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmount =
                            stateWithholdingCurrentEditText.text.toString().toFloatOrNull()
                    }
                    val stateWithholdingYtdEditText =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE)
                    if (UtilsClass.isValidString(stateWithholdingYtdEditText.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmountYtd =
                            stateWithholdingYtdEditText.text.toString().toFloatOrNull()
                    }

                    val ficaSsYtdEditText =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE)
                    if (UtilsClass.isValidString(ficaSsYtdEditText.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmount =
                            ficaSsYtdEditText.text.toString().toFloatOrNull()
                    }
                    val addFicaYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE)
                    if (UtilsClass.isValidString(addFicaYtdET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmountYtd =
                            addFicaYtdET.text.toString().toFloatOrNull()
                    }

                    val ficaMedServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE)
                    if (UtilsClass.isValidString(ficaMedServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmount =
                            ficaMedServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val ficaMedServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE)
                    if (UtilsClass.isValidString(ficaMedServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmountYtd =
                            ficaMedServiceYtdET.text.toString().toFloatOrNull()
                    }

                    val cityLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.ll_CityTaxLayout_DE)
                    // The DE city pair is read only while its row is visible. A hidden or missing
                    // row leaves both fields unassigned.
                    if (cityLayout != null && cityLayout.visibility == View.VISIBLE) {
                        val cityTaxCurrent =
                            employeeTaxThisLayout.findViewById<MaterialEditText?>(R.id.et_CityTaxCurrent_DE)
                        // A missing field passes null to isValidString. The safe-call chain below
                        // turns it into "null", which toFloatOrNull rejects.
                        if (UtilsClass.isValidString(cityTaxCurrent?.text?.toString())) {
                            employeePaystubTaxes.employeeCityTax =
                                cityTaxCurrent?.text.toString().toFloatOrNull()
                        }
                        val cityTaxYtd =
                            employeeTaxThisLayout.findViewById<MaterialEditText?>(R.id.et_CityTaxYtd_DE)
                        if (UtilsClass.isValidString(cityTaxYtd?.text?.toString())) {
                            employeePaystubTaxes.employeeCityTaxYtd =
                                cityTaxYtd?.text.toString().toFloatOrNull()
                        }
                    }
                } else if (stateCode.equals("MA", true)) {
                    val addFederalCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA)
                    if (UtilsClass.isValidString(addFederalCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmount =
                            addFederalCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFederalYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA)
                    if (UtilsClass.isValidString(addFederalYtdET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmountYtd =
                            addFederalYtdET.text.toString().toFloatOrNull()
                    }

                    val addStateCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA)
                    if (UtilsClass.isValidString(addStateCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmount =
                            addStateCurrentET.text.toString().toFloatOrNull()
                    }
                    val addStateYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA)
                    if (UtilsClass.isValidString(addStateYtdET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmountYtd =
                            addStateYtdET.text.toString().toFloatOrNull()
                    }

                    val addFicaServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA)
                    if (UtilsClass.isValidString(addFicaServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmount =
                            addFicaServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA)
                    if (UtilsClass.isValidString(addFicaServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmountYtd =
                            addFicaServiceYtdET.text.toString().toFloatOrNull()
                    }

                    val addFicaMedServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA)
                    if (UtilsClass.isValidString(addFicaMedServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmount =
                            addFicaMedServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA)
                    if (UtilsClass.isValidString(addFicaMedServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmountYtd =
                            addFicaMedServiceYtdET.text.toString().toFloatOrNull()
                    }

                    val pfmlLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.ll_EmployeePFMLLayout_MA)
                    // The MA PFML values go into employeeFamilyLeaveBenefit, but no family-leave
                    // flag is set here, unlike NY and WA.
                    if (pfmlLayout != null && pfmlLayout.visibility == View.VISIBLE) {
                        val addFlbCurrentET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA)
                        if (UtilsClass.isValidString(addFlbCurrentET.text.toString())) {
                            employeePaystubTaxes.employeeFamilyLeaveBenefit =
                                addFlbCurrentET.text.toString().toFloatOrNull()
                        }
                        val addFlbYtdET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA)
                        if (UtilsClass.isValidString(addFlbYtdET.text.toString())) {
                            employeePaystubTaxes.employeeFamilyLeaveBenefitYtd =
                                addFlbYtdET.text.toString().toFloatOrNull()
                        }
                    }
                } else if (stateCode.equals("CA", true)) {
                    val addFederalCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA)
                    if (UtilsClass.isValidString(addFederalCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmount =
                            addFederalCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFederalYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA)
                    if (UtilsClass.isValidString(addFederalYtdET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmountYtd =
                            addFederalYtdET.text.toString().toFloatOrNull()
                    }
                    val addStateCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA)
                    if (UtilsClass.isValidString(addStateCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmount =
                            addStateCurrentET.text.toString().toFloatOrNull()
                    }
                    val addStateYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA)
                    if (UtilsClass.isValidString(addStateYtdET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmountYtd =
                            addStateYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA)
                    if (UtilsClass.isValidString(addFicaServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmount =
                            addFicaServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA)
                    if (UtilsClass.isValidString(addFicaServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmountYtd =
                            addFicaServiceYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA)
                    if (UtilsClass.isValidString(addFicaMedServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmount =
                            addFicaMedServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA)
                    if (UtilsClass.isValidString(addFicaMedServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmountYtd =
                            addFicaMedServiceYtdET.text.toString().toFloatOrNull()
                    }

                    val sdiLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.SDILayout_CA)
                    // isStateDisability follows the SDI row's visibility: true when visible, false
                    // when hidden or missing. The flag is set before the amounts are read, so it
                    // stays true even if a read below throws.
                    if (sdiLayout != null && sdiLayout.visibility == View.VISIBLE) {
                        employeePaystubTaxes.isStateDisability = true
                        val addSdiCurrentET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA)
                        if (UtilsClass.isValidString(addSdiCurrentET.text.toString())) {
                            employeePaystubTaxes.stateDisabilityInsurance =
                                addSdiCurrentET.text.toString().toFloatOrNull()
                        }
                        val addSdiYtdET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA)
                        if (UtilsClass.isValidString(addSdiYtdET.text.toString())) {
                            employeePaystubTaxes.stateDisabilityInsuranceYtd =
                                addSdiYtdET.text.toString().toFloatOrNull()
                        }
                    } else {
                        employeePaystubTaxes.isStateDisability = false
                    }

                } else if (stateCode.equals("NJ", true)) {
                    val addFederalCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ)
                    if (UtilsClass.isValidString(addFederalCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmount =
                            addFederalCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFederalYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ)
                    if (UtilsClass.isValidString(addFederalYtdET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmountYtd =
                            addFederalYtdET.text.toString().toFloatOrNull()
                    }
                    val addStateCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ)
                    if (UtilsClass.isValidString(addStateCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmount =
                            addStateCurrentET.text.toString().toFloatOrNull()
                    }
                    val addStateYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ)
                    if (UtilsClass.isValidString(addStateYtdET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmountYtd =
                            addStateYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ)
                    if (UtilsClass.isValidString(addFicaServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmount =
                            addFicaServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ)
                    if (UtilsClass.isValidString(addFicaServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmountYtd =
                            addFicaServiceYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ)
                    if (UtilsClass.isValidString(addFicaMedServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmount =
                            addFicaMedServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ)
                    if (UtilsClass.isValidString(addFicaMedServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmountYtd =
                            addFicaMedServiceYtdET.text.toString().toFloatOrNull()
                    }
                    // NJ reads SDI, FLI and SUI whatever the row visibility. It sets neither
                    // isStateDisability nor the family-leave flag.
                    val addSdiCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ)
                    if (UtilsClass.isValidString(addSdiCurrentET.text.toString())) {
                        employeePaystubTaxes.stateDisabilityInsurance =
                            addSdiCurrentET.text.toString().toFloatOrNull()
                    }
                    val addSdiYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ)
                    if (UtilsClass.isValidString(addSdiYtdET.text.toString())) {
                        employeePaystubTaxes.stateDisabilityInsuranceYtd =
                            addSdiYtdET.text.toString().toFloatOrNull()
                    }
                    val addFliCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ)
                    if (UtilsClass.isValidString(addFliCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeFamilyLeaveBenefit =
                            addFliCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFliYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ)
                    if (UtilsClass.isValidString(addFliYtdET.text.toString())) {
                        employeePaystubTaxes.employeeFamilyLeaveBenefitYtd =
                            addFliYtdET.text.toString().toFloatOrNull()
                    }
                    val addSuiCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ)
                    if (UtilsClass.isValidString(addSuiCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeStateUnemploymentInsurance =
                            addSuiCurrentET.text.toString().toFloatOrNull()
                    }
                    val addSuiYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ)
                    if (UtilsClass.isValidString(addSuiYtdET.text.toString())) {
                        employeePaystubTaxes.employeeStateUnemploymentInsuranceYtd =
                            addSuiYtdET.text.toString().toFloatOrNull()
                    }
                } else if (stateCode.equals("NY", true)) {
                    val addFederalCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY)
                    if (UtilsClass.isValidString(addFederalCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmount =
                            addFederalCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFederalYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY)
                    if (UtilsClass.isValidString(addFederalYtdET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmountYtd =
                            addFederalYtdET.text.toString().toFloatOrNull()
                    }
                    val addStateCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY)
                    if (UtilsClass.isValidString(addStateCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmount =
                            addStateCurrentET.text.toString().toFloatOrNull()
                    }
                    val addStateYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY)
                    if (UtilsClass.isValidString(addStateYtdET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmountYtd =
                            addStateYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY)
                    if (UtilsClass.isValidString(addFicaServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmount =
                            addFicaServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY)
                    if (UtilsClass.isValidString(addFicaServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmountYtd =
                            addFicaServiceYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY)
                    if (UtilsClass.isValidString(addFicaMedServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmount =
                            addFicaMedServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY)
                    if (UtilsClass.isValidString(addFicaMedServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmountYtd =
                            addFicaMedServiceYtdET.text.toString().toFloatOrNull()
                    }
                    val sdiLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.SDILayout_NY)
                    if (sdiLayout != null && sdiLayout.visibility == View.VISIBLE) {
                        employeePaystubTaxes.isStateDisability = true
                        val addSdiCurrentET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY)
                        if (UtilsClass.isValidString(addSdiCurrentET.text.toString())) {
                            employeePaystubTaxes.stateDisabilityInsurance =
                                addSdiCurrentET.text.toString().toFloatOrNull()
                        }
                        val addSdiYtdET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY)
                        if (UtilsClass.isValidString(addSdiYtdET.text.toString())) {
                            employeePaystubTaxes.stateDisabilityInsuranceYtd =
                                addSdiYtdET.text.toString().toFloatOrNull()
                        }
                    } else {
                        employeePaystubTaxes.isStateDisability = false
                    }

                    val flbLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.FLILayout_NY)
                    // setIsFamilyLeaveBenefit follows the FLI row's visibility, the same way
                    // isStateDisability follows the SDI row. The amounts are read only while the
                    // row is visible.
                    if (flbLayout != null && flbLayout.visibility == View.VISIBLE) {
                        employeePaystubTaxes.setIsFamilyLeaveBenefit(true)
                        val addFliCurrentET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY)
                        if (UtilsClass.isValidString(addFliCurrentET.text.toString())) {
                            employeePaystubTaxes.employeeFamilyLeaveBenefit =
                                addFliCurrentET.text.toString().toFloatOrNull()
                        }
                        val addFliYtdET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_fliYtd_NY)
                        if (UtilsClass.isValidString(addFliYtdET.text.toString())) {
                            employeePaystubTaxes.employeeFamilyLeaveBenefitYtd =
                                addFliYtdET.text.toString().toFloatOrNull()
                        }
                    } else {
                        employeePaystubTaxes.setIsFamilyLeaveBenefit(false)
                    }

                    // The NY city pair follows the DE rule: it is read only while its row is
                    // visible, and a missing field gives null without throwing.
                    val cityLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.ll_CityTaxLayout_NY)
                    if (cityLayout != null && cityLayout.visibility == View.VISIBLE) {
                        val cityTaxCurrentET =
                            employeeTaxThisLayout.findViewById<MaterialEditText?>(R.id.et_CityTaxCurrent_NY)
                        if (UtilsClass.isValidString(cityTaxCurrentET?.text?.toString())) {
                            employeePaystubTaxes.employeeCityTax =
                                cityTaxCurrentET?.text.toString().toFloatOrNull()
                        }

                        val cityTaxYtdEID =
                            employeeTaxThisLayout.findViewById<MaterialEditText?>(R.id.et_CityTaxYtd_NY)
                        if (UtilsClass.isValidString(cityTaxYtdEID?.text?.toString())) {
                            val cityTaxYtdET =
                                employeeTaxThisLayout.findViewById<MaterialEditText?>(R.id.et_CityTaxYtd_NY)
                            employeePaystubTaxes.employeeCityTaxYtd =
                                cityTaxYtdET?.text.toString().toFloatOrNull()
                        }
                    }
                } else if (stateCode.equals("WA", true)) {
                    val addFederalCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA)
                    if (UtilsClass.isValidString(addFederalCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmount =
                            addFederalCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFederalYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA)
                    if (UtilsClass.isValidString(addFederalYtdET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmountYtd =
                            addFederalYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA)
                    if (UtilsClass.isValidString(addFicaServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmount =
                            addFicaServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA)
                    if (UtilsClass.isValidString(addFicaServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmountYtd =
                            addFicaServiceYtdET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA)
                    if (UtilsClass.isValidString(addFicaMedServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmount =
                            addFicaMedServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA)
                    if (UtilsClass.isValidString(addFicaMedServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmountYtd =
                            addFicaMedServiceYtdET.text.toString().toFloatOrNull()
                    }

                    val sdiLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.SDILayout_WA)
                    // The WA SDI row follows the CA rule for isStateDisability.
                    if (sdiLayout != null && sdiLayout.visibility == View.VISIBLE) {
                        employeePaystubTaxes.isStateDisability = true
                        val addSdiCurrentET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA)
                        if (UtilsClass.isValidString(addSdiCurrentET.text.toString())) {
                            employeePaystubTaxes.stateDisabilityInsurance =
                                addSdiCurrentET.text.toString().toFloatOrNull()
                        }
                        val addSdiYtdET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA)
                        if (UtilsClass.isValidString(addSdiYtdET.text.toString())) {
                            employeePaystubTaxes.stateDisabilityInsuranceYtd =
                                addSdiYtdET.text.toString().toFloatOrNull()
                        }
                    } else {
                        employeePaystubTaxes.isStateDisability = false
                    }

                    val flbLayout =
                        employeeTaxThisLayout.findViewById<LinearLayout?>(R.id.FLILayout_WA)
                    if (flbLayout != null && flbLayout.visibility == View.VISIBLE) {
                        employeePaystubTaxes.setIsFamilyLeaveBenefit(true)
                        val addFliCurrentET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA)
                        if (UtilsClass.isValidString(addFliCurrentET.text.toString())) {
                            employeePaystubTaxes.employeeFamilyLeaveBenefit =
                                addFliCurrentET.text.toString().toFloatOrNull()
                        }
                        val addFliYtdET =
                            employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_fliYtd_WA)
                        if (UtilsClass.isValidString(addFliYtdET.text.toString())) {
                            employeePaystubTaxes.employeeFamilyLeaveBenefitYtd =
                                addFliYtdET.text.toString().toFloatOrNull()
                        }
                    } else {
                        employeePaystubTaxes.setIsFamilyLeaveBenefit(false)
                    }

                } else {
                    // This is the generic branch for any other state or a null code. It reads only
                    // federal, state, Social Security and Medicare, all from the unsuffixed ids.
                    val addFederalCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent)
                    if (UtilsClass.isValidString(addFederalCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmount =
                            addFederalCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFederalYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd)
                    if (UtilsClass.isValidString(addFederalYtdET.text.toString())) {
                        employeePaystubTaxes.employeeFederalTaxAmountYtd =
                            addFederalYtdET.text.toString().toFloatOrNull()
                    }

                    val addStateCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent)
                    if (UtilsClass.isValidString(addStateCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmount =
                            addStateCurrentET.text.toString().toFloatOrNull()
                    }
                    val addStateYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd)
                    if (UtilsClass.isValidString(addStateYtdET.text.toString())) {
                        employeePaystubTaxes.employeeStateWithholdingAmountYtd =
                            addStateYtdET.text.toString().toFloatOrNull()
                    }

                    val addFicaServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent)
                    if (UtilsClass.isValidString(addFicaServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmount =
                            addFicaServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd)
                    if (UtilsClass.isValidString(addFicaServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeSocialSecurityAmountYtd =
                            addFicaServiceYtdET.text.toString().toFloatOrNull()
                    }

                    val addFicaMedServiceCurrentET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent)
                    if (UtilsClass.isValidString(addFicaMedServiceCurrentET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmount =
                            addFicaMedServiceCurrentET.text.toString().toFloatOrNull()
                    }
                    val addFicaMedServiceYtdET =
                        employeeTaxThisLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd)
                    if (UtilsClass.isValidString(addFicaMedServiceYtdET.text.toString())) {
                        employeePaystubTaxes.employeeMedicareAmountYtd =
                            addFicaMedServiceYtdET.text.toString().toFloatOrNull()
                    }

                }
            }

            
            // Net pay is read after both tax sections. If either section throws, netPay,
            // checkAmount and their YTD values are never assigned. Otherwise net pay is read
            // whatever the checkbox state or state code.
            val netPayET: SpanTextView? = earningStatementView.findViewById(R.id.tv_NetPay)

            // A missing net pay view passes null to getAmountValueFromDollarFormat instead of
            // throwing here.
            val netPayStringET: String? = netPayET?.text?.toString()
            employeePaystubTaxes.netPay = EarningStatementUtils.getAmountValueFromDollarFormat(
                netPayStringET
            )
            // The check amount is always set equal to net pay, and the YTD check amount to YTD net
            // pay; nothing in this method lets them differ.
            employeePaystubTaxes.checkAmount = employeePaystubTaxes.netPay

            val ytdNetPayET: SpanTextView? = earningStatementView.findViewById(R.id.tv_YtdNetPay)
            val ytdNetPayString: String? = ytdNetPayET?.text?.toString()
            employeePaystubTaxes.netPayYtd = EarningStatementUtils.getAmountValueFromDollarFormat(
                ytdNetPayString
            )
            employeePaystubTaxes.checkAmountYtd = employeePaystubTaxes.netPayYtd

        } catch (e: java.lang.Exception) {
            // Any exception stops reading at that point and is only logged. A required field
            // missing from the inflated layout is one such case. The partly filled object is still
            // returned, so every field after the failing one keeps the value the new object
            // started with.
            e.printStackTrace()
        }
        return employeePaystubTaxes
    }
}
