/*
 * Asks the server to send an employee's pay stub details by email, posting the request and
 * relaying the outcome to one listener. setOnResultListener stores the listener, and
 * SendEmployeePaystubDetailstoEmail sends the request asynchronously after a connectivity check.
 * Each completed call produces one onResultSuccess or onResultFail on that listener if it is set.
 * Nothing is reported when the device is offline or the API interface is unavailable.
 */
package com.pelmerex.se123paystubs.webservices.service_classes

import android.content.Context

import com.google.gson.Gson
import com.pelmerex.se123paystubs.core.SendEmployeePaystubDetailstoEmailRequest
import com.pelmerex.se123paystubs.core.SendEmployeePaystubDetailstoEmailResponse
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils
import com.pelmerex.se123paystubs.webservices.web_services.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendEmployeePaystubDetailstoEmail {
    internal var onSendEmployeePaystubDetailstoEmail: SendEmployeePaystubDetailstoEmail.OnSendEmployeePaystubDetailstoEmail? = null

    /**
     * onResultFail serves both HTTP errors and transport failures, so resultCode is an HTTP status
     * in the first case and a call hash code in the second.
     */
    interface OnSendEmployeePaystubDetailstoEmail {
        fun onResultSuccess(response: SendEmployeePaystubDetailstoEmailResponse?)

        fun onResultFail(
            resultCode: Int,
            request: String,
            headers: String,
            errorMessage: String,
            utcTime: String?
        )
    }

    fun setOnResultListener(onSendEmployeePaystubDetailstoEmail: SendEmployeePaystubDetailstoEmail.OnSendEmployeePaystubDetailstoEmail?) {

        // The null check keeps an earlier listener when null is passed.
        if (onSendEmployeePaystubDetailstoEmail != null) {
            this.onSendEmployeePaystubDetailstoEmail = onSendEmployeePaystubDetailstoEmail
        }

    }

    fun SendEmployeePaystubDetailstoEmail(
        mContext: Context,
        request: SendEmployeePaystubDetailstoEmailRequest
    ) {
        val isConnected = UtilsClass.isInterNetworkAvailable(mContext)
        if (isConnected) {
            val headerUtils = HeaderUtils()

            // A null interface leaves call null, so no request is made and no callback runs.
            val apiInterface = Singleton.getInstance(mContext, true)
            var call: Call<SendEmployeePaystubDetailstoEmailResponse>? = null
            apiInterface?.let {
                val requestBody = Gson().toJson(request)
                // The JSON comes from the same request object passed to the call below, so the
                // header builder sees the request's current field values along with the email
                // endpoint constant and "POST".
                val header: MutableMap<String, String> =
                    headerUtils.getHeaders(
                        mContext,
                        AppConfig.SEND_EMPLOYEE_PAYSTUB_DETAILS_TO_EMAIL,
                        "POST",
                        requestBody
                    )

                call = apiInterface.SendEmployeePaystubDetailstoEmail(header, request)
            }

            call?.enqueue(object : Callback<SendEmployeePaystubDetailstoEmailResponse> {
                override fun onResponse(
                    call: Call<SendEmployeePaystubDetailstoEmailResponse>,
                    response: Response<SendEmployeePaystubDetailstoEmailResponse>
                ) {
                    // Any status other than 200, such as 202, is reported through onResultFail
                    // with response.message() as the error text.
                    if (response.code() == 200) {
                        //Success
                        if (onSendEmployeePaystubDetailstoEmail != null) {
                            onSendEmployeePaystubDetailstoEmail?.onResultSuccess(response.body())
                        }
                    } else {
                        //Fail
                        if (onSendEmployeePaystubDetailstoEmail != null) {
                            onSendEmployeePaystubDetailstoEmail?.onResultFail(
                                response.code(),
                                call.request().toString(),
                                call.request().headers().toString(),
                                response.message(),
                                response.headers().get("Date")
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<SendEmployeePaystubDetailstoEmailResponse>, t: Throwable) {
                    // There is no response on this path, so the status slot gets call.hashCode()
                    // and the error text is the exception message.
                    onSendEmployeePaystubDetailstoEmail?.onResultFail(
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
