package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.view.View
import android.widget.LinearLayout
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * Works entirely on the views under earningStatementView. It reads the entered amounts from the
 * tax and deduction layouts and writes the computed totals back into the statement's labels.
 */
class EmployeeEsContentUtils {

    /**
     * This selects which state-specific set of tax fields is summed. An empty value, or any code
     * other than DE, MA, CA, NJ, NY or WA, falls through to the generic federal, state and FICA
     * fields.
     */
    private var stateCode = ""

    /**
     * Must be set before the calculation runs. While it is null, the first !! throws and the
     * method changes nothing on screen.
     */
    internal var earningStatementView: View? = null

    // Totals the tax rows for the selected state and the deduction rows, then derives the
    // year-to-date and current net pay figures shown on the earning statement.
    private fun calculateTaxesAndDeduction() {
        try {
            // Both totals start at zero. An empty tax section, or a tax child that is null, leaves
            // only the deduction rows in the totals.
            var totalCurrentDeduction = 0f
            var totalYTDAmount = 0f
            // The !! throws NullPointerException when earningStatementView is null or holds no
            // taxSectionLayout. That is caught at the end, so nothing on the statement is updated
            // in that case.
            if (earningStatementView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.childCount!! > 0) {

                // Only the first child of the tax section is read, and any further children never
                // reach the totals.
                val taxSectionChild = earningStatementView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.getChildAt(0)

                if (taxSectionChild != null) {
                    // The branch is chosen by stateCode, compared without regard to case, so "ny"
                    // and "NY" select the same branch. Each branch reads field ids ending in that
                    // state's suffix, while the else branch reads the unsuffixed ids. If a
                    // branch's ids are not inside this child, findViewById returns null and the
                    // .text access throws, which aborts the whole calculation.
                    when {

                        stateCode.equals("DE", true) -> {

                            var currentFedralWithholding = 0f
                            var currentStateWithholding = 0f
                            var currentFicaSocialSecurity = 0f
                            var currentFicaMedicare = 0f
                            var currentCityTax = 0f

                            var ytdFedralWithholding = 0f
                            var ytdStateWithholding = 0f
                            var ytdFicaSocialSecurity = 0f
                            var ytdFicaMedicare = 0f
                            var ytdCityTax = 0f

                            // isValidString only screens the text before toFloat. If text that
                            // passes it is not a plain number, such as "1,200.50", toFloat throws
                            // NumberFormatException and every remaining update on the statement is
                            // skipped. The same holds for every tax field read below, in all
                            // branches.
                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE).text}")) {
                                currentFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE).text}".toFloat()
                            }

                            // YTD fields are read and summed separately from current fields. A
                            // blank YTD field adds zero even when the matching current field is
                            // filled, and the reverse holds too.
                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE).text}")) {
                                ytdFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE).text}")) {
                                currentStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE).text}")) {
                                ytdStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE).text}".toFloat()
                            }


                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE).text}")) {
                                currentFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE).text}")) {
                                ytdFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE).text}")) {
                                currentFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE).text}")) {
                                ytdFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE).text}".toFloat()
                            }

                            // City tax counts only while its row is visible, so a value left in a
                            // hidden row is ignored rather than deducted.
                            if (taxSectionChild.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE).text}")) {
                                    currentCityTax += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_DE).text}")) {
                                    ytdCityTax += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_DE).text}".toFloat()
                                }
                            }

                            // For example, federal 100, state 40, Social Security 62, Medicare
                            // 14.5 and a hidden city row give 216.5.
                            totalCurrentDeduction = currentFedralWithholding + currentStateWithholding + currentFicaSocialSecurity + currentFicaMedicare + currentCityTax

                            // Totals are kept as Float, so sums of cent amounts can carry a tiny
                            // binary error before formatting; 0.1f + 0.2f, for instance, is not
                            // exactly 0.3f.
                            totalYTDAmount = ytdFedralWithholding + ytdStateWithholding + ytdFicaSocialSecurity + ytdFicaMedicare + ytdCityTax

                        }
                        stateCode.equals("MA", true) -> {

                            var currentFedralWithholding = 0f
                            var currentStateWithholding = 0f
                            var currentFicaSocialSecurity = 0f
                            var currentFicaMedicare = 0f
                            var currentEmployeePFML = 0f

                            var ytdFedralWithholding = 0f
                            var ytdStateWithholding = 0f
                            var ytdFicaSocialSecurity = 0f
                            var ytdFicaMedicare = 0f
                            var ytdEmployeePFML = 0f

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA).text}")) {
                                currentFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA).text}")) {
                                ytdFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA).text}")) {
                                currentStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA).text}")) {
                                ytdStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA).text}".toFloat()
                            }


                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA).text}")) {
                                currentFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA).text}")) {
                                ytdFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA).text}")) {
                                currentFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA).text}")) {
                                ytdFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA).text}".toFloat()
                            }

                            // PFML is added only while its row is visible. A hidden row
                            // contributes zero even if its fields still hold text.
                            if (taxSectionChild.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA).text}")) {
                                    currentEmployeePFML += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA).text}")) {
                                    ytdEmployeePFML += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA).text}".toFloat()
                                }
                            }

                            totalCurrentDeduction = currentFedralWithholding + currentStateWithholding + currentFicaSocialSecurity + currentFicaMedicare + currentEmployeePFML

                            totalYTDAmount = ytdFedralWithholding + ytdStateWithholding + ytdFicaSocialSecurity + ytdFicaMedicare + ytdEmployeePFML
                        }
                        stateCode.equals("CA", true) -> {

                            var currentFedralWithholding = 0f
                            var currentStateWithholding = 0f
                            var currentFicaSocialSecurity = 0f
                            var currentFicaMedicare = 0f
                            var currentSdi = 0f

                            var ytdFedralWithholding = 0f
                            var ytdStateWithholding = 0f
                            var ytdFicaSocialSecurity = 0f
                            var ytdFicaMedicare = 0f
                            var ytdSdi = 0f

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA).text}")) {
                                currentFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA).text}")) {
                                ytdFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA).text}")) {
                                currentStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA).text}")) {
                                ytdStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA).text}".toFloat()
                            }


                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA).text}")) {
                                currentFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA).text}")) {
                                ytdFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA).text}")) {
                                currentFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA).text}")) {
                                ytdFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA).text}".toFloat()
                            }

                            // SDI is added only while its row is visible, the same rule as the
                            // other optional rows.
                            if (taxSectionChild.findViewById<LinearLayout>(R.id.SDILayout_CA).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA).text}")) {
                                    currentSdi += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA).text}")) {
                                    ytdSdi += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA).text}".toFloat()
                                }
                            }

                            totalCurrentDeduction = currentFedralWithholding + currentStateWithholding + currentFicaSocialSecurity + currentFicaMedicare + currentSdi

                            totalYTDAmount = ytdFedralWithholding + ytdStateWithholding + ytdFicaSocialSecurity + ytdFicaMedicare + ytdSdi
                        }

                        stateCode.equals("NJ", true) -> {

                            var currentFedralWithholding = 0f
                            var currentStateWithholding = 0f
                            var currentFicaSocialSecurity = 0f
                            var currentFicaMedicare = 0f
                            var currentSDI = 0f
                            var currentFLI = 0f
                            var currentSUI = 0f

                            var ytdFedralWithholding = 0f
                            var ytdStateWithholding = 0f
                            var ytdFicaSocialSecurity = 0f
                            var ytdFicaMedicare = 0f
                            var ytdSDI = 0f
                            var ytdFLI = 0f
                            var ytdSUI = 0f

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ).text}")) {
                                currentFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ).text}")) {
                                ytdFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ).text}")) {
                                currentStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ).text}")) {
                                ytdStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ).text}".toFloat()
                            }


                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ).text}")) {
                                currentFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ).text}")) {
                                ytdFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ).text}")) {
                                currentFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ).text}")) {
                                ytdFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ).text}".toFloat()
                            }

                            // NJ adds SDI, FLI and SUI with no visibility check, so these three
                            // fields always count when filled. This differs from the SDI and FLI
                            // rows in CA, NY and WA.
                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ).text}")) {
                                currentSDI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ).text}")) {
                                ytdSDI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ).text}")) {
                                currentFLI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ).text}")) {
                                ytdFLI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ).text}")) {
                                currentSUI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ).text}")) {
                                ytdSUI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ).text}".toFloat()
                            }

                            totalCurrentDeduction = currentFedralWithholding + currentStateWithholding + currentFicaSocialSecurity + currentFicaMedicare + currentSDI + currentFLI + currentSUI

                            totalYTDAmount = ytdFedralWithholding + ytdStateWithholding + ytdFicaSocialSecurity + ytdFicaMedicare + ytdSDI + ytdFLI + ytdSUI
                        }

                        stateCode.equals("NY", true) -> {

                            var currentFedralWithholding = 0f
                            var currentStateWithholding = 0f
                            var currentFicaSocialSecurity = 0f
                            var currentFicaMedicare = 0f
                            var currentSDI = 0f
                            var currentFLI = 0f
                            var currentCityTax = 0f

                            var ytdFedralWithholding = 0f
                            var ytdStateWithholding = 0f
                            var ytdFicaSocialSecurity = 0f
                            var ytdFicaMedicare = 0f
                            var ytdSDI = 0f
                            var ytdFLI = 0f
                            var ytdCityTax = 0f

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY).text}")) {
                                currentFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY).text}")) {
                                ytdFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY).text}")) {
                                currentStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY).text}")) {
                                ytdStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY).text}".toFloat()
                            }


                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY).text}")) {
                                currentFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY).text}")) {
                                ytdFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY).text}")) {
                                currentFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY).text}")) {
                                ytdFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY).text}".toFloat()
                            }

                            // SDI, FLI and city tax are each gated separately by their own row's
                            // visibility, so any combination of them can be included.
                            if (taxSectionChild.findViewById<LinearLayout>(R.id.SDILayout_NY).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY).text}")) {
                                    currentSDI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY).text}")) {
                                    ytdSDI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY).text}".toFloat()
                                }
                            }

                            if (taxSectionChild.findViewById<LinearLayout>(R.id.FLILayout_NY).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY).text}")) {
                                    currentFLI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliYtd_NY).text}")) {
                                    ytdFLI += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliYtd_NY).text}".toFloat()
                                }
                            }

                            if (taxSectionChild.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY).text}")) {
                                    currentCityTax += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY).text}")) {
                                    ytdCityTax += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY).text}".toFloat()
                                }
                            }

                            totalCurrentDeduction = currentFedralWithholding + currentStateWithholding + currentFicaSocialSecurity + currentFicaMedicare + currentSDI + currentFLI + currentCityTax

                            totalYTDAmount = ytdFedralWithholding + ytdStateWithholding + ytdFicaSocialSecurity + ytdFicaMedicare + ytdSDI + ytdFLI + ytdCityTax
                        }

                        // WA has no state withholding field. Its total is federal withholding,
                        // FICA, and the optional SDI and FLI rows only.
                        stateCode.equals("WA", true) -> {

                            var currentFedralWithholding = 0f
                            var currentFicaSocialSecurity = 0f
                            var currentFicaMedicare = 0f
                            var currentFli = 0f
                            var currentSdi = 0f

                            var ytdFedralWithholding = 0f
                            var ytdFicaSocialSecurity = 0f
                            var ytdFicaMedicare = 0f
                            var ytdFli = 0f
                            var ytdSdi = 0f

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA).text}")) {
                                currentFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA).text}")) {
                                ytdFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA).text}")) {
                                currentFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA).text}")) {
                                ytdFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA).text}")) {
                                currentFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA).text}")) {
                                ytdFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA).text}".toFloat()
                            }

                            if (taxSectionChild.findViewById<LinearLayout>(R.id.SDILayout_WA).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA).text}")) {
                                    currentSdi += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA).text}")) {
                                    ytdSdi += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA).text}".toFloat()
                                }
                            }

                            if (taxSectionChild.findViewById<LinearLayout>(R.id.FLILayout_WA).visibility == View.VISIBLE) {
                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA).text}")) {
                                    currentFli += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA).text}".toFloat()
                                }

                                if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliYtd_WA).text}")) {
                                    ytdFli += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_fliYtd_WA).text}".toFloat()
                                }
                            }

                            totalCurrentDeduction = currentFedralWithholding + currentFicaSocialSecurity + currentFicaMedicare + currentSdi + currentFli

                            totalYTDAmount = ytdFedralWithholding + ytdFicaSocialSecurity + ytdFicaMedicare + ytdSdi + ytdFli
                        }

                        else -> {
                            // The generic branch has no optional rows. Its total is exactly the
                            // four federal, state and FICA fields, current and YTD.
                            var currentFedralWithholding = 0f
                            var currentStateWithholding = 0f
                            var currentFicaSocialSecurity = 0f
                            var currentFicaMedicare = 0f

                            var ytdFedralWithholding = 0f
                            var ytdStateWithholding = 0f
                            var ytdFicaSocialSecurity = 0f
                            var ytdFicaMedicare = 0f

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent).text}")) {
                                currentFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd).text}")) {
                                ytdFedralWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent).text}")) {
                                currentStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd).text}")) {
                                ytdStateWithholding += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd).text}".toFloat()
                            }


                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent).text}")) {
                                currentFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd).text}")) {
                                ytdFicaSocialSecurity += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent).text}")) {
                                currentFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent).text}".toFloat()
                            }

                            if (UtilsClass.isValidString("${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd).text}")) {
                                ytdFicaMedicare += "${taxSectionChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd).text}".toFloat()
                            }

                            totalCurrentDeduction = currentFedralWithholding + currentStateWithholding + currentFicaSocialSecurity + currentFicaMedicare

                            totalYTDAmount = ytdFedralWithholding + ytdStateWithholding + ytdFicaSocialSecurity + ytdFicaMedicare
                        }
                    }
                }
            }

            // The !! here throws if deductionListLayout is missing. That skips every write to the
            // labels, including the tax totals already summed above.
            if (earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!! > 0) {
                for (i in 0 until earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!) {
                    val deductionChild = earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)
                    if (deductionChild != null) {

                        // Deduction fields go through toFloatOrNull, unlike the tax fields. Blank
                        // or non-numeric text here is skipped instead of aborting the calculation,
                        // and a child without the field is skipped the same way through the safe
                        // calls.
                        val deductionAmount = deductionChild.findViewById<SpanEditText>(R.id.et_CurrentDeduction)?.text?.toString()?.toFloatOrNull()

                        val ydtAmount = deductionChild.findViewById<SpanEditText>(R.id.et_YtdDeduction)?.text?.toString()?.toFloatOrNull()

                        if (deductionAmount != null) {
                            // Each deduction row adds its current and YTD amounts independently. A
                            // row with only a YTD value changes totalYTDAmount and leaves
                            // totalCurrentDeduction as it was.
                            totalCurrentDeduction += deductionAmount
                        }
                        if (ydtAmount != null) {
                            totalYTDAmount += ydtAmount
                        }
                    }
                }
            }

            // The YTD taxes-and-deductions figure adds the current-period total on top of the YTD
            // column totals. For example, YTD fields summing to 2000 and current fields summing to
            // 226.5 show 2226.5.
            val ytdTaxesAndDeductions = totalYTDAmount + totalCurrentDeduction

            // The YTD label shows the combined figure from above, while the current label below
            // shows only totalCurrentDeduction.
            earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(ytdTaxesAndDeductions)

            earningStatementView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(totalCurrentDeduction)

            // YTD gross is taken from its displayed label and parsed back from dollar format. A
            // blank label counts as 0, which makes YTD net pay 0 after clamping.
            val ytdGross = if (UtilsClass.isValidString(earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text?.toString())) {
                EarningStatementUtils.getAmountValueFromDollarFormat(earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text?.toString())
            } else {
                0f
            }

            // This reads back the label written just above instead of using ytdTaxesAndDeductions
            // directly, so YTD net pay is based on the figure as formatted and parsed again. The
            // write to tv_YtdTaxesDeductions must stay before this read, or net pay is computed
            // from the label's previous text.
            val ytdTextTaxesAndDeductions = if (UtilsClass.isValidString(earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text?.toString())) {
                EarningStatementUtils.getAmountValueFromDollarFormat(earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text?.toString())
            } else {
                0f
            }

            // YTD net pay is clamped at zero. For example, YTD gross 1500 and YTD taxes and
            // deductions 1700 show 0 rather than -200.
            val ytdNetPay = if (ytdGross - ytdTextTaxesAndDeductions <= 0) 0f else ytdGross - ytdTextTaxesAndDeductions

            earningStatementView?.findViewById<SpanTextView>(R.id.tv_YtdNetPay)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(ytdNetPay)

            // Current gross is also read from its label rather than computed here, so it must
            // already be filled before this runs for net pay to be non-zero.
            val gross = if (UtilsClass.isValidString(earningStatementView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text?.toString()))
                EarningStatementUtils.getAmountValueFromDollarFormat(earningStatementView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text?.toString())
            else
                0f

            // This is the same read-back as the YTD case. tv_TaxesDeductions was set from
            // totalCurrentDeduction a few lines up, so moving that write below this read would
            // compute current net pay from the old label.
            val taxesAndDeductions = if (UtilsClass.isValidString(earningStatementView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text?.toString()))
                EarningStatementUtils.getAmountValueFromDollarFormat(earningStatementView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text?.toString())
            else
                0f

            // Current net pay is floored at zero the same way, so deductions larger than gross
            // never display as a negative amount.
            val netPay = UtilsClass.subtractAmount(gross, taxesAndDeductions).let { if (it <= 0) 0f else it }
            earningStatementView?.findViewById<SpanTextView>(R.id.tv_NetPay)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(netPay)

        } catch (e: Exception) {
            // Any exception ends the method here with no recovery. Labels already written keep
            // their new text and later ones keep their old text. For example, a failure while
            // parsing tv_YtdGross leaves both taxes-and-deductions labels updated but neither net
            // pay label changed.
            e.printStackTrace()
        }
    }

}
