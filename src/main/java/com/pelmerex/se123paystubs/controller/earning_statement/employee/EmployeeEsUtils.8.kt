package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.view.View
import android.widget.LinearLayout
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeePaystubTaxes
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse

// Fills the tax section of an employee earning statement, choosing the fields to show by state.
object EmployeeEsUtils {
    /**
     * Picks the state branch in setValuesOfTaxLayout. It is read there but not passed in. When it
     * is null, the nullable String.equals returns false for every state, so the generic else
     * branch runs.
     */
    private var stateCode: String? = null
    /**
     * Holds the pay schedule from the last call that passed the null guard. Because this is an
     * object, the value is shared by every caller until the next such call overwrites it.
     */
    private var paySchedule: String? = null
    /**
     * Same lifetime as paySchedule. It is stored only when the tax layout and the tax data were
     * both present, so a call that bails out leaves the previous value in place.
     */
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null
    /**
     * Writes current and year-to-date tax amounts into the fields of one state's variant of the
     * tax section. Each state variant has its own view ids, suffixed like _DE or _NY. The flags
     * only change row visibility and never which amounts are written. The exception is the MA PFML
     * row, which is filled only when shown.
     */
    fun setValuesOfTaxLayout(
        earningStatementView: View?,
        employeePaystubTax: EmployeePaystubTaxes?,
        isEmployeePFML: Boolean,
        isManualTax: Boolean,
        isStateDisabilityInsurance: Boolean,
        isFamilyBenefit: Boolean,
        residentCityId: Int?,
        employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,
        payDay: String?,
        paySchedule: String?,
    ) {
        // All later lookups are scoped to the first child of taxSectionLayout. If the view, the
        // layout or that child is missing, the method does nothing at all, including the field
        // updates.
        val taxLayout = earningStatementView?.findViewById<LinearLayout>(R.id.taxSectionLayout)
        val innerTaxLayout = taxLayout?.getChildAt(0)
        // The paySchedule and employeePreviousPaystubYtd fields are assigned only inside this
        // guard. A null tax object therefore leaves them unchanged.
        if (innerTaxLayout != null && employeePaystubTax != null) {
            this.paySchedule = paySchedule
            this.employeePreviousPaystubYtd = employeePreviousPaystubYtd
            // The branch conditions are mutually exclusive, so their order does not matter.
            // ignoreCase means "ca" and "CA" pick the same branch.
            when {
                stateCode.equals("DE", ignoreCase = true) -> {
                    // The city tax row is hidden first so it starts out hidden on every call. A
                    // null residentCityId skips the let below and leaves it hidden.
                    innerTaxLayout.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility =
                        View.GONE
                    residentCityId?.let {
                        // Only this exact city id shows the DE city tax row; every other non-null
                        // id hides it. The NY branch uses the opposite rule.
                        if (it == 226){
                            innerTaxLayout.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility =  View.VISIBLE
                        } else {
                            innerTaxLayout.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility =  View.GONE
                        }
                    }
                    // The amounts are written whether or not their row is visible. The city tax
                    // fields at the end of this branch are filled even while the city tax row is
                    // hidden.
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE),
                        employeePaystubTax.employeeMedicareAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE),
                        employeePaystubTax.employeeMedicareAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE),
                        employeePaystubTax.employeeSocialSecurityAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE),
                        employeePaystubTax.employeeSocialSecurityAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE),
                        employeePaystubTax.employeeFederalTaxAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE),
                        employeePaystubTax.employeeFederalTaxAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE),
                        employeePaystubTax.employeeStateWithholdingAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE),
                        employeePaystubTax.employeeStateWithholdingAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE),
                        employeePaystubTax.employeeCityTax
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_DE),
                        employeePaystubTax.employeeCityTaxYtd, payDay
                    )
                }
                stateCode.equals("MA", ignoreCase = true) -> {
                    // Either flag turns the PFML row on. This code only ever sets it to VISIBLE,
                    // so when both flags are false the row keeps whatever visibility it already
                    // had. Its fields are left untouched in that case.
                    if (isEmployeePFML || isManualTax) {
                        innerTaxLayout.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility =
                            View.VISIBLE
                        roundOffSetText(
                            innerTaxLayout.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA),
                            employeePaystubTax.employeeFamilyLeaveBenefit
                        )
                        roundOffSetTextForTaxSectionYtd(
                            innerTaxLayout.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA),
                            employeePaystubTax.employeeFamilyLeaveBenefitYtd, payDay
                        )
                    }
                    // The federal, FICA and state withholding amounts below are filled for MA
                    // regardless of the PFML flags.
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA),
                        employeePaystubTax.employeeMedicareAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA),
                        employeePaystubTax.employeeMedicareAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA),
                        employeePaystubTax.employeeSocialSecurityAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA),
                        employeePaystubTax.employeeSocialSecurityAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA),
                        employeePaystubTax.employeeFederalTaxAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA),
                        employeePaystubTax.employeeFederalTaxAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA),
                        employeePaystubTax.employeeStateWithholdingAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA),
                        employeePaystubTax.employeeStateWithholdingAmountYtd, payDay
                    )
                }
                stateCode.equals("CA", ignoreCase = true) -> {
                    // The flag only controls visibility. The SDI fields below are filled even when
                    // the flag is false and the row stays in its current state.
                    if (isStateDisabilityInsurance) {
                        innerTaxLayout.findViewById<LinearLayout>(R.id.SDILayout_CA)?.visibility = View.VISIBLE
                    }
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA),
                        employeePaystubTax.stateDisabilityInsurance
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA),
                        employeePaystubTax.stateDisabilityInsuranceYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA),
                        employeePaystubTax.employeeMedicareAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA),
                        employeePaystubTax.employeeMedicareAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA),
                        employeePaystubTax.employeeSocialSecurityAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA),
                        employeePaystubTax.employeeSocialSecurityAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA),
                        employeePaystubTax.employeeFederalTaxAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA),
                        employeePaystubTax.employeeFederalTaxAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA),
                        employeePaystubTax.employeeStateWithholdingAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA),
                        employeePaystubTax.employeeStateWithholdingAmountYtd, payDay
                    )
                }
                // NJ has no visibility switches here. Every row, including SDI, family leave and
                // state unemployment, is filled on each call.
                stateCode.equals("NJ", ignoreCase = true) -> {
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ),
                        employeePaystubTax.employeeMedicareAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ),
                        employeePaystubTax.employeeMedicareAmountYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ),
                        employeePaystubTax.employeeSocialSecurityAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ),
                        employeePaystubTax.employeeSocialSecurityAmountYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ),
                        employeePaystubTax.employeeFederalTaxAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ),
                        employeePaystubTax.employeeFederalTaxAmountYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ),
                        employeePaystubTax.employeeStateWithholdingAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ),
                        employeePaystubTax.employeeStateWithholdingAmountYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ),
                        employeePaystubTax.stateDisabilityInsurance
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ),
                        employeePaystubTax.stateDisabilityInsuranceYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ),
                        employeePaystubTax.employeeFamilyLeaveBenefit
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ),
                        employeePaystubTax.employeeFamilyLeaveBenefitYtd, payDay
                    )

                    // Only the NJ branch writes the state unemployment amounts.
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ),
                        employeePaystubTax.employeeStateUnemploymentInsurance
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ),
                        employeePaystubTax.employeeStateUnemploymentInsuranceYtd, payDay
                    )
                }
                stateCode.equals("NY", ignoreCase = true) -> {
                    // Like CA, the SDI and family leave flags only raise their rows to VISIBLE.
                    // The SDI and FLI fields are filled further down either way.
                    if (isStateDisabilityInsurance) {
                        innerTaxLayout.findViewById<LinearLayout>(R.id.SDILayout_NY)?.visibility =
                            View.VISIBLE
                    }
                    if (isFamilyBenefit) {
                        innerTaxLayout.findViewById<LinearLayout>(R.id.FLILayout_NY)?.visibility =
                            View.VISIBLE
                    }
                    // The NY city tax row is hidden first, so a null residentCityId leaves it
                    // hidden.
                    innerTaxLayout.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility =
                        View.GONE
                    residentCityId?.let {
                        // The rule is inverted from DE: this one id hides the row, and any other
                        // non-null id shows it. For example, residentCityId 129 keeps the row
                        // hidden, and 130 shows it.
                        if (it == 129){
                            innerTaxLayout.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility =  View.GONE
                        } else {
                            innerTaxLayout.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility =  View.VISIBLE
                        }
                    }
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY),
                        employeePaystubTax.employeeMedicareAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY),
                        employeePaystubTax.employeeMedicareAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY),
                        employeePaystubTax.employeeSocialSecurityAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY),
                        employeePaystubTax.employeeSocialSecurityAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY),
                        employeePaystubTax.employeeFederalTaxAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY),
                        employeePaystubTax.employeeFederalTaxAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY),
                        employeePaystubTax.employeeStateWithholdingAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY),
                        employeePaystubTax.employeeStateWithholdingAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY),
                        employeePaystubTax.stateDisabilityInsurance
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY),
                        employeePaystubTax.stateDisabilityInsuranceYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY),
                        employeePaystubTax.employeeFamilyLeaveBenefit
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_fliYtd_NY),
                        employeePaystubTax.employeeFamilyLeaveBenefitYtd, payDay
                    )
                    // The NY city tax amounts are written even when the row above was left hidden.
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY),
                        employeePaystubTax.employeeCityTax
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY),
                        employeePaystubTax.employeeCityTaxYtd, payDay
                    )
                }
                stateCode.equals("WA", ignoreCase = true) -> {
                    // The WA flags only make the SDI and family leave rows visible. They never
                    // hide them, and they do not stop the fields below from being filled.
                    if (isStateDisabilityInsurance) {
                        innerTaxLayout.findViewById<LinearLayout>(R.id.SDILayout_WA)?.visibility =
                            View.VISIBLE
                    }
                    if (isFamilyBenefit) {
                        innerTaxLayout.findViewById<LinearLayout>(R.id.FLILayout_WA)?.visibility =
                            View.VISIBLE
                    }
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA),
                        employeePaystubTax.employeeMedicareAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA),
                        employeePaystubTax.employeeMedicareAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA),
                        employeePaystubTax.employeeSocialSecurityAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA),
                        employeePaystubTax.employeeSocialSecurityAmountYtd, payDay
                    )
                    // WA fills no state withholding fields, only federal, FICA, SDI and family
                    // leave.
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA),
                        employeePaystubTax.employeeFederalTaxAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA),
                        employeePaystubTax.employeeFederalTaxAmountYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA),
                        employeePaystubTax.stateDisabilityInsurance
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA),
                        employeePaystubTax.stateDisabilityInsuranceYtd, payDay
                    )

                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA),
                        employeePaystubTax.employeeFamilyLeaveBenefit
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_fliYtd_WA),
                        employeePaystubTax.employeeFamilyLeaveBenefitYtd, payDay
                    )
                }
                else -> {
                    // Any state code without its own branch, and a null stateCode, uses the
                    // unsuffixed field ids. This branch has no city, SDI or family leave rows.
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent),
                        employeePaystubTax.employeeMedicareAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd),
                        employeePaystubTax.employeeMedicareAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent),
                        employeePaystubTax.employeeSocialSecurityAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd),
                        employeePaystubTax.employeeSocialSecurityAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent),
                        employeePaystubTax.employeeFederalTaxAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd),
                        employeePaystubTax.employeeFederalTaxAmountYtd, payDay
                    )
                    roundOffSetText(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent),
                        employeePaystubTax.employeeStateWithholdingAmount
                    )
                    roundOffSetTextForTaxSectionYtd(
                        innerTaxLayout.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd),
                        employeePaystubTax.employeeStateWithholdingAmountYtd, payDay
                    )
                }
            }
        }
    }

}
