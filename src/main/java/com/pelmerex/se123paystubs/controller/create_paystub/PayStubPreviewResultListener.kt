package com.pelmerex.se123paystubs.controller.create_paystub

import android.widget.ProgressBar
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsResponse
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeePayStubPreviewDetails

/**
 * Listener for handling the result of fetching paystub preview details.
 * Downloads and shows the paystub on success and reports the error on failure.
 *
 * @param fragment The PreviewPayStubFragment associated with the listener.
 * @param employeePaystubInfo The EmployeePaystubInfo associated with the paystub preview.
 */
class PayStubPreviewResultListener (
    val fragment: PreviewPayStubFragment,
    val employeePaystubInfo: EmployeePaystubInfo
) : GetEmployeePayStubPreviewDetails.OnResultListener {

    /**
     * Handles the success scenario when fetching paystub preview details.
     *
     * @param response The GetEmployeePayStubPreviewDetailsResponse containing the paystub details.
     */
    override fun onResultSuccess(response: GetEmployeePayStubPreviewDetailsResponse?) {
        // A null response is ignored, with no message shown. A non-null response must carry a
        // status, since `!!` throws when status is null.
        if (response != null) {
            // Check if the response status is "Success"
            if (response.status?.equals("Success", ignoreCase = true)!!) {
                // The preview is downloaded only when there is a path. mainView must contain the
                // progress bar, because the `!!` on that lookup throws otherwise.
                if (response.paystubPath != null) {
                    // If a paystub path is available, initiate the download process from S3
                    S3Utils.downloadFromS3(
                        fragment.mContext!!,
                        fragment.mainView?.findViewById<ProgressBar>(R.id.previewPayStubProgressBar)!!,
                        response.paystubPath,
                        true,
                        null,
                        PayStubDownloadCallback(this, response)
                    )
                } else {
                    // If no data is found, display a snackbar message
                    UtilsClass.snackBar(fragment.mContext!!, "Data not found")
                }
            } else {
                // A status other than Success or Failure shows nothing. Failure shows the first
                // message's longMessage, so messages must not be empty.
                if (response.status?.equals("Failure", ignoreCase = true)!!) {
                    // If the response status is "Failure", display an error snackbar message
                    UtilsClass.snackBar(fragment.mContext!!, response.messages[0].longMessage)
                }
            }
        }
    }

    /**
     * Listener implementation for handling failure scenarios during the retrieval of paystub preview details.
     * Reports the error with the corresponding details.
     */
    override fun onResultFail(
        resultCode: Int,
        request: String?,
        headers: String?,
        errorMessage: String?,
    ) {
        // Report the error
        UtilsClass.responseError(fragment.mContext!!, resultCode, errorMessage)
    }
}
