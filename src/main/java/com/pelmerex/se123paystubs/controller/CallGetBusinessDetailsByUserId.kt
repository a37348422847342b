/*
 * Fetches the user's business list from the web service, rewrites the stored business table from
 * it and then opens PersonalDetailsFragment in dashboardContainer. When both the context and the
 * user id are present, navigation follows the response: after storing on success, or after the
 * error is reported on failure. A missing context or user id skips the request and navigates at
 * once. The progress indicator is shown through UtilProgress before the request and hidden in both
 * callbacks. The object keeps no state between calls.
 */
package com.pelmerex.se123paystubs.controller

import android.content.Context
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment
import com.pelmerex.se123paystubs.core.GetBusinessListByUserIdRequest
import com.pelmerex.se123paystubs.core.GetBusinessListByUserIdResponse
import com.pelmerex.se123paystubs.core.UserBusinessList
import com.pelmerex.se123paystubs.core.WorkLocation
import com.pelmerex.se123paystubs.core.eps_Business
import com.pelmerex.se123paystubs.repository.BusinessRepository
import com.pelmerex.se123paystubs.utils.ProgressDialog.MaterialProgress
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.service_classes.GetBusinessListByUserId

object CallGetBusinessDetailsByUserId {
    /**
     * A null fragmentManager still lets the request and the storing run, but no fragment is
     * opened.
     */
    fun getBusinessListByUserId(mContext: Context?, userId: String?, progressBar: ProgressBar?, fragmentManager: FragmentManager?) {
        try {

            // A null or empty userId skips the network call and the storing, so the stored
            // businesses stay as they were.
            if (mContext == null || userId == null || userId.isEmpty()) {
                personalDetailsOnClick(fragmentManager)
                return
            }
            // One MaterialProgress is made for each call and passed to both hide calls, so the
            // same instance is dismissed.
            val materialProgress = MaterialProgress(mContext)
            UtilProgress.showProgress(mContext, progressBar,materialProgress)

            val request = GetBusinessListByUserIdRequest()
            request.userId = userId

            val getBusinessListByUserId = GetBusinessListByUserId()
            getBusinessListByUserId.getBusinessListByUserId(mContext, request)
            getBusinessListByUserId.setOnResultListener(object : GetBusinessListByUserId.OnResultListener {
                override fun onResultSuccess(response: GetBusinessListByUserIdResponse?) {
                    UtilProgress.hideProgress(mContext, progressBar,materialProgress)
                    // The table is rewritten before the fragment transaction starts.
                    setBusinessTable(mContext, userId, response)
                    personalDetailsOnClick(fragmentManager)
                }

                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {

                    UtilProgress.hideProgress(mContext, progressBar,materialProgress)

                    // On failure the stored businesses are not touched; UtilsClass.responseError
                    // receives the result code and the message.
                    UtilsClass.responseError(mContext, resultCode, errorMessage)

                    personalDetailsOnClick(fragmentManager)
                }
            })
        } catch (e: Exception) {
            // An exception here is only logged, and no fragment is opened for that call.
            e.printStackTrace()
        }
    }


    /**
     * @param mContext               : Context used for the business table
     * @param getBusinessListByUserIdResponse : Business list response object
     * Replaces the stored businesses with those of the response
     */
    internal fun setBusinessTable(mContext: Context, userId: String, getBusinessListByUserIdResponse: GetBusinessListByUserIdResponse?) {
        // The table is cleared even for a null response or an empty list, so such a response
        // leaves no stored businesses.
        BusinessRepository.clearBusinessTable(mContext)
        if (getBusinessListByUserIdResponse != null) {
            if (getBusinessListByUserIdResponse.userBusinessList != null && !getBusinessListByUserIdResponse.userBusinessList.isEmpty()) {
                for (i in getBusinessListByUserIdResponse.userBusinessList.indices) {
                    // Null entries are skipped, so the stored count can be lower than the list
                    // size.
                    val userBusinessList: UserBusinessList = getBusinessListByUserIdResponse.userBusinessList[i] ?: continue
                    val business = eps_Business()

                    business.businessId = userBusinessList.businessId!!
                    business.userId = userId
                    business.businessName = userBusinessList.businessName
                    business.ein = userBusinessList.ein
                    // A template id of 0 is not copied, so the new eps_Business keeps its own
                    // default for that field.
                    if (userBusinessList.paystubTemplateId != 0) {
                        business.paystubTemplateId = userBusinessList.paystubTemplateId
                    }
                    business.isAddYTD = userBusinessList.isAddYTD
                    business.isAdvanceFederalState = userBusinessList.isAdvanceFederalState
                    business.isDepositSlip = userBusinessList.isDepositSlip
                    business.isAddAdditionDeduction = userBusinessList.isAddAdditionDeduction
                    business.companyLogoPath = userBusinessList.companyLogoPath
                    business.companyLogoName = userBusinessList.companyLogoName

                    // Without a workLocation, all address and location fields keep their
                    // eps_Business defaults.
                    val workLocation: WorkLocation? = userBusinessList.workLocation
                    if (workLocation != null) {
                        business.location = workLocation.location
                        business.address1 = workLocation.address1
                        business.address2 = workLocation.address2
                        business.city = workLocation.city
                        business.stateCode = workLocation.stateCode
                        business.stateId = workLocation.stateId
                        business.countryCode = workLocation.countryCode
                        business.countryId = workLocation.countryId
                        business.zipCode = workLocation.zipCode
                        business.isManualAddress = workLocation.isManualAddress
                    }
                    // Each business is written separately inside the loop.
                    BusinessRepository.insertOrUpdateBusiness(mContext, business)
                }
            }
        }
    }




    //PERSONAL DETAILS ONCLICK
    internal fun personalDetailsOnClick(fragmentManager: FragmentManager?) {
        // Without a fragment manager there is nothing to navigate with, so the call returns
        // quietly.
        if (fragmentManager == null) {
            return
        }

        // A new PersonalDetailsFragment, built with three nulls and false, is placed in
        // R.id.dashboardContainer through UtilsClass.beginFragmentTransaction.
        UtilsClass.beginFragmentTransaction(PersonalDetailsFragment.fragmentInstance(null, null, null, false) as Fragment, fragmentManager, R.id.dashboardContainer)
    }
}
