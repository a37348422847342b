package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

// Reads the tax, deduction and gross fields for the selected state and recalculates the totals
// shown on the earning statement screen, including the year-to-date figures and the net pay.
class EarningStatementFragment : Fragment() {
    /**
     * This recomputes this period's and the year-to-date taxes-and-deductions totals from the
     * first tax section child and every deduction row, then writes them. It then derives current
     * and year-to-date net pay from the gross values shown on screen. All results go to views, and
     * nothing is returned. A worked case: current tax 120 plus deduction 30 gives 150, and Ytd
     * fields 1,080 plus 270 give 1,500 once the current 150 is added. With gross 1,000 and YTD
     * gross 9,000, the year-to-date net pay is 7,500.
     */
    private fun calculateTaxesAndDeduction() {
        // Both accumulators start at zero on every call, so totals are rebuilt from the fields
        // each time and never added onto earlier results. Calling the method repeatedly gives the
        // same figures for the same input.
        var fCurrentTotal = 0f
        var fYTDTotal = 0f
        try {
            // Only child 0 of taxSectionLayout is read, and any further children are ignored. If
            // mainView or the layout is null, the chain yields null and !! throws. The catch at
            // the end swallows it, and no figure on screen changes.
            if (mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.childCount!! > 0) {
                val view: View? = mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.getChildAt(0)
                if (view != null) {
                    // stateCode is compared ignoring case. DE, MA, CA, NJ, NY and WA each read
                    // their own suffixed field ids. Every other value, including the initial one,
                    // falls through to the unsuffixed ids in the last branch.
                    if (stateCode.equals("DE", ignoreCase = true)) {
                        // Every tax field follows this pattern. Current fields add to
                        // fCurrentTotal and Ytd fields add to fYTDTotal. A field counts only when
                        // isValidString accepts its text. The view is looked up a second time to
                        // read the value, and a missing id throws at !!, which stops the whole
                        // method.
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_DE)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_DE)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_DE)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_DE)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_DE)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_DE)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_DE)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_DE)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_DE)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_DE)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_DE)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_DE)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_DE)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_DE)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_DE)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_DE)!!.getText()
                                .toString().toFloat()

                        // City tax counts only while its layout is VISIBLE. With INVISIBLE or
                        // GONE, both city fields are skipped even if they still hold numbers.
                        if (view.findViewById<LinearLayout?>(
                                R.id.ll_CityTaxLayout_DE
                            )!!.getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_CityTaxCurrent_DE)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_CityTaxCurrent_DE)!!.getText()
                                    .toString().toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_CityTaxYtd_DE)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_CityTaxYtd_DE)!!.getText()
                                    .toString().toFloat()
                        }
                    } else if (stateCode.equals("MA", ignoreCase = true)) {
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_MA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_MA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_MA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_MA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_MA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_MA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_MA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_MA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_MA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_MA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_MA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_MA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_MA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_MA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_MA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_MA)!!.getText()
                                .toString().toFloat()

                        // PFML amounts are included only while ll_EmployeePFMLLayout_MA is
                        // VISIBLE. A hidden row's leftover text is ignored.
                        if (view.findViewById<LinearLayout?>(
                                R.id.ll_EmployeePFMLLayout_MA
                            )!!.getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_EmployeePFMLCurrent_MA)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_EmployeePFMLCurrent_MA)!!.getText()
                                    .toString().toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_EmployeePFMLYtd_MA)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_EmployeePFMLYtd_MA)!!.getText()
                                    .toString().toFloat()
                        }
                    } else if (stateCode.equals("CA", ignoreCase = true)) {
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_CA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_CA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_CA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_CA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_CA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_CA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_CA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_CA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_CA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_CA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_CA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_CA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_CA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_CA)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_CA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_CA)!!.getText()
                                .toString().toFloat()

                        // CA SDI counts only while SDILayout_CA is VISIBLE.
                        if (view.findViewById<LinearLayout?>(R.id.SDILayout_CA)!!
                                .getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_CA)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_CA)!!.getText()
                                    .toString().toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_CA)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_CA)!!.getText()
                                    .toString().toFloat()
                        }
                    } else if (stateCode.equals("NJ", ignoreCase = true)) {
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_NJ)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_NJ)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_NJ)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_NJ)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_NJ)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_NJ)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_NJ)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_NJ)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_NJ)!!.getText()
                                .toString().toFloat()
                        // For NJ, SDI is added with no visibility check, and so are the FLI and
                        // SUI fields that follow. They count whenever isValidString accepts their
                        // text.
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_NJ)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_NJ)!!.getText()
                                .toString().toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_NJ)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_NJ)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_fliCurrent_NJ)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_fliCurrent_NJ)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_fliYtd_NJ)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_fliYtd_NJ)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_SUICurrent_NJ)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_SUICurrent_NJ)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_SUIYtd_NJ)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_SUIYtd_NJ)!!
                                .getText()
                                .toString()
                                .toFloat()
                    } else if (stateCode.equals("NY", ignoreCase = true)) {
                        // NY reads federal, state and FICA fields unconditionally. It then has
                        // three optional rows (SDI, FLI, city tax), each gated by its own layout
                        // being VISIBLE.
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_NY)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_NY)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_NY)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_NY)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_NY)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent_NY)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_NY)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd_NY)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_NY)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_NY)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_NY)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_NY)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_NY)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_NY)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_NY)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_NY)!!
                                .getText()
                                .toString()
                                .toFloat()

                        // NY SDI counts only while SDILayout_NY is VISIBLE.
                        if (view.findViewById<LinearLayout?>(R.id.SDILayout_NY)!!
                                .getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_NY)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_NY)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_NY)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_NY)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                        }

                        // NY FLI counts only while FLILayout_NY is VISIBLE, independent of the SDI
                        // row.
                        if (view.findViewById<LinearLayout?>(R.id.FLILayout_NY)!!
                                .getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_fliCurrent_NY)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_fliCurrent_NY)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_fliYtd_NY)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_fliYtd_NY)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                        }

                        // NY city tax counts only while ll_CityTaxLayout_NY is VISIBLE.
                        if (view.findViewById<LinearLayout?>(
                                R.id.ll_CityTaxLayout_NY
                            )!!.getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_CityTaxCurrent_NY)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_CityTaxCurrent_NY)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_CityTaxYtd_NY)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_CityTaxYtd_NY)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                        }
                    } else if (stateCode.equals("WA", ignoreCase = true)) {
                        // The WA branch reads no state withholding fields. Only federal and FICA
                        // amounts are always counted, plus the optional SDI and FLI rows.
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_WA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent_WA)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_WA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd_WA)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_WA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent_WA)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_WA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd_WA)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_WA)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent_WA)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_WA)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd_WA)!!
                                .getText()
                                .toString()
                                .toFloat()

                        // WA SDI counts only while SDILayout_WA is VISIBLE.
                        if (view.findViewById<LinearLayout?>(R.id.SDILayout_WA)!!
                                .getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_WA)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_SDICurrent_WA)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_WA)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_SDIYtd_WA)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                        }

                        // WA FLI counts only while FLILayout_WA is VISIBLE, independent of the SDI
                        // row.
                        if (view.findViewById<LinearLayout?>(R.id.FLILayout_WA)!!
                                .getVisibility() == View.VISIBLE
                        ) {
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_fliCurrent_WA)!!.getText()
                                        .toString()
                                )
                            ) fCurrentTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_fliCurrent_WA)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                            if (UtilsClass.isValidString(
                                    view.findViewById<MaterialEditText?>(R.id.et_fliYtd_WA)!!.getText()
                                        .toString()
                                )
                            ) fYTDTotal +=
                                view.findViewById<MaterialEditText?>(R.id.et_fliYtd_WA)!!
                                    .getText()
                                    .toString()
                                    .toFloat()
                        }
                    } else {
                        // The fallback set is federal withholding, state withholding, Social
                        // Security and Medicare. No optional rows are read for other state codes.
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingCurrent)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FederalWithholdingYtd)!!
                                .getText()
                                .toString()
                                .toFloat()

                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal += view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingCurrent)!!
                            .getText()
                            .toString()
                            .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal += view.findViewById<MaterialEditText?>(R.id.et_StateWithholdingYtd)!!
                            .getText()
                            .toString()
                            .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityCurrent)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaSocialSecurityYtd)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent)!!.getText()
                                    .toString()
                            )
                        ) fCurrentTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareCurrent)!!
                                .getText()
                                .toString()
                                .toFloat()
                        if (UtilsClass.isValidString(
                                view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd)!!.getText()
                                    .toString()
                            )
                        ) fYTDTotal +=
                            view.findViewById<MaterialEditText?>(R.id.et_FicaMedicareYtd)!!
                                .getText()
                                .toString()
                                .toFloat()
                    }
                }
            }

            // The !! throws if deductionListLayout cannot be found. The tax sums gathered so far
            // are then dropped by the catch, and nothing on screen is updated.
            if (mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)!!.childCount > 0) {

                // Every child row of deductionListLayout is summed, with no visibility check. A
                // null child, or a row without the deduction fields, contributes nothing because
                // of the safe calls.
                for (i in 0 until  mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)!!.childCount) {
                    val view: View? = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.getChildAt(i)

                    // Deduction text goes through toFloatOrNull, so empty or non-numeric entries
                    // are skipped rather than throwing as tax fields do. For example, "12.5" adds
                    // 12.5, while "" and "abc" add nothing and the loop continues.
                    val u = view?.findViewById<SpanEditText>(R.id.et_CurrentDeduction)?.text?.toString()?.toFloatOrNull()
                    val x = view?.findViewById<SpanEditText>(R.id.et_YtdDeduction)?.text?.toString()?.toFloatOrNull()
                    if (u != null) fCurrentTotal += u
                    if (x != null) fYTDTotal += x
                }
            }
            // The year-to-date total is the sum of the Ytd fields plus this period's current sum,
            // not the Ytd fields alone. For example, current tax 120 and a current deduction of 30
            // give fCurrentTotal 150. Ytd fields of 1,080 and 270 give 1,350, so the total shown
            // becomes 1,500. This line must run after every field and deduction row has been added
            // and before the year-to-date text is written below.
            fYTDTotal += fCurrentTotal

            // Both totals are written before net pay is worked out, because the net pay steps
            // below parse these same views back.
            mainView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(fYTDTotal)
            mainView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(fCurrentTotal)

            var ytdGrossAmount = 0F
            var ytdTaxesDedAmount = 0F

            // Year-to-date gross is taken from tv_YtdGross as currently displayed. When its text
            // fails isValidString, the amount stays 0 and the net pay below clamps to 0.
            if (UtilsClass.isValidString(mainView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text?.toString())) ytdGrossAmount = EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_YtdGross)?.text?.toString())
            // The year-to-date taxes are read back from the text written just above, not taken
            // from fYTDTotal. Net pay therefore uses the amount after it has been dollar formatted
            // and parsed again. The write to tv_YtdTaxesDeductions must stay above this line, or
            // net pay would use the previous call's figure.
            if (UtilsClass.isValidString(mainView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text?.toString())) ytdTaxesDedAmount = EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_YtdTaxesDeductions)?.text?.toString())

            // For example, YTD gross 9,000 and YTD taxes and deductions 1,500 give 7,500. With YTD
            // taxes of 9,500 the result is -500, which is shown as 0.
            var ytdNetPay = ytdGrossAmount - ytdTaxesDedAmount
            // Net pay is never displayed below zero. A result of exactly zero also takes this
            // branch and is set to 0f.
            if (ytdNetPay <= 0) {
                ytdNetPay = 0f
            }
            mainView?.findViewById<SpanTextView>(R.id.tv_YtdNetPay)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(ytdNetPay)


            //Net pay
            var mGrossAmount = 0F
            var mTaxesDedAmount = 0F
            var netPay = 0F
            // Current gross is read from tv_Gross as displayed. Text that fails isValidString
            // leaves it at 0, so net pay becomes 0 after the clamp.
            if (UtilsClass.isValidString(mainView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text?.toString())) mGrossAmount = EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_Gross)?.text?.toString())
            // Current taxes are read back from tv_TaxesDeductions, which is written above. If that
            // write moved below this line, net pay would be computed from the previous call's
            // total.
            if (UtilsClass.isValidString(mainView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text?.toString())) mTaxesDedAmount = EarningStatementUtils.getAmountValueFromDollarFormat(mainView?.findViewById<SpanTextView>(R.id.tv_TaxesDeductions)?.text?.toString())
            // Current net pay goes through UtilsClass.subtractAmount, while the year-to-date
            // figure above uses plain subtraction. Both results are clamped at zero the same way.
            netPay = UtilsClass.subtractAmount(mGrossAmount, mTaxesDedAmount)
            if (netPay <= 0) {
                netPay = 0f
            }
            // Net pay is the last view written. It keeps its previous value whenever any earlier
            // step throws.
            mainView?.findViewById<SpanTextView>(R.id.tv_NetPay)?.text = EarningStatementUtils.getDollarFormatFromAmountValue(netPay)

        } catch (ex: Exception) {
            // Any exception ends the recalculation here. Two causes are a missing view reached
            // through !! and text that passes isValidString but is not a number, where toFloat
            // throws NumberFormatException. A failure while summing leaves every total on screen
            // at its previous value. A failure after the totals are written leaves them updated
            // while the net pay fields keep older values.
            ex.printStackTrace()
        }
    }

    /**
     * Every lookup in calculateTaxesAndDeduction goes through mainView. While it is null, the
     * method changes nothing on screen.
     */
    var mainView: View?=null
    /**
     * stateCode picks which state's field ids are summed. Values outside DE, MA, CA, NJ, NY and WA
     * use the unsuffixed fields.
     */
    private var stateCode = ""
}
