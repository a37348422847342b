package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import java.util.Locale

/**
 * Builds the employer-tax section of the earning statement. The state code chooses one of several
 * layouts, and the previous-paystub YTD response supplies the starting YTD values for each tax
 * row.
 */
class EarningStatementFragment : Fragment() {

    var mContext: Context? = null
    var mainView: View? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null
    /**
     * Empty until a state is known. Any value that is not DE, MA, CA, NJ or NY, including this
     * empty default, gets the common employer-tax layout.
     */
    private var stateCode: String = ""
    /**
     * Shows the MA employer PFML row when true. isManualTax() shows it as well.
     */
    private var isEmployeePFML = false
    /**
     * Picks where the work-location city is read from. When it is non-null, the city comes from
     * the stored company info. When it is null, the city comes from the employee info response.
     */
    private var paySlipId: Long? = null

    // Inflates the employer tax layout for the current state and wires its input filters and YTD watchers.
    private fun getEmployerTaxLayoutView(): View? {

        // Every branch below assigns this, so the returned view always comes from one of the six
        // layouts.
        var employerTaxStateLayout: View? = null
        val inflater = LayoutInflater.from(context)
        // State codes are compared case-insensitively, so "de" and "DE" pick the same layout.
        if (stateCode.equals("DE", true)) {
            val employerTaxStateListLayout: LinearLayout? =
                mainView?.findViewById(R.id.employerTaxListLayout)
            // With attachToRoot false, the list layout only supplies layout params and the new
            // view is not added to it. The caller must add the returned view itself. If mainView
            // is null, the parent is null too, and the root layout params from the XML are not
            // applied.
            employerTaxStateLayout = inflater.inflate(
                R.layout.de_employer_tax,
                employerTaxStateListLayout,
                false
            )

            if (employerTaxStateLayout != null) {

                val futaAmountDE =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_DE)
                // Every amount and YTD field in every state layout uses the same 14, 2 arguments.
                // Keep new fields in line with them.
                setDigitsInputFilterForEditText(futaAmountDE, 14, 2)

                val sutaAmountDE =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_DE)
                setDigitsInputFilterForEditText(sutaAmountDE, 14, 2)

                val sutaYtdDE =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_DE)
                setDigitsInputFilterForEditText(sutaYtdDE, 14, 2)

                val futaYtdDE =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_DE)
                setDigitsInputFilterForEditText(futaYtdDE, 14, 2)

                // Each tax row is wired as a triple: the current-amount field, its YTD field, and
                // the YTD value carried from the previous paystub for this state.
                setAmountTextWatchersForTaxesSection(
                    sutaAmountDE,
                    sutaYtdDE,
                    EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                // The bottom-values watcher goes on the YTD field, not the amount field. Every row
                // follows this pairing, so new rows should too.
                setTextWatcherForCalculateBottomValues(sutaYtdDE)
                setAmountTextWatchersForTaxesSection(
                    futaAmountDE,
                    futaYtdDE,
                    EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(futaYtdDE)

                // DE uses the same EmploymentTrainingTaxYtd source as the CA ETT row. The state
                // code passed in is what tells them apart.
                val ttYtdDE =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_TTYtd_DE) // Training Tax

                setDigitsInputFilterForEditText(ttYtdDE, 14, 2)

                val ttAmountDE =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_TTAmount_DE)
                setDigitsInputFilterForEditText(ttAmountDE, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    ttAmountDE,
                    ttYtdDE,
                    EmployeePreviousPaystubYtdUtils.EmploymentTrainingTaxYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(ttYtdDE)
            }
        } else if (stateCode.equals("MA", true)) {
            val employerTaxStateListLayout: LinearLayout? =
                mainView?.findViewById(R.id.employerTaxListLayout)
            employerTaxStateLayout = inflater.inflate(
                R.layout.ma_employer_tax,
                employerTaxStateListLayout,
                false
            )
            if (employerTaxStateLayout != null) {
                val futaAmountMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_MA)
                setDigitsInputFilterForEditText(futaAmountMA, 14, 2)

                val sutaAmountMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_MA)
                setDigitsInputFilterForEditText(sutaAmountMA, 14, 2)

                val sutaYtdMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_MA)
                setDigitsInputFilterForEditText(sutaYtdMA, 14, 2)

                val futaYtdMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_MA)
                setDigitsInputFilterForEditText(futaYtdMA, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    sutaAmountMA,
                    sutaYtdMA,
                    EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(sutaYtdMA)
                setAmountTextWatchersForTaxesSection(
                    futaAmountMA,
                    futaYtdMA,
                    EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(futaYtdMA)

                // This only toggles visibility. The PFML fields below still get their filters and
                // watchers even when the row is hidden.
                if (isEmployeePFML || isManualTax()) {

                    val pfmlLayout: LinearLayout? =
                        employerTaxStateLayout.findViewById(R.id.ll_EmployerPFMLLayout_MA)
                    pfmlLayout?.visibility = View.VISIBLE
                } else {

                    val pfmlLayout: LinearLayout? =
                        employerTaxStateLayout.findViewById(R.id.ll_EmployerPFMLLayout_MA)
                    pfmlLayout?.visibility = View.GONE

                }

                // The workforce training and medical assistance rows have no visibility switch
                // here, so their visibility depends only on the layout.
                val pfmlYtdMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_EmployerPFMLYtd_MA)
                setDigitsInputFilterForEditText(pfmlYtdMA, 14, 2)

                val pfmlAmountMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_EmployerPFMLAmount_MA)
                setDigitsInputFilterForEditText(pfmlAmountMA, 14, 2)

                val workforceTrainingYtdMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundYtd_MA)
                setDigitsInputFilterForEditText(workforceTrainingYtdMA, 14, 2)

                val workforceTrainingAmountMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundAmount_MA)
                setDigitsInputFilterForEditText(workforceTrainingAmountMA, 14, 2)

                val medicalAssistYtdMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsYtd_MA)
                setDigitsInputFilterForEditText(medicalAssistYtdMA, 14, 2)

                val medicalAssistAmountMA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsAmount_MA)
                setDigitsInputFilterForEditText(medicalAssistAmountMA, 14, 2)


                // The three MA-only rows pass null instead of a previous-paystub YTD value, so
                // none is supplied for them.
                setAmountTextWatchersForTaxesSection(
                    pfmlAmountMA,
                    pfmlYtdMA,
                    null
                )
                setTextWatcherForCalculateBottomValues(pfmlYtdMA)
                setAmountTextWatchersForTaxesSection(
                    workforceTrainingAmountMA,
                    workforceTrainingYtdMA,
                    null
                )
                setTextWatcherForCalculateBottomValues(workforceTrainingYtdMA)
                setAmountTextWatchersForTaxesSection(
                    medicalAssistAmountMA,
                    medicalAssistYtdMA,
                    null
                )
                setTextWatcherForCalculateBottomValues(medicalAssistYtdMA)

            }

        } else if (stateCode.equals("CA", true)) {
            val employerTaxStateListLayout: LinearLayout? =
                mainView?.findViewById(R.id.employerTaxListLayout)
            employerTaxStateLayout = inflater.inflate(
                R.layout.ca_employer_tax,
                employerTaxStateListLayout,
                false
            )

            if (employerTaxStateLayout != null) {

                val futaAmountCA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_CA)
                setDigitsInputFilterForEditText(futaAmountCA, 14, 2)

                val sutaAmountCA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_CA)
                setDigitsInputFilterForEditText(sutaAmountCA, 14, 2)

                val sutaYtdCA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_CA)
                setDigitsInputFilterForEditText(sutaYtdCA, 14, 2)

                val futaYtdCA =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_CA)
                setDigitsInputFilterForEditText(futaYtdCA, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    sutaAmountCA,
                    sutaYtdCA,
                    EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(sutaYtdCA)
                setAmountTextWatchersForTaxesSection(
                    futaAmountCA,
                    futaYtdCA,
                    EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(futaYtdCA)

                val ettYtdEditText =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_ETTYtd_CA) // Employment Training Tax

                setDigitsInputFilterForEditText(ettYtdEditText, 14, 2)

                val ettAmountEditText =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_ETTAmount_CA)
                setDigitsInputFilterForEditText(ettAmountEditText, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    ettAmountEditText,
                    ettYtdEditText,
                    EmployeePreviousPaystubYtdUtils.EmploymentTrainingTaxYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(ettYtdEditText)
            }

        } else if (stateCode.equals("NJ", true)) {
            val employerTaxStateListLayout: LinearLayout? =
                mainView?.findViewById(R.id.employerTaxListLayout)
            employerTaxStateLayout = inflater.inflate(
                R.layout.nj_employer_tax,
                employerTaxStateListLayout,
                false
            )

            if (employerTaxStateLayout != null) {

                // The city has already been lowercased with Locale.ENGLISH, or it is null. An
                // empty or null city skips the eligibility check and hides the city tax row.
                val workLocationCity: String? = getWorkLocationCity()
                if (!workLocationCity.isNullOrEmpty() && EarningStatementUtils.getIsCityTaxEligibleForNewJersey(
                        workLocationCity
                    )
                ) {

                    // The city tax fields are looked up and wired only in this branch. When the
                    // row is hidden, no watchers are attached to them.
                    val cityTaxLayout: LinearLayout? =
                        employerTaxStateLayout.findViewById(R.id.ll_CityPayrollTaxLayout_NJ)
                    cityTaxLayout?.visibility = View.VISIBLE

                    val cityTaxPlaceholderString = StringBuilder()

                    // Case-insensitive matching. "jersey" and "jersey city" both produce the
                    // "Jersey" prefix, and the space and resource label follow for every eligible
                    // city.
                    if (workLocationCity.equals("newark", true)) {
                        cityTaxPlaceholderString.append("Newark")
                    } else if (workLocationCity.equals("jersey", true)) {
                        cityTaxPlaceholderString.append("Jersey")
                    } else if (workLocationCity.equals("jersey city", true)) {
                        cityTaxPlaceholderString.append("Jersey")
                    }
                    cityTaxPlaceholderString.append(" ")
                    // The label text is read through mContext, while the inflater above uses the
                    // fragment's context.
                    cityTaxPlaceholderString.append(
                        mContext?.resources?.getString(R.string.city_payroll_tax)
                    )
                    val cityTaxLabelTextView: SpanTextView? =
                        employerTaxStateLayout.findViewById(R.id.tv_cityPayrollTaxLabel)
                    cityTaxLabelTextView?.text = cityTaxPlaceholderString

                    val employerCityTaxAmount =
                        employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxAmount_NJ)
                    setDigitsInputFilterForEditText(employerCityTaxAmount, 14, 2)

                    val employerCityTaxYtd =
                        employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ)
                    setDigitsInputFilterForEditText(employerCityTaxYtd, 14, 2)

                    // The city tax YTD base is looked up with the NJ state code, like the other NJ
                    // rows.
                    setAmountTextWatchersForTaxesSection(
                        employerCityTaxAmount,
                        employerCityTaxYtd,
                        EmployeePreviousPaystubYtdUtils.EmployerCityTaxYtd(
                            employeePreviousPaystubYtd,
                            stateCode
                        )
                    )
                    setTextWatcherForCalculateBottomValues(employerCityTaxYtd)
                } else {

                    val cityTaxLayout: LinearLayout? =
                        employerTaxStateLayout.findViewById(R.id.ll_CityPayrollTaxLayout_NJ)
                    cityTaxLayout?.visibility = View.GONE
                }

                // The FUTA, SUTA and SDI rows are wired whatever the city eligibility check
                // decides.
                val futaAmountNJ =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_NJ)
                setDigitsInputFilterForEditText(futaAmountNJ, 14, 2)

                val sutaAmountNJ =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_NJ)
                setDigitsInputFilterForEditText(sutaAmountNJ, 14, 2)

                val sutaYtdNJ =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ)
                setDigitsInputFilterForEditText(sutaYtdNJ, 14, 2)

                val futaYtdNJ =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ)
                setDigitsInputFilterForEditText(futaYtdNJ, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    sutaAmountNJ,
                    sutaYtdNJ,
                    EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(sutaYtdNJ)
                setAmountTextWatchersForTaxesSection(
                    futaAmountNJ,
                    futaYtdNJ,
                    EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(futaYtdNJ)

                // Only NJ has an employer SDI row. It gets its previous YTD from
                // EmployerStateDisabilityInsuranceYtd.
                val sdiEmployerTaxAmountNJ =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxAmount_NJ)
                setDigitsInputFilterForEditText(sdiEmployerTaxAmountNJ, 14, 2)

                val sdiEmployerTaxYtdNJ =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ)
                setDigitsInputFilterForEditText(sdiEmployerTaxYtdNJ, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    sdiEmployerTaxAmountNJ,
                    sdiEmployerTaxYtdNJ,
                    EmployeePreviousPaystubYtdUtils.EmployerStateDisabilityInsuranceYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(sdiEmployerTaxYtdNJ)
            }

        } else if (stateCode.equals("NY", true)) {
            val employerTaxStateListLayout: LinearLayout? =
                mainView?.findViewById(R.id.employerTaxListLayout)
            employerTaxStateLayout = inflater.inflate(
                R.layout.ny_employer_tax,
                employerTaxStateListLayout,
                false
            )

            if (employerTaxStateLayout != null) {

                val futaAmountNY =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount_NY)
                setDigitsInputFilterForEditText(futaAmountNY, 14, 2)

                val sutaAmountNY =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount_NY)
                setDigitsInputFilterForEditText(sutaAmountNY, 14, 2)

                val sutaYtdNY =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd_NY)
                setDigitsInputFilterForEditText(sutaYtdNY, 14, 2)

                val futaYtdNY =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd_NY)
                setDigitsInputFilterForEditText(futaYtdNY, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    sutaAmountNY,
                    sutaYtdNY,
                    EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(sutaYtdNY)
                setAmountTextWatchersForTaxesSection(
                    futaAmountNY,
                    futaYtdNY,
                    EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(futaYtdNY)


                // Only NY has this row. Its previous YTD comes from
                // EmployerTransportationMobilityTaxYtd.
                val employerMCTMTYtdNY =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_MCTMTYtd_NY)
                setDigitsInputFilterForEditText(employerMCTMTYtdNY, 14, 2)

                val employerMCTMTAmountNY =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_MCTMTAmount_NY)
                setDigitsInputFilterForEditText(employerMCTMTAmountNY, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    employerMCTMTAmountNY,
                    employerMCTMTYtdNY,
                    EmployeePreviousPaystubYtdUtils.EmployerTransportationMobilityTaxYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(employerMCTMTYtdNY)
            }

        } else {
            // The fallback for every other state code. It has only the FUTA and SUTA rows, with
            // IDs that carry no state suffix.
            val employerTaxStateListLayout: LinearLayout? =
                mainView?.findViewById(R.id.employerTaxListLayout)
            employerTaxStateLayout = inflater.inflate(
                R.layout.common_employer_tax,
                employerTaxStateListLayout,
                false
            )

            if (employerTaxStateLayout != null) {

                val futaAmount =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaAmount)
                setDigitsInputFilterForEditText(futaAmount, 14, 2)

                val sutaAmount =
                    employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaAmount)
                setDigitsInputFilterForEditText(sutaAmount, 14, 2)

                val sutaYtd = employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_SutaYtd)
                setDigitsInputFilterForEditText(sutaYtd, 14, 2)

                val futaYtd = employerTaxStateLayout.findViewById<MaterialEditText>(R.id.et_FutaYtd)
                setDigitsInputFilterForEditText(futaYtd, 14, 2)

                setAmountTextWatchersForTaxesSection(
                    sutaAmount,
                    sutaYtd,
                    EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(sutaYtd)
                setAmountTextWatchersForTaxesSection(
                    futaAmount,
                    futaYtd,
                    EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(
                        employeePreviousPaystubYtd,
                        stateCode
                    )
                )
                setTextWatcherForCalculateBottomValues(futaYtd)
            }

        }

        // The caller is responsible for placing this view into employerTaxListLayout.
        return employerTaxStateLayout
    }

    /**
     * Returns the work-location city in lowercase, or null when no source has one. When paySlipId
     * is set, only the stored company info is used, and the response is never consulted.
     * Locale.ENGLISH keeps the lowercasing independent of the device locale, for example "NEWARK"
     * always becomes "newark". Callers compare against lowercase names.
     */
    private fun getWorkLocationCity(): String? {
        var city: String? = null

        if (paySlipId != null) {
            val companyInfo: eps_CompanyInfo? = getCompanyInfoFromDb()
            city = companyInfo?.city?.lowercase(Locale.ENGLISH)
        } else {
            // A null response, null paystub details or null work location all leave the city null.
            if (paystubEmployeeInfoResponse != null &&
                paystubEmployeeInfoResponse?.employeePaystubDetails != null &&
                paystubEmployeeInfoResponse?.employeePaystubDetails?.workLocation != null
            ) {
                city = paystubEmployeeInfoResponse?.employeePaystubDetails?.workLocation?.city?.lowercase(
                    Locale.ENGLISH
                )
            }
        }

        return city
    }
}
