package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeePaystubCreateResponse
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.SaveMultiPaystubEmployeeDetailsRequest
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.pdfUtils.PDFViewFragment
import com.pelmerex.se123paystubs.webservices.service_classes.SaveMultiPaystubEmployeeDetails
import java.io.File
import java.util.Date
import java.util.UUID

/**
 * Last step of creating a paystub: uploads the company logo if needed, then saves the paystub and
 * opens a preview or the PDF.
 */
class EarningStatementFragment : Fragment() {

    var mContext: Context? = null
    var mainView: View? = null
    private var paySlipId: Long? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    private var epsUser: eps_User? = null
    private var isMakeCorrection: Boolean = false

    companion object {

        /**
         * Arguments go in a Bundle so they survive the system recreating the fragment.
         */
        fun fragmentInstance(
            paySlipId: Long?,
            paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?,
            isMakeCorrection: Boolean
        ): EarningStatementFragment {

            val newFragment = EarningStatementFragment()
            val args = Bundle()
            args.putSerializable("paySlipId", paySlipId)
            args.putSerializable("paystubEmployeeInfoResponse", paystubEmployeeInfoResponse)
            args.putSerializable("isMakeCorrection", isMakeCorrection)
            newFragment.arguments = args
            return newFragment
        }
    }

    // Call Save Pay Stub Api
    private fun callSaveApi() {
        try {

            var companyLogoFileName: String? = null
            var companyLogoPath: String? = null
            var companyCompleteLogoPath: String? = null

            // A local pay slip id takes priority over the employee info response when choosing the
            // logo source.
            if (paySlipId != null) {

                val eps_companyInfo = getCompanyInfoFromDb()

                companyLogoPath = eps_companyInfo?.companyLogoPath

                if (!companyLogoPath.isNullOrEmpty()) {
                    // If the stored path is not a file on the device, it is used as the upload key
                    // as it stands and no upload follows.
                    if (!File(companyLogoPath).exists()) {
                        companyCompleteLogoPath = companyLogoPath
                        companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoPath)
                    } else {
                        companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoPath)
                        // A random UUID plus the current time in milliseconds gives each upload
                        // its own key, e.g. "CompanyLogo/<uuid>/<millis>/logo.png", so logos with
                        // the same file name do not overwrite each other.
                        companyCompleteLogoPath =
                            "CompanyLogo/" + UUID.randomUUID()
                                .toString() + "/" + Date().time + "/" + companyLogoFileName
                    }
                }
            } else if (paystubEmployeeInfoResponse != null) {

                val employeePaystubDetails = getEmployeePaystubDetailsFromResponse()

                if (employeePaystubDetails != null) {

                    companyLogoPath = employeePaystubDetails.companyLogoLocalPath

                    // An empty path or a missing file falls back to the logo name and path already
                    // held in the response.
                    if (!companyLogoPath.isNullOrEmpty() && File(companyLogoPath).exists()) {
                        companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoPath)
                        companyCompleteLogoPath =
                            "CompanyLogo/" + UUID.randomUUID()
                                .toString() + "/" + Date().time + "/" + companyLogoFileName
                    } else {
                        // These may be null, in which case the paystub is saved without a logo.
                        companyLogoFileName = employeePaystubDetails.companyLogoName
                        companyCompleteLogoPath = employeePaystubDetails.companyLogoPath
                    }
                }
            }

            // An upload only happens for a logo that exists on the device and has a key. In every
            // other case the paystub is saved directly with whatever path and name were found.
            if (!companyLogoPath.isNullOrEmpty() && File(companyLogoPath).exists() && !companyCompleteLogoPath.isNullOrEmpty()) {

                // Upload Image To S3
                S3Utils.uploadToS3ByFilePath(mContext!!, mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar), companyLogoPath,
                    companyCompleteLogoPath, false, object : S3Utils.OnProcessComplete {

                        override fun onProcessComplete(keyName: String?, resultCode: Int) {
                            // The save waits for the upload, so the saved logo path only names an
                            // object that has finished uploading.
                            savePayStub(companyCompleteLogoPath, companyLogoFileName)
                        }

                        override fun onProcessFailed(errorMessage: String?) {
                            // If the upload fails, the paystub is not saved.
                            Toast.makeText(mContext, getString(R.string.somethingWentWrong), Toast.LENGTH_LONG).show()
                        }
                    })
            } else {
                savePayStub(companyCompleteLogoPath, companyLogoFileName)
            }

        } catch (e: Exception) {
            // A failure while preparing the logo or building the request is only logged, and
            // nothing is saved.
            e.printStackTrace()
        }
    }

    // Save Pay Stub
    private fun savePayStub(companyCompleteLogoPath: String?, companyLogoFileName: String?) {

        // The progress bar is hidden again in both the success and the failure callbacks.
        UtilProgress.showProgress(mContext!!, mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar), false)

        val saveMultiPaystubEmployeeDetailsRequest =
            SaveMultiPaystubEmployeeDetailsRequest()

        val userId = epsUser?.UserId

        saveMultiPaystubEmployeeDetailsRequest.companyPaystubDetails =
            ApiModelUtils.getCompanyPaystubDetailsFromApiModel(userId, epsUser?.EmailAddress,
                companyCompleteLogoPath, companyLogoFileName, paystubEmployeeInfoResponse)

        saveMultiPaystubEmployeeDetailsRequest.employeePaystubDetails =
            ApiModelUtils.getEmployeePaystubDetailsFromApiModel(false,
                isManualTax(), paystubEmployeeInfoResponse)

        saveMultiPaystubEmployeeDetailsRequest.employeeFederalTaxDetails =
            getEmployeeFederalTaxDetails()

        saveMultiPaystubEmployeeDetailsRequest.employeeStateTaxDetails =
            getEmployeeStateTaxDetails()

        saveMultiPaystubEmployeeDetailsRequest.employeeEarningStatementDetails =
            getEmployeeEarningStatementDetailsList(false)

        saveMultiPaystubEmployeeDetailsRequest.ipAddress =
            AndroidDeviceInfo.mGetIpAddress(mContext)

        saveMultiPaystubEmployeeDetailsRequest.deviceDetails =
            UtilsClass.getDeviceDetails(mContext)

        val saveMultiPaystubEmployeeDetails =
            SaveMultiPaystubEmployeeDetails()

        saveMultiPaystubEmployeeDetails.saveMultiPaystubEmployeeDetails(mContext!!,
            saveMultiPaystubEmployeeDetailsRequest)

        saveMultiPaystubEmployeeDetails.setOnResultListener(object :
            SaveMultiPaystubEmployeeDetails.OnResultListener {

            override fun onResultSuccess(employeePaystubCreateResponse: EmployeePaystubCreateResponse) {

                UtilProgress.hideProgress(mContext!!, mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar))

                // Only the exact status "Success" counts. Otherwise the first message is shown,
                // and an empty message list shows nothing.
                if (employeePaystubCreateResponse.status != null &&
                    employeePaystubCreateResponse.status == "Success") {

                    // The business id is written to the local pay slip before that pay slip is
                    // deleted further down.
                    if (paySlipId != null) {

                        // Update Business Id Of The PaySlip In Db
                        CompanyInfoRepository.updateBusinessIdByPaySlipId(mContext!!, paySlipId!!, epsUser?.UserId!!, employeePaystubCreateResponse.companyPaystubInfo.businessId, employeePaystubCreateResponse.companyPaystubInfo.businessName)
                    }

                    // Update Is Free Paystub Used In User Profile
                    UserRepository.updateIsFreePaystubUsed(mContext!!, employeePaystubCreateResponse.companyPaystubInfo.userId, employeePaystubCreateResponse.isFreePaystubUsed)

                    // A correction opens the generated PDF. A new paystub opens the preview
                    // instead. Both paths then remove the local pay slip.
                    if (!isMakeCorrection) {

                        // Redirecting to PayStubPreview Fragment
                        UtilsClass.beginFragmentTransaction(PreviewPayStubFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)

                        if (paySlipId != null) {
                            // Delete Created PaySlip From Db
                            CompanyInfoRepository.deletePaySlipByPaySlipId(mContext!!, paySlipId)
                        }

                    } else {

                        // Open Paystub PDF
                        UtilsClass.beginFragmentTransaction(
                            PDFViewFragment(
                                mContext, employeePaystubCreateResponse.companyPaystubInfo.paystubEmployeeInfoId,
                                employeePaystubCreateResponse.companyPaystubInfo.businessId,
                                paystubEmployeeInfoResponse?.employeePaystubDetails?.paystubNo
                            ), fragmentManager, R.id.dashboardContainer
                        )

                        if (paySlipId != null) {
                            // Delete Created PaySlip From Db
                            CompanyInfoRepository.deletePaySlipByPaySlipId(mContext!!, paySlipId)
                        }
                    }

                } else if (employeePaystubCreateResponse.messages != null && employeePaystubCreateResponse.messages.isNotEmpty()) {
                    UtilsClass.snackBar(mContext!!, employeePaystubCreateResponse.messages?.get(0)?.shortMessage)
                }
            }

            override fun onResultFail(
                resultCode: Int,
                request: String,
                headers: String,
                errorMessage: String
            ) {
                UtilProgress.hideProgress(mContext!!, mainView?.findViewById<ProgressBar>(R.id.EarningStatementProgressBar))
                UtilsClass.responseError(mContext!!, resultCode, errorMessage)
            }
        })
    }

}
