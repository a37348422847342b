/*
 * Holds the Form W-2 screen helpers. The network entry points first check their arguments and
 * return silently when a required one is null or empty. They then either open a dialog or fill a
 * request object and pass it to a web-service class with a listener. On these paths the progress
 * indicator is shown before the call and hidden first in both the success and failure callbacks,
 * and failures go to UtilsClass.responseError. The PDF paths take the server's pdfPath through
 * S3Utils.downloadFromS3 into PdfView. The breadcrumb and employee-list helpers restyle views
 * found by id under a root view the caller supplies.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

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
import com.pelmerex.se123paystubs.core.DownloadFormW2Request
import com.pelmerex.se123paystubs.core.FormW2DeleteReturnRequest
import com.pelmerex.se123paystubs.core.FormW2DeleteReturnResponse
import com.pelmerex.se123paystubs.core.GetFormW2ReturnDetailRequest
import com.pelmerex.se123paystubs.core.GetFormW2ReturnDetailResponse
import com.pelmerex.se123paystubs.core.GetFormW3PdfRequest
import com.pelmerex.se123paystubs.core.GetFormW3PdfResponse
import com.pelmerex.se123paystubs.core.GetPDFFormRequest
import com.pelmerex.se123paystubs.core.GetPDFFormResponse
import com.pelmerex.se123paystubs.core.GetReturnErrorsRequest
import com.pelmerex.se123paystubs.core.GetReturnErrorsResponse
import com.pelmerex.se123paystubs.core.ReturnInfo
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.PdfView
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.DownloadFormW2
import com.pelmerex.se123paystubs.webservices.service_classes.FormW2DeleteReturn
import com.pelmerex.se123paystubs.webservices.service_classes.GetFormW2ReturnDetail
import com.pelmerex.se123paystubs.webservices.service_classes.GetFormW3Pdf
import com.pelmerex.se123paystubs.webservices.service_classes.GetPDFForm
import com.pelmerex.se123paystubs.webservices.service_classes.GetReturnErrors

import okhttp3.ResponseBody

import java.io.File

object W2Utils {

    /**
     * Step names used by loadBreadCrumb. The currentPage argument must equal one of these exactly
     * to highlight a step. The same string also becomes the toolbar title, so changing a value
     * here changes the visible title too.
     */
    const val FORM_W2_INFO = "Form W-2 Info"
    const val E_FILE_INFORMATION = "E-File Information"
    const val REVIEW_TRANSMIT = "Review & Transmit"
    const val FINISH = "Finish"

    /**
     * Asks for confirmation in an AlertPopUp before deleting a return, and sends nothing unless
     * the user taps yes. A missing context, user id or return id returns before the dialog is
     * shown. On a response, the first server message is shown as a snackbar whatever the status.
     * onDeleteFormW2 fires only when the status counts as success.
     */
    @JvmStatic
    fun formW2DeleteReturn(
        context: Context?,
        progressBar: ProgressBar?,
        userId: String?,
        returnId: String?,
        onFormW2DeleteReturn: OnFormW2DeleteReturn?
    ) {
        if (context == null || userId.isNullOrEmpty() || returnId.isNullOrEmpty()) return

        val up = AlertPopUp(
            context,
            UtilsClass.getDrawableFromRes(context, R.drawable.warning),
            UtilsClass.getStringFromRes(context, R.string.delete_return),
            UtilsClass.getStringFromRes(context, R.string.delete_return_help),
            UtilsClass.getStringFromRes(context, R.string.no),
            UtilsClass.getStringFromRes(context, R.string.yes)
        )

        up.show()
        up.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
                up.dismiss()
                // The confirmation dialog is closed before progress starts. The request is built
                // only after the user agrees, using the returnId and userId captured when
                // formW2DeleteReturn was called.
                UtilProgress.showProgress(context, progressBar, false)

                val requestJson = FormW2DeleteReturnRequest()
                requestJson.returnId = returnId
                requestJson.userId = userId


                FormW2DeleteReturn().formW2DeleteReturn(context, requestJson, object : FormW2DeleteReturn.OnResultListener {
                    override fun onResultSuccess(response: FormW2DeleteReturnResponse?) {
                        UtilProgress.hideProgress(context, progressBar)
                        // Progress is hidden before the null check, so a null response still
                        // clears the indicator. After that it ends silently, with no snackbar and
                        // no callback.
                        if (response == null) return

                        // getOrNull(0) turns an absent or empty message list into null instead of
                        // an index error. The snackbar also appears for statuses that are not
                        // success.
                        UtilsClass.snackBar(context, response.messages?.getOrNull(0)?.shortMessage)

                        if (UtilsClass.isStatusSuccess(response.status)) {
                            onFormW2DeleteReturn?.onDeleteFormW2()
                        }
                    }

                    // A failed call never reaches onDeleteFormW2, so the caller's list is left
                    // unchanged.
                    override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                        UtilProgress.hideProgress(context, progressBar)
                        UtilsClass.responseError(context, resultCode, errorMessage)
                    }
                })
            }

            override fun onNoBtnClick() {
                up.dismiss()
            }
        })

    }

    /**
     * Callback for a confirmed, successful delete. It is not called on cancel, a null response, a
     * non-success status or a failed call.
     */
    interface OnFormW2DeleteReturn {
        fun onDeleteFormW2()
    }

    /**
     * Opens EmailW2PDFDialog with the return's stored email address and save flag; no request is
     * made here. A non-null callback is required, because the dialog's onEmailUpdate is forwarded
     * straight to onApiSuccess. formType is passed through unchanged.
     */
    @JvmStatic
    fun emailPdf(context: Context?, onApiSuccess: OnApiSuccess?,  userId: String?, returnInfo : ReturnInfo?, formType: String) {
        if (context == null || userId.isNullOrEmpty() || returnInfo == null || onApiSuccess == null) return

        val businessId = returnInfo.businessId
        val returnId = returnInfo.returnId

        // Both ids come from returnInfo, so a ReturnInfo lacking either one makes the whole call a
        // silent no-op.
        if (businessId.isNullOrEmpty() || returnId.isNullOrEmpty()) return

        EmailW2PDFDialog(context, formType, userId, businessId, returnId, returnInfo.pdfEmailAddress, returnInfo.isSaveEmail, object : EmailW2PDFDialog.OnEmailUpdateInterface{
            override fun onEmailUpdate() {
                onApiSuccess.onApiSuccess()
            }
        }).show()
    }

    interface OnApiSuccess {
        fun onApiSuccess()
    }

    /**
     * Private step behind downloadFormW2, run after the user picks masked or unmasked output in
     * the dialog. isMaskedSSN becomes the request's isMaskedPdf, and the response body is saved
     * through UtilsClass.downloadPdfFromResponseBody under the computed file name.
     */
    private fun callDownloadFormW2Api(context: Context?, progressBar: ProgressBar?, userId: String?,  returnInfo : ReturnInfo?, isMaskedSSN: Boolean) {
        if (context == null || userId.isNullOrEmpty() || returnInfo == null) return

        val requestJson = DownloadFormW2Request()
        requestJson.userId = userId
        requestJson.returnId = returnInfo.returnId
        requestJson.formId = returnInfo.formId
        requestJson.isMaskedPdf = isMaskedSSN
        // File name is built from the employee name, SSN and tax year, without commas
        var formW2PDFName = "${returnInfo.employeeFirstName}${returnInfo.ssn}${returnInfo.taxYear}"
        // Only commas are removed; spaces and other characters stay, and a null field appears as
        // the text null through the string template. For example, first name "Ann, J", ssn "999"
        // and tax year "T" give "Ann J999T", then "Ann J999T.pdf".
        formW2PDFName = formW2PDFName.replace(Regex("[,]"), "")
        formW2PDFName = "$formW2PDFName.pdf"

        UtilProgress.showProgress(context, progressBar, true)

        DownloadFormW2().downloadFormW2(context, requestJson, object : DownloadFormW2.OnResultListener {
            override fun onResultSuccess(response: ResponseBody?) {
                UtilProgress.hideProgress(context, progressBar)

                // The body is passed on without a null check here, so a null response is left to
                // downloadPdfFromResponseBody.
                UtilsClass.downloadPdfFromResponseBody(context, response, formW2PDFName)
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(context, progressBar)
                UtilsClass.responseError(context, resultCode, errorMessage)
            }
        })
    }


    /**
     * Public entry for the W-2 download. It shows DownloadFormW2Dialog first and calls the API
     * only from the dialog's button callback, forwarding the masked choice. callDownloadFormW2Api
     * repeats the same argument checks.
     */
    @JvmStatic
    fun downloadFormW2(context: Context?, progressBar: ProgressBar?, userId: String?, returnInfo : ReturnInfo?) {
        if (context == null || returnInfo == null || userId.isNullOrEmpty()) return

        DownloadFormW2Dialog(context, object : DownloadFormW2Dialog.OnBtnClickListener {
            override fun onBtnClick(isMaskedPDF: Boolean) {
                callDownloadFormW2Api(context, progressBar, userId, returnInfo, isMaskedPDF)
            }
        }).show()
    }

    /**
     * Asks the server for the PDF path of a return and reports it to the caller. It then downloads
     * the file from S3 and opens it in PdfView. Without write permission it returns before any
     * progress is shown or any request is made.
     */
    @JvmStatic
    fun getPDFForm(context: Context?, progressBar: ProgressBar?, userId: String?, returnId: String?, onGetPDFPath: OnGetPDFPath?) {
        if (context == null || userId.isNullOrEmpty() || returnId.isNullOrEmpty()) return

        if (!PermissionUtils.checkWritePermissionGranted(context)) return
        // false is passed to showProgress here and in the delete and W-3 paths, but true in the
        // download and detail paths. What the flag changes is defined in UtilProgress.
        UtilProgress.showProgress(context, progressBar, false)
        val requestJson = GetPDFFormRequest()
        requestJson.returnId = returnId
        requestJson.userId = userId
        
        GetPDFForm().getPDFForm(context, requestJson, object : GetPDFForm.OnResultListener {
            override fun onResultSuccess(response: GetPDFFormResponse?) {
                UtilProgress.hideProgress(context, progressBar)
                if (response == null) return

                // isStatusFailure is called only for its reporting of failure messages; its return
                // value is ignored, and the success check below decides what happens next.
                UtilsClass.isStatusFailure(context, response.status, response.messages)

                if (UtilsClass.isStatusSuccess(response.status)) {
                    // The path reaches the caller before the S3 download starts, so the caller has
                    // it even if the download later fails.
                    onGetPDFPath?.getPDFPath(response.pdfPath)

                    // onDownloadComplete receives a non-null File, which is opened in a new
                    // PdfView instance each time.
                    S3Utils.downloadFromS3(context, progressBar, response.pdfPath, true, null, object : S3Utils.OnDownloadComplete{
                        override fun onDownloadComplete(file: File) {
                            val pdfView = PdfView()
                            pdfView.viewPdf(context, file)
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
     * Receives the server's pdfPath, which may be null, on a successful status. Used by both
     * getPDFForm and getFormW3PDF.
     */
    interface OnGetPDFPath {
        fun getPDFPath(pdfPath : String?)
    }

    /**
     * Resets all four breadcrumb steps to the inactive look: disabled tick, grey label and light
     * grey connector views. loadBreadCrumb calls this first so each branch only sets what differs;
     * without it, highlights from an earlier page would remain. Views that are missing are skipped
     * through safe calls.
     */
    private fun disableAll(context: Context?, mainView: View?) {
        if (context == null || mainView == null) return

        // The Finish label text is reset to a literal string, not a resource, and no branch of
        // loadBreadCrumb changes it afterwards.
        mainView.findViewById<SpanTextView?>(R.id.tvFinish)?.text = "Finish"

        mainView.findViewById<ImageView?>(R.id.imgFormW2Info)
            ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_disable72))
        mainView.findViewById<ImageView?>(R.id.imgEFileInformation)
            ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_disable72))
        mainView.findViewById<ImageView?>(R.id.imgReviewTransmit)
            ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_disable72))
        mainView.findViewById<ImageView?>(R.id.imgFinish)
            ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_disable72))

        mainView.findViewById<SpanTextView?>(R.id.tvEFileInformation)
            ?.setTextColor(ContextCompat.getColor(context, R.color.grey))
        mainView.findViewById<SpanTextView?>(R.id.tvFinish)
            ?.setTextColor(ContextCompat.getColor(context, R.color.grey))
        mainView.findViewById<SpanTextView?>(R.id.tv_FormW2Info)
            ?.setTextColor(ContextCompat.getColor(context, R.color.grey))
        mainView.findViewById<SpanTextView?>(R.id.tvReviewTransmit)
            ?.setTextColor(ContextCompat.getColor(context, R.color.grey))

        // All six connector views are reset here, including those that only later steps darken, so
        // moving back to an earlier page clears them.
        mainView.findViewById<View?>(R.id.viewFormW2Info)
            ?.setBackgroundColor(ContextCompat.getColor(context, R.color.view_lite_grey))
        mainView.findViewById<View?>(R.id.viewReviewTransmit1)
            ?.setBackgroundColor(ContextCompat.getColor(context, R.color.view_lite_grey))
        mainView.findViewById<View?>(R.id.viewReviewTransmit2)
            ?.setBackgroundColor(ContextCompat.getColor(context, R.color.view_lite_grey))
        mainView.findViewById<View?>(R.id.viewEFileInformation1)
            ?.setBackgroundColor(ContextCompat.getColor(context, R.color.view_lite_grey))
        mainView.findViewById<View?>(R.id.viewEFileInformation2)
            ?.setBackgroundColor(ContextCompat.getColor(context, R.color.view_lite_grey))
        mainView.findViewById<View?>(R.id.viewFinish)
            ?.setBackgroundColor(ContextCompat.getColor(context, R.color.view_lite_grey))
    }


    /**
     * Marks progress through the four-step W-2 flow. Earlier steps get a green tick and an
     * appTheme label, the current step gets an enabled tick and a THEME_COLOR label, and later
     * steps keep the look disableAll gave them. currentPage becomes the toolbar title even when it
     * matches no constant, and in that case every step stays disabled.
     */
    @JvmStatic
    fun loadBreadCrumb(context: Context?, mainView: View?, currentPage: String?) {
        if (context == null || mainView == null || currentPage.isNullOrEmpty()) return

        disableAll(context, mainView)

        UtilsClass.setToolBarTitle(currentPage)

        // Each branch darkens only two connectors. For E_FILE_INFORMATION, viewEFileInformation2
        // and viewReviewTransmit1 turn dark grey. viewFormW2Info and viewEFileInformation1 stay
        // light grey from disableAll, because only the FORM_W2_INFO branch darkens them.
        when (currentPage) {
            FORM_W2_INFO -> {
                mainView.findViewById<ImageView?>(R.id.imgFormW2Info)
                    ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_enable72))

                mainView.findViewById<SpanTextView?>(R.id.tv_FormW2Info)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.THEME_COLOR))

                mainView.findViewById<View?>(R.id.viewFormW2Info)
                    ?.setBackgroundColor(ContextCompat.getColor(context, R.color.view_dark_grey))
                mainView.findViewById<View?>(R.id.viewEFileInformation1)
                    ?.setBackgroundColor(ContextCompat.getColor(context, R.color.view_dark_grey))
            }

            E_FILE_INFORMATION -> {
                mainView.findViewById<ImageView?>(R.id.imgFormW2Info)
                    ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_green72))
                mainView.findViewById<ImageView?>(R.id.imgEFileInformation)
                    ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_enable72))

                mainView.findViewById<SpanTextView?>(R.id.tv_FormW2Info)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.appTheme))
                mainView.findViewById<SpanTextView?>(R.id.tvEFileInformation)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.THEME_COLOR))

                mainView.findViewById<View?>(R.id.viewEFileInformation2)
                    ?.setBackgroundColor(ContextCompat.getColor(context, R.color.view_dark_grey))

                mainView.findViewById<View?>(R.id.viewReviewTransmit1)
                    ?.setBackgroundColor(ContextCompat.getColor(context, R.color.view_dark_grey))
            }

            REVIEW_TRANSMIT -> {
                mainView.findViewById<ImageView?>(R.id.imgFormW2Info)
                    ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_green72))
                mainView.findViewById<ImageView?>(R.id.imgEFileInformation)
                    ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_green72))
                mainView.findViewById<ImageView?>(R.id.imgReviewTransmit)
                    ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_enable72))

                mainView.findViewById<SpanTextView?>(R.id.tv_FormW2Info)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.appTheme))
                mainView.findViewById<SpanTextView?>(R.id.tvEFileInformation)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.appTheme))

                mainView.findViewById<SpanTextView?>(R.id.tvReviewTransmit)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.THEME_COLOR))

                mainView.findViewById<View?>(R.id.viewReviewTransmit2)
                    ?.setBackgroundColor(ContextCompat.getColor(context, R.color.view_dark_grey))

                mainView.findViewById<View?>(R.id.viewFinish)
                    ?.setBackgroundColor(ContextCompat.getColor(context, R.color.view_dark_grey))

                // The Finish container is passed to UtilsClass.focusOnView; if the id is not
                // found, null is passed.
                val llFinish: LinearLayout? = mainView.findViewById(R.id.ll_Finish)
                UtilsClass.focusOnView(llFinish)
            }

            FINISH -> {
                mainView.findViewById<ImageView?>(R.id.imgFormW2Info)
                    ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_green72))
                mainView.findViewById<ImageView?>(R.id.imgEFileInformation)
                    ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_green72))
                mainView.findViewById<ImageView?>(R.id.imgReviewTransmit)
                    ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_green72))
                mainView.findViewById<ImageView?>(R.id.imgFinish)
                    ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_enable72))

                mainView.findViewById<SpanTextView?>(R.id.tv_FormW2Info)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.appTheme))
                mainView.findViewById<SpanTextView?>(R.id.tvEFileInformation)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.appTheme))
                mainView.findViewById<SpanTextView?>(R.id.tvReviewTransmit)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.appTheme))
                mainView.findViewById<SpanTextView?>(R.id.tvFinish)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.THEME_COLOR))


                // The scroll is posted to a Handler on the calling thread's looper, so it runs
                // after the current message instead of inline. fullScroll(FOCUS_RIGHT) moves the
                // rrTopView strip to its right end.
                Handler().post(object : Runnable {
                    override fun run() {
                        mainView.findViewById<HorizontalScrollView?>(R.id.rrTopView)
                            ?.fullScroll(View.FOCUS_RIGHT)
                    }
                })
            }
        }
    }

    /**
     * Follows the same flow as getPDFForm, but is keyed by business and tax year and calls
     * GetFormW3Pdf. The steps are: permission check, request, report pdfPath, S3 download, then
     * open in PdfView.
     */
    @JvmStatic
    fun  getFormW3PDF(context: Context?, progressBar: ProgressBar?, businessId: String?, taxYear : Int?, onGetPDFPath: OnGetPDFPath?) {
        if (context == null || businessId.isNullOrEmpty()) return

        if (!PermissionUtils.checkWritePermissionGranted(context)) return
        UtilProgress.showProgress(context, progressBar, false)
        val requestJson = GetFormW3PdfRequest()
        requestJson.businessId = businessId
        // A null or zero year is replaced by a fixed default year, so the request always carries a
        // year. Any other value, including a negative one, is sent as given.
        requestJson.taxYear = if (taxYear == null || taxYear == 0) 2019 else taxYear

        GetFormW3Pdf().getFormW3Pdf(context, requestJson, object : GetFormW3Pdf.OnResultListener {
            override fun onResultSuccess(response: GetFormW3PdfResponse?) {
                UtilProgress.hideProgress(context, progressBar)
                if (response == null) return

                UtilsClass.isStatusFailure(context, response.status, response.messages)

                if (UtilsClass.isStatusSuccess(response.status)) {
                    onGetPDFPath?.getPDFPath(response.pdfPath)

                    S3Utils.downloadFromS3(context, progressBar, response.pdfPath, true, null, object : S3Utils.OnDownloadComplete{
                        override fun onDownloadComplete(file: File) {
                            PdfView().viewPdf(context, file)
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

    /* -------------------------------------- GET RETURN ERRORS -------------------------------------- */

    @JvmStatic
    fun getReturnErrors(context: Context?, progressBar: ProgressBar?, userId: String?, returnId: String?, fragmentObj: Fragment?) {
        // Loads the validation errors for a return and, when there are any, shows them in
        // ReturnErrorDialog together with fragmentObj. Only fragmentObj and userId are required. A
        // null returnId is sent as is, and a null context only means validateGetReturnErrors shows
        // no dialog.
        if (fragmentObj == null || userId.isNullOrEmpty()) return

        UtilProgress.showProgress(context, progressBar, false)

        val requestJson = GetReturnErrorsRequest()
        requestJson.userId = userId
        requestJson.returnId = returnId

        GetReturnErrors().apply {
            getReturnErrors(context, requestJson)
            setOnResultListener(object :GetReturnErrors.OnResultListener {
                override fun onResultSuccess(response: GetReturnErrorsResponse?) {
                    UtilProgress.hideProgress(context, progressBar)
                    validateGetReturnErrors(context, response, fragmentObj)
                }

                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                    UtilProgress.hideProgress(context, progressBar)
                    UtilsClass.responseError(context, resultCode, errorMessage)
                }
            })
        }

    }

    /**
     * A null or empty error list shows nothing, and the caller gets no signal either way. Progress
     * has already been hidden by the listener.
     */
    private fun validateGetReturnErrors(context: Context?, response: GetReturnErrorsResponse?, fragment: Fragment?) {
        if (response == null || context == null) return

        val errors = response.returnErrors
        if (errors.isNullOrEmpty()) return

        ReturnErrorDialog(context, errors, fragment).show()
    }

    /* -------------------------------------- GET FORM W2 RETURN DETAIL -------------------------------------- */

    @JvmStatic
    fun getFormW2ReturnDetail(context: Context?, progressBar: ProgressBar?, userId: String?, returnId: String?, fragmentObj: Fragment?, dialogObj: Dialog?) {
        // Fetches the full detail of a return and opens W2InfoFragment with it in
        // dashboardContainer. dialogObj, if given, is dismissed only on success, so after a
        // failure it stays open behind the error message. Unlike getReturnErrors, context and
        // returnId are both required here.
        if (context == null || userId.isNullOrEmpty() || returnId.isNullOrEmpty() || fragmentObj == null) return

        UtilProgress.showProgress(context, progressBar, true)

        val requestJson = GetFormW2ReturnDetailRequest()
        requestJson.userId = userId
        requestJson.returnId = returnId

        GetFormW2ReturnDetail().apply {
            getFormW2ReturnDetail(context, requestJson)
            setOnResultListener(object : GetFormW2ReturnDetail.OnResultListener {
                override fun onResultSuccess(response: GetFormW2ReturnDetailResponse?) {
                    UtilProgress.hideProgress(context, progressBar)
                    dialogObj?.dismiss()

                    validateGetFormW2ReturnDetail(fragmentObj, response)
                }

                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                    UtilProgress.hideProgress(context, progressBar)
                    UtilsClass.responseError(context, resultCode, errorMessage)
                }
            })
        }
    }

    /**
     * A null response ends quietly: progress and the dialog are already gone, and no navigation or
     * message follows.
     */
    private fun validateGetFormW2ReturnDetail(fragmentObj: Fragment?, response: GetFormW2ReturnDetailResponse?) {
        if (response == null || fragmentObj == null) return

        navigateToW2InfoFragment(fragmentObj, response)
    }


    /**
     * Replaces the content through the fragment's fragmentManager. The null fragment case has
     * already been ruled out by validateGetFormW2ReturnDetail.
     */
    private fun navigateToW2InfoFragment(fragmentObj: Fragment?, formW2ReturnDetailResponse: GetFormW2ReturnDetailResponse) {
        UtilsClass.beginFragmentTransaction(W2InfoFragment.fragmentInstance(formW2ReturnDetailResponse), fragmentObj?.fragmentManager, R.id.dashboardContainer)
    }


    /**
     * Toggles a business card's employee list. A visible list is set to gone, with a white header
     * and a down arrow. Any other state, including a missing scroll view, gets the expanded look
     * with a light blue header and an up arrow. After expanding, the last employee row is brought
     * into focus.
     */
    @JvmStatic
    fun wrapOrExpandEmployeeList(context: Context?, businessView: View?) {
        if (context == null || businessView == null) return

        val svEmployeeList = businessView.findViewById<ScrollView?>(R.id.sv_employeeList)
        if (svEmployeeList != null && svEmployeeList.visibility == View.VISIBLE) {
            svEmployeeList.visibility = View.GONE
            businessView.findViewById<RelativeLayout?>(R.id.rl_BusinessHeader)?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            businessView.findViewById<ImageView?>(R.id.iv_ArrowIcon)?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.down_arrow))
        } else {
            // When sv_employeeList is missing, the header and arrow still switch to the expanded
            // look; only the visibility change is skipped.
            svEmployeeList?.visibility = View.VISIBLE
            businessView.findViewById<RelativeLayout?>(R.id.rl_BusinessHeader)?.setBackgroundColor(ContextCompat.getColor(context, R.color.light_blue))
            businessView.findViewById<ImageView?>(R.id.iv_ArrowIcon)?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.up_arrow))
        }


        // The same view is looked up again after the toggle, so this block runs only when the list
        // has just been made visible.
        val avEmployeeListVisibility = businessView.findViewById<ScrollView?>(R.id.sv_employeeList)
        if (avEmployeeListVisibility != null && avEmployeeListVisibility.visibility == View.VISIBLE) {
            val llFormW2EmployeeList = businessView.findViewById<LinearLayout?>(R.id.ll_FormW2EmployeeList)
            if (llFormW2EmployeeList != null) {
                // childCount - 1 picks the last row. With no rows, getChildAt(-1) returns null and
                // that null is passed to focusOnView.
                UtilsClass.focusOnView(llFormW2EmployeeList.getChildAt(llFormW2EmployeeList.childCount - 1))
            }
        }
    }


    /**
     * Finishes setting up an already-inflated list of business cards. It wires each arrow to
     * wrapOrExpandEmployeeList, writes the employee count, hides the divider under the last
     * employee and applies page-specific changes. fromPage is compared case-insensitively with
     * "RT" and "transmitted"; null or any other value gets only the common setup.
     */
    @JvmStatic
    fun updateList(context: Context?, businessLayout: LinearLayout?, fromPage: String?) {
        if (context == null || businessLayout == null) return

       try {
           val businessCount = businessLayout.childCount
           for (j in 0 until businessCount) {
               val businessView: View? = businessLayout.getChildAt(j)

               if (businessView == null) continue

               // For RT, the W-3 button loses its drawables and its text becomes the view_Form_W3
               // string.
               if ("RT".equals(fromPage, ignoreCase = true)) {
                   UtilsClass.clearDrawables(businessView.findViewById(R.id.stv_DownloadW3))
                   businessView.findViewById<SpanTextView?>(R.id.stv_DownloadW3)?.text = UtilsClass.getStringFromRes(context, R.string.view_Form_W3)
               }

               // businessView is captured separately on each pass, so each arrow toggles only its
               // own card.
               businessView.findViewById<ImageView?>(R.id.iv_ArrowIcon)?.setOnClickListener(object : View.OnClickListener {
                   override fun onClick(p0: View?) {
                       wrapOrExpandEmployeeList(context, businessView)
                   }
               })

               val llFormW2EmployeeList = businessView.findViewById<LinearLayout?>(R.id.ll_FormW2EmployeeList)
               if (llFormW2EmployeeList != null) {
                   val employeeCount = llFormW2EmployeeList.childCount
                   // The count shown is the number of child rows in ll_FormW2EmployeeList, not a
                   // server value; for example, three rows show "3".
                   businessView.findViewById<SpanTextView?>(R.id.stv_employeeCount)?.text = employeeCount.toString()

                   for (i in 0 until employeeCount) {
                       val employeeView: View? = llFormW2EmployeeList.getChildAt(i)

                       if (employeeView == null) continue

                       // Only the last row, index employeeCount - 1, loses its lineView; with
                       // three rows only index 2 changes.
                       if (i + 1 == employeeCount) {
                           employeeView.findViewById<View?>(R.id.lineView)?.visibility = View.GONE
                       }

                       if (!fromPage.isNullOrEmpty()) {
                           when {
                               "transmitted".equals(fromPage, ignoreCase = true) -> {
                                   // For "transmitted", the date caption is relabelled with the
                                   // updated_on string.
                                   employeeView.findViewById<SpanTextView?>(R.id.stv_UpdatedOnLabel)?.text = UtilsClass.getStringFromRes(context, R.string.updated_on)
                               }

                               "RT".equals(fromPage, ignoreCase = true) -> {
                                   // For RT, the updated-on block is hidden and the Preview W-2
                                   // link is shown in its place.
                                   employeeView.findViewById<LinearLayout?>(R.id.ll_updatedOnLayout)?.visibility = View.GONE
                                   employeeView.findViewById<SpanTextView?>(R.id.stv_PreviewW2)?.visibility = View.VISIBLE
                               }
                           }
                       }
                   }
               }
           }


           // With a single business, the toggle runs once. A collapsed list is expanded and its
           // last employee focused, but a list that is already visible would be collapsed.
           if(businessCount == 1) {
               wrapOrExpandEmployeeList(context, businessLayout.getChildAt(0))
           }
       }catch (e : Exception) {
           // Any exception is printed and swallowed. Cards processed before the failure keep their
           // changes, and the rest are left as they were.
           e.printStackTrace()
       }
    }
}
