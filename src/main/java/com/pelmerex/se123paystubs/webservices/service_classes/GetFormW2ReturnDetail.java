/*
 * Fetches W-2 return details with one POST through the shared Singleton client and reports to a
 * listener kept in a field. HeaderUtils builds headers from the endpoint constant, the method and
 * the request serialized by Gson, while the same request object is passed to the Singleton call.
 * The callback reads the field when the call completes, so the listener must be set first;
 * otherwise both success and failure are dropped.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetFormW2ReturnDetailRequest;
import com.pelmerex.se123paystubs.core.GetFormW2ReturnDetailResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFormW2ReturnDetail {

    /**
     * Shared by every call made on this instance; the value present at completion receives the
     * result.
     */
    private OnResultListener interfaceObj;

    public void setOnResultListener(OnResultListener onResultListener) {
        if (onResultListener != null) {
            interfaceObj = onResultListener;
        }
    }

    public void getFormW2ReturnDetail(Context context, GetFormW2ReturnDetailRequest getFormW2ReturnDetailRequest) {
        HeaderUtils headerUtils = new HeaderUtils();

        String apiURL = AppConfig.GetFormW2ReturnDetail;
        // enqueue does not block; results arrive later on Retrofit's callback thread, which is the
        // main thread by default on Android.
        Singleton.getInstance(context, true).getFormW2ReturnDetail(headerUtils.getHeaders(context, apiURL, "POST", new Gson().toJson(getFormW2ReturnDetailRequest)), getFormW2ReturnDetailRequest).enqueue(new Callback<GetFormW2ReturnDetailResponse>() {
            @Override
            public void onResponse(Call<GetFormW2ReturnDetailResponse> call, Response<GetFormW2ReturnDetailResponse> response) {
                // A non-200 status, even another 2xx, is routed to onResultFail with the status
                // and reason phrase.
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if (interfaceObj != null) {
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetFormW2ReturnDetailResponse> call, Throwable t) {
                // Skipped if no listener is set. The code is call.hashCode(), and String.valueOf
                // turns a missing message into "null".
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetFormW2ReturnDetailResponse getFormW2ReturnDetailResponse);

        void onResultFail(int code, String requestBody, String headers, String errorBody);
    }

}
