package com.pelmerex.se123paystubs.controller.create_paystub

import com.pelmerex.se123paystubs.controller.HtmlPreviewDialog
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsResponse
import com.pelmerex.se123paystubs.utils.PdfView
import com.pelmerex.se123paystubs.utils.S3Utils
import java.io.File

/**
 * Callback for handling the completion of the pay stub download process.
 * Shows the downloaded pay stub as a PDF or in an HTML preview dialog.
 *
 * @param owner The PayStubPreviewResultListener associated with the callback.
 * @param response The GetEmployeePayStubPreviewDetailsResponse containing pay stub details.
 */
internal class PayStubDownloadCallback(
    private val owner: PayStubPreviewResultListener,
    private val response: GetEmployeePayStubPreviewDetailsResponse
) : S3Utils.OnDownloadComplete {
    /**
     * Called when the download process is completed.
     *
     * @param file The downloaded pay stub file.
     */
    override fun onDownloadComplete(file: File) {
        // Check if the file is a PDF or not
        if (response.fileName != null && response.fileName!!.contains(
                ".pdf"
            )
        ) {
            // If it's a PDF, view it using a PdfView instance
            PdfView().viewPdf(owner.fragment.mContext!!, file)
        } else {
            // If it's not a PDF, display it in an HTML preview dialog
            HtmlPreviewDialog(
                owner.fragment.mContext!!,
                file,
                owner.employeePaystubInfo.paystubNo
            ).show()
        }
    }
}
