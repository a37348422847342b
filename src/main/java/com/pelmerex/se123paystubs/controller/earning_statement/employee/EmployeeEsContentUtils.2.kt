package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

class EmployeeEsContentUtils(
    val mContext: Context?,
    val employeeEsControllerFragment: EmployeeEsControllerFragment?,
    private val paySlipId: Long?
) {

    private var epsUser: eps_User? = null
    var earningStatementView: View? = null
    private var stateCode: String? = null
    private var stateId = 0
    private var isStateDisabilityInsurance = false
    private var isEmployeePFML = false
    private var residentCityId: Int? = null
    var isAdvancedFederalAndState = false
        private set
    var isFormW42020 = false
    private var isFamilyBenefit: Boolean = false
    private var ratePerHour = 0.0f

    private fun initializeGlobalVariables() {
        try {
            // With no pay slip id nothing is loaded, and all fields keep their initial or previous
            // values.
            if (paySlipId != null) {
                getEmployeeInfoFromDb()?.let {
                    it.ratePerHour?.let { ratePerHour -> this.ratePerHour = ratePerHour }
                }
                getCompanyInfoFromDb()?.let {
                    // A null state code or state id throws here. The catch below then skips the
                    // federal and state steps, so every flag keeps its earlier value.
                    stateCode = it.stateCode!!
                    stateId = it.stateId!!
                }
                getFederalInfoFromDb()?.let {
                    isAdvancedFederalAndState = it.isAdvancedFederalAndState ?: false
                    isFormW42020 = it.isFormW42020 ?: false
                }
                // Without advanced federal and state data, the flags come from the state code
                // alone. With it, they come from the stored state record, and only for the states
                // checked below.
                if (isAdvancedFederalAndState) {
                    getStateInfoFromDb()?.let {

                        // These flags are only ever set to true here, never back to false. A
                        // second run keeps any true value from an earlier run even if the record
                        // has since changed.
                        if (stateCode.equals("CA", true)) {
                            if (it.isStateDisabilityInsurance != null && it.isStateDisabilityInsurance) {
                                isStateDisabilityInsurance = true
                            }
                        }
                        if (stateCode.equals("NY", true)) {
                            if (it.isStateDisabilityInsurance != null && it.isStateDisabilityInsurance) {
                                isStateDisabilityInsurance = true
                            }
                        }
                        if (stateCode.equals("WA", true)) {
                            if (it.isStateDisabilityInsurance != null && it.isStateDisabilityInsurance) {
                                isStateDisabilityInsurance = true
                            }
                        }

                        if (stateCode.equals("NY", true)) {
                            if (UtilsClass.isValidBoolean(it.isFamilyLeaveBenefit)) {
                                isFamilyBenefit = true
                            }
                        }
                        if (stateCode.equals("WA", true)) {
                            if (UtilsClass.isValidBoolean(it.isFamilyLeaveBenefit)) {
                                isFamilyBenefit = true
                            }
                        }

                        if (stateCode.equals("NY", true) || stateCode.equals("DE", true)) {
                            // The resident city is taken only for NY and DE. For any other state
                            // in advanced mode it keeps its previous value.
                            residentCityId = it.residentCity
                        }

                        if (stateCode.equals("MA", true)) {
                            if (UtilsClass.isValidBoolean(it.isEmployeePFML)) {
                                isEmployeePFML = true
                            }
                        }
                    }
                } else {
                    // Default mode: CA and NY get disability insurance, NY gets family benefit and
                    // MA gets PFML. WA gets neither, unlike in advanced mode.
                    isStateDisabilityInsurance =
                        stateCode.equals("CA", true) || stateCode.equals("NY", true)
                    isFamilyBenefit = stateCode.equals("NY", true)
                    residentCityId = null
                    isEmployeePFML = stateCode.equals("MA", true)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setTaxSectionView() {
        try {
            // The tax view is built even when there is no statement view. In that case it is never
            // added anywhere.
            val taxSectionViewNew = getTaxSectionView()
            earningStatementView?.let {
                val taxSectionLayout =
                    it.findViewById<LinearLayout>(R.id.taxSectionLayout) as LinearLayout?
                taxSectionLayout?.addView(taxSectionViewNew)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getDefaultEarningsViewNew(isAdditionalEarning: Boolean, linearLayout: LinearLayout?): View {
        // The parent is passed only for layout params. Because attachToRoot is false, the caller
        // must add the view itself.
        val earningsView: View =
            LayoutInflater.from(mContext).inflate(R.layout.earnings_item, linearLayout, false)

        setDigitsInputFilterForEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD), 14, 2)

        setDigitsInputFilterForEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit), 14, 2)

        setDigitsInputFilterForEditText(earningsView.findViewById<SpanEditText>(R.id.et_Amount), 14, 2)

        setDigitsInputFilterForEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit), 5, 7)

        // This throws if no context was given, before any listener is attached.
        val adapter = EarningStatementUtils.getEarningsList(mContext!!)
        earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).setAdapter(adapter)

        val adapter1 = EarningStatementUtils.getUnitsList(mContext)
        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).setAdapter(adapter1)

        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.setSelectedPosition(0)

        EarningStatementUtils.validateDrawableForUnits(mContext, earningsView, 46)

        earningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).setOnItemSelectedListener(object:
            SpanSpinner.OnItemSelectedListener {
            override fun setOnItemSelectedListener(
                adapterView: AdapterView<*>?,
                itemView: View?,
                position: Int,
                id: Long
            ) {
                // Every unit change re-checks the unit drawables for this row.
                EarningStatementUtils.validateDrawableForUnits(mContext, earningsView, null)
            }
        })


        // The earnings listener is attached further down, so the handler for the first item is
        // called directly to set up the default row.
        if (!isAdditionalEarning) {
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectedPosition(0)
            onEarningsSpinnerItemClick(earningsView, 0)
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setFloatingLabelText(
                Html.fromHtml("Earnings<font color='#e7492E'>*</font>"))

            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setHint(
                Html.fromHtml("Earnings<font color='#e7492E'>*</font>"))

        } else {
            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setFloatingLabelText(
                Html.fromHtml("Additional Earnings<font color='#e7492E'>*</font>"))

            earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setHint(
                Html.fromHtml("Additional Earnings<font color='#e7492E'>*</font>"))
        }

        earningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setOnItemSelectedListener(object:
            SpanSpinner.OnItemSelectedListener {
            override fun setOnItemSelectedListener(
                adapterView: AdapterView<*>?,
                itemView: View?,
                position: Int,
                id: Long
            ) {
                onEarningsSpinnerItemClick(earningsView, position)
            }
        })

        val deleteImageView = earningsView.findViewById<ImageView>(R.id.iv_deleteEarning)
        // Only additional rows can be deleted, so the default row always stays in the layout.
        deleteImageView.visibility = if (isAdditionalEarning) View.VISIBLE else View.GONE
        val earningsDescription = earningsView.findViewById<SpanEditText>(R.id.et_DescriptionEarning)

        earningsDescription.visibility = View.GONE

        validateEarningsAmountHour(earningsView, isSalaryTypeSalaried())

        setAmountTextWatchersForEarnings(earningsView)

        // Deleting a row removes it from its layout and refreshes the totals
        earningsView.findViewById<ImageView>(R.id.iv_deleteEarning)
            .setOnClickListener {
                (earningsView.parent as? ViewGroup)?.removeView(earningsView)
                // Recalculating after removal keeps the deleted row out of the totals.
                calculateBottomValues()
            }

        setRatePerUnitTextWatchers(earningsView)

        setYtdTextWatcherForEarnings(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))

        setUnitTextWatchers(earningsView)

        return earningsView
    }

    private fun setUnitTextWatchers(earningsView: View?) {
        if (earningsView == null) {
            return
        }

        val tw1 = object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                try {
                    // As with the rate field, text changes are ignored while the unit field is not
                    // focusable.
                    if (!earningsView.findViewById<SpanEditText>(R.id.et_Unit).isFocusable) {
                        println("returned")
                        return
                    }
                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        earningsView.findViewById(R.id.et_Unit),
                        this
                    )
                    enableCalculateBtn()
                    onHourChanges(earningsView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        }

        earningsView.findViewById<SpanEditText>(R.id.et_Unit).addTextChangedListener(tw1)
        setFocusChangeListenerForDecimalValue(earningsView.findViewById<SpanEditText>(R.id.et_Unit), tw1)
    }

    private fun setRatePerUnitTextWatchers(earningsView: View?) {
        if (earningsView == null) {
            return
        }

        earningsView.findViewById<SpanEditText?>(R.id.et_RatePerUnit)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                try {

                    // While the field is not focusable, text changes, including ones set from
                    // code, run no validation or recalculation.
                    if (!earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit).isFocusable) {
                        println("returned")
                        return
                    }

                    // Clearing the rate also clears the amount. YTD is cleared too unless tax is
                    // manual, and the method returns before the totals are recalculated.
                    if (earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit).text
                            ?.toString().equals("")
                    ) {
                        clearEditText(earningsView.findViewById(R.id.et_Amount))

                        if (!UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax)){
                            clearEditText(earningsView.findViewById(R.id.et_LastYTD))
                        }
                        return
                    }

                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        earningsView.findViewById(R.id.et_RatePerUnit),
                        this
                    )

                    if (UtilsClass.isValidStringFromEditText(earningsView.findViewById(R.id.et_RatePerUnit))) {

                        // A lone "." passes the non-empty check but would fail toFloat, so no
                        // amount is computed for it.
                        if (earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString() != ".") {
                            val ratePerUnitValue =
                                earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()
                                    ?.toFloat()
                            val unitValue = if (UtilsClass.isValidStringFromEditText(earningsView.findViewById(R.id.et_Unit))) earningsView.findViewById<SpanEditText?>(
                                R.id.et_Unit
                            )?.text?.toString()?.toFloat() else null

                            // The amount is only written when both rate and units parse. For
                            // example, 12.5 × 8 gives "100.0", which is then rounded.
                            if (ratePerUnitValue != null && unitValue != null) {
                                val amountValueWithoutDecimalPlaces =
                                    (ratePerUnitValue.times(unitValue)).toString()
                                earningsView.findViewById<SpanEditText>(R.id.et_Amount)?.setText(
                                    EarningStatementUtils.roundOffToTwoDecimalPlaces(
                                        amountValueWithoutDecimalPlaces
                                    )
                                )
                            }

                            // YTD is derived from the amount only when tax is not manual. For
                            // example, with a pay period value of 26 and an amount of 100.0, YTD
                            // becomes 2600.0.
                            if (!UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax)){
                                if (UtilsClass.isValidString(
                                        earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString()
                                    )
                                ) {
                                    val amount =
                                        earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString()
                                            ?.toFloatOrNull() ?: 0.0f
                                    val ytdValue = getPayPeriodValue() * amount
                                    roundOffSetText(
                                        earningsView.findViewById(R.id.et_LastYTD),
                                        ytdValue
                                    )
                                } else {
                                    clearEditText(earningsView.findViewById(R.id.et_LastYTD))
                                }
                            }
                        }
                    }

                    // Totals are recalculated after every accepted rate change, even when units
                    // are empty and no amount was written.
                    calculateBottomValues()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    private fun setEarningsLayout() {
        try {
            earningStatementView?.let { earningStatementView ->
                val earningsLayout = earningStatementView.findViewById<LinearLayout>(R.id.earningsLayout)

                // The layout is emptied first so repeated calls do not stack default rows.
                earningsLayout?.removeAllViews()
            }
            // A default row is added only when there is a pay slip id. Without one, the layout
            // stays empty.
            paySlipId?.let{
                val defaultEarningView = getDefaultEarningsViewNew(false, earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))
                val earningsLayout = earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)
                earningsLayout?.addView(defaultEarningView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getActiveUser() {
        // This throws if no context was given.
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
    }

    private fun setYtdTextWatcherForEarnings(earningsYtdEditText: EditText?) {

        if (earningsYtdEditText == null) {
            return
        }

        val tw1 = object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // YTD edits are ignored while the field is not focusable. Otherwise they re-enable
                // calculation and refresh the totals.
                if (!earningsYtdEditText.isFocusable) {
                    println("returned YTD")
                    return
                }
                EarningStatementUtils.decimalPointValidationTextWatcher(
                    earningsYtdEditText,
                    this
                )
                enableCalculateBtn()
                calculateBottomValues()
            }

            override fun afterTextChanged(editable: Editable?) {}
        }

        earningsYtdEditText.addTextChangedListener(tw1)

        setFocusChangeListenerForDecimalValue(earningsYtdEditText, tw1)
    }

}
