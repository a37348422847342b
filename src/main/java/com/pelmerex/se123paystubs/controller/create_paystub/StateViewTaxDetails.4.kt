package com.pelmerex.se123paystubs.controller.create_paystub

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

object StateViewTaxDetails {
    @JvmField
    var stateView: View? = null
    private var SC = "SC"
    private var NC = "NC"
    private var GA = "GA"
    private var CA = "CA"
    private var NY = "NY"
    private var NJ = "NJ"
    private var DC = "DC"
    private var CT = "CT"
    private var AZ = "AZ"
    private var DE = "DE"
    private var LA = "LA"

    /**
     * This stays empty until setCurrentStateViewCode is called; any string is stored without being
     * checked.
     */
    private var sCurrentVisibleStateCode = ""

    fun setCityWithholdingAmountFunctionality(newYorkView: View?) {
        if (newYorkView == null) return
        val selectedResidentCity =
            newYorkView.findViewById<SpanSpinner>(R.id.ssResident_NY)?.selectedItem
        // With no city selected, or an empty one, the extra withholding field is hidden.
        if (selectedResidentCity.isNullOrEmpty()) {
            newYorkView.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.visibility =
                View.GONE
        } else if ("New York City".equals(selectedResidentCity, true)) {
            newYorkView.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.visibility =
                View.VISIBLE
            // The hint and the floating label carry the same text, with a red asterisk that marks
            // the field as required.
            newYorkView.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.hint =
                Html.fromHtml("New York City Additional Withhholding Amount<font color='#e7492E'>*</font>")
            newYorkView.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.setFloatingLabelText(
                Html.fromHtml("New York City Additional Withhholding Amount<font color='#e7492E'>*</font>")
            )
        } else if ("Yonkers City".equals(selectedResidentCity, true)) {
            newYorkView.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.visibility =
                View.VISIBLE
            newYorkView.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.hint =
                Html.fromHtml("Yonkers City Additional Withhholding Amount<font color='#e7492E'>*</font>")
            newYorkView.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.setFloatingLabelText(
                Html.fromHtml("Yonkers City Additional Withhholding Amount<font color='#e7492E'>*</font>")
            )
        } else if ("Others".equals(selectedResidentCity, true)) {
            newYorkView.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.visibility =
                View.GONE
        }
    }

    /**
     * For any state other than GA, including null, this does nothing.
     */
    fun setPersonalSpinner(state: String?, position: Int?) {
        if (state.equals(GA, true)) {
            val list = arrayListOf<String>()
            list.add("Zero")
            list.add("One")
            // With position 2 the choices are Zero, One and Two; with any other value or null they
            // are only Zero and One.
            if (position != null) {
                if (position == 2) {
                    list.add("Two")
                }
            }
            StateViewTaxDetails.stateView?.findViewById<SpanSpinner>(R.id.csStatePersonalAllowances_GA)
                ?.setAdapter(list)
        }
    }

    fun getStateView(): View? {
        return stateView
    }
    fun getCurrentStateViewCode(): String {
        return sCurrentVisibleStateCode
    }

    fun setCurrentStateViewCode(sc: String) {
        sCurrentVisibleStateCode = sc
    }


    /**
     * Marks each required field of the given state that is still empty with "Required"
     * and returns false if any of them is missing.
     */
    fun isValidState(state: String?, isFederalAndState: Boolean?): Boolean {
        // Every check below runs without returning early, so all missing fields are marked
        // "Required" in one pass rather than only the first.
        var isValid = true
        // When isFederalAndState is false or null, no field is checked and the result is always
        // true.
        if (isFederalAndState == true) {
            if (state.equals(SC, true) || (state.equals(NC, true) || state.equals(
                    DC,
                    true
                ))
            ) {
                // The !! calls require stateView to be set and to contain this spinner; otherwise
                // this throws instead of returning false. A position of -1 is treated as nothing
                // selected.
                if (stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_SC_NC_DC)!!
                        .selectedItemPosition == -1
                ) {
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_SC_NC_DC)!!
                        .setError("Required")
                    isValid = false
                }
            }
            if (state.equals(GA, true)) {
                if (stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_GA)!!
                        .selectedItemPosition == -1
                ) {
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_GA)!!
                        .setError("Required")
                    isValid = false
                }
                if (stateView?.findViewById<SpanSpinner>(R.id.csStatePersonalAllowances_GA)!!
                        .selectedItemPosition == -1
                ) {
                    stateView?.findViewById<SpanSpinner>(R.id.csStatePersonalAllowances_GA)!!
                        .setError("Required")
                    isValid = false
                }
            }
            if (state.equals(CA, true)) {
                if (stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_CA)!!
                        .selectedItemPosition == -1
                ) {
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_CA)!!
                        .setError("Required")
                    isValid = false
                }
            }
            if (state.equals(AZ, true)) {
                // The Arizona rate is required only when UtilsClass.isValidBoolean accepts the
                // checked state of the "No" exemption button.
                if (UtilsClass.isValidBoolean(stateView?.findViewById<RadioButton>(R.id.rb_Exempt_No_AZ)?.isChecked)) {
                    if (stateView?.findViewById<SpanSpinner>(R.id.ssRate_AZ)?.selectedItemPosition == -1) {
                        stateView?.findViewById<SpanSpinner>(R.id.ssRate_AZ)?.setError("Required")
                        isValid = false
                    }
                }
            }
            if (state.equals(DE, true)) {
                if (UtilsClass.isValidBoolean(stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_No_DE)?.isChecked)) {
                    if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_DE)?.selectedItemPosition == -1) {
                        stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_DE)
                            ?.setError("Required")
                        isValid = false
                    }
                }
            }
            if (state.equals(NY, true)) {
                if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NY)?.selectedItemPosition == -1) {
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NY)
                        ?.setError("Required")
                    isValid = false
                }
                if (stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)?.selectedItemPosition == -1) {
                    stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)?.setError("Required")
                    isValid = false
                }
                // The city amount is required only for New York City or Yonkers, the same two
                // cities for which setCityWithholdingAmountFunctionality shows the field.
                val selectedResidentCity =
                    stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)?.selectedItem
                if (!selectedResidentCity.isNullOrEmpty()) {
                    if ("New York City".equals(selectedResidentCity, true)) {
                        if (!UtilsClass.isValidStringFromEditText(stateView?.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY))) {
                            stateView?.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)
                                ?.setError("Required")
                            isValid = false
                        }
                    } else if ("Yonkers City".equals(selectedResidentCity, true)) {
                        if (!UtilsClass.isValidStringFromEditText(stateView?.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY))) {
                            stateView?.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)
                                ?.setError("Required")
                            isValid = false
                        }
                    }
                }
            }

            if (state.equals(NJ, true)) {
                if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NJ)?.selectedItemPosition == -1) {
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NJ)
                        ?.setError("Required")
                    isValid = false
                }
                // The New Jersey rate is required only while its layout is visible, so a hidden
                // rate spinner never blocks validation.
                if (stateView?.findViewById<LinearLayout>(R.id.ll_RateLayout)?.visibility == View.VISIBLE) {
                    if (stateView?.findViewById<SpanSpinner>(R.id.ssRate_NJ)?.selectedItemPosition == -1) {
                        stateView?.findViewById<SpanSpinner>(R.id.ssRate_NJ)?.setError("Required")
                        isValid = false
                    }
                }

            }
            if (state.equals(CT, true)) {
                if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItemPosition == -1) {
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)
                        ?.setError("Required")
                    isValid = false
                }
                if (stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.selectedItemPosition == -1) {
                    stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)
                        ?.setError("Required")
                    isValid = false
                }
            }
            if (state.equals(LA, false)) {
                if (stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_No_LA)!!.isChecked) {
                    if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_LA)?.selectedItemPosition == -1) {
                        stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_LA)
                            ?.setError("Required")
                        isValid = false
                    }
                }
            }
        }
        return isValid
    }
}
