/*
 * Shows a full-screen dialog for editing one employee's or contractor's basic details and home
 * address, then saves them through the SaveEmployeeInfo service. setUpScreen runs only when a
 * fragment and loaded details are supplied. It fills the state and country lists from local
 * repositories, inflates one type-specific form and one address form into two containers, wires
 * the listeners and then pre-fills the views. Every later read and validation takes child 0 of
 * each container. On save, inputs are validated and a new EmployeePaystubDetails is built from the
 * views. If it matches the loaded one it is saved at once. Otherwise the server is first asked
 * about an in-progress paystub, and an alert lets the user choose whether that paystub takes the
 * changes too.
 */
package com.pelmerex.se123paystubs.controller

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeePaystubDetails
import com.pelmerex.se123paystubs.core.HomeLocation
import com.pelmerex.se123paystubs.core.IsEmployeeHaveInprogressPaystubRequest
import com.pelmerex.se123paystubs.core.IsEmployeeHaveInprogressPaystubResponse
import com.pelmerex.se123paystubs.core.SaveEmployeeInfoRequest
import com.pelmerex.se123paystubs.core.SaveEmployeeInfoResponse
import com.pelmerex.se123paystubs.core.eps_Country
import com.pelmerex.se123paystubs.core.eps_State
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.CountryRepository
import com.pelmerex.se123paystubs.repository.StateRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AppConstants
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.APILibrary
import com.pelmerex.se123paystubs.webservices.service_classes.GetGeoCodedAddress
import com.pelmerex.se123paystubs.webservices.service_classes.IsEmployeeHaveInprogressPaystub
import com.pelmerex.se123paystubs.webservices.service_classes.SaveEmployeeInfo

import java.util.HashMap

/**
 * employeePaystubDetails holds the values loaded before the dialog opens. Nothing here writes to
 * it: it seeds the form, supplies the ids copied into the saved object, and is the baseline for
 * isDataChanged. The fragment launches the Places autocomplete, forwards its result back here, and
 * supplies the fragment manager used after a successful save. userId is passed through unchanged
 * into the save request.
 */
class EditBasicInformationDialog(private val viewEditEmployeeDetailsFragment: ViewEditEmployeeDetailsFragment?,
                                 private val mContext: Context,
                                 private val employeePaystubDetails: EmployeePaystubDetails?,
                                 private var userId: String?) : Dialog(mContext) {

    /**
     * The full-screen window is set after setContentView, so it applies to the inflated dialog
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_basic_information_dialog)
        UtilsClass.setFullScreenWindow(window)
        // Without a fragment or loaded details, the layout is shown as inflated. It then has no
        // spinner adapters, no listeners (not even for close or cancel) and no pre-filled values.
        if (viewEditEmployeeDetailsFragment != null && employeePaystubDetails != null) {
            setUpScreen()
        }
    }

    /**
     * The order matters. The state and country name lists must exist before loadHomeAddressLayout
     * hands them to the spinners. The type form is inflated from the radio group's initial state
     * before any listener exists. setListeners runs before preFillDetails so that checking the
     * contractor radio during pre-fill swaps in the matching form before its fields are written.
     */
    private fun setUpScreen() {
        getActiveUser()
        setStateList()
        setCountryList()
        loadEmployeeContractorLayout()
        loadHomeAddressLayout()
        setListeners()
        preFillDetails()
    }

    private fun preFillDetails() {
        setEmployeeOrContractorDetails()
        setHomeAddressDetails()
    }

    /**
     * Writes the loaded HomeLocation into the address form in child 0 of ll_HomeAddressLayout. The
     * foreign flag picks which field set gets the state and postal values. Address lines and city
     * are written in both cases. A null homeLocation leaves the form as inflated.
     */
    private fun setHomeAddressDetails() {
        val homeLocation = employeePaystubDetails?.homeLocation
        if (homeLocation != null) {
            val layout = findViewById<LinearLayout>(R.id.ll_HomeAddressLayout)
            val ll_HomeAddressLayoutChild = layout?.getChildAt(0)
            if (ll_HomeAddressLayoutChild != null) {
                if (homeLocation.isForeignAddress) {
                    // Checking the box fires the checked-change listener from
                    // loadHomeAddressLayout, which shows the foreign fields and hides the US ZIP
                    // and state spinner.
                    ll_HomeAddressLayoutChild.findViewById<SpanCheckBox>(R.id.chkForeignAddress).isChecked = true
                    val state = ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.et_State)
                    state.setText(homeLocation.state)

                    val zipCode = ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.et_PostalCode)
                    zipCode.setText(homeLocation.zipCode)

                    if (homeLocation.countryId != null && homeLocation.countryId!! > 0) {
                        val countryEntity = CountryRepository.getCountryByCountryId(mContext, homeLocation.countryId)
                        // The selection string is built in the same "Name(Code)" form as
                        // countryNameList entries, for example "Canada(CA)", so it can match a
                        // spinner item. A null or non-positive countryId leaves the spinner
                        // untouched.
                        ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.countrySpinner).setSelectionByString(countryEntity.countryName + "(" + countryEntity.countryCode + ")")
                    }
                } else {
                    ll_HomeAddressLayoutChild.findViewById<SpanCheckBox>(R.id.chkForeignAddress).isChecked = false

                    // The display address falls back to homeLocationStr when the location text is
                    // null or empty. If both are empty, etAddress keeps its inflated content.
                    if (!homeLocation.location.isNullOrEmpty()) {
                        val etAddress = ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddress)
                        etAddress.setText(homeLocation.location)
                    } else if (!employeePaystubDetails?.homeLocationStr.isNullOrEmpty()) {
                        val etAddress = ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddress)
                        etAddress.setText(employeePaystubDetails?.homeLocationStr)
                    }

                    // The spinner is matched by the plain state name from StateRepository, which
                    // is the form stateNameList uses. A stateId of null or 0 skips the lookup.
                    if (homeLocation.stateId != null && homeLocation.stateId!! > 0) {
                        val stateCodeTypeEntity = StateRepository.getStateByStateId(mContext, homeLocation.stateId)
                        val stSpinner = ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.stateSpinner)
                        stSpinner.setSelectionByString(stateCodeTypeEntity!!.stateName)
                    }

                    val zipSpan = ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etZIPCode)
                    zipSpan.setText(homeLocation.zipCode)
                }
                // These three fields are shared by the foreign and US layouts, so they are written
                // whatever the foreign flag says.
                val addressLine1 = ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddressLine1)
                addressLine1.setText(homeLocation.address1)

                val addressLine2 = ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddressLine2)
                addressLine2.setText(homeLocation.address2)

                val etCity = ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etCity)
                etCity.setText(homeLocation.city)
            }
        }
    }

    /**
     * Fills the type-specific form from the loaded details. Empty or null strings are skipped, so
     * the inflated defaults remain in those fields.
     */
    private fun setEmployeeOrContractorDetails() {
        if (employeePaystubDetails != null) {
            if (employeePaystubDetails.isContractor) {
                // If this changes the checked button, the rgUserType listener reloads
                // ll_EmployeeOrContractorLayout with the contractor form. The lookup just below
                // therefore finds the contractor fields.
                findViewById<RadioButton>(R.id.rbContractor)?.isChecked = true

                val ll_EmployeeOrContractorLayout = findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout)
                val layout = ll_EmployeeOrContractorLayout?.getChildAt(0)

                if (layout != null) {
                    if (!employeePaystubDetails.employeeName.isNullOrEmpty()) {
                        layout.findViewById<SpanEditText>(R.id.etContractorName)?.setText(employeePaystubDetails.employeeName)
                    }
                    if (!employeePaystubDetails.employeeIdentificationNumber.isNullOrEmpty()) {
                        layout.findViewById<SpanEditText>(R.id.etContractorId)?.setText(employeePaystubDetails.employeeIdentificationNumber)
                    }
                    if (!employeePaystubDetails.SSN.isNullOrEmpty()) {
                        layout.findViewById<SpanEditText>(R.id.etEinSSN)?.setText(employeePaystubDetails.SSN)
                    }
                }

            } else {
                // Unchecking rbContractor alone does not check rbEmployee. Whatever button the
                // group already has checked decides which form is present, and the fields below
                // are searched with safe calls.
                findViewById<RadioButton>(R.id.rbContractor)?.isChecked = false

                val ll_EmployeeOrContractorLayout = findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout)
                val layout = ll_EmployeeOrContractorLayout?.getChildAt(0)
                if (layout != null) {

                    if (!employeePaystubDetails.employeeName.isNullOrEmpty()) {
                        layout.findViewById<SpanEditText>(R.id.etEmployeeName)?.setText(employeePaystubDetails.employeeName)
                    }
                    if (!employeePaystubDetails.employeeIdentificationNumber.isNullOrEmpty()) {
                        layout.findViewById<SpanEditText>(R.id.etEmployeeId)?.setText(employeePaystubDetails.employeeIdentificationNumber)
                    }
                    if (!employeePaystubDetails.SSN.isNullOrEmpty()) {
                        layout.findViewById<SpanEditText>(R.id.etSSN)?.setText(employeePaystubDetails.SSN)
                    }

                    // The salary text wins. When it is null or empty, the numeric wagesAmount is
                    // formatted through EarningStatementUtils.roundOffToTwoDecimalPlaces instead.
                    if (!employeePaystubDetails.salary.isNullOrEmpty()) {
                        layout.findViewById<SpanEditText>(R.id.etSalary)?.setText(employeePaystubDetails.salary)
                    } else if (employeePaystubDetails.wagesAmount != null) {
                        layout.findViewById<SpanEditText>(R.id.etSalary)?.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(employeePaystubDetails.wagesAmount.toString()))
                    }
                    if (!employeePaystubDetails.salary.isNullOrEmpty()) {
                        layout.findViewById<SpanEditText>(R.id.etSalary)?.setText(employeePaystubDetails.salary)
                    }

                    // SALARIED_SalaryType is the salary type id for "salary"
                    if (layout.findViewById<SpanRadioButton>(R.id.rbSalary) != null) {
                        // rbSalary is checked only for salaryType SALARIED_SalaryType. Null or any
                        // other value leaves it unchecked.
                        layout.findViewById<SpanRadioButton>(R.id.rbSalary)
                                .isChecked = employeePaystubDetails.salaryType != null && employeePaystubDetails.salaryType!! == ProjectEnums.SALARIED_SalaryType
                    }

                    // The stored enum id is turned into its display string, and that string is
                    // turned into a list index for the spinner. An id with no string leaves the
                    // spinner's selection as inflated.
                    val compensation = ProjectEnums.getCompensationTypeFromEnum(employeePaystubDetails.compensationType)
                    if (!compensation.isNullOrEmpty()) {
                        layout.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(setSelectionByString(compensation))
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive linear search over ProjectEnums.compensationTypeList. For example, if
     * "Weekly" sat at index 2, an input of "weekly" returns 2. A null input or no match returns 0,
     * which selects the first entry rather than clearing the spinner.
     */
    private fun setSelectionByString(selectedString: String?): Int {
        val compensationOptionList: List<String> = ProjectEnums.compensationTypeList
        if (selectedString != null) {
            for (i in compensationOptionList.indices) {
                if (compensationOptionList[i].equals(selectedString, ignoreCase = true)) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Runs on every rgUserType change. It retitles the section, then inflates a fresh form, so
     * anything typed into the previous form is discarded.
     */
    private fun viewEmployeeOrContractor() {
        if (findViewById<RadioButton>(R.id.rbContractor)!!.isChecked) {
            findViewById<SpanTextView>(R.id.tvHeadingUserType)?.text = mContext.resources.getString(R.string.contractor_info)
        } else {
            findViewById<SpanTextView>(R.id.tvHeadingUserType)?.text = mContext.resources.getString(R.string.employee_info)
        }
        loadEmployeeContractorLayout()
    }

    /**
     * The group listener ignores its arguments and rereads rbContractor itself.
     */
    private fun setListeners() {

        findViewById<RadioGroup>(R.id.rgUserType)?.setOnCheckedChangeListener { _, _ ->
            viewEmployeeOrContractor()
        }

        findViewById<ImageView>(R.id.closeIcon)?.setOnClickListener { dismiss() }
        findViewById<SpanTextView>(R.id.cancelBtn)?.setOnClickListener { dismiss() }
        // The save click only proceeds when UtilsClass.continuousClickCheck(v) returns true and
        // both form sections validate. isDataChanged returns true when nothing differs, and in
        // that case the save goes out at once without the in-progress paystub query. Any
        // difference routes through isEmployeeHaveInprogressPaystub first.
        findViewById<SpanTextView>(R.id.saveBtn)?.setOnClickListener { v ->
            if (UtilsClass.continuousClickCheck(v)) {
                if (isValidInputs()) {
                    if (isDataChanged()) {
                        callSaveEmployeeInfo(false)
                    } else {
                        isEmployeeHaveInprogressPaystub()
                    }
                }
            }
        }
    }

    /**
     * Builds a HomeLocation from the address form, or returns null when the foreign box is
     * unchecked and no US field has content (isManualAddress is false). As a side effect it
     * rewrites etAddress with a composed one-line address, and location is then read back from
     * that field.
     */
    private fun getHomeLocationDetails(): HomeLocation? {
        val ll_HomeAddressLayout = findViewById<LinearLayout>(R.id.ll_HomeAddressLayout)
        if (ll_HomeAddressLayout!!.childCount > 0) {
            val layout = findViewById<LinearLayout>(R.id.ll_HomeAddressLayout)
            val ll_HomeAddressLayoutChild = layout?.getChildAt(0)
            if (ll_HomeAddressLayoutChild != null) {
                val chkForeignAddress = ll_HomeAddressLayoutChild.findViewById<SpanCheckBox>(R.id.chkForeignAddress)
                // The foreign box counts even with every field empty. In that case a HomeLocation
                // is still produced, carrying blank values.
                if (chkForeignAddress!!.isChecked || isManualAddress(ll_HomeAddressLayoutChild)) {
                    val home = HomeLocation()
                    home.address1 = "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddressLine1).text}"
                    home.address2 = "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddressLine2).text}"
                    home.city = "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etCity).text}"

                    val box = ll_HomeAddressLayoutChild.findViewById<SpanCheckBox>(R.id.chkForeignAddress)
                    // Foreign address: the state is free text and the postal code comes from
                    // et_PostalCode. stateId and stateCode stay 0 and "".
                    if (box!!.isChecked) {
                        home.isManualAddress = false
                        home.isForeignAddress = true

                        home.zipCode = ""
                        home.stateCode = ""
                        home.stateId = 0
                        home.state = "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.et_State).text}".trim()
                        home.zipCode = "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.et_PostalCode).text}".trim()

                        home.countryCode = ""
                        home.countryId = 0
                        // Country spinner positions line up with allCountry indices, because
                        // countryNameList was built by walking allCountry in order.
                        if (ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.countrySpinner).selectedItemPosition > -1) {
                            home.countryCode = allCountry!![ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.countrySpinner).selectedItemPosition].countryCode
                            home.countryId = allCountry!![ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.countrySpinner).selectedItemPosition].countryId
                        }

                        var address = "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddressLine1).text}, "
                        if (!"${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddressLine2).text}".equals("", ignoreCase = true)) {
                            address += "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddressLine2).text}, "
                        }
                        address += "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etCity).text}, "
                        address += "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.et_State).text}, "
                        address += "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.et_PostalCode).text}, "
                        address += allCountry!![ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.countrySpinner).selectedItemPosition].countryName
                        ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddress).setText(address)
                    } else {
                        home.isManualAddress = true
                        home.isForeignAddress = false

                        home.zipCode = "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etZIPCode).text}"
                        home.stateCode = ""
                        home.stateId = 0
                        if (ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.stateSpinner).selectedItemPosition > -1) {
                            home.stateId = allState!![ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.stateSpinner).selectedItemPosition].stateId
                            home.stateCode = allState!![ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.stateSpinner).selectedItemPosition].stateCode
                        }
                        home.state = ""
                        // Every non-foreign address is stored with countryCode "US" and countryId
                        // 289, whatever the country spinner shows.
                        home.countryCode = "US"
                        home.countryId = 289

                        var address = "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddressLine1).text}, "
                        if (!"${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddressLine2).text}".equals("", ignoreCase = true)) {
                            address += "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddressLine2).text}, "
                        }
                        address += "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etCity).text}, "
                        address += allState!![ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.stateSpinner).selectedItemPosition].stateCode + ", "
                        address += "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etZIPCode).text}, "
                        address += "US"
                        ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddress).setText(address)
                    }
                    // Whether the form was typed manually or filled from autocomplete, location
                    // always equals the rebuilt string written just above.
                    home.location = "${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddress).text}"
                    return home
                }
            }
        }
        return null
    }

    /**
     * Builds a new EmployeePaystubDetails from the visible type form and the address form. Returns
     * null only when ll_EmployeeOrContractorLayout has no child. isDataChanged, showAlert and
     * callSaveEmployeeInfo each call it afresh, so each reads the current view state.
     */
    private fun getEmployeeContractorDetails(): EmployeePaystubDetails? {
        val ll_EmployeeOrContractorLayout = findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout)
        if (ll_EmployeeOrContractorLayout!!.childCount > 0) {
            val layout = findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout)
            val ll_EmployeeOrContractorLayoutChild = layout?.getChildAt(0)
            if (ll_EmployeeOrContractorLayoutChild != null) {
                val employeePaystubDetailsLocal = EmployeePaystubDetails()

                // The ids and business fields are not editable here, so they are copied from the
                // loaded details. callSaveEmployeeInfo depends on employeeId being carried over.
                employeePaystubDetailsLocal.employeeId = employeePaystubDetails?.employeeId
                employeePaystubDetailsLocal.businessId = employeePaystubDetails?.businessId
                employeePaystubDetailsLocal.businessName = employeePaystubDetails?.businessName

                // Only rbEmployee is tested. If neither radio is checked, the else branch reads
                // contractor field ids and marks the record as a contractor.
                if (findViewById<RadioButton>(R.id.rbEmployee)!!.isChecked) {
                    // Employee type codes written here are EMPLOYEE_EMPLOYEE_TYPE for employee and
                    // CONTRACTOR_EMPLOYEE_TYPE for contractor.
                    employeePaystubDetailsLocal.employeeType = ProjectEnums.EMPLOYEE_EMPLOYEE_TYPE
                    employeePaystubDetailsLocal.employeeName = ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etEmployeeName)?.text?.toString()
                    employeePaystubDetailsLocal.employeeIdentificationNumber = ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etEmployeeId)?.text?.toString()
                    employeePaystubDetailsLocal.SSN = ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etSSN)?.text?.toString()

                    employeePaystubDetailsLocal.salary = ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etSalary)?.text?.toString()
                    // wagesAmount is the salary text parsed as a Double. For example, "1500.5"
                    // becomes 1500.5, while "1,500" or an empty field becomes null.
                    employeePaystubDetailsLocal.wagesAmount = employeePaystubDetailsLocal.salary?.toDoubleOrNull()

                    employeePaystubDetailsLocal.compensationType = ProjectEnums.getCompensationTypeEnumId(ll_EmployeeOrContractorLayoutChild.findViewById<CustomSpinner>(R.id.ssCompensationType)?.selectedItem)
                    // SALARIED_SalaryType = salary, HOURLY_SalaryType = hourly
                    val boolean = ll_EmployeeOrContractorLayoutChild.findViewById<SpanRadioButton>(R.id.rbSalary)?.isChecked
                    // Only a checked rbSalary yields SALARIED_SalaryType. An unchecked or missing
                    // button yields HOURLY_SalaryType.
                    employeePaystubDetailsLocal.salaryType = if (UtilsClass.isValidBoolean(boolean)) ProjectEnums.SALARIED_SalaryType else ProjectEnums.HOURLY_SalaryType
                } else {
                    // Contractors carry no salary type, salary or compensation type. Only name,
                    // identification number and EIN/SSN are read.
                    employeePaystubDetailsLocal.salaryType = null
                    employeePaystubDetailsLocal.employeeName = ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etContractorName)?.text?.toString()
                    employeePaystubDetailsLocal.employeeIdentificationNumber = ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etContractorId)?.text?.toString()
                    employeePaystubDetailsLocal.SSN = ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etEinSSN)?.text?.toString()
                    employeePaystubDetailsLocal.isContractor = true
                    employeePaystubDetailsLocal.employeeType = ProjectEnums.CONTRACTOR_EMPLOYEE_TYPE
                }
                // A non-null HomeLocation has its fields flattened onto the details object, and
                // location and homeLocationStr both receive the same composed string.
                val homeLocation = getHomeLocationDetails()
                if (homeLocation != null) {
                    employeePaystubDetailsLocal.homeLocation = homeLocation
                    employeePaystubDetailsLocal.address1 = homeLocation.address1
                    employeePaystubDetailsLocal.address2 = homeLocation.address2
                    employeePaystubDetailsLocal.city = homeLocation.city
                    employeePaystubDetailsLocal.stateId = homeLocation.stateId
                    employeePaystubDetailsLocal.countryId = homeLocation.countryId
                    employeePaystubDetailsLocal.stateCode = homeLocation.stateCode
                    employeePaystubDetailsLocal.countryCode = homeLocation.countryCode
                    employeePaystubDetailsLocal.zipCode = homeLocation.zipCode
                    employeePaystubDetailsLocal.location = homeLocation.location
                    employeePaystubDetailsLocal.homeLocationStr = homeLocation.location
                    employeePaystubDetailsLocal.isManualAddress = homeLocation.isManualAddress
                    employeePaystubDetailsLocal.isForeignAddress = homeLocation.isForeignAddress
                } else {
                    // With no address entered, every address field is nulled and both flags are
                    // false. isDataChanged then compares null locations.
                    employeePaystubDetailsLocal.homeLocation = null
                    employeePaystubDetailsLocal.address1 = null
                    employeePaystubDetailsLocal.address2 = null
                    employeePaystubDetailsLocal.city = null
                    employeePaystubDetailsLocal.stateId = null
                    employeePaystubDetailsLocal.countryId = null
                    employeePaystubDetailsLocal.stateCode = null
                    employeePaystubDetailsLocal.countryCode = null
                    employeePaystubDetailsLocal.zipCode = null
                    employeePaystubDetailsLocal.location = null
                    employeePaystubDetailsLocal.homeLocationStr = null
                    employeePaystubDetailsLocal.isManualAddress = false
                    employeePaystubDetailsLocal.isForeignAddress = false
                }
                return employeePaystubDetailsLocal
            }
        }
        return null
    }

    /**
     * Asks the server whether this employee has a paystub in progress. The answer decides whether
     * the user is prompted before saving. The progress view stays up until a callback arrives.
     */
    private fun isEmployeeHaveInprogressPaystub() {
        UtilProgress.showProgress(mContext, findViewById(R.id.editBasicInfoProgressBar), false)

        val request = IsEmployeeHaveInprogressPaystubRequest()
        request.employeeId = employeePaystubDetails?.employeeId
        // isEmployeeChanges is always sent as true, since this path runs only after isDataChanged
        // found a difference.
        request.isEmployeeChanges = true

        val callRequest = IsEmployeeHaveInprogressPaystub()
        callRequest.setOnResultListener(object : IsEmployeeHaveInprogressPaystub.OnResultListener {
            override fun onResultSuccess(response: IsEmployeeHaveInprogressPaystubResponse?) {
                UtilProgress.hideProgress(mContext, findViewById(R.id.editBasicInfoProgressBar))
                // A null response hides the progress view and nothing more, so no save happens.
                if (response != null) {
                    try {
                        if (response.status == mContext.resources.getString(R.string.success)) {
                            // Only a success status with a true flag prompts the user. A false
                            // flag, or any non-success status, saves directly without touching the
                            // in-progress paystub. A null flag throws inside the try, is caught
                            // and printed, and nothing is saved.
                            if (response.isInprogressPaystub!!) {
                                showAlert()
                            } else {
                                callSaveEmployeeInfo(false)
                            }
                        } else {
                            callSaveEmployeeInfo(false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // On failure, nothing is saved and UtilsClass.responseError reports the result code
            // and message.
            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(mContext, findViewById(R.id.editBasicInfoProgressBar))
                UtilsClass.responseError(mContext, resultCode, errorMessage)
            }
        })
        callRequest.IsEmployeeHaveInprogressPaystub(mContext, request)
    }

    /**
     * Builds a second, untitled dialog on top of this one. It asks whether the in-progress paystub
     * should also take the changes.
     */
    private fun showAlert() {
        val alertDialog = Dialog(mContext)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(R.layout.alert_msg_for_paystub_inprogress)
        val metrics = mContext.resources.displayMetrics
        // The width is 85% of the screen width, truncated. For example, 1080 px gives 918 px. The
        // height wraps its content.
        val width = (metrics.widthPixels * 0.85).toInt()
        alertDialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        // Back can cancel the alert, but a touch outside cannot. Cancelling with Back dismisses
        // the alert without calling callSaveEmployeeInfo.
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The message depends on the type now selected in the form, not the loaded type.
        val employeeDetails = getEmployeeContractorDetails()
        if (employeeDetails!!.isContractor) {
            alertDialog.findViewById<SpanTextView>(R.id.dialogBodyText).text = mContext.getString(R.string.you_have_made_changes_to_the_contractor)
        } else {
            alertDialog.findViewById<SpanTextView>(R.id.dialogBodyText).text = mContext.getString(R.string.you_have_made_changes_to_the_employee)
        }

        // Yes saves with isInprogressPaystubUpdate = true. No below still saves, but with false.
        // The isShowing check means a second tap after dismissal does nothing.
        alertDialog.findViewById<SpanTextView>(R.id.yesBtn).setOnClickListener {
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
                callSaveEmployeeInfo(true)
            }
        }
        alertDialog.findViewById<SpanTextView>(R.id.noBtn).setOnClickListener {
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
                callSaveEmployeeInfo(false)
            }
        }
        if (!alertDialog.isShowing) {
            alertDialog.show()
        }
    }

    // Returns true when the entered details match the loaded ones.
    private fun isDataChanged(): Boolean {
        // Compares the form against the loaded details with null-aware String equals, so null
        // matches null but null does not match "". Both `!!` calls rely on setUpScreen having run,
        // because the save listener exists only when the loaded details are non-null.
        val employeeDetails = getEmployeeContractorDetails()
        // Same type: any difference in name, identification number or SSN means not matching.
        if (employeePaystubDetails!!.isContractor == employeeDetails!!.isContractor) {

            if (!employeePaystubDetails.employeeName.equals(employeeDetails.employeeName) ||
                    !employeePaystubDetails.employeeIdentificationNumber.equals(employeeDetails.employeeIdentificationNumber) ||
                    !employeePaystubDetails.SSN.equals(employeeDetails.SSN)) {
                return false
            }
            // Pay fields are compared only for employees. wagesAmount is a Double parsed from the
            // form's salary text, while salary is compared as the raw string, so "1500" and
            // "1500.00" count as different.
            if (!employeeDetails.isContractor && (employeePaystubDetails.salaryType != employeeDetails.salaryType ||
                    employeePaystubDetails.wagesAmount != employeeDetails.wagesAmount ||
                    employeePaystubDetails.salary != employeeDetails.salary)) {
                return false
            }
            // The address matches when either string pair agrees. For example, a loaded location
            // of null with homeLocationStr "12 Main St, Springfield, IL, 62701, US" matches a
            // rebuilt address with the same text.
            return employeePaystubDetails.location.equals(employeeDetails.location) || employeePaystubDetails.homeLocationStr.equals(employeeDetails.homeLocationStr)

        } else if (!employeePaystubDetails.isContractor == !employeeDetails.isContractor &&
                employeePaystubDetails.employeeName.equals(employeeDetails.employeeName) &&
                employeePaystubDetails.employeeIdentificationNumber.equals(employeeDetails.employeeIdentificationNumber) &&
                employeePaystubDetails.SSN.equals(employeeDetails.SSN) &&
                employeePaystubDetails.salaryType == employeeDetails.salaryType &&
                employeePaystubDetails.wagesAmount == employeeDetails.wagesAmount &&
                employeePaystubDetails.salary == employeeDetails.salary &&
                (employeePaystubDetails.location.equals(employeeDetails.location) || employeePaystubDetails.homeLocationStr.equals(employeeDetails.homeLocationStr))) {
            return true
        }
        // Reached when the contractor flags differ. The first test of the condition above is then
        // false, so a change of type always returns false.
        return false
    }

    /**
     * Sends the form's details to SaveEmployeeInfo. isInprogressPaystubUpdate is true only from
     * the alert's Yes button. When the loaded employeeId is null or empty, it returns silently
     * with no request and no message.
     */
    private fun callSaveEmployeeInfo(isInprogressPaystubUpdate: Boolean) {
        if (employeePaystubDetails?.employeeId.isNullOrEmpty()) {
            return
        }
        val request = SaveEmployeeInfoRequest()
        // existingEmployeeType is the loaded type, while employeePaystubDetails.employeeType in
        // the request is the type chosen in the form. The server receives both.
        request.existingEmployeeType = employeePaystubDetails?.employeeType
        request.userId = userId
        request.isEmployeeDetailEdit = true
        request.isInprogressPaystubUpdate = isInprogressPaystubUpdate
        println("ExistingEmployeeType " + employeePaystubDetails?.employeeType)

        val employeeDetails = getEmployeeContractorDetails()
        if (employeeDetails != null) {

            request.employeePaystubDetails = employeeDetails
            // employeeId was copied from the loaded details in getEmployeeContractorDetails, so
            // this second check mirrors the first guard.
            if (request.employeePaystubDetails?.employeeId == null) {
                return
            }

            // The progress view is shown only once a request will actually be sent, so the early
            // returns above leave it hidden.
            UtilProgress.showProgress(mContext, findViewById(R.id.editBasicInfoProgressBar), false)

            val callRequest = SaveEmployeeInfo()
            callRequest.saveEmployeeInfo(mContext, request)
            callRequest.setOnResultListener(object : SaveEmployeeInfo.OnResultListener {
                // On success, the first server message is shown, the dialog is dismissed, and the
                // container is replaced with the employee list for the same business id and name.
                override fun onResultSuccess(response: SaveEmployeeInfoResponse?) {
                    UtilsClass.snackBar(mContext, response?.messages?.get(0)?.shortMessage)
                    UtilProgress.hideProgress(mContext, findViewById(R.id.editBasicInfoProgressBar))

                    dismiss()

                    val fragment = AddressBookEmployeeList.fragmentInstance(employeePaystubDetails?.businessId, employeePaystubDetails?.businessName)
                    UtilsClass.beginFragmentTransaction(fragment, viewEditEmployeeDetailsFragment?.fragmentManager, R.id.dashboardContainer)
                }

                // On failure the dialog stays open with the user's entries intact, so Save can be
                // tapped again.
                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                    UtilProgress.hideProgress(mContext, findViewById(R.id.editBasicInfoProgressBar))
                    UtilsClass.responseError(mContext, resultCode, errorMessage)
                }
            })
        }
    }

    /**
     * The type form is validated before the address is checked, and its result is held. Both
     * sections therefore get their error markers in one tap, even when the address also fails.
     */
    private fun isValidInputs(): Boolean {
        val isValidEmployeeContractor = isValidEmployeeContractorLayout()
        if (!isValidHomeAddressLayout()) {
            return false
        }
        return isValidEmployeeContractor
    }

    /**
     * Tapping Hourly enables the compensation spinner. Tapping Salary, or any state where rbHourly
     * is not checked, forces selection index 4 and disables the spinner.
     */
    private fun setCompensationTypeSpinner(employeeView: View?) {
        val isRB = employeeView?.findViewById<SpanRadioButton>(R.id.rbHourly)?.isChecked
        if (UtilsClass.isValidBoolean(isRB)) {
            setSpinnerEnableOrDisable(true, employeeView?.findViewById(R.id.ssCompensationType))
        } else {
            employeeView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(4)
            setSpinnerEnableOrDisable(false, employeeView?.findViewById(R.id.ssCompensationType))
        }
    }

    /**
     * A missing spinner is ignored. Otherwise the enabled state is delegated to CustomSpinner.
     */
    private fun setSpinnerEnableOrDisable(isEnable: Boolean, spinnerText: CustomSpinner?) {
        spinnerText ?: return
        spinnerText.setSpinnerEnableOrDisable(mContext, isEnable)
    }

    /**
     * Inflates a fresh form for the checked type and makes it the only child of
     * ll_EmployeeOrContractorLayout. Every reader takes child 0, so the container must never hold
     * more than one view.
     */
    private fun loadEmployeeContractorLayout() {

        val employeeOrContractorLayout = if (findViewById<RadioButton>(R.id.rbContractor)!!.isChecked) {
            LayoutInflater.from(context).inflate(R.layout.add_contractor_layout, null)
        } else {
            val employeeOrContractorView = LayoutInflater.from(context).inflate(R.layout.add_employee_layout, null)
            // Only the employee form has a compensation spinner and pay-type radios. Their
            // listeners close over this particular inflated view.
            employeeOrContractorView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setAdapter(ProjectEnums.compensationTypeList)
            employeeOrContractorView?.findViewById<SpanRadioButton>(R.id.rbHourly)?.setOnClickListener { setCompensationTypeSpinner(employeeOrContractorView) }
            employeeOrContractorView?.findViewById<SpanRadioButton>(R.id.rbSalary)?.setOnClickListener { setCompensationTypeSpinner(employeeOrContractorView) }

            employeeOrContractorView
        }

        // Clearing before adding keeps the one-child rule. The old form's typed values are lost.
        findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout)?.removeAllViews()
        findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout)?.addView(employeeOrContractorLayout)
    }

    /**
     * These fields are filled once in setUpScreen and read afterwards by the spinners, the address
     * builder and state matching.
     */
    private var epsUser: eps_User? = null
    /**
     * Filled once by setStateList. Indices line up one-to-one with stateNameList, and
     * getHomeLocationDetails relies on that to map a spinner position back to a stateId and
     * stateCode.
     */
    private var allState: List<eps_State>? = null
    /**
     * The plain state names, in allState order. They feed the state spinner and the name matching
     * for geocoded results.
     */
    private var stateNameList: ArrayList<String>? = null
    /**
     * Entries take the form "Name(Code)" in allCountry order. setHomeAddressDetails rebuilds the
     * same form to select the stored country.
     */
    private var countryNameList: ArrayList<String>? = null
    private var allCountry: List<eps_Country>? = null

    /**
     * Stores the active user from UserRepository in epsUser.
     */
    private fun getActiveUser() {
        epsUser = UserRepository.getActiveUserDetail(mContext)
    }

    /**
     * Builds stateNameList in allState order. A null or empty repository result leaves an empty
     * list and a null or empty allState.
     */
    private fun setStateList() {
        stateNameList = ArrayList()
        allState = StateRepository.getAllState(mContext)
        if (!allState.isNullOrEmpty()) {
            for (i in allState!!.indices) {
                stateNameList!!.add(allState?.get(i)?.stateName!!)
            }
        }
    }

    /**
     * The name-plus-code format makes each country label distinct in the spinner.
     * setHomeAddressDetails must build its selection string the same way.
     */
    private fun setCountryList() {
        countryNameList = ArrayList()
        allCountry = CountryRepository.getAllCountry(mContext)
        if (!allCountry.isNullOrEmpty()) {
            for (i in allCountry!!.indices) {
                countryNameList!!.add(allCountry?.get(i)?.countryName + "(" + allCountry?.get(i)?.countryCode + ")")
            }
        }
    }

    /**
     * Builds the address form and makes it the only child of ll_HomeAddressLayout. The Places SDK
     * is initialized once per process with APILibrary.GOOGLE_API_KEY before the autocomplete can
     * be opened. Both spinners need their name lists, so setStateList and setCountryList must
     * already have run.
     */
    private fun loadHomeAddressLayout() {
        if (!Places.isInitialized()) {
            Places.initialize(mContext, APILibrary.GOOGLE_API_KEY)
        }
        val homeAddressView: View? = LayoutInflater.from(context).inflate(R.layout.add_home_address_layout, null)
        homeAddressView?.findViewById<SpanSpinner>(R.id.stateSpinner)?.setAdapter(stateNameList)
        homeAddressView?.findViewById<SpanSpinner>(R.id.countrySpinner)?.setAdapter(countryNameList)
        homeAddressView?.findViewById<SpanCheckBox>(R.id.chkForeignAddress)?.setOnCheckedChangeListener { _, _ -> setForeignAddressEnableOrDisable(homeAddressView) }
        // The autocomplete activity is started from the fragment, so its result goes to the
        // fragment. The listener registered below receives that result as the fragment forwards
        // it.
        homeAddressView?.findViewById<SpanEditText>(R.id.etAddress)?.setOnClickListener { UtilsClass.startActivityForResultForGoogleAutoCompleteFromFragment(viewEditEmployeeDetailsFragment) }

        // This listener captures the address view inflated in this call. Each call to
        // loadHomeAddressLayout registers a listener bound to its own new view.
        viewEditEmployeeDetailsFragment?.getOnActivityResult(object : ViewEditEmployeeDetailsFragment.OnActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // GOOGLE_ADDRESS_REQUEST: Places autocomplete request for the home address
                if (requestCode == AppConstants.GOOGLE_ADDRESS_REQUEST) {
                    try {
                        // A null Intent shows a generic error toast. RESULT_OK with data fills
                        // etAddress and starts geocoding. An autocomplete error shows its status.
                        // Any other result code, such as a user cancel, does nothing.
                        if (null != data) {
                            if (resultCode == Activity.RESULT_OK) {
                                val place = Autocomplete.getPlaceFromIntent(data)
                                homeAddressView?.findViewById<SpanEditText>(R.id.etAddress)?.setText(place.address)
                                // etAddress shows the place's formatted address, while the
                                // separate fields are filled later and asynchronously from the
                                // place id.
                                googleAddressEtOnItemClickListenerNew(homeAddressView, place.id)
                            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                                val status = Autocomplete.getStatusFromIntent(data)
                                Toast.makeText(mContext, status.toString(), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(mContext, mContext.resources.getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        // Copy and paste are disabled on both postal fields, and the US ZIP field also gets
        // UtilsClass.checkEditTextZipCode applied.
        UtilsClass.disableCopyPaste(homeAddressView?.findViewById(R.id.etZIPCode))
        UtilsClass.disableCopyPaste(homeAddressView?.findViewById(R.id.et_PostalCode))
        UtilsClass.checkEditTextZipCode(homeAddressView?.findViewById(R.id.etZIPCode))

        findViewById<LinearLayout>(R.id.ll_HomeAddressLayout)?.removeAllViews()
        findViewById<LinearLayout>(R.id.ll_HomeAddressLayout)?.addView(homeAddressView)
    }

    /**
     * Switches the form between two field sets. Foreign addresses use free-text state, a postal
     * code and a country spinner. US addresses use the autocomplete field, ZIP and a state
     * spinner. Address lines and city stay active in both, and the hidden set is also disabled.
     */
    private fun setForeignAddressEnableOrDisable(homeAddressLayoutView: View?) {
        homeAddressLayoutView ?: return
        val box = homeAddressLayoutView.findViewById<SpanCheckBox>(R.id.chkForeignAddress)
        if (box!!.isChecked) {
            homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddress).isEnabled = false
            homeAddressLayoutView.findViewById<SpanEditText>(R.id.etZIPCode).isEnabled = false
            homeAddressLayoutView.findViewById<SpanSpinner>(R.id.stateSpinner).setEnable(false)
            homeAddressLayoutView.findViewById<SpanEditText>(R.id.etZIPCode).visibility = View.GONE
            homeAddressLayoutView.findViewById<SpanSpinner>(R.id.stateSpinner).visibility = View.GONE

            homeAddressLayoutView.findViewById<SpanEditText>(R.id.et_State).isEnabled = true
            homeAddressLayoutView.findViewById<SpanSpinner>(R.id.countrySpinner).setEnable(true)
            homeAddressLayoutView.findViewById<SpanEditText>(R.id.et_PostalCode).isEnabled = true
            homeAddressLayoutView.findViewById<SpanEditText>(R.id.et_State).visibility = View.VISIBLE
            homeAddressLayoutView.findViewById<SpanSpinner>(R.id.countrySpinner).visibility = View.VISIBLE
            homeAddressLayoutView.findViewById<SpanEditText>(R.id.et_PostalCode).visibility = View.VISIBLE
        } else {
            homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddress).isEnabled = true
            homeAddressLayoutView.findViewById<SpanEditText>(R.id.etZIPCode).isEnabled = true
            homeAddressLayoutView.findViewById<SpanSpinner>(R.id.stateSpinner).setEnable(true)
            homeAddressLayoutView.findViewById<SpanEditText>(R.id.etZIPCode).visibility = View.VISIBLE
            homeAddressLayoutView.findViewById<SpanSpinner>(R.id.stateSpinner).visibility = View.VISIBLE

            homeAddressLayoutView.findViewById<SpanEditText>(R.id.et_State).isEnabled = false
            homeAddressLayoutView.findViewById<SpanSpinner>(R.id.countrySpinner).setEnable(false)
            homeAddressLayoutView.findViewById<SpanEditText>(R.id.et_PostalCode).isEnabled = false
            homeAddressLayoutView.findViewById<SpanEditText>(R.id.et_State).visibility = View.GONE
            homeAddressLayoutView.findViewById<SpanSpinner>(R.id.countrySpinner).visibility = View.GONE
            homeAddressLayoutView.findViewById<SpanEditText>(R.id.et_PostalCode).visibility = View.GONE
        }
    }

    /**
     * Looks up the chosen place by id and spreads its parts over the address fields. Missing keys
     * leave their fields blank, because everything is cleared first. A null or empty id returns
     * without a request.
     */
    private fun googleAddressEtOnItemClickListenerNew(homeAddressLayoutView: View?, placeId: String?) {
        homeAddressLayoutView ?: return
        if (placeId.isNullOrEmpty()) {
            return
        }
        val getGeoCodedAddress = GetGeoCodedAddress()
        getGeoCodedAddress.getGeoCodedAddress(mContext, placeId, object : GetGeoCodedAddress.GeoCodedInterface {
            override fun onResultSuccess(result: HashMap<String, String>?) {
                try {
                    clearAllAddressDetails(homeAddressLayoutView)
                    if (result != null && result.size > 0) {

                        if (result.containsKey("Address1")) {
                            homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddressLine1).setText(result["Address1"])
                        }
                        if (result.containsKey("Address2")) {
                            homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddressLine2).setText(result["Address2"])
                        }
                        if (result.containsKey("City")) {
                            homeAddressLayoutView.findViewById<SpanEditText>(R.id.etCity).setText(result["City"])
                        }
                        if (result.containsKey("ZipCode")) {
                            homeAddressLayoutView.findViewById<SpanEditText>(R.id.etZIPCode).setText(result["ZipCode"])
                        }
                        if (result.containsKey("State")) {
                            // Example: with "New Mexico" before "New York" and a result of "New
                            // York", the exact match selects it and stops the loop. A result of
                            // "New" has no exact match, so both names contain it and the later one
                            // stays selected.
                            for (i in stateNameList!!.indices) {
                                // An exact name match wins and stops the loop. Otherwise this is a
                                // substring match on the state name, and the last index wins.
                                if (stateNameList?.get(i) == result["State"]) {
                                    homeAddressLayoutView.findViewById<SpanSpinner>(R.id.stateSpinner).setSelectedPosition(i)
                                    break
                                }
                                if (stateNameList?.get(i)!!.contains(result["State"]!!)) {
                                    homeAddressLayoutView.findViewById<SpanSpinner>(R.id.stateSpinner).setSelectedPosition(i)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A geocoding failure only shows the message. The fields were not cleared, because
            // clearing happens in the success callback.
            override fun onResultFail(errorMessage: String) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Blanks both the US and foreign field sets and resets both spinners. The foreign-address
     * checkbox and etAddress are left as they are.
     */
    private fun clearAllAddressDetails(homeAddressLayoutView: View?) {
        homeAddressLayoutView?.findViewById<SpanEditText>(R.id.etAddressLine1)?.setText("")
        homeAddressLayoutView?.findViewById<SpanEditText>(R.id.etAddressLine2)?.setText("")
        homeAddressLayoutView?.findViewById<SpanEditText>(R.id.etCity)?.setText("")
        homeAddressLayoutView?.findViewById<SpanEditText>(R.id.et_State)?.setText("")
        homeAddressLayoutView?.findViewById<SpanEditText>(R.id.etZIPCode)?.setText("")
        homeAddressLayoutView?.findViewById<SpanEditText>(R.id.et_PostalCode)?.setText("")
        homeAddressLayoutView?.findViewById<SpanSpinner>(R.id.stateSpinner)?.setSelectionByString("")
        homeAddressLayoutView?.findViewById<SpanSpinner>(R.id.countrySpinner)?.setSelectionByString("")
    }

    /**
     * Validates the type-specific form and marks every failing field, rather than stopping at the
     * first failure. It returns false when the container has no child.
     */
    private fun isValidEmployeeContractorLayout(): Boolean {
        val ll_EmployeeOrContractorLayout = findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout)
        if (ll_EmployeeOrContractorLayout != null && ll_EmployeeOrContractorLayout.childCount > 0) {
            val layout = findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout)
            val ll_EmployeeOrContractorLayoutChild = layout?.getChildAt(0)
            if (ll_EmployeeOrContractorLayoutChild != null) {
                var isValid = true
                if (findViewById<RadioButton>(R.id.rbEmployee)!!.isChecked) {
                    // A position of -1 means nothing is selected. Any chosen entry, including the
                    // one forced by the Salary radio, passes.
                    if (ll_EmployeeOrContractorLayoutChild.findViewById<CustomSpinner>(R.id.ssCompensationType)?.selectedItemPosition == -1) {
                        ll_EmployeeOrContractorLayoutChild.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setError(mContext.resources.getString(R.string.required))
                        isValid = false
                    }

                    if (!UtilsClass.isValidStringFromEditText(ll_EmployeeOrContractorLayoutChild.findViewById(R.id.etEmployeeName))) {
                        ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etEmployeeName)?.setError(mContext.resources.getString(R.string.required))
                        isValid = false
                    }

                    if (!UtilsClass.isValidStringFromEditText(ll_EmployeeOrContractorLayoutChild.findViewById(R.id.etSSN))) {
                        ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etSSN)?.setError(mContext.resources.getString(R.string.required))
                        isValid = false
                    } else if ("${ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etSSN)?.text}".trim().length <= 3) {
                        ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etSSN)?.setError(mContext.resources.getString(R.string.valid_ssn))
                        isValid = false
                    }

                    if (!UtilsClass.isValidStringFromEditText(ll_EmployeeOrContractorLayoutChild.findViewById(R.id.etSalary))) {
                        ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etSalary)?.setError(mContext.resources.getString(R.string.required))
                        isValid = false
                    }
                } else if (findViewById<RadioButton>(R.id.rbContractor)!!.isChecked) {
                    if (!UtilsClass.isValidStringFromEditText(ll_EmployeeOrContractorLayoutChild.findViewById(R.id.etContractorName))) {
                        ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etContractorName)?.setError(mContext.resources.getString(R.string.required))
                        isValid = false
                    }
                    // The contractor's EIN/SSN is optional. It is checked for length only when it
                    // is non-empty, using the same more-than-three-characters rule as the employee
                    // SSN.
                    if (UtilsClass.isValidStringFromEditText(ll_EmployeeOrContractorLayoutChild.findViewById(R.id.etEinSSN))) {
                        if ("${ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etEinSSN)?.text}".trim().length <= 3) {
                            ll_EmployeeOrContractorLayoutChild.findViewById<SpanEditText>(R.id.etEinSSN)?.setError(mContext.resources.getString(R.string.valid_ein_or_ssn))
                            isValid = false
                        }
                    }
                }
                // When neither radio is checked, no check runs, so the form is treated as valid.
                return isValid
            }
        }
        return false
    }

    private fun isManualAddress(homeAddressLayoutView: View?): Boolean {
        homeAddressLayoutView ?: return false
        return if (UtilsClass.isValidStringFromEditText(homeAddressLayoutView.findViewById(R.id.etAddressLine1))
                || UtilsClass.isValidStringFromEditText(homeAddressLayoutView.findViewById(R.id.etAddressLine2))
                || UtilsClass.isValidStringFromEditText(homeAddressLayoutView.findViewById(R.id.etCity))
                || UtilsClass.isValidStringFromEditText(homeAddressLayoutView.findViewById(R.id.etZIPCode))
                || homeAddressLayoutView.findViewById<SpanSpinner>(R.id.stateSpinner)!!.selectedItemPosition > -1) {
            true
        } else false
    }

    /**
     * Validates the address form only when something has been entered or the foreign box is
     * checked. Errors are marked on every failing field, and an exception while reading the views
     * is printed and returns whatever result had accumulated.
     */
    private fun isValidHomeAddressLayout(): Boolean {
        val ll_HomeAddressLayout = findViewById<LinearLayout>(R.id.ll_HomeAddressLayout)
        if (ll_HomeAddressLayout != null && ll_HomeAddressLayout.childCount > 0) {
            val layout = findViewById<LinearLayout>(R.id.ll_HomeAddressLayout)
            val ll_HomeAddressLayoutChild = layout?.getChildAt(0)
            if (ll_HomeAddressLayoutChild != null) {
                var isValid = true
                try {
                    val chkForeignAddress = ll_HomeAddressLayoutChild.findViewById<SpanCheckBox>(R.id.chkForeignAddress)
                    // An empty, non-foreign address is optional
                    if (!chkForeignAddress!!.isChecked && !isManualAddress(ll_HomeAddressLayoutChild)) {
                        return true
                    }

                    if (!UtilsClass.isValidString(ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddressLine1)?.text?.toString())) {
                        ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etAddressLine1)?.setError(mContext.resources.getString(R.string.address1_required))
                        isValid = false
                    }

                    if (!UtilsClass.isValidString("${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etCity)?.text}")) {
                        ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etCity)?.setError(mContext.resources.getString(R.string.city_required))
                        isValid = false
                    }

                    val box = ll_HomeAddressLayoutChild.findViewById<SpanCheckBox>(R.id.chkForeignAddress)
                    if (!box!!.isChecked) {
                        if (ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.stateSpinner) != null
                                && ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.stateSpinner).selectedItemPosition == -1) {
                            ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.stateSpinner)?.setError(mContext.resources.getString(R.string.state_required))
                            isValid = false
                        }
                        // A US ZIP is rejected when it is blank, shorter than 5 characters, or
                        // refused by UtilsClass.isValidZipCode. For example, "6270" fails on
                        // length alone.
                        if (!UtilsClass.isValidString("${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etZIPCode)?.text}")) {
                            ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etZIPCode)?.setError(mContext.resources.getString(R.string.zip_code_required))
                            isValid = false
                        } else if (ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etZIPCode)?.text?.length!! < 5 ||
                                !UtilsClass.isValidZipCode("${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etZIPCode)?.text}")) {
                            ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.etZIPCode)?.setError(mContext.resources.getString(R.string.validzip))
                            isValid = false
                        }
                    } else {
                        // A foreign postal code must be at least 6 characters, counted without
                        // trimming. For example, "LS1 1A" has length 6 and passes, while "75001"
                        // has length 5 and fails.
                        if (!UtilsClass.isValidString("${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.et_PostalCode)?.text}")) {
                            ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.et_PostalCode)?.setError(mContext.resources.getString(R.string.postal_code_required))
                            isValid = false
                        } else if (ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.et_PostalCode)?.text?.length!! < 6) {
                            ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.et_PostalCode)?.setError(mContext.resources.getString(R.string.validpostal))
                            isValid = false
                        }
                        if (ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.countrySpinner) != null
                                && ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.countrySpinner).selectedItemPosition == -1) {
                            ll_HomeAddressLayoutChild.findViewById<SpanSpinner>(R.id.countrySpinner)?.setError(mContext.resources.getString(R.string.country_required))
                            isValid = false
                        }
                        // A missing foreign state returns false at once. The errors already set on
                        // other fields remain visible.
                        if (!UtilsClass.isValidString("${ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.et_State)?.text}")) {
                            ll_HomeAddressLayoutChild.findViewById<SpanEditText>(R.id.et_State)?.setError(mContext.resources.getString(R.string.state_required))
                            return false
                        }
                    }
                    return isValid
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached only after an exception. Errors found before the exception remain on
                // their fields and in this result.
                return isValid
            }
        }
        // An absent or empty address container fails validation, so isValidInputs blocks the save.
        return false
    }
}
