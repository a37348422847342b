/*
 * Runs a four-step 1099-MISC entry wizard (payer, recipient, wage and state info) inside one
 * fragment. Each step is one LinearLayout container, and only one is shown at a time. The current
 * step is never stored; it is read back from whichever container is visible. Each forward press
 * validates the visible section through its helper view, saves it into a local draft identified by
 * draftPrimaryKey, and then advances. On the last step the request is rebuilt from the stored
 * draft and sent. The returned ids are written to the draft, and the user moves to the e-file
 * screen or sees the return's errors.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.form1099misc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.make_correction.MakeCorrectionUtils
import com.pelmerex.se123paystubs.core.Form1099MiscRecipientInfo
import com.pelmerex.se123paystubs.core.GetReturnDetailResponse
import com.pelmerex.se123paystubs.core.SaveForm1099MiscDetailRequest
import com.pelmerex.se123paystubs.core.SaveForm1099MiscDetailResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.Form1099miscInfoRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.SaveForm1099MiscDetail
import kotlin.jvm.JvmStatic

class Form1099miscInfoFragment : Fragment() {

    /**
     * Key of the locally stored draft. It is null until the arguments supply one or the payer
     * step's save returns one, and a submit on step 4 does nothing while it is null.
     */
    private var draftPrimaryKey: Long? = null
    /**
     * Loaded in setUpScreen. Its UserId goes into the save request and into the error lookup after
     * an invalid response.
     */
    private var epsUser: eps_User? = null

    /**
     * These labels are only compared with each other. Which step is current comes from section
     * visibility, not from a field.
     */
    private val STEP_1 = "PAYER INFO"
    private val STEP_2 = "RECIPIENT INFO"
    private val STEP_3 = "WAGE INFO"
    private val STEP_4 = "STATE INFO"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The bundle is read before inflation, so draftPrimaryKey is already set when
        // onViewCreated prefills the sections.
        readBundle()
        return inflater.inflate(R.layout.fragment_form1099misc_info, container, false)
    }

    private fun getActiveUser() {

        epsUser = UserRepository.getActiveUserDetail(context);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        setUpScreen()
    }

    private fun setUpScreen() {

        Form1099miscUtils.loadBreadCrumb(context, view, "Form 1099-MISC Info")
        getActiveUser()
        // Section views must be in their containers before navigateToStep(STEP_1) prefills them
        // and shows the first one.
        addViewsToLayout()
        setOnClickListeners()
        navigateToStep(STEP_1)
    }

    private fun navigateToStep(targetStep: String) {

        // Hiding all four sections first leaves at most one visible afterwards, which
        // getCurrentStep depends on.
        this.goneAllSteps()

        // Prefill runs on every step change, so each move reloads all four sections from the
        // stored draft. With a null key it returns at once.
        preFillEditDetails(draftPrimaryKey)

        if (targetStep == STEP_1) {

            requireView().findViewById<LinearLayout>(R.id.ll_EmployerInfo)
                ?.setVisibility(View.VISIBLE)

        } else if (targetStep == STEP_2) {

            requireView().findViewById<LinearLayout>(R.id.ll_EmployeeInfo)
                ?.setVisibility(View.VISIBLE)

        } else if (targetStep == STEP_3) {

            requireView().findViewById<LinearLayout>(R.id.ll_WageInfo)
                ?.setVisibility(View.VISIBLE)

        } else if (targetStep == STEP_4) {

            requireView().findViewById<LinearLayout>(R.id.ll_StateTaxInfo)
                ?.setVisibility(View.VISIBLE)
        }
    }

    private fun goneAllSteps() {

        requireView().findViewById<LinearLayout>(R.id.ll_EmployerInfo)
            ?.setVisibility(View.GONE)

        requireView().findViewById<LinearLayout>(R.id.ll_EmployeeInfo)
            ?.setVisibility(View.GONE)

        requireView().findViewById<LinearLayout>(R.id.ll_WageInfo)
            ?.setVisibility(View.GONE)

        requireView().findViewById<LinearLayout>(R.id.ll_StateTaxInfo)
            ?.setVisibility(View.GONE)

        // The scroll reset is posted so it runs after the visibility changes are laid out, and
        // each of the three calls moves the scroll view back to the top.
        requireView().findViewById<ScrollView>(R.id.scrollView)?.post(Runnable {

            requireView().findViewById<ScrollView>(R.id.scrollView)?.scrollTo(0, 0)

            requireView().findViewById<ScrollView>(R.id.scrollView)?.pageScroll(View.FOCUS_UP)

            requireView().findViewById<ScrollView>(R.id.scrollView)?.smoothScrollTo(0, 0)
        })
    }

    private fun addViewsToLayout() {

        // Employer Info
        Form1099miscPayerInfoView.addViewToTarget(context,
            requireView().findViewById<LinearLayout>(R.id.ll_EmployerInfo))

        // Employee Info
        Form1099miscRecipientInfoView.addViewToTarget(context,
            requireView().findViewById<LinearLayout>(R.id.ll_EmployeeInfo))

        // Wage Info
        Form1099miscWageTaxInfoView.addViewToTarget(context,
            requireView().findViewById<LinearLayout>(R.id.ll_WageInfo))

        // State Tax Info
        Form1099miscStateTaxInfoView.addViewToTarget(context,
            requireView().findViewById<LinearLayout>(R.id.ll_StateTaxInfo))
    }

    /**
     * Both JSON columns of the draft are needed. The business JSON becomes a
     * GetReturnDetailResponse, and the parsed recipient JSON is attached to it, so each section
     * helper receives one combined object.
     */
    private fun preFillEditDetails(draftPrimaryKey: Long?) {

        if (draftPrimaryKey == null) {
            return
        }

        try {

            val form1099miscInfoEntity =
                Form1099miscInfoRepository.getForm1099miscInfoByPrimaryKey(context, draftPrimaryKey)

            if (form1099miscInfoEntity != null) {

                val businessInfoJson = form1099miscInfoEntity?.businessInfoJson
                // An empty column ends the whole prefill. A draft whose recipient JSON is still
                // empty therefore fills no section, not even the payer one.
                if (businessInfoJson.isNullOrEmpty()) {
                    return
                }

                val recipientInfoJson = form1099miscInfoEntity?.recipientInfoJson
                if (recipientInfoJson.isNullOrEmpty()) {
                    return
                }

                val getReturnDetailResponse =
                    Gson().fromJson(businessInfoJson, GetReturnDetailResponse::class.java)
                if (getReturnDetailResponse != null) {

                    getReturnDetailResponse.form1099MiscRecipientInfo =
                        Gson().fromJson(recipientInfoJson, Form1099MiscRecipientInfo::class.java)

                    Form1099miscPayerInfoView.preFillEditDetails(
                        context,
                        requireView().findViewById<LinearLayout>(R.id.ll_EmployerInfo),
                        getReturnDetailResponse
                    )

                    Form1099miscRecipientInfoView.preFillEditDetails(
                        context,
                        requireView().findViewById<LinearLayout>(R.id.ll_EmployeeInfo),
                        getReturnDetailResponse
                    )

                    Form1099miscWageTaxInfoView.preFillEditDetails(
                        context,
                        requireView().findViewById<LinearLayout>(R.id.ll_WageInfo),
                        getReturnDetailResponse
                    )

                    Form1099miscStateTaxInfoView.preFillEditDetails(
                        context,
                        requireView().findViewById<LinearLayout>(R.id.ll_StateTaxInfo),
                        getReturnDetailResponse
                    )
                }
            }

        } catch (e: Exception) {
            // Prefill failures leave the form empty
        }
    }

    private fun setOnClickListeners() {

        // Save 1099misc Info Btn
        requireView().findViewById<SpanTextView>(R.id.save1099micsInfoBtn)?.setOnClickListener {
            saveBtnOnClick()
        }

        // Back Btn
        requireView().findViewById<ImageView>(R.id.iv_backIcon)?.setOnClickListener {
            backBtnOnClick()
        }
    }

    /**
     * Back moves one step toward the start. From the payer step it leaves the wizard for the
     * in-progress fragment.
     */
    private fun backBtnOnClick() {

        val currentStep = getCurrentStep()

        if (currentStep == STEP_3) {

            this.navigateToStep(STEP_2)

        } else if (currentStep == STEP_4) {

            this.navigateToStep(STEP_3)

        } else if (currentStep == STEP_2) {

            this.navigateToStep(STEP_1)

        } else if (currentStep == STEP_1) {

            this.navigateToForm1099miscInProgressFragment()
        }
    }

    /**
     * The wizard advances only after the visible section validates and is saved. On step 4 it
     * submits the draft instead of advancing.
     */
    private fun saveBtnOnClick() {

        if (this.isValidInputs()) {

            val currentStep = getCurrentStep()

            if (currentStep == STEP_1) {

                this.navigateToStep(STEP_2)

            } else if (currentStep == STEP_2) {

                this.navigateToStep(STEP_3)

            } else if (currentStep == STEP_3) {

                this.navigateToStep(STEP_4)

            } else if (currentStep == STEP_4) {

                // A null or empty UserId, or a null draft key, makes the submit return before any
                // progress is shown.
                saveForm1099MiscDetail(epsUser?.UserId, draftPrimaryKey)
            }

        }
    }

    private fun navigateToForm1099miscInProgressFragment() {

        UtilsClass.beginFragmentTransaction(
            Form1099miscInProgressFragment.fragmentInstance(),
            fragmentManager, R.id.dashboardContainer
        )
    }

    /**
     * Containers are checked from step 1 to step 4, and the first visible one wins. If none is
     * visible, the result falls back to STEP_1.
     */
    private fun getCurrentStep(): String {

        val _ll_EmployerInfo =
            requireView().findViewById<LinearLayout>(R.id.ll_EmployerInfo)?.visibility == View.VISIBLE
        if (_ll_EmployerInfo) {
            return STEP_1
        }

        var _ll_EmployeeInfo =
            requireView().findViewById<LinearLayout>(R.id.ll_EmployeeInfo)?.visibility == View.VISIBLE
        if (_ll_EmployeeInfo) {
            return STEP_2
        }

        val _ll_WageInfo =
            requireView().findViewById<LinearLayout>(R.id.ll_WageInfo)?.visibility == View.VISIBLE
        if (_ll_WageInfo) {
            return STEP_3
        }

        val _ll_StateTaxInfo =
            requireView().findViewById<LinearLayout>(R.id.ll_StateTaxInfo)?.visibility == View.VISIBLE
        if (_ll_StateTaxInfo) {
            return STEP_4
        }

        return STEP_1
    }

    /**
     * The request is built entirely from the stored draft, not from the on-screen fields. That is
     * why isValidInputs saves the step 4 section just before this call. Any missing piece returns
     * silently, before the progress bar appears.
     */
    private fun saveForm1099MiscDetail(userId: String?, draftPrimaryKey: Long?) {

        if (userId.isNullOrEmpty() || draftPrimaryKey == null) {
            return
        }

        val form1099miscInfoEntity =
            Form1099miscInfoRepository.getForm1099miscInfoByPrimaryKey(context, draftPrimaryKey)
                ?: return

        val getReturnDetailObject =
            Form1099miscInfoRepository.getReturnDetailResponseFromEpsForm1099miscInfo(
                context,
                form1099miscInfoEntity
            )
                ?: return

        val form1099MiscRecipientInfo =
            Form1099miscInfoRepository.getForm1099MiscRecipientInfoFromEpsForm1099miscInfo(
                context,
                form1099miscInfoEntity
            )
                ?: return

        // The detail object is converted into the request type. The user id and recipient info are
        // then set on the result, because the conversion does not fill them.
        val reqObj = MakeCorrectionUtils.convertClassToClass(
            getReturnDetailObject, SaveForm1099MiscDetailRequest::class.java
        )
            ?: return

        reqObj.userId = userId
        reqObj.form1099MiscRecipientInfo = form1099MiscRecipientInfo

        // Show Progress
        UtilProgress.showProgress(
            context,
            requireView().findViewById<ProgressBar>(R.id.progressBar),
            false
        )

        //Calling Save Form1099MiscDetail Service
        SaveForm1099MiscDetail().saveForm1099MiscDetail(context, reqObj,
            object : SaveForm1099MiscDetail.OnResultListener {
                // The callback can arrive after the fragment's view is destroyed. The progress bar
                // is looked up through the nullable view, and result handling is skipped when the
                // view is null.
                override fun onResultSuccess(response: SaveForm1099MiscDetailResponse?) {

                    // Hide progressbar
                    UtilProgress.hideProgress(
                        context,
                        view?.findViewById<ProgressBar>(R.id.progressBar)
                    )

                    if (view == null) return
                    validateSaveForm1099MiscDetail(response)
                }

                override fun onResultFail(
                    resultCode: Int,
                    request: String?,
                    headers: String?,
                    errorMessage: String?
                ) {

                    // Hide progressbar
                    UtilProgress.hideProgress(
                        context,
                        view?.findViewById<ProgressBar>(R.id.progressBar)
                    )
                    // Errors are reported through the context, even when the view is already gone.
                    UtilsClass.responseError(context, resultCode, errorMessage)

                }
            })
    }

    /**
     * A null response returns without touching the draft.
     */
    private fun validateSaveForm1099MiscDetail(response: SaveForm1099MiscDetailResponse?) {

        if (response == null) {
            return
        }

        //Updating Business Id and Return Id in Form1099miscInfoEntity
        Form1099miscInfoRepository.updateBusinessIdReturnId(
            context,
            response.businessId,
            response.returnId,
            draftPrimaryKey
        )

        // Valid return: forward to next fragment
        if (response.isValid) {

            navigateToEFileInformation()

        } else {

            // Display Alert Errors
            Form1099miscUtils.callGetReturnErrors(
                context,
                requireView().findViewById<ProgressBar>(R.id.progressBar),
                epsUser?.UserId,
                response.returnId,
                this
            )
        }
    }

    private fun navigateToEFileInformation() {

        UtilsClass.beginFragmentTransaction(
            Form1099miscEFileInformationFragment.fragmentInstance(),
            fragmentManager, null
        )
    }

    /**
     * This check also saves the visible section, so a true result means the section is already
     * stored. Step 4 has no validation and always saves and returns true.
     */
    private fun isValidInputs(): Boolean {

        val currentStep = getCurrentStep()

        if (currentStep == STEP_1) {

            val status = Form1099miscPayerInfoView.isValidViewInputs(
                context, requireView().findViewById<LinearLayout>(
                    R.id.ll_EmployerInfo
                )
            )

            if (!status) {
                return false
            }

            // Only the payer step stores the key its save returns; the later steps pass the
            // existing key. For a new draft, this is where draftPrimaryKey first gets a value. If
            // it stays null, the later saves receive null and the final submit returns early.
            this.draftPrimaryKey = Form1099miscPayerInfoView.saveOrUpdateRequest(
                context, requireView().findViewById<LinearLayout>(
                    R.id.ll_EmployerInfo
                ), draftPrimaryKey
            )

        } else if (currentStep == STEP_2) {

            val status = Form1099miscRecipientInfoView.isValidViewInputs(
                context, requireView().findViewById<LinearLayout>(
                    R.id.ll_EmployeeInfo
                )
            )

            if (!status) {
                return false
            }

            // The recipient save ignores any return value and relies on the key set by the payer
            // step.
            Form1099miscRecipientInfoView.saveOrUpdateRequest(
                context, requireView().findViewById<LinearLayout>(
                    R.id.ll_EmployeeInfo
                )
                , draftPrimaryKey
            )

        } else if (currentStep == STEP_3) {

            val status = Form1099miscWageTaxInfoView.isValidViewInputs(
                context,
                requireView().findViewById<LinearLayout>(R.id.ll_WageInfo)
            )

            if (!status) {
                return false
            }

            Form1099miscWageTaxInfoView.saveOrUpdateRequest(
                context, requireView().findViewById<LinearLayout>(
                    R.id.ll_WageInfo
                ), draftPrimaryKey
            )

        } else if (currentStep == STEP_4) {

            Form1099miscStateTaxInfoView.saveOrUpdateRequest(
                context, requireView().findViewById<LinearLayout>(
                    R.id.ll_StateTaxInfo
                ), draftPrimaryKey
            )
        }

        return true
    }

    private fun readBundle() {

        arguments?.let {

            // The key travels as a Serializable, so a missing or null entry leaves draftPrimaryKey
            // null.
            draftPrimaryKey = it.getSerializable("draftPrimaryKey") as Long?
            println(draftPrimaryKey)
        }
    }


    companion object {

        @JvmStatic
        fun getClassName(): String {
            // A throwaway instance is created only to read the simple class name.
            return Form1099miscInfoFragment().javaClass.getSimpleName()
        }

        @JvmStatic
        fun fragmentInstance(draftPrimaryKey: Long?): Form1099miscInfoFragment {

            val bundle = Bundle()
            // A null key is stored as-is. The fragment then prefills nothing, and the payer step's
            // save supplies the key.
            bundle.putSerializable("draftPrimaryKey", draftPrimaryKey)
            val fragment = Form1099miscInfoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
