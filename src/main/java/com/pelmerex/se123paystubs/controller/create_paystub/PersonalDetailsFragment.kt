package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.analytics.Tracker
import com.google.android.libraries.places.api.Places
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.AppController
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_Business
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_Employee
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_PaystubTemplate
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.core.eps_WorkLocation
import com.pelmerex.se123paystubs.repository.BusinessRepository
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.EmployeeDetailsRepository
import com.pelmerex.se123paystubs.repository.EmployeeInfoRepository
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanAutoCompleteTextView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.APILibrary

class PersonalDetailsFragment : Fragment() {
    private var mainView: View? = null
    private var isMakeCorrection: Boolean = false
    internal var epsCompanyInfo: eps_CompanyInfo? = null
    private var epsEmployeeInfo: eps_EmployeeInfo? = null
    private var epsUser: eps_User? = null
    private var epsBusinessDetailsList: List<eps_Business>? = null
    private var epsEmployeeDetailsList: List<eps_Employee>? = null
    private var autoSuggestAdapter: ArrayAdapter<eps_Business>? = null
    private var companyLogoPath: String? = null
    private var companyLogoLocalPath: String? = null
    private var epsPayStubTemplates: List<eps_PaystubTemplate>? = null
    internal var workLocations: List<eps_WorkLocation>? = null
    private var paySlipId: Long? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    private var EmployeeId: String? = null
    private var mContext: Context? = null
    private var onActivityResultListenerListener: OnActivityResultListener? = null
    private val writeCompanyRequestCode = 1234
    private var mTracker: Tracker? = null
    private var compensationTypeList = ArrayList<String>()

    interface OnActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            // A missing key gives null, and a value of another type throws ClassCastException.
            // isMakeCorrection defaults to false when it is absent.
            paySlipId = bundle.getSerializable("paySlipId") as Long?
            paystubEmployeeInfoResponse =
                bundle.getSerializable("paystubEmployeeInfoResponse") as PaystubEmployeeInfoGetResponse?
            EmployeeId = bundle.getSerializable("EmployeeId") as String?
            isMakeCorrection = bundle.getBoolean("isMakeCorrection")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With adjust-resize, the window shrinks when the keyboard opens, so lower fields can
        // still be reached.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        mainView = inflater.inflate(R.layout.personal_details, container, false)
        mContext = activity
        // readBundle must run before loadOnCreate, because preFillDetails and the page-count check
        // read paySlipId, the API response, EmployeeId and isMakeCorrection.
        readBundle(arguments)
        loadOnCreate()
        makeCorrectionValidation()
        val application = activity?.application
        // This runs after loading and outside any try, so it throws if the activity is gone or its
        // application is not an AppController.
        mTracker = (application as AppController).defaultTracker()
        return mainView
    }

    private fun loadOnCreate() {
        // Any exception stops the remaining steps (Places setup, prefill, toolbar title, page
        // count). It is only printed, so the view still returns partly set up.
        try {
            initialization()
            loadBreadCrumb()
            setTemplateTypeSpinner()
            setCompensationTypeSpinner()
            setOnClickListeners()
            if (!Places.isInitialized()) {
                Places.initialize(mContext!!, APILibrary.GOOGLE_API_KEY)
            }
            preFillDetails()
            UtilsClass.setToolBarTitle("Basic Info")
            // Prefill runs first so the contractor radio reflects loaded data. The "1/4" count is
            // set only for a new contractor stub; otherwise the layout's own text stays.
            if (!isMakeCorrection && UtilsClass.isValidBoolean(mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked)) {
                mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "1/4"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadBreadCrumb() {
        // Step one of five is shown as current, and the later steps are greyed out.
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

    private fun preFillDetails() {
        try {
            // Local records for the pay slip load first, so the API response and the calls below
            // can build on or replace them.
            if (paySlipId != null) {
                epsCompanyInfo = CompanyInfoRepository.getCompanyInfoByPaySlipId(mContext!!, paySlipId)
                epsEmployeeInfo = EmployeeInfoRepository.getEmployeeInfoByPaySlipId(mContext!!, paySlipId)
            }
            if (paystubEmployeeInfoResponse != null) {
                getBasicInfoFromAPI()
            }
            // With an EmployeeId, that lookup replaces getMethods entirely, so none of the
            // business, work-location or adapter setup runs here.
            if (EmployeeId != null) {
                getEmployeeDetailsByEmployeeId(EmployeeId!!)
            } else {
                getMethods()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getMethods() {
        // epsCompanyInfo may still be null (for example, with no paySlipId), so a null businessId
        // can reach these calls.
        callGetBusinessWorkLocations(epsCompanyInfo?.businessId)
        callGetEmployeeNamesById(epsCompanyInfo?.businessId)
        setCompanyInfoDetails(epsCompanyInfo)
        setEmployeeInfoOrContractorDetails()
        setBusinessNameListInAdapter()
        validateForSingleBusiness()
    }

    private fun setBusinessNameListInAdapter() {
        // The employee table is cleared on every call, even when there is no user or no businesses
        // to list.
        EmployeeDetailsRepository.clearEmployeeTable(mContext)
        if (epsUser != null && !epsUser?.UserId.isNullOrEmpty()) {
            epsBusinessDetailsList = BusinessRepository.getBusinessDetailsListByUserId(mContext, epsUser?.UserId)
            if (!epsBusinessDetailsList.isNullOrEmpty()) {
                mainView?.findViewById<RelativeLayout>(R.id.rl_ADDorClose)?.visibility = View.VISIBLE
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.clearFocus()
                // With touch focus off, tapping the field does not give it focus.
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.isFocusableInTouchMode = false
                // The adapter gets a copy, so its filtering and any changes to it leave
                // epsBusinessDetailsList as loaded.
                autoSuggestAdapter = ArrayAdapter(mContext!!, R.layout.custom_spinner_view, epsBusinessDetailsList!!.toMutableList())
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.setAdapter(autoSuggestAdapter)
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.onItemClickListener = object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        try {
                            mainView?.findViewById<SpanEditText>(R.id.etEin)?.requestFocus()
                            // Positions refer to the filtered suggestions, so the item is read
                            // from the clicked adapter rather than from epsBusinessDetailsList.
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
        if (epsBusiness != null) {
            // A null selection keeps the current company info, but the lookups below still rerun
            // with its businessId.
            epsCompanyInfo = setCompanyTableFromBusiness(epsBusiness)
        }
        callGetBusinessWorkLocations(epsCompanyInfo?.businessId)
        callGetEmployeeNamesById(epsCompanyInfo?.businessId)
    }
}
