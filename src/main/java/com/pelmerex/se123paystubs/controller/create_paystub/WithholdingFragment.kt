/*
 * Collects the federal and state withholding for one pay stub, pre-fills the form from either a
 * server response or locally stored records, and saves it in one of two modes. Creating the view
 * reads the arguments and then runs a fixed sequence. First it loads the company and employee info
 * and builds the state-specific view. Then it fills the fields and finally attaches the listeners.
 * The advanced federal-and-state and 2019 W-4 checkboxes decide which inputs are visible, which
 * filing-status strings the spinner offers, and which fields are read back on save. With no
 * response, saving writes state and federal records through the repositories and moves to
 * EmployeeEsControllerFragment. With a response, saving marks change flags, overwrites that
 * response's nested tax objects and moves to EarningStatementFragment.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.Gson
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.AppController
import com.pelmerex.se123paystubs.controller.earning_statement.employee.EmployeeEsControllerFragment
import com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails
import com.pelmerex.se123paystubs.core.EmployeeStateTaxDetails
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_FederalTaxInfo
import com.pelmerex.se123paystubs.core.eps_State
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo
import com.pelmerex.se123paystubs.repository.BusinessRepository
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.EmployeeDetailsRepository
import com.pelmerex.se123paystubs.repository.EmployeeInfoRepository
import com.pelmerex.se123paystubs.repository.FederalTaxInfoRepository
import com.pelmerex.se123paystubs.repository.StateRepository
import com.pelmerex.se123paystubs.repository.StateTaxInfoRepository
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

// Withholding step of pay stub creation: pre-fills the federal and state withholding
// fields from the server data and wires up the input filters and state tax view.
class WithholdingFragment : Fragment() {

    /**
     * Root of the inflated layout. Every view lookup goes through it, and several steps use !! on
     * it, so they must run only after onCreateView has assigned it.
     */
    private var mainView: View? = null
    /**
     * Choosing the mode: a non-null value makes pre-fill read from it and makes save write into
     * its employeeFederalTaxDetails, employeePaystubDetails and employeeStateTaxDetails instead of
     * the local repositories.
     */
    private var paystubEmployeeInfoGetResponse: PaystubEmployeeInfoGetResponse? = null
    /**
     * Key for the local company, employee, federal and state lookups; it is also handed on
     * unchanged to the previous and next fragments.
     */
    private var paySlipId: Long? = null
    /**
     * Starts as an empty object and is replaced during initialization, from CompanyInfoRepository
     * or from the response; its stateCode and stateId choose the state view, the state validation
     * and the state record built on save.
     */
    private var epsCompanyInfo = eps_CompanyInfo()
    /**
     * Supplies the employee name for the federal record and the paystubEmployeeInfoId or
     * employeeID used to find stored employee details when no tax record exists yet.
     */
    private var epsEmployeeInfo: eps_EmployeeInfo? = eps_EmployeeInfo()
    /**
     * Set to the host activity in onCreateView; many calls use mContext!!, so they need the
     * fragment to be attached when they run.
     */
    private var mContext: Context? = null
    /**
     * Id of a federal record found during pre-fill; 0 means none was found, and
     * getWithholdingFederal copies it onto the record it builds only when it is positive.
     */
    private var FederalTaxInfoId: Int = 0
    /**
     * Analytics tracker taken from the AppController application; onResume sends a screen view
     * through it when it is not null.
     */
    private var mTracker: Tracker? = null
    /**
     * Read from the arguments. When true, the advanced checkbox is disabled and the page counter
     * shows 2/3 instead of 2/5. The flag is also passed on to the neighbouring fragments.
     */
    private var isMakeCorrection = false

    companion object {

        /**
         * The values travel in the fragment arguments, which the framework restores when the
         * fragment is recreated. Both values must be Serializable.
         * The bundle keys must match the ones read back when the fragment restores its arguments.
         * A null paySlipId is stored as null, which leaves the local lookups without a pay slip
         * id.
         */
        fun fragmentInstance(paySlipId: Long?, paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?, isMakeCorrection:Boolean): WithholdingFragment {

            // Written under the same three keys that readBundle reads: paySlipId,
            // paystubEmployeeInfoResponse and isMakeCorrection.
            val bundle = Bundle()
            bundle.putSerializable("paySlipId", paySlipId)
            bundle.putSerializable("paystubEmployeeInfoResponse", paystubEmployeeInfoResponse)
            // Stored as a primitive; when the key is absent, getBoolean in readBundle returns
            // false, so a missing flag means normal creation mode.
            bundle.putBoolean("isMakeCorrection", isMakeCorrection)
            val personalDetailsFragment = WithholdingFragment()

            personalDetailsFragment.arguments = bundle
            return personalDetailsFragment
        }
    }

    /**
     * This method will read the bundle
     */
    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            // The cast to Long? accepts a null entry, which the factory writes when it is given no
            // pay slip id.
            paySlipId = bundle.getSerializable("paySlipId") as Long?
            paystubEmployeeInfoGetResponse = bundle.getSerializable("paystubEmployeeInfoResponse") as PaystubEmployeeInfoGetResponse?
            isMakeCorrection = bundle.getBoolean("isMakeCorrection")
        }
    }

    /**
     * The order matters. The arguments are read before loadOnCreate because initialization and
     * pre-fill need paySlipId and the response. The tracker is fetched last, and only onResume
     * uses it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false; the returned view is attached by the fragment
        // framework, not here.
        mainView = inflater.inflate(R.layout.fragment_withholding_new, container, false)
        // Assigned before loadOnCreate because the breadcrumb and repository calls dereference
        // mContext!!.
        mContext = activity
        readBundle(arguments)
        loadOnCreate()
        // Runs after loadOnCreate, so disabling the advanced checkbox applies to the state that
        // pre-fill has already given it.
        makeCorrectionValidation()
        mTracker = (activity?.application as AppController?)?.defaultTracker()

        return mainView
    }

    /**
     * this method is use for loadOnCreate
     */
    private fun loadOnCreate() {

        // The breadcrumb goes first; it only restyles views and needs mContext.
        loadBreadCrumb()
        // Must run before pre-fill: it loads epsCompanyInfo, whose state code picks the state
        // view, and it adds that view before preFillSateWithholding fills it.
        initialization()
        // Gives the filing-status spinner an adapter before pre-fill, which rebuilds the list
        // again once it has set the checkboxes.
        setFederalSpinners()
        preFillWithholding()
        // Listeners are attached after pre-fill, so the setChecked calls made during pre-fill do
        // not fire them; that is why pre-fill calls isAdvanced itself to sync visibility.
        setOnClickListeners()
        // Each part of this chain is checked before the parent is asked to treat ll_Withholding as
        // its focused child. A layout without that section therefore skips the request instead of
        // failing.
        if (mainView != null
                && mainView!!.findViewById<LinearLayout>(R.id.ll_Withholding) != null
                && mainView!!.findViewById<LinearLayout>(R.id.ll_Withholding).parent != null) {
            mainView!!.findViewById<LinearLayout>(R.id.ll_Withholding).parent.requestChildFocus(mainView!!.findViewById<LinearLayout>(R.id.ll_Withholding), mainView!!.findViewById<LinearLayout>(R.id.ll_Withholding))
        }

        UtilsClass.setToolBarTitle("Withholding Details")

    }

    /**
     * This method is use for loadBreadCrumb
     */
    private fun loadBreadCrumb() {
        // Each breadcrumb element is checked for presence before it is styled. Personal details
        // gets the green tick, Withholding gets the enabled tick, and Earning, Preview and
        // Download get the disabled tick.
        if (mainView != null && mainView!!.findViewById<View>(R.id.imgPersonalDetail) != null)
            (mainView!!.findViewById<View>(R.id.imgPersonalDetail) as ImageView).setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))

        if (mainView != null && mainView!!.findViewById<View>(R.id.imgWithholding) != null)
            (mainView!!.findViewById<View>(R.id.imgWithholding) as ImageView).setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_enable72))

        if (mainView != null && mainView!!.findViewById<View>(R.id.imgEarningStatement) != null)
            (mainView!!.findViewById<View>(R.id.imgEarningStatement) as ImageView).setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))

        if (mainView != null && mainView!!.findViewById<View>(R.id.imgPreviewPayStub) != null)
            (mainView!!.findViewById<View>(R.id.imgPreviewPayStub) as ImageView).setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        if (mainView != null && mainView!!.findViewById<View>(R.id.imgDownloadEmailPayStub) != null)
            (mainView!!.findViewById<View>(R.id.imgDownloadEmailPayStub) as ImageView).setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        // Label colours follow the same steps: appTheme for the finished step, THEME_COLOR for
        // this step and grey for the three steps still ahead.
        if (mainView != null && mainView!!.findViewById<View>(R.id.tv_PersonalDetails) != null)
            (mainView!!.findViewById<View>(R.id.tv_PersonalDetails) as SpanTextView).setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))

        if (mainView != null && mainView!!.findViewById<View>(R.id.tvWithholding) != null)
            (mainView!!.findViewById<View>(R.id.tvWithholding) as SpanTextView).setTextColor(ContextCompat.getColor(mContext!!, R.color.THEME_COLOR))

        if (mainView != null && mainView!!.findViewById<View>(R.id.tvEarning) != null)
            (mainView!!.findViewById<View>(R.id.tvEarning) as SpanTextView).setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.tvPreview) != null)
            (mainView!!.findViewById<View>(R.id.tvPreview) as SpanTextView).setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        if (mainView != null && mainView!!.findViewById<View>(R.id.tvDownload) != null)
            (mainView!!.findViewById<View>(R.id.tvDownload) as SpanTextView).setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))

        // Connector lines between the steps are light grey except the second withholding line and
        // the first earning line, which are dark grey.
        if (mainView != null && mainView!!.findViewById<View>(R.id.vPersonal1) != null)
            mainView!!.findViewById<View>(R.id.vPersonal1).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.vWithholding1) != null)
            mainView!!.findViewById<View>(R.id.vWithholding1).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.vWithholding2) != null)
            mainView!!.findViewById<View>(R.id.vWithholding2).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.vEarning1) != null)
            mainView!!.findViewById<View>(R.id.vEarning1).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.vEarning2) != null)
            mainView!!.findViewById<View>(R.id.vEarning2).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.vPreview1) != null)
            mainView!!.findViewById<View>(R.id.vPreview1).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        if (mainView != null && mainView!!.findViewById<View>(R.id.vPreview2) != null)
            mainView!!.findViewById<View>(R.id.vPreview2).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.vDownload1) != null)
            mainView!!.findViewById<View>(R.id.vDownload1).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))

    }

    /**
     * This method is use to set all the onClick
     */
    private fun setOnClickListeners() {


        // Returns to personal details without validating or saving anything entered on this
        // screen.
        mainView?.findViewById<LinearLayout>(R.id.ll_personalDetails)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // The navigation runs only when UtilsClass.continuousClickCheck(view) returns true
                // for this tap.
                if (UtilsClass.continuousClickCheck(view)) {
                    personalDetailsOnClick(paySlipId)
                }
            }
        })


        // Moves forward after isValidate passes but calls neither save path, so any edits are
        // neither stored locally nor written into the response.
        mainView?.findViewById<LinearLayout>(R.id.ll_EarningStatements)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                if (UtilsClass.continuousClickCheck(view)) {

                    if (isValidate()) {
                        earningStatementInfoOnClick()
                    }
                }
            }
        })

        // The back arrow behaves like the personal details breadcrumb: it returns without saving.
        mainView?.findViewById<ImageView>(R.id.ivBackWithholding)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                if (UtilsClass.continuousClickCheck(view)) {
                    personalDetailsOnClick(paySlipId)
                }
            }
        })

        // The filing-status choices depend on both checkboxes, so toggling advanced rebuilds the
        // spinner list before isAdvanced updates which inputs are visible.
        mainView!!.findViewById<SpanCheckBox>(R.id.cbFederalAndState).setOnCheckedChangeListener { compoundButton, b ->

            setFederalSpinners()
            // isAdvanced also calls isUse2019Form, so the 2019 sub-layouts follow the new state in
            // the same pass.
            isAdvanced()
        }

        // Show the hint popup when the touch is released over the right-hand info icon
        mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.setOnTouchListener { view, event ->

            if (event.action == MotionEvent.ACTION_UP) {

                // Compares the touch's X within the checkbox with its width minus the width of
                // its end drawable (index 2 of compoundDrawables), so only taps over that icon
                // count. The !! requires an end drawable to be set, otherwise this throws.
                if (event.x >= mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)!!.width - mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)!!.compoundDrawables[2]!!.bounds.width()) {

                    UtilsClass.popupDisplay(mContext, mContext?.resources?.getString(R.string.advance_federal_and_state_hint), view)
                    return@setOnTouchListener true
                }
            }
            // Touches that do not end on the icon return false, so the checkbox toggles normally;
            // an ACTION_UP over the icon returns true and is consumed, which shows the hint
            // without toggling the box.
            false
        }

        // Toggling the 2019 form changes the filing-status list, from three items to six or the
        // reverse, and switches between the 2019 and 2020 input layouts.
        mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.setOnCheckedChangeListener { compoundButton, b ->

            setFederalSpinners()
            isUse2019Form()
        }

        mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.setOnTouchListener { view, event ->

            if (event.action == MotionEvent.ACTION_UP) {

                // The same end-drawable hit test as the advanced checkbox, so a tap on this info
                // icon shows the 2019 help text instead of toggling.
                if (event.x >= mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)!!.width - mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)!!.compoundDrawables[2]!!.bounds.width()) {

                    UtilsClass.popupDisplay(mContext, mContext?.resources?.getString(R.string.info_2019_help), view)
                    return@setOnTouchListener true
                }
            }
            false
        }

        // Save and continue: validation must pass first, then the mode chosen by the presence of
        // the response decides where the data goes.
        mainView?.findViewById<SpanTextView>(R.id.tvSaveAndContinueWithholding)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                if (UtilsClass.continuousClickCheck(view)) {
                    if (isValidate()) {
                        // Local mode. The state record is built from the state view using the
                        // company's state code and id, and it is stored before the federal record.
                        if (paystubEmployeeInfoGetResponse == null) {
                            val paySlipId = paySlipId
                            // The checkbox state is passed so StateViewTaxDetails can build the
                            // advanced or plain variant of the state record.
                            val stateTaxInfo = StateViewTaxDetails.getWithholdingState(paySlipId, mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.isChecked, epsCompanyInfo.stateCode, epsCompanyInfo.stateId)
                            StateViewTaxDetails.insertOrUpdateStateTaxInfo(mContext!!, stateTaxInfo)
                            // saveWithholdingFederal stores the record and then navigates, so
                            // nothing after this call runs before the fragment transaction is
                            // started.
                            val epsFederalTaxInfo = getWithholdingFederal()
                            saveWithholdingFederal(epsFederalTaxInfo)
                        } else if (paystubEmployeeInfoGetResponse != null) {
                            // API mode: nothing is written to the repositories; updateApiRequest
                            // edits the response objects in place and then navigates.
                            updateApiRequest()
                        }
                    }
                }
            }
        })
    }
	
	/**
	 * Reads the current form into a federal record and compares it with the response, raising
	 * isWithholdingFedDataChange and isWithholdingStateDataChange. It then copies the entered
	 * values into the response's nested objects and moves to the earning statement. The flags are
	 * only ever set to true here; an earlier true is never cleared.
	 */
	private fun updateApiRequest() {
		val epsFederalTaxInfo = getWithholdingFederal()
		val paystubDetails = paystubEmployeeInfoGetResponse
		val federalTaxDetails = paystubDetails?.employeeFederalTaxDetails
		val externalPaystubDetails = paystubDetails?.employeePaystubDetails
		val stateTaxDetails = paystubDetails?.employeeStateTaxDetails
		
		// Each federal comparison counts only when both sides are non-null. For example, a stored
		// 50.0 against an entered 75.0 sets the flag, but a stored null against 75.0, or an
		// emptied field that parses to null, leaves it untouched.
		if (federalTaxDetails?.additionalWithholdingAmount != null &&
			epsFederalTaxInfo.additionalWithholdingAmount != null && federalTaxDetails.additionalWithholdingAmount != epsFederalTaxInfo.additionalWithholdingAmount) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		
		if (federalTaxDetails?.deductionAmount != null && epsFederalTaxInfo.deductionAmount != null && federalTaxDetails.deductionAmount != epsFederalTaxInfo.deductionAmount) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		
		if (federalTaxDetails?.dependentAmount != null && epsFederalTaxInfo.dependentAmount != null && federalTaxDetails.dependentAmount != epsFederalTaxInfo.dependentAmount) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		
		if (federalTaxDetails?.totalAllowances != null && epsFederalTaxInfo.totalAllowances != null && federalTaxDetails.totalAllowances != epsFederalTaxInfo.totalAllowances) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		
		// isTwoJobs on the form record comes from the same checkbox as isSimilarPayJobs, so this
		// compares the stored value with that checkbox.
		if (federalTaxDetails?.isTwoJobs != null && epsFederalTaxInfo.isTwoJobs != null && federalTaxDetails.isTwoJobs != epsFederalTaxInfo.isTwoJobs) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		
		if (federalTaxDetails?.otherIncomeAmount != null && epsFederalTaxInfo.otherIncomeAmount != null && federalTaxDetails.otherIncomeAmount != epsFederalTaxInfo.otherIncomeAmount) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		
		if (federalTaxDetails?.isFormW42020 != null && epsFederalTaxInfo.isFormW42020 != null && federalTaxDetails.isFormW42020 != epsFederalTaxInfo.isFormW42020) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		
		// The stored filing status is an enum value, while the form holds spinner text. The stored
		// one is first turned into text using the stored advanced flag and form year, so equal
		// choices compare equal.
		if (federalTaxDetails?.filingStatus != null && epsFederalTaxInfo.filingStatus != null && epsFederalTaxInfo.filingStatus != ProjectEnums.getFederalTaxesFilingStatusString(
				externalPaystubDetails?.isAdvanceFederalState,
				federalTaxDetails.isFormW42020,
				federalTaxDetails.filingStatus)
		) {
			paystubDetails?.isWithholdingFedDataChange = true
		}
		// FedWH
		
		federalTaxDetails?.additionalWithholdingAmount =  epsFederalTaxInfo.additionalWithholdingAmount
		federalTaxDetails?.deductionAmount =  epsFederalTaxInfo.deductionAmount
		federalTaxDetails?.dependentAmount =  epsFederalTaxInfo.dependentAmount
		federalTaxDetails?.totalAllowances =  epsFederalTaxInfo.totalAllowances
		// The == true turns a null from the form into false, so these booleans are never left null
		// in the response.
		federalTaxDetails?.isTwoJobs = epsFederalTaxInfo.isTwoJobs == true
		federalTaxDetails?.isSimilarPayJobs = epsFederalTaxInfo.isSimilarPayJobs == true
		federalTaxDetails?.isFormW42020 =  epsFederalTaxInfo.isFormW42020 == true
		
		// The spinner text is turned back into an enum with the mapping that matches the list it
		// came from: the 2020 list when advanced and 2020, the 2019 list when advanced and not
		// 2020, and the normal list otherwise. The !! requires getWithholdingFederal to have set
		// both flags.
		if (epsFederalTaxInfo.isAdvancedFederalAndState!!) { // Y
			if (epsFederalTaxInfo.isFormW42020!!) { // Y
				federalTaxDetails?.filingStatus = (ProjectEnums.getFederalTaxesFilingStatus2020(epsFederalTaxInfo.filingStatus!!))
			} else { // N
				federalTaxDetails?.filingStatus = (ProjectEnums.getFederalTaxesFilingStatus2019(epsFederalTaxInfo.filingStatus!!))
			}
		} else { // N
			federalTaxDetails?.filingStatus = (ProjectEnums.getFederalTaxesFilingStatusNormal(epsFederalTaxInfo.filingStatus!!))
		}
		
		federalTaxDetails?.otherIncomeAmount = (epsFederalTaxInfo.otherIncomeAmount)
		
		// External Paystub Details
		
		externalPaystubDetails?.isAdvanceFederalState = false
		if (epsFederalTaxInfo.isAdvancedFederalAndState!!) {
			externalPaystubDetails?.isAdvanceFederalState = true
		}
		
		// The state is looked up by the company's stateId, and its stateCode and stateId are used
		// both for the state record and for the per-state rules below.
		val selectedStateInfo: eps_State? =
			StateRepository.getStateByStateId(mContext, epsCompanyInfo.stateId)
		// The state record is built from the state view's current inputs, the same way as in local
		// mode but with the looked-up state's code and id.
		val epsStateTaxInfo = StateViewTaxDetails.getWithholdingState(paySlipId,
			mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.isChecked,
			selectedStateInfo?.stateCode, selectedStateInfo?.stateId)
		
		// Check state tax details change on update.
		if (externalPaystubDetails?.isAdvanceFederalState!!) {
			if (!ProjectEnums.isNoWHDState(externalPaystubDetails?.stateCode)) {
				// The first group of checks, like the federal ones, fires only when both sides are
				// non-null. The city amount, reduced amount, resident city and the per-state
				// booleans further down compare directly, so a null on one side and a value on the
				// other counts as a change.
				if (stateTaxDetails?.totalAllowances != null && epsStateTaxInfo.totalAllowances != null && stateTaxDetails.totalAllowances != epsStateTaxInfo.totalAllowances) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				if (stateTaxDetails?.additionalAllowances != null && epsStateTaxInfo.additionalAllowances != null && stateTaxDetails.additionalAllowances != epsStateTaxInfo.additionalAllowances) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				if (stateTaxDetails?.additionalWithholdingAmount != null && epsStateTaxInfo.additionalWithholdingAmount != null && stateTaxDetails.additionalWithholdingAmount != epsStateTaxInfo.additionalWithholdingAmount) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				// The entered filing-status text is converted with getStateTaxesFilingStatusEnumId
				// for the selected state before it is compared with the stored enum.
				if (stateTaxDetails?.filingStatus != null && epsStateTaxInfo.filingStatus != null && stateTaxDetails.filingStatus != ProjectEnums.getStateTaxesFilingStatusEnumId(
						selectedStateInfo?.stateCode,
						epsStateTaxInfo.filingStatus)
				) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				if (stateTaxDetails?.personalAllowances != null && epsStateTaxInfo.personalAllowances != null && stateTaxDetails.personalAllowances != epsStateTaxInfo.personalAllowances) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				// A change of state code, for example CA stored and NY selected, sets the flag on
				// its own.
				if (stateTaxDetails?.stateCode != null && selectedStateInfo?.stateCode != null && stateTaxDetails.stateCode != selectedStateInfo.stateCode) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				if (stateTaxDetails?.cityAdditionalWithholdingAmount != epsStateTaxInfo.cityAdditionalWithholdingAmount) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				if (stateTaxDetails?.reducedWithholdingAmount != epsStateTaxInfo.reducedWithholdingAmount) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				if (stateTaxDetails?.residentCity != epsStateTaxInfo.residentCity) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
				// Only CA and NY compare family leave and disability insurance; only LA, MA and AZ
				// compare isExempt; MA adds its exemption and PFML flags, and AZ adds the
				// withholding-rate id.
				if (selectedStateInfo?.stateCode == "CA" || selectedStateInfo?.stateCode == "NY") {
					if (stateTaxDetails?.isFamilyLeaveBenefit != epsStateTaxInfo.isFamilyLeaveBenefit) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.stateDisability != null && epsStateTaxInfo.isStateDisabilityInsurance != null && stateTaxDetails.stateDisability != epsStateTaxInfo.isStateDisabilityInsurance) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
				}
				if (selectedStateInfo?.stateCode == "LA") {
					if (stateTaxDetails?.isExempt != epsStateTaxInfo.isExempt) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
				}
				// If Massachusetts State
				if (selectedStateInfo?.stateCode == "MA") {
					if (stateTaxDetails?.isExempt != epsStateTaxInfo.isExempt) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isEmployeePFML != epsStateTaxInfo.isEmployeePFML) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isHeadofHouseholdExemption != epsStateTaxInfo.isHeadofHouseholdExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isSpouseBlindnessExemption != epsStateTaxInfo.isSpouseBlindnessExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isPersonalBlindnessExemption != epsStateTaxInfo.isPersonalBlindnessExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isFullTimeStudentExemption != epsStateTaxInfo.isFullTimeStudentExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isEmployeeFamilyExemption != epsStateTaxInfo.isEmployeeFamilyExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isEmployeeMedicalExemption != epsStateTaxInfo.isEmployeeMedicalExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isEmployerFamilyExemption != epsStateTaxInfo.isEmployerFamilyExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.isEmployerMedicalExemption != epsStateTaxInfo.isEmployerMedicalExemption) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
				}
				if (selectedStateInfo?.stateCode == "AZ") {
					if (stateTaxDetails?.isExempt != epsStateTaxInfo.isExempt) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
					if (stateTaxDetails?.stateWithholdingRateId != epsStateTaxInfo.stateWithholdingRateId) {
						paystubDetails?.isWithholdingStateDataChange = true
					}
				}
				// Rate is compared for every state that reaches this block, not only for the
				// states whose rate is copied back below.
				if (stateTaxDetails?.rate != epsStateTaxInfo.rate) {
					paystubDetails?.isWithholdingStateDataChange = true
				}
			}
		}
		
		// The copy-back runs whether or not advanced mode is on, so the state object takes the
		// form's values in every case.
		stateTaxDetails?.totalAllowances = epsStateTaxInfo.totalAllowances
		stateTaxDetails?.additionalAllowances = epsStateTaxInfo.additionalAllowances
		stateTaxDetails?.additionalWithholdingAmount =  epsStateTaxInfo.additionalWithholdingAmount
		// Stored as the enum id for the selected state; a null text or an unknown state yields
		// whatever getStateTaxesFilingStatusEnumId returns for those inputs.
		stateTaxDetails?.filingStatus = ProjectEnums.getStateTaxesFilingStatusEnumId(
			selectedStateInfo?.stateCode,
			epsStateTaxInfo.filingStatus)
		
		// Only when personal allowances are given.
		if (epsStateTaxInfo.personalAllowances != null) {
			// The allowance value passes through getGaPersonalAllowance; when the form leaves it
			// null, the value already in the response is kept.
			stateTaxDetails?.personalAllowances = (ProjectEnums.getGaPersonalAllowance(
				epsStateTaxInfo.personalAllowances!!))
		}
		
		// Null from the form becomes false; the supplemental branch below can override this.
		stateTaxDetails?.stateDisability =
			(epsStateTaxInfo.isStateDisabilityInsurance == true)
		stateTaxDetails?.stateCode = (selectedStateInfo?.stateCode)
		stateTaxDetails?.stateId = (selectedStateInfo?.stateId)
		
		// isSupplementalTax is the inverse of the advanced checkbox. When it is true, disability
		// is forced on for CA and NY, and family leave is set to true only for NY.
		stateTaxDetails?.isSupplementalTax =  !(mainView!!.findViewById<View>(
			R.id.cbFederalAndState) as SpanCheckBox).isChecked
		if (stateTaxDetails?.isSupplementalTax == true) {
			stateTaxDetails?.stateDisability =
				(selectedStateInfo?.stateCode.equals("CA", ignoreCase = true)
					|| selectedStateInfo?.stateCode.equals("NY", ignoreCase = true))
			stateTaxDetails?.isFamilyLeaveBenefit =
				(selectedStateInfo?.stateCode.equals("NY", ignoreCase = true))
		}
		// This NY block runs after the supplemental block. For NY in plain mode, family leave is
		// first forced to true and then replaced here by the form's value.
		if (selectedStateInfo?.stateCode.equals("NY", ignoreCase = true)) {
			stateTaxDetails?.isFamilyLeaveBenefit =  epsStateTaxInfo.isFamilyLeaveBenefit
			stateTaxDetails?.cityAdditionalWithholdingAmount =  epsStateTaxInfo.cityAdditionalWithholdingAmount
			stateTaxDetails?.residentCity =  epsStateTaxInfo.residentCity
		}
		// These per-state fields are copied only for their states. For any other state, for
		// example residentCity in TX, the response's earlier value stays in place.
		if (selectedStateInfo?.stateCode.equals("DE", ignoreCase = true)) {
			stateTaxDetails?.residentCity =  epsStateTaxInfo.residentCity
		}
		if (selectedStateInfo?.stateCode.equals("WA", ignoreCase = true)) {
			stateTaxDetails?.isFamilyLeaveBenefit =  epsStateTaxInfo.isFamilyLeaveBenefit
			stateTaxDetails?.residentCity =  epsStateTaxInfo.residentCity
		}
		if (selectedStateInfo?.stateCode.equals("LA", ignoreCase = true)) {
			stateTaxDetails?.isExempt =  epsStateTaxInfo.isExempt
		}
		// Rate is copied only for NJ and CT, although it is compared for every state above.
		if (selectedStateInfo?.stateCode.equals("NJ", ignoreCase = true)
			|| selectedStateInfo?.stateCode.equals("CT", ignoreCase = true)) {
			stateTaxDetails?.rate = epsStateTaxInfo.rate
		}
		// These three are copied for every state, including nulls from the form.
		stateTaxDetails?.reducedWithholdingAmount =  epsStateTaxInfo.reducedWithholdingAmount
		stateTaxDetails?.percentageRate =  epsStateTaxInfo.percentageRate
		stateTaxDetails?.stateWithholdingRateId =  epsStateTaxInfo.stateWithholdingRateId
		// Set Massachusetts State tax details from fragment to api.
		if (selectedStateInfo?.stateCode.equals("MA", ignoreCase = true)) {
			stateTaxDetails?.isExempt =  epsStateTaxInfo.isExempt
			stateTaxDetails?.isHeadofHouseholdExemption =  epsStateTaxInfo.isHeadofHouseholdExemption
			stateTaxDetails?.isEmployeePFML =  epsStateTaxInfo.isEmployeePFML
			stateTaxDetails?.isSpouseBlindnessExemption =  epsStateTaxInfo.isSpouseBlindnessExemption
			stateTaxDetails?.isPersonalBlindnessExemption =  epsStateTaxInfo.isPersonalBlindnessExemption
			stateTaxDetails?.isEmployerFamilyExemption =  epsStateTaxInfo.isEmployerFamilyExemption
			stateTaxDetails?.isEmployeeFamilyExemption =  epsStateTaxInfo.isEmployeeFamilyExemption
			stateTaxDetails?.isEmployerMedicalExemption =  epsStateTaxInfo.isEmployerMedicalExemption
			stateTaxDetails?.isEmployeeMedicalExemption =  epsStateTaxInfo.isEmployeeMedicalExemption
			stateTaxDetails?.isFullTimeStudentExemption =  epsStateTaxInfo.isFullTimeStudentExemption
		}
		
		// The response is not null in this mode, so this shows the saved message and opens
		// EarningStatementFragment with the response just edited.
		earningStatementInfoOnClick()
	}

    /**
     * Builds a federal record from the current form. Which fields are read depends on the two
     * checkboxes, and fields outside the active branch stay unset. For example, with advanced
     * checked and 2019 checked, isFormW42020 becomes false and only the allowances and the 2019
     * extra amount are read. Text that does not parse as a number becomes null.
     */
    private fun  getWithholdingFederal(): eps_FederalTaxInfo {


        val epsFederalTaxInfo = eps_FederalTaxInfo()

        // A zero id, meaning none was found, is left off the record.
        if (FederalTaxInfoId > 0)
            epsFederalTaxInfo.setFederalTaxInfoId(FederalTaxInfoId)

        // In API mode, getBasicInfoFromAPI leaves the company's paySlipId null, so the record
        // carries a null pay slip id there.
        epsFederalTaxInfo.setPaySlipId(epsCompanyInfo.getPaySlipId())
        epsFederalTaxInfo.setBusinessId(epsCompanyInfo.getBusinessId())
        epsFederalTaxInfo.setEmployeeName(epsEmployeeInfo?.getEmployeeName())
        epsFederalTaxInfo.setIsAdvancedFederalAndState(mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.isChecked())
        // Defaults to the 2020 form; only advanced mode lets the 2019 checkbox flip it, so plain
        // mode always records true.
        epsFederalTaxInfo.setIsFormW42020(true)
        if (epsFederalTaxInfo.getIsAdvancedFederalAndState()!!)
            epsFederalTaxInfo.setIsFormW42020(!(mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.isChecked())!!)


        // Stores the selected display text from setFederalSpinners, not an enum; updateApiRequest
        // and the local repository get it in that form.
        epsFederalTaxInfo.setFilingStatus((mainView?.findViewById<SpanSpinner>(R.id.csFederalFilingStatus)?.selectedItem))

        // The checkbox reads are dereferenced with !!, so all three branches require both
        // checkboxes to be present in the layout.
        if (mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.isChecked()!! && mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.isChecked()!!) {

            epsFederalTaxInfo.setTotalAllowances(((mainView?.findViewById<SpanEditText>(R.id.etNumberOfAllowances)?.text).toString().toIntOrNull()))
            epsFederalTaxInfo.setAdditionalWithholdingAmount(((mainView?.findViewById<SpanEditText>(R.id.etFederalAdditionalWithHold)?.text).toString().toDoubleOrNull()))
        } else if ((mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.isChecked()!! && !(mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.isChecked()!!))) {

            // Both flags are read from cbTwoJobsSamePay, so on this record isSimilarPayJobs and
            // isTwoJobs are always equal.
            epsFederalTaxInfo.setIsSimilarPayJobs(mainView?.findViewById<SpanCheckBox>(R.id.cbTwoJobsSamePay)?.isChecked()!!)
            epsFederalTaxInfo.setIsTwoJobs(mainView?.findViewById<SpanCheckBox>(R.id.cbTwoJobsSamePay)?.isChecked()!!)
            epsFederalTaxInfo.setDependentAmount(((mainView?.findViewById<SpanEditText>(R.id.etDependentAmount3)?.text).toString().toDoubleOrNull()))
            epsFederalTaxInfo.setOtherIncomeAmount(((mainView?.findViewById<SpanEditText>(R.id.etOtherIncome4a)?.text).toString().toDoubleOrNull()))
            epsFederalTaxInfo.setDeductionAmount(((mainView?.findViewById<SpanEditText>(R.id.etDeductions4b)?.text).toString().toDoubleOrNull()))
            epsFederalTaxInfo.setAdditionalWithholdingAmount(((mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding4c)?.text).toString().toDoubleOrNull()))
        } else if (!(mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.isChecked()!!)) {
            // Plain mode reads only the single extra-withholding field; allowances and the 2020
            // amounts stay null.
            epsFederalTaxInfo.setAdditionalWithholdingAmount(((mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding)?.text).toString().toDoubleOrNull()))
        }

        return epsFederalTaxInfo
    }

    /**
     * Local-mode save: the record goes to FederalTaxInfoRepository, then the fragment moves on to
     * EmployeeEsControllerFragment because the response is null.
     */
    private fun saveWithholdingFederal(epsFederalTaxInfo: eps_FederalTaxInfo) {

        FederalTaxInfoRepository.insertOrUpdateFederalTaxInfo(mContext!!, epsFederalTaxInfo)
        earningStatementInfoOnClick()
    }

    /**
     * Syncs visibility with the advanced checkbox. Advanced hides the plain extra-withholding
     * field and shows the 2019 checkbox, both 2019 sub-layouts and the state W-4 controls.
     * isUse2019Form then hides the sub-layout that does not apply.
     */
    private fun isAdvanced() {

        if (mainView!!.findViewById<SpanCheckBox>(R.id.cbFederalAndState)!!.isChecked()) {
            mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding)?.visibility = View.GONE
            mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.visibility = View.VISIBLE
            mainView?.findViewById<LinearLayout>(R.id.llUseForm2019CheckedLayout)?.visibility = View.VISIBLE
            mainView?.findViewById<LinearLayout>(R.id.llUseForm2019UnCheckedLayout)?.visibility = View.VISIBLE
            mainView?.findViewById<LinearLayout>(R.id.llStateW4ControlsLayout)?.visibility = View.VISIBLE


        } else {

            // Sets the box to unchecked in the branch where it already reads unchecked, before the
            // advanced-only inputs are hidden.
            mainView!!.findViewById<SpanCheckBox>(R.id.cbFederalAndState)!!.isChecked = false
            mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding)?.visibility = View.VISIBLE
            mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.visibility = View.GONE
            mainView?.findViewById<LinearLayout>(R.id.llUseForm2019CheckedLayout)?.visibility = View.GONE
            mainView?.findViewById<LinearLayout>(R.id.llUseForm2019UnCheckedLayout)?.visibility = View.GONE
            mainView?.findViewById<LinearLayout>(R.id.llStateW4ControlsLayout)?.visibility = View.GONE
        }
        isUse2019Form()
    }

    /**
     * Chooses one of three layouts: advanced with 2019 shows the checked layout, advanced without
     * 2019 shows the unchecked layout, and plain mode hides both.
     */
    private fun isUse2019Form() {

        if (mainView!!.findViewById<SpanCheckBox>(R.id.cbFederalAndState)!!.isChecked()) {
            if (mainView!!.findViewById<SpanCheckBox>(R.id.cbFederalAndState)!!.isChecked() &&
                mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)!!.isChecked()) {
                mainView?.findViewById<LinearLayout>(R.id.llUseForm2019UnCheckedLayout)?.visibility = View.GONE
                mainView?.findViewById<LinearLayout>(R.id.llUseForm2019CheckedLayout)?.visibility = View.VISIBLE
            } else {
                mainView?.findViewById<LinearLayout>(R.id.llUseForm2019UnCheckedLayout)?.visibility = View.VISIBLE
                mainView?.findViewById<LinearLayout>(R.id.llUseForm2019CheckedLayout)?.visibility = View.GONE
            }
        } else {
            mainView?.findViewById<LinearLayout>(R.id.llUseForm2019UnCheckedLayout)?.visibility = View.GONE
            mainView?.findViewById<LinearLayout>(R.id.llUseForm2019CheckedLayout)?.visibility = View.GONE
        }

    }

    /**
     * The list depends on both checkboxes: two entries in plain mode, three in advanced 2019 mode
     * and six in advanced 2020 mode. The text is what gets saved and what the ProjectEnums
     * conversions and setSelectionByString match against.
     */
    private fun setFederalSpinners() {

        val list = ArrayList<String>()
        if (!mainView!!.findViewById<SpanCheckBox>(R.id.cbFederalAndState)!!.isChecked()) {

            list.add("Single")
            list.add("Married")
        } else if (mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)!!.isChecked()) {

            list.add("Single")
            list.add("Married")
            list.add("Married but withhold at higher Single rate")

        } else {
            list.add("Single")
            list.add("Married filing separately")
            list.add("Married filing jointly")
            list.add("Qualifying widow(er)")
            list.add("Head of household")
            list.add("Nonresident alien")

        }
        // Replacing the adapter drops the old list, so pre-fill restores the stored choice by
        // string only after this runs.
        mainView?.findViewById<SpanSpinner>(R.id.csFederalFilingStatus)?.setAdapter(list)

    }

    /**
     * Combines the state view's own check, run for the company's state code and the advanced flag,
     * with a required filing status. A selectedItemPosition of -1 means nothing is selected; it
     * marks the spinner with Required and fails validation even when the state check passed.
     */
    private fun isValidate(): Boolean {

        var isValid = StateViewTaxDetails.isValidState(epsCompanyInfo.getStateCode(), mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.isChecked())
        if (mainView?.findViewById<SpanSpinner>(R.id.csFederalFilingStatus)?.selectedItemPosition == -1) {

            isValid = false
            mainView?.findViewById<SpanSpinner>(R.id.csFederalFilingStatus)!!.setError("Required")
        }

        return isValid
    }
    /**
     * Passes the same pay slip id, response and correction flag back, with null for the third
     * argument, so personal details reopens in the same mode.
     */
    private fun personalDetailsOnClick(paySlipId: Long?) {
        UtilsClass.beginFragmentTransaction(
            PersonalDetailsFragment.fragmentInstance(paySlipId, paystubEmployeeInfoGetResponse, null, isMakeCorrection),
            fragmentManager, R.id.dashboardContainer
        )
    }
    /**
     * The saved message is shown in both modes before navigating. Local mode goes to
     * EmployeeEsControllerFragment with only the pay slip id; API mode goes to
     * EarningStatementFragment with the response and the correction flag.
     */
    private fun earningStatementInfoOnClick() {
        activity?.let { act -> UtilsClass.snackBar(act, getString(R.string.withholdingDetailsSaved)) }
        if (paystubEmployeeInfoGetResponse == null)
            UtilsClass.beginFragmentTransaction(
                EmployeeEsControllerFragment.fragmentInstance(paySlipId),
                fragmentManager, R.id.dashboardContainer
            )
        else
            UtilsClass.beginFragmentTransaction(
                EarningStatementFragment.fragmentInstance(paySlipId, paystubEmployeeInfoGetResponse, isMakeCorrection),
                fragmentManager, R.id.dashboardContainer
            )
    }

    /**
     * Pre-fill order matters. The checkboxes are set first, the spinner list is rebuilt for them,
     * and then the stored filing text is selected and the amounts are written. The state section
     * follows, and last comes isAdvanced, because the checked-change listeners are not attached
     * yet.
     */
    private fun preFillWithholding() {
        val withholding_federal_details  = getWithholdingFederalFromAPI()
        val withholding_state_details = getWithholdingStateFromAPI()

        withholding_federal_details?.apply {
            if (federalTaxInfoId!= null){
                // Kept so that a later local save carries the id of the record found here.
                FederalTaxInfoId = federalTaxInfoId!!
            }

            // isManualTax on the loaded record forces plain mode by unchecking both boxes,
            // ignoring the stored advanced and form flags.
            if (isManualTax) {
            mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.setChecked(false)
            mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.setChecked(false)
            }
            else{
                if (isAdvancedFederalAndState != null) {
                    mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)
                        ?.setChecked(isAdvancedFederalAndState!!)
                }
                if (isFormW42020 != null) {
                    // The checkbox means using the 2019 form, so a stored isFormW42020 of true
                    // leaves it unchecked and false checks it.
                    mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.setChecked(!isFormW42020!!)
                }
            }
            // Must follow the checkbox updates, because the spinner's choices depend on them and
            // the stored text must be one of the entries to be selected.
            setFederalSpinners()
            if (filingStatus != null) {
                mainView?.findViewById<SpanSpinner>(R.id.csFederalFilingStatus)
                    ?.setSelectionByString(filingStatus!!)
            }
            if (totalAllowances != null)
                mainView?.findViewById<SpanEditText>(R.id.etNumberOfAllowances)?.setText("$totalAllowances")
            // The one stored amount is written into all three extra-withholding fields, plain,
            // 2019 and 2020, so whichever layout is visible shows it.
            if (additionalWithholdingAmount != null){
                mainView?.findViewById<SpanEditText>(R.id.etFederalAdditionalWithHold)?.setText(UtilsClass.setPriceFormat("$additionalWithholdingAmount"))
                mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding4c)?.setText(UtilsClass.setPriceFormat("$additionalWithholdingAmount"))
                mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding)?.setText(UtilsClass.setPriceFormat("$additionalWithholdingAmount"))

            }
            if (isSimilarPayJobs!= null)
                mainView?.findViewById<SpanCheckBox>(R.id.cbTwoJobsSamePay)?.setChecked(isSimilarPayJobs!!)

            if (dependentAmount!= null)
                mainView?.findViewById<SpanEditText>(R.id.etDependentAmount3)?.setText(UtilsClass.setPriceFormat("$dependentAmount"))

            if (otherIncomeAmount!= null)
                mainView?.findViewById<SpanEditText>(R.id.etOtherIncome4a)?.setText(UtilsClass.setPriceFormat("$otherIncomeAmount"))

            if (deductionAmount!= null)
                mainView?.findViewById<SpanEditText>(R.id.etDeductions4b)?.setText(UtilsClass.setPriceFormat("$deductionAmount"))
        }


        // The state inputs are filled through the state view built during initialization, using
        // the company's state code and the state record loaded above, which may be null.
        StateViewTaxDetails.preFillSateWithholding(mContext,epsCompanyInfo.stateCode,withholding_state_details)

        // Brings visibility in line with the checkbox values set above, since their listeners do
        // not exist yet at this point.
        isAdvanced()


    }

    /**
     * Sets up the price inputs, loads the company and employee context and adds the state-specific
     * view; everything runs inside one try, so a failure part-way skips the remaining steps but
     * the screen still shows.
     */
    private fun initialization() {
        try{
            // Each price field gets UtilsClass.checkEditTextPriceValue and then a single
            // DecimalDigitsInputFilter(12, 2); setFilters replaces any filters declared in the
            // layout.
            mainView?.findViewById<SpanEditText>(R.id.etFederalAdditionalWithHold)?.let {
                UtilsClass.checkEditTextPriceValue(it)
            }
            mainView?.findViewById<SpanEditText>(R.id.etFederalAdditionalWithHold)?.let {
                it.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2)))
            }
            mainView?.findViewById<SpanEditText>(R.id.etDependentAmount3)?.let {
                UtilsClass.checkEditTextPriceValue(it)
            }
            mainView?.findViewById<SpanEditText>(R.id.etDependentAmount3)?.let {
                it.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2)))
            }
            mainView?.findViewById<SpanEditText>(R.id.etOtherIncome4a)?.let {
                UtilsClass.checkEditTextPriceValue(it)
            }
            mainView?.findViewById<SpanEditText>(R.id.etOtherIncome4a)?.let {
                it.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2)))
            }
            mainView?.findViewById<SpanEditText>(R.id.etDeductions4b)?.let {
                UtilsClass.checkEditTextPriceValue(it)
            }
            mainView?.findViewById<SpanEditText>(R.id.etDeductions4b)?.let {
                it.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2)))
            }
            mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding4c)?.let {
                UtilsClass.checkEditTextPriceValue(it)
            }
            mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding4c)?.let {
                it.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2)))
            }
            mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding)?.let {
                UtilsClass.checkEditTextPriceValue(it)
            }
            mainView?.findViewById<SpanEditText>(R.id.etExtraWithholding)?.let {
                it.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2)))
            }

            // Local records for the pay slip are loaded first; when a response exists,
            // getBasicInfoFromAPI then replaces both objects.
            if (paySlipId!=null) {
                if (CompanyInfoRepository.getCompanyInfoByPaySlipId(mContext!!, paySlipId!!) != null) {
                    epsCompanyInfo = CompanyInfoRepository.getCompanyInfoByPaySlipId(mContext!!, paySlipId!!)!!
                    epsEmployeeInfo =
                            EmployeeInfoRepository.getEmployeeInfoByPaySlipId(mContext!!, paySlipId!!)
                }
            }
            if (paystubEmployeeInfoGetResponse != null){
                getBasicInfoFromAPI()
            }
            // Add states
            var view = StateViewTaxDetails.findStateView(mContext,mainView?.findViewById<LinearLayout>(R.id.llStateW4ControlsLayout),mainView?.findViewById<ProgressBar>(
                    R.id.withholdingProgressBar),epsCompanyInfo?.stateCode)
            if (view!=null) {
                mainView?.findViewById<LinearLayout>(R.id.llStateW4ControlsLayout)
                        ?.addView(view)
            }

            // Filled after the state view is built, using the same state code.
            StateViewTaxDetails.setStateFilingSpinner(epsCompanyInfo.stateCode)
        }
        catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    /**
     * Fills the company and employee info objects from the paystub employee info
     * response, and sets the user type and preview flags on the employee info.
     * Maps paystubEmployeeInfoGetResponse onto epsCompanyInfo and epsEmployeeInfo; a null response
     * leaves both freshly constructed.
     */
    private fun getBasicInfoFromAPI() {

        // A fresh object is always created, so a response without company details leaves every
        // company field unset.
        epsCompanyInfo = com.pelmerex.se123paystubs.core.eps_CompanyInfo()
        if (paystubEmployeeInfoGetResponse?.companyPaystubDetails != null) {

            // Records built from the response carry no local pay slip id.
            epsCompanyInfo.paySlipId = null
            epsCompanyInfo.companyName = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.businessName
            epsCompanyInfo.paystubCompanyInfoId = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.paystubCompanyInfoId
            epsCompanyInfo.ein = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.ein
            epsCompanyInfo.businessId = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.businessId
            epsCompanyInfo.isManualCompanyAddress = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.isManualAddress
            epsCompanyInfo.workLocationId = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.workLocationId
            epsCompanyInfo.companyLocation = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.location
            epsCompanyInfo.address1 = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.address1
            epsCompanyInfo.address2 = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.address2
            epsCompanyInfo.city = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.city
            epsCompanyInfo.stateId = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.stateId
            epsCompanyInfo.stateCode = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.stateCode
            epsCompanyInfo.zipCode = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.zipCode
            epsCompanyInfo.countryId = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.countryId
            epsCompanyInfo.countryCode = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.countryCode

        }


        epsEmployeeInfo = com.pelmerex.se123paystubs.core.eps_EmployeeInfo()
        if (paystubEmployeeInfoGetResponse?.employeePaystubDetails != null) {

            // The template id comes from the employee part of the response but is stored on the
            // company object.
            epsCompanyInfo.paystubTemplateId = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.paystubTemplateId
            epsEmployeeInfo?.paySlipId = null
            epsEmployeeInfo?.companyName = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.businessName
            epsEmployeeInfo?.businessId = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.businessId
            epsEmployeeInfo?.paystubEmployeeInfoId = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.paystubEmployeeInfoId
            epsEmployeeInfo?.employeeName = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.employeeName
            epsEmployeeInfo?.employeeIdentificationNumber = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.employeeIdentificationNumber
            epsEmployeeInfo?.ssn = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.ssn
            epsEmployeeInfo?.salary = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.salary
            epsEmployeeInfo?.compensationType = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.compensationType
            epsEmployeeInfo?.homeLocation = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.location
            epsEmployeeInfo?.address1 = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.address1
            epsEmployeeInfo?.address2 = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.address2
            epsEmployeeInfo?.city = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.city
            epsEmployeeInfo?.stateId = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.stateId
            epsEmployeeInfo?.countryId = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.countryId
            epsEmployeeInfo?.stateCode = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.stateCode
            epsEmployeeInfo?.state = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.state
            epsEmployeeInfo?.countryCode = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.countryCode
            epsEmployeeInfo?.zipCode = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.zipCode
            // The one zip value fills both zipCode and postalCode.
            epsEmployeeInfo?.postalCode = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.zipCode
            epsEmployeeInfo?.isManualHomeAddress = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isManualAddress
            epsEmployeeInfo?.isForeignAddress = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isForeignAddress
            // Replaces the salary set from the salary field a few lines earlier with the wages
            // amount converted to text, or null when there is none.
            epsEmployeeInfo?.salary = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.wagesAmount?.toString()
            epsEmployeeInfo?.isContractor = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isContractor!!

            // Defaults to the employee type and not previewed; the contractor check below may
            // change the type.
            epsEmployeeInfo?.userType = ProjectEnums.EMPLOYEE_EMPLOYEE_TYPE

            epsEmployeeInfo?.isPreviewed = false

            // A false or null isContractor leaves userType at EMPLOYEE_EMPLOYEE_TYPE; only true
            // switches it to CONTRACTOR_EMPLOYEE_TYPE.
            if (paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isContractor != null) {
                if (paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isContractor!!) {
                    epsEmployeeInfo?.userType = ProjectEnums.CONTRACTOR_EMPLOYEE_TYPE
                }
            }

        }
    }

    /**
     * Maps stored federal details onto the form record. The stored filing enum is converted to
     * spinner text using the advanced flag and the stored form year, so setSelectionByString can
     * find it. Null details give a record with nothing filled in.
     */
    private fun assignValuesFromEmployeeFederalTaxDetails(federalTaxDetails: EmployeeFederalTaxDetails?, isAdvancedFederalState: Boolean): eps_FederalTaxInfo {
        val epsFederalTaxInfo = eps_FederalTaxInfo()
        if (federalTaxDetails != null) {
            epsFederalTaxInfo.totalAllowances = federalTaxDetails.totalAllowances
            epsFederalTaxInfo.additionalWithholdingAmount = federalTaxDetails.additionalWithholdingAmount
            epsFederalTaxInfo.deductionAmount = federalTaxDetails.deductionAmount
            epsFederalTaxInfo.dependentAmount = federalTaxDetails.dependentAmount
            epsFederalTaxInfo.otherIncomeAmount = federalTaxDetails.otherIncomeAmount
            epsFederalTaxInfo.federalTaxInfoId = federalTaxDetails.employeeFederalTaxInfoId
            epsFederalTaxInfo.filingStatus = ProjectEnums.getFederalTaxesFilingStatusString(isAdvancedFederalState, federalTaxDetails.isFormW42020, federalTaxDetails.filingStatus)
            epsFederalTaxInfo.isFormW42020 = federalTaxDetails.isFormW42020
            epsFederalTaxInfo.isSimilarPayJobs = federalTaxDetails.isSimilarPayJobs
            epsFederalTaxInfo.isTwoJobs = federalTaxDetails.isTwoJobs
            epsFederalTaxInfo.isAdvancedFederalAndState = isAdvancedFederalState
        }
        return epsFederalTaxInfo
    }

    /**
     * Returns the federal data to pre-fill. It tries three sources in turn: the response, when
     * there is one; then the local federal record for the pay slip; then the employee's stored
     * federal JSON, which is used only when a business record exists for the company's businessId.
     * Any exception, including a null advanced flag in the response, ends in null.
     */
    private fun getWithholdingFederalFromAPI(): eps_FederalTaxInfo? {
        try {
            if (paystubEmployeeInfoGetResponse != null) {
                val employeeFederalTaxDetails = paystubEmployeeInfoGetResponse?.employeeFederalTaxDetails
                return assignValuesFromEmployeeFederalTaxDetails(employeeFederalTaxDetails, paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isAdvanceFederalState!!)
            } else {
                // Without API data, take it from the local db
                val federalTaxInfo = FederalTaxInfoRepository.getFederalTaxInfoByPaySlipId(mContext!!, paySlipId)
                if (federalTaxInfo != null) {
                    return federalTaxInfo
                } else {
                    // Fetch the ePSEmployee data
                    val epsEmployee = if (epsEmployeeInfo?.paystubEmployeeInfoId != null) {
                        // Stored employee details are found by paystubEmployeeInfoId when present,
                        // and otherwise by employeeID.
                        EmployeeDetailsRepository.getEmployeeDetailsByPaystubEmployeeInfoId(mContext!!, epsEmployeeInfo?.paystubEmployeeInfoId)
                    } else {
                        EmployeeDetailsRepository.getEmployeeDetailsByEmployeeId(mContext!!, epsEmployeeInfo?.employeeID)
                    }
                    // Business details
                    val businessInfo = BusinessRepository.getBusinessDetailsByBusinessId(mContext!!, epsCompanyInfo.businessId)
                    if (epsEmployee != null && businessInfo != null && !epsEmployee.employeeFederalTaxInfo.isNullOrEmpty()) {
                        val gson = Gson()
                        // Gson parses the stored JSON text into EmployeeFederalTaxDetails; a parse
                        // failure is caught below and yields null.
                        val employeeFederalTaxDetails = gson.fromJson(epsEmployee.employeeFederalTaxInfo, EmployeeFederalTaxDetails::class.java)
                        return assignValuesFromEmployeeFederalTaxDetails(employeeFederalTaxDetails, epsEmployee.isAdvanceFederalState)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Maps stored state details onto the form's state record; the filing enum becomes text for the
     * state found by stateId and stays unset if no state matches. Null details, or any exception,
     * return null.
     */
    private fun assignValuesFromEmployeeStateTaxDetails(employeeStateTaxDetails: EmployeeStateTaxDetails?): eps_StateTaxInfo? {
        try {
            val epsStateTaxInfo = eps_StateTaxInfo()
            if (employeeStateTaxDetails != null) {
                epsStateTaxInfo.totalAllowances = employeeStateTaxDetails.totalAllowances
                epsStateTaxInfo.personalAllowances = employeeStateTaxDetails.personalAllowances
                val epsState = StateRepository.getStateByStateId(mContext!!, employeeStateTaxDetails.stateId)
                epsState?.let {
                    epsStateTaxInfo.filingStatus = ProjectEnums.getStateTaxesFilingStatusString(epsState.stateCode, employeeStateTaxDetails.filingStatus)
                }
                epsStateTaxInfo.additionalWithholdingAmount = employeeStateTaxDetails.additionalWithholdingAmount
                epsStateTaxInfo.additionalAllowances = employeeStateTaxDetails.additionalAllowances
                // When UtilsClass.isValidBoolean accepts the response's isCompanyInfoDataChange,
                // disability insurance and family leave are both preset to true instead of using
                // the stored values.
                if (UtilsClass.isValidBoolean(paystubEmployeeInfoGetResponse?.isCompanyInfoDataChange)) {
                    epsStateTaxInfo.isStateDisabilityInsurance = true
                    epsStateTaxInfo.isFamilyLeaveBenefit = true
                } else {
                    epsStateTaxInfo.isStateDisabilityInsurance = employeeStateTaxDetails.stateDisability
                    epsStateTaxInfo.isFamilyLeaveBenefit = employeeStateTaxDetails.isFamilyLeaveBenefit
                }
                epsStateTaxInfo.residentCity = employeeStateTaxDetails.residentCity
                epsStateTaxInfo.cityAdditionalWithholdingAmount = employeeStateTaxDetails.cityAdditionalWithholdingAmount
                epsStateTaxInfo.rate = employeeStateTaxDetails.rate
                epsStateTaxInfo.percentageRate = employeeStateTaxDetails.percentageRate
                epsStateTaxInfo.stateWithholdingRateId = employeeStateTaxDetails.stateWithholdingRateId
                epsStateTaxInfo.reducedWithholdingAmount = employeeStateTaxDetails.reducedWithholdingAmount
                epsStateTaxInfo.isExempt = employeeStateTaxDetails.isExempt
                epsStateTaxInfo.isHeadofHouseholdExemption = employeeStateTaxDetails.isHeadofHouseholdExemption
                epsStateTaxInfo.isEmployeePFML = employeeStateTaxDetails.isEmployeePFML
                epsStateTaxInfo.isSpouseBlindnessExemption = employeeStateTaxDetails.isSpouseBlindnessExemption
                epsStateTaxInfo.isPersonalBlindnessExemption = employeeStateTaxDetails.isPersonalBlindnessExemption
                epsStateTaxInfo.isEmployerFamilyExemption = employeeStateTaxDetails.isEmployerFamilyExemption
                epsStateTaxInfo.isEmployeeFamilyExemption = employeeStateTaxDetails.isEmployeeFamilyExemption
                epsStateTaxInfo.isEmployerMedicalExemption = employeeStateTaxDetails.isEmployerMedicalExemption
                epsStateTaxInfo.isEmployeeMedicalExemption = employeeStateTaxDetails.isEmployeeMedicalExemption
                epsStateTaxInfo.isFullTimeStudentExemption = employeeStateTaxDetails.isFullTimeStudentExemption
                return epsStateTaxInfo
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * State pre-fill reads the response only when its advanced flag is true. Otherwise it uses the
     * local state record for the pay slip, then the employee's stored state JSON. This applies
     * even in API mode when the response is not advanced. Any exception yields null.
     */
    private fun getWithholdingStateFromAPI(): eps_StateTaxInfo? {
        try {
            if (paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isAdvanceFederalState != null && paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isAdvanceFederalState!!) {
                // Either take data from API
                val stateInfo = paystubEmployeeInfoGetResponse?.employeeStateTaxDetails
                return assignValuesFromEmployeeStateTaxDetails(stateInfo)
            } else {
                // Or take local data
                val stateInfo = StateTaxInfoRepository.getStateTaxInfoByPaySlipId(mContext!!, paySlipId)
                if (stateInfo != null) {
                    return stateInfo
                } else {
                    // Fetch the ePSEmployee data
                    val epsEmployee = if (epsEmployeeInfo?.paystubEmployeeInfoId != null) {
                        EmployeeDetailsRepository.getEmployeeDetailsByPaystubEmployeeInfoId(mContext!!, epsEmployeeInfo?.paystubEmployeeInfoId)
                    } else {
                        EmployeeDetailsRepository.getEmployeeDetailsByEmployeeId(mContext!!, epsEmployeeInfo?.employeeID)
                    }
                    // Stored JSON is used only when it is present and not empty.
                    if (epsEmployee != null && !epsEmployee.employeeStateTaxDetail.isNullOrEmpty()) {
                        val gson = Gson()
                        val employeeStateTaxDetails = gson.fromJson(epsEmployee.employeeStateTaxDetail, EmployeeStateTaxDetails::class.java)
                        // Only use the stored details when they belong to the company's state
                        if (epsCompanyInfo.stateId == employeeStateTaxDetails.stateId) {
                            return assignValuesFromEmployeeStateTaxDetails(employeeStateTaxDetails)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Reports a screen view each time the fragment resumes; nothing is sent when the tracker is
     * null.
     */
    override fun onResume() {
        super.onResume()
        mTracker?.setScreenName(resources.getString(R.string.withholding))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * In correction mode the advanced checkbox is disabled through
     * UtilsClass.setViewEnableOrDisable, and the page counter shows 2/3; otherwise the counter
     * shows 2/5 and the checkbox stays enabled.
     */
    private fun makeCorrectionValidation() {
        if (isMakeCorrection) {
            val cbFederalAndState = mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)
            UtilsClass.setViewEnableOrDisable(cbFederalAndState, false)
            val tvPageCount = mainView?.findViewById<SpanTextView>(R.id.tvPageCount)
            tvPageCount?.text = "2/3"
        } else {
            val tvPageCount = mainView?.findViewById<SpanTextView>(R.id.tvPageCount)
            tvPageCount?.text = "2/5"
        }
    }

}
