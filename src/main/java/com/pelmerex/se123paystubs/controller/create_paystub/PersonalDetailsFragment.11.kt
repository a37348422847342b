package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.core.GetBusinessWorkLocationsRequest
import com.pelmerex.se123paystubs.core.GetBusinessWorkLocationsResponse
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.core.eps_WorkLocation
import com.pelmerex.se123paystubs.repository.WorkLocationRepository
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.service_classes.GetBusinessWorkLocations

class PersonalDetailsFragment : Fragment() {

    private var mContext: Context? = null

    private var epsUser: eps_User? = null

    var epsCompanyInfo: eps_CompanyInfo? = null

    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null

    // ====================== Call Work Location Api =======================
    private fun callGetBusinessWorkLocations(businessId: String?) {
        // When this returns early, no request is sent and setCompanyInfoDetails is never called.
        if (mContext == null || epsUser == null || epsUser!!.userId.isNullOrEmpty() || businessId.isNullOrEmpty())
            return

        val mRequest = GetBusinessWorkLocationsRequest()
        mRequest.userId = epsUser?.userId
        mRequest.businessId = businessId

        // The paystub employee info id is sent only once employee info has loaded; otherwise the
        // request goes out without it.
        if (paystubEmployeeInfoResponse != null) {
            mRequest.paystubEmployeeInfoId =
                paystubEmployeeInfoResponse!!.employeePaystubDetails?.paystubEmployeeInfoId
        }

        val mGetBusinessWorkLocations = GetBusinessWorkLocations()
        mGetBusinessWorkLocations.getBusinessWorkLocations(mContext, mRequest)

        mGetBusinessWorkLocations.setOnResultListener(object : GetBusinessWorkLocations.OnResultListener {
            override fun onResultSuccess(response: GetBusinessWorkLocationsResponse?) {
                if (response != null && !response.workLocationDetails.isNullOrEmpty()) {
                    try {

                        for (i in response.workLocationDetails!!.indices) {
                            val workLocation = eps_WorkLocation()
                            workLocation.workLocationId = response.workLocationDetails?.get(i)?.workLocationId
                            // userId and businessId come from this screen, not from the response,
                            // so every stored row is tied to the requested business.
                            workLocation.userId = epsUser?.userId
                            workLocation.businessId = businessId
                            workLocation.workLocationCodeId = response.workLocationDetails?.get(i)?.workLocationCodeId
                            // A null flag in the response is stored as false.
                            workLocation.isPaystubCreatedWithLocation =
                                response.workLocationDetails?.get(i)?.isPaystubCreatedWithLocation == true
                            workLocation.location = response.workLocationDetails?.get(i)?.location
                            workLocation.formattedLocation = response.workLocationDetails?.get(i)?.formattedLocation
                            workLocation.address1 = response.workLocationDetails?.get(i)?.address1
                            workLocation.address2 = response.workLocationDetails?.get(i)?.address2
                            workLocation.city = response.workLocationDetails?.get(i)?.city
                            // A missing stateId is stored as 0.
                            workLocation.stateId = response.workLocationDetails?.get(i)?.stateId ?: 0
                            workLocation.employeeLocationCount = response.workLocationDetails?.get(i)?.employeeLocationCount
                            workLocation.stateCode = response.workLocationDetails?.get(i)?.stateCode
                            // A null countryCode or countryId throws here. The catch below then
                            // stops the loop, so locations already written stay stored and the
                            // rest are skipped.
                            workLocation.countryCode = response.workLocationDetails?.get(i)?.countryCode!!
                            workLocation.countryId = response.workLocationDetails?.get(i)?.countryId!!
                            workLocation.zipCode = response.workLocationDetails?.get(i)?.zipCode
                            workLocation.employerAddress1 = response.workLocationDetails?.get(i)?.employerAddress1
                            workLocation.employerAddress2 = response.workLocationDetails?.get(i)?.employerAddress2
                            workLocation.employerCity = response.workLocationDetails?.get(i)?.employerCity
                            workLocation.employerStateCode = response.workLocationDetails?.get(i)?.employerStateCode
                            workLocation.employerZipCode = response.workLocationDetails?.get(i)?.employerZipCode
                            workLocation.isManualAddress = response.workLocationDetails?.get(i)?.isManualAddress == true
                            workLocation.isForeignAddress = response.workLocationDetails?.get(i)?.isForeignAddress == true
                            workLocation.state = response.workLocationDetails?.get(i)?.state

                            // Each location is written as soon as it is built, one row at a time.
                            WorkLocationRepository.insertOrUpdateWorkLocation(mContext, workLocation)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // This runs on success whether or not any locations came back or the loop failed,
                // so company details always get filled in once a response arrives.
                setCompanyInfoDetails(epsCompanyInfo)
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilsClass.responseError(mContext, resultCode, errorMessage)

                // Company details are still filled in after a failed call, using whatever
                // epsCompanyInfo already holds.
                setCompanyInfoDetails(epsCompanyInfo)
            }
        })
    }
}
