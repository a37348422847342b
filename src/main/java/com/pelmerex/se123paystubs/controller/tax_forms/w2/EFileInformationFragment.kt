/*
 * Collects the e-file contact and classification details for each employer in a W-2 return and
 * saves them. On setup it reads the active user, hides the form and fetches that user's employer
 * info. It inflates one card into ll_EFileInfo per returned entry and tags each card with its
 * EfileInfoList, so the save and back handlers can later read the server ids from the views.
 * Saving first validates every card, then rebuilds one request entry per card from its tag and its
 * fields. A successful save moves to review-transmit, or fetches return errors when the response
 * reports an error.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EfileInfoList
import com.pelmerex.se123paystubs.core.GetEmployerAddtionalInfoRequest
import com.pelmerex.se123paystubs.core.GetEmployerAddtionalInfoResponse
import com.pelmerex.se123paystubs.core.SaveEmployerAddtionalInfoRequest
import com.pelmerex.se123paystubs.core.SaveEmployerAddtionalInfoResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployerAddtionalInfo
import com.pelmerex.se123paystubs.webservices.service_classes.SaveEmployerAddtionalInfo

class EFileInformationFragment : Fragment() {

    companion object {
        @JvmStatic
        fun getClassName(): String {
            // Builds a new, unattached instance only to read its runtime simple name, so the
            // result is "EFileInformationFragment".
            return EFileInformationFragment().javaClass.simpleName
        }

        @JvmStatic
        fun fragmentInstance(): EFileInformationFragment {
            return EFileInformationFragment()
        }
    }

    /**
     * Null until getActiveUser runs. When it stays null, the fetch is skipped and saving gets a
     * null user id, so saveEmployerAdditionalInfo returns without sending anything.
     */
    private var epsUser: eps_User? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_e_file_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here rather than in onCreateView because every step calls requireView(),
        // which throws until the view has been returned.
        setUpScreen()
    }

    private fun setUpScreen() {
        W2Utils.loadBreadCrumb(context, view, "E-File Information")
        // getActiveUser must come before the fetch, because epsUser is read as the argument at the
        // moment getEmployerAdditionalInfo is called.
        getActiveUser()
        setOnClickListeners()
        getEmployerAdditionalInfo(epsUser)
    }

    private fun navigateToFormW2InProgressFragment() {
        // Loads a new FormW2InProgressFragment into dashboardContainer. This is the fallback for a
        // failed call, a null response or an empty employer list.
        UtilsClass.beginFragmentTransaction(
            FormW2InProgressFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer
        )
    }

    private fun getActiveUser() {
        this.epsUser = UserRepository.getActiveUserDetail(context)
    }

    private fun getEmployerAdditionalInfo(epsUser: eps_User?) {
        // A null user returns before the form is hidden or the progress bar is shown, so no
        // request is made and the layout keeps its default visibility.
        if (epsUser == null) return
        // The form stays hidden while loading. It is shown again only when the response has at
        // least one e-file entry; a failed call goes back to the in-progress list.
        requireView().findViewById<ScrollView>(R.id.scrollView)?.visibility = View.GONE
        UtilProgress.showProgress(context, requireView().findViewById(R.id.progressBar), false)
        val request = GetEmployerAddtionalInfoRequest()
        request.setUserId(epsUser.UserId)
        val serviceClass = GetEmployerAddtionalInfo()
        serviceClass.getEmployerAddtionalInfo(context, request)
        serviceClass.setOnResultListener(object : GetEmployerAddtionalInfo.OnResultListener {
            override fun onResultSuccess(response: GetEmployerAddtionalInfoResponse?) {
                // The view can be destroyed before the response arrives; returning here keeps
                // requireView() from throwing IllegalStateException.
                if (view == null) return
                UtilProgress.hideProgress(context, requireView().findViewById(R.id.progressBar))
                validateGetEmployerAdditionalInfo(response)
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                if (view == null) return
                UtilProgress.hideProgress(context, requireView().findViewById(R.id.progressBar))
                // Failure both reports the error and leaves this screen, so the user never sees an
                // empty form.
                UtilsClass.responseError(context, resultCode, errorMessage)
                navigateToFormW2InProgressFragment()
            }
        })
    }

    /**
     * Chooses one of three outcomes. A null response or a null/empty list goes back to the
     * in-progress screen; otherwise the form is shown, the postal-mail box is set from the
     * response, and one card is appended per entry, e.g. two entries give two children.
     */
    private fun validateGetEmployerAdditionalInfo(response: GetEmployerAddtionalInfoResponse?) {
        if (response == null) {
            navigateToFormW2InProgressFragment()
        } else {
            val efileInfoList = response.efileInfoList
            if (efileInfoList.isNullOrEmpty()) {
                navigateToFormW2InProgressFragment()
            } else {
                requireView().findViewById<ScrollView>(R.id.scrollView)?.visibility = View.VISIBLE
                requireView().findViewById<SpanCheckBox>(R.id.scb_PostalMailing)?.isChecked = response.getIsPostalMail()
                val efileInfoListSize = efileInfoList.size
                // Cards are appended to whatever ll_EFileInfo already holds, and nothing is
                // removed first.
                for (i in 0 until efileInfoListSize) {
                    val eFileInfoView = getEFileInfoView(
                        context, requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo), efileInfoList[i]
                    )
                    // getEFileInfoView returns null when inflation fails or throws, and that entry
                    // is skipped, so the child count can be smaller than the list size.
                    if (eFileInfoView != null) {
                        requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo)?.addView(eFileInfoView)
                    }
                }

            }
        }
    }

    /**
     * Wires the postal-mail help popup, the save button and the back icon. It runs before the data
     * arrives, so the handlers read the cards at click time.
     */
    private fun setOnClickListeners() {
        UtilsClass.showPopUpDisplayFromDrawableRight(
            requireView().findViewById<SpanCheckBox>(R.id.scb_PostalMailing), R.string.postal_mailing_add_on_help
        )

        requireView().findViewById<SpanTextView>(R.id.saveEFileInfoBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The click proceeds only when UtilsClass.continuousClickCheck approves it.
                if (UtilsClass.continuousClickCheck(view)) {
                    val validInputs = isValidInputs()
                    if (validInputs) {
                        // Every invalid field is flagged before this returns false, and saving
                        // happens only when every card passes.
                        saveEmployerAdditionalInfo(context, epsUser?.UserId)
                    }
                }
            }
        })

        //onBack button Click
        requireView().findViewById<ImageView>(R.id.iv_backIcon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (UtilsClass.continuousClickCheck(view)) {
                    // With no cards the back icon does nothing. Otherwise it uses the last card's
                    // tagged returnId to load the return detail, and a card without a tag is
                    // ignored.
                    val childCount = requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo)?.childCount ?: 0
                    if (childCount > 0) {
                        val eFileInfo = requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo)
                            ?.getChildAt(childCount - 1)?.tag as EfileInfoList?
                        if (eFileInfo != null) {
                            W2Utils.getFormW2ReturnDetail(
                                context, requireView().findViewById(R.id.progressBar), epsUser?.UserId,
                                eFileInfo.returnId, this@EFileInformationFragment, null
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * status starts true and each failing check sets it false without leaving the loop, so every
     * field on every card gets its error shown in one pass. Zero cards yields true, a missing
     * child yields false at once, and any exception yields false.
     */
    private fun isValidInputs(): Boolean {
        var status = false
        try {
            status = true
            val childCount = requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo)?.childCount ?: 0
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val parentView = requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo)?.getChildAt(i)
                        ?: return false

                    if (!UtilsClass.isValidStringFromEditText(parentView.findViewById<SpanEditText>(R.id.set_ContactName))) {
                        UtilsClass.setError(context, parentView.findViewById<SpanEditText>(R.id.set_ContactName), null)
                        status = false
                    }

                    if (!UtilsClass.isValidStringFromEditText(parentView.findViewById<SpanEditText>(R.id.set_phone))) {
                        UtilsClass.setError(context, parentView.findViewById<SpanEditText>(R.id.set_phone), null)
                        status = false
                    } else {
                        // Length 14 fits text shaped like "(555) 123-4567" (1+3+1+1+3+1+4
                        // characters). A bare ten-digit string fails here even though the
                        // non-empty check above passed.
                        if (parentView.findViewById<SpanEditText>(R.id.set_phone)?.text?.toString()?.trim()?.length != 14) {
                            UtilsClass.setError(
                                context, parentView.findViewById<SpanEditText>(R.id.set_phone),
                                R.string.phone_number_validation
                            )
                            status = false
                        }
                    }

                    if (!UtilsClass.isValidStringFromEditText(parentView.findViewById<SpanEditText>(R.id.set_email))) {
                        UtilsClass.setError(context, parentView.findViewById<SpanEditText>(R.id.set_email), null)
                        status = false
                    } else {
                        val email = parentView.findViewById<SpanEditText>(R.id.set_email)?.text?.toString()
                        // Reached only for non-empty text, so an empty field gets the generic
                        // error and a malformed one gets invalidEmailAddress.
                        if (!UtilsClass.isValidEmail(email)) {
                            UtilsClass.setError(
                                context, parentView.findViewById<SpanEditText>(R.id.set_email),
                                R.string.invalidEmailAddress
                            )
                            status = false
                        }
                    }

                    // A missing spinner is read as position -1 and fails the same way as any
                    // negative position.
                    val selectedEmployerTypePosition = parentView.findViewById<SpanSpinner>(R.id.ss_type_of_employer)
                        ?.selectedItemPosition ?: -1
                    if (selectedEmployerTypePosition < 0) {
                        UtilsClass.setError(context, parentView.findViewById<SpanSpinner>(R.id.ss_type_of_employer), null)
                        status = false
                    }

                    val selectedPayerTypePosition = parentView.findViewById<SpanSpinner>(R.id.ss_type_of_payer)
                        ?.selectedItemPosition ?: -1
                    if (selectedPayerTypePosition < 0) {
                        UtilsClass.setError(context, parentView.findViewById<SpanSpinner>(R.id.ss_type_of_payer), null)
                        status = false
                    }


                }
            }
            println(status)
        } catch (e: Exception) {
            e.printStackTrace()
            status = false
        }


        return status
    }

    /**
     * Builds the view for one employer's e-file info
     */
    private fun getEFileInfoView(
        mContext: Context?, targetLayout: LinearLayout?, eFileInfo: EfileInfoList?
    ): View? {
        try {


            // Returns null when any argument is null, when inflation returns null, or when any
            // step throws. The caller treats all three cases alike.
            if (mContext != null && targetLayout != null && eFileInfo != null) {
                val eFileInfoView = UtilsClass.getViewByLayoutInflater(
                    mContext, targetLayout, R.layout.e_file_info_view
                )

                if (eFileInfoView != null) {
                    // The tag carries the server ids (business, return, header, form) that save
                    // and back read later; preFillDetails sets the same tag again.
                    eFileInfoView.tag = eFileInfo
                    // These display strings are what the spinners hold. Loading converts a server
                    // value into one of them through ProjectEnums, and saving converts the
                    // selected string back through ProjectEnums.
                    val employerTypeKindList = arrayListOf(
                        "None Apply",
                        "Tax Exempt Employer"
                    )

                    val payerTypeKindList = arrayListOf(
                        "Regular (Form 941)",
                        "Regular (Form 944)",
                        "Agricultural (Form 943)",
                        "Household",
                        "Military",
                        "Medicare",
                        "Railroad (Form CT-1)"
                    )

                    eFileInfoView.findViewById<SpanSpinner>(R.id.ss_type_of_employer).setAdapter(employerTypeKindList)
                    eFileInfoView.findViewById<SpanSpinner>(R.id.ss_type_of_payer).setAdapter(payerTypeKindList)

                    // Phone formatting and terminated-business confirmation
                    phoneNumberValidation(eFileInfoView.findViewById(R.id.set_phone))
                    // Only a change to checked asks for confirmation. No unchecks the box again,
                    // Yes leaves it checked, and unchecking shows no dialog.
                    eFileInfoView.findViewById<SpanCheckBox>(R.id.scb_terminatedBusiness)?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            if (eFileInfoView.findViewById<SpanCheckBox>(R.id.scb_terminatedBusiness)?.isChecked == true) {
                                val up = AlertPopUp(mContext, ContextCompat.getDrawable(mContext, R.drawable.warning),
                                    UtilsClass.getStringFromRes(mContext, R.string.business_terminated_ques),
                                    UtilsClass.getStringFromRes(mContext, R.string.mark_terminated_ques),
                                    UtilsClass.getStringFromRes(mContext, R.string.no),
                                    UtilsClass.getStringFromRes(mContext, R.string.yes)
                                )
                                up.show()
                                up.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
                                    override fun onNoBtnClick() {
                                        eFileInfoView.findViewById<SpanCheckBox>(R.id.scb_terminatedBusiness)?.isChecked = false
                                    }

                                    override fun onYesBtnClick() {
                                    }
                                })
                            }
                        }
                    })
                    // Runs after the phone watcher is attached, so the prefilled phone text also
                    // passes through convertToUsPhoneNumber.
                    preFillDetails(context, eFileInfoView, eFileInfo)
                    return eFileInfoView
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun preFillDetails(
        context: Context?, eFileInfoView: View?, eFileInfo: EfileInfoList?
    ) {
        // Stops on any null input, leaving the card with its layout defaults and no tag beyond the
        // one set by the caller.
        if (context == null || eFileInfo == null || eFileInfoView == null) return
        eFileInfoView.tag = eFileInfo

        setTextForTextView(eFileInfoView.findViewById(R.id.stv_employerName), eFileInfo.getEmployerName())
        setTextForTextView(eFileInfoView.findViewById(R.id.stv_Ein), eFileInfo.getEIN())

        //Contact details
        setTextForTextView(eFileInfoView.findViewById(R.id.set_ContactName), eFileInfo.getContactName())
        // Removes hyphens, parentheses and whitespace before display, e.g. "(555) 123-4567"
        // becomes "5551234567".
        setTextForTextView(eFileInfoView.findViewById(R.id.set_phone), eFileInfo.phone?.replace("[-()\\s]".toRegex(), ""))
        setTextForTextView(eFileInfoView.findViewById(R.id.set_email), eFileInfo.getEmailAddress())

        //Spinner
        setKeyFromValueToSpinner(
            eFileInfoView.findViewById(R.id.ss_type_of_employer), eFileInfo.getKindOfEmployer(), true
        )
        setKeyFromValueToSpinner(
            eFileInfoView.findViewById(R.id.ss_type_of_payer), eFileInfo.getKindOfPayer(), false
        )
        // Unlike the text fields, the checkbox is always overwritten from the entry.
        eFileInfoView.findViewById<SpanCheckBox>(R.id.scb_terminatedBusiness)
            ?.isChecked = eFileInfo.getIsLastTaxYear()
    }


    /**
     * Converts a stored value to its spinner string with the ProjectEnums table chosen by
     * isEmployerType, then selects that string.
     */
    private fun setKeyFromValueToSpinner(
        ss: SpanSpinner?, value: String?, isEmployerType: Boolean
    ) {
        if (ss == null) return
        if (isEmployerType) {
            ss.setSelectionByString(ProjectEnums.getEmployerTypeKeyFromValue(value))
        } else {
            ss.setSelectionByString(ProjectEnums.getPayerTypeKeyFromValue(value))
        }
    }

    private fun getValueFromKeyOfSpinner(ss: SpanSpinner?, isEmployerType: Boolean): String? {
        // A null spinner gives "" rather than null. Otherwise the trimmed selected text is mapped
        // back through the matching ProjectEnums table.
        if (ss == null) return ""
        return if (isEmployerType) {
            ProjectEnums.getEmployerTypeValueFromKey(ss.selectedItem?.toString()?.trim())
        } else {
            ProjectEnums.getPayerTypeValueFromKey(ss.selectedItem?.toString()?.trim())
        }
    }


    private fun phoneNumberValidation(phoneNumber: EditText?) {
        if (phoneNumber == null) return
        phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each text change hands the field and this watcher to
                // UtilsClass.convertToUsPhoneNumber, which does the formatting.
                UtilsClass.convertToUsPhoneNumber(phoneNumber, this)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }


    private fun setTextForTextView(tv: TextView?, input: String?) {
        // A null or empty input leaves the current text in place, so this never clears a field.
        if (!input.isNullOrEmpty() && tv != null) {
            tv.text = input
        }
    }

    private fun saveEmployerAdditionalInfo(context: Context?, userId: String?) {
        try {
            // Sends nothing when there is no context or user id, when there are no cards, or when
            // a child is missing partway through the loop. In the last case the entries already
            // built are discarded.
            if (context == null || userId.isNullOrEmpty()) return
            val request = SaveEmployerAddtionalInfoRequest()
            request.setUserId(userId)
            request.setIsPostalMail(requireView().findViewById<SpanCheckBox>(R.id.scb_PostalMailing)?.isChecked ?: false)
            val childCount = requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo)?.childCount ?: 0
            if (childCount == 0) return
            val eFileInfoList = ArrayList<EfileInfoList>()
            for (i in 0 until childCount) {
                //parent view
                val parentView = requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo)?.getChildAt(i)
                    ?: return
                val eFileInfoReq = EfileInfoList()
                eFileInfoReq.setUserId(userId)
                // Ids come from the card's tag and user-editable fields come from its views. A
                // card without a tag still adds an entry, but that entry has no ids, employer name
                // or EIN.
                val eFileInfoRes = parentView.getTag() as EfileInfoList?

                if (eFileInfoRes != null) {
                    eFileInfoReq.setBusinessId(eFileInfoRes.businessId)
                    eFileInfoReq.setReturnId(eFileInfoRes.returnId)
                    eFileInfoReq.setReturnHeaderId(eFileInfoRes.returnHeaderId)
                    eFileInfoReq.setFormId(eFileInfoRes.formId)
                    eFileInfoReq.setEmployerName(eFileInfoRes.employerName)
                    eFileInfoReq.setEIN(eFileInfoRes.getEIN())
                }


                //Add contact details
                eFileInfoReq.setContactName(getTextFromTextView(parentView.findViewById(R.id.set_ContactName)))
                // The same stripping as on load, so "(555) 123-4567" is sent as "5551234567".
                eFileInfoReq.setPhone(getTextFromTextView(parentView.findViewById(R.id.set_phone)).trim().replace("[-()\\s]".toRegex(), ""))
                eFileInfoReq.setEmailAddress(getTextFromTextView(parentView.findViewById(R.id.set_email)))

                eFileInfoReq.setKindOfPayer(
                    getValueFromKeyOfSpinner(
                        parentView.findViewById(R.id.ss_type_of_payer), false
                    )
                )
                eFileInfoReq.setKindOfEmployer(
                    getValueFromKeyOfSpinner(
                        parentView.findViewById(R.id.ss_type_of_employer), true
                    )
                )

                eFileInfoReq.setIsLastTaxYear(
                    parentView.findViewById<SpanCheckBox>(R.id.scb_terminatedBusiness)?.isChecked
                        ?: false
                )
                eFileInfoList.add(eFileInfoReq)
            }

            request.setEfileInfoList(eFileInfoList)

            // The progress bar is shown only after the request is fully built, so an early return
            // above leaves no spinner running.
            UtilProgress.showProgress(context, requireView().findViewById(R.id.progressBar), false)
            val serviceClass = SaveEmployerAddtionalInfo()
            serviceClass.saveEmployerAddtionalInfo(context, request)
            serviceClass.setOnResultListener(object : SaveEmployerAddtionalInfo.OnResultListener {
                override fun onResultSuccess(response: SaveEmployerAddtionalInfoResponse?) {
                    // The progress bar is hidden through view?. before the null check, so a
                    // destroyed view does not throw here.
                    UtilProgress.hideProgress(context, view?.findViewById(R.id.progressBar))
                    if (view == null) return
                    validateSaveEmployerAdditionalInfoResponse(response)
                }

                override fun onResultFail(
                    resultCode: Int, request: String?, headers: String?, errorMessage: String?
                ) {
                    // On failure the error is reported and the screen stays as it is, so the user
                    // can edit and retry.
                    UtilProgress.hideProgress(context, view?.findViewById(R.id.progressBar))
                    UtilsClass.responseError(context, resultCode, errorMessage)
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun validateSaveEmployerAdditionalInfoResponse(response: SaveEmployerAddtionalInfoResponse?) {
        // A null response does nothing and leaves the user on this screen. When isError is set,
        // the return errors are fetched for the active user; otherwise the flow moves to
        // review-transmit.
        if (response == null) return
        if (response.getIsError()) {
            W2Utils.getReturnErrors(
                context, requireView().findViewById(R.id.progressBar), epsUser?.getUserId(), null, this
            )
        } else {
            navigateToReviewTransmit()
        }
    }

    private fun navigateToReviewTransmit() {
        // Loads a new ReviewTransmitFragment into the same dashboardContainer used by the
        // in-progress navigation.
        UtilsClass.beginFragmentTransaction(
            ReviewTransmitFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer
        )
    }

    private fun getTextFromTextView(tv: TextView?): String {
        // Returns trimmed text, and "" for a null view or null text, so callers can chain string
        // calls without null checks.
        if (tv == null) return ""
        return tv.text?.toString()?.trim() ?: ""
    }


}
