/*
 * Posts a GetOrderSummaryDetailsRequest and delivers the order summary to one listener. The caller
 * sets an OnGetOrderSummaryDetails, then calls GetOrderSummaryDetails. That method proceeds only
 * when UtilsClass reports a network; it builds headers from the endpoint, the verb and the Gson
 * JSON of the request, then enqueues the call on the Singleton client. Success means exactly
 * status 200; anything else reaches onResultFail with the status and the response's Date header as
 * utcTime.
 */
package com.pelmerex.se123paystubs.webservices.service_classes

import android.content.Context
import com.google.gson.Gson
import com.pelmerex.se123paystubs.core.GetOrderSummaryDetailsRequest
import com.pelmerex.se123paystubs.core.GetOrderSummaryDetailsResponse
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils
import com.pelmerex.se123paystubs.webservices.web_services.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetOrderSummaryDetails {
    /**
     * Internal, so module code can set or clear it directly, bypassing the setter, which ignores
     * null.
     */
    internal var onGetOrderSummaryDetails: OnGetOrderSummaryDetails? = null

    interface OnGetOrderSummaryDetails {
        fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String, utcTime: String?)

        fun onResultSuccess(getOrderSummaryDetailsResponse: GetOrderSummaryDetailsResponse?)
    }

    fun setOnResultListener(onGetOrderSummaryDetails: OnGetOrderSummaryDetails?) {
        if (null != onGetOrderSummaryDetails)
            this.onGetOrderSummaryDetails = onGetOrderSummaryDetails
    }

    fun GetOrderSummaryDetails(mContext: Context, request: GetOrderSummaryDetailsRequest) {
        // When offline, the method returns silently: no request is sent and no callback fires.
        if (UtilsClass.isInterNetworkAvailable(mContext)) {

            //Get Header
            val headerUtils = HeaderUtils()
            val apiInterface = Singleton.getInstance(mContext, true)
            val getOrderSummaryDetails = apiInterface?.GetOrderSummaryDetails(
                    headerUtils.getHeaders(mContext, AppConfig.GET_ORDER_SUMMARY_DETAILS, "POST", Gson().toJson(request)), request)
            getOrderSummaryDetails?.enqueue(object : Callback<GetOrderSummaryDetailsResponse> {
                override fun onResponse(call: Call<GetOrderSummaryDetailsResponse>, response: Response<GetOrderSummaryDetailsResponse>) {
                    if (response.code() == 200)
                        onGetOrderSummaryDetails?.onResultSuccess(response.body())
                    else
                        onGetOrderSummaryDetails?.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message(), response.headers().get("Date"))
                }

                override fun onFailure(call: Call<GetOrderSummaryDetailsResponse>, t: Throwable) {
                    // Without a listener, nothing is reported. resultCode is
                    // call.hashCode(), a null t.message becomes "null", and utcTime is read from
                    // the request headers rather than from a response.
                    onGetOrderSummaryDetails?.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), t.message.toString(), call.request().headers().get("Date"))
                }

            })
        }
    }
}
