/*
 * Builds and drives the state withholding (state W-4) section of the paystub form. findStateView
 * inflates one layout per supported state code and wires its filters, help dialogs and exemption
 * toggles, and most other methods then find their widgets inside the shared stateView.
 * setStateFilingSpinner fills the state's choice lists, preFillSateWithholding copies a saved
 * eps_StateTaxInfo into the widgets, isValidState marks empty required choices, and
 * getWithholdingState reads the widgets back into a new eps_StateTaxInfo. findStateView clears the
 * stored Arizona rate data and saved rate id, so prefill has to follow it, and prefill selects
 * entries by text, so the lists have to be filled first. For Arizona, findStateView also starts a
 * web request for the rate list, and loadRateAdapterForArizona fills the rate spinner and
 * preselects the saved rate id.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetStateWithholdingRateDetailsByStateIdRequest
import com.pelmerex.se123paystubs.core.StateWithholdingRateDetails
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo
import com.pelmerex.se123paystubs.repository.StateTaxInfoRepository
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetStateWithholdingRateDetailsByStateId

/**
 * Holds one state's withholding view at a time. Each successful call to findStateView replaces the
 * stored view, code and rate data, so only the most recently built view is tracked here.
 * Holds the state-tax form currently shown. Callers set stateView (and stateWithholdingRateDetails
 * for AZ) before calling getWithholdingState, because every field is read from that view at call
 * time.
 * All state here is held in a single shared object. A second form using it replaces stateView and
 * the stored ids for every caller.
 */
object StateViewTaxDetails {
    /**
     * Id of the last saved record given to preFillSateWithholding. getWithholdingState copies it
     * into each record it builds, but only when it is above 0. findStateView does not reset it, so
     * once set it carries over to later forms until another prefill with a non-null id replaces
     * it.
     */
    private var StateTaxInfoId = 0
    /**
     * Every lookup below goes through this shared view with ?., so while it is null the methods
     * change nothing.
     * Container that loadRateAdapterForArizona searches for the Arizona rate spinner.
     * This must be assigned before preFillSateWithholding is called. While it is null, every view
     * write there is skipped without any error.
     */
    @JvmField
    var stateView: View? = null
    /**
     * Arizona rate rows. findStateView sets this back to null on every call, so it has to be
     * assigned after the view is built. getWithholdingState matches the chosen percentage against
     * these rows to find a rate id, and loadRateAdapterForArizona looks up the saved id here to
     * work out the spinner position.
     */
    var stateWithholdingRateDetails: List<StateWithholdingRateDetails>? = null
    /**
     * Saved Arizona rate id. preFillSateWithholding sets it for AZ records and findStateView
     * clears it. loadRateAdapterForArizona preselects a rate only while this is non-null, so a
     * prefill done before findStateView has no effect on the rate spinner.
     */
    private var stateWithholdingRateId: Int? = null
    /**
     * State codes compared against caller input. findStateView, setStateFilingSpinner and
     * getWithholdingState match exactly and case-sensitively (when and ==). isValidState and most
     * of preFillSateWithholding ignore case. As a result "ny" gets the not-supported layout but is
     * still validated as New York. These private vars are never reassigned in this object.
     */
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
     * It is also set through currentStateViewCode, which stores any string without checking it.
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
        // With no context, container or code, nothing is inflated. stateView, the stored code and
        // the Arizona rate data all keep their previous values, and the caller gets null.
        if (mContext == null
            || linearLayout == null
            || sCurrentVisibleStateCode.isNullOrEmpty()
        ) {
            return null
        }

        // The parameter shadows the property, so the this-qualified assignment is needed. After
        // the isNullOrEmpty check, Kotlin treats the parameter as a non-null String here.
        this.sCurrentVisibleStateCode = sCurrentVisibleStateCode
        // Clearing the Arizona rows and the saved rate id stops values from an earlier form
        // reaching the new one. For AZ, preFillSateWithholding must therefore run after this
        // method if the saved rate is to be preselected.
        stateWithholdingRateDetails = null
        stateWithholdingRateId = null
        // This is an exact string match, so codes must be upper-case. SC, NC and DC share a
        // branch. Any other code, including a lower-case version of a listed one, falls through to
        // the not-supported layout.
        when (sCurrentVisibleStateCode) {
            DE -> {
                // attachToRoot is false, so linearLayout only supplies layout parameters. The
                // inflated view is not added to the container here, and the caller has to add it.
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_de, linearLayout, false)
                // getHeading builds the heading from the code, for example "DE" followed by a
                // space and the state_w_4 string.
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading_DE)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_DE)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                // Assigning filters replaces the field's whole InputFilter array with this single
                // DecimalDigitsInputFilter. The same pairing of price check and filter repeats for
                // each state's amount fields below.
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_DE)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
                // Runs once before any click, so the Delaware fields already match the radio state
                // the layout starts with. The two click handlers below rerun it whenever either
                // Exempt radio is tapped.
                validateExemptForDE(stateView)
                // These lambdas read the object's stateView at click time, not the view being
                // built here. After findStateView builds another state's view, a tap on this
                // view's radios acts on the newer view.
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
                // The extra Massachusetts section starts hidden. Only the View More text below
                // toggles it; validateViewMoreForMA can also hide it.
                stateView?.findViewById<LinearLayout?>(R.id.ll_moreLayout_MA)?.visibility =
                    View.GONE
                // Exempt is applied before PFML. Both methods end by calling
                // validateViewMoreForMA, so once the view is built the toggle's label and
                // visibility reflect both radio pairs.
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
                        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
                        // validateViewMoreForMA then relabels the toggle, and it hides the section
                        // again when Exempt is Yes and PFML is not.
                        moreLayout?.visibility =
                            if (moreLayout?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        validateViewMoreForMA(stateView)
                    }
            }
            CT -> {
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_ct, linearLayout, false)
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading_CT)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_CT)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                // Connecticut has two amount fields, the additional withholding and the reduced
                // withholding. Each gets the price check and the decimal filter.
                stateView?.findViewById<SpanEditText?>(R.id.etReducedWithholding_CT)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_CT)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
                stateView?.findViewById<SpanEditText?>(R.id.etReducedWithholding_CT)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
                stateView?.findViewById<SpanTextView?>(R.id.tv_formCT)
                    ?.setOnClickListener {
                        // The dialog message is the tapped view's contentDescription, so the help
                        // text comes from the layout, not from this code. The OK button has a null
                        // listener and only dismisses the dialog.
                        AlertDialog.Builder(mContext)
                            .setMessage(it.contentDescription)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
            }
            // SC, NC and DC share one layout and one set of widget ids. Their different filing
            // status lists are filled later by setStateFilingSpinner.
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
                // The California SDI help icon uses the same contentDescription dialog as the
                // Connecticut form link.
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
                // New York has SDI and FLI help icons, plus a city amount field.
                // setCityWithholdingAmountFunctionality shows that field only for New York City or
                // Yonkers residents.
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
                // The city amount field gets the same price check and decimal filter as the state
                // amount.
                stateView?.findViewById<SpanEditText?>(R.id.etCityAdditionalWithHoldAmount_NY)
                    ?.let { UtilsClass.checkEditTextPriceValue(it) }
                stateView?.findViewById<SpanEditText?>(R.id.etStateAdditionalWithHoldAmount_NY)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
                stateView?.findViewById<SpanEditText?>(R.id.etCityAdditionalWithHoldAmount_NY)
                    ?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))
            }
            // Arizona gets no heading here. loadArizonaStateView sets the heading, the amount
            // filter and the exemption handlers on the view passed to it.
            AZ -> {
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_az, linearLayout, false)
                loadArizonaStateView(mContext, stateView)
                // Starts the rate request with a null stateId, which the request sends as 0. Only
                // loadRateAdapterForArizona sets an adapter on ssRate_AZ, so the rate spinner has
                // no choices until that method runs.
                getStateWithholdingRateDetailsByStateId(
                    mContext, progressBar, AZ, null, stateView
                )
            }
            // Washington has no amount fields in this branch, only the SDI and FLI help icons.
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
            // For New Jersey, the filing status listener set here leaves the rate row alone.
            // preFillSateWithholding calls onItemClickOfStateFilingStatusNJ to show or hide it.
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
                // Unlike Delaware, validateExemptForLA is not run when the view is built, so the
                // Louisiana fields start as the layout declares them. preFillSateWithholding runs
                // it for LA records, and the radios run it on tap.
                stateView?.findViewById<SpanRadioButton?>(R.id.rb_Exempt_Yes_LA)
                    ?.setOnClickListener { validateExemptForLA(stateView) }
                stateView?.findViewById<SpanRadioButton?>(R.id.rb_Exempt_No_LA)
                    ?.setOnClickListener { validateExemptForLA(stateView) }
            }
            else -> {
                // Fallback layout for any code not matched above, headed with the code as given.
                stateView = LayoutInflater.from(mContext)
                    .inflate(R.layout.state_withholding_not_support, linearLayout, false)
                stateView?.findViewById<SpanTextView?>(R.id.tvStateHeading)?.text =
                    getHeading(sCurrentVisibleStateCode, mContext)
                // The no-withholding message replaces the layout's text only when the layout has
                // that text view and ProjectEnums.isNoWHDState accepts the code. Otherwise the
                // layout's own text stays.
                if (stateView?.findViewById<TextView?>(R.id.tvNotSupportState) != null
                    && ProjectEnums.isNoWHDState(sCurrentVisibleStateCode)
                ) {
                    stateView?.findViewById<SpanTextView?>(R.id.tvNotSupportState)
                        ?.text =
                        mContext.resources.getString(R.string.no_whd_state)
                }
            }
        }
        // This is always the view inflated in this call, because every branch assigns stateView.
        return stateView
    }

    // Exemption and view-more handling for the Delaware, Louisiana, Arizona and
    // Massachusetts state sections, and loading of the Arizona rate adapter.

    // Delaware


    fun validateExemptForDE(delawareView: View?) {
        // A null view changes nothing.
        if (delawareView == null) {
            return
        }
        // Clear and hide the fields when exempt
        @SuppressLint("UseRequireInsteadOfGet") if (UtilsClass.isValidBoolean(
                delawareView.findViewById<SpanRadioButton>(R.id.rb_Exempt_Yes_DE)?.isChecked
            )
        ) {
            // Exempt clears the values before hiding them, so switching back to No shows empty
            // fields instead of the earlier entries. These lookups have no null check, so all
            // three widgets must exist in the view passed in.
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
            // Not exempt only shows the fields again. Their values stay as they are, whether
            // cleared or not.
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
        // Same pattern as Delaware, for the Louisiana filing status, amount, allowance spinner and
        // dependents field. The parameter name is kept from that method, but the view passed is
        // the Louisiana one.
        if (delawareView == null) {
            return
        }
        // Clear and hide the fields when exempt
        @SuppressLint("UseRequireInsteadOfGet") if (UtilsClass.isValidBoolean(
                delawareView.findViewById<SpanRadioButton>(R.id.rb_Exempt_Yes_LA)?.isChecked
            )
        ) {
            delawareView.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_LA)
                .setSelectionByString("")
            delawareView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_LA)
                .setText("")
            // The allowance spinner is cleared with setText(""). If the user then switches to No
            // without picking, getWithholdingState sees text that is not "-Select-", and
            // getTotalAllowances turns it into 0.
            delawareView.findViewById<SpanSpinner>(R.id.ssAllowances_LA).setText("")
            delawareView.findViewById<SpanEditText>(R.id.dependents_LA).setText("")
            delawareView.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_LA).visibility =
                View.GONE
            delawareView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_LA).visibility =
                View.GONE
            delawareView.findViewById<SpanSpinner>(R.id.ssAllowances_LA).visibility = View.GONE
            delawareView.findViewById<SpanEditText>(R.id.dependents_LA).visibility = View.GONE
        } else {
            // Not exempt only restores visibility; values cleared by an earlier exempt pass stay
            // empty.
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

        // Both the context and the view must be non-null. Otherwise the Arizona view gets no
        // heading, filter or handlers.
        if (mContext != null && arizonaStateView != null) {
            // Set State Heading dynamically
            val stateHeading = arizonaStateView.findViewById<SpanTextView>(R.id.tvStateHeading_AZ)
            // The heading always uses AZ, giving "AZ" followed by a space and the state_w_4
            // string.
            stateHeading?.text = getHeading(AZ, mContext)

            // Price formatting and two-decimal limit for the additional withholding amount
            val additionalWithHoldAmount =
                arizonaStateView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_AZ)

            additionalWithHoldAmount?.let { UtilsClass.checkEditTextPriceValue(it) }
            arizonaStateView.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_AZ)?.filters =
                arrayOf<InputFilter>(DecimalDigitsInputFilter(14, 2))


            // Show or hide the fields according to the exemption
            validateExemptForAZ(arizonaStateView)
            // These listeners capture arizonaStateView, the view passed in, so they keep acting on
            // that view even after the shared stateView changes.
            arizonaStateView.findViewById<RadioButton>(R.id.rb_Exempt_Yes_AZ)
                ?.setOnClickListener { validateExemptForAZ(arizonaStateView) }
            arizonaStateView.findViewById<RadioButton>(R.id.rb_Exempt_No_AZ)
                ?.setOnClickListener { validateExemptForAZ(arizonaStateView) }
        }
    }

    fun loadRateAdapterForArizona(stateWithholdingRateDetails: List<StateWithholdingRateDetails>?) {
        // A null or empty list leaves the rate spinner untouched, keeping whatever adapter it had.
        if (!stateWithholdingRateDetails.isNullOrEmpty()) {
            // Only rows with a non-null rate become choices, each formatted by
            // UtilsClass.addPercentageSymbol. The spinner can therefore hold fewer entries than
            // the list has rows.
            val percentageList = ArrayList<String>()
            for (i in 0 until stateWithholdingRateDetails.size) {
                val item = stateWithholdingRateDetails[i]
                if (item.percentageRate != null) {
                    percentageList.add( UtilsClass.addPercentageSymbol(item.percentageRate!!))
                }
            }
            // The new adapter replaces any earlier rate choices.
            stateView?.findViewById<SpanSpinner>(R.id.ssRate_AZ)?.setAdapter(percentageList)
            // With no saved id, as on a fresh form or after findStateView cleared it, no rate is
            // preselected.
            if (stateWithholdingRateId != null) {
                // Select the stored rate, looked up in the object's own rate list
                for (ei in 0 until StateViewTaxDetails.stateWithholdingRateDetails?.size!!) {
                    val item = StateViewTaxDetails.stateWithholdingRateDetails?.get(ei)

                    if (item?.stateWithholdingRateId == stateWithholdingRateId) {
                        // Null-rate rows were skipped when the adapter was built, so the position
                        // is the count of non-null rates before the match. Example: rates 5.0,
                        // null and 3.0, with the saved id on the third row, give subList(0, 2).
                        // That holds one non-null rate, so position 1 is selected, the second
                        // spinner entry.
                        stateView?.findViewById<SpanSpinner>(R.id.ssRate_AZ)
                            ?.setSelectedPosition(
                                StateViewTaxDetails.stateWithholdingRateDetails!!.subList(0, ei)
                                    .count { it.percentageRate != null }
                            )
                        println("ASSIGNED TO ADAPTER$item")
                        // Only the first row with a matching id is used.
                        break
                    }
                }
            }
        }
    }

    /**
     * Exempt clears and hides the rate spinner and amount field. Not exempt shows them again with
     * their values unchanged. Both lookups have no ?. on the result, so the view must contain both
     * widgets.
     */
    fun validateExemptForAZ(arizonaStateView: View?) {
        if (arizonaStateView == null) {
            return
        }
        // Clear and hide the fields when exempt
        if (UtilsClass.isValidBoolean(
                arizonaStateView.findViewById<RadioButton>(R.id.rb_Exempt_Yes_AZ)?.isChecked
            )
        ) {
            // Clearing the rate first leaves the hidden spinner with no choice.
            // getWithholdingState skips percentageRate for exempt employees, and isValidState
            // checks the rate only when Exempt No is checked.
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

    /**
     * Decides whether the View More toggle is shown and what it says, from the Exempt and PFML Yes
     * radios.
     */
    fun validateViewMoreForMA(massachusettsView: View?) {
        if (massachusettsView == null) {
            return
        }
        // Hide the view-more toggle when exempt without PFML
        val exemptYes =
            UtilsClass.isValidBoolean(massachusettsView.findViewById<RadioButton>(R.id.rb_Exempt_Yes_MA)?.isChecked)
        val PFLYes =
            UtilsClass.isValidBoolean(massachusettsView.findViewById<RadioButton>(R.id.rb_PFML_Yes_MA)?.isChecked)
        // Example: Exempt Yes with PFML No hides both the toggle and the extra section. Exempt Yes
        // with PFML Yes, or Exempt No, shows the toggle and leaves the section as it was.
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
        // Reads Yes first, then sets both radios to match it, so the pair always ends with exactly
        // one of them checked.
        if (UtilsClass.isValidBoolean(
                massachusettsView.findViewById<RadioButton>(R.id.rb_PFML_Yes_MA)?.isChecked
            )
        ) {
            // Keep the PFML yes/no buttons in sync
            massachusettsView.findViewById<RadioButton>(R.id.rb_PFML_Yes_MA)?.isChecked = true
            massachusettsView.findViewById<RadioButton>(R.id.rb_PFML_No_MA)?.isChecked = false
            // PFML Yes shows the four employer and employee family and medical exemption rows.
            // Their radios keep whatever they hold.
            massachusettsView.findViewById<LinearLayout>(R.id.ll_EmployerFamilyExemption_MA)?.visibility =
                View.VISIBLE
            massachusettsView.findViewById<LinearLayout>(R.id.ll_EmployerMedicalExemption_MA)?.visibility =
                View.VISIBLE
            massachusettsView.findViewById<LinearLayout>(R.id.ll_EmployeeFamilyExemption_MA)?.visibility =
                View.VISIBLE
            massachusettsView.findViewById<LinearLayout>(R.id.ll_EmployeeMedicalExemption_MA)?.visibility =
                View.VISIBLE
        } else {
            // PFML No, or neither radio checked, forces No and hides all four rows with each row's
            // No radio checked. Example: a saved record with PFML false and an employer family
            // exemption of true is prefilled to Yes, then reset to No here.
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

        // Called last, so the View More toggle reflects the PFML choice just applied.
        validateViewMoreForMA(massachusettsView)
    }

  /**
   * This method validate for exemption yes or no in massachussetes
   * @param massachusettsView : this will hold the view of Massachusetts
   * **/
  fun validateExemptForMA(massachusettsView: View?) {
    // A null view does nothing.
    massachusettsView?.let {
      // Exempt hides and clears the allowance and additional amount fields. It also hides the head
      // of household, spouse blindness, personal blindness and full-time student rows and checks
      // each row's No radio.
      if (UtilsClass.isValidBoolean(it.findViewById<RadioButton>(R.id.rb_Exempt_Yes_MA)?.isChecked)) {
        it.findViewById<SpanEditText>(R.id.etStateTotalAllowances_MA)?.setVisibility(View.GONE)
        it.findViewById<SpanEditText>(R.id.etStateTotalAllowances_MA)?.setText("")
        it.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_MA)?.setVisibility(View.GONE)
        it.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_MA)?.setText("")
        it.findViewById<LinearLayout>(R.id.ll_headOfHousehold_MA)?.setVisibility(View.GONE)
        it.findViewById<RadioButton>(R.id.rb_HeadOfHouseHold_No_MA)?.isChecked = true
        it.findViewById<LinearLayout>(R.id.ll_SpouseBlindness_MA)?.setVisibility(View.GONE)
        it.findViewById<RadioButton>(R.id.rb_SpouseBlindness_No_MA)?.isChecked = true
        it.findViewById<LinearLayout>(R.id.ll_PersonalBlindness_MA)?.setVisibility(View.GONE)
        it.findViewById<RadioButton>(R.id.rb_PersonalBlindness_No_MA)?.isChecked = true
        it.findViewById<LinearLayout>(R.id.ll_FullTimeStudent_MA)?.setVisibility(View.GONE)
        it.findViewById<RadioButton>(R.id.rb_FullTimeStudent_No_MA)?.isChecked = true
      }
      else{
        // Not exempt only restores visibility. Values cleared or reset to No by an earlier exempt
        // pass stay that way.
        it.findViewById<SpanEditText>(R.id.etStateTotalAllowances_MA)?.setVisibility(View.VISIBLE)
        it.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_MA)?.setVisibility(View.VISIBLE)
        it.findViewById<LinearLayout>(R.id.ll_headOfHousehold_MA)?.setVisibility(View.VISIBLE)
        it.findViewById<LinearLayout>(R.id.ll_SpouseBlindness_MA)?.setVisibility(View.VISIBLE)
        it.findViewById<LinearLayout>(R.id.ll_PersonalBlindness_MA)?.setVisibility(View.VISIBLE)
        it.findViewById<LinearLayout>(R.id.ll_FullTimeStudent_MA)?.setVisibility(View.VISIBLE)
      }
      // Runs last, so the toggle accounts for the new exempt state.
      validateViewMoreForMA(it)
    }
  }
  /**
   * This method shows the rate layout of New Jersey only for filing statuses that need it,
   * otherwise it clears the rate and hides the layout
   * **/
  fun onItemClickOfStateFilingStatusNJ() {
    // ProjectEnums turns the selected status text into an enum id for NJ. A null id, or either of
    // the two ids listed, clears the rate letter and hides its row; any other id shows the row.
    // isValidState requires a rate only while this row is visible.
    var item = ProjectEnums.getStateTaxesFilingStatusEnumId(NJ, stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NJ)?.getSelectedItem())
    if(item == null || item == 140 || item == 142){
      stateView?.findViewById<SpanSpinner>(R.id.ssRate_NJ)?.setSelectionByString("")
      stateView?.findViewById<LinearLayout>(R.id.ll_RateLayout)?.setVisibility(View.GONE)
    }else{
      stateView?.findViewById<LinearLayout>(R.id.ll_RateLayout)?.setVisibility(View.VISIBLE)
    }
  }
  /**
   * This method will return header of the state W-4 text with state name
   * @param state : this will hold state name
   * @param mContext : this will hold current context
   * **/
 private fun getHeading(state: String?, mContext: Context): String {
    // Example: "DC", in any case, gives "Washington DC " plus the state_w_4 string. "GA" gives "GA
    // " plus that string. Null or empty gives the string alone.
    var heading: String = ""
    if (state.isNullOrEmpty()) {
      heading = mContext.resources.getString(R.string.state_w_4)
    } else {
      if (state.equals(DC, true)) {
        heading = "Washington DC " + mContext.resources.getString(R.string.state_w_4)
      } else {
        heading = state + " " + mContext.resources.getString(R.string.state_w_4)
      }
    }
    return heading
  }

  /**
   * This method fills the state filing status spinners of the given state
   * @param state : this will hold state name
   * **/
  fun setStateFilingSpinner(state: String?) {
    // Codes match exactly and case-sensitively. Every write goes through stateView, so this must
    // run after findStateView for the same code. Ids missing from the current layout are skipped
    // by ?.
    if (state == DE){
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single")
      defaultFilingAdapter?.add("Married")
      defaultFilingAdapter?.add("Married but with Higher Single Rate")
      stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_DE)?.setAdapter(defaultFilingAdapter)

      var cityAdapter: ArrayList<String>? = ArrayList()
      cityAdapter?.add("Wilmington")
      cityAdapter?.add("Others")
      stateView?.findViewById<SpanSpinner>(R.id.ssCity_DE)?.setAdapter(cityAdapter)
      // Delaware's city defaults to position 1, "Others". preFillSateWithholding moves it to 0
      // only for the Wilmington enum value.
      stateView?.findViewById<SpanSpinner>(R.id.ssCity_DE)?.setSelectedPosition(1)
    }
    else if (state == CT) {
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single")
      defaultFilingAdapter?.add("Married Filing Separately")
      defaultFilingAdapter?.add("Married Filing Jointly")
      defaultFilingAdapter?.add("Qualifying Widow(er)")
      defaultFilingAdapter?.add("Head of Household")
      stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.setAdapter(defaultFilingAdapter)
      // Runs once right after the adapter is set, so the code spinner matches the current status.
      // The listener below reruns it on each status change, rebuilding the code list.
      validateStateFilingStatusItemClickCT()
      // Connecticut withholding codes depend on the selected filing status
      stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.setOnItemSelectedListener { _, _, _, _ ->
        validateStateFilingStatusItemClickCT()
      }
    }
    else if (state == SC) {
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single")
      defaultFilingAdapter?.add("Married")
      defaultFilingAdapter?.add("Married but withhold at higher Single rate")
      // SC, NC and DC write to the same spinner id, so whichever branch matches the code decides
      // the list.
      stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_SC_NC_DC)?.setAdapter(defaultFilingAdapter)
    } else if (state == DC) {
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single")
      defaultFilingAdapter?.add("Married or Domestic Partner Filing Jointly")
      defaultFilingAdapter?.add("Married Filing Separately")
      defaultFilingAdapter?.add("Head of Household")
      defaultFilingAdapter?.add("Married or Domestic Partners Filing Separately On Same Return")
      stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_SC_NC_DC)?.setAdapter(defaultFilingAdapter)
    } else if (state == NC) {
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single or Married Filing Separately")
      defaultFilingAdapter?.add("Married Filing, Jointly or Surviving Spouse")
      defaultFilingAdapter?.add("Head of Household")
      stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_SC_NC_DC)?.setAdapter(defaultFilingAdapter)

    } else if (state == GA) {
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("A- Single")
      defaultFilingAdapter?.add("B- Married Filling Joint, Both Spouses Working")
      defaultFilingAdapter?.add("C- Married Filing Joint, One Spouse Working")
      defaultFilingAdapter?.add("D- Married Filing Separately")
      defaultFilingAdapter?.add("E- Head of Household")
      stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_GA)?.setAdapter(defaultFilingAdapter)
      // Georgia's personal allowances are first filled with position -1, giving Zero and One, and
      // refilled on every status change. Only position 2, "C- Married Filing Joint, One Spouse
      // Working", adds Two.
      setPersonalSpinner(state,-1)
      // Georgia personal allowances depend on the selected filing status
      stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_GA)?.setOnItemSelectedListener { _, _, position, _ ->
        setPersonalSpinner(state, position)
      }

    } else if (state == IL) {

    } else if (state == CA) {

      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single")
      defaultFilingAdapter?.add("Married")
      defaultFilingAdapter?.add("Head of Household")
      stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_CA)?.setAdapter(defaultFilingAdapter)

    } else if (state == NY) {
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single or Head of house hold")
      defaultFilingAdapter?.add("Married")
      defaultFilingAdapter?.add("Married but withhold at higher single rate")
      stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NY)?.setAdapter(defaultFilingAdapter)
      var resident: ArrayList<String>? = ArrayList()
      resident?.add("New York City")
      resident?.add("Yonkers City")
      resident?.add("Others")
      stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)?.setAdapter(resident)
      // Defaults the residence to "Others". setCityWithholdingAmountFunctionality then hides the
      // city amount field, and the listener reapplies it on every residence change.
      stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)?.setSelectionByString("Others")

      setCityWithholdingAmountFunctionality(stateView)
      // City withholding amount depends on the selected residence
      stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)?.setOnItemSelectedListener { _, _, _, _ ->
        setCityWithholdingAmountFunctionality(stateView)
      }


    } else if (state == NJ) {

      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single")
      defaultFilingAdapter?.add("Married/Civil Union Couple Joint")
      defaultFilingAdapter?.add("Married/Civil Union Partner Separate")
      defaultFilingAdapter?.add("Head of Household")
      defaultFilingAdapter?.add("Qualifying Widow(er)/Surviving Civil Union Partner")

      // New Jersey's statuses go to the filing spinner, and the letters A to E go to ssRate_NJ.
      // onItemClickOfStateFilingStatusNJ shows or hides the row holding ssRate_NJ.
      stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NJ)?.setAdapter(defaultFilingAdapter)

      var resident: ArrayList<String>? = ArrayList()
      resident?.add("A")
      resident?.add("B")
      resident?.add("C")
      resident?.add("D")
      resident?.add("E")
      stateView?.findViewById<SpanSpinner>(R.id.ssRate_NJ)?.setAdapter(resident)

    } else if (state == LA) {
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single")
      defaultFilingAdapter?.add("Married")
      defaultFilingAdapter?.add("No Exemptions or Dependents Claimed")
      stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_LA)?.setAdapter(defaultFilingAdapter)
      var defaultAllowanceAdapter: ArrayList<String>? = ArrayList()
      defaultAllowanceAdapter?.add("-Select-")
      defaultAllowanceAdapter?.add("Zero")
      defaultAllowanceAdapter?.add("One")
      defaultAllowanceAdapter?.add("Two")
      // Index 0 is "-Select-", so Zero, One and Two sit at 1, 2 and 3. preFillSateWithholding adds
      // 1 to its mapped count for this reason.
      stateView?.findViewById<SpanSpinner>(R.id.ssAllowances_LA)?.setAdapter(defaultAllowanceAdapter)
    }
  }

  /**
   * This method fills the Connecticut withholding codes according to the selected filing status
   * **/
  fun validateStateFilingStatusItemClickCT() {
    // Any exception is printed and swallowed, leaving the code spinner in whatever state it
    // reached.
    try {
      // A null or empty status hides the code spinner and leaves its old adapter in place.
      if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem == null || stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem?.isEmpty()!!) {
        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setVisibility(View.GONE)
        return
      }
      stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setVisibility(View.VISIBLE)
      var defaultWithHoldingCodeCTAdapter: ArrayList<String>? = ArrayList()
      // Status text is compared ignoring case, and each branch builds a fresh list. Example: "Head
      // of Household" gives B and No Form. Married Filing Separately, Married Filing Jointly and
      // Qualifying Widow(er) all give A, C, D and No Form.
      if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem?.equals("Single", true)!!) {
        defaultWithHoldingCodeCTAdapter?.add("F")
        defaultWithHoldingCodeCTAdapter?.add("No Form")
        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setAdapter(defaultWithHoldingCodeCTAdapter)
      } else if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem?.equals("Married Filing Separately", true)!!) {
        defaultWithHoldingCodeCTAdapter?.add("A")
        defaultWithHoldingCodeCTAdapter?.add("C")
        defaultWithHoldingCodeCTAdapter?.add("D")
        defaultWithHoldingCodeCTAdapter?.add("No Form")
        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setAdapter(defaultWithHoldingCodeCTAdapter)

      } else if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem?.equals("Married Filing Jointly", true)!!) {
        defaultWithHoldingCodeCTAdapter?.add("A")
        defaultWithHoldingCodeCTAdapter?.add("C")
        defaultWithHoldingCodeCTAdapter?.add("D")
        defaultWithHoldingCodeCTAdapter?.add("No Form")
        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setAdapter(defaultWithHoldingCodeCTAdapter)

      } else if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem?.equals("Qualifying Widow(er)", true)!!) {
        defaultWithHoldingCodeCTAdapter?.add("A")
        defaultWithHoldingCodeCTAdapter?.add("C")
        defaultWithHoldingCodeCTAdapter?.add("D")
        defaultWithHoldingCodeCTAdapter?.add("No Form")
        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setAdapter(defaultWithHoldingCodeCTAdapter)

      } else if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem?.equals("Head of Household", true)!!) {
        defaultWithHoldingCodeCTAdapter?.add("B")
        defaultWithHoldingCodeCTAdapter?.add("No Form")
        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setAdapter(defaultWithHoldingCodeCTAdapter)
      } else {
        // Any other status text hides the code spinner and keeps its previous choices.
        // isValidState still checks that spinner's position.
        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setVisibility(View.GONE)
      }


    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

    fun setCityWithholdingAmountFunctionality(newYorkView: View?) {
        // A null view changes nothing.
        if (newYorkView == null) return
        val selectedResidentCity =
            newYorkView.findViewById<SpanSpinner>(R.id.ssResident_NY)?.selectedItem
        // With no residence chosen, the city amount field is hidden.
        if (selectedResidentCity.isNullOrEmpty()) {
            newYorkView.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.visibility =
                View.GONE
        } else if ("New York City".equals(selectedResidentCity, true)) {
            // New York City or Yonkers shows the field, with a hint and floating label naming that
            // city. The HTML font tag colours the asterisk. isValidState requires the field for
            // these two cities.
            newYorkView.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.visibility =
                View.VISIBLE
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
            // "Others" hides the field; any other non-empty text leaves its visibility unchanged.
            // Typed text stays in the hidden field, but getWithholdingState reads it only for the
            // two cities.
            newYorkView.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.visibility =
                View.GONE
        }
    }

    /**
     * Acts only for GA, ignoring case. Example: position 2 gives Zero, One and Two; null, -1, 0,
     * 1, 3 or 4 give Zero and One. The saved personal allowance is this spinner's position, so 2
     * means Two.
     */
    fun setPersonalSpinner(state: String?, position: Int?) {
        if (state.equals(GA, true)) {
            val list = arrayListOf<String>()
            list.add("Zero")
            list.add("One")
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
        // Returns the same shared view as the stateView field.
        return stateView
    }

    /**
     * The setter stores any string, without findStateView's null and empty checks, and does not
     * rebuild the view.
     */
    var currentStateViewCode: String
        get() {
            return sCurrentVisibleStateCode
        }
        set(sc) {
            sCurrentVisibleStateCode = sc
        }

    /**
     * Marks each required field of the given state that is still empty with "Required"
     * and returns false if any of them is missing.
     */
    fun isValidState(state: String?, isFederalAndState: Boolean?): Boolean {
        // When isFederalAndState is not true, nothing is checked and true is returned. All checks
        // run without stopping at the first failure, so every missing choice is marked "Required"
        // in one pass. A position of -1 counts as no choice.
        var isValid = true
        if (isFederalAndState == true) {
            if (state.equals(SC, true) || (state.equals(NC, true) || state.equals(
                    DC,
                    true
                ))
            ) {
                // The !! on these lookups means stateView must contain the shared SC/NC/DC filing
                // spinner whenever one of those codes is validated.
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
                // Georgia requires both the filing status and the personal allowance choice.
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
            // Arizona's rate is required only when Exempt No is checked. Exempt Yes, or neither
            // radio checked, skips the check.
            if (state.equals(AZ, true)) {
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
            // New York always requires a filing status and a residence.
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
                val selectedResidentCity =
                    stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)?.selectedItem
                // The city amount is required only for New York City or Yonkers.
                // UtilsClass.isValidStringFromEditText decides whether the field counts as filled.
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
                // New Jersey requires a rate only while its row is visible;
                // onItemClickOfStateFilingStatusNJ hides that row for some statuses.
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
                // Connecticut requires a withholding code whether or not the code spinner is
                // visible.
                if (stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.selectedItemPosition == -1) {
                    stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)
                        ?.setError("Required")
                    isValid = false
                }
            }
            // This comparison is case-sensitive, unlike the others here, so only exactly "LA" is
            // validated. The filing status is required only while Exempt No is checked, and
            // stateView must hold that radio.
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

    // Fills the state tax views from a saved state tax record.
    fun preFillSateWithholding(
        mContext: Context?,
        stateCode: String?,
        epsStateTaxInfo: eps_StateTaxInfo?
    ) {
        // Nothing happens without a record and a code. Every write goes through
        // stateView?.findViewById, so ids from other states' layouts are skipped and only the
        // current layout changes. stateView must already be built for this state.
        if (epsStateTaxInfo != null && stateCode != null) {
            try {
                // Remembered so that getWithholdingState puts the same id on the next record it
                // builds.
                if (epsStateTaxInfo.stateTaxInfoId != null) {
                    StateTaxInfoId = epsStateTaxInfo.stateTaxInfoId!!
                }
                // The SDI choice is written to the CA, NY and WA radios. A null value checks Yes,
                // the same default getWithholdingState sends when the advanced section is off.
                if (epsStateTaxInfo.isStateDisabilityInsurance != null) {
                    if (epsStateTaxInfo.isStateDisabilityInsurance!!) {
                        stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_CA)
                            ?.setChecked(true)
                        stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_NY)
                            ?.setChecked(true)
                        stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_WA)
                            ?.setChecked(true)
                    } else {
                        stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityNo_CA)
                            ?.setChecked(true)
                        stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityNo_NY)
                            ?.setChecked(true)
                        stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityNo_WA)
                            ?.setChecked(true)
                    }
                } else {
                    stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_CA)
                        ?.setChecked(true)
                    stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_NY)
                        ?.setChecked(true)
                    stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_WA)
                        ?.setChecked(true)
                }
                // The FLI choice goes to the NY and WA radios, and a null value also checks Yes.
                if (epsStateTaxInfo.isFamilyLeaveBenefit != null) {
                    if (epsStateTaxInfo.isFamilyLeaveBenefit!!) {
                        stateView?.findViewById<RadioButton>(R.id.rbFLIYes_NY)?.setChecked(true)
                        stateView?.findViewById<RadioButton>(R.id.rbFLIYes_WA)?.setChecked(true)
                    } else {
                        stateView?.findViewById<RadioButton>(R.id.rbFLINo_NY)?.setChecked(true)
                        stateView?.findViewById<RadioButton>(R.id.rbFLINo_WA)?.setChecked(true)
                    }
                } else {
                    stateView?.findViewById<RadioButton>(R.id.rbFLIYes_NY)?.setChecked(true)
                    stateView?.findViewById<RadioButton>(R.id.rbFLIYes_WA)?.setChecked(true)
                }

                // The saved status text is selected on every state's filing spinner, but only the
                // one in the current layout exists. setStateFilingSpinner must run first so the
                // text is among the choices.
                if (epsStateTaxInfo.filingStatus != null) {
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_SC_NC_DC)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_GA)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_DE)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_CA)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NY)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NJ)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_LA)
                        ?.setSelectionByString(
                            epsStateTaxInfo.filingStatus
                        )
                }
                // For New Jersey, ProjectEnums turns the filing status id and stored rate id into
                // a letter. A null or empty result leaves the rate unselected.
                if (stateCode.equals(NJ, ignoreCase = true)) {
                    val rateStr: String?
                    if (epsStateTaxInfo.rate != null) {
                        rateStr =
                            ProjectEnums.getRateStringFromEnumIdNJ(
                                ProjectEnums.getStateTaxesFilingStatusEnumId(
                                    NJ,
                                    epsStateTaxInfo.filingStatus
                                ), epsStateTaxInfo.rate
                            )
                        if (rateStr != null && rateStr.length != 0) {
                            stateView?.findViewById<SpanSpinner>(R.id.ssRate_NJ)
                                ?.setSelectionByString(rateStr)
                        }
                    }
                    // Runs even when no rate is stored, so the rate row's visibility always
                    // matches the prefilled status.
                    onItemClickOfStateFilingStatusNJ()
                } else if (stateCode.equals(CT, ignoreCase = true)) {
                    val rateStr: String?
                    if (epsStateTaxInfo.rate != null) {
                        // The code list is rebuilt for the prefilled status first, so the saved
                        // code text exists when it is selected. With a null rate, the list is not
                        // rebuilt here.
                        validateStateFilingStatusItemClickCT()

                        rateStr = ProjectEnums.getWithholdingCodeStringFromEnumIdCT(
                            epsStateTaxInfo.rate
                        )
                        if (rateStr != null && rateStr.length != 0) {
                            stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)
                                ?.setSelectionByString(rateStr)
                        }
                    }
                } else if (stateCode.equals(MA, ignoreCase = true)) {
                    // Radios are set from the record first, then validateExemptForMA and
                    // validatePFMLForMA run in that order. For exempt records, the first resets
                    // head of household, both blindness rows and student to No. Without PFML, the
                    // second resets the four family and medical rows to No.
                    stateView?.findViewById<RadioButton>(R.id.rb_Exempt_Yes_MA)
                        ?.setChecked(UtilsClass.isValidBoolean(epsStateTaxInfo.isExempt))
                    stateView?.findViewById<RadioButton>(R.id.rb_HeadOfHouseHold_Yes_MA)
                        ?.setChecked(UtilsClass.isValidBoolean(epsStateTaxInfo.isHeadofHouseholdExemption))
                    // The PFML pair is set explicitly on both sides, so exactly one radio is
                    // checked before validatePFMLForMA reads Yes.
                    if (UtilsClass.isValidBoolean(epsStateTaxInfo.isEmployeePFML)) {
                        stateView?.findViewById<RadioButton>(R.id.rb_PFML_Yes_MA)?.setChecked(true)
                        stateView?.findViewById<RadioButton>(R.id.rb_PFML_No_MA)?.setChecked(false)
                    } else {
                        stateView?.findViewById<RadioButton>(R.id.rb_PFML_Yes_MA)?.setChecked(false)
                        stateView?.findViewById<RadioButton>(R.id.rb_PFML_No_MA)?.setChecked(true)
                    }
                    stateView?.findViewById<RadioButton>(R.id.rb_SpouseBlindness_Yes_MA)
                        ?.setChecked(
                            UtilsClass.isValidBoolean(epsStateTaxInfo.isSpouseBlindnessExemption)
                        )
                    stateView?.findViewById<RadioButton>(R.id.rb_PersonalBlindness_Yes_MA)
                        ?.setChecked(
                            UtilsClass.isValidBoolean(epsStateTaxInfo.isPersonalBlindnessExemption)
                        )
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployerFamilyExemption_Yes_MA)
                        ?.setChecked(
                            UtilsClass.isValidBoolean(epsStateTaxInfo.isEmployerFamilyExemption)
                        )
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployeeFamilyExemption_Yes_MA)
                        ?.setChecked(
                            UtilsClass.isValidBoolean(epsStateTaxInfo.isEmployeeFamilyExemption)
                        )
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployerMedicalExemption_Yes_MA)
                        ?.setChecked(
                            UtilsClass.isValidBoolean(epsStateTaxInfo.isEmployerMedicalExemption)
                        )
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployeeMedicalExemption_Yes_MA)
                        ?.setChecked(
                            UtilsClass.isValidBoolean(epsStateTaxInfo.isEmployeeMedicalExemption)
                        )
                    stateView?.findViewById<RadioButton>(R.id.rb_FullTimeStudent_Yes_MA)
                        ?.setChecked(
                            UtilsClass.isValidBoolean(epsStateTaxInfo.isFullTimeStudentExemption)
                        )
                    validateExemptForMA(stateView)
                    validatePFMLForMA(stateView)
                } else if (stateCode.equals(AZ, ignoreCase = true)) {
                    // Arizona's exemption and amount go through setValuesOfArizonaState. The saved
                    // rate id is kept here for loadRateAdapterForArizona, which uses it to
                    // preselect the rate when it fills the spinner.
                    setValuesOfArizonaState(mContext, stateView, epsStateTaxInfo)
                    stateWithholdingRateId = epsStateTaxInfo.stateWithholdingRateId
                    System.out.println("ASSIGNED")
                } else if (stateCode.equals(NY, ignoreCase = true)) {
                    // The stored city id is turned back into spinner text. An empty result leaves
                    // the residence as setStateFilingSpinner left it, "Others", and leaves the
                    // amount field's visibility unchanged.
                    val city: String
                    if (epsStateTaxInfo.residentCity != null) {
                        city = ProjectEnums.getNewYorkResidentCityString(
                            epsStateTaxInfo.residentCity
                        )
                        if (city.length > 0) {
                            stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)
                                ?.setSelectionByString(city)
                            setCityWithholdingAmountFunctionality(stateView)
                        }
                    }
                } else if (stateCode.equals(DE, ignoreCase = true)) {
                    // Delaware's exempt radio is set and then applied. The allowance and amount
                    // writes further down happen afterwards, so for an exempt record they fill
                    // fields that are already hidden.
                    val isExempt = UtilsClass.isValidBoolean(epsStateTaxInfo.isExempt)
                    stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_Yes_DE)
                        ?.setChecked(isExempt)
                    validateExemptForDE(stateView)
                    // Only residentCity WILMINGTON_DELAWARE_RESIDENT_CITY selects position 0. Null
                    // and every other value select position 1.
                    if (epsStateTaxInfo.residentCity == null || epsStateTaxInfo.residentCity != ProjectEnums.WILMINGTON_DELAWARE_RESIDENT_CITY) {
                        stateView?.findViewById<SpanSpinner>(R.id.ssCity_DE)?.setSelectedPosition(1)
                    } else {
                        stateView?.findViewById<SpanSpinner>(R.id.ssCity_DE)?.setSelectedPosition(0)
                    }
                } else if (stateCode.equals(LA, ignoreCase = true)) {
                    // Louisiana's Yes or No radio is checked from the record. validateExemptForLA
                    // then clears and hides the fields for exempt records, before the later
                    // allowance and amount writes.
                    if (UtilsClass.isValidBoolean(epsStateTaxInfo.isExempt)) {
                        stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_Yes_LA)
                            ?.setChecked(true)
                    } else {
                        stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_No_LA)?.setChecked(true)
                    }
                    validateExemptForLA(stateView)
                }

                // The saved total is written to each state's allowance field. For GA it fills the
                // dependent allowances field and for IL the basic allowances field, matching what
                // getWithholdingState reads back into totalAllowances.
                if (epsStateTaxInfo.totalAllowances != null) {
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_SC_NC_DC)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_CA)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateDependentAllowances_GA)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateBasicAllowances_IL)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_NY)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_NJ)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_MA)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_DE)
                        ?.setText(
                            epsStateTaxInfo.totalAllowances?.toString()
                        )
                    // This check is case-sensitive. Example: a stored 1 becomes "1",
                    // getLousianaTotalAllowances returns 1, and position 2, "One", is selected. A
                    // stored 2 selects position 3, "Two". 0 or any other value selects position 1,
                    // "Zero".
                    if (stateCode.equals(LA) && epsStateTaxInfo.totalAllowances != null) {
                        if (!epsStateTaxInfo.totalAllowances?.toString()
                                .equals("-Select-", ignoreCase = true)
                        ) {
                            stateView?.findViewById<SpanSpinner>(R.id.ssAllowances_LA)
                                ?.setSelection(
                                    getLousianaTotalAllowances(
                                        epsStateTaxInfo.totalAllowances?.toString()
                                    ) + 1
                                )
                        }
                    }
                }
                // Each amount goes through setPriceFormat as the Double's string; for example,
                // 12.5 is passed as "12.5". Only the field in the current layout receives it.
                if (epsStateTaxInfo.additionalWithholdingAmount != null) {
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_MA)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_DE)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_AZ)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_SC_NC_DC)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_GA)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_IL)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_CA)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_NY)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_NJ)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_CT)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_LA)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.additionalWithholdingAmount)
                        )
                }
                // The city amount is written even when the residence hides the field.
                if (epsStateTaxInfo.cityAdditionalWithholdingAmount != null) {
                    stateView?.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.cityAdditionalWithholdingAmount)
                        )
                }
                if (epsStateTaxInfo.reducedWithholdingAmount != null) {
                    stateView?.findViewById<SpanEditText>(R.id.etReducedWithholding_CT)
                        ?.setText(
                            UtilsClass.setPriceFormat("" + epsStateTaxInfo.reducedWithholdingAmount)
                        )
                }
                // Rebuilds Georgia's personal allowance list for the status just selected, before
                // the saved position is set. The order matters because Two exists only after the
                // status at position 2 is chosen. For other codes setPersonalSpinner does nothing.
                val selectedItem = stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_GA)
                setPersonalSpinner(
                    stateCode,
                    if (selectedItem != null) selectedItem.getSelectedItemPosition() else null
                )
                // The saved value is a spinner position (0 Zero, 1 One, 2 Two), the same form
                // getWithholdingState stores.
                if (epsStateTaxInfo.personalAllowances != null) {
                    stateView?.findViewById<SpanSpinner>(R.id.csStatePersonalAllowances_GA)
                        ?.setSelectedPosition(
                            epsStateTaxInfo.personalAllowances!!
                        )
                }
                // Illinois' additional allowances are shown as the Int's plain string.
                if (epsStateTaxInfo.additionalAllowances != null) {
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalAllowances_IL)
                        ?.setText(
                            epsStateTaxInfo.additionalAllowances.toString() + ""
                        )
                }
                // Exact-case LA. Dependents come from additionalAllowances, and null gives empty
                // text. The exempt radio is set again here, after the allowance and amount writes,
                // without rerunning validateExemptForLA.
                if (stateCode.equals(LA)) {
                    stateView?.findViewById<SpanEditText>(R.id.dependents_LA)?.setText(
                        if (epsStateTaxInfo.additionalAllowances != null) epsStateTaxInfo.additionalAllowances.toString() else null
                    )
                    if (epsStateTaxInfo.isExempt != null && epsStateTaxInfo.isExempt!! && epsStateTaxInfo.isExempt == true) {
                        stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_Yes_LA)
                            ?.setChecked(true)
                    } else {
                        stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_No_LA)?.setChecked(true)
                    }
                }
            } catch (e: Exception) {
                // An exception stops the prefill part way; widgets already set keep their new
                // values.
                e.printStackTrace()
            }
        }
    }

    /**
     * "1" and "2" map to 1 and 2, and every other string, null included, maps to 0. The caller
     * adds 1 to skip "-Select-".
     */
    private fun getLousianaTotalAllowances(str: String?): Int {
        if (str != null) {
            when (str) {
                "1" -> return 1
                "2" -> return 2
            }
        }
        return 0
    }

    // Builds the withholding tax information for the given state from the values on the state's form.
    fun getWithholdingState(
        paySlipId: Long?,
        isAdvanceFedAndSate: Boolean?,
        stateCode: String?,
        stateId: Int?
    ): eps_StateTaxInfo {

        // A fresh record every call; apart from the saved id, nothing carries over from earlier
        // calls.
        val stateWithholding = eps_StateTaxInfo()
        // The id is above 0 only after a prefill with a saved record id.
        if (StateTaxInfoId > 0) {
            stateWithholding.stateTaxInfoId = StateTaxInfoId
        }
        stateWithholding.paySlipId = paySlipId

        // With the advanced section on, widgets are read for the exact-case code. A code with no
        // branch, such as one using the not-supported layout, gets only paySlipId, stateId and the
        // saved id.
        if (isAdvanceFedAndSate == true) {
            stateWithholding.stateId = stateId

            if (stateCode == SC || stateCode == NC || stateCode == DC) {
                stateWithholding.filingStatus =
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_SC_NC_DC)?.selectedItem
                // If the field is missing, ?.text.toString() gives the string "null", and
                // toIntOrNull turns that into null. Blank text also gives null. "3" gives 3, and
                // "1,200" gives null because of the comma.
                stateWithholding.totalAllowances =
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_SC_NC_DC)?.text.toString()
                        .toIntOrNull()
                stateWithholding.additionalWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_SC_NC_DC)
                        ?.text.toString().toDoubleOrNull()

            } else if (stateCode == DE) {

                val isExempt = stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_Yes_DE)?.isChecked
                stateWithholding.isExempt = UtilsClass.isValidBoolean(isExempt)
                // Choosing "Wilmington", ignoring case, gives the Wilmington enum. Any other
                // choice, or none, gives Others; this is stored even for exempt employees.
                stateWithholding.residentCity = if (UtilsClass.isValidBoolean(
                        stateView?.findViewById<SpanSpinner>(R.id.ssCity_DE)?.selectedItem?.equals("Wilmington", true)
                    )
                ) ProjectEnums.WILMINGTON_DELAWARE_RESIDENT_CITY else ProjectEnums.OTHERS_DELAWARE_RESIDENT_CITY // Wilmington, else Others
                // For exempt Delaware employees, filing status, allowances and amount stay null.
                if (!UtilsClass.isValidBoolean(isExempt)) {
                    stateWithholding.filingStatus =
                        stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_DE)?.selectedItem

                    stateWithholding.totalAllowances =
                        stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_DE)?.text.toString()
                            .toIntOrNull()

                    stateWithholding.additionalWithholdingAmount =
                        stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_DE)?.text.toString()
                            .toDoubleOrNull()
                }

            } else if (stateCode == AZ) {
                // isExempt can stay null when the radio is missing, and isValidBoolean then
                // decides whether the rate is read.
                stateWithholding.isExempt =
                    stateView?.findViewById<RadioButton>(R.id.rb_Exempt_Yes_AZ)?.isChecked
                if (!UtilsClass.isValidBoolean(stateWithholding.isExempt)) {
                    // The spinner text with its percent sign removed is stored as percentageRate.
                    // The rate id comes from the first row whose percentageRate equals that value.
                    // If stateWithholdingRateDetails is null or empty, no id is set.
                    stateWithholding.percentageRate =
                        UtilsClass.removePercentageSymbol(stateView?.findViewById<SpanSpinner>(R.id.ssRate_AZ)?.selectedItem)

                    if (!stateWithholdingRateDetails.isNullOrEmpty())
                        for (i in 0 until stateWithholdingRateDetails?.size!!) {
                            val stateWithholdingRate: StateWithholdingRateDetails? =
                                stateWithholdingRateDetails?.get(i)
                            if (stateWithholdingRate != null && stateWithholding.percentageRate != null && stateWithholdingRate.percentageRate == stateWithholding.percentageRate) {
                                stateWithholding.stateWithholdingRateId =
                                    stateWithholdingRate.stateWithholdingRateId
                                break
                            }
                        }

                    stateWithholding.additionalWithholdingAmount =
                        stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_AZ)
                            ?.text.toString().toDoubleOrNull()
                }

            } else if (stateCode == CT) {
                stateWithholding.filingStatus =
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem
                stateWithholding.reducedWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etReducedWithholding_CT)?.text.toString()
                        .toDoubleOrNull()
                // The Connecticut code is stored as an enum id mapped from the spinner's text. A
                // missing spinner yields the text "null" before mapping.
                stateWithholding.rate =
                    ProjectEnums.getWithholdingCodeEnumIdCT(
                        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.text.toString()
                    )
                stateWithholding.additionalWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_CT)
                        ?.text.toString().toDoubleOrNull()

            } else if (stateCode == GA) {
                stateWithholding.filingStatus =
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_GA)?.selectedItem
                // Georgia's personal allowance is stored as the spinner position itself, not its
                // label.
                stateWithholding.personalAllowances =
                    stateView?.findViewById<SpanSpinner>(R.id.csStatePersonalAllowances_GA)?.selectedItemPosition
                stateWithholding.totalAllowances =
                    stateView?.findViewById<SpanEditText>(R.id.etStateDependentAllowances_GA)?.text.toString()
                        .toIntOrNull()
                stateWithholding.additionalWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_GA)
                        ?.text.toString().toDoubleOrNull()

            } else if (stateCode == IL) {
                stateWithholding.totalAllowances =
                    stateView?.findViewById<SpanEditText>(R.id.etStateBasicAllowances_IL)?.text.toString()
                        .toIntOrNull()
                stateWithholding.additionalWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_IL)?.text.toString()
                        .toDoubleOrNull()
                stateWithholding.additionalAllowances =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalAllowances_IL)?.text.toString()
                        .toIntOrNull()

            } else if (stateCode == CA) {
                stateWithholding.filingStatus =
                    stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_CA)?.selectedItem

                // SDI is false when the California radio is missing or unchecked.
                stateWithholding.isStateDisabilityInsurance =
                    stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_CA)?.isChecked != null
                            && stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_CA)?.isChecked!!

                stateWithholding.totalAllowances =
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_CA)?.text.toString()
                        .toIntOrNull()

                stateWithholding.additionalWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_CA)?.text.toString()
                        .toDoubleOrNull()

            } else if (stateCode == NY) {
                stateWithholding.filingStatus =
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NY)?.selectedItem
                stateWithholding.isStateDisabilityInsurance =
                    stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_NY)?.isChecked
                stateWithholding.isFamilyLeaveBenefit =
                    stateView?.findViewById<RadioButton>(R.id.rbFLIYes_NY)?.isChecked
                stateWithholding.totalAllowances =
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_NY)?.text.toString()
                        .toIntOrNull()
                stateWithholding.additionalWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_NY)?.text.toString()
                        .toDoubleOrNull()

                // The residence is stored as a city id from ProjectEnums. The city amount is set
                // only for New York City or Yonkers when isValidStringFromEditText accepts the
                // field. Otherwise it stays null.
                stateWithholding.residentCity =
                    ProjectEnums.getNewYorkResidentCityId(stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)?.selectedItem)

                val residentCityNY =
                    stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)?.selectedItem

                if (!residentCityNY.isNullOrEmpty()) {
                    when {
                        "New York City".equals(residentCityNY, true) -> {
                            if (UtilsClass.isValidStringFromEditText(
                                    stateView?.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)
                                )
                            ) {
                                stateWithholding.cityAdditionalWithholdingAmount =
                                    stateView?.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.text
                                        ?.toString()?.toDoubleOrNull()
                            }
                        }

                        "Yonkers City".equals(residentCityNY, true) -> {
                            if (UtilsClass.isValidStringFromEditText(
                                    stateView?.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)
                                )
                            ) {
                                stateWithholding.cityAdditionalWithholdingAmount =
                                    stateView?.findViewById<SpanEditText>(R.id.etCityAdditionalWithHoldAmount_NY)?.text
                                        ?.toString()?.toDoubleOrNull()
                            }
                        }
                    }
                }

            } else if (stateCode == WA) {
                // Washington stores both radios' checked states directly.
                stateWithholding.isStateDisabilityInsurance =
                    stateView?.findViewById<RadioButton>(R.id.rbStateDisabilityYes_WA)?.isChecked!!
                stateWithholding.isFamilyLeaveBenefit =
                    stateView?.findViewById<RadioButton>(R.id.rbFLIYes_WA)?.isChecked!!

            } else if (stateCode == NJ) {
                stateWithholding.filingStatus =
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NJ)?.selectedItem
                // New Jersey's rate enum depends on both the filing status id and the chosen
                // letter. The same letter can therefore map differently under different statuses.
                val filingStatusEnumId = ProjectEnums.getStateTaxesFilingStatusEnumId(
                    NJ,
                    stateWithholding.filingStatus
                )
                stateWithholding.rate = ProjectEnums.getRateEnumIdNJ(
                    filingStatusEnumId,
                    stateView?.findViewById<SpanSpinner>(R.id.ssRate_NJ)?.selectedItem
                )
                stateWithholding.totalAllowances =
                    stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_NJ)?.text.toString()
                        .toIntOrNull()
                stateWithholding.additionalWithholdingAmount =
                    stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_NJ)
                        ?.text.toString().toDoubleOrNull()

            } else if (stateCode == LA) {
                stateWithholding.filingStatus =
                    stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_LA)?.selectedItem

                ProjectEnums.getStateTaxesFilingStatusEnumId(
                    LA,
                    stateWithholding.filingStatus
                )

                // Exempt Louisiana employees get only isExempt true and the filing status read
                // above; allowances, dependents and amount stay null.
                val isExempt = stateView?.findViewById<SpanRadioButton>(R.id.rb_Exempt_Yes_LA)?.isChecked!!
                if (isExempt) {
                    stateWithholding.isExempt = true
                } else {
                    stateWithholding.isExempt = false

                    stateWithholding.additionalAllowances =
                        stateView?.findViewById<SpanEditText>(R.id.dependents_LA)?.text.toString()
                            .toIntOrNull()

                    // Allowance text "-Select-" leaves totalAllowances null. "Zero", "One" and
                    // "Two" give 0, 1 and 2 through getTotalAllowances, and any other text gives
                    // 0.
                    if (stateView?.findViewById<SpanSpinner>(R.id.ssAllowances_LA)?.text?.toString() != null
                        && !stateView?.findViewById<SpanSpinner>(R.id.ssAllowances_LA)?.text?.toString().equals("-Select-")
                    ) {
                        stateWithholding.totalAllowances =
                            getTotalAllowances(stateView?.findViewById<SpanSpinner>(R.id.ssAllowances_LA)?.text?.toString())
                    }

                    stateWithholding.additionalWithholdingAmount =
                        stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_LA)?.text.toString()
                            .toDoubleOrNull()
                }

            } else if (stateCode == MA) {
                // Exemption gates only the allowances and amount. The eight flags below are always
                // read, including the No values that validateExemptForMA and validatePFMLForMA
                // forced.
                stateWithholding.isExempt =
                    stateView?.findViewById<RadioButton>(R.id.rb_Exempt_Yes_MA)?.isChecked
                if (!UtilsClass.isValidBoolean(stateWithholding.isExempt)) {
                    stateWithholding.totalAllowances =
                        stateView?.findViewById<SpanEditText>(R.id.etStateTotalAllowances_MA)?.text.toString()
                            .toIntOrNull()
                    stateWithholding.additionalWithholdingAmount =
                        stateView?.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_MA)
                            ?.text?.toString()?.toDoubleOrNull()
                }
                stateWithholding.isHeadofHouseholdExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_HeadOfHouseHold_Yes_MA)?.isChecked
                stateWithholding.isEmployeePFML =
                    stateView?.findViewById<RadioButton>(R.id.rb_PFML_Yes_MA)?.isChecked
                stateWithholding.isSpouseBlindnessExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_SpouseBlindness_Yes_MA)?.isChecked
                stateWithholding.isPersonalBlindnessExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_PersonalBlindness_Yes_MA)?.isChecked
                stateWithholding.isEmployerFamilyExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployerFamilyExemption_Yes_MA)?.isChecked
                stateWithholding.isEmployeeFamilyExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployeeFamilyExemption_Yes_MA)?.isChecked
                stateWithholding.isEmployerMedicalExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployerMedicalExemption_Yes_MA)?.isChecked
                stateWithholding.isEmployeeMedicalExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_EmployeeMedicalExemption_Yes_MA)?.isChecked
                stateWithholding.isFullTimeStudentExemption =
                    stateView?.findViewById<RadioButton>(R.id.rb_FullTimeStudent_Yes_MA)?.isChecked
            }
        } else if (!stateCode.isNullOrEmpty()) {
            // With the advanced section off, only fixed defaults are set, matched ignoring case.
            // CA gets SDI true, NY gets SDI and FLI true, and MA gets PFML true. stateId is not
            // set on this path.
            if (stateCode.equals(CA, true)) {
                stateWithholding.isStateDisabilityInsurance = true
            } else if (stateCode.equals(NY, true)) {
                stateWithholding.isStateDisabilityInsurance = true
                stateWithholding.isFamilyLeaveBenefit = true
            } else if (stateCode.equals(MA, true)) {
                stateWithholding.isEmployeePFML = true
            }
        }
        return stateWithholding
    }

    /* START: This method will return the total tax allowance based on the current selected filing status */
    private fun getTotalAllowances(selectedFillingStatus: String?): Int? {
        // Example: "Two" gives 2. Null or any unlisted text gives 0, so null is never returned
        // despite the Int? type.
        var totalAllowance = 0
        if (selectedFillingStatus != null) {
            when (selectedFillingStatus) {
                "Zero" -> totalAllowance = 0
                "One" -> totalAllowance = 1
                "Two" -> totalAllowance = 2
            }
        }
        return totalAllowance
    }

    fun insertOrUpdateStateTaxInfo(mContext: Context, epsStateTaxInfo: eps_StateTaxInfo) {
        // Delegates to StateTaxInfoRepository, which decides between insert and update.
        StateTaxInfoRepository.insertOrUpdateStateTaxInfo(mContext, epsStateTaxInfo)
    }

    /* START: This method will be used to handle the SDI n FLI tooltip click event. On
     click of these buttons, a tooltip msg will be displayed.
    */
    internal fun sdiFliToolTipOnClick(mContext: Context?, view: View?, criteria: String?) {
        // Does nothing without a context, an anchor view and criteria.
        if (mContext == null || view == null || criteria.isNullOrEmpty()) {
            return
        }

        var msg = ""

        // "sdi" and "fli", ignoring case, choose the help string; any other criteria shows no
        // popup.
        if (criteria.equals("sdi", true)) {
            msg = mContext.resources.getString(R.string.sdi_help)
        } else if (criteria.equals("fli", true)) {
            msg = mContext.resources.getString(R.string.fli_help)
        } else {
            return
        }
        // The popup is anchored at the given view.
        UtilsClass.popupDisplay(mContext, msg, view)
    }
    /* END: This method will be used to handle the SDI n FLI tooltip click event. On
     click of these buttons, a tooltip msg will be displayed.
    */

    /* START: It will get the withholding rate details based on the state ID*/
    private fun getStateWithholdingRateDetailsByStateId(mContext: Context?, loader: ProgressBar?,
                                                        stateCode: String?, stateId: Int?,
                                                        stateView: View?) {
        // The request is sent only with a code, a context and a view. The progress indicator is
        // shown first.
        if (!stateCode.isNullOrEmpty() && mContext != null && stateView != null) {
            UtilProgress.showProgress(mContext, loader, false)
            val requestObj = GetStateWithholdingRateDetailsByStateIdRequest()
            requestObj.setStateCode(stateCode)
            // A null stateId is sent as 0. findStateView passes null, so the Arizona request
            // carries the code "AZ" and the id 0.
            requestObj.setStateId(stateId ?: 0)
            requestObj.setWithholdingType(220)

            // Set the listener to capture the webservice response
            val webservice = GetStateWithholdingRateDetailsByStateId()
            webservice.getStateWithholdingRateDetailsByStateId(mContext, requestObj)
            // GetStateWithholdingRateDetailsByStateIdListener, built with the context and loader,
            // receives the result. It is attached after getStateWithholdingRateDetailsByStateId
            // has been called.
            webservice.setOnResultListener(GetStateWithholdingRateDetailsByStateIdListener(mContext, loader))
        }
    }
    /* END: It will get the withholding rate details based on the state ID*/

    /* START: This method will be used set the values of Arizona state */
    private fun setValuesOfArizonaState(mContext: Context?, arizonaStateView: View?,
                                        epsStateTaxInfo: eps_StateTaxInfo?) {
        // Does nothing unless the context, view and record are all present.
        if (mContext == null ||
                arizonaStateView == null ||
                epsStateTaxInfo == null) {
            return
        }

        try {
            // The exempt radio is set from the record and validateExemptForAZ applies it, clearing
            // and hiding the rate and amount for exempt records.
            val isEmployeeTaxExempt = UtilsClass.isValidBoolean(epsStateTaxInfo.getIsExempt())
            (arizonaStateView.findViewById<RadioButton>(R.id.rb_Exempt_Yes_AZ))?.isChecked = isEmployeeTaxExempt
            // The amount is written after this call, so for an exempt record the saved amount
            // lands in the hidden field. preFillSateWithholding writes the amount again later when
            // the record has one.
            validateExemptForAZ(arizonaStateView)

            (arizonaStateView.findViewById(R.id.etStateAdditionalWithHoldAmount_AZ) as SpanEditText?)?.setText(UtilsClass.setPriceFormat(epsStateTaxInfo.getAdditionalWithholdingAmount().toString()))
        } catch (ex: Exception) {
            // An exception is printed, and the Arizona widgets keep whatever was set before it.
            ex.printStackTrace()
        }
    }
    /* END: This method will be used set the values of Arizona state */


}
