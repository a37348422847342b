package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.UtilsClass

// Tax section validation: checks the tax fields for the employee's state and
// flags each empty required field with an error message.
class EmployeeEsUtils {
    /**
     * Lives in the companion object, so every instance of this class shares one state code, and a
     * change made through any instance affects all later checks.
     */
    companion object {
        /**
         * Starts as null. Kotlin's String?.equals(other, ignoreCase) returns false for a null
         * receiver against a non-null argument, so while this is null no state branch matches and
         * the generic field set in the final else is checked.
         */
        private var stateCode: String? = null
    }

    // Returns true when there is no tax view to check or every required field is filled in.
    private fun isValidTaxLayout(mContext: Context?, earningStatementView: View?): Boolean {

        // A missing context or view counts as invalid. A missing tax section counts as valid,
        // which is the opposite outcome.
        if (mContext == null ) {
            return false
        }
        if (earningStatementView == null) {
            return false
        }
        // The checks accumulate into this flag instead of returning at the first failure, so every
        // empty field gets its "required" error in one pass rather than one per submit.
        var inputValid = true
        // Only the first child of taxSectionLayout is inspected. If the layout is absent or has no
        // children, the block is skipped and the method returns true without checking any field.
        earningStatementView.findViewById<LinearLayout>(R.id.taxSectionLayout)?.getChildAt(0)?.let { taxView ->

            if (stateCode.equals("DE", true)) {
                // The state codes are compared case-insensitively, so "de" and "De" also select
                // this branch. Each state's tax view must contain every ID used in its branch. The
                // visibility checks call findViewById without a safe call, so a missing layout
                // there throws instead of being skipped.
                if (!UtilsClass.isValidStringFromEditText(
                        taxView.findViewById(R.id.et_FicaMedicareYtd_DE)
                    )
                ) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareCurrent_DE))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingCurrent_DE))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingYtd_DE))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityYtd_DE))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityCurrent_DE))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingYtd_DE))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingCurrent_DE))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                // The city tax pair is required only while its container is VISIBLE. INVISIBLE and
                // GONE both skip it, so hiding the container is enough to drop these fields from
                // validation.
                if(taxView.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE).visibility == View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_CityTaxYtd_DE))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_DE).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_CityTaxCurrent_DE))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
            } else if (stateCode.equals("MA", true)) {
                // Same eight base fields as DE (Medicare, state withholding, Social Security,
                // federal withholding, each with YTD and current), read from the _MA IDs.
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareYtd_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareCurrent_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingCurrent_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingYtd_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityYtd_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityCurrent_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingYtd_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingCurrent_MA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                // The PFML pair is validated only while ll_EmployeePFMLLayout_MA is VISIBLE.
                if(taxView.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA).visibility == View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_EmployeePFMLYtd_MA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_EmployeePFMLCurrent_MA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
            } else if (stateCode.equals("CA", true)) {
                // Same eight base fields as DE, read from the _CA IDs.
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareYtd_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareCurrent_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingCurrent_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingYtd_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityYtd_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityCurrent_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingYtd_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingCurrent_CA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                // The SDI pair is validated only when SDILayout_CA is VISIBLE.
                if(taxView.findViewById<LinearLayout>(R.id.SDILayout_CA).visibility ==  View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDIYtd_CA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDICurrent_CA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
            } else if (stateCode.equals("NJ", true)) {
                // NJ has no visibility-gated groups. SDI, FLI and SUI are always required here,
                // alongside the base fields. Unlike the other named states, only the YTD state
                // withholding field is checked; the current one is not.
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDICurrent_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDIYtd_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_fliCurrent_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_fliYtd_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SUICurrent_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SUIYtd_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingYtd_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareYtd_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareCurrent_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityYtd_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityCurrent_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingYtd_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingCurrent_NJ))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
            } else if (stateCode.equals("NY", true)) {
                // Same eight base fields as DE, read from the _NY IDs. NY then adds three optional
                // groups, SDI, FLI and city tax, each gated separately by its own container's
                // visibility.
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareYtd_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareCurrent_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingCurrent_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingYtd_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityYtd_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityCurrent_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingYtd_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingCurrent_NY))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                // A hidden SDI container does not affect the FLI or city tax checks below. Each
                // group is decided independently.
                if(taxView.findViewById<LinearLayout>(R.id.SDILayout_NY).visibility == View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDIYtd_NY))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDICurrent_NY))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
                // Validated only while FLILayout_NY is VISIBLE.
                if(taxView.findViewById<LinearLayout>(R.id.FLILayout_NY).visibility ==  View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_fliYtd_NY))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_fliYtd_NY).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_fliCurrent_NY))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
                // Validated only while ll_CityTaxLayout_NY is VISIBLE.
                if(taxView.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY).visibility == View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_CityTaxYtd_NY))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_CityTaxCurrent_NY))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
            } else if (stateCode.equals("WA", true)) {
                // WA has no state withholding fields. Only the Medicare, Social Security and
                // federal withholding pairs are always required.
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareYtd_WA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareCurrent_WA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityYtd_WA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityCurrent_WA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingYtd_WA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingCurrent_WA))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                // The SDI and FLI pairs are validated only while their WA containers are VISIBLE.
                if(taxView.findViewById<LinearLayout>(R.id.SDILayout_WA).visibility == View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDIYtd_WA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_SDICurrent_WA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
                if(taxView.findViewById<LinearLayout>(R.id.FLILayout_WA).visibility ==  View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_fliYtd_WA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_fliYtd_WA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_fliCurrent_WA))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
            } else {
                // The generic branch covers every other state code and a null stateCode. The safe
                // call here means a tax view without stateWithholdingLayout compares null with
                // VISIBLE and skips the state withholding pair, rather than throwing.
                if (taxView.findViewById<LinearLayout>(R.id.stateWithholdingLayout)?.visibility == View.VISIBLE) {
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingCurrent))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                    if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_StateWithholdingYtd))) {
                        taxView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd).error =
                            mContext.resources.getString(R.string.required)
                        inputValid = false
                    }
                }
                // The remaining generic fields are always required, whatever the visibility of any
                // layout.
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareYtd))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaMedicareCurrent))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityYtd))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FicaSocialSecurityCurrent))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingYtd))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(taxView.findViewById(R.id.et_FederalWithholdingCurrent))) {
                    taxView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent).error =
                        mContext.resources.getString(R.string.required)
                    inputValid = false
                }
            }
        }
        // Returns true when the tax view was found and every checked field passed, and also when
        // no tax view was found at all.
        return inputValid
    }
}
