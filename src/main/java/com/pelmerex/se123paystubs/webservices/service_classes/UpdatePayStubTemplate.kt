/*
 * Sends a pay stub template change to the server and forwards the server's reply to a registered
 * OnUpdatePayStubTemplate. The caller sets the listener, then calls UpdateEmployeeEmailAddress
 * with a PayStubTemplateChangeRequest. That method checks the network, builds headers from the
 * request JSON and the template endpoint, and enqueues the call. On completion the listener
 * receives the body on status 200, and otherwise the status code, request details and message.
 */
package com.pelmerex.se123paystubs.webservices.service_classes

import android.content.Context

import com.google.gson.Gson
import com.pelmerex.se123paystubs.core.PayStubTemplateChangeRequest
import com.pelmerex.se123paystubs.core.PayStubTemplateChangeResponse
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils
import com.pelmerex.se123paystubs.webservices.web_services.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdatePayStubTemplate {
    internal var onUpdatePayStubTemplate: UpdatePayStubTemplate.OnUpdatePayStubTemplate? = null

    /**
     * Both methods are called from the Retrofit callback after the request finishes, never from
     * the sending method itself.
     */
    interface OnUpdatePayStubTemplate {
        fun onResultSuccess(payStubTemplateChangeResponse: PayStubTemplateChangeResponse?)

        fun onResultFail(
            resultCode: Int,
            request: String,
            headers: String,
            errorMessage: String,
            utcTime: String?
        )
    }

    fun setOnResultListener(onUpdatePayStubTemplate: UpdatePayStubTemplate.OnUpdatePayStubTemplate?) {

        if (onUpdatePayStubTemplate != null) {
            this.onUpdatePayStubTemplate = onUpdatePayStubTemplate
        }

    }

    /**
     * Posts to the UPDATE_PAYSTUB_TEMPLATE_DETAILS endpoint through
     * apiInterface.UpdatePayStubTemplate; nothing happens when offline.
     */
    fun UpdateEmployeeEmailAddress(
        mContext: Context,
        payStubTemplateChangeRequest: com.pelmerex.se123paystubs.core.PayStubTemplateChangeRequest
    ) {
        val isConnected = UtilsClass.isInterNetworkAvailable(mContext)
        if (isConnected) {
            val headerUtils = HeaderUtils()

            val apiInterface = Singleton.getInstance(mContext, true)
            var payStubTemplateChangeCall: Call<PayStubTemplateChangeResponse>? = null
            apiInterface?.let {
                // The JSON string is used only for the headers; the call below receives the
                // request object itself.
                val requestBody = Gson().toJson(payStubTemplateChangeRequest)
                val header: MutableMap<String, String> =
                    headerUtils.getHeaders(
                        mContext,
                        AppConfig.UPDATE_PAYSTUB_TEMPLATE_DETAILS,
                        "POST",
                        requestBody
                    )

                payStubTemplateChangeCall = apiInterface.UpdatePayStubTemplate(header, payStubTemplateChangeRequest)
            }

            // enqueue returns immediately, and the listener field is read when the callback runs,
            // so whichever listener is in place at that time receives the result.
            payStubTemplateChangeCall?.enqueue(object : Callback<PayStubTemplateChangeResponse> {
                override fun onResponse(
                    call: Call<PayStubTemplateChangeResponse>,
                    response: Response<PayStubTemplateChangeResponse>
                ) {
                    if (response.code() == 200) {
                        //Success
                        if (onUpdatePayStubTemplate != null) {
                            onUpdatePayStubTemplate?.onResultSuccess(response.body())
                        }
                    } else {
                        //Fail
                        if (onUpdatePayStubTemplate != null) {
                            // For example, a 500 reply yields resultCode 500, the reason phrase
                            // from response.message() and the response's Date header as utcTime.
                            onUpdatePayStubTemplate?.onResultFail(
                                response.code(),
                                call.request().toString(),
                                call.request().headers().toString(),
                                response.message(),
                                response.headers().get("Date")
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<PayStubTemplateChangeResponse>, t: Throwable) {
                    // A thrown error without a message produces the error text "null" because
                    // toString() is called on the nullable message.
                    onUpdatePayStubTemplate?.onResultFail(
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
