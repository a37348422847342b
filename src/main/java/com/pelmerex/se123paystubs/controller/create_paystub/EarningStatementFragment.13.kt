package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeePaystubTaxes

// This excerpt shows one section of EarningStatementFragment: the routine that fills in the
// tax section of the earning statement for each state, showing or hiding state-specific rows
// and writing current and year-to-date amounts into their fields.
// Members used here but declared elsewhere in the class:
//   private fun isManualTax(): Boolean
//   private fun roundOffSetTextForTaxSectionYtd(textView: TextView?, input: Float?)
//   private fun roundOffSetText(textView: TextView?, input: Float?)
class EarningStatementFragment : Fragment() {

    /**
     * The state code selects which branch of setValuesOfTaxLayout runs and is compared ignoring
     * case. Its empty default routes to the fallback branch.
     */
    private var stateCode: String = ""

    //false by default
    private var isEmployeePFML = false

    /**
     * This flag is read here only by the CA, NY and WA branches, and only to make their SDI row
     * visible. It never controls whether SDI amounts are written.
     */
    private var isStateDisabilityInsurance = false

    /**
     * This flag is read here only by the NY and WA branches, to make their family leave row
     * visible. MA uses the PFML flag instead.
     */
    private var isFamilyBenefit = false

    /**
     * This id is read only by the DE and NY branches. Null keeps both city rows hidden, and the
     * two states apply opposite rules to a set id.
     */
    private var residentCityId : Int? = null

    /**
     * Fills the tax section for the current stateCode and does nothing when either argument is
     * null. The case-insensitive match sends "de" and "DE" to the same branch. Any code other than
     * DE, MA, CA, NJ, NY or WA, including the default empty code, falls to the final branch and
     * its unsuffixed view IDs. Each branch looks up only IDs with its own state suffix, so
     * taxSectionView must come from the layout for that same state. Otherwise every lookup yields
     * null and no field shows a value.
     */
    private fun setValuesOfTaxLayout(taxSectionView: View?, employeePaystubTax: EmployeePaystubTaxes?) {

        if(taxSectionView != null && employeePaystubTax != null) {
            // The state branches are mutually exclusive, so exactly one state's views are touched
            // per call. A layout containing views for two states would have only one set filled.
            if (stateCode.equals("DE", true)) {
                val llCityTaxLayoutDE = taxSectionView?.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)
                // The DE city row is hidden before residentCityId is checked, so a null id leaves
                // it hidden. For example, null gives GONE, 226 gives VISIBLE, and any other id
                // gives GONE.
                llCityTaxLayoutDE?.visibility = View.GONE

                // city tax row is shown only for resident city id 226
                residentCityId?.let {
                    if(it == 226){
                        val llCityTaxLayoutDE = taxSectionView?.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)
                        llCityTaxLayoutDE?.visibility = View.VISIBLE
                    }else {
                        val llCityTaxLayout = taxSectionView?.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)
                        llCityTaxLayout?.visibility = View.GONE
                    }
                }

                // Every row pairs a current field filled by roundOffSetText with a year-to-date
                // field filled by roundOffSetTextForTaxSectionYtd. A new row should keep that
                // pairing so its two columns are formatted the same way as the rest.
                val employeeMedicareTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareCurrent_DE)
                roundOffSetText(employeeMedicareTax, employeePaystubTax?.employeeMedicareAmount)

                val employeeMedicareYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareYtd_DE)
                roundOffSetTextForTaxSectionYtd(employeeMedicareYtdTax,
                    employeePaystubTax?.employeeMedicareAmountYtd
                )

                val employeeSocialSecurityTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityCurrent_DE)
                roundOffSetText(
                    employeeSocialSecurityTax,
                    employeePaystubTax?.employeeSocialSecurityAmount
                )

                val employeeSocialSecurityYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityYtd_DE)
                roundOffSetTextForTaxSectionYtd(employeeSocialSecurityYtdTax,
                    employeePaystubTax?.employeeSocialSecurityAmountYtd
                )

                val employeeFederalTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingCurrent_DE)
                roundOffSetText(employeeFederalTax, employeePaystubTax?.employeeFederalTaxAmount)

                val employeeFederalTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingYtd_DE)
                roundOffSetTextForTaxSectionYtd(employeeFederalTaxYtd,employeePaystubTax?.employeeFederalTaxAmountYtd)

                val employeeStateTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingCurrent_DE)
                roundOffSetText(employeeStateTax, employeePaystubTax?.employeeStateWithholdingAmount)

                val employeeStateTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingYtd_DE)
                roundOffSetTextForTaxSectionYtd(employeeStateTaxYtd,employeePaystubTax?.employeeStateWithholdingAmountYtd)

                // The DE city amounts are written whatever the row's visibility, so showing the
                // row later needs no second fill.
                val employeeCityTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_CityTaxCurrent_DE)
                roundOffSetText(employeeCityTax, employeePaystubTax?.employeeCityTax)

                val employeeCityTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_CityTaxYtd_DE)
                roundOffSetTextForTaxSectionYtd(employeeCityTaxYtd, employeePaystubTax?.employeeCityTaxYtd)

            }
            else if (stateCode.equals("MA",true)) {

                // The MA PFML row is shown when either the PFML flag or manual tax mode is on. Its
                // amounts are written only inside this block, so with both off the PFML fields
                // keep whatever text they already held. Nothing here sets the row back to GONE, so
                // its hidden state depends on the layout's initial visibility or on other code.
                if (isEmployeePFML || isManualTax()) {
                    val paidFlmLayoutMA = taxSectionView?.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)
                    paidFlmLayoutMA?.visibility = View.VISIBLE

                    val familyStateTax: MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_EmployeePFMLCurrent_MA)
                    roundOffSetText(familyStateTax, employeePaystubTax?.employeeFamilyLeaveBenefit)

                    val familyStateYtd: MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_EmployeePFMLYtd_MA)
                    roundOffSetTextForTaxSectionYtd(familyStateYtd,
                        employeePaystubTax?.employeeFamilyLeaveBenefitYtd
                    )
                }

                val employeeMedicareTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareCurrent_MA)
                roundOffSetText(employeeMedicareTax, employeePaystubTax?.employeeMedicareAmount)

                val employeeMedicareYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareYtd_MA)
                roundOffSetTextForTaxSectionYtd(employeeMedicareYtdTax,
                    employeePaystubTax?.employeeMedicareAmountYtd
                )

                val employeeSocialSecurityTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityCurrent_MA)
                roundOffSetText(
                    employeeSocialSecurityTax,
                    employeePaystubTax?.employeeSocialSecurityAmount
                )

                val employeeSocialSecurityYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityYtd_MA)
                roundOffSetTextForTaxSectionYtd(employeeSocialSecurityYtdTax,
                    employeePaystubTax?.employeeSocialSecurityAmountYtd
                )

                val employeeFederalTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingCurrent_MA)
                roundOffSetText(employeeFederalTax, employeePaystubTax?.employeeFederalTaxAmount)

                val employeeFederalTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingYtd_MA)
                roundOffSetTextForTaxSectionYtd(employeeFederalTaxYtd,employeePaystubTax?.employeeFederalTaxAmountYtd)


                val employeeStateTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingCurrent_MA)
                roundOffSetText(employeeStateTax, employeePaystubTax?.employeeStateWithholdingAmount)

                val employeeStateTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingYtd_MA)
                roundOffSetTextForTaxSectionYtd(employeeStateTaxYtd,employeePaystubTax?.employeeStateWithholdingAmountYtd)
            }
            else if (stateCode.equals("CA",true)) {

                // The CA SDI flag only makes the row visible; it is never hidden here. The SDI
                // amounts below are written whether or not the flag is set, so the fields hold
                // values even while the row is hidden.
                if (isStateDisabilityInsurance) {

                    val SDILayout =  taxSectionView?.findViewById<LinearLayout>(R.id.SDILayout_CA)
                    SDILayout?.visibility = View.VISIBLE
                }

                // The CA SDI amounts come from the same stateDisabilityInsurance fields used for
                // NJ, NY and WA; only the target view IDs differ.
                val sdiBenefitTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SDICurrent_CA)
                roundOffSetText(sdiBenefitTax, employeePaystubTax?.stateDisabilityInsurance)

                val sdiBenefitTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SDIYtd_CA)
                roundOffSetTextForTaxSectionYtd(sdiBenefitTaxYtd, employeePaystubTax?.stateDisabilityInsuranceYtd)


                val employeeMedicareTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareCurrent_CA)
                roundOffSetText(employeeMedicareTax, employeePaystubTax?.employeeMedicareAmount)

                val employeeMedicareYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareYtd_CA)
                roundOffSetTextForTaxSectionYtd(employeeMedicareYtdTax,
                    employeePaystubTax?.employeeMedicareAmountYtd
                )

                val employeeSocialSecurityTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityCurrent_CA)
                roundOffSetText(
                    employeeSocialSecurityTax,
                    employeePaystubTax?.employeeSocialSecurityAmount
                )

                val employeeSocialSecurityYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityYtd_CA)
                roundOffSetTextForTaxSectionYtd(employeeSocialSecurityYtdTax,
                    employeePaystubTax?.employeeSocialSecurityAmountYtd
                )

                val employeeFederalTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingCurrent_CA)
                roundOffSetText(employeeFederalTax, employeePaystubTax?.employeeFederalTaxAmount)

                val employeeFederalTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingYtd_CA)
                roundOffSetTextForTaxSectionYtd(employeeFederalTaxYtd,employeePaystubTax?.employeeFederalTaxAmountYtd)

                val employeeStateTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingCurrent_CA)
                roundOffSetText(employeeStateTax, employeePaystubTax?.employeeStateWithholdingAmount)

                val employeeStateTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingYtd_CA)
                roundOffSetTextForTaxSectionYtd(employeeStateTaxYtd,employeePaystubTax?.employeeStateWithholdingAmountYtd)

            }
            else if (stateCode.equals("NJ",true)) {



                // NJ has no visibility toggles here. Every row, including SDI, family leave and
                // SUI, is always written regardless of the SDI or family benefit flags.
                val employeeMedicareTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareCurrent_NJ)
                roundOffSetText(employeeMedicareTax, employeePaystubTax?.employeeMedicareAmount)

                val employeeMedicareYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareYtd_NJ)
                roundOffSetTextForTaxSectionYtd(employeeMedicareYtdTax,
                    employeePaystubTax?.employeeMedicareAmountYtd
                )

                val employeeSocialSecurityTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityCurrent_NJ)
                roundOffSetText(
                    employeeSocialSecurityTax,
                    employeePaystubTax?.employeeSocialSecurityAmount
                )

                val employeeSocialSecurityYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityYtd_NJ)
                roundOffSetTextForTaxSectionYtd(employeeSocialSecurityYtdTax,
                    employeePaystubTax?.employeeSocialSecurityAmountYtd
                )

                val employeeFederalTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingCurrent_NJ)
                roundOffSetText(employeeFederalTax, employeePaystubTax?.employeeFederalTaxAmount)

                val employeeFederalTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingYtd_NJ)
                roundOffSetTextForTaxSectionYtd(employeeFederalTaxYtd,employeePaystubTax?.employeeFederalTaxAmountYtd)


                val employeeStateTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingCurrent_NJ)
                roundOffSetText(employeeStateTax, employeePaystubTax?.employeeStateWithholdingAmount)

                val employeeStateTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingYtd_NJ)
                roundOffSetTextForTaxSectionYtd(employeeStateTaxYtd,employeePaystubTax?.employeeStateWithholdingAmountYtd)

                val sdiBenefitTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SDICurrent_NJ)
                roundOffSetText(sdiBenefitTax, employeePaystubTax?.stateDisabilityInsurance)

                val sdiBenefitTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SDIYtd_NJ)
                roundOffSetTextForTaxSectionYtd(sdiBenefitTaxYtd, employeePaystubTax?.stateDisabilityInsuranceYtd)

                // NJ family leave reads employeeFamilyLeaveBenefit, the same source as the MA PFML
                // row and the NY and WA family leave rows.
                val flCurrentNJ: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_fliCurrent_NJ)
                roundOffSetText(flCurrentNJ,employeePaystubTax?.employeeFamilyLeaveBenefit)

                val flYtdNJ: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_fliYtd_NJ)
                roundOffSetTextForTaxSectionYtd(flYtdNJ,employeePaystubTax?.employeeFamilyLeaveBenefitYtd)

                // SUI is written only in the NJ branch; no other state reads
                // employeeStateUnemploymentInsurance here.
                val suiCurrentNJ: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SUICurrent_NJ)
                roundOffSetText(suiCurrentNJ,employeePaystubTax?.employeeStateUnemploymentInsurance)

                val suiYtdNJ: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SUIYtd_NJ)
                roundOffSetTextForTaxSectionYtd(suiYtdNJ,employeePaystubTax?.employeeStateUnemploymentInsuranceYtd)

            }
            else if (stateCode.equals("NY",true)) {

                // The NY SDI and family leave rows follow their flags only to become visible; this
                // method never hides them. Their amounts are filled unconditionally further down.
                if (isStateDisabilityInsurance){

                    val sdiLayout = taxSectionView?.findViewById<LinearLayout>(R.id.SDILayout_NY)

                    sdiLayout?.visibility = View.VISIBLE
                }
                if (isFamilyBenefit){

                    val flLayout = taxSectionView?.findViewById<LinearLayout>(R.id.FLILayout_NY)

                    flLayout?.visibility = View.VISIBLE
                }

                // As in DE, the NY city row starts hidden, but the test is inverted. A null id
                // keeps it hidden and any set id except 129 shows it. For example, null gives
                // GONE, 129 gives GONE, and 5 gives VISIBLE.
                val cityTaxLayout = taxSectionView?.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)
                cityTaxLayout?.visibility = View.GONE
                // city tax row is hidden only for resident city id 129
                residentCityId?.let {
                    if(it != 129){
                        // The row is looked up again inside the let block, though it is the same
                        // view found just above. Both lookups must keep using
                        // R.id.ll_CityTaxLayout_NY for the initial hide and the later toggle to
                        // agree.
                        val cityTaxLayout = taxSectionView?.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)
                        cityTaxLayout?.visibility = View.VISIBLE
                    }else{
                        val cityTaxLayout = taxSectionView?.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)
                        cityTaxLayout?.visibility = View.GONE
                    }
                }


                val employeeMedicareTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareCurrent_NY)
                roundOffSetText(employeeMedicareTax, employeePaystubTax?.employeeMedicareAmount)

                val employeeMedicareYtdNTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareYtd_NY)
                roundOffSetTextForTaxSectionYtd(employeeMedicareYtdNTax,
                    employeePaystubTax?.employeeMedicareAmountYtd
                )

                val employeeSocialSecurityTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityCurrent_NY)
                roundOffSetText(
                    employeeSocialSecurityTax,
                    employeePaystubTax?.employeeSocialSecurityAmount
                )

                val employeeSocialSecurityYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityYtd_NY)
                roundOffSetTextForTaxSectionYtd(employeeSocialSecurityYtdTax,
                    employeePaystubTax?.employeeSocialSecurityAmountYtd
                )



                val employeeFederalTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingCurrent_NY)
                roundOffSetText(employeeFederalTax, employeePaystubTax?.employeeFederalTaxAmount)

                val employeeFederalTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingYtd_NY)
                roundOffSetTextForTaxSectionYtd(employeeFederalTaxYtd,employeePaystubTax?.employeeFederalTaxAmountYtd)

                val employeeStateTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingCurrent_NY)
                roundOffSetText(employeeStateTax, employeePaystubTax?.employeeStateWithholdingAmount)

                val employeeStateTaxYtdNY: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingYtd_NY)
                roundOffSetTextForTaxSectionYtd(employeeStateTaxYtdNY,employeePaystubTax?.employeeStateWithholdingAmountYtd)

                val sdiBenefitTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SDICurrent_NY)
                roundOffSetText(sdiBenefitTax, employeePaystubTax?.stateDisabilityInsurance)

                val sdiBenefitTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_SDIYtd_NY)
                roundOffSetTextForTaxSectionYtd(sdiBenefitTaxYtd, employeePaystubTax?.stateDisabilityInsuranceYtd)

                val employeeFamilyTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_fliCurrent_NY)
                roundOffSetText(employeeFamilyTax, employeePaystubTax?.employeeFamilyLeaveBenefit)

                val employeeFamilyYtdBenefitNY: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_fliYtd_NY)
                roundOffSetTextForTaxSectionYtd(employeeFamilyYtdBenefitNY,employeePaystubTax?.employeeFamilyLeaveBenefitYtd)

                // The NY city amounts are written even when the row above was left hidden.
                val cityCurrentNY = taxSectionView?.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY)
                roundOffSetText(cityCurrentNY,employeePaystubTax?.employeeCityTax)

                val cityTaxYtd = taxSectionView?.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY)
                roundOffSetTextForTaxSectionYtd(cityTaxYtd,employeePaystubTax?.employeeCityTaxYtd)


            }
            else if (stateCode.equals("WA",true)) {

                // WA uses the same show-only flag handling as NY. Unlike every other branch, WA
                // fills no state withholding or city tax fields, only FICA, federal, SDI and
                // family leave.
                if (isStateDisabilityInsurance){

                    val sdiLayout = taxSectionView?.findViewById<LinearLayout>(R.id.SDILayout_WA)

                    sdiLayout?.visibility = View.VISIBLE
                }
                if (isFamilyBenefit){

                    val flLayout = taxSectionView?.findViewById<LinearLayout>(R.id.FLILayout_WA)

                    flLayout?.visibility = View.VISIBLE
                }

                    // The WA lookups follow the same pattern as the other states, each reading its
                    // view by ID with the _WA suffix.
                    val employeeMedicareTaxWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_FicaMedicareCurrent_WA)
                    roundOffSetText(employeeMedicareTaxWA, employeePaystubTax?.employeeMedicareAmount)

                    val employeeMedicareYtdTaxWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_FicaMedicareYtd_WA)
                    roundOffSetTextForTaxSectionYtd(employeeMedicareYtdTaxWA,
                        employeePaystubTax?.employeeMedicareAmountYtd
                    )

                    val employeeSocialSecurityTaxWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_FicaSocialSecurityCurrent_WA)
                    roundOffSetText(
                        employeeSocialSecurityTaxWA,
                        employeePaystubTax?.employeeSocialSecurityAmount
                    )

                    val employeeSocialSecurityYtdTaxWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_FicaSocialSecurityYtd_WA)
                    roundOffSetTextForTaxSectionYtd(employeeSocialSecurityYtdTaxWA,
                        employeePaystubTax?.employeeSocialSecurityAmountYtd
                    )

                    val employeeFederalTaxWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_FederalWithholdingCurrent_WA)
                    roundOffSetText(employeeFederalTaxWA, employeePaystubTax?.employeeFederalTaxAmount)

                    val employeeFederalTaxYtdWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_FederalWithholdingYtd_WA)
                    roundOffSetTextForTaxSectionYtd(employeeFederalTaxYtdWA,employeePaystubTax?.employeeFederalTaxAmountYtd)


                    val sdiBenefitTaxWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_SDICurrent_WA)
                    roundOffSetText(sdiBenefitTaxWA, employeePaystubTax?.stateDisabilityInsurance)

                    val sdiBenefitTaxYtdWA : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_SDIYtd_WA)
                    roundOffSetTextForTaxSectionYtd(sdiBenefitTaxYtdWA, employeePaystubTax?.stateDisabilityInsuranceYtd)

                    val employeeFamilyTax : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_fliCurrent_WA)
                    roundOffSetText(employeeFamilyTax, employeePaystubTax?.employeeFamilyLeaveBenefit)

                    val employeeFamilyYtdTax : MaterialEditText? =
                        taxSectionView?.findViewById(R.id.et_fliYtd_WA)
                    roundOffSetTextForTaxSectionYtd(employeeFamilyYtdTax, employeePaystubTax?.employeeFamilyLeaveBenefitYtd)

            }
            else {

                // The fallback layout carries only the four common rows: Medicare, Social
                // Security, federal and state withholding. No SDI, family leave or city amounts
                // are written for these states.
                val employeeMedicareTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareCurrent)
                roundOffSetText(employeeMedicareTax, employeePaystubTax?.employeeMedicareAmount)

                val employeeMedicareYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaMedicareYtd)
                roundOffSetTextForTaxSectionYtd(employeeMedicareYtdTax,
                    employeePaystubTax?.employeeMedicareAmountYtd
                )

                val employeeSocialSecurityTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityCurrent)
                roundOffSetText(
                    employeeSocialSecurityTax,
                    employeePaystubTax?.employeeSocialSecurityAmount
                )

                val employeeSocialSecurityYtdTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FicaSocialSecurityYtd)
                roundOffSetTextForTaxSectionYtd(employeeSocialSecurityYtdTax,
                    employeePaystubTax?.employeeSocialSecurityAmountYtd
                )

                val employeeFederalTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingCurrent)
                roundOffSetText(employeeFederalTax, employeePaystubTax?.employeeFederalTaxAmount)

                val employeeFederalTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_FederalWithholdingYtd)
                roundOffSetTextForTaxSectionYtd(employeeFederalTaxYtd,employeePaystubTax?.employeeFederalTaxAmountYtd)

                val employeeStateTax: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingCurrent)
                roundOffSetText(employeeStateTax, employeePaystubTax?.employeeStateWithholdingAmount)

                val employeeStateTaxYtd: MaterialEditText? =
                    taxSectionView?.findViewById(R.id.et_StateWithholdingYtd)
                roundOffSetTextForTaxSectionYtd(employeeStateTaxYtd,employeePaystubTax?.employeeStateWithholdingAmountYtd)
            }
        }
    }

}
