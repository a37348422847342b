/*
 * Requests W-3 form data with one POST through the shared Singleton client, using headers that
 * HeaderUtils builds from the endpoint constant, the method and the request's Gson JSON. The
 * listener is a parameter captured by this call's callback rather than a field, so each call
 * reports only to its own listener.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetFormW3PdfRequest;
import com.pelmerex.se123paystubs.core.GetFormW3PdfResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFormW3Pdf {

    public void getFormW3Pdf(Context context, GetFormW3PdfRequest getFormW3PdfRequest, OnResultListener onResultListener) {
        HeaderUtils headerUtils = new HeaderUtils();

        String apiURL = AppConfig.GetFormW3Pdf;
        Singleton.getInstance(context, true).getFormW3Pdf(headerUtils.getHeaders(context, apiURL, "POST", new Gson().toJson(getFormW3PdfRequest)), getFormW3PdfRequest).enqueue(new Callback<GetFormW3PdfResponse>() {
            @Override
            public void onResponse(Call<GetFormW3PdfResponse> call, Response<GetFormW3PdfResponse> response) {
                // Only 200 counts as success, and response.body() is passed straight through;
                // other statuses report the code and reason phrase.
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
            public void onFailure(Call<GetFormW3PdfResponse> call, Throwable t) {
                // With no listener the failure is dropped; otherwise the code argument holds
                // call.hashCode() and a null message becomes "null".
                if (onResultListener != null) {
                    onResultListener.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetFormW3PdfResponse getFormW3PdfResponse);

        void onResultFail(int code, String requestBody, String headers, String errorBody);
    }
}
