package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.UtilsClass

// Checks the employer tax fields. Which fields are checked depends on the state code
// and on the visibility of the state's tax sections; any empty field is marked as required.
object EmployeeEsUtils {
    /**
     * Nothing in this object assigns this value. A null value matches none of the state codes
     * below, because the nullable equals returns false for a null receiver and a non-null
     * argument, so the generic field set is checked.
     */
    private var stateCode: String? = null

    /**
     * Returns false when the context or view is null. Returns true when the list layout or its
     * first row is absent, since then no field is checked. Every applicable field is checked
     * without returning early, so all empty fields are marked in one pass instead of only the
     * first.
     */
    private fun isValidEmployerTaxLayout(mContext: Context?, earningStatementView: View?): Boolean {
        if (mContext == null) {
            return false
        }

        if (earningStatementView == null) {
            return false
        }

        // set to false before the error is shown, so a failure while showing it still reports invalid
        var isValid = true

        try {
            //checking employerTaxListLayout
            val employerTaxListLayout = earningStatementView.findViewById<LinearLayout?>(R.id.employerTaxListLayout)
            // A missing list layout is not treated as an error, so the method returns true without
            // marking anything.
            if (employerTaxListLayout != null) {
                // Only the first row of the list is checked; later rows are never read here.
                val employerTaxLayout = employerTaxListLayout.getChildAt(0)

                // State codes are compared ignoring case, so "de" and "De" both select the DE
                // fields. Each state reads its own field ids, and any other code, null included,
                // falls to the generic Futa and Suta fields.
                if (employerTaxLayout != null) {
                    //check all the input data
                    if (stateCode.equals("DE", ignoreCase = true)) {
                        //check TTYtd_DE
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_TTYtd_DE))) {
                            isValid = false
                            // The non-null assertion throws if this field is absent from the row.
                            // Because isValid was cleared on the line before, the method then
                            // returns false rather than true.
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_TTYtd_DE)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check TTAmount_DE
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_TTAmount_DE))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_TTAmount_DE)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaAmount_DE
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_DE))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_DE)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaAmount_DE
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_DE))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_DE)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaYtd_DE
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_DE))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_DE)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaYtd_DE
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_DE))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_DE)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }
                    } else if (stateCode.equals("MA", ignoreCase = true)) {
                        val pfmlLayout = employerTaxLayout.findViewById<LinearLayout?>(R.id.ll_EmployerPFMLLayout_MA)

                        if (pfmlLayout != null) {
                            // The PFML fields are required only while their section is shown. If
                            // the section is hidden or absent they are skipped, but the other MA
                            // fields below are always required. The fields are looked up in the
                            // whole row, not inside pfmlLayout.
                            if (pfmlLayout.getVisibility() == View.VISIBLE) {
                                //check EmployerPFMLAmount_MA
                                if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerPFMLAmount_MA))) {
                                    isValid = false
                                    employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerPFMLAmount_MA)!!
                                        .setError(mContext.resources.getString(R.string.required))
                                }

                                //check EmployerPFMLYtd_MA
                                if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerPFMLYtd_MA))) {
                                    isValid = false
                                    employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerPFMLYtd_MA)!!
                                        .setError(mContext.resources.getString(R.string.required))
                                }
                            }
                        }

                        //check WorkforceTrainingFundAmount_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_WorkforceTrainingFundAmount_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_WorkforceTrainingFundAmount_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check WorkforceTrainingFundYtd_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_WorkforceTrainingFundYtd_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_WorkforceTrainingFundYtd_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check MedicalAssistanceContributionsAmount_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MedicalAssistanceContributionsAmount_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MedicalAssistanceContributionsAmount_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check MedicalAssistanceContributionsYtd_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MedicalAssistanceContributionsYtd_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MedicalAssistanceContributionsYtd_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaAmount_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaAmount_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaYtd_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaYtd_MA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_MA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_MA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }
                    } else if (stateCode.equals("CA", ignoreCase = true)) {
                        //check ETTYtd_CA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_ETTYtd_CA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_ETTYtd_CA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check ETTAmount_CA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_ETTAmount_CA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_ETTAmount_CA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaAmount_CA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_CA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_CA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaAmount_CA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_CA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_CA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaYtd_CA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_CA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_CA)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaYtd_CA
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_CA))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_CA)!!.setError(mContext.resources.getString(R.string.required))
                        }
                    } else if (stateCode.equals("NJ", ignoreCase = true)) {
                        //check cityPayrollTaxLayout
                        val cityPayrollTaxLayout = employerTaxLayout.findViewById<LinearLayout?>(R.id.ll_CityPayrollTaxLayout_NJ)

                        if (cityPayrollTaxLayout != null) {
                            // The city tax fields are required only while this section is shown.
                            // If it is hidden or absent they are skipped, and the SDI, Futa and
                            // Suta fields below are still checked.
                            if (cityPayrollTaxLayout.getVisibility() == View.VISIBLE) {
                                //check EmployerCityTaxAmount_NJ
                                if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerCityTaxAmount_NJ))) {
                                    isValid = false
                                    // A safe call is used here, so a missing NJ city tax field
                                    // still counts as invalid but throws nothing, and the
                                    // remaining NJ checks go on.
                                    employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerCityTaxAmount_NJ)
                                        ?.setError(mContext.resources.getString(R.string.required))
                                }

                                //check EmployerCityTaxYtd_NJ
                                if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerCityTaxYtd_NJ))) {
                                    isValid = false
                                    employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_EmployerCityTaxYtd_NJ)
                                        ?.setError(mContext.resources.getString(R.string.required))
                                }
                            }
                        }

                        //check SDIEmployerTaxAmount_NJ
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SDIEmployerTaxAmount_NJ))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SDIEmployerTaxAmount_NJ)
                                ?.setError(mContext.resources.getString(R.string.required))
                        }

                        //check SDIEmployerTaxYtd_NJ
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SDIEmployerTaxYtd_NJ))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SDIEmployerTaxYtd_NJ)
                                ?.setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaAmount_NJ
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_NJ))) {
                            isValid = false
                            // From here on the NJ checks use non-null assertions again, so a
                            // missing field throws and the checks stop.
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_NJ)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaAmount_NJ
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_NJ))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_NJ)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaYtd_NJ
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_NJ))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_NJ)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaYtd_NJ
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_NJ))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_NJ)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }
                    } else if (stateCode.equals("NY", ignoreCase = true)) {
                        //check MCTMTYtd_NY
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MCTMTYtd_NY))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MCTMTYtd_NY)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check MCTMTAmount_NY
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MCTMTAmount_NY))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_MCTMTAmount_NY)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaAmount_NY
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_NY))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount_NY)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaAmount_NY
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_NY))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount_NY)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaYtd_NY
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_NY))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd_NY)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaYtd_NY
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_NY))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd_NY)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }
                    } else {
                        //check FutaAmount
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount))) {
                            // This branch is used for every state code not matched above,
                            // including a null code.
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaAmount)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaAmount
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaAmount)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check SutaYtd
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_SutaYtd)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }

                        //check FutaYtd
                        if (!UtilsClass.isValidStringFromEditText(employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd))) {
                            isValid = false
                            employerTaxLayout.findViewById<MaterialEditText?>(R.id.et_FutaYtd)!!
                                .setError(mContext.resources.getString(R.string.required))
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // Any exception ends the checks early, so fields after the failing one get no error
            // mark. isValid keeps the value it had at that point, which is false when a non-null
            // assertion on a missing field threw.
            exception.printStackTrace()
        }

        // This is true both when every checked field passed and when nothing was checked at all.
        return isValid
    }
}
