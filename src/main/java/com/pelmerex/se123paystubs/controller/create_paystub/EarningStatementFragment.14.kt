package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * Fragment for the earning statement form. It holds the state and employee flags that decide which
 * tax rows are shown and wired.
 */
class EarningStatementFragment : Fragment() {

    /**
     * Matched ignoring case. DE and DC are compared as inline literals instead.
     */
    private val MA_STATE_CODE = "MA"
    private val CA_STATE_CODE = "CA"
    private val NJ_STATE_CODE = "NJ"
    private val STATE_CODE_NY = "NY"
    private val STATE_CODE_WA = "WA"

    /**
     * Used only as the inflate parent via taxSectionLayout. The tax view is never attached to it
     * here.
     */
    var mainView: View? = null

    /**
     * The empty default matches no state code, so it falls to the common layout branch.
     */
    private var stateCode: String = ""
    /**
     * Only DE (226) and NY (127, 128) read this. When it is null, their city tax rows stay hidden.
     */
    private var residentCityId: Int? = null

    /**
     * This is read only by the MA branch, together with isManualTax().
     */
    private var isEmployeePFML: Boolean = false
    /**
     * This is read by the CA, NY and WA branches. NJ shows SDI regardless.
     */
    private var isStateDisabilityInsurance: Boolean = false
    /**
     * This is read by the NY and WA branches. NJ shows FLI regardless.
     */
    private var isFamilyBenefit: Boolean = false
    /**
     * This is read only by the common layout for unsupported states, to allow editing the current
     * state withholding.
     */
    var isAdvancedFederalAndState: Boolean = false
    /**
     * The source of the previous YTD amounts passed to every amount watcher pair, except MA PFML.
     */
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null

    /**
     * Builds the tax section for stateCode, compared ignoring case: DE, MA, CA, NJ, NY and WA have
     * their own layouts, and every other code, including the empty default, gets
     * common_tax_layout. The view is inflated with attachToRoot false, so the caller must add it
     * to taxSectionLayout itself. The flags and residentCityId are read only here, so changing
     * them later does not update a view already built.
     */
    private fun getTaxSectionView(): View? {
        return when {
            stateCode.equals("DE", true) -> {
                // inflate DE tax layout
                val inflater = LayoutInflater.from(context)
                // The parent is passed only so the root's layout params resolve. If mainView is
                // null, the view is inflated with no parent and those params are dropped.
                val taxSectionView =
                    inflater.inflate(
                        R.layout.de_tax_layout,
                        mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout),
                        false
                    )

                taxSectionView?.let {

                    // Every amount field in this method uses the same 14, 2 filter arguments.
                    // Change them together so states stay consistent.
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareCurrent_DE), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareYtd_DE), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_DE), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_DE), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_DE), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingYtd_DE), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingCurrent_DE), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingYtd_DE), 14, 2)

                    // city tax is shown only for resident city id 226
                    it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility = View.GONE
                    residentCityId?.let { cityId ->
                        if (cityId == 226) {
                            it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility = View.VISIBLE
                        } else {
                            it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility = View.GONE
                        }
                        // Filters and the watcher are attached for any non-null city id, including
                        // ids whose row was just hidden.
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_CityTaxCurrent_DE), 14, 2)
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_CityTaxYtd_DE), 14, 2)

                        // text watcher
                        setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_CityTaxYtd_DE))
                    }

                    // Only YTD fields get the bottom-values watcher. Current fields are tied to
                    // their YTD field through setAmountTextWatchersForTaxesSection below.
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FederalWithholdingYtd_DE))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_StateWithholdingYtd_DE))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaMedicareYtd_DE))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaSocialSecurityYtd_DE))

                    // Each pair is current field, YTD field, then the previous paystub's YTD for
                    // this tax and stateCode, read from employeePreviousPaystubYtd.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaMedicareCurrent_DE),
                        it.findViewById(R.id.et_FicaMedicareYtd_DE),
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaSocialSecurityCurrent_DE),
                        it.findViewById(R.id.et_FicaSocialSecurityYtd_DE),
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FederalWithholdingCurrent_DE),
                        it.findViewById(R.id.et_FederalWithholdingYtd_DE),
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_StateWithholdingCurrent_DE),
                        it.findViewById(R.id.et_StateWithholdingYtd_DE),
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // This runs whether or not a city id exists, so the city fields always get
                    // amount watchers.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_CityTaxCurrent_DE),
                        it.findViewById(R.id.et_CityTaxYtd_DE),
                        EmployeePreviousPaystubYtdUtils.EmployeeCityTaxYtd(employeePreviousPaystubYtd, stateCode, residentCityId)
                    )
                }

                taxSectionView
            }
            // MA adds an employee PFML row to the four standard pairs.
            stateCode.equals(MA_STATE_CODE, true) -> {
                // inflate MA tax layout
                val inflater = LayoutInflater.from(context)
                val taxSectionView =
                    inflater.inflate(R.layout.ma_tax_layout, mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout), false)

                taxSectionView?.let {

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareCurrent_MA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareYtd_MA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_MA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_MA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_MA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingYtd_MA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingCurrent_MA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingYtd_MA), 14, 2)

                    // PFML is shown for employee PFML or manual tax
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_EmployeePFMLCurrent_MA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_EmployeePFMLYtd_MA), 14, 2)
                    // The PFML filters above are applied unconditionally. Only the row's
                    // visibility depends on isEmployeePFML or isManualTax().
                    if (isEmployeePFML || isManualTax()) {
                        it.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.VISIBLE
                    } else {
                        it.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.GONE
                    }

                    // text watcher
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_EmployeePFMLYtd_MA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FederalWithholdingYtd_MA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_StateWithholdingYtd_MA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaMedicareYtd_MA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaSocialSecurityYtd_MA))

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaMedicareCurrent_MA),
                        it.findViewById(R.id.et_FicaMedicareYtd_MA),
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaSocialSecurityCurrent_MA),
                        it.findViewById(R.id.et_FicaSocialSecurityYtd_MA),
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FederalWithholdingCurrent_MA),
                        it.findViewById(R.id.et_FederalWithholdingYtd_MA),
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_StateWithholdingCurrent_MA),
                        it.findViewById(R.id.et_StateWithholdingYtd_MA),
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // PFML is the one pair passed null for the previous YTD amount. No value from
                    // employeePreviousPaystubYtd is looked up for it.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_EmployeePFMLCurrent_MA),
                        it.findViewById(R.id.et_EmployeePFMLYtd_MA),
                        null
                    )
                }

                taxSectionView
            }
            // CA adds an optional SDI row to the four standard pairs.
            stateCode.equals(CA_STATE_CODE, true) -> {
                // inflate CA tax layout
                val inflater = LayoutInflater.from(context)
                val taxSectionView =
                    inflater.inflate(R.layout.ca_tax_layout, mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout), false)

                taxSectionView?.let {
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareCurrent_CA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareYtd_CA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_CA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_CA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_CA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingYtd_CA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingCurrent_CA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingYtd_CA), 14, 2)

                    if (isStateDisabilityInsurance) {

                        it.findViewById<LinearLayout>(R.id.SDILayout_CA)?.visibility = View.VISIBLE

                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDICurrent_CA), 14, 2)
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDIYtd_CA), 14, 2)

                        // text watcher
                        setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_SDIYtd_CA))
                    } else {
                        it.findViewById<LinearLayout>(R.id.SDILayout_CA)?.visibility = View.GONE
                    }

                    // text watcher
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FederalWithholdingYtd_CA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_StateWithholdingYtd_CA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaMedicareYtd_CA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaSocialSecurityYtd_CA))

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaMedicareCurrent_CA),
                        it.findViewById(R.id.et_FicaMedicareYtd_CA),
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaSocialSecurityCurrent_CA),
                        it.findViewById(R.id.et_FicaSocialSecurityYtd_CA),
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FederalWithholdingCurrent_CA),
                        it.findViewById(R.id.et_FederalWithholdingYtd_CA),
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_StateWithholdingCurrent_CA),
                        it.findViewById(R.id.et_StateWithholdingYtd_CA),
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // Attached even when the SDI row is hidden because isStateDisabilityInsurance
                    // is false.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_SDICurrent_CA),
                        it.findViewById(R.id.et_SDIYtd_CA),
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )
                }

                // This returns from the function directly. The other branches yield the view as
                // the when value instead; the result is the same.
                return taxSectionView
            }
            // NJ shows SDI, FLI and SUI with no flags. All seven pairs are filtered and wired
            // every time.
            stateCode.equals(NJ_STATE_CODE, true) -> {
                // inflate NJ tax layout
                val inflater = LayoutInflater.from(context)
                val taxSectionView =
                    inflater.inflate(R.layout.nj_tax_layout, mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout), false)

                taxSectionView?.let {

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareCurrent_NJ), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareYtd_NJ), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_NJ), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_NJ), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_NJ), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingYtd_NJ), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingCurrent_NJ), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingYtd_NJ), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDICurrent_NJ), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDIYtd_NJ), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_fliCurrent_NJ), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_fliYtd_NJ), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_SUICurrent_NJ), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_SUIYtd_NJ), 14, 2)

                    // text watcher
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_SUIYtd_NJ))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_fliYtd_NJ))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_SDIYtd_NJ))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FederalWithholdingYtd_NJ))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_StateWithholdingYtd_NJ))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaMedicareYtd_NJ))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaSocialSecurityYtd_NJ))

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaMedicareCurrent_NJ),
                        it.findViewById(R.id.et_FicaMedicareYtd_NJ),
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaSocialSecurityCurrent_NJ),
                        it.findViewById(R.id.et_FicaSocialSecurityYtd_NJ),
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FederalWithholdingCurrent_NJ),
                        it.findViewById(R.id.et_FederalWithholdingYtd_NJ),
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_StateWithholdingCurrent_NJ),
                        it.findViewById(R.id.et_StateWithholdingYtd_NJ),
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_SUICurrent_NJ),
                        it.findViewById(R.id.et_SUIYtd_NJ),
                        EmployeePreviousPaystubYtdUtils.EmployeeStateUnemploymentInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_fliCurrent_NJ),
                        it.findViewById(R.id.et_fliYtd_NJ),
                        EmployeePreviousPaystubYtdUtils.EmployeeFamilyLeaveBenefitYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_SDICurrent_NJ),
                        it.findViewById(R.id.et_SDIYtd_NJ),
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )
                }

                taxSectionView
            }
            // NY adds optional SDI and FLI rows and a city tax row for two cities.
            stateCode.equals(STATE_CODE_NY, true) -> {
                // inflate NY tax layout
                val inflater = LayoutInflater.from(context)
                val taxSectionView =
                    inflater.inflate(R.layout.ny_tax_layout, mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout), false)

                taxSectionView?.let {

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareCurrent_NY), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareYtd_NY), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_NY), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_NY), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_NY), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingYtd_NY), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingCurrent_NY), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingYtd_NY), 14, 2)

                    // NY, like CA and WA, gates SDI and FLI filters and bottom-values watchers on
                    // their flags. The amount watchers further down are attached unconditionally.
                    if (isStateDisabilityInsurance) {
                        it.findViewById<LinearLayout>(R.id.SDILayout_NY)?.visibility = View.VISIBLE

                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDICurrent_NY), 14, 2)
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDIYtd_NY), 14, 2)

                        // text watcher
                        setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_SDIYtd_NY))
                    } else {
                        it.findViewById<LinearLayout>(R.id.SDILayout_NY)?.visibility = View.GONE
                    }

                    if (isFamilyBenefit) {
                        it.findViewById<LinearLayout>(R.id.FLILayout_NY)?.visibility = View.VISIBLE

                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_fliCurrent_NY), 14, 2)
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_fliYtd_NY), 14, 2)

                        // text watcher
                        setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_fliYtd_NY))
                    } else {
                        it.findViewById<LinearLayout>(R.id.FLILayout_NY)?.visibility = View.GONE
                    }

                    // city tax is shown only for New York city (128) and Yonkers (127)
                    it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.GONE
                    // Only 128 and 127 make the row visible and set its label. Any other non-null
                    // id keeps it hidden, but its fields are still filtered and watched below.
                    residentCityId?.let { cityId ->
                        if (cityId == 128) {
                            it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.VISIBLE
                            // One tv_CityTaxText_NY view serves both cities, so its text must be
                            // set on each visible path.
                            it.findViewById<SpanTextView>(R.id.tv_CityTaxText_NY)?.text = getString(R.string.new_york_city_tax)
                        } else if (cityId == 127) {
                            it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.VISIBLE
                            it.findViewById<SpanTextView>(R.id.tv_CityTaxText_NY)?.text = getString(R.string.yonkers_york_city_tax)
                        }
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_CityTaxCurrent_NY), 14, 2)
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_CityTaxYtd_NY), 14, 2)

                        // text watcher
                        setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_CityTaxYtd_NY))
                    }

                    // text watcher
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FederalWithholdingYtd_NY))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_StateWithholdingYtd_NY))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaMedicareYtd_NY))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaSocialSecurityYtd_NY))

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaMedicareCurrent_NY),
                        it.findViewById(R.id.et_FicaMedicareYtd_NY),
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaSocialSecurityCurrent_NY),
                        it.findViewById(R.id.et_FicaSocialSecurityYtd_NY),
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FederalWithholdingCurrent_NY),
                        it.findViewById(R.id.et_FederalWithholdingYtd_NY),
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_StateWithholdingCurrent_NY),
                        it.findViewById(R.id.et_StateWithholdingYtd_NY),
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // Wired even when the SDI row is gone.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_SDICurrent_NY),
                        it.findViewById(R.id.et_SDIYtd_NY),
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // Wired even when the FLI row is gone.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_fliCurrent_NY),
                        it.findViewById(R.id.et_fliYtd_NY),
                        EmployeePreviousPaystubYtdUtils.EmployeeFamilyLeaveBenefitYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // As in DE, city amount watchers are attached regardless of residentCityId or
                    // row visibility.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_CityTaxCurrent_NY),
                        it.findViewById(R.id.et_CityTaxYtd_NY),
                        EmployeePreviousPaystubYtdUtils.EmployeeCityTaxYtd(employeePreviousPaystubYtd, stateCode, residentCityId)
                    )
                }

                taxSectionView
            }
            // The WA layout has no state withholding fields here. Only FICA, federal, SDI and FLI
            // are filtered and watched.
            stateCode.equals(STATE_CODE_WA, true) -> {
                // inflate WA tax layout
                val inflater = LayoutInflater.from(context)
                val taxSectionView =
                    inflater.inflate(R.layout.wa_tax_layout, mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout), false)

                taxSectionView?.let {

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareCurrent_WA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareYtd_WA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_WA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_WA), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_WA), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingYtd_WA), 14, 2)

                    if (isStateDisabilityInsurance) {
                        it.findViewById<LinearLayout>(R.id.SDILayout_WA)?.visibility = View.VISIBLE

                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDICurrent_WA), 14, 2)
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_SDIYtd_WA), 14, 2)

                        // text watcher
                        setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_SDIYtd_WA))
                    } else {
                        it.findViewById<LinearLayout>(R.id.SDILayout_WA)?.visibility = View.GONE
                    }

                    if (isFamilyBenefit) {
                        it.findViewById<LinearLayout>(R.id.FLILayout_WA)?.visibility = View.VISIBLE

                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_fliCurrent_WA), 14, 2)
                        setDigitsInputFilterForEditText(it.findViewById(R.id.et_fliYtd_WA), 14, 2)

                        // text watcher
                        setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_fliYtd_WA))
                    } else {
                        it.findViewById<LinearLayout>(R.id.FLILayout_WA)?.visibility = View.GONE
                    }

                    // text watcher
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FederalWithholdingYtd_WA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaMedicareYtd_WA))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaSocialSecurityYtd_WA))

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaMedicareCurrent_WA),
                        it.findViewById(R.id.et_FicaMedicareYtd_WA),
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaSocialSecurityCurrent_WA),
                        it.findViewById(R.id.et_FicaSocialSecurityYtd_WA),
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FederalWithholdingCurrent_WA),
                        it.findViewById(R.id.et_FederalWithholdingYtd_WA),
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // Wired even when the SDI row is hidden.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_SDICurrent_WA),
                        it.findViewById(R.id.et_SDIYtd_WA),
                        EmployeePreviousPaystubYtdUtils.StateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    // Wired even when the FLI row is hidden.
                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_fliCurrent_WA),
                        it.findViewById(R.id.et_fliYtd_WA),
                        EmployeePreviousPaystubYtdUtils.EmployeeFamilyLeaveBenefitYtd(employeePreviousPaystubYtd, stateCode)
                    )
                }

                taxSectionView
            }
            else -> {
                // inflate common tax layout
                val inflater = LayoutInflater.from(context)
                val taxSectionView =
                    inflater.inflate(
                        R.layout.common_tax_layout,
                        mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout),
                        false
                    )

                // Non-null access here. Every id looked up in this branch
                // (tv_stateWithholdingText, stateWithholdingLayout and the et_ amount fields) must
                // exist in common_tax_layout, or the lookup throws instead of being skipped like
                // the ?. lookups in the state branches.
                taxSectionView.let {

                    // The label uses stateCode exactly as stored. For example "TX" gives "TX State
                    // Withholding", and "DC" in any case gives "Washington DC State Withholding".
                    val stateText = StringBuilder()
                    if (stateCode.equals("DC", true)) {
                        stateText.append("Washington DC")
                    } else {
                        stateText.append(stateCode)
                    }
                    stateText.append(" State Withholding")
                    it.findViewById<SpanTextView>(R.id.tv_stateWithholdingText).text = stateText

                    // This when has no else. A code that matches none of the three ProjectEnums
                    // checks leaves stateWithholdingLayout and et_StateWithholdingCurrent as the
                    // layout declares them. Checks run top to bottom, so a code matching more than
                    // one takes the first.
                    when {
                        ProjectEnums.isSupportedState(stateCode) -> {
                            // Supported State Withholding Calculation
                            it.findViewById<LinearLayout>(R.id.stateWithholdingLayout).visibility = View.VISIBLE // SHOW

                            // For supported states, the current state withholding field is always
                            // disabled, whatever isAdvancedFederalAndState says.
                            setEditTextEnableOrDisable(
                                it.findViewById(R.id.et_StateWithholdingCurrent),
                                false
                            )
                        }
                        ProjectEnums.isUnSupportedState(stateCode) -> {
                            it.findViewById<LinearLayout>(R.id.stateWithholdingLayout).visibility = View.VISIBLE // SHOW

                            // For unsupported states, the current state withholding field is
                            // editable only when isAdvancedFederalAndState is set. It is read
                            // once, at build time.
                            if (isAdvancedFederalAndState) {
                                setEditTextEnableOrDisable(
                                    it.findViewById(R.id.et_StateWithholdingCurrent),
                                    true
                                )
                            } else {
                                setEditTextEnableOrDisable(
                                    it.findViewById(R.id.et_StateWithholdingCurrent),
                                    false
                                )
                            }
                        }
                        // Hiding the row does not unwire it. The state fields below still get
                        // filters, the bottom-values watcher and the amount watchers, so their
                        // values can still reach those calculations.
                        ProjectEnums.isNoWHDState(stateCode) -> {
                            it.findViewById<LinearLayout>(R.id.stateWithholdingLayout).visibility = View.GONE // HIDES
                        }
                    }

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareCurrent), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaMedicareYtd), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd), 14, 2)

                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingCurrent), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_FederalWithholdingYtd), 14, 2)

                    // The state fields are filtered even when the row is hidden for no-withholding
                    // states.
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingCurrent), 14, 2)
                    setDigitsInputFilterForEditText(it.findViewById(R.id.et_StateWithholdingYtd), 14, 2)

                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FederalWithholdingYtd))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaMedicareYtd))
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_FicaSocialSecurityYtd))
                    // The state YTD field gets the bottom-values watcher in every common-layout
                    // case, including hidden rows.
                    setTextWatcherForCalculateBottomValues(it.findViewById(R.id.et_StateWithholdingYtd))

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaMedicareCurrent),
                        it.findViewById(R.id.et_FicaMedicareYtd),
                        EmployeePreviousPaystubYtdUtils.EmployeeMedicareAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FicaSocialSecurityCurrent),
                        it.findViewById(R.id.et_FicaSocialSecurityYtd),
                        EmployeePreviousPaystubYtdUtils.EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_FederalWithholdingCurrent),
                        it.findViewById(R.id.et_FederalWithholdingYtd),
                        EmployeePreviousPaystubYtdUtils.EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )

                    setAmountTextWatchersForTaxesSection(
                        it.findViewById(R.id.et_StateWithholdingCurrent),
                        it.findViewById(R.id.et_StateWithholdingYtd),
                        EmployeePreviousPaystubYtdUtils.EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd, stateCode)
                    )
                }

                taxSectionView
            }
        }
    }

}
