/*
 * Posts a pay stub order summary request and hands the outcome to one registered listener. A
 * caller sets an OnGetPayStubOrderSummary through setOnResultListener, then calls
 * GetPayStubOrderSummary. That method checks connectivity, builds headers from the request's JSON,
 * enqueues the Retrofit call and returns at once. The callback reads the listener field only when
 * the call completes, so a listener set after completion misses the result.
 */
package com.pelmerex.se123paystubs.webservices.service_classes

import android.content.Context

import com.google.gson.Gson
import com.pelmerex.se123paystubs.core.GetPayStubOrderSummaryRequest
import com.pelmerex.se123paystubs.core.GetPayStubOrderSummaryResponse
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils
import com.pelmerex.se123paystubs.webservices.web_services.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetPayStubOrderSummary {
    /**
     * Stays null until setOnResultListener gets a non-null value; while it is null, both outcomes
     * are dropped without notice.
     */
    internal var onGetPayStubOrderSummary: GetPayStubOrderSummary.OnGetPayStubOrderSummary? = null

    interface OnGetPayStubOrderSummary {
        fun onResultSuccess(response: GetPayStubOrderSummaryResponse?)

        fun onResultFail(
            resultCode: Int,
            request: String,
            headers: String,
            errorMessage: String,
            utcTime: String?
        )
    }

    /**
     * Null arguments are ignored, so a listener can be replaced here but never cleared.
     */
    fun setOnResultListener(onGetPayStubOrderSummary: GetPayStubOrderSummary.OnGetPayStubOrderSummary?) {

        if (onGetPayStubOrderSummary != null) {
            this.onGetPayStubOrderSummary = onGetPayStubOrderSummary
        }

    }

    fun GetPayStubOrderSummary(
        mContext: Context,
        request: GetPayStubOrderSummaryRequest
    ) {
        // When offline, the method returns without sending anything and no listener callback
        // fires.
        val isConnected = UtilsClass.isInterNetworkAvailable(mContext)
        if (isConnected) {
            val headerUtils = HeaderUtils()

            val apiInterface = Singleton.getInstance(mContext, true)
            var call: Call<GetPayStubOrderSummaryResponse>? = null
            apiInterface?.let {
                // The headers are computed from this JSON, the endpoint constant and "POST", all
                // taken from the same request object that is then sent.
                val requestBody = Gson().toJson(request)
                val header: MutableMap<String, String> =
                    headerUtils.getHeaders(
                        mContext,
                        AppConfig.GET_PAYSTUB_ORDER_SUMMARY,
                        "POST",
                        requestBody
                    )

                call = apiInterface.GetPayStubOrderSummary(header, request)
            }

            call?.enqueue(object : Callback<GetPayStubOrderSummaryResponse> {
                override fun onResponse(
                    call: Call<GetPayStubOrderSummaryResponse>,
                    response: Response<GetPayStubOrderSummaryResponse>
                ) {
                    // Only exactly 200 counts as success; a 201 or 204 takes the fail branch with
                    // its code and status message.
                    if (response.code() == 200) {
                        //Success
                        if (onGetPayStubOrderSummary != null) {
                            onGetPayStubOrderSummary?.onResultSuccess(response.body())
                        }
                    } else {
                        //Fail
                        if (onGetPayStubOrderSummary != null) {
                            onGetPayStubOrderSummary?.onResultFail(
                                response.code(),
                                call.request().toString(),
                                call.request().headers().toString(),
                                response.message(),
                                response.headers().get("Date")
                            )
                        }
                    }
                }

                // Reached when no HTTP response arrived, so the call's hash code fills the result
                // code. The Date value comes from the request headers and is null if they have
                // none.
                override fun onFailure(call: Call<GetPayStubOrderSummaryResponse>, t: Throwable) {
                    onGetPayStubOrderSummary?.onResultFail(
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
