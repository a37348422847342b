/*
 * Shows one employee's stored paystub and tax-withholding details as read-only text, with buttons
 * that open the basic-info and withholding edit dialogs or go back to the employee list.
 * fragmentInstance packs the employee, business id and business name into arguments. onCreateView
 * inflates the root view, sets mContext, unpacks those arguments and fills the basic fields. It
 * then calls setFederalInputLayout and setStateInputLayout, each of which inflates a form-specific
 * or state-specific sub-layout and appends it to its container. Every view lookup goes through
 * mainView and every resource or repository call needs mContext, so both must be set before any
 * fill method runs. While started, the fragment hides the dashboard's static toolbar, and it
 * forwards address-lookup activity results to one registered listener.
 */
package com.pelmerex.se123paystubs.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails
import com.pelmerex.se123paystubs.core.EmployeeInfoDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubDetails
import com.pelmerex.se123paystubs.core.EmployeeStateTaxDetails
import com.pelmerex.se123paystubs.core.WorkLocation
import com.pelmerex.se123paystubs.core.eps_State
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.StateRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AppConstants
import com.pelmerex.se123paystubs.utils.EarningStatementUtils.getDollarFormatFromAmountValue
import com.pelmerex.se123paystubs.utils.EnumClass
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.UtilsClass.addPercentageSymbol
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * Read-only view of one employee's details, built from arguments. It opens edit dialogs and relays
 * activity results for request GOOGLE_ADDRESS_REQUEST to a registered listener.
 */
class ViewEditEmployeeDetailsFragment : Fragment() {
    /**
     * Active user from UserRepository, loaded in readBundle and loaded again in setValues. Only
     * its userId is used, and it is passed to both edit dialogs; with no active user both dialogs
     * receive a null id.
     */
    private var epsUser: eps_User? = null
    /**
     * Employee being shown, read from the "employeeInfoDetails" argument. Its paystub, federal and
     * state parts drive every fill method, and when it is null setValues fills nothing and both
     * withholding sections stay empty.
     */
    private var employeeInfoDetails: EmployeeInfoDetails? = null
    /**
     * Root view inflated in onCreateView. All findViewById calls go through it, mostly with ?.
     * calls, so while it is null those lookups yield null and nothing is changed.
     */
    private var mainView: View? = null
    /**
     * Business id and name from the arguments, kept only to rebuild the employee list for the same
     * business when the back row is tapped.
     */
    private var businessId: String? = null
    /**
     * May be null, because fragmentInstance accepts a null name and readBundle casts to a nullable
     * String.
     */
    private var businessName: String? = null
    /**
     * Host activity, assigned in onCreateView before readBundle runs. The many mContext!! uses in
     * this class throw if any of them runs before that assignment.
     */
    private var mContext: Context? = null
    /**
     * Default analytics tracker taken from the application object at the end of onCreateView.
     */
    private var mTracker: Tracker? = null
    /**
     * Single receiver for forwarded results. Calling getOnActivityResult replaces any earlier
     * receiver, and while this is null, matching results are dropped.
     */
    private var onActivityResultListenerListener: OnActivityResultListener? = null
    /**
     * Unpacks the arguments under the same three keys fragmentInstance writes, so a key renamed in
     * one place must be renamed in the other. With a null bundle every field stays null, and
     * setValues then leaves the screen unfilled.
     */
    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            employeeInfoDetails = bundle.getSerializable("employeeInfoDetails") as EmployeeInfoDetails?
            epsUser = UserRepository.getActiveUserDetail(mContext!!)
            businessId = bundle.getSerializable("businessId") as String?
            businessName = bundle.getSerializable("businessName") as String?
        }
    }

    /**
     * Receives results for requests started through this fragment. Exceptions thrown by the
     * listener are caught and printed, so a failing listener does not escape this callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code GOOGLE_ADDRESS_REQUEST is forwarded. Results for any other code are
        // dropped here.
        if (requestCode == AppConstants.GOOGLE_ADDRESS_REQUEST) {
            try {
                // The listener is optional; with none registered, a matching result is ignored
                // without any error.
                if (onActivityResultListenerListener != null) {
                    onActivityResultListenerListener!!.onActivityResult(requestCode, resultCode, data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Step order matters: the view is inflated first because setValues and setOnClick look up
     * views in mainView, and mContext is set before readBundle and setValues because both
     * dereference it. The tracker cast requires the application object to be an AppController.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mainView = inflater.inflate(R.layout.activity_viewand_edit_detail, container, false)
        mContext = requireActivity()
        // Fragment arguments are null when the fragment was not built through fragmentInstance;
        // readBundle then leaves all fields null.
        readBundle(arguments)
        // setValues catches its own exceptions, so a failure part-way leaves part of the screen
        // unfilled but still lets setOnClick wire the buttons.
        setValues()
        setOnClick()
        mTracker = (activity?.application as AppController).defaultTracker()
        return mainView
    }

    /**
     * Hides the toolbar held in DashboardActivity's static field while this fragment is started;
     * onStop restores it. The null check covers the case where no dashboard has set that field.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (DashboardActivity.dashBoardToolbarr != null) {
                DashboardActivity.dashBoardToolbarr!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Undoes onStart, so the dashboard toolbar becomes visible again whenever this fragment stops,
     * including when the app moves to the background.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (DashboardActivity.dashBoardToolbarr != null) {
                DashboardActivity.dashBoardToolbarr!!.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wires three tap targets. Each mainView check and each ?. on the looked-up view means a
     * missing view or id just leaves that control without a handler instead of throwing.
     */
    private fun setOnClick() {
        if (mainView != null) {
            val imgEditBasicInfo: ImageView? = mainView!!.findViewById(R.id.img_EditBasicInfo)
            imgEditBasicInfo?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The dialog opens only when UtilsClass.continuousClickCheck(v) returns true
                    // for this tap.
                    if ((UtilsClass.continuousClickCheck(v))) {
                        // The dialog receives this fragment, the activity context, the paystub
                        // details and the active user's id as they are at tap time; a null
                        // employee or user passes nulls through.
                        EditBasicInformationDialog(this@ViewEditEmployeeDetailsFragment,
                                mContext!!, employeeInfoDetails?.employeePaystubDetails, epsUser?.userId).show()
                    }
                }
            })
        }
        if (mainView != null) {
            val imgEditFederalState: ImageView? = mainView!!.findViewById(R.id.img_EditFederalStateWithholding)
            imgEditFederalState?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Same continuousClickCheck gate as the basic-info button.
                    if ((UtilsClass.continuousClickCheck(v))) {
                        // The withholding dialog receives the paystub, federal and state tax
                        // details together, all read from employeeInfoDetails at tap time.
                        EditWithholdingDetailsAddressBookDialog(this@ViewEditEmployeeDetailsFragment,
                                mContext!!, employeeInfoDetails?.employeePaystubDetails,
                                employeeInfoDetails?.employeeFederalTaxDetails, employeeInfoDetails?.employeeStateTaxDetails, epsUser?.userId).show()
                    }
                }
            })
        }
        if (mainView != null) {
            val backToEmployeeList: LinearLayout? = mainView!!.findViewById(R.id.backToEmployeeList)
            backToEmployeeList?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Builds a new AddressBookEmployeeList from the stored business id and name
                    // and hands it to UtilsClass.beginFragmentTransaction for the
                    // dashboardContainer slot, using this fragment's fragmentManager. No
                    // continuousClickCheck gate is applied to this row.
                    UtilsClass.beginFragmentTransaction(AddressBookEmployeeList.fragmentInstance(businessId, businessName) as Fragment, fragmentManager, R.id.dashboardContainer)
                }
            })
        }
    }

    /**
     * Fills the basic-information section, then the federal and state sections. Any exception,
     * including those from the !! lookups below and from setFederalInputLayout, which has no catch
     * of its own, is printed here and ends the method. A throw in the federal section therefore
     * leaves the state section unbuilt.
     */
    private fun setValues() {
        try {
            // Re-reads the active user, overwriting what readBundle loaded, so the dialogs get the
            // user current at view creation.
            epsUser = UserRepository.getActiveUserDetail(mContext!!)
            val employeePaystubDetails: EmployeePaystubDetails? = employeeInfoDetails?.employeePaystubDetails
            // Without paystub details nothing is filled and neither withholding section is built,
            // not even the header texts.
            if (employeePaystubDetails != null) {
                //User Name
                if (UtilsClass.isValidString(employeePaystubDetails.employeeName)) {
                    val tvEmpName: SpanTextView? = mainView?.findViewById(R.id.tv_EmployeeName)
                    tvEmpName?.text = employeePaystubDetails.employeeName
                }
                // Contractors get the contractor id label and type text, with the wage row and
                // salary type hidden; employees get the employee label and type text, with both
                // shown. The !! on llWage and tvSalaryType means the layout must contain ll_Wage
                // and tv_SalaryType, or the catch below ends setValues here.
                if (employeePaystubDetails.isContractor) {
                    val tvContractorId: SpanTextView? = mainView?.findViewById(R.id.tvEmployeeId_Label)
                    tvContractorId?.text = mContext!!.resources.getString(R.string.contractor_id_colon)
                    val tvEmployeeType: SpanTextView? = mainView?.findViewById(R.id.tv_EmployeeType)
                    tvEmployeeType?.text = mContext!!.resources.getString(R.string.contractor)
                    val llWage: LinearLayout? = mainView?.findViewById(R.id.ll_Wage)
                    llWage!!.visibility = View.GONE
                    val tvSalaryType: SpanTextView? = mainView?.findViewById(R.id.tv_SalaryType)
                    tvSalaryType!!.visibility = View.GONE
                } else {
                    val tvContractorId: SpanTextView? = mainView?.findViewById(R.id.tvEmployeeId_Label)
                    tvContractorId?.text = mContext!!.resources.getString(R.string.employee_id_colon)
                    val tvEmployeeType: SpanTextView? = mainView?.findViewById(R.id.tv_EmployeeType)
                    tvEmployeeType?.text = mContext!!.resources.getString(R.string.employee)
                    val llWage: LinearLayout? = mainView?.findViewById(R.id.ll_Wage)
                    llWage!!.visibility = View.VISIBLE
                    val tvSalaryType: SpanTextView? = mainView?.findViewById(R.id.tv_SalaryType)
                    tvSalaryType!!.visibility = View.VISIBLE
                }
                // The same view shows either an employee id or a contractor id; only its label,
                // set above, differs.
                if (UtilsClass.isValidString(employeePaystubDetails.employeeIdentificationNumber)) {
                    //employee id
                    val tvEmpId: SpanTextView? = mainView?.findViewById(R.id.tv_EmployeeId)
                    tvEmpId?.text = employeePaystubDetails.employeeIdentificationNumber
                }
                // Contractors see the stored SSN value unchanged under the label "EIN/SSN: ".
                // Employees see it after a fixed prefix under "SSN: ", so a stored "1234" is shown
                // as "XX-XXX-1234". The label is set even when the SSN itself is rejected.
                if (employeePaystubDetails.isContractor) {
                    if (UtilsClass.isValidString(employeePaystubDetails.SSN)) {
                        //SSN
                        val tvEmpId: SpanTextView? = mainView?.findViewById(R.id.tv_SSN)
                        tvEmpId?.text = employeePaystubDetails.SSN
                    }
                    val tvEmpId: SpanTextView? = mainView?.findViewById(R.id.tvSSNLabelName)
                    tvEmpId?.text = "EIN/SSN: "
                } else {
                    if (UtilsClass.isValidString(employeePaystubDetails.SSN)) {
                        //SSN
                        val tvEmpId: SpanTextView? = mainView?.findViewById(R.id.tv_SSN)
                        tvEmpId?.text = "XX-XXX-" + employeePaystubDetails.SSN
                    }
                    val tvEmpId: SpanTextView? = mainView?.findViewById(R.id.tvSSNLabelName)
                    tvEmpId?.text = "SSN: "
                }
                if (UtilsClass.isValidString(employeePaystubDetails.homeLocationStr)) {
                    val tvEmpHomeAddress: SpanTextView? = mainView?.findViewById(R.id.tv_HomeAddress)
                    tvEmpHomeAddress?.text = employeePaystubDetails.homeLocationStr
                }
                // The federal and state sections follow the same contractor flag, and the wage row
                // and salary type are hidden or shown again here with ?. calls. The federal and
                // state builders below still run for contractors, filling containers that stay
                // hidden.
                if (employeePaystubDetails.isContractor) {
                    val llFederalLayout: LinearLayout? = mainView?.findViewById(R.id.ll_Federal)
                    llFederalLayout?.visibility = View.GONE
                    val llStateLayout: LinearLayout? = mainView?.findViewById(R.id.ll_State)
                    llStateLayout?.visibility = View.GONE
                    //Wage and type
                    val llWageLayout: LinearLayout? = mainView?.findViewById(R.id.ll_Wage)
                    llWageLayout?.visibility = View.GONE
                    val tvSalaryType: SpanTextView? = mainView?.findViewById(R.id.tv_SalaryType)
                    tvSalaryType?.visibility = View.GONE
                } else {
                    val llFederalLayout: LinearLayout? = mainView?.findViewById(R.id.ll_Federal)
                    llFederalLayout?.visibility = View.VISIBLE
                    val llStateLayout: LinearLayout? = mainView?.findViewById(R.id.ll_State)
                    llStateLayout?.visibility = View.VISIBLE
                    //Wage and type
                    val llWageLayout: LinearLayout? = mainView?.findViewById(R.id.ll_Wage)
                    llWageLayout?.visibility = View.VISIBLE
                    val tvSalaryType: SpanTextView? = mainView?.findViewById(R.id.tv_SalaryType)
                    tvSalaryType?.visibility = View.VISIBLE
                }
                // The wage is formatted even for contractors whose wage row is hidden. A null
                // wagesAmount passes null to getDollarFormatFromAmountValue.
                val tvWage: SpanTextView? = mainView?.findViewById(R.id.tv_Wage)
                if (tvWage != null) {
                    tvWage.text = getDollarFormatFromAmountValue(employeePaystubDetails.wagesAmount?.toFloat())
                }
                // The compensation label comes from EnumClass.getCompensationEnum; a null type
                // leaves the layout's text.
                if (employeePaystubDetails.compensationType != null) {
                    val tvWageType: SpanTextView? = mainView?.findViewById(R.id.tv_WageType)
                    tvWageType?.text = EnumClass.getCompensationEnum(employeePaystubDetails.compensationType)
                }
                // The salary type is wrapped in spaced parentheses, so a type text T is shown as "
                // (T) " next to the wage type.
                if (employeePaystubDetails.salaryType != null) {
                    val stringBuilder = SpannableStringBuilder()
                    stringBuilder.append(" (")
                    stringBuilder.append(EnumClass.getSalaryTypeFromEnum(employeePaystubDetails.salaryType))
                    stringBuilder.append(") ")
                    val tvSalaryType: SpanTextView? = mainView?.findViewById(R.id.tv_SalaryType)
                    tvSalaryType?.text = stringBuilder
                }
                // Federal runs before state. setFederalInputLayout does not catch, so a throw
                // there skips setStateInputLayout through the catch of this method.
                setFederalInputLayout()
                setStateInputLayout()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the state withholding section in four steps. It picks the state, sets the header,
     * classifies the state code to choose between a message and a form, and for supported states
     * in advanced mode inflates that state's layout and appends it to ll_stateInputLayout. Its own
     * catch prints any failure, including from the !! view lookups, and leaves the section partly
     * built.
     */
    private fun setStateInputLayout() {
        try {
            val isAdvancedState = employeeInfoDetails?.employeePaystubDetails?.isAdvanceFederalState
            // A null isAdvanceFederalState hides the whole state section. A false value still
            // continues and can end in the supplemental note below.
            if (isAdvancedState == null) {
                val llStateLayout: LinearLayout? = mainView?.findViewById(R.id.ll_State)
                llStateLayout?.visibility = View.GONE
                return
            }
            // Without state tax details the method returns with the section's visibility as
            // setValues left it and with no header or form set.
            val employeeStateTaxDetails: EmployeeStateTaxDetails = employeeInfoDetails?.employeeStateTaxDetails
                    ?: return
            var state: eps_State? = null
            val workLocation: WorkLocation? = employeeInfoDetails?.employeePaystubDetails?.workLocation
            val stateCode = workLocation?.stateCode
            // Resolve the state from the work location first, then from the paystub details
            if (UtilsClass.isValidString(stateCode)) {
                state = stateCode?.let { StateRepository.getStateByStateCode(mContext!!, it) }
            } else {
                val stateId: Int? = workLocation?.stateId
                if (stateId != null) {
                    state = StateRepository.getStateByStateId(mContext!!, stateId)
                } else {
                    val stateId: Int? = employeeInfoDetails?.employeePaystubDetails?.stateId
                    if (stateId != null) {
                        state = StateRepository.getStateByStateId(mContext!!, stateId)
                    } else {
                        val stateCode = employeeInfoDetails?.employeePaystubDetails?.stateCode
                        if (UtilsClass.isValidString(stateCode)) {
                            state = stateCode?.let { StateRepository.getStateByStateCode(mContext!!, it) }
                        }
                    }
                }
            }
            // With no resolved state, the header and form stay as the layout defines them.
            if (state == null) {
                return
            }
            // With state code "dc" the header is "Washington DC " followed by the
            // state_withholding_w4 string, and with "NY" it is "NY " plus that string. With a code
            // rejected by isValidString, only the resource string is shown.
            val tvFederalWithholdingHeader = StringBuilder()
            if (UtilsClass.isValidString(state.stateCode)) {
                if (state.stateCode.equals("DC", ignoreCase = true)) {
                    tvFederalWithholdingHeader.append("Washington DC")
                } else {
                    tvFederalWithholdingHeader.append(state.stateCode)
                }
                tvFederalWithholdingHeader.append(" ")
            }
            tvFederalWithholdingHeader.append(mContext!!.resources.getString(R.string.state_withholding_w4))
            val tvStateWithholdingHeader: SpanTextView? = mainView?.findViewById(R.id.tv_stateWithholdingText)
            tvStateWithholdingHeader?.text = tvFederalWithholdingHeader.toString()
            // The three ProjectEnums checks run in this order and the first match wins, so a code
            // accepted by more than one check takes the earlier branch. For no-withholding and
            // unsupported states the shared tv_UnSupportedNoWhdState view shows a message, the
            // form container is hidden, and no layout is added.
            if (ProjectEnums.isNoWHDState(state.stateCode)) {
                val tvUnSupportedNoWhdState: SpanTextView? = mainView?.findViewById(R.id.tv_UnSupportedNoWhdState)
                tvUnSupportedNoWhdState?.visibility = View.VISIBLE
                val llStateInputLayoutMain: LinearLayout? = mainView?.findViewById(R.id.ll_stateInputLayout)
                llStateInputLayoutMain?.visibility = View.GONE
                val tvUnSupportedNoWhdState2: SpanTextView? = mainView?.findViewById(R.id.tv_UnSupportedNoWhdState)
                tvUnSupportedNoWhdState2?.text = mContext!!.resources.getString(R.string.no_whd_state)
                return
            } else if (ProjectEnums.isUnSupportedState(state.stateCode)) {
                val tvUnSupportedNoWhdState: SpanTextView? = mainView?.findViewById(R.id.tv_UnSupportedNoWhdState)
                tvUnSupportedNoWhdState?.visibility = View.VISIBLE
                val llStateInputLayoutMain: LinearLayout? = mainView?.findViewById(R.id.ll_stateInputLayout)
                llStateInputLayoutMain?.visibility = View.GONE
                val tvUnSupportedNoWhdState2: SpanTextView? = mainView?.findViewById(R.id.tv_UnSupportedNoWhdState)
                tvUnSupportedNoWhdState2?.text = mContext!!.resources
                        .getString(R.string.state_taxes_will_be_calculated_at_the_supplemental_wage_rate)
                return
            } else if (ProjectEnums.isSupportedState(state.stateCode)) {
                // For supported states the message view is cleared. If advanced mode is off, the
                // tv_Supplemental note replaces the form and the method ends.
                val tvUnSupportedNoWhdState: SpanTextView? = mainView?.findViewById(R.id.tv_UnSupportedNoWhdState)
                tvUnSupportedNoWhdState?.visibility = View.GONE
                // isAdvancedState is non-null at this point because of the check at the top, so
                // this branch is the explicit false case.
                if (isAdvancedState != true) {
                    //Supplemental View
                    val tvUnSupportedNoWhdState2: SpanTextView? = mainView?.findViewById(R.id.tv_Supplemental)
                    tvUnSupportedNoWhdState2?.visibility = View.VISIBLE
                    val llStateInputLayoutMain: LinearLayout? = mainView?.findViewById(R.id.ll_stateInputLayout)
                    llStateInputLayoutMain?.visibility = View.GONE
                    return
                }
                val tvUnSupportedNoWhdState2: SpanTextView? = mainView?.findViewById(R.id.tv_Supplemental)
                tvUnSupportedNoWhdState2?.visibility = View.GONE
                val llStateInputLayoutMain: LinearLayout? = mainView?.findViewById(R.id.ll_stateInputLayout)
                llStateInputLayoutMain?.visibility = View.VISIBLE
            } else {
                return
            }
            // view stays null for a supported state that has no branch below, and then nothing is
            // appended.
            var view: View? = null
            // A null code returns before any layout is chosen.
            if (state.stateCode == null) {
                return
            }
            // Delaware form. Each value is written only when present, so missing values keep the
            // layout's defaults.
            if (state.stateCode.equals("DE", ignoreCase = true)) {
                view = LayoutInflater.from(mContext!!).inflate(R.layout.de_state_withholding_layout, null)
                val tvExemptView: TextView = view.findViewById(R.id.tv_IsExempt)
                val tvResidentCityView: TextView? = view.findViewById(R.id.tv_ResidentCity)
                val tvFilingStatusView: TextView? = view.findViewById(R.id.tv_StateFilingStatus)
                val tvTotalAllowance: TextView? = view.findViewById(R.id.tv_TotalAllowances)
                val tvAdditionalWithholdingView: TextView? = view.findViewById(R.id.tv_AdditionalWithholding)
                val llFilingStatus: LinearLayout = view.findViewById(R.id.ll_FilingStatus)
                val llTotalAllowance: LinearLayout = view.findViewById(R.id.ll_TotalAllowances)
                val llAdditionalWithholding: LinearLayout = view.findViewById(R.id.ll_AdditionalWithholdingAmount)
                // getStateTaxesFilingStatusString maps the stored filing status for this state
                // code to display text. Text rejected by isValidString is not shown, and the other
                // state branches use the same pattern.
                val tempFilingStatus = ProjectEnums.getStateTaxesFilingStatusString(state.stateCode,
                        employeeStateTaxDetails.filingStatus)
                if (UtilsClass.isValidString(tempFilingStatus)) {
                    tvFilingStatusView!!.text = tempFilingStatus
                }
                // Only the Wilmington id gets a label; any other resident city id leaves the
                // view's default text.
                if (employeeStateTaxDetails.residentCity != null) {
                    val tempResidentCity = employeeStateTaxDetails.residentCity
                    // Resident city id WILMINGTON_DELAWARE_RESIDENT_CITY is Wilmington
                    if (tempResidentCity == ProjectEnums.WILMINGTON_DELAWARE_RESIDENT_CITY) {
                        tvResidentCityView!!.text = "Wilmington"
                    }
                }
                if (employeeStateTaxDetails.totalAllowances != null) {
                    tvTotalAllowance!!.text = employeeStateTaxDetails.totalAllowances.toString()
                }
                if (employeeStateTaxDetails.additionalWithholdingAmount != null) {
                    tvAdditionalWithholdingView!!.text = getDollarFormatFromAmountValue(employeeStateTaxDetails.additionalWithholdingAmount?.toFloat())
                }
                // Exempt is shown as yes/no text. When isValidBoolean accepts isExempt, the
                // withholding, filing-status and allowance rows are hidden, leaving only the
                // exempt answer.
                tvExemptView.text = UtilsClass.validateBooleanToYesOrNo(employeeStateTaxDetails.isExempt)
                if (UtilsClass.isValidBoolean(employeeStateTaxDetails.isExempt)) {
                    llAdditionalWithholding.visibility = View.GONE
                    llFilingStatus.visibility = View.GONE
                    llTotalAllowance.visibility = View.GONE
                }
            } else if (state.stateCode.equals("AZ", ignoreCase = true)) {
                // Arizona form. The rate is set even when the exempt rule hides its row, so the
                // hidden row still holds the text from addPercentageSymbol.
                view = LayoutInflater.from(mContext!!).inflate(R.layout.az_state_withholding_layout, null)
                val tvExemptView: TextView = view.findViewById(R.id.tv_IsExempt)
                val tvPercentageRate: TextView = view.findViewById(R.id.tv_Rate_AZ)
                val tvAdditionalWithholding: TextView? = view.findViewById(R.id.tv_AdditionalWithholding)
                val llRate: LinearLayout = view.findViewById(R.id.ll_Rate_AZ)
                val llAdditionalWithholding: LinearLayout = view.findViewById(R.id.ll_AdditionalWithholdingAmount)
                //Set view content
                if (employeeStateTaxDetails.additionalWithholdingAmount != null) {
                    tvAdditionalWithholding!!.text = getDollarFormatFromAmountValue(employeeStateTaxDetails.additionalWithholdingAmount?.toFloat())
                }
                tvExemptView.text = UtilsClass.validateBooleanToYesOrNo(employeeStateTaxDetails.isExempt)
                if (UtilsClass.isValidBoolean(employeeStateTaxDetails.isExempt)) {
                    llAdditionalWithholding.visibility = View.GONE
                    llRate.visibility = View.GONE
                }
                //Set Percentage rate
                tvPercentageRate.text = addPercentageSymbol(employeeStateTaxDetails.percentageRate)
            } else if (state.stateCode.equals("MA", ignoreCase = true)) {
                // Massachusetts form with ten yes/no answers and two independent hiding rules.
                // Exempt hides the allowance, withholding, head-of-household, both blindness and
                // student rows. A PFML answer that isValidBoolean rejects hides the four employee
                // and employer family and medical rows. An exempt employee whose PFML answer is
                // accepted still sees those four rows.
                view = LayoutInflater.from(mContext!!).inflate(R.layout.ma_state_withholding_layout, null)
                val tvTotalAllowances: TextView? = view.findViewById(R.id.tv_TotalAllowances)
                val tvAdditionalWithholding: TextView? = view.findViewById(R.id.tv_AdditionalWithholding)
                val tvIsExempt: TextView = view.findViewById(R.id.tv_IsExempt)
                val tvIsHeadOfHouseHOld: TextView = view.findViewById(R.id.tv_IsHeadOfHouseHold)
                val tvIsPFML: TextView = view.findViewById(R.id.tv_IsPFML)
                val tvIsSpouseBlindness: TextView = view.findViewById(R.id.tv_IsSpouseBlindness)
                val tvIsPersonalBlindness: TextView = view.findViewById(R.id.tv_IsPersonalBlindness)
                val tvIsFullTimeStudent: TextView = view.findViewById(R.id.tv_IsFullTimeStudent)
                val tvIsEmployeeFamilyExemption: TextView = view.findViewById(R.id.tv_IsEmployeeFamilyExemption)
                val tvIsEmployeeMedicalExemption: TextView = view.findViewById(R.id.tv_IsEmployeeMedicalExemption)
                val tvIsEmployerFamilyExemption: TextView = view.findViewById(R.id.tv_IsEmployerFamilyExemption)
                val tvIsEmployerMedicalExemption: TextView = view.findViewById(R.id.tv_IsEmployerMedicalExemption)
                val isTotalAllowances: LinearLayout = view.findViewById(R.id.ll_TotalAllowances)
                val llAdditionalWithholding: LinearLayout = view.findViewById(R.id.ll_AdditionalWithholdingAmount)
                val isHeadOfHouseHold: LinearLayout = view.findViewById(R.id.ll_HeadOfHouseHold)
                val isSpouseBlindness: LinearLayout = view.findViewById(R.id.ll_SpouseBlindness)
                val isPersonalBlindness: LinearLayout = view.findViewById(R.id.ll_PersonalBlindness)
                val isFullTimeStudent: LinearLayout = view.findViewById(R.id.ll_FullTimeStudent)
                val llEmployeeFamilyExemption: LinearLayout = view.findViewById(R.id.ll_EmployeeFamilyExemption)
                val llEmployeeMedicalExemption: LinearLayout = view.findViewById(R.id.ll_EmployeeMedicalExemption)
                val llEmployerFamilyExemption: LinearLayout = view.findViewById(R.id.ll_EmployerFamilyExemption)
                val llEmployerMedicalExemption: LinearLayout = view.findViewById(R.id.ll_EmployerMedicalExemption)
                if (employeeStateTaxDetails.totalAllowances != null) {
                    tvTotalAllowances!!.text = employeeStateTaxDetails.totalAllowances.toString()
                }
                if (employeeStateTaxDetails.additionalWithholdingAmount != null) {
                    tvAdditionalWithholding!!.text = getDollarFormatFromAmountValue(employeeStateTaxDetails.additionalWithholdingAmount?.toFloat())
                }
                tvIsExempt.text = UtilsClass.validateBooleanToYesOrNo(employeeStateTaxDetails.isExempt)
                tvIsHeadOfHouseHOld.text = UtilsClass.validateBooleanToYesOrNo(employeeStateTaxDetails.isHeadofHouseholdExemption)
                tvIsPFML.text = UtilsClass.validateBooleanToYesOrNo(employeeStateTaxDetails.isEmployeePFML)
                tvIsSpouseBlindness.text = UtilsClass.validateBooleanToYesOrNo(employeeStateTaxDetails.isSpouseBlindnessExemption)
                tvIsPersonalBlindness.text = UtilsClass.validateBooleanToYesOrNo(employeeStateTaxDetails.isPersonalBlindnessExemption)
                tvIsFullTimeStudent.text = UtilsClass.validateBooleanToYesOrNo(employeeStateTaxDetails.isFullTimeStudentExemption)
                tvIsEmployeeFamilyExemption.text = UtilsClass.validateBooleanToYesOrNo(employeeStateTaxDetails.isEmployeeFamilyExemption)
                tvIsEmployeeMedicalExemption.text = UtilsClass.validateBooleanToYesOrNo(employeeStateTaxDetails.isEmployeeMedicalExemption)
                tvIsEmployerFamilyExemption.text = UtilsClass.validateBooleanToYesOrNo(employeeStateTaxDetails.isEmployerFamilyExemption)
                tvIsEmployerMedicalExemption.text = UtilsClass.validateBooleanToYesOrNo(employeeStateTaxDetails.isEmployerMedicalExemption)
                if (UtilsClass.isValidBoolean(employeeStateTaxDetails.isExempt)) {
                    llAdditionalWithholding.visibility = View.GONE
                    isTotalAllowances.visibility = View.GONE
                    isHeadOfHouseHold.visibility = View.GONE
                    isSpouseBlindness.visibility = View.GONE
                    isPersonalBlindness.visibility = View.GONE
                    isFullTimeStudent.visibility = View.GONE
                }
                if (!UtilsClass.isValidBoolean(employeeStateTaxDetails.isEmployeePFML)) {
                    llEmployeeFamilyExemption.visibility = View.GONE
                    llEmployeeMedicalExemption.visibility = View.GONE
                    llEmployerFamilyExemption.visibility = View.GONE
                    llEmployerMedicalExemption.visibility = View.GONE
                }
            } else if (state.stateCode.equals("CT", ignoreCase = true)) {
                // Connecticut form. The stored rate is shown as a withholding code through
                // getWithholdingCodeStringFromEnumIdCT, and the reduced withholding amount is
                // formatted like the other amounts.
                view = LayoutInflater.from(mContext!!).inflate(R.layout.ct_state_withholding_layout, null)
                val tvFilingStatus: TextView? = view.findViewById(R.id.tv_StateFilingStatus)
                val tvwithholdingCode: TextView? = view.findViewById(R.id.tv_WithholdingCode)
                val tvAdditionalWithholding: TextView? = view.findViewById(R.id.tv_AdditionalWithholding)
                val reducedWithholding: TextView? = view.findViewById(R.id.tv_ReducedWithholding)
                val tempFilingStatus = ProjectEnums.getStateTaxesFilingStatusString(state.stateCode,
                        employeeStateTaxDetails.filingStatus)
                if (UtilsClass.isValidString(tempFilingStatus)) {
                    tvFilingStatus!!.text = tempFilingStatus
                }
                if (employeeStateTaxDetails.rate != null) {
                    tvwithholdingCode!!.text = ProjectEnums.getWithholdingCodeStringFromEnumIdCT(employeeStateTaxDetails.rate)
                }
                if (employeeStateTaxDetails.additionalWithholdingAmount != null) {
                    tvAdditionalWithholding!!.text = getDollarFormatFromAmountValue(employeeStateTaxDetails.additionalWithholdingAmount?.toFloat())
                }
                if (employeeStateTaxDetails.reducedWithholdingAmount != null) {
                    reducedWithholding!!.text = getDollarFormatFromAmountValue(employeeStateTaxDetails.reducedWithholdingAmount?.toFloat())
                }
            } else if (state.stateCode.equals("NJ", ignoreCase = true)) {
                // New Jersey form. The rate text depends on both filing status and rate.
                view = LayoutInflater.from(mContext!!).inflate(R.layout.nj_state_withholding_layout, null)
                val tvFilingStatus: TextView? = view.findViewById(R.id.tv_StateFilingStatus)
                val tvTotalAllowance: TextView? = view.findViewById(R.id.tv_TotalAllowances)
                val additionalWithholding: TextView? = view.findViewById(R.id.tv_AdditionalWithholding)
                val tvRate: TextView? = view.findViewById(R.id.tv_Rate)
                val llRateLayout: LinearLayout? = view.findViewById(R.id.llRateLayout)
                val tempFilingStatus = ProjectEnums.getStateTaxesFilingStatusString(state.stateCode,
                        employeeStateTaxDetails.filingStatus)
                if (UtilsClass.isValidString(tempFilingStatus)) {
                    tvFilingStatus!!.text = tempFilingStatus
                }
                if (employeeStateTaxDetails.totalAllowances != null) {
                    tvTotalAllowance!!.text = employeeStateTaxDetails.totalAllowances.toString()
                }
                if (employeeStateTaxDetails.additionalWithholdingAmount != null) {
                    additionalWithholding!!.text = getDollarFormatFromAmountValue(employeeStateTaxDetails.additionalWithholdingAmount?.toFloat())
                }
                val newJerseyRateString = ProjectEnums.getRateStringFromEnumIdNJ(employeeStateTaxDetails.filingStatus, employeeStateTaxDetails.rate)
                // When getRateStringFromEnumIdNJ yields text that isValidString rejects, the rate
                // row is hidden instead of being left with default text.
                if (UtilsClass.isValidString(newJerseyRateString)) {
                    llRateLayout!!.visibility = View.VISIBLE
                    tvRate!!.text = newJerseyRateString
                } else {
                    llRateLayout!!.visibility = View.GONE
                }
            } else if (state.stateCode.equals("NY", ignoreCase = true)) {
                // New York form, with city-level withholding and disability and family-leave
                // answers in addition to the common fields.
                view = LayoutInflater.from(mContext!!).inflate(R.layout.ny_state_withholding_layout, null)
                val tvFilingStatus: TextView? = view.findViewById(R.id.tv_StateFilingStatus)
                val tvTotalAllowance: TextView? = view.findViewById(R.id.tv_TotalAllowances)
                val tvAdditionalWithholding: TextView? = view.findViewById(R.id.tv_AdditionalWithholding)
                val tvResidentCity: TextView? = view.findViewById(R.id.tv_ResidentCity)
                val tvCityAdditionalWithholdingLabel: TextView? = view.findViewById(R.id.tv_CityAdditionalWithholdingLabel)
                val tvCityAdditionalWithholding: TextView? = view.findViewById(R.id.tv_CityAdditionalWithholding)
                val tvSDIView: TextView? = view.findViewById(R.id.tv_NySDI)
                val tvFliView: TextView? = view.findViewById(R.id.tv_NyFLI)
                val llCityAdditionalWithholding: LinearLayout? = view.findViewById(R.id.ll_CityAdditionalWithholding)
                val tempFilingStatus = ProjectEnums.getStateTaxesFilingStatusString(state.stateCode,
                        employeeStateTaxDetails.filingStatus)
                if (UtilsClass.isValidString(tempFilingStatus)) {
                    tvFilingStatus!!.text = tempFilingStatus
                }
                if (employeeStateTaxDetails.totalAllowances != null) {
                    tvTotalAllowance!!.text = employeeStateTaxDetails.totalAllowances.toString()
                }
                if (employeeStateTaxDetails.additionalWithholdingAmount != null) {
                    tvAdditionalWithholding!!.text = getDollarFormatFromAmountValue(employeeStateTaxDetails.additionalWithholdingAmount?.toFloat())
                }
                // The city amount is filled whenever present, even if the row is hidden below for
                // the other-city id.
                if (employeeStateTaxDetails.cityAdditionalWithholdingAmount != null) {
                    tvCityAdditionalWithholding!!.text = getDollarFormatFromAmountValue(employeeStateTaxDetails.cityAdditionalWithholdingAmount?.toFloat())
                }
                if (employeeStateTaxDetails.residentCity != null) {
                    val residentCity = ProjectEnums.getNewYorkResidentCityString(employeeStateTaxDetails.residentCity)
                    // Resident city id OTHERS_NEW_YORK_RESIDENT_CITY has no city additional
                    // withholding
                    if (employeeStateTaxDetails.residentCity == ProjectEnums.OTHERS_NEW_YORK_RESIDENT_CITY) {
                        llCityAdditionalWithholding!!.visibility = View.GONE
                    }
                    // For a city text C the resident city view shows C and the label reads "C
                    // Additional Withholding Amount". Text that isValidString rejects leaves both
                    // at layout defaults.
                    if (UtilsClass.isValidString(residentCity)) {
                        tvResidentCity!!.text = residentCity
                        val tempLabel = StringBuilder()
                        tempLabel.append(residentCity)
                        tempLabel.append(" ")
                        tempLabel.append("Additional Withholding Amount")
                        tvCityAdditionalWithholdingLabel!!.text = tempLabel
                    }
                }
                // stateDisability is used as a non-null Boolean and mapped directly to "Yes" or
                // "No".
                if (employeeStateTaxDetails.stateDisability) {
                    tvSDIView!!.text = "Yes"
                } else {
                    tvSDIView!!.text = "No"
                }
                // A null isFamilyLeaveBenefit is shown as "No", and the NY layout is still added.
                if (employeeStateTaxDetails.isFamilyLeaveBenefit == true) {
                    tvFliView!!.text = "Yes"
                } else {
                    tvFliView!!.text = "No"
                }
            } else if (state.stateCode.equals("WA", ignoreCase = true)) {
                // Washington form showing only the disability and family-leave answers, mapped the
                // same way as in the NY branch.
                view = LayoutInflater.from(mContext!!).inflate(R.layout.wa_state_withholding_layout, null)
                val tvSDIView: TextView? = view.findViewById(R.id.tv_WaSDI)
                val tvFliView: TextView? = view.findViewById(R.id.tv_WaFLI)
                if (employeeStateTaxDetails.stateDisability) {
                    tvSDIView!!.text = "Yes"
                } else {
                    tvSDIView!!.text = "No"
                }
                // Same as NY: a null isFamilyLeaveBenefit is shown as "No".
                if (employeeStateTaxDetails.isFamilyLeaveBenefit == true) {
                    tvFliView!!.text = "Yes"
                } else {
                    tvFliView!!.text = "No"
                }
            } else if (state.stateCode.equals("CA", ignoreCase = true)) {
                // California form, using the filing-status, allowance and withholding pattern plus
                // the disability answer.
                view = LayoutInflater.from(mContext!!).inflate(R.layout.ca_state_withholding_layout, null)
                val tvFilingStatus: TextView? = view.findViewById(R.id.tv_StateFilingStatus)
                val tvTotalAllowance: TextView? = view.findViewById(R.id.tv_TotalAllowances)
                val tvAdditionalWithholding: TextView? = view.findViewById(R.id.tv_AdditionalWithholding)
                val tvSDIView: TextView? = view.findViewById(R.id.tv_SDI)
                val tempFilingStatus = ProjectEnums.getStateTaxesFilingStatusString(state.stateCode,
                        employeeStateTaxDetails.filingStatus)
                if (UtilsClass.isValidString(tempFilingStatus)) {
                    tvFilingStatus!!.text = tempFilingStatus
                }
                if (employeeStateTaxDetails.totalAllowances != null) {
                    tvTotalAllowance!!.text = employeeStateTaxDetails.totalAllowances.toString()
                }
                if (employeeStateTaxDetails.additionalWithholdingAmount != null) {
                    tvAdditionalWithholding!!.text = getDollarFormatFromAmountValue(employeeStateTaxDetails.additionalWithholdingAmount?.toFloat())
                }
                if (employeeStateTaxDetails.stateDisability) {
                    tvSDIView!!.text = "Yes"
                } else {
                    tvSDIView!!.text = "No"
                }
            } else if (state.stateCode.equals("GA", ignoreCase = true)) {
                // Georgia form. Dependent allowances come from totalAllowances, and personal
                // allowances come from their own field.
                view = LayoutInflater.from(mContext!!).inflate(R.layout.ga_state_withholding_layout, null)
                val tvFilingStatus: TextView? = view.findViewById(R.id.tv_StateFilingStatus)
                val tvPersonalAllowance: TextView? = view.findViewById(R.id.tv_PersonalAllowances)
                val tvDependentAllowance: TextView? = view.findViewById(R.id.tv_DependentAllowance)
                val tvAdditionalWithholding: TextView? = view.findViewById(R.id.tv_AdditionalWithholding)
                val tempFilingStatus = ProjectEnums.getStateTaxesFilingStatusString(state.stateCode,
                        employeeStateTaxDetails.filingStatus)
                if (UtilsClass.isValidString(tempFilingStatus)) {
                    tvFilingStatus!!.text = tempFilingStatus
                }
                if (employeeStateTaxDetails.additionalWithholdingAmount != null) {
                    tvAdditionalWithholding!!.text = getDollarFormatFromAmountValue(employeeStateTaxDetails.additionalWithholdingAmount?.toFloat())
                }
                if (employeeStateTaxDetails.totalAllowances != null) {
                    tvDependentAllowance!!.text = employeeStateTaxDetails.totalAllowances.toString()
                }
                if (employeeStateTaxDetails.personalAllowances != null) {
                    // Only 0, 1 and 2 have words. Any other count, for example 3, leaves the
                    // personal-allowance view with its layout text.
                    when (employeeStateTaxDetails.personalAllowances) {
                        0 -> tvPersonalAllowance!!.text = "Zero"
                        1 -> tvPersonalAllowance!!.text = "One"
                        2 -> tvPersonalAllowance!!.text = "Two"
                    }
                }
            } else if (state.stateCode.equals("LA", ignoreCase = true)) {
                // Louisiana form, where the exempt answer decides whether any other field is
                // shown.
                view = LayoutInflater.from(mContext!!).inflate(R.layout.la_state_withholding_layout, null)
                val tvFilingStatus: TextView? = view.findViewById(R.id.tv_StateFilingStatus)
                val tvPersonalAllowance: TextView? = view.findViewById(R.id.tv_PersonalAllowances)
                val isNoExempt: LinearLayout? = view.findViewById(R.id.isNoExempt)
                val tvDependentAllowance: TextView? = view.findViewById(R.id.tv_DependentAllowance)
                val tvAdditionalWithholding: TextView? = view.findViewById(R.id.tv_AdditionalWithholding)
                val tvIsExempt: TextView? = view.findViewById(R.id.tv_IsExempt)
                val tempFilingStatus = ProjectEnums.getStateTaxesFilingStatusString(state.stateCode,
                        employeeStateTaxDetails.filingStatus)
                tvIsExempt!!.text = UtilsClass.validateBooleanToYesOrNo(employeeStateTaxDetails.isExempt)
                // isExempt must be non-null for LA. On null the !! throws, the catch prints it,
                // and the LA form is not appended. Exempt hides the whole isNoExempt group;
                // otherwise the remaining fields are filled.
                if (employeeStateTaxDetails.isExempt!!) {
                    isNoExempt!!.visibility = View.GONE
                } else {
                    isNoExempt!!.visibility = View.VISIBLE
                    if (UtilsClass.isValidString(tempFilingStatus)) {
                        tvFilingStatus!!.text = tempFilingStatus
                    }
                    if (employeeStateTaxDetails.additionalWithholdingAmount != null) {
                        tvAdditionalWithholding!!.text = getDollarFormatFromAmountValue(employeeStateTaxDetails.additionalWithholdingAmount?.toFloat())
                    }
                    if (employeeStateTaxDetails.additionalAllowances != null) {
                        tvDependentAllowance!!.text = employeeStateTaxDetails.additionalAllowances.toString()
                    }
                    // For LA the personal allowance words come from totalAllowances, again only
                    // for 0, 1 or 2, and the dependent count comes from additionalAllowances.
                    if (employeeStateTaxDetails.totalAllowances != null) {
                        when (employeeStateTaxDetails.totalAllowances) {
                            0 -> tvPersonalAllowance!!.text = "Zero"
                            1 -> tvPersonalAllowance!!.text = "One"
                            2 -> tvPersonalAllowance!!.text = "Two"
                        }
                    }
                }
            } else if (state.stateCode.equals("IL", ignoreCase = true)) {
                // Illinois form. totalAllowances is shown as the basic allowances and
                // additionalAllowances as the additional allowances.
                view = LayoutInflater.from(mContext!!).inflate(R.layout.il_state_withholding_layout, null)
                val tvBasicAllowances: TextView? = view.findViewById(R.id.tv_BasicAllowances)
                val tvAdditionalAllowances: TextView? = view.findViewById(R.id.tv_AdditionalAllowances)
                val tvAdditionalWithholding: TextView? = view.findViewById(R.id.tv_AdditionalWithholding)
                if (employeeStateTaxDetails.additionalWithholdingAmount != null) {
                    tvAdditionalWithholding!!.text = getDollarFormatFromAmountValue(employeeStateTaxDetails.additionalWithholdingAmount?.toFloat())
                }
                if (employeeStateTaxDetails.additionalAllowances != null) {
                    tvAdditionalAllowances!!.text = employeeStateTaxDetails.additionalAllowances.toString()
                }
                if (employeeStateTaxDetails.totalAllowances != null) {
                    tvBasicAllowances!!.text = employeeStateTaxDetails.totalAllowances.toString()
                }
            } else if (state.stateCode.equals("SC", ignoreCase = true)
                    || state.stateCode.equals("NC", ignoreCase = true)
                    || state.stateCode.equals("DC", ignoreCase = true)) {
                // SC, NC and DC share one layout. The filing status is still mapped with each
                // state's own code, so the text can differ between them.
                view = LayoutInflater.from(mContext!!).inflate(R.layout.sc_nc_dc_state_withholding_layout, null)
                val tvFilingStatus: TextView? = view.findViewById(R.id.tv_StateFilingStatus)
                val tvTotalAllowances: TextView? = view.findViewById(R.id.tv_TotalAllowances)
                val tvAdditionalWithholding: TextView? = view.findViewById(R.id.tv_AdditionalWithholding)
                val tempFilingStatus = ProjectEnums.getStateTaxesFilingStatusString(state.stateCode,
                        employeeStateTaxDetails.filingStatus)
                if (UtilsClass.isValidString(tempFilingStatus)) {
                    tvFilingStatus!!.text = tempFilingStatus
                }
                if (employeeStateTaxDetails.totalAllowances != null) {
                    tvTotalAllowances!!.text = employeeStateTaxDetails.totalAllowances.toString()
                }
                if (employeeStateTaxDetails.additionalWithholdingAmount != null) {
                    tvAdditionalWithholding!!.text = getDollarFormatFromAmountValue(employeeStateTaxDetails.additionalWithholdingAmount?.toFloat())
                }
            }
            // The chosen form was inflated without a parent and is appended to
            // ll_stateInputLayout. Nothing here removes earlier children.
            if (view != null) {
                val llStateInputLayout: LinearLayout? = mainView?.findViewById(R.id.ll_stateInputLayout)
                llStateInputLayout?.addView(view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks one of three federal layouts from two flags. Advanced mode with the 2020 form flag
     * uses the 2020 advanced layout, advanced mode without it uses the 2019 layout, and
     * non-advanced mode uses federal_layout whatever the form flag. Unlike the state path, a null
     * isAdvanceFederalState counts as false here, and both flags default to false on null.
     */
    private fun setFederalInputLayout() {
        val isAdvancedState = employeeInfoDetails?.employeePaystubDetails?.isAdvanceFederalState == true
        val isForm2020 = employeeInfoDetails?.employeeFederalTaxDetails?.isFormW42020 == true
        // Without federal details the method returns before changing the header or adding a
        // layout.
        employeeInfoDetails?.employeeFederalTaxDetails ?: return
        val employeeFederalTaxDetails: EmployeeFederalTaxDetails
        employeeFederalTaxDetails = employeeInfoDetails!!.employeeFederalTaxDetails!!
        var view: View? = null
        if (isAdvancedState) {
            //Federal Advanced State
            if (isForm2020) {
                val tvFederalHeader: SpanTextView? = mainView?.findViewById(R.id.tvFederalHeader)
                // The federal header is replaced only in advanced mode; the non-advanced branch
                // keeps the layout's header text.
                tvFederalHeader?.text = mContext!!.resources.getString(R.string.federal_withholding_w4_2020)
                view = LayoutInflater.from(mContext!!).inflate(R.layout.federal_2020_advanced_layout, null)
                val tvIsFormW4: LinearLayout? = view.findViewById(R.id.ll_isFormW4)
                // The 2020 layout has an is-form-W4 row that this screen always hides. The !!
                // requires the layout to contain it.
                tvIsFormW4!!.visibility = View.GONE
                val tvFilingStatus: TextView? = view.findViewById(R.id.tv_FederalFilingStatus)
                val tvIsTwoJobs: TextView? = view.findViewById(R.id.tv_IsTwoJobs)
                val tvDependentAmount: TextView? = view.findViewById(R.id.tv_TotalDependentAmount)
                val tvOtherIncomeAmount: TextView? = view.findViewById(R.id.tv_OtherIncome)
                val tvDeductionAmount: TextView? = view.findViewById(R.id.tv_deductionAmount)
                val tvAdditionalWithholdingAmount: TextView? = view.findViewById(R.id.tv_ExtraWithholding)
                // getFederalTaxesFilingStatusString receives both flags, so the same stored filing
                // status can map to different text in each layout.
                tvFilingStatus!!.text = ProjectEnums.getFederalTaxesFilingStatusString(isAdvancedState,
                        isForm2020, employeeFederalTaxDetails.filingStatus)
                // isTwoJobs is used as a non-null Boolean and shown as "Yes" or "No".
                if (employeeFederalTaxDetails.isTwoJobs) {
                    tvIsTwoJobs!!.text = "Yes"
                } else {
                    tvIsTwoJobs!!.text = "No"
                }
                if (employeeFederalTaxDetails.dependentAmount != null) {
                    tvDependentAmount!!.text = getDollarFormatFromAmountValue(employeeFederalTaxDetails.dependentAmount?.toFloat())
                }
                if (employeeFederalTaxDetails.otherIncomeAmount != null) {
                    tvOtherIncomeAmount!!.text = getDollarFormatFromAmountValue(employeeFederalTaxDetails.otherIncomeAmount?.toFloat())
                }
                if (employeeFederalTaxDetails.deductionAmount != null) {
                    tvDeductionAmount!!.text = getDollarFormatFromAmountValue(employeeFederalTaxDetails.deductionAmount?.toFloat())
                }
                if (employeeFederalTaxDetails.additionalWithholdingAmount != null) {
                    tvAdditionalWithholdingAmount!!.text = getDollarFormatFromAmountValue(employeeFederalTaxDetails.additionalWithholdingAmount?.toFloat())
                }
            } else {
                val tvFederalHeader: SpanTextView? = mainView?.findViewById(R.id.tvFederalHeader)
                tvFederalHeader?.text = mContext!!.resources.getString(R.string.federal_withholding_w4_2019)
                // The 2019 layout shows the filing status, the additional withholding and the
                // number of allowances.
                view = LayoutInflater.from(mContext!!).inflate(R.layout.federal_2019_layout, null)
                val tvFilingStatus: TextView? = view.findViewById(R.id.tv_FederalFilingStatus)
                val tvAdditionalWithholdingAmount: TextView? = view.findViewById(R.id.tv_AdditionalWithholding)
                val tvNoOfAllowances: TextView? = view.findViewById(R.id.tv_NoOfAllowances)
                tvFilingStatus!!.text = ProjectEnums.getFederalTaxesFilingStatusString(isAdvancedState,
                        isForm2020, employeeFederalTaxDetails.filingStatus)
                if (employeeFederalTaxDetails.additionalWithholdingAmount != null) {
                    tvAdditionalWithholdingAmount!!.text = getDollarFormatFromAmountValue(employeeFederalTaxDetails.additionalWithholdingAmount?.toFloat())
                }
                if (employeeFederalTaxDetails.totalAllowances != null) {
                    tvNoOfAllowances!!.text = employeeFederalTaxDetails.totalAllowances.toString()
                }
            }
        } else {
            //Federal non Advanced state
            view = LayoutInflater.from(mContext!!).inflate(R.layout.federal_layout, null)
            // The non-advanced layout shows only the filing status and the extra withholding
            // amount.
            val tvFilingStatus: TextView? = view.findViewById(R.id.tv_FederalFilingStatus)
            val tvAdditionalWithholdingAmount: TextView? = view.findViewById(R.id.tv_ExtraWithholding)
            tvFilingStatus!!.text = ProjectEnums.getFederalTaxesFilingStatusString(isAdvancedState,
                    isForm2020, employeeFederalTaxDetails.filingStatus)
            if (employeeFederalTaxDetails.additionalWithholdingAmount != null) {
                tvAdditionalWithholdingAmount!!.text = getDollarFormatFromAmountValue(employeeFederalTaxDetails.additionalWithholdingAmount?.toFloat())
            }
        }
        // view is always set on the paths that reach here, so the chosen layout is appended to
        // ll_federalInputLayout, which keeps any children it already has.
        if (view != null) {
            val llFederalInputLayout: LinearLayout? = mainView?.findViewById(R.id.ll_federalInputLayout)
            llFederalInputLayout?.addView(view)
        }
    }

    /**
     * Stores the single result listener used by onActivityResult, replacing any earlier one.
     */
    fun getOnActivityResult(activityResultListener: OnActivityResultListener) {
        onActivityResultListenerListener = activityResultListener
    }

    /**
     * Implemented by the party that wants address-lookup results. It receives the arguments of
     * onActivityResult unchanged.
     */
    interface OnActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    companion object {
        /**
         * Creates the fragment with its three arguments under the keys readBundle reads.
         * businessId must be non-null here, while employeeInfoDetails and businessName may be
         * null; a null employee leaves the screen unfilled, and a null name is passed on when the
         * list is rebuilt.
         */
        fun fragmentInstance(employeeInfoDetails: EmployeeInfoDetails?, businessId: String, businessName: String?): ViewEditEmployeeDetailsFragment {
            val arguments = Bundle()
            arguments.putSerializable("employeeInfoDetails", employeeInfoDetails)
            arguments.putSerializable("businessId", businessId)
            arguments.putSerializable("businessName", businessName)
            val fragment = ViewEditEmployeeDetailsFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
