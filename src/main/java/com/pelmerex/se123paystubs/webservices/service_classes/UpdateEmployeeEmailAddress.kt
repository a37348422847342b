/*
 * Updates an employee's email address on the server with an asynchronous POST and delivers the
 * result to one listener. setOnResultListener writes the listener field and the Retrofit callback
 * reads it, which ties the two calls together. updateEmployeeEmailAddress itself returns nothing
 * and only starts the request. A request goes out only when the connectivity check passes and
 * Singleton yields an API interface.
 */
package com.pelmerex.se123paystubs.webservices.service_classes

import android.content.Context

import com.google.gson.Gson
import com.pelmerex.se123paystubs.core.UpdateEmployeeEmailAddressRequest
import com.pelmerex.se123paystubs.core.UpdateEmployeeEmailAddressResponse
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils
import com.pelmerex.se123paystubs.webservices.web_services.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each instance keeps one listener, so repeated calls on the same instance report to whichever
 * listener is set when each response arrives.
 */
class UpdateEmployeeEmailAddress {
    internal var onUpdateEmployeeEmailAddress: UpdateEmployeeEmailAddress.OnUpdateEmployeeEmailAddress? = null

    interface OnUpdateEmployeeEmailAddress {
        fun onResultSuccess(response: UpdateEmployeeEmailAddressResponse?)

        fun onResultFail(
            resultCode: Int,
            request: String,
            headers: String,
            errorMessage: String,
            utcTime: String?
        )
    }

    fun setOnResultListener(onUpdateEmployeeEmailAddress: UpdateEmployeeEmailAddress.OnUpdateEmployeeEmailAddress?) {

        if (onUpdateEmployeeEmailAddress != null) {
            this.onUpdateEmployeeEmailAddress = onUpdateEmployeeEmailAddress
        }

    }

    /**
     * Results for this request come back only through the listener; the method gives no sign of
     * whether the request was sent.
     */
    fun updateEmployeeEmailAddress(
        mContext: Context,
        request: UpdateEmployeeEmailAddressRequest
    ) {
        val isConnected = UtilsClass.isInterNetworkAvailable(mContext)
        if (isConnected) {
            val headerUtils = HeaderUtils()

            val apiInterface = Singleton.getInstance(mContext, true)
            var call: Call<UpdateEmployeeEmailAddressResponse>? = null
            apiInterface?.let {
                // A fresh Gson serializes the request so the header builder gets it as JSON text,
                // alongside the update endpoint constant and "POST".
                val requestBody = Gson().toJson(request)
                val header: MutableMap<String, String> =
                    headerUtils.getHeaders(
                        mContext,
                        AppConfig.UPDATE_EMPLOYEE_EMAIL_ADDRESS,
                        "POST",
                        requestBody
                    )

                // The call is only created here; it runs when enqueue is invoked below.
                call = apiInterface.UpdateEmployeeEmailAddress(header, request)
            }

            call?.enqueue(object : Callback<UpdateEmployeeEmailAddressResponse> {

                override fun onResponse(
                    call: Call<UpdateEmployeeEmailAddressResponse>,
                    response: Response<UpdateEmployeeEmailAddressResponse>
                ) {
                    // A 200 counts as success regardless of the body's content, which is passed on
                    // as it is and may be null.
                    if (response.code() == 200) {
                        //Success
                        if (onUpdateEmployeeEmailAddress != null) {
                            onUpdateEmployeeEmailAddress?.onResultSuccess(response.body())

                        }
                    } else {
                        //Fail
                        if (onUpdateEmployeeEmailAddress != null) {
                            onUpdateEmployeeEmailAddress?.onResultFail(
                                response.code(),
                                call.request().toString(),
                                call.request().headers().toString(),
                                response.message(),
                                response.headers().get("Date")
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<UpdateEmployeeEmailAddressResponse>, t: Throwable) {
                    // Reached on transport errors where there is no response. The Date value here
                    // is read from the outgoing request headers, not from a response, and is null
                    // if the request carried none.
                    onUpdateEmployeeEmailAddress?.onResultFail(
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
