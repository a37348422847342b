/*
 * Collects and saves one W-2 through four section helpers, each bound to its own container:
 * employee, employer, wage tax and state tax. onCreateView reads an optional loaded W-2 detail
 * from the arguments and caches the active user. onViewCreated then adds the sections, wires the
 * save and back buttons and pre-fills the sections from that detail. Saving runs only when every
 * section validates; it builds one request that the helpers fill in, then sends it. A valid
 * response opens the e-file information screen, and an invalid one fetches the return's errors.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetFormW2DashboardInfoRequest
import com.pelmerex.se123paystubs.core.GetFormW2ReturnDetailResponse
import com.pelmerex.se123paystubs.core.SaveFormW2DetailRequest
import com.pelmerex.se123paystubs.core.SaveFormW2DetailResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.SaveFormW2Detail

class W2InfoFragment : Fragment() {

    /**
     * Set only from the arguments; null means the sections start without pre-filled data and a
     * save is not tied to an existing return.
     */
    private var formW2ReturnDetailResponse: GetFormW2ReturnDetailResponse? = null
    /**
     * Read once when the view is created; if it is null, pressing save does nothing, with no
     * progress bar or message.
     */
    private var epsUser: eps_User? = null

    companion object {
        @JvmStatic
        fun fragmentInstance(formW2ReturnDetailResponse: GetFormW2ReturnDetailResponse?): W2InfoFragment {
            val args = Bundle()
            args.putSerializable("formW2ReturnDetailResponse", formW2ReturnDetailResponse)
            val fragment = W2InfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun readBundle(bundle: Bundle?) {
        if (bundle == null) {
            return
        }

        // The key must match the one written in fragmentInstance; a missing key yields null, and a
        // stored object of another type would throw here.
        formW2ReturnDetailResponse = bundle.getSerializable("formW2ReturnDetailResponse") as GetFormW2ReturnDetailResponse?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        readBundle(arguments)
        // Runs before inflation so that epsUser is set before any click listener can read it.
        getActiveUser()
        return inflater.inflate(R.layout.fragment_w2_info, container, false)
    }

    private fun getActiveUser() {
        epsUser = UserRepository.getActiveUserDetail(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpScreen()
    }

    private fun setUpScreen() {
        W2Utils.loadBreadCrumb(context, view, "Form W-2 Info")

        // Sections are added before being pre-filled, since preFillEditDetails is given the same
        // four containers that addViewsToLayout just filled.
        addViewsToLayout()

        setOnClickListeners()

        preFillEditDetails(formW2ReturnDetailResponse)
    }

    private fun preFillEditDetails(formW2ReturnDetailResponse: GetFormW2ReturnDetailResponse?) {
        EmployeeInfoView.preFillEditDetails(context, requireView().findViewById<LinearLayout>(R.id.ll_EmployeeInfo), formW2ReturnDetailResponse)

        WageTaxInfoView.preFillEditDetails(context, requireView().findViewById<LinearLayout>(R.id.ll_WageInfo), formW2ReturnDetailResponse)

        StateTaxInfoView.preFillEditDetails(context, requireView().findViewById<LinearLayout>(R.id.ll_StateTaxInfo), formW2ReturnDetailResponse)

        EmployerInfoView.preFillEditDetails(context, requireView().findViewById<LinearLayout>(R.id.ll_EmployerInfo), formW2ReturnDetailResponse)
    }

    private fun setOnClickListeners() {
        requireView().findViewById<SpanTextView>(R.id.saveW2InfoBtn)?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (UtilsClass.continuousClickCheck(view)) {
                        // Validation gates the save; if any section fails, the user stays on this
                        // screen and no request is sent.
                        if (isValidInputs()) {
                            saveFormW2(epsUser, formW2ReturnDetailResponse)
                        }
                    }
                }
            }
        )

        requireView().findViewById<ImageView>(R.id.backBtn)?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (UtilsClass.continuousClickCheck(view)) {
                        // Back returns to the in-progress W-2 list without saving.
                        UtilsClass.beginFragmentTransaction(
                            FormW2InProgressFragment.fragmentInstance(),
                            fragmentManager,
                            R.id.dashboardContainer
                        )
                    }
                }
            }
        )
    }

    private fun saveFormW2(epsUser: eps_User?, formW2ReturnDetailResponse: GetFormW2ReturnDetailResponse?) {
        if (epsUser == null) {
            return
        }

        // The progress bar is shown before the request is built and is hidden only in the result
        // callbacks.
        UtilProgress.showProgress(context, requireView().findViewById<ProgressBar>(R.id.progressBar), false)

        val request = SaveFormW2DetailRequest().apply {
            this.userId = epsUser.UserId
            // An edit keeps its return's tax year; a new return takes the year the W-2 dashboard lists.
            this.taxYear = formW2ReturnDetailResponse?.taxYear ?: GetFormW2DashboardInfoRequest().taxYear
            // With no loaded detail, the request carries only the user id, the tax year and the section fields.
            if (formW2ReturnDetailResponse != null) {
                // These ids are copied unchanged from the loaded detail, so the request names the
                // same business, return and form that were loaded.
                this.businessId = formW2ReturnDetailResponse.businessId
                this.businessUserId = formW2ReturnDetailResponse.businessUserId
                this.apiBusinessId = formW2ReturnDetailResponse.apiBusinessId
                this.formW2Id = formW2ReturnDetailResponse.formW2Id
                this.returnId = formW2ReturnDetailResponse.returnId
                this.formId = formW2ReturnDetailResponse.formId
                this.apiReturnId = formW2ReturnDetailResponse.apiReturnId
                this.apiSubmissionId = formW2ReturnDetailResponse.apiSubmissionId
                this.kindofPayer = formW2ReturnDetailResponse.kindofPayer
                this.kindofEmployer = formW2ReturnDetailResponse.kindofEmployer
                this.businessType = formW2ReturnDetailResponse.businessType
                this.businessTypeName = formW2ReturnDetailResponse.businessTypeName
            }
        }

        // Each helper reads its container's inputs into the shared request; all four run before
        // the request is sent.
        EmployeeInfoView.saveFormW2Details(context, requireView().findViewById<LinearLayout>(R.id.ll_EmployeeInfo), request)

        EmployerInfoView.saveFormW2Details(context, requireView().findViewById<LinearLayout>(R.id.ll_EmployerInfo), request)

        WageTaxInfoView.saveFormW2Details(context, requireView().findViewById<LinearLayout>(R.id.ll_WageInfo), request)

        StateTaxInfoView.saveFormW2Details(context, requireView().findViewById<LinearLayout>(R.id.ll_StateTaxInfo), request)

        val saveFormW2Detail = SaveFormW2Detail()
        saveFormW2Detail.saveFormW2Detail(context, request)
        saveFormW2Detail.setOnResultListener(object : SaveFormW2Detail.OnResultListener {
            override fun onResultSuccess(saveFormW2DetailResponse: SaveFormW2DetailResponse?) {
                // Returns without touching any view when the fragment's view was destroyed before
                // the response arrived.
                val rootView = view ?: return
                UtilProgress.hideProgress(context, rootView.findViewById<ProgressBar>(R.id.progressBar))
                validateSaveFormW2Details(saveFormW2DetailResponse)
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                val rootView = view ?: return
                UtilProgress.hideProgress(context, rootView.findViewById<ProgressBar>(R.id.progressBar))
                UtilsClass.responseError(context, resultCode, errorMessage)
            }
        })
    }

    private fun validateSaveFormW2Details(saveFormW2DetailResponse: SaveFormW2DetailResponse?) {
        // A null response does nothing beyond the progress bar already being hidden: there is no
        // navigation and no error lookup.
        if (saveFormW2DetailResponse == null) {
            return
        }

        if (saveFormW2DetailResponse.isValid) {
            navigateToEFileInformation()
        } else {
            // The error lookup uses the return id from the save response, not from the loaded
            // detail, along with the cached user id and this fragment.
            W2Utils.getReturnErrors(context, requireView().findViewById<ProgressBar>(R.id.progressBar), epsUser?.UserId, saveFormW2DetailResponse.returnId, this)
        }
    }

    private fun navigateToEFileInformation() {
        println("E FILE")
        UtilsClass.beginFragmentTransaction(
            EFileInformationFragment.fragmentInstance(),
            fragmentManager,
            R.id.dashboardContainer
        )
    }

    // Every section is validated, so each one can show its own errors
    private fun isValidInputs(): Boolean {
        // Kotlin's infix and on Booleans evaluates both operands, unlike &&, so a failing first
        // section does not skip the rest; the result is true only if all four return true.
        return (EmployeeInfoView.isValidViewInputs(context, requireView().findViewById<LinearLayout>(R.id.ll_EmployeeInfo))
                and
                EmployerInfoView.isValidViewInputs(context, requireView().findViewById<LinearLayout>(R.id.ll_EmployerInfo))
                and
                WageTaxInfoView.isValidViewInputs(context, requireView().findViewById<LinearLayout>(R.id.ll_WageInfo))
                and
                StateTaxInfoView.isValidViewInputs(context, requireView().findViewById<LinearLayout>(R.id.ll_StateTaxInfo)))
    }

    private fun addViewsToLayout() {
        // Each helper fills its own container; the same four containers are later passed to
        // pre-fill, validation and save.
        EmployeeInfoView.addViewToTarget(context, requireView().findViewById<LinearLayout>(R.id.ll_EmployeeInfo))

        EmployerInfoView.addViewToTarget(context, requireView().findViewById<LinearLayout>(R.id.ll_EmployerInfo))

        WageTaxInfoView.addViewToTarget(context, requireView().findViewById<LinearLayout>(R.id.ll_WageInfo))

        StateTaxInfoView.addViewToTarget(context, requireView().findViewById<LinearLayout>(R.id.ll_StateTaxInfo))
    }
}
