/*
 * Shows and edits the e-file contact details for each 1099-MISC return of the active user, then
 * saves them and moves on to the review and transmit screen. Once the view exists, setUpScreen
 * loads the user, wires the buttons and requests the stored info; a usable response builds one
 * inflated row per entry inside ll_EFileInfo. Each row carries its source EfileInfoList as its
 * view tag, and the back button and the save step both read the ids back from those tags. Saving
 * first validates every row, then sends one entry per row together with the postal-mail flag.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.form1099misc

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
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EfileInfoList
import com.pelmerex.se123paystubs.core.GetEmployerAddtionalInfoRequest
import com.pelmerex.se123paystubs.core.GetEmployerAddtionalInfoResponse
import com.pelmerex.se123paystubs.core.SaveEmployerAddtionalInfoRequest
import com.pelmerex.se123paystubs.core.SaveEmployerAddtionalInfoResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployerAdditionalInfoForm1099Misc
import com.pelmerex.se123paystubs.webservices.service_classes.SaveEmployerAdditionalInfoForm1099Misc

class Form1099miscEFileInformationFragment : Fragment() {
    /**
     * Set by getActiveUser during setUpScreen; while null the load request is skipped, and saving
     * returns early because the user id is missing.
     */
    private var epsUser: eps_User? = null

    companion object {
        @JvmStatic
        fun getClassName(): String = Form1099miscEFileInformationFragment().javaClass.simpleName

        @JvmStatic
        fun fragmentInstance() = Form1099miscEFileInformationFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view; container only
        // supplies layout params.
        return inflater.inflate(R.layout.fragment_form1099misc_e_file_information, container, false)
    }

    private fun getActiveUser() {
        epsUser = UserRepository.getActiveUserDetail(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpScreen runs here rather than in onCreateView because every step it calls uses
        // requireView, which throws before a view exists.
        setUpScreen()
    }

    private fun setUpScreen() {
        Form1099miscUtils.loadBreadCrumb(context, view, "E-File Information");
        getActiveUser()
        setOnClickListeners();
        // Must follow getActiveUser, since the request reads epsUser and returns without loading
        // when it is null.
        getEmployerAdditionalInfoForm1099Misc(epsUser)
    }

    private fun getEmployerAdditionalInfoForm1099Misc(epsUser: eps_User?) {
        if (epsUser == null) return
        // The form stays hidden during loading and is shown again only by
        // validateGetEmployerAdditionalInfo when the response has at least one entry.
        requireView().findViewById<ScrollView>(R.id.scrollView)?.visibility = View.GONE;
        UtilProgress.showProgress(
            context,
            requireView().findViewById<ProgressBar>(R.id.progressBar),
            false
        )
        val request = GetEmployerAddtionalInfoRequest().apply {
            userId = epsUser.UserId
        }
        val getEmployerAdditionalInfoForm1099Misc = GetEmployerAdditionalInfoForm1099Misc()
        getEmployerAdditionalInfoForm1099Misc.getEmployerAdditionalInfoForm1099Misc(
            context,
            request,
            object : GetEmployerAdditionalInfoForm1099Misc.OnResultListener {
                override fun onResultSuccess(response: GetEmployerAddtionalInfoResponse?) {
                    // The callback can arrive after the view is destroyed; returning here keeps
                    // the later requireView calls from throwing.
                    val root = view ?: return
                    UtilProgress.hideProgress(
                        context,
                        root.findViewById<ProgressBar>(R.id.progressBar)
                    )
                    validateGetEmployerAdditionalInfo(response)
                }

                override fun onResultFail(
                    resultCode: Int,
                    request: String?,
                    headers: String?,
                    errorMessage: String?
                ) {
                    val root = view ?: return
                    UtilProgress.hideProgress(
                        context,
                        root.findViewById<ProgressBar>(R.id.progressBar)
                    )
                    // On failure the error is reported and the user is sent back to the
                    // in-progress screen instead of seeing an empty form.
                    UtilsClass.responseError(context, resultCode, errorMessage)
                    navigateToInProgressFragment()
                }

            })
    }

    private fun navigateToInProgressFragment() {
        // Replaces whatever fragment is shown in dashboardContainer.
        UtilsClass.beginFragmentTransaction(
            Form1099miscInProgressFragment.fragmentInstance(),
            fragmentManager,
            R.id.dashboardContainer
        )
    }

    /**
     * A null response or an empty efileInfoList sends the user to the in-progress screen;
     * otherwise the form is shown, the postal-mail box takes the response flag and one row is
     * added per entry, after any children ll_EFileInfo already holds.
     */
    private fun validateGetEmployerAdditionalInfo(response: GetEmployerAddtionalInfoResponse?) {
        if (response == null) {
            navigateToInProgressFragment();
            return
        }

        val eFileInfoList = response.efileInfoList
        if (eFileInfoList.isNullOrEmpty()) {
            navigateToInProgressFragment();
            return;
        }

        requireView().findViewById<ScrollView>(R.id.scrollView)?.visibility = View.VISIBLE;

        requireView().findViewById<SpanCheckBox>(R.id.scb_PostalMailing)
            ?.setChecked(response.isPostalMail);

        // Entries whose row cannot be built come back as null and are skipped, so the row count
        // can be lower than the list size.
        eFileInfoList.forEach {
            getEFileInfoView(
                context,
                requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo),
                it
            )?.let {
                requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo)?.addView(it);
            };
        }
    }

    private fun setOnClickListeners() {
        // Attaches the postal-mailing help text as a popup on the checkbox's right-hand drawable.
        UtilsClass.showPopUpDisplayFromDrawableRight(
            requireView().findViewById<SpanCheckBox>(R.id.scb_PostalMailing),
            R.string.postal_mailing_add_on_help
        )
        requireView().findViewById<SpanTextView?>(R.id.saveEFileInfoBtn)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Short-circuit order means validation, which also marks field errors, runs
                    // only when the click check passes.
                    if (UtilsClass.continuousClickCheck(v) && isValidInputs()) {
                        // save efile info
                        saveEmployerAdditionalInfo(context, epsUser?.UserId)
                    }
                }
            })
        requireView().findViewById<ImageView>(R.id.iv_backIcon)
            ?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if (UtilsClass.continuousClickCheck(v)) {
                        // With no rows there is no return id to use, so the tap does nothing.
                        val childCount =
                            requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo)?.childCount ?: 0;
                        if (childCount <= 0) return;
                        // Only the first row's tag is read; its returnId is what
                        // callGetReturnDetail receives.
                        val eFileInfo =
                            requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo)?.getChildAt(0)?.getTag() as EfileInfoList?;
                            eFileInfo?.let {
                            Form1099miscUtils.callGetReturnDetail(
                                context,
                                requireView().findViewById<ProgressBar>(R.id.progressBar),
                                epsUser?.UserId,
                                eFileInfo.returnId,
                                true,
                                this@Form1099miscEFileInformationFragment,
                                null
                            );
                        };
                    }
                }

            })

    }

    /**
     * Every field of every row is checked without stopping at the first failure, so all errors are
     * marked in one pass. Any exception makes the result false, which blocks the save.
     */
    private fun isValidInputs(): Boolean {
        try {
            var isValid = true;
            val childCount =
                requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo)?.childCount ?: 0;
            // For two rows where only the second email is malformed, the loop still sets no errors
            // on row one, marks invalidEmailAddress on row two and returns false.
            for (i in 0 until childCount) {
                val parent = requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo)
                    ?: return false
                val eFileInfo = parent.getChildAt(i) ?: return false

                if (!UtilsClass.isValidStringFromEditText(
                        eFileInfo.findViewById<SpanEditText>(R.id.set_ContactName)
                    )
                ) {
                    UtilsClass.setError(
                        context,
                        eFileInfo.findViewById<SpanEditText>(R.id.set_ContactName),
                        null
                    );
                    isValid = false;
                }
                if (!UtilsClass.isValidStringFromEditText(
                        eFileInfo.findViewById<SpanEditText>(R.id.set_phone)
                    )
                ) {
                    UtilsClass.setError(
                        context,
                        eFileInfo.findViewById<SpanEditText>(R.id.set_phone),
                        null
                    );
                    isValid = false;
                } else if (eFileInfo.findViewById<SpanEditText>(R.id.set_phone)
                        ?.getText()?.toString()?.trim()?.length ?: 0 != 14) {
                    UtilsClass.setError(
                        context,
                        eFileInfo.findViewById<SpanEditText>(R.id.set_phone),
                        R.string.phone_number_validation
                    );
                    isValid = false
                }
                if (!UtilsClass.isValidStringFromEditText(
                        eFileInfo.findViewById<SpanEditText>(R.id.set_email)
                    )
                ) {
                    UtilsClass.setError(context, eFileInfo.findViewById<SpanEditText>(R.id.set_email), null);
                    isValid = false
                } else {
                    val email =
                        eFileInfo.findViewById<SpanEditText>(R.id.set_email)?.getText()?.toString();
                    // The email format check runs only after the field is known to be non-empty,
                    // so an empty field shows the generic error rather than the format message.
                    if (!UtilsClass.isValidEmail(email)) {
                        UtilsClass.setError(
                            context,
                            eFileInfo.findViewById<SpanEditText>(R.id.set_email),
                            R.string.invalidEmailAddress
                        );
                        isValid = false
                    }
                }
            }
            println(isValid);
            return isValid
        } catch (ex: Exception) {
            ex.printStackTrace();
        }
        return false
    }

    /**
     * Returns null when any argument is null, when inflation yields nothing or when building
     * throws. The phone watcher is attached before preFillDetails, so the stored digits pass
     * through the US formatter as soon as they are set.
     */
    private fun getEFileInfoView(
        context: Context?,
        targetLayout: LinearLayout?,
        eFileInfo: EfileInfoList?
    ): View? {
        if (context == null || targetLayout == null || eFileInfo == null) return null;
        try {
            val itemView = UtilsClass.getViewByLayoutInflater(
                context,
                targetLayout,
                R.layout.form1099misc_e_file_info_view
            );
            if (itemView != null) {
                // This tag is how the back button and saveEmployerAdditionalInfo later recover the
                // return, form and business ids for the row.
                itemView.tag = eFileInfo;
                itemView.findViewById<SpanEditText>(R.id.set_phone)?.phoneNumberValidation()
                preFillDetails(this.context, itemView, eFileInfo);
                return itemView;
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace();
        }
        return null;
    }

    private fun preFillDetails(context: Context?, eFileInfo: View?, data: EfileInfoList?) {
        if (context == null || data == null || eFileInfo == null) return;
        eFileInfo.tag = data
        setTextForTextView(eFileInfo.findViewById<SpanTextView>(R.id.stv_employerName), data.employerName);
        setTextForTextView(eFileInfo.findViewById<SpanTextView>(R.id.stv_Ein), data.ein);
        setTextForTextView(eFileInfo.findViewById<SpanEditText>(R.id.set_ContactName), data.contactName);
        // Dashes, parentheses and whitespace are removed before display, for example (555)
        // 123-4567 becomes 5551234567, and the attached watcher then formats it again.
        setTextForTextView(eFileInfo.findViewById<SpanEditText>(R.id.set_phone), data.phone?.replace("[-()\\s]".toRegex(), ""));
        setTextForTextView(eFileInfo.findViewById<SpanEditText>(R.id.set_email), data.emailAddress);
    }

    /**
     * Reformats the field on every text change through UtilsClass.convertToUsPhoneNumber, passing
     * both the field and this watcher.
     */
    private fun EditText.phoneNumberValidation() {
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                UtilsClass.convertToUsPhoneNumber(this@phoneNumberValidation, this)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * A null or empty value leaves the field's existing text untouched instead of clearing it.
     */
    private fun setTextForTextView(tv: TextView?, input: String?) {
        if (input.isNullOrEmpty() || tv == null) return;
        tv.text = input;
    }

    /**
     * Returns without sending when the context or user id is missing or there are no rows. Entries
     * are built in row order, ids come from each row's tag and contact fields from what was typed.
     * Any exception while building is only printed; because the progress bar is shown after the
     * list is built, such a failure leaves no spinner running.
     */
    private fun saveEmployerAdditionalInfo(context: Context?, userId: String?) {
        try {
            if (context == null || userId.isNullOrEmpty()) return;
            val request = SaveEmployerAddtionalInfoRequest();
                request.userId = userId;
            request.isPostalMail = requireView().findViewById<SpanCheckBox>(R.id.scb_PostalMailing)?.isChecked ?: false;
            val childCount = requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo)?.childCount ?: 0;
            if (childCount == 0) return
            val eFileInfoList = ArrayList<EfileInfoList>()
            for (index in 0 until childCount) {
                //checking child View is valid
                val parentListView = requireView().findViewById<LinearLayout>(R.id.ll_EFileInfo)
                    ?: return
                val childView = parentListView.getChildAt(index) ?: return

                val eFileInfo = EfileInfoList();
                    eFileInfo.userId = userId;

                // A row without an EfileInfoList tag still sends its contact fields, but without
                // business, return, header or form ids.
                val data = childView.tag as? EfileInfoList;
                if (data != null) {
                    eFileInfo.businessId = data.businessId;
                    eFileInfo.returnId = data.returnId;
                    eFileInfo.returnHeaderId = data.returnHeaderId;
                    eFileInfo.formId = data.formId;
                    eFileInfo.employerName = data.employerName;
                    eFileInfo.ein = data.ein;
                }
                eFileInfo.contactName = getTextFromTextView(childView.findViewById<SpanEditText>(R.id.set_ContactName));
                // The phone is sent without formatting: (555) 123-4567 is trimmed and stripped to
                // 5551234567, matching what preFillDetails expects back on the next load.
                eFileInfo.phone = getTextFromTextView(childView.findViewById<SpanEditText>(R.id.set_phone)).trim().replace("[-()\\s]".toRegex(), "");
                eFileInfo.emailAddress = getTextFromTextView(childView.findViewById<SpanEditText>(R.id.set_email));
                eFileInfoList.add(eFileInfo)
            }
            request.efileInfoList = eFileInfoList
            UtilProgress.showProgress(
                context,
                requireView().findViewById<ProgressBar>(R.id.progressBar),
                false
            )
            val saveEmployerAdditionalInfoForm1099Misc = SaveEmployerAdditionalInfoForm1099Misc()
            saveEmployerAdditionalInfoForm1099Misc.saveEmployerAdditionalInfoForm1099Misc(
                context,
                request,
                object : SaveEmployerAdditionalInfoForm1099Misc.OnResultListener {
                    override fun onResultSuccess(response: SaveEmployerAddtionalInfoResponse?) {
                        // The progress bar is hidden even if the view is gone, and only then does
                        // the null-view check stop further work.
                        UtilProgress.hideProgress(
                            context,
                            view?.findViewById<ProgressBar>(R.id.progressBar)
                        )
                        if (view == null) return
                        validateSaveEmployerAdditionalInfoResponse(response);
                    }

                    override fun onResultFail(
                        resultCode: Int,
                        request: String?,
                        headers: String?,
                        errorMessage: String?
                    ) {
                        UtilProgress.hideProgress(
                            context,
                            view?.findViewById<ProgressBar>(R.id.progressBar)
                        )
                        UtilsClass.responseError(context, resultCode, errorMessage)
                        // A failed save still moves on to the review and transmit screen after the
                        // error is reported.
                        navigateToReviewTransmit();
                    }

                })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A null response leaves the user on this screen; an error flag loads the return errors for
     * the user with no specific return id, and otherwise the flow continues to review and
     * transmit.
     */
    private fun validateSaveEmployerAdditionalInfoResponse(response: SaveEmployerAddtionalInfoResponse?) {
        if (response == null) return
        if (response.isError) {
            Form1099miscUtils.callGetReturnErrors(
                context,
                requireView().findViewById<ProgressBar>(R.id.progressBar),
                epsUser?.userId,
                null,
                this@Form1099miscEFileInformationFragment
            )
        } else
            navigateToReviewTransmit();
    }

    private fun navigateToReviewTransmit() {
        UtilsClass.beginFragmentTransaction(
            Form1099miscReviewTransmitFragment.fragmentInstance(),
            fragmentManager,
            R.id.dashboardContainer
        )
    }

    /**
     * Always returns a trimmed non-null string, empty when the view or its text is missing, so
     * callers can chain trim and replace without null checks.
     */
    private fun getTextFromTextView(tv: TextView?): String {
        if (tv == null) return "";
        return tv.text?.toString()?.trim() ?: "";
    }
}
