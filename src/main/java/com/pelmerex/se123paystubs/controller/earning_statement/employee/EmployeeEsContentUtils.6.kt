package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.EmployeePreviousPaystubYtdUtils
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * Builds the employer tax section of an earning statement. The state code picks the layout and the
 * rows in it, and the previous paystub supplies starting YTD values. All three constructor values
 * may be null.
 */
class EmployeeEsContentUtils(val mContext: Context?, var earningStatementView: View?,
        val employeeEsControllerFragment: EmployeeEsControllerFragment?) {

    /**
     * A null state code fails every equals check below, so it gets the common layout. The checks
     * ignore case, so "de" and "DE" both pick the Delaware layout.
     */
    private var stateCode: String? = null
    /**
     * Passed together with stateCode to the EmployeePreviousPaystubYtdUtils helpers, which give
     * the starting YTD value for each pair of amount and YTD fields.
     */
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null
    /**
     * Used only for Massachusetts. It shows the employer PFML row, and so does manual tax mode on
     * the fragment.
     */
    private var isEmployeePFML: Boolean = false

    /**
     * Inflates one state-specific employer tax layout and wires its fields. The view is not
     * attached to anything, so the caller has to add it. Delaware, Massachusetts, California, New
     * Jersey and New York each have their own layout; every other code, including null, gets the
     * common one.
     */
    private fun getEmployerTaxLayoutView(): View? {

        var employerTaxLayoutView: View? = null

        //for Delaware
        if (stateCode.equals("DE", true)) {
            // The inflater comes from mContext. Each branch repeats the same inflate call, so a
            // new state needs a branch that inflates its own layout.
            val mInflater = LayoutInflater.from(mContext)
            // The list layout is passed as the parent with attachToRoot false. The parent's layout
            // params apply to the new view, but the view is not added to the parent. If
            // earningStatementView is null, the parent is null and no parent params are applied.
            employerTaxLayoutView = mInflater.inflate(R.layout.de_employer_tax,
                    earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout),
                    false)

            // Field IDs here end in _DE. Looking up another layout's ID in this view returns null,
            // so IDs must match the layout inflated just above.
            employerTaxLayoutView?.let {
                /**FUTA**/

                //Employer FUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_DE),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer SUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_DE),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Suta Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_DE),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Futa Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_DE),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // Pairs each amount field with its YTD field and passes the starting YTD from the
                // previous paystub. The YTD field then gets its own watcher so that editing it
                // alone also updates the bottom values. The FUTA, SUTA and ETT pairs below follow
                // the same pattern.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_DE),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_DE),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Suta ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_DE))

                // FUTA uses its own YTD helper, separate from SUTA, so the two totals are tracked
                // apart.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_DE),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_DE),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Futa ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_DE))

                /** Employment and training tax (ETT) **/

                //ETT Ytd text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_TTYtd_DE),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //ETT Amount
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_TTAmount_DE),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // The Delaware ETT IDs use the TT prefix (et_TTAmount_DE, et_TTYtd_DE), while
                // California uses ETT. Check the layout before renaming either one.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_TTAmount_DE),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_TTYtd_DE),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmploymentTrainingTaxYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for ETT Ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_TTYtd_DE))

            }
        }
        // for MA State
        else if (stateCode.equals("MA", true)) {
            // Field IDs in this branch end in _MA and come from ma_employer_tax.
            val mInflater = LayoutInflater.from(mContext)
            employerTaxLayoutView = mInflater.inflate(R.layout.ma_employer_tax,
                    earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout),
                    false)

            // Massachusetts adds PFML, workforce training fund and medical assistance rows on top
            // of FUTA and SUTA.
            employerTaxLayoutView?.let {
                /**FUTA**/

                //Employer FUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer SUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Suta Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Futa Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // Starting SUTA YTD for Massachusetts comes from the same helper as the other
                // states, keyed by stateCode.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_MA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_MA),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Suta ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_MA))

                // Starting FUTA YTD comes from the previous paystub, as it does in every branch.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_MA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_MA),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Futa ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_MA))


                // The PFML row shows when the employee has PFML or the fragment is in manual tax
                // mode. If the fragment is null, the safe call gives null, and isValidBoolean
                // receives that null.
                if (isEmployeePFML || UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax())) {
                    // Only visibility changes here. The PFML fields get their filters and watchers
                    // below either way, so a hidden row is still wired.
                    it.findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.VISIBLE

                } else {
                    // Hiding the row does not clear its fields.
                    it.findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.GONE
                }

                //Employer PFML e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_EmployerPFMLAmount_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer PFMLYtd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_EmployerPFMLYtd_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Workforce training fund tax edittext
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundAmount_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Workforce training fund Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundYtd_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Medical Assistance Contributions edittext
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsAmount_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Medical Assistance Contributions Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsYtd_MA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)


                // PFML, workforce training fund and medical assistance pass null as ytdAmount, so
                // no starting YTD from the previous paystub is given for them.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_EmployerPFMLAmount_MA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_EmployerPFMLYtd_MA),
                        ytdAmount = null)

                //set change listener for Employer PFMLYtd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_EmployerPFMLYtd_MA))

                //set change listener for Workforce training fund Ytd edittext
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundAmount_MA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundYtd_MA),
                        ytdAmount = null)

                // Lets a direct edit of the workforce training fund YTD update the bottom values.
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundYtd_MA))


                //set change listener for Medical Assistance Contributions Ytd edittext
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsAmount_MA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsYtd_MA),
                        ytdAmount = null)
                //set change listener
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsYtd_MA))

            }
        }
        // for California State
        else if (stateCode.equals("CA", true)) {
            // Field IDs in this branch end in _CA. The ETT pair here uses the ETT prefix, unlike
            // Delaware.
            val mInflater = LayoutInflater.from(mContext)
            employerTaxLayoutView = mInflater.inflate(R.layout.ca_employer_tax,
                    earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout),
                    false)

            // Same FUTA and SUTA setup as the other states, followed by the California ETT pair.
            employerTaxLayoutView?.let {
                /**FUTA**/

                //Employer FUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_CA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer SUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_CA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Suta Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_CA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Futa Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_CA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // Starting SUTA YTD for California.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_CA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_CA),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Suta ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_CA))

                // Starting FUTA YTD for California.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_CA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_CA),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Futa ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_CA))

                /** Employment and training tax (ETT) **/

                //ETT Ytd text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_ETTYtd_CA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //ETT Amount
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_ETTAmount_CA),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // The California ETT starting YTD comes from EmploymentTrainingTaxYtd, the same
                // helper Delaware uses, with stateCode telling them apart.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_ETTAmount_CA),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_ETTYtd_CA),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmploymentTrainingTaxYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for ETT Ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_ETTYtd_CA))

            }
        } // for Newjersy State
        else if (stateCode.equals("NJ", true)) {
            // Field IDs in this branch end in _NJ.
            val mInflater = LayoutInflater.from(mContext)
            employerTaxLayoutView = mInflater.inflate(R.layout.nj_employer_tax,
                    earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout),
                    false)

            // New Jersey may add a city payroll tax row first, then always adds FUTA, SUTA and
            // employer SDI.
            employerTaxLayoutView?.let {

                /** City payroll tax **/
                val workLocationCity = getWorkLocationCity()
                // The city row needs a non-empty work location city that EarningStatementUtils
                // accepts for New Jersey. If the city is null or empty, the eligibility check is
                // skipped. When the row is hidden, its two fields get no filters or watchers.
                if (!workLocationCity.isNullOrEmpty() && EarningStatementUtils.getIsCityTaxEligibleForNewJersey(workLocationCity)) {

                    //show layout
                    it.findViewById<LinearLayout>(R.id.ll_CityPayrollTaxLayout_NJ)?.visibility = View.VISIBLE

                    // Builds the row label from a city prefix and the city_payroll_tax string. For
                    // example, "jersey city" gives "Jersey " followed by that string.
                    val title = StringBuilder()
                    // Matching ignores case, so "NEWARK" also gives "Newark".
                    if (workLocationCity.equals("newark", true)) {
                        title.append("Newark")

                    } else if (workLocationCity.equals("jersey", true)) {
                        // Both "jersey" and "jersey city" map to the same "Jersey" prefix.
                        title.append("Jersey")

                    } else if (workLocationCity.equals("jersey city", true)) {
                        // An eligible city that matches none of these names adds no prefix, so the
                        // label is only a space and the tax string.
                        title.append("Jersey")
                    }

                    // The label text comes from resources, so it follows the app's locale.
                    title.append(" ").append(mContext?.resources?.getString(R.string.city_payroll_tax))
                    // The label is found by ID in the inflated NJ view, not in
                    // earningStatementView.
                    it.findViewById<SpanTextView>(R.id.tv_cityPayrollTaxLabel)?.text = title

                    //Employer city payroll tax edittext
                    setDigitsInputFilterForEditText(
                            editText = it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxAmount_NJ),
                            digitsBeforeZero = 14,
                            digitsAfterZero = 2)

                    //Employer city payroll tax Ytd
                    setDigitsInputFilterForEditText(
                            editText = it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ),
                            digitsBeforeZero = 14,
                            digitsAfterZero = 2)


                    // Starting YTD for the employer city tax comes from EmployerCityTaxYtd. This
                    // is set only when the city row is shown.
                    setAmountTextWatchersForTaxesSection(
                            amountEditText = it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxAmount_NJ),
                            ytdEditText = it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ),
                            ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerCityTaxYtd(employeePreviousPaystubYtd, stateCode))

                    //set change listener for Employer City Tax Ytd edittext
                    setTextWatcherForCalculateBottomValues(
                            editText = it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ))

                } else {

                    //hide this layout
                    it.findViewById<LinearLayout>(R.id.ll_CityPayrollTaxLayout_NJ)?.visibility = View.GONE

                }

                /**FUTA**/

                //Employer FUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_NJ),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer SUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_NJ),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Suta Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Futa Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // Starting SUTA YTD for New Jersey.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_NJ),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Suta ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ))

                // Starting FUTA YTD for New Jersey.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_NJ),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Futa ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ))


                /** Employer State disability insurance tax (SDI) **/


                //Employer State disability insurance tax edittext
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxAmount_NJ),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer State disability insurance Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // Employer SDI is set up only in the New Jersey branch, with its starting YTD from
                // EmployerStateDisabilityInsuranceYtd.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxAmount_NJ),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerStateDisabilityInsuranceYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer State disability insurance Ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ))

            }
        } //for New York State
        else if (stateCode.equals("NY", true)) {
            // Field IDs in this branch end in _NY.
            val mInflater = LayoutInflater.from(mContext)
            employerTaxLayoutView = mInflater.inflate(R.layout.ny_employer_tax,
                    earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout),
                    false)

            // New York adds an MCTMT pair after FUTA and SUTA.
            employerTaxLayoutView?.let {
                /**FUTA**/

                //Employer FUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_NY),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer SUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_NY),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Suta Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NY),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Futa Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NY),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // Starting SUTA YTD for New York.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount_NY),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NY),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Suta ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NY))

                // Starting FUTA YTD for New York.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount_NY),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NY),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Futa ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NY))


                /** Metropolitan Commuter Transportation Mobility Tax (MCTMT) **/

                //MCTMT Ytd text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_MCTMTYtd_NY),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //MCTMT Amount
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_MCTMTAmount_NY),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // Starting MCTMT YTD comes from EmployerTransportationMobilityTaxYtd.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_MCTMTAmount_NY),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_MCTMTYtd_NY),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerTransportationMobilityTaxYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for MCTMT Ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_MCTMTYtd_NY))

            }
        } else {
            //all other states
            val mInflater = LayoutInflater.from(mContext)
            // The common layout uses field IDs with no state suffix. It is also used when
            // stateCode is null or is not one of the five codes above.
            employerTaxLayoutView = mInflater.inflate(R.layout.common_employer_tax,
                    earningStatementView?.findViewById<LinearLayout>(R.id.employerTaxListLayout),
                    false)

            // Only FUTA and SUTA are set up here. A state needing any other employer tax has to
            // get its own branch and layout.
            employerTaxLayoutView?.let {
                /**FUTA**/

                //Employer FUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer SUTA e text input
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Suta Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                //Employer Futa Ytd
                setDigitsInputFilterForEditText(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd),
                        digitsBeforeZero = 14,
                        digitsAfterZero = 2)

                // Starting SUTA YTD still goes through the helper with stateCode, which here may
                // be null or any state outside the five above.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_SutaAmount),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerSUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Suta ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_SutaYtd))

                // Starting FUTA YTD for the common layout.
                setAmountTextWatchersForTaxesSection(
                        amountEditText = it.findViewById<MaterialEditText>(R.id.et_FutaAmount),
                        ytdEditText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd),
                        ytdAmount = EmployeePreviousPaystubYtdUtils.EmployerFUTAAmountYtd(employeePreviousPaystubYtd, stateCode))

                //set change listener for Employer Futa ytd edittext
                setTextWatcherForCalculateBottomValues(
                        editText = it.findViewById<MaterialEditText>(R.id.et_FutaYtd))
            }
        }


        // The caller adds this view. Each call inflates a new view and adds new filters and
        // watchers to it; nothing is reused from an earlier call.
        return employerTaxLayoutView
    }
}
