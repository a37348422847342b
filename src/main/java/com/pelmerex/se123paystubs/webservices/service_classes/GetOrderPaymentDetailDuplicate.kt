/*
 * Posts an OrderPaymentDetailRequest and returns the parsed OrderPaymentDetailResponse through one
 * registered listener. After setOnResultListener, getOrderPaymentDetailDuplicate checks for a
 * network, serializes the request with Gson for HeaderUtils, takes the client from Singleton and
 * enqueues the call. Results arrive asynchronously to the listener present when Retrofit calls
 * back. On status 200 it receives the body; otherwise it receives the status, request text,
 * headers, reason and Date header.
 */
package com.pelmerex.se123paystubs.webservices.service_classes

import android.content.Context
import com.google.gson.Gson
import com.pelmerex.se123paystubs.core.OrderPaymentDetailRequest
import com.pelmerex.se123paystubs.core.OrderPaymentDetailResponse
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils
import com.pelmerex.se123paystubs.webservices.web_services.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetOrderPaymentDetailDuplicate {
    private var onGetOrderPaymentDetailDuplicate: OnGetOrderPaymentDetailDuplicate? = null

    interface OnGetOrderPaymentDetailDuplicate {
        fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String, utcTime: String?)

        fun onResultSuccess(orderPaymentDetailResponse: OrderPaymentDetailResponse?)
    }

    /**
     * Null is ignored and the field is private, so the listener can be swapped but not removed.
     */
    fun setOnResultListener(onGetOrderPaymentDetailDuplicate: OnGetOrderPaymentDetailDuplicate?) {
        if (null != onGetOrderPaymentDetailDuplicate)
            this.onGetOrderPaymentDetailDuplicate = onGetOrderPaymentDetailDuplicate
    }

    fun getOrderPaymentDetailDuplicate(mContext: Context, orderPaymentDetailRequest: OrderPaymentDetailRequest) {
        if (UtilsClass.isInterNetworkAvailable(mContext)) {
            val headerUtils = HeaderUtils()
            val apiInterface = Singleton.getInstance(mContext, true)
            // If Singleton yields no client, the safe calls skip both the request and every
            // callback, and the caller is not told.
            val orderPaymentDetailResponse = apiInterface?.getOrderPaymentDetailDuplicate(
                    headerUtils.getHeaders(mContext, AppConfig.GetOrderPaymentDetailDuplicate, "POST", Gson().toJson(orderPaymentDetailRequest)), orderPaymentDetailRequest)
            orderPaymentDetailResponse?.enqueue(object : Callback<OrderPaymentDetailResponse?> {
                override fun onResponse(call: Call<OrderPaymentDetailResponse?>, response: Response<OrderPaymentDetailResponse?>) {
                    if (response.code() == 200)
                        onGetOrderPaymentDetailDuplicate?.onResultSuccess(response.body())
                    else
                        onGetOrderPaymentDetailDuplicate?.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message(), response.headers().get("Date"))
                }

                override fun onFailure(call: Call<OrderPaymentDetailResponse?>, t: Throwable) {
                    // resultCode is call.hashCode() rather than an HTTP status, and a null
                    // t.message becomes "null". utcTime comes from the request headers, so it is
                    // null unless the request carried a Date header.
                    onGetOrderPaymentDetailDuplicate?.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), t.message.toString(), call.request().headers().get("Date"))
                }
            })

        }
    }
}
