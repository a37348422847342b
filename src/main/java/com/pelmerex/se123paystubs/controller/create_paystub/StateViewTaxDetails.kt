package com.pelmerex.se123paystubs.controller.create_paystub

import android.app.AlertDialog
import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.StateWithholdingRateDetails
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * Holds one state's withholding view at a time. Each successful call to findStateView replaces the
 * stored view, code and rate data, so only the most recently built view is tracked here.
 */
object StateViewTaxDetails {
    private var StateTaxInfoId = 0
    private var stateView: View? = null
    private var stateWithholdingRateDetails: List<StateWithholdingRateDetails>? = null
    private var stateWithholdingRateId: Int? = null
    private var SC = "SC"
    private var NC = "NC"
    private var GA = "GA"
    private var IL = "IL"
    private var CA = "CA"
    private var NY = "NY"
    private var NJ = "NJ"
    private var WA = "WA"
    private var DC = "DC"
    private var CT = "CT"
    private var MA = "MA"
    private var AZ = "AZ"
    private var DE = "DE"
    private var LA = "LA"
    /**
     * Empty until findStateView succeeds once. After that it keeps the last code that passed the
     * null and empty checks.
     */
    private var sCurrentVisibleStateCode = ""

    /**
     * Inflates the withholding layout for the given state code, fills in its heading and
     * attaches input filters and click handlers. Returns null when the context, the
     * container or the state code is missing.
     */
    fun findStateView(
        mContext: Context?,
        linearLayout: LinearLayout?,
        progressBar: ProgressBar?,
        sCurrentVisibleStateCode: String?
    ): View? {
        // An early return leaves the stored view, code and rate data from the previous call
        // untouched. A null progressBar does not stop the view from being built.
        if (mContext == null
            || linearLayout == null
            || sCurrentVisibleStateCode.isNullOrEmpty()
        ) {
            return null
        }

        // The parameter has the same name as the property, so `this.` is needed to reach the
        // object's field.
        this.sCurrentVisibleStateCode = sCurrentVisibleStateCode
        // Clears the rate data and id on every rebuild, so a state that does not load rates never
        // sees values left over from an earlier state.
        stateWithholdingRateDetails = null
        stateWithholdingRateId = null
        // Codes are matched by exact, case-sensitive string equality. Any code not listed here,
        // including lowercase ones, falls through to the unsupported layout.
        when (sCurrentVisibleStateCode) {
            DE -> {
                // attachToRoot is false. linearLayout only supplies layout params, so the caller
                // must add the returned view itself.
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_de, linearLayout, false)
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading_DE)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_DE)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_DE)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
                // Runs once on the freshly inflated view, so the exempt state is applied before
                // the user taps anything. Both radio buttons then run it again on each click.
                validateExemptForDE(stateView)
                stateView?.findViewById<SpanRadioButton?>(R.id.rb_Exempt_Yes_DE)
                    ?.setOnClickListener { validateExemptForDE(stateView) }
                stateView?.findViewById<SpanRadioButton?>(R.id.rb_Exempt_No_DE)
                    ?.setOnClickListener { validateExemptForDE(stateView) }
            }
            MA -> {
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_ma, linearLayout, false)
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading_MA)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_MA)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_MA)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
                // The extra section always starts hidden, whatever the layout declares.
                // tv_ViewMore_MA shows it on demand.
                stateView?.findViewById<LinearLayout?>(R.id.ll_moreLayout_MA)?.visibility =
                    View.GONE
                // Both checks run before the listeners are attached, so the initial radio
                // selections in the layout are reflected immediately.
                validateExemptForMA(stateView)
                validatePFMLForMA(stateView)
                stateView?.findViewById<RadioButton?>(R.id.rb_Exempt_Yes_MA)
                    ?.setOnClickListener { validateExemptForMA(stateView) }
                stateView?.findViewById<RadioButton?>(R.id.rb_Exempt_No_MA)
                    ?.setOnClickListener { validateExemptForMA(stateView) }
                stateView?.findViewById<RadioButton?>(R.id.rb_PFML_No_MA)
                    ?.setOnClickListener { validatePFMLForMA(stateView) }
                stateView?.findViewById<RadioButton?>(R.id.rb_PFML_Yes_MA)
                    ?.setOnClickListener { validatePFMLForMA(stateView) }
                stateView?.findViewById<SpanTextView?>(R.id.tv_ViewMore_MA)
                    ?.setOnClickListener {
                        // Toggles the extra Massachusetts section
                        val moreLayout = stateView?.findViewById<LinearLayout?>(R.id.ll_moreLayout_MA)
                        // Anything other than VISIBLE, including INVISIBLE, becomes VISIBLE. So
                        // the first tap after inflation always opens the section.
                        moreLayout?.visibility =
                            if (moreLayout?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
            }
            CT -> {
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_ct, linearLayout, false)
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading_CT)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_CT)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                stateView?.findViewById<SpanEditText?>(R.id.etReducedWithholding_CT)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_CT)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
                stateView?.findViewById<SpanEditText?>(R.id.etReducedWithholding_CT)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
                stateView?.findViewById<SpanTextView?>(R.id.tv_formCT)
                    ?.setOnClickListener {
                        // The dialog text is the tapped view's contentDescription, so help wording
                        // lives in the layout rather than in code. The same pattern is used for
                        // every help icon below.
                        AlertDialog.Builder(mContext)
                            .setMessage(it.contentDescription)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
            }
            // Three states share one layout. The heading text from getHeading is what tells them
            // apart.
            SC, NC, DC -> {
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_sc_nc_dc, linearLayout, false)
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading_SC_NC_DC)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_SC_NC_DC)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_SC_NC_DC)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
            }
            GA -> {
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_ga, linearLayout, false)
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading_GA)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_GA)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_GA)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
            }
            IL -> {
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_il, linearLayout, false)
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading_IL)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_IL)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_IL)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
            }
            CA -> {
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_ca, linearLayout, false)
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading_CA)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_CA)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                // California's help icon is wired before the amount filter is set. The two steps
                // are independent, so their order does not matter.
                stateView?.findViewById<ImageView?>(R.id.iv_sdiHelp_CA)
                    ?.setOnClickListener {
                        AlertDialog.Builder(mContext)
                            .setMessage(it.contentDescription)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_CA)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
            }
            NY -> {
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_ny, linearLayout, false)
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading_NY)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_NY)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                stateView?.findViewById<ImageView?>(R.id.iv_sdiHelp_NY)
                    ?.setOnClickListener {
                        AlertDialog.Builder(mContext)
                            .setMessage(it.contentDescription)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                stateView?.findViewById<ImageView?>(R.id.iv_fliHelp_NY)
                    ?.setOnClickListener {
                        AlertDialog.Builder(mContext)
                            .setMessage(it.contentDescription)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                // New York has a second, city-level amount field that gets the same price check
                // and filter as the state field.
                stateView?.findViewById<SpanEditText?>(R.id.etCityAdditionalWithHoldAmount_NY)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_NY)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
                stateView?.findViewById<SpanEditText?>(R.id.etCityAdditionalWithHoldAmount_NY)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
            }
            AZ -> {
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_az, linearLayout, false)
                // Arizona sets no heading here; it goes through loadArizonaStateView and then
                // requests rate details for AZ. stateView and progressBar are passed on so that
                // request can update them.
                loadArizonaStateView(mContext, stateView)
                getStateWithholdingRateDetailsByStateId(
                    mContext, progressBar, AZ, null, stateView
                )
            }
            // Washington's layout has only help icons here. No amount field is checked or
            // filtered.
            WA -> {
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_wa, linearLayout, false)
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading_WA)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                stateView?.findViewById<ImageView?>(R.id.iv_sdiHelp_WA)
                    ?.setOnClickListener {
                        AlertDialog.Builder(mContext)
                            .setMessage(it.contentDescription)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                stateView?.findViewById<ImageView?>(R.id.iv_fliHelp_WA)
                    ?.setOnClickListener {
                        AlertDialog.Builder(mContext)
                            .setMessage(it.contentDescription)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
            }
            NJ -> {
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_nj, linearLayout, false)
                stateView?.findViewById<SpanSpinner?>(R.id.ssStateFilingStatus_NJ)
                    ?.setOnItemSelectedListener(SpanSpinner.OnItemSelectedListener { _, _, _, _ -> })
                stateView?.findViewById<SpanTextView?>(R.id.tv_formW4NJ)
                    ?.setOnClickListener {
                        AlertDialog.Builder(mContext)
                            .setMessage(it.contentDescription)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading_NJ)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_NJ)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_NJ)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
            }
            LA -> {
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_la, linearLayout, false)
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading_LA)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_LA)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_LA)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
                // Unlike Delaware, there is no initial validateExemptForLA call. The exempt state
                // is evaluated only after one of the radio buttons is clicked.
                stateView?.findViewById<SpanRadioButton?>(R.id.rb_Exempt_Yes_LA)
                    ?.setOnClickListener { validateExemptForLA(stateView) }
                stateView?.findViewById<SpanRadioButton?>(R.id.rb_Exempt_No_LA)
                    ?.setOnClickListener { validateExemptForLA(stateView) }
            }
            else -> {
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_not_support, linearLayout, false)
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                // The generic layout keeps its default text unless tvNotSupportState exists and
                // ProjectEnums lists the code as a no-withholding state.
                if (stateView?.findViewById<TextView?>(R.id.tvNotSupportState) != null
                    && ProjectEnums.isNoWHDState(sCurrentVisibleStateCode)
                ) {
                    stateView?.findViewById<SpanTextView?>(R.id.tvNotSupportState)
                        ?.text =
                        mContext.resources.getString(R.string.no_whd_state)
                }
            }
        }
        // Returns the same instance stored in stateView. A later call overwrites that reference
        // but does not detach the earlier view.
        return stateView
    }
}
