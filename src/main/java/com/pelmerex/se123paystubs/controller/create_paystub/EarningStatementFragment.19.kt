package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.UtilsClass

/**
 * Fragment for the earning statement step. The shown part validates the tax section, whose content
 * depends on the state code.
 */
class EarningStatementFragment : Fragment() {

    /**
     * Holds the context used to look up the error text. Every empty field dereferences it with !!,
     * so it must be set before validation runs, or a NullPointerException is thrown as soon as one
     * field is empty.
     */
    var mContext: Context? = null
    /**
     * Root of the inflated layout. While it is null, validation finds no tax view and reports
     * success.
     */
    var mainView: View? = null
    /**
     * Selects the validation branch, compared ignoring case. Any code other than DE, MA, CA, NJ,
     * NY or WA uses the generic field set with unsuffixed ids.
     */
    private var stateCode: String = ""

    // Flags every empty required field of the selected state's tax view and reports whether all were filled.
    private fun isValidTaxLayout(): Boolean {
        // let is called without a safe call, so this block also runs when mainView is null. In
        // that case no tax view is found, no field is checked, and true is returned.
        mainView.let {
            // Starts true and only ever turns false, so every empty field is flagged in one pass
            // rather than stopping at the first. Example: with FicaMedicareYtd and
            // FederalWithholdingYtd both empty in the generic view, both show the error and false
            // is returned.
            var isTrueValue = true
            // The cast throws ClassCastException if the view with this id is not a LinearLayout.
            // If the view is absent, the result is null and all checks are skipped.
            val taxSectionLayout = mainView?.findViewById<View>(R.id.taxSectionLayout) as LinearLayout?
            val child = if(mainView!=null && taxSectionLayout!=null) taxSectionLayout.getChildAt(0) else null
            // Only child 0 is inspected, so the state-specific tax view must be the first child of
            // taxSectionLayout. Inside this block, it refers to that child, not to mainView.
            child?.let {
                // DE requires eight fixed fields: FICA Medicare, state withholding, FICA Social
                // Security and federal withholding, each as YTD and current. The city tax pair is
                // required only while its row is shown.
                if (stateCode.equals("DE", true)) {
                    // Each check names the same id twice, once to read and once to flag, so
                    // renaming an id means changing both.
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareYtd_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareCurrent_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingCurrent_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingYtd_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingYtd_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_DE))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    // Fields inside a hidden row are not required. This row's visibility alone
                    // decides whether the city tax pair is validated. The row is looked up without
                    // a null check, so this layout must contain the id.
                    if (it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_CityTaxYtd_DE))) {
                            it.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_DE).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_CityTaxCurrent_DE))) {
                            it.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE).error = mContext!!.resources.getString(R.string.required)
                            // This returns at once instead of clearing the flag. It is the last
                            // check in the DE branch, so the result is the same, but a check added
                            // below it would be skipped whenever this field is empty.
                            return false
                        }

                    }
                } else if (stateCode.equals("MA", true)) {
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareYtd_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareCurrent_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingCurrent_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingYtd_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingYtd_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_MA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    // The PFML pair is validated only while this row is visible. Hiding the row
                    // makes both fields optional.
                    if (it.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_EmployeePFMLYtd_MA))) {
                            it.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_EmployeePFMLCurrent_MA))) {
                            it.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA).error = mContext!!.resources.getString(R.string.required)
                            // Returns at once, like the last DE check. Here too it is the final
                            // check of the branch, so any check placed after it would not run when
                            // this field is empty.
                            return false
                        }

                    }
                } else if (stateCode.equals("CA", true)) {
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareYtd_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareCurrent_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingCurrent_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingYtd_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingYtd_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_CA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    // The SDI pair is validated only while this row is visible.
                    if (it.findViewById<LinearLayout>(R.id.SDILayout_CA).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDIYtd_CA))) {
                            it.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDICurrent_CA))) {
                            it.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA).error = mContext!!.resources.getString(R.string.required)
                            // Returns immediately. It is the final CA check, so nothing is skipped
                            // today, but a check appended after it would be.
                            return false
                        }

                    }
                }else if (stateCode.equals("NJ", true)) {
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDICurrent_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDIYtd_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_fliCurrent_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_fliYtd_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SUICurrent_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SUIYtd_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingYtd_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareYtd_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareCurrent_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingYtd_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_NJ))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ).error = mContext!!.resources.getString(R.string.required)
                        // Returns immediately. Every NJ field above has already been checked and
                        // flagged, so adding a check after this one would leave that check
                        // unreached when this field is empty.
                        return false
                    }

                } else if (stateCode.equals("NY", true)) {
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareYtd_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareCurrent_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingCurrent_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingYtd_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingYtd_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_NY))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    // The rows are tested one after another with no else, so any mix of visible
                    // rows is validated together.
                    if (it.findViewById<LinearLayout>(R.id.SDILayout_NY).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDIYtd_NY))) {
                            it.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDICurrent_NY))) {
                            it.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                    }
                    if (it.findViewById<LinearLayout>(R.id.FLILayout_NY).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_fliYtd_NY))) {
                            it.findViewById<MaterialEditText>(R.id.et_fliYtd_NY).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_fliCurrent_NY))) {
                            it.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                    }
                    if (it.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_CityTaxYtd_NY))) {
                            it.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_CityTaxCurrent_NY))) {
                            it.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY).error = mContext!!.resources.getString(R.string.required)
                            // Returns immediately. The SDI and FLI rows above are already
                            // validated, so only a check added below this one would be skipped.
                            return false
                        }
                    }

                } else if (stateCode.equals("WA", true)) {
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareYtd_WA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareCurrent_WA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd_WA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent_WA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingYtd_WA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingCurrent_WA))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    // The SDI pair is required only while this row is visible. The FLI row below
                    // is tested independently.
                    if (it.findViewById<LinearLayout>(R.id.SDILayout_WA).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDIYtd_WA))) {
                            it.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_SDICurrent_WA))) {
                            it.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                    }
                    if (it.findViewById<LinearLayout>(R.id.FLILayout_WA).visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_fliYtd_WA))) {
                            it.findViewById<MaterialEditText>(R.id.et_fliYtd_WA).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_fliCurrent_WA))) {
                            it.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA).error = mContext!!.resources.getString(R.string.required)
                            // Returns immediately. It is the last WA check, so the outcome matches
                            // clearing the flag, unless checks are later placed after it.
                            return false
                        }
                    }

                } else {
                    // The safe call makes a missing stateWithholdingLayout read as not visible, so
                    // state withholding is skipped instead of throwing. The visibility lookups in
                    // the named-state branches have no such guard and throw if their row id is
                    // absent.
                    if (it.findViewById<LinearLayout>(R.id.stateWithholdingLayout)?.visibility == View.VISIBLE) {
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingCurrent))) {
                            it.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                        if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_StateWithholdingYtd))) {
                            it.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd).error = mContext!!.resources.getString(R.string.required)
                            isTrueValue = false
                        }
                    }
                    // The FICA and federal fields are required in this branch, just as their
                    // suffixed counterparts are in every named state.
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareYtd))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaMedicareCurrent))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityYtd))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FicaSocialSecurityCurrent))) {
                        it.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingYtd))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd).error = mContext!!.resources.getString(R.string.required)
                        isTrueValue = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(it.findViewById(R.id.et_FederalWithholdingCurrent))) {
                        it.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent).error = mContext!!.resources.getString(R.string.required)
                        // Returns immediately. As the final generic check, it leaves nothing
                        // unvalidated, but it must stay last for that to hold.
                        return false
                    }
                }
            }
            // Also reached when no tax view was found, which yields true.
            return isTrueValue
        }
    }
}
