/*
 * Runs the earnings-statement step for a contractor pay stub: a stack of foldable pay stub cards
 * whose number follows a 1–5 count spinner, each card's validation, and the save request built
 * from them. onCreateView reads paySlipId and loads the active user and the deposit-slip flag from
 * local repositories. onViewCreated then paints the breadcrumb, builds the first card and applies
 * the employee's payroll frequency. The preview button validates every card and sends the user to
 * sign-in if nobody is signed in. Otherwise it may upload the company logo to S3, builds one
 * request from the company record, the employee record and every card, and on success deletes the
 * local pay slip row and opens the preview. The child views of ll_multiPayStubListLayout are the
 * only record of the cards, so every count, heading and date calculation re-reads that layout.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.contractor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment
import com.pelmerex.se123paystubs.controller.create_paystub.PreviewPayStubFragment
import com.pelmerex.se123paystubs.controller.signin.SignInOrSignUpActivity
import com.pelmerex.se123paystubs.core.CompanyPaystubDetails
import com.pelmerex.se123paystubs.core.EmployeeEarningStatementDetails
import com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails
import com.pelmerex.se123paystubs.core.EmployeeMultiPaystubDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubCreateResponse
import com.pelmerex.se123paystubs.core.EmployeeStateTaxDetails
import com.pelmerex.se123paystubs.core.HomeLocation
import com.pelmerex.se123paystubs.core.PayDetailModel
import com.pelmerex.se123paystubs.core.PreviousPayrollDate
import com.pelmerex.se123paystubs.core.SaveMultiPaystubEmployeeDetailsRequest
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.EmployeeInfoRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.utils.AppConstants
import com.pelmerex.se123paystubs.utils.ProgressDialog.MaterialProgress
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.folding_animation.views.FoldingCell
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.SaveMultiPaystubEmployeeDetails

import java.io.File
import java.util.Date
import java.util.UUID

/**
 * Depends on paySlipId, mContext and isDepositSlip being set during onCreateView before any method
 * here touches the view or the repositories; every helper looks views up through requireView() and
 * must run only while the view exists.
 */
class ContractorEsControllerFragment : Fragment() {
    /**
     * Assigned from the hosting activity in onCreateView; the many mContext!! uses throw if a
     * method runs before that point.
     */
    private var mContext: Context? = null
    /**
     * Key for the locally stored company and employee records of this pay slip; when it is null,
     * getCompanyInfoFromDb and getEmployeeInfoFromDb return null and the request is sent without
     * those details.
     */
    private var paySlipId: Long? = null
    /**
     * Overwritten from the company record on each getCompanyInfoFromDb call with a non-null
     * paySlipId, and passed to every card's validation, content loading and detail extraction.
     */
    private var isDepositSlip = false
    /**
     * Null means no signed-in user, which sends the preview flow through SignInOrSignUpActivity
     * before anything is saved.
     */
    private var epsUser: eps_User? = null

    /**
     * The list of pay stub cards, or null while the fragment has no view.
     */
    internal val multiPayStubListLayout: LinearLayout?
        get() = view?.findViewById(R.id.ll_multiPayStubListLayout)


    /**
     * Factory that packs the pay slip id into the arguments, so it is restored when the system
     * recreates the fragment.
     */
    companion object {
        @JvmStatic
        fun fragmentInstance(paySlipId: Long?): ContractorEsControllerFragment {
            val fragment = ContractorEsControllerFragment()
            val arguments = Bundle()
            arguments.putSerializable("paySlipId", paySlipId)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Besides reading the id, this loads the active user and refreshes isDepositSlip, so it must
     * run after mContext is assigned, which is the order onCreateView keeps.
     */
    private fun readBundle(bundle: Bundle?) {
        bundle?.let {
            // The cast to Long? lets a missing or null entry come back as null instead of
            // throwing.
            paySlipId = bundle.getSerializable("paySlipId") as Long?
        }
        getActiveUser()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before readBundle because the repository calls reached from there pass mContext
        // along.
        this.mContext = activity
        readBundle(arguments)
        // Inflated without attaching; the caller adds it to the container.
        return inflater.inflate(R.layout.fragment_contractor_es_controller, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup happens here rather than in onCreateView because each step calls
        // requireView(), which throws until onCreateView has returned a view.
        loadOnCreate()
    }

    /**
     * Breadcrumb first, then loadInitialValues (which builds the first card through
     * setPayStubCountAdapter), then the button listeners, so the listeners are in place once the
     * cards exist.
     */
    private fun loadOnCreate() {
        loadBreadCrumb()
        loadInitialValues()
        setOnClickListener()

        UtilsClass.setToolBarTitle("Earnings Statement")

        // The withholding section of the shared layout is hidden on this screen.
        requireView().findViewById<LinearLayout>(R.id.ll_Withholding)?.visibility = View.GONE
        // Fixed step indicator "2/4" for this screen.
        requireView().findViewById<SpanTextView>(R.id.tvPageCount)?.text = "2" + "/" + "4"
        // Scrolls the screen so the preview section is in view.
        UtilsClass.focusOnView(requireView().findViewById(R.id.ll_PreviewPayStub))
    }

    private fun setOnClickListener() {
        // The click reaches previewPayStubBtnOnClick only when UtilsClass.continuousClickCheck
        // returns true for the view.
        requireView().findViewById<SpanTextView>(R.id.previewPayStubBtn)
            ?.setOnClickListener { view ->
                if (UtilsClass.continuousClickCheck(view)) {
                    previewPayStubBtnOnClick()
                }
            }

        // Back goes to PersonalDetailsFragment with the same paySlipId, so the earlier step opens
        // with this pay slip's data; the remaining arguments are passed as null, null and false.
        requireView().findViewById<ImageView>(R.id.ivBackEarningStatement)
            ?.setOnClickListener { view ->
                if (UtilsClass.continuousClickCheck(view)) {
                    // Replaces whatever is in dashboardContainer; the cards on this screen are not
                    // saved on the way back.
                    UtilsClass.beginFragmentTransaction(
                        PersonalDetailsFragment.fragmentInstance(
                            paySlipId, null,
                            null, false
                        ), fragmentManager, R.id.dashboardContainer
                    )
                }
            }
    }

    //-----+
    //region : Preview PayStub
    //-----+
    private fun previewPayStubBtnOnClick() {
        // Validation runs before the sign-in check, so a user with incomplete cards is told about
        // them before being sent to sign in.
        if (!isValidInputs()) return

        //Already have active user then directly callSaveEmployeePaystubDetailsApi()
        if (epsUser == null) {
            // Request code 1000 is matched in onActivityResult, which reloads the user and calls
            // this method again; the isFromEarning extra is read by the sign-in activity.
            val intent = Intent(mContext!!, SignInOrSignUpActivity::class.java)
            intent.putExtra("isFromEarning", true)
            startActivityForResult(intent, 1000)
        } else {
            // A signed-in user goes straight to the logo upload and save.
            callSaveEmployeePaystubDetailsApi()
        }

    }
    //-----+
    //endregion : Preview PayStub
    //-----+

    //-----+
    //region : ValidateInputs
    //-----+
    private fun isValidInputs(): Boolean {
        // isValid is never changed, so the method returns false only through the early return
        // after the alert.
        var isValid = true
        val ll_multiPayStubListLayout =
            requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
        // A null count means the list layout was not found, and validation then passes without
        // checking any card.
        val childCount: Int? =
            ll_multiPayStubListLayout?.childCount
        if (childCount != null) {
            val validationList = ArrayList<Boolean>()
            // Every card's content view goes through ContractorEsUtils.isValidInputs; status!!
            // throws if that call returns null for a card.
            for (i in 0 until childCount) {
                val foldingView =
                    requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                        ?.getChildAt(i)
                val contentView =
                    FoldingCell.getContentView(foldingView?.findViewById(R.id.folding_cell))
                val status :Boolean? = ContractorEsUtils.isValidInputs(mContext, isDepositSlip, contentView)
                validationList.add(status!!)
            }
            // The message is built even when all cards pass but is shown only if some card failed;
            // with cards 2 and 4 failing, the numbers "2" and "4" are joined by UtilsClass.join
            // with ", " and followed by ". (highlighted in red)".
            var messages = "Please complete all the mandatory fields in pay stub "
            val notValidList = ArrayList<String>()
            var i = 0
            val size = validationList.size
            while (i < size) {
                if (!validationList[i]) {
                    // Numbers are 1-based so they match the card headings set in
                    // resetPayStubCountHeading.
                    notValidList.add((i + 1).toString())
                }
                i++
            }
            messages += UtilsClass.join(", ", notValidList) + ". (highlighted in red)"
            // One failing card is enough to block the save; the alert lists all of them at once.
            if (validationList.contains(false)) {
                showAlertToFillAllMandatoryFields(messages)
                return false
            }
        }
        return isValid
    }

    /**
     * Single-button warning alert; closing it leaves the cards as they are for the user to
     * correct.
     */
    private fun showAlertToFillAllMandatoryFields(messages: String) {
        AlertPopUp(
            mContext!!, ContextCompat.getDrawable(mContext!!, R.drawable.warning),
            messages, null, null, getString(R.string.got_it)
        )
            .show()
    }
    //-----+
    //endregion : ValidateInputs
    //-----+

    //-----+
    //region : intial Starts
    //-----+

    private fun loadInitialValues() {
        // Builds the count spinner and the first card, so getChildAt(0) below finds that card.
        setPayStubCountAdapter()

        //select pay schedule according to frequency
        val employeeInfo: eps_EmployeeInfo? = getEmployeeInfoFromDb()
        // The stored payroll frequency is used directly as a spinner position, which
        // getFirstStubDates reads back as payrollFrequency through selectedItemPosition.
        val payRollFrequency: Int? = employeeInfo?.payRollFrequency
        if (payRollFrequency != null) {
            val ll_multiPayStubListLayout =
                requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
            // Only the first card gets the frequency; cards added later take the schedule from the
            // first card in validatePayStubCountSpinnerItemClick.
            val childAt = ll_multiPayStubListLayout?.getChildAt(0)
            val contentView =
                FoldingCell.getContentView(childAt?.findViewById(R.id.folding_cell))
            // A missing content view or spinner leaves the schedule at the spinner's default.
            contentView?.let {
                val payScheduleSpinner =
                    contentView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)
                if (payScheduleSpinner != null) {
                    payScheduleSpinner.setSelection(payRollFrequency)
                }
            }
        }
    }
    //-----+
    //endregion : intial Starts
    //-----+

    //-----+
    //region : get ActiveUserDetails
    //-----+
    private fun getActiveUser() {
        // Called from readBundle and again after sign-in; it also refreshes the company record so
        // isDepositSlip is current before cards are built or saved.
        epsUser = UserRepository.getActiveUserDetail(mContext)
        getCompanyInfoFromDb()
    }


    //get companyInDb
    private fun getCompanyInfoFromDb(): eps_CompanyInfo? {
        // Each call re-reads the company record and rewrites isDepositSlip as a side effect; with
        // a null paySlipId the flag keeps its previous value.
        if (paySlipId != null) {
            val epsCompanyInfo: eps_CompanyInfo? =
                CompanyInfoRepository.getCompanyInfoByPaySlipId(mContext!!, paySlipId)
            // isDepositSlip takes whatever UtilsClass.isValidBoolean returns for the nullable
            // record field, including when the record itself is null.
            isDepositSlip =
                UtilsClass.isValidBoolean(epsCompanyInfo?.isDepositSlip)
            return epsCompanyInfo
        }
        return null
    }
    //-----+
    //endregion : get ActiveUserDetails
    //-----+

    //-----+
    //region : Get LoadBreadCrumb
    //-----+
    private fun loadBreadCrumb() {
        // Five-step breadcrumb: personal details and withholding get the green tick, earning
        // statement the enabled tick, and preview and download the disabled tick.
        requireView().findViewById<ImageView>(R.id.imgPersonalDetail)?.setImageDrawable(
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.tick_green72
            )
        )
        requireView().findViewById<ImageView>(R.id.imgWithholding)?.setImageDrawable(
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.tick_green72
            )
        )
        requireView().findViewById<ImageView>(R.id.imgEarningStatement)?.setImageDrawable(
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.tick_enable72
            )
        )
        requireView().findViewById<ImageView>(R.id.imgPreviewPayStub)?.setImageDrawable(
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.tick_disable72
            )
        )
        requireView().findViewById<ImageView>(R.id.imgDownloadEmailPayStub)?.setImageDrawable(
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.tick_disable72
            )
        )

        // Labels of finished steps use appTheme, the current step THEME_COLOR, and later steps
        // grey.
        requireView().findViewById<SpanTextView>(R.id.tv_PersonalDetails)
            ?.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.appTheme
                )
            )
        requireView().findViewById<SpanTextView>(R.id.tvWithholding)?.setTextColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.appTheme
            )
        )
        requireView().findViewById<SpanTextView>(R.id.tvEarning)?.setTextColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.THEME_COLOR
            )
        )
        requireView().findViewById<SpanTextView>(R.id.tvPreview)?.setTextColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.grey
            )
        )
        requireView().findViewById<SpanTextView>(R.id.tvDownload)?.setTextColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.grey
            )
        )

        // Connector lines: vEarning2 and vPreview1, the two around the earning-to-preview link,
        // are dark grey and the rest light grey.
        requireView().findViewById<View>(R.id.vPersonal1)?.setBackgroundColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.view_lite_grey
            )
        )
        requireView().findViewById<View>(R.id.vWithholding1)?.setBackgroundColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.view_lite_grey
            )
        )
        requireView().findViewById<View>(R.id.vWithholding2)?.setBackgroundColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.view_lite_grey
            )
        )

        requireView().findViewById<View>(R.id.vEarning1)?.setBackgroundColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.view_lite_grey
            )
        )
        requireView().findViewById<View>(R.id.vEarning2)?.setBackgroundColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.view_dark_grey
            )
        )

        requireView().findViewById<View>(R.id.vPreview1)?.setBackgroundColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.view_dark_grey
            )
        )
        requireView().findViewById<View>(R.id.vPreview2)?.setBackgroundColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.view_lite_grey
            )
        )

        requireView().findViewById<View>(R.id.vDownload1)?.setBackgroundColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.view_lite_grey
            )
        )
    }
    //-----+
    //endregion : Get LoadBreadCrumb
    //-----+

    //-----+
    //region : CallSaveEmployeePaystubDetailsApi()
    //-----+
    private fun callSaveEmployeePaystubDetailsApi() {
        // Works out the S3 key for the company logo before saving. A logo path that is not a file
        // on the device is sent as the key unchanged, with no upload. A local file gets a new key,
        // for example CompanyLogo/<random uuid>/<current epoch millis>/logo.png for a file named
        // logo.png, and is uploaded first.
        try {
            var s3KeyName: String? = null
            var fileName: String? = null
            var filePath: String? = null
            if (paySlipId != null) {
                val epsCompanyInfo: eps_CompanyInfo? = getCompanyInfoFromDb()
                // The company record is read again here, which also refreshes isDepositSlip before
                // the request is built.
                filePath = epsCompanyInfo?.companyLogoPath

                if (!filePath.isNullOrEmpty()) {
                    val file = File(filePath)
                    // A path missing on disk keeps its value as both the key and the source of the
                    // file name.
                    if (!file.exists()) {
                        fileName = UtilsClass.getLastPathFromUrl(filePath)
                        s3KeyName = filePath
                    } else {
                        fileName = UtilsClass.getLastPathFromUrl(filePath)
                        // The random UUID and millisecond time make each upload's key distinct
                        // even for the same file name.
                        s3KeyName =
                            "CompanyLogo" + "/" + UUID.randomUUID()
                                .toString() + "/" + Date().time + "/" + fileName
                    }
                }
            }
            // The file check repeats the one above; an upload happens only for an existing local
            // file with a non-empty key.
            if (!filePath.isNullOrEmpty()) {
                val file = File(filePath)
                if (file.exists()) {
                    if (!s3KeyName.isNullOrEmpty()) {
                        // The progress bar view is passed to S3Utils; the false argument is part
                        // of the upload call's contract.
                        S3Utils.uploadToS3ByFilePath(
                            mContext!!,
                            requireView().findViewById(R.id.EarningStatementProgressBar),
                            filePath,
                            s3KeyName,
                            false,
                            object : S3Utils.OnProcessComplete {
                                // Saves with the key computed above once the upload reports
                                // completion; the callback's own key and result code are not used.
                                override fun onProcessComplete(s3keyName: String?, resultCode: Int) {
                                    saveMultiPayStub(s3KeyName, fileName)
                                }

                                // On upload failure only a toast is shown; nothing is saved and
                                // the user must tap preview again.
                                override fun onProcessFailed(errorMessage: String?) {
                                    Toast.makeText(
                                        mContext,
                                        getString(R.string.somethingWentWrong),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            })
                        // Returning here hands the save over to the upload callbacks so it does
                        // not run twice.
                        return
                    }
                }

            }
            // Reached when there is no logo path, when the path is not on disk, or when no key was
            // built; the save then runs without uploading.
            saveMultiPayStub(s3KeyName, fileName)
        } catch (e: Exception) {
            // Any exception while preparing is only logged, so the tap produces no visible result.
            e.printStackTrace()
        }
    }

    /**
     * Shows progress, then assembles the request from device data, the company record, the
     * employee record and every card. Federal and state tax details are sent as freshly
     * constructed objects with no values set here.
     */
    private fun saveMultiPayStub(
        s3KeyName: String?,
        fileName: String?
    ) {
        // A new service object per save, so the listener attached below belongs to this request
        // only.
        val saveMultiPaystubEmployeeDetails = SaveMultiPaystubEmployeeDetails()
        val materialProgress = MaterialProgress(mContext)
        // Every exit path below hides this same progress instance.
        UtilProgress.showProgress(mContext, null, materialProgress)

        val saveMultiPaystubEmployeeDetailsRequest = SaveMultiPaystubEmployeeDetailsRequest()
        saveMultiPaystubEmployeeDetailsRequest.ipAddress =
            AndroidDeviceInfo.mGetIpAddress(mContext)
        saveMultiPaystubEmployeeDetailsRequest.employeeFederalTaxDetails =
            EmployeeFederalTaxDetails()
        saveMultiPaystubEmployeeDetailsRequest.employeeStateTaxDetails =
            EmployeeStateTaxDetails()
        saveMultiPaystubEmployeeDetailsRequest.deviceDetails =
            (UtilsClass.getDeviceDetails(
                mContext
            ))
        saveMultiPaystubEmployeeDetailsRequest.companyPaystubDetails =
            (getCompanyPaystubDetails(s3KeyName, fileName))
        saveMultiPaystubEmployeeDetailsRequest.employeePaystubDetails =
            (getEmployeePaystubDetails())
        saveMultiPaystubEmployeeDetailsRequest.employeeEarningStatementDetails =
            (getEmployeeEarningStatementDetailsList())


        // Read back from the request to check what will actually be sent.
        val employeeEarningStatementDetails: List<EmployeeEarningStatementDetails>? =
            saveMultiPaystubEmployeeDetailsRequest.employeeEarningStatementDetails

        // Check
        if (employeeEarningStatementDetails.isNullOrEmpty()) {
            UtilProgress.hideProgress(mContext, null, materialProgress)
            return
        }

        // Call Api
        saveMultiPaystubEmployeeDetails.saveMultiPaystubEmployeeDetails(
            mContext,
            saveMultiPaystubEmployeeDetailsRequest
        )

        //Response
        saveMultiPaystubEmployeeDetails.setOnResultListener(object :
            SaveMultiPaystubEmployeeDetails.OnResultListener {
            // The listener is attached after the request call above; both callbacks hide the
            // progress before acting.
            override fun onResultSuccess(response: EmployeePaystubCreateResponse?) {
                UtilProgress.hideProgress(mContext, null, materialProgress)
                // Only the exact status text "Success" counts as success; a null response or any
                // other status falls to the snackbar branch.
                if (response != null &&
                    response.status != null &&
                    response.status == "Success"
                ) {
                    //delete PaySlipTable after generating pay stub
                    CompanyInfoRepository.deletePaySlipByPaySlipId(mContext!!, paySlipId)

                    // The local pay slip row is already gone at this point, so going back to this
                    // screen would find no company or employee record for the id.
                    UtilsClass.beginFragmentTransaction(
                        PreviewPayStubFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer
                    )
                } else {
                    // errorMsg stays null if the fragment has lost its context, and the snackbar
                    // is then given null.
                    var errorMsg: String? = null
                    mContext?.let {
                        errorMsg = it.resources?.getString(R.string.somethingWentWrong)
                    }
                    UtilsClass.snackBar(mContext, errorMsg)
                }
            }

            override fun onResultFail(
                resultCode: Int,
                strResponse: String,
                strUrl: String,
                strMessage: String
            ) {
                // Failures pass the result code and message to UtilsClass.responseError;
                // strResponse and strUrl are not used.
                UtilProgress.hideProgress(mContext, null, materialProgress)
                UtilsClass.responseError(mContext, resultCode, strMessage)
            }
        })
    }

    /**
     * Always marks the employee as a contractor and fills the rest only when paySlipId is set and
     * the records exist; an exception part way leaves the fields set so far and is only logged.
     */
    private fun getEmployeePaystubDetails(): EmployeeMultiPaystubDetails {
        val employeePayStubDetails = EmployeeMultiPaystubDetails()
        employeePayStubDetails.isContractor = true
        try {
            if (paySlipId != null) {
                //Get employeeInfo
                val employeeInfo = getEmployeeInfoFromDb()
                if (employeeInfo != null) {
                    employeePayStubDetails.employeeName = employeeInfo.employeeName
                    employeePayStubDetails.employeeIdentificationNumber =
                        employeeInfo.employeeIdentificationNumber
                    // Kotlin's toString on a nullable value gives the text "null" when no SSN is
                    // stored.
                    employeePayStubDetails.setSSN(employeeInfo.ssn.toString())
                    employeePayStubDetails.wagesAmount =
                        employeeInfo.salary?.toDoubleOrNull()
                    employeePayStubDetails.compensationType = employeeInfo.compensationType

                    //set homeLocation
                    val homeLocation = HomeLocation()
                    homeLocation.location = employeeInfo.homeLocation
                    homeLocation.address1 = employeeInfo.address1
                    homeLocation.address2 = employeeInfo.address2
                    homeLocation.city = employeeInfo.city
                    // Null flags in the stored record are sent as false.
                    homeLocation.isManualAddress = employeeInfo.isManualHomeAddress ?: false
                    homeLocation.isForeignAddress = employeeInfo.isForeignAddress ?: false
                    // Only an explicit true selects the foreign fields (free-text state,
                    // postalCode, country); false and null both send the domestic stateId,
                    // stateCode and zipCode.
                    if (employeeInfo.isForeignAddress != null) {
                        if (employeeInfo.isForeignAddress == true) {
                            homeLocation.state = employeeInfo.state
                            homeLocation.zipCode = employeeInfo.postalCode
                            homeLocation.countryId = employeeInfo.countryId
                            homeLocation.countryCode = employeeInfo.countryCode
                        } else {
                            homeLocation.stateId = employeeInfo.stateId
                            homeLocation.stateCode = employeeInfo.stateCode
                            homeLocation.zipCode = employeeInfo.zipCode
                        }
                    } else {
                        homeLocation.stateId = employeeInfo.stateId
                        homeLocation.stateCode = employeeInfo.stateCode
                        homeLocation.zipCode = employeeInfo.zipCode
                    }
                    employeePayStubDetails.homeLocation = homeLocation
                    employeePayStubDetails.setSalaryType(employeeInfo.salaryType)
                }

                val epsCompanyInfo: eps_CompanyInfo? = getCompanyInfoFromDb()
                if (epsCompanyInfo != null) {
                    employeePayStubDetails.businessId = epsCompanyInfo.businessId
                    if (epsCompanyInfo.paystubTemplateId != null) {
                        // The !! cannot fail here because the null case is checked just above.
                        val paystubTemplateId: Int = epsCompanyInfo.paystubTemplateId!!
                        employeePayStubDetails.setPaystubTemplateId(paystubTemplateId)
                    } else {
                        // Falls back to template id 9 when the company record has no template.
                        employeePayStubDetails.setPaystubTemplateId(9)
                    }
                }
            }
            // Set after getCompanyInfoFromDb above, so the flag reflects the latest company
            // record.
            employeePayStubDetails.isDepositSlip = isDepositSlip
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return employeePayStubDetails
    }

    private fun getCompanyPaystubDetails(
        s3KeyName: String?,
        fileName: String?
    ): CompanyPaystubDetails {
        // Signed-in user data and company data are filled independently; a missing user or company
        // leaves those fields unset rather than failing the build.
        val companyPaystubDetails = CompanyPaystubDetails()
        try {
            if (epsUser != null) {
                // The !! calls are covered by the null check just above.
                companyPaystubDetails.userId = (epsUser!!.userId)
                companyPaystubDetails.emailAddress = (epsUser!!.emailAddress)
            }
            //get companyInfoFromDb
            val epsCompanyInfo = getCompanyInfoFromDb()
            if (epsCompanyInfo != null) {
                companyPaystubDetails.paystubTemplateId =
                    (epsCompanyInfo.paystubTemplateId)
                companyPaystubDetails.address1 = (epsCompanyInfo.address1)
                companyPaystubDetails.address2 = (epsCompanyInfo.address2)
                companyPaystubDetails.setBusinessName(epsCompanyInfo.companyName)
                companyPaystubDetails.businessId = (epsCompanyInfo.businessId)
                companyPaystubDetails.city = (epsCompanyInfo.city)
                companyPaystubDetails.stateId = (epsCompanyInfo.stateId)
                companyPaystubDetails.stateCode = (epsCompanyInfo.stateCode)
                companyPaystubDetails.zipCode = (epsCompanyInfo.zipCode)
                companyPaystubDetails.workLocationId = (epsCompanyInfo.workLocationId)
                companyPaystubDetails.location = (epsCompanyInfo.companyLocation)
                // Country code is fixed to "US" whatever the stored address holds.
                companyPaystubDetails.countryCode =
                    ("US")
                companyPaystubDetails.isManualAddress =
                    (epsCompanyInfo.isManualCompanyAddress ?: false)

                // The logo key and file name reach the request only when a company record exists.
                companyPaystubDetails.companyLogoPath = s3KeyName
                companyPaystubDetails.companyLogoName = fileName

                // Hyphens are stripped before sending, so an EIN stored as "12-3456789" goes out
                // as "123456789"; values without a hyphen are sent unchanged.
                if (UtilsClass.isValidString(epsCompanyInfo.EIN)) {
                    if (epsCompanyInfo.EIN?.contains("-")!!) {
                        companyPaystubDetails.setEIN(
                            epsCompanyInfo.EIN!!.replace("[-]".toRegex(), ""))
                    } else {
                        companyPaystubDetails.setEIN(epsCompanyInfo.EIN)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return companyPaystubDetails
    }

    /**
     * Never returns null: a null result (an exception while reading cards) or an empty one becomes
     * a new empty list, which saveMultiPayStub treats as nothing to save.
     */
    private fun getEmployeeEarningStatementDetailsList(): ArrayList<EmployeeEarningStatementDetails> {
        var employeeEarningStatementDetailsList: ArrayList<EmployeeEarningStatementDetails>? =
            getOtherPayStubEmployeeEarningStatementDetails()
        if (employeeEarningStatementDetailsList.isNullOrEmpty()) {
            employeeEarningStatementDetailsList = ArrayList()
        }
        return employeeEarningStatementDetailsList
    }

    /**
     * Collects one details object per card, in the order the cards appear. Cards whose content
     * view or extracted details are null are skipped, so the list can be shorter than the card
     * count. The method returns null only when an exception is thrown.
     */
    private fun getOtherPayStubEmployeeEarningStatementDetails(): ArrayList<EmployeeEarningStatementDetails>? {
        try {
            val employeeEarningStatementDetailsList = ArrayList<EmployeeEarningStatementDetails>()

            val ll_multiPayStubListLayout =
                requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
            // With no layout the count is 0 and an empty list is returned.
            val childCount: Int = ll_multiPayStubListLayout?.childCount ?: 0
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val foldingView =
                        requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                            ?.getChildAt(i)
                    val contentView =
                        FoldingCell.getContentView(foldingView?.findViewById(R.id.folding_cell))
                    contentView?.let {
                        val employeeEarningStatementDetails: EmployeeEarningStatementDetails? =
                            ContractorEsUtils.getEmployeeEarningStatementDetails(mContext, isDepositSlip,
                                it
                            )
                        if (employeeEarningStatementDetails != null) {
                            employeeEarningStatementDetailsList.add(employeeEarningStatementDetails)
                        }
                    }

                }
            }
            return employeeEarningStatementDetailsList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns null without touching the repository when paySlipId is null.
     */
    private fun getEmployeeInfoFromDb(): eps_EmployeeInfo? {
        if (paySlipId != null) {
            return EmployeeInfoRepository.getEmployeeInfoByPaySlipId(
                mContext!!, paySlipId
            )
        }
        return null
    }
    //-----+
    //endregion : CallSaveEmployeePaystubDetailsApi()
    //-----+


    //-----+
    //region : setPayStubCountAdapter
    //-----+
    private fun setPayStubCountAdapter() {
        // Fills the count spinner with "1" to "5", selects position 0 and adds the first card. It
        // then runs the reconciliation once so headings and the single-card layout are applied,
        // and hooks later spinner picks to the same reconciliation.
        requireView().findViewById<SpanTextView>(R.id.tv_howManyPayStubs)?.text =
            mContext?.resources?.getString(R.string.how_many_paystub_periods_do_you_want_for_employee)
        val dataSource = ArrayList<String>()
        // The range is inclusive, so positions 0 to 4 hold counts 1 to 5 and position equals count
        // minus one.
        for (i in 1..5) {
            dataSource.add(i.toString())
        }
        requireView().findViewById<CustomSpinner>(R.id.ssPayStubCount)?.setAdapter(dataSource)
        requireView().findViewById<CustomSpinner>(R.id.ssPayStubCount)?.setSelection(0)

        // Add the first earning statement view
        addEarningStatementView(null, true)
        // With "1" selected and one card present nothing is added or removed, but
        // resetPayStubCountHeading still numbers the card and applies the single-card layout.
        validatePayStubCountSpinnerItemClick()
        //addEarningStatement
        requireView().findViewById<CustomSpinner>(R.id.ssPayStubCount)
            ?.setOnItemClickListener(object : CustomSpinner.onSpinnerItemClickListener {
                override fun onSpinnerItemClick(position: Int, view: View) {
                    validatePayStubCountSpinnerItemClick()

                    // Handler() binds to the current thread's looper; the fold runs after the
                    // current message finishes, once the reconciliation above has changed the
                    // list.
                    Handler().post {
                        UtilsClass.foldAllPayStubs(
                            requireView().findViewById(R.id.ll_multiPayStubListLayout)
                        )
                    }
                }
            })
    }

    /**
     * Brings the number of cards in line with the spinner's selected count, adding cards at the
     * end or removing them from the end, then renumbers them. Nothing happens if the selection is
     * not a number or the list layout is missing.
     */
    fun validatePayStubCountSpinnerItemClick() {
        val spinnerSelectedCount: Int? =
            requireView().findViewById<CustomSpinner>(R.id.ssPayStubCount)?.selectedItem
                ?.toIntOrNull()
        var addedChildCount: Int? =
            requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)?.childCount

        if (spinnerSelectedCount != null && addedChildCount != null) {
            // Going back to 1 removes every card after the first at once, without the slide-out
            // animation used for other reductions.
            if (spinnerSelectedCount == 1 && addedChildCount > 1) {
                val viewList = ArrayList<View>()
                // Cards are collected first and removed afterwards because removing while indexing
                // would shift the remaining children.
                for (i in 0 until addedChildCount) {
                    if (i > 0) {
                        val view = requireView().findViewById<LinearLayout>(
                            R.id.ll_multiPayStubListLayout
                        )
                            ?.getChildAt(i)
                        if (view != null) {
                            viewList.add(view)
                        }
                    }
                }
                println("viewList" + viewList.size)
                if (viewList.isNotEmpty()) {
                    for (v in viewList) {
                        val multiPayStubListLayout: LinearLayout? =
                            requireView().findViewById(R.id.ll_multiPayStubListLayout)
                        multiPayStubListLayout?.removeView(v)
                    }
                }
                // The list now has one card, so the headings pass also applies the single-card
                // layout to it.
                resetPayStubCountHeading()
            } else {
                // For example, 4 selected with 2 cards gives 2 to add and 0 to remove; 2 selected
                // with 5 cards gives 0 to add and 3 to remove.
                val countToBeAdded =
                    if (spinnerSelectedCount > addedChildCount) (spinnerSelectedCount - addedChildCount) else 0
                val countToBeRemoved =
                    if (spinnerSelectedCount < addedChildCount) (addedChildCount - spinnerSelectedCount) else 0

                if (countToBeAdded > 0) {
                    // The first card supplies the pay schedule and the payroll frequency that
                    // every new card receives.
                    val firstDates: PayDetailModel? = getFirstStubDates(0)
                    var paySchedule = firstDates?.paySchedule ?: ""
                    var payPeriodStartDate = firstDates?.payPeriodStartDate ?: ""
                    var payPeriodEndDate = firstDates?.payPeriodEndDate ?: ""
                    var payDate = firstDates?.payDate ?: ""

                    // Each new card is based on the dates of the card that is currently last, so a
                    // chain of cards is built one step at a time.
                    for (i in 0 until (countToBeAdded)) {
                        // The child count is re-read on each pass so the card added in the
                        // previous pass becomes the base for this one.
                        addedChildCount =
                            requireView().findViewById<LinearLayout>(
                                R.id.ll_multiPayStubListLayout
                            )?.childCount
                        println("addedChildCount" + addedChildCount)
                        if (addedChildCount != null && addedChildCount > 0) {
                            val lastDates: PayDetailModel? = getFirstStubDates(addedChildCount - 1)
                            payPeriodStartDate = lastDates?.payPeriodStartDate ?: ""
                            payPeriodEndDate = lastDates?.payPeriodEndDate ?: ""
                            payDate = lastDates?.payDate ?: ""
                        }

                        // A non-null result replaces the running schedule and dates and is handed
                        // to the new card.
                        var previousDate: PreviousPayrollDate? =
                            AppConstants.getPreviousPayPeriodDateBasedOnPaySchedule(
                                true, true,
                                paySchedule, payPeriodStartDate, payPeriodEndDate, payDate
                            )
                        if (previousDate != null) {
                            paySchedule = previousDate.paySchedule
                            payPeriodStartDate = previousDate.payPeriodStartDate
                            payPeriodEndDate = previousDate.payPeriodEndDate
                            payDate = previousDate.payDate
                        }
                        // A null result still adds a card, seeded with an empty
                        // PreviousPayrollDate that carries only the frequency.
                        if (previousDate == null) previousDate = PreviousPayrollDate()
                        // The frequency always comes from the first card's spinner position, 0
                        // when that card is unreadable.
                        previousDate.payrollFrequency =
                            firstDates?.payrollFrequency
                                ?: 0
                        addEarningStatementView(previousDate, false)
                    }
                }
                // Only one of the two counts can be non-zero, so this is a no-op whenever cards
                // were added above.
                removePayStubs(countToBeRemoved)
                resetPayStubCountHeading()
            }
        }
    }

    //countToBeRemoved = As number of items
    private fun removePayStubs(countToBeRemoved: Int?) {
        // Null, zero and negative counts do nothing.
        if (countToBeRemoved == null || countToBeRemoved < 1) return
        val addedChildCount =
            requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)?.childCount
                ?: 0
        if (addedChildCount > 0) {
            // A snapshot of the children is taken because deleteEarningStatement removes views
            // later, after its animation.
            val list = ArrayList<View?>()
            for (i in 0 until addedChildCount) {
                list.add(
                    requireView().findViewById<LinearLayout>(
                        R.id.ll_multiPayStubListLayout
                    )?.getChildAt(i)
                )
            }
            // Reversed so the loop takes cards from the end; with 5 cards and 2 to remove, the
            // children at positions 4 and 3 are deleted.
            list.reverse()
            for (index in 0 until countToBeRemoved) {
                val earningStatementView = list[index]
                println(" " + countToBeRemoved + " " + index)
                if (earningStatementView != null) {
                    // Each deletion animates and, when done, sets the spinner to the new count and
                    // renumbers the cards, so these steps repeat once per removed card.
                    deleteEarningStatement(earningStatementView)
                    println("view deleted")
                }
            }
        }
    }

    /**
     * With a single card, that card is unfolded and its header strip, collapse control and border
     * are hidden so it reads as a plain form. With more cards they are shown again with a grey
     * border.
     */
    private fun validateForFirstStub() {
        val addedChildCount =
            requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)?.childCount
                ?: 0
        val firstPayStub =
            requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)?.getChildAt(0)
                ?.findViewById<FoldingCell>(R.id.folding_cell)
        if (firstPayStub != null) {
            val contentView = FoldingCell.getContentView(firstPayStub)
            if (contentView != null) {
                if (addedChildCount == 1) {
                    // unfold(true) is passed the same argument as the fold toggle used for the
                    // first card when it is added.
                    firstPayStub.unfold(true)
                    contentView.findViewById<RelativeLayout>(R.id.rl_Whole).visibility = View.GONE
                    contentView.findViewById<LinearLayout>(R.id.ll_collapseLayout).visibility = View.GONE
                    UtilsClass.setBackgroundDrawable(
                        mContext, contentView.findViewById(R.id.rl_border),
                        null
                    )
                } else {
                    contentView.findViewById<RelativeLayout>(R.id.rl_Whole).visibility = View.VISIBLE
                    contentView.findViewById<LinearLayout>(R.id.ll_collapseLayout).visibility =
                        View.VISIBLE
                    UtilsClass.setBackgroundDrawable(
                        mContext, contentView.findViewById(R.id.rl_border),
                        R.drawable.grey_border
                    )
                }
            }
        }
    }

    /**
     * Reads the schedule, the frequency position and the three date fields of the card at the
     * given index, which need not be the first card. It returns null when that card or its content
     * view is missing, or when reading throws.
     */
    private fun getFirstStubDates(childCount: Int): PayDetailModel? {
        try {
            val firstPayStub = requireView().findViewById<LinearLayout>(
                R.id.ll_multiPayStubListLayout
            )?.getChildAt(childCount)
                ?.findViewById<FoldingCell>(R.id.folding_cell)
            if (firstPayStub != null) {
                val contentView = FoldingCell.getContentView(firstPayStub)
                if (contentView != null) {
                    // The schedule is the selected item's text, while the frequency is its
                    // position; missing views fall back to "" and 0.
                    val paySchedule =
                        contentView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem
                            ?: ""
                    val payrollFrequency =
                        contentView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition
                            ?: 0
                    val payPeriodStartDate =
                        contentView.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.text?.toString() ?: ""
                    val payPeriodEndDate =
                        contentView.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.text?.toString() ?: ""
                    val payDate =
                        contentView.findViewById<SpanEditText>(R.id.et_PayDay)?.text?.toString() ?: ""

                    val payDetailModel = PayDetailModel()
                    payDetailModel.payDate = payDate
                    payDetailModel.payPeriodEndDate = payPeriodEndDate
                    payDetailModel.payPeriodStartDate = payPeriodStartDate
                    payDetailModel.paySchedule = paySchedule
                    payDetailModel.payrollFrequency = payrollFrequency
                    return payDetailModel
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    internal fun resetPayStubCountHeading() {
        val ll_multiPayStubListLayout: Int? =
            requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)?.childCount
        val childCount: Int? = ll_multiPayStubListLayout
        if (childCount != null) {
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val child =
                        requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                            ?.getChildAt(i) ?: return
                    val contentView =
                        child.findViewById<FoldingCell>(R.id.folding_cell) ?: return
                    val foldingCell: FoldingCell? = contentView
                    val titleView = FoldingCell.getTitleView(foldingCell) ?: return
                    val foldedView =
                        FoldingCell.getContentView(foldingCell) ?: return
                    val tvPayStubCount: TextView? = titleView.findViewById(R.id.tv_payStubCount)
                    val tvCount: TextView? = foldedView.findViewById(R.id.tvCount)
                    val currentChildCount = (i + 1).toString()
                    // "0" is prefixed without padding logic, which fits because the spinner allows
                    // at most 5 cards ("01" to "05").
                    val countStr = "0$currentChildCount"
                    tvPayStubCount?.let { it.text = countStr }
                    tvCount?.let {
                        it.text = mContext?.resources
                            ?.getString(R.string.earning_statement_of_paystub_count)
                            ?.replace("@@count", countStr, false)
                    }
                }
            }

        }
        // Runs after renumbering so the first card's layout matches the final card count.
        validateForFirstStub()
        UtilsClass.autoScrollToSecondPayStub(
            requireView().findViewById(R.id.ll_multiPayStubListLayout)
        )
    }

    /**
     * Inflates one contractor card, appends it to the list and loads its title and content through
     * helper classes. Their delete and remove callbacks both lead to the same confirmation alert.
     * For the first card the whole list stays invisible until the posted fold in
     * removeDeleteForFirstPayStub makes it visible.
     */
    private fun addEarningStatementView(
        previousPayDetails: PreviousPayrollDate?,
        isFirstStub: Boolean
    ) {
        if (isFirstStub) {
            requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                ?.visibility = View.INVISIBLE
        }
        // The list is passed as parent only for layout parameters; attachToRoot is false, so the
        // card is added explicitly below.
        val mainListView: View? =
            LayoutInflater.from(mContext)
                .inflate(
                    R.layout.contractor_folding_pay_stub_item,
                    requireView().findViewById(R.id.ll_multiPayStubListLayout), false
                )
        if (mainListView != null) {
            requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                ?.addView(mainListView)

            // The content helper receives this fragment, the previous period seed and
            // isDepositSlip as they stand when the card is created.
            val contractorEsContentUtils = ContractorEsContentUtils(
                isFirstStub, previousPayDetails,
                mContext,this,
                isDepositSlip,
                object : ContractorEsContentUtils.ContractorEsContentUtilsInterface {
                    override fun deleteBtnClick(mainListView: View?) {
                        showAlertForDeletePayStub(mainListView)
                    }

                    override fun toggleLayout(mainListView: View?) {
                        // Toggles the fold of the card that raised the callback, passing false.
                        mainListView?.findViewById<FoldingCell>(R.id.folding_cell)?.toggle(false)
                    }
                })

            val utils = ContractorEsTitleUtils(
                isFirstStub,
                object : ContractorEsTitleUtils.ContractorEsTitleUtilsInterface {
                    override fun removeBtnClick(mainListView: View?) {
                        showAlertForDeletePayStub(mainListView)
                    }
                })
            // The title view is loaded before the content view.
            utils.loadTitleView(mainListView)
            contractorEsContentUtils.loadContentView(mainListView)

            //For the first stub remove close and delete button
            Handler().post { removeDeleteForFirstPayStub(mainListView, isFirstStub) }
        }
    }


    /**
     * For the first card, toggles its fold with true, shows the list hidden in
     * addEarningStatementView and hides both the content delete icon and the title remove icon, so
     * the first card cannot be deleted from its own controls. Other cards pass through unchanged.
     */
    private fun removeDeleteForFirstPayStub(mainListView: View?, isFirstStub: Boolean) {
        if (mainListView == null) return
        val foldingCell = mainListView.findViewById<FoldingCell>(R.id.folding_cell)
        if (foldingCell != null) {
            if (isFirstStub) {
                foldingCell.toggle(true)
                requireView().findViewById<LinearLayout>(
                    R.id.ll_multiPayStubListLayout
                )?.visibility = View.VISIBLE
            }
            val contentView =
                FoldingCell.getContentView(foldingCell)
            if (contentView != null) {
                val titleView =
                    FoldingCell.getTitleView(foldingCell)
                if (titleView != null) {
                    if (isFirstStub) {
                        contentView.findViewById<ImageView>(R.id.img_deletePayStubIcon).visibility =
                            View.GONE
                        titleView.findViewById<ImageView>(R.id.iv_removePayStub).visibility =
                            View.GONE
                    }
                }
            }
        }
    }

    //beware of ids and sequence deleting view
    private fun deleteEarningStatement(earningStatementView: View?) {
        // Slides the card out, then removes it on the main looper. One more post later it sets the
        // spinner to the new count and renumbers the cards. Both posted steps check view first,
        // because the fragment's view may be gone by the time they run.
        if (earningStatementView == null) return
        val multiPayStubListLayout =
            requireView().findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
        if (multiPayStubListLayout != null) {
            println("view deleted " + earningStatementView.tag)
            // slide_out_left plays with no start delay; the card stays in the layout until the
            // animation ends.
            val animation: Animation = AnimationUtils.loadAnimation(mContext!!, R.anim.slide_out_left)
            animation.startOffset = 0
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    Handler(Looper.getMainLooper()).post {
                        // view is the fragment's view; without this check requireView() below
                        // would throw after the view is destroyed.
                        if (view == null) return@post
                        val ll_multiPayStubListLayout: LinearLayout? =
                            requireView().findViewById(R.id.ll_multiPayStubListLayout)
                        ll_multiPayStubListLayout?.removeView(earningStatementView)
                        // Removal and the spinner update happen in separate posts, so the child
                        // count read below already excludes the removed card.
                        Handler().post {
                            if (view == null) return@post
                            val childCount =
                                requireView().findViewById<LinearLayout>(
                                    R.id.ll_multiPayStubListLayout
                                )?.childCount
                            if (childCount != null) {
                                // Spinner position is count minus one, so 3 remaining cards select
                                // position 2, whose item is "3".
                                requireView().findViewById<CustomSpinner>(R.id.ssPayStubCount)
                                    ?.setSelection(
                                        (childCount - 1)
                                    )
                            } else {
                                // A missing list resets the spinner to position 0, the "1" entry.
                                requireView().findViewById<CustomSpinner>(R.id.ssPayStubCount)
                                    ?.setSelection(0)
                            }
                            // Renumbers the remaining cards so numbering stays continuous, for
                            // example 01, 02, 03 after deleting the second of four.
                            resetPayStubCountHeading()
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            earningStatementView.startAnimation(animation)
        }
    }

    private fun showAlertForDeletePayStub(earningStatementView: View?) {
        // The card's tvCount text (the "0N" value set by resetPayStubCountHeading) is passed to
        // getLastCharacterOfString to name the card in the question.
        val count = earningStatementView?.findViewById<TextView>(R.id.tvCount)
        // No and yes buttons; only yes deletes, and the no callback does nothing.
        val alertPopUp = AlertPopUp(
            mContext!!,
            ContextCompat.getDrawable(mContext!!, R.drawable.warning),
            mContext?.resources?.getString(R.string.alert),
            mContext?.resources?.getString(R.string.delete_es)
                .toString() + " " + UtilsClass.getLastCharacterOfString(count?.text?.toString()) + "?",
            mContext?.resources?.getString(R.string.no),
            mContext?.resources?.getString(R.string.yes)
        )
        alertPopUp.show()
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
                deleteEarningStatement(earningStatementView)
            }

            override fun onNoBtnClick() {}
        })
    }
    //-----+
    //endregion : setPayStubCountAdapter
    //-----+

    fun getMultiPayStubListLayout(): LinearLayout? {
        // Same lookup as the multiPayStubListLayout property, but requireView() throws when the
        // fragment has no view instead of returning null.
        return requireView().findViewById(R.id.ll_multiPayStubListLayout) as LinearLayout?
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from sign-in (request code 1000): the interrupted preview goes on for the user now signed in.
        if (requestCode == 1000) {
            // The result code is not checked: the user is simply re-read, and if sign-in was
            // cancelled epsUser stays null and nothing more happens. Otherwise the preview is
            // re-run from the start, so the cards are validated again before saving.
            getActiveUser()
            if (epsUser != null) previewPayStubBtnOnClick()
        }
    }


}
