package com.pelmerex.se123paystubs.controller.create_paystub

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.gson.Gson
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.AppController
import com.pelmerex.se123paystubs.controller.PreviewTemplateDialog
import com.pelmerex.se123paystubs.controller.ViewCompanyLogoDialog
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.controller.dashboard.HomeFragment
import com.pelmerex.se123paystubs.controller.earning_statement.contractor.ContractorEsControllerFragment
import com.pelmerex.se123paystubs.controller.make_correction.MakeCorrectionUtils
import com.pelmerex.se123paystubs.core.EmployeeNameInfo
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.GetBusinessWorkLocationsRequest
import com.pelmerex.se123paystubs.core.GetBusinessWorkLocationsResponse
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsbyEmployeeIdRequest
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsbyEmployeeIdResponse
import com.pelmerex.se123paystubs.core.GetEmployeeNamesByIdRequest
import com.pelmerex.se123paystubs.core.GetEmployeeNamesByIdResponse
import com.pelmerex.se123paystubs.core.HomeLocation
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.TypefaceModel
import com.pelmerex.se123paystubs.core.eps_Business
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_Employee
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_PaystubTemplate
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.core.eps_WorkLocation
import com.pelmerex.se123paystubs.repository.BusinessRepository
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.CountryRepository
import com.pelmerex.se123paystubs.repository.EmployeeDetailsRepository
import com.pelmerex.se123paystubs.repository.EmployeeInfoRepository
import com.pelmerex.se123paystubs.repository.PaystubTemplateRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.repository.WorkLocationRepository
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.utils.AppConstants
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.EnumClass
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.crop.CropImage
import com.pelmerex.se123paystubs.utils.widget.crop.CropImageView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanAutoCompleteTextView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTypeface
import com.pelmerex.se123paystubs.webservices.APILibrary
import com.pelmerex.se123paystubs.webservices.service_classes.GetBusinessWorkLocations
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeeDetailsbyEmployeeId
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeeNamesById
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.Vector

/**
 * Instances are expected to come from fragmentInstance, so the argument bundle carries the keys
 * readBundle looks for. Most helpers catch and print their own exceptions, so a failure in one
 * step leaves the screen partly filled rather than crashing it.
 */
class PersonalDetailsFragment : Fragment() {
    /**
     * Root of the inflated layout, set in onCreateView before anything else runs. Every view
     * lookup goes through it with safe calls, so while it is null UI updates are skipped silently,
     * but the lookups that use !! throw.
     */
    internal var mainView: View? = null
    /**
     * Read from the arguments. When true, makeCorrectionValidation locks the name, type and
     * deposit-slip controls, and every page counter shows three steps instead of four or five.
     */
    private var isMakeCorrection: Boolean = false
    /**
     * Current company model. Prefill, business selection, the address dialog and resetCompanyInfo
     * replace it wholesale, setWorkLocationDetails edits it in place, and getCompanyInfoModel
     * copies its ids and address fields into each saved model.
     */
    internal var epsCompanyInfo: eps_CompanyInfo? = null
    /**
     * Current employee or contractor model. Prefill, dropdown picks and address-dialog callbacks
     * replace it, resetEmployeeInfoAndContractorInfo swaps in an empty instance, and
     * getEmployeeInfoModel copies its address fields, and under some conditions its ids.
     */
    private var epsEmployeeInfo: eps_EmployeeInfo? = null
    private var epsUser: eps_User? = null
    /**
     * Businesses of the active user, read from the local repository. They feed the company-name
     * dropdown, and validateForSingleBusiness uses them to pick a company automatically when there
     * is exactly one.
     */
    private var epsBusinessDetailsList: List<eps_Business>? = null
    /**
     * Employee or contractor rows last loaded from the local employee table for the name
     * dropdowns. The list is reloaded on every qualifying touch.
     */
    private var epsEmployeeDetailsList: List<eps_Employee>? = null
    /**
     * Adapter behind the company-name dropdown. The company-name touch handler clears its filter
     * so that all businesses are listed again.
     */
    private var autoSuggestAdapter: ArrayAdapter<eps_Business>? = null
    /**
     * Remote logo path. It is set only when a Glide thumbnail load succeeds, setCompanyLogImage
     * clears it when a local file is chosen, and clearCompanyLogo and resetCompanyInfo clear it.
     */
    private var companyLogoPath: String? = null
    /**
     * Path of a cropped logo saved on the device. The company-logo click checks it, together with
     * companyLogoPath, to choose between picking a new image and previewing the current one.
     */
    private var companyLogoLocalPath: String? = null
    /**
     * All templates, in the same order as the template spinner, so a spinner position indexes this
     * list directly when the template id is resolved.
     */
    private var epsPayStubTemplates: List<eps_PaystubTemplate>? = null
    /**
     * Work locations for the current business, in the same order as the entries of
     * csCompanyAddress. setWorkLocationDetails relies on that shared order when it maps a spinner
     * position back to a location.
     */
    internal var workLocations: List<eps_WorkLocation>? = null
    /**
     * Local pay slip id. It comes from the arguments or from the insert in saveCompanyInfoDetails,
     * and earningStatementInfoOnClick uses it to choose which contractor fragment opens.
     */
    private var paySlipId: Long? = null
    /**
     * A non-null value means an existing server paystub is being edited. Saving then copies the
     * form into this object instead of writing to the local repositories, and requests add its
     * paystubEmployeeInfoId.
     */
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    /**
     * When set, prefill waits for the server lookup of this employee, and getMethods runs only
     * after that lookup succeeds.
     */
    private var EmployeeId: String? = null
    /**
     * Activity captured in onCreateView. Many methods dereference it with !!, so they must not run
     * before onCreateView.
     */
    private var mContext: Context? = null
    /**
     * Receives the Places autocomplete results that onActivityResult forwards. It is set through
     * getOnActivityResult, and a later call replaces an earlier listener.
     */
    private var onActivityResultListenerListener: OnActivityResultListener? = null
    /**
     * Request code for the storage-permission prompt. onRequestPermissionsResult opens the image
     * picker only for this code.
     */
    private val writeCompanyRequestCode = 1234
    /**
     * Analytics tracker taken from AppController. onResume sends a screen view through it.
     */
    private var mTracker: Tracker? = null
    /**
     * Entries of the compensation spinner. setCompensationTypeSpinner rebuilds it with five
     * entries for hourly pay and one for any other case, and its size decides whether a saved
     * compensation type can be selected.
     */
    private var compensationTypeList = ArrayList<String>()

    /**
     * Callback for activity results that this fragment passes on. Only results with
     * GOOGLE_ADDRESS_REQUEST reach it.
     */
    interface OnActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    /**
     * The keys must match those written by fragmentInstance. A null bundle leaves every field at
     * its default, and a missing key gives null for the nullable casts and false for
     * isMakeCorrection.
     */
    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            // A Serializable stored under this key must be a Long or null, otherwise the cast
            // throws.
            paySlipId = bundle.getSerializable("paySlipId") as Long?
            paystubEmployeeInfoResponse =
                bundle.getSerializable("paystubEmployeeInfoResponse") as PaystubEmployeeInfoGetResponse?
            EmployeeId = bundle.getSerializable("EmployeeId") as String?
            isMakeCorrection = bundle.getBoolean("isMakeCorrection")
        }
    }

    /**
     * The order of these steps matters: the view is inflated before any lookup, the arguments are
     * read before loadOnCreate because prefill depends on them, and makeCorrectionValidation runs
     * after prefill so its locks apply to the filled fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window resizes when the keyboard opens, so the lower fields of the form stay
        // reachable.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        mainView = inflater.inflate(R.layout.personal_details, container, false)
        mContext = activity
        readBundle(arguments)
        loadOnCreate()
        makeCorrectionValidation()
        val application = activity?.application
        // The cast expects the application class to be AppController, otherwise it throws.
        mTracker = (application as AppController).defaultTracker()
        return mainView
    }

    /**
     * The steps run in dependency order: initialization loads epsUser, which the business list and
     * the network calls need; the template spinner fills epsPayStubTemplates before
     * setCompanyInfoDetails checks it; the listeners exist before prefill changes any text. An
     * exception in any step skips all the steps after it.
     */
    private fun loadOnCreate() {
        try {
            initialization()
            loadBreadCrumb()
            setTemplateTypeSpinner()
            setCompensationTypeSpinner()
            setOnClickListeners()
            // Places must be initialized before the address dialog can start an autocomplete
            // search. The check avoids initializing it a second time in the same process.
            if (!Places.isInitialized()) {
                Places.initialize(mContext!!, APILibrary.GOOGLE_API_KEY)
            }
            preFillDetails()
            UtilsClass.setToolBarTitle("Basic Info")
            // A contractor shown outside correction mode gets four steps, because contractors skip
            // the withholding page.
            if (!isMakeCorrection && UtilsClass.isValidBoolean(mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked)) {
                mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "1/4"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Highlights step one of the progress bar: its tick is enabled and its label uses the theme
     * color, the other steps are greyed, and only the connector segments around step one are dark.
     */
    private fun loadBreadCrumb() {
        mainView?.findViewById<ImageView>(R.id.imgPersonalDetail)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_enable72))
        mainView?.findViewById<ImageView>(R.id.imgWithholding)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        mainView?.findViewById<ImageView>(R.id.imgEarningStatement)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        mainView?.findViewById<ImageView>(R.id.imgPreviewPayStub)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        mainView?.findViewById<ImageView>(R.id.imgDownloadEmailPayStub)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))

        mainView?.findViewById<SpanTextView>(R.id.tv_PersonalDetails)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.THEME_COLOR))
        mainView?.findViewById<SpanTextView>(R.id.tvWithholding)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        mainView?.findViewById<SpanTextView>(R.id.tvEarning)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        mainView?.findViewById<SpanTextView>(R.id.tvPreview)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        mainView?.findViewById<SpanTextView>(R.id.tvDownload)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))

        mainView?.findViewById<View>(R.id.vPersonal1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))
        mainView?.findViewById<View>(R.id.vWithholding1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))
        mainView?.findViewById<View>(R.id.vWithholding2)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vEarning1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vEarning2)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vPreview1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vPreview2)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vDownload1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
    }

    /**
     * Sources are applied in order, and each later one overwrites the earlier: first the local pay
     * slip records, then the response passed in. With an employee id, getMethods is deferred until
     * the server lookup fills the models; without one it runs right away with whatever is loaded.
     */
    private fun preFillDetails() {
        try {
            if (paySlipId != null) {
                epsCompanyInfo = CompanyInfoRepository.getCompanyInfoByPaySlipId(mContext!!, paySlipId)
                epsEmployeeInfo = EmployeeInfoRepository.getEmployeeInfoByPaySlipId(mContext!!, paySlipId)
            }
            // Runs after the pay slip load, so the response's sections replace any models loaded
            // from that slip.
            if (paystubEmployeeInfoResponse != null) {
                getBasicInfoFromAPI()
            }
            if (EmployeeId != null) {
                // getInfoFromRecentPaystub calls getMethods when this request succeeds, so the
                // views stay empty until the request answers.
                getEmployeeDetailsByEmployeeId(EmployeeId!!)
            } else {
                getMethods()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * setCompanyInfoDetails runs here with the current model, and runs again when the
     * work-location request succeeds or fails. validateForSingleBusiness must run last because it
     * reads epsBusinessDetailsList, which setBusinessNameListInAdapter fills.
     */
    private fun getMethods() {
        callGetBusinessWorkLocations(epsCompanyInfo?.businessId)
        callGetEmployeeNamesById(epsCompanyInfo?.businessId)
        setCompanyInfoDetails(epsCompanyInfo)
        setEmployeeInfoOrContractorDetails()
        setBusinessNameListInAdapter()
        validateForSingleBusiness()
    }

    private fun setBusinessNameListInAdapter() {
        // The employee table is cleared first, so suggestions from a previously selected business
        // are not offered until an employee-name request refills it.
        EmployeeDetailsRepository.clearEmployeeTable(mContext)
        // Without an active user id no dropdown is built, and the add/close controls stay as the
        // layout defines them.
        if (epsUser != null && !epsUser?.UserId.isNullOrEmpty()) {
            epsBusinessDetailsList = BusinessRepository.getBusinessDetailsListByUserId(mContext, epsUser?.UserId)
            if (!epsBusinessDetailsList.isNullOrEmpty()) {
                mainView?.findViewById<RelativeLayout>(R.id.rl_ADDorClose)?.visibility = View.VISIBLE
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.clearFocus()
                // Turning off focus in touch mode makes a tap open the list instead of starting to
                // type. The tvAdd button turns it back on to allow entering a new company.
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.isFocusableInTouchMode = false
                autoSuggestAdapter = ArrayAdapter(mContext!!, R.layout.custom_spinner_view, epsBusinessDetailsList!!.toMutableList())
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.setAdapter(autoSuggestAdapter)
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.onItemClickListener = object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        try {
                            // Focus moves to the EIN field before the selection is handled, so the
                            // next input goes to the following field.
                            mainView?.findViewById<SpanEditText>(R.id.etEin)?.requestFocus()
                            // The adapter holds eps_Business items, so the picked item can be cast
                            // directly.
                            validateOnCompanyNameItemClick(parent!!.adapter.getItem(position) as eps_Business?)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    private fun validateOnCompanyNameItemClick(epsBusiness: eps_Business?) {
        // A null business keeps the current model, and its businessId is still used for both
        // requests below.
        if (epsBusiness != null) {
            epsCompanyInfo = setCompanyTableFromBusiness(epsBusiness)
        }
        // The screen is refreshed by setCompanyInfoDetails in the work-location callback, not
        // here. If that request returns early because the user or business id is missing, the
        // fields keep their old values.
        callGetBusinessWorkLocations(epsCompanyInfo?.businessId)
        callGetEmployeeNamesById(epsCompanyInfo?.businessId)
    }

    /**
     * Fills the company and employee info objects from the paystub employee info
     * response and resolves the company country.
     * Builds fresh company and employee objects from paystubEmployeeInfoResponse. Each block runs
     * only when its details section is non-null; otherwise the earlier object, if any, is kept
     * unchanged.
     */
    private fun getBasicInfoFromAPI() {

        //region Fill Company Details
        if(paystubEmployeeInfoResponse?.companyPaystubDetails != null) {
            // A new object is built so that no field from an earlier pay slip load survives.
            // paySlipId is cleared because a response is not tied to a local record.
            epsCompanyInfo = eps_CompanyInfo()
            epsCompanyInfo?.paySlipId = null
                epsCompanyInfo?.companyName = paystubEmployeeInfoResponse?.companyPaystubDetails?.businessName
                epsCompanyInfo?.paystubCompanyInfoId =
                    paystubEmployeeInfoResponse?.companyPaystubDetails?.paystubCompanyInfoId
                epsCompanyInfo?.ein = paystubEmployeeInfoResponse?.companyPaystubDetails?.ein
                epsCompanyInfo?.businessId = paystubEmployeeInfoResponse?.companyPaystubDetails?.businessId
                // The logo path is taken from the employee section, not the company section. The
                // thumbnail load sets the fragment's companyLogoPath only once Glide finishes.
                epsCompanyInfo?.companyLogoPath = paystubEmployeeInfoResponse?.employeePaystubDetails?.companyLogoPath
                setThumbnailCompanyLogo(paystubEmployeeInfoResponse?.employeePaystubDetails?.companyLogoPath)


                epsCompanyInfo?.isManualCompanyAddress =
                    paystubEmployeeInfoResponse?.companyPaystubDetails?.isManualAddress
                epsCompanyInfo?.workLocationId = paystubEmployeeInfoResponse?.companyPaystubDetails?.workLocationId
                epsCompanyInfo?.companyLocation = paystubEmployeeInfoResponse?.companyPaystubDetails?.location
                epsCompanyInfo?.address1 = paystubEmployeeInfoResponse?.companyPaystubDetails?.address1
                epsCompanyInfo?.address2 = paystubEmployeeInfoResponse?.companyPaystubDetails?.address2
                epsCompanyInfo?.city = paystubEmployeeInfoResponse?.companyPaystubDetails?.city
                epsCompanyInfo?.stateId = paystubEmployeeInfoResponse?.companyPaystubDetails?.stateId
                epsCompanyInfo?.stateCode = paystubEmployeeInfoResponse?.companyPaystubDetails?.stateCode
                epsCompanyInfo?.zipCode = paystubEmployeeInfoResponse?.companyPaystubDetails?.zipCode
                epsCompanyInfo?.isDepositSlip = UtilsClass.isValidBoolean(paystubEmployeeInfoResponse?.employeePaystubDetails?.isDepositSlip)
                // A known country id is resolved through the local country table. Otherwise the
                // fixed pair 289 and "US" is used, the same fallback that getInfoFromRecentPaystub
                // applies.
                if (paystubEmployeeInfoResponse?.companyPaystubDetails?.countryId != null) {
                    val countryModel = CountryRepository.getCountryByCountryId(
                        mContext!!,
                        paystubEmployeeInfoResponse?.companyPaystubDetails?.countryId
                    )
                    epsCompanyInfo?.countryId = countryModel.countryId
                    epsCompanyInfo?.countryCode = countryModel.countryCode

                }else{
                    epsCompanyInfo?.countryId = 289
                    epsCompanyInfo?.countryCode = "US"
                }
            }
        //endregion


        if (paystubEmployeeInfoResponse?.employeePaystubDetails != null) {
            // This writes to epsCompanyInfo, which is still null when the company section was
            // absent, so in that case the safe call drops the template id.
            epsCompanyInfo?.paystubTemplateId =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.paystubTemplateId

            epsEmployeeInfo = eps_EmployeeInfo()
            epsEmployeeInfo?.paySlipId = null
            epsEmployeeInfo?.companyName =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.businessName
            epsEmployeeInfo?.businessId =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.businessId
            epsEmployeeInfo?.paystubEmployeeInfoId =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.paystubEmployeeInfoId
            epsEmployeeInfo?.employeeName =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.employeeName
            epsEmployeeInfo?.employeeIdentificationNumber =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.employeeIdentificationNumber
            epsEmployeeInfo?.ssn =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.ssn
            // The wage is kept as a string, for example 1500.0 becomes "1500.0", which
            // setEmployeeInfoOrContractorDetails later shows as "1500.00".
            epsEmployeeInfo?.salary =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.wagesAmount?.toString()
            epsEmployeeInfo?.compensationType =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.compensationType
            epsEmployeeInfo?.homeLocation =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.location
            epsEmployeeInfo?.address1 =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.address1
            epsEmployeeInfo?.address2 =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.address2
            epsEmployeeInfo?.city =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.city
            epsEmployeeInfo?.stateId =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.stateId
            epsEmployeeInfo?.stateCode =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.stateCode
            epsEmployeeInfo?.state =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.state
            epsEmployeeInfo?.countryId =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.countryId
            epsEmployeeInfo?.countryCode =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.countryCode
            epsEmployeeInfo?.zipCode =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.zipCode
            // postalCode mirrors zipCode, so both the foreign and the domestic branch of
            // updateApiRequest read the same value.
            epsEmployeeInfo?.postalCode =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.zipCode
            epsEmployeeInfo?.isManualHomeAddress =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.isManualAddress
            epsEmployeeInfo?.isForeignAddress =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.isForeignAddress
            // The !! requires the response to carry isContractor. A null throws, preFillDetails
            // catches the exception, and the remaining prefill steps are skipped.
            epsEmployeeInfo?.isContractor =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.isContractor!!
            epsEmployeeInfo?.salaryType =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.salaryType
            // The default is EMPLOYEE_EMPLOYEE_TYPE. It becomes CONTRACTOR_EMPLOYEE_TYPE below only
            // when isContractor is true.
            epsEmployeeInfo?.userType = ProjectEnums.EMPLOYEE_EMPLOYEE_TYPE
            // The model is marked not previewed, as getEmployeeInfoModel also does.
            epsEmployeeInfo?.isPreviewed = false


            if (paystubEmployeeInfoResponse?.employeePaystubDetails?.isContractor != null) {
                if (paystubEmployeeInfoResponse?.employeePaystubDetails?.isContractor!!) {
                    epsEmployeeInfo?.userType = ProjectEnums.CONTRACTOR_EMPLOYEE_TYPE
                }
            }

        }

    }

    // Fills the personal details screen with company, employee and contractor
    // information, and handles the company logo.
    private fun setCompanyInfoDetails(epsCompanyInfo: eps_CompanyInfo?) {
        // A null model leaves every company field as it is.
        if (epsCompanyInfo != null) {
            try {
                // Setting this text fires the company-name watcher, which clears the address and
                // shows the address edit text. setCompanyAddressAdapter runs after it and chooses
                // the final visibility, so this order must stay.
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.setText(epsCompanyInfo.companyName)
                // The business id is passed as the companyName parameter, and
                // setCompanyAddressAdapter passes it on to the work-location lookup.
                setCompanyAddressAdapter(epsCompanyInfo.businessId)
                if (UtilsClass.isValidString(epsCompanyInfo.EIN)) {
                    // An EIN without a dash gets one after its second character: "123456789"
                    // builds as "1", "12", "12-3" and so on up to "12-3456789". A value already
                    // containing a dash is shown unchanged.
                    var EIN = ""
                    epsCompanyInfo.EIN?.replace("[-]".toRegex(), "")
                    if (epsCompanyInfo.EIN?.contains("-")!!) {
                        EIN = epsCompanyInfo.EIN!!
                    } else {
                        // Insert a dash after the first two digits
                        for (c in epsCompanyInfo.EIN!!.indices) {
                            if (c == 2) {
                                EIN = "$EIN-" + epsCompanyInfo.EIN!![c]
                            } else {
                                EIN = EIN.trim() + epsCompanyInfo.EIN!![c]
                            }
                        }
                    }
                    // Setting this text also fires the EIN masking watcher, which rebuilds the
                    // value from its digits.
                    mainView?.findViewById<SpanEditText>(R.id.etEin)?.setText(EIN)
                }
                val paystubTemplate = PaystubTemplateRepository.getPaystubTemplateById(mContext!!, epsCompanyInfo.paystubTemplateId)
                // The template is selected by name only when the stored id is set and is not
                // larger than the number of loaded templates.
                if (paystubTemplate != null && epsCompanyInfo.paystubTemplateId != null && epsPayStubTemplates != null && epsCompanyInfo.paystubTemplateId!! <= epsPayStubTemplates?.size!!) {
                    mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.setSelectionByString(paystubTemplate.templateName)
                }
                mainView?.findViewById<SpanCheckBox>(R.id.addDepositSlipChkBox)?.isChecked = epsCompanyInfo.isDepositSlip
                mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.setText(epsCompanyInfo.companyLocation)
                // setting the logo
                if (epsCompanyInfo.companyLogoPath != null && UtilsClass.isValidString(epsCompanyInfo.companyLogoPath)) {
                    //check if file exist on path or not then request the image
                    val imgFile = File(epsCompanyInfo.companyLogoPath)
                    if (imgFile.exists()) {
                        setCompanyLogImage(epsCompanyInfo.companyLogoPath!!)
                    } else {
                        setThumbnailCompanyLogo(epsCompanyInfo.companyLogoPath!!)
                    }
                } else {
                    clearCompanyLogo()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A path without '/' is ignored and the current logo state stays. The S3 prefix is removed and
     * then added back, so "logos/a.png" and the same key given as a full bucket URL resolve to one
     * URL before S3Utils.onFileStore handles it.
     */
    private fun setThumbnailCompanyLogo(companyLogoPath: String?) {
        try {
            if (companyLogoPath != null && companyLogoPath.contains('/')) {
                val arr = companyLogoPath.split("/")
                // The file name shown in the logo field is the last path segment, for example
                // "a.png".
                val name = arr[arr.size - 1]
                Glide.with(mContext!!)
                        .load(S3Utils.onFileStore("https://s3.amazonaws.com/" + APILibrary.S3_BUCKET_NAME + "/" + companyLogoPath.replace("https://s3.amazonaws.com/" + APILibrary.S3_BUCKET_NAME + "/", "")))
                        .into(object : CustomTarget<Drawable>(75, 50) {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                try {
                                    // Glide can answer after the fragment has left the screen. In
                                    // that case the result is dropped and no view or field is
                                    // touched.
                                    if (!isVisible)
                                        return
                                    // The remote path is recorded only on success, so a failed
                                    // load leaves companyLogoPath unchanged.
                                    this@PersonalDetailsFragment.companyLogoPath = companyLogoPath
                                    // The resource is expected to be a BitmapDrawable. Any other
                                    // drawable type throws ClassCastException, which the catch
                                    // below prints.
                                    val imgSpan: Bitmap = Bitmap.createScaledBitmap((resource as BitmapDrawable).bitmap, 75, 50, false)
                                    mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(resources, imgSpan), null, null, null)
                                    mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setText(name)
                                    mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.visibility = View.GONE
                                    mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.visibility = View.VISIBLE
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                try {
                                    // The same visibility guard applies when Glide clears the
                                    // load. The placeholder replaces the preview icon.
                                    if (!isVisible) {
                                        return
                                    }
                                    mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setEmployeeInfoOrContractorDetails() {
        // A null model takes the employee branch and fills the employee fields with empty text. A
        // non-null model whose isContractor is null throws at the !!, and the catch leaves the
        // form partly filled.
        try {
            if (epsEmployeeInfo != null && epsEmployeeInfo?.isContractor!!) {
                mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked = true
                mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)?.isChecked = false
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.setText(epsEmployeeInfo?.employeeName)
                mainView?.findViewById<SpanEditText>(R.id.etContractorId)?.setText(epsEmployeeInfo?.employeeIdentificationNumber)
                mainView?.findViewById<SpanEditText>(R.id.etEinSSN)?.setText(epsEmployeeInfo?.SSN)
                mainView?.findViewById<SpanEditText>(R.id.etContractorHomeAddress)?.setText(epsEmployeeInfo?.homeLocation)
                viewContractor()
            } else {
                mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)?.isChecked = true
                mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked = false
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.setText(epsEmployeeInfo?.employeeName)
                mainView?.findViewById<SpanEditText>(R.id.etEmployeeId)?.setText(epsEmployeeInfo?.employeeIdentificationNumber)
                mainView?.findViewById<SpanEditText>(R.id.etSSN)?.setText(epsEmployeeInfo?.SSN)
                // An unparsable or missing salary becomes null here, which empties the salary
                // field. Otherwise it is shown with two decimals.
                mainView?.findViewById<SpanEditText>(R.id.etSalary)?.setText(roundOffValue(epsEmployeeInfo?.salary?.toDoubleOrNull()))
                if (UtilsClass.isValidInt(epsEmployeeInfo?.salaryType)) {
                    // Type SALARIED_SalaryType selects the salaried button. Any other valid type
                    // selects hourly. Both branches rebuild the compensation spinner before its
                    // index is set below.
                    if (epsEmployeeInfo?.salaryType != null && epsEmployeeInfo?.salaryType == ProjectEnums.SALARIED_SalaryType) {
                        //salaried
                        mainView?.findViewById<SpanRadioButton>(R.id.rbSalary)?.isChecked = true
                        mainView?.findViewById<SpanRadioButton>(R.id.rbHourly)?.isChecked = false
                        setCompensationTypeSpinner()
                    } else {
                        //Hourly
                        mainView?.findViewById<SpanRadioButton>(R.id.rbSalary)?.isChecked = false
                        mainView?.findViewById<SpanRadioButton>(R.id.rbHourly)?.isChecked = true
                        setCompensationTypeSpinner()
                    }
                }
                // Only the five-entry hourly list passes the size check, so for salaried pay the
                // spinner keeps index 0 from setCompensationTypeSpinner. The codes 32, 33, 34, 84
                // and 35 select positions 0 to 4, and any other code keeps the current selection.
                if (compensationTypeList != null && compensationTypeList?.isNotEmpty()!! && compensationTypeList?.size!! > 1)
                    when {
                        epsEmployeeInfo?.compensationType != null && epsEmployeeInfo?.compensationType == 32 -> {
                            mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(0)
                        }
                        epsEmployeeInfo?.compensationType != null && epsEmployeeInfo?.compensationType == 33 -> {
                            mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(1)
                        }
                        epsEmployeeInfo?.compensationType != null && epsEmployeeInfo?.compensationType == 34 -> {
                            mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(2)
                        }
                        epsEmployeeInfo?.compensationType != null && epsEmployeeInfo?.compensationType == 84 -> {
                            mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(3)
                        }
                        epsEmployeeInfo?.compensationType != null && epsEmployeeInfo?.compensationType == 35 -> {
                            mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(4)
                        }
                    }
                // The employee panels are shown before the home address is filled, as
                // viewContractor is called for the contractor branch.
                viewEmployee()
                mainView?.findViewById<SpanEditText>(R.id.etHomeAddress)?.setText(epsEmployeeInfo?.homeLocation)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun roundOffValue(number3digits: Double?): String? {
        if (number3digits == null) return null
        // Formats to two decimals with a dot separator, e.g. 3.14159 gives "3.14" and 2.0 gives
        // "2.00", whatever the device locale. Null input gives null.
        return String.format(Locale.US, "%.2f", number3digits)
    }

    /**
     * Stores a single listener. A second call replaces the first, and onActivityResult forwards
     * only GOOGLE_ADDRESS_REQUEST results to it.
     */
    fun getOnActivityResult(activityResultListener: OnActivityResultListener) {
        onActivityResultListenerListener = activityResultListener
    }

    private fun setTemplateTypeSpinner() {
        try {
            // Spinner entries keep the repository's order, and getCompanyInfoModel depends on that
            // order when it turns the selected position back into a template id. An empty or null
            // repository result gives an empty spinner.
            epsPayStubTemplates = PaystubTemplateRepository.getAllPaystubTemplate(mContext!!)
            val templateName = java.util.ArrayList<TypefaceModel>()
            if (epsPayStubTemplates != null) {
                for (epsPayStubTemplate in epsPayStubTemplates!!) {
                    templateName.add(TypefaceModel(epsPayStubTemplate.templateName, epsPayStubTemplate.templatePath))
                }
            }
            if (mainView != null) {
                val typeFaceData = mainView!!.findViewById<SpanTypeface?>(R.id.csTemplateType)
                if (typeFaceData != null) {
                    typeFaceData.setAdapter(templateName)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun viewPreviewTemplate() {
        try {

            // A missing spinner or no selection (position -1) opens the preview at the first
            // template.
            var position =
                if (mainView != null && mainView!!.findViewById<SpanTypeface?>(R.id.csTemplateType) != null) mainView!!.findViewById<SpanTypeface?>(
                    R.id.csTemplateType
                )!!.selectedItemPosition else null

            if (position == null || position < 0) {
                position = 0
            }

            // The preview receives the deposit-slip checkbox state. Its callback moves the spinner
            // only when templates are loaded and the chosen position is 0 or more.
            val previewTemplateDialog =
                PreviewTemplateDialog(mContext!!, position,
                    mainView!!.findViewById<SpanCheckBox>(R.id.addDepositSlipChkBox).isChecked,
                    object : PreviewTemplateDialog.OnUseTemplate {
                        override fun selectedOnTemplate(position: Int) {
                            if (epsPayStubTemplates != null && epsPayStubTemplates?.size!! > 0) {
                                if (position > -1) {
                                    mainView?.findViewById<SpanTypeface?>(R.id.csTemplateType)
                                        ?.setSelectedPosition(position)
                                }

                            }
                        }

                    })
            previewTemplateDialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setSpinnerEnableOrDisable(enable: Boolean, spinnertext: CustomSpinner?) {
        spinnertext?.setSpinnerEnableOrDisable(mContext, enable)
    }

    private fun setCompensationTypeSpinner() {
        // Hourly pay offers five periods and keeps the spinner enabled. Any other state, including
        // salaried or no pay-type choice, offers only "Per Annum" and disables the spinner.
        if (UtilsClass.isValidBoolean(mainView?.findViewById<SpanRadioButton?>(R.id.rbHourly)?.isChecked)) {
            compensationTypeList = java.util.ArrayList()
            compensationTypeList?.add("Per Hour")
            compensationTypeList?.add("Per Week")
            compensationTypeList?.add("Per Month")
            compensationTypeList?.add("Per Quarter")
            compensationTypeList?.add("Per Annum")
            setSpinnerEnableOrDisable(
                true, if (mainView != null) mainView!!.findViewById<CustomSpinner>(R.id.ssCompensationType) else null
            )
        } else {
            compensationTypeList = java.util.ArrayList()
            compensationTypeList?.add("Per Annum")
            setSpinnerEnableOrDisable(
                false,
                if (mainView != null) mainView!!.findViewById<CustomSpinner>(R.id.ssCompensationType) else null
            )
        }

        if (compensationTypeList?.isNotEmpty() == true) {
            // Index 0 is always selected again, so switching between hourly and salaried discards
            // the earlier choice. setEmployeeInfoOrContractorDetails relies on this and sets the
            // saved index only after calling this method.
            mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setAdapter(compensationTypeList)
            mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(0)
        }
    }

    // Copies the selected work location into the company info and clears the address field.
    internal fun setWorkLocationDetails(spinnerPosition: Int?) {

        // The position indexes workLocations directly, so the spinner must list the locations in
        // the same order. A null position or an empty list leaves the model unchanged.
        if (spinnerPosition != null && !workLocations.isNullOrEmpty()) {
            workLocations?.get(spinnerPosition)?.let { workLocationItem ->
                if (epsCompanyInfo == null) {

                    // A model is created when none exists, so picking a location before any
                    // company is known still records the address.
                    epsCompanyInfo = eps_CompanyInfo()
                }
                epsCompanyInfo?.workLocationId = workLocationItem.workLocationId
                epsCompanyInfo?.businessId = workLocationItem.businessId
                epsCompanyInfo?.companyLocation = workLocationItem.location
                epsCompanyInfo?.city = workLocationItem.city
                epsCompanyInfo?.address1 = workLocationItem.address1
                epsCompanyInfo?.address2 = workLocationItem.address2
                epsCompanyInfo?.stateId = workLocationItem.stateId
                epsCompanyInfo?.stateCode = workLocationItem.stateCode
                epsCompanyInfo?.countryCode = workLocationItem.countryCode
                epsCompanyInfo?.countryId = workLocationItem.countryId
                epsCompanyInfo?.zipCode = workLocationItem.zipCode
                epsCompanyInfo?.isManualCompanyAddress = workLocationItem.isManualAddress


                // The address edit text is cleared because the spinner now shows the chosen
                // location.
                mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.setText("")
            }
        }

        }

    private fun validateEmployeeTypeRadioBtnChanges() {
        // The contractor branch hides the pay-type group. It clears the form only when no server
        // response is being edited, so a loaded paystub keeps its values when its type is toggled.
        if (mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked!!) {
            mainView?.findViewById<RadioGroup?>(R.id.rgSalaryType)?.visibility = View.GONE
            if (paystubEmployeeInfoResponse == null) {
                resetEmployeeInfoAndContractorInfo()
            }
            // Employee names are requested again because the request carries the contractor flag,
            // so the cached suggestions must match the newly chosen type.
            if (epsCompanyInfo != null && (if (epsCompanyInfo != null) epsCompanyInfo!!.businessId else null) != null) callGetEmployeeNamesById(
                epsCompanyInfo!!.businessId!!
            )
            mainView?.findViewById<LinearLayout?>(R.id.llEmployeeInfo)?.visibility = View.GONE
            mainView?.findViewById<SpanTextView?>(R.id.tvHeadingUserType)
                ?.setText(mContext!!.resources.getString(R.string.contractor_info))
            mainView?.findViewById<LinearLayout?>(R.id.llContractorInfo)?.visibility = View.VISIBLE
            mainView?.findViewById<LinearLayout?>(R.id.ll_Withholding)?.visibility = View.GONE

            mainView?.findViewById<View?>(R.id.vEarning1)?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.view_dark_grey
                )
            )

            // In correction mode there are three steps. Otherwise contractors get four steps,
            // because the withholding link is hidden for them.
            if (isMakeCorrection) mainView?.findViewById<SpanTextView?>(R.id.tvPageCount)?.text = "1/3"
            else mainView?.findViewById<SpanTextView?>(R.id.tvPageCount)?.text = "1/4"

        } else {
            // Switching to employee shows the pay-type group again and, unlike the contractor
            // branch, always clears the form.
            mainView?.findViewById<RadioGroup?>(R.id.rgSalaryType)?.visibility = View.VISIBLE

            if (epsCompanyInfo != null && (if (epsCompanyInfo != null) epsCompanyInfo!!.businessId else null) != null) callGetEmployeeNamesById(
                epsCompanyInfo!!.businessId!!
            )
            mainView?.findViewById<LinearLayout?>(R.id.ll_Withholding)?.visibility = View.VISIBLE

            mainView?.findViewById<View?>(R.id.vEarning1)?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.view_lite_grey
                )
            )

            mainView?.findViewById<SpanTextView?>(R.id.tvHeadingUserType)
                ?.setText(mContext!!.resources.getString(R.string.employee_info))
            mainView?.findViewById<LinearLayout?>(R.id.llEmployeeInfo)?.visibility = View.VISIBLE
            mainView?.findViewById<LinearLayout?>(R.id.llContractorInfo)?.visibility = View.GONE
            // Outside correction mode an employee gets five steps, which includes the withholding
            // page.
            if (isMakeCorrection) mainView?.findViewById<SpanTextView?>(R.id.tvPageCount)?.text = "1/3"
            else mainView?.findViewById<SpanTextView?>(R.id.tvPageCount)?.text = "1/5"
            resetEmployeeInfoAndContractorInfo()
        }
    }

    private fun setOnClickListeners() {
        // Shows a popup with the deposit-slip hint next to the tapped icon.
        mainView?.findViewById<ImageView?>(R.id.add_on_icon)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                UtilsClass.popupDisplay(mContext, mContext?.resources?.getString(R.string.add_Deposit_Slip_hint), v)
            }
        })
        // Returns to list mode: typing is disabled and the company, along with the employee model,
        // is cleared.
        mainView?.findViewById<ImageView?>(R.id.imgCloseforCompanyName)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mainView?.findViewById<ImageView>(R.id.tvAdd)?.visibility = View.VISIBLE
                mainView?.findViewById<ImageView>(R.id.imgCloseforCompanyName)?.visibility = View.GONE
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.isFocusableInTouchMode = false
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.clearFocus()
                resetCompanyInfo()
            }
        })
        // Enters new-company mode: tvAdd is hidden and the field accepts typing. The name-field
        // handlers check tvAdd's visibility and offer suggestions only while it is visible, that
        // is, in list mode.
        mainView?.findViewById<ImageView?>(R.id.tvAdd)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mainView?.findViewById<ImageView>(R.id.tvAdd)?.visibility = View.GONE
                mainView?.findViewById<ImageView>(R.id.imgCloseforCompanyName)?.visibility = View.VISIBLE
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.requestFocus()
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.isFocusableInTouchMode = true
                resetCompanyInfo()
            }
        })
        // Both pay-type buttons rebuild the compensation spinner, which resets the chosen period
        // to the first entry.
        mainView?.findViewById<SpanRadioButton>(R.id.rbSalary)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                setCompensationTypeSpinner()
            }
        })
        mainView?.findViewById<SpanRadioButton>(R.id.rbHourly)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                setCompensationTypeSpinner()
            }
        })
        // Both type buttons go through the same handler, which reads the checked state again to
        // decide which branch to run.
        mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                validateEmployeeTypeRadioBtnChanges()
            }
        })
        mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                validateEmployeeTypeRadioBtnChanges()
            }
        })
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every change, including a programmatic setText, clears the company address and shows
            // the address edit text when a user is active. Code that sets the name must therefore
            // choose the address layout afterwards.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (epsUser != null){
                    mainView?.findViewById<SpanEditText?>(R.id.etCompanyAddress)?.setText("")
                    showOrHideCompanyAddressEditText(true)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Spinner selections are handled by WorkLocationSpinnerItemClickListener, which receives
        // this fragment.
        mainView?.findViewById<CustomSpinner?>(R.id.csCompanyAddress)?.setOnItemClickListener(WorkLocationSpinnerItemClickListener(this))

        // Masks the EIN while typing and restores the cursor position after a deletion
        mainView?.findViewById<SpanEditText?>(R.id.etEin)?.addTextChangedListener(object : TextWatcher{
            // Carries state from beforeTextChanged to afterTextChanged. setSelectionPos is 4 only
            // when the character at index 3 of a text longer than four characters is deleted.
            var setSelectionPos = 0
            var isApplyMasking = true
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // Insertions (count 0) and single-character deletions at index 3 or earlier are
                // re-masked. Deleting the dash in "12-3" leaves "123", which masking turns back
                // into "12-3", so the dash cannot be removed alone. Deletions further right keep
                // the text as it is.
                isApplyMasking = count == 0 || (count == 1 && start <= 3)
                setSelectionPos = if (start == 3 && count == 1 && charSequence.length > 4) 4 else 0
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // einMasking moves the cursor to the end. For a deletion at index 3, such as removing
            // '3' from "12-3456789", the text becomes "12-456789" and the cursor is then moved to
            // position 4.
            override fun afterTextChanged(editable: Editable) {
                if (isApplyMasking){
                    einMasking(mainView?.findViewById<SpanEditText?>(R.id.etEin)!!, editable, this)
                }
                if (setSelectionPos == 4){
                    mainView?.findViewById<SpanEditText?>(R.id.etEin)?.setSelection(4)
                }
            }
        })
        mainView?.findViewById<SpanEditText?>(R.id.etCompanyLogo)?.setOnClickListener(object : View.OnClickListener{
            // With no logo path, local or remote, a tap starts the permission check and then the
            // picker. Otherwise the current logo is previewed in ViewCompanyLogoDialog.
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    if ((companyLogoLocalPath == null || companyLogoLocalPath!!.isEmpty()) && (companyLogoPath == null || companyLogoPath!!.isEmpty())){
                        checkWriteAppPermission()
                    }else{
                        ViewCompanyLogoDialog(mContext!!, companyLogoLocalPath, companyLogoPath).show()
                    }
                }
            }
        })
        // Strips leading blanks from the employee name
        mainView?.findViewById<SpanAutoCompleteTextView?>(R.id.etEmployeeName)?.addTextChangedListener(object : TextWatcher{
            // Leading blanks are removed as the user types. The setText call below fires this
            // watcher once more, and it stops there because the trimmed text no longer starts with
            // a blank. trim also removes trailing blanks and control characters.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val employeeName = mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.text.toString()
                if(employeeName.startsWith(" ")) {
                    mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.setText(employeeName.trim { it <= ' ' })
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        mainView?.findViewById<SpanEditText?>(R.id.etSalary)?.let {
            // Replaces the salary filters that initialization set, using the same
            // DecimalDigitsInputFilter arguments.
            it.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2))
        }
        // Suggestions load only in list mode with a company name entered. The handler returns
        // false so the field still receives the touch normally.
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.setOnTouchListener { v, event ->
            if (mainView?.findViewById<RelativeLayout>(R.id.rl_ADDorClose)?.visibility == View.VISIBLE
                && mainView?.findViewById<ImageView>(R.id.tvAdd)?.visibility == View.VISIBLE
                && UtilsClass.isValidString(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text.toString())
            ){
                setAdapterForEmployeeOrContractor(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)!!, false)
            }
            false
        }
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.setOnTouchListener { v, event ->
            if (mainView?.findViewById<RelativeLayout>(R.id.rl_ADDorClose)?.visibility == View.VISIBLE
                && mainView?.findViewById<ImageView>(R.id.tvAdd)?.visibility == View.VISIBLE
                && UtilsClass.isValidString(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text.toString())
            ){
                setAdapterForEmployeeOrContractor(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)!!, true)
            }
            false
        }
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.setOnClickListener {
            if (mainView?.findViewById<RelativeLayout>(R.id.rl_ADDorClose)?.visibility == View.VISIBLE
                && mainView?.findViewById<ImageView>(R.id.tvAdd)?.visibility == View.VISIBLE
                && UtilsClass.isValidString(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text.toString())){

                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.showDropDown()
            }
        }
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.setOnClickListener {
            if (mainView?.findViewById<RelativeLayout>(R.id.rl_ADDorClose)?.visibility == View.VISIBLE
                && mainView?.findViewById<ImageView>(R.id.tvAdd)?.visibility == View.VISIBLE
                && UtilsClass.isValidString(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text.toString())){

                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.showDropDown()
            }
        }
        // In list mode, touching the field clears the adapter filter so every business is listed
        // again, not only those matching the current text. With exactly one business, the list
        // opens only while the field is empty.
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.setOnTouchListener { v, event ->
            if (epsBusinessDetailsList != null && epsBusinessDetailsList!!.isNotEmpty()){
                if (mainView?.findViewById<RelativeLayout>(R.id.rl_ADDorClose)?.visibility == View.VISIBLE && mainView?.findViewById<ImageView>(R.id.tvAdd)?.visibility == View.VISIBLE){
                    if (mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text?.toString() != ""){
                        autoSuggestAdapter?.filter?.filter(null)
                    }

                    if (epsBusinessDetailsList!!.size > 1){
                        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.showDropDown()
                    }else if (epsBusinessDetailsList!!.size == 1 && !UtilsClass.isValidString(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)!!.text.toString())){
                        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.showDropDown()
                    }
                }
            }

            false
        }
        // Both name fields use the same handler, which replaces the employee model with the picked
        // row and refills the form.
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                employeeOrContractorDropDownItemClick(parent, position)
            }
        }
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                employeeOrContractorDropDownItemClick(parent, position)
            }
        }
        // After validation this goes straight to the next step. Unlike the save button, it writes
        // nothing to the repositories or to the response.
        mainView?.findViewById<LinearLayout?>(R.id.ll_Withholding)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    if (isValidCompanyInfoAndEmployeeOrContractorInfo()){
                        nextStep()
                    }
                }
            }
        })
        mainView?.findViewById<ImageView?>(R.id.ivBackPersonalDetails)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    // Goes back to the home fragment without saving.
                    loadHomeFragment()
                }
            }
        })
        mainView?.findViewById<ImageView?>(R.id.imgUploadClose)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                clearCompanyLogo()
            }
        })
        mainView?.findViewById<ImageView?>(R.id.img_UploadLogo)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                checkWriteAppPermission()
            }
        })
        mainView?.findViewById<SpanTextView?>(R.id.saveCompanyInfoBtn)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    // The save path validates, then stores the form locally or in the response,
                    // then moves on.
                    saveCompanyInfoBtnOnClick()
                }
            }
        })
        mainView?.findViewById<SpanEditText?>(R.id.etCompanyAddress)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    // The string tells the dialog which address is being edited: "company", "home"
                    // or "contractor_home".
                    showCompanyAndHomeAddressDialog("company")
                }
            }
        })
        mainView?.findViewById<SpanEditText?>(R.id.etHomeAddress)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    showCompanyAndHomeAddressDialog("home")
                }
            }
        })
        mainView?.findViewById<SpanEditText?>(R.id.etContractorHomeAddress)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    showCompanyAndHomeAddressDialog("contractor_home")
                }
            }
        })
        mainView?.findViewById<ImageView?>(R.id.img_PreviewTemplate)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    viewPreviewTemplate()
                }
            }
        })
    }

    /**
     * The picked row becomes the new employee model. A null item or a failed conversion gives
     * null, and then the form is not refilled.
     */
    private fun employeeOrContractorDropDownItemClick(parent: AdapterView<*>?, position: Int) {
        try {
            epsEmployeeInfo = setEmployeeTableFromEmployee(parent?.adapter?.getItem(position) as eps_Employee?)
            if (epsEmployeeInfo != null) {
                setEmployeeInfoOrContractorDetails()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*Build the Employee or Contractor Info from the selected Employee*/
    private fun setEmployeeTableFromEmployee(epsEmployee: eps_Employee?): eps_EmployeeInfo? {
        // A null row gives null. Building the model also updates the deposit-slip checkbox, so
        // picking an employee changes a company-level control.
        if (epsEmployee == null) return null
        try {
            mainView?.findViewById<SpanCheckBox>(R.id.addDepositSlipChkBox)?.isChecked = UtilsClass.isValidBoolean(epsEmployee.isDepositSlip)
            val epsEmployeeInfo = eps_EmployeeInfo()
            epsEmployeeInfo.paystubEmployeeInfoId = epsEmployee.paystubEmployeeInfoId
            epsEmployeeInfo.businessId = epsEmployee.businessId
            epsEmployeeInfo.userId = epsUser?.userId
            epsEmployeeInfo.employeeIdentificationNumber = epsEmployee.employeeIdentificationNumber
            epsEmployeeInfo.employeeName = epsEmployee.employeeName
            epsEmployeeInfo.employeeID = epsEmployee.employeeID
            epsEmployeeInfo.ssn = epsEmployee.ssn
            // A non-negative wage wins over salary: a wage of 0.0 gives "0.0", and a negative wage
            // such as -2.0 falls back to salary. toInt truncates, so -0.5 counts as 0 and is kept.
            epsEmployeeInfo.salary = if (epsEmployee.wagesAmount.toInt() >= 0) epsEmployee.wagesAmount.toString() else epsEmployee.salary?.toString()
            epsEmployeeInfo.salaryType = epsEmployee.salaryType
            epsEmployeeInfo.compensationType = epsEmployee.compensationType
            epsEmployeeInfo.isContractor = epsEmployee.isContractor
            epsEmployeeInfo.address1 = epsEmployee.address1
            epsEmployeeInfo.address2 = epsEmployee.address2
            epsEmployeeInfo.city = epsEmployee.city
            epsEmployeeInfo.stateCode = epsEmployee.stateCode
            epsEmployeeInfo.stateId = epsEmployee.stateId
            epsEmployeeInfo.countryCode = epsEmployee.countryCode
            epsEmployeeInfo.countryId = epsEmployee.countryId
            epsEmployeeInfo.zipCode = epsEmployee.zipCode
            epsEmployeeInfo.postalCode = epsEmployee.zipCode
            epsEmployeeInfo.isManualHomeAddress = epsEmployee.isManualAddress
            epsEmployeeInfo.isForeignAddress = epsEmployee.isForeignAddress
            epsEmployeeInfo.homeLocation = epsEmployee.location
            epsEmployeeInfo.state = epsEmployee.state
            return epsEmployeeInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /*set Employee or Contractor Auto complete adapter base on contractor or Business*/
    private fun setAdapterForEmployeeOrContractor(autoCompleteTextView: SpanAutoCompleteTextView, isContractor: Boolean) {
        try {
            // Runs only when a company name is entered. The list is reloaded from the local
            // employee table, filtered by the type flag, each time the field is touched.
            if (mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text != null && mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text.toString().length > 0) {
                epsEmployeeDetailsList = EmployeeDetailsRepository.getEmployeeDetailsList(mContext!!, isContractor)
                if (epsEmployeeDetailsList != null && epsEmployeeDetailsList!!.isNotEmpty()) {
                    val adapter = ArrayAdapter(mContext!!, R.layout.custom_spinner_view, epsEmployeeDetailsList!!.toMutableList())
                    // While typing, suggestions filter after two characters. showDropDown opens
                    // the full list right away.
                    autoCompleteTextView.threshold = 2
                    autoCompleteTextView.setAdapter(adapter)
                    autoCompleteTextView.showDropDown()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //region Storage permission, image picking and address dialog
    /*Check and Request the storage Permission before picking an image*/
    private fun checkWriteAppPermission() {
        // When storage is writable the picker opens at once. Otherwise permission is requested,
        // and onRequestPermissionsResult opens the picker if it is granted.
        if (UtilsClass.checkExternalStorageWritable(mContext!!)) {
            pickImage()
        } else {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), writeCompanyRequestCode)
        }
    }

    private fun pickImage() {
        // Passing this fragment makes the crop result return to onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE. Guidelines are shown while cropping.
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this.context!!, this)
    }

    /**
     * This no-argument version is called from the address dialog's callback. The autocomplete
     * result returns to onActivityResult, which forwards it to the registered listener.
     */
    internal fun startActivityForResult(): Unit {
        // Only ID and ADDRESS are requested, and results are limited to the US. The result comes
        // back under request code GOOGLE_ADDRESS_REQUEST.
        val fields = listOf(Place.Field.ID, Place.Field.ADDRESS)
        val intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, fields).setCountry("US")
                .build(mContext!!);
        startActivityForResult(intent, AppConstants.GOOGLE_ADDRESS_REQUEST);

    }

    /*Show the Company Or Home Address dialog*/
    private fun showCompanyAndHomeAddressDialog(field: String) {
        // Places is initialized here too, because the dialog can start an autocomplete search.
        if (!Places.isInitialized()) {
            Places.initialize(mContext!!, APILibrary.GOOGLE_API_KEY);
        }
        // The dialog gets the current models. Each save callback replaces the matching model
        // wholesale and shows its location text, so fields the dialog leaves unset in its result
        // are lost from that model.
        CompanyOrHomeAddressDialog(this, mContext!!, epsCompanyInfo, epsEmployeeInfo, field, object : CompanyOrHomeAddressDialog.ClickListeners {
            override fun onSaveHomeAddress(employeeInfo: eps_EmployeeInfo?) {
                mainView?.findViewById<SpanEditText>(R.id.etHomeAddress)?.setText(employeeInfo?.homeLocation)
                // After the home address is saved, focus moves to the salary field.
                mainView?.findViewById<SpanEditText>(R.id.etSalary)!!.requestFocus()
                epsEmployeeInfo = employeeInfo
            }

            override fun onSaveContractorHomeAddress(employeeInfo: eps_EmployeeInfo?) {
                mainView?.findViewById<SpanEditText>(R.id.etContractorHomeAddress)?.setText(employeeInfo?.homeLocation)
                epsEmployeeInfo = employeeInfo
            }

            override fun onSaveCompanyAddress(companyInfo: eps_CompanyInfo?) {
                mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.setText(companyInfo?.companyLocation)
                epsCompanyInfo = companyInfo
            }

            override fun onStartActivityForResult() {
                startActivityForResult()
            }
        }).show()
    }
    //endregion

    //region Save Company Info and employee Information Local and update API
    /*Save the Company Info locally, or update it through the API*/
    private fun saveCompanyInfoBtnOnClick() {
        // Without a response the form is saved to the local repositories. With one, the form is
        // only copied into that in-memory response. Invalid input stops both paths, and the field
        // errors stay visible.
        try {
            if (isValidCompanyInfoAndEmployeeOrContractorInfo()) {
                if (paystubEmployeeInfoResponse == null) {
                    saveCompanyInfoDetails()
                } else if (paystubEmployeeInfoResponse != null) {
                    updateApiRequest()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*Save CompanyInfoDetails*/
    private fun saveCompanyInfoDetails() {
        // The model includes the existing paySlipId when there is one, so saving again updates the
        // same record. The returned id is kept for the later steps.
        val companyInfo = getCompanyInfoModel()
        val insertedPayStubId = CompanyInfoRepository.insertOrUpdateCompanyInfo(mContext!!, companyInfo)
        paySlipId = insertedPayStubId
        saveEmployeeInfoDetails(insertedPayStubId)
    }

    /*Save Employee Or Contractor Info Details*/
    private fun saveEmployeeInfoDetails(payStubId: Long?) {
        // Linking the employee record to the pay slip id ties both records to the same paystub.
        // nextStep runs only after both writes.
        val employeeInfo: eps_EmployeeInfo? = getEmployeeInfoModel()
        employeeInfo!!.paySlipId = payStubId
        EmployeeInfoRepository.insertOrUpdateEmployeeInfo(mContext!!, employeeInfo)
        nextStep()
    }
    //endregion

    /**
     * Copies the company and employee details entered on this screen into the paystub
     * employee info response, then moves on to the next step.
     */
    private fun updateApiRequest() {
        // A fresh model is built from the views and the fragment fields. Every apply block below
        // is skipped when the response or the targeted section is null.
        val companyInfoModel = getCompanyInfoModel()
        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                businessName = companyInfoModel.companyName
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                // The EIN is stored without its dash, so "12-3456789" becomes "123456789".
                ein = companyInfoModel.ein?.replace("-", "")
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                paystubTemplateId = companyInfoModel.paystubTemplateId
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                // The logo paths come from the fragment's own fields, not from the model, so they
                // reflect the latest pick or clear.
                companyLogoPath = this@PersonalDetailsFragment.companyLogoPath
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                companyLogoLocalPath = this@PersonalDetailsFragment.companyLogoLocalPath
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                address1 = companyInfoModel.address1
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                address2 = companyInfoModel.address2
            }
        }

        // The comparison must run before city and state are overwritten below. The flag is only
        // ever set here, never cleared, so a change found by an earlier save stays flagged. For
        // example, an old stateId of 5 and a new one of 7 set it.
        if ((paystubEmployeeInfoResponse?.companyPaystubDetails?.stateId != companyInfoModel.stateId) || (paystubEmployeeInfoResponse?.companyPaystubDetails?.city != companyInfoModel.city))
            paystubEmployeeInfoResponse?.isCompanyInfoDataChange = true

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                city = companyInfoModel.city
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                stateId = companyInfoModel.stateId
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                stateCode = companyInfoModel.stateCode
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                countryId = companyInfoModel.countryId
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                countryCode = companyInfoModel.countryCode
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                zipCode = companyInfoModel.zipCode
            }
        }
        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                isManualAddress = companyInfoModel.isManualCompanyAddress
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                workLocationId = companyInfoModel.workLocationId
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                location = companyInfoModel.companyLocation
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                isDepositSlip = companyInfoModel.isDepositSlip
            }
        }
        // The nested work-location copies apply only when the employee section already holds a
        // workLocation object. None is created here.
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    address1 = companyInfoModel.address1
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    address2 = companyInfoModel.address2
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    city = companyInfoModel.city
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    stateId = UtilsClass.validateInt(companyInfoModel.stateId)
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    stateCode = companyInfoModel.stateCode
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    countryId = UtilsClass.validateInt(companyInfoModel.countryId)
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    zipCode = companyInfoModel.zipCode
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    isManualAddress =
                        companyInfoModel.isManualCompanyAddress == true
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    location = companyInfoModel.companyLocation
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    workLocationId = companyInfoModel.workLocationId
                }
            }
        }

        // The employee model is built after the company copies and supplies the home address and
        // identity fields below.
        val employeeInfoModel = getEmployeeInfoModel()

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                businessName = companyInfoModel.companyName
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                businessId = companyInfoModel.businessId
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                location = employeeInfoModel.homeLocation
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                address1 = employeeInfoModel.address1
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                address2 = employeeInfoModel.address2
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                city = employeeInfoModel.city
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                stateId = employeeInfoModel.stateId
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                stateCode = employeeInfoModel.stateCode
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                state = employeeInfoModel.state
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                countryId = employeeInfoModel.countryId
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                countryCode = employeeInfoModel.countryCode
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                // For a foreign address the postal code is sent. Otherwise the zip code is sent.
                if (employeeInfoModel.isForeignAddress == true)
                    zipCode = employeeInfoModel.postalCode
                else
                    zipCode = employeeInfoModel.zipCode
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                isManualAddress = employeeInfoModel.isManualHomeAddress
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                isForeignAddress = employeeInfoModel.isForeignAddress
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                employeeName = employeeInfoModel.employeeName
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                employeeIdentificationNumber = employeeInfoModel.employeeIdentificationNumber
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                ssn = employeeInfoModel.ssn
            }
        }

        // Pay data changes are flagged when the stored wage differs from the parsed salary or the
        // compensation type differs. A stored 1500.0 and the text "1500.00" parse equal and are
        // not flagged; an empty field parses to null and is flagged.
        if (UtilsClass.isValidBoolean(mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)?.isChecked)) {
            employeeInfoModel.isContractor = false
            if (
                paystubEmployeeInfoResponse?.employeePaystubDetails?.wagesAmount !=
                employeeInfoModel.salary?.toDoubleOrNull() ||
                paystubEmployeeInfoResponse?.employeePaystubDetails?.compensationType !=
                employeeInfoModel.compensationType
            )
                paystubEmployeeInfoResponse?.isEmployeeInfoDataChange = true

            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    salary = employeeInfoModel.salary
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    wagesAmount = employeeInfoModel.salary?.toDoubleOrNull()
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    compensationType = employeeInfoModel.compensationType
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    // employee type code for an employee
                    employeeType = ProjectEnums.EMPLOYEE_EMPLOYEE_TYPE
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    salaryType = getSalaryTypeEnum()
                }
            }
        } else {
            employeeInfoModel.isContractor = true
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    salary = null
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    salaryType = null
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    wagesAmount = null
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    compensationType = null
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    wagesAmount = null
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    // employee type code for a contractor
                    employeeType = ProjectEnums.CONTRACTOR_EMPLOYEE_TYPE
                }
            }
        }

        // A new HomeLocation is built from the employee model and replaces any existing one in the
        // response. Null flags become false.
        val location = HomeLocation()
        location.location = employeeInfoModel.homeLocation
        location.address1 = employeeInfoModel.address1
        location.address2 = employeeInfoModel.address2
        location.city = employeeInfoModel.city
        location.state = employeeInfoModel.state
        location.stateId = employeeInfoModel.stateId
        location.stateCode = employeeInfoModel.stateCode
        location.countryId = employeeInfoModel.countryId
        location.countryCode = employeeInfoModel.countryCode
        if (employeeInfoModel.isForeignAddress == true)
            location.zipCode = employeeInfoModel.postalCode
         else
            location.zipCode = employeeInfoModel.zipCode
        location.isManualAddress = employeeInfoModel.isManualHomeAddress == true
        location.isForeignAddress = employeeInfoModel.isForeignAddress == true
        paystubEmployeeInfoResponse?.employeePaystubDetails?.homeLocation = location
        paystubEmployeeInfoResponse?.employeePaystubDetails?.isContractor = employeeInfoModel.isContractor

        // The response is only edited in memory here. The next fragment receives it through
        // nextStep.
        nextStep()
    }

    private fun getCompanyInfoModel(): eps_CompanyInfo {
        // A new object is returned on every call. An exception partway through is printed and the
        // partly filled model is still returned.
        val epsCompanyInfo = eps_CompanyInfo()
        try {
            with(epsCompanyInfo) {
                this@PersonalDetailsFragment.paySlipId?.let { setPaySlipId(it) }
                companyName = mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text.toString().trim()
                // The EIN keeps its dash here. updateApiRequest removes it only when copying into
                // the response.
                ein = mainView?.findViewById<SpanEditText>(R.id.etEin)?.text.toString().trim()
                userId = epsUser?.userId
                // The ids, address and default template come from the current company model. Only
                // the name, EIN, logo, template selection and deposit slip are read from the
                // views.
                businessId = this@PersonalDetailsFragment.epsCompanyInfo?.businessId
                workLocationId = this@PersonalDetailsFragment.epsCompanyInfo?.workLocationId
                address1 = this@PersonalDetailsFragment.epsCompanyInfo?.address1
                address2 = this@PersonalDetailsFragment.epsCompanyInfo?.address2
                city = this@PersonalDetailsFragment.epsCompanyInfo?.city
                stateId = this@PersonalDetailsFragment.epsCompanyInfo?.stateId
                stateCode = this@PersonalDetailsFragment.epsCompanyInfo?.stateCode
                paystubTemplateId = this@PersonalDetailsFragment.epsCompanyInfo?.paystubTemplateId
                countryCode = this@PersonalDetailsFragment.epsCompanyInfo?.countryCode
                countryId = this@PersonalDetailsFragment.epsCompanyInfo?.countryId
                zipCode = this@PersonalDetailsFragment.epsCompanyInfo?.zipCode
                isManualCompanyAddress = this@PersonalDetailsFragment.epsCompanyInfo?.isManualCompanyAddress
                companyLocation = this@PersonalDetailsFragment.epsCompanyInfo?.companyLocation

                // Company Logo
                val companyLogoStr =
                    mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.text
                // The logo path is set only while the logo field shows a name. A local file that
                // exists is preferred; otherwise the model's remote path is used. Inside with,
                // companyLogoPath refers to the new model's property, not the fragment's.
                if (companyLogoStr != null && companyLogoStr.toString().trim().isNotEmpty()) {
                    if (companyLogoLocalPath.isNullOrEmpty() || !File(companyLogoLocalPath!!).exists())
                        companyLogoPath = this@PersonalDetailsFragment.epsCompanyInfo?.companyLogoPath
                    else
                        companyLogoPath = companyLogoLocalPath
                }

                // A valid spinner position overrides the template id copied above. For example,
                // position 2 with three templates gives epsPayStubTemplates[2].paystubTemplateId.
                // An out-of-range position keeps the copied id.
                if (mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.selectedItemPosition != null
                    && mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.selectedItemPosition!! > -1
                    && epsPayStubTemplates != null
                    && mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.selectedItemPosition!! < epsPayStubTemplates?.size!!
                ) {
                    paystubTemplateId =
                        epsPayStubTemplates?.get(mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.selectedItemPosition!!)?.paystubTemplateId
                }

                // The deposit-slip flag goes through isValidBoolean on the checkbox state.
                isDepositSlip = UtilsClass.isValidBoolean(mainView?.findViewById<SpanCheckBox>(R.id.addDepositSlipChkBox)?.isChecked)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return epsCompanyInfo
    }

    private fun getEmployeeInfoModel(): eps_EmployeeInfo {
        val epsEmployeeInfo = eps_EmployeeInfo()
        try {
            // A new object is returned each time. Company name and address come from the current
            // state, and the identity and pay fields come from whichever type button is checked.
            with(epsEmployeeInfo) {
                // Company Basic Details
                companyName = mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text.toString().trim()

                // Keep the existing employee only when it has no business or belongs to the selected company
                if (this@PersonalDetailsFragment.epsEmployeeInfo?.businessId.isNullOrEmpty() || this@PersonalDetailsFragment.epsCompanyInfo?.businessId.equals(this@PersonalDetailsFragment.epsEmployeeInfo?.businessId, true)
                ) {
                    // The ids are copied only when the existing employee has no business or
                    // matches the company case-insensitively: "A1" against "a1" keeps them, "B2"
                    // leaves them unset, so an employee from another company does not carry over.
                    businessId =
                        this@PersonalDetailsFragment.epsCompanyInfo?.businessId
                    employeeID = this@PersonalDetailsFragment.epsEmployeeInfo?.employeeID
                }
                userId = epsUser?.userId
                address1 = this@PersonalDetailsFragment.epsEmployeeInfo?.address1
                address2 = this@PersonalDetailsFragment.epsEmployeeInfo?.address2
                city = this@PersonalDetailsFragment.epsEmployeeInfo?.city
                stateId = this@PersonalDetailsFragment.epsEmployeeInfo?.stateId
                stateCode = this@PersonalDetailsFragment.epsEmployeeInfo?.stateCode
                state = this@PersonalDetailsFragment.epsEmployeeInfo?.state
                countryCode = this@PersonalDetailsFragment.epsEmployeeInfo?.countryCode
                countryId = this@PersonalDetailsFragment.epsEmployeeInfo?.countryId
                zipCode = this@PersonalDetailsFragment.epsEmployeeInfo?.zipCode
                postalCode = this@PersonalDetailsFragment.epsEmployeeInfo?.postalCode
                isManualHomeAddress = this@PersonalDetailsFragment.epsEmployeeInfo?.isManualHomeAddress
                isForeignAddress = this@PersonalDetailsFragment.epsEmployeeInfo?.isForeignAddress
                homeLocation = this@PersonalDetailsFragment.epsEmployeeInfo?.homeLocation
                payRollFrequency = this@PersonalDetailsFragment.epsEmployeeInfo?.payRollFrequency

                isPreviewed = false

                // The employee branch reads the employee fields. The compensation code is looked
                // up from the selected period text, and ratePerHour is derived from the parsed
                // salary and that code.
                if (mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)?.isChecked!!) {
                    // Employee
                    userType = ProjectEnums.EMPLOYEE_EMPLOYEE_TYPE
                    isContractor = false
                    // Employee Or Contractor Basic Information
                    employeeName = mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.text.toString().trim()
                    employeeIdentificationNumber = mainView?.findViewById<SpanEditText>(R.id.etEmployeeId)?.text.toString().trim()
                    ssn =
                        mainView?.findViewById<SpanEditText>(R.id.etSSN)?.text.toString().trim()

                    // Salary (or) Hourly
                    salary = mainView?.findViewById<SpanEditText>(R.id.etSalary)?.text?.toString()?.trim()

                    compensationType = EnumClass.getCompensationEnumValues(mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.selectedItem?.trim())
                    ratePerHour = EarningStatementUtils.getRatePerHour(
                        salary?.toDoubleOrNull(),
                        compensationType
                    )

                    println("epsEmployeeInfo.RatePerHour ${epsEmployeeInfo.ratePerHour}")

                    salaryType = getSalaryTypeEnum()
                } else if (mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked!!) {
                    // Contractor
                    userType = ProjectEnums.CONTRACTOR_EMPLOYEE_TYPE
                    isContractor = true
                    // Employee Or Contractor Basic Information
                    employeeName = mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.text.toString().trim()
                    employeeIdentificationNumber = mainView?.findViewById<SpanEditText>(R.id.etContractorId)?.text.toString().trim()
                    ssn =
                        mainView?.findViewById<SpanEditText>(R.id.etEinSSN)?.text.toString().trim()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return epsEmployeeInfo
    }

    /**
     * Shows the employee panels without clearing or fetching anything, unlike the employee branch
     * of validateEmployeeTypeRadioBtnChanges.
     */
    private fun viewEmployee() {
        mainView?.findViewById<SpanTextView>(R.id.tvHeadingUserType)?.text = mContext!!.resources.getString(R.string.employee_info)
        mainView?.findViewById<LinearLayout>(R.id.llEmployeeInfo)?.visibility = View.VISIBLE
        mainView?.findViewById<LinearLayout>(R.id.llContractorInfo)?.visibility = View.GONE
        mainView?.findViewById<LinearLayout>(R.id.ll_Withholding)?.visibility = View.VISIBLE
        mainView?.findViewById<View>(R.id.vEarning1)?.setBackgroundColor(ContextCompat.getColor(mContext!!,R.color.view_lite_grey))
        mainView?.findViewById<RadioGroup>(R.id.rgSalaryType)?.visibility = View.VISIBLE
    }

    /**
     * Shows the contractor panels and hides the withholding link and the pay-type group. Nothing
     * is cleared or fetched here.
     */
    private fun viewContractor() {
        mainView?.findViewById<SpanTextView>(R.id.tvHeadingUserType)?.text = mContext!!.resources.getString(R.string.contractor_info)
        mainView?.findViewById<LinearLayout>(R.id.llEmployeeInfo)?.visibility = View.GONE
        mainView?.findViewById<LinearLayout>(R.id.llContractorInfo)?.visibility = View.VISIBLE
        mainView?.findViewById<LinearLayout>(R.id.ll_Withholding)?.visibility = View.GONE
        mainView?.findViewById<View>(R.id.vEarning1)?.setBackgroundColor(ContextCompat.getColor(mContext!!,R.color.view_dark_grey))
        mainView?.findViewById<RadioGroup>(R.id.rgSalaryType)?.visibility = View.GONE
    }

    /**
     * The confirmation appears before navigation. Employees go to withholding and contractors skip
     * straight to their earning statement. With neither button checked, nothing opens.
     */
    private fun nextStep() {
        activity?.let { UtilsClass.snackBar(it, getString(R.string.personalDetailsSaved)) }
        if(mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)?.isChecked!!) {
            withholdingClick()
        } else if(mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked!!) {
            earningStatementInfoOnClick()
        }
    }

    private fun withholdingClick(){
        // The next fragment receives the pay slip id, the response and the correction flag, so it
        // continues on the same record.
        UtilsClass.beginFragmentTransaction(WithholdingFragment.fragmentInstance(paySlipId,paystubEmployeeInfoResponse,isMakeCorrection), fragmentManager, R.id.dashboardContainer)
    }

    private fun earningStatementInfoOnClick() {
        // A local pay slip opens ContractorEsControllerFragment with only that id. Otherwise
        // EarningStatementContractor opens with the response and the correction flag.
        if (paySlipId != null)
            UtilsClass.beginFragmentTransaction(ContractorEsControllerFragment.fragmentInstance(paySlipId), fragmentManager, R.id.dashboardContainer)
        else UtilsClass.beginFragmentTransaction(EarningStatementContractor.fragmentInstance(paySlipId,paystubEmployeeInfoResponse,isMakeCorrection), fragmentManager, R.id.dashboardContainer)
    }

    private fun loadHomeFragment() {
        // The home fragment replaces this one in the dashboard container only when
        // fragmentInstance returns one.
        HomeFragment.fragmentInstance()?.let { UtilsClass.beginFragmentTransaction(it, fragmentManager, R.id.dashboardContainer) }
    }

    private fun isValidCompanyInfoAndEmployeeOrContractorInfo(): Boolean {
        // Every check runs, even after one has failed, so all the field errors appear at once. The
        // EIN is optional but must be valid if entered. The address is required only while the
        // edit text is shown, not in spinner mode.
        var bValid = true
        if (UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanEditText>(R.id.etEin))) {
            if (!UtilsClass.isValidEIN(mainView?.findViewById<SpanEditText>(R.id.etEin)?.text.toString())) {
                mainView?.findViewById<SpanEditText>(R.id.etEin)?.error = getString(R.string.validEIN)
                bValid = false
            }
        }
        if (mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.visibility == View.VISIBLE && !UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.etCompanyAddress))) {
            mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.error = getString(R.string.required)
            bValid = false
        }
        if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName))) {
            mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.error = mContext?.resources?.getString(R.string.required)
            bValid = false
        }
        if (mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.selectedItemPosition == -1) {
            mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.error = getString(R.string.required)
            bValid = false
        }
        if (mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)!!.isChecked) {
            if (mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.selectedItemPosition == -1) {
                mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.error = getString(R.string.required)
                bValid = false
            }
            if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName))) {
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.error = getString(R.string.required)
                bValid = false
            }
            if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.etSSN))) {
                mainView?.findViewById<SpanEditText>(R.id.etSSN)?.error = getString(R.string.required)
                bValid = false
            }
            else{
                // A filled SSN must be longer than three characters after trimming: "123" fails
                // and "1234" passes.
                if(mainView?.findViewById<SpanEditText>(R.id.etSSN)?.text.toString().trim().length<=3) {
                    mainView?.findViewById<SpanEditText>(R.id.etSSN)?.error = getString(R.string.valid_ssn)
                    bValid = false
                }
            }
            if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.etSalary))) {
                mainView?.findViewById<SpanEditText>(R.id.etSalary)?.error = getString(R.string.required)
                bValid = false
            }
        } else if(mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)!!.isChecked) {
            if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName))) {
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.error = mContext?.resources?.getString(R.string.required)
                bValid = false
            }
            // The contractor EIN/SSN field is optional. When filled, it also needs more than three
            // characters.
            if(UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanEditText>(R.id.etEinSSN))) {
                if(mainView?.findViewById<SpanEditText>(R.id.etEinSSN)?.text.toString().trim().length<=3) {
                    mainView?.findViewById<SpanEditText>(R.id.etEinSSN)?.error = getString(R.string.valid_ein_or_ssn)
                    bValid = false
                }
            }
        }
        return bValid
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // crop result
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                try {
                    // The result is read before the result code is checked, so its error can be
                    // shown when cropping fails. A cancelled crop does nothing.
                    val result = CropImage.getActivityResult(data)
                    if (resultCode == Activity.RESULT_OK) {
                        saveCropImage(data)
                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        UtilsClass.snackBar(mContext!!, "Cropping failed: " + result.error)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            AppConstants.GOOGLE_ADDRESS_REQUEST -> {
                try {
                    // Address results go to the registered listener. Nothing happens if none is
                    // set, and any other request code is ignored.
                    onActivityResultListenerListener?.onActivityResult(requestCode, resultCode, data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // confirm that we receive the permission
        if (grantResults.isNotEmpty() && requestCode == writeCompanyRequestCode) {
            if (PermissionUtils.isAllPermissionsGranted(mContext!!, permissions)) {
                pickImage()
            }
        }
    }

    private fun saveCropImage(data: Intent?) {
        try {
            // The crop is saved under an app-private name built as "CompanyLogo" plus the current
            // millisecond time plus ".png", so repeated picks do not overwrite each other. A null
            // URI clears the logo.
            val result = CropImage.getActivityResult(data)
            val imagePrivateUri = S3Utils.saveToInternalStorage(mContext!!,
                "CompanyLogo" + Date().time + ".png".trim(),result.getBytes(context))
            if (imagePrivateUri != null) {
                setCompanyLogImage(imagePrivateUri.toString())
            } else {
                clearCompanyLogo()
            }
        } catch (e: Exception) {
            // Any exception while saving, whatever its cause, shows the file-too-large message.
            Toast.makeText(mContext!!, R.string.file_too_large, Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }

    }

    private fun clearCompanyLogo() {
        // Both paths become null, so the next logo tap opens the picker instead of the preview,
        // and the logo field and its icon are emptied.
        companyLogoPath = null
        companyLogoLocalPath = companyLogoPath
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.text = null
        mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.visibility = View.VISIBLE
        mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.visibility = View.GONE
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    private fun setCompanyLogImage(filePath: String?) {
        // A path without '/' is treated as no logo and clears the logo.
        if (filePath == null || !filePath.contains("/")) {
            clearCompanyLogo()
            return
        }
        val imgSpiltArray = filePath.split("/".toRegex()).toTypedArray()
        val imageName = imgSpiltArray[imgSpiltArray.size - 1]
        // A local pick replaces the remote path, so getCompanyInfoModel and updateApiRequest send
        // the local file.
        companyLogoLocalPath = filePath
        companyLogoPath = null
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setText(imageName)
        if (companyLogoLocalPath != null && UtilsClass.isValidString(companyLogoLocalPath!!)) {
            val file = File(companyLogoLocalPath!!)
            // The 75x50 preview is drawn only if the file exists. The name and the close button
            // are shown either way.
            if (file.exists()) {
                val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
                val scaledBitmap = Bitmap.createScaledBitmap(myBitmap, 75, 50, false)
                val imgLogo = BitmapDrawable(resources, scaledBitmap)
                mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setCompoundDrawablesWithIntrinsicBounds(imgLogo, null, null, null)
            }
        }
        mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.visibility = View.GONE
        mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.visibility = View.VISIBLE
    }

    private fun initialization() {
        // The active user is loaded first. The business list and both network requests return
        // early without a user id.
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
        mainView?.findViewById<LinearLayout>(R.id.llContractorInfo)?.visibility = View.GONE

        // The price check is applied before the decimal filter is set.
        mainView?.findViewById<SpanEditText>(R.id.etSalary)?.let { UtilsClass.checkEditTextPriceValue(it) }
        // Adding Filter to Allow only 2 digit after decimal point
        mainView?.findViewById<SpanEditText>(R.id.etSalary)?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2))
        mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.visibility = View.GONE

        // Copy and paste are disabled on the EIN field, so its text changes only through typing
        // and pass through the masking watcher.
        UtilsClass.disableCopyPaste(mainView?.findViewById<SpanEditText>(R.id.etEin))

        // Updates the dashboard's left menu for the paystub creation entry.
        DashboardActivity.getLeftMenu(fragmentManager, "Create Pay stub")


    }

    private fun einMasking(etEIN: EditText, s: Editable, textChangeListener: TextWatcher) {
        try {
            // The watcher is removed while the text is rewritten, so setText does not call it
            // again in a loop. It is added back before the cursor moves to the end.
            etEIN.removeTextChangedListener(textChangeListener)
            etEIN.setText(formatTextEIN(s))
            etEIN.addTextChangedListener(textChangeListener)
            etEIN.setSelection(if (etEIN.text != null) etEIN.text!!.length else 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun formatTextEIN(t: CharSequence): String {
        val text = StringBuilder()
        try {
            var count = 0
            // Non-digits are dropped and a dash goes before the third digit: "123456789" gives
            // "12-3456789" and "12a3" gives "12-3". No length limit is applied here.
            for (i in 0 until t.length) {
                if (Character.isDigit(t[i])) {
                    if (count == 2)
                        text.append("-")
                    text.append(t[i])
                    ++count
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        return text.toString()
    }

    override fun onResume() {
        super.onResume()

        // A screen view is sent on every resume, not only on first display.
        mTracker?.setScreenName(resources.getString(R.string.personal_details))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    private fun setCompanyTableFromBusiness(epsBusiness: eps_Business?): eps_CompanyInfo? {
        // A null business gives null. The model gets the business's identity, template, logo and
        // address, but no workLocationId or paySlipId; setWorkLocationDetails later fills the work
        // location.
        if (epsBusiness == null)
            return null
        try {
            val epsCompanyInfo = eps_CompanyInfo()
            epsCompanyInfo.businessId = epsBusiness.businessId
            epsCompanyInfo.userId = epsUser?.userId
            epsCompanyInfo.companyName = epsBusiness.businessName
            epsCompanyInfo.ein = epsBusiness.ein
            epsCompanyInfo.paystubTemplateId = epsBusiness.paystubTemplateId
            epsCompanyInfo.companyLogoPath = epsBusiness.companyLogoPath
            epsCompanyInfo.companyLocation = epsBusiness.location
            epsCompanyInfo.address1 = epsBusiness.address1
            epsCompanyInfo.address2 = epsBusiness.address2
            epsCompanyInfo.city = epsBusiness.city
            epsCompanyInfo.stateCode = epsBusiness.stateCode
            epsCompanyInfo.stateId = epsBusiness.stateId
            epsCompanyInfo.countryCode = epsBusiness.countryCode
            epsCompanyInfo.countryId = epsBusiness.countryId
            epsCompanyInfo.zipCode = epsBusiness.zipCode
            epsCompanyInfo.isManualCompanyAddress = epsBusiness.isManualAddress
            return epsCompanyInfo
        } catch (ex: Exception) {
            ex.printStackTrace()

        }

        return null
    }

    /**
     * To set company existing address in company address spinner
     *
     * @param companyName company whose work locations are listed
     */
    internal fun setCompanyAddressAdapter(companyName: String?) {
        try {
            // The name is matched case-insensitively: with locations "Main St" and "Elm St" and a
            // company location of "elm st", position 1 is selected. If nothing matches, position 0
            // is selected, and the first location then replaces the model's address.
            workLocations = WorkLocationRepository.getWorkLocation(mContext, epsUser?.UserId, companyName)

            var selectedPosition = 0
            val companyAddressList = ArrayList<String>()
            if (workLocations != null) {
                for (i in workLocations!!.indices) {
                    val location = workLocations!![i].location
                    companyAddressList.add(location)
                    if (epsCompanyInfo?.companyLocation?.equals(location, true) == true) {
                        selectedPosition = i
                    }
                }
            }
            // The edit text or the spinner is chosen before the extra entry is appended, so "Add
            // Company Address" is not counted as a location.
            showOrHideCompanyAddressEditText(companyAddressList.isEmpty())
            companyAddressList.add("Add Company Address")
            mainView?.findViewById<CustomSpinner>(R.id.csCompanyAddress)?.setAdapter(companyAddressList)
            mainView?.findViewById<CustomSpinner>(R.id.csCompanyAddress)?.setSelection(selectedPosition)

            // The selected location is copied into the company model. An empty list leaves the
            // model unchanged.
            setWorkLocationDetails(selectedPosition)
        } catch (exe: Exception) {
            exe.printStackTrace()
        }

    }

    /**
     * To show or hide EditText/Spinner for company address
     *
     * @param isToShow - if true then will be show EditText for company address otherwise spinner for company address
     */
    private fun showOrHideCompanyAddressEditText(isToShow: Boolean) {
        if (isToShow) {
            mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.visibility = View.VISIBLE
            mainView?.findViewById<CustomSpinner>(R.id.csCompanyAddress)?.visibility = View.GONE
        } else {
            mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.visibility = View.GONE
            mainView?.findViewById<CustomSpinner>(R.id.csCompanyAddress)?.visibility = View.VISIBLE
        }
    }

    private fun resetCompanyInfo() {
        // Each setText here fires the field's watcher. The company-name watcher clears the address
        // again, and the EIN watcher re-masks the empty text.
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etEin)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setText("")
        mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.setText("")
        mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.hint = mContext!!.resources.getString(R.string.template_type_mandatory)
        mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.visibility = View.VISIBLE
        mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.visibility = View.GONE
        mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.clearFocus()
        companyLogoPath = null
        // The employee model is cleared together with the company, but the employee fields in the
        // views keep their text.
        epsCompanyInfo = null
        epsEmployeeInfo = null
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // With no company, the address is entered as free text.
        showOrHideCompanyAddressEditText(true)
    }

    private fun resetEmployeeInfoAndContractorInfo() {
        // An empty model replaces the old one instead of null, so getEmployeeInfoModel copies
        // empty address fields and the "no business" condition keeps its ids unset.
        epsEmployeeInfo = eps_EmployeeInfo()
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etEmployeeId)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etSSN)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etHomeAddress)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etSalary)?.setText("")
        mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(0)
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etContractorId)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etEinSSN)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etContractorHomeAddress)?.setText("")
    }

    // ====================== Call Work Location Api =======================
    private fun callGetBusinessWorkLocations(businessId: String?) {
        // Returns without any request, and without refreshing the screen, when there is no
        // context, no user id or no business id.
        if (mContext == null || epsUser == null || epsUser!!.userId.isNullOrEmpty() || businessId.isNullOrEmpty())
            return

        val mRequest = GetBusinessWorkLocationsRequest()
        mRequest.userId = epsUser?.userId
        mRequest.businessId = businessId

        // When a server paystub is being edited, its paystubEmployeeInfoId is sent with the
        // request.
        if (paystubEmployeeInfoResponse != null) {
            mRequest.paystubEmployeeInfoId =
                paystubEmployeeInfoResponse!!.employeePaystubDetails?.paystubEmployeeInfoId
        }

        val mGetBusinessWorkLocations = GetBusinessWorkLocations()
        mGetBusinessWorkLocations.getBusinessWorkLocations(mContext, mRequest)

        mGetBusinessWorkLocations.setOnResultListener(object : GetBusinessWorkLocations.OnResultListener {
            override fun onResultSuccess(response: GetBusinessWorkLocationsResponse?) {
                if (response != null && !response.workLocationDetails.isNullOrEmpty()) {
                    try {

                        // Each returned location is written to the local work-location table,
                        // which setCompanyAddressAdapter then reads back through
                        // setCompanyInfoDetails. A null stateId becomes 0, while countryCode and
                        // countryId must be present for the !!.
                        for (i in response.workLocationDetails!!.indices) {
                            val workLocation = eps_WorkLocation()
                            workLocation.workLocationId = response.workLocationDetails?.get(i)?.workLocationId
                            workLocation.userId = epsUser?.userId
                            workLocation.businessId = businessId
                            workLocation.workLocationCodeId = response.workLocationDetails?.get(i)?.workLocationCodeId
                            workLocation.isPaystubCreatedWithLocation =
                                response.workLocationDetails?.get(i)?.isPaystubCreatedWithLocation == true
                            workLocation.location = response.workLocationDetails?.get(i)?.location
                            workLocation.formattedLocation = response.workLocationDetails?.get(i)?.formattedLocation
                            workLocation.address1 = response.workLocationDetails?.get(i)?.address1
                            workLocation.address2 = response.workLocationDetails?.get(i)?.address2
                            workLocation.city = response.workLocationDetails?.get(i)?.city
                            workLocation.stateId = response.workLocationDetails?.get(i)?.stateId ?: 0
                            workLocation.employeeLocationCount = response.workLocationDetails?.get(i)?.employeeLocationCount
                            workLocation.stateCode = response.workLocationDetails?.get(i)?.stateCode
                            workLocation.countryCode = response.workLocationDetails?.get(i)?.countryCode!!
                            workLocation.countryId = response.workLocationDetails?.get(i)?.countryId!!
                            workLocation.zipCode = response.workLocationDetails?.get(i)?.zipCode
                            workLocation.employerAddress1 = response.workLocationDetails?.get(i)?.employerAddress1
                            workLocation.employerAddress2 = response.workLocationDetails?.get(i)?.employerAddress2
                            workLocation.employerCity = response.workLocationDetails?.get(i)?.employerCity
                            workLocation.employerStateCode = response.workLocationDetails?.get(i)?.employerStateCode
                            workLocation.employerZipCode = response.workLocationDetails?.get(i)?.employerZipCode
                            workLocation.isManualAddress = response.workLocationDetails?.get(i)?.isManualAddress == true
                            workLocation.isForeignAddress = response.workLocationDetails?.get(i)?.isForeignAddress == true
                            workLocation.state = response.workLocationDetails?.get(i)?.state

                            WorkLocationRepository.insertOrUpdateWorkLocation(mContext, workLocation)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The screen is refreshed even when the response is empty, so the cached locations
                // are still listed.
                setCompanyInfoDetails(epsCompanyInfo)
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilsClass.responseError(mContext, resultCode, errorMessage)

                // On failure the error is reported and the screen is still refreshed from the
                // local data.
                setCompanyInfoDetails(epsCompanyInfo)
            }
        })
    }

    private fun callGetEmployeeNamesById(selectedBusinessId: String?) {
        // Returns without any request when there is no context, no user id or no business id.
        if (mContext == null || epsUser == null || epsUser?.userId.isNullOrEmpty() || selectedBusinessId.isNullOrEmpty()) {
            return
        }
        try {
            val getEmployeeNamesByIdRequest = GetEmployeeNamesByIdRequest()
            getEmployeeNamesByIdRequest.userId = epsUser?.userId
            getEmployeeNamesByIdRequest.businessId = selectedBusinessId
            // The type flag is read from the contractor button when the request is built. The
            // success callback stores rows with that flag even if the button changes before the
            // answer arrives.
            getEmployeeNamesByIdRequest.isContractor = mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked!!
            if (paystubEmployeeInfoResponse != null) {
                getEmployeeNamesByIdRequest.paystubEmployeeInfoId =
                    if (paystubEmployeeInfoResponse?.employeePaystubDetails != null) paystubEmployeeInfoResponse?.employeePaystubDetails!!
                        .paystubEmployeeInfoId else null
            }

            val getEmployeeNamesById = GetEmployeeNamesById()
            getEmployeeNamesById.getEmployeeNamesById(mContext!!, getEmployeeNamesByIdRequest)
            getEmployeeNamesById.setOnResultListener(object : GetEmployeeNamesById.OnResultListener {
                override fun onResultFail(resultCode: Int, requestText: String?, errorMessage: String?, failResponse: String?) {
                    UtilsClass.responseError(mContext!!, resultCode, failResponse)
                    // The progress bar is found through the fragment's view here, while the
                    // success path uses mainView.
                    val progressBar = view?.findViewById<ProgressBar?>(R.id.progressBar)
                    progressBar?.visibility = View.GONE
                }

                override fun onResultSuccess(getEpsEmployeeNamesByIdResponse: GetEmployeeNamesByIdResponse?) {
                    mainView?.findViewById<ProgressBar?>(R.id.progressBar)?.let { it.visibility = View.GONE }
                    if (getEpsEmployeeNamesByIdResponse != null) {
                        // The returned names replace the cached employee table. The panels are
                        // then redrawn for the currently checked type.
                        saveEmployeeDetailsInDb(
                            getEpsEmployeeNamesByIdResponse.employeeNameInfo,
                            getEmployeeNamesByIdRequest.isContractor
                        )
                        if (mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked!!) {
                            viewContractor()
                        } else {
                            viewEmployee()
                        }
                    }
                }
            })
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    private fun saveEmployeeDetailsInDb(
        employeeList: Vector<EmployeeNameInfo?>?,
        isContractor: Boolean
    ) {
        // An empty or null list returns before clearing, so the earlier cached rows stay in place.
        if (employeeList == null || employeeList.isEmpty()) return

        EmployeeDetailsRepository.clearEmployeeTable(mContext!!)

        for (index in employeeList.indices) {
            // Null entries are skipped. Each remaining entry becomes a local row that carries the
            // active user id.
            employeeList[index]?.let { setData ->
                val employee = eps_Employee()
                if (epsUser?.UserId != null) employee.setUserId(epsUser?.UserId)
                employee.setBusinessId(setData.businessId)
                // A missing paystubEmployeeInfoId gets a random UUID, so every stored row has an
                // id.
                if (setData.paystubEmployeeInfoId.isNullOrEmpty()) {
                    employee.setPaystubEmployeeInfoId(UUID.randomUUID().toString())
                } else {
                    employee.setPaystubEmployeeInfoId(setData.paystubEmployeeInfoId!!)
                }
                employee.setPaystubCompanyInfoId(setData.paystubCompanyInfoId)
                employee.setIsContractor(isContractor)
                employee.setEmployeeName(setData.employeeName)
                employee.setEmployeeIdentificationNumber(setData.employeeIdentificationNumber)
                employee.setEmailAddress(setData.emailAddress)
                employee.setEmployeeID(setData.employeeId)
                employee.setSSN(setData.ssn)
                employee.setWagesAmount(setData.wagesAmount)

                employee.setCompensationType(setData.compensationType)
                employee.setSalary(setData.salary)
                employee.setSalaryType(setData.salaryType)

                employee.setPaystubTemplateId(setData.paystubTemplateId)
                employee.setIsDepositSlip(setData.isDepositSlip)

                // Address
                employee.setLocation(setData.location)
                employee.setAddress1(setData.address1)
                employee.setAddress2(setData.address2)
                employee.setCity(setData.city)
                employee.setStateId(setData.stateId)
                employee.setStateCode(setData.stateCode)
                employee.setState(setData.state)
                employee.setCountryCode(setData.countryCode)
                employee.setCountryId(setData.countryId)
                employee.setZipCode(setData.zipCode)
                employee.setIsManualAddress(setData.isManualAddress)
                employee.setIsForeignAddress(setData.isForeignAddress)

                if (setData.employeeFederalTaxInfo != null) {
                    // Tax details are stored as JSON strings. A null section leaves its column
                    // unset.
                    employee.setEmployeeFederalTaxInfo(Gson().toJson(setData.employeeFederalTaxInfo))
                }
                if (setData.employeeStateTaxDetail != null) {
                    employee.setEmployeeStateTaxDetail(Gson().toJson(setData.employeeStateTaxDetail))
                }

                employee.setIsAdvanceFederalState(setData.isAdvanceFederalState)
                employee.setIsForeignAddress(setData.isForeignAddress)

                EmployeeDetailsRepository.insertOrUpdateEmployee(mContext!!, employee)
            }
        }
    }

    private fun validateForSingleBusiness() {
        try {
            // The automatic choice applies only to a new paystub (no response, no pay slip), an
            // active user and exactly one business. Being non-empty with a size of at most one
            // means a size of exactly one.
            if (paystubEmployeeInfoResponse == null && paySlipId == null &&
                epsUser != null && epsUser?.userId.isNullOrEmpty().not() &&
                epsBusinessDetailsList.isNullOrEmpty().not() && epsBusinessDetailsList!!.size <= 1
            ) {
                validateOnCompanyNameItemClick(if (epsBusinessDetailsList != null) epsBusinessDetailsList!![0] else null)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    // HOURLY_SalaryType for hourly, SALARIED_SalaryType otherwise; null when the employee option
    // is not checked
    private fun getSalaryTypeEnum(): Int? {
        return if (UtilsClass.isValidBoolean(mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)?.isChecked)) {
            if (UtilsClass.isValidBoolean(mainView?.findViewById<SpanRadioButton>(R.id.rbHourly)?.isChecked)) {
                ProjectEnums.HOURLY_SalaryType
            } else {
                ProjectEnums.SALARIED_SalaryType
            }
        } else null
    }

    private fun getEmployeeDetailsByEmployeeId(employeeId: String?) {
        try {
            // The progress indicator stays visible until getInfoFromRecentPaystub hides it, or
            // until the failure callback does.
            UtilProgress.showProgress(
                mContext!!,
                mainView!!.findViewById<ProgressBar>(R.id.inviteFlowPaymentProgressBar),
                false
            )

            val getEmployeeDetailsbyEmployeeIdRequest = GetEmployeeDetailsbyEmployeeIdRequest()
            getEmployeeDetailsbyEmployeeIdRequest.employeeId = employeeId

            val getEmployeeDetailsbyEmployeeId = GetEmployeeDetailsbyEmployeeId()
            // The listener is registered before the request starts. On success the returned
            // paystub fills the models and getMethods runs; a null response does nothing.
            getEmployeeDetailsbyEmployeeId.setOnResultListener(object :
                GetEmployeeDetailsbyEmployeeId.OnResultListener {
                override fun onResultSuccess(
                    getEmployeeDetailsbyEmployeeIdResponse: GetEmployeeDetailsbyEmployeeIdResponse?
                ) {
                    if (getEmployeeDetailsbyEmployeeIdResponse != null) {
                        try {
                            getInfoFromRecentPaystub(getEmployeeDetailsbyEmployeeIdResponse)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                }

                override fun onResultFail(
                    resultCode: Int,
                    requestText: String?,
                    errorMessage: String?,
                    failResponse: String?
                ) {
                    // On failure the progress is hidden and the error is reported, and getMethods
                    // is not called on this path.
                    UtilProgress.hideProgress(
                        mContext!!,
                        mainView!!.findViewById<ProgressBar>(R.id.inviteFlowPaymentProgressBar)
                    )
                    UtilsClass.responseError(mContext!!, resultCode, failResponse)
                }
            })
            getEmployeeDetailsbyEmployeeId.GetEmployeeDetailsbyEmployeeId(mContext!!, getEmployeeDetailsbyEmployeeIdRequest)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    // Copies company and employee details from a paystub response into the company and employee
    // info objects, then hides the progress indicator.
    private fun getInfoFromRecentPaystub(employeeDetailsbyEmployeeIdResponse: GetEmployeeDetailsbyEmployeeIdResponse?) {
        try {
            // The company model is rebuilt only when the company section is present, and paySlipId
            // is cleared because the data comes from the server.
            if (employeeDetailsbyEmployeeIdResponse?.companyPaystubDetails != null) {

                epsCompanyInfo = eps_CompanyInfo()
                epsCompanyInfo?.paySlipId = null
                epsCompanyInfo?.companyName = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.businessName
                epsCompanyInfo?.paystubCompanyInfoId = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.paystubCompanyInfoId
                epsCompanyInfo?.EIN = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.EIN

                // The company section's logo path is preferred, with the employee section's as a
                // fallback. The thumbnail, however, always loads from the company section's path.
                if (employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.companyLogoPath != null) {
                    epsCompanyInfo?.companyLogoPath = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.companyLogoPath
                }else if (employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.companyLogoPath != null) {
                    epsCompanyInfo?.companyLogoPath = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.companyLogoPath
                }
                epsCompanyInfo?.businessId = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.businessId
                setThumbnailCompanyLogo(employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.companyLogoPath)
                epsCompanyInfo?.isManualCompanyAddress = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.isManualAddress
                epsCompanyInfo?.workLocationId = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.workLocationId

                epsCompanyInfo?.companyLocation = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.location
                epsCompanyInfo?.address1 = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.address1
                epsCompanyInfo?.address2 = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.address2
                epsCompanyInfo?.city = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.city
                epsCompanyInfo?.stateId = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.stateId
                epsCompanyInfo?.stateCode = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.stateCode
                epsCompanyInfo?.zipCode = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.zipCode //zipcode
                if(employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.countryId != null) {
                    val countryDetails = CountryRepository.getCountryByCountryId(
                        context = mContext!!,
                        countryId = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.countryId
                    )
                    epsCompanyInfo?.countryId = countryDetails.countryId
                    epsCompanyInfo?.countryCode = countryDetails.countryCode
                }else {
                    // No country in the response: default to the United States
                    epsCompanyInfo?.countryId = 289
                    epsCompanyInfo?.countryCode = "US"
                }

            }
            if (employeeDetailsbyEmployeeIdResponse?.employeePaystubDetails != null) {
                // The template id goes into the company model, which is still null when the
                // company section was absent.
                epsCompanyInfo?.paystubTemplateId= employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.paystubTemplateId
                epsEmployeeInfo = eps_EmployeeInfo()
                epsEmployeeInfo?.paySlipId = null

                epsEmployeeInfo?.companyName = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.businessName
                epsEmployeeInfo?.businessId = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.businessId
                // Unlike getBasicInfoFromAPI, this path also copies employeeID and the payroll
                // frequency.
                epsEmployeeInfo?.employeeID = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.employeeId
                epsEmployeeInfo?.paystubEmployeeInfoId = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.paystubEmployeeInfoId
                epsEmployeeInfo?.employeeName = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.employeeName

                epsEmployeeInfo?.employeeIdentificationNumber = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.employeeIdentificationNumber
                epsEmployeeInfo?.SSN = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.SSN

                epsEmployeeInfo?.salary = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.wagesAmount?.toString()
                epsEmployeeInfo?.compensationType = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.compensationType
                epsEmployeeInfo?.homeLocation = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.location
                epsEmployeeInfo?.address1 = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.address1
                epsEmployeeInfo?.address2 = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.address2
                epsEmployeeInfo?.city = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.city
                epsEmployeeInfo?.stateId   = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.stateId
                epsEmployeeInfo?.stateId  = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.stateId
                epsEmployeeInfo?.stateCode  = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.stateCode
                epsEmployeeInfo?.state  = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.state
                epsEmployeeInfo?.countryId = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.countryId
                epsEmployeeInfo?.countryCode = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.countryCode
                epsEmployeeInfo?.zipCode = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.zipCode
                epsEmployeeInfo?.postalCode = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.zipCode
                epsEmployeeInfo?.isManualHomeAddress = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.isManualAddress
                epsEmployeeInfo?.isForeignAddress = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.isForeignAddress
                epsEmployeeInfo?.salaryType = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.salaryType
                epsEmployeeInfo?.isContractor = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.isContractor
                // The employee type is the default. The isContractor check below switches it to
                // the contractor type.
                epsEmployeeInfo?.userType = ProjectEnums.EMPLOYEE_EMPLOYEE_TYPE

                epsEmployeeInfo?.isPreviewed = false

                epsEmployeeInfo?.payRollFrequency = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.payrollFrequency

                epsCompanyInfo?.isDepositSlip = UtilsClass.isValidBoolean(employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.isDepositSlip)

                //set user type for employee
                if (employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.isContractor) {
                    epsEmployeeInfo?.userType = ProjectEnums.CONTRACTOR_EMPLOYEE_TYPE
                }
            }
            // getMethods runs after both models are built, so its views and requests use the
            // fetched data, and the progress indicator is hidden only after that.
            getMethods()
            UtilProgress.hideProgress(mContext!!, mainView!!.findViewById<ProgressBar>(R.id.inviteFlowPaymentProgressBar))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Personal details step: the correction-mode validation that disables or hides
    // fields and sets up the support-team dialog links, plus the companion factory
    // that builds the fragment with its arguments.
    private fun makeCorrectionValidation() {
        // Correction mode locks the name fields, the type buttons and the deposit slip, shows the
        // change links and sets three steps.
        if (isMakeCorrection) {
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName), false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName), false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee), false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<SpanRadioButton>(R.id.rbContractor), false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<SpanCheckBox>(R.id.addDepositSlipChkBox), false)

            mainView?.findViewById<SpanTextView>(R.id.tv_changeEmployeeName)?.visibility = View.VISIBLE
            mainView?.findViewById<SpanTextView>(R.id.tv_changeContractorName)?.visibility = View.VISIBLE
            mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "1/3"
            mainView?.findViewById<SpanTextView>(R.id.tv_changeEmployeeName)?.setOnClickListener {
                if (UtilsClass.continuousClickCheck(it)) {
                    // Both change links open the same support dialog. It receives the employee
                    // section converted to EmployeePaystubInfo and the response's correction
                    // detail.
                    MakeCorrectionUtils.showCorrectionBySupportTeamDialog(
                        mContext,
                        fragmentManager,
                        MakeCorrectionUtils.convertClassToClass(
                            paystubEmployeeInfoResponse?.employeePaystubDetails,
                            EmployeePaystubInfo::class.java
                        ),
                        paystubEmployeeInfoResponse?.paystubCorrectionDetail
                    )
                }

            }

            mainView?.findViewById<SpanTextView>(R.id.tv_changeContractorName)?.setOnClickListener {
                if (UtilsClass.continuousClickCheck(it)) {
                    MakeCorrectionUtils.showCorrectionBySupportTeamDialog(
                        mContext,
                        fragmentManager,
                        MakeCorrectionUtils.convertClassToClass(
                            paystubEmployeeInfoResponse?.employeePaystubDetails,
                            EmployeePaystubInfo::class.java
                        ),
                        paystubEmployeeInfoResponse?.paystubCorrectionDetail
                    )
                }

            }
        } else {
            // Outside correction mode the stored correction id is reset to 0, five steps are
            // shown, and the change links are hidden.
            AndroidDeviceInfo.savePaystubCorrectionId(mContext, 0)
            mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "1/5"
            mainView?.findViewById<SpanTextView>(R.id.tv_changeEmployeeName)?.visibility = View.GONE
            mainView?.findViewById<SpanTextView>(R.id.tv_changeContractorName)?.visibility = View.GONE
        }

    }

    companion object {
        /**
         * Time of the latest fragmentInstance call, shared by all instances because it lives in
         * the companion object.
         */
        var pageLoadedTime : Long = 0L

        /**
         * The keys must match readBundle. The correction flag is stored as a Serializable Boolean
         * and read back with getBoolean.
         */
        @JvmStatic
        fun fragmentInstance(
            paySlipId: Long?,
            paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?,
            employeeId: String?,
            isMakeCorrection: Boolean
        ): PersonalDetailsFragment {
            pageLoadedTime = Date().time
            val bundle = Bundle()
            bundle.putSerializable("paySlipId", paySlipId)
            bundle.putSerializable("paystubEmployeeInfoResponse", paystubEmployeeInfoResponse)
            bundle.putSerializable("EmployeeId", employeeId)
            bundle.putSerializable("isMakeCorrection", isMakeCorrection)
            val personalDetailsFragment = PersonalDetailsFragment()
            personalDetailsFragment.arguments = bundle
            return personalDetailsFragment
        }
    }

}
