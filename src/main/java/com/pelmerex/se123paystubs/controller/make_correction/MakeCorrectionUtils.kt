/*
 * Helpers for the paystub correction flow: they set up a correction-status label, open correction
 * bottom-sheet dialogs and send a user correction request. validateForMakeCorrection saves a
 * correction, and only when the response is "Success" with a non-zero id does it store that id and
 * call viewEmployeePaystubInfoById. That method fetches the employee paystub info and shows a
 * personal details fragment built from it. Both network steps show the given progress bar before
 * the call and hide it in each callback. Every public method silently does nothing when a required
 * argument is null or empty, so callers get no sign that work was skipped.
 */
package com.pelmerex.se123paystubs.controller.make_correction

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.gson.Gson
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment
import com.pelmerex.se123paystubs.core.EmployeePaystubGetRequest
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.PaystubCorrectionDetail
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.SavePaystubCorrectionRequest
import com.pelmerex.se123paystubs.core.SavePaystubCorrectionResponse
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.service_classes.GetPaystubEmployeeInfoById
import com.pelmerex.se123paystubs.webservices.service_classes.SavePaystubCorrection

import kotlin.jvm.JvmStatic

/**
 * Stateless singleton with no fields, so calls do not affect each other; any state lives in the
 * views, services and stored ids passed or reached through the calls.
 */
object MakeCorrectionUtils {
    @JvmStatic
    fun <T> convertClassToClass(inputObject: Any?, outputClass: Class<T>?): T? {
        if (inputObject == null) {
            return null
        }
        val jsonString = Gson().toJson(inputObject)
        if (jsonString.isEmpty()) {
            return null
        }
        // The catch branch uses return, which leaves the whole function, so `object` only ever
        // holds a value that fromJson returned. A shape mismatch, such as a JSON object where the
        // target field is a number, ends up here.
        var `object` = try {
            Gson().fromJson(jsonString, outputClass)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return `object`
    }

    /*
     * Show Correction By Support Team
     * */
    fun showCorrectionBySupportTeamDialog(
        mContext: Context?,
        fragmentManager: FragmentManager?,
        employeePaystubInfo: EmployeePaystubInfo?,
        paystubCorrectionDetail: PaystubCorrectionDetail?
    ) {
        // Both context and fragment manager must be present. A new CorrectionBySupportTeamDialog
        // is built on every call, and nothing here checks whether one is already showing.
        if (mContext != null) {
            if (fragmentManager != null) {
                val bottomSheetDialog = CorrectionBySupportTeamDialog(
                    mContext,
                    fragmentManager,
                    employeePaystubInfo,
                    paystubCorrectionDetail
                )
                bottomSheetDialog.show()
            }
        }
    }

    /*
     * Show Correction Log Dialog
     * */
    fun showCorrectionLogDialog(mContext: Context?, userId: String?, paystubEmployeeInfoId: String?) {
        if (mContext != null) {
            // An empty userId or paystubEmployeeInfoId counts the same as null, so no dialog opens
            // for "".
            if (!userId.isNullOrEmpty()) {
                if (!paystubEmployeeInfoId.isNullOrEmpty()) {
                    val bottomSheetDialog = CorrectionLogDialog(mContext, userId, paystubEmployeeInfoId)
                    bottomSheetDialog.show()
                }
            }
        }
    }

    /*
     * Validate Correction Status
     * */
    fun validateCorrectionStatus(
        mContext: Context?,
        fragmentManager: FragmentManager?,
        employeePaystubInfo: EmployeePaystubInfo?,
        tvCorrectionStatus: TextView?
    ) {
        // All four arguments must be non-null, or the label keeps its current listener, text and
        // visibility.
        if (mContext != null) {
            if (employeePaystubInfo != null) {
                if (fragmentManager != null) {
                    if (tvCorrectionStatus != null) {
                        // The listener is attached before the status check, so a label that ends
                        // up GONE still carries it. The lambda reads paystubCorrectionDetail at
                        // click time, so it sees later changes to that field. The dialog opens
                        // only when UtilsClass.continuousClickCheck accepts the click.
                        tvCorrectionStatus.setOnClickListener { v: View? ->
                            if (UtilsClass.continuousClickCheck(v)) {
                                showCorrectionBySupportTeamDialog(
                                    mContext,
                                    fragmentManager,
                                    employeePaystubInfo,
                                    employeePaystubInfo.paystubCorrectionDetail
                                )
                            }
                        }
                        //Compare correctionStatus
                        when (employeePaystubInfo.paystubCorrectionDetail?.correctionStatus) {
                            // Only statuses OPEN_PAY_STUB_CORRECTION_STATUS and
                            // IN_PROGRESS_PAY_STUB_CORRECTION_STATUS can show the label, and only
                            // when hasSupportCorrection is true. Any other status, or a null
                            // correction detail, always hides it.
                            ProjectEnums.OPEN_PAY_STUB_CORRECTION_STATUS -> {
                                // Example: status OPEN with hasSupportCorrection false gives GONE.
                                // The text below is still assigned, so the hidden view holds the
                                // "Requested" label.
                                tvCorrectionStatus.visibility =
                                    if (!employeePaystubInfo.hasSupportCorrection) View.GONE else View.VISIBLE
                                // Html.fromHtml turns the markup into a styled Spanned, so the
                                // status word shows underlined and colored inside the TextView.
                                tvCorrectionStatus.text = Html.fromHtml("Correction Status: <u><font color='#0f4386'>Requested</font></u>")
                            }

                            ProjectEnums.IN_PROGRESS_PAY_STUB_CORRECTION_STATUS -> {
                                tvCorrectionStatus.visibility =
                                    if (!employeePaystubInfo.hasSupportCorrection) View.GONE else View.VISIBLE
                                tvCorrectionStatus.text = Html.fromHtml("Correction Status: <u><font color='#c59409'>In Progress</font></u>")
                            }

                            else -> {
                                // Only visibility changes here. Text set by an earlier call on the
                                // same view stays on the hidden label.
                                tvCorrectionStatus.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Validate for making corrections
     * */
    fun validateForMakeCorrection(
        mContext: Context?,
        progressBar: ProgressBar?,
        fragmentManager: FragmentManager?,
        employeePaystubInfo: EmployeePaystubInfo?,
        userId: String?
    ) {
        if (mContext != null) {
            if (fragmentManager != null) {
                if (employeePaystubInfo != null) {
                    if (!userId.isNullOrEmpty()) {
                        // businessId is not sent in the save request. It is checked here because
                        // viewEmployeePaystubInfoById needs it after the save; without it the save
                        // would succeed but no screen would open.
                        if (!employeePaystubInfo.businessId.isNullOrEmpty()) {
                            if (!employeePaystubInfo.paystubEmployeeInfoId.isNullOrEmpty()) {
                                //Show Progress
                                UtilProgress.showProgress(mContext, progressBar, false)
                                val request = SavePaystubCorrectionRequest()
                                // Every request made here uses the user correction type, whatever
                                // the paystub's current status.
                                request.correctionType = ProjectEnums.USER_CorrectionType
                                request.userId = userId
                                request.paystubEmployeeInfoId = employeePaystubInfo.paystubEmployeeInfoId
                                // paystubCartId is copied without a check and may be null in the
                                // request.
                                request.paystubCartId = employeePaystubInfo.paystubCartId
                                val service = SavePaystubCorrection()
                                service.savePaystubCorrection(mContext, request)
                                // Callbacks are attached after savePaystubCorrection is called, so
                                // the service must deliver its result later, not during that call.
                                service.setOnResultListener(object : SavePaystubCorrection.OnResultListener {
                                    override fun onResultSuccess(savePaystubCorrectionResponse: SavePaystubCorrectionResponse?) {
                                        // Progress is hidden first, so the bar clears even when
                                        // the checks below drop the response.
                                        UtilProgress.hideProgress(mContext, progressBar)
                                        try {
                                            // The comparison is case-sensitive and false for a
                                            // null status. A status of "success" or "Failed" ends
                                            // here with no message to the user.
                                            if (savePaystubCorrectionResponse != null && savePaystubCorrectionResponse.status.equals("Success")) {
                                                if (savePaystubCorrectionResponse.paystubCorrectionId != null) {
                                                    // A null or zero paystubCorrectionId counts as no
                                                    // correction. Example: status "Success" with id 0
                                                    // stores nothing, opens nothing and shows no error.
                                                    if (savePaystubCorrectionResponse.paystubCorrectionId != 0) {
                                                        //Save savePaystubCorrectionId
                                                        AndroidDeviceInfo.savePaystubCorrectionId(
                                                            mContext,
                                                            savePaystubCorrectionResponse.paystubCorrectionId
                                                        )
                                                        // This chains a second request that shows the same
                                                        // progress bar again, so the bar stays up until the
                                                        // fetch ends.
                                                        viewEmployeePaystubInfoById(
                                                            mContext,
                                                            progressBar,
                                                            fragmentManager,
                                                            employeePaystubInfo
                                                        )
                                                    }
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // Exceptions thrown while handling the response,
                                            // including from storing the id or starting the fetch,
                                            // are only printed.
                                            e.printStackTrace()
                                        }
                                    }

                                    // request and headers are ignored; only the code and message
                                    // reach UtilsClass.responseError.
                                    override fun onResultFail(
                                        resultCode: Int,
                                        request: String?,
                                        headers: String?,
                                        errorMessage: String?
                                    ) {
                                        UtilProgress.hideProgress(mContext, progressBar)
                                        UtilsClass.responseError(mContext, resultCode, errorMessage)
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    /*
    * View EmployeePaystubInfoById
    * */
    private fun viewEmployeePaystubInfoById(
        mContext: Context?,
        progressBar: ProgressBar?,
        fragmentManager: FragmentManager?,
        employeePaystubInfo: EmployeePaystubInfo?
    ) {
        // These guards repeat the caller's checks, so the method stays safe to call from elsewhere
        // in this object.
        if (mContext != null) {
            if (fragmentManager != null) {
                if (employeePaystubInfo != null) {
                    if (!employeePaystubInfo.businessId.isNullOrEmpty()) {
                        if (!employeePaystubInfo.paystubEmployeeInfoId.isNullOrEmpty()) {
                            //Progress Show
                            UtilProgress.showProgress(mContext, progressBar, false)
                            //Set request
                            val request = EmployeePaystubGetRequest()
                            // The fetch is keyed by both businessId and paystubEmployeeInfoId, the
                            // same pair the caller required to be non-empty.
                            request.businessId = employeePaystubInfo.businessId
                            request.paystubEmployeeInfoId = employeePaystubInfo.paystubEmployeeInfoId
                            //Service
                            val service = GetPaystubEmployeeInfoById()
                            service.getPaystubEmployeeInfoById(mContext, request)
                            // As with the save, the listener is registered after the request has
                            // been issued.
                            service.setOnResultListener(object : GetPaystubEmployeeInfoById.OnGetPaystubEmployeeInfoById {
                                override fun onResultFail(
                                    resultCode: Int,
                                    request: String?,
                                    headers: String?,
                                    errorMessage: String?
                                ) {
                                    // Progress hiding and error reporting share one try, so if
                                    // hiding throws, the error message is not shown.
                                    try {
                                        //Hide Progress
                                        UtilProgress.hideProgress(mContext, progressBar)
                                        UtilsClass.responseError(mContext, resultCode, errorMessage)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                override fun onResultSuccess(response: PaystubEmployeeInfoGetResponse) {
                                    // On success the fetched response is passed to
                                    // PersonalDetailsFragment.fragmentInstance, which also gets
                                    // two nulls and true. UtilsClass.beginFragmentTransaction then
                                    // places the fragment into R.id.dashboardContainer through the
                                    // fragmentManager captured earlier.
                                    try {
                                        //Hide Progress
                                        UtilProgress.hideProgress(mContext, progressBar)
                                        //Open Personal Details
                                        UtilsClass.beginFragmentTransaction(
                                            PersonalDetailsFragment.fragmentInstance(
                                                null,
                                                response,
                                                null,
                                                true
                                            ) as Fragment?,
                                            fragmentManager,
                                            R.id.dashboardContainer
                                        )
                                    } catch (e: Exception) {
                                        // The progress bar was hidden before the transaction, so a
                                        // failure here leaves no spinner but also opens no screen
                                        // and shows no message.
                                        e.printStackTrace()
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
    }
}
