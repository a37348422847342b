/*
 * Posts an order-payment request to the Form1099Misc endpoint asynchronously and reports the
 * result to a listener supplied with each call. No listener is stored on the instance, so each
 * call reports only to the listener it was given, even when calls overlap.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetOrderPaymentDetailRequest;
import com.pelmerex.se123paystubs.core.GetOrderPaymentDetailResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetOrderPaymentDetailForm1099Misc {
    public interface OnResultListener{
        void onResultSuccess(GetOrderPaymentDetailResponse getOrderPaymentDetailResponse);
        void onResultFail(int errorcode, String path, String headers, String errorMessage);
    }

    /**
     * interfaceObj is final so the anonymous callback can capture it. Passing null is allowed and
     * simply discards the result.
     */
    public void getOrderPaymentDetailForm1099Misc(Context context, GetOrderPaymentDetailRequest getOrderPaymentDetailRequest, final OnResultListener interfaceObj){
        HeaderUtils headerUtils = new HeaderUtils();
        Gson gson = new Gson();
        Call<GetOrderPaymentDetailResponse> call = Singleton.getInstance(context, true).getOrderPaymentDetailForm1099Misc
                (headerUtils.getHeaders(context, AppConfig.GetOrderPaymentDetailForm1099Misc,"POST",gson.toJson(getOrderPaymentDetailRequest)),
                        getOrderPaymentDetailRequest);
        // enqueue returns at once, and the reply arrives later through one of the two methods
        // below.
        call.enqueue(new Callback<GetOrderPaymentDetailResponse>() {
            @Override
            public void onResponse(Call<GetOrderPaymentDetailResponse> call, Response<GetOrderPaymentDetailResponse> response) {
                // A non-200 reply, such as 404, reaches onResultFail with that code and the
                // reply's reason phrase, and its body is not read.
                if(response.code() == 200){
                    if(interfaceObj != null){
                        interfaceObj.onResultSuccess(response.body());
                    }
                }else{
                    if(interfaceObj != null){
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(),response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetOrderPaymentDetailResponse> call, Throwable t) {
                if(interfaceObj != null){
                    // The first argument here is the call object's hashCode rather than an HTTP
                    // status. A throwable with no message is passed on as the string "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
