/*
 * Collects a new employee or contractor for one business in a full-screen dialog and submits it to
 * the save-employee web service. onCreate builds three sections into container layouts
 * (employee-or-contractor form, home address, federal tax), plus a state tax view chosen by the
 * selected work location, and then wires the listeners. Each section container holds exactly one
 * inflated child, and the validators and request builders read it back through getChildAt(0).
 * Saving runs every validator, then assembles a SaveEmployeeInfoRequest from the live views, the
 * workLocationDetails field and the shared StateViewTaxDetails object. On success the dialog
 * closes and the address-book fragment is replaced with a fresh instance.
 */
package com.pelmerex.se123paystubs.controller

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.gson.Gson
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.StateViewTaxDetails
import com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubDetails
import com.pelmerex.se123paystubs.core.EmployeeStateTaxDetails
import com.pelmerex.se123paystubs.core.GetBusinessDetailByIdResponse
import com.pelmerex.se123paystubs.core.HomeLocation
import com.pelmerex.se123paystubs.core.SaveEmployeeInfoRequest
import com.pelmerex.se123paystubs.core.SaveEmployeeInfoResponse
import com.pelmerex.se123paystubs.core.WorkLocation
import com.pelmerex.se123paystubs.core.WorkLocationDetails
import com.pelmerex.se123paystubs.core.eps_Country
import com.pelmerex.se123paystubs.core.eps_State
import com.pelmerex.se123paystubs.repository.CountryRepository
import com.pelmerex.se123paystubs.repository.StateRepository
import com.pelmerex.se123paystubs.utils.AppConstants
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.APILibrary
import com.pelmerex.se123paystubs.webservices.service_classes.GetGeoCodedAddress
import com.pelmerex.se123paystubs.webservices.service_classes.SaveEmployeeInfo
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

/**
 * addressBookEmployeeList is the fragment that launches the Places autocomplete screen, relays its
 * activity result back here and supplies the fragment manager used after a successful save.
 * getBusinessDetailByIdResponse provides the business name, logo and work locations. userId is
 * copied into the save request unchanged.
 */
class AddEmployeeContractorDialog(private var addressBookEmployeeList: AddressBookEmployeeList?, private var mContext: Context, private var getBusinessDetailByIdResponse: GetBusinessDetailByIdResponse?, private var userId: String?) : Dialog(mContext) {
    /**
     * Work location whose state view is currently shown. It is set by getStateLayoutView and sent
     * as the work location by getEmployeePaystubDetails. It stays null until a location with a
     * non-empty state code is selected.
     */
    private var workLocationDetails: WorkLocationDetails? = null
    /**
     * Countries loaded by setCountryList. Index i matches entry i of countryNameList and so
     * position i of the country spinner, which getHomeLocationDetails relies on to map a selection
     * back to a code and id.
     */
    private var allCountry: List<eps_Country>? = null
    /**
     * Same positional pairing as allCountry, here between allState, stateNameList and the US state
     * spinner.
     */
    private var allState: List<eps_State>? = null
    /**
     * Spinner labels built from allState, also scanned by the geocoded-address handler to select a
     * state by name.
     */
    private var stateNameList: ArrayList<String>? = null
    /**
     * Spinner labels built from allCountry in the form name(code).
     */
    private var countryNameList: ArrayList<String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_employee_contractor_fragment)
        UtilsClass.setFullScreenWindow(window)
        // Without both inputs no section is built and no listener is set, leaving only the bare
        // layout.
        if (addressBookEmployeeList != null && getBusinessDetailByIdResponse != null) {
            setUpScreen()
        }
    }

    /**
     * Order matters: the state and country lists must exist before loadHomeAddressLayout hands
     * them to the spinners, and loadInitialValues fills the work-location spinner before its
     * current position is read to pick the first state view. Listeners are attached last.
     */
    private fun setUpScreen() {
        loadInitialValues()
        setStateList()
        setCountryList()
        loadEmployeeContractorLayout()
        loadHomeAddressLayout()
        loadFederalLayout()
        // loadStateViewByLocation ignores a null or negative position, so a business without named
        // locations gets no state view here.
        val ss = findViewById<SpanSpinner>(R.id.ssWorkLocation)
        loadStateViewByLocation(ss?.selectedItemPosition)
        setListeners()
    }

    private fun loadInitialValues() {
        // Clears the state code shared through StateViewTaxDetails so a value left from an earlier
        // use cannot match the first location's code in getStateLayoutView and suppress building
        // its state view.
        StateViewTaxDetails.currentStateViewCode = ""
        if (getBusinessDetailByIdResponse == null) {
            return
        }
        // A stored logo path is loaded into the round image and the initials label is hidden;
        // without one, initials are shown instead.
        if (!getBusinessDetailByIdResponse!!.companyLogoPath.isNullOrEmpty()) {
            val logo = findViewById<CircleImageView>(R.id.img_CompanyLogo)
            logo.visibility = View.VISIBLE
            val logoName = findViewById<TextView>(R.id.tv_LogoName)
            logoName.visibility = View.GONE
            // The bucket prefix is stripped from companyLogoPath and then added back, so a stored
            // path with or without that prefix yields the same address before S3Utils.onFileStore
            // receives it. The same placeholder shows while loading and on error.
            Picasso.get()
                    .load(S3Utils.onFileStore("https://s3.amazonaws.com/" + APILibrary.S3_BUCKET_NAME + "/" + getBusinessDetailByIdResponse!!.companyLogoPath?.replace("https://s3.amazonaws.com/" + APILibrary.S3_BUCKET_NAME + "/", ""))).placeholder(R.drawable.user_profile_icon_72)
                    .error(R.drawable.user_profile_icon_72)
                    .into(findViewById<CircleImageView>(R.id.img_CompanyLogo))
        } else {
            try {
                // Initials of the business name are shown instead of a logo
                var logoName = ""
                // Takes the first character of each space-separated word. An empty piece, as from
                // two spaces in a row, throws at it[0]; the catch prints the trace and the logo
                // views keep their visibility. A null businessName throws at the !! and ends the
                // same way.
                val xList = getBusinessDetailByIdResponse!!.businessName!!.split(" ")
                xList.forEach {
                    logoName += it[0]
                }
                // With two or more initials only the first and last are kept, upper-cased with the
                // default locale: "acme blue widgets" gives "abw" and then "AW". A one-word name
                // shows its single upper-cased initial.
                if (logoName.length > 1) {
                    val builder = StringBuilder()
                    builder.append(logoName.substring(0, 1).uppercase(Locale.getDefault())).append(logoName.substring(logoName.lastIndex).uppercase(Locale.getDefault()))
                    findViewById<TextView>(R.id.tv_LogoName)?.text = builder
                } else {
                   findViewById<TextView>(R.id.tv_LogoName)?.text = logoName.uppercase(Locale.getDefault())
                }
                findViewById<CircleImageView>(R.id.img_CompanyLogo).visibility = View.GONE
                findViewById<TextView>(R.id.tv_LogoName).visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!getBusinessDetailByIdResponse!!.businessName.isNullOrEmpty()) {
            findViewById<SpanTextView>(R.id.tv_CompanyName)?.text = getBusinessDetailByIdResponse!!.businessName
        }
        // The spinner lists only locations with non-empty names and starts at the first one.
        // loadStateViewByLocation filters the list the same way, so spinner positions index the
        // filtered list.
        if (!getBusinessDetailByIdResponse!!.workLocationDetails.isNullOrEmpty()) {
            val list = getWorkLocationListFromWorkLocationDetails()
            if (list.isNotEmpty()) {
                findViewById<SpanSpinner>(R.id.ssWorkLocation)?.setAdapter(list)
                findViewById<SpanSpinner>(R.id.ssWorkLocation)?.setSelectedPosition(0)
            }
        }
    }

    /**
     * Returns the location names in their original order, skipping null or empty ones, or an empty
     * list when the response or its list is missing. Example: locations "Main", "" and "Annex"
     * give ["Main", "Annex"].
     */
    private fun getWorkLocationListFromWorkLocationDetails(): ArrayList<String> {
        val list = arrayListOf<String>()
        if (getBusinessDetailByIdResponse == null) {
            return list
        }
        if (getBusinessDetailByIdResponse!!.workLocationDetails.isNullOrEmpty()) {
            return list
        }
        for (index in 0 until getBusinessDetailByIdResponse!!.workLocationDetails!!.size) {
            if (!getBusinessDetailByIdResponse!!.workLocationDetails?.get(index)?.location.isNullOrEmpty()) {
                list.add(getBusinessDetailByIdResponse!!.workLocationDetails?.get(index)?.location.toString())
            }
        }
        return list
    }

    /**
     * Shows the state tax view for the chosen work location and records that location. A null
     * location or a blank state code does nothing, so workLocationDetails keeps its previous value
     * then.
     */
    private fun getStateLayoutView(workLocationDetails: WorkLocationDetails?) {
        if (workLocationDetails != null) {
            if (!workLocationDetails.stateCode.isNullOrEmpty()) {
                println("current SC " + StateViewTaxDetails.currentStateViewCode)
                println("new SC " + workLocationDetails.stateCode)
                // Same state as the view already on screen: the existing view, and whatever was
                // typed into it, are kept and only the recorded location changes, as when moving
                // between two locations in the same state.
                if (workLocationDetails.stateCode.equals(StateViewTaxDetails.currentStateViewCode)) {
                    val viewCount = findViewById<LinearLayout>(R.id.ll_StateLayout)?.childCount
                    if (viewCount!! > 0) {
                        println("add view restricted")
                        this.workLocationDetails = workLocationDetails
                        return
                    }
                }
                println("view added")
                // Also set in the restricted branch above; getEmployeePaystubDetails sends
                // this value as the work location.
                this.workLocationDetails = workLocationDetails
                // StateViewTaxDetails.findStateView receives the state container, the progress bar
                // and the state code and returns a view or null.
                val stateView = StateViewTaxDetails.findStateView(mContext, findViewById<LinearLayout>(R.id.ll_StateLayout), findViewById<ProgressBar>(R.id.progressBar), workLocationDetails.stateCode)
                // When no view comes back the container is left unchanged; otherwise the new view
                // becomes its only child and the state's filing-status spinner is set up.
                if (stateView != null) {
                    findViewById<LinearLayout>(R.id.ll_StateLayout)?.removeAllViews()
                    findViewById<LinearLayout>(R.id.ll_StateLayout)?.addView(stateView)
                    StateViewTaxDetails.setStateFilingSpinner(workLocationDetails.stateCode)
                }
            }
        }
    }

    /**
     * Rebuilds the state labels from StateRepository on each call; a null or empty result leaves
     * an empty list. stateName is forced with !!, so a state without a name throws here.
     */
    private fun setStateList() {
        stateNameList = arrayListOf()
        allState = StateRepository.getAllState(mContext)
        if (!allState.isNullOrEmpty()) {
            for (index in allState!!.indices) {
                stateNameList?.add(allState!![index].stateName!!)
            }
        }
    }

    private fun setCountryList() {
        countryNameList = arrayListOf()
        allCountry = CountryRepository.getAllCountry(mContext)
        if (!allCountry.isNullOrEmpty()) {
            for (index in allCountry!!.indices) {
                // Label example: a country named France with code FR becomes "France(FR)", with no
                // space before the parenthesis.
                countryNameList?.add(allCountry!![index].countryName + "(" + allCountry!![index].countryCode + ")")
            }
        }
    }

    /**
     * Builds the home address section, wires its address picker and foreign-address toggle, and
     * installs it in ll_HomeAddressLayout.
     */
    private fun loadHomeAddressLayout() {
        // Places must be initialized before the autocomplete screen is used; the check skips
        // initializing it again when it already is.
        if (!Places.isInitialized()) {
            Places.initialize(mContext, APILibrary.GOOGLE_API_KEY)
        }
        // Inflated with attachToRoot false, so the layout params come from the container but the
        // view is added explicitly below, after any earlier child is removed.
        val homeAddressView = LayoutInflater.from(context).inflate(R.layout.add_home_address_layout, findViewById<LinearLayout>(R.id.ll_HomeAddressLayout), false)
        homeAddressView?.findViewById<SpanSpinner>(R.id.stateSpinner)?.setAdapter(stateNameList)
        homeAddressView?.findViewById<SpanSpinner>(R.id.countrySpinner)?.setAdapter(countryNameList)
        homeAddressView?.findViewById<SpanCheckBox>(R.id.chkForeignAddress)?.setOnClickListener {
            setForeignAddressEnableOrDisable(homeAddressView)
        }
        // Tapping the address field opens the autocomplete screen through the fragment; its result
        // comes back through the listener registered just below.
        homeAddressView?.findViewById<SpanEditText>(R.id.etAddress)?.setOnClickListener {
            UtilsClass.startActivityForResultForGoogleAutoCompleteFromFragment(addressBookEmployeeList)
        }
        // The listener captures homeAddressView, so a returned place fills the address section
        // built in this call. Only GOOGLE_ADDRESS_REQUEST results are handled; a null intent shows
        // the generic error toast.
        addressBookEmployeeList?.getOnActivityResult(object : AddressBookEmployeeList.OnActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // Result of the Google Places autocomplete screen
                if (requestCode == AppConstants.GOOGLE_ADDRESS_REQUEST) {
                    try {
                        if (data != null) {
                            if (resultCode == Activity.RESULT_OK) {
                                // On success the place's address fills etAddress at once, and its
                                // id starts a geocode lookup that fills the separate line, city,
                                // ZIP and state fields.
                                val place: Place = Autocomplete.getPlaceFromIntent(data)
                                homeAddressView?.findViewById<SpanEditText>(R.id.etAddress)?.setText(place.address)
                                googleAddressEtOnItemClickListenerNew(homeAddressView, place.id)
                            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                                val status: Status = Autocomplete.getStatusFromIntent(data)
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
        // The ZIP and postal code fields refuse copy and paste; the ZIP field also goes through
        // UtilsClass.checkEditTextZipCode.
        UtilsClass.disableCopyPaste(homeAddressView?.findViewById<SpanEditText>(R.id.etZIPCode))
        UtilsClass.disableCopyPaste(homeAddressView?.findViewById<SpanEditText>(R.id.et_PostalCode))
        UtilsClass.checkEditTextZipCode(homeAddressView?.findViewById<SpanEditText>(R.id.etZIPCode))
        // removeAllViews keeps exactly one child, which validation and getHomeLocationDetails read
        // as child 0.
        findViewById<LinearLayout>(R.id.ll_HomeAddressLayout)?.removeAllViews()
        findViewById<LinearLayout>(R.id.ll_HomeAddressLayout)?.addView(homeAddressView)
    }

    /**
     * Switches the address section between US mode and foreign mode based on chkForeignAddress.
     * Checked: the picker field, ZIP and state spinner are disabled and hidden while the free-text
     * state, country spinner and postal code are enabled and shown; unchecked reverses all of
     * this. Values in hidden fields are not cleared.
     */
    private fun setForeignAddressEnableOrDisable(homeAddressView: View?) {
        if (homeAddressView == null) {
            return
        }
        if (homeAddressView.findViewById<SpanCheckBox>(R.id.chkForeignAddress).isChecked) {
            homeAddressView.findViewById<SpanEditText>(R.id.etAddress).isEnabled = false
            homeAddressView.findViewById<SpanEditText>(R.id.etZIPCode).isEnabled = false
            homeAddressView.findViewById<SpanSpinner>(R.id.stateSpinner).setEnable(false)
            homeAddressView.findViewById<SpanEditText>(R.id.etZIPCode).visibility = View.GONE
            homeAddressView.findViewById<SpanSpinner>(R.id.stateSpinner).visibility = View.GONE
            homeAddressView.findViewById<SpanEditText>(R.id.et_State).isEnabled = true
            homeAddressView.findViewById<SpanSpinner>(R.id.countrySpinner).setEnable(true)
            homeAddressView.findViewById<SpanEditText>(R.id.et_PostalCode).isEnabled = true
            homeAddressView.findViewById<SpanEditText>(R.id.et_State).visibility = View.VISIBLE
            homeAddressView.findViewById<SpanSpinner>(R.id.countrySpinner).visibility = View.VISIBLE
            homeAddressView.findViewById<SpanEditText>(R.id.et_PostalCode).visibility = View.VISIBLE
        } else {
            homeAddressView.findViewById<SpanEditText>(R.id.etAddress).isEnabled = true
            homeAddressView.findViewById<SpanEditText>(R.id.etZIPCode).isEnabled = true
            homeAddressView.findViewById<SpanSpinner>(R.id.stateSpinner).setEnable(true)
            homeAddressView.findViewById<SpanEditText>(R.id.etZIPCode).visibility = View.VISIBLE
            homeAddressView.findViewById<SpanSpinner>(R.id.stateSpinner).visibility = View.VISIBLE
            homeAddressView.findViewById<SpanEditText>(R.id.et_State).isEnabled = false
            homeAddressView.findViewById<SpanSpinner>(R.id.countrySpinner).setEnable(false)
            homeAddressView.findViewById<SpanEditText>(R.id.et_PostalCode).isEnabled = false
            homeAddressView.findViewById<SpanEditText>(R.id.et_State).visibility = View.GONE
            homeAddressView.findViewById<SpanSpinner>(R.id.countrySpinner).visibility = View.GONE
            homeAddressView.findViewById<SpanEditText>(R.id.et_PostalCode).visibility = View.GONE
        }
    }

    /**
     * Builds the federal tax section. Six amount fields get UtilsClass.setAmountEditTextFilters,
     * both checkboxes re-run the layout switch, and the three filing-status spinners get their
     * lists.
     */
    private fun loadFederalLayout() {
        val federalView = LayoutInflater.from(context).inflate(R.layout.add_federal_layout, findViewById<LinearLayout>(R.id.ll_FederalLayout), false)
        UtilsClass.setAmountEditTextFilters(federalView?.findViewById<SpanEditText>(R.id.etFederalAdditionalWithHold))
        UtilsClass.setAmountEditTextFilters(federalView?.findViewById<SpanEditText>(R.id.etDependentAmount3))
        UtilsClass.setAmountEditTextFilters(federalView?.findViewById<SpanEditText>(R.id.etOtherIncome4a))
        UtilsClass.setAmountEditTextFilters(federalView?.findViewById<SpanEditText>(R.id.etDeductions4b))
        UtilsClass.setAmountEditTextFilters(federalView?.findViewById<SpanEditText>(R.id.etExtraWithholding4c))
        UtilsClass.setAmountEditTextFilters(federalView?.findViewById<SpanEditText>(R.id.etExtraWithholding))
        federalView?.findViewById<SpanCheckBox>(R.id.cbIsAdvancedFederalState)?.setOnClickListener {
            checkBoxChangesFederal(federalView)
        }
        federalView?.findViewById<SpanCheckBox>(R.id.cbIs2019FormW4)?.setOnClickListener {
            checkBoxChangesFederal(federalView)
        }
        // Run once at build time so visibility matches the initial checkbox states before any tap;
        // this also sets the visibility of the dialog's state tax container.
        checkBoxChangesFederal(federalView)
        loadFederalFilingStatus(federalView)
        findViewById<LinearLayout>(R.id.ll_FederalLayout)?.removeAllViews()
        findViewById<LinearLayout>(R.id.ll_FederalLayout).addView(federalView)
    }

    /**
     * Each of the three form variants has its own filing-status list, and the list read later
     * depends on which variant is shown.
     */
    private fun loadFederalFilingStatus(federalView: View?) {
        if (federalView == null) {
            return
        }
        federalView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatus2019).setAdapter(ProjectEnums.get2019FederalFilingStatusList())
        federalView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatus2020).setAdapter(ProjectEnums.get2020FederalFilingStatusList())
        federalView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatusNormal).setAdapter(ProjectEnums.getNormalFederalFilingStatusList())
    }

    /**
     * Picks one of three federal variants: advanced with the 2019 box checked shows the 2019
     * fields, advanced alone shows the 2020 fields, and not advanced shows the normal fields. The
     * state tax container outside this section is shown only in advanced mode.
     */
    private fun checkBoxChangesFederal(federalView: View?) {
        if (federalView == null) {
            return
        }
        if (federalView.findViewById<SpanCheckBox>(R.id.cbIsAdvancedFederalState).isChecked) {
            findViewById<LinearLayout>(R.id.ll_StateLayout)?.visibility = View.VISIBLE
            federalView.findViewById<SpanCheckBox>(R.id.cbIs2019FormW4)?.visibility = View.VISIBLE
            if (federalView.findViewById<SpanCheckBox>(R.id.cbIs2019FormW4).isChecked) {
                federalView.findViewById<LinearLayout>(R.id.ll2019AdvancedLayout)?.visibility = View.VISIBLE
                federalView.findViewById<LinearLayout>(R.id.ll2020AdvancedLayout)?.visibility = View.GONE
                federalView.findViewById<LinearLayout>(R.id.llNormalLayout)?.visibility = View.GONE
            } else {
                federalView.findViewById<LinearLayout>(R.id.ll2019AdvancedLayout)?.visibility = View.GONE
                federalView.findViewById<LinearLayout>(R.id.ll2020AdvancedLayout)?.visibility = View.VISIBLE
                federalView.findViewById<LinearLayout>(R.id.llNormalLayout)?.visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_StateLayout)?.visibility = View.GONE
            // Leaving advanced mode unchecks the 2019 box, so turning advanced back on starts on
            // the 2020 variant.
            federalView.findViewById<SpanCheckBox>(R.id.cbIs2019FormW4)?.isChecked = false
            federalView.findViewById<SpanCheckBox>(R.id.cbIs2019FormW4)?.visibility = View.GONE
            federalView.findViewById<LinearLayout>(R.id.ll2019AdvancedLayout)?.visibility = View.GONE
            federalView.findViewById<LinearLayout>(R.id.ll2020AdvancedLayout)?.visibility = View.GONE
            federalView.findViewById<LinearLayout>(R.id.llNormalLayout)?.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on each change in rgUserType. Contractors hide the whole federal and state section and
     * get the contractor heading; anything else gets the employee heading and the section back.
     */
    private fun viewEmployeeOrContractor() {
        if (findViewById<RadioButton>(R.id.rbContractor)!!.isChecked) {
            findViewById<SpanTextView>(R.id.tvHeadingUserType)?.text = mContext.resources.getString(R.string.contractor_info)
            findViewById<LinearLayout>(R.id.ll_FederalStateSection)?.visibility = View.GONE
        } else {
            findViewById<SpanTextView>(R.id.tvHeadingUserType)?.text = mContext.resources.getString(R.string.employee_info)
            findViewById<LinearLayout>(R.id.ll_FederalStateSection)?.visibility = View.VISIBLE
        }
        // A freshly inflated form replaces the old one, so values typed before switching type are
        // discarded.
        loadEmployeeContractorLayout()
    }

    /**
     * Maps a work-location spinner position to a location and shows its state view. Positions
     * count over the same non-empty-name filter used to fill the spinner, so position 1 is the
     * second named location even when an unnamed one lies between them.
     */
    private fun loadStateViewByLocation(position: Int?) {
        if (position == null || position < 0) {
            return
        }
        if (getBusinessDetailByIdResponse == null) {
            return
        }
        if (getBusinessDetailByIdResponse!!.workLocationDetails.isNullOrEmpty()) {
            return
        }
        getStateLayoutView(getBusinessDetailByIdResponse!!.workLocationDetails!!.filter { !it?.location.isNullOrEmpty() }[position])
    }

    /**
     * Wires the radio group, close icon, cancel text, work-location spinner and save button. Save
     * is ignored while UtilsClass.continuousClickCheck rejects the tap, and the request goes out
     * only when isValidInputs passes.
     */
    private fun setListeners() {
        findViewById<RadioGroup>(R.id.rgUserType)?.setOnCheckedChangeListener { _, _ ->
            viewEmployeeOrContractor()
        }
        findViewById<ImageView>(R.id.closeIcon)?.setOnClickListener {
            this.dismiss()
        }
        findViewById<SpanTextView>(R.id.cancelBtn)?.setOnClickListener {
            this.dismiss()
        }
        findViewById<SpanSpinner>(R.id.ssWorkLocation)?.setOnItemSelectedListener(object : SpanSpinner.OnItemSelectedListener {
            override fun setOnItemSelectedListener(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                loadStateViewByLocation(position)
            }
        })
        findViewById<SpanTextView>(R.id.saveBtn)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it)) {
                if (isValidInputs()) {
                    callSaveEmployeeInfo()
                }
            }
        }
    }

    /**
     * Every validator runs even after one fails, so errors appear on all sections at once. The
     * federal and state checks run only while rbEmployee is checked. A missing work-location
     * spinner throws at the !!.
     */
    private fun isValidInputs(): Boolean {
        val position = findViewById<SpanSpinner>(R.id.ssWorkLocation)?.selectedItemPosition
        // A negative position means no work location is selected.
        var isValid = position!! >= 0
        if (!isValidEmployeeContractorLayout()) {
            isValid = false
        }
        if (!isValidHomeAddressLayout()) {
            isValid = false
        }
        if (findViewById<RadioButton>(R.id.rbEmployee)!!.isChecked) {
            if (!isValidFederalAndStateLayout()) {
                isValid = false
            }
        }
        return isValid
    }

    /**
     * Hourly unlocks the compensation-type spinner; otherwise the spinner is forced to position 4
     * and locked.
     */
    private fun setCompensationTypeSpinner(employeeView: View?) {
        if (UtilsClass.isValidBoolean(employeeView?.findViewById<SpanRadioButton>(R.id.rbHourly)?.isChecked)) {
            setSpinnerEnableOrDisable(true, employeeView?.findViewById<CustomSpinner>(R.id.ssCompensationType))
        } else {
            employeeView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(4)
            setSpinnerEnableOrDisable(false, employeeView?.findViewById<CustomSpinner>(R.id.ssCompensationType))
        }
    }

    /**
     * A null spinner is ignored; otherwise the enable state goes to
     * CustomSpinner.setSpinnerEnableOrDisable along with the context.
     */
    private fun setSpinnerEnableOrDisable(isEnable: Boolean, spinnertext: CustomSpinner?) {
        if (spinnertext == null) {
            return
        }
        spinnertext.setSpinnerEnableOrDisable(mContext, isEnable)
    }

    /**
     * Validates the employee or contractor form held in child 0 of ll_EmployeeOrContractorLayout;
     * no child means invalid. Each failing field gets its error message set on the field itself.
     */
    private fun isValidEmployeeContractorLayout(): Boolean {
        val employeeOrContractorView = findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout)?.childCount
        if (employeeOrContractorView == null || employeeOrContractorView <= 0) {
            return false
        }
        val employeeView = findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout)?.getChildAt(0)?:return false
        var isValid = true
        if (findViewById<RadioButton>(R.id.rbEmployee)!!.isChecked) {
            // Position -1 means no compensation type is chosen.
            if (employeeView.findViewById<CustomSpinner>(R.id.ssCompensationType)?.selectedItemPosition == -1) {
                employeeView.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setError(mContext.resources.getString(R.string.required))
                isValid = false
            }
            if (!UtilsClass.isValidStringFromEditText(employeeView.findViewById<SpanEditText>(R.id.etEmployeeName))) {
                employeeView.findViewById<SpanEditText>(R.id.etEmployeeName)?.error = mContext.resources.getString(R.string.required)
                isValid = false
            }
            if (!UtilsClass.isValidStringFromEditText(employeeView.findViewById<SpanEditText>(R.id.etSSN))) {
                employeeView.findViewById<SpanEditText>(R.id.etSSN)?.error = mContext.resources.getString(R.string.required)
                isValid = false
            } else if (employeeView.findViewById<SpanEditText>(R.id.etSSN)?.text.toString().trim().length <= 3) {
                employeeView.findViewById<SpanEditText>(R.id.etSSN)?.error = mContext.resources.getString(R.string.valid_ssn)
                isValid = false
            }
            // A missing salary returns false right away; the checks above have already marked
            // their fields.
            if (!UtilsClass.isValidStringFromEditText(employeeView.findViewById<SpanEditText>(R.id.etSalary))) {
                employeeView.findViewById<SpanEditText>(R.id.etSalary)?.error = mContext.resources.getString(R.string.required)
                return false
            }
        } else {
            // With neither radio button checked the form passes without checks.
            if (!findViewById<RadioButton>(R.id.rbContractor)!!.isChecked) {
                return true
            }
            if (!UtilsClass.isValidStringFromEditText(employeeView.findViewById<SpanEditText>(R.id.etContractorName))) {
                employeeView.findViewById<SpanEditText>(R.id.etContractorName)?.error = mContext.resources.getString(R.string.required)
                isValid = false
            }
            // The EIN or SSN is optional for contractors, but when given it must exceed three
            // characters after trimming.
            if (UtilsClass.isValidStringFromEditText(employeeView.findViewById<SpanEditText>(R.id.etEinSSN)) && employeeView.findViewById<SpanEditText>(R.id.etEinSSN)?.text.toString().trim().length <= 3) {
                employeeView.findViewById<SpanEditText>(R.id.etEinSSN)?.error = mContext.resources.getString(R.string.valid_ein_or_ssn)
                return false
            }
        }
        return isValid
    }


    /**
     * True when any US address field passes UtilsClass.isValidStringFromEditText or a state is
     * picked, meaning a manual US address was started. This lets an untouched, non-foreign address
     * section count as optional. The foreign-only fields are not checked.
     */
    private fun isManualAddress(homeAddressLayoutView: View?): Boolean {
        if (homeAddressLayoutView == null) {
            return false
        }
        if (UtilsClass.isValidStringFromEditText(homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddressLine1)) || UtilsClass.isValidStringFromEditText(homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddressLine2)) || UtilsClass.isValidStringFromEditText(homeAddressLayoutView.findViewById<SpanEditText>(R.id.etCity)) || UtilsClass.isValidStringFromEditText(homeAddressLayoutView.findViewById<SpanEditText>(R.id.etZIPCode)) || homeAddressLayoutView.findViewById<SpanSpinner>(R.id.stateSpinner)?.selectedItemPosition!! > -1) {
            return true
        }
        return false
    }

    private fun isValidHomeAddressLayout(): Boolean {
        val addressView = findViewById<LinearLayout>(R.id.ll_HomeAddressLayout)?.childCount
        if (addressView == null || addressView <= 0) {
            return false
        }
        val addressLayoutView = findViewById<LinearLayout>(R.id.ll_HomeAddressLayout)?.getChildAt(0)?:return false
        var isValid = true
        try {
            // Untouched and not foreign: no address is sent, since getHomeLocationDetails returns
            // null in the same case.
            if (!addressLayoutView.findViewById<SpanCheckBox>(R.id.chkForeignAddress)!!.isChecked && !isManualAddress(addressLayoutView)) {
                return true
            }
            if (!UtilsClass.isValidString(addressLayoutView.findViewById<SpanEditText>(R.id.etAddressLine1)?.text?.toString())) {
                addressLayoutView.findViewById<SpanEditText>(R.id.etAddressLine1)?.error = mContext.resources.getString(R.string.address1_required)
                isValid = false
            }
            if (!UtilsClass.isValidString(addressLayoutView.findViewById<SpanEditText>(R.id.etCity)?.text.toString())) {
                addressLayoutView.findViewById<SpanEditText>(R.id.etCity)?.error = mContext.resources.getString(R.string.city_required)
                isValid = false
            }
            if (!addressLayoutView.findViewById<SpanCheckBox>(R.id.chkForeignAddress)!!.isChecked) {
                if (addressLayoutView.findViewById<SpanSpinner>(R.id.stateSpinner)?.selectedItemPosition == -1) {
                    addressLayoutView.findViewById<SpanSpinner>(R.id.stateSpinner)?.setError(mContext.resources.getString(R.string.state_required))
                    isValid = false
                }
                // A US ZIP must have at least five characters and pass UtilsClass.isValidZipCode;
                // a blank ZIP gets zip_code_required.
                if (UtilsClass.isValidString(addressLayoutView.findViewById<SpanEditText>(R.id.etZIPCode)?.text.toString())) {
                    if (!(addressLayoutView.findViewById<SpanEditText>(R.id.etZIPCode)?.text!!.length >= 5 && UtilsClass.isValidZipCode(addressLayoutView.findViewById<SpanEditText>(R.id.etZIPCode)?.text.toString()))) {
                        addressLayoutView.findViewById<SpanEditText>(R.id.etZIPCode)?.error = mContext.resources.getString(R.string.validzip)
                        isValid = false
                    }
                } else {
                    addressLayoutView.findViewById<SpanEditText>(R.id.etZIPCode)?.error = mContext.resources.getString(R.string.zip_code_required)
                    isValid = false
                }
                // US addresses return here, so the free-text state check below applies only to
                // foreign addresses.
                return isValid
            } else {
                if (UtilsClass.isValidString(addressLayoutView.findViewById<SpanEditText>(R.id.et_PostalCode)?.text.toString())) {
                    // A foreign postal code needs at least six characters, so a five-character
                    // code gets validpostal.
                    if (!(addressLayoutView.findViewById<SpanEditText>(R.id.et_PostalCode)?.text!!.length >= 6)) {
                        addressLayoutView.findViewById<SpanEditText>(R.id.et_PostalCode)?.error = mContext.resources.getString(R.string.validpostal)
                        isValid = false
                    }
                } else {
                    addressLayoutView.findViewById<SpanEditText>(R.id.et_PostalCode)?.error = mContext.resources.getString(R.string.postal_code_required)
                    isValid = false
                }
                if (addressLayoutView.findViewById<SpanSpinner>(R.id.countrySpinner)?.selectedItemPosition == -1) {
                    addressLayoutView.findViewById<SpanSpinner>(R.id.countrySpinner)?.setError(mContext.resources.getString(R.string.country_required))
                    isValid = false
                }
            }
            // Foreign addresses also need the free-text state; a blank one returns false whatever
            // the earlier results.
            if (UtilsClass.isValidString(addressLayoutView.findViewById<SpanEditText>(R.id.et_State)?.text.toString())) {
                return isValid
            } else {
                addressLayoutView.findViewById<SpanEditText>(R.id.et_State)?.error = mContext.resources.getString(R.string.state_required)
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isValid
    }

    /**
     * Validates the federal section in child 0 of ll_FederalLayout. Advanced mode needs a filing
     * status in the visible variant (2019 or 2020) plus a valid state view; normal mode needs only
     * the normal filing status.
     */
    private fun isValidFederalAndStateLayout(): Boolean {
        val federalView = findViewById<LinearLayout>(R.id.ll_FederalLayout)?.childCount
        if (federalView == null || federalView <= 0) {
            return false
        }
        findViewById<LinearLayout>(R.id.ll_FederalLayout)?.getChildAt(0)?.let { federalLayoutView ->
            var isValid = true
            if (federalLayoutView.findViewById<SpanCheckBox>(R.id.cbIsAdvancedFederalState)!!.isChecked) {
                if (federalLayoutView.findViewById<SpanCheckBox>(R.id.cbIs2019FormW4)!!.isChecked) {
                    if (federalLayoutView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatus2019)?.selectedItemPosition == -1) {
                        federalLayoutView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatus2019)?.setError(mContext.resources.getString(R.string.required))
                        isValid = false
                    }
                } else {
                    if (federalLayoutView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatus2020)?.selectedItemPosition == -1) {
                        federalLayoutView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatus2020)?.setError(mContext.resources.getString(R.string.required))
                        isValid = false
                    }
                }
                // A failing state view returns false even when the federal part passed.
                if (!isValidStateLayout()) {
                    return false
                }
                return isValid
            } else {
                // Normal mode: a missing status sets the error and falls through to the final
                // return false.
                if (federalLayoutView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatusNormal)?.selectedItemPosition == -1) {
                    federalLayoutView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatusNormal)?.setError(mContext.resources.getString(R.string.required))
                } else {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Non-advanced mode skips the state view. Otherwise the shared StateViewTaxDetails must hold a
     * state view, and StateViewTaxDetails.isValidState checks it against currentStateViewCode.
     */
    private fun isValidStateLayout(): Boolean {
        if (!UtilsClass.isValidBoolean(findViewById<LinearLayout>(R.id.ll_FederalLayout)?.getChildAt(0)?.findViewById<SpanCheckBox>(R.id.cbIsAdvancedFederalState)?.isChecked)) {
            return true
        }
        if (StateViewTaxDetails.stateView == null) {
            return false
        }
        return StateViewTaxDetails.isValidState(StateViewTaxDetails.currentStateViewCode, findViewById<LinearLayout>(R.id.ll_FederalLayout)?.getChildAt(0)?.findViewById<SpanCheckBox>(R.id.cbIsAdvancedFederalState)?.isChecked)
    }

    /**
     * Builds and sends the save request. Progress is shown first and hidden in both result
     * callbacks.
     */
    private fun callSaveEmployeeInfo() {
        UtilProgress.showProgress(mContext, findViewById<ProgressBar>(R.id.progressBar), false)
        val requestModel = SaveEmployeeInfoRequest()
        // Read once and handed to both the paystub and the state builders, so the two agree on the
        // mode.
        val isAdvanceFederalState: Boolean = isAdvancedFederalState()
        requestModel.setEmployeeFederalTaxDetails(getEmployeeFederalTaxDetails())
        requestModel.setUserId(userId)
        requestModel.setEmployeePaystubDetails(getEmployeePaystubDetails(isAdvanceFederalState))
        // The state builder reads stateId and stateCode from the work location already set on the
        // paystub details, so that setter must run first. A contractor or a missing work location
        // gives null state details.
        requestModel.setEmployeeStateTaxDetails(getEmployeeStateTaxDetails(isAdvanceFederalState, requestModel.getEmployeePaystubDetails()?.workLocation?.stateId, requestModel.getEmployeePaystubDetails()?.workLocation?.stateCode))
        // The request is started inside also, and the result listener is attached to the same
        // object right after.
        val saveEmployeeInfoObj = SaveEmployeeInfo().also { it.saveEmployeeInfo(mContext, requestModel) }
        saveEmployeeInfoObj.setOnResultListener(object : SaveEmployeeInfo.OnResultListener {
            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(mContext, findViewById<ProgressBar>(R.id.progressBar))
                UtilsClass.responseError(mContext, resultCode, errorMessage)
            }

            // Shows the first server message, closes the dialog and swaps in a new
            // AddressBookEmployeeList for the same business id and name in dashboardContainer.
            override fun onResultSuccess(response: SaveEmployeeInfoResponse?) {
                UtilsClass.snackBar(mContext, response?.messages?.get(0)?.shortMessage)
                UtilProgress.hideProgress(mContext, findViewById<ProgressBar>(R.id.progressBar))
                this@AddEmployeeContractorDialog.dismiss()
                val oldFragment: Fragment = AddressBookEmployeeList.fragmentInstance(getBusinessDetailByIdResponse?.businessId, getBusinessDetailByIdResponse?.businessName)
                UtilsClass.beginFragmentTransaction(oldFragment, addressBookEmployeeList?.fragmentManager, R.id.dashboardContainer)
            }
        })
    }

    /**
     * Copies the shared StateViewTaxDetails values for the given state into
     * EmployeeStateTaxDetails. A contractor, or a call without mode, state id or code, gets null,
     * and any exception is printed and yields null.
     */
    private fun getEmployeeStateTaxDetails(isAdvanceFedAndSate: Boolean?, stateId: Int?, stateCode: String?): EmployeeStateTaxDetails? {
        if (findViewById<RadioButton>(R.id.rbContractor)!!.isChecked) {
            return null
        }
        if (isAdvanceFedAndSate == null || stateId == null || stateCode.isNullOrEmpty()) {
            return null
        }
        try {
            val viewModel = StateViewTaxDetails.getWithholdingState(null, isAdvanceFedAndSate, stateCode, stateId)
            val employeeStateTaxDetails = EmployeeStateTaxDetails()
            // Only advanced mode sends the entered allowances, filing status, exemptions and other
            // entries. Filing status is mapped to an enum id per state code, and personal
            // allowances are converted only when present.
            if (isAdvanceFedAndSate) {
                employeeStateTaxDetails.setTotalAllowances(viewModel.totalAllowances)
                employeeStateTaxDetails.setAdditionalAllowances(viewModel.additionalAllowances)
                employeeStateTaxDetails.setAdditionalWithholdingAmount(viewModel.additionalWithholdingAmount)
                employeeStateTaxDetails.setFilingStatus(ProjectEnums.getStateTaxesFilingStatusEnumId(stateCode, viewModel.filingStatus))
                if (viewModel.personalAllowances != null) {
                    employeeStateTaxDetails.setPersonalAllowances(ProjectEnums.getGaPersonalAllowance(viewModel.personalAllowances!!))
                }
                employeeStateTaxDetails.setStateDisability((viewModel.isStateDisabilityInsurance == true))
                employeeStateTaxDetails.setIsFamilyLeaveBenefit(viewModel.isFamilyLeaveBenefit)
                employeeStateTaxDetails.setResidentCity(viewModel.residentCity)
                employeeStateTaxDetails.setRate(viewModel.rate)
                employeeStateTaxDetails.setReducedWithholdingAmount(viewModel.reducedWithholdingAmount)
                employeeStateTaxDetails.setCityAdditionalWithholdingAmount(viewModel.cityAdditionalWithholdingAmount)
                employeeStateTaxDetails.setIsExempt(viewModel.isExempt)
                // The nine extra exemption and PFML flags are sent only for the MA state code,
                // compared without regard to case.
                if (stateCode.equals("MA", ignoreCase = true)) {
                    employeeStateTaxDetails.setIsHeadofHouseholdExemption(viewModel.isHeadofHouseholdExemption)
                    employeeStateTaxDetails.setIsEmployeePFML(viewModel.isEmployeePFML)
                    employeeStateTaxDetails.setIsSpouseBlindnessExemption(viewModel.isSpouseBlindnessExemption)
                    employeeStateTaxDetails.setIsPersonalBlindnessExemption(viewModel.isPersonalBlindnessExemption)
                    employeeStateTaxDetails.setIsEmployerFamilyExemption(viewModel.isEmployerFamilyExemption)
                    employeeStateTaxDetails.setIsEmployeeFamilyExemption(viewModel.isEmployeeFamilyExemption)
                    employeeStateTaxDetails.setIsEmployerMedicalExemption(viewModel.isEmployerMedicalExemption)
                    employeeStateTaxDetails.setIsEmployeeMedicalExemption(viewModel.isEmployeeMedicalExemption)
                    employeeStateTaxDetails.setIsFullTimeStudentExemption(viewModel.isFullTimeStudentExemption)
                }
            }
            employeeStateTaxDetails.setStateCode(stateCode)
            employeeStateTaxDetails.setStateId(stateId)
            // Supplemental tax is the reverse of advanced mode.
            employeeStateTaxDetails.setIsSupplementalTax(!isAdvanceFedAndSate)
            // In supplemental mode these flags come from the state code alone: NY turns on
            // disability and family leave, CA disability only, MA employee PFML only, and any
            // other code leaves all three false.
            if (employeeStateTaxDetails.isSupplementalTax) {
                employeeStateTaxDetails.setStateDisability(stateCode.equals("CA", ignoreCase = true) || stateCode.equals("NY", ignoreCase = true))
                employeeStateTaxDetails.setIsFamilyLeaveBenefit(stateCode.equals("NY", ignoreCase = true))
                employeeStateTaxDetails.setIsEmployeePFML(stateCode.equals("MA", ignoreCase = true))
            }
            // The percentage rate and the withholding-rate id are copied in both modes.
            employeeStateTaxDetails.setPercentageRate(viewModel.percentageRate)
            employeeStateTaxDetails.setStateWithholdingRateId(viewModel.stateWithholdingRateId)
            return employeeStateTaxDetails
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * True only for an employee whose federal section is in advanced mode; contractors and a
     * missing federal child give false.
     */
    private fun isAdvancedFederalState(): Boolean {
        if (findViewById<RadioButton>(R.id.rbContractor)!!.isChecked) {
            return false
        }
        if (findViewById<LinearLayout>(R.id.ll_FederalLayout)!!.childCount > 0) {
            findViewById<LinearLayout>(R.id.ll_FederalLayout)?.getChildAt(0)?.let {
                return it.findViewById<SpanCheckBox>(R.id.cbIsAdvancedFederalState)!!.isChecked
            }
        }
        return false
    }

    private fun getEmployeeFederalTaxDetails(): EmployeeFederalTaxDetails? {
        if (findViewById<RadioButton>(R.id.rbContractor)!!.isChecked) {
            return null
        }
        if (findViewById<LinearLayout>(R.id.ll_FederalLayout)!!.childCount > 0) {
            findViewById<LinearLayout>(R.id.ll_FederalLayout)?.getChildAt(0)?.let { federalLayoutView ->

                val employeeFederalTaxDetails = EmployeeFederalTaxDetails()
                // The 2019 variant sends filing status, additional withholding and allowance count
                // with IsFormW42020 false; the 2020 and normal variants send true.
                if (federalLayoutView.findViewById<SpanCheckBox>(R.id.cbIsAdvancedFederalState)!!.isChecked) {

                    if (federalLayoutView.findViewById<SpanCheckBox>(R.id.cbIs2019FormW4)!!.isChecked) {
                        employeeFederalTaxDetails.setIsFormW42020 (false)
                        employeeFederalTaxDetails.setFilingStatus(ProjectEnums.getFederalTaxesFilingStatus2019(federalLayoutView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatus2019)?.selectedItem))
                        employeeFederalTaxDetails.setAdditionalWithholdingAmount(federalLayoutView.findViewById<SpanEditText>(R.id.etFederalAdditionalWithHold)?.text?.toString()?.toDoubleOrNull())
                        employeeFederalTaxDetails.setTotalAllowances(federalLayoutView.findViewById<SpanEditText>(R.id.etNumberOfAllowances)?.text.toString().toIntOrNull())
                    } else {
                        employeeFederalTaxDetails.setIsFormW42020 (true)
                        employeeFederalTaxDetails.setFilingStatus(ProjectEnums.getFederalTaxesFilingStatus2020(federalLayoutView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatus2020)?.selectedItem))
                        // Both flags are read from the same cbTwoJobsSamePay box, so they always
                        // carry the same value.
                        employeeFederalTaxDetails.setIsSimilarPayJobs(federalLayoutView.findViewById<SpanCheckBox>(R.id.cbTwoJobsSamePay)!!.isChecked)
                        employeeFederalTaxDetails.setIsTwoJobs(federalLayoutView.findViewById<SpanCheckBox>(R.id.cbTwoJobsSamePay)!!.isChecked)
                        employeeFederalTaxDetails.setDependentAmount(federalLayoutView.findViewById<SpanEditText>(R.id.etDependentAmount3)?.text.toString().toDoubleOrNull())
                        employeeFederalTaxDetails.setOtherIncomeAmount(federalLayoutView.findViewById<SpanEditText>(R.id.etOtherIncome4a)?.text.toString().toDoubleOrNull())
                        employeeFederalTaxDetails.setDeductionAmount(federalLayoutView.findViewById<SpanEditText>(R.id.etDeductions4b)?.text.toString().toDoubleOrNull())
                        employeeFederalTaxDetails.setAdditionalWithholdingAmount(federalLayoutView.findViewById<SpanEditText>(R.id.etExtraWithholding4c)?.text.toString().toDoubleOrNull())
                    }
                } else {
                    // Normal variant: only the filing status and extra withholding are sent.
                    employeeFederalTaxDetails.setIsFormW42020 (true)
                    employeeFederalTaxDetails.setFilingStatus(ProjectEnums.getFederalTaxesFilingStatusNormal(federalLayoutView.findViewById<SpanSpinner>(R.id.ssFederalFilingStatusNormal)?.selectedItem))
                    employeeFederalTaxDetails.setAdditionalWithholdingAmount(federalLayoutView.findViewById<SpanEditText>(R.id.etExtraWithholding)?.text.toString().toDoubleOrNull())
                }
                return employeeFederalTaxDetails
            }
        }
        return null
    }

    /**
     * Starts the paystub details with business data and the advanced flag, adds the recorded work
     * location, then fills person and address fields in getEmployeeContractorDetails.
     */
    private fun getEmployeePaystubDetails(isAdvanceFederalState: Boolean): EmployeePaystubDetails {
        val employeePaystubDetails = EmployeePaystubDetails()
        employeePaystubDetails.setBusinessId(getBusinessDetailByIdResponse?.businessId)
        employeePaystubDetails.setBusinessName(getBusinessDetailByIdResponse?.businessName)
        employeePaystubDetails.setCompanyLogoPath(getBusinessDetailByIdResponse?.companyLogoPath)
        employeePaystubDetails.setCompanyLogoName(getBusinessDetailByIdResponse?.companyLogoFileName)
        employeePaystubDetails.setIsAdvanceFederalState(isAdvanceFederalState)
        if (workLocationDetails != null) {
            // Gson serializes WorkLocationDetails and reads the JSON back as WorkLocation, so only
            // fields with matching JSON names carry over. formattedLocation is then cleared before
            // sending.
            Gson().toJson(workLocationDetails)?.let {
                Gson().fromJson(it, WorkLocation::class.java)?.let { workLocation ->
                    workLocation.setFormattedLocation(null)
                    employeePaystubDetails.setWorkLocation(workLocation)
                    employeePaystubDetails.setWorkLocationId(workLocation.workLocationId)
                }
            }
        }
        return getEmployeeContractorDetails(employeePaystubDetails)
    }

    /**
     * Fills person fields from the form in child 0 of ll_EmployeeOrContractorLayout, then address
     * fields from the home location when one exists. An empty container returns the model
     * unchanged.
     */
    private fun getEmployeeContractorDetails(model: EmployeePaystubDetails): EmployeePaystubDetails {
        if (findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout)!!.childCount > 0) {
            findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout)?.getChildAt(0)?.let { employeeOrContractorLayoutView ->
                if (findViewById<RadioButton>(R.id.rbEmployee)!!.isChecked) {
                    // EMPLOYEE_EMPLOYEE_TYPE marks an employee
                    model.setEmployeeType(ProjectEnums.EMPLOYEE_EMPLOYEE_TYPE)
                    model.setEmployeeName(employeeOrContractorLayoutView.findViewById<SpanEditText>(R.id.etEmployeeName)?.text?.toString())
                    model.setEmployeeIdentificationNumber(employeeOrContractorLayoutView.findViewById<SpanEditText>(R.id.etEmployeeId)?.text?.toString())
                    model.setSSN(employeeOrContractorLayoutView.findViewById<SpanEditText>(R.id.etSSN)?.text?.toString())
                    model.setSalary(employeeOrContractorLayoutView.findViewById<SpanEditText>(R.id.etSalary)?.text?.toString())
                    // Wages are the salary text parsed as a number; blank or invalid text gives
                    // null while salary keeps the raw text.
                    model.setWagesAmount(model.salary?.toDoubleOrNull())
                    model.setCompensationType(ProjectEnums.getCompensationTypeEnumId(employeeOrContractorLayoutView.findViewById<CustomSpinner>(R.id.ssCompensationType)?.selectedItem))
                    // SALARIED_SalaryType for salary, HOURLY_SalaryType for hourly
                    model.setSalaryType(if (UtilsClass.isValidBoolean(employeeOrContractorLayoutView.findViewById<SpanRadioButton>(R.id.rbSalary)?.isChecked)) ProjectEnums.SALARIED_SalaryType else ProjectEnums.HOURLY_SalaryType)
                } else {
                    // Contractors send no salary type and are marked both by isContractor and by
                    // CONTRACTOR_EMPLOYEE_TYPE. The EIN or SSN field fills the same SSN slot as an
                    // employee's SSN.
                    model.setSalaryType(null)
                    model.setEmployeeName(employeeOrContractorLayoutView.findViewById<SpanEditText>(R.id.etContractorName)?.text?.toString())
                    model.setEmployeeIdentificationNumber(employeeOrContractorLayoutView.findViewById<SpanEditText>(R.id.etContractorId)?.text?.toString())
                    model.setSSN(employeeOrContractorLayoutView.findViewById<SpanEditText>(R.id.etEinSSN)?.text?.toString())
                    model.setIsContractor(true)
                    // CONTRACTOR_EMPLOYEE_TYPE marks a contractor
                    model.setEmployeeType(ProjectEnums.CONTRACTOR_EMPLOYEE_TYPE)
                }
                // An untouched US address gives null, and then none of the address fields are set.
                getHomeLocationDetails()?.let { homeLocation ->
                    model.setHomeLocation(homeLocation)
                    model.setAddress1(homeLocation.address1)
                    model.setAddress2(homeLocation.address2)
                    model.setCity(homeLocation.city)
                    model.setStateId(homeLocation.stateId)
                    model.setCountryId(homeLocation.countryId)
                    model.setStateCode(homeLocation.stateCode)
                    model.setCountryCode(homeLocation.countryCode)
                    model.setZipCode(homeLocation.zipCode)
                    model.setLocation(homeLocation.location)
                    model.setHomeLocationStr(homeLocation.location)
                    model.setIsManualAddress(homeLocation.isManualAddress)
                    model.setIsForeignAddress(homeLocation.isForeignAddress)
                }
            }
        }
        return model
    }

    /**
     * Builds the home location from the address section and writes a comma-joined summary back
     * into etAddress, which then becomes location. Returns null when there is no section, or when
     * it is untouched and not foreign. Foreign and US modes fill state, postal or ZIP, and country
     * differently.
     */
    private fun getHomeLocationDetails(): HomeLocation? {
        if (findViewById<LinearLayout>(R.id.ll_HomeAddressLayout)!!.childCount > 0) {
            findViewById<LinearLayout>(R.id.ll_HomeAddressLayout)?.getChildAt(0)?.let { homeAddressLayoutView ->
                if (!homeAddressLayoutView.findViewById<SpanCheckBox>(R.id.chkForeignAddress)!!.isChecked && !isManualAddress(homeAddressLayoutView)) {
                    return null
                }
                val homeLocation = HomeLocation()
                homeLocation.setAddress1(homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddressLine1)!!.text.toString())
                homeLocation.setAddress2(homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddressLine2)!!.text.toString())
                homeLocation.setCity(homeAddressLayoutView.findViewById<SpanEditText>(R.id.etCity)!!.text.toString())

                // Foreign mode: state is free text and the postal code goes into zipCode. Country
                // code and id come from allCountry at the spinner position, or stay empty and 0
                // when none is chosen.
                if (homeAddressLayoutView.findViewById<SpanCheckBox>(R.id.chkForeignAddress)!!.isChecked) {
                    homeLocation.setIsManualAddress(false)
                    homeLocation.setIsForeignAddress(true)
                    homeLocation.setZipCode("")
                    homeLocation.setStateCode("")
                    homeLocation.setStateId(0)

                    homeLocation.setState(homeAddressLayoutView.findViewById<SpanEditText>(R.id.et_State)!!.text.toString().trim())
                    homeLocation.setZipCode(homeAddressLayoutView.findViewById<SpanEditText>(R.id.et_PostalCode)!!.text.toString().trim())
                    homeLocation.setCountryCode("")
                    homeLocation.setCountryId(0)
                    if (homeAddressLayoutView.findViewById<SpanSpinner>(R.id.countrySpinner)?.selectedItemPosition!! > -1) {
                        homeLocation.setCountryCode(allCountry!![homeAddressLayoutView.findViewById<SpanSpinner>(R.id.countrySpinner)?.selectedItemPosition!!].countryCode)
                        homeLocation.setCountryId(allCountry!![homeAddressLayoutView.findViewById<SpanSpinner>(R.id.countrySpinner)?.selectedItemPosition!!].countryId)
                    }

                    var formattedAddress = homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddressLine1)!!.text.toString() + ", "
                    if (!homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddressLine2)!!.text.toString().equals("", true)) {
                        formattedAddress += homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddressLine2)!!.text.toString() + ", "
                    }
                    formattedAddress += homeAddressLayoutView.findViewById<SpanEditText>(R.id.etCity)!!.text.toString() + ", "
                    formattedAddress += homeAddressLayoutView.findViewById<SpanEditText>(R.id.et_State)!!.text.toString() + ", "
                    formattedAddress += homeAddressLayoutView.findViewById<SpanEditText>(R.id.et_PostalCode)!!.text.toString() + ", "
                    formattedAddress += allCountry!![homeAddressLayoutView.findViewById<SpanSpinner>(R.id.countrySpinner)?.selectedItemPosition!!].countryName
                    homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddress)!!.setText(formattedAddress)
                } else {
                    // US mode: the address is flagged manual, state code and id come from allState
                    // at the state-spinner position, state text is empty, and the country is fixed
                    // to "US" with id 289.
                    homeLocation.setIsManualAddress(true)
                    homeLocation.setIsForeignAddress(false)

                    homeLocation.setZipCode(homeAddressLayoutView.findViewById<SpanEditText>(R.id.etZIPCode)!!.text.toString())
                    homeLocation.setStateCode("")
                    homeLocation.setStateId(0)
                    if (homeAddressLayoutView.findViewById<SpanSpinner>(R.id.stateSpinner)?.selectedItemPosition!! > -1) {
                        homeLocation.setStateId(allState!![homeAddressLayoutView.findViewById<SpanSpinner>(R.id.stateSpinner)?.selectedItemPosition!!].stateId)
                        homeLocation.setStateCode(allState!![homeAddressLayoutView.findViewById<SpanSpinner>(R.id.stateSpinner)?.selectedItemPosition!!].stateCode)
                    }
                    homeLocation.setState("")
                    homeLocation.setCountryCode("US")
                    homeLocation.setCountryId(289)

                    var formattedAddress = homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddressLine1)!!.text.toString() + ", "
                    if (!homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddressLine2)!!.text.toString().equals("", true)) {
                        formattedAddress += "${homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddressLine2)!!.text.toString()}, "
                    }
                    formattedAddress += homeAddressLayoutView.findViewById<SpanEditText>(R.id.etCity)!!.text.toString() + ", "
                    formattedAddress += allState!![homeAddressLayoutView.findViewById<SpanSpinner>(R.id.stateSpinner)?.selectedItemPosition!!].stateCode + ", "
                    formattedAddress += homeAddressLayoutView.findViewById<SpanEditText>(R.id.etZIPCode)!!.text.toString() + ", "
                    formattedAddress += "US"
                    homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddress)!!.setText(formattedAddress)
                }

                // Read back after setText, so location equals the summary just written.
                homeLocation.setLocation(homeAddressLayoutView.findViewById<SpanEditText>(R.id.etAddress)!!.text.toString())
                return homeLocation
            }
        }
        return null
    }

    /**
     * Inflates the contractor or the employee form, depending on rbContractor, and makes it the
     * only child of ll_EmployeeOrContractorLayout.
     */
    private fun loadEmployeeContractorLayout() {
        val employeeView: View? = if (findViewById<RadioButton>(R.id.rbContractor)!!.isChecked) {
            LayoutInflater.from(context).inflate(R.layout.add_contractor_layout, findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout), false)
        } else {
            // Inside apply, this is the inflated employee view, so the lookups and radio listeners
            // act on that form. The salary field gets DecimalDigitsInputFilter with 12 and 2, and
            // the compensation spinner gets ProjectEnums.compensationTypeList.
            LayoutInflater.from(context).inflate(R.layout.add_employee_layout, findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout), false)?.apply {
                findViewById<CustomSpinner>(R.id.ssCompensationType)?.setAdapter(ProjectEnums.compensationTypeList)
                findViewById<SpanEditText>(R.id.etSalary)?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2))
                findViewById<SpanRadioButton>(R.id.rbHourly)?.setOnClickListener {
                    setCompensationTypeSpinner(this)
                }
                findViewById<SpanRadioButton>(R.id.rbSalary)?.setOnClickListener {
                    setCompensationTypeSpinner(this)
                }
            }
        }
        findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout)?.removeAllViews()
        findViewById<LinearLayout>(R.id.ll_EmployeeOrContractorLayout)?.addView(employeeView)
    }

    /**
     * Looks up the structured parts of a picked place id and fills the US address fields; a null
     * view or blank id does nothing. On failure the error message is shown as a toast.
     */
    private fun googleAddressEtOnItemClickListenerNew(homeAddressView: View?, placeId: String?) {
        if (homeAddressView == null) {
            return
        }
        if (placeId.isNullOrEmpty()) {
            return
        }
        GetGeoCodedAddress().getGeoCodedAddress(mContext, placeId, object : GetGeoCodedAddress.GeoCodedInterface {
            override fun onResultSuccess(addressList: HashMap<String, String>?) {
                try {
                    // Every address field is cleared first, so a part missing from the result
                    // stays empty instead of keeping an earlier value.
                    clearAllAddressDetails(homeAddressView)
                    if (addressList != null && addressList.isNotEmpty()) {
                        // Only the keys present in the map are applied. The country spinner and
                        // the foreign checkbox are not changed.
                        if (addressList.containsKey("Address1")) {
                            homeAddressView.findViewById<SpanEditText>(R.id.etAddressLine1).setText(addressList["Address1"])
                        }
                        if (addressList.containsKey("Address2")) {
                            homeAddressView.findViewById<SpanEditText>(R.id.etAddressLine2).setText(addressList["Address2"])
                        }
                        if (addressList.containsKey("City")) {
                            homeAddressView.findViewById<SpanEditText>(R.id.etCity).setText(addressList["City"])
                        }
                        if (addressList.containsKey("ZipCode")) {
                            homeAddressView.findViewById<SpanEditText>(R.id.etZIPCode).setText(addressList["ZipCode"])
                        }
                        if (addressList.containsKey("State")) {
                            // A "State" key with a null value throws at the !! below, and the
                            // catch prints it.
                            for (index in stateNameList!!.indices) {
                                // An exact name match is kept and stops the loop. Otherwise states are
                                // matched by substring, and the last match in list order is kept.
                                if (stateNameList!![index] == addressList["State"]) {
                                    homeAddressView.findViewById<SpanSpinner>(R.id.stateSpinner).setSelectedPosition(index)
                                    break
                                }
                                if (stateNameList!![index].contains(addressList["State"]!!)) {
                                    homeAddressView.findViewById<SpanSpinner>(R.id.stateSpinner).setSelectedPosition(index)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onResultFail(errorMessage: String) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Resets address lines, city, free-text state, ZIP and postal code to empty text and calls
     * setSelectionByString with an empty string on both spinners.
     */
    private fun clearAllAddressDetails(homeAddressView: View?) {
        homeAddressView?.findViewById<SpanEditText>(R.id.etAddressLine1)?.setText("")
        homeAddressView?.findViewById<SpanEditText>(R.id.etAddressLine2)?.setText("")
        homeAddressView?.findViewById<SpanEditText>(R.id.etCity)?.setText("")
        homeAddressView?.findViewById<SpanEditText>(R.id.et_State)?.setText("")
        homeAddressView?.findViewById<SpanEditText>(R.id.etZIPCode)?.setText("")
        homeAddressView?.findViewById<SpanEditText>(R.id.et_PostalCode)?.setText("")
        homeAddressView?.findViewById<SpanSpinner>(R.id.stateSpinner)?.setSelectionByString("")
        homeAddressView?.findViewById<SpanSpinner>(R.id.countrySpinner)?.setSelectionByString("")
    }
}
