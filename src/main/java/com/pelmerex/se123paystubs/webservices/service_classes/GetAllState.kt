/*
 * Fetches the state list with a GET and passes it to one registered OnResultListener. The caller
 * registers a listener, calls getAllState, and then receives onResultSuccess for status 200 or
 * onResultFail for anything else. No network check is made first, and the listener is read when
 * Retrofit calls back rather than when the call starts.
 */
package com.pelmerex.se123paystubs.webservices.service_classes

import android.content.Context
import com.pelmerex.se123paystubs.core.StateDetailsGetResponse
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils
import com.pelmerex.se123paystubs.webservices.web_services.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAllState {
    private var interfaceObj: OnResultListener? = null

    fun setOnResultListener(interfaceObj: OnResultListener?) {
        if (null != interfaceObj)
            this.interfaceObj = interfaceObj
    }

    fun getAllState(mContext: Context?) {
        val headerUtils = HeaderUtils()
        val apiInterface = Singleton.getInstance(mContext, true)
        val stateDetailsGetResponse = apiInterface.GetAllState(
                headerUtils.getHeaders(mContext!!, AppConfig.GET_ALL_STATES, "GET", null))
        // The !! throws if the API method returned no Call; the exception then reaches the caller
        // and no listener method runs.
        stateDetailsGetResponse!!.enqueue(object : Callback<StateDetailsGetResponse> {
            override fun onResponse(call: Call<StateDetailsGetResponse>, response: Response<StateDetailsGetResponse>) {
                if (response.code() == 200)
                    interfaceObj?.onResultSuccess(response.body())
                else
                    interfaceObj?.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message())
            }

            // The code passed is call.hashCode(), not an HTTP status, and a null t.message arrives
            // as "null". Nothing is reported if no listener was set.
            override fun onFailure(call: Call<StateDetailsGetResponse>, t: Throwable) {
                interfaceObj?.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), t.message.toString())
            }
        })
    }

    interface OnResultListener {
        fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String?)

        fun onResultSuccess(response: StateDetailsGetResponse?)
    }
}
