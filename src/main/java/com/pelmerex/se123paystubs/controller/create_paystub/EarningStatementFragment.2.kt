package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

/**
 * Builds earnings rows and the employer tax section for a paystub. Most handlers catch every
 * exception and only print it.
 */
class EarningStatementFragment : Fragment() {
    var mContext: Context? = null
    private var stateCode: String = ""

    var mainView: View? = null
    private var paystubEmployeeInfoResponse : PaystubEmployeeInfoGetResponse? = null

    /**
     * This method is used to set default earnings view
     * @param isAdditionalEarning true if this view is an additional earning else false
     */
    private fun getDefaultEarningsViewNew(isAdditionalEarning: Boolean, earningLayout : LinearLayout): View {
        // The view is not attached to earningLayout here, and the caller must add the returned
        // view.
        val earningsView: View = LayoutInflater.from(mContext).inflate(R.layout.earnings_item, earningLayout, false)

        earningsView.findViewById<SpanEditText>(R.id.et_LastYTD).let {
            setDigitsInputFilterForEditText(it, 14, 2)
        }
        earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit).let {
            setDigitsInputFilterForEditText(it, 14, 2)
        }
        earningsView.findViewById<SpanEditText>(R.id.et_Amount).let {
            setDigitsInputFilterForEditText(it, 14, 2)
        }
        earningsView.findViewById<SpanEditText>(R.id.et_Unit).let {
            setDigitsInputFilterForEditText(it, 5, 7)
        }

        val earningsDropDownList = EarningStatementUtils.getEarningsList(mContext!!)
        earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).setAdapter(earningsDropDownList)

        val unitDropDownList = EarningStatementUtils.getUnitsList(mContext)
        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).setAdapter(unitDropDownList)
        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.setSelectedPosition(0)
        // Runs once after the first unit is preselected, so the drawable matches before any
        // selection event. Later selections pass null instead.
        EarningStatementUtils.validateDrawableForUnits(mContext, earningsView, 46L)
        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).setOnItemSelectedListener(object :
            SpanSpinner.OnItemSelectedListener {
            override fun setOnItemSelectedListener(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                EarningStatementUtils.validateDrawableForUnits(mContext, earningsView, null)
            }
        })


        if(!isAdditionalEarning) {
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectedPosition(0)
            onEarningsSpinnerItemClick(earningsView, 0)
        } else {
            // Additional rows have no preselected earning, so the label and hint mark the field as
            // required.
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setFloatingLabelText(Html.fromHtml("Additional Earnings<font color='#e7492E'>*</font>") )
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setHint(Html.fromHtml("Additional Earnings<font color='#e7492E'>*</font>") )
        }

        earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setOnItemSelectedListener(object : SpanSpinner.OnItemSelectedListener {
            override fun setOnItemSelectedListener(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onEarningsSpinnerItemClick(earningsView, position)
            }
        })

        // Only additional rows can be deleted, so the default row always stays in the layout.
        earningsView.findViewById<ImageView>(R.id.iv_deleteEarning).visibility = if(isAdditionalEarning) View.VISIBLE else View.GONE

        //description editText is permanently hidden

        earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility = View.GONE

        validateEarningsAmountHour(earningsView, isSalaryTypeSalaried())
        // These watchers are attached after the initial spinner setup, so text set during that
        // setup does not trigger them.
        setAmountTextWatchersForEarnings(earningsView)
        earningsView.findViewById<ImageView>(R.id.iv_deleteEarning).setOnClickListener {
            // remove this earnings row and refresh the totals
            (earningsView.parent as? ViewGroup)?.removeView(earningsView)
            // The row is already detached when this runs, so the totals no longer include it.
            calculateBottomValues()
        }
        setRatePerUnitTextWatchers(earningsView)

        //To set ytd textwatcher on earnings item.
        setYtdTextWatcherForEarnings(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))

        setUnitTextWatchers(earningsView)

        if (isAdditionalEarning) {
            scrollAnimation(earningsView)
        }

        return earningsView

    }

        /**
         * Builds one watcher that keeps Amount = rate × units and YTD = Amount × pay period value.
         * A null view returns without attaching anything.
         */
        private fun setRatePerUnitTextWatchers(earningsView: View?) {
        earningsView ?: return
        val ratePerUnitEditTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
                try {
                    val ratePerUnitTxt : SpanEditText = earningsView.findViewById(R.id.et_RatePerUnit)
                    // Edits made while the rate field is not focusable are ignored here, so
                    // Amount, YTD and the totals are not recomputed for them.
                    if(!ratePerUnitTxt.isFocusable) {
                        println("returned RATEPERUNIT")
                        return
                    }
                    // An empty rate clears Amount and YTD, then returns before
                    // calculateBottomValues and enableOrDisableCalculateBtn run.
                    if (earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit).text?.toString()
                            .equals("")
                    ) {
                        clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_Amount))
                        clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))
                        return
                    }

                    EarningStatementUtils.decimalPointValidationTextWatcher(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit), this)

                    if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit))) {
                        // A lone "." passes the validity check but would make toFloat throw, so it
                        // is skipped. Flow still reaches the totals refresh below.
                        if (earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString() != ".") {
                            val ratePerUnit =
                                earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()?.toFloat()
                            // Amount is recomputed only when Unit is also valid. Otherwise the
                            // existing Amount is kept and YTD is derived from it below.
                            if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit))) {
                                val units = earningsView.findViewById<SpanEditText>(R.id.et_Unit)?.text?.toString()?.toFloat()
                                // toFloat throws on text that is not a number instead of returning
                                // null, so a bad rate or unit jumps to the catch below and skips
                                // the totals refresh and the button update.
                                if (ratePerUnit != null && units != null) {
                                    // Computed in Float and then rounded. For example, a rate of
                                    // 12.5 and 40 units gives 500.0, shown as "500.00".
                                    val amount = (ratePerUnit * units).toString()
                                    earningsView.findViewById<SpanEditText>(R.id.et_Amount)
                                            ?.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(amount))
                                }
                            }

                            if (UtilsClass.isValidString(earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString())) {
                                // toFloatOrNull falls back to 0, so a non-numeric Amount gives a
                                // YTD of 0. If getPayPeriodValue() returned 26, an Amount of
                                // 500.00 would give a YTD of 13000.
                                val ytd =
                                    (earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString()
                                        ?.toFloatOrNull() ?: 0F) * getPayPeriodValue()
                                roundOffSetText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD), ytd)
                            } else {
                                //if amount does not have any value then yearly to date
                                // should be cleared
                                clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))
                            }
                        }
                    }

                    calculateBottomValues()
                    enableOrDisableCalculateBtn(true)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)
                ?.addTextChangedListener(ratePerUnitEditTextWatcher)
        // The same watcher instance is passed so focus handling works on the listener that is
        // actually attached.
        setFocusChangeListenerForDecimalValue(
                earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit),
                ratePerUnitEditTextWatcher
        )
    }

    /**
     * This method is used for set EmployerTax Layout value based on PaystubEmployeeInfoResponse object
     */
    private fun setEmployerTaxLayout() {
        // This does nothing without a response. The checkbox is checked before the fields are
        // filled, so an exception while filling leaves it checked with no layout added.
        try {

            if (paystubEmployeeInfoResponse == null) {
                return
            }

            val employeePaystubTaxes = getEmployeePaystubTaxesFromResponse()

            // Null taxes are treated as not applicable, so no employer tax layout is added.
            val isUITaxApplicable = employeePaystubTaxes?.isUITaxApplicable ?: false
            if (employeePaystubTaxes != null && isUITaxApplicable) {
                mainView?.findViewById<SpanCheckBox>(R.id.addEmployerTaxChkBox)?.isChecked = true
                val employerTaxLayoutView = getEmployerTaxLayoutView()

                employerTaxLayoutView?.let {
                    // Each of DE, MA, CA, NJ and NY fills its own state-specific field IDs. Any
                    // other state uses the generic FUTA/SUTA fields.
                    if (stateCode.equals("DE", ignoreCase = true)) {

                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_TTAmount_DE),
                                employeePaystubTaxes?.employmentTrainingTax)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_TTYtd_DE),
                                employeePaystubTaxes?.employmentTrainingTaxYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaAmount_DE),
                                employeePaystubTaxes.employerFUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaAmount_DE),
                                employeePaystubTaxes.employerSUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaYtd_DE),
                                employeePaystubTaxes.employerFUTAAmountYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaYtd_DE),
                                employeePaystubTaxes.employerSUTAAmountYtd)
                    } else if (stateCode.equals("MA", ignoreCase = true)) {
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsAmount_MA),
                                employeePaystubTaxes.employerMedicalAssistanceContributions)
                        roundOffSetText(
                            it.findViewById<MaterialEditText>(R.id.et_MedicalAssistanceContributionsYtd_MA),
                            employeePaystubTaxes.employerMedicalAssistanceContributionsYtd
                        )
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundAmount_MA),
                                employeePaystubTaxes.employerWorkforceTrainingFund)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_WorkforceTrainingFundYtd_MA),
                                employeePaystubTaxes.employerWorkforceTrainingFundYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_EmployerPFMLAmount_MA),
                                employeePaystubTaxes.employerPFML)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_EmployerPFMLYtd_MA),
                                employeePaystubTaxes.employerPFMLYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaAmount_MA),
                                employeePaystubTaxes.employerFUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaAmount_MA),
                                employeePaystubTaxes.employerSUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaYtd_MA),
                                employeePaystubTaxes.employerFUTAAmountYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaYtd_MA),
                                employeePaystubTaxes.employerSUTAAmountYtd)
                    } else if (stateCode.equals("CA", ignoreCase = true)) {
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_ETTAmount_CA),
                            employeePaystubTaxes.employmentTrainingTax)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_ETTYtd_CA),
                                employeePaystubTaxes.employmentTrainingTaxYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaAmount_CA),
                                employeePaystubTaxes.employerFUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaAmount_CA),
                                employeePaystubTaxes.employerSUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaYtd_CA),
                                employeePaystubTaxes.employerFUTAAmountYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaYtd_CA),
                                employeePaystubTaxes.employerSUTAAmountYtd)
                    } else if (stateCode.equals("NJ", ignoreCase = true)) {
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxAmount_NJ),
                                employeePaystubTaxes.employerStateDisabilityInsurance)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SDIEmployerTaxYtd_NJ),
                                employeePaystubTaxes.employerStateDisabilityInsuranceYtd)

                        // The !! throws when the flag is null; the catch below then swallows it,
                        // and because this happens inside let, the layout is never added at 304.
                        if (paystubEmployeeInfoResponse?.isCompanyInfoDataChange!!) {
                            // When company info has changed, the city tax fields are blanked
                            // instead of being prefilled from the response.
                            it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxAmount_NJ)
                                    .setText("")
                            it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ)
                                    .setText("")
                        } else {
                            roundOffSetText(
                                    it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxAmount_NJ),
                                    employeePaystubTaxes.employerCityTax
                            )
                            roundOffSetText(
                                    it.findViewById<MaterialEditText>(R.id.et_EmployerCityTaxYtd_NJ),
                                    employeePaystubTaxes.employerCityTaxYtd
                            )
                        }
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaAmount_NJ),
                                employeePaystubTaxes.employerFUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaAmount_NJ),
                                employeePaystubTaxes.employerSUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NJ),
                                employeePaystubTaxes.employerFUTAAmountYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NJ),
                                employeePaystubTaxes.employerSUTAAmountYtd)
                    } else if (stateCode.equals("NY", ignoreCase = true)) {
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_MCTMTAmount_NY),
                                employeePaystubTaxes.employerTransportationMobilityTax)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_MCTMTYtd_NY),
                                employeePaystubTaxes.employerTransportationMobilityTaxYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaAmount_NY),
                                employeePaystubTaxes.employerFUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaAmount_NY),
                                employeePaystubTaxes.employerSUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaYtd_NY),
                                employeePaystubTaxes.employerFUTAAmountYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaYtd_NY),
                                employeePaystubTaxes.employerSUTAAmountYtd)
                    } else {
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaAmount),
                                employeePaystubTaxes.employerFUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaAmount),
                                employeePaystubTaxes.employerSUTAAmount)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_FutaYtd),
                                employeePaystubTaxes.employerFUTAAmountYtd)
                        roundOffSetText(it.findViewById<MaterialEditText>(R.id.et_SutaYtd),
                                employeePaystubTaxes.employerSUTAAmountYtd)
                    }
                }

                // This is reached only after every field is filled. An exception while filling
                // skips it.
                mainView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)?.addView(employerTaxLayoutView)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }



}
