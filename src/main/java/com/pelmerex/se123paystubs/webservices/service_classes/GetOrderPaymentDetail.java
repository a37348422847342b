/*
 * Fetches an order's payment details with one asynchronous POST and passes the outcome to a
 * listener kept in an instance field. Callers register the listener with setOnResultListener and
 * then call getOrderPaymentDetail. The request object is turned into JSON for the header builder
 * and is also passed to the Retrofit method as the body. The callback reads the field when the
 * reply arrives, not when the call starts.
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

public class GetOrderPaymentDetail {
    public interface OnResultListener{
        void onResultSuccess(GetOrderPaymentDetailResponse getOrderPaymentDetailResponse);
        void onResultFail(int errorcode, String path, String headers, String errorMessage);
    }

    private OnResultListener interfaceObj;
    /**
     * Null is ignored, so a registered listener stays in place until another non-null one replaces
     * it.
     */
    public void setOnResultListener(OnResultListener onResultListener){
        if(onResultListener != null)
        interfaceObj = onResultListener;
    }
    public void getOrderPaymentDetail(Context context, GetOrderPaymentDetailRequest getOrderPaymentDetailRequest){
        HeaderUtils headerUtils = new HeaderUtils();
        Gson gson = new Gson();
        Call<GetOrderPaymentDetailResponse> call = Singleton.getInstance(context, true).getOrderPaymentDetail
                (headerUtils.getHeaders(context, AppConfig.GetOrderPaymentDetail,"POST",gson.toJson(getOrderPaymentDetailRequest)),
                        getOrderPaymentDetailRequest);
        call.enqueue(new Callback<GetOrderPaymentDetailResponse>() {
            @Override
            public void onResponse(Call<GetOrderPaymentDetailResponse> call, Response<GetOrderPaymentDetailResponse> response) {
                // Only status 200 counts as success. A 201 or 204 reply goes to onResultFail with
                // its code and reason phrase.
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
                    // Retrofit comes here on network or conversion errors, where there is no HTTP
                    // status, so the call's hashCode fills the code argument. A throwable without
                    // a message becomes the text "null" through String.valueOf.
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
