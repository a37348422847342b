package com.pelmerex.se123paystubs.controller.create_paystub

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.InputFilter
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.StateWithholdingRateDetails
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

// Exemption and view-more handling for the Delaware, Louisiana, Arizona and
// Massachusetts state sections, and loading of the Arizona rate adapter.
object StateViewTaxDetails {
    private var AZ = "AZ"
    /**
     * Container that loadRateAdapterForArizona searches for the Arizona rate spinner.
     */
    internal var stateView: View? = null
    internal var stateWithholdingRateDetails: List<StateWithholdingRateDetails>? = null
    private var stateWithholdingRateId: Int? = null

    // Delaware


    fun validateExemptForDE(delawareView: View?) {
        if (delawareView == null) {
            return
        }
        // Clear and hide the fields when exempt
        @SuppressLint("UseRequireInsteadOfGet") if (UtilsClass.isValidBoolean(
                delawareView.findViewById<SpanRadioButton>(R.id.rb_Exempt_Yes_DE)?.isChecked
            )
        ) {
            // Fields are cleared before they are hidden, so an exempt entry keeps no stale filing
            // status or amounts. The not-exempt branch only shows the fields again, and they come
            // back empty.
            delawareView.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_DE)
                .setSelectionByString("")
            delawareView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_DE)
                .setText("")
            delawareView.findViewById<SpanEditText>(R.id.etStateTotalAllowances_DE).setText("")
            delawareView.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_DE).visibility =
                View.GONE
            delawareView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_DE).visibility =
                View.GONE
            delawareView.findViewById<SpanEditText>(R.id.etStateTotalAllowances_DE).visibility =
                View.GONE
        } else {
            delawareView.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_DE).visibility =
                View.VISIBLE
            delawareView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_DE).visibility =
                View.VISIBLE
            delawareView.findViewById<SpanEditText>(R.id.etStateTotalAllowances_DE).visibility =
                View.VISIBLE
        }
    }

    // Louisiana

    fun validateExemptForLA(delawareView: View?) {
        if (delawareView == null) {
            return
        }
        // Clear and hide the fields when exempt
        @SuppressLint("UseRequireInsteadOfGet") if (UtilsClass.isValidBoolean(
                delawareView.findViewById<SpanRadioButton>(R.id.rb_Exempt_Yes_LA)?.isChecked
            )
        ) {
            // Same clear-then-hide rule as Delaware, here for four fields.
            delawareView.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_LA)
                .setSelectionByString("")
            delawareView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_LA)
                .setText("")
            delawareView.findViewById<SpanSpinner>(R.id.ssAllowances_LA).setText("")
            delawareView.findViewById<SpanEditText>(R.id.dependents_LA).setText("")
            delawareView.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_LA).visibility =
                View.GONE
            delawareView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_LA).visibility =
                View.GONE
            delawareView.findViewById<SpanSpinner>(R.id.ssAllowances_LA).visibility = View.GONE
            delawareView.findViewById<SpanEditText>(R.id.dependents_LA).visibility = View.GONE
        } else {
            delawareView.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_LA).visibility =
                View.VISIBLE
            delawareView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_LA).visibility =
                View.VISIBLE
            delawareView.findViewById<SpanSpinner>(R.id.ssAllowances_LA).visibility = View.VISIBLE
            delawareView.findViewById<SpanEditText>(R.id.dependents_LA).visibility = View.VISIBLE
        }
    }

    // Arizona

    private fun loadArizonaStateView(mContext: Context?, arizonaStateView: View?) {

        // With a null context or view, nothing is set up.
        if (mContext != null && arizonaStateView != null) {
            // Set State Heading dynamically
            val stateHeading = arizonaStateView.findViewById<SpanTextView>(R.id.tvStateHeading_AZ)
            stateHeading?.text = getHeading(AZ, mContext)

            // Price formatting and two-decimal limit for the additional withholding amount
            val additionalWithHoldAmount =
                arizonaStateView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_AZ)

            additionalWithHoldAmount?.let { UtilsClass.checkEditTextPriceValue(it) }
            // Assigning filters replaces the field's whole filter array.
            arizonaStateView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_AZ)?.filters =
                arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))


            // Show or hide the fields according to the exemption
            validateExemptForAZ(arizonaStateView)
            // Both buttons need a listener because a click on either one changes the exempt state.
            arizonaStateView.findViewById<RadioButton>(R.id.rb_Exempt_Yes_AZ)
                ?.setOnClickListener { validateExemptForAZ(arizonaStateView) }
            arizonaStateView.findViewById<RadioButton>(R.id.rb_Exempt_No_AZ)
                ?.setOnClickListener { validateExemptForAZ(arizonaStateView) }
        }
    }

    fun loadRateAdapterForArizona(stateWithholdingRateDetails: List<StateWithholdingRateDetails>?) {
        // A null or empty list leaves the spinner's adapter and selection unchanged.
        if (!stateWithholdingRateDetails.isNullOrEmpty()) {
            val percentageList = mutableListOf<String>()
            for (i in 0 until stateWithholdingRateDetails.size) {
                val item = stateWithholdingRateDetails[i]
                if (item.percentageRate != null) {
                    // Items with a null rate are skipped, so the spinner can hold fewer entries
                    // than the list.
                    percentageList.add( UtilsClass.addPercentageSymbol(item.percentageRate!!))
                }
            }
            // Has no effect while stateView is null or lacks ssRate_AZ.
            stateView?.findViewById<SpanSpinner>(R.id.ssRate_AZ)?.setAdapter(percentageList)
            if (stateWithholdingRateId != null) {
                // Select the stored rate, looked up in the object's own rate list
                for (ei in 0 until StateViewTaxDetails.stateWithholdingRateDetails?.size!!) {
                    val item = StateViewTaxDetails.stateWithholdingRateDetails?.get(ei)

                    if (item?.stateWithholdingRateId == stateWithholdingRateId) {
                        stateView?.findViewById<SpanSpinner>(R.id.ssRate_AZ)
                            ?.setSelectedPosition(ei)
                        println("ASSIGNED TO ADAPTER$item")
                        // Ids are expected to be unique, so the first match wins.
                        break
                    }
                }
            }
        }
    }


    fun validateExemptForAZ(arizonaStateView: View?) {
        if (arizonaStateView == null) {
            return
        }
        // Clear and hide the fields when exempt
        if (UtilsClass.isValidBoolean(
                arizonaStateView.findViewById<RadioButton>(R.id.rb_Exempt_Yes_AZ)?.isChecked
            )
        ) {
            // Clears the rate and amount before hiding, as in the other states.
            arizonaStateView.findViewById<SpanSpinner>(R.id.ssRate_AZ).setSelectionByString("")
            arizonaStateView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_AZ)
                .setText("")
            arizonaStateView.findViewById<SpanSpinner>(R.id.ssRate_AZ).visibility = View.GONE
            arizonaStateView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_AZ).visibility =
                View.GONE
        } else {
            arizonaStateView.findViewById<SpanSpinner>(R.id.ssRate_AZ).visibility = View.VISIBLE
            arizonaStateView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_AZ).visibility =
                View.VISIBLE
        }
    }


    fun validateViewMoreForMA(massachusettsView: View?) {
        if (massachusettsView == null) {
            return
        }
        // Hide the view-more toggle when exempt without PFML
        val exemptYes =
            UtilsClass.isValidBoolean(massachusettsView.findViewById<RadioButton>(R.id.rb_Exempt_Yes_MA)?.isChecked)
        val PFLYes =
            UtilsClass.isValidBoolean(massachusettsView.findViewById<RadioButton>(R.id.rb_PFML_Yes_MA)?.isChecked)
        // Exempt without PFML leaves nothing extra to show, so the toggle and the extra layout are
        // both hidden. Otherwise only the toggle is shown, and the layout keeps whatever state it
        // had.
        if (exemptYes && !PFLYes) {
            massachusettsView.findViewById<SpanTextView>(R.id.tv_ViewMore_MA)?.visibility =
                View.GONE
            massachusettsView.findViewById<LinearLayout>(R.id.ll_moreLayout_MA)?.visibility =
                View.GONE
        } else {
            massachusettsView.findViewById<SpanTextView>(R.id.tv_ViewMore_MA)?.visibility =
                View.VISIBLE
        }
        // Update the toggle text
        if (massachusettsView.findViewById<LinearLayout>(R.id.ll_moreLayout_MA)?.visibility == View.VISIBLE) {
            massachusettsView.findViewById<SpanTextView>(R.id.tv_ViewMore_MA)?.text = "View Less"
            // Assigning paintFlags replaces every existing flag with underline only.
            massachusettsView.findViewById<SpanTextView>(R.id.tv_ViewMore_MA)?.paintFlags =
                Paint.UNDERLINE_TEXT_FLAG
        } else {
            massachusettsView.findViewById<SpanTextView>(R.id.tv_ViewMore_MA)?.text = "View More"
            massachusettsView.findViewById<SpanTextView>(R.id.tv_ViewMore_MA)?.paintFlags =
                Paint.UNDERLINE_TEXT_FLAG
        }
    }

    fun validatePFMLForMA(massachusettsView: View?) {
        if (massachusettsView == null) {
            return
        }
        if (UtilsClass.isValidBoolean(
                massachusettsView.findViewById<RadioButton>(R.id.rb_PFML_Yes_MA)?.isChecked
            )
        ) {
            // Keep the PFML yes/no buttons in sync
            massachusettsView.findViewById<RadioButton>(R.id.rb_PFML_Yes_MA)?.isChecked = true
            // Both buttons are set explicitly, so the pair stays consistent whether or not a
            // RadioGroup links them.
            massachusettsView.findViewById<RadioButton>(R.id.rb_PFML_No_MA)?.isChecked = false
            massachusettsView.findViewById<LinearLayout>(R.id.ll_EmployerFamilyExemption_MA)?.visibility =
                View.VISIBLE
            massachusettsView.findViewById<LinearLayout>(R.id.ll_EmployerMedicalExemption_MA)?.visibility =
                View.VISIBLE
            massachusettsView.findViewById<LinearLayout>(R.id.ll_EmployeeFamilyExemption_MA)?.visibility =
                View.VISIBLE
            massachusettsView.findViewById<LinearLayout>(R.id.ll_EmployeeMedicalExemption_MA)?.visibility =
                View.VISIBLE
        } else {
            // Not exempt from PFML: each hidden sub-exemption is forced to No first, so no hidden
            // Yes is kept.
            massachusettsView.findViewById<RadioButton>(R.id.rb_PFML_Yes_MA)?.isChecked = false
            massachusettsView.findViewById<RadioButton>(R.id.rb_PFML_No_MA)?.isChecked = true
            massachusettsView.findViewById<LinearLayout>(R.id.ll_EmployerFamilyExemption_MA)?.visibility =
                View.GONE
            massachusettsView.findViewById<RadioButton>(R.id.rb_EmployerFamilyExemption_No_MA)?.isChecked =
                true
            massachusettsView.findViewById<LinearLayout>(R.id.ll_EmployerMedicalExemption_MA)?.visibility =
                View.GONE
            massachusettsView.findViewById<RadioButton>(R.id.rb_EmployerMedicalExemption_No_MA)?.isChecked =
                true
            massachusettsView.findViewById<LinearLayout>(R.id.ll_EmployeeFamilyExemption_MA)?.visibility =
                View.GONE
            massachusettsView.findViewById<RadioButton>(R.id.rb_EmployeeFamilyExemption_No_MA)?.isChecked =
                true
            massachusettsView.findViewById<LinearLayout>(R.id.ll_EmployeeMedicalExemption_MA)?.visibility =
                View.GONE
            massachusettsView.findViewById<RadioButton>(R.id.rb_EmployeeMedicalExemption_No_MA)?.isChecked =
                true
        }

        // Runs after the PFML buttons are set, because the view-more check reads rb_PFML_Yes_MA.
        validateViewMoreForMA(massachusettsView)
    }

}
