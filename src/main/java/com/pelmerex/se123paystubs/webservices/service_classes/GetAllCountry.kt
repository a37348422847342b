/*
 * Fetches the country list with a GET and hands the result to one registered OnResultListener.
 * setOnResultListener stores the listener, then getAllCountry builds headers for
 * AppConfig.GET_ALL_COUNTRY, takes the client from Singleton and enqueues the call; the listener
 * is looked up only when the response arrives. Unlike the POST services, it sends without checking
 * network availability.
 */
package com.pelmerex.se123paystubs.webservices.service_classes

import android.content.Context
import com.pelmerex.se123paystubs.core.CountryDetailsGetResponse
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils
import com.pelmerex.se123paystubs.webservices.web_services.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAllCountry {
    private var interfaceObj: OnResultListener? = null

    /**
     * A null argument is ignored and the field is private, so once set a listener can be replaced
     * but never cleared.
     */
    fun setOnResultListener(interfaceObj: OnResultListener?) {
        if (null != interfaceObj)
            this.interfaceObj = interfaceObj
    }

    fun getAllCountry(mContext: Context?) {
        val headerUtils = HeaderUtils()
        val apiInterface = Singleton.getInstance(mContext, true)
        val countryDetailsGetResponse = apiInterface.GetAllCountry(
                headerUtils.getHeaders(mContext!!, AppConfig.GET_ALL_COUNTRY, "GET", null))
        countryDetailsGetResponse!!.enqueue(object : Callback<CountryDetailsGetResponse> {
            override fun onResponse(call: Call<CountryDetailsGetResponse>, response: Response<CountryDetailsGetResponse>) {
                if (response.code() == 200)
                    interfaceObj?.onResultSuccess(response.body())
                else
                    interfaceObj?.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message())
            }

            // resultCode is call.hashCode() rather than a status, and a null t.message becomes
            // "null". Nothing is reported if no listener is set.
            override fun onFailure(call: Call<CountryDetailsGetResponse>, t: Throwable) {
                interfaceObj?.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), t.message.toString())
            }
        })
    }

    interface OnResultListener {
        fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String?)

        fun onResultSuccess(response: CountryDetailsGetResponse?)
    }
}
