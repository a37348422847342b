/*
 * Posts a 1099 dashboard request through the shared Singleton client, with headers built by
 * HeaderUtils from the endpoint constant, the method and the request's Gson JSON. The listener is
 * passed with each call and captured by that call's own callback, so separate calls do not share
 * or overwrite each other's listener and there is no setup order to keep.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetForm1099DashboardInfoRequest;
import com.pelmerex.se123paystubs.core.GetForm1099DashboardInfoResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetForm1099DashboardInfo {

    public void getForm1099DashboardInfo(Context context, GetForm1099DashboardInfoRequest getForm1099DashboardInfoRequest, OnResultListener onResultListener) {
        HeaderUtils headerUtils = new HeaderUtils();

        String apiURL = AppConfig.GetForm1099DashboardInfo;
        // The request is serialized once for the headers and also passed as the call argument.
        Singleton.getInstance(context, true).getForm1099DashboardInfo(headerUtils.getHeaders(context, apiURL, "POST", new Gson().toJson(getForm1099DashboardInfoRequest)), getForm1099DashboardInfoRequest).enqueue(new Callback<GetForm1099DashboardInfoResponse>() {
            @Override
            public void onResponse(Call<GetForm1099DashboardInfoResponse> call, Response<GetForm1099DashboardInfoResponse> response) {
                // Success means exactly 200; every other status reaches onResultFail with the HTTP
                // status and reason phrase.
                if (response.code() == 200) {
                    if (onResultListener != null) {
                        onResultListener.onResultSuccess(response.body());
                    }
                } else {
                    if (onResultListener != null) {
                        onResultListener.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetForm1099DashboardInfoResponse> call, Throwable t) {
                // A null listener drops the failure. The code argument is call.hashCode(), not a
                // status, and String.valueOf turns a null message into "null".
                if (onResultListener != null) {
                    onResultListener.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetForm1099DashboardInfoResponse getForm1099DashboardInfoResponse);

        void onResultFail(int code, String requestBody, String headers, String errorBody);
    }
}
