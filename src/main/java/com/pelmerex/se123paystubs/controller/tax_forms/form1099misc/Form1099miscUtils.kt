/*
 * Helpers for the Form 1099-MISC screens: they collapse, expand and decorate business rows and
 * their recipient lists, run the delete, return-detail, return-errors and PDF web-service calls,
 * and paint a four-step breadcrumb bar. Every network helper follows one path: check its inputs,
 * show the progress bar, fill a request object, call the service class, and hide the progress in
 * both result callbacks. The response then goes to a caller callback, the local repository and a
 * new fragment, an error dialog, or an S3 download opened in the PDF viewer. The object holds no
 * state of its own; all state lives in the passed views and on the server. Breadcrumb painting
 * relies on disableAll resetting every step before loadBreadCrumb lights the steps for the current
 * page.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.form1099misc

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.tax_forms.w2.DownloadFormW2Dialog
import com.pelmerex.se123paystubs.core.BusinessInfo
import com.pelmerex.se123paystubs.core.DownloadForm1096Request
import com.pelmerex.se123paystubs.core.Form1099MiscGetForm1096PdfResponse
import com.pelmerex.se123paystubs.core.FormW2DeleteReturnRequest
import com.pelmerex.se123paystubs.core.FormW2DeleteReturnResponse
import com.pelmerex.se123paystubs.core.GetPDFFormRequest
import com.pelmerex.se123paystubs.core.GetReturnDetailRequest
import com.pelmerex.se123paystubs.core.GetReturnDetailResponse
import com.pelmerex.se123paystubs.core.GetReturnErrorsRequest
import com.pelmerex.se123paystubs.core.GetReturnErrorsResponse
import com.pelmerex.se123paystubs.core.eps_form1099miscInfo
import com.pelmerex.se123paystubs.repository.Form1099miscInfoRepository
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.PdfView
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.DeleteReturn
import com.pelmerex.se123paystubs.webservices.service_classes.Form1099MiscGetForm1096Pdf
import com.pelmerex.se123paystubs.webservices.service_classes.Form1099MiscGetPdfForm
import com.pelmerex.se123paystubs.webservices.service_classes.GetReturnDetail
import com.pelmerex.se123paystubs.webservices.service_classes.GetReturnErrorsForm1099Misc
import java.io.File
import java.util.UUID

object Form1099miscUtils {

    /**
     * Callback that deleteReturn invokes only after the server reports a successful delete, so the
     * caller can refresh or leave its screen.
     */
    interface OnFormW2DeleteReturn {
        fun onDeleteFormW2()
    }

    /**
     * Toggles one business row: the collapsed state hides the recipient scroll view, paints the
     * header white and shows a down arrow. The expanded state shows the list, paints the header
     * light blue and shows an up arrow. The current visibility of sv_employeeList is the only
     * state it reads, so two calls in a row return the row to where it started.
     */
    @JvmStatic
    fun wrapOrExpandEmployeeList(context: Context?, businessView: View?) {
        context ?: return
        businessView ?: return

        // Anything other than VISIBLE, including INVISIBLE or a missing scroll view, falls through
        // to the expand branch.
        if (businessView.findViewById<ScrollView>(R.id.sv_employeeList)?.visibility == View.VISIBLE) {
            businessView.findViewById<ScrollView>(R.id.sv_employeeList)?.visibility = View.GONE
            businessView.findViewById<RelativeLayout>(R.id.rl_BusinessHeader)
                ?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))

            businessView.findViewById<ImageView>(R.id.iv_ArrowIcon)
                ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.down_arrow))
        } else {
            businessView.findViewById<ScrollView>(R.id.sv_employeeList)?.visibility = View.VISIBLE
            businessView.findViewById<RelativeLayout>(R.id.rl_BusinessHeader)
                ?.setBackgroundColor(ContextCompat.getColor(context, R.color.light_blue))
            businessView.findViewById<ImageView>(R.id.iv_ArrowIcon)
                ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.up_arrow))
        }

        // Reads the visibility again after the toggle, so the focus step runs only when the row
        // has just been expanded.
        businessView.findViewById<ScrollView>(R.id.sv_employeeList)?.let {
            if (it.visibility == View.VISIBLE) {
                // Moves focus to the last recipient row so a freshly opened list is brought into
                // view at its end.
                businessView.findViewById<LinearLayout>(R.id.ll_EmployeeList)?.let { lastRecipientLayout ->
                    UtilsClass.focusOnView(lastRecipientLayout.getChildAt(lastRecipientLayout.childCount - 1))
                }
            }
        }
    }

    /**
     * Prepares every business row in businessLayout after the rows are inflated. It wires the
     * arrow click to wrapOrExpandEmployeeList, writes the recipient count, hides the divider under
     * the last recipient, and adjusts labels for the calling page. fromPage is compared
     * case-insensitively against "RT" and "transmitted"; null, empty or any other value leaves the
     * page-specific views untouched.
     */
    @JvmStatic
    fun updateList(context: Context?, businessLayout: LinearLayout?, fromPage: String?) {
        context ?: return
        businessLayout ?: return

        // Any exception is printed and not rethrown, and it also stops the loop, so rows after the
        // failing one are left unwired.
        try {
            val count = businessLayout.childCount
            for (i in 0 until count) {
                val clear = businessLayout.getChildAt(i)
                clear ?: continue

                // Only for the "RT" page: the row's 1096 action is relabelled to the
                // view-Form-1096 string, and its drawables are cleared first.
                if ("RT".equals(fromPage, true)) {
                    UtilsClass.clearDrawables(
                        clear.findViewById<SpanTextView>(R.id.stv_Download1096)
                    )

                    clear.findViewById<SpanTextView>(R.id.stv_Download1096)
                        .setText(UtilsClass.getStringFromRes(context, R.string.view_Form_1096))
                }

                // Each listener captures its own row view, so tapping an arrow toggles only that
                // business.
                clear.findViewById<ImageView>(R.id.iv_ArrowIcon)?.setOnClickListener(
                    View.OnClickListener {
                        wrapOrExpandEmployeeList(context, clear)
                    })

                clear.findViewById<LinearLayout>(R.id.ll_EmployeeList)?.let {
                    val recipientCount = it.childCount
                    // The count label is the number of child views in ll_EmployeeList, so it
                    // matches the rows as inflated, not any server total.
                    clear.findViewById<SpanTextView>(R.id.stv_employeeCount)?.text = recipientCount.toString()

                    for (j in 0 until recipientCount) {
                        val recipient = it.getChildAt(j)
                        recipient ?: continue

                        // Hides the separator only on the final recipient; for three recipients j
                        // runs 0, 1, 2 and only j = 2 loses its lineView.
                        if (j + 1 == recipientCount) {
                            recipient.findViewById<View>(R.id.lineView)?.visibility = View.GONE
                        }

                        // The outer null-or-empty check keeps the two case-insensitive comparisons
                        // from running on a missing page name.
                        if (!fromPage.isNullOrEmpty()) {
                            if ("transmitted".equals(fromPage, true)) {
                                recipient.findViewById<SpanTextView>(R.id.stv_UpdatedOnLabel)?.text =
                                    UtilsClass.getStringFromRes(context, R.string.updated_on)
                            } else if ("RT".equals(fromPage, true)) {
                                recipient.findViewById<LinearLayout>(R.id.ll_updatedOnLayout)
                                    ?.visibility = View.GONE
                                recipient.findViewById<SpanTextView>(R.id.stv_Preview)?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            // With exactly one business, its row is toggled once, so a list that starts collapsed
            // opens without a tap. With two or more, every row keeps its initial state.
            if (count == 1) {
                wrapOrExpandEmployeeList(context, businessLayout.getChildAt(0))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Asks for confirmation and then deletes the return on the server. A null context or an empty
     * user or return id returns before any dialog appears. The No button only dismisses; the Yes
     * button dismisses, shows progress and sends the delete request.
     */
    @JvmStatic
    fun deleteReturn(
        context: Context?,
        progressBar: ProgressBar?,
        userId: String?,
        returnId: String?,
        onFormW2DeleteReturn: OnFormW2DeleteReturn?
    ) {
        context ?: return
        if (userId.isNullOrEmpty()) return
        if (returnId.isNullOrEmpty()) return

        // The last two strings are the No and Yes captions; onYesBtnClick is the path that reaches
        // the server.
        val alertPopUp = AlertPopUp(
            context,
            UtilsClass.getDrawableFromRes(context, R.drawable.warning),
            UtilsClass.getStringFromRes(context, R.string.delete_return),
            UtilsClass.getStringFromRes(context, R.string.delete_return_help),
            UtilsClass.getStringFromRes(context, R.string.no),
            UtilsClass.getStringFromRes(context, R.string.yes)
        )
        alertPopUp.show()
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
                alertPopUp.dismiss()

                // Progress is shown only after the dialog is dismissed, so the spinner never sits
                // behind the confirmation popup.
                UtilProgress.showProgress(context, progressBar, false)
                val deleteReturnRq = FormW2DeleteReturnRequest()
                deleteReturnRq.setReturnId(returnId)
                deleteReturnRq.setUserId(userId)
                DeleteReturn().deleteReturn(context, deleteReturnRq, object : DeleteReturn.OnResultListener {
                    override fun onResultSuccess(response: FormW2DeleteReturnResponse?) {
                        UtilProgress.hideProgress(context, progressBar)

                        response ?: return
                        // The first message's short text is shown whatever the status, so a
                        // server-side refusal is still reported. A response with no messages
                        // passes null to the snackbar.
                        UtilsClass.snackBar(context, response.messages?.getOrNull(0)?.shortMessage)
                        // The caller's callback runs only when the status counts as success; a
                        // failed delete leaves the caller's screen as it was.
                        if (UtilsClass.isStatusSuccess(response.status)) {
                            onFormW2DeleteReturn?.onDeleteFormW2()
                        }
                    }

                    override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                        UtilProgress.hideProgress(context, progressBar)
                        // Transport and HTTP failures go to the shared error handler with the
                        // result code and message.
                        UtilsClass.responseError(context, resultCode, errorMessage)
                    }
                })
            }

            override fun onNoBtnClick() {
                alertPopUp.dismiss()
            }
        })
    }

    /**
     * Requests the Form 1096 PDF for one business and opens it once downloaded. A null
     * businessInfo returns first, then a null context, then an empty business id, all before
     * progress is shown.
     */
    @JvmStatic
    fun downloadForm1096(context: Context?, progressBar: ProgressBar?, businessInfo: BusinessInfo?) {
        businessInfo ?: return
        val businessId = businessInfo.businessId
        val taxYear = businessInfo.taxYear
        context ?: return
        if (businessId.isNullOrEmpty()) return

        val getForm1096Request = DownloadForm1096Request()
        getForm1096Request.setBusinessId(businessId)
        // A null or zero tax year is sent as 2020; any other value passes through. For example,
        // taxYear 0 sends 2020 and taxYear 2023 sends 2023.
        getForm1096Request.setTaxYear(if (taxYear == null || taxYear == 0) 2020 else taxYear)
        UtilsClass.removeAllSpecialCharactersFromString(
            "Form1099misc" + businessInfo.businessName + businessInfo.EIN
                    + businessInfo.taxYear)
        UtilProgress.showProgress(context, progressBar, true)
        Form1099MiscGetForm1096Pdf().form1099MiscGetForm1096Pdf(
            context,
            getForm1096Request,
            object : Form1099MiscGetForm1096Pdf.OnResultListener {
                override fun onResultSuccess(response: Form1099MiscGetForm1096PdfResponse?) {
                    UtilProgress.hideProgress(context, progressBar)

                    response ?: return
                    // Lets the shared helper report failure messages. The success check below is
                    // separate, so only a success status moves on to the download.
                    UtilsClass.isStatusFailure(context, response.status, response.messages)
                    if (UtilsClass.isStatusSuccess(response.status)) {
                        // Fetches the file at the returned pdfPath from S3, and the completion
                        // callback hands the local file to the PDF viewer.
                        S3Utils.downloadFromS3(context, progressBar, response.pdfPath, true, null, object : S3Utils.OnDownloadComplete {
                            override fun onDownloadComplete(file: File?) {
                                PdfView().viewPdf(context, file!!)
                            }
                        })
                    }
                }

                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                    UtilProgress.hideProgress(context, progressBar)
                    UtilsClass.responseError(context, resultCode, errorMessage)
                }
            })
    }

    /**
     * Loads a return's full detail from the server and opens the edit screen for it. The passed
     * dialog is dismissed only on success, so after a failure it stays open for the user to retry
     * or close.
     */
    @JvmStatic
    fun callGetReturnDetail(
        context: Context?,
        progressBar: ProgressBar?,
        userId: String?,
        returnId: String?,
        isMaskedPdf: Boolean,
        fragmentObj: Fragment?,
        dialogObjToDismiss: Dialog?
    ) {
        context ?: return
        if (userId.isNullOrEmpty()) return
        if (returnId.isNullOrEmpty()) return

        UtilProgress.showProgress(context, progressBar, true)
        val getReturnDetailRequest = GetReturnDetailRequest()
        getReturnDetailRequest.setUserId(userId)
        getReturnDetailRequest.setReturnId(returnId)
        // The masked-PDF flag is forwarded unchanged to the server with the ids.
        getReturnDetailRequest.setIsMaskedPdf(isMaskedPdf)
        GetReturnDetail().getReturnDetail(context, getReturnDetailRequest, object : GetReturnDetail.OnResultListener {
            override fun onResultSuccess(response: GetReturnDetailResponse?) {
                UtilProgress.hideProgress(context, progressBar)
                dialogObjToDismiss?.dismiss()

                // Parsing and navigation are left to validateGetReturnDetail, which does nothing
                // if the response or context is null.
                validateGetReturnDetail(context, response, fragmentObj)
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(context, progressBar)
                UtilsClass.responseError(context, resultCode, errorMessage)
            }
        })
    }

    /**
     * Copies the server response into a local record: the whole response becomes the business JSON
     * and its recipient part becomes the recipient JSON. The record is flagged as an API edit and
     * saved through the repository. The id the repository returns selects the
     * Form1099miscInfoFragment that is then shown through the calling fragment's manager.
     */
    private fun validateGetReturnDetail(context: Context?, response: GetReturnDetailResponse?, fragmentObj: Fragment?) {
        response ?: return
        context ?: return

        val form1099miscInfo = eps_form1099miscInfo()
        form1099miscInfo.setBusinessInfoJson(UtilsClass.convertModelToJsonString(response))
        form1099miscInfo.setRecipientInfoJson(UtilsClass.convertModelToJsonString(response.form1099MiscRecipientInfo))
        form1099miscInfo.setIsApiEdit(true)
        val id = Form1099miscInfoRepository.insertOrUpdateForm1099miscInfo(context, form1099miscInfo)
        UtilsClass.beginFragmentTransaction(Form1099miscInfoFragment.fragmentInstance(id),
            fragmentObj?.fragmentManager, null)
    }

    /**
     * Builds a business id from the name, the EIN/SSN choice and the given id. If the name or the
     * id is null or empty, a random UUID is returned instead, so that id differs on every call.
     * Otherwise the result is the whitespace-stripped name, then "EIN" or "SSN", then the id with
     * special characters removed. For example, name Acme, id 123 and isEIN false give Acme, then
     * SSN, then 123.
     */
    @JvmStatic
    fun generateBusinessId(businessName: String?, isEIN: Boolean, businessId: String?): String {
        var id: String

        if (businessName.isNullOrEmpty() || businessId.isNullOrEmpty()) {
            id = UUID.randomUUID().toString()
        } else {
            id = UtilsClass.removeAllWhiteSpacesFromString(businessName) + (if (isEIN) "EIN" else "SSN")
            id += UtilsClass.removeAllSpecialCharactersFromString(businessId)
            println(id)
        }

        return id
    }

    /**
     * Fetches the validation errors for a return and shows them in a dialog. Only a null fragment
     * or an empty user id stops it. A null or empty returnId is still sent as is, and context is
     * passed on nullable.
     */
    @JvmStatic
    fun callGetReturnErrors(
        context: Context?,
        progressBar: ProgressBar?,
        userId: String?,
        returnId: String?,
        fragmentObj: Fragment?
    ) {
        fragmentObj ?: return
        if (userId.isNullOrEmpty()) return

        UtilProgress.showProgress(context, progressBar, false)
        val getReturnErrorsRequest = GetReturnErrorsRequest()
        getReturnErrorsRequest.setUserId(userId)
        getReturnErrorsRequest.setReturnId(returnId)
        GetReturnErrorsForm1099Misc().getReturnErrorsForm1099Misc(context, getReturnErrorsRequest, object : GetReturnErrorsForm1099Misc.OnResultListener {
            override fun onResultSuccess(response: GetReturnErrorsResponse?) {
                UtilProgress.hideProgress(context, progressBar)

                // Success only hides progress and defers to validateGetReturnErrors; failures go
                // to the shared error handler.
                validateGetReturnErrors(context, response, fragmentObj)
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(context, progressBar)
                UtilsClass.responseError(context, resultCode, errorMessage)
            }
        })
    }

    /**
     * The error dialog appears only when the list has entries. A null or empty returnErrors list
     * shows nothing, so the caller gets no feedback in that case.
     */
    private fun validateGetReturnErrors(context: Context?, response: GetReturnErrorsResponse?, fragment: Fragment?) {
        response ?: return
        context ?: return

        val returnErrors = response.returnErrors
        if (!returnErrors.isNullOrEmpty()) {
            Form1099miscReturnErrorDialog(context, returnErrors, fragment).show()
        }
    }

    /**
     * Requests the 1099-MISC PDF for one return and opens it after the S3 download, following the
     * same success and failure path as downloadForm1096. It makes no input checks of its own and
     * is reached only from viewDownloadForm1099, which has already checked context, ids and write
     * permission.
     */
    private fun callForm1099miscGetPdfForm(context: Context?, progressBar: ProgressBar?, userId: String?, returnId: String?, isMaskedPdf: Boolean) {
        UtilProgress.showProgress(context, progressBar, false)
        val getPDFFormRequest = GetPDFFormRequest()
        getPDFFormRequest.setReturnId(returnId)
        getPDFFormRequest.setUserId(userId)
        getPDFFormRequest.setIsMaskedPdf(isMaskedPdf)
        Form1099MiscGetPdfForm().form1099MiscGetPdfForm(context, getPDFFormRequest, object : Form1099MiscGetPdfForm.OnResultListener {
            override fun onResultSuccess(response: Form1099MiscGetForm1096PdfResponse?) {
                UtilProgress.hideProgress(context, progressBar)

                response ?: return
                // The failure report and the success check are independent, so a non-success
                // status ends here after its messages are shown.
                UtilsClass.isStatusFailure(context, response.status, response.messages)
                if (UtilsClass.isStatusSuccess(response.status)) {
                    S3Utils.downloadFromS3(context, progressBar, response.pdfPath, true, null, object : S3Utils.OnDownloadComplete {
                            override fun onDownloadComplete(file: File?) {
                                PdfView().viewPdf(context, file!!)
                            }
                        })
                }
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(context, progressBar)
                UtilsClass.responseError(context, resultCode, errorMessage)
            }
        })
    }

    /**
     * Entry point for viewing or downloading a 1099-MISC. It stops silently when context is null,
     * either id is empty, or write permission is not yet granted. For viewing it requests the
     * unmasked PDF directly. For downloading it first shows the download dialog and uses the
     * masked choice made there.
     */
    @JvmStatic
    fun viewDownloadForm1099(
        context: Context?,
        progressBar: ProgressBar?,
        userId: String?,
        returnId: String?,
        isForView: Boolean
    ) {
        context ?: return
        if (userId.isNullOrEmpty()) return
        if (returnId.isNullOrEmpty()) return

        // Both paths save the PDF to storage before opening it, so the permission check comes
        // before either branch.
        if (!PermissionUtils.checkWritePermissionGranted(context)) return

        if (!isForView) {
            val downloadFormDialog = DownloadFormW2Dialog(context, object : DownloadFormW2Dialog.OnBtnClickListener {
                override fun onBtnClick(isMaskedPDF: Boolean) {
                    callForm1099miscGetPdfForm(context, progressBar, userId, returnId, isMaskedPDF)
                }
            })
            downloadFormDialog.show()
        } else {
            callForm1099miscGetPdfForm(context, progressBar, userId, returnId, false)
        }
    }

    /**
     * Breadcrumb page keys. loadBreadCrumb matches currentPage against them with exact,
     * case-sensitive equality, so a caller must pass one of these constants to light any step.
     */
    const val E_FILE_INFORMATION = "E-File Information"
    const val FORM_1099_MISC_INFO = "Form 1099-MISC Info"
    const val REVIEW_TRANSMIT = "Review & Transmit"
    const val FINISH = "Finish"

    /**
     * Paints the breadcrumb for the current page and sets the toolbar title to that page name.
     * Every step is first reset to its disabled look. Then steps before the current one get the
     * green tick and appTheme text, the current step gets the enabled tick and THEME_COLOR text,
     * and the connecting lines up to it turn dark grey. A page name matching no constant leaves
     * all steps disabled, but the title is still set.
     */
    @JvmStatic
    fun loadBreadCrumb(mContext: Context?, mainView: View?, currentPage: String?) {
        mContext ?: return
        mainView ?: return
        if (currentPage.isNullOrEmpty()) return

        // The reset must come first, because each branch only repaints the views it needs; without
        // it, marks from an earlier page would remain.
        disableAll(mContext, mainView)
        UtilsClass.setToolBarTitle(currentPage)
        when (currentPage) {
            // Second step: the info step is done and E-File Information is current.
            E_FILE_INFORMATION -> {
                mainView.findViewById<ImageView>(R.id.imgFormW2Info)
                    ?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_green72))
                mainView.findViewById<ImageView>(R.id.imgEFileInformation)
                    ?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_enable72))

                mainView.findViewById<SpanTextView>(R.id.tv_FormW2Info)
                    ?.setTextColor(ContextCompat.getColor(mContext, R.color.appTheme))
                mainView.findViewById<SpanTextView>(R.id.tvEFileInformation)
                    ?.setTextColor(ContextCompat.getColor(mContext, R.color.THEME_COLOR))

                mainView.findViewById<View>(R.id.viewEFileInformation2)
                    ?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_dark_grey))
                mainView.findViewById<View>(R.id.viewReviewTransmit1)
                    ?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_dark_grey))
            }
            // First step: only the info step is lit, along with its two adjacent connectors.
            FORM_1099_MISC_INFO -> {
                mainView.findViewById<ImageView>(R.id.imgFormW2Info)
                    ?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_enable72))
                mainView.findViewById<SpanTextView>(R.id.tv_FormW2Info)
                    ?.setTextColor(ContextCompat.getColor(mContext, R.color.THEME_COLOR))
                mainView.findViewById<View>(R.id.viewFormW2Info)
                    ?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_dark_grey))
                mainView.findViewById<View>(R.id.viewEFileInformation1)
                    ?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_dark_grey))
            }
            // Third step: the first two are done, Review & Transmit is current, and the bar
            // focuses the Finish step so the end of the bar comes into view.
            REVIEW_TRANSMIT -> {
                mainView.findViewById<ImageView>(R.id.imgFormW2Info)
                    ?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_green72))
                mainView.findViewById<ImageView>(R.id.imgEFileInformation)
                    ?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_green72))
                mainView.findViewById<ImageView>(R.id.imgReviewTransmit)
                    ?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_enable72))

                mainView.findViewById<SpanTextView>(R.id.tv_FormW2Info)
                    ?.setTextColor(ContextCompat.getColor(mContext, R.color.appTheme))
                mainView.findViewById<SpanTextView>(R.id.tvEFileInformation)
                    ?.setTextColor(ContextCompat.getColor(mContext, R.color.appTheme))
                mainView.findViewById<SpanTextView>(R.id.tvReviewTransmit)
                    ?.setTextColor(ContextCompat.getColor(mContext, R.color.THEME_COLOR))

                mainView.findViewById<View>(R.id.viewReviewTransmit2)
                    ?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_dark_grey))
                mainView.findViewById<View>(R.id.viewFinish)
                    ?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_dark_grey))
                UtilsClass.focusOnView(mainView.findViewById<LinearLayout>(R.id.ll_Finish))
            }
            // Last step: all four ticks are lit, with Finish current.
            FINISH -> {
                mainView.findViewById<ImageView>(R.id.imgFormW2Info)
                    ?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_green72))
                mainView.findViewById<ImageView>(R.id.imgEFileInformation)
                    ?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_green72))
                mainView.findViewById<ImageView>(R.id.imgReviewTransmit)
                    ?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_green72))
                mainView.findViewById<ImageView>(R.id.imgFinish)
                    ?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_enable72))

                mainView.findViewById<SpanTextView>(R.id.tv_FormW2Info)
                    ?.setTextColor(ContextCompat.getColor(mContext, R.color.appTheme))
                mainView.findViewById<SpanTextView>(R.id.tvEFileInformation)
                    ?.setTextColor(ContextCompat.getColor(mContext, R.color.appTheme))
                mainView.findViewById<SpanTextView>(R.id.tvReviewTransmit)
                    ?.setTextColor(ContextCompat.getColor(mContext, R.color.appTheme))
                mainView.findViewById<SpanTextView>(R.id.tvFinish)
                    ?.setTextColor(ContextCompat.getColor(mContext, R.color.THEME_COLOR))

                // Scroll the breadcrumb bar to its last step once laid out
                Handler().post {
                    mainView.findViewById<HorizontalScrollView>(R.id.rrTopView)
                        ?.fullScroll(View.FOCUS_RIGHT)
                }
            }
        }
    }

    /**
     * Restores every breadcrumb step to its inactive look: the disabled tick on all four icons,
     * grey text on all four labels and the light grey colour on all six connectors. It also writes
     * the FINISH constant back into the Finish label.
     */
    private fun disableAll(mContext: Context?, mainView: View?) {
        mContext ?: return
        mainView ?: return

        mainView.findViewById<SpanTextView>(R.id.tvFinish)?.text = FINISH
        mainView.findViewById<ImageView>(R.id.imgFormW2Info)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_disable72))
        mainView.findViewById<ImageView>(R.id.imgEFileInformation)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_disable72))
        mainView.findViewById<ImageView>(R.id.imgReviewTransmit)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_disable72))
        mainView.findViewById<ImageView>(R.id.imgFinish)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_disable72))

        mainView.findViewById<SpanTextView>(R.id.tvEFileInformation)
            ?.setTextColor(ContextCompat.getColor(mContext, R.color.grey))
        mainView.findViewById<SpanTextView>(R.id.tvFinish)
            ?.setTextColor(ContextCompat.getColor(mContext, R.color.grey))
        mainView.findViewById<SpanTextView>(R.id.tv_FormW2Info)
            ?.setTextColor(ContextCompat.getColor(mContext, R.color.grey))
        mainView.findViewById<SpanTextView>(R.id.tvReviewTransmit)
            ?.setTextColor(ContextCompat.getColor(mContext, R.color.grey))

        mainView.findViewById<View>(R.id.viewFormW2Info)
            ?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_lite_grey))
        mainView.findViewById<View>(R.id.viewReviewTransmit1)
            ?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_lite_grey))
        mainView.findViewById<View>(R.id.viewReviewTransmit2)
            ?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_lite_grey))
        mainView.findViewById<View>(R.id.viewEFileInformation1)
            ?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_lite_grey))
        mainView.findViewById<View>(R.id.viewEFileInformation2)
            ?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_lite_grey))
        mainView.findViewById<View>(R.id.viewFinish)
            ?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_lite_grey))
    }
}
