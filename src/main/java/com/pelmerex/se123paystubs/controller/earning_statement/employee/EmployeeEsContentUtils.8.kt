package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.EmployeePreviousPaystubYtdUtils
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * Builds the tax deduction section of the employee earning statement for the employee's state. The
 * fields below are read while building it, and they choose which optional rows show.
 */
class EmployeeEsContentUtils {
    /**
     * This is only asked for isManualTax() in the MA branch. It may be null.
     */
    internal var employeeEsControllerFragment: EmployeeEsControllerFragment? = null
    /**
     * Needed by LayoutInflater.from and for the NY city tax labels. When it is null, those label
     * lookups give null.
     */
    internal var mContext: Context? = null

    /**
     * Controls the FLI row in the NY and WA layouts.
     */
    private var isFamilyBenefit: Boolean = false
    /**
     * In the common layout, lets unsupported states edit the current state withholding.
     */
    internal var isAdvancedFederalAndState: Boolean = false
    /**
     * Controls the SDI row in the CA, NY and WA layouts.
     */
    private var isStateDisabilityInsurance: Boolean = false
    /**
     * Compared without regard to case to pick the layout. Null falls through to the common layout.
     */
    private var stateCode: String? = null
    /**
     * Used by DE and NY to decide the city tax row, and passed to the city tax YTD lookup.
     */
    private var residentCityId: Int? = null
    /**
     * Shows the MA PFML row together with the manual tax check.
     */
    private var isEmployeePFML: Boolean = false
    /**
     * Prior paystub totals. May be null, and is passed as it is to every YTD lookup.
     */
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null
    /*Earning Statement  views*/
    internal var earningStatementView: View? = null

    /**
     * Method that used to set tax deductions layout.
     */
    private fun getTaxSectionView(): View? {
        var viewRes: View? = null
        // Matching ignores case, so "de" and "De" both take the DE branch. A null stateCode equals
        // none of the codes and falls through to the common layout in the else branch.
        when {
            stateCode.equals("DE", true) -> {
                // The tax section container is passed only so the layout root gets its
                // LayoutParams. attachToRoot is false, so the view is not added here and the
                // caller must add the returned view itself. If earningStatementView or
                // taxSectionLayout is missing, the root is null and the layout's root params are
                // dropped. mContext must be set before this runs, since LayoutInflater.from needs
                // a Context.
                viewRes = LayoutInflater.from(mContext).inflate(
                    R.layout.de_tax_layout, earningStatementView?.findViewById(
                        R.id.taxSectionLayout
                    ), false
                )
                if (viewRes != null) {
                    val medicareCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE)
                    val medicareYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE)
                    val socialSecurityCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE)
                    val socialSecurityYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE)
                    val federalWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE)
                    val federalWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE)
                    val stateWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE)
                    val stateWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE)
                    val cityTaxCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE)
                    val cityTaxYtd = viewRes.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_DE)
                    //digits filter
                    setDigitsInputFilterForEditText(medicareCurrent, 14, 2)
                    setDigitsInputFilterForEditText(medicareYtd, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityCurrent, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityYtd, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingYtd, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingYtd, 14, 2)

                    viewRes.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility = View.GONE
                    // With residentCityId null, the DE city tax fields get no digits filter and no
                    // bottom-value watcher. They are still passed to
                    // setAmountTextWatchersForTaxesSection below, with residentCityId given as
                    // null.
                    if (residentCityId != null) {
                        // Only resident city id 226 shows the DE city tax row. Any other non-null
                        // id leaves the row hidden, but its fields still get the digits filter and
                        // the recalculation watcher.
                        if (residentCityId != null && residentCityId == 226) {
                            viewRes.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility = View.VISIBLE
                        } else {
                            viewRes.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility = View.GONE
                        }
                        setDigitsInputFilterForEditText(cityTaxCurrent, 14, 2)
                        setDigitsInputFilterForEditText(cityTaxYtd, 14, 2)
                        setTextWatcherForCalculateBottomValues(cityTaxYtd)
                    }
                    // Only YTD fields get the bottom-values watcher. The current fields are passed
                    // only to setAmountTextWatchersForTaxesSection, together with their YTD field.
                    setTextWatcherForCalculateBottomValues(federalWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(stateWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(medicareYtd)
                    setTextWatcherForCalculateBottomValues(socialSecurityYtd)
                    // Each call pairs a current field with its YTD field and the prior YTD amount
                    // looked up from employeePreviousPaystubYtd for stateCode. That response may
                    // be null.
                    setAmountTextWatchersForTaxesSection(
                        medicareCurrent,
                        medicareYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        socialSecurityCurrent,
                        socialSecurityYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        federalWithHoldingCurrent,
                        federalWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        stateWithHoldingCurrent,
                        stateWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    // The city tax lookup also takes residentCityId, so the prior YTD depends on
                    // the city as well as the state.
                    setAmountTextWatchersForTaxesSection(
                        cityTaxCurrent,
                        cityTaxYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeCityTaxYtd(employeePreviousPaystubYtd, stateCode, residentCityId)
                    )
                }
            }
            // MA adds a PFML row on top of the FICA, federal and state withholding fields.
            stateCode.equals("MA", true) -> {
                viewRes = LayoutInflater.from(mContext).inflate(
                    R.layout.ma_tax_layout, earningStatementView?.findViewById(
                        R.id.taxSectionLayout
                    ), false
                )
                if (viewRes != null) {
                    val medicareCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA)
                    val medicareYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA)
                    val socialSecurityCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA)
                    val socialSecurityYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA)
                    val federalWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA)
                    val federalWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA)
                    val stateWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA)
                    val stateWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA)

                    val pfmlCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA)
                    val pfmlYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA)
                    //digits filter
                    setDigitsInputFilterForEditText(medicareCurrent, 14, 2)
                    setDigitsInputFilterForEditText(medicareYtd, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityCurrent, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityYtd, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingYtd, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingYtd, 14, 2)
                    setDigitsInputFilterForEditText(pfmlCurrent, 14, 2)
                    setDigitsInputFilterForEditText(pfmlYtd, 14, 2)

                    // The PFML row shows when the employee has PFML or when the fragment reports
                    // manual tax. If employeeEsControllerFragment is null, the ?. call gives null,
                    // and that value goes to UtilsClass.isValidBoolean as it is.
                    if (isEmployeePFML || UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax())) {
                        viewRes.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.VISIBLE

                    } else
                        viewRes.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.GONE

                    // The PFML YTD field is registered for recalculation even when its row is
                    // hidden.
                    setTextWatcherForCalculateBottomValues(pfmlYtd)
                    setTextWatcherForCalculateBottomValues(federalWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(stateWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(medicareYtd)
                    setTextWatcherForCalculateBottomValues(socialSecurityYtd)
                    setAmountTextWatchersForTaxesSection(
                        medicareCurrent,
                        medicareYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        socialSecurityCurrent,
                        socialSecurityYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        federalWithHoldingCurrent,
                        federalWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        stateWithHoldingCurrent,
                        stateWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    // There is no previous-paystub YTD lookup for PFML, so null is passed as the
                    // prior amount.
                    setAmountTextWatchersForTaxesSection(
                        pfmlCurrent,
                        pfmlYtd,
                        null
                    )
                }
            }
            stateCode.equals("CA", true) -> {
                viewRes = LayoutInflater.from(mContext).inflate(
                    R.layout.ca_tax_layout, earningStatementView?.findViewById(
                        R.id.taxSectionLayout
                    ), false
                )
                if (viewRes != null) {
                    val medicareCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA)
                    val medicareYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA)
                    val socialSecurityCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA)
                    val socialSecurityYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA)
                    val federalWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA)
                    val federalWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA)
                    val stateWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA)
                    val stateWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA)
                    val sdiCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA)
                    val sdiYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA)
                    //digits filter
                    setDigitsInputFilterForEditText(medicareCurrent, 14, 2)
                    setDigitsInputFilterForEditText(medicareYtd, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityCurrent, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityYtd, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingYtd, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingYtd, 14, 2)

                    // The CA SDI fields get the digits filter and the bottom-value watcher only
                    // when the row is shown. The amount watchers further down are attached to them
                    // either way.
                    if (isStateDisabilityInsurance) {
                        viewRes.findViewById<LinearLayout>(R.id.SDILayout_CA)?.visibility = View.VISIBLE
                        setDigitsInputFilterForEditText(sdiCurrent, 14, 2)
                        setDigitsInputFilterForEditText(sdiYtd, 14, 2)
                        setTextWatcherForCalculateBottomValues(sdiYtd)
                    } else {
                        viewRes.findViewById<LinearLayout>(R.id.SDILayout_CA)?.visibility = View.GONE
                    }
                    setTextWatcherForCalculateBottomValues(federalWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(stateWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(medicareYtd)
                    setTextWatcherForCalculateBottomValues(socialSecurityYtd)
                    setAmountTextWatchersForTaxesSection(
                        medicareCurrent,
                        medicareYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        socialSecurityCurrent,
                        socialSecurityYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        federalWithHoldingCurrent,
                        federalWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        stateWithHoldingCurrent,
                        stateWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        sdiCurrent,
                        sdiYtd,
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )
                }
            }
            stateCode.equals("NJ", true) -> {
                viewRes = LayoutInflater.from(mContext).inflate(
                    R.layout.nj_tax_layout, earningStatementView?.findViewById(
                        R.id.taxSectionLayout
                    ), false
                )
                if (viewRes != null) {
                    val medicareCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ)
                    val medicareYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ)
                    val socialSecurityCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ)
                    val socialSecurityYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ)
                    val federalWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ)
                    val federalWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ)
                    val stateWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ)
                    val stateWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ)
                    val sdiCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ)
                    val sdiYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ)

                    val fliCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ)
                    val fliYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ)

                    val suiCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ)
                    val suiYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ)
                    //digits filter
                    setDigitsInputFilterForEditText(medicareCurrent, 14, 2)
                    setDigitsInputFilterForEditText(medicareYtd, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityCurrent, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityYtd, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingYtd, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingYtd, 14, 2)
                    setDigitsInputFilterForEditText(sdiCurrent, 14, 2)
                    setDigitsInputFilterForEditText(sdiYtd, 14, 2)
                    setDigitsInputFilterForEditText(fliCurrent, 14, 2)
                    setDigitsInputFilterForEditText(fliYtd, 14, 2)
                    setDigitsInputFilterForEditText(suiCurrent, 14, 2)
                    setDigitsInputFilterForEditText(suiYtd, 14, 2)

                    // NJ wires SDI, FLI and SUI every time. Unlike CA, NY and WA, this branch does
                    // not check isStateDisabilityInsurance or isFamilyBenefit.
                    setTextWatcherForCalculateBottomValues(suiYtd)
                    setTextWatcherForCalculateBottomValues(fliYtd)
                    setTextWatcherForCalculateBottomValues(sdiYtd)
                    setTextWatcherForCalculateBottomValues(federalWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(stateWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(medicareYtd)
                    setTextWatcherForCalculateBottomValues(socialSecurityYtd)
                    setAmountTextWatchersForTaxesSection(
                        medicareCurrent,
                        medicareYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        socialSecurityCurrent,
                        socialSecurityYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        federalWithHoldingCurrent,
                        federalWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        stateWithHoldingCurrent,
                        stateWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    // SUI has its own YTD lookup, and only the NJ branch wires it.
                    setAmountTextWatchersForTaxesSection(
                        suiCurrent,
                        suiYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeStateUnemploymentInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        fliCurrent,
                        fliYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFamilyLeaveBenefitYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        sdiCurrent,
                        sdiYtd,
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )
                }
            }
            // NY is the only layout in which SDI, FLI and city tax are all optional rows.
            stateCode.equals("NY", true) -> {
                viewRes = LayoutInflater.from(mContext).inflate(
                    R.layout.ny_tax_layout, earningStatementView?.findViewById(
                        R.id.taxSectionLayout
                    ), false
                )
                if (viewRes != null) {
                    val medicareCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY)
                    val medicareYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY)
                    val socialSecurityCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY)
                    val socialSecurityYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY)
                    val federalWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY)
                    val federalWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY)
                    val stateWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY)
                    val stateWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY)
                    val sdiCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY)
                    val sdiYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY)
                    val fliCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY)
                    val fliYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_fliYtd_NY)
                    val cityTaxCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY)
                    val cityTaxYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY)
                    //digits filter
                    setDigitsInputFilterForEditText(medicareCurrent, 14, 2)
                    setDigitsInputFilterForEditText(medicareYtd, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityCurrent, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityYtd, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingYtd, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(stateWithHoldingYtd, 14, 2)

                    if (isStateDisabilityInsurance) {
                        viewRes.findViewById<LinearLayout>(R.id.SDILayout_NY)?.visibility = View.VISIBLE
                        setDigitsInputFilterForEditText(sdiCurrent, 14, 2)
                        setDigitsInputFilterForEditText(sdiYtd, 14, 2)
                        setTextWatcherForCalculateBottomValues(sdiYtd)
                    } else {
                        viewRes.findViewById<LinearLayout>(R.id.SDILayout_NY)?.visibility = View.GONE
                    }
                    // The FLI row follows isFamilyBenefit in the same way the SDI row follows
                    // isStateDisabilityInsurance.
                    if (isFamilyBenefit) {
                        viewRes.findViewById<LinearLayout>(R.id.FLILayout_NY)?.visibility = View.VISIBLE
                        setDigitsInputFilterForEditText(fliCurrent, 14, 2)
                        setDigitsInputFilterForEditText(fliYtd, 14, 2)
                        setTextWatcherForCalculateBottomValues(fliYtd)
                    } else {
                        viewRes.findViewById<LinearLayout>(R.id.FLILayout_NY)?.visibility = View.GONE
                    }
                    // The row is hidden by default, so it appears only when one of the two ids
                    // below matches.
                    viewRes.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.GONE
                    if (residentCityId != null) {
                        // Id 128 shows the row with the new_york_city_tax label, and id 127 with
                        // the yonkers_york_city_tax label. Any other id keeps the row hidden from
                        // the default above and keeps the label from the layout.
                        if (residentCityId != null && residentCityId == 128) {
                            viewRes.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.VISIBLE
                            viewRes.findViewById<SpanTextView>(R.id.tv_CityTaxText_NY)?.text =
                                mContext?.resources?.getString(R.string.new_york_city_tax)
                        } else if (residentCityId != null && residentCityId == 127) {
                            viewRes.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.VISIBLE
                            viewRes.findViewById<SpanTextView>(R.id.tv_CityTaxText_NY)?.text =
                                mContext?.resources?.getString(R.string.yonkers_york_city_tax)
                        }
                        setDigitsInputFilterForEditText(cityTaxCurrent, 14, 2)
                        setDigitsInputFilterForEditText(cityTaxYtd, 14, 2)
                        setTextWatcherForCalculateBottomValues(cityTaxYtd)
                    }

                    setTextWatcherForCalculateBottomValues(federalWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(stateWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(medicareYtd)
                    setTextWatcherForCalculateBottomValues(socialSecurityYtd)
                    setAmountTextWatchersForTaxesSection(
                        medicareCurrent,
                        medicareYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        socialSecurityCurrent,
                        socialSecurityYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        federalWithHoldingCurrent,
                        federalWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        stateWithHoldingCurrent,
                        stateWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    // The NY SDI and FLI amount watchers are attached even when their rows are
                    // hidden by the flags above.
                    setAmountTextWatchersForTaxesSection(
                        sdiCurrent,
                        sdiYtd,
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        fliCurrent,
                        fliYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFamilyLeaveBenefitYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        cityTaxCurrent,
                        cityTaxYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeCityTaxYtd(employeePreviousPaystubYtd, stateCode, residentCityId)
                    )
                }
            }
            // The WA branch has no state withholding fields. Only FICA, federal, SDI and FLI are
            // wired here.
            stateCode.equals("WA", true) -> {
                viewRes = LayoutInflater.from(mContext).inflate(
                    R.layout.wa_tax_layout, earningStatementView?.findViewById(
                        R.id.taxSectionLayout
                    ), false
                )
                if (viewRes != null) {
                    val medicareCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA)
                    val medicareYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA)
                    val socialSecurityCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA)
                    val socialSecurityYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA)
                    val federalWithHoldingCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA)
                    val federalWithHoldingYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA)
                    val sdiCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA)
                    val sdiYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA)
                    val fliCurrent =
                        viewRes.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA)
                    val fliYtd =
                        viewRes.findViewById<MaterialEditText>(R.id.et_fliYtd_WA)
                    //digits filter
                    setDigitsInputFilterForEditText(medicareCurrent, 14, 2)
                    setDigitsInputFilterForEditText(medicareYtd, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityCurrent, 14, 2)
                    setDigitsInputFilterForEditText(socialSecurityYtd, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingCurrent, 14, 2)
                    setDigitsInputFilterForEditText(federalWithHoldingYtd, 14, 2)

                    if (isStateDisabilityInsurance) {
                        viewRes.findViewById<LinearLayout>(R.id.SDILayout_WA)?.visibility = View.VISIBLE
                        setDigitsInputFilterForEditText(sdiCurrent, 14, 2)
                        setDigitsInputFilterForEditText(sdiYtd, 14, 2)
                        setTextWatcherForCalculateBottomValues(sdiYtd)
                    } else {
                        viewRes.findViewById<LinearLayout>(R.id.SDILayout_WA)?.visibility = View.GONE
                    }
                    if (isFamilyBenefit) {
                        viewRes.findViewById<LinearLayout>(R.id.FLILayout_WA)?.visibility = View.VISIBLE
                        setDigitsInputFilterForEditText(fliCurrent, 14, 2)
                        setDigitsInputFilterForEditText(fliYtd, 14, 2)
                        setTextWatcherForCalculateBottomValues(fliYtd)
                    } else {
                        viewRes.findViewById<LinearLayout>(R.id.FLILayout_WA)?.visibility = View.GONE
                    }

                    setTextWatcherForCalculateBottomValues(federalWithHoldingYtd)
                    setTextWatcherForCalculateBottomValues(medicareYtd)
                    setTextWatcherForCalculateBottomValues(socialSecurityYtd)
                    setAmountTextWatchersForTaxesSection(
                        medicareCurrent,
                        medicareYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        socialSecurityCurrent,
                        socialSecurityYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        federalWithHoldingCurrent,
                        federalWithHoldingYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        sdiCurrent,
                        sdiYtd,
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )
                    setAmountTextWatchersForTaxesSection(
                        fliCurrent,
                        fliYtd,
                        EmployeePreviousPaystubYtdUtils.EmployeeFamilyLeaveBenefitYtd(employeePreviousPaystubYtd, stateCode)
                    )

                }
            }
            else -> {
                // Every state not named above uses the shared layout. The calls below use
                // findViewById without ?., so each id must exist in common_tax_layout or the
                // access throws.
                viewRes = LayoutInflater.from(mContext).inflate(
                    R.layout.common_tax_layout, earningStatementView?.findViewById(
                        R.id.taxSectionLayout
                    ), false
                )

                // For stateCode "TX", the label reads "TX State Withholding".
                val stateWithholdingText =
                    StringBuilder().append(stateCode).append(" ").append("State Withholding")

                viewRes.findViewById<SpanTextView>(R.id.tv_stateWithholdingText).text =
                    stateWithholdingText

                // The three checks are tried in order, and the first match wins. A state in none
                // of the lists keeps the layout's own visibility and enabled state for this row.
                if (ProjectEnums.isSupportedState(stateCode)) {
                    viewRes.findViewById<LinearLayout>(R.id.stateWithholdingLayout).visibility = View.VISIBLE
                    // For supported states, the current state withholding field cannot be edited.
                    setEditTextEnableOrDisable(viewRes.findViewById(R.id.et_StateWithholdingCurrent), false)
                } else if (ProjectEnums.isUnSupportedState(stateCode)) {
                    viewRes.findViewById<LinearLayout>(R.id.stateWithholdingLayout).visibility = View.VISIBLE
                    // For unsupported states, the current state withholding can be typed in only
                    // when isAdvancedFederalAndState is set.
                    if (isAdvancedFederalAndState)
                        setEditTextEnableOrDisable(viewRes.findViewById(R.id.et_StateWithholdingCurrent), true)
                    else
                        setEditTextEnableOrDisable(viewRes.findViewById(R.id.et_StateWithholdingCurrent), false)
                } else if (ProjectEnums.isNoWHDState(stateCode)) {
                    // States with no withholding hide the whole state withholding row. Its fields
                    // are still filtered and wired below.
                    viewRes.findViewById<LinearLayout>(R.id.stateWithholdingLayout).visibility = View.GONE
                }
                val medicareCurrentEdt = viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent)
                val medicareYtdEdt = viewRes.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd)
                val socialSecurityCurrent = viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent)
                val socialSecurityYtd = viewRes.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd)
                val federalWithholdingCurrent = viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent)
                val federalWithholdingYtd = viewRes.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd)
                val stateWithholdingCurrent = viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent)
                val stateWithholdingYtd = viewRes.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd)
                //digits filter
                setDigitsInputFilterForEditText(medicareCurrentEdt, 14, 2)
                setDigitsInputFilterForEditText(medicareYtdEdt, 14, 2)
                setDigitsInputFilterForEditText(socialSecurityCurrent, 14, 2)
                setDigitsInputFilterForEditText(socialSecurityYtd, 14, 2)
                setDigitsInputFilterForEditText(federalWithholdingCurrent, 14, 2)
                setDigitsInputFilterForEditText(federalWithholdingYtd, 14, 2)
                setDigitsInputFilterForEditText(stateWithholdingCurrent, 14, 2)
                setDigitsInputFilterForEditText(stateWithholdingYtd, 14, 2)

                setTextWatcherForCalculateBottomValues(federalWithholdingYtd)
                setTextWatcherForCalculateBottomValues(medicareYtdEdt)
                setTextWatcherForCalculateBottomValues(socialSecurityYtd)
                setTextWatcherForCalculateBottomValues(stateWithholdingYtd)

                setAmountTextWatchersForTaxesSection(
                    medicareCurrentEdt,
                    medicareYtdEdt,
                    EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                )
                setAmountTextWatchersForTaxesSection(
                    socialSecurityCurrent,
                    socialSecurityYtd,
                    EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                )
                setAmountTextWatchersForTaxesSection(
                    federalWithholdingCurrent,
                    federalWithholdingYtd,
                    EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                )
                setAmountTextWatchersForTaxesSection(
                    stateWithholdingCurrent,
                    stateWithholdingYtd,
                    EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                )
            }
        }
        // The returned view is not attached to any parent. Each call inflates a fresh layout with
        // new fields and new watchers, so a second call does not carry over anything typed into
        // the first.
        return viewRes
    }

}
