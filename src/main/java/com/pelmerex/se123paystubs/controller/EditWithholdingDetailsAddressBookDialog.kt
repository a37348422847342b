/*
 * onCreate builds the state view before the federal view, then wires the close, cancel and save
 * actions. Neither view is kept in a field. The federal view is found again as the first child of
 * ll_FederalLayout, and the state view through the static StateViewTaxDetails, so later reads see
 * what is on screen. loadStateLayout picks stateCode and stateId, and getEmployeeStateTaxDetails
 * reuses them. On save, isValidInputs gates callSaveEmployeeInfo, which builds the request from
 * getEmployeeFederalTaxDetails and getEmployeeStateTaxDetails and then waits for the listener's
 * result.
 */
package com.pelmerex.se123paystubs.controller

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.google.gson.Gson
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.StateViewTaxDetails
import com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubDetails
import com.pelmerex.se123paystubs.core.EmployeeStateTaxDetails
import com.pelmerex.se123paystubs.core.SaveEmployeeInfoRequest
import com.pelmerex.se123paystubs.core.SaveEmployeeInfoResponse
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.SaveEmployeeInfo

/**
 * Full-screen dialog, opened from ViewEditEmployeeDetailsFragment, that edits the federal and state
 * withholding of an address-book employee. The federal section is add_federal_layout, filled from
 * employeeFederalTaxDetails. The state section is the StateViewTaxDetails view of the work
 * location's state, filled from employeeStateTaxDetails and shown only in advanced mode, as in
 * AddEmployeeContractorDialog. Save sends SaveEmployeeInfo with IsFederalDetailEdit; on success the
 * dialog closes and the business's employee list is shown again.
 */
class EditWithholdingDetailsAddressBookDialog(private val viewEditEmployeeDetailsFragment: ViewEditEmployeeDetailsFragment?,
                                              private val mContext: Context,
                                              private val employeePaystubDetails: EmployeePaystubDetails?,
                                              private val employeeFederalTaxDetails: EmployeeFederalTaxDetails?,
                                              private val employeeStateTaxDetails: EmployeeStateTaxDetails?,
                                              private var userId: String?) : Dialog(mContext) {

    /**
     * Set by loadStateLayout from the work location, else from the employee. It stays null when
     * neither has a state, and then no state details are sent.
     */
    private var stateCode: String? = null
    /**
     * Paired with stateCode. A null id also means getEmployeeStateTaxDetails returns null.
     */
    private var stateId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_withholding_details_dialog)
        UtilsClass.setFullScreenWindow(window)
        // Without the fragment or the details, nothing is loaded and no listeners are attached.
        if (viewEditEmployeeDetailsFragment != null && employeePaystubDetails != null) {
            // The state view is built first, so the federal checkbox can show or hide it.
            loadStateLayout()
            loadFederalLayout()
            setListeners()
        }
    }

    /**
     * The federal view is the only child that loadFederalLayout adds. This is null before that,
     * and then isValidInputs refuses to save and the federal details come back null.
     */
    private fun getFederalView(): View? = findViewById<LinearLayout>(R.id.ll_FederalLayout)?.getChildAt(0)

    /**
     * A missing view or checkbox counts as not advanced.
     */
    private fun isAdvancedFederalState(): Boolean =
            getFederalView()?.findViewById<SpanCheckBox>(R.id.cbIsAdvancedFederalState)?.isChecked == true

    /**
     * Null gives an empty field rather than a formatted zero. Other values are formatted from
     * their toString, so 12.5 goes in as "12.5".
     */
    private fun amountText(amount: Double?): String = if (amount == null) "" else UtilsClass.setPriceFormat(amount.toString())

    private fun loadFederalLayout() {
        // Inflated with attachToRoot false, so the view can be filled and wired before it is added
        // at the end. The container is still passed so the layout params resolve.
        val federalView = LayoutInflater.from(context).inflate(R.layout.add_federal_layout, findViewById<LinearLayout>(R.id.ll_FederalLayout), false)
        // Every money field of all three layouts gets the amount filters, shown or not, because
        // the user can switch layouts later.
        for (id in intArrayOf(R.id.etFederalAdditionalWithHold, R.id.etDependentAmount3, R.id.etOtherIncome4a,
                R.id.etDeductions4b, R.id.etExtraWithholding4c, R.id.etExtraWithholding)) {
            UtilsClass.setAmountEditTextFilters(federalView.findViewById<SpanEditText>(id))
        }
        // Each layout has its own spinner and list. On save only one is read, chosen by the two
        // checkboxes.
        federalView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatus2019)?.setAdapter(ProjectEnums.get2019FederalFilingStatusList())
        federalView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatus2020)?.setAdapter(ProjectEnums.get2020FederalFilingStatusList())
        federalView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatusNormal)?.setAdapter(ProjectEnums.getNormalFederalFilingStatusList())

        // The saved details decide the mode: not advanced shows the normal layout, advanced shows
        // the 2019 layout for a pre-2020 W-4 and the 2020 layout otherwise.
        val isAdvanced = employeePaystubDetails?.getIsAdvanceFederalState() == true
        val details = employeeFederalTaxDetails
        federalView.findViewById<SpanCheckBox>(R.id.cbIsAdvancedFederalState)?.isChecked = isAdvanced
        // The 2019 box is ticked only in advanced mode with saved details that are not a 2020 W-4.
        // For example, advanced with IsFormW42020 false ticks it, while advanced with no saved
        // details leaves the 2020 layout.
        federalView.findViewById<SpanCheckBox>(R.id.cbIs2019FormW4)?.isChecked = isAdvanced && details != null && !details.getIsFormW42020()
        // Without saved details the boxes are still set, but every field stays empty.
        if (details != null) {
            if (!isAdvanced) {
                federalView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatusNormal)?.setSelectionByString(
                        ProjectEnums.getFederalTaxesFilingStatusString(false, true, details.getFilingStatus()))
                // The same additional withholding amount fills a different field in each of the
                // three layouts.
                federalView.findViewById<SpanEditText>(R.id.etExtraWithholding)?.setText(amountText(details.getAdditionalWithholdingAmount()))
            } else if (!details.getIsFormW42020()) {
                federalView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatus2019)?.setSelectionByString(
                        ProjectEnums.getFederalTaxesFilingStatusString(true, false, details.getFilingStatus()))
                federalView.findViewById<SpanEditText>(R.id.etFederalAdditionalWithHold)?.setText(amountText(details.getAdditionalWithholdingAmount()))
                // Null allowances give an empty field rather than 0.
                federalView.findViewById<SpanEditText>(R.id.etNumberOfAllowances)?.setText(details.getTotalAllowances()?.toString() ?: "")
            } else {
                federalView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatus2020)?.setSelectionByString(
                        ProjectEnums.getFederalTaxesFilingStatusString(true, true, details.getFilingStatus()))
                federalView.findViewById<SpanCheckBox>(R.id.cbTwoJobsSamePay)?.isChecked = details.getIsTwoJobs()
                federalView.findViewById<SpanEditText>(R.id.etDependentAmount3)?.setText(amountText(details.getDependentAmount()))
                federalView.findViewById<SpanEditText>(R.id.etOtherIncome4a)?.setText(amountText(details.getOtherIncomeAmount()))
                federalView.findViewById<SpanEditText>(R.id.etDeductions4b)?.setText(amountText(details.getDeductionAmount()))
                federalView.findViewById<SpanEditText>(R.id.etExtraWithholding4c)?.setText(amountText(details.getAdditionalWithholdingAmount()))
            }
        }
        // These are click listeners, so the isChecked assignments above do not fire them. The
        // explicit call below applies the loaded state once.
        federalView.findViewById<SpanCheckBox>(R.id.cbIsAdvancedFederalState)?.setOnClickListener { checkBoxChangesFederal(federalView) }
        federalView.findViewById<SpanCheckBox>(R.id.cbIs2019FormW4)?.setOnClickListener { checkBoxChangesFederal(federalView) }
        // Must come after the isChecked assignments so the visible layout matches the saved mode.
        // It also hides ll_StateLayout, already built by loadStateLayout, when not advanced.
        checkBoxChangesFederal(federalView)
        // Cleared first so a repeated load does not leave an older federal view as child 0, where
        // getFederalView would find it instead.
        findViewById<LinearLayout>(R.id.ll_FederalLayout)?.removeAllViews()
        findViewById<LinearLayout>(R.id.ll_FederalLayout)?.addView(federalView)
    }

    /**
     * Same layout rules as AddEmployeeContractorDialog: not advanced gives the normal layout and
     * hides the state section; advanced gives the 2019 or 2020 layout and shows it.
     */
    private fun checkBoxChangesFederal(federalView: View) {
        val isAdvanced = federalView.findViewById<SpanCheckBox>(R.id.cbIsAdvancedFederalState)?.isChecked == true
        if (!isAdvanced) {
            // Leaving advanced mode unticks the 2019 box. Coming back to advanced then shows the
            // 2020 layout until the user ticks the box again.
            federalView.findViewById<SpanCheckBox>(R.id.cbIs2019FormW4)?.isChecked = false
        }
        val is2019 = federalView.findViewById<SpanCheckBox>(R.id.cbIs2019FormW4)?.isChecked == true
        // ll_StateLayout belongs to the dialog's layout, not to the federal view, so it is looked
        // up on the dialog.
        findViewById<LinearLayout>(R.id.ll_StateLayout)?.visibility = if (isAdvanced) View.VISIBLE else View.GONE
        federalView.findViewById<SpanCheckBox>(R.id.cbIs2019FormW4)?.visibility = if (isAdvanced) View.VISIBLE else View.GONE
        federalView.findViewById<LinearLayout>(R.id.ll2019AdvancedLayout)?.visibility = if (isAdvanced && is2019) View.VISIBLE else View.GONE
        federalView.findViewById<LinearLayout>(R.id.ll2020AdvancedLayout)?.visibility = if (isAdvanced && !is2019) View.VISIBLE else View.GONE
        federalView.findViewById<LinearLayout>(R.id.llNormalLayout)?.visibility = if (isAdvanced) View.GONE else View.VISIBLE
    }

    /**
     * The state is the work location's, else the employee's own, as ViewEditEmployeeDetailsFragment
     * shows it. Without a state code no state view is built.
     */
    private fun loadStateLayout() {
        val workLocation = employeePaystubDetails?.getWorkLocation()
        // A work location with a blank or missing state code falls back to the employee's own
        // state.
        if (workLocation != null && UtilsClass.isValidString(workLocation.getStateCode())) {
            stateCode = workLocation.getStateCode()
            stateId = workLocation.getStateId()
        } else {
            stateCode = employeePaystubDetails?.getStateCode()
            stateId = employeePaystubDetails?.getStateId()
        }
        // This static is shared with other screens, so it is cleared before this dialog builds its
        // state view. isValidInputs later reads it.
        StateViewTaxDetails.currentStateViewCode = ""
        val stateLayout = findViewById<LinearLayout>(R.id.ll_StateLayout)
        // A null result leaves the layout as it was and skips the filing spinner and the prefill.
        val stateView = StateViewTaxDetails.findStateView(mContext, stateLayout, findViewById<ProgressBar>(R.id.progressBar), stateCode)
                ?: return
        stateLayout?.removeAllViews()
        stateLayout?.addView(stateView)
        StateViewTaxDetails.setStateFilingSpinner(stateCode)
        // With no saved state details, the view keeps its defaults.
        val details = employeeStateTaxDetails ?: return
        // Fields with the same JSON name are copied as they are; the filing status (an id here, a
        // label in eps_StateTaxInfo) and the disability flag are set by hand.
        val jsonObject = Gson().toJsonTree(details).asJsonObject
        // FilingStatus is removed so its id is not read into eps_StateTaxInfo's label field. The
        // remaining fields then map across by name.
        jsonObject.remove("FilingStatus")
        val epsStateTaxInfo = Gson().fromJson(jsonObject, eps_StateTaxInfo::class.java)
        // The saved id is turned into the label for this stateCode.
        epsStateTaxInfo.setFilingStatus(ProjectEnums.getStateTaxesFilingStatusString(stateCode, details.getFilingStatus()))
        epsStateTaxInfo.setIsStateDisabilityInsurance(details.getStateDisability())
        StateViewTaxDetails.preFillSateWithholding(mContext, stateCode, epsStateTaxInfo)
    }

    private fun setListeners() {
        // Closing or cancelling drops every edit without a request.
        findViewById<ImageView>(R.id.closeIcon)?.setOnClickListener { dismiss() }
        findViewById<SpanTextView>(R.id.cancelBtn)?.setOnClickListener { dismiss() }
        findViewById<SpanTextView>(R.id.saveBtn)?.setOnClickListener {
            // Validation runs only when continuousClickCheck passes, and the request goes out only
            // when both are true.
            if (UtilsClass.continuousClickCheck(it) && isValidInputs()) {
                callSaveEmployeeInfo()
            }
        }
    }

    /**
     * The filing status of the visible layout is required; in advanced mode the state view must
     * also be valid.
     */
    private fun isValidInputs(): Boolean {
        // With no federal view there is nothing to read, so saving is refused.
        val federalView = getFederalView() ?: return false
        val isAdvanced = isAdvancedFederalState()
        // Only the spinner of the layout on screen is checked. For example, advanced mode with the
        // 2019 box unticked checks ssFederalFilingStatus2020.
        val spinnerId = when {
            !isAdvanced -> R.id.ssFederalFilingStatusNormal
            federalView.findViewById<SpanCheckBox>(R.id.cbIs2019FormW4)?.isChecked == true -> R.id.ssFederalFilingStatus2019
            else -> R.id.ssFederalFilingStatus2020
        }
        var isValid = true
        val spinner = federalView.findViewById<SpanSpinner>(spinnerId)
        // -1 means nothing is selected. The error is set but the state check below still runs, so
        // both problems can show at once.
        if (spinner?.selectedItemPosition == -1) {
            spinner.setError(mContext.resources.getString(R.string.required))
            isValid = false
        }
        // In normal mode the state view is hidden and is not checked.
        if (isAdvanced && (StateViewTaxDetails.stateView == null || !StateViewTaxDetails.isValidState(StateViewTaxDetails.currentStateViewCode, true))) {
            isValid = false
        }
        return isValid
    }

    private fun callSaveEmployeeInfo() {
        // The details object passed in is changed in place and sent, so the caller's object now
        // holds the new advanced flag.
        val paystubDetails = employeePaystubDetails ?: return
        val isAdvanced = isAdvancedFederalState()
        paystubDetails.setIsAdvanceFederalState(isAdvanced)
        val request = SaveEmployeeInfoRequest()
        request.setUserId(userId)
        request.setIsFederalDetailEdit(true)
        request.setExistingEmployeeType(paystubDetails.getEmployeeType())
        request.setEmployeePaystubDetails(paystubDetails)
        request.setEmployeeFederalTaxDetails(getEmployeeFederalTaxDetails(isAdvanced))
        request.setEmployeeStateTaxDetails(getEmployeeStateTaxDetails(isAdvanced))
        // The loader stays up until one of the two callbacks hides it.
        UtilProgress.showProgress(mContext, findViewById<ProgressBar>(R.id.progressBar), false)
        val callRequest = SaveEmployeeInfo()
        callRequest.saveEmployeeInfo(mContext, request)
        callRequest.setOnResultListener(object : SaveEmployeeInfo.OnResultListener {
            override fun onResultSuccess(response: SaveEmployeeInfoResponse?) {
                // Only the first message's short text is shown. A missing list gives a null
                // message.
                UtilsClass.snackBar(mContext, response?.getMessages()?.firstOrNull()?.getShortMessage())
                UtilProgress.hideProgress(mContext, findViewById<ProgressBar>(R.id.progressBar))
                // After the dialog closes, the business's employee list replaces the dashboard
                // container through the fragment's manager.
                dismiss()
                val fragment = AddressBookEmployeeList.fragmentInstance(paystubDetails.getBusinessId(), paystubDetails.getBusinessName())
                UtilsClass.beginFragmentTransaction(fragment, viewEditEmployeeDetailsFragment?.fragmentManager, R.id.dashboardContainer)
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(mContext, findViewById<ProgressBar>(R.id.progressBar))
                // The dialog stays open with the user's entries, so the save can be tried again.
                UtilsClass.responseError(mContext, resultCode, errorMessage)
            }
        })
    }

    /**
     * Read from the visible federal layout, as AddEmployeeContractorDialog does for a new employee.
     */
    private fun getEmployeeFederalTaxDetails(isAdvanced: Boolean): EmployeeFederalTaxDetails? {
        // Returns null when there is no federal view, and callSaveEmployeeInfo sends that null as
        // it is.
        val federalView = getFederalView() ?: return null
        val details = EmployeeFederalTaxDetails()
        // The ids come from the saved details and are null when there were none. Every other field
        // is read fresh from the form.
        details.setEmployeeFederalTaxInfoId(employeeFederalTaxDetails?.getEmployeeFederalTaxInfoId())
        details.setPaystubEmployeeInfoId(employeeFederalTaxDetails?.getPaystubEmployeeInfoId())
        if (!isAdvanced) {
            // Normal mode is saved as a 2020 W-4.
            details.setIsFormW42020(true)
            // An empty string is passed when no item is selected.
            details.setFilingStatus(ProjectEnums.getFederalTaxesFilingStatusNormal(federalView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatusNormal)?.selectedItem ?: ""))
            details.setAdditionalWithholdingAmount(federalView.findViewById<SpanEditText>(R.id.etExtraWithholding)?.text?.toString()?.toDoubleOrNull())
        } else if (federalView.findViewById<SpanCheckBox>(R.id.cbIs2019FormW4)?.isChecked == true) {
            details.setIsFormW42020(false)
            details.setFilingStatus(ProjectEnums.getFederalTaxesFilingStatus2019(federalView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatus2019)?.selectedItem ?: ""))
            details.setAdditionalWithholdingAmount(federalView.findViewById<SpanEditText>(R.id.etFederalAdditionalWithHold)?.text?.toString()?.toDoubleOrNull())
            // Allowances must be a whole number, so "2.5" or a blank field gives null.
            details.setTotalAllowances(federalView.findViewById<SpanEditText>(R.id.etNumberOfAllowances)?.text?.toString()?.toIntOrNull())
        } else {
            details.setIsFormW42020(true)
            details.setFilingStatus(ProjectEnums.getFederalTaxesFilingStatus2020(federalView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatus2020)?.selectedItem ?: ""))
            val isTwoJobs = federalView.findViewById<SpanCheckBox>(R.id.cbTwoJobsSamePay)?.isChecked == true
            // One checkbox fills both the similar-pay flag and the two-jobs flag.
            details.setIsSimilarPayJobs(isTwoJobs)
            details.setIsTwoJobs(isTwoJobs)
            details.setDependentAmount(federalView.findViewById<SpanEditText>(R.id.etDependentAmount3)?.text?.toString()?.toDoubleOrNull())
            details.setOtherIncomeAmount(federalView.findViewById<SpanEditText>(R.id.etOtherIncome4a)?.text?.toString()?.toDoubleOrNull())
            details.setDeductionAmount(federalView.findViewById<SpanEditText>(R.id.etDeductions4b)?.text?.toString()?.toDoubleOrNull())
            details.setAdditionalWithholdingAmount(federalView.findViewById<SpanEditText>(R.id.etExtraWithholding4c)?.text?.toString()?.toDoubleOrNull())
        }
        return details
    }

    /**
     * Advanced mode sends what the state view holds; otherwise only the supplemental flags that
     * AddEmployeeContractorDialog sets for CA, NY and MA. Without a state, nothing is sent.
     */
    private fun getEmployeeStateTaxDetails(isAdvanced: Boolean): EmployeeStateTaxDetails? {
        // Copied to a local so the smart cast holds after the null check.
        val code = stateCode
        // Both the code and the id are needed. For example, a code with no id sends no state
        // details.
        if (code.isNullOrEmpty() || stateId == null) {
            return null
        }
        val details = EmployeeStateTaxDetails()
        details.setEmployeeStateTaxInfoId(employeeStateTaxDetails?.getEmployeeStateTaxInfoId())
        details.setPaystubEmployeeInfoId(employeeStateTaxDetails?.getPaystubEmployeeInfoId())
        details.setStateCode(code)
        details.setStateId(stateId)
        // Normal mode marks the state tax as supplemental.
        details.setIsSupplementalTax(!isAdvanced)
        if (isAdvanced && StateViewTaxDetails.stateView != null) {
            // Reads the entries from the state view built in loadStateLayout.
            val viewModel = StateViewTaxDetails.getWithholdingState(null, true, code, stateId)
            details.setTotalAllowances(viewModel.getTotalAllowances())
            details.setAdditionalAllowances(viewModel.getAdditionalAllowances())
            details.setAdditionalWithholdingAmount(viewModel.getAdditionalWithholdingAmount())
            // Maps the view's label back to this state's id, the reverse of the mapping in
            // loadStateLayout. A missing label is looked up as an empty string.
            details.setFilingStatus(ProjectEnums.getStateTaxesFilingStatusEnumId(code, viewModel.getFilingStatus() ?: ""))
            // Left unset when the view has no personal allowances.
            viewModel.getPersonalAllowances()?.let { details.setPersonalAllowances(ProjectEnums.getGaPersonalAllowance(it)) }
            // A null flag is saved as false.
            details.setStateDisability(viewModel.getIsStateDisabilityInsurance() == true)
            details.setIsFamilyLeaveBenefit(viewModel.getIsFamilyLeaveBenefit())
            details.setResidentCity(viewModel.getResidentCity())
            details.setRate(viewModel.getRate())
            details.setReducedWithholdingAmount(viewModel.getReducedWithholdingAmount())
            details.setCityAdditionalWithholdingAmount(viewModel.getCityAdditionalWithholdingAmount())
            details.setIsExempt(viewModel.getIsExempt())
            // The MA-only exemption and PFML flags are copied only when the code is MA.
            if (code.equals("MA", ignoreCase = true)) {
                details.setIsHeadofHouseholdExemption(viewModel.getIsHeadofHouseholdExemption())
                details.setIsEmployeePFML(viewModel.getIsEmployeePFML())
                details.setIsSpouseBlindnessExemption(viewModel.getIsSpouseBlindnessExemption())
                details.setIsPersonalBlindnessExemption(viewModel.getIsPersonalBlindnessExemption())
                details.setIsEmployerFamilyExemption(viewModel.getIsEmployerFamilyExemption())
                details.setIsEmployeeFamilyExemption(viewModel.getIsEmployeeFamilyExemption())
                details.setIsEmployerMedicalExemption(viewModel.getIsEmployerMedicalExemption())
                details.setIsEmployeeMedicalExemption(viewModel.getIsEmployeeMedicalExemption())
                details.setIsFullTimeStudentExemption(viewModel.getIsFullTimeStudentExemption())
            }
            details.setPercentageRate(viewModel.getPercentageRate())
            details.setStateWithholdingRateId(viewModel.getStateWithholdingRateId())
        } else {
            details.setStateDisability(code.equals("CA", ignoreCase = true) || code.equals("NY", ignoreCase = true))
            details.setIsFamilyLeaveBenefit(code.equals("NY", ignoreCase = true))
            details.setIsEmployeePFML(code.equals("MA", ignoreCase = true))
        }
        return details
    }
}
