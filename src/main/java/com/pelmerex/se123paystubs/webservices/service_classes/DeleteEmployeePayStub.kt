/*
 * Sends a paystub delete request as a POST and reports the outcome to a single registered
 * listener. A caller first registers an OnDeleteEmployeePayStub with setOnResultListener, then
 * calls deleteEmployeePayStub. The request uses the client from Singleton and headers from
 * HeaderUtils, and it runs asynchronously. The listener field is read only when Retrofit calls
 * back, so whichever listener is set at that moment receives the result; with no listener the
 * result is dropped.
 */
package com.pelmerex.se123paystubs.webservices.service_classes

import android.content.Context
import com.google.gson.Gson
import com.pelmerex.se123paystubs.core.PaystubDeleteRequest
import com.pelmerex.se123paystubs.core.PaystubDeleteResponse
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils
import com.pelmerex.se123paystubs.webservices.web_services.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteEmployeePayStub {
    /**
     * Internal rather than private, so code in the same module can assign it directly, including
     * setting it to null, which setOnResultListener refuses.
     */
    internal var onDeleteEmployeePayStub: OnDeleteEmployeePayStub? = null

    interface OnDeleteEmployeePayStub {
        fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String, utcTime: String?)

        fun onResultSuccess(paystubDeleteResponse: PaystubDeleteResponse?)
    }

    fun setOnResultListener(onDeleteEmployeePayStub: OnDeleteEmployeePayStub?) {
        if (null != onDeleteEmployeePayStub)
            this.onDeleteEmployeePayStub = onDeleteEmployeePayStub
    }


    fun deleteEmployeePayStub(mContext: Context, paystubDeleteRequest: PaystubDeleteRequest) {
        // With no network available the method returns without sending a request, so the listener
        // never hears about this call.
        if (UtilsClass.isInterNetworkAvailable(mContext)) {

            //Get Header
            val headerUtils = HeaderUtils()
            val apiInterface = Singleton.getInstance(mContext, true)
            val deleteEmployeePaystub = apiInterface?.deleteEmployeePaystub(
                headerUtils.getHeaders(mContext, AppConfig.DELETE_EMPLOYEE_PAYSTUB, "POST", Gson().toJson(paystubDeleteRequest)), paystubDeleteRequest)
            deleteEmployeePaystub?.enqueue(object : Callback<PaystubDeleteResponse> {
                override fun onResponse(call: Call<PaystubDeleteResponse>, response: Response<PaystubDeleteResponse>) {
                    // Only exactly 200 counts as success, so a 201 or 204, for example, goes to
                    // onResultFail carrying that code and the server's Date header, which is null
                    // when absent.
                    if (response.code() == 200)
                        onDeleteEmployeePayStub?.onResultSuccess(response.body())
                    else
                        onDeleteEmployeePayStub?.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message(), response.headers().get("Date"))
                }

                // resultCode here is call.hashCode(), not an HTTP status, and a null t.message
                // arrives as the text "null". Nothing is reported if no listener is set.
                override fun onFailure(call: Call<PaystubDeleteResponse>, t: Throwable) {
                    // utcTime here comes from the request headers, so it is null unless the
                    // request carried a Date header.
                    onDeleteEmployeePayStub?.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), t.message.toString(), call.request().headers().get("Date"))
                }

            })
        }
    }
}
