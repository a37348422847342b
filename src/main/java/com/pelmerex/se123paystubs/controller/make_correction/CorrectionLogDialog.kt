/*
 * Full-screen dialog that fetches the correction log for one pay stub employee record and lists
 * its entries. onCreate sets the layout and starts a GetPaystubCorrectionLogs request, with a
 * progress bar showing until a callback arrives. A "Success" response that has entries sets the
 * heading and adds one inflated row per log to ll_correctionListView. A null response closes the
 * dialog silently, and an empty log list closes it after showing the first message. A request
 * failure reports the error and leaves the dialog open.
 */
package com.pelmerex.se123paystubs.controller.make_correction

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.PaystubCorrectionLogRequest
import com.pelmerex.se123paystubs.core.PaystubCorrectionLogResponse
import com.pelmerex.se123paystubs.core.PaystubCorrectionLogs
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetPaystubCorrectionLogs

/**
 * Both ids are passed unchanged into the request body.
 */
class CorrectionLogDialog(private val mContext: Context, private val userId: String, private val paystubEmployeeInfoId: String) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before loadOnCreate, because every later findViewById relies on
        // it.
        setContentView(R.layout.correction_log_dialog)
        UtilsClass.setFullScreenWindow(window)
        loadOnCreate()
    }

    private fun loadOnCreate() {
        getPaystubCorrectionLogs()

        findViewById<ImageView>(R.id.closeIcon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    private fun getPaystubCorrectionLogs() {
        UtilProgress.showProgress(mContext, findViewById<ProgressBar>(R.id.correction_progress), true)

        val request = PaystubCorrectionLogRequest()
        request.setUserId(userId)
        request.setPaystubEmployeeInfoId(paystubEmployeeInfoId)
        val paystubCorrectionLogs = GetPaystubCorrectionLogs()
        paystubCorrectionLogs.getPaystubCorrectionLogs(mContext, request)
        // The listener is attached after the request starts, so it gets the result only if
        // GetPaystubCorrectionLogs delivers it after this call returns.
        paystubCorrectionLogs.setOnResultListener(object : GetPaystubCorrectionLogs.OnResultListener {
            override fun onResultSuccess(response: PaystubCorrectionLogResponse?) {
                UtilProgress.hideProgress(mContext, findViewById<ProgressBar>(R.id.correction_progress))

                if (response == null) {
                    dismiss()
                    return
                }

                // The empty-list check runs before the status check, so a response with no logs
                // closes the dialog whatever its status. It reads messages at index 0.
                if (response.paystubCorrectionLogs.isNullOrEmpty()) {
                    UtilsClass.snackBar(mContext, response.messages[0]?.shortMessage)
                    dismiss()
                    return
                }

                // The comparison ignores case, so "success" and "SUCCESS" also load the list.
                if (response.status.equals("Success", true)) {
                    loadCorrectionLog(response)
                } else {
                    // When logs are present but the status is not success, the dialog stays open
                    // with the default heading and no rows.
                    UtilsClass.snackBar(mContext, response.messages[0]?.shortMessage)
                }
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                // Unlike the success path, a failure never dismisses the dialog.
                UtilsClass.responseError(mContext, resultCode, errorMessage)
                UtilProgress.hideProgress(mContext, findViewById<ProgressBar>(R.id.correction_progress))
            }
        })
    }

    private fun loadCorrectionLog(response: PaystubCorrectionLogResponse?) {
        if (response == null) {
            return
        }

        // For example, paystubNo "42" gives "#42 Correction Activity Log", and null or "" gives
        // just "Correction Activity Log".
        val payStubNo = if (!response.paystubNo.isNullOrEmpty()) {
            "#" + response.paystubNo + " Correction Activity Log"
        } else {
            "Correction Activity Log"
        }
        findViewById<SpanTextView>(R.id.tv_payStubNo).text = payStubNo

        if (response.paystubCorrectionLogs.isNullOrEmpty()) {
            return
        }

        val list = response.paystubCorrectionLogs
        // Rows are added in list order, and entries for which getCorrectionListView returns null
        // are skipped.
        for (paystubLogs in list.indices) {
            val view = getCorrectionListView(list[paystubLogs])
            if (view != null) {
                findViewById<LinearLayout>(R.id.ll_correctionListView).addView(view)
            }
        }
    }

    private fun getCorrectionListView(paystubCorrectionLogs: PaystubCorrectionLogs?): View? {
        if (paystubCorrectionLogs == null) {
            return null
        }

        try {
            val inflater: LayoutInflater = LayoutInflater.from(mContext)
            // The parent is passed only for layout params; attachToRoot is false because
            // loadCorrectionLog adds the row itself.
            val correctionListView: View? = inflater.inflate(R.layout.correction_item_view, findViewById<LinearLayout>(R.id.ll_correctionListView), false)

            if (correctionListView != null) {
                // The same timeStamp feeds both the date and the local-time fields.
                correctionListView.findViewById<SpanTextView>(R.id.tv_Date).text = DateUtils.convertDateMonthYear(paystubCorrectionLogs.timeStamp)
                correctionListView.findViewById<SpanTextView>(R.id.tv_Time).text = (DateUtils.convertUTCtoLocalTime(paystubCorrectionLogs.timeStamp))
                // For example, description "Hours corrected" with notes "Wrong rate" becomes
                // "Hours corrected\nDeclined reason: Wrong rate", and empty notes add nothing.
                val description: String = paystubCorrectionLogs.description + (if (paystubCorrectionLogs.notes.isNullOrEmpty()) "" else "\nDeclined reason: " + paystubCorrectionLogs.notes)
                correctionListView.findViewById<SpanTextView>(R.id.tv_Description).text = description
                return correctionListView
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return null
    }
}
