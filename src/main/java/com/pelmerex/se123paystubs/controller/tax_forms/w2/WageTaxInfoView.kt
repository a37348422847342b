/*
 * Builds, checks, fills and reads back a W2 wage and tax entry form held inside a LinearLayout.
 * addViewToTarget must run first: it inflates the form, sets up amount filters, box 12 code lists
 * and live validation listeners, then appends it to the target layout. isValidViewInputs checks
 * every child form, while preFillEditDetails and saveFormW2Details move data between only the
 * first child and a Formw2ReturnEmployeeInfo. Zero and blank map to each other both ways: zero
 * amounts stay blank when filling, and blank or zero fields are saved as null. Every code/amount
 * pair follows the single rule in codeAmountValidation.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.Formw2ReturnEmployeeInfo
import com.pelmerex.se123paystubs.core.GetFormW2ReturnDetailResponse
import com.pelmerex.se123paystubs.core.SaveFormW2DetailRequest
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * Holds no fields; every method looks its views up by id on each call, so no view references
 * survive between calls.
 */
object WageTaxInfoView {

    /**
     * Sets up one form and appends it to targetLayout. A null context or layout, or a null
     * inflated view, returns without adding anything.
     */
    @JvmStatic
    fun addViewToTarget(mContext: Context?, targetLayout: LinearLayout?) {
        if (mContext == null || targetLayout == null) {
            return
        }
        try {
            // addView runs only after every setup step below succeeds; any exception skips it and
            // is only printed.
            val wageView: View? = UtilsClass.getViewByLayoutInflater(
                    mContext, targetLayout,
                    R.layout.wage_tax_info_view
            )
            if (wageView == null) {
                return
            }

            // These are the same fifteen amount fields that isAtLeastOneFieldIsGreaterThanZero
            // sums, so a new amount field must be added in both places.
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_WageTipsCompensation))
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_AllocatedTips))
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_SocialSecurityTips))
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_medicareTax))
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_medicareWageTips))
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_SocialSecurityTax))
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_federalIncomeTax))
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_SocialSecurityWages))
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_DependentCareBenefits))
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_section457))
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_nonSection457))
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_12aAmount))
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_12bAmount))
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_12cAmount))
            UtilsClass.setAmountEditTextFilters(wageView.findViewById(R.id.set_12dAmount))

            // All four box 12 spinners share ProjectEnums.w2Codes; position 0 is treated
            // everywhere else in this object as "no code chosen".
            val spinner12a = wageView.findViewById<SpanSpinner>(R.id.ss_12aCodeSpinner)
            spinner12a?.setAdapter(ProjectEnums.w2Codes)

            val spinner12b = wageView.findViewById<SpanSpinner>(R.id.ss_12bCodeSpinner)
            spinner12b?.setAdapter(ProjectEnums.w2Codes)

            val spinner12c = wageView.findViewById<SpanSpinner>(R.id.ss_12cCodeSpinner)
            spinner12c?.setAdapter(ProjectEnums.w2Codes)

            val spinner12d = wageView.findViewById<SpanSpinner>(R.id.ss_12dCodeSpinner)
            spinner12d?.setAdapter(ProjectEnums.w2Codes)

            wageView.findViewById<SpanTextView>(R.id.stv_instructionBox)?.setOnClickListener(object :
                    View.OnClickListener {
                override fun onClick(clickedView: View?) {
                    // The dialog opens only when UtilsClass.continuousClickCheck accepts this
                    // click.
                    if (UtilsClass.continuousClickCheck(clickedView)) {
                        val instructionsBoxDialog = InstructionsBoxDialog(mContext)
                        instructionsBoxDialog.show()
                    }
                }
            })

            // Re-checking on every selection shows or clears the pair's error as soon as the code
            // changes, not only when the form is validated.
            spinner12a?.setOnItemSelectedListener(object : SpanSpinner.OnItemSelectedListener {
                override fun setOnItemSelectedListener(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    codeAmountValidation(
                            mContext, wageView.findViewById<SpanSpinner>(R.id.ss_12aCodeSpinner),
                            wageView.findViewById(R.id.set_12aAmount)
                    )
                }
            })

            spinner12b?.setOnItemSelectedListener(object : SpanSpinner.OnItemSelectedListener {
                override fun setOnItemSelectedListener(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    codeAmountValidation(
                            mContext, wageView.findViewById(R.id.ss_12bCodeSpinner),
                            wageView.findViewById(R.id.set_12bAmount)
                    )
                }
            })

            spinner12c?.setOnItemSelectedListener(object : SpanSpinner.OnItemSelectedListener {
                override fun setOnItemSelectedListener(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    codeAmountValidation(
                            mContext, wageView.findViewById(R.id.ss_12cCodeSpinner),
                            wageView.findViewById(R.id.set_12cAmount)
                    )
                }
            })

            spinner12d?.setOnItemSelectedListener(object : SpanSpinner.OnItemSelectedListener {
                override fun setOnItemSelectedListener(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    codeAmountValidation(
                            mContext, wageView.findViewById(R.id.ss_12dCodeSpinner),
                            wageView.findViewById(R.id.set_12dAmount)
                    )
                }
            })

            // Text watchers make typing in an amount re-check its pair too, so a change on either
            // side of a pair updates both error marks.
            codeAmountTextChangedListener(
                    mContext, wageView.findViewById(R.id.ss_12aCodeSpinner),
                    wageView.findViewById(R.id.set_12aAmount)
            )
            codeAmountTextChangedListener(
                    mContext, wageView.findViewById(R.id.ss_12bCodeSpinner),
                    wageView.findViewById(R.id.set_12bAmount)
            )
            codeAmountTextChangedListener(
                    mContext, wageView.findViewById(R.id.ss_12cCodeSpinner),
                    wageView.findViewById(R.id.set_12cAmount)
            )
            codeAmountTextChangedListener(
                    mContext, wageView.findViewById(R.id.ss_12dCodeSpinner),
                    wageView.findViewById(R.id.set_12dAmount)
            )
            targetLayout.addView(wageView)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Returns true only if every child form passes every check. Each failed check also marks its
     * field or shows a snackbar.
     */
    @JvmStatic
    fun isValidViewInputs(mContext: Context?, targetLayout: LinearLayout?): Boolean {
        if (mContext == null || targetLayout == null) {
            return false
        }
        try {
            val childCount = targetLayout.childCount
            // An empty layout counts as invalid, so saving cannot go ahead before addViewToTarget
            // has added a form.
            if (childCount < 1) {
                return false
            }
            // A flag is used instead of returning early so all four pair checks run and each marks
            // its own error in one pass.
            var allInputValid = true
            for (i in 0 until childCount) {
                // A null child ends the check at once with false, skipping the checks for the
                // remaining children.
                val childAt = targetLayout.getChildAt(i) ?: return false
                if (!codeAmountValidation(
                                mContext,
                                childAt.findViewById(R.id.ss_12aCodeSpinner),
                                childAt.findViewById(R.id.set_12aAmount)
                        )) {
                    allInputValid = false
                }
                if (!codeAmountValidation(
                                mContext,
                                childAt.findViewById(R.id.ss_12bCodeSpinner),
                                childAt.findViewById(R.id.set_12bAmount)
                        )) {
                    allInputValid = false
                }
                if (!codeAmountValidation(
                                mContext,
                                childAt.findViewById(R.id.ss_12cCodeSpinner),
                                childAt.findViewById(R.id.set_12cAmount)
                        )) {
                    allInputValid = false
                }
                if (!codeAmountValidation(
                                mContext,
                                childAt.findViewById(R.id.ss_12dCodeSpinner),
                                childAt.findViewById(R.id.set_12dAmount)
                        )) {
                    allInputValid = false
                }
                // Shows one snackbar for each child form whose amounts all read as zero or blank.
                if (!isAtLeastOneFieldIsGreaterThanZero(mContext, childAt)) {
                    UtilsClass.snackBar(mContext, mContext.resources.getString(R.string.amountError))
                    allInputValid = false
                }
            }
            return allInputValid
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when an exception was caught, so any failure counts as invalid.
        return false
    }

    /**
     * Returns true when the fifteen amount fields add up to a non-zero total; blank or unparsable
     * fields count as zero. A missing field makes the !! below throw, and the method then returns
     * false.
     */
    private fun isAtLeastOneFieldIsGreaterThanZero(mContext: Context?, wageView: View?): Boolean {
        var total = 0F
        if (mContext == null || wageView == null) {
            return false
        }
        try {
            val allEditTexts = java.util.ArrayList<EditText?>()

            allEditTexts.add(wageView.findViewById(R.id.set_WageTipsCompensation))
            allEditTexts.add(wageView.findViewById(R.id.set_AllocatedTips))
            allEditTexts.add(wageView.findViewById(R.id.set_SocialSecurityTips))
            allEditTexts.add(wageView.findViewById(R.id.set_medicareTax))
            allEditTexts.add(wageView.findViewById(R.id.set_medicareWageTips))
            allEditTexts.add(wageView.findViewById(R.id.set_SocialSecurityTax))
            allEditTexts.add(wageView.findViewById(R.id.set_federalIncomeTax))
            allEditTexts.add(wageView.findViewById(R.id.set_SocialSecurityWages))
            allEditTexts.add(wageView.findViewById(R.id.set_DependentCareBenefits))
            allEditTexts.add(wageView.findViewById(R.id.set_section457))
            allEditTexts.add(wageView.findViewById(R.id.set_nonSection457))
            allEditTexts.add(wageView.findViewById(R.id.set_12aAmount))
            allEditTexts.add(wageView.findViewById(R.id.set_12bAmount))
            allEditTexts.add(wageView.findViewById(R.id.set_12cAmount))
            allEditTexts.add(wageView.findViewById(R.id.set_12dAmount))

            // Sums each field with its successor; unparsable or empty fields count as zero
            for (index in allEditTexts.indices) {
                // The last index is skipped because it has no successor. Each inner field is
                // therefore added twice and the first and last once: only set_AllocatedTips = 5 is
                // added at index 0 and index 1, giving 10, so the result is true.
                if (index + 1 != allEditTexts.size) {
                    total += allEditTexts[index]!!.text?.toString()?.toFloatOrNull() ?: 0F
                    total += allEditTexts[index + 1]!!.text?.toString()?.toFloatOrNull() ?: 0F
                }
            }
            // Only non-zero-ness matters, so the double counting does not change the outcome for
            // plain positive amounts.
            return total != 0F
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Enforces that a box 12 code and its amount are filled together. With code position 2 and an
     * empty amount, the amount is marked and false returned. With position 0 and an amount that
     * UtilsClass.isValidStringFromEditText accepts, the spinner is marked. With position 0 and no
     * amount, both marks are cleared and true returned. Null arguments return false.
     */
    private fun codeAmountValidation(mContext: Context?, codeSpinner: SpanSpinner?, codeAmount: EditText?): Boolean {
        if (codeAmount == null || codeSpinner == null || mContext == null) {
            return false
        }

        if (codeSpinner.selectedItemPosition > 0 && codeAmount.text?.toString().isNullOrEmpty()) {
            UtilsClass.setError(mContext, codeAmount, null)
            return false
        }

        if (UtilsClass.isValidStringFromEditText(codeAmount) && codeSpinner.selectedItemPosition < 1) {
            UtilsClass.setError(mContext, codeSpinner, null)
            return false
        }

        // Clearing both marks here removes errors left over from an earlier failed check of this
        // pair.
        codeAmount.error = null
        codeSpinner.error = null
        return true
    }

    /**
     * Attaches a watcher that re-runs codeAmountValidation on each edit of the amount. Nothing is
     * attached when an argument is null.
     */
    private fun codeAmountTextChangedListener(mContext: Context?, codeSpinner: SpanSpinner?, codeAmount: EditText?) {
        if (codeAmount == null || codeSpinner == null || mContext == null) {
            return
        }
        codeAmount.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every keystroke, so the pair's error state always follows the current text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                codeAmountValidation(mContext, codeSpinner, codeAmount)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Copies saved W2 employee data into the first child form. It does nothing if any argument is
     * null, the response carries no employee info or the layout has no child.
     */
    @JvmStatic
    fun preFillEditDetails(context: Context?, targetLayout: LinearLayout?, formW2ReturnDetailResponse: GetFormW2ReturnDetailResponse?) {
        if (context == null || targetLayout == null || formW2ReturnDetailResponse == null) {
            return
        }
        val formw2ReturnEmployeeInfo = formW2ReturnDetailResponse.formw2ReturnEmployeeInfo ?: return
        // Only child 0 is filled, although isValidViewInputs checks every child.
        val childAt = targetLayout.getChildAt(0) ?: return

        // roundOffSetText leaves a field untouched for a null or zero amount, so zero values are
        // not written back as "0".
        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_WageTipsCompensation), formw2ReturnEmployeeInfo.wages)

        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_federalIncomeTax), formw2ReturnEmployeeInfo.federalWithholding)

        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_SocialSecurityWages), formw2ReturnEmployeeInfo.socialSecurityWages)

        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_SocialSecurityTax), formw2ReturnEmployeeInfo.socialSecurityTax)

        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_medicareWageTips), formw2ReturnEmployeeInfo.medicareWagesTips)

        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_medicareTax), formw2ReturnEmployeeInfo.medicareTax)
        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_SocialSecurityTips), formw2ReturnEmployeeInfo.socialSecurityTips)
        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_AllocatedTips), formw2ReturnEmployeeInfo.allocatedTips)

        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_DependentCareBenefits), formw2ReturnEmployeeInfo.dependentCare)

        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_section457), formw2ReturnEmployeeInfo.nonQualifiedPlan)

        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_nonSection457), formw2ReturnEmployeeInfo.nonSection457Plans)

        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_12aAmount), formw2ReturnEmployeeInfo.code1Amount)
        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_12bAmount), formw2ReturnEmployeeInfo.code2Amount)
        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_12cAmount), formw2ReturnEmployeeInfo.code3Amount)
        roundOffSetText(childAt.findViewById<SpanEditText>(R.id.set_12dAmount), formw2ReturnEmployeeInfo.code4Amount)

        // Each saved code string is matched back to a spinner entry through
        // SpanSpinner.setSelectionByString.
        childAt.findViewById<SpanSpinner>(R.id.ss_12aCodeSpinner)?.setSelectionByString(formw2ReturnEmployeeInfo.code1)

        childAt.findViewById<SpanSpinner>(R.id.ss_12bCodeSpinner)?.setSelectionByString(formw2ReturnEmployeeInfo.code2)

        childAt.findViewById<SpanSpinner>(R.id.ss_12cCodeSpinner)?.setSelectionByString(formw2ReturnEmployeeInfo.code3)

        childAt.findViewById<SpanSpinner>(R.id.ss_12dCodeSpinner)?.setSelectionByString(formw2ReturnEmployeeInfo.code4)

        // Checkboxes are set directly; a missing checkbox is skipped by the safe call.
        childAt.findViewById<SpanCheckBox>(R.id.scb_thirdPartySickPay)?.isChecked = formw2ReturnEmployeeInfo.isThirdPartySickpay

        childAt.findViewById<SpanCheckBox>(R.id.scb_retirementPlan)?.isChecked = formw2ReturnEmployeeInfo.isRetirementPlan

        childAt.findViewById<SpanCheckBox>(R.id.scb_statutoryEmployee)?.isChecked = formw2ReturnEmployeeInfo.isStatutoryEmployee

        // The free-text Other field goes through setTextForTextView because it is not a number and
        // must not be rounded.
        setTextForTextView(childAt.findViewById<SpanEditText>(R.id.set_Other), formw2ReturnEmployeeInfo.other1)
    }

    /**
     * Leaves the view as it is when the input is null or empty, so existing text is not replaced
     * by blank.
     */
    private fun setTextForTextView(tv: TextView?, input: String?) {
        if (input.isNullOrEmpty() || tv == null) {
            return
        }
        tv.setText(input)
    }

    /**
     * Writes a rounded amount, skipping null and 0F. For example 1234.5 is passed on as the string
     * "1234.5" to EarningStatementUtils.roundOffToGivenDecimalPlace, and its result is shown.
     */
    private fun roundOffSetText(textView: TextView?, input: Float?) {
        if (textView == null || input == null || input == 0F) {
            return
        }
        textView.setText(EarningStatementUtils.roundOffToGivenDecimalPlace(input.toString()))
    }

    /**
     * Reads the first child form back into request.formw2ReturnEmployeeInfo. Nothing is written if
     * an argument is null or the layout has no child, and an exception part way through is only
     * printed.
     */
    @JvmStatic
    fun saveFormW2Details(context: Context?, targetLayout: LinearLayout?, request: SaveFormW2DetailRequest?) {
        if (context == null || targetLayout == null || request == null) {
            return
        }
        try {
            val childAt = targetLayout.getChildAt(0) ?: return
            // Reusing the request's existing info object keeps any fields not written below; a new
            // object is made only when none exists.
            val formw2ReturnEmployeeInfo = request.formw2ReturnEmployeeInfo ?: Formw2ReturnEmployeeInfo()

            // roundOffGetText turns blank, zero or unparsable amounts into null, mirroring how
            // preFillEditDetails skips zeros.
            formw2ReturnEmployeeInfo.wages = roundOffGetText(childAt.findViewById(R.id.set_WageTipsCompensation))

            formw2ReturnEmployeeInfo.federalWithholding = roundOffGetText(childAt.findViewById(R.id.set_federalIncomeTax))

            formw2ReturnEmployeeInfo.socialSecurityWages = roundOffGetText(childAt.findViewById(R.id.set_SocialSecurityWages))

            formw2ReturnEmployeeInfo.socialSecurityTax = roundOffGetText(childAt.findViewById(R.id.set_SocialSecurityTax))

            formw2ReturnEmployeeInfo.medicareWagesTips = roundOffGetText(childAt.findViewById(R.id.set_medicareWageTips))

            formw2ReturnEmployeeInfo.medicareTax = roundOffGetText(childAt.findViewById(R.id.set_medicareTax))
            formw2ReturnEmployeeInfo.socialSecurityTips = roundOffGetText(childAt.findViewById(R.id.set_SocialSecurityTips))
            formw2ReturnEmployeeInfo.allocatedTips = roundOffGetText(childAt.findViewById(R.id.set_AllocatedTips))

            formw2ReturnEmployeeInfo.dependentCare = roundOffGetText(childAt.findViewById(R.id.set_DependentCareBenefits))

            formw2ReturnEmployeeInfo.nonQualifiedPlan = roundOffGetText(childAt.findViewById(R.id.set_section457))

            formw2ReturnEmployeeInfo.nonSection457Plans = roundOffGetText(childAt.findViewById(R.id.set_nonSection457))

            formw2ReturnEmployeeInfo.code1Amount = roundOffGetText(childAt.findViewById(R.id.set_12aAmount))
            formw2ReturnEmployeeInfo.code2Amount = roundOffGetText(childAt.findViewById(R.id.set_12bAmount))
            formw2ReturnEmployeeInfo.code3Amount = roundOffGetText(childAt.findViewById(R.id.set_12cAmount))
            formw2ReturnEmployeeInfo.code4Amount = roundOffGetText(childAt.findViewById(R.id.set_12dAmount))

            // Position 0 becomes null, so "no code" is saved as null rather than as the
            // placeholder text.
            formw2ReturnEmployeeInfo.code1 = getSelectedItem(childAt.findViewById(R.id.ss_12aCodeSpinner))
            formw2ReturnEmployeeInfo.code2 = getSelectedItem(childAt.findViewById(R.id.ss_12bCodeSpinner))
            formw2ReturnEmployeeInfo.code3 = getSelectedItem(childAt.findViewById(R.id.ss_12cCodeSpinner))
            formw2ReturnEmployeeInfo.code4 = getSelectedItem(childAt.findViewById(R.id.ss_12dCodeSpinner))

            // A missing checkbox is saved as false.
            formw2ReturnEmployeeInfo.isThirdPartySickpay = childAt.findViewById<SpanCheckBox>(R.id.scb_thirdPartySickPay)?.isChecked ?: false
            formw2ReturnEmployeeInfo.isRetirementPlan = childAt.findViewById<SpanCheckBox>(R.id.scb_retirementPlan)?.isChecked ?: false
            formw2ReturnEmployeeInfo.isStatutoryEmployee = childAt.findViewById<SpanCheckBox>(R.id.scb_statutoryEmployee)?.isChecked ?: false

            // A missing Other field is saved as an empty string; otherwise the text is trimmed.
            formw2ReturnEmployeeInfo.other1 = getTextFromTextView(childAt.findViewById<SpanEditText>(R.id.set_Other))

            // Needed when a new info object was made above; otherwise the request would not hold
            // it.
            request.formw2ReturnEmployeeInfo = formw2ReturnEmployeeInfo

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the selected code text, or null for a missing spinner or position 0, which
     * validation treats as no code.
     */
    private fun getSelectedItem(ss: SpanSpinner?): String? {
        if (ss == null) {
            return null
        }
        return if (ss.selectedItemPosition != 0) ss.selectedItem else null
    }

    /**
     * Never returns null: a missing view or null text gives "".
     */
    private fun getTextFromTextView(tv: TextView?): String {
        if (tv == null) {
            return ""
        }
        return tv.text?.toString()?.trim() ?: ""
    }

    /**
     * Returns the field's rounded amount as a Float, or null when the field is missing, the
     * rounded text does not parse, or it parses to zero. For example "0" gives 0F and therefore
     * null, so zero is never saved as a value.
     */
    private fun roundOffGetText(textView: TextView?): Float? {
        if (textView == null) {
            return null
        }
        val amount = EarningStatementUtils.roundOffToGivenDecimalPlace(
                textView.text?.toString()
        ).toFloatOrNull()

        if (amount == null || amount == 0F) {
            return null
        }
        return amount
    }
}
