/*
 * Posts a pay stub summary request and reports the result through a single OnGetPayStubSummary
 * listener held on the instance. Callers register the listener first and then call
 * GetPayStubSummary. That method does nothing offline, asks Singleton for the API interface,
 * builds headers over the serialized request and enqueues the call without waiting. The success
 * path passes the response body; the fail paths pass a code, the request text, the request
 * headers, a message and a Date value.
 */
package com.pelmerex.se123paystubs.webservices.service_classes

import android.content.Context

import com.google.gson.Gson
import com.pelmerex.se123paystubs.core.PaystubSummaryGetRequest
import com.pelmerex.se123paystubs.core.PaystubSummaryGetResponse
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils
import com.pelmerex.se123paystubs.webservices.web_services.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetPayStubSummary {
    /**
     * Shared between the setter and the callbacks; the callbacks read it at completion time, not
     * when the request is sent.
     */
    internal var onGetPayStubSummary: GetPayStubSummary.OnGetPayStubSummary? = null

    interface OnGetPayStubSummary {
        fun onResultSuccess(summaryGetResponse: PaystubSummaryGetResponse?)

        fun onResultFail(
            resultCode: Int,
            request: String,
            headers: String,
            errorMessage: String,
            utcTime: String?
        )
    }

    fun setOnResultListener(onGetPayStubSummary: GetPayStubSummary.OnGetPayStubSummary?) {

        if (onGetPayStubSummary != null) {
            this.onGetPayStubSummary = onGetPayStubSummary
        }

    }

    /**
     * Returns before the network result is known. Outcomes reach only the listener, and none fires
     * if the device is offline or no API interface is available.
     */
    fun GetPayStubSummary(
        mContext: Context,
        paystubSummaryGetRequest: PaystubSummaryGetRequest
    ) {
        val isConnected = UtilsClass.isInterNetworkAvailable(mContext)
        if (isConnected) {
            val headerUtils = HeaderUtils()

            val apiInterface = Singleton.getInstance(mContext, true)
            // Remains null when getInstance returns null, and the ?.enqueue below then skips
            // sending entirely.
            var paystubSummaryResponseCall :Call<PaystubSummaryGetResponse>? = null
            apiInterface?.let {
                val requestBody = Gson().toJson(paystubSummaryGetRequest)
                val header: MutableMap<String, String> =
                    headerUtils.getHeaders(
                        mContext,
                        AppConfig.GET_PAYSTUB_SUMMARY,
                        "POST",
                        requestBody
                    )

                paystubSummaryResponseCall = apiInterface.getPaystubSummary(header, paystubSummaryGetRequest)
            }

            paystubSummaryResponseCall?.enqueue(object : Callback<PaystubSummaryGetResponse> {
                override fun onResponse(
                    call: Call<PaystubSummaryGetResponse>,
                    response: Response<PaystubSummaryGetResponse>
                ) {
                    if (response.code() == 200) {
                        //Success
                        if (onGetPayStubSummary != null) {
                            // onResultSuccess must accept a null body, since response.body() is
                            // nullable.
                            onGetPayStubSummary?.onResultSuccess(response.body())
                        }
                    } else {
                        //Fail
                        if (onGetPayStubSummary != null) {
                            // The utcTime argument is the response's Date header, null when the
                            // server sends none.
                            onGetPayStubSummary?.onResultFail(
                                response.code(),
                                call.request().toString(),
                                call.request().headers().toString(),
                                response.message(),
                                response.headers().get("Date")
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<PaystubSummaryGetResponse>, t: Throwable) {
                    // t.message.toString() turns a null message into the text "null" rather than
                    // passing null.
                    onGetPayStubSummary?.onResultFail(
                        call.hashCode(),
                        call.request().toString(),
                        call.request().headers().toString(),
                        t.message.toString(),
                        call.request().headers().get("Date")
                    )
                }
            })
        }
    }
}
