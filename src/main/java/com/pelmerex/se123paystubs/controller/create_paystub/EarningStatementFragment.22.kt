package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.UtilsClass

class EarningStatementFragment : Fragment()
{
    /**
     * Resolves R.string.required when a field is marked. It is read with !!, so it must be set
     * before any field fails validation, or marking throws into the catch.
     */
    var mContext: Context? = null
    /**
     * Root view in which employerTaxListLayout is looked up. While it is null,
     * isValidEmployerTaxLayout returns true without checking anything.
     */
    var mainView: View? = null

    /**
     * Selects which set of employer tax fields isValidEmployerTaxLayout requires. While empty it
     * matches no listed state, so the default branch applies.
     */
    private var stateCode = ""

    /*
     * Checks the state-specific employer tax fields of the first employer tax row and
     * marks every empty required field. isValid is cleared before setError so that a
     * failure while marking a field still reports the layout as invalid.
     */
    private fun isValidEmployerTaxLayout(): Boolean
    {
        // Starts true and is only ever cleared, never set back. The result is therefore the AND of
        // every check that ran before the method returned.
        var isValid = true
        try
        {
            // Only the first row of employerTaxListLayout is validated; later rows are never
            // looked at. A null mainView, a missing layout or a layout with no children returns
            // true straight away, so an absent tax list never blocks the caller.
            val employerTaxListLayout = mainView?.findViewById<View>(R.id.employerTaxListLayout) as LinearLayout?
            val childView: View = employerTaxListLayout?.getChildAt(0) ?: return true
            // The state codes match case-insensitively, so "de" and "DE" take the same branch. Any
            // other value, including the initial empty string, falls through to the last branch
            // with the unsuffixed fields.
            if (stateCode.equals("DE", ignoreCase = true))
            {
                // Each check runs whether or not an earlier one failed, so every rejected field in
                // the branch is marked in one pass rather than only the first. Keep new fields as
                // separate if blocks to preserve this.
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_TTYtd_DE
                        ) as MaterialEditText?
                    )
                ) {
                    // Both mContext!! and the non-null MaterialEditText cast below throw if the
                    // context is unset or this field is absent from the row. The catch then ends
                    // the method with false, and the fields after this one are left unchecked and
                    // unmarked.
                    isValid = false
                    (childView.findViewById<View>(R.id.et_TTYtd_DE) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_TTAmount_DE
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_TTAmount_DE) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaAmount_DE
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaAmount_DE) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaAmount_DE
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaAmount_DE) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaYtd_DE
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaYtd_DE) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaYtd_DE
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaYtd_DE) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
            } else if (stateCode.equals("MA", ignoreCase = true))
            {
                // The PFML amount and year-to-date pair is required only while
                // ll_EmployerPFMLLayout_MA is present and VISIBLE. Both INVISIBLE and GONE skip
                // the pair, as does a row without that layout.
                val employerEMLPMALayout = childView.findViewById<View>(R.id.ll_EmployerPFMLLayout_MA) as LinearLayout?
                if (employerEMLPMALayout != null && employerEMLPMALayout.visibility == View.VISIBLE)
                {
                    if (!UtilsClass.isValidStringFromEditText(
                            childView.findViewById<View>(
                                R.id.et_EmployerPFMLAmount_MA
                            ) as MaterialEditText?
                        )
                    ) {
                        isValid = false
                        (childView.findViewById<View>(R.id.et_EmployerPFMLAmount_MA) as MaterialEditText).setError(
                            mContext!!.resources.getString(R.string.required)
                        )
                    }
                    if (!UtilsClass.isValidStringFromEditText(
                            childView.findViewById<View>(R.id.et_EmployerPFMLYtd_MA) as MaterialEditText?
                        )
                    ) {
                        isValid = false
                        (childView.findViewById<View>(R.id.et_EmployerPFMLYtd_MA) as MaterialEditText).setError(
                            mContext!!.resources.getString(R.string.required)
                        )
                    }
                }
                // The workforce training fund, medical assistance contributions and FUTA/SUTA
                // fields that follow are required for every MA row. Whether the PFML section is
                // shown has no effect on them.
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_WorkforceTrainingFundAmount_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_WorkforceTrainingFundAmount_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_WorkforceTrainingFundYtd_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_WorkforceTrainingFundYtd_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_MedicalAssistanceContributionsAmount_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_MedicalAssistanceContributionsAmount_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_MedicalAssistanceContributionsYtd_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_MedicalAssistanceContributionsYtd_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaAmount_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaAmount_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaAmount_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaAmount_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaYtd_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaYtd_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaYtd_MA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaYtd_MA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
            } else if (stateCode.equals("CA", ignoreCase = true))
            {
                // CA adds the ETT amount and year-to-date pair to its four FUTA/SUTA fields, with
                // no visibility gate.
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_ETTYtd_CA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_ETTYtd_CA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_ETTAmount_CA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_ETTAmount_CA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaAmount_CA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaAmount_CA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaAmount_CA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaAmount_CA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaYtd_CA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaYtd_CA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaYtd_CA
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaYtd_CA) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
            } else if (stateCode.equals("NJ", ignoreCase = true))
            {
                // The employer city tax pair is required only while ll_CityPayrollTaxLayout_NJ is
                // present and VISIBLE. A hidden or missing section skips both fields without
                // clearing isValid.
                val governmentPayrollTax_NJ =
                    childView.findViewById<View>(R.id.ll_CityPayrollTaxLayout_NJ) as LinearLayout?
                if (governmentPayrollTax_NJ != null && governmentPayrollTax_NJ.visibility == View.VISIBLE)
                {
                    if (!UtilsClass.isValidStringFromEditText(
                            childView.findViewById<View>(
                                R.id.et_EmployerCityTaxAmount_NJ
                            ) as MaterialEditText?
                        )
                    ) {
                        isValid = false
                        // Unlike the other states, these NJ city and SDI fields look the view up
                        // again and skip setError when it is absent from the row. Casting a null
                        // lookup to the non-null MaterialEditText would throw and end every
                        // remaining check in the catch. With the guard, isValid is still cleared
                        // and the later NJ fields are still checked.
                        if (childView.findViewById<View>(R.id.et_EmployerCityTaxAmount_NJ) != null)
                        {
                            (childView.findViewById<View>(R.id.et_EmployerCityTaxAmount_NJ) as MaterialEditText).setError(
                                mContext!!.resources.getString(R.string.required)
                            )
                        }
                    }
                    if (!UtilsClass.isValidStringFromEditText(
                            childView.findViewById<View>(
                                R.id.et_EmployerCityTaxYtd_NJ
                            ) as MaterialEditText?
                        )
                    ) {
                        isValid = false
                        if (childView.findViewById<View>(R.id.et_EmployerCityTaxYtd_NJ) != null)
                        {
                            (childView.findViewById<View>(R.id.et_EmployerCityTaxYtd_NJ) as MaterialEditText).setError(
                                mContext!!.resources.getString(R.string.required)
                            )
                        }
                    }
                }
                // The SDI employer tax pair is required for every NJ row, whether or not the city
                // payroll tax section is shown.
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SDIEmployerTaxAmount_NJ
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    if (childView.findViewById<View>(R.id.et_SDIEmployerTaxAmount_NJ) != null)
                    {
                        (childView.findViewById<View>(R.id.et_SDIEmployerTaxAmount_NJ) as MaterialEditText).setError(
                            mContext!!.resources.getString(R.string.required)
                        )
                    }
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SDIEmployerTaxYtd_NJ
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    if (childView.findViewById<View>(R.id.et_SDIEmployerTaxYtd_NJ) != null)
                    {
                        (childView.findViewById<View>(R.id.et_SDIEmployerTaxYtd_NJ) as MaterialEditText).setError(
                            mContext!!.resources.getString(R.string.required)
                        )
                    }
                }
                // From here on NJ casts for setError without a null guard, as the other states do.
                // A field missing from the row therefore ends the remaining checks in the catch.
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaAmount_NJ
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaAmount_NJ) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaAmount_NJ
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaAmount_NJ) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaYtd_NJ
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaYtd_NJ) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaYtd_NJ
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaYtd_NJ) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
            } else if (stateCode.equals("NY", ignoreCase = true))
            {
                // NY adds the MCTMT amount and year-to-date pair to its four FUTA/SUTA fields,
                // with no visibility gate.
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_MCTMTYtd_NY
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_MCTMTYtd_NY) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_MCTMTAmount_NY
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_MCTMTAmount_NY) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaAmount_NY
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaAmount_NY) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaAmount_NY
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaAmount_NY) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaYtd_NY
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaYtd_NY) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaYtd_NY
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaYtd_NY) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
            } else {
                // This branch covers any stateCode not matched above. Only the four fields without
                // a state suffix are required here; none of the suffixed fields are looked at.
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaAmount
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaAmount) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaAmount
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaAmount) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_SutaYtd
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_SutaYtd) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
                if (!UtilsClass.isValidStringFromEditText(
                        childView.findViewById<View>(
                            R.id.et_FutaYtd
                        ) as MaterialEditText?
                    )
                ) {
                    isValid = false
                    (childView.findViewById<View>(R.id.et_FutaYtd) as MaterialEditText).setError(
                        mContext!!.resources.getString(R.string.required)
                    )
                }
            }
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so callers only ever receive a Boolean
            // from this method.
            e.printStackTrace()
            // Returns isValid as it stood when the exception was raised, so any fields after the
            // failing one are neither checked nor marked. A failure while fetching the context or
            // casting for setError comes after isValid is cleared, so it reports false. A failure
            // earlier in a check, before any field has been rejected, still reports true.
            return isValid
        }
        // Reached only when no lookup or cast threw. The result is false if any checked field
        // failed isValidStringFromEditText.
        return isValid
    }

}
